/*
 * Holds one slide: its size, slide and master ids, and an ordered Vector of drawable objects, and
 * paints them onto an Android Canvas. Objects enter objs either through the direct add methods or
 * in two phases: a create call builds a pending text box, shape, image or group head in a field,
 * further calls attach line, fill, paragraph, character or geometry data to it, and the matching
 * close call appends it to objs and clears the field. Type-2 shapes are inserted at index 0 so
 * they paint first, and the master-aware draw leaves them to a separate background pass driven by
 * masterFlag bits. Most editing calls go through getCurrentSelectObject, which picks the last
 * selected object and resets cursor and selection on the unselected ones.
 */
package com.belralin.powerpoint;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Picture;
import android.graphics.Rect;

import com.belralin.AppConfig;
import com.belralin.WatermarkDrawer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Vector;

public class PPTSlide implements Cloneable{

	/**
	 * Default slide size of 720 by 540; the draw methods fill and clip exactly this rectangle, and
	 * the four-argument constructor, JNISetSildeInfo and setSlideWithHigh replace it.
	 */
	public int mSlideWidth = 720;
	public int mSlideHigh = 540;
	private int slideID = 0;//Slide ID
	private int masterID = 0;//关联Master ID
	/**
	 * Read as bit flags by the master drawing: bit 4 paints the receiver's first type-2 object and
	 * bit 1 paints its remaining objects; setSlideinfo resets it to 0.
	 */
	private int masterFlag = 0;//master上是否有图片等其他
	private int mSlideNo = 0; 
	private boolean flag = false;
	/**
	 * Paint order of the slide's objects: index 0 is painted first and ends up underneath, so
	 * type-2 objects inserted at 0 sit behind everything added later; the select, cut, copy and
	 * delete lookups all scan this list.
	 */
	public Vector objs = null;
	private String mComment = null;
	private Paint mpaint = null;
	/**
	 * Pending objects: mtextbox, image, mGraph and mGhead each hold one object between its create
	 * call and its close call; the add-info methods below write only into these and do nothing, or
	 * return false, while the matching field is null.
	 */
	private TextBox mtextbox = null;
	private PPTImage image = null;
	private PPTAutoShape mGraph = null;
	private PPTGroupHead mGhead = null;
	public Bitmap mSlideBitmap = null;
	protected boolean isDeleted = false;
	protected boolean isCut = false;
	protected boolean isCopied = false;
	public boolean isContentChanged = false;
	/**
	 * Only consulted when AppConfig.bitmapOnlyBackground is set; then draw(Canvas, PPTSlide)
	 * paints the master background only if this is true.
	 */
	private boolean drawBmp = false;
	private String tmpBmpPath = "";
	private boolean isNewSlide = false;
	private boolean isChangedForThumb = false;
	private Picture mslidePic = null;
	private String mslidePicPath = "";
	/**构造函数*/
	public PPTSlide(int no){
		// Keeps the 720 by 540 default size; the paint set up here is shared by every draw call,
		// which changes its color and style in place.
		mSlideNo = no;
		mpaint = new Paint();
		mpaint.setAntiAlias(true);//设置去除锯齿，使得文字比较清晰
		mpaint.setDither(true);
		mpaint.setSubpixelText(true);
		objs = new Vector();
	}
	
	public PPTSlide(boolean flag, int no, int width, int height){
		mSlideNo = no;
		mSlideWidth = width;
		mSlideHigh = height;
		mpaint = new Paint();
		mpaint.setAntiAlias(true);//设置去除锯齿，使得文字比较清晰
		mpaint.setDither(true);
		mpaint.setSubpixelText(true);
		objs = new Vector();
		// With flag set and no equal to 0, seeds objs with one text box built from an eight-char
		// buffer of length 0 and given blue character and line info; other numbers add nothing,
		// and with flag false the slide starts empty.
		if(flag){
			switch(no){
			case 0:
				char[] str = new char[8];
				mtextbox = new TextBox(str, 0, 10, 3, 300, 100, 0.0f, 0, 0, 0);
				mtextbox.addCharaterInf(30, 0, Color.BLUE, 20, 0);
				mtextbox.addLineInfo(5, 1, 1, Color.BLUE); 
				addObject(mtextbox);
				// Cleared so that a later JNICloseTextBoxObj does not append the same box a second
				// time.
				mtextbox = null;
				break;
			}
		}
	}
	public void ClearBitmap() {
		// Recycles and drops the slide bitmap and requests a collection; objs is left untouched,
		// unlike clear.
		if (mSlideBitmap != null) {
			mSlideBitmap.recycle();
			mSlideBitmap = null;
			System.gc();
		}
	}
	public Bitmap GetBitmap()
	{
		return mSlideBitmap;
	}
	
	/**添加简单图形*/
	public void JNIAddGraph(PPTAutoShape pptauoshape){
		// Type-2 shapes go to index 0, so each new one lands beneath all existing objects, earlier
		// type-2 ones included: adding A (type 2), B, then C (type 2) gives [C, A, B]. Null is
		// ignored.
		if(pptauoshape != null){
			if(pptauoshape.getObjType() == 2)
				objs.insertElementAt(pptauoshape, 0);//图形无文字信息，如果是图形，则在最底层添加。
			else 
				objs.add(pptauoshape);
		}
	}
	public void JNIAddGroupObj(PPTGroupShape pptgroupobj){
		if(pptgroupobj != null){
			objs.add(pptgroupobj);
		}
	}
	public void JNIAddHeadObj(PPTGroupHead pptGroupHead){
		if(pptGroupHead != null)
			objs.add(pptGroupHead);
	}
	public void JNIAddImageObj(PPTImage pptimage){
		if(pptimage != null)
			objs.add(pptimage);
	}
	public void JNIAddTextBoxObj(TextBox pptTextbox){
		if(pptTextbox != null)
			objs.add(pptTextbox);
	}
	public void JNICloseGraph(){
		// Appends the pending shape by the same rule as JNIAddGraph, type 2 at index 0, and always
		// clears mGraph, so a second call adds nothing.
		if(mGraph != null){
			if(mGraph.getObjType() == 2)
				objs.insertElementAt(mGraph, 0);//图形无文字信息，如果是图形，则在最底层添加。
			else 
				objs.add(mGraph);
		}
		mGraph = null;
	}
	
	public void JNICloseGroupHead(){
		if(mGhead != null)
			objs.add(mGhead);
		mGhead = null;
	}
	
	public void JNICloseTextBoxObj(){
		if(mtextbox != null)
			objs.add(mtextbox);
		mtextbox = null;
	}
	
	public void JNIColseImageObj(){
		// Crop data must be set with JNIImageCrop before this call, because afterwards image is
		// null and the crop call does nothing.
		if(image != null){
			objs.add(image);
		}
		image = null;
	}
	public void JNICreateGraphObj(int type, int x1, int y1, int x2, int y2, int width, int height, byte fill, int topID){
		
		// Replaces any shape that was never closed; topID 1 marks it type 2, so the close call
		// puts it at the bottom and draw(Canvas, PPTSlide) leaves it to the background pass.
		mGraph = new PPTAutoShape();
		if(mGraph != null){
			if(topID == 1){
				mGraph.setObjType(2);
			}
			mGraph.setGraphInfo(type, x1, y1, x2, y2, width, height, fill);
		}
	}
	public void JNICreateImageObj(int size, int width, int height, int stage, byte[] imagebyte, int imageSize){
		// Starts a pending image from the raw bytes with zeroed remaining fields; it stays
		// reachable through getimage until JNIColseImageObj moves it into objs.
		image = new PPTImage();
		if(image != null)
			image.setImageInfo(size, width, height, stage, imagebyte, 0, 0, 0, imageSize,0,(byte) 0);
	}
	/**
	 * Replaces any text box that was never closed; the character, paragraph, fill, line and margin
	 * calls that follow attach to this one.
	 */
	public void JNICreateTextBoxObj(char[] str,int len, int x, int y, int x2, int y2, float rotation, int linkback, int orgOjbectIndex){
		//创建文本框对象
		mtextbox = new TextBox(str, len, x, y, x2, y2, rotation, linkback, 0, orgOjbectIndex);
	}
	public void JNIGroupHeadObj(){
		mGhead = new PPTGroupHead();
	}
	public void JNIImageCrop(int cx, int cy, int cw, int ch){
		if(image != null)
		image.setCropRect(cx, cy, cw, ch);
	}
	
	public void JNISetSildeInfo(int slide_width, int slide_height, int slideID, int masterID,
			int masterFlag){
		// Applies the size and ids sent with the slide; the masterFlag stored here decides which
		// layers the master drawing paints.
		mSlideWidth = slide_width;
		mSlideHigh = slide_height;
		setSlideID(slideID);
		setMasterID(masterID);
		setMasterFlag(masterFlag);
	}
	
	public void JNITextBoxsetfill(int filltype, int toptype, int order,byte[] fill, int lineType, int lineStyle,float rotation, int x1, int y1, int x2, int y2,int columns,int space){
		if(mtextbox != null){
			mtextbox.setfill(filltype, toptype, order, fill, lineType, lineStyle, rotation, x1, y1, x2, y2, columns,space);
		}
	}
	
	public boolean JNIaddAutoLineInfo(int type, int weight, int style, int color){
		// Returns true only when a pending shape received the line info, so the caller can tell
		// whether a create call came first.
		boolean flag = false;
		if(mGraph != null){
			mGraph.addLineInfo(type, weight, style, color);
			flag = true;
		}
		return flag;
	}
	
	public void JNIaddAutoTextBoxCharaterInfo(int effects,int fontsise,int fontsflg,int fontcolor,int fontindex){
		if(mGraph != null)
			mGraph.addTextBoxCharaterInfo(effects, fontsise, fontsflg, fontcolor, fontindex);
	}
	
	public void JNIaddAutoTextBoxMargin(int left,int top, int right,int bottom){
		if(mGraph != null)
			mGraph.addTextBoxMargin(left, top, right, bottom);
	}
	
	public void JNIaddAutoTextBoxParaGraph(int lspc,int spcb,int spca,int align,int ealine,int moretop,int morebottom,int lineindent,int lean,int fontindex){
		if(mGraph != null)
			mGraph.addTextBoxParaGraph(lspc, spcb, spca, align, ealine, moretop, morebottom, lineindent, lean, fontindex);
	}
	
	public void JNIaddAutoTextBoxString(char[] str,int len,int size){
	  // Null or empty arrays are dropped even when a shape is pending; otherwise str, len and size
	  // are passed on as given.
	  if(mGraph != null && str != null && str.length > 0){
		  String s = new String(str);
		  System.out.println(s);
		  mGraph.addTextBoxString(str, len, size);
	  }
	}
	
	public void JNIaddAutosetfill(int filltype, int toptype, int order,byte[] fill, int lineType, int lineStyle,float rotation, int x1, int y1, int x2, int y2,int columns,int space){
		if(mGraph != null){
			mGraph.setfill(filltype, toptype, order, fill, lineType, lineStyle, rotation, x1, y1, x2, y2, columns,space);
		}
	}
	public boolean JNIaddCharaterInfo(int effects,int fontsise,int fontsflg,int fontcolor,int fontindex){
		// Returns false when no text box is pending; the four text-box add methods below share
		// this rule.
		boolean flag = false;
		if(mtextbox != null){
			mtextbox.addCharaterInf(effects, fontsise, fontsflg, fontcolor, fontindex);
			flag = true;
		}
		return flag;
	}
	public boolean JNIaddParaGraph(int lspc,int spcb,int spca,int align,int ealine,int moretop,int morebottom,int lineindent,int lean,int fontindex){
		boolean flag = false;
		if(mtextbox != null){
			mtextbox.addParaGraph(lspc, spcb, spca, align, ealine, moretop, morebottom, lineindent, lean, fontindex);
			flag = true;
		}
		return flag;
	}
	public boolean JNIaddTextBoxFillInfo(byte bkgtype,int fgcolth,int fgcolbh,float alpha,byte bkgrandtype,byte[] strCtr){
		boolean flag = false;
		if(mtextbox != null){
			mtextbox.addFillInfo(bkgtype, fgcolth, fgcolbh, alpha, bkgrandtype, strCtr);
			flag = true;
		}
		return flag;
	}
	public boolean JNIaddTextBoxLineInfo(int linetype,int linewidth,int linestyle,int linecolor){
		boolean flag = false;
		if(mtextbox != null){
			mtextbox.addLineInfo(linetype, linewidth, linestyle, linecolor);
			flag = true;
		}
		return flag;
	}
	public boolean JNIaddTextBoxMargin(int left,int top,int right,int bottom){
		boolean flag = false;
		// The four margins are packed into a Rect in left, top, right, bottom order before being
		// handed to the box.
		Rect textMargin = new Rect(left, top, right, bottom);
		if(mtextbox != null){
			mtextbox.addTextBoxMargin(textMargin);
			flag = true;
		}
		return flag;
	}

	/**
	 * Points and segments are handed to the pending shape in call order; both are dropped when no
	 * shape is pending.
	 */
	public void JNIaddgeoPoint(float x, float y){
		if(mGraph != null)
			mGraph.addgeoPoint(x, y);
	}
	public void JNIaddgeoSegment(int type){
		if(mGraph != null)
			mGraph.addgeoSegment(type);
	}
	public void JNIsetGraphProp(int prop,float[] data1){
		if (mGraph != null)
			mGraph.setGraphProp(prop, data1);
	}
	public void JNIsetGraphRect(int left, int top, int right, int bottom){
		if(mGraph != null)
		mGraph.setGraphRect(left, top, right, bottom);
	}
	public void SetBitmap(Bitmap value) {
		mSlideBitmap = value;
	}
	public void SetComment(char[] str){
		this.mComment = new String(str);
	}
	public void addObject(PPTObject pptobj){
		// Appends on top of the paint order with no null or type check, unlike the JNI-prefixed
		// add methods.
		objs.add(pptobj);
	}
	public boolean addStringInActivityBox(String addString){
		// Inserts text into the selected object and returns its result, or false when nothing is
		// selected; the lookup also resets the cursor and selection of every unselected object.
		boolean result = false;
		PPTObject boj = getCurrentSelectObject();
		if(boj != null){
			result = boj.addStringInCurrentCp(addString);
		}
		return result;
	}
	
	public boolean addStringInActivityBox1(int index,String addString){
		boolean result = false;
		PPTObject boj = getCurrentSelectObject();
		if(boj != null){
			result = boj.addStringInCurrentCp1(index, addString);
		}
		return result;
	}

	public void cancelAllSelect() {
		for (int i = objs.size() - 1; i>=0; i--) {
			PPTObject obj = (PPTObject) objs.get(i);
			obj.cancelSelect();

		}
	}
	public boolean cancelCursorInTextBox() {
		// Stops at the first object in paint order whose cancelCursor reports true, so objects
		// after it keep their cursors.
		for (int i = 0;i < objs.size(); i++) {
			PPTObject obj = (PPTObject)objs.get(i);
			if(obj.cancelCursor()) 			
				return true;
		}
		return false;
	}
	public void clear(){
		// Unlike ClearBitmap this also removes every object, leaving objs empty but usable; the
		// pending objects are not touched.
		if (mSlideBitmap != null) {
			mSlideBitmap.recycle();
			mSlideBitmap = null;
		}
		
		for (int i = objs.size() - 1; i >= 0; i--) {
			objs.remove(i);
		}
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException {
		// super.clone copies fields by reference; the paint is then copied and objs rebuilt from a
		// clone of each object, so editing an object on one slide leaves the other alone. The
		// bitmap, picture and pending objects stay shared.
		PPTSlide newSlide = (PPTSlide)super.clone();
		if (mpaint != null)
			newSlide.mpaint = new Paint(mpaint);
		if (objs != null )
			newSlide.objs = (Vector)objs.clone();
		// The cloned Vector still holds the original objects, so it is emptied before the
		// per-object clones go in.
		newSlide.objs.clear();
		for (int i = 0; i < objs.size(); i++) {
			PPTObject obj = (PPTObject)((PPTObject)objs.get(i)).clone();
			newSlide.objs.add(obj);
		}
		return newSlide;
	}
	
	public boolean copy() {
		// copy, cut and delete only set a flag on the slide and always return true; uncopy, uncut
		// and undelete clear them.
		this.isCopied = true;
		return true;
	}
	public boolean cut(){
		this.isCut = true;
		return true;
	}
	public boolean delete(){
		this.isDeleted = true;
		return true;
	}
	public boolean deleteOneCharInActivitySlide(){
		boolean result = false;
		PPTObject boj = getCurrentSelectObject();
		if(boj != null){
			result = boj.deleteOneCharInActivityBox();
		}
		return result;
	}
	
	public boolean deleteOneCharInActivitySlide(int x){
		boolean result = false;
		PPTObject boj = getCurrentSelectObject();
		if(boj != null){
			result = boj.deleteOneCharInActivityBox(x);
		}
		return result;
	}
	
	public boolean deleteOneCharInActivitySlide(int x,String str){
		boolean result = false;
		PPTObject boj = getCurrentSelectObject();
		if(boj != null){
			result = boj.deleteOneCharInActivityBox(x, str);
		}
		return result;
	}
	public void draw(Canvas canvas) {
		// Paints a white rectangle of the slide size, then every object in list order, type-2 and
		// deleted ones included; each object gets the shared paint left in black and fill style.
		Paint paint = null;
		paint = mpaint;
		paint.setColor(Color.WHITE);
		paint.setStyle(Style.FILL);
		canvas.drawRect(0, 0, mSlideWidth, mSlideHigh, mpaint);
		
		mpaint.setColor(Color.BLACK);
		mpaint.setTextSize(12);
		canvas.drawText(String.valueOf(""), 30, 30, paint);
		for (int i = 0; i < objs.size(); i++) {
			PPTObject obj = (PPTObject) objs.get(i);
			obj.getObjType();
			obj.draw(canvas, paint);
		}
		
	}
	
	public void draw(Canvas canvas, PPTSlide slidemaster){
		// Layered drawing: white base, then the master background through paintBackGround, then
		// this slide's objects except type-2 and deleted ones, then a watermark when
		// AppConfig.flagAp is set.
		Paint paint = null;
		paint = mpaint;
		paint.setColor(Color.WHITE);
		paint.setStyle(Style.FILL);
		canvas.drawRect(0, 0, mSlideWidth, mSlideHigh, mpaint);
		
		mpaint.setColor(Color.BLACK);
		mpaint.setTextSize(12);
		canvas.drawText(String.valueOf(""), 30, 30, paint);
		
		// The background is skipped only when AppConfig.bitmapOnlyBackground is true and drawBmp
		// is false.
		if(AppConfig.bitmapOnlyBackground) {	
			if (drawBmp){
				paintBackGround(canvas,this,slidemaster, masterFlag);
			}
		} else{
			paintBackGround(canvas,this,slidemaster, masterFlag);
		}
		for (int i = 0; i < objs.size(); i++) {
			PPTObject obj = (PPTObject) objs.get(i);
			int objtype = obj.getObjType();
			if(objtype != 2 && !obj.isDeleted)
				obj.draw(canvas, paint);
		}
		if(AppConfig.flagAp) {
			WatermarkDrawer.drawWatermark(canvas, mSlideWidth, mSlideHigh, 0);
		}
	}
	
	public void drawAndCreateMasterContent(Canvas canvas, PPTSlide slidemaster,
			int masterFlag) {
		// Renders the layers once into an ARGB_4444 bitmap, saves it as a JPEG at quality 100
		// named after the argument's master ID, then draws the decoded file. The name depends only
		// on that ID, so once the file exists each later call with the same ID skips rendering and
		// reuses it, whatever this slide now holds.
		int i ;
		canvas.save();
		String filePath = AppConfig.editorDir + "/master_" + slidemaster.getMasterID() + ".jpeg";		
		File f = new File(filePath);
		if (!f.exists()) {
			Bitmap bmp = Bitmap.createBitmap(mSlideWidth, mSlideHigh, Bitmap.Config.ARGB_4444);
			Canvas cav = new Canvas(bmp);
			// Bit 4 paints this slide's first type-2 object, the argument's first type-2 object is
			// then painted over it, and bit 1 adds this slide's other objects.
			if ((masterFlag & 4) == 4) {
				//绘制本slide的背景
				for (int index = 0; index < objs.size(); index++) {
					PPTObject obj = (PPTObject)objs.get(index);
					if (obj.getObjType() == 2) {
						obj.draw(cav, mpaint);
						break;
					}
				}
			}
			//绘制母版背景
			for (int index = 0; index < slidemaster.objs.size(); index++) {
				PPTObject obj = (PPTObject)slidemaster.objs.get(index);
				if (obj.getObjType() == 2) {
					obj.draw(cav, mpaint); 
					break;
				}
			}
			//绘制本slide的剩下objs
			if ((masterFlag & 1) == 1) {
				for (i = 0; i < objs.size(); i++) {
					PPTObject obj = (PPTObject)objs.get(i);
					if (obj.getObjType() != 2) {
						obj.draw(cav, mpaint);
					}
				}
			}
			
			FileOutputStream fos = null;
			// If the stream cannot be opened the trace is printed and no file is written, so
			// decodeFile below returns null and nothing is drawn.
			try {
				fos = new FileOutputStream(f);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			if (fos != null) {
				bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// The render bitmap is recycled whether or not it was saved.
			bmp.recycle();
			System.gc();
		}
		Bitmap bmp1 = BitmapFactory.decodeFile(filePath);
		if (bmp1 != null)
			canvas.drawBitmap(bmp1, new Matrix(), mpaint);
		if(AppConfig.flagAp) {
			WatermarkDrawer.drawWatermark(canvas, mSlideWidth, mSlideHigh, 0);
		}	
		canvas.restore();
		if (bmp1 != null)
			bmp1.recycle();
	}

	public void drawMasterContent(Canvas canvas, PPTSlide slidemaster,
			int masterFlag) {
		// Reached through paintBackGround, the receiver is the master and the argument is the
		// slide, with the slide's masterFlag: bit 4 paints the master's first type-2 object, the
		// slide's first type-2 object is painted over it, and bit 1 adds every other master
		// object. Output is clipped to the receiver's size.
		int i ;
		
		canvas.save();
		canvas.clipRect(0, 0, mSlideWidth, mSlideHigh);
		if ((masterFlag & 4) == 4) {
			//绘制本slide的背景
			for (int index = 0; index < objs.size(); index++) {
				PPTObject obj = (PPTObject)objs.get(index);
				if (obj.getObjType() == 2) {
					obj.draw(canvas, mpaint);
					break;
				}
			}
		}
		//绘制母版背景
		for (int index = 0; index < slidemaster.objs.size(); index++) {
			PPTObject obj = (PPTObject)slidemaster.objs.get(index);
			if (obj.getObjType() == 2) {
				obj.draw(canvas, mpaint); 
				break;
			}
		}
		//绘制本slide的剩下objs
		if ((masterFlag & 1) == 1) {
			for (i = 0; i < objs.size(); i++) {
				PPTObject obj = (PPTObject)objs.get(i);
				if (obj.getObjType() != 2) {
					obj.draw(canvas, mpaint);
				}
			}
		}
		canvas.restore();

	}

	public PPTObject getCurrentCopiedObject() {
		// First object in list order with isCopied set, or null; the cut and deleted lookups below
		// follow the same rule.
		PPTObject obj = null;
		for (int i = 0; i < objs.size(); i++) {
			obj = (PPTObject)objs.get(i);
			if (obj.isCopied)
				return obj;
		}
		return null;
	}

	public PPTObject getCurrentCutObject() {
		PPTObject obj = null;
		for (int i = 0; i < objs.size(); i++) {
			obj = (PPTObject)objs.get(i);
			if (obj.isCut)
				return obj;
		}
		return null;
	}

	public PPTObject getCurrentDeletedObject() {
		PPTObject obj = null;
		for (int i = 0; i < objs.size(); i++) {
			obj = (PPTObject)objs.get(i);
			if (obj.isDeleted)
				return obj;
		}
		return null;
	}
	
	public int getCurrentDeletedObjectNumber(){
		// Index form of getCurrentDeletedObject: position of the first deleted object, or -1 when
		// none is.
		for(int i = 0; i < objs.size(); i++){
			PPTObject obj = (PPTObject)objs.get(i);
			if(obj.isDeleted)
				return i;
		}
		return -1;
	}
	
	/** 返回最后一个选中的对象，并重置其余对象的光标和选区 */
	public PPTObject getCurrentSelectObject() {
		// Keeps the index of the last selected object, so with objects 1 and 3 selected it returns
		// 3. Each unselected object has its cursor set to -1 and selection to (-1, -1) on the way,
		// so every getter calling this also resets them; selected objects other than the last are
		// left as they are.
		int index = -1;
		PPTObject curremtObject = null;
		for(int i = 0; i < objs.size(); i++){
			PPTObject obj = (PPTObject)objs.get(i);
			if (obj.isSelect) {
				index = i;
			}else{
				obj.setDCursor(-1);
				obj.setDSelect(-1, -1);
			}
		}
		if(index != -1)
			curremtObject = (PPTObject)objs.get(index);
		else 
			return null;
		return curremtObject;
	}
	
	
	public int getIsSelect(){
		// Returns the first selected index while getCurrentSelectObject returns the last; they
		// agree when at most one object is selected.
		for(int i = 0;i < objs.size(); i++){
			PPTObject obj = (PPTObject)objs.get(i);
			if(obj.isSelect){
				return i;
			}
		}
		return -1;
	}
	
	public int getMasterFlag() {
		return masterFlag;
	}

	public int getMasterID() {
		return masterID;
	}
	
	public Picture getMslidePic() {
		return mslidePic;
	}

	public String getMslidePicPath() {
		return mslidePicPath;
	}

	public int getSelectx1(){
		// Returns -1 when nothing is selected; the font getters below return 0 in that case
		// instead.
		PPTObject obj = getCurrentSelectObject();
		if(obj != null)
			return obj.getX1();
		return -1;
	}
	public int getSelectx2(){
		PPTObject obj = getCurrentSelectObject();
		if(obj != null)
			return obj.getX2();
		return -1;
	}
	
	public int getSelecty1(){
		PPTObject obj = getCurrentSelectObject();
		if(obj != null)
			return obj.getY1();
		return -1;
	}
	
	public int getSelecty2(){
		PPTObject obj = getCurrentSelectObject();
		if(obj != null)
			return obj.getY2();
		return -1;
	}

	public int getSlideID() {
		return slideID;
	}

	public int getSlideNumber() {
		return mSlideNo;
	}
	
	public int getStringFontColor(){
		PPTObject obj = getCurrentSelectObject();
		if( obj != null )
		    return obj.getmFontColor();
		else 
			return 0;
	}
	public int getStringFontSize(){
		PPTObject obj = getCurrentSelectObject();
		if(obj != null)
			return obj.getmFontSize();
		else 
			return 0;
			
	}

	public String getTmpBmpPath() {
		return tmpBmpPath;
	}	
	public int getcurrentflag(int index){
		PPTObject obj = getCurrentSelectObject();
		if( obj != null)
			return obj.getcurrentflag(index);
		else
			return 0;
	}
	
	public int getcurrentfontcolor(int index){
		PPTObject obj = getCurrentSelectObject();
		if(obj != null)
			return obj.getcurrentfontcolor(index);
		else
			return 0;
	}
	public int getcurrentfontsflag(int index){
		PPTObject obj = getCurrentSelectObject();
		if(obj != null)
			return obj.getcurrentfontsflag(index);
		else
			return 0;
	}
	public int getcurrentfontsize(int index){
		PPTObject obj = getCurrentSelectObject();
		if(obj != null)
			return obj.getcurrentfontsize(index);
		else
			return 0;
	}	

	public boolean getflag(){
		return flag;
	}
	public PPTImage getimage(){
		return image;
	}
	public String getmComment(){
		return mComment;
	}
	public PPTAutoShape getmGraph(){
		return mGraph;
	}
	
	public int getmSlideHigh() {
		return mSlideHigh;
	}
	
	public int getmSlideNo(){
		return mSlideNo;
	}
	public int getmSlideWidth() {
		return mSlideWidth;
	}
	
	public TextBox getmtextbox(){
		return mtextbox;
	}
	public Vector getobjs(){
		return objs;
	}
	public int getstringfontsflag(){
		PPTObject obj = getCurrentSelectObject();
		if(obj != null)
			return obj.getstringfontsflag();
		else
			return 0;
		
	}

	public boolean isChangedForThumb() {
		return isChangedForThumb;
	}

	public boolean isNewSlide() {
		return isNewSlide;
	}

	public boolean moveCurserPostionInActivitySlide(int x){
		boolean result = false;
		PPTObject boj = getCurrentSelectObject();
		if (boj != null){
			result = boj.moveCurserPostionInActivityBox(x);
		}
		return result;
	}
	
	public void newmGhead(){
		// Appends an empty group head at once and leaves mGhead null, dropping any head started by
		// JNIGroupHeadObj that was not yet closed.
		mGhead = new PPTGroupHead();
		objs.add(mGhead);
		mGhead = null;
	}
	
	public void paintBackGround(Canvas canvas,PPTSlide slide,PPTSlide master, int masterFlag ){
		// Calls the master with the slide as argument, so inside drawMasterContent the receiver is
		// the master; a null master draws nothing.
		if(master != null){
			master.drawMasterContent(canvas,slide,masterFlag);
		}
	}
	
	public void setChangedForThumb(boolean isChangedForThumb) {
		this.isChangedForThumb = isChangedForThumb;
	}

	public boolean setCursorInTextBox(int x, int y) {
		// True only when setCursorIny reports a positive value for the selected object.
		PPTObject obj = getCurrentSelectObject();
		if (obj != null){
			if (obj.setCursorIny(x, y) > 0) {
				return true;
			}
		}
		return false;
	}
	
	public void setDrawBmp(boolean drawBmp) {
		this.drawBmp = drawBmp;
	}
	
	public boolean setFlagInTextBox(int x){
		// Passes x to the selected object and returns true, or false when nothing is selected.
		PPTObject obj = getCurrentSelectObject();
		if(obj != null){
			obj.setFlag(x);
			return true;
		}
		return false ;
	}
	
	public boolean setFlagInTextBox1(int x){
		PPTObject obj = getCurrentSelectObject();
		if(obj != null){
			obj.setFlag(x);
			return true;
		}
		return false ;
	}

	public void setMasterFlag(int masterFlag) {
		this.masterFlag = masterFlag;
	}

	public void setMasterID(int masterID) {
		this.masterID = masterID;
	}

	public void setMslidePic(Picture mslidePic) {
		this.mslidePic = mslidePic;
	}

	public void setMslidePicPath(String mslidePicPath) {
		this.mslidePicPath = mslidePicPath;
	}

	public void setNewSlide(boolean isNewSlide) {
		this.isNewSlide = isNewSlide;
	}
	
	public boolean setSelectDownTextBox(int x,int y) {
		// Returns the object's own result, whereas the move and select calls below convert a
		// positive count into true.
		PPTObject obj = getCurrentSelectObject();
		if(obj != null){
			return obj.setSelectDownIny(x, y); 
		}
		return false;
	}
	
	public boolean setSelectMoveTextBox(int x, int y){
		PPTObject obj = getCurrentSelectObject();
		if(obj != null){
			if (obj.setSelectMoveIny(x, y) > 0) {
				return true;
			}
		}
		return false;
	}
	
	public boolean setSelectTextBox(int x, int y) {
		PPTObject obj = getCurrentSelectObject();
		if (obj != null){
			if (obj.setSelectIny(x, y) > 0) {
				return true;
			}
		}
		return false;
	}
	/**
	 * 设置对象选中（textbox图片）
	 */
	public int setSingleTapSelect(int x, int y) {
		// Scans from the top of the paint order down, so the object drawn last under the tap wins;
		// objects whose type field is 2 are never picked. Returns the index or -1.
		for(int i = objs.size()-1; i >= 0; i --){
			PPTObject obj = (PPTObject)objs.get(i);
			if(obj.type == 2)
				continue;
			if(obj.setSingleTapSelect(x, y)){
				return i;
			}
		}
		return -1;
	}

	
	public void setSlideID(int slideID) {
		this.slideID = slideID;
	}
	public void setSlideWithHigh(int slideWidth1,int SlideHeight1){
		mSlideWidth = slideWidth1;
		mSlideHigh = SlideHeight1;
	}
	
	public void setSlideinfo(){
		// Resets slideID and masterFlag to 0 but keeps masterID and the slide size.
		slideID = 0;
		masterFlag = 0;
	}
	
	public void setTmpBmpPath(String tmpBmpPath) {
		this.tmpBmpPath = tmpBmpPath;
	}
	
	
	public boolean uncopy(){
		this.isCopied = false;
		return true;
	}
	
	public boolean uncut(){
		this.isCut = false;
		return true;
	}
	
	public boolean undelete() {
		this.isDeleted = false;
		return true;
	}
	
	public boolean updateLineSpaceriseInActivityBox(boolean bk){
		// The style updates below share one pattern: forward to the selected object and return its
		// result, or false when nothing is selected.
		boolean result = false;
		PPTObject boj = getCurrentSelectObject();
		if(boj != null){
			result = boj.updateLineSpacerise(bk); 
		}
		return result;
	}
	
	public boolean updateLineSpaceshortInActivityBox(boolean bk){
		boolean result = false;
		PPTObject boj = getCurrentSelectObject();
		if(boj != null){
			result = boj.updateLineSpaceshort(bk); 
		}
		return result;
	}
	
	public boolean updateStringColorInActivityBox(int newstringcolor){
		boolean result = false;
		PPTObject boj = getCurrentSelectObject();
		if(boj != null){
			result = boj.updateStringColor(newstringcolor);
		}
		return result;
	}
	
	public boolean updateStringColorInActivityBox1(int x,int y,int newcl){
		boolean result = false;
		PPTObject boj = getCurrentSelectObject();
		if(boj != null){
			result = boj.updateStringColor1(x, y, newcl);
		}
		return result;
	}
	
	public boolean updateStringColorInActivityBox2(int start,int end,ArrayList strarray){
		boolean result = false;
		PPTObject boj = getCurrentSelectObject();
		if(boj != null){
			result = boj.updateStringColor2(start, end, strarray);
		}
		return result;
	}
	
	public boolean updateStringFakeBoldInActivityBox(boolean bk){
		boolean result = false;
		PPTObject boj = getCurrentSelectObject();
		if (boj != null){
			result = boj.updateStringFakeBold(bk);
		}
		return result;
	}
	
	public boolean updateStringFakeBoldInActivityBox1(PPTObject obj,int x,int y,int z){
		boolean result = false;
		// Acts on the object passed in rather than the selected one, so no cursor or selection is
		// reset.
		if(obj != null )
			result = obj.updateStringFakeBold1(x, y, z);
		return result;
	}
	
	public boolean updateStringFontSizeInActivityBox(short newFontSize) {
		boolean result = false;
		PPTObject boj = getCurrentSelectObject();
		if (boj != null){
			result = boj.updateStringFontSize(newFontSize);
		}
		return result;
	}
	
	public boolean updateStringFontSizeInActivityBox1(int index,int end,short newFontSize){
		boolean result = false;
		PPTObject boj = getCurrentSelectObject();
		if(boj != null)
			result = boj.updateStringFontSize1(index, end, newFontSize);
		return result;
	}
	
	public boolean updateStringFontSizeInActivityBox2(int start,int end,ArrayList strarray){
		boolean result = false;
		PPTObject boj = getCurrentSelectObject();
		if(boj != null){
			result = boj.updateStringFontSize2(start, end, strarray);
		}
		return result;
	}
	
	public boolean updateStringSflg(int flag, int num1, int num2){
		boolean result = false;
		PPTObject boj = getCurrentSelectObject();
		if(boj != null){
			result = boj.updateStringSflg(flag, num1, num2);	
		}
		return result;
	}
	
	public boolean updateStringTextSkewXInActivityBox(boolean bk){
		boolean result = false;
		PPTObject boj = getCurrentSelectObject();
		if(boj != null){
			result = boj.updateStringTextSkewX(bk);
		}
		return result;
	}
	
	public boolean updateStringTextSkewXInActivityBox1(int num1,int num2,int num3){
		boolean result = false;
		PPTObject boj = getCurrentSelectObject();
		if(boj != null){
			result = boj.updateStringTextSkewX1(num1,num2,num3);
		}
		return result;
	}
	public boolean updateStringTextSkewXInActivityBox2(int start,int end,ArrayList strarray){
		boolean result = false;
		PPTObject boj = getCurrentSelectObject();
		if(boj != null){
			result = boj.updateStringTextSkewX2(start, end, strarray);
		}
		return result;
	}
	
	public boolean updateStringUnderLineInActivityBox(boolean bk){
		boolean result = false;
		PPTObject boj = getCurrentSelectObject();
		if(boj != null){
			result = boj.updateStringUnderLine(bk);
		}
		return result;
	}
	
	public boolean updateStringUnderLineInActivityBox1(int num1,int num2,int num3){
		boolean result = false;
		PPTObject boj = getCurrentSelectObject();
		if(boj != null){
			result = boj.updateStringUnderLine1(num1, num2, num3);
		}
		return result;
	}
}
