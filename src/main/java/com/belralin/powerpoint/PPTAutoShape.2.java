package com.belralin.powerpoint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

public class PPTAutoShape extends PPTFill implements Cloneable{
	private TextBox mTextBox = null;
	private Rect mshapeRect = null;
	private PPTShapeProp mshapeProp = null;
	private byte mshapeFlip = 0;
	
	//build the left-up arrow path
	private void CreateLeftUpArrowPath()
	{
		float[] geoAdjstValue = new float[13];
		m_Opt.clear();
		m_Point.clear();
		//geometry value parameter get
		if((mshapeProp.geoAdjustFlag & 1) ==1)
			geoAdjstValue[0] = (float)mshapeProp.geoAdjust[0];
		else
			geoAdjstValue[0] = (float)9257;
		if((mshapeProp.geoAdjustFlag & 2) ==2)
			geoAdjstValue[1] = (float)mshapeProp.geoAdjust[1];
		else
			geoAdjstValue[1] = (float)18514;
		if((mshapeProp.geoAdjustFlag & 4) ==4)
			geoAdjstValue[2] = (float)mshapeProp.geoAdjust[2];
		else
			geoAdjstValue[2] = (float)6171;
		
		//predefined the shape guide value
		geoAdjstValue[3] = shapeProd(geoAdjstValue[0], 1,  2);
		geoAdjstValue[4] = shapeSum(geoAdjstValue[3], 10800,  0);
		geoAdjstValue[5] = shapeSum(21600,  geoAdjstValue[0], geoAdjstValue[1]);
		geoAdjstValue[6] = shapeSum(geoAdjstValue[1], geoAdjstValue[2],  0);
		geoAdjstValue[7] = shapeProd(geoAdjstValue[6], 1,  2);
		geoAdjstValue[8] = shapeProd(geoAdjstValue[1], 2,  1);
		geoAdjstValue[9] = shapeSum(geoAdjstValue[8], 0, 21600);
		geoAdjstValue[10] = shapeSum(geoAdjstValue[5], 0, geoAdjstValue[4]);
		geoAdjstValue[11] = shapeSum(geoAdjstValue[0], 0,  geoAdjstValue[4]);
		geoAdjstValue[12] = shapeProd(geoAdjstValue[2], geoAdjstValue[10], geoAdjstValue[11]);
		
		 //adjusted the shape coordinate
		PointF ptCenter = new PointF();
		ptCenter.x = mposx + mwidth/2.0f;
		ptCenter.y = mposy + mhigh/2.0f;
		//draw left-up arrow shape
		//start point
		PointF ptstart = new PointF();
		ptstart.x = mposx + mwidth * geoAdjstValue[4] / 21600;
		ptstart.y = mposy + mhigh * 0 / 21600;
		ptstart = adjustShapeFlip(ptstart, ptCenter);
		m_Path.moveTo(ptstart.x, ptstart.y);
		//line
		PointF ptEnd = new PointF();
		ptEnd.x = mposx + mwidth * geoAdjstValue[0] / 21600;
		ptEnd.y = mposy + mhigh * geoAdjstValue[2] / 21600;
		ptEnd = adjustShapeFlip(ptEnd, ptCenter);
		m_Path.lineTo(ptEnd.x, ptEnd.y);
		//line
		ptEnd.x = mposx + mwidth * geoAdjstValue[5] / 21600;
		ptEnd.y = mposy + mhigh * geoAdjstValue[2] / 21600;
		ptEnd = adjustShapeFlip(ptEnd, ptCenter);
		m_Path.lineTo(ptEnd.x, ptEnd.y);
		//line
		ptEnd.x = mposx + mwidth * geoAdjstValue[5] / 21600;
		ptEnd.y = mposy + mhigh * geoAdjstValue[5] / 21600;
		ptEnd = adjustShapeFlip(ptEnd, ptCenter);
		m_Path.lineTo(ptEnd.x, ptEnd.y);
		//line
		ptEnd.x = mposx + mwidth * geoAdjstValue[2] / 21600;
		ptEnd.y = mposy + mhigh * geoAdjstValue[5] / 21600;
		ptEnd = adjustShapeFlip(ptEnd, ptCenter);
		m_Path.lineTo(ptEnd.x, ptEnd.y);
		//line
		ptEnd.x = mposx + mwidth * geoAdjstValue[2] / 21600;
		ptEnd.y = mposy + mhigh * geoAdjstValue[0] / 21600;
		ptEnd = adjustShapeFlip(ptEnd, ptCenter);
		m_Path.lineTo(ptEnd.x, ptEnd.y);
		//line
		ptEnd.x = mposx + mwidth * 0 / 21600;
		ptEnd.y = mposy + mhigh * geoAdjstValue[4] / 21600;
		ptEnd = adjustShapeFlip(ptEnd, ptCenter);
		m_Path.lineTo(ptEnd.x, ptEnd.y);
		//line
		ptEnd.x = mposx + mwidth * geoAdjstValue[2] / 21600;
		ptEnd.y = mposy + mhigh * 21600 / 21600;
		ptEnd = adjustShapeFlip(ptEnd, ptCenter);
		m_Path.lineTo(ptEnd.x, ptEnd.y);
		//line
		ptEnd.x = mposx + mwidth * geoAdjstValue[2] / 21600;
		ptEnd.y = mposy + mhigh * geoAdjstValue[1] / 21600;
		ptEnd = adjustShapeFlip(ptEnd, ptCenter);
		m_Path.lineTo(ptEnd.x, ptEnd.y);
		//line
		ptEnd.x = mposx + mwidth * geoAdjstValue[1] / 21600;
		ptEnd.y = mposy + mhigh * geoAdjstValue[1] / 21600;
		ptEnd = adjustShapeFlip(ptEnd, ptCenter);
		m_Path.lineTo(ptEnd.x, ptEnd.y);
		//line
		ptEnd.x = mposx + mwidth * geoAdjstValue[1] / 21600;
		ptEnd.y = mposy + mhigh * geoAdjstValue[2] / 21600;
		ptEnd = adjustShapeFlip(ptEnd, ptCenter);
		m_Path.lineTo(ptEnd.x, ptEnd.y);
		//line
		ptEnd.x = mposx + mwidth * 21600 / 21600;
		ptEnd.y = mposy + mhigh * geoAdjstValue[2] / 21600;
		ptEnd = adjustShapeFlip(ptEnd, ptCenter);
		m_Path.lineTo(ptEnd.x, ptEnd.y);
		//close the path
		m_Path.close();
		
		//set text box
		if(mTextBox != null)
		{
			PointF point1 = new PointF();
			PointF point2 = new PointF();
			/////pptTextBox rect get
			//text box flow value get
			if(mTextBox.getTextBoxFlow()>0)
			{
				point1.x = mposx + mwidth * geoAdjstValue[5] / 21600;
				point1.y = mposy + mhigh * geoAdjstValue[12] / 21600;
				point1 = adjustShapeFlip(point1, ptCenter);
				point2.x = mposx + mwidth * geoAdjstValue[1] / 21600;
				point2.y = mposy + mhigh * geoAdjstValue[1] / 21600;
				point2 = adjustShapeFlip(point2, ptCenter);
			}
			else
			{
				point1.x = mposx + mwidth * geoAdjstValue[12] / 21600;
				point1.y = mposy + mhigh * geoAdjstValue[5] / 21600;
				point1 = adjustShapeFlip(point1, ptCenter);
				point2.x = mposx + mwidth * geoAdjstValue[1] / 21600;
				point2.y = mposy + mhigh * geoAdjstValue[1] / 21600;
				point2 = adjustShapeFlip(point2, ptCenter);
			}
			setShapeTbRect(point1.x, point1.y, point2.x, point2.y);
		}
	}
	private void CreateMoonPath()
	{
		float[] geoAdjstValue = new float[17];
		m_Opt.clear();
		m_Point.clear();
		if(mshapeProp.geoAdjustFlag > 0)
			geoAdjstValue[0] = (float)mshapeProp.geoAdjust[0];
		else 
			geoAdjstValue[0] = (float)10800;
		geoAdjstValue[1] = shapeSum(21600,  0, geoAdjstValue[0]);
		geoAdjstValue[2] = shapeProd(geoAdjstValue[0], geoAdjstValue[0], geoAdjstValue[1]);
		geoAdjstValue[3] = shapeProd(21600, 21600, geoAdjstValue[1]);
		geoAdjstValue[4] = shapeProd(geoAdjstValue[3], 2, 1);
		geoAdjstValue[5] = shapeSum(geoAdjstValue[4], 0, geoAdjstValue[2]);
		geoAdjstValue[6] = shapeSum(geoAdjstValue[5], 0, geoAdjstValue[0]);
		geoAdjstValue[7] = shapeProd(geoAdjstValue[5], 1, 2);
		geoAdjstValue[8] = shapeSum(geoAdjstValue[7], 0, geoAdjstValue[0]);
		geoAdjstValue[9] = shapeProd(geoAdjstValue[8], 1, 2);
		geoAdjstValue[10] = shapeSum(10800, 0, geoAdjstValue[9]);
		geoAdjstValue[11] = shapeSum(geoAdjstValue[9], 10800, 0);
		geoAdjstValue[12] = shapeProd(geoAdjstValue[0], 9598, 32768);
		geoAdjstValue[13] = shapeSum(21600,  0, geoAdjstValue[12]);
		geoAdjstValue[14] = shapeEllipse(geoAdjstValue[13], 21600, 10800);
		geoAdjstValue[15] = shapeSum(10800, 0, geoAdjstValue[14]);
		geoAdjstValue[16] = shapeSum(geoAdjstValue[14], 10800, 0);
		
		PointF ptCenter = new PointF();
		ptCenter.x = mposx + mwidth/2.0f;
		ptCenter.y = mposy + mhigh/2.0f;
		//draw moon shape
		//start point
		PointF ptstart = new PointF();
		ptstart.x = mposx + mwidth * 21600 / 21600;
		ptstart.y = mposy + mhigh * 0 / 21600;
		ptstart = adjustShapeFlip(ptstart, ptCenter);
		m_Path.moveTo(ptstart.x, ptstart.y);
		
		//outer arc bounds
		RectF rect1 = new RectF();
		PointF pt1 = new PointF();
		pt1.x = mposx;
		pt1.y = mposy;
		pt1 = adjustShapeFlip(pt1, ptCenter);
		PointF pt2 = new PointF();
		pt2.x = mposx + mwidth * 2;
		pt2.y = mposy + mhigh ;
		pt2 = adjustShapeFlip(pt2, ptCenter);
		if(pt1.x > pt2.x)
		{
			rect1.left = pt2.x;
			rect1.right = pt1.x;
		}
		else
		{
			rect1.left = pt1.x;
			rect1.right = pt2.x;
		}
		if(pt1.y > pt2.y)
		{
			rect1.top = pt2.y;
			rect1.bottom = pt1.y;
		}
		else
		{
			rect1.top = pt1.y;
			rect1.bottom = pt2.y;
		}

		
		PointF ptRectCenter = new PointF();
		ptRectCenter.x=(rect1.left+rect1.right)/2;
		ptRectCenter.y=(rect1.top+rect1.bottom)/2;
		//first arc start angle
		pt1.x = mposx + mwidth * 21600 / 21600;
		pt1.y = mposy + mhigh * 0 / 21600;
		pt1 = adjustShapeFlip(pt1, ptCenter);
		float startAngle = 360 - calRotate(pt1, ptRectCenter);
		//second arc start angle
		pt1.x = mposx + mwidth * 0 / 21600;
		pt1.y = mposy + mhigh * 10800.0f / 21600.0f;
		pt1 = adjustShapeFlip(pt1, ptCenter);
		float startAngle1 = 360 - calRotate(pt1, ptRectCenter);
		float sweepAngle = -90;
		if(mshapeFlip >0 && mshapeFlip <3)
		{
			sweepAngle = 90;
		}	
		m_Path.arcTo(rect1,startAngle , sweepAngle);
		m_Path.arcTo(rect1,startAngle1 , sweepAngle);
		
		//inner arc bounds
		RectF rect2 = new RectF();
		pt2.x = mposx + geoAdjstValue[0] * mwidth / 21600 ;
		pt2.y = mposy + geoAdjstValue[10] * mhigh / 21600 ;
		pt2 = adjustShapeFlip(pt2, ptCenter);
		PointF pt3 = new PointF();
		pt3.x = mposx + geoAdjstValue[6] * mwidth / 21600;
		pt3.y = mposy + geoAdjstValue[11] * mhigh / 21600;
		pt3 = adjustShapeFlip(pt3, ptCenter);
		if(pt2.x > pt3.x)
		{
			rect2.left = pt3.x;
			rect2.right = pt2.x;
		}
		else
		{
			rect2.left = pt2.x;
			rect2.right = pt3.x;
		}
		if(pt2.y > pt3.y)
		{
			rect2.top = pt3.y;
			rect2.bottom = pt2.y;
		}
		else
		{
			rect2.top = pt2.y;
			rect2.bottom = pt3.y;
		}
		
		PointF ptRectCenter1 = new PointF();
		ptRectCenter1.x=(rect2.left + rect2.right)/2;
		ptRectCenter1.y=(rect2.top + rect2.bottom)/2;
		//inner arc start angle
		pt1.x = mposx + mwidth * 21600 / 21600;
		pt1.y = mposy + mhigh * 21600 / 21600;
		pt1 = adjustShapeFlip(pt1, ptCenter);
		float wheelStartAngle = 360 - calRotate(pt1, ptRectCenter1);
		//inner arc sweep angle
		pt3.x = mposx + mwidth * 21600 / 21600;
		pt3.y = mposy + mhigh * 0 / 21600;
		pt3 = adjustShapeFlip(pt3, ptCenter);
		float wheelSweepAngle = 360 - calRotate(pt3, ptRectCenter1) - wheelStartAngle;
		if((mshapeFlip&1) ==1)
		{
			if((mshapeFlip&2) ==2)
				wheelSweepAngle += 360;
			else
				wheelSweepAngle -= 360;
		}
		m_Path.arcTo(rect2,wheelStartAngle , wheelSweepAngle);
		m_Path.close();
		//text box rect
		if(mTextBox != null)
		{
			PointF point1 = new PointF();
			PointF point2 = new PointF();
			
			point1.x = mposx + mwidth * geoAdjstValue[12] / 21600;
			point1.y = mposy + mhigh * geoAdjstValue[15] / 21600;
			point1 = adjustShapeFlip(point1, ptCenter);
			point2.x = mposx + mwidth * geoAdjstValue[0] / 21600;
			point2.y = mposy + mhigh * geoAdjstValue[16] / 21600;
			point2 = adjustShapeFlip(point2, ptCenter);
			setShapeTbRect(point1.x, point1.y, point2.x, point2.y);
		}
	}
	
	private synchronized void CreateNotchedCircularPath()
	{
		if(mshapeProp.geoPoint.size() > 0 && mshapeProp.geoSegment.size() > 0)
		{
			//geometry size
			float geoW = (mshapeRect.right - mshapeRect.left);
			if(geoW <= 0)
				geoW = 21600;
			float geoH = (mshapeRect.bottom - mshapeRect.top);
			if(geoH <= 0)
				geoH = 21600;
			
			//ptCenter
			PointF ptCenter = new PointF();
			ptCenter.x = mposx + mwidth/2.0f;
			ptCenter.y = mposy + mhigh/2.0f;
				
			Log.v("blackdead", "mshapeRect.left : " + mshapeRect.left + " mshapeRect.top : " + mshapeRect.top
					+ " mshapeRect.right : " + mshapeRect.right + " mshapeRect.bottom : " + mshapeRect.bottom);
			Log.i("blackdead", "mwidth : " + mwidth + " mhigh : " + mhigh);

			Log.w("blackdead", ((geoW == 21600) ? "geoWidth is error" : ("geoWidth=" + geoW)) + " "
					+ ((geoH == 21600) ? "geoHigh is error" : ("geoHigh=" + geoH)));

			Log.v("blackdead", "mshapeProp.geoPoint.get(idx).x : " + mshapeProp.geoPoint.get(0).x
					+ " mshapeProp.geoPoint.get(idx).x : " + mshapeProp.geoPoint.get(0).y);
			Log.i("blackdead", "ptCenter.x : " + ptCenter.x + " ptCenter.y : " + ptCenter.y + " mposx : " + mposx
					+ " mwidth : " + mwidth + " mposy : " + mposy + " mhigh : " + mhigh);
			//each segment: type in bits 13-15, point count in the low 13 bits
			int idx = 0;
			for(int i = 0; i < mshapeProp.geoSegment.size(); i++)
			{
				int segmentInfo = mshapeProp.geoSegment.get(i);
				int segmentType = (segmentInfo >> 13) & 0x7;
				int segmentCnt = segmentInfo & 0x1fff; 
				switch(segmentType)
				{
				case 0x00:
					for(int j = 0; j < segmentCnt && idx < mshapeProp.geoPoint.size(); j++)
					{
						PointF tmp  = new PointF();
						tmp.x = mposx + mshapeProp.geoPoint.get(idx).x * mwidth  / geoW;
						tmp.y = mposy + mshapeProp.geoPoint.get(idx).y * mhigh  / geoH;
						tmp = adjustShapeFlip(tmp, ptCenter);
						m_Path.lineTo(tmp.x, tmp.y);
						idx++;
					}
					break;
				case 0x01:
					for(int j = 0; j < segmentCnt && idx + 2 < mshapeProp.geoPoint.size(); j++)
					{
						PointF ctrl1 = new PointF();
						ctrl1.x = mposx + mshapeProp.geoPoint.get(idx).x * mwidth  / geoW;
						ctrl1.y = mposy + mshapeProp.geoPoint.get(idx).y * mhigh  / geoH;
						ctrl1 = adjustShapeFlip(ctrl1, ptCenter);
						idx++;
						PointF ctrl2 = new PointF();
						ctrl2.x = mposx + mshapeProp.geoPoint.get(idx).x * mwidth  / geoW;
						ctrl2.y = mposy + mshapeProp.geoPoint.get(idx).y * mhigh  / geoH;
						ctrl2 = adjustShapeFlip(ctrl2, ptCenter);
						idx++;
						PointF endPt = new PointF();
						endPt.x = mposx + mshapeProp.geoPoint.get(idx).x * mwidth  / geoW;
						endPt.y = mposy + mshapeProp.geoPoint.get(idx).y * mhigh  / geoH;
						endPt = adjustShapeFlip(endPt, ptCenter);
						idx++;
						m_Path.cubicTo(ctrl1.x, ctrl1.y, ctrl2.x, ctrl2.y, endPt.x,endPt.y);
					}
					break;
				case 0x02:
					if(idx < mshapeProp.geoPoint.size())
					{
						PointF pt1 = new PointF();
						pt1.x = mposx + mshapeProp.geoPoint.get(idx).x * mwidth  / geoW;
						pt1.y = mposy + mshapeProp.geoPoint.get(idx).y * mhigh  / geoH;
						pt1 = adjustShapeFlip(pt1, ptCenter);
						m_Path.moveTo(pt1.x, pt1.y);
						idx++;
					}
					break;
				case 0x03:
					//close the path 
					m_Path.close();
					break;
				case 0x04:
					//end 
					break;
				case 0x05:
					//Escape
					int eqvCnt = (segmentCnt & 0x00ff);
					if(eqvCnt > 0)
						idx = idx + eqvCnt;
					break;
				}
			}
		}
	}
	
	private void CreateSeal4Path()
	{
		
		float[] geoAdjstValue = new float[4];
		m_Opt.clear();
		m_Point.clear();
		//geometry value parameter get
		float val = (float)8100;
		if(mshapeProp.geoAdjustFlag > 0)
			val = (float)mshapeProp.geoAdjust[0];
		geoAdjstValue[0] = shapeSum(10800,  0, val);
		geoAdjstValue[1] = shapeProd(geoAdjstValue[0], 23170,  32768);
		geoAdjstValue[2] = shapeSum(geoAdjstValue[1], 10800, 0);
		geoAdjstValue[3] = shapeSum(10800,  0, geoAdjstValue[1]);
		
		PointF ptCenter = new PointF();
		ptCenter.x = mposx + mwidth/2.0f;
		ptCenter.y = mposy + mhigh/2.0f;
		//draw seal4 shape
		//start point
		m_Opt.add(0);
		PointF pt = new PointF();
		pt.x = mposx + mwidth * 21600 / 21600;
		pt.y = mposy + mhigh * 10800 / 21600;
		pt = adjustShapeFlip(pt, ptCenter);
		m_Point.add(pt);
		//line
		m_Opt.add(1);
		pt = new PointF();
		pt.x = mposx + mwidth * geoAdjstValue[2] / 21600;
		pt.y = mposy + mhigh * geoAdjstValue[3] / 21600;
		pt = adjustShapeFlip(pt, ptCenter);
		m_Point.add(pt);
		//line
		m_Opt.add(1);
		pt = new PointF();
		pt.x = mposx + mwidth * 10800 / 21600;
		pt.y = mposy + mhigh * 0 / 21600;
		pt = adjustShapeFlip(pt, ptCenter);
		m_Point.add(pt);
		//line
		m_Opt.add(1);
		pt = new PointF();
		pt.x = mposx + mwidth * geoAdjstValue[3] / 21600;
		pt.y = mposy + mhigh * geoAdjstValue[3] / 21600;
		pt = adjustShapeFlip(pt, ptCenter);
		m_Point.add(pt);
		//line
		m_Opt.add(1);
		pt = new PointF();
		pt.x = mposx + mwidth * 0 / 21600;
		pt.y = mposy + mhigh * 10800 / 21600;
		pt = adjustShapeFlip(pt, ptCenter);
		m_Point.add(pt);
		//line
		m_Opt.add(1);
		pt = new PointF();
		pt.x = mposx + mwidth * geoAdjstValue[3] / 21600;
		pt.y = mposy + mhigh * geoAdjstValue[2] / 21600;
		pt = adjustShapeFlip(pt, ptCenter);
		m_Point.add(pt);
		//line
		m_Opt.add(1);
		pt = new PointF();
		pt.x = mposx + mwidth * 10800 / 21600;
		pt.y = mposy + mhigh * 21600 / 21600;
		pt = adjustShapeFlip(pt, ptCenter);
		m_Point.add(pt);
		
		//line
		m_Opt.add(1);
		pt = new PointF();
		pt.x = mposx + mwidth * geoAdjstValue[2] / 21600;
		pt.y = mposy + mhigh * geoAdjstValue[2] / 21600;
		pt = adjustShapeFlip(pt, ptCenter);
		m_Point.add(pt);
		
		//end
		m_Opt.add(3);
		CreateMyPathByOpt();
		
		//text box rect
		PointF point1 = new PointF();
		PointF point2 = new PointF();
		
		point1.x = mposx + mwidth * geoAdjstValue[3] / 21600;
		point1.y = mposy + mhigh * geoAdjstValue[3] / 21600;
		point1 = adjustShapeFlip(point1, ptCenter);
		point2.x = mposx + mwidth * geoAdjstValue[2] / 21600;
		point2.y = mposy + mhigh * geoAdjstValue[2] / 21600;
		point2 = adjustShapeFlip(point2, ptCenter);
		setShapeTbRect(point1.x, point1.y, point2.x, point2.y);
	}
}
