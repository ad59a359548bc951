package com.belralin.powerpoint;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

public class PPTAutoShape extends PPTFill implements Cloneable {
	
	private TextBox mTextBox = null;
	private PPTFill.LineInfo mlineInfo = null;

	private Path drawflowChartMagneticTape(int x1, int y1, int x2, int y2)
	{
    	Path propath = new Path();
    	float w = Math.abs(x2-x1);
    	float h = Math.abs(y2-y1);

		if(x1<x2 && y1<y2)
		{
			propath.moveTo(x1+w/2, y2);
			propath.cubicTo(x1-w/6, y2, x1-w/6, y1, x1+w/2, y1);
			propath.cubicTo(x2+w/6, y1+h/8, x2, y2-h/8, x2-w/8, y2-h/8);
			propath.lineTo(x2, y2-h/8);
			propath.lineTo(x2, y2);
		}
		else if(x1>x2 && y1<y2)
		{
			propath.moveTo(x1-w/2, y2);
			propath.cubicTo(x1+w/6, y2, x1+w/6, y1, x1-w/2, y1);
			propath.cubicTo(x2-w/6, y1, x2-w/48, y2-h/8, x2+w/8, y2-h/8);
			propath.lineTo(x2, y2-h/8);
			propath.lineTo(x2, y2);
		}
		
		else if(x1<x2 && y1>y2)
		{
			propath.moveTo(x1+w/2, y2);
			propath.cubicTo(x1-w/6, y2, x1-w/6, y1, x1+w/2, y1);
			propath.cubicTo(x2+w/6, y1, x2+w/48, y2+h/8, x2-w/8, y2+h/8);
			propath.lineTo(x2, y2+h/8);
			propath.lineTo(x2, y2);
		}
		else if(x1>x2 && y1>y2)
		{
			propath.moveTo(x1-w/2, y2);
			propath.cubicTo(x1+w/6, y2, x1+w/6, y1, x1-w/2, y1);
			propath.cubicTo(x2-w/6, y1, x2-w/48, y2+h/8, x2+w/8, y2+h/8);
			propath.lineTo(x2, y2+h/8);
			propath.lineTo(x2, y2);
		}

		propath.close();
		return propath;
	}
	
	private Path drawflowChartMultidocument(int x1, int y1, int x2, int y2)
	{
		Path path = new Path();
		float w = Math.abs(x1-x2);
		float h = Math.abs(y1-y2);
		if(x1<x2 && y1<y2)
		{
			path.moveTo(x2, y1);
			path.lineTo(x1+2*w/20, y1);
			path.lineTo(x1+2*w/20, y2-h/6-h/20);
			path.cubicTo(x1+2*w/20 + 17*w/40, y2-h/6+h/20, x2-17*w/40, y2-h/6-5*h/24, x2, y2-h/2+h/6);
			path.close();
			path.moveTo(x2-w/20, y1+h/12);
			path.lineTo(x1+w/20, y1+h/12);
			path.lineTo(x1+w/20, y2-h/6-h/20+h/12);
			path.cubicTo(x1+w/20 + 17*w/40, y2-h/6+h/20+h/12, x2-18*w/40, y2-h/6-5*h/24+h/12, x2-w/20, y2-h/2+h/6+h/12);
			path.close();
			path.moveTo(x2-2*w/20, y1+h/6);
			path.lineTo(x1, y1+h/6);
			path.lineTo(x1, y2-h/6-h/20+h/6);
			path.cubicTo(x1 + 17*w/40, y2-h/6+h/20+h/6, x2-15*w/40, y2-5*h/24, x2-2*w/20, y2-h/2+h/6+h/6);
			path.close();
		}
		else if(x1>x2 && y1<y2)
		{
			path.moveTo(x2, y1);
			path.lineTo(x1-2*w/20, y1);
			path.lineTo(x1-2*w/20, y2-h/6-h/20);
			path.cubicTo(x1-2*w/20 - 17*w/40, y2-h/6+h/20, x2+17*w/40, y2-h/6-5*h/24, x2, y2-h/2+h/6);
			path.close();
			path.moveTo(x2+w/20, y1+h/12);
			path.lineTo(x1-w/20, y1+h/12);
			path.lineTo(x1-w/20, y2-h/6-h/20+h/12);
			path.cubicTo(x1-w/20 - 17*w/40, y2-h/6+h/20+h/12, x2+18*w/40, y2-h/6-5*h/24+h/12, x2+w/20, y2-h/2+h/6+h/12);
			path.close();
			path.moveTo(x2+2*w/20, y1+h/6);
			path.lineTo(x1, y1+h/6);
			path.lineTo(x1, y2-h/6-h/20+h/6);
			path.cubicTo(x1 - 17*w/40, y2-h/6+h/20+h/6, x2+15*w/40, y2-5*h/24, x2+2*w/20, y2-h/2+h/6+h/6);
			path.close();
		}
		else if(x1<x2 && y1>y2)
		{
			path.moveTo(x2, y1);
			path.lineTo(x1+2*w/20, y1);
			path.lineTo(x1+2*w/20, y2+h/6+h/20);
			path.cubicTo(x1+2*w/20 + 17*w/40, y2+h/6-h/20, x2-17*w/40, y2+h/6+5*h/24, x2, y2+h/2-h/6);
			path.close();
			path.moveTo(x2-w/20, y1-h/12);
			path.lineTo(x1+w/20, y1-h/12);
			path.lineTo(x1+w/20, y2+h/6+h/20-h/12);
			path.cubicTo(x1+w/20 + 17*w/40, y2+h/6-h/20-h/12, x2-18*w/40, y2+h/6+5*h/24-h/12, x2-w/20, y2+h/2-h/6-h/12);
			path.close();
			path.moveTo(x2-2*w/20, y1-h/6);
			path.lineTo(x1, y1-h/6);
			path.lineTo(x1, y2+h/6+h/20-h/6);
			path.cubicTo(x1 + 17*w/40, y2+h/6-h/20-h/6, x2-15*w/40, y2+5*h/24, x2-2*w/20, y2+h/2-h/6-h/6);
			path.close();
		}
		else if(x1>x2 && y1>y2)
		{
			path.moveTo(x2, y1);
			path.lineTo(x1-2*w/20, y1);
			path.lineTo(x1-2*w/20, y2+h/6+h/20);
			path.cubicTo(x1-2*w/20 - 17*w/40, y2+h/6-h/20, x2+17*w/40, y2+h/6+5*h/24, x2, y2+h/2-h/6);
			path.close();
			path.moveTo(x2+w/20, y1-h/12);
			path.lineTo(x1-w/20, y1-h/12);
			path.lineTo(x1-w/20, y2+h/6+h/20-h/12);
			path.cubicTo(x1-w/20 - 17*w/40, y2+h/6-h/20-h/12, x2+18*w/40, y2+h/6+5*h/24-h/12, x2+w/20, y2+h/2-h/6-h/12);
			path.close();
			path.moveTo(x2+2*w/20, y1-h/6);
			path.lineTo(x1, y1-h/6);
			path.lineTo(x1, y2+h/6+h/20-h/6);
			path.cubicTo(x1 - 17*w/40, y2+h/6-h/20-h/6, x2+15*w/40, y2+5*h/24, x2+2*w/20, y2+h/2-h/6-h/6);
			path.close();
		}
		return path;

	}
	
	private Path drawflowChartManualOperation(int x1, int y1, int x2, int y2)
	{
		Path path = new Path();
		float w = Math.abs(x2-x1);
		Math.abs(y2-y1);
		
		// make x1 the right edge and x2 the left edge
		if(x1<=x2)
		{
			int tmp = x2;
			 x2 = x1;
			 x1 = tmp;
		}
		
		if(y1>y2)
		{
			path.moveTo(x2, y1);
			path.lineTo(x1, y1);
			path.lineTo(x1-w/5, y2);
			path.lineTo(w/5+x2, y2);
		}
		else
		{
			path.moveTo(x2, y1);
			path.lineTo(x1, y1);
			path.lineTo(x1-w/5, y2);
			path.lineTo(w/5+x2, y2);
		}
        
        path.close();
        return path;
	}
	
	private void drawflowChartPredefinedProcess(Canvas canvas, Paint paint)
	{
		
		m_shapeMode = 0;
		if(isEdit == false && !isMove && !isRotate)
			m_Path.addRect(new RectF(mposx, mposy, mposx+mwidth, mposy+mhigh), Path.Direction.CCW);
		else
		{
			m_Path.addRect(new RectF(mposx, mposy, mposx+mwidth, mposy+mhigh), Path.Direction.CCW);
			m_Path.addRect(new RectF(sposx, sposy, sposx+swidth, sposy+shigh), Path.Direction.CCW);
		}
		drawPathFill(canvas,paint);
		
        if(mlineInfo.linePattern >0)//绘制Line
        {
        	paint.setStrokeWidth(mlineInfo.linewidth);
        	paint.setColor(mlineInfo.lineColor);
        	paint.setStyle(Paint.Style.STROKE);
        	canvas.drawPath(m_Path, paint);
        }
		
        if(mTextBox != null)
        {
        	if(mTextBox.mwidth != mwidth)
        		mTextBox.bFormat = false;
        	mTextBox.mposx = mposx;
        	mTextBox.mposy = mposy;
        	mTextBox.mwidth = mwidth;
        	mTextBox.mhigh = mhigh;
        	mTextBox.draw(canvas, paint);
        }
        
	}
	
	// the fold edge is tilted by roughly 15 degrees (angle given in radians)
	private Path drawfoldedCorner(int x1, int y1, int x2, int y2)
	{
		Path path = new Path();
		float w = Math.abs(x1-x2);
		float h = Math.abs(y1-y2);
		if(x1<x2&& y1<y2)
		{
			if(w>=h)
			{
				path.moveTo(x1, y1);
				path.lineTo(x2, y1);
				path.lineTo(x2, y2-h/6);
				path.lineTo(x2-h/6, y2);
				path.lineTo(x1, y2);
	            path.close();
	            
	            path.moveTo(x2, y2-h/6);
	            path.lineTo(x2-h/6, y2);
	            path.lineTo(x2-h/6 + (float)(h/6*Math.tan(0.2617916666666667)), (float)(h/6*Math.tan(0.2617916666666667)) + (y2-h/6));
	            path.close();
			}
			else
			{
				path.moveTo(x1, y1);
				path.lineTo(x2, y1);
				path.lineTo(x2, y2-w/6);
				path.lineTo(x2-w/6, y2);
				path.lineTo(x1, y2);
	            path.close();
	            
	            path.moveTo(x2, y2-w/6);
	            path.lineTo(x2-w/6, y2);
	            path.lineTo(x2-w/6 + (float)(w/6*Math.tan(0.2617916666666667)), (float)(w/6*Math.tan(0.2617916666666667)) + (y2-w/6));
	            path.close();
			}
		}
		else if(x1>x2 && y1<y2)
		{
			if(w>=h)
			{
				path.moveTo(x1, y1);
				path.lineTo(x2, y1);
				path.lineTo(x2, y2-h/6);
				path.lineTo(x2+h/6, y2);
				path.lineTo(x1, y2);
	            path.close();
	            
	            path.moveTo(x2, y2-h/6);
	            path.lineTo(x2+h/6, y2);
	            path.lineTo(x2+h/6 - (float)(h/6*Math.tan(0.2617916666666667)), (float)(h/6*Math.tan(0.2617916666666667)) + (y2-h/6));
	            path.close();
			}
			else
			{
				path.moveTo(x1, y1);
				path.lineTo(x2, y1);
				path.lineTo(x2, y2-w/6);
				path.lineTo(x2+w/6, y2);
				path.lineTo(x1, y2);
	            path.close();
	            
	            path.moveTo(x2, y2-w/6);
	            path.lineTo(x2+w/6, y2);
	            path.lineTo(x2+w/6 - (float)(w/6*Math.tan(0.2617916666666667)), (float)(w/6*Math.tan(0.2617916666666667)) + (y2-w/6));
	            path.close();
			}
		}
		else if(x1<x2 && y1>y2)
		{
			if(w>=h)
			{
				path.moveTo(x1, y1);
				path.lineTo(x2, y1);
				path.lineTo(x2, y2+h/6);
				path.lineTo(x2-h/6, y2);
				path.lineTo(x1, y2);
	            path.close();
	            
	            path.moveTo(x2, y2+h/6);
	            path.lineTo(x2-h/6, y2);
	            path.lineTo(x2-h/6 + (float)(h/6*Math.tan(0.2617916666666667)), y2+h/6 - (float)(h/6*Math.tan(0.2617916666666667)));
	            path.close();
			}
			else
			{
				path.moveTo(x1, y1);
				path.lineTo(x2, y1);
				path.lineTo(x2, y2+w/6);
				path.lineTo(x2-w/6, y2);
				path.lineTo(x1, y2);
	            path.close();
	            
	            path.moveTo(x2, y2+w/6);
	            path.lineTo(x2-w/6, y2);
	            path.lineTo(x2-w/6 + (float)(w/6*Math.tan(0.2617916666666667)), y2+w/6 - (float)(w/6*Math.tan(0.2617916666666667)));
	            path.close();
			}
		}
		else if(x1>x2 && y1>y2)
		{
			if(w>=h)
			{
				path.moveTo(x1, y1);
				path.lineTo(x2, y1);
				path.lineTo(x2, y2+h/6);
				path.lineTo(x2+h/6, y2);
				path.lineTo(x1, y2);
	            path.close();
	            
	            path.moveTo(x2, y2+h/6);
	            path.lineTo(x2+h/6, y2);
	            path.lineTo(x2+h/6 - (float)(h/6*Math.tan(0.2617916666666667)), y2+h/6 - (float)(h/6*Math.tan(0.2617916666666667)));
	            path.close();
			}
			else
			{
				path.moveTo(x1, y1);
				path.lineTo(x2, y1);
				path.lineTo(x2, y2+w/6);
				path.lineTo(x2+w/6, y2);
				path.lineTo(x1, y2);
	            path.close();
	            
	            path.moveTo(x2, y2+w/6);
	            path.lineTo(x2+w/6, y2);
	            path.lineTo(x2+w/6 - (float)(w/6*Math.tan(0.2617916666666667)), y2+w/6 - (float)(w/6*Math.tan(0.2617916666666667)));
	            path.close();
			}
		}
		return path;
	}

	private Path drawheart(int x1, int y1, int x2, int y2)
	{
		Path path = new Path();
		float w = Math.abs(x1-x2);
		float h = Math.abs(y1-y2);
		if(x1<=x2)
		{
			int tmp = x2;
			x2 = x1;
			x1 = tmp;
		}
		
		if(y1>y2)
		{
			path.moveTo(x2, y1- h /3 + 1);
			path.lineTo(x2, y1- h /3);
			path.cubicTo(x2, y1, x2+w/2, y1, x2+w/2, y1-h/3);
			path.cubicTo(x2+w/2, y1, x1, y1, x1, y1-h/3);
			path.cubicTo(x1, y1-h/2 - h/10, x1-w/2+w/20, y2, x2+w/2, y2);
			path.cubicTo(x2+w/2-w/20, y2, x2, y1-h/2 - h/10, x2, y1-h/3 + 2);
		}
		else
		{
			path.moveTo(x2, y1 + h/3 - 1);
			path.lineTo(x2, y1 + h/3);
			path.cubicTo(x2, y1, x2+w/2, y1, x2+w/2, y1+h/3);
			path.cubicTo(x2+w/2, y1, x1, y1, x1, y1+h /3);
			path.cubicTo(x1, y1+h/2 + h/10, x1-w/2+w/20, y2, x2+w/2, y2);
			path.cubicTo(x2+w/2-w/20, y2, x2, y1+h/2 + h/10, x2, y1+h/3 - 2);
		}
		
		return path;
	}
	
	// straight line with an arrow head at its end point
	private void drawjt(Canvas canvas, Paint paint)
	{
		PointF pt1 = new PointF(mposx, mposy);
		PointF pt2 = new PointF(mposx+mwidth, mposy+mhigh);
		
		PointF pt3 = new PointF(mposx+mwidth-5, mposy+mhigh-10);
		PointF pt4 = new PointF(mposx+mwidth-10, mposy+mhigh+5);
				
        if(mlineInfo.linePattern >0)//绘制Line
        {
        	paint.setStrokeWidth(mlineInfo.linewidth);
        	paint.setColor(mlineInfo.lineColor);
        	paint.setStyle(Paint.Style.STROKE);
        	
        	canvas.drawLine(pt1.x, pt1.y, pt2.x, pt2.y, paint);
        	
        	canvas.drawLine(pt2.x, pt2.y, pt3.x, pt3.y, paint);
        	canvas.drawLine(pt2.x, pt2.y, pt4.x, pt4.y, paint);
        }
	}
	

}
