/*
 * A group shape of type 5 that keeps its children in one Vector. The JNIAdd methods add
 * autoshapes, nested groups, headers, images and text boxes to it. draw walks the vector from
 * first to last, and clone copies it child by child. Because of this, a child's position in objs
 * is its paint order.
 */
package com.belralin.powerpoint;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Vector;

public class PPTGroupShape extends PPTObject implements Cloneable{


	/**
	 *	Per-Shape 的容器 
	 */
	public Vector objs = null;   // Store Shape ( PPTObject ) 
	/**
	 * members
	 */
	private byte mshapeFlip; //!< 是否翻转
		
	public PPTGroupShape(){
		super();
		type=5;
		mshapeFlip=0;
		objs = new Vector();
	}

	public void JNIAddGraph(PPTAutoShape pobj){
		if (pobj==null) 	return ;
		int type=((PPTObject)pobj).getObjType();
		// An autoshape of object type 2 goes to index 0, so it paints beneath every child present
		// at that point. Other types are appended, and null input is ignored.
		if (type==2) 
			objs.insertElementAt(pobj,0);
		else
			objs.add(pobj);
	}


	public void JNIAddGroupObj(PPTGroupShape pobj){
		if (pobj==null) 	return ;
		objs.add(pobj);
	}

	public void JNIAddHeadObj(PPTGroupHead pobj){
		if (pobj==null) 	return ;
		objs.add(pobj);
	}


	public void JNIAddImageObj(PPTImage pobj){
		if (pobj==null) {
			return ;	
		}
		objs.add(pobj);
	}

	/**添加文本框到组合图形
	 * @param pobj
	 */
	public void JNIAddTextBoxObj(TextBox pobj){
		if (pobj==null) 	return ;
		objs.add(pobj);
	}

	public Object clone() throws CloneNotSupportedException {
		PPTGroupShape sp = null;
		sp=(PPTGroupShape)super.clone();
		// A fresh Vector receives a clone of each child, so the copy never holds this group's
		// child objects. A child whose clone returns null is dropped.
		if (objs!=null) {
			sp.objs=new Vector();
			for (int i = 0; i < objs.size(); i++) {
				PPTObject obj=(PPTObject)objs.get(i);
				obj =(PPTObject)obj.clone();
				if (obj!=null) sp.objs.add(obj);
			}
		}
		return sp;
	}

	void draw(Canvas canvas,Paint linePaint) {
		// shapeRect takes right and bottom edges derived from the size: mposx 10 with mwidth 40
		// gives a right edge of 50. tmpshapeRect is built the same way from the s-prefixed fields.
		shapeRect.set(mposx, mposy, mposx+mwidth, mposy+mhigh);
		tmpshapeRect.set(sposx, sposy, sposx+swidth, sposy+shigh);
		canvas.save();
		// The selection boxes are drawn before the children, so the children paint over them. The
		// last argument is 1 for shapeRect and 0 for tmpshapeRect.
		if (isSelect){
			drawSelectBox(canvas,shapeRect,1);
			drawSelectBox(canvas,tmpshapeRect,0);
		}
		for (int i=0;i<objs.size();i++){
			PPTObject obj=(PPTObject)objs.get(i);
			// isDeleted does not change during the loop, so a deleted group draws none of its
			// children but still draws its selection boxes when selected.
			if (!isDeleted)	obj.draw(canvas,linePaint);
		}
		canvas.restore();
		
	}

	//! \param [out]mshapeFlip 
	public byte getmshapeFlip(){
		return mshapeFlip;
	}


	//! \param [out]objs 
	public Vector getobjs(){
		return objs;
	}

	public void setGroupShapeInfo(int posx,int posy,int posr,int posb,byte shapeFlip){
		mposx=posx;
		mposy=posy;
		mwidth=posr-posx;
		mhigh=posb-posy;
		mshapeFlip=shapeFlip;
		this.shapeRect.set(mposx, mposy, mwidth, mhigh);
	}

	/**
	 * The group is hit-tested through checkSelected with the same coordinates; its children are
	 * not tested one by one.
	 */
	public boolean setSingleTapSelect(int x,int y){
		return checkSelected(x,y);
	}
}
