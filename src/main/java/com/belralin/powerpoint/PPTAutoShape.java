package com.belralin.powerpoint;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

public class PPTAutoShape extends PPTFill implements Cloneable
{
  private static final String TAG = "PPTAutoShape";
  public static final int SHAPE_EMUS = 21600;  //the size of xml map is 21600*21600;
  public static final int SHAPE_FLIPHOR = 1;

  public static final int SHAPE_FLIPVER = 2;
  private TextBox mTextBox = null;
  private Rect margin = null;

  private RectF TextBoxRect = null;

  private Rect mshapeRect = null;
  private PPTShapeProp mshapeProp = null;
  private float mshapeRotate = (float)0;
  private int mshapeID = 0;

  private int mshapeType = 0;
  private byte mshapeFlip = 0;

  private LineInfo mlineInfo = null;
  public PPTAutoShape()
  {
    this.type = 4;
  }

  private void CreateArcPath()
  {
    float w = mshapeRect.right - mshapeRect.left;
    if (w <= 0) w = 21600;
    float h = mshapeRect.bottom - mshapeRect.top;
    if (h <= 0) h = 21600;

    PointF cPoint = new PointF();
    cPoint.x = this.mposx + this.mwidth/2.0f;
    cPoint.y = this.mposy + this.mhigh/2.0f;

    float r1;
	if( (mshapeProp.geoAdjustFlag&1) == 1 ){
       r1 = ((float)mshapeProp.geoAdjust[0] )/65536;
	}else{
	   r1 = -90;
	}

	float r2;
	if( (mshapeProp.geoAdjustFlag&2) == 2 ){
	   r2 = ((float)mshapeProp.geoAdjust[1] )/65536;
	}else{
	   r2 = (float)0;
	}
	float swpAng = r2 - r1;

    switch(mshapeFlip&0x0f)
    {
      case SHAPE_FLIPHOR:
        r1 = 180 - r1;
        swpAng = swpAng - 360;
        break;
      case SHAPE_FLIPVER:
    	r1 = 0 - r1;
        break;
      case 0x03://flip both
    	r1 = 180+r1;
        swpAng = 360+swpAng;
        break;
      default:
        break;
    }
    RectF oval = new RectF();
    PointF sp1 = new PointF();
    if(this.mshapeProp.geoPoint.size()>0)
    {
      sp1 = mshapeProp.geoPoint.get(0);
      sp1.x = this.mposx + sp1.x * this.mwidth /w;
      sp1.y = this.mposy + sp1.y * this.mhigh /h;
    }else
    {
      sp1.x = this.mposx - this.mwidth * (21600)/21600;
      sp1.y = this.mposy + this.mhigh * (0)/21600;
    }

    oval.left = sp1.x;
    oval.top = sp1.y;
    PointF sp2 = new PointF();
    if(this.mshapeProp.geoPoint.size()>1)
    {
      sp2 = mshapeProp.geoPoint.get(1);
      sp2.x = this.mposx + sp2.x * this.mwidth /w;
      sp2.y = this.mposy + sp2.y * this.mhigh /h;
    }else
    {
      sp2.x = this.mposx + this.mwidth * (21600)/21600;
      sp2.y = this.mposy + this.mhigh * (43200)/21600;
    }
    oval.right = sp2.x;
    oval.bottom = sp2.y;

    this.m_Path.arcTo(oval, r1, swpAng);
    PointF cp = new PointF();
    cp.x = this.mposx + this.mwidth * (0)/21600;
    cp.y = this.mposy + this.mhigh * (21600)/21600;
    this.m_Path.lineTo(cp.x, cp.y);
    this.m_Path.close();

    if(mTextBox != null)
    {
      PointF oStart = new PointF();
      PointF oEnd = new PointF();

      oStart.x = this.mposx - this.mwidth * (0)/21600;
      oStart.y = this.mposy + this.mhigh * (0)/21600;
      oStart = adjustShapeFlip(oStart, cPoint);

      oEnd.x = this.mposx + this.mwidth * (21600)/21600;
      oEnd.y = this.mposy + this.mhigh * (21600)/21600;
      oEnd = adjustShapeFlip(oEnd, cPoint);

      this.setShapeTbRect(oStart.x, oStart.y, oEnd.x, oEnd.y);
    }
  }

  private void CreateBentUpArrowPath()
  {
	float xMax, xMin, yMax, yMin;//Point Ratio
	float adj1, adj2, adj3;
    float[] gPoi = new float[18];

    this.m_Opt.clear();
    this.m_Point.clear();
    if ((this.mshapeProp.geoAdjustFlag&1) ==1 )
    {
        adj1 = this.mshapeProp.geoAdjust[0];
    }else
    {
        adj1 = 9257;
    }
    if ((this.mshapeProp.geoAdjustFlag&2) ==2 )
    {
        adj2 = this.mshapeProp.geoAdjust[1];
    }else
    {
        adj2 = 18514;
    }
    if ((this.mshapeProp.geoAdjustFlag&4) ==4 )
    {
        adj3 = this.mshapeProp.geoAdjust[2];
    }else
    {
        adj3 = 7200;
    }

    gPoi[0] = this.shapeProd(adj1, 1, 2);//a1/2
    gPoi[1] = this.shapeSum(gPoi[0], 10800, 0);//a1/2+10800
    gPoi[2] = this.shapeSum(21600, adj1, adj2);//21600+a1-a2
    gPoi[3] = this.shapeSum(adj2, adj3, 0);//a2+a3
    gPoi[4] = this.shapeProd(gPoi[3], 1, 2);//(a2+a3)/2
    gPoi[5] = this.shapeProd(adj2, 2, 1);//2*a2
    gPoi[6] = this.shapeSum(gPoi[5], 0, 21600);//2*a2-21600
    gPoi[7] = this.shapeProd(21600, adj1, adj2);//21600*a1/a2
    gPoi[8] = this.shapeProd(21600, gPoi[1], adj2);//21600*(a1/2+10800)/a2
    gPoi[9] = this.shapeProd(21600, gPoi[2], adj2);//21600*(21600+a1-a2)/a2
    gPoi[10] = this.shapeProd(21600, gPoi[4], adj2);//21600*((a2+a3)/2)/a2
    gPoi[11] = this.shapeProd(adj2, 1, 2);//a2/2
    gPoi[12] = this.shapeSum(gPoi[2], 0, gPoi[1]);//21600+a1-a2-(10800+a1/2)
    gPoi[13] = this.shapeSum(adj1, 0,gPoi[1]);//a1-(10800+a1/2)
    gPoi[14] = this.shapeProd(adj3,gPoi[12], gPoi[13]);
    PointF cPoint = new PointF();
    cPoint.x = this.mposx + this.mwidth/2.0f;
    cPoint.y = this.mposy + this.mhigh/2.0f;


    xMax = gPoi[1];
    yMax = 0;
    PointF tp = new PointF();
    tp.x = this.mposx + xMax * this.mwidth/SHAPE_EMUS;
    tp.y = this.mposy + yMax * this.mhigh/SHAPE_EMUS;
    tp = this.adjustShapeFlip(tp,cPoint);
    this.m_Path.moveTo(tp.x, tp.y);

    xMax = adj1;
    yMax = adj3;
    tp.x = this.mposx + xMax * this.mwidth/SHAPE_EMUS;
    tp.y = this.mposy + yMax * this.mhigh/SHAPE_EMUS;
    tp = this.adjustShapeFlip(tp,cPoint);
    this.m_Path.lineTo(tp.x, tp.y);

    xMax = gPoi[2];
    yMax = adj3;
    tp.x = this.mposx + xMax * this.mwidth/SHAPE_EMUS;
    tp.y = this.mposy + yMax * this.mhigh/SHAPE_EMUS;
    tp = this.adjustShapeFlip(tp,cPoint);
    this.m_Path.lineTo(tp.x, tp.y);

    xMax = gPoi[2];
    yMax = gPoi[9];
    tp.x = this.mposx + xMax * this.mwidth/SHAPE_EMUS;
    tp.y = this.mposy + yMax * this.mhigh/SHAPE_EMUS;
    tp = this.adjustShapeFlip(tp,cPoint);
    this.m_Path.lineTo(tp.x, tp.y);

    xMax = 0;
    yMax = gPoi[9];
    tp.x = this.mposx + xMax * this.mwidth/SHAPE_EMUS;
    tp.y = this.mposy + yMax * this.mhigh/SHAPE_EMUS;
    tp = this.adjustShapeFlip(tp,cPoint);
    this.m_Path.lineTo(tp.x, tp.y);

    xMax = 0;
    yMax = 21600;
    tp.x = this.mposx + xMax * this.mwidth/SHAPE_EMUS;
    tp.y = this.mposy + yMax * this.mhigh/SHAPE_EMUS;
    tp = this.adjustShapeFlip(tp,cPoint);
    this.m_Path.lineTo(tp.x, tp.y);

    xMax = adj2;
    yMax = 21600;
    tp.x = this.mposx + xMax * this.mwidth/SHAPE_EMUS;
    tp.y = this.mposy + yMax * this.mhigh/SHAPE_EMUS;
    tp = this.adjustShapeFlip(tp,cPoint);
    this.m_Path.lineTo(tp.x, tp.y);

    xMax = adj2;
    yMax = adj3;
    tp.x = this.mposx + xMax * this.mwidth/SHAPE_EMUS;
    tp.y = this.mposy + yMax * this.mhigh/SHAPE_EMUS;
    tp = this.adjustShapeFlip(tp,cPoint);
    this.m_Path.lineTo(tp.x, tp.y);

    xMax = 21600;
    yMax = adj3;
    tp.x = this.mposx + xMax * this.mwidth/SHAPE_EMUS;
    tp.y = this.mposy + yMax * this.mhigh/SHAPE_EMUS;
    tp = this.adjustShapeFlip(tp,cPoint);
    this.m_Path.lineTo(tp.x, tp.y);

    this.m_Path.close();

    if(mTextBox != null)
    {
      PointF oStart = new PointF();
      PointF oEnd = new PointF();

      if (this.mTextBox.getTextBoxFlow() > 0)
      {
        xMin = gPoi[2];
        xMax = adj2;
        yMin = gPoi[14];
        yMax = 21600;
        oStart.x = this.mposx + xMin * this.mwidth/SHAPE_EMUS;
        oStart.y = this.mposy + yMin * this.mhigh/SHAPE_EMUS;
        oStart = this.adjustShapeFlip(oStart,cPoint);
        oEnd.x = this.mposx + xMax * this.mwidth/SHAPE_EMUS;
        oEnd.y = this.mposy + yMax * this.mhigh/SHAPE_EMUS;
        oEnd = this.adjustShapeFlip(oEnd,cPoint);
        this.setShapeTbRect(oStart.x, oStart.y, oEnd.x, oEnd.y);
      }else
      {
        xMax = adj2;
        xMin = 0;
        yMax = 21600;
        yMin = gPoi[9];
        oStart.x = this.mposx + xMin * this.mwidth/SHAPE_EMUS;
        oStart.y = this.mposy + yMin * this.mhigh/SHAPE_EMUS;
        oStart = this.adjustShapeFlip(oStart,cPoint);
        oEnd.x = this.mposx + xMax * this.mwidth/SHAPE_EMUS;
        oEnd.y = this.mposy + yMax * this.mhigh/SHAPE_EMUS;
        oEnd = this.adjustShapeFlip(oEnd,cPoint);
        this.setShapeTbRect(oStart.x, oStart.y, oEnd.x, oEnd.y);
      }
    }
  }

  private void CreateIsoTrianglePath()
  {
    float xMax, xMin, yMax, yMin;//Point Ratio
    float adj1;
    float[] gPoi = new float[3];

    this.m_Opt.clear();
    this.m_Point.clear();
    if (this.mshapeProp.geoAdjustFlag > 0 )
    {
        adj1 = this.mshapeProp.geoAdjust[0];
    }else
    {
        adj1 = 10800;
    }

    gPoi[0] = this.shapeProd(adj1, 1, 2);//a1/2
    gPoi[1] = this.shapeSum(gPoi[0],10800,0);//a1/2+10800

    PointF cPoint = new PointF();
    cPoint.x = this.mposx + this.mwidth/2.0f;
    cPoint.y = this.mposy + this.mhigh/2.0f;

    // opcodes read by CreateMyPathByOpt: 0 starts the figure, 1 adds a line, 3 closes it
    xMax = adj1;
    yMax = 0;
    PointF tp = new PointF();
    tp.x = this.mposx + xMax * this.mwidth/SHAPE_EMUS;
    tp.y = this.mposy + yMax * this.mhigh/SHAPE_EMUS;
    tp = this.adjustShapeFlip(tp,cPoint);
    this.m_Opt.add(Integer.valueOf(0));
    this.m_Point.add(tp);

    xMax = 0;
    yMax = 21600;
    tp = new PointF();
    tp.x = this.mposx + xMax * this.mwidth/SHAPE_EMUS;
    tp.y = this.mposy + yMax * this.mhigh/SHAPE_EMUS;
    tp = this.adjustShapeFlip(tp,cPoint);
    this.m_Opt.add(Integer.valueOf(1));
    this.m_Point.add(tp);

    xMax = 21600;
    yMax = 21600;
    tp = new PointF();
    tp.x = this.mposx + xMax * this.mwidth/SHAPE_EMUS;
    tp.y = this.mposy + yMax * this.mhigh/SHAPE_EMUS;
    tp = this.adjustShapeFlip(tp,cPoint);
    this.m_Opt.add(Integer.valueOf(1));
    this.m_Point.add(tp);
    this.m_Opt.add(Integer.valueOf(3));

    this.CreateMyPathByOpt();

    if(mTextBox != null)
    {
      PointF oStart = new PointF();
      PointF oEnd = new PointF();

      xMax = gPoi[0];
      xMin = gPoi[1];
      yMax = 21600 / 2;
      yMin = 21600 / 2;
      oStart.x = this.mposx + xMax * this.mwidth/SHAPE_EMUS;
      oStart.y = this.mposy + yMax * this.mhigh/SHAPE_EMUS;
      oStart = this.adjustShapeFlip(oStart,cPoint);
      oEnd.x = this.mposx + xMin * this.mwidth/SHAPE_EMUS;
      oEnd.y = this.mposy + yMin * this.mhigh/SHAPE_EMUS;
      oEnd = this.adjustShapeFlip(oEnd,cPoint);
      this.setShapeTbRect(oStart.x, oStart.y, oEnd.x, oEnd.y);
    }
  }

  private void CreateLeftRightUpArrowPath()
  {
	float xMax, xMin, yMax, yMin;//Point Ratio
    float adj1, adj2, adj3;
    float[] gPoi = new float[18];

    this.m_Opt.clear();
    this.m_Point.clear();
    if ((this.mshapeProp.geoAdjustFlag&1) ==1 )
    {
      adj1 = this.mshapeProp.geoAdjust[0];
    }else
    {
      adj1 = 6480;
    }
    if ((this.mshapeProp.geoAdjustFlag&2) ==2 )
    {
      adj2 = this.mshapeProp.geoAdjust[1];
    }else
    {
      adj2 = 8640;
    }
    if ((this.mshapeProp.geoAdjustFlag&4) ==4 )
    {
      adj3 = this.mshapeProp.geoAdjust[2];
    }else
    {
      adj3 = 6171;
    }

    gPoi[0] = shapeSum(21600, 0, adj1);//21600-a1
    gPoi[1] = shapeSum(21600, 0, adj2);//21600-a2
    gPoi[2] = shapeProd(adj1, 21600, gPoi[0]);//a1*21600/(21600-a1)
    gPoi[3] = shapeProd(adj2, 21600, gPoi[0]);//a2*21600/(21600-a1)
    gPoi[4] = shapeProd(adj3, gPoi[0], 21600);//a3*(21600-a1)/21600
    gPoi[5] = shapeProd(10800, 21600, gPoi[0]);//10800*21600/(21600-a1)
    gPoi[6] = shapeProd(gPoi[1], 21600, gPoi[0]);//(21600-a2)*21600/(21600-a1)
    gPoi[7] = shapeSum(21600, 0, gPoi[4]);//21600-a3*(21600-a1)/21600
    gPoi[8] = shapeSum(gPoi[2], 0, gPoi[5]);//a1*21600/(21600-a1)-10800*21600/(21600-a1)
    gPoi[9] = shapeSum(gPoi[3], 0, gPoi[5]);//a2*21600/(21600-a1)-10800*21600/(21600-a1)
    gPoi[10] = shapeProd(gPoi[9], gPoi[4], gPoi[8]);//gPoi[9]*gPoi[4]/gPoi[8]
    gPoi[11] = shapeSum(21600, 0, gPoi[10]);//21600-gPoi[10]
    gPoi[12] = shapeSum(adj1, 0, 10800);//a1-10800
    gPoi[13] = shapeSum(adj2, 0, 10800);//a2-10800
    gPoi[14] = shapeProd(adj3, gPoi[13], gPoi[12]);//a3*(a2-10800)/(a1-10800)
    PointF cPoint = new PointF();
    cPoint.x = this.mposx + this.mwidth/2.0f;
    cPoint.y = this.mposy + this.mhigh/2.0f;


    xMax = 10800;
    yMax = 0;
    PointF tp = new PointF();
    tp.x = this.mposx + xMax * this.mwidth/SHAPE_EMUS;
    tp.y = this.mposy + yMax * this.mhigh/SHAPE_EMUS;
    tp = this.adjustShapeFlip(tp,cPoint);
    this.m_Path.moveTo(tp.x, tp.y);

    xMax = adj1;
    yMax = adj3;
    tp.x = this.mposx + xMax * this.mwidth/SHAPE_EMUS;
    tp.y = this.mposy + yMax * this.mhigh/SHAPE_EMUS;
    tp = this.adjustShapeFlip(tp,cPoint);
    this.m_Path.lineTo(tp.x, tp.y);

    xMax = adj2;
    yMax = adj3;
    tp.x = this.mposx + xMax * this.mwidth/SHAPE_EMUS;
    tp.y = this.mposy + yMax * this.mhigh/SHAPE_EMUS;
    tp = this.adjustShapeFlip(tp,cPoint);
    this.m_Path.lineTo(tp.x, tp.y);

    xMax = adj2;
    yMax = gPoi[3];
    tp.x = this.mposx + xMax * this.mwidth/SHAPE_EMUS;
    tp.y = this.mposy + yMax * this.mhigh/SHAPE_EMUS;
    tp = this.adjustShapeFlip(tp,cPoint);
    this.m_Path.lineTo(tp.x, tp.y);

    xMax = gPoi[4];
    yMax = gPoi[3];
    tp.x = this.mposx + xMax * this.mwidth/SHAPE_EMUS;
    tp.y = this.mposy + yMax * this.mhigh/SHAPE_EMUS;
    tp = this.adjustShapeFlip(tp,cPoint);
    this.m_Path.lineTo(tp.x, tp.y);

    xMax = gPoi[4];
    yMax = gPoi[2];
    tp.x = this.mposx + xMax * this.mwidth/SHAPE_EMUS;
    tp.y = this.mposy + yMax * this.mhigh/SHAPE_EMUS;
    tp = this.adjustShapeFlip(tp,cPoint);
    this.m_Path.lineTo(tp.x, tp.y);

    xMax = 0;
    yMax = gPoi[5];
    tp.x = this.mposx + xMax * this.mwidth/SHAPE_EMUS;
    tp.y = this.mposy + yMax * this.mhigh/SHAPE_EMUS;
    tp = this.adjustShapeFlip(tp,cPoint);
    this.m_Path.lineTo(tp.x, tp.y);

    xMax = gPoi[4];
    yMax = 21600;
    tp.x = this.mposx + xMax * this.mwidth/SHAPE_EMUS;
    tp.y = this.mposy + yMax * this.mhigh/SHAPE_EMUS;
    tp = this.adjustShapeFlip(tp,cPoint);
    this.m_Path.lineTo(tp.x, tp.y);

    xMax = gPoi[4];
    yMax = gPoi[6];
    tp.x = this.mposx + xMax * this.mwidth/SHAPE_EMUS;
    tp.y = this.mposy + yMax * this.mhigh/SHAPE_EMUS;
    tp = this.adjustShapeFlip(tp,cPoint);
    this.m_Path.lineTo(tp.x, tp.y);

    xMax = gPoi[7];
    yMax = gPoi[6];
    tp.x = this.mposx + xMax * this.mwidth/SHAPE_EMUS;
    tp.y = this.mposy + yMax * this.mhigh/SHAPE_EMUS;
    tp = this.adjustShapeFlip(tp,cPoint);
    this.m_Path.lineTo(tp.x, tp.y);

    xMax = gPoi[7];
    yMax = 21600;
    tp.x = this.mposx + xMax * this.mwidth/SHAPE_EMUS;
    tp.y = this.mposy + yMax * this.mhigh/SHAPE_EMUS;
    tp = this.adjustShapeFlip(tp,cPoint);
    this.m_Path.lineTo(tp.x, tp.y);

    xMax = 21600;
    yMax = gPoi[5];
    tp.x = this.mposx + xMax * this.mwidth/SHAPE_EMUS;
    tp.y = this.mposy + yMax * this.mhigh/SHAPE_EMUS;
    tp = this.adjustShapeFlip(tp,cPoint);
    this.m_Path.lineTo(tp.x, tp.y);

    xMax = gPoi[7];
    yMax = gPoi[2];
    tp.x = this.mposx + xMax * this.mwidth/SHAPE_EMUS;
    tp.y = this.mposy + yMax * this.mhigh/SHAPE_EMUS;
    tp = this.adjustShapeFlip(tp,cPoint);
    this.m_Path.lineTo(tp.x, tp.y);

    xMax = gPoi[7];
    yMax = gPoi[3];
    tp.x = this.mposx + xMax * this.mwidth/SHAPE_EMUS;
    tp.y = this.mposy + yMax * this.mhigh/SHAPE_EMUS;
    tp = this.adjustShapeFlip(tp,cPoint);
    this.m_Path.lineTo(tp.x, tp.y);

    xMax = gPoi[1];
    yMax = gPoi[3];
    tp.x = this.mposx + xMax * this.mwidth/SHAPE_EMUS;
    tp.y = this.mposy + yMax * this.mhigh/SHAPE_EMUS;
    tp = this.adjustShapeFlip(tp,cPoint);
    this.m_Path.lineTo(tp.x, tp.y);

    xMax = gPoi[1];
    yMax = adj3;
    tp.x = this.mposx + xMax * this.mwidth/SHAPE_EMUS;
    tp.y = this.mposy + yMax * this.mhigh/SHAPE_EMUS;
    tp = this.adjustShapeFlip(tp,cPoint);
    this.m_Path.lineTo(tp.x, tp.y);

    xMax = gPoi[0];
    yMax = adj3;
    tp.x = this.mposx + xMax * this.mwidth/SHAPE_EMUS;
    tp.y = this.mposy + yMax * this.mhigh/SHAPE_EMUS;
    tp = this.adjustShapeFlip(tp,cPoint);
    this.m_Path.lineTo(tp.x, tp.y);

    this.m_Path.close();

    if(mTextBox != null)
    {
      PointF oStart = new PointF();
      PointF oEnd = new PointF();

      if (this.mTextBox.getTextBoxFlow() > 0)
      {
        xMin = adj2;
        xMax = gPoi[1];
        yMin = gPoi[14];
        yMax = gPoi[6];
        oStart.x = this.mposx + xMin * this.mwidth/SHAPE_EMUS;
        oStart.y = this.mposy + yMin * this.mhigh/SHAPE_EMUS;
        oStart = this.adjustShapeFlip(oStart,cPoint);
        oEnd.x = this.mposx + xMax * this.mwidth/SHAPE_EMUS;
        oEnd.y = this.mposy + yMax * this.mhigh/SHAPE_EMUS;
        oEnd = this.adjustShapeFlip(oEnd,cPoint);
        this.setShapeTbRect(oStart.x, oStart.y, oEnd.x, oEnd.y);
      }else
      {
        xMax = gPoi[11];
        xMin = gPoi[10];
        yMax = gPoi[6];
        yMin = gPoi[3];
        oStart.x = this.mposx + xMin * this.mwidth/SHAPE_EMUS;
        oStart.y = this.mposy + yMin * this.mhigh/SHAPE_EMUS;
        oStart = this.adjustShapeFlip(oStart,cPoint);
        oEnd.x = this.mposx + xMax * this.mwidth/SHAPE_EMUS;
        oEnd.y = this.mposy + yMax * this.mhigh/SHAPE_EMUS;
        oEnd = this.adjustShapeFlip(oEnd,cPoint);
        this.setShapeTbRect(oStart.x, oStart.y, oEnd.x, oEnd.y);
      }
    }
  }

}
