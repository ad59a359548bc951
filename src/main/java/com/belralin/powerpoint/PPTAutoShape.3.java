package com.belralin.powerpoint;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

public class PPTAutoShape extends PPTFill implements Cloneable{

	private void CreateStarPath(){
		m_Opt.clear();
		m_Point.clear();
		PointF shapeCenterPoint = new PointF();
		shapeCenterPoint.x = mposx + mwidth/2.0f; 
		shapeCenterPoint.y = mposy + mhigh/2.0f;

		m_Opt.add(0);
		PointF sumPoint = new PointF();
		sumPoint.x = mposx + mwidth*10800/21600;
		sumPoint.y = mposy + mhigh*0/21600;		
		sumPoint = adjustShapeFlip(sumPoint,shapeCenterPoint);
		m_Point.add(sumPoint);
		
		m_Opt.add(1);
		sumPoint = new PointF();
		sumPoint.x = mposx + mwidth*8280/21600;
		sumPoint.y = mposy + mhigh*8259/21600;		
		sumPoint = adjustShapeFlip(sumPoint,shapeCenterPoint);
		m_Point.add(sumPoint);
		
		m_Opt.add(1);
		sumPoint = new PointF();
		sumPoint.x = mposx + mwidth*0/21600;
		sumPoint.y = mposy + mhigh*8259/21600;		
		sumPoint = adjustShapeFlip(sumPoint,shapeCenterPoint);
		m_Point.add(sumPoint);
		
		m_Opt.add(1);
		sumPoint = new PointF();
		sumPoint.x = mposx + mwidth*6720/21600;
		sumPoint.y = mposy + mhigh*13405/21600;		
		sumPoint = adjustShapeFlip(sumPoint,shapeCenterPoint);
		m_Point.add(sumPoint);
		
		m_Opt.add(1);
		sumPoint = new PointF();
		sumPoint.x = mposx + mwidth*4200/21600;
		sumPoint.y = mposy + mhigh*21600/21600;		
		sumPoint = adjustShapeFlip(sumPoint,shapeCenterPoint);
		m_Point.add(sumPoint);
		
		m_Opt.add(1);
		sumPoint = new PointF();
		sumPoint.x = mposx + mwidth*10800/21600;
		sumPoint.y = mposy + mhigh*16581/21600;		
		sumPoint = adjustShapeFlip(sumPoint,shapeCenterPoint);
		m_Point.add(sumPoint);
		
		m_Opt.add(1);
		sumPoint = new PointF();
		sumPoint.x = mposx + mwidth*17400/21600;
		sumPoint.y = mposy + mhigh*21600/21600;		
		sumPoint = adjustShapeFlip(sumPoint,shapeCenterPoint);
		m_Point.add(sumPoint);
		
		m_Opt.add(1);
		sumPoint = new PointF();
		sumPoint.x = mposx + mwidth*14480/21600;
		sumPoint.y = mposy + mhigh*13405/21600;		
		sumPoint = adjustShapeFlip(sumPoint,shapeCenterPoint);
		m_Point.add(sumPoint);
		
		m_Opt.add(1);
		sumPoint = new PointF();
		sumPoint.x = mposx + mwidth*21600/21600;
		sumPoint.y = mposy + mhigh*8259/21600;		
		sumPoint = adjustShapeFlip(sumPoint,shapeCenterPoint);
		m_Point.add(sumPoint);
		
		
		m_Opt.add(1);
		sumPoint = new PointF();
		sumPoint.x = mposx + mwidth*13320/21600;
		sumPoint.y = mposy + mhigh*8259/21600;		
		sumPoint = adjustShapeFlip(sumPoint,shapeCenterPoint);
		m_Point.add(sumPoint);
		
		m_Opt.add(3);	//关闭路径.
		CreateMyPathByOpt();
		
		PointF sumPoint1 = new PointF();
		sumPoint1.x = mposx + mwidth*6720/21600;
		sumPoint1.y = mposy + mhigh*8259/21600;		
		sumPoint1 = adjustShapeFlip(sumPoint1,shapeCenterPoint);
		
		PointF sumPoint2 = new PointF();
		sumPoint2.x = mposx + mwidth*14880/21600;
		sumPoint2.y = mposy + mhigh*15628/21600;		
		sumPoint2 = adjustShapeFlip(sumPoint2,shapeCenterPoint);
		
		setShapeTbRect(sumPoint1.x,sumPoint1.y,sumPoint2.x,sumPoint2.y);
	}
	
	private void CreateSunpath(){
		
		float []  guideList = new float [21];
		float adj; 
		float a;
		float shapeAdj = 5400f;

		m_Opt.clear();
		m_Point.clear();
		
		if( mshapeProp.geoAdjustFlag > 0 ){
			shapeAdj = mshapeProp.geoAdjust[0];
		}
		adj = shapeAdj;

		a = shapeSum( 10800,0,adj);
		guideList[0] = a;
		a = shapeProd( guideList[0],30274,32768);
		guideList[1] = a;
		a = shapeProd( guideList[0],12540,32768);
		guideList[2] = a;
		a = shapeSum( guideList[1],10800,0);
		guideList[3] = a;
		a = shapeSum( guideList[2],10800,0);
		guideList[4] = a;
		a = shapeSum( 10800,0,guideList[1]);
		guideList[5] = a;
		a = shapeSum( 10800,0,guideList[2]);
		guideList[6] = a;
		a = shapeProd( guideList[0],23170,32768);
		guideList[7] = a;
		a = shapeSum( guideList[7],10800,0);
		guideList[8] = a;
		a = shapeSum( 10800,0,guideList[7]);
		guideList[9] = a;
		a = shapeProd( guideList[5],3,4);
		guideList[10] = a;
		a = shapeProd( guideList[6],3,4);
		guideList[11] = a;
		a = shapeSum( guideList[10],791,0);
		guideList[12] = a;
		a = shapeSum( guideList[11],791,0);
		guideList[13] = a;
		a = shapeSum( guideList[11],2700,0);
		guideList[14] = a;
		a = shapeSum( 21600,0,guideList[10]);
		guideList[15] = a;
		a = shapeSum( 21600,0,guideList[12]);
		guideList[16] = a;
		a = shapeSum( 21600,0,guideList[13]);
		guideList[17] = a;
		a = shapeSum( 21600,0,guideList[14]);
		guideList[18] = a;
		guideList[19] = adj;
		a = shapeSum( 21600,0,guideList[19]);
		guideList[20] = a;
		
		
		PointF shapeCenterPoint = new PointF();
		shapeCenterPoint.x = mposx + mwidth/2.0f; 
		shapeCenterPoint.y = mposy + mhigh/2.0f;

		PointF shapePoint = new PointF();
		shapePoint.x = mposx + mwidth*21600/21600;
		shapePoint.y = mposy + mhigh*10800/21600;
		PointF shapePoint1 = this.adjustShapeFlip(shapePoint, shapeCenterPoint);

		m_Path.moveTo(shapePoint1.x,shapePoint1.y );
		shapePoint = new PointF();
		shapePoint.x = mposx + guideList[15]*mwidth/21600f;
		shapePoint.y = mposy + guideList[14]*mhigh/21600f;
		shapePoint1 = this.adjustShapeFlip(shapePoint, shapeCenterPoint);
		m_Path.lineTo(shapePoint1.x,shapePoint1.y);
		shapePoint = new PointF();
		shapePoint.x = mposx + guideList[15]*mwidth/21600f;
		shapePoint.y = mposy + guideList[18]*mhigh/21600f;
		shapePoint1 = this.adjustShapeFlip(shapePoint, shapeCenterPoint);
		m_Path.lineTo(shapePoint1.x,shapePoint1.y);
		m_Path.close();
		
		shapePoint = new PointF();
		shapePoint.x = mposx + mwidth*18436/21600;
		shapePoint.y = mposy + mhigh*3163/21600;
		shapePoint1 = this.adjustShapeFlip(shapePoint, shapeCenterPoint);
		m_Path.moveTo(shapePoint1.x,shapePoint1.y);
		shapePoint = new PointF();
		shapePoint.x = mposx + guideList[17]*mwidth/21600f;
		shapePoint.y = mposy + guideList[12]*mhigh/21600f;		
		shapePoint1 = adjustShapeFlip(shapePoint,shapeCenterPoint);
		m_Path.lineTo(shapePoint1.x, shapePoint1.y);
		shapePoint = new PointF();
		shapePoint.x = mposx + guideList[16]*mwidth/21600f;
		shapePoint.y = mposy + guideList[13]*mhigh/21600f;		
		shapePoint1 = this.adjustShapeFlip(shapePoint,shapeCenterPoint);
		m_Path.lineTo(shapePoint1.x, shapePoint1.y);
		m_Path.close();

		shapePoint = new PointF();
		shapePoint.x = mposx + mwidth*10800/21600;
		shapePoint.y = mposy + mhigh*0/21600;
		shapePoint1 = adjustShapeFlip(shapePoint,shapeCenterPoint);
		m_Path.moveTo(shapePoint1.x, shapePoint1.y);
		shapePoint = new PointF();
		shapePoint.x = mposx + guideList[14]*mwidth/21600f;
		shapePoint.y = mposy + guideList[10]*mhigh/21600f;
		shapePoint1 = adjustShapeFlip(shapePoint,shapeCenterPoint);
		m_Path.lineTo(shapePoint1.x, shapePoint1.y);
		shapePoint = new PointF();
		shapePoint.x = mposx + guideList[18]*mwidth/21600f;
		shapePoint.y = mposy + guideList[10]*mhigh/21600f;
		shapePoint1 = adjustShapeFlip(shapePoint,shapeCenterPoint);
		m_Path.lineTo(shapePoint1.x, shapePoint1.y);
		m_Path.close();

		shapePoint = new PointF();
		shapePoint.x = mposx + mwidth*3163/21600;
		shapePoint.y = mposy + mhigh*3163/21600;
		shapePoint1 = adjustShapeFlip(shapePoint,shapeCenterPoint);
		m_Path.moveTo(shapePoint1.x, shapePoint1.y);
		shapePoint = new PointF();
		shapePoint.x = mposx + guideList[12]*mwidth/21600f;
		shapePoint.y = mposy + guideList[13]*mhigh/21600f;
		shapePoint1 = adjustShapeFlip(shapePoint,shapeCenterPoint);
		m_Path.lineTo(shapePoint1.x, shapePoint1.y);
		shapePoint = new PointF();
		shapePoint.x = mposx + guideList[13]*mwidth/21600f;
		shapePoint.y = mposy + guideList[12]*mhigh/21600f;
		shapePoint1 = adjustShapeFlip(shapePoint,shapeCenterPoint);
		m_Path.lineTo(shapePoint1.x, shapePoint1.y);
		m_Path.close();

		shapePoint = new PointF();
		shapePoint.x = mposx + mwidth*0/21600;
		shapePoint.y = mposy + mhigh*10800/21600;
		shapePoint1 = adjustShapeFlip(shapePoint,shapeCenterPoint);
		m_Path.moveTo(shapePoint1.x, shapePoint1.y);
		shapePoint = new PointF();
		shapePoint.x = mposx + guideList[10]*mwidth/21600f;
		shapePoint.y = mposy + guideList[18]*mhigh/21600f;
		shapePoint1 = adjustShapeFlip(shapePoint,shapeCenterPoint);
		m_Path.lineTo(shapePoint1.x, shapePoint1.y);
		shapePoint = new PointF();
		shapePoint.x = mposx + guideList[10]*mwidth/21600f;
		shapePoint.y = mposy + guideList[14]*mhigh/21600f;
		shapePoint1 = adjustShapeFlip(shapePoint,shapeCenterPoint);
		m_Path.lineTo(shapePoint1.x, shapePoint1.y);
		m_Path.close();

		shapePoint = new PointF();
		shapePoint.x = mposx + mwidth*3163/21600;
		shapePoint.y = mposy + mhigh*18436/21600;
		shapePoint1 = adjustShapeFlip(shapePoint,shapeCenterPoint);
		m_Path.moveTo(shapePoint1.x, shapePoint1.y);
		shapePoint = new PointF();
		shapePoint.x = mposx + guideList[13]*mwidth/21600f;
		shapePoint.y = mposy + guideList[16]*mhigh/21600f;
		shapePoint1 = adjustShapeFlip(shapePoint,shapeCenterPoint);
		m_Path.lineTo(shapePoint1.x, shapePoint1.y);
		shapePoint = new PointF();
		shapePoint.x = mposx + guideList[12]*mwidth/21600f;
		shapePoint.y = mposy + guideList[17]*mhigh/21600f;
		shapePoint1 = adjustShapeFlip(shapePoint,shapeCenterPoint);
		m_Path.lineTo(shapePoint1.x, shapePoint1.y);
		m_Path.close();

		shapePoint = new PointF();
		shapePoint.x = mposx + mwidth*10800/21600;
		shapePoint.y = mposy + mhigh*21600/21600;
		shapePoint1 = adjustShapeFlip(shapePoint,shapeCenterPoint);
		m_Path.moveTo(shapePoint1.x, shapePoint1.y);
		shapePoint = new PointF();
		shapePoint.x = mposx + guideList[18]*mwidth/21600f;
		shapePoint.y = mposy + guideList[15]*mhigh/21600f;
		shapePoint1 = adjustShapeFlip(shapePoint,shapeCenterPoint);
		m_Path.lineTo(shapePoint1.x, shapePoint1.y);
		shapePoint = new PointF();
		shapePoint.x = mposx + guideList[14]*mwidth/21600f;
		shapePoint.y = mposy + guideList[15]*mhigh/21600f;
		shapePoint1 = adjustShapeFlip(shapePoint,shapeCenterPoint);
		m_Path.lineTo(shapePoint1.x, shapePoint1.y);
		m_Path.close();

		shapePoint = new PointF();
		shapePoint.x = mposx + mwidth*18436/21600;
		shapePoint.y = mposy + mhigh*18436/21600;
		shapePoint1 = adjustShapeFlip(shapePoint,shapeCenterPoint);
		m_Path.moveTo(shapePoint1.x, shapePoint1.y);
		shapePoint = new PointF();
		shapePoint.x = mposx + guideList[16]*mwidth/21600f;
		shapePoint.y = mposy + guideList[17]*mhigh/21600f;
		shapePoint1 = adjustShapeFlip(shapePoint,shapeCenterPoint);
		m_Path.lineTo(shapePoint1.x, shapePoint1.y);
		shapePoint = new PointF();
		shapePoint.x = mposx + guideList[17]*mwidth/21600f;
		shapePoint.y = mposy + guideList[16]*mhigh/21600f;
		shapePoint1 = adjustShapeFlip(shapePoint,shapeCenterPoint);
		m_Path.lineTo(shapePoint1.x, shapePoint1.y);
		m_Path.close();

		shapePoint = new PointF();
		shapePoint.x = mposx + mwidth*10800/21600;
		shapePoint.y = mposy + guideList[19]*mhigh/21600f;
		shapePoint1 = adjustShapeFlip(shapePoint,shapeCenterPoint);
		m_Path.moveTo(shapePoint1.x, shapePoint1.y);
		
		PointF bPoint = new PointF();
		RectF mcircleRect = new RectF();
		
		shapePoint = new PointF();
		shapePoint.x = mposx + guideList[19]*mwidth/21600f;
		shapePoint.y = mposy + guideList[19]*mhigh/21600f;
		shapePoint1 = adjustShapeFlip(shapePoint,shapeCenterPoint);

		bPoint = new PointF();
		bPoint.x = mposx + guideList[20]*mwidth/21600f;
		bPoint.y = mposy + guideList[20]*mhigh/21600f;
		bPoint = adjustShapeFlip(bPoint,shapeCenterPoint);

		// 设置圆形的范围大小.
		if(shapePoint1.x > bPoint.x){
			mcircleRect.left = bPoint.x;
			mcircleRect.right = shapePoint1.x;
		}else{
			mcircleRect.left = shapePoint1.x ;
			mcircleRect.right = bPoint.x ;
		}
		if(shapePoint1.y > bPoint.y ){
			mcircleRect.top = bPoint.y ;
			mcircleRect.bottom = shapePoint1.y ;
		}else{
			mcircleRect.top = shapePoint1.y ;
			mcircleRect.bottom = bPoint.y ;
		}
		PointF circlePoint = new PointF();
		circlePoint.x = (mcircleRect.left + mcircleRect.right)/2 ;
		circlePoint.y = (mcircleRect.top + mcircleRect.bottom)/2;

		PointF PPoint = new PointF();
		
		PPoint.x = mposx + mwidth*10800/21600;
		PPoint.y = mposy + guideList[19] *mhigh/21600f;
		PPoint = this.adjustShapeFlip(PPoint,shapeCenterPoint );	
		float startAngle =(float) (360f - calRotate(PPoint,circlePoint));

		PPoint.x = mposx + guideList[19]*mwidth/21600f;
		PPoint.y = mposy + mhigh*10800f/21600f;
		PPoint = this.adjustShapeFlip(PPoint,shapeCenterPoint );	
		 float endAngle = (float) (360f - calRotate(PPoint,circlePoint));

		 float sweep = -90;
		 if((mshapeFlip > 0) && (mshapeFlip < 3)){
			 sweep = 90f;
		 }
		 m_Path.arcTo( mcircleRect, startAngle,sweep);

		 PPoint.x = mposx + mwidth*10800/21600;
		PPoint.y = mposy + guideList[20] *mhigh/21600f;
		PPoint = this.adjustShapeFlip(PPoint,shapeCenterPoint );	
		startAngle = (float) (360f - calRotate(PPoint,circlePoint));
	    m_Path.arcTo( mcircleRect,endAngle,sweep);

	    PPoint.x = mposx + guideList[20]*mwidth/21600f;
		PPoint.y = mposy + mhigh*10800/21600;
		PPoint = this.adjustShapeFlip(PPoint,shapeCenterPoint );	
		endAngle = (float) (360f - calRotate(PPoint,circlePoint));
	   m_Path.arcTo( mcircleRect,startAngle,sweep);
	   
	   PPoint.x = mposx + mwidth*10800/21600;
		PPoint.y = mposy + guideList[19] *mhigh/21600f;
		PPoint = this.adjustShapeFlip(PPoint,shapeCenterPoint );	
		calRotate(PPoint,circlePoint);
	   m_Path.arcTo( mcircleRect,endAngle,sweep);
	   m_Path.close();
	   if(mTextBox != null ){
			PointF lPoint = new PointF();
			PointF rPoint = new PointF();
			lPoint.x = mposx + guideList[9]*mwidth/21600f;
			lPoint.y = mposy + guideList[9]*mhigh/21600f;
			lPoint = adjustShapeFlip(lPoint,shapeCenterPoint);
			
			rPoint.x = mposx + guideList[8]*mwidth/21600f;
			rPoint.y = mposy + guideList[8]*mhigh/21600f;
			rPoint = adjustShapeFlip(rPoint,shapeCenterPoint);
			
			setShapeTbRect(lPoint.x,lPoint.y,rPoint.x,rPoint.y);
		}
	}

	private float adjustRotate(float rotate){
		while( rotate < 0f ){
			rotate = rotate + 360f;
		}

		while( rotate > 360f )
				rotate = rotate - 360f;

		return rotate;
	}

	private TextBox mTextBox = null;
	private RectF TextBoxRect = null;
	
	private PPTShapeProp mshapeProp = null;
	private byte mshapeFlip = 0;
	
	private PPTFill.LineInfo mlineInfo = null;
	
	
	private void drawArrow(Canvas canvas, Paint paint){
		m_shapeMode = 1;
		if( isEdit || isMove || isRotate	){
			m_Path.addPath(drawarrow(mposx ,mposy ,mposx+mwidth ,mposy+mhigh));
			m_Path.addPath(drawarrow(sposx ,sposy ,sposx+swidth ,sposy+shigh));
		}else{
			m_Path = drawarrow(mposx ,mposy ,mposx+mwidth ,mposy+mhigh);
		}
		
		drawPathFill(canvas,paint);
		
		if( mlineInfo.linePattern > 0 ){
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if(mTextBox != null ){
			if( mTextBox.mwidth != mwidth )
				mTextBox.bFormat = false;
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
			mTextBox.draw(canvas, paint);
		}
	}

	private void drawBentArrow(Canvas canvas, Paint paint){
		m_shapeMode = 1;
		if( isEdit || isMove || isRotate	){
			m_Path.addPath(drawbentArrow(mposx ,mposy ,mposx+mwidth ,mposy+mhigh));
			m_Path.addPath(drawbentArrow(sposx ,sposy ,sposx+swidth ,sposy+shigh));
		}else{
			m_Path = drawbentArrow(mposx ,mposy ,mposx+mwidth ,mposy+mhigh);
		}
		
		drawPathFill(canvas,paint);
		
		if( mlineInfo.linePattern > 0 ){
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if(mTextBox != null ){
			if( mTextBox.mwidth != mwidth )
				mTextBox.bFormat = false;
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
			mTextBox.draw(canvas, paint);
		}
	}

	private void drawBentConnector2(Canvas canvas, Paint paint){
		m_shapeMode = 0;
		if( isEdit || isMove || isRotate	){
			m_Path.addPath(drawbentConnector2(mposx ,mposy ,mposx+mwidth ,mposy+mhigh));
			m_Path.addPath(drawbentConnector2(sposx ,sposy ,sposx+swidth ,sposy+shigh));
		}else{
			m_Path = drawbentConnector2(mposx ,mposy ,mposx+mwidth ,mposy+mhigh);
		}
		
		drawPathFill(canvas,paint);
		
		if( mlineInfo.linePattern > 0 ){
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if(mTextBox != null ){
			if( mTextBox.mwidth != mwidth )
				mTextBox.bFormat = false;
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
			mTextBox.draw(canvas, paint);
		}
		
	}

	private void drawBentUpArrow(Canvas canvas, Paint paint){
		m_shapeMode = 0;
		if( isEdit || isMove   || isRotate  ){
			CreateBentUpArrowPath();
			mposx = sposx;
			mposy = sposy;
			mwidth = swidth;
			mhigh = shigh;
		}
			
		CreateBentUpArrowPath();
		drawPathFill(canvas,paint);
		if( mlineInfo.linePattern > 0 ){
			paint.setAntiAlias(true);
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if(mTextBox != null ){
			if( mTextBox.mwidth != mwidth )
				mTextBox.bFormat = false;
			mTextBox.mposx = (int) TextBoxRect.left;
			mTextBox.mposy = (int) TextBoxRect.top;
			mTextBox.mwidth = (int) (TextBoxRect.right - TextBoxRect.left);
			mTextBox.mhigh = (int) (TextBoxRect.bottom - TextBoxRect.top);
			mTextBox.setTextBoxAlig(4);
			mTextBox.draw(canvas, paint);
		}
		
	}


}
