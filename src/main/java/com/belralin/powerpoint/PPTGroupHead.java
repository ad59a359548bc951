/*
 * A group header object of type 1. Besides the base object's geometry, it stores a flag, a shape
 * id and a separate position rect. setGroupHeadInfo fills the geometry and the flag, and
 * setGroupPosInfo fills the id and the rect. Its draw method is empty.
 */
package com.belralin.powerpoint;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class PPTGroupHead extends PPTObject implements Cloneable{

	/**
	 * members
	 */
	private byte mflag;//!< 0, none;1, normal;
	private int mshapeID;//!< shape ID
	private Rect mshapePos;
	
	public PPTGroupHead()
	{
		super();
		type=1;
		mshapeID=0;
		mflag=0;
		mshapePos=new Rect();
	}

	public Object clone() throws CloneNotSupportedException {
		PPTGroupHead vt=null;
		vt=(PPTGroupHead)super.clone();
		return vt;	
	}

	void draw(Canvas canvas,Paint linePaint) {
	}

	public byte getmflag(){
		return mflag;
	}
	public int getmshapeID(){
		return mshapeID;
	}
	public Rect getmshapePos(){
		return mshapePos;
	}
	/**
	 * Edges are converted to a size: posx 10 and posr 50 give mwidth 40, and posy 5 and posb 25
	 * give mhigh 20.
	 */
	public void setGroupHeadInfo(int posx,int posy,int posr,int posb,byte flag){
		mposx=posx;
		mposy=posy;
		mwidth=posr-posx;
		mhigh=posb-posy;
		mflag=flag;
		this.shapeRect.set(mposx, mposy, mwidth, mhigh);
	}
	/**
	 * Unlike setGroupHeadInfo, the four values are stored as edges without conversion.
	 */
	public void setGroupPosInfo(int posx,int posy,int posr,int posb,int shapeID){
		mshapeID=shapeID;
		mshapePos.set(posx, posy, posr, posb);
	}
	
	
}
