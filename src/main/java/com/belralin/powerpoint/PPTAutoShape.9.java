package com.belralin.powerpoint;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public class PPTAutoShape extends PPTFill implements Cloneable {


	private TextBox mTextBox = null;

	
	private RectF TextBoxRect = null;

	private LineInfo mlineInfo = null;

	private void drawStar(Canvas canvas, Paint paint) {
		m_shapeMode = 2;
		CreateStarPath();
		drawPathFill(canvas, paint);
		if (mlineInfo.linePattern>0) {
			paint.setAntiAlias(true);
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if (mTextBox!=null) {
			if (mTextBox.mwidth != this.mwidth)
			{
				mTextBox.bFormat = false;
			}
			mTextBox.mposx  = (int)TextBoxRect.left;
			mTextBox.mposy  = (int)TextBoxRect.top;
			mTextBox.mwidth = (int)(TextBoxRect.right - TextBoxRect.left);
			mTextBox.mhigh  = (int)(TextBoxRect.bottom - TextBoxRect.top);
			mTextBox.setTextBoxAlig(4);
			mTextBox.draw(canvas, paint);
		}
	}
	
	/**
	 * 绘制箭头
	 * @param canvas
	 * @param paint
	 */
	private void drawStripedRightArrow(Canvas canvas, Paint paint) {
		m_shapeMode = 1;
		if(!isEdit&&!isMove && !isRotate)
		{
			m_Path = drawstripedRightArrow(mposx, mposy, mposx + mwidth, mposy + mhigh);
		}
		else
		{
			m_Path.addPath(drawstripedRightArrow(mposx, mposy, mposx + mwidth, mposy + mhigh));
			m_Path.addPath(drawstripedRightArrow(sposx, sposy, sposx + swidth, sposy + shigh));
		}
		drawPathFill(canvas, paint);
		if (mlineInfo.linePattern>0) {
			paint.setStrokeWidth(mlineInfo.linewidth);
		    paint.setColor(mlineInfo.lineColor);
		    paint.setStyle(Paint.Style.STROKE);
		    canvas.drawPath(m_Path, paint);
		}
		
		if (mTextBox!=null) {
			if (mTextBox.mwidth != this.mwidth)
			{
				mTextBox.bFormat = false;
			}
			mTextBox.mposx = mposx ;
			mTextBox.mposy = mposy ;
			mTextBox.mwidth = mwidth ;
			mTextBox.mhigh = mhigh ;
			
			mTextBox.draw(canvas, paint);
		}

	}
	/**
	 * 绘制太阳形
	 * @param canvas
	 * @param paint
	 */
	private void drawSun(Canvas canvas, Paint paint) {
		m_shapeMode = 0;
		CreateSunpath();
		drawPathFill(canvas, paint);
		if (mlineInfo.linePattern>0) {
			paint.setAntiAlias(true);
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if (mTextBox!=null) {
			if (mTextBox.mwidth != this.mwidth)
			{
				mTextBox.bFormat = false;
			}
			mTextBox.mposx  = (int)TextBoxRect.left;
			mTextBox.mposy  = (int)TextBoxRect.top;
			mTextBox.mwidth = (int)(TextBoxRect.right - TextBoxRect.left);
			mTextBox.mhigh  = (int)(TextBoxRect.bottom - TextBoxRect.top);
			mTextBox.setTextBoxAlig(4);
			mTextBox.draw(canvas, paint);
		}
	}
	
	/**
	 * 绘制上箭头
	 * @param canvas
	 * @param paint
	 */
	private void drawUpArrow(Canvas canvas, Paint paint) {
		m_shapeMode = 1;
		if(!isEdit&&!isMove && !isRotate)
		{
			m_Path = drawupArrow(mposx, mposy, mposx + mwidth, mposy + mhigh);
		}
		else
		{
			m_Path.addPath(drawupArrow(mposx, mposy, mposx + mwidth, mposy + mhigh));
			m_Path.addPath(drawupArrow(sposx, sposy, sposx + swidth, sposy + shigh));
		}
		drawPathFill(canvas, paint);
		if (mlineInfo.linePattern>0) {
			paint.setStrokeWidth(mlineInfo.linewidth);
		    paint.setColor(mlineInfo.lineColor);
		    paint.setStyle(Paint.Style.STROKE);
		    canvas.drawPath(m_Path, paint);
		}
		if (mTextBox!=null) {	
			if (mTextBox.mwidth != this.mwidth)
			{
				mTextBox.bFormat = false;
			}
			mTextBox.mposx = mposx ;
			mTextBox.mposy = mposy  ;
			mTextBox.mwidth = mwidth ;
			mTextBox.mhigh = mhigh ;
			
			mTextBox.draw(canvas, paint);
		}
	}
	
	/**
	 * 绘制上箭头标注
	 * @param canvas
	 * @param paint
	 */
	private void drawUpArrowCallout(Canvas canvas, Paint paint) {
		m_shapeMode = 1;
		if(!isEdit&&!isMove && !isRotate)
		{
			m_Path = drawupArrowCallout(mposx, mposy, mposx + mwidth, mposy + mhigh);
		}
		else
		{
			m_Path.addPath(drawupArrowCallout(mposx, mposy, mposx + mwidth, mposy + mhigh));
			m_Path.addPath(drawupArrowCallout(sposx, sposy, sposx + swidth, sposy + shigh));
		}
		drawPathFill(canvas, paint);
		if (mlineInfo.linePattern>0) {
			paint.setStrokeWidth(mlineInfo.linewidth);
		    paint.setColor(mlineInfo.lineColor);
		    paint.setStyle(Paint.Style.STROKE);
		    canvas.drawPath(m_Path, paint);
		}
		if (mTextBox!=null) {
			if (mTextBox.mwidth != this.mwidth)
			{
				mTextBox.bFormat = false;
			}
			mTextBox.mposx = mposx ;
			mTextBox.mposy = mposy  ;
			mTextBox.mwidth = mwidth ;
			mTextBox.mhigh = mhigh ;
			
			mTextBox.draw(canvas, paint);
		}
	}
	
	/**
	 * 绘制上下箭头
	 * @param canvas
	 * @param paint
	 */
	private void drawUpDownArrow(Canvas canvas, Paint paint) {
		m_shapeMode = 1;
		if(!isEdit&&!isMove && !isRotate)
		{
			m_Path = drawupDownArrow(mposx, mposy, mposx + mwidth, mposy + mhigh);
		}
		else
		{
			m_Path.addPath(drawupDownArrow(mposx, mposy, mposx + mwidth, mposy + mhigh));
			m_Path.addPath(drawupDownArrow(sposx, sposy, sposx + swidth, sposy + shigh));
		}
		drawPathFill(canvas, paint);
		if (mlineInfo.linePattern>0) {
			paint.setStrokeWidth(mlineInfo.linewidth);
		    paint.setColor(mlineInfo.lineColor);
		    paint.setStyle(Paint.Style.STROKE);
		    canvas.drawPath(m_Path, paint);
		}
		if (mTextBox!=null) {
			if (mTextBox.mwidth != this.mwidth)
			{
				mTextBox.bFormat = false;
			}
			mTextBox.mposx = mposx ;
			mTextBox.mposy = mposy  ;
			mTextBox.mwidth = mwidth ;
			mTextBox.mhigh = mhigh ;
			
			mTextBox.draw(canvas, paint);
		}
	}
	
	/**
	 * 绘制U-turn箭头
	 * @param canvas
	 * @param paint
	 */
	private void drawUturnArrow(Canvas canvas, Paint paint) {
		m_shapeMode = 1;
		if(!isEdit&&!isMove && !isRotate)
		{
			m_Path = drawuturnArrow(mposx, mposy, mposx + mwidth, mposy + mhigh);
		}
		else
		{
			m_Path.addPath(drawuturnArrow(mposx, mposy, mposx + mwidth, mposy + mhigh));
			m_Path.addPath(drawuturnArrow(sposx, sposy, sposx + swidth, sposy + shigh));
		}
		drawPathFill(canvas, paint);
		if (mlineInfo.linePattern>0) {			
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
		    paint.setStyle(Paint.Style.STROKE);
		    canvas.drawPath(m_Path, paint);
		}
		if (mTextBox!=null) {
			if (mTextBox.mwidth != this.mwidth)
			{
				mTextBox.bFormat = false;
			}
			mTextBox.mposx = mposx ;
			mTextBox.mposy = mposy  ;
			mTextBox.mwidth = mwidth ;
			mTextBox.mhigh = mhigh ;
			
			mTextBox.draw(canvas, paint);
		}
	}
	private void drawarc(Canvas canvas, Paint paint) {
		m_shapeMode = 1;
		if (isEdit||isMove || isRotate)
		{
			CreateArcPath();
			mposx    = sposx;
			mposy    = sposy;
			mwidth   = swidth;
			mhigh    = shigh;
		}
		CreateArcPath();
		drawPathFill(canvas, paint);
		if (mlineInfo.linePattern>0) {
			paint.setAntiAlias(true);
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if (mTextBox!=null) {
			if (mTextBox.mwidth != this.mwidth)
			{
				mTextBox.bFormat = false;
			}
			mTextBox.mposx  = (int)TextBoxRect.left;
			mTextBox.mposy  = (int)TextBoxRect.top;
			mTextBox.mwidth = (int)(TextBoxRect.right - TextBoxRect.left);
			mTextBox.mhigh  = (int)(TextBoxRect.bottom - TextBoxRect.top);
			mTextBox.setTextBoxAlig(4);
			mTextBox.draw(canvas, paint);
		}
	}
	private Path drawarrow(int x1, int y1, int x2, int y2){
		Path linePath = new Path();
		
		float ww = Math.abs(x2 - x1);
		float hh = Math.abs(y2 - y1);
		
		int bb;
		
		// order so that y1 is the top edge and y2 the bottom edge
		if(y1 > y2)
		{
			bb = y1;
			y1 = y2;
			y2 = bb;
		}
		
		if(x1 > x2){
			linePath.moveTo(x1, y1+hh/4);
			linePath.lineTo(x2+ww/4, y1+hh/4);
			linePath.lineTo(x2+ww/4, y1);
			linePath.lineTo(x2, y1+hh/2);
			linePath.lineTo(x2+ww/4, y2);
			linePath.lineTo(ww/4+x2, y2-hh/4);
			linePath.lineTo(x1, y2-hh/4);
		}
		else{
			linePath.moveTo(x1, y1+hh/4);
			linePath.lineTo(x2-ww/4, y1+hh/4);
			linePath.lineTo(x2-ww/4, y1);
			linePath.lineTo(x2, y1+hh/2);
			linePath.lineTo(x2-ww/4, y2);
			linePath.lineTo(x2-ww/4, y2-hh/4);
			linePath.lineTo(x1, y2-hh/4);
		}
		linePath.close();
		return linePath;
	}
	
	private Path drawbentArrow(int x1, int y1, int x2, int y2){
		Path linePath = new Path();
		
		float w = Math.abs(x2 - x1);
		float h = Math.abs(y2 - y1);
		if(x1 < x2 && y1 < y2){
			if(w >= h){
				linePath.moveTo(x2-h/4, y1+h/8);
				linePath.lineTo(x2-h/4, y1);
				linePath.lineTo(x2, y1+h/4);
				linePath.lineTo(x2-h/4, y1 + h/2);
				linePath.lineTo(x2-h/4, y1 + h/2-h/8);
				linePath.lineTo(x1 + h/2, y1 + h/2 - h/8);
				linePath.cubicTo(x1 + h/4+h/8, y1 + h/8+h/4, x1 + h/4, y1 + h/8+h/4+h/8, x1 + h/4, y1 + h/2+h/8);
				linePath.lineTo(x1+ h/4, y2);
				linePath.lineTo(x1, y2);
				linePath.lineTo(x1, y1 + h/2+h/8);
			    linePath.cubicTo(x1, y1 + h/8+h/4, x1 + h/4, y1 + h/8, x1 + h/2, y1 + h/8);
			}
			else{
				linePath.moveTo(x2-w/4, y1+w/8);
				linePath.lineTo(x2-w/4, y1);
				linePath.lineTo(x2, y1+w/4);
				linePath.lineTo(x2-w/4, y1 + w/2);
				linePath.lineTo(x2-w/4, y1 + w/2-w/8);
				linePath.lineTo(x1 + w/2, y1 + w/2 - w/8);
				linePath.cubicTo(x1 + w/4+w/8, y1 + w/8+w/4, x1 + w/4, y1 + w/8+w/4+w/8, x1 + w/4, y1 + w/2+w/8);
				linePath.lineTo(x1+ w/4, y2);
				linePath.lineTo(x1, y2);
				linePath.lineTo(x1, y1 + w/2+w/8);
			    linePath.cubicTo(x1, y1 + w/8+w/4, x1 + w/4, y1 + w/8, x1 + w/2, y1 + w/8);
			}
		}
		else if(x1 > x2 && y1 < y2){
			if(w >= h){
				linePath.moveTo(x2+h/4, y1+h/8);
				linePath.lineTo(x2+h/4, y1);
				linePath.lineTo(x2, y1+h/4);
				linePath.lineTo(x2+h/4, y1 + h/2);
				linePath.lineTo(x2+h/4, y1 + h/2-h/8);
				linePath.lineTo(x1 - h/2, y1 + h/2 - h/8);
				linePath.cubicTo(x1 - h/4-h/8, y1 + h/8+h/4, x1 - h/4, y1 + h/8+h/4+h/8, x1 - h/4, y1 + h/2+h/8);
				linePath.lineTo(x1- h/4, y2);
				linePath.lineTo(x1, y2);
				linePath.lineTo(x1, y1 + h/2+h/8);
			    linePath.cubicTo(x1, y1 + h/8+h/4, x1 - h/4, y1 + h/8, x1 - h/2, y1 + h/8);
			}
			else{
				linePath.moveTo(x2+w/4, y1+w/8);
				linePath.lineTo(x2+w/4, y1);
				linePath.lineTo(x2, y1+w/4);
				linePath.lineTo(x2+w/4, y1 + w/2);
				linePath.lineTo(x2+w/4, y1 + w/2-w/8);
				linePath.lineTo(x1 - w/2, y1 + w/2 - w/8);
				linePath.cubicTo(x1 - w/4-w/8, y1 + w/8+w/4, x1 - w/4, y1 + w/8+w/4+w/8, x1 - w/4, y1 + w/2+w/8);
				linePath.lineTo(x1- w/4, y2);
				linePath.lineTo(x1, y2);
				linePath.lineTo(x1, y1 + w/2+w/8);
			    linePath.cubicTo(x1, y1 + w/8+w/4, x1 - w/4, y1 + w/8, x1 - w/2, y1 + w/8);
			}
		}
		else if(x1 < x2 && y1 > y2){
			if(w >= h){
				linePath.moveTo(x2-h/4, y1-h/8);
				linePath.lineTo(x2-h/4, y1);
				linePath.lineTo(x2, y1-h/4);
				linePath.lineTo(x2-h/4, y1 -h/2);
				linePath.lineTo(x2-h/4, y1 -h/2+h/8);
				linePath.lineTo(x1 + h/2, y1 -h/2+h/8);
				linePath.cubicTo(x1 + h/4+h/8, y1 - h/8-h/4, x1 + h/4, y1 - h/8-h/4-h/8, x1 + h/4, y1 -h/2-h/8);
				linePath.lineTo(x1+ h/4, y2);
				linePath.lineTo(x1, y2);
				linePath.lineTo(x1, y1 -h/2-h/8);
			    linePath.cubicTo(x1, y1 - h/8-h/4, x1 + h/4, y1 - h/8, x1 + h/2, y1 -h/8);
			}
			else{
				linePath.moveTo(x2-w/4, y1-w/8);
				linePath.lineTo(x2-w/4, y1);
				linePath.lineTo(x2, y1-w/4);
				linePath.lineTo(x2-w/4, y1 -w/2);
				linePath.lineTo(x2-w/4, y1 -w/2+w/8);
				linePath.lineTo(x1 + w/2, y1 -w/2+w/8);
				linePath.cubicTo(x1 + w/4+w/8, y1 - w/8-w/4, x1 + w/4, y1 - w/8-w/4-w/8, x1 + w/4, y1 -w/2-w/8);
				linePath.lineTo(x1+ w/4, y2);
				linePath.lineTo(x1, y2);
				linePath.lineTo(x1, y1 -w/2-w/8);
			    linePath.cubicTo(x1, y1 - w/8-w/4, x1 + w/4, y1 - w/8, x1 + w/2, y1 -w/8);
			}
		}
		else if(x1 > x2 && y1 > y2){
			if(w >= h){
				linePath.moveTo(x2+h/4, y1-h/8);
				linePath.lineTo(x2+h/4, y1);
				linePath.lineTo(x2, y1-h/4);
				linePath.lineTo(x2+h/4, y1 -h/2);
				linePath.lineTo(x2+h/4, y1 -h/2+h/8);
				linePath.lineTo(x1 - h/2, y1 -h/2+h/8);
				linePath.cubicTo(x1 - h/4-h/8, y1 - h/8-h/4, x1 - h/4, y1 - h/8-h/4-h/8, x1 - h/4, y1 -h/2-h/8);
				linePath.lineTo(x1- h/4, y2);
				linePath.lineTo(x1, y2);
				linePath.lineTo(x1, y1 -h/2-h/8);
			    linePath.cubicTo(x1, y1 - h/8-h/4, x1 - h/4, y1 - h/8, x1 - h/2, y1 -h/8);
			}
			else{
				linePath.moveTo(x2+w/4, y1-w/8);
				linePath.lineTo(x2+w/4, y1);
				linePath.lineTo(x2, y1-w/4);
				linePath.lineTo(x2+w/4, y1 -w/2);
				linePath.lineTo(x2+w/4, y1 -w/2+w/8);
				linePath.lineTo(x1 - w/2, y1 -w/2+w/8);
				linePath.cubicTo(x1 - w/4-w/8, y1 - w/8-w/4, x1 - w/4, y1 - w/8-w/4-w/8, x1 - w/4, y1 -w/2-w/8);
				linePath.lineTo(x1- w/4, y2);
				linePath.lineTo(x1, y2);
				linePath.lineTo(x1, y1 -w/2-w/8);
			    linePath.cubicTo(x1, y1 - w/8-w/4, x1 - w/4, y1 - w/8, x1 - w/2, y1 -w/8);
			}
		}
		linePath.close();
		return linePath;
	}

	private Path drawbentConnector2(int x1, int y1, int x2, int y2){
		Path linePath = new Path();
		
		int bb;
		// normalize so that (x1, y1) is the top-left and (x2, y2) the bottom-right corner
		if(x1 > x2)
		{
			bb = x1;
			x1 = x2;
			x2 = bb;
		}
		
		if(y1 > y2)
		{
			bb = y1;
			y1 = y2;
			y2 = bb;
		}
		
		float w = Math.abs(x2 - x1);
		float h = Math.abs(y2 - y1);
		
		linePath.moveTo(x1, y2);
		linePath.lineTo(x2, y2);
		linePath.lineTo(x2, y1);
		linePath.close();
		return linePath;
	}

}
