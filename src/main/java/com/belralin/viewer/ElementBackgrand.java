/*
 * Fills the whole canvas as a page background with the fill settings inherited from
 * ElementOfficeFill: an image above type 4, a gradient for types 2 to 4, otherwise a solid colour.
 */
package com.belralin.viewer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

public class ElementBackgrand extends ElementOfficeFill {
	public int mpageWidth = 0;
	public int mpageHeight = 0;
	public Rect mscope = null;

	public void draw(Canvas canvas, Paint paint) {
		// Nothing is drawn when mfnouse is not positive or the fill type is 0.
		if (mfnouse <= 0 || mFillType == 0)
			return;
		Rect rect = new Rect(0, 0, canvas.getWidth(), canvas.getHeight());
		RectF newRect = new RectF(rect);
		if (mFillType > 4) {
			imageFill(canvas, paint, newRect);
		} else if (mFillType > 1) {
			switch (mFillType) {
			case 3:
				conerGradFill(canvas, paint, newRect);
				break;
			case 4:
				shapeGradFill(canvas, paint, newRect);
				break;
			default:
				lineGradFill(canvas, paint, newRect);
				break;
			}
		} else {
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(mforecolor);
			canvas.drawRect(rect, paint);
		}
	}

	public void setall(int pageW, int pageH, int x, int y, int w, int h) {
		mpageWidth = pageW;
		mpageHeight = pageH;
		// Rect takes left, top, right and bottom, so w and h are stored as the right and bottom
		// edges.
		mscope = new Rect(x, y, w, h);
	}
}
