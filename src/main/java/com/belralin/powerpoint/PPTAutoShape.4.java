package com.belralin.powerpoint;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

public class PPTAutoShape extends PPTFill implements Cloneable{
    private TextBox mTextBox = null;
    private LineInfo mlineInfo = null;
    
    /*=========================================================================================
     * 导角矩形：Bevel
     *=======================================================================================*/
    private void drawBevel(Canvas canvas, Paint paint) {
    	m_shapeMode = 0;
    	
    	if(!(isEdit || isMove || isRotate)){
    		m_Path = drawbevel(mposx, mposy, mposx + mwidth, mposy + mhigh);
    	}else{
    		m_Path.addPath(drawbevel(mposx, mposy, mposx + mwidth, mposy + mhigh));
    		m_Path.addPath(drawbevel(sposx, sposy, sposx + swidth, sposy + shigh));
    	}
    	drawPathFill(canvas, paint);
    	
    	paint.setStyle(Style.STROKE);
		paint.setColor(Color.BLACK);
		canvas.drawPath(drawbevel(mposx, mposy, mposx + mwidth, mposy + mhigh), paint);
    	if(!(isEdit || isMove || isRotate)){
	        canvas.drawPath(drawbevel(mposx, mposy, mposx + mwidth, mposy + mhigh), paint);
    	}else{
    		canvas.drawPath(drawbevel(mposx, mposy, mposx + mwidth, mposy + mhigh), paint);
    		canvas.drawPath(drawbevel(sposx, sposy, sposx + swidth, sposy + shigh), paint);
    	}
    	
		if(mlineInfo.linePattern > 0){
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if(mTextBox != null){
			if(mTextBox.mwidth != mwidth){
				mTextBox.bFormat = false;
			}
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
			mTextBox.draw(canvas, paint);
		}
    }
    
    /*=========================================================================================
     * 圆柱体：Can
     *=======================================================================================*/
    private void drawCan(Canvas canvas, Paint paint) {
    	float x1, y1, x2, y2;
    	x1 = mposx;
    	y1 = mposy;
    	x2 = mposx + mwidth;
    	y2 = mposy + mhigh;
    	float high = y2 - y1;
    	m_shapeMode = 0;
    	m_Path.addRect(x1, y1 + high / 8, x2, y2 - high / 8, Path.Direction.CCW);
    	m_Path.addOval(new RectF(x1, y1, x2, y1 + high / 4), Path.Direction.CCW);
    	m_Path.addOval(new RectF(x1, y2 - high / 4, x2, y2), Path.Direction.CCW);
    	
    	drawPathFill(canvas, paint);
    	
    	// outline: top ellipse, right side, bottom ellipse, left side
    	Path path = new Path();
    	path.addOval(new RectF(x1, y1, x2, y1 + high / 4), Path.Direction.CCW);
    	path.moveTo(x1 + mwidth, y1 + high / 8);
    	path.lineTo(x1 + mwidth, y1 + high - high / 8);
    	
    	path.addOval(new RectF(x1, y2 - high / 4, x2, y2), Path.Direction.CCW);
    	path.moveTo(x1, y2 - high / 8);
    	path.lineTo(x1, y1 + high / 8);
    	
    	if(mlineInfo.linePattern > 0){
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Style.STROKE);
			canvas.drawPath(path, paint);
		}
		if(mTextBox != null){
			if(mTextBox.mwidth != mwidth){
				mTextBox.bFormat = false;
			}
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
			mTextBox.draw(canvas, paint);
		}
    }
    

    /*=========================================================================================
     * 线条形箭头：Chevron
     *=======================================================================================*/
    private void drawChevron(Canvas canvas, Paint paint) {
    	canvas.save();
    	if(drawchevron(mposx, mposy, mposx + mwidth, mposy + mhigh) != null){
    		if(!(isEdit || isMove || isRotate)){
    			canvas.drawPath(drawchevron(mposx, mposy, mposx + mwidth, mposy + mhigh), paint);
    		}else{
    			canvas.drawPath(drawchevron(mposx, mposy, mposx + mwidth, mposy + mhigh), paint);
    			canvas.drawPath(drawchevron(sposx, sposy, sposx + swidth, sposy + shigh), paint);
    		}
    	}
    	
    	if(mlineInfo.linePattern > 0){
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if(mTextBox != null){
			if(mTextBox.mwidth != mwidth){
				mTextBox.bFormat = false;
			}
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
			mTextBox.draw(canvas, paint);
		}
		canvas.restore();
    }

    /*=========================================================================================
     * 圆概箭头：CircularArrow
     *=======================================================================================*/
    
    private void drawCircularArrow(Canvas canvas, Paint paint) {
    	m_shapeMode = 1;
    	
    	if(!(isEdit || isMove || isRotate)){
    		m_Path = drawcircularArrow(mposx, mposy, mposx + mwidth, mposy + mhigh);
    	}else{
    		m_Path.addPath(drawcircularArrow(mposx, mposy, mposx + mwidth, mposy + mhigh));
    		m_Path.addPath(drawcircularArrow(sposx, sposy, sposx + swidth, sposy + shigh));
    	}
    	drawPathFill(canvas, paint);
    	
    	if(mlineInfo.linePattern > 0){
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if(mTextBox != null){
			if(mTextBox.mwidth != mwidth){
				mTextBox.bFormat = false;
			}
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
			mTextBox.draw(canvas, paint);
		}
    }
    
    /*=========================================================================================
     * 四角形：Cube
     *=======================================================================================*/
    private void drawCube(Canvas canvas, Paint paint) {
    	m_shapeMode = 0;
    	
    	if(!(isEdit || isMove || isRotate)){
    		m_Path = drawcube(mposx, mposy, mposx + mwidth, mposy + mhigh);
    	}else{
    		m_Path.addPath(drawcube(mposx, mposy, mposx + mwidth, mposy + mhigh));
    		m_Path.addPath(drawcube(sposx, sposy, sposx + swidth, sposy + shigh));
    	}
    	drawPathFill(canvas, paint);
    	
		paint.setStyle(Style.STROKE);
		paint.setColor(Color.BLACK);
    	if(!(isEdit || isMove || isRotate)){
	        canvas.drawPath(drawcube(mposx, mposy, mposx + mwidth, mposy + mhigh), paint);
    	}else{
    		canvas.drawPath(drawcube(mposx, mposy, mposx + mwidth, mposy + mhigh), paint);
    		canvas.drawPath(drawcube(sposx, sposy, sposx + swidth, sposy + shigh), paint);
    	}
    	
    	if(mlineInfo.linePattern > 0){
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if(mTextBox != null){
			if(mTextBox.mwidth != mwidth){
				mTextBox.bFormat = false;
			}
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
			mTextBox.draw(canvas, paint);
		}
    }
    
    /*=========================================================================================
     * 弯箭头连接线：CurvedConnector3
     *=======================================================================================*/
    private void drawCurvedConnector3(Canvas canvas, Paint paint) {
    	canvas.save();
    	paint.setStyle(Style.STROKE);
    	
    	if(!(isEdit || isMove || isRotate)){
    		m_Path = drawcurveline(mposx, mposy, mposx + mwidth, mposy + mhigh);
    	}else{
    		m_Path.addPath(drawcurveline(mposx, mposy, mposx + mwidth, mposy + mhigh));
    		m_Path.addPath(drawcurveline(sposx, sposy, sposx + swidth, sposy + shigh));
    	}
    	
    	canvas.restore();
    }
    
    /*=========================================================================================
     * 下弯箭头：CurvedDownArrow
     *=======================================================================================*/
    
    private void drawCurvedDownArrow(Canvas canvas, Paint paint) {
    	m_shapeMode = 1;
    	
    	if(!(isEdit || isMove || isRotate)){
    		m_Path = drawcurveddownArrow(mposx, mposy, mposx + mwidth, mposy + mhigh);
    	}else{
    		m_Path.addPath(drawcurveddownArrow(mposx, mposy, mposx + mwidth, mposy + mhigh));
    		m_Path.addPath(drawcurveddownArrow(sposx, sposy, sposx + swidth, sposy + shigh));
    	}
    	drawPathFill(canvas, paint);
    	
    	if(mlineInfo.linePattern > 0){
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if(mTextBox != null){
			if(mTextBox.mwidth != mwidth){
				mTextBox.bFormat = false;
			}
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
			mTextBox.draw(canvas, paint);
		}
    }

    /*=========================================================================================
     * 左弯箭头：CurvedLeftArrow
     *=======================================================================================*/
    private void drawCurvedLeftArrow(Canvas canvas, Paint paint) {
    	m_shapeMode = 1;
    	
    	if(!(isEdit || isMove || isRotate)){
    		m_Path = drawcurvedLeftArrow(mposx, mposy, mposx + mwidth, mposy + mhigh);
    	}else{
    		m_Path.addPath(drawcurvedLeftArrow(mposx, mposy, mposx + mwidth, mposy + mhigh));
    		m_Path.addPath(drawcurvedLeftArrow(sposx, sposy, sposx + swidth, sposy + shigh));
    	}
    	drawPathFill(canvas, paint);
    	
    	if(mlineInfo.linePattern > 0){
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if(mTextBox != null){
			if(mTextBox.mwidth != mwidth){
				mTextBox.bFormat = false;
			}
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
			mTextBox.draw(canvas, paint);
		}
    }
    
    /*=========================================================================================
     * 右弯箭头：CurvedRightArrow
     *=======================================================================================*/
    private void drawCurvedRightArrow(Canvas canvas, Paint paint) {
    	m_shapeMode = 1;
    	
    	if(!(isEdit || isMove || isRotate)){
    		m_Path = drawcurvedRightArrow(mposx, mposy, mposx + mwidth, mposy + mhigh);
    	}else{
    		m_Path.addPath(drawcurvedRightArrow(mposx, mposy, mposx + mwidth, mposy + mhigh));
    		m_Path.addPath(drawcurvedRightArrow(sposx, sposy, sposx + swidth, sposy + shigh));
    	}
    	drawPathFill(canvas, paint);
    	
    	if(mlineInfo.linePattern > 0){
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if(mTextBox != null){
			if(mTextBox.mwidth != mwidth){
				mTextBox.bFormat = false;
			}
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
			mTextBox.draw(canvas, paint);
		}
    }
    
    /*=========================================================================================
     * 上弯箭头：CurvedUpArrow
     *=======================================================================================*/
    private void drawCurvedUpArrow(Canvas canvas, Paint paint) {
    	m_shapeMode = 1;
    	
    	if(!(isEdit || isMove || isRotate)){
    		m_Path = drawcurvedUpArrow(mposx, mposy, mposx + mwidth, mposy + mhigh);
    	}else{
    		m_Path.addPath(drawcurvedUpArrow(mposx, mposy, mposx + mwidth, mposy + mhigh));
    		m_Path.addPath(drawcurvedUpArrow(sposx, sposy, sposx + swidth, sposy + shigh));
    	}
    	drawPathFill(canvas, paint);
    	
    	if(mlineInfo.linePattern > 0){
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if(mTextBox != null){
			if(mTextBox.mwidth != mwidth){
				mTextBox.bFormat = false;
			}
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
			mTextBox.draw(canvas, paint);
		}
    }
    
    /*=========================================================================================
     * 菱形：Diamond
     *=======================================================================================*/
    private void drawDiamond(Canvas canvas, Paint paint) {
    	float x1, y1, x2, y2;
    	x1 = mposx;
    	y1 = mposy;
    	x2 = mposx + mwidth;
    	y2 = mposy + mhigh;
    	float wid = (x2 - x1) / 2.0f;
    	float high = (y2 - y1) / 2.0f;
    	m_shapeMode = 2;
    	
    	if(m_Opt.size() <= 0 && m_Point.size() <= 0){
    		m_Opt.add(0);
    		m_Point.add(new PointF(x1 + wid, y1));
    		m_Opt.add(1);
    		m_Point.add(new PointF(x2, y1 + high));
    		m_Opt.add(1);
    		m_Point.add(new PointF(x2 - wid, y2));
    		m_Opt.add(1);
    		m_Point.add(new PointF(x1, high + y1));
    		m_Opt.add(1);
    		m_Point.add(new PointF(x1 + wid, y1));
    		CreateMyPathByOpt();
    	}
    	drawPathFill(canvas, paint);
    	
    	if(mlineInfo.linePattern > 0){
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if(mTextBox != null){
			if(mTextBox.mwidth != mwidth){
				mTextBox.bFormat = false;
			}
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
			mTextBox.draw(canvas, paint);
		}
    }

    
    /*=========================================================================================
     * 圆环：Donut
     *=======================================================================================*/
    private void drawDonut(Canvas canvas, Paint paint) {
    	
    	m_shapeMode = 0;
    	
    	if(!(isEdit || isMove || isRotate)){
    		m_Path = drawdonut(mposx, mposy, mposx + mwidth, mposy + mhigh);
    	}else{
    		m_Path.addPath(drawdonut(mposx, mposy, mposx + mwidth, mposy + mhigh));
    		m_Path.addPath(drawdonut(sposx, sposy, sposx + swidth, sposy + shigh));
    	}
    	drawPathFill(canvas, paint);
    	
    	if(mlineInfo.linePattern > 0){
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if(mTextBox != null){
			if(mTextBox.mwidth != mwidth){
				mTextBox.bFormat = false;
			}
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
			mTextBox.draw(canvas, paint);
		}
    }
    
    /*=========================================================================================
     * 下箭头：DownArrow
     *=======================================================================================*/
    
    private void drawDownArrow(Canvas canvas, Paint paint) {
    	m_shapeMode = 1;
    	
    	if(!(isEdit || isMove || isRotate)){
    		m_Path = drawdownArrow(mposx, mposy, mposx + mwidth, mposy + mhigh);
    	}else{
    		m_Path.addPath(drawdownArrow(mposx, mposy, mposx + mwidth, mposy + mhigh));
    		m_Path.addPath(drawdownArrow(sposx, sposy, sposx + swidth, sposy + shigh));
    	}
    	drawPathFill(canvas, paint);
    	
    	if(mlineInfo.linePattern > 0){
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if(mTextBox != null){
			if(mTextBox.mwidth != mwidth){
				mTextBox.bFormat = false;
			}
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
			mTextBox.draw(canvas, paint);
		}
    }
		
    /*=========================================================================================
     * 下箭头：DownArrowCallout
     *=======================================================================================*/
    private void drawDownArrowCallout(Canvas canvas, Paint paint) {
    	m_shapeMode = 1;
    	
    	if(!(isEdit || isMove || isRotate)){
    		m_Path = drawdownArrowCallout1(mposx, mposy, mposx + mwidth, mposy + mhigh);
    	}else{
    		m_Path.addPath(drawdownArrowCallout1(mposx, mposy, mposx + mwidth, mposy + mhigh));
    		m_Path.addPath(drawdownArrowCallout1(sposx, sposy, sposx + swidth, sposy + shigh));
    	}
    	drawPathFill(canvas, paint);
    	
    	if(mlineInfo.linePattern > 0){
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if(mTextBox != null){
			if(mTextBox.mwidth != mwidth){
				mTextBox.bFormat = false;
			}
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
			mTextBox.draw(canvas, paint);
		}
    }
    
    /*=========================================================================================
     * 椭圆：Ellipse
     *=======================================================================================*/
    private void drawEllipse(Canvas canvas, Paint paint) {
    	m_shapeMode = 1;
    	
    	m_Path.addOval(new RectF(mposx, mposy, mposx + mwidth, mposy + mhigh), Path.Direction.CCW);
    	if(!(isEdit || isMove || isRotate)){
	    	m_Path.addOval(new RectF(mposx, mposy, mposx + mwidth, mposy + mhigh), Path.Direction.CCW);
    	}else{
    		m_Path.addOval(new RectF(mposx, mposy, mposx + mwidth, mposy + mhigh), Path.Direction.CCW);
    		m_Path.addOval(new RectF(sposx, sposy, sposx +swidth, sposy + shigh), Path.Direction.CCW);
    	}
    	drawPathFill(canvas, paint);
    	
    	if(mlineInfo.linePattern > 0){
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if(mTextBox != null){
			if(mTextBox.mwidth != mwidth){
				mTextBox.bFormat = false;
			}
			mTextBox.mposx = mposx + mwidth / 6;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth * 2/ 3;
			mTextBox.mhigh = mhigh;
			mTextBox.draw(canvas, paint);
		}
    }

    private void drawFlowChartAlternateProcess(Canvas canvas, Paint paint) {
    	m_shapeMode = 0;
    	
    	CreateNotchedCircularPath();
    	RectF rectf = new RectF(mposx, mposy, mposx + mwidth, mposy + mhigh);
    	RectF rectf1 = new RectF(mposx, mposy, mposx + mwidth, mposy + mhigh);
    	int rw = ((mwidth >= mhigh) ? (mhigh / 8) : (mwidth / 8));
    	if(!(isEdit || isMove || isRotate)){
    		m_Path.addRoundRect(rectf, rw, rw, Path.Direction.CCW);
    	}else{
    		m_Path.addRoundRect(rectf, rw, rw, Path.Direction.CCW);
    		m_Path.addRoundRect(rectf1, rw, rw, Path.Direction.CCW);
    	}

    	drawPathFill(canvas, paint);
    	
    	if(mlineInfo.linePattern > 0){
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if(mTextBox != null){
			if(mTextBox.mwidth != mwidth){
				mTextBox.bFormat = false;
			}
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
			mTextBox.draw(canvas, paint);
		}
    }

    private void drawFlowChartCollate(Canvas canvas, Paint paint) {
    	m_shapeMode = 0;
    	
    	if(!(isEdit || isMove || isRotate)){
    		m_Path = drawflowChartCollate(mposx, mposy, mposx + mwidth, mposy + mhigh);
    	}else{
    		m_Path.addPath(drawflowChartCollate(mposx, mposy, mposx + mwidth, mposy + mhigh));
    		m_Path.addPath(drawflowChartCollate(sposx, sposy, sposx + swidth, sposy + shigh));
    	}
    	drawPathFill(canvas, paint);
    	
    	if(mlineInfo.linePattern > 0){
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if(mTextBox != null){
			if(mTextBox.mwidth != mwidth){
				mTextBox.bFormat = false;
			}
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
			mTextBox.draw(canvas, paint);
		}
    }
}
