/*
 * Draws onto an Android Canvas through one shared Paint on behalf of a document renderer, and
 * turns calls such as pen, brush, font, path, shape, text and image commands into Canvas
 * operations. The Canvas and Paint are supplied through the constructor or the setters and can be
 * detached again, so most drawing methods skip work when no canvas is attached. Image files are
 * either decoded on the spot or, when an editor view is attached, decoded on background threads
 * into a fixed ring of 50 cache slots that drawImage reads back after the view is invalidated. It
 * also keeps caret and selection values that the drawing side reports and the editor reads.
 */
package com.belralin.graphic;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Typeface;

import com.belralin.AppConfig;
import com.belralin.viewer.ElementOfficeFill;
import com.belralin.word.WordEditorView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class graphicPainter {
	

    protected Canvas mcanvas = null;
    protected Paint mpainter = null;
    /**
     * Separate Paint used only for text measurement, so measuring never disturbs the style of the
     * drawing Paint.
     */
    private Paint mpainterwidth = new Paint();
    /**
     * One-element buffer reused by getCharWidth so each measurement avoids allocating a char
     * array.
     */
    private char[] mTextWidth = {'a'};
    private Typeface mTf = Typeface.create(Typeface.SERIF, Typeface.NORMAL);
    
    private String mSelectionContents = null;
    private int mSelectionObj = 0;
    private int myCaret = 0;
    private int mxCaret = 0;
    private int my = 0;
    /**
     * Caret y from the previous setCursorPos call, compared with the new one to detect a line
     * change.
     */
    private int mlasty = 0;
    
    private int mflag;
    private int mnPoints;
    private int mnOpt;
    /**
     * Path being built between BeginPath, setpathRecord and setpathProperty; it is null until
     * BeginPath has been called once.
     */
    private Path mpath;
    
    WordEditorView mwev = null;
    
    private boolean mbNeedLinedown = false;
	
	private BitmapFactory.Options mOpt = null;
	
	private static final int m_nImageSize = 50;
	private int m_nImageIndex = 0;
	/**
	 * Ring of decoded-image slots; m_nImageIndex points at the next slot a decode thread will
	 * take, wrapping after the last one.
	 */
	ImageInfo[] images = new ImageInfo[m_nImageSize];
	
	private void initializeImagesArray()
	{
		for(int i = 0; i<m_nImageSize; i++)
		{
			images[i] = new ImageInfo();
		}
	}
	
	public graphicPainter()
	{
		mcanvas = null;
		mpainter = null;
		mpainterwidth = new Paint();
		initializeImagesArray();
	}
	
    public graphicPainter(Canvas gc, Paint p){
		mcanvas = gc;
		mpainter = p;
		mpainterwidth = new Paint();
		initializeImagesArray();
    }
    
    /**
     * Detaches both objects; afterwards drawing calls that check mcanvas do nothing, but calls
     * that use mpainter directly would need a painter set again first.
     */
    public void clearCanvas()
    {
    	mcanvas = null;
    	mpainter = null;
    }
    
    public void setPainter(Paint p)
    {
    	mpainter = p;
    }
    
    public void setCanvas(Canvas gc)
    {
    	mcanvas = gc;
    }
    
    /**
     * Recycles every cached bitmap and empties the slots' paths and use counts, so later lookups
     * miss and decodes start again.
     */
    public void clearImageArray()
    {  	
    	for(int i = 0; i<m_nImageSize; i++)
		{
    		ImageInfo imagetmpinfo = images[i];
    		if(imagetmpinfo == null)
    		{
    			continue;
    		}
    		imagetmpinfo.imagePath = null;
    		if(imagetmpinfo.bitmap != null)
    		{
    			imagetmpinfo.bitmap.recycle();
    		}
    		imagetmpinfo.bitmap = null;
    		imagetmpinfo.nUsedCount = 0;
		}
    }

    //SetFillStyle,SetFillColor
    public void setBrush(int ncolor, int bchange){
    	if(bchange != 0){
    		switch(ncolor){
	    		case -1:{
	    			mpainter.setStyle(Paint.Style.STROKE);
	    	    	break;
	    		}
	    		default:{
	    			mpainter.setStyle(Paint.Style.FILL);
	    			mpainter.setColor(ncolor);
	    			break;
	    		}
    		}   		
    	}
    	else{
    		mpainter.setStyle(Paint.Style.STROKE);
    	}
    }
    
    //FillPatternImage
    public void fillPattern(String imgpath,int px,int py,int x, int y, int nWidth, int nHeight){
    	// Clipping to the target rectangle keeps tiles that overrun its edges from being drawn;
    	// save and restore limit the clip to this call.
    	Rect r = new Rect(x,y, x+nWidth, y+nHeight);
    	mcanvas.save();
    	mcanvas.clipRect(r);
    	AppConfig.drawBitmapTiled(imgpath,px, py, r, mcanvas, mpainter);
    	
    	mcanvas.restore();
    	
    }
    
    //FillRect
    public void fillRect(int x, int y, int nWidth, int nHeight, int mcolor){
    	// The previous color and style are put back afterwards, so a fill does not change the pen
    	// state seen by later calls.
    	int ocolor = mpainter.getColor();
    	Paint.Style ostyle = mpainter.getStyle();
    	
    	mpainter.setColor(mcolor);
    	mpainter.setStyle(Paint.Style.FILL);
    	if(mcanvas != null)
    		mcanvas.drawRect(x, y, x+nWidth, y+nHeight, mpainter);
    	
    	mpainter.setColor(ocolor);
    	mpainter.setStyle(ostyle);
    }

    //GetCharWidth
    public synchronized float getCharWidth(float fTextSize, char uChar, int type, int lang){
    	float fWidth;
    	mTextWidth[0] = uChar;
    	
    	if(type == 1)
    	{
    		mpainterwidth.setFlags(Paint.FAKE_BOLD_TEXT_FLAG);
    	}
    	else
    	{
    		mpainterwidth.setTypeface(mTf);
    	}
    	
    	mpainterwidth.setTextSize(fTextSize);
    	mpainterwidth.setAntiAlias(true);
		mpainterwidth.setStrokeWidth(0);
		
		fWidth = mpainterwidth.measureText(mTextWidth, 0, 1);
		
		mpainterwidth.setFlags(Paint.ANTI_ALIAS_FLAG);
    	
    	return fWidth;
    }
    
    //SetCurrentPageVertical,CurrentPageEdit,Message
    public void setCurrentPage(int n){
    	if(mwev != null)
    	{
    		mwev.pageNumChanged(n);
    	}
    }
    
    public void setCurrentPageEdit(int n){
    	if(mwev != null)
    	{
    		mwev.pageNumChangedEdit(n);
    	}
    }
    
    public void setMessage(int err){
    	if(mwev != null)
    	{
    		mwev.setMessage(err);
    	}
    }
    
    //SetPenWidth
    public void setPen(int color, float fw){
    	mpainter.setStrokeWidth(fw);
    	mpainter.setColor(color);
    }
    
    //SetFontWeight, SetFontStrikeOut, SetFontUnderline, SetFontColor,
    //SetFontSize,
    public void setFont(int bUnderLine, int bStrikeOut, int bItalic, int bBold, int nColor, float fTextSize){
    	// The style starts as normal and becomes italic only for bItalic == 1; anti-aliasing is
    	// always included in the flags, with bold, strike-through and underline added as bit
    	// flags.
    	int nStyle  = 0;
    	
    	
    	int nFlags = 0;
    	
    	if(bItalic == 1){
    		nStyle = Typeface.ITALIC;
    	}
    	if(bBold == 1){
    		nFlags = Paint.ANTI_ALIAS_FLAG|Paint.FAKE_BOLD_TEXT_FLAG;
    	}
    	else{
    		nFlags = Paint.ANTI_ALIAS_FLAG;
    	}
    	if(bStrikeOut == 1){
    		nFlags = nFlags | Paint.STRIKE_THRU_TEXT_FLAG;
    	}
    	if(bUnderLine == 1){
    		nFlags = nFlags | Paint.UNDERLINE_TEXT_FLAG;
    	}
    	
    	if(nFlags > 0)
		{
			mpainter.setFlags(nFlags);
		}
		else
		{
			mpainter.setFlags(nFlags);
			Typeface tt = Typeface.create(Typeface.SERIF, nStyle);
			mpainter.setTypeface(tt);
		}
		
		// Italic is also produced by skewing the glyphs, because the flags above carry no italic
		// bit.
		if(bItalic == 1){
    		mpainter.setTextSkewX(-0.25f);
    	}
		else
		{
			mpainter.setTextSkewX(0);
		}
    	
    	
    	mpainter.setTextSize(fTextSize);
		mpainter.setColor(nColor);
		
		mpainter.setAntiAlias(true);
		mpainter.setStyle(Paint.Style.FILL);
    }

    //GetFillStyle,GetFillColor,GetPenColor,GetPenWidth
    public int getFillStyle(){
    	Paint.Style nStyle = mpainter.getStyle();
    	if(nStyle == Paint.Style.FILL || nStyle == Paint.Style.FILL_AND_STROKE)
    	{
    		return 1;
    	}
    	else{
    		return 0;
    	}
    }
    
    public float getFillColor(){
    	return mpainter.getColor();
    }
    
    public int getPenColor(){
    	return mpainter.getColor();
    }
    
    public float getPenWidth(){
    	return mpainter.getStrokeWidth();
    }
    
    //Save
    public void save(){
    	if(mcanvas != null)
    		mcanvas.save();   	
    }
    
    //Restore
    public void restore(){
    	if(mcanvas != null)
    		mcanvas.restore();
    }
    
    //SetFontScale,SetFontOffset
    public void translate(float x, float y){
    	if(mcanvas != null)
    		mcanvas.translate(x, y);
    }
    
    public void scale(float x, float y){
    	if(mcanvas != null)
    		mcanvas.scale(x, y);
    }
    
    public void rotate(int nDegrees){
    	if(mcanvas != null)
    		mcanvas.rotate( (float)nDegrees);
    }
    
    //Drawline
    public void drawLine(int x1, int y1, int x2, int y2){
    	// A zero stroke width means no line is drawn here, even though Android would draw zero
    	// width as a hairline.
    	if(mpainter.getStrokeWidth() == 0){
    		return;
    	}
    	if(mcanvas != null)
    		mcanvas.drawLine(x1, y1, x2, y2, mpainter);
    	
    }
    
    //DrawText,DrawGlyphText
    public void drawText(int fx, int fy, char[] str){
    		// An empty array returns at once; a null array throws because its length is read
    		// first.
    		int len = str.length;
			if(len == 0) return;
    		
			if(mcanvas != null)
			{
				Paint.FontMetrics fm = mpainter.getFontMetrics();
				mpainter.getFontMetrics(fm);
				// The y passed in is lowered by the font descent, so fy is the bottom of the text
				// rather than its baseline.
				mcanvas.drawText(str, 0, len, fx, fy-fm.descent, mpainter);
			}
    		
    }
    
    //DrawRichText
    public void drawTextRich(int x, int y, int nColor, char[] str, float fTextSize){
    	// Text size and color are left on the shared Paint after this call.
    	mpainter.setTextSize(fTextSize);
    	mpainter.setColor(nColor);
    	if(mcanvas != null)
    	{
    		Paint.FontMetrics fm = mpainter.getFontMetrics();
			mpainter.getFontMetrics(fm);
			mcanvas.drawText(str, 0, str.length, x, y-fm.descent, mpainter);
    	}
    }
    
    //Setarcproperty
    public void BeginPath(int nPathID, int nPolygonFillMode, int nPoints){
    	// The path id chooses what setpathProperty later does with the path (1 stroke, 2 fill, 3
    	// fill and stroke, 4 clip); the fill mode and point count are only stored.
    	mflag = nPathID;
    	mnOpt = nPolygonFillMode;
    	mnPoints = nPoints;
    	mpath = new Path();
    }
    
    //Setarcrecord
    public void setpathRecord(int nrecord,int nPoints,float[] fXY){
    	// Codes handled: 1 line to, 2 rectangle, 3 cubic Bezier, 6 move to, 7 close; any other
    	// code is ignored. Bezier and rectangle need exactly 6 and 4 coordinates in fXY, otherwise
    	// nothing is added.
    	switch(nrecord){
    		case 3:{	//Bezier
    			if(nPoints == 6 )
    				mpath.cubicTo(fXY[0], fXY[1], fXY[2], fXY[3], fXY[4], fXY[5]);
    			break;
    		}
    		case 7:{	//Close
    			mpath.close();
    			break;
    		}
    		case 2:{	//Rectangle
    			if(nPoints == 4){
    				mpath.addRect(fXY[0], fXY[1], fXY[2], fXY[3], Path.Direction.CW);
    			}
    			break;
    		}
    		case 1:{	//LineTo
    			mpath.lineTo(fXY[0], fXY[1]);
    			break;
    		}
    		case 6:{	//MoveTo
    			mpath.moveTo(fXY[0], fXY[1]);
    			break;
    		}
    	}
    }
    
    //Setarcproperty
    public void setpathProperty(int arcstyle,int arcwidth,int arcpattern,int strokcolor,int fillcolor,int pathbrush){
    	// Colors are ORed with 0xff000000 so the path is always drawn fully opaque, whatever alpha
    	// the caller sent. A width of 0 or less keeps the current stroke width.
    	switch(mflag ){
    	    case 1:{	//Stroke
    	    	if(arcwidth > 0)
    	    		mpainter.setStrokeWidth((float)arcwidth);
    	    	
    	    	mpainter.setColor(strokcolor|0xff000000);
        	    mpainter.setStyle(Paint.Style.STROKE);
        	    
        	    mcanvas.drawPath(mpath, mpainter);
        	    
        	    // Style goes back to FILL after a stroke so later text and fills are drawn filled.
        	    mpainter.setStyle(Paint.Style.FILL);
    	    	break;
    	    }
    	    case 2:{	//Fill
    	    	if(arcwidth > 0)
    	    		mpainter.setStrokeWidth((float)arcwidth);
    	    	mpainter.setColor(fillcolor|0xff000000);
        	    mpainter.setStyle(Paint.Style.FILL);
        	    
        	    mcanvas.drawPath(mpath, mpainter);
    	    	break;
    	    }
    	    case 3:{	//Stroke and fill
    	    	if(arcwidth > 0)
    	    		mpainter.setStrokeWidth((float)arcwidth);
    	    	mpainter.setStyle(Paint.Style.FILL_AND_STROKE);
        	    mpainter.setColor(fillcolor|0xff000000);
        	    
        	    mcanvas.drawPath(mpath, mpainter);
        	    
        	    mpainter.setStyle(Paint.Style.FILL);
        	    
    	    	break;
    	    }
    	    case 4:{	//Set clip
    	    	// The clip intersects the current one and stays until a matching restore, so
    	    	// callers pair this with save and restore.
    	    	mcanvas.clipPath(mpath, Region.Op.INTERSECT);
    	    	break;
    	    }
    	}
    }
    
    //DrawQuadBezier
    public void drawQuadBezier(float fLeftTopX, float fLeftTopY, float fLeftBottomX, float fLeftBottomY, float fRightTopX, float fRightTopY, float fRightBottomX, float fRightBottomY){
    	// Despite its name this draws one cubic segment: it starts at the first point and uses the
    	// next two as control points and the fourth as the end point.
    	Path drawpath = new Path();
    	drawpath.moveTo(fLeftTopX, fLeftTopY);
    	drawpath.cubicTo(fLeftBottomX, fLeftBottomY, fRightTopX, fRightTopY, fRightBottomX, fRightBottomY);
    	if(mcanvas != null)
    		mcanvas.drawPath(drawpath, mpainter);
    }
    
    //DrawImageBits,DrawImagePattern
    public void drawImage(final Bitmap img,int x,int y, int nWidth, int nHeight){
    	if(img != null){
    		Rect r = new Rect(x, y, x+nWidth, y+nHeight);
    		if(mcanvas != null)
    			mcanvas.drawBitmap(img, null, r, mpainter);
    	}
    }
    
    public void drawImage(final byte[] imgpath, int left, int top, int width, int height)
    {
    	// The path bytes are turned into a String with the platform's default charset.
    	String path = new String(imgpath);
    	
    	File file = new File(path);
    	if(!file.exists())
    	{
    		return;
    	}
    	
    	Bitmap bitmap = null;
    	// Files under 1024 bytes, or any file when no editor view is attached, are decoded right
    	// here. Otherwise only the cache is read, so a missing entry leads to the placeholder
    	// branch below.
    	if(file.length() < 1024 || mwev == null)  	//图片文件大小<1K 或者纯粹查看模式
    	{
    		bitmap = getBitmap(path);
    	}
    	else
    	{
    		bitmap = getBitmapFromImageArray(path);
    	}
    	
		if (bitmap != null) {
			Rect r = new Rect(left, top, left + width, top + height);
			if (mcanvas != null)
			{
				mcanvas.drawBitmap(bitmap, null, r, mpainter);
			}
		}
    	else if( mwev != null)
    	{
    		// Placeholder for an image not yet ready: a gray box with a border, drawn only when an
    		// editor view exists to show it. The border lines vanish if the stroke width is 0,
    		// because drawLine skips them.
    		mcanvas.save();
    			
    		String loadString = null;
    		
    		fillRect(left, top, width, height, Color.GRAY);
			drawLine(left, top, left+width, top);
			drawLine(left, top, left, top+height);
			drawLine(left+width, top, left+width, top+height);
			drawLine(left, top+height, left+width, top+height);
			
			// A cache slot that has already failed to decode gets a translucent red cross and the
			// too-big text.
			if(!isImageOpenable(path)) 	//图片解码太大
			{
				loadString = mwev.getTooBigImageString();
				
				int oldClr = mpainter.getColor();
				mpainter.setColor(0x80FF0000);
				drawLine(left, top, left+width, top+height);
				drawLine(left+width, top, left, top+height);
				mpainter.setColor(oldClr);
			}
			else if(!isImageBeingDecoded(path)) 	//图片尚未解码，启动解码线程
			{		
				loadString = mwev.getLoadingImageString();		
				
				DecodeImageThread thread = new DecodeImageThread(path, m_nImageIndex);
				thread.setPriority(Thread.MIN_PRIORITY);
				thread.start();
				m_nImageIndex = (m_nImageIndex + 1) % m_nImageSize;
			}
			
			if(loadString != null)
			{
				float fOldTextSize = mpainter.getTextSize();
				mpainter.setTextSize(20);
							
				Paint.FontMetrics fm = mpainter.getFontMetrics();		
				float fLineHeight = fm.bottom - fm.top;
				float fLineWidth = mpainter.measureText(loadString);
				
				// The status text, measured at size 20, is drawn only if its line height and width
				// both fit inside the box; otherwise the box stays unlabeled.
				if(fLineHeight <= height && fLineWidth <= width)
				{
					drawText(left, top+(int)fLineHeight, loadString.toCharArray());
				}
				
				mpainter.setTextSize(fOldTextSize);		
			}
			mcanvas.restore();
    	}
    }
    
    public void drawSelectImage(final byte[] imgpath, int x,int y, int nWidth,int nHeight){
    	drawImage(imgpath, x, y,nWidth,nHeight);
    	
    	// Handles are drawn only for a positive size. A box smaller than 5 pixels on either side
    	// is filled black; for example 4 by 10 becomes one solid rectangle, while larger boxes get
    	// four 5 by 5 corner squares.
    	if(nWidth <=0 || nHeight <= 0) return;
    	
    	int ncolor = mpainter.getColor();
    	Paint.Style ostyle = mpainter.getStyle();
    	
    	mpainter.setColor(0xff000000);
    	mpainter.setStyle(Paint.Style.FILL);
    	
    	if(mcanvas != null)
    	{
    		if(nWidth < 5 || nHeight < 5){
    			mcanvas.drawRect(x, y, x+nWidth, y+nHeight, mpainter);
    		}
    		else
    		{
    			mcanvas.drawRect(x, y, x+5, y+5, mpainter);
    			mcanvas.drawRect(x+nWidth-5, y, x+nWidth, y+5, mpainter);
    			mcanvas.drawRect(x, y+nHeight-5, x+5, y+nHeight, mpainter);
    			mcanvas.drawRect(x+nWidth-5, y+nHeight-5, x+nWidth, y+nHeight, mpainter);
    		}
    	}
    	
    	mpainter.setColor(ncolor);
    	mpainter.setStyle(ostyle);
    	
    }
    
    //DrawRect
    public void drawRect(int x,int y, int width, int height){
    	if(mcanvas != null)
    		mcanvas.drawRect(x, y, x+width, y+height, mpainter);
    }
    
    //DrawRoundedRect
    public void drawRoundRect(int x,int y, int width, int height){
    	RectF rect = new RectF(x, y, x+width, y+height);
    	if(mcanvas != null)
    		mcanvas.drawRoundRect(rect, 5, 5, mpainter);
    }
    
    //DrawEllipse
    public void drawEllipse(int x, int y, int width, int height){
    	RectF rect = new RectF(x, y, x+width, y+height);
    	if(mcanvas != null)
    		mcanvas.drawOval(rect, mpainter);
    } 
  
    //DrawPie
    public void drawPie(int x, int y, int width, int height, int start, int end){
    	RectF rect = new RectF(x, y, x+width, y+height);
		float fStartAngle = start/16.0f;
		float fSpanAngle = (end-start)/16.0f;
		if(mcanvas != null)
			mcanvas.drawArc(rect, fStartAngle, fSpanAngle, true, mpainter);
    }
    
    //DrawArc
    public void drawArc(int x, int y, int width, int height, int startAngle, int endAngle){
    	RectF rect = new RectF(x, y, x+width, y+height);
    	float fStartAngle = 360 - ((startAngle < 0)?(startAngle/16.0f+360):startAngle/16.0f);
    	float fSweepAngle = Math.abs(endAngle/16.0f);
    	if(mcanvas != null)
    		mcanvas.drawArc(rect, fStartAngle, fSweepAngle, false, mpainter);
    }
    
    //Polygon
    public void drawPolygon(int npointnum, float[] fpointx){
    		Path ppath = new Path();
    		ppath.moveTo(fpointx[0], fpointx[1]);
    		for(int i = 2; i < npointnum; i+=2){
    			ppath.lineTo(fpointx[i+0], fpointx[i+1]);
    		}
    		ppath.close();
    		if(mcanvas != null)
    			mcanvas.drawPath(ppath, mpainter);
    }
    
    //Polyline
    public void drawPolyline(int npointnum, float[] fpointx){
    	Path ppath = new Path();
		ppath.moveTo(fpointx[0], fpointx[1]);
		for(int i = 2; i < npointnum; i+=2){
			ppath.lineTo(fpointx[i+0], fpointx[i+1]);
		}
		if(mcanvas != null)
			mcanvas.drawPath(ppath, mpainter);
    }
    
    //SetSelectionContents
    public void setSelectionContents(char[] uPtr){
    	mSelectionContents = null;
    	mSelectionContents = new String(uPtr);
    }
    
    //SetCursorPos
    public void setCursorPos(int ly, int ry, int lx)
    {
    	// nDis is the change in caret y. For example, going from 100 to 130 gives 30, which lies
    	// in 8..72 and sets the flag; going to 200 (100) or to 90 (-10) clears it.
    	mlasty = myCaret;
    	myCaret = ly;
    	mxCaret = lx;
    	my = ry;
    	
    	int nDis = myCaret - mlasty;
    	if( (nDis>=8) && (nDis<=72) )		//差距在两倍及以内，则更新所需画光标的y值
    	{
    		mbNeedLinedown = true;
    	}
    	else
    	{
    		mbNeedLinedown = false;
    	}
    }
    
    /**
     * True when the latest caret y is greater than the one before it.
     */
    public boolean gotoNextLine()
    {
    	return (myCaret > mlasty);
    }
    
    public int getCaretX()
    {
    	return mxCaret;
    }
    
    
    public int getCaret()
    {
    	// Returns the sum of the two y values passed to setCursorPos.
    	return  (myCaret+my);
    }
    
    public int getCurrentY(){
    	return my;
    }

    public void setSelectionObj(int aObj)
    {
        mSelectionObj = 0;
        mSelectionObj = aObj;
    }
    
    public int getSelectionObj()
    {
        return mSelectionObj;
    }

    public String getSelectionText()
    {
        return mSelectionContents;
    }
    
    
    public void drawOfficeFill(ElementOfficeFill pFill)
    {
    	if(pFill != null)
    	{
    		pFill.draw(mcanvas, mpainter, null, null);
    	}
    }

    public void setWordEditorView(WordEditorView wev)
    {
    	mwev = wev;
    }
    
    //将图片文件解码后以PNG格式写入目标文件
    void convertbmp2png(byte[] srcpath, byte[] dstpath)
    {
    	// Both streams are opened before decoding; if either file can't be opened the method
    	// returns with no output.
    	String src = new String(srcpath);
    	File srcfile = new File(src);
    	FileInputStream in;
    	try
    	{
    		in = new FileInputStream(srcfile);
    	}
    	catch(FileNotFoundException e)
    	{
    		return;
    	}
    	
    	String dst = new String(dstpath);
    	File dstfile = new File(dst);
    	FileOutputStream out;
    	try
    	{
    		out = new FileOutputStream(dstfile);
    	}
    	catch(FileNotFoundException e)
    	{
    		return;
    	}
    	
    	File file = new File(src);
    	Bitmap bitmap;
    	// Files over 256 KiB are subsampled by their size in 256 KiB units plus one; for example
    	// 614400 bytes gives 614400 / 262144 = 2, so inSampleSize is 3.
    	if(file.length() > 256*1024)
    	{
    		BitmapFactory.Options opt = new BitmapFactory.Options();
    		opt.inJustDecodeBounds = false;
    		opt.inSampleSize = (int)(file.length() / (256*1024) + 1);
    		bitmap = BitmapFactory.decodeStream(in, null, opt);
    	}
    	else
    	{
    		bitmap = BitmapFactory.decodeStream(in);
    	}
    	
    	if(bitmap != null)
    	{
    		// Quality 100 is passed, which PNG compression ignores because the format is lossless.
    		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    		bitmap.recycle();
    	}
    }
    
    /**
     * Returns null when the file is missing or can't be decoded. BMP files are scaled by file
     * size, other formats by pixel count.
     */
    public Bitmap getBitmap(String path)
    {
    	File file = new File(path);
    	if(!file.exists())
    	{
    		return null;
    	}
    	
    	Bitmap bitmap = null;
    	BitmapFactory.Options mOpt = new BitmapFactory.Options();
    	
    	if(path.endsWith(".bmp"))
    	{
    		if(file.length() > 256*1024)
    		{
    			mOpt.inJustDecodeBounds = false;
    			// Same size rule as convertbmp2png: a 600 KiB file gives 614400 / 262144 + 1 = 3.
    			mOpt.inSampleSize = (int)(file.length() / (256*1024)) + 1;
    			bitmap = BitmapFactory.decodeFile(path, mOpt);
    		}
    		else
    		{
    			bitmap = BitmapFactory.decodeFile(path);
    		}
    	}
    	else   //先得到图片宽高，然后压缩，再得到bitmap
    	{
	    	try    //捕获解码图片太大时的OOM错误
	    	{
		    	// The first decode only reads the width and height so the sample size can be
		    	// chosen before any pixels are allocated.
		    	mOpt.inJustDecodeBounds = true;
		    	mOpt.inSampleSize = 1;
		    	BitmapFactory.decodeFile(path, mOpt);
		    	if(mOpt.outWidth > 0 && mOpt.outHeight > 0)
		        {
		    		int nSizeSum = mOpt.outWidth * mOpt.outHeight;
		        	if(nSizeSum > 1024*1024)
		    		{
		    			// One step per started megapixel: 3000 by 2000 is 6000000 pixels, 6000000
		    			// / 1048576 = 5, so inSampleSize is 6.
		    			mOpt.inSampleSize = nSizeSum / (1024*1024);
		    			mOpt.inSampleSize = mOpt.inSampleSize + 1;
		    		}
		        	
		        	mOpt.inJustDecodeBounds = false;
		        	if(mOpt.inSampleSize > 1)
		        	{
		        		bitmap = BitmapFactory.decodeFile(path, mOpt);
		        	}
		        	else
		        	{
		        		bitmap = BitmapFactory.decodeFile(path);
		        	}		        	
		        }
	    	}
	    	catch(OutOfMemoryError e)
	    	{
	    		// After running out of memory, up to ten retries are made. Each one adds 1 here
	    		// and getDecodeFile adds 1 more, so starting from 6 the tries use 8, 10, 12 and so
	    		// on; the first bitmap decoded is returned.
	    		for(int i = 0; i<10; i++)	    		
	    		{
		    		mOpt.inSampleSize = mOpt.inSampleSize + 1;	    		
		    		bitmap = getDecodeFile(mOpt, path);
		    		if(bitmap != null)
		    		{
		    			return bitmap;
		    		}
	    		}
	    	}
    	}
    	
    	return bitmap;
    }
    
    /**
     * Increments the sample size on the passed options before decoding and swallows an
     * out-of-memory error, returning null in that case.
     */
    public Bitmap getDecodeFile(BitmapFactory.Options options, String path)
    {
    	Bitmap bitmap = null;
    	try
    	{
    		options.inSampleSize = options.inSampleSize + 1;
    		bitmap = BitmapFactory.decodeFile(path, options);
    	}
    	catch(OutOfMemoryError e)
    	{
    		
    	}

    	
    	return bitmap;
    }
    
    /**
     * One cache slot. nUsedCount counts how many decode threads have claimed it, and bOpenable
     * becomes false when the latest decode for the slot produced no bitmap.
     */
    class ImageInfo
    {
    	Bitmap bitmap;
    	String imagePath;
    	int nUsedCount;
    	boolean bOpenable;
    	ImageInfo()
    	{
    		bitmap = null;
    		imagePath = null;
    		nUsedCount = 0;
    		bOpenable = false;
    	}
    }
    
    class DecodeImageThread extends Thread
    {
    	private int m_nImageIndex = 0;
    	private int m_nCurrentUsedCount = 0;
    	private String m_strImagePath = null;
    	
    	/**
    	 * Runs on the caller's thread, so the slot is claimed, tagged with the path and cleared
    	 * before the thread starts. That lets isImageBeingDecoded see the path at once and stops a
    	 * second thread from starting for it.
    	 */
    	public DecodeImageThread(String strImagePath,int nImageIndex)
    	{
    		m_nImageIndex = nImageIndex;
    		m_nCurrentUsedCount = ++images[m_nImageIndex].nUsedCount;
    		m_strImagePath = strImagePath;
    		images[m_nImageIndex].imagePath = m_strImagePath;
    		images[m_nImageIndex].bOpenable = true;
    		if(images[m_nImageIndex].bitmap!=null)
    		{
    			images[m_nImageIndex].bitmap.recycle();
				images[m_nImageIndex].bitmap = null;
    		}
    	}
    	@Override
		public void run() {
			super.run();
			if(m_strImagePath != null)
			{
				Bitmap bitmap = getBitmap(m_strImagePath);
				// If another thread has claimed the slot since this one started, its use count is
				// higher, so this result is discarded and its bitmap recycled instead of
				// overwriting the newer entry.
				if(images[m_nImageIndex].nUsedCount > m_nCurrentUsedCount)
				{
					if(bitmap!= null)
					{
						bitmap.recycle();
					}
				}
				else
				{
					// Storing the bitmap and invalidating the view makes the next draw pass find
					// it through getBitmapFromImageArray.
					images[m_nImageIndex].bitmap = bitmap;
					if(bitmap == null)
    				{
    					images[m_nImageIndex].bOpenable = false;
    				}
					if(mwev != null)
						mwev.postInvalidate();
				}
			}
		}
    }
    
    /**
     * True when any slot holds this path, whether its decode is still running, has finished, or
     * has failed.
     */
    public boolean isImageBeingDecoded(String imagepath)
    {
    	boolean bRet = false; 
    	for(int i = 0; i<m_nImageSize; i++)
    	{
        	if(images[i].imagePath != null && images[i].imagePath.equals(imagepath))
    		{
    			bRet = true;
    			break;
    		}
    	}
    	
    	return bRet;
    }
    
    /**
     * Defaults to true; it is false only when a slot with this path has been marked as failed, so
     * unknown paths count as openable.
     */
    public boolean isImageOpenable(String imagepath)
    {
    	boolean bRet = true; 
    	for(int i = 0; i<m_nImageSize; i++)
    	{
    		if(images[i].imagePath != null && images[i].imagePath.equals(imagepath) && !images[i].bOpenable)
    		{
    			bRet = false;
    			break;
    		}    		
    	}
    	
    	return bRet;
    }
    
    /**
     * Returns the bitmap of the first slot matching the path, which is null while that slot's
     * decode is still running or after it failed.
     */
    public Bitmap getBitmapFromImageArray(String imagepath)
    {
    	Bitmap bitmap = null;
    	for(int i = 0; i<m_nImageSize; i++)
    	{
        	if(images[i].imagePath != null && images[i].imagePath.equals(imagepath))
    		{
    			return images[i].bitmap;
    		}
    	}
    	
    	return bitmap;
    }

}
