/*
 * Abstract base for drawable page elements. It holds an object type code and the source file
 * format, and defines the code tables for path operations, graphics commands and object markers.
 * It also gives default no-op answers for selection and image queries. Subclasses must implement
 * draw, getRelativeOffsetV and clear; every other method returns false, null or nothing unless
 * overridden, so an element without selection support never reports a hit.
 */
package com.belralin.viewer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.Vector;

public abstract class HVElement {
	
	public int objType;  //对象类型
	public int GraType;  //file type: pdf doc ppt xls

	/**
	 * Codes for how an element lies vertically relative to a coordinate; 0 means the relation is
	 * ignored.
	 */
	public final static int VERTICAL_COORD_DONTCARE = 0x00;
	public final static int VERTICAL_COORD_CONTAIN = 0x01;
	public final static int VERTICAL_COORD_BELOW = 0x02;
	public final static int VERTICAL_COORD_ABOVE = 0x03;
	
	//Opt type 操作类型
	public final static int OPT_LINE = 0;
	public final static int OPT_CONIC = 1; /* second order Bezier arc */
	public final static int OPT_CUBIC = 2; /* third order Bezier arc  */
	public final static int OPT_CLOSE = 3;
	public final static int OPT_MOVE = 4;
	public final static int OPT_RECT = 5;
	
	/**
	 * The HYF_ codes from here to HYF_RESTOREGRAPHICSSTATE form one numbering for graphics
	 * commands. The object-marker group below reuses several of the same values, so HYF_LINE and
	 * HYF_BACKGRAND are both 1, and a code has meaning only within the group it is read from.
	 */
	public final static int HYF_UNKNOWOPT = 0X00;	
	public final static int HYF_LINE = 0X01;
	public final static int HYF_RECT = 0X02;	
	public final static int HYF_POLYGON = 0X03;
	public final static int HYF_POLYLINE = 0X04;
	public final static int HYF_BEZIER = 0X05;		
	public final static int HYF_ELLIPSE = 0X06;
	public final static int HYF_CLIP = 0X07;
	public final static int HYF_EMFWMF_ORG_POINT= 0X08; //emf wmf 新增加的一个信号信息，以便得到相对原点的偏移
	public final static int HYF_CLOSEPATH = 0X09;	//闭合路径
	public final static int HYF_GRAPHICGROUP_BEGIN = 0X0A;
	public final static int HYF_GRAPHICGROUP_END = 0X0B;
	public final static int HYF_STROKES = 0X0B;
	public final static int HYF_CLOSE_STRK = 0X0C;
	public final static int HYF_EOCLIP = 0X0D;
	public final static int HYF_FILL = 0X0E;
	public final static int HYF_EOFILL = 0X0F;
	public final static int HYF_FILL_STRK = 0X10;
	public final static int HYF_EOFILL_STRK = 0X12;
	public final static int HYF_CLOSE_FILL_STRK = 0X11;
	public final static int HYF_CLOSE_EOFILL_STRK = 0X13;	
	
	public final static int HYF_SHFILL = 0x14;		//linear randial gradient	
	public final static int HYF_SAVEGRAPHICSSTATE = 0x15;
	public final static int HYF_RESTOREGRAPHICSSTATE = 0x16;
	
	/**
	 * Marker codes for object boundaries, backgrounds, text, headers, footers and embedded
	 * metafile images in element data.
	 */
	public final static int HYF_OBJECT_BEGIN = 0;
	public final static int HYF_OBJECT_END = 0x10;
	public final static int HYF_BACKGRAND = 1;
	public final static int HYF_GRAPHIC = 3;
	public final static int HYF_GRAPHICPATH = 0x04;	
	public final static int HYF_IMAGE = 0x05;
	public final static int HYF_TEXT = 0x02; /*in upper and lower part, it has same meaning*/
	
	public final static int HYF_NEWPATH = 0x0A;
	public final static int HYF_MOVE = 0x08;	
	public final static int HYF_IMAGE_WMFEMF_BEGIN = 0x06;
	public final static int HYF_IMAGE_WMFEMF_END = 0x09;
	public final static int HYF_HEADER_BEGIN = 0x0C;
	public final static int HYF_HEADER_END = 0x0D;

	public final static int HYF_FOOTER_BEGIN = 0x0E;		
	public final static int HYF_FOOTER_END = 0x0F;	
	
	public final static int HYF_IMAGE_SIZE = 0x07;

	public abstract void draw(Canvas canvas, Paint mPaint, int[] data, Vector vHeader );

	//for pdf selection
	public boolean calculateSelection(RectF hdrect, boolean hdxorient, boolean hdyorient,
		Paint mPaint, float density)
	{
		return false;
	}	
	public boolean isHitSelection(PointF pt)
	{
		return false;
	}
	
	public void resetSelection()
	{
		return ;
	}

    public String getSelectedString()
    {
		return null;
	}
	
	public abstract int getRelativeOffsetV(int index);

	public String getSelectedImagePath()
	{
		return null;
	}

	public boolean isHitImage(PointF pt)
	{
		return false;
	}

	public void getMaxRect(RectF rect)
	{
		return ;
	}
		
	/**
	 * Writes a 0 by 0 size into data[0] and data[1], so data must hold at least two entries or the
	 * call throws.
	 */
	public void getSelectImageSize(int[] data)
	{
		data[0] = 0;
		data[1] = 0;
		return ;
	}

	public abstract void clear();

	public boolean isLineSelected(RectF rect, Paint p, float density)
	{
		return false;
	}	
	public String getTitleString()
	{
		return null;
	}	
	public RectF getSelectionRect()
	{
		return null;
	}
}
