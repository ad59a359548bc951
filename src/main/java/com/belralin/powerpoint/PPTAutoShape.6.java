package com.belralin.powerpoint;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import java.util.Vector;

// 自选图形
public class PPTAutoShape extends PPTFill implements Cloneable  {
	private TextBox mTextBox = null;
	private PPTFill.LineInfo mlineInfo = null;

	private void drawFlowChartOnlineStorage(Canvas canvas, Paint paint) {
		int mposy;
		int mposx;
		int right;
		int bottom;
		float w;

		mposx = this.mposx;
		mposy = this.mposy;
		right = mposx + mwidth;
		bottom = mposy + mhigh;
		w = right - mposx;
		m_shapeMode = 2;

		if (m_Opt.size() <= 0 && m_Point.size() <= 0) {
			m_Opt.add(0);
			m_Point.add(new PointF(right, mposy));
			m_Opt.add(2);
			m_Point.add(new PointF(right - w / 3, mposy));
			m_Point.add(new PointF(right - w / 3, bottom));
			m_Point.add(new PointF(right, bottom));
			m_Opt.add(1);
			m_Point.add(new PointF(mposx + w / 6, bottom));
			m_Opt.add(2);
			m_Point.add(new PointF(mposx - w / 6, bottom));
			m_Point.add(new PointF(mposx - w / 6, mposy));
			m_Point.add(new PointF(mposx + w / 6, mposy));
			m_Opt.add(1);
			m_Point.add(new PointF(right, mposy));

			CreateMyPathByOpt();

		}

		drawPathFill(canvas, paint);

		if (mlineInfo.linePattern > 0) // 有线时画线
		{
			paint.setStrokeWidth(mlineInfo.linewidth); // 设置线宽
			paint.setColor(mlineInfo.lineColor);// 设置线的颜色
			paint.setStyle(Paint.Style.STROKE); // 画空心的
			canvas.drawPath(m_Path, paint);
		}

		if (mTextBox != null) {
			if (mTextBox.mwidth != mwidth) {
				mTextBox.bFormat = false;
			}
			mTextBox.mposx = this.mposx;
			mTextBox.mposy = this.mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;

			mTextBox.draw(canvas, paint);
		}

	}

	private void drawFlowChartPreparation(Canvas canvas, Paint paint) {
		int mposy;
		int mposx;
		int right;
		int bottom;
		float w;
		float h;
		m_shapeMode = 2;
		mposx = this.mposx;
		mposy = this.mposy;
		right = mposx + mwidth;
		bottom = mposy + mhigh;
		w = right - mposx;
		h = bottom - mposy;

		if (m_Opt.size() <= 0 && m_Point.size() <= 0) {
			m_Opt.add(0);
			m_Point.add(new PointF(mposx, mposy + h / 2));
			m_Opt.add(1);
			m_Point.add(new PointF(mposx + w / 5, mposy));
			m_Opt.add(1);
			m_Point.add(new PointF(right - w / 5, mposy));
			m_Opt.add(1);
			m_Point.add(new PointF(right, mposy + h / 2));
			m_Opt.add(1);
			m_Point.add(new PointF(right - w / 5, bottom));
			m_Opt.add(1);
			m_Point.add(new PointF(w / 5 + mposx, bottom));
			m_Opt.add(1);
			m_Point.add(new PointF(mposx, mposy + h / 2));
			CreateMyPathByOpt();
		}

		drawPathFill(canvas, paint);

		if (mlineInfo.linePattern > 0) // 有线时画线
		{
			paint.setStrokeWidth(mlineInfo.linewidth); // 设置线宽
			paint.setColor(mlineInfo.lineColor);// 设置线的颜色
			paint.setStyle(Paint.Style.STROKE); // 画空心的
			canvas.drawPath(m_Path, paint);
		}

		if (mTextBox != null) {
			if (mTextBox.mwidth != mwidth) {
				mTextBox.bFormat = false;
			}
			mTextBox.mposx = this.mposx;
			mTextBox.mposy = this.mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;

			mTextBox.draw(canvas, paint);
		}

	}

	private void drawFlowChartProcess(Canvas canvas, Paint paint) {
		m_shapeMode = 0;

		Path path;
		path = new Path();
		if (!isEdit && !isMove && !isRotate) {
			path.addRect(new RectF(mposx, mposy, mposx + mwidth, mposy + mhigh),
					Path.Direction.CCW);
		} else {
			path.addRect(new RectF(mposx, mposy, mposx + mwidth, mposy + mhigh),
					Path.Direction.CCW);
			path.addRect(
					new RectF(sposx, sposy, sposx + swidth, sposy + shigh),
					Path.Direction.CCW);
		}

		path.close();
		drawPathFill(canvas, paint);

		paint.setStyle(Paint.Style.STROKE);
		canvas.drawPath(path, paint);

		if (mlineInfo.linePattern > 0) // 有线时画线
		{
			paint.setStrokeWidth(mlineInfo.linewidth); // 设置线宽
			paint.setColor(mlineInfo.lineColor);// 设置线的颜色
			paint.setStyle(Paint.Style.STROKE); // 画空心的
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

	private void drawFlowChartPunchedCard(Canvas canvas, Paint paint) {
		int mposy;
		int mposx;
		int right;
		int bottom;
		float w;
		float h;
		m_shapeMode = 2;
		mposx = this.mposx;
		mposy = this.mposy;
		right = mposx + mwidth;
		bottom = mposy + mhigh;
		w = right - mposx;
		h = bottom - mposy;

		if (m_Opt.size() <= 0 && m_Point.size() <= 0) {
			m_Opt.add(0);
			m_Point.add(new PointF(mposx + w / 5, mposy));
			m_Opt.add(1);
			m_Point.add(new PointF(right, mposy));
			m_Opt.add(1);
			m_Point.add(new PointF(right, bottom));
			m_Opt.add(1);
			m_Point.add(new PointF(mposx, bottom));
			m_Opt.add(1);
			m_Point.add(new PointF(mposx, h / 5 + mposy));
			m_Opt.add(1);
			m_Point.add(new PointF(mposx + w / 5, mposy));
			CreateMyPathByOpt();
		}

		drawPathFill(canvas, paint);
		if (mlineInfo.linePattern > 0) // 有线时画线
		{
			paint.setStrokeWidth(mlineInfo.linewidth); // 设置线宽
			paint.setColor(mlineInfo.lineColor);// 设置线的颜色
			paint.setStyle(Paint.Style.STROKE); // 画空心的
			canvas.drawPath(m_Path, paint);
		}

		if (mTextBox != null) {
			if (mTextBox.mwidth != mwidth) {
				mTextBox.bFormat = false;
			}
			mTextBox.mposx = this.mposx;
			mTextBox.mposy = this.mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;

			mTextBox.draw(canvas, paint);
		}
	}

	private void drawFlowChartSort(Canvas canvas, Paint paint) {
		int mposy;
		int mposx;
		int right;
		int bottom;
		float w;
		float h;
		mposx = this.mposx;
		mposy = this.mposy;
		right = mposx + mwidth;
		bottom = mposy + mhigh;
		w = right - mposx;
		h = bottom - mposy;
		m_shapeMode = 2;
		if (m_Opt.size() <= 0 && m_Point.size() <= 0) {
			m_Opt.add(0);
			m_Point.add(new PointF(mposx + w / 2, mposy));
			m_Opt.add(1);
			m_Point.add(new PointF(right, mposy + h / 2));
			m_Opt.add(1);
			m_Point.add(new PointF(right - w / 2, bottom));
			m_Opt.add(1);
			m_Point.add(new PointF(mposx, h / 2 + mposy));
			m_Opt.add(1);
			m_Point.add(new PointF(mposx + w / 2, mposy));
			CreateMyPathByOpt();
		}

		drawPathFill(canvas, paint);
		if (mlineInfo.linePattern > 0) // 有线时画线
		{
			paint.setStrokeWidth(mlineInfo.linewidth); // 设置线宽
			paint.setColor(mlineInfo.lineColor);// 设置线的颜色
			paint.setStyle(Paint.Style.STROKE); // 画空心的
			canvas.drawPath(m_Path, paint);
		}

		// 中间的横线
		paint.setColor(Color.BLACK);
		canvas.drawLine(this.mposx, this.mposy + mhigh / 2, this.mposx + mwidth,
				this.mposy + mhigh / 2, paint);
		if (mlineInfo.linePattern > 0) // 有线时画线
		{
			paint.setStrokeWidth(mlineInfo.linewidth); // 设置线宽
			paint.setColor(mlineInfo.lineColor);// 设置线的颜色
			paint.setStyle(Paint.Style.STROKE); // 画空心的
			canvas.drawPath(m_Path, paint);
		}

		if (mTextBox != null) {
			if (mTextBox.mwidth != mwidth) {
				mTextBox.bFormat = false;
			}
			mTextBox.mposx = this.mposx;
			mTextBox.mposy = this.mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;

			mTextBox.draw(canvas, paint);
		}
	}

	private void drawFlowChartTerminator(Canvas canvas, Paint paint) {
		m_shapeMode = 0;

		CreateNotchedCircularPath();
		int roundness;
		RectF rectF = new RectF(mposx, mposy, mposx + mwidth, mposy + mhigh);
		RectF dRectF = new RectF(sposx, sposy, sposx + swidth, sposy + shigh);

		if (mwidth >= mhigh)// 圆角矩形，圆角取短边的八分之一
		{
			roundness = mhigh / 8;
		} else {
			roundness = mwidth / 8;
		}

		if (!isEdit && !isMove && !isRotate) {
			m_Path.addRoundRect(rectF, roundness, roundness,
					Path.Direction.CCW);
		} else {
			m_Path.addRoundRect(rectF, roundness, roundness,
					Path.Direction.CCW);
			m_Path.addRoundRect(dRectF, roundness, roundness,
					Path.Direction.CCW);
		}


		drawPathFill(canvas, paint);

		if (mlineInfo.linePattern > 0) // 有线时画线
		{
			paint.setStrokeWidth(mlineInfo.linewidth); // 设置线宽
			paint.setColor(mlineInfo.lineColor);// 设置线的颜色
			paint.setStyle(Paint.Style.STROKE); // 画空心的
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

	private void drawFoldedCorner(Canvas canvas, Paint paint) {
		m_shapeMode = 0;
		if (!isEdit && !isMove && !isRotate) {
			m_Path = drawfoldedCorner(mposx, mposy, mposx + mwidth, mposy
					+ mhigh);
		} else {
			m_Path.addPath(drawfoldedCorner(mposx, mposy, mposx + mwidth, mposy
					+ mhigh));
			m_Path.addPath(drawfoldedCorner(sposx, sposy, sposx + swidth, sposy
					+ shigh));
		}


		drawPathFill(canvas, paint);

		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.BLACK);

		if (!isEdit && !isMove && !isRotate) {
			canvas.drawPath(
					drawfoldedCorner(mposx, mposy, mposx + mwidth, mposy + mhigh),
					paint);
		} else {
			canvas.drawPath(
					drawfoldedCorner(mposx, mposy, mposx + mwidth, mposy + mhigh),
					paint);
			canvas.drawPath(
					drawfoldedCorner(sposx, sposy, sposx + swidth, sposy + shigh),
					paint);
		}
		if (mlineInfo.linePattern > 0) // 有线时画线
		{
			paint.setStrokeWidth(mlineInfo.linewidth); // 设置线宽
			paint.setColor(mlineInfo.lineColor);// 设置线的颜色
			paint.setStyle(Paint.Style.STROKE); // 画空心的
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

	private void drawHeart(Canvas canvas, Paint paint) {
		m_shapeMode = 0;

		if (!isEdit && !isMove && !isRotate) {
			m_Path = drawheart(mposx, mposy, mposx + mwidth, mposy + mhigh);
		} else {
			m_Path.addPath(drawheart(mposx, mposy, mposx + mwidth, mposy
					+ mhigh));
			m_Path.addPath(drawheart(sposx, sposy, sposx + swidth, sposy
					+ shigh));
		}

		drawPathFill(canvas, paint);

		if (!isEdit && !isMove && !isRotate) {
			canvas.drawPath(drawheart(mposx, mposy, mposx + mwidth, mposy + mhigh),
					paint);// 画出路径
		} else {
			canvas.drawPath(drawheart(mposx, mposy, mposx + mwidth, mposy + mhigh),
					paint);
			canvas.drawPath(drawheart(sposx, sposy, sposx + swidth, sposy + shigh),
					paint);
		}

		if (mlineInfo.linePattern > 0) // 有线时画线
		{
			paint.setStrokeWidth(mlineInfo.linewidth); // 设置线宽
			paint.setColor(mlineInfo.lineColor);// 设置线的颜色
			paint.setStyle(Paint.Style.STROKE); // 画空心的
			canvas.drawPath(m_Path, paint);
		}

		if (mTextBox != null) {
			if (mTextBox.mwidth != mwidth) // 如果形状大小改变，文字需要重新排版
			{
				mTextBox.bFormat = false;
			}
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;

			mTextBox.draw(canvas, paint);
		}
	}

	private void drawHexagon(Canvas canvas, Paint paint) {
		int mposy;
		int mposx;
		int right;
		int bottom;
		float w;
		float h;
		m_shapeMode = 2;
		mposx = this.mposx;
		mposy = this.mposy;
		right = mposx + mwidth;
		bottom = mposy + mhigh;
		w = right - mposx;
		h = bottom - mposy;

		if (m_Opt.size() <= 0 && m_Point.size() <= 0) {
			if (Math.abs(w) > Math.abs(h)){
				m_Opt.add(0);
				m_Point.add(new PointF((float) (mposx + h / 2
						* Math.tan(0.5235833333333334)), mposy));
				m_Opt.add(1);
				m_Point.add(new PointF((float) (right - h / 2
						* Math.tan(0.5235833333333334)), mposy));
				m_Opt.add(1);
				m_Point.add(new PointF(right, mposy + h / 2));
				m_Opt.add(1);
				m_Point.add(new PointF((float) (right - h / 2
						* Math.tan(0.5235833333333334)), bottom));
				m_Opt.add(1);
				m_Point.add(new PointF((float) (mposx + h/2*Math.tan(0.5235833333333334)), bottom));
				m_Opt.add(1);
				m_Point.add(new PointF(mposx, mposy+h/2));
				m_Opt.add(1);
				m_Point.add(new PointF((float)(h/2*Math.tan(0.5235833333333334) + mposx), mposy));
			}
			else
			{
				m_Opt.add(0);
				m_Point.add(new PointF(mposx + w / 4, mposy));
				m_Opt.add(1);
				m_Point.add(new PointF(right - w / 4, mposy));
				m_Opt.add(1);
				m_Point.add(new PointF(right, mposy + h / 2));
				m_Opt.add(1);
				m_Point.add(new PointF(right - w / 4, bottom));
				m_Opt.add(1);
				m_Point.add(new PointF(mposx + w / 4, bottom));
				m_Opt.add(1);
				m_Point.add(new PointF(mposx, h / 2 + mposy));
				m_Opt.add(1);
				m_Point.add(new PointF(mposx + w / 4, mposy));
			}

			CreateMyPathByOpt();

		}

		drawPathFill(canvas, paint);

		if (mlineInfo.linePattern > 0) // 有线时画线
		{
			paint.setStrokeWidth(mlineInfo.linewidth); // 设置线宽
			paint.setColor(mlineInfo.lineColor);// 设置线的颜色
			paint.setStyle(Paint.Style.STROKE); // 画空心的
			canvas.drawPath(m_Path, paint);
		}

		if (mTextBox != null) {
			if (mTextBox.mwidth != mwidth) {
				mTextBox.bFormat = false;
			}
			mTextBox.mposx = this.mposx;
			mTextBox.mposy = this.mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;

			mTextBox.draw(canvas, paint);
		}
	}

	private void drawHomePlate(Canvas canvas, Paint paint) {

		int mposy;
		int mposx;
		int right;
		int bottom;
		float w;
		float h;

		mposx = this.mposx;
		mposy = this.mposy;
		right = mposx + mwidth;
		bottom = mposy + mhigh;
		w = right - mposx;
		h = bottom - mposy;
		m_shapeMode = 2;

		if (m_Opt.size() <= 0 && m_Point.size() <= 0) {
			// 点1
			m_Opt.add(0);
			m_Point.add(new PointF(mposx, mposy));
			m_Opt.add(1);
			m_Point.add(new PointF(right - w / 4, mposy));
			m_Opt.add(1);
			m_Point.add(new PointF(right, h / 2 + mposy));
			m_Opt.add(1);
			m_Point.add(new PointF(right - w / 4, bottom));
			m_Opt.add(1);
			m_Point.add(new PointF(mposx, bottom));
			m_Opt.add(1);
			m_Point.add(new PointF(mposx, mposy));

			CreateMyPathByOpt();
		}

		drawPathFill(canvas, paint);

		if (mlineInfo.linePattern > 0) // 有线时画线
		{
			paint.setStrokeWidth(mlineInfo.linewidth); // 设置线宽
			paint.setColor(mlineInfo.lineColor);// 设置线的颜色
			paint.setStyle(Paint.Style.STROKE); // 画空心的
			canvas.drawPath(m_Path, paint);
		}

		if (mTextBox != null) {
			if (mTextBox.mwidth != mwidth) {
				mTextBox.bFormat = false;
			}
			mTextBox.mposx = this.mposx;
			mTextBox.mposy = this.mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;

			mTextBox.draw(canvas, paint);
		}
	}

	private void drawIrregularSeal1(Canvas canvas, Paint paint, Vector ve) {

		int mposy;
		int mposx;
		int right;
		int bottom;
		int w;
		int h;

		mposx = this.mposx;
		mposy = this.mposy;
		right = mposx + mwidth;
		bottom = mposy + mhigh;
		w = (int) (float) (right - mposx);
		h = (int) (float) (bottom - mposy);

		m_shapeMode = 2;
		int ptCount = 24;
		// 顶点坐标，以 4140 x 2880 为基准
		int[] xs = { 2070, 1601, 1401, 71, 887, 0, 713, 26, 1086, 913, 1479, 1626,
				2019, 2539, 2687, 3478, 3327, 4140, 3375, 4044, 3201, 3523, 2713, 2783 };
		int[] ys = { 773, 306, 843, 306, 1016, 1149, 1570, 1945, 1858, 2349, 2084, 2880,
				1991, 2632, 1928, 2413, 1726, 1772, 1397, 1085, 975, 594, 710, 0 };
		for (int i = 0; i <= (ptCount - 1); i++) {
			xs[i] = (int) (xs[i] * 1.00 * w / 4140.0) + mposx;
			ys[i] = (int) (ys[i] * 1.00 * h / 2880.0) + mposy;
		}

		if (m_Opt.size() <= 0 && m_Point.size() <= 0) {
			m_Opt.add(0);
			m_Point.add(new PointF(xs[0], ys[0]));

			for (int k = 1; k <= (ptCount - 1); k++) {
				m_Opt.add(1);
				m_Point.add(new PointF(xs[k], ys[k]));

			}
            m_Opt.add(1);
			m_Point.add(new PointF(xs[0], ys[0]));
			CreateMyPathByOpt();
		}
		drawPathFill(canvas, paint);

		if (mlineInfo.linePattern > 0) // 有线时画线
		{
			paint.setStrokeWidth(mlineInfo.linewidth); // 设置线宽
			paint.setColor(mlineInfo.lineColor);// 设置线的颜色
			paint.setStyle(Paint.Style.STROKE); // 画空心的
			canvas.drawPath(m_Path, paint);
		}

		if (mTextBox != null) {
			if (mTextBox.mwidth != mwidth) {
				mTextBox.bFormat = false;
			}
			mTextBox.mposx = this.mposx;
			mTextBox.mposy = this.mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;

			mTextBox.draw(canvas, paint);
		}
	}
}
