package com.belralin.powerpoint;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

public class PPTAutoShape extends PPTFill implements Cloneable{
	
	private TextBox   mTextBox		= null;
	
	private LineInfo  mlineInfo 	= null;

	private void drawFlowChartConnector(Canvas canvas, Paint paint) {
		m_shapeMode    = 2;
		if(isEdit == false && isMove == false && isRotate == false){
			m_Path.addOval(new RectF(mposx, mposy, mposx + mwidth, mposy + mhigh), Path.Direction.CCW);
		}else{
			m_Path.addOval(new RectF(mposx, mposy, mposx + mwidth, mposy + mhigh), Path.Direction.CCW);	
			m_Path.addOval(new RectF(sposx, sposy, sposx + swidth, sposy + shigh), Path.Direction.CCW);
		}     
		drawPathFill(canvas,paint);
		canvas.save();        
		Path mPath = new Path();

		paint.setColor(Color.BLUE);
		if(isEdit == false && isMove == false && isRotate == false){
			m_Path.addOval(new RectF(mposx, mposy, mposx + mwidth, mposy + mhigh), Path.Direction.CCW);
		}else{
			m_Path.addOval(new RectF(mposx, mposy, mposx + mwidth, mposy + mhigh), Path.Direction.CCW);	
			m_Path.addOval(new RectF(sposx, sposy, sposx + swidth, sposy + shigh), Path.Direction.CCW);
		} 
		canvas.drawPath(mPath, paint);
		canvas.restore(); 
		if (mTextBox != null) {
			if ( mTextBox.mwidth != mwidth ) {
				mTextBox.bFormat = false;
			}
			mTextBox.mposx  = mposx + mwidth/6;
			mTextBox.mposy  = mposy;
			mTextBox.mwidth = mwidth*2/3;
			mTextBox.mhigh  = mhigh;
			mTextBox.draw(canvas,paint); 
		}         
	}

	private void drawFlowChartDecision(Canvas canvas, Paint paint) {
		int left   = mposx;
		int top    = mposy;
		int right  = mposx + mwidth;
		int bottom = mposy + mhigh;
		float fWidth  = (float)(right  - left);
		float fHigh   = (float)(bottom - top );

		m_shapeMode = 2;

		if (m_Opt.size() <= 0 && m_Point.size() <= 0 ) {
			m_Opt.add(0);
			m_Point.add(new PointF(left + fWidth/2,top));
			m_Opt.add(1);
			m_Point.add(new PointF(right,top + fHigh/2));
			m_Opt.add(1);
			m_Point.add(new PointF(right - fWidth/2,bottom));
			m_Opt.add(1);
			m_Point.add(new PointF(left,top + fHigh/2));
			m_Opt.add(1);
			m_Point.add(new PointF(left + fWidth/2,top));
			CreateMyPathByOpt();
		}

		drawPathFill(canvas,paint);
		if(mlineInfo.linePattern > 0){
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}

		if (mTextBox != null) {
			if ( mTextBox.mwidth != mwidth ) {
				mTextBox.bFormat = false;
			}
			mTextBox.mposx  = mposx;
			mTextBox.mposy  = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh  = mhigh;
			mTextBox.draw(canvas,paint); 
		}         

	}
	private void drawFlowChartDelay(Canvas canvas, Paint paint) {
		int left   = mposx;
		int top    = mposy;
		int right  = mposx + mwidth;
		int bottom = mposy + mhigh;
		float fWidth  = (float)(right  - left);
		m_shapeMode = 2;

		if (m_Opt.size() <= 0 && m_Point.size() <= 0 ) {
			m_Opt.add(0);
			m_Point.add(new PointF(left,top));
			m_Opt.add(1);
			m_Point.add(new PointF(left + fWidth/2,top));
			float MaxRadius = fWidth/2;
			m_Opt.add(2);
			m_Point.add(new PointF(right + MaxRadius, top));
			m_Point.add(new PointF(right + MaxRadius, bottom));
			m_Point.add(new PointF(left + fWidth/2, bottom));
			m_Opt.add(1);
			m_Point.add(new PointF(left,bottom));
			m_Opt.add(1);
			m_Point.add(new PointF(left,top));
			CreateMyPathByOpt();
		}

		drawPathFill(canvas,paint);
		if(mlineInfo.linePattern > 0){
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}

		if (mTextBox != null) {
			if ( mTextBox.mwidth != mwidth ) {
				mTextBox.bFormat = false;
			}
			mTextBox.mposx  = mposx;
			mTextBox.mposy  = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh  = mhigh;
			mTextBox.draw(canvas,paint); 
		}         
	}

	private void drawFlowChartDisplay(Canvas canvas, Paint paint) {
		m_shapeMode = 0;

		if(isEdit == false && isMove == false && isRotate == false){
			m_Path = drawflowChartDisplay(mposx,mposy,mposx + mwidth,mposy + mhigh);	
		}else{
			m_Path.addPath(drawflowChartDisplay(mposx,mposy,mposx + mwidth,mposy + mhigh));
			m_Path.addPath(drawflowChartDisplay(sposx,sposy,sposx + swidth,sposy + shigh));
		}    
		drawPathFill(canvas,paint);
		if(mlineInfo.linePattern > 0){
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}

		if (mTextBox != null) {
			if ( mTextBox.mwidth != mwidth ) {
				mTextBox.bFormat = false;
			}
			mTextBox.mposx  = mposx;
			mTextBox.mposy  = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh  = mhigh;
			mTextBox.draw(canvas,paint); 
		}         

	}

	private void drawFlowChartDocument(Canvas canvas, Paint paint) {
		m_shapeMode = 1;

		if(isEdit == false && isMove == false && isRotate == false){
			m_Path = drawflowChartDocument(mposx,mposy,mposx + mwidth,mposy + mhigh);	
		}else{
			m_Path.addPath(drawflowChartDocument(mposx,mposy,mposx + mwidth,mposy + mhigh));
			m_Path.addPath(drawflowChartDocument(sposx,sposy,sposx + swidth,sposy + shigh));
		}   	       
		drawPathFill(canvas,paint);
		if(mlineInfo.linePattern > 0){
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}

		if (mTextBox != null) {
			if ( mTextBox.mwidth != mwidth ) {
				mTextBox.bFormat = false;
			}
			mTextBox.mposx  = mposx;
			mTextBox.mposy  = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh  = mhigh;
			mTextBox.draw(canvas,paint); 
		}         

	}

	private void drawFlowChartExtract(Canvas canvas, Paint paint) {

		m_shapeMode    = 2;
		int left       = mposx;
		int top        = mposy;
		int right      = mposx + mwidth;
		int bottom     = mposy + mhigh;

		if (m_Opt.size() <= 0 && m_Point.size() <= 0 ) {
			m_Opt.add(0);
			m_Point.add(new PointF(left,bottom));
			m_Opt.add(1);
			m_Point.add(new PointF(right,bottom));
			m_Opt.add(1);
			m_Point.add(new PointF(left + mwidth/2.0F, top));
			m_Opt.add(1);
			m_Point.add(new PointF(left,bottom));
			CreateMyPathByOpt();
		}

		drawPathFill(canvas,paint);
		if(mlineInfo.linePattern > 0){
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}

		if (mTextBox != null) {
			if ( mTextBox.mwidth != mwidth ) {
				mTextBox.bFormat = false;
			}
			mTextBox.mposx  = mposx;
			mTextBox.mposy  = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh  = mhigh;
			mTextBox.draw(canvas,paint); 
		}         		
	}

	private void drawFlowChartInputOutput(Canvas canvas, Paint paint) {

		m_shapeMode    = 2;
		int left       = mposx;
		int top        = mposy;
		int right      = mposx + mwidth;
		int bottom     = mposy + mhigh;
		float fWidth   = (float)(right  - left);
		float fHigh    = (float)(bottom - top );

		if (m_Opt.size() <= 0 && m_Point.size() <= 0 ) {

			if(Math.abs(fWidth) > Math.abs(fHigh)){
				// slant of about 15 degrees
				m_Opt.add(0);
				m_Point.add(new PointF((float)(right - fHigh * Math.tan(0.2617916666666667)),bottom));
				m_Opt.add(1);
				m_Point.add(new PointF(left,bottom));
				m_Opt.add(1);
				m_Point.add(new PointF((float)(left + fHigh * Math.tan(0.2617916666666667)),top));
				m_Opt.add(1);
				m_Point.add(new PointF(right,top));
				m_Opt.add(1);
				m_Point.add(new PointF((float)(right - fHigh * Math.tan(0.2617916666666667)),bottom));		
			}else{
				m_Opt.add(0);
				m_Point.add(new PointF(right - fWidth/4,bottom));
				m_Opt.add(1);
				m_Point.add(new PointF(left,bottom));
				m_Opt.add(1);
				m_Point.add(new PointF(left + fWidth/4,top));
				m_Opt.add(1);
				m_Point.add(new PointF(right,top));
				m_Opt.add(1);
				m_Point.add(new PointF(right - fWidth/4,bottom));
			}

			CreateMyPathByOpt();
		}

		drawPathFill(canvas,paint);
		if(mlineInfo.linePattern > 0){
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}

		if (mTextBox != null) {
			if ( mTextBox.mwidth != mwidth ) {
				mTextBox.bFormat = false;
			}
			mTextBox.mposx  = mposx;
			mTextBox.mposy  = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh  = mhigh;
			mTextBox.draw(canvas,paint); 
		}         
	}


	private void drawFlowChartMagneticDisk(Canvas canvas, Paint paint) {
		int left       = mposx;
		int top        = mposy;
		int right      = mposx + mwidth;
		int bottom     = mposy + mhigh;
		float fHigh    = (float)(bottom - top );
		m_shapeMode    = 0;
		m_Path.addRect(left , top + fHigh/8, right, bottom - fHigh/8, Path.Direction.CCW);
		m_Path.addOval(new RectF(left, top , right, top + fHigh/4), Path.Direction.CCW);
		m_Path.addOval(new RectF(left, bottom - fHigh/4, right, bottom), Path.Direction.CCW);
		drawPathFill(canvas,paint);	
		Path path = new Path();
		path.addOval(new RectF(left, top , right, top + fHigh/4), Path.Direction.CCW);
		path.moveTo(right, top + fHigh/8);
		path.lineTo(right, bottom - fHigh/8);
		path.addOval(new RectF(left, bottom - fHigh/4, right, bottom), Path.Direction.CCW);
		path.moveTo(left, bottom - fHigh/8);
		path.lineTo(left,top + fHigh/8);

		if(mlineInfo.linePattern > 0){
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(path, paint);
		}

		if (mTextBox != null) {
			if ( mTextBox.mwidth != mwidth ) {
				mTextBox.bFormat = false;
			}
			mTextBox.mposx  = mposx;
			mTextBox.mposy  = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh  = mhigh;
			mTextBox.draw(canvas,paint); 
		}         
	}


	private void drawFlowChartMagneticDrum(Canvas canvas, Paint paint) {
		int left       = mposx;
		int top        = mposy;
		int right      = mposx + mwidth;
		int bottom     = mposy + mhigh;
		float fWidth   = (float)(right - left);
		m_shapeMode    = 0;

		RectF rect0 = new RectF(left , top, left + fWidth/3, bottom);
		RectF rect1 = new RectF(right - fWidth/3, top, right, bottom);

		m_Path.addOval(rect1, Path.Direction.CCW);
		m_Path.addArc(rect0, 90, 180);
		m_Path.addRect(left + fWidth/6, top, right - fWidth/6, bottom, Path.Direction.CCW);

		Path mPath = new Path();	
		mPath.addOval(rect1, Path.Direction.CCW);
		mPath.moveTo(right - fWidth/6, top);
		mPath.lineTo(left + fWidth/6, top);
		mPath.addArc(rect0, 90, 180);
		mPath.moveTo(left + fWidth/6, bottom);
		mPath.lineTo(right - fWidth/6, bottom);
		drawPathFill(canvas,paint);
		if(mlineInfo.linePattern > 0){
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(mPath, paint);
		}

		if (mTextBox != null) {
			if ( mTextBox.mwidth != mwidth ) {
				mTextBox.bFormat = false;
			}
			mTextBox.mposx  = mposx;
			mTextBox.mposy  = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh  = mhigh;
			mTextBox.draw(canvas,paint); 
		}         
	}



	private void drawFlowChartMagneticTape(Canvas canvas, Paint paint) {
		m_shapeMode    = 0;

		if(isEdit == false && isMove == false && isRotate == false){
			m_Path = drawflowChartMagneticTape(mposx,mposy,mposx + mwidth,mposy + mhigh);	
		}else{
			m_Path.addPath(drawflowChartMagneticTape(mposx,mposy,mposx + mwidth,mposy + mhigh));
			m_Path.addPath(drawflowChartMagneticTape(sposx,sposy,sposx + swidth,sposy + shigh));
		}

		drawPathFill(canvas ,paint);

		if(mlineInfo.linePattern > 0){
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}

		if (mTextBox != null) {
			if ( mTextBox.mwidth != mwidth ) {
				mTextBox.bFormat = false;
			}
			mTextBox.mposx  = mposx;
			mTextBox.mposy  = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh  = mhigh;
			mTextBox.draw(canvas,paint); 
		}         

	}

	private void drawFlowChartManualInput(Canvas canvas, Paint paint) {
		m_shapeMode    = 2;
		int left       = mposx;
		int top        = mposy;
		int right      = mposx + mwidth;
		int bottom     = mposy + mhigh;
		float fHigh    = (float)(bottom - top );

		if (m_Opt.size() <= 0 && m_Point.size() <= 0 ) {
			m_Opt.add(0);
			m_Point.add(new PointF(left, top + fHigh/6));
			m_Opt.add(1);
			m_Point.add(new PointF(right, top));
			m_Opt.add(1);
			m_Point.add(new PointF(right, bottom));
			m_Opt.add(1);
			m_Point.add(new PointF(left, bottom));
			m_Opt.add(1);
			m_Point.add(new PointF(left,top + fHigh/6));
			CreateMyPathByOpt();
		}

		drawPathFill(canvas,paint);
		if(mlineInfo.linePattern > 0){
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}

		if (mTextBox != null) {
			if ( mTextBox.mwidth != mwidth ) {
				mTextBox.bFormat = false;
			}
			mTextBox.mposx  = mposx;
			mTextBox.mposy  = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh  = mhigh;
			mTextBox.draw(canvas,paint); 
		}         

	}

	private void drawFlowChartManualOperation(Canvas canvas, Paint paint) {

		m_shapeMode = 0;

		if(isEdit == false && isMove == false && isRotate == false){
			m_Path = drawflowChartManualOperation(mposx,mposy,mposx + mwidth,mposy + mhigh);	
		}else{
			m_Path.addPath(drawflowChartManualOperation(mposx,mposy,mposx + mwidth,mposy + mhigh));
			m_Path.addPath(drawflowChartManualOperation(sposx,sposy,sposx + swidth,sposy + shigh));
		}    

		drawPathFill(canvas,paint);

		if(mlineInfo.linePattern > 0){
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}

		if (mTextBox != null) {
			if ( mTextBox.mwidth != mwidth ) {
				mTextBox.bFormat = false;
			}
			mTextBox.mposx  = mposx;
			mTextBox.mposy  = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh  = mhigh;
			mTextBox.draw(canvas,paint); 
		}         

	}

	private void drawFlowChartMerge(Canvas canvas, Paint paint) {
		int left   = mposx;
		int top    = mposy;
		int right  = mposx + mwidth;
		int bottom = mposy + mhigh;
		float fWidth    = (float)(right  - left);

		m_shapeMode    = 2;

		if (m_Opt.size() <= 0 && m_Point.size() <= 0 ) {
			m_Opt.add(0);
			m_Point.add(new PointF(left,top));
			m_Opt.add(1);
			m_Point.add(new PointF(right,top));
			m_Opt.add(1);
			m_Point.add(new PointF( left + fWidth/2 ,bottom));
			m_Opt.add(1);
			m_Point.add(new PointF(left,top));
			CreateMyPathByOpt();
		}

		drawPathFill(canvas,paint);
		if(mlineInfo.linePattern > 0){
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}

		if (mTextBox != null) {
			if ( mTextBox.mwidth != mwidth ) {
				mTextBox.bFormat = false;
			}
			mTextBox.mposx  = mposx;
			mTextBox.mposy  = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh  = mhigh;
			mTextBox.draw(canvas,paint); 
		}         

	}

	private void drawFlowChartMultidocument(Canvas canvas, Paint paint) {
		m_shapeMode = 1;

		if(isEdit == false && isMove == false && isRotate == false){
			m_Path = drawflowChartMultidocument(mposx, mposy, mposx + mwidth, mposy + mhigh);	
		}else{
			m_Path.addPath(drawflowChartMultidocument(mposx, mposy, mposx + mwidth, mposy + mhigh));
			m_Path.addPath(drawflowChartMultidocument(sposx, sposy, sposx + swidth, sposy + shigh));
		}   

		drawPathFill(canvas,paint);
		if(mlineInfo.linePattern > 0){
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}

		if (mTextBox != null) {
			if ( mTextBox.mwidth != mwidth ) {
				mTextBox.bFormat = false;
			}
			mTextBox.mposx  = mposx;
			mTextBox.mposy  = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh  = mhigh;
			mTextBox.draw(canvas,paint); 
		} 

	}
}
