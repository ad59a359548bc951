/*
 * Holds a shape's bounding rectangle, adjustment flag and values, and its outline as a list of
 * points and a list of segment codes, with indexed getters that unwrap the boxed entries. clone
 * copies the rectangle, points and segments into new objects so the copy can be changed on its
 * own.
 */
package com.belralin.powerpoint;

import android.graphics.PointF;
import android.graphics.Rect;

import java.util.Vector;

/**
 * to get a shape's some parameters 
 *            eg:position .geometry
 * 
 **/
public class  PPTShapeProp implements Cloneable {
		/**图形坐标*/
		public Rect shapeRect;
		/***几何调整系数标志*/
		public int geoAdjustFlag;
		/***几何调整系数*/
		public float[] geoAdjust;
		/**图形几何轮廓中的点*/
		public Vector<PointF> geoPoint;//geoPoint-> PointF
		/**图形几何轮廓*/
		public Vector<Integer> geoSegment;//geoSegment-> Integer
		public PPTShapeProp()  
		{
			shapeRect=null;
			geoAdjustFlag=0;
			geoPoint=new Vector();
			geoSegment=new Vector();
			
		}
		@Override
		public Object clone() throws CloneNotSupportedException {
			// super.clone copies field references, so geoAdjust stays one array shared by the
			// original and the copy.
			PPTShapeProp o = (PPTShapeProp)super.clone();
			if(shapeRect!=null)
				o.shapeRect=new Rect(this.shapeRect);
			if(geoPoint!=null)
			{
				o.geoPoint=new Vector();
				for(int i=0;i<geoPoint.size();i++)
				{
					// Each point is rebuilt from its x and y, so later changes to an original
					// PointF do not reach the copy.
					PointF pt=new PointF(((PointF)geoPoint.get(i)).x,((PointF)geoPoint.get(i)).y);
					o.geoPoint.add(pt);
				}
			}
			if(geoSegment!=null)
			{
				o.geoSegment=new Vector();
				for(int i=0;i<geoSegment.size();i++)
				{
					Integer intg = new Integer(((Integer)geoSegment.get(i)).intValue());
					o.geoSegment.add(intg);
				}
			}
			return o;
		}
		public Rect getshapeRect()
	{
		return this.shapeRect;
	}
	public int getgeoAdjustFlag()
	{
		return this.geoAdjustFlag;
	}
	public Vector getgeoPoint()
	{
		return this.geoPoint;
	}
	public Vector getgeoSegment()
	{
		return this.geoSegment;
	}
	public int getgeoSegmentInt(int id)
	{
		return ((Integer)(this.geoSegment.get(id))).intValue();
	}
	public float getgeoPointX(int id)
	{
		return ((PointF)(this.geoPoint.get(id))).x;
	}
	public float getgeoPointY(int id)
	{
		return ((PointF)(this.geoPoint.get(id))).y;
	}
	public float[] getgeoAdjust()
	{
		return this.geoAdjust;
	}
	/**
	 * Returns 0 when geoPoint is null instead of throwing; getgeoSegmentSize does the same for
	 * segments.
	 */
	public int getgeoPointSize()
	{
		int sz=0;
		if(this.geoPoint!=null)
			sz=this.geoPoint.size();
		return sz;
	}
	public int getgeoSegmentSize()
	{
		int sz=0;
		if(this.geoSegment!=null)
			sz=this.geoSegment.size();
		return sz;
	}

}
