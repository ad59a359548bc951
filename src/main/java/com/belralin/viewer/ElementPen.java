/*
 * Abstract fill element that adds a line colour, pen style and line width, set together through
 * setall; subclasses must supply draw.
 */
package com.belralin.viewer;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Vector;

public abstract class ElementPen extends ElementOfficeFill {

	public int mlineColor;
	public int mPenStyle;
	public int mlineWidth;
	
	@Override
	public abstract void draw(Canvas pCanvas, Paint paint,int[] Offy,Vector vHWord);
	
	public void setall(int lineColor,int penStyle,int lineWidth)
    {
	    mlineColor = lineColor;
	    mPenStyle = penStyle;
	    mlineWidth = lineWidth;
    }
}
