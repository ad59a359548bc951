package com.belralin.powerpoint;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

/**
 * 类 PPTAutoShape 实现PPT图形元素对象（基本图形形状）绘图.
 */
public class PPTAutoShape extends PPTFill implements Cloneable
{
	private TextBox mTextBox = null;			// 图形元素文本对象
	private RectF TextBoxRect = null;
	private LineInfo mlineInfo = null;			// 图形元素线条信息对象

	
	/**
	 * 画不规则图形二
	 * @param canvas 给与的画布对象
	 * @param paint  画笔
	 */
	private void drawIrregularSeal2(Canvas canvas, Paint paint) {
		final int posx = mposx;
		final int posy = mposy;
		final int width = mposx + mwidth;
		final int high = mposy + mhigh;
		int mwidth = (int)(width-posx);
		int mhigh = (int)(high-posy);
		m_shapeMode = 2;
		int[] x=new int[24];
		x[0]=2070;x[1]=1601;x[2]=1401;x[3]=71;x[4]=887;x[5]=0;x[6]=713;x[7]=26;
		x[8]=1086;x[9]=913;x[10]=1479;x[11]=1626;x[12]=2019;x[13]=2539;x[14]=2687;x[15]=3478;
		x[16]=3327;x[17]=4140;x[18]=3375;x[19]=4044;x[20]=3201;x[21]=3523;x[22]=2713;x[23]=2783;
		int[] y=new int[24];
		y[0]=773;y[1]=306;y[2]=843;y[3]=306;y[4]=1016;y[5]=1149;y[6]=1570;y[7]=1945;
		y[8]=1858;y[9]=2349;y[10]=2084;y[11]=2880;y[12]=1991;y[13]=2632;y[14]=1928;y[15]=2413;
		y[16]=1726;y[17]=1772;y[18]=1397;y[19]=1085;y[20]=975;y[21]=594;y[22]=710;y[23]=0;
		for(int i=0;i<=23;i++){
			x[i]=posx+(int)(x[i]*0.5*(mwidth)/1620.0);
			y[i]=posy+(int)(y[i]*0.5*(mhigh)/1260.0);
		}
		
		if(m_Opt.size() <= 0 && m_Point.size() <= 0){
			m_Opt.add(0);m_Point.add(new PointF(x[0], y[0]));
			for(int i=1;i<=23;i++){
				m_Opt.add(1);m_Point.add(new PointF(x[i], y[i]));
			}
			m_Opt.add(1);m_Point.add(new PointF(x[0], y[0]));
			CreateMyPathByOpt();
		}
		drawPathFill(canvas, paint);
		if (mlineInfo.linePattern > 0) {
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if(mTextBox != null) {
			if (mTextBox.mwidth != mwidth)
					mTextBox.bFormat = false;
			mTextBox.mposx = posx;
			mTextBox.mposy = posy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
			mTextBox.draw(canvas, paint);
		}
	}

	
	/**
	 * 画等腰三角形
	 * @param canvas 给与的画布对象
	 * @param paint  画笔
	 */
	private void drawIsoTriangle(Canvas canvas, Paint paint) {
		m_shapeMode = 2;
		CreateIsoTrianglePath();
		drawPathFill(canvas, paint);
		if (mlineInfo.linePattern > 0) {
			paint.setAntiAlias(true);
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if(mTextBox != null) {
			if (mTextBox.mwidth != mwidth)
					mTextBox.bFormat = false;
			mTextBox.mposx = (int)TextBoxRect.left;
			mTextBox.mposy = (int)TextBoxRect.top;
			mTextBox.mwidth = (int)(TextBoxRect.right-TextBoxRect.left);
			mTextBox.mhigh = (int)(TextBoxRect.bottom-TextBoxRect.top);
			mTextBox.setTextBoxAlig(4);
			mTextBox.draw(canvas, paint);
		}
	}

	
	/**
	 * 画左箭头
	 * @param canvas 给与的画布对象
	 * @param paint  画笔
	 */
	private void drawLeftArrow(Canvas canvas, Paint paint) {
		m_shapeMode = 1;
		if (isEdit || isMove || isRotate) {
			m_Path.addPath(drawleftArrow(mposx, mposy, mposx + mwidth, mposy + mhigh));
			m_Path.addPath(drawleftArrow(sposx, sposy, sposx + swidth, sposy + shigh));
		} else
			m_Path = drawleftArrow(mposx, mposy, mposx + mwidth, mposy + mhigh);
		drawPathFill(canvas, paint);
		if (mlineInfo.linePattern > 0) {
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if(mTextBox != null) {
			if (mTextBox.mwidth != mwidth)
					mTextBox.bFormat = false;
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
			mTextBox.draw(canvas, paint);
		}
	}

	
	/**
	 * 画左箭头标注
	 * @param canvas 给与的画布对象
	 * @param paint  画笔
	 */
	private void drawLeftArrowCallout(Canvas canvas, Paint paint) {
		m_shapeMode = 1;
		if (isEdit || isMove || isRotate) {
			m_Path.addPath(drawleftArrowCallout(mposx, mposy, mposx + mwidth, mposy + mhigh));
			m_Path.addPath(drawleftArrowCallout(sposx, sposy, sposx + swidth, sposy + shigh));
		} else
			m_Path = drawleftArrowCallout(mposx, mposy, mposx + mwidth, mposy + mhigh);
		drawPathFill(canvas, paint);
		if (mlineInfo.linePattern > 0) {
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if(mTextBox != null) {
			if (mTextBox.mwidth != mwidth)
					mTextBox.bFormat = false;
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
			mTextBox.draw(canvas, paint);
		}
	}

	
	/**
	 * 画左中括号
	 * @param canvas 给与的画布对象
	 * @param paint  画笔
	 */
	private void drawLeftBracket(Canvas canvas, Paint paint) {
		canvas.save();
		paint.setStyle(Paint.Style.STROKE);
		if (isEdit || isMove || isRotate) {
			m_Path.addPath(drawleftBracket(mposx, mposy, mposx + mwidth, mposy + mhigh));
			m_Path.addPath(drawleftBracket(sposx, sposy, sposx + swidth, sposy + shigh));
		} else
			m_Path = drawleftBracket(mposx, mposy, mposx + mwidth, mposy + mhigh);
		if (mlineInfo.linePattern > 0) {
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if(mTextBox != null) {
			if (mTextBox.mwidth != mwidth)
					mTextBox.bFormat = false;
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
			mTextBox.draw(canvas, paint);
		}
		canvas.restore();
	}

	
	/**
	 * 画左箭头右箭头
	 * @param canvas 给与的画布对象
	 * @param paint  画笔
	 */
	private void drawLeftRightArrow(Canvas canvas, Paint paint) {
		m_shapeMode = 1;
		if (isEdit || isMove || isRotate) {
			m_Path.addPath(drawleftRightArrow(mposx, mposy, mposx + mwidth, mposy + mhigh));
			m_Path.addPath(drawleftRightArrow(sposx, sposy, sposx + swidth, sposy + shigh));
		} else
			m_Path = drawleftRightArrow(mposx, mposy, mposx + mwidth, mposy + mhigh);
		drawPathFill(canvas, paint);
		if (mlineInfo.linePattern > 0) {
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if(mTextBox != null) {
			if (mTextBox.mwidth != mwidth)
					mTextBox.bFormat = false;
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
			mTextBox.draw(canvas, paint);
		}
	}

	
	/**
	 * 画左箭头右箭头标注
	 * @param canvas 给与的画布对象
	 * @param paint  画笔
	 */
	private void drawLeftRightArrowCallout(Canvas canvas, Paint paint) {
		if (isEdit || isMove || isRotate) {
			m_Path.addPath(drawleftrightArrowCallout1(mposx, mposy, mposx + mwidth, mposy + mhigh));
			m_Path.addPath(drawleftrightArrowCallout1(sposx, sposy, sposx + swidth, sposy + shigh));
		} else
			m_Path = drawleftrightArrowCallout1(mposx, mposy, mposx + mwidth, mposy + mhigh);
		drawPathFill(canvas, paint);
		if (mlineInfo.linePattern > 0) {
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if(mTextBox != null) {
			if (mTextBox.mwidth != mwidth)
					mTextBox.bFormat = false;
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
			mTextBox.draw(canvas, paint);
		}
	}

	
	/**
	 * 画左右上箭头
	 * @param canvas 给与的画布对象
	 * @param paint  画笔
	 */
	private void drawLeftRightUpArrow(Canvas canvas, Paint paint) {
		m_shapeMode = 0;
		CreateLeftRightUpArrowPath();
		drawPathFill(canvas, paint);
		if (mlineInfo.linePattern > 0) {
			paint.setAntiAlias(true);
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if(mTextBox != null) {
			if (mTextBox.mwidth != mwidth)
					mTextBox.bFormat = false;
			mTextBox.mposx = (int)TextBoxRect.left;
			mTextBox.mposy = (int)TextBoxRect.top;
			mTextBox.mwidth = (int)(TextBoxRect.right-TextBoxRect.left);
			mTextBox.mhigh = (int)(TextBoxRect.bottom-TextBoxRect.top);
			mTextBox.setTextBoxAlig(4);
			mTextBox.draw(canvas, paint);
		}
	}

	
	/**
	 * 画左上箭头
	 * @param canvas 给与的画布对象
	 * @param paint  画笔
	 */
	private void drawLeftUpArrow(Canvas canvas, Paint paint) {
		m_shapeMode = 0;
		CreateLeftUpArrowPath();
		drawPathFill(canvas, paint);
		if (mlineInfo.linePattern > 0) {
			paint.setAntiAlias(true);
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if(mTextBox != null) {
			if (mTextBox.mwidth != mwidth)
					mTextBox.bFormat = false;
			mTextBox.mposx = (int)TextBoxRect.left;
			mTextBox.mposy = (int)TextBoxRect.top;
			mTextBox.mwidth = (int)(TextBoxRect.right-TextBoxRect.left);
			mTextBox.mhigh = (int)(TextBoxRect.bottom-TextBoxRect.top);
			mTextBox.setTextBoxAlig(4);
			mTextBox.draw(canvas, paint);
		}
	}

	
	/**
	 * 画闪电形
	 * @param canvas 给与的画布对象
	 * @param paint  画笔
	 */
	private void drawLightningBolt(Canvas canvas, Paint paint) {
		m_shapeMode = 1;
		if (isEdit || isMove || isRotate) {
			m_Path.addPath(drawlightningBolt(mposx, mposy, mposx + mwidth, mposy + mhigh));
			m_Path.addPath(drawlightningBolt(sposx, sposy, sposx + swidth, sposy + shigh));
		} else
			m_Path = drawlightningBolt(mposx, mposy, mposx + mwidth, mposy + mhigh);
		drawPathFill(canvas, paint);
		if (mlineInfo.linePattern > 0) {
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if(mTextBox != null) {
			if (mTextBox.mwidth != mwidth)
					mTextBox.bFormat = false;
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
			mTextBox.draw(canvas, paint);
		}
	}

	
	/**
	 * 画直线
	 * @param canvas 给与的画布对象
	 * @param paint  画笔
	 */
	private void drawLine(Canvas canvas, Paint paint) {
		PointF begin = new PointF(mposx,mposy);
		PointF end = new PointF(mposx + mwidth, mposy + mhigh);
		PointF cent = new PointF();
		cent.x = mposx+mwidth/2.0f;
		cent.y = mposy+mhigh/2.0f;

		begin = adjustShapeFlip(begin,cent);
		end = adjustShapeFlip(end,cent);

		if (mlineInfo.linePattern > 0) {
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawLine(begin.x, begin.y, end.x, end.y, paint);
		}
	}

	
	/**
	 * 画月牙
	 * @param canvas 给与的画布对象
	 * @param paint  画笔
	 */
	private void drawMoon(Canvas canvas, Paint paint) {
		m_shapeMode = 0;
		CreateMoonPath();
		drawPathFill(canvas, paint);
		if (mlineInfo.linePattern > 0) {
			paint.setAntiAlias(true);
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if(mTextBox != null) {
			if (mTextBox.mwidth != mwidth)
					mTextBox.bFormat = false;
			mTextBox.mposx = (int)TextBoxRect.left;
			mTextBox.mposy = (int)TextBoxRect.top;
			mTextBox.mwidth = (int)(TextBoxRect.right-TextBoxRect.left);
			mTextBox.mhigh = (int)(TextBoxRect.bottom-TextBoxRect.top);
			mTextBox.setTextBoxAlig(4);
			mTextBox.draw(canvas, paint);
		}
	}

	
	/**
	 * 画带圆形箭头
	 * @param canvas 给与的画布对象
	 * @param paint  画笔
	 */
	private void drawNotchedCircularArrow(Canvas canvas, Paint paint){
		m_shapeMode = 0;
		CreateNotchedCircularPath();
		drawPathFill(canvas, paint);
		if (mlineInfo.linePattern > 0) {
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if(mTextBox != null) {
			if (mTextBox.mwidth != mwidth)
				mTextBox.bFormat = false;
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
			mTextBox.draw(canvas, paint);
		}
	}

	
	/**
	 * 画右箭头缺口
	 * @param canvas 给与的画布对象
	 * @param paint  画笔
	 */
	private void drawNotchedRightArrow(Canvas canvas, Paint paint){
		m_shapeMode = 1;
		if (isEdit || isMove || isRotate) {
			m_Path.addPath(drawnotchedRightArrow(mposx, mposy, mposx + mwidth, mposy + mhigh));
			m_Path.addPath(drawnotchedRightArrow(sposx, sposy, sposx + swidth, sposy + shigh));
		} else
		m_Path=drawnotchedRightArrow(mposx, mposy, mposx + mwidth, mposy + mhigh);
		drawPathFill(canvas, paint);
		if (mlineInfo.linePattern > 0) {
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if(mTextBox != null) {
			if (mTextBox.mwidth != mwidth)
				mTextBox.bFormat = false;
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
			mTextBox.draw(canvas, paint);
		}
	}

	
	/**
	 * 画八角形
	 * @param canvas 给与的画布对象
	 * @param paint  画笔
	 */
	private void drawOctagon(Canvas canvas, Paint paint){
		m_shapeMode = 2;
		final int posx = mposx;
		final int posy = mposy;
		final int width = mposx + mwidth;
		final int high = mposy + mhigh;
		float dx = width-posx;
		float dy = high-posy;
		if(m_Opt.size() <= 0 && m_Point.size() <= 0){
			if(Math.abs(dx)>Math.abs(dy)){
				m_Opt.add(0);m_Point.add(new PointF(posx+dy/4.0f, posy));
				m_Opt.add(1);m_Point.add(new PointF(width-dy/4.0f, posy));
				m_Opt.add(1);m_Point.add(new PointF(width		  , posy+dy/4.0f));
				m_Opt.add(1);m_Point.add(new PointF(width		  , high-dy/4.0f));
				m_Opt.add(1);m_Point.add(new PointF(width-dy/4.0f, high));
				m_Opt.add(1);m_Point.add(new PointF(posx+dy/4.0f  , high));
				m_Opt.add(1);m_Point.add(new PointF(posx		  , high-dy/4.0f));
				m_Opt.add(1);m_Point.add(new PointF(posx          , posy+dy/4.0f));
				m_Opt.add(1);m_Point.add(new PointF(posx+dy/4.0f  , posy));
			}else{
				m_Opt.add(0);m_Point.add(new PointF(posx+dx/4.0f, posy));
				m_Opt.add(1);m_Point.add(new PointF(width-dx/4.0f, posy));
				m_Opt.add(1);m_Point.add(new PointF(width		  , posy+dx/4.0f));
				m_Opt.add(1);m_Point.add(new PointF(width		  , high-dx/4.0f));
				m_Opt.add(1);m_Point.add(new PointF(width-dx/4.0f, high));
				m_Opt.add(1);m_Point.add(new PointF(posx+dx/4.0f  , high));
				m_Opt.add(1);m_Point.add(new PointF(posx		  , high-dx/4.0f));
				m_Opt.add(1);m_Point.add(new PointF(posx          , posy+dx/4.0f));
				m_Opt.add(0);m_Point.add(new PointF(posx+dx/4.0f  , posy));
			}
			CreateMyPathByOpt();
		}
		drawPathFill(canvas, paint);
		if (mlineInfo.linePattern > 0) {
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if(mTextBox != null) {
			if (mTextBox.mwidth != mwidth)
				mTextBox.bFormat = false;
			mTextBox.mposx = this.mposx;
			mTextBox.mposy = this.mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
			mTextBox.draw(canvas, paint);
		}
	}
}
