/*
 * Ellipse or elliptical arc element given by a centre and two radii, optionally rotated about its
 * centre. draw strokes the outline when bit 24 of the line colour is set, then fills it when it is
 * closed, using an image, a gradient clipped to the oval, or a solid colour. When both degrees are
 * 0 the shape is a full ellipse, and setall and draw both mark it closed.
 */
package com.belralin.viewer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;

import java.util.Vector;

public class ElementGraphicEllipse extends ElementPen {

	public int xcenterPoint;
	public int ycenterPoint;
	public int verRadius;
	public int horRadius;
	public int startDegree;
	public int endDegree;
	public float mrotateAngle;
	public boolean mbClosed;

	public ElementGraphicEllipse() {
		objType = 3;
		GraType = 6;
	}

	public void clear() {
	}

	public void draw(Canvas canvas, Paint paint, int[] clipcount,
			Vector clipPaths) {

		RectF mrectF = new RectF(xcenterPoint - horRadius, ycenterPoint
				- verRadius, xcenterPoint + horRadius, ycenterPoint + verRadius);

		boolean bRotate = false;
		if (Math.abs(mrotateAngle) < 0.0001f){
			bRotate = false;
		}else{
			bRotate = true;
		}

		// The save is matched by the restore at the end of draw, so the rotation covers both the
		// outline and the fill.
		if (bRotate) {
			canvas.save();

			float centerX = (mrectF.left + mrectF.right) / 2;
			float centerY = (mrectF.top + mrectF.bottom) / 2;

			canvas.rotate(mrotateAngle, centerX, centerY);
		}

		if (mlineWidth > 0)
			paint.setStrokeWidth(mlineWidth);
		if ((mlineColor & 0x1000000) != 0) {
			paint.setColor(mlineColor | 0xff000000);
			paint.setStyle(Paint.Style.STROKE);

			if (startDegree == 0 && endDegree == 0) {
				canvas.drawOval(mrectF, paint);
				mbClosed = true;
			} else {
				// Android measures arc angles clockwise from 3 o'clock. Example: degrees 0 to 90
				// give start 270 and sweep 90, the upper-right quarter; mbClosed as useCenter
				// draws a wedge to the centre.
				canvas.drawArc(mrectF, 360 - endDegree, endDegree
						- startDegree, mbClosed, paint);
			}

			paint.setStyle(Paint.Style.FILL);
		}

		// Filling requires a positive mfnouse, a positive fill type and a closed shape.
		if ((mfnouse > 0) && (mFillType > 0) && (mbClosed)) {
			paint.setStyle(Paint.Style.FILL);

			if (mFillType > 4) {
				// Clipping to the oval inside save/restore keeps the image or gradient within the
				// ellipse without leaving the clip on the canvas.
				canvas.save();
				Path path = new Path();
				path.addOval(mrectF, Path.Direction.CW);
				canvas.clipPath(path, Region.Op.INTERSECT);

				imageFill(canvas, paint, mrectF);
				canvas.restore();
			} else if (mFillType > 1) {
				canvas.save();
				Path path = new Path();
				path.addOval(mrectF, Path.Direction.CW);
				canvas.clipPath(path, Region.Op.INTERSECT);

				// Type 3 uses a corner gradient, type 4 a radial one, and type 2 a linear one.
				switch (mFillType) {
				case 3:
					conerGradFill(canvas, paint, mrectF);
					break;
				case 4:
					radialGradFill(canvas, paint, mrectF);
					break;
				default:
					lineGradFill(canvas, paint, mrectF);
					break;
				}
				canvas.restore();
			} else {
				paint.setColor(mforecolor);

				if (startDegree == 0 && endDegree == 0) {
					canvas.drawOval(mrectF, paint);
					mbClosed = true;
				} else {
					canvas.drawArc(mrectF, 360 - endDegree, endDegree
							- startDegree, mbClosed, paint);
				}
			}
		}

		if (bRotate) {
			canvas.restore();
		}
	}

	public int getRelativeOffsetV(int offsetV) {
		// Compares the bottom of the bounding box with offsetV. Example: centre y 100 and vertical
		// radius 20 give 120, so an offset of 110 returns 2.
		return (ycenterPoint + verRadius) > offsetV ? 2 : 3;
	}

	public void setall(int xc, int yc, int vert, int hori, int degreeL,
			int degree2, int pen, int width, int fill, float rotateAngle,
			int bClose) {
		xcenterPoint = xc;
		ycenterPoint = yc;
		verRadius = vert;
		horRadius = hori;
		startDegree = degreeL;
		endDegree = degree2;

		super.setall(pen, width, fill);

		mrotateAngle = rotateAngle;

		// A full ellipse counts as closed even when bClose is 0.
		mbClosed = bClose != 0;
		if (!mbClosed && startDegree == 0 && endDegree == 0)
			mbClosed = true;
	}
}
