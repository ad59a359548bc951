package com.belralin.powerpoint;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public class PPTAutoShape extends PPTFill implements Cloneable {
	private TextBox mTextBox = null;
	private LineInfo mlineInfo = null;

	private Path drawquadArrow(int x1, int y1, int x2, int y2) {
		Path path = new Path();
		if (mwidth > mhigh) {
			mwidth -= 70;
			mhigh = mwidth + 70;
		}
		if (x1 > x2)
			;
		else {
			int _v = x1;
			x1 = x2;
			x2 = _v;
		}
		if (y1 > y2)
			;
		else {
			int _v = y1;
			y1 = y2;
			y2 = _v;
		}

		float width = Math.abs(x1 - x2);
		float high = Math.abs(y1 - y2);
		if (width >= high) {
			path.moveTo(x2 + width / 2, y2);
			path.lineTo(x2 + width / 2 + high / 5, y2 + high / 5);
			path.lineTo(x2 + width / 2 + high / 8, y2 + high / 5);
			path.lineTo(x2 + width / 2 + high / 8, y2 + high / 2 - high / 8);
			path.lineTo(x1 - high / 5, y2 + high / 2 - high / 8);
			path.lineTo(x1 - high / 5, y2 + high / 2 - high / 5);
			path.lineTo(x1, y2 + high / 2);
			path.lineTo(x1 - high / 5, y2 + high / 2 + high / 5);
			path.lineTo(x1 - high / 5, y2 + high / 2 + high / 8);
			path.lineTo(x2 + width / 2 + high / 8, y2 + high / 2 + high / 8);
			path.lineTo(x2 + width / 2 + high / 8, y1 - high / 5);
			path.lineTo(x2 + width / 2 + high / 5, y1 - high / 5);
			path.lineTo(x2 + width / 2, y1);
			path.lineTo(x2 + width / 2 - high / 5, y1 - high / 5);
			path.lineTo(x2 + width / 2 - high / 8, y1 - high / 5);
			path.lineTo(x2 + width / 2 - high / 8, y2 + high / 2 + high / 8);
			path.lineTo(x2 + high / 5, y2 + high / 2 + high / 8);
			path.lineTo(x2 + high / 5, y2 + high / 2 + high / 5);
			path.lineTo(x2, y2 + high / 2);
			path.lineTo(x2 + high / 5, y2 + high / 2 - high / 5);
			path.lineTo(x2 + high / 5, y2 + high / 2 - high / 8);
			path.lineTo(x2 + width / 2 - high / 8, y2 + high / 2 - high / 8);
			path.lineTo(x2 + width / 2 - high / 8, y2 + high / 5);
			path.lineTo(x2 + width / 2 - high / 5, y2 + high / 5);
		} else {
			path.moveTo(x2 + width / 2, y2);
			path.lineTo(x2 + width / 2 + width / 5, y2 + width / 5);
			path.lineTo(x2 + width / 2 + width / 8, y2 + width / 5);
			path.lineTo(x2 + width / 2 + width / 8, y2 + high / 2 - width / 8);
			path.lineTo(x1 - width / 5, y2 + high / 2 - width / 8);
			path.lineTo(x1 - width / 5, y2 + high / 2 - width / 5);
			path.lineTo(x1, y2 + high / 2);
			path.lineTo(x1 - width / 5, y2 + high / 2 + width / 5);
			path.lineTo(x1 - width / 5, y2 + high / 2 + width / 8);
			path.lineTo(x2 + width / 2 + width / 8, y2 + high / 2 + width / 8);
			path.lineTo(x2 + width / 2 + width / 8, y1 - width / 5);
			path.lineTo(x2 + width / 2 + width / 5, y1 - width / 5);
			path.lineTo(x2 + width / 2, y1);
			path.lineTo(x2 + width / 2 - width / 5, y1 - width / 5);
			path.lineTo(x2 + width / 2 - width / 8, y1 - width / 5);
			path.lineTo(x2 + width / 2 - width / 8, y2 + high / 2 + width / 8);
			path.lineTo(x2 + width / 5, y2 + high / 2 + width / 8);
			path.lineTo(x2 + width / 5, y2 + high / 2 + width / 5);
			path.lineTo(x2, y2 + high / 2);
			path.lineTo(x2 + width / 5, y2 + high / 2 - width / 5);
			path.lineTo(x2 + width / 5, y2 + high / 2 - width / 8);
			path.lineTo(x2 + width / 2 - width / 8, y2 + high / 2 - width / 8);
			path.lineTo(x2 + width / 2 - width / 8, y2 + width / 5);
			path.lineTo(x2 + width / 2 - width / 5, y2 + width / 5);
		}

		path.close();
		return path;
	}

	private Path drawquadArrowCallout(int x1, int y1, int x2, int y2) {
		Path path = new Path();

		float width = Math.abs(x2 - x1);
		float high = Math.abs(y2 - y1);
		if (x1 > x2)
			;
		else {
			int _v = x1;
			x1 = x2;
			x2 = _v;
		}
		if (y1 > y2)
			;
		else {
			int _v = y1;
			y1 = y2;
			y2 = _v;
		}
		if (width >= high) {
			path.moveTo(x2 + width / 2, y2);
			path.lineTo(x1 - width / 2 + high / 6, y2 + high / 6);
			path.lineTo(x1 - width / 2 + high / 12, y2 + high / 6);
			path.lineTo(x1 - width / 2 + high / 12, y2 + high / 4);
			path.lineTo(x1 - width / 4, y2 + high / 4);
			path.lineTo(x1 - width / 4, y2 + high / 2 - high / 12);
			path.lineTo(x1 - high / 6, y2 + high / 2 - high / 12);
			path.lineTo(x1 - high / 6, y2 + high / 2 - high / 6);
			path.lineTo(x1, y2 + high / 2);
			path.lineTo(x1 - high / 6, y1 - high / 2 + high / 6);
			path.lineTo(x1 - high / 6, y1 - high / 2 + high / 12);
			path.lineTo(x1 - width / 4, y1 - high / 2 + high / 12);
			path.lineTo(x1 - width / 4, y1 - high / 4);
			path.lineTo(x1 - width / 2 + high / 12, y1 - high / 4);
			path.lineTo(x1 - width / 2 + high / 12, y1 - high / 6);
			path.lineTo(x1 - width / 2 + high / 6, y1 - high / 6);
			path.lineTo(x2 + width / 2, y1);
			path.lineTo(x2 + width / 2 - high / 6, y1 - high / 6);
			path.lineTo(x2 + width / 2 - high / 12, y1 - high / 6);
			path.lineTo(x2 + width / 2 - high / 12, y1 - high / 4);
			path.lineTo(x2 + width / 4, y1 - high / 4);
			path.lineTo(x2 + width / 4, y1 - high / 2 + high / 12);
			path.lineTo(x2 + high / 6, y1 - high / 2 + high / 12);
			path.lineTo(x2 + high / 6, y1 - high / 2 + high / 6);
			path.lineTo(x2, y2 + high / 2);
			path.lineTo(x2 + high / 6, y2 + high / 2 - high / 6);
			path.lineTo(x2 + high / 6, y2 + high / 2 - high / 12);
			path.lineTo(x2 + width / 4, y2 + high / 2 - high / 12);
			path.lineTo(x2 + width / 4, y2 + high / 4);
			path.lineTo(x2 + width / 2 - high / 12, y2 + high / 4);
			path.lineTo(x2 + width / 2 - high / 12, y2 + high / 6);
			path.lineTo(x2 + width / 2 - high / 6, y2 + high / 6);
		} else {
			path.moveTo(x2 + width / 2, y2);
			path.lineTo(x1 - width / 2 + width / 6, y2 + width / 6);
			path.lineTo(x1 - width / 2 + width / 12, y2 + width / 6);
			path.lineTo(x1 - width / 2 + width / 12, y2 + high / 4);
			path.lineTo(x1 - width / 4, y2 + high / 4);
			path.lineTo(x1 - width / 4, y2 + high / 2 - width / 12);
			path.lineTo(x1 - width / 6, y2 + high / 2 - width / 12);
			path.lineTo(x1 - width / 6, y2 + high / 2 - width / 6);
			path.lineTo(x1, y2 + high / 2);
			path.lineTo(x1 - width / 6, y1 - high / 2 + width / 6);
			path.lineTo(x1 - width / 6, y1 - high / 2 + width / 12);
			path.lineTo(x1 - width / 4, y1 - high / 2 + width / 12);
			path.lineTo(x1 - width / 4, y1 - high / 4);
			path.lineTo(x1 - width / 2 + width / 12, y1 - high / 4);
			path.lineTo(x1 - width / 2 + width / 12, y1 - width / 6);
			path.lineTo(x1 - width / 2 + width / 6, y1 - width / 6);
			path.lineTo(x2 + width / 2, y1);
			path.lineTo(x2 + width / 2 - width / 6, y1 - width / 6);
			path.lineTo(x2 + width / 2 - width / 12, y1 - width / 6);
			path.lineTo(x2 + width / 2 - width / 12, y1 - high / 4);
			path.lineTo(x2 + width / 4, y1 - high / 4);
			path.lineTo(x2 + width / 4, y1 - high / 2 + width / 12);
			path.lineTo(x2 + width / 6, y1 - high / 2 + width / 12);
			path.lineTo(x2 + width / 6, y1 - high / 2 + width / 6);
			path.lineTo(x2, y2 + high / 2);
			path.lineTo(x2 + width / 6, y2 + high / 2 - width / 6);
			path.lineTo(x2 + width / 6, y2 + high / 2 - width / 12);
			path.lineTo(x2 + width / 4, y2 + high / 2 - width / 12);
			path.lineTo(x2 + width / 4, y2 + high / 4);
			path.lineTo(x2 + width / 2 - width / 12, y2 + high / 4);
			path.lineTo(x2 + width / 2 - width / 12, y2 + width / 6);
			path.lineTo(x2 + width / 2 - width / 6, y2 + width / 6);
		}

		path.close();
		return path;
	}

	private Path drawrightArrowCallout(int x1, int y1, int x2, int y2) {
		Path path = new Path();

		float width = Math.abs(x2 - x1);
		float high = Math.abs(y2 - y1);
		if (y1 > y2)
			;
		else {
			int _v = y1;
			y1 = y2;
			y2 = _v;
		}
		if (x1 > x2) {
			if (width >= high) {
				path.moveTo(x1, y2);
				path.lineTo(x2 + width / 2 - width / 8, y2);
				path.lineTo(x2 + width / 2 - width / 8, y2 + high / 2 - high
						/ 8);
				path.lineTo(x2 + high / 4, y2 + high / 2 - high / 8);
				path.lineTo(x2 + high / 4, y2 + high / 2 - high / 4);
				path.lineTo(x2, y2 + high / 2);
				path.lineTo(x2 + high / 4, y1 - high / 2 + high / 4);
				path.lineTo(x2 + high / 4, y1 - high / 2 + high / 8);
				path.lineTo(x2 + width / 2 - width / 8,
						y1 - high / 2 + high / 8);
				path.lineTo(x2 + width / 2 - width / 8, y1);
				path.lineTo(x1, y1);
			} else {
				path.moveTo(x1, y2);
				path.lineTo(x2 + width / 2 - width / 8, y2);
				path.lineTo(x2 + width / 2 - width / 8, y2 + high / 2 - width
						/ 8);
				path.lineTo(x2 + width / 4, y2 + high / 2 - width / 8);
				path.lineTo(x2 + width / 4, y2 + high / 2 - width / 4);
				path.lineTo(x2, y2 + high / 2);
				path.lineTo(x2 + width / 4, y1 - high / 2 + width / 4);
				path.lineTo(x2 + width / 4, y1 - high / 2 + width / 8);
				path.lineTo(x2 + width / 2 - width / 8,
						y1 - high / 2 + width / 8);
				path.lineTo(x2 + width / 2 - width / 8, y1);
				path.lineTo(x1, y1);
			}

		} else {
			if (width >= high) {
				path.moveTo(x1, y2);
				path.lineTo(x2 - width / 2 + width / 8, y2);
				path.lineTo(x2 - width / 2 + width / 8, y2 + high / 2 - high
						/ 8);
				path.lineTo(x2 - high / 4, y2 + high / 2 - high / 8);
				path.lineTo(x2 - high / 4, y2 + high / 2 - high / 4);
				path.lineTo(x2, y2 + high / 2);
				path.lineTo(x2 - high / 4, y1 - high / 2 + high / 4);
				path.lineTo(x2 - high / 4, y1 - high / 2 + high / 8);
				path.lineTo(x2 - width / 2 + width / 8,
						y1 - high / 2 + high / 8);
				path.lineTo(x2 - width / 2 + width / 8, y1);
				path.lineTo(x1, y1);
			} else {
				path.moveTo(x1, y2);
				path.lineTo(x2 - width / 2 + width / 8, y2);
				path.lineTo(x2 - width / 2 + width / 8, y2 + high / 2 - width
						/ 8);
				path.lineTo(x2 - width / 4, y2 + high / 2 - width / 8);
				path.lineTo(x2 - width / 4, y2 + high / 2 - width / 4);
				path.lineTo(x2, y2 + high / 2);
				path.lineTo(x2 - width / 4, y1 - high / 2 + width / 4);
				path.lineTo(x2 - width / 4, y1 - high / 2 + width / 8);
				path.lineTo(x2 - width / 2 + width / 8,
						y1 - high / 2 + width / 8);
				path.lineTo(x2 - width / 2 + width / 8, y1);
				path.lineTo(x1, y1);
			}

		}

		path.close();
		return path;
	}

	private Path drawrightBracket(int x1, int y1, int x2, int y2) {

		Path path = new Path();
		float width = Math.abs(x2 - x1);
		float high = Math.abs(y2 - y1);

		if (y1 > y2)
			;
		else {
			int _v = y1;
			y1 = y2;
			y2 = _v;
		}

		if (x1 > x2) {
			path.moveTo(x1, y2);
			path.quadTo(x1 - width / 2, y2, x2, y2 + 10);
			path.moveTo(x2, y2 + 10);
			path.lineTo(x2, y1 - 10);
			path.quadTo(x1 - width / 2, y1, x1, y1);

		} else {
			path.moveTo(x1, y2);
			path.quadTo(x1 + width / 2, y2, x2, y2 + 10);
			path.moveTo(x2, y2 + 10);
			path.lineTo(x2, y1 - 10);
			path.quadTo(x1 + width / 2, y1, x1, y1);
		}

		return path;
	}

	private void drawroundrect(Canvas canvas, Paint paint) {
		this.m_shapeMode = 0;
		RectF oval = new RectF(mposx, mposy, mposx + mwidth, mposy + mhigh);
		RectF loval = new RectF(sposx, sposy, sposx + swidth, sposy + shigh);
		int round;
		if (mwidth >= mhigh) {
			round = mhigh / 8;
		} else {
			round = mwidth / 8;
		}

		if ((isEdit == true) || (isMove == true) || (isRotate == true)) {
			m_Path.addRoundRect(oval, round, round, Path.Direction.CCW);
			m_Path.addRoundRect(loval, round, round, Path.Direction.CCW);
		} else {
			m_Path.addRoundRect(oval, round, round, Path.Direction.CCW);
		}
		drawPathFill(canvas, paint);
		if (mlineInfo.linePattern > 0) {
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if (mTextBox != null) {
			if (mTextBox.mwidth != mwidth) {
				mTextBox.bFormat = false;
			}
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
			mTextBox.draw(canvas, paint);
		}
	}

	private Path drawsmileFace(int x1, int y1, int x2, int y2) {
		Path path = new Path();
		float width = Math.abs(x2 - x1);
		float highheight = Math.abs(y2 - y1);
		if (x1 > x2)
			;
		else {
			int _v = x1;
			x1 = x2;
			x2 = _v;
		}
		if (y1 > y2) {
			path.addOval(new RectF(x2, y1, x1, y2), Path.Direction.CCW);
			path.addOval(new RectF(x2 + width / 10 * 3, y1 - highheight / 10
					* 3, x2 + width / 10 * 4, y1 - highheight / 10 * 4),
					Path.Direction.CCW);
			path.addOval(new RectF(x2 + width / 10 * 6, y1 - highheight / 10
					* 3, x1 - width / 10 * 3, y1 - highheight / 10 * 4),
					Path.Direction.CCW);
			path.moveTo(x2 + width / 4, y2 + highheight / 4);
			path.quadTo(x2 + width / 2, y2, x1 - width / 4, y2 + highheight / 4);
		} else {
			path.addOval(new RectF(x2, y1, x1, y2), Path.Direction.CCW);
			path.addOval(new RectF(x2 + width / 10 * 3, y1 + highheight / 10
					* 3, x2 + width / 10 * 4, y1 + highheight / 10 * 4),
					Path.Direction.CCW);
			path.addOval(new RectF(x2 + width / 10 * 6, y1 + highheight / 10
					* 3, x1 - width / 10 * 3, y1 + highheight / 10 * 4),
					Path.Direction.CCW);
			path.moveTo(x2 + width / 4, y2 - highheight / 4);
			path.quadTo(x2 + width / 2, y2, x1 - width / 4, y2 - highheight / 4);
		}
		return path;
	}

}
