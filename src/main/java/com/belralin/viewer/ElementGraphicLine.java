/*
 * Straight line element that keeps its own colour, width and rotation instead of inheriting a pen.
 * It draws only when bit 24 of the colour is set, and a non-zero angle rotates it about its
 * midpoint.
 */
package com.belralin.viewer;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Vector;

public class ElementGraphicLine extends HVElement {
	public int mxbgnLoc = 0;
	public int mybgnLoc = 0;
	public int mxendLoc = 0;
	public int myendLoc = 0;
	public int mlineColor = 0;
	public int mPenStyle = 0;
	public int mlineWidth = 0;
	public float mrotateAngle = 0.0f;

	public ElementGraphicLine() {
		objType = 3;
		GraType = 1;
	}

	public void clear() {

	}

	public void draw(Canvas canvas, Paint paint, int[] clipcount,
			Vector clipPaths) {
		boolean bRotate = false;
		if (Math.abs(mrotateAngle) < 0.0001f){
			bRotate = false;
		}else{
			bRotate = true;
		}

		// A width of 0 leaves the paint's current stroke width in place.
		if (mlineWidth > 0)
			paint.setStrokeWidth(mlineWidth);
		if ((mlineColor & 0x1000000) != 0) {
			paint.setColor(mlineColor | 0xff000000);

			if (bRotate) {
				canvas.save();

				// The sum is halved in integer arithmetic before widening, so (3 + 6) / 2 gives 4,
				// not 4.5.
				float centerX = (mxbgnLoc + mxendLoc)/2;
				float centerY = (mybgnLoc + myendLoc)/2;

				canvas.rotate(mrotateAngle, centerX, centerY);
			}

			canvas.drawLine(mxbgnLoc, mybgnLoc, mxendLoc, myendLoc, paint);

			if (bRotate) {
				canvas.restore();
			}
		}
	}

	public int getRelativeOffsetV(int offsetV) {
		// The lower endpoint, the one with the larger y, decides the result: 2 when it lies past
		// offsetV, otherwise 3.
		int y = Math.max(mybgnLoc, myendLoc);
		if (y > offsetV) {
			return 2;
		}
		return 3;
	}

	public void setall(int xb, int yb, int xe, int ye, int color, int style,
			int width, float angle) {
		mxbgnLoc = xb;
		mybgnLoc = yb;
		mxendLoc = xe;
		myendLoc = ye;
		mlineColor = color;
		mPenStyle = style;
		mlineWidth = width;
		// Any width above 1 is clamped to 1.
		if (mlineWidth > 1)
			mlineWidth = 1;
		mrotateAngle = angle;
	}
}
