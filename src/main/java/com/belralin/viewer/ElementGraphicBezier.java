/*
 * Stroked cubic Bezier element: addobject appends points, and draw reads them in groups of four
 * (start, two controls, end), each group beginning a new subpath. When the angle is non-zero, the
 * canvas is rotated about the centre of the path's bounds and restored after drawing.
 */
package com.belralin.viewer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class ElementGraphicBezier extends ElementPen {
	/**
	 * draw reads points.size() rather than this count.
	 */
	public int pointCnt;
	public List points; // POINT
	public float mrotateAngle;

	public ElementGraphicBezier() {
		objType = 3;
		GraType = 5;
		points = new ArrayList();
	}

	public void addobject(ElementPoint newPoint) {
		points.add(newPoint);
	}

	public void clear() {
		pointCnt = 0;
		points.clear();
	}

	public void draw(Canvas canvas, Paint paint, int[] clipcount,
			Vector clipPaths) {
		Path b_path = new Path();
		// Fewer than four points cannot form a segment, and 1 to 3 points left over after the last
		// full group are skipped by the loop.
		if (points.size() < 4) {
			return;
		}

		boolean bRotate = false;
		// Angles within 0.0001 of zero skip the save, rotate and restore.
		if (Math.abs(mrotateAngle) < 0.0001f){
			bRotate = false;
		}else{
			bRotate = true;
		}
		

		if (mlineWidth > 0)
			paint.setStrokeWidth(mlineWidth);

		// Bit 24 of the line colour acts as a visibility flag; when it is set, the alpha is forced
		// opaque. Example: 0x1FF0000 becomes 0xFFFF0000, opaque red.
		if ((mlineColor & 0x1000000) != 0) {
			paint.setColor(mlineColor | 0xff000000);
			paint.setStyle(Paint.Style.STROKE);
			for (int i = 0; i + 4 <= points.size(); i += 4) {
				b_path.moveTo(((ElementPoint) (points.get(i))).x,
						((ElementPoint) (points.get(i))).y);
				b_path.cubicTo(((ElementPoint) (points.get(i + 1))).x,
						((ElementPoint) (points.get(i + 1))).y,
						((ElementPoint) (points.get(i + 2))).x,
						((ElementPoint) (points.get(i + 2))).y,

						((ElementPoint) (points.get(i + 3))).x,
						((ElementPoint) (points.get(i + 3))).y);
			}
		} else {
			return;
		}

		if (bRotate) {
			RectF mrectF = new RectF();
			canvas.save();
			b_path.computeBounds(mrectF, true);
			float centerY = (mrectF.top + mrectF.bottom) / 2;
			float centerX = (mrectF.left + mrectF.right) / 2;
			canvas.rotate(mrotateAngle, centerX, centerY);
		}

		canvas.drawPath(b_path, paint);
		// Leaves the shared paint in fill style for whatever draws next.
		paint.setStyle(Paint.Style.FILL);
		if (bRotate) {
			canvas.restore();
		}
	}

	public int getRelativeOffsetV(int offsetV) {
		// Returns 2 if any point's y exceeds offsetV, otherwise 3, including for an empty list.
		if (points != null) {
			int count = points.size();
			for (int i = 0; i < count; i++) {
				if (((ElementPoint) points.get(i)).y > offsetV)
					return 2;
			}
		}
		return 3;
	}

	public void setall(int _pointCnt, int pen, int fill, int width,
			float rotateAngle) {
		pointCnt = _pointCnt;
		super.setall(pen, fill, width);
		mrotateAngle = rotateAngle;
	}
}
