/*
 * Draws one auto shape from a slide onto an Android Canvas and forwards text editing calls to its
 * optional TextBox. Geometry arrives through setGraphInfo, which also creates the shape property
 * holder, and then through setGraphRect, setGraphProp, addgeoPoint and addgeoSegment, which fill
 * that holder. draw picks a per-shape method by mshapeType. Those methods build a Path straight
 * from the bounding box, compute guide values on a 21600-unit grid that are scaled into the box
 * and mirrored by adjustShapeFlip, or queue opcodes and points in m_Opt and m_Point for
 * CreateMyPathByOpt. Each method fills through drawPathFill, strokes with mlineInfo when a line
 * pattern is set and lays out the text box; draw then clears the shared path and lists so the next
 * call rebuilds them.
 */
package com.belralin.powerpoint;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Color;
import android.graphics.Paint.Style;
import android.graphics.Path;
import java.util.Vector;
import java.util.ArrayList;

/**
 * Takes the box fields (mposx, mposy, mwidth, mhigh and the sposx/sposy/swidth/shigh set), the
 * shared m_Path, m_Opt and m_Point, and the edit, move, rotate and select flags from PPTFill.
 * clone deep-copies the members declared here so a copy never shares them with the original.
 */
public class PPTAutoShape extends PPTFill implements Cloneable
{
  private static final String TAG = "PPTAutoShape";
  /**
   * A guide value v maps to mposx + v * mwidth / SHAPE_EMUS, so 10800 lands on the middle of the
   * box and 21600 on its far edge; vertical values use mposy and mhigh the same way.
   */
  public static final int SHAPE_EMUS = 21600;  //the size of xml map is 21600*21600;
  /**
   * Bit masks tested against mshapeFlip: SHAPE_FLIPHOR mirrors about the vertical centre line,
   * SHAPE_FLIPVER about the horizontal one, and a flip value of 3 applies both.
   */
  public static final int SHAPE_FLIPHOR = 1;

  public static final int SHAPE_FLIPVER = 2;
  /**
   * Created only by addTextBoxString and stays null for shapes without text; every forwarding
   * method below then returns its default value instead of touching it.
   */
  private TextBox mTextBox = null;
  /**
   * Stored by addTextBoxMargin and handed out by getmargin; the drawing code in this class does
   * not read it.
   */
  private Rect margin = null;

  /**
   * Text area written by setShapeTbRect from the guide-based path builders. The draw methods that
   * place text from it read it right after calling their builder, which sets it only when mTextBox
   * exists, except for the star and seal builders, which always set it.
   */
  private RectF TextBoxRect = null;

  /**
   * Coordinate space of the geoPoint values, set by setGraphRect. Its width and height divide
   * point coordinates during scaling, with 21600 taken whenever a side is zero or negative so the
   * division stays finite.
   */
  private Rect mshapeRect = null;
  /**
   * Holds the adjust values, their presence bits, the path points and the segment codes.
   * setGraphInfo replaces it with a new instance, so that call has to come before setGraphProp,
   * addgeoPoint and addgeoSegment, which dereference it.
   */
  private PPTShapeProp mshapeProp = null;
  /**
   * Stored by setGraphInfo and returned by getmshapeRotate; no drawing code here applies it.
   */
  private float mshapeRotate = (float)0;
  private int mshapeID = 0;

  /**
   * Selects the drawing method in draw(); a value without a matching case draws nothing except the
   * selection boxes.
   */
  private int mshapeType = 0;
  /**
   * Only the low bits matter: adjustShapeFlip and the arc builders test bit 0 (horizontal) and bit
   * 1 (vertical), and CreateArcPath looks at the low four bits.
   */
  private byte mshapeFlip = 0;

  /**
   * Created by addLineInfo. Most draw methods read linePattern from it without a null check, so
   * addLineInfo must run before the first draw of such a shape.
   */
  private LineInfo mlineInfo = null;
  public PPTAutoShape()
  {
    // Sets the inherited type field; all geometry is supplied later through setGraphInfo and the
    // other setters.
    this.type = 4;
  }

  /**
   * Appends a pie wedge to m_Path: an elliptical arc between the angles from the first two adjust
   * values, then a straight line to the box's bottom-left corner and a close. It needs mshapeRect
   * and mshapeProp set beforehand because both are dereferenced without checks.
   */
  private void CreateArcPath()
  {
    // w and h describe the geoPoint coordinate space; a side that is zero or negative falls back
    // to 21600 so the scaling below never divides by zero.
    float w = mshapeRect.right - mshapeRect.left;
    if (w <= 0) w = 21600;
    float h = mshapeRect.bottom - mshapeRect.top;
    if (h <= 0) h = 21600;

    PointF cPoint = new PointF();
    // Centre of the box, used only to mirror the text box corners; the arc itself is mirrored
    // through its angles instead.
    cPoint.x = this.mposx + this.mwidth/2.0f;
    cPoint.y = this.mposy + this.mhigh/2.0f;

    float r1;
	// Bit 0 of geoAdjustFlag says adjust 0 is present; dividing it by 65536 gives the start angle
	// handed to arcTo. Without it the start is -90.
	if( (mshapeProp.geoAdjustFlag&1) == 1 ){
       r1 = ((float)mshapeProp.geoAdjust[0] )/65536;
	}else{
	   r1 = -90;
	}

	float r2;
	// Bit 1 marks adjust 1 as the end angle, scaled the same way; the default is 0.
	if( (mshapeProp.geoAdjustFlag&2) == 2 ){
	   r2 = ((float)mshapeProp.geoAdjust[1] )/65536;
	}else{
	   r2 = (float)0;
	}
	// Sweep is end minus start; with both defaults it is 0 - (-90) = 90.
	float swpAng = r2 - r1;

    // Mirroring is applied to the angles rather than the oval. Default start -90 with sweep 90
    // becomes start 270 with sweep -270 for a horizontal flip, start 90 with sweep 90 for a
    // vertical flip, and start 90 with sweep 450 when both bits are set.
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
    // The oval's top-left corner comes from the first geoPoint scaled from the w by h space into
    // the box. Without one it is (mposx - mwidth, mposy).
    if(this.mshapeProp.geoPoint.size()>0)
    {
      sp1.set(mshapeProp.geoPoint.get(0));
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
    // The bottom-right corner defaults to (mposx + mwidth, mposy + 2 * mhigh), so the default oval
    // is twice the box in each direction and centred on the box's bottom-left corner.
    if(this.mshapeProp.geoPoint.size()>1)
    {
      sp2.set(mshapeProp.geoPoint.get(1));
      sp2.x = this.mposx + sp2.x * this.mwidth /w;
      sp2.y = this.mposy + sp2.y * this.mhigh /h;
    }else
    {
      sp2.x = this.mposx + this.mwidth * (21600)/21600;
      sp2.y = this.mposy + this.mhigh * (43200)/21600;
    }
    oval.right = sp2.x;
    oval.bottom = sp2.y;

    // With the default oval, a start of -90 and a sweep of 90, the arc runs from the top-left
    // corner of the box clockwise to its bottom-right corner.
    this.m_Path.arcTo(oval, r1, swpAng);
    PointF cp = new PointF();
    cp.x = this.mposx + this.mwidth * (0)/21600;
    // The line back to (mposx, mposy + mhigh), the default oval's centre, turns the arc into a
    // closed wedge.
    cp.y = this.mposy + this.mhigh * (21600)/21600;
    this.m_Path.lineTo(cp.x, cp.y);
    this.m_Path.close();

    // The text area is the whole box. Its two corners are mirrored like every other point, so
    // after a flip the stored left can be larger than the stored right.
    if(mTextBox != null)
    {
      PointF oStart = new PointF();
      PointF oEnd = new PointF();

      oStart.x = this.mposx - this.mwidth * (0)/21600;
      oStart.y = this.mposy + this.mhigh * (0)/21600;
      // adjustShapeFlip changes the passed point in place and returns that same object, so the
      // reassignment keeps the same reference.
      oStart = adjustShapeFlip(oStart, cPoint);

      oEnd.x = this.mposx + this.mwidth * (21600)/21600;
      oEnd.y = this.mposy + this.mhigh * (21600)/21600;
      oEnd = adjustShapeFlip(oEnd, cPoint);

      this.setShapeTbRect(oStart.x, oStart.y, oEnd.x, oEnd.y);
    }
  }

  /**
   * Builds the bent-up arrow outline directly into m_Path from three adjust values on the 21600
   * grid. Each vertex is scaled into the box and mirrored before moveTo or lineTo. m_Opt and
   * m_Point are cleared but not filled, and m_Path is appended to rather than reset.
   */
  private void CreateBentUpArrowPath()
  {
	float xMax, xMin, yMax, yMin;//Point Ratio
	float adj1, adj2, adj3;
    float[] gPoi = new float[18];

    this.m_Opt.clear();
    this.m_Point.clear();
    // Each flag bit selects one adjust value independently, so a shape can override adj2 alone and
    // keep the defaults for adj1 and adj3.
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

    // With the defaults adj1 = 9257, adj2 = 18514 and adj3 = 7200 the guides come out as gPoi[0] =
    // 4628.5, gPoi[1] = 15428.5, gPoi[2] = 12343 and gPoi[9] = 21600 * 12343 / 18514 ≈ 14400.4.
    gPoi[0] = this.shapeProd(adj1, 1, 2);//a1/2
    gPoi[1] = this.shapeSum(gPoi[0], 10800, 0);//a1/2+10800
    gPoi[2] = this.shapeSum(21600, adj1, adj2);//21600+a1-a2
    gPoi[3] = this.shapeSum(adj2, adj3, 0);//a2+a3
    gPoi[4] = this.shapeProd(gPoi[3], 1, 2);//(a2+a3)/2
    gPoi[5] = this.shapeProd(adj2, 2, 1);//2*a2
    gPoi[6] = this.shapeSum(gPoi[5], 0, 21600);//2*a2-21600
    // shapeProd divides by adj2 here; when adj2 is 0 it returns 1 instead, so gPoi[7] to gPoi[10]
    // all collapse to 1.
    gPoi[7] = this.shapeProd(21600, adj1, adj2);//21600*a1/a2
    gPoi[8] = this.shapeProd(21600, gPoi[1], adj2);//21600*(a1/2+10800)/a2
    gPoi[9] = this.shapeProd(21600, gPoi[2], adj2);//21600*(21600+a1-a2)/a2
    gPoi[10] = this.shapeProd(21600, gPoi[4], adj2);//21600*((a2+a3)/2)/a2
    gPoi[11] = this.shapeProd(adj2, 1, 2);//a2/2
    gPoi[12] = this.shapeSum(gPoi[2], 0, gPoi[1]);//21600+a1-a2-(10800+a1/2)
    gPoi[13] = this.shapeSum(adj1, 0,gPoi[1]);//a1-(10800+a1/2)
    // gPoi[14] = adj3 * gPoi[12] / gPoi[13]. With defaults gPoi[12] = -3085.5 and gPoi[13] =
    // -6171.5, giving about 3599.7. gPoi[13] is zero when adj1 is 21600, and shapeProd then
    // returns 1.
    gPoi[14] = this.shapeProd(adj3,gPoi[12], gPoi[13]);
    PointF cPoint = new PointF();
    cPoint.x = this.mposx + this.mwidth/2.0f;
    cPoint.y = this.mposy + this.mhigh/2.0f;


    // The nine vertices run: tip (gPoi[1], 0), (adj1, adj3), (gPoi[2], adj3), (gPoi[2], gPoi[9]),
    // (0, gPoi[9]), (0, 21600), (adj2, 21600), (adj2, adj3), (21600, adj3). With defaults the tip
    // sits about 71% across the top edge.
    xMax = gPoi[1];
    yMax = 0;
    PointF tp = new PointF();
    tp.x = this.mposx + xMax * this.mwidth/SHAPE_EMUS;
    tp.y = this.mposy + yMax * this.mhigh/SHAPE_EMUS;
    // Reusing one PointF for every vertex is fine here because moveTo and lineTo copy the
    // coordinates at once.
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

    // close() joins the last vertex (21600, adj3) back to the tip.
    this.m_Path.close();

    if(mTextBox != null)
    {
      PointF oStart = new PointF();
      PointF oEnd = new PointF();

      // A positive text flow takes the rectangle from (gPoi[2], gPoi[14]) to (adj2, 21600);
      // otherwise the rectangle spans x 0 to adj2 and y gPoi[9] to 21600.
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

  /**
   * Queues the three triangle corners as opcodes in m_Opt and m_Point and lets CreateMyPathByOpt
   * turn them into m_Path. The apex x comes from adjust 0, and the text area is a line across
   * mid-height.
   */
  private void CreateIsoTrianglePath()
  {
    float xMax, xMin, yMax, yMin;//Point Ratio
    float adj1;
    float[] gPoi = new float[3];

    this.m_Opt.clear();
    this.m_Point.clear();
    // Any set bit in geoAdjustFlag counts as having adjust 0, unlike the bitwise tests in the
    // other builders; the default 10800 puts the apex at mid-width.
    if (this.mshapeProp.geoAdjustFlag > 0 )
    {
        adj1 = this.mshapeProp.geoAdjust[0];
    }else
    {
        adj1 = 10800;
    }

    // With the default 10800, gPoi[0] = 5400 and gPoi[1] = 16200, a quarter and three quarters of
    // the grid.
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
    // Opcode and point are added in step: one point for each opcode 0 or 1.
    this.m_Opt.add(Integer.valueOf(0));
    this.m_Point.add(tp);

    xMax = 0;
    yMax = 21600;
    // A new PointF per vertex is required here because m_Point keeps the reference; reusing tp
    // would leave every list entry pointing at the last vertex.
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
    // Opcode 3 takes no point, so m_Opt ends up one entry longer than m_Point.
    this.m_Opt.add(Integer.valueOf(3));

    this.CreateMyPathByOpt();

    if(mTextBox != null)
    {
      PointF oStart = new PointF();
      PointF oEnd = new PointF();

      // Both corners share y = 10800, so the text rectangle has zero height at mid-height; with
      // the default apex it spans x 5400 to 16200, a quarter to three quarters of the width.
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

  /**
   * Builds the left-right-up arrow outline directly into m_Path from three adjust values, scaling
   * and mirroring each of its 17 vertices. The text area depends on the text box's flow.
   */
  private void CreateLeftRightUpArrowPath()
  {
	float xMax, xMin, yMax, yMin;//Point Ratio
    float adj1, adj2, adj3;
    float[] gPoi = new float[18];

    this.m_Opt.clear();
    this.m_Point.clear();
    // Defaults are 6480, 8640 and 6171; each flag bit enables one adjust value on its own.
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

    // With defaults: gPoi[0] = 15120, gPoi[1] = 12960, gPoi[2] ≈ 9257.1, gPoi[3] ≈ 12342.9,
    // gPoi[4] ≈ 4319.7, gPoi[5] ≈ 15428.6, gPoi[6] ≈ 18514.3, gPoi[7] ≈ 17280.3. Each of these
    // values is used as an x or a y coordinate further down.
    gPoi[0] = shapeSum(21600, 0, adj1);//21600-a1
    gPoi[1] = shapeSum(21600, 0, adj2);//21600-a2
    // gPoi[0] is zero when adj1 is 21600; shapeProd then returns 1 for every guide divided by it.
    gPoi[2] = shapeProd(adj1, 21600, gPoi[0]);//a1*21600/(21600-a1)
    gPoi[3] = shapeProd(adj2, 21600, gPoi[0]);//a2*21600/(21600-a1)
    gPoi[4] = shapeProd(adj3, gPoi[0], 21600);//a3*(21600-a1)/21600
    gPoi[5] = shapeProd(10800, 21600, gPoi[0]);//10800*21600/(21600-a1)
    gPoi[6] = shapeProd(gPoi[1], 21600, gPoi[0]);//(21600-a2)*21600/(21600-a1)
    gPoi[7] = shapeSum(21600, 0, gPoi[4]);//21600-a3*(21600-a1)/21600
    gPoi[8] = shapeSum(gPoi[2], 0, gPoi[5]);//a1*21600/(21600-a1)-10800*21600/(21600-a1)
    gPoi[9] = shapeSum(gPoi[3], 0, gPoi[5]);//a2*21600/(21600-a1)-10800*21600/(21600-a1)
    // gPoi[8] = (adj1 - 10800) * 21600 / (21600 - adj1) is zero when adj1 is 10800, and gPoi[10]
    // then becomes 1 through shapeProd's zero-divisor rule.
    gPoi[10] = shapeProd(gPoi[9], gPoi[4], gPoi[8]);//gPoi[9]*gPoi[4]/gPoi[8]
    gPoi[11] = shapeSum(21600, 0, gPoi[10]);//21600-gPoi[10]
    gPoi[12] = shapeSum(adj1, 0, 10800);//a1-10800
    gPoi[13] = shapeSum(adj2, 0, 10800);//a2-10800
    // The divisor gPoi[12] = adj1 - 10800 is zero at adj1 = 10800, in which case gPoi[14] is 1.
    gPoi[14] = shapeProd(adj3, gPoi[13], gPoi[12]);//a3*(a2-10800)/(a1-10800)
    PointF cPoint = new PointF();
    cPoint.x = this.mposx + this.mwidth/2.0f;
    cPoint.y = this.mposy + this.mhigh/2.0f;


    // Vertex order: the up tip (10800, 0), down the right side of the upward shaft to the right
    // arrow with its tip at (21600, gPoi[5]), along the bottom to the left tip at (0, gPoi[5]),
    // and back up the left side of the shaft.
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

      // A positive flow takes the rectangle from (adj2, gPoi[14]) to (gPoi[1], gPoi[6]); otherwise
      // it spans x gPoi[10] to gPoi[11] and y gPoi[3] to gPoi[6].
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



	
	//build the left-up arrow path
	private void CreateLeftUpArrowPath()
	{
		// Slots 0 to 2 hold the adjust values and slots 3 to 12 the guides derived from them;
		// m_Opt and m_Point are cleared but the outline goes straight into m_Path.
		float[] geoAdjstValue = new float[13];
		m_Opt.clear();
		m_Point.clear();
		//geometry value parameter get
		if((mshapeProp.geoAdjustFlag & 1) ==1)
			geoAdjstValue[0] = (float)mshapeProp.geoAdjust[0];
		else
			geoAdjstValue[0] = (float)9257;
		// Each adjust value is taken only when its own bit is set, so a partial set of overrides
		// keeps the remaining defaults.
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
		// With defaults 9257, 18514 and 6171: slot 3 = 4628.5, 4 = 15428.5, 5 = 12343, 6 = 24685,
		// 8 = 37028, 10 = -3085.5, 11 = -6171.5, and slot 12 = 6171 * -3085.5 / -6171.5 ≈ 3085.2.
		geoAdjstValue[4] = shapeSum(geoAdjstValue[3], 10800,  0);
		geoAdjstValue[5] = shapeSum(21600,  geoAdjstValue[0], geoAdjstValue[1]);
		geoAdjstValue[6] = shapeSum(geoAdjstValue[1], geoAdjstValue[2],  0);
		geoAdjstValue[7] = shapeProd(geoAdjstValue[6], 1,  2);
		geoAdjstValue[8] = shapeProd(geoAdjstValue[1], 2,  1);
		geoAdjstValue[9] = shapeSum(geoAdjstValue[8], 0, 21600);
		geoAdjstValue[10] = shapeSum(geoAdjstValue[5], 0, geoAdjstValue[4]);
		geoAdjstValue[11] = shapeSum(geoAdjstValue[0], 0,  geoAdjstValue[4]);
		// Slot 11 is zero when adj1 is 21600; shapeProd then yields 1 for slot 12.
		geoAdjstValue[12] = shapeProd(geoAdjstValue[2], geoAdjstValue[10], geoAdjstValue[11]);
		
		 //adjusted the shape coordinate
		PointF ptCenter = new PointF();
		ptCenter.x = mposx + mwidth/2.0f;
		ptCenter.y = mposy + mhigh/2.0f;
		//draw left-up arrow shape
		//start point
		PointF ptstart = new PointF();
		// The 12 vertices run from the up tip (slot 4, 0) clockwise round the up arrow, along the
		// horizontal bar, out to the left tip (0, slot 4), and back up to (21600, adj3), where
		// close() returns to the start.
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
				// A positive flow gives the rectangle from (slot 5, slot 12) to (adj2, adj2);
				// otherwise the first corner's x and y swap to (slot 12, slot 5).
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
	/**
	 * Builds the crescent into m_Path: two quarter arcs of an outer ellipse run down the left side
	 * from the top-right corner to the bottom-right corner, then one arc of an inner ellipse comes
	 * back up, and the path closes.
	 */
	private void CreateMoonPath()
	{
		float[] geoAdjstValue = new float[17];
		m_Opt.clear();
		m_Point.clear();
		// Any set bit means adjust 0 is present; the default 10800 drives the guide chain below.
		if(mshapeProp.geoAdjustFlag > 0)
			geoAdjstValue[0] = (float)mshapeProp.geoAdjust[0];
		else 
			geoAdjstValue[0] = (float)10800;
		// With the default 10800: slot 1 = 10800, slot 2 = 10800, slot 3 = 43200, slot 5 = 75600,
		// slot 6 = 64800, slot 8 = 27000, slot 9 = 13500, slot 10 = -2700, slot 11 = 24300.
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
		// The crescent starts at the box's top-right corner, mirrored if flipped.
		ptstart.x = mposx + mwidth * 21600 / 21600;
		ptstart.y = mposy + mhigh * 0 / 21600;
		ptstart = adjustShapeFlip(ptstart, ptCenter);
		m_Path.moveTo(ptstart.x, ptstart.y);
		
		//outer arc bounds
		RectF rect1 = new RectF();
		// The outer ellipse's bounds run from the box origin to (mposx + 2 * mwidth, mposy +
		// mhigh), so unflipped its centre is the middle of the right edge. Both corners are
		// mirrored first and then sorted into a valid RectF, because a horizontal flip swaps left
		// and right.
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
		// 360 - calRotate turns calRotate's counter-clockwise, y-up angle into the clockwise angle
		// arcTo expects. Unflipped, the top-right corner seen from the right-edge middle gives 90,
		// so the start is 270.
		float startAngle = 360 - calRotate(pt1, ptRectCenter);
		//second arc start angle
		pt1.x = mposx + mwidth * 0 / 21600;
		pt1.y = mposy + mhigh * 10800.0f / 21600.0f;
		pt1 = adjustShapeFlip(pt1, ptCenter);
		// The left-middle point gives 180 from calRotate, so the second arc starts at 180.
		float startAngle1 = 360 - calRotate(pt1, ptRectCenter);
		float sweepAngle = -90;
		// Exactly one flip bit (value 1 or 2) reverses the direction of travel, so the sweep
		// becomes +90; values 0 and 3 keep -90.
		if(mshapeFlip >0 && mshapeFlip <3)
		{
			sweepAngle = 90;
		}	
		// Unflipped, the first arc goes from 270 to 180 and the second from 180 to 90, covering
		// the top-right corner, the left-middle point and the bottom-right corner.
		m_Path.arcTo(rect1,startAngle , sweepAngle);
		m_Path.arcTo(rect1,startAngle1 , sweepAngle);
		
		//inner arc bounds
		RectF rect2 = new RectF();
		// Inner ellipse corners come from guide slots (0, 10) and (6, 11); with the default adjust
		// that is x 10800 to 64800 and y -2700 to 24300 grid units, sorted again after mirroring.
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
		// The inner arc starts at the angle of the bottom-right corner seen from the inner
		// ellipse's centre.
		float wheelStartAngle = 360 - calRotate(pt1, ptRectCenter1);
		//inner arc sweep angle
		pt3.x = mposx + mwidth * 21600 / 21600;
		pt3.y = mposy + mhigh * 0 / 21600;
		pt3 = adjustShapeFlip(pt3, ptCenter);
		// The sweep is the angle difference up to the top-right corner, so the inner arc ends
		// where the outer outline began.
		float wheelSweepAngle = 360 - calRotate(pt3, ptRectCenter1) - wheelStartAngle;
		// When the horizontal bit is set the sweep is shifted by a full turn: plus 360 if the
		// vertical bit is also set, minus 360 otherwise.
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
			
			// Text area runs from (slot 12, slot 15) to (adj, slot 16); slot 14 comes from
			// shapeEllipse, which gives 0 when its middle argument is 0.
			point1.x = mposx + mwidth * geoAdjstValue[12] / 21600;
			point1.y = mposy + mhigh * geoAdjstValue[15] / 21600;
			point1 = adjustShapeFlip(point1, ptCenter);
			point2.x = mposx + mwidth * geoAdjstValue[0] / 21600;
			point2.y = mposy + mhigh * geoAdjstValue[16] / 21600;
			point2 = adjustShapeFlip(point2, ptCenter);
			setShapeTbRect(point1.x, point1.y, point2.x, point2.y);
		}
	}
	
	/**
	 * Replays the stored path description: each geoSegment code consumes points from geoPoint in
	 * order, scaling them from the mshapeRect space into the box and mirroring them. Nothing
	 * happens unless both lists hold entries, and mshapeRect must be set when they do.
	 */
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
				
			// Diagnostic logging; "is error" is printed whenever a side equals 21600, whether it
			// came from the rectangle or from the fallback.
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
			// Codes are consumed in list order. For example 0x4001 gives type 2 with one point (a
			// moveTo), 0x0003 gives type 0 with three points (three lineTo calls), 0x2002 gives
			// type 1 with two curves using six points, and 0x6001 gives type 3 (close).
			for(int i = 0; i < mshapeProp.geoSegment.size(); i++)
			{
				int segmentInfo = mshapeProp.geoSegment.get(i);
				int segmentType = (segmentInfo >> 13) & 0x7;
				int segmentCnt = segmentInfo & 0x1fff; 
				switch(segmentType)
				{
				case 0x00:
					// One lineTo per point; the idx check ends the segment early if the point list
					// runs out.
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
					// Each curve uses three consecutive points, two controls and an end point; the
					// loop stops unless at least three points remain.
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
					// A single moveTo starts a new contour; a missing point is skipped silently.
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
	
	/**
	 * Builds a four-pointed star through the opcode lists: eight vertices alternate between the
	 * edge midpoints and inner points set by one adjust value. It always sets the text area,
	 * whether or not a text box exists.
	 */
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
		// With the default, slot 1 = 2700 * 23170 / 32768 ≈ 1909.2, so slot 2 ≈ 12709.2 and slot 3
		// ≈ 8890.8: the inner points sit that far either side of the centre.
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
		
		// The text area is the inner square between slot 3 and slot 2 on both axes.
		point1.x = mposx + mwidth * geoAdjstValue[3] / 21600;
		point1.y = mposy + mhigh * geoAdjstValue[3] / 21600;
		point1 = adjustShapeFlip(point1, ptCenter);
		point2.x = mposx + mwidth * geoAdjstValue[2] / 21600;
		point2.y = mposy + mhigh * geoAdjstValue[2] / 21600;
		point2 = adjustShapeFlip(point2, ptCenter);
		setShapeTbRect(point1.x, point1.y, point2.x, point2.y);
	}



	/**
	 * Builds a five-pointed star through the opcode lists from ten fixed grid vertices; no adjust
	 * values are read. The text area is a fixed rectangle and is always set.
	 */
	private void CreateStarPath(){
		m_Opt.clear();
		m_Point.clear();
		PointF shapeCenterPoint = new PointF();
		shapeCenterPoint.x = mposx + mwidth/2.0f; 
		shapeCenterPoint.y = mposy + mhigh/2.0f;

		// Vertices alternate between the five tips on the box edges and the five inner corners,
		// starting at the top tip (10800, 0).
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
		
		// Text area runs from grid (6720, 8259) to (14880, 15628), mirrored with the shape.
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
	
	/**
	 * Builds the sun into m_Path: eight triangular rays as separate closed contours, then a
	 * central circle made of four quarter arcs. One adjust value sets the circle's inset and with
	 * it the ray sizes.
	 */
	private void CreateSunpath(){
		
		float []  guideList = new float [21];
		float adj; 
		float a;
		float shapeAdj = 5400f;

		m_Opt.clear();
		m_Point.clear();
		
		// Any flag bit means adjust 0 is present; the default is 5400.
		if( mshapeProp.geoAdjustFlag > 0 ){
			shapeAdj = mshapeProp.geoAdjust[0];
		}
		adj = shapeAdj;

		// Guide chain from adj; with the default 5400, slot 0 = 5400, slot 19 = 5400 and slot 20 =
		// 16200.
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
		// Slots 19 and 20 (adj and 21600 - adj) bound the central circle on both axes.
		guideList[19] = adj;
		a = shapeSum( 21600,0,guideList[19]);
		guideList[20] = a;
		
		
		PointF shapeCenterPoint = new PointF();
		shapeCenterPoint.x = mposx + mwidth/2.0f; 
		shapeCenterPoint.y = mposy + mhigh/2.0f;

		// Each ray is a moveTo to its tip, two lineTo calls to its base corners and a close; tips
		// lie on the edge midpoints or at fixed diagonal grid points.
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

		// The circle contour starts at its top point (10800, adj).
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
		// The circle's centre, taken from the sorted bounds, is the reference for every arc angle
		// below.
		PointF circlePoint = new PointF();
		circlePoint.x = (mcircleRect.left + mcircleRect.right)/2 ;
		circlePoint.y = (mcircleRect.top + mcircleRect.bottom)/2;

		PointF PPoint = new PointF();
		
		PPoint.x = mposx + mwidth*10800/21600;
		PPoint.y = mposy + guideList[19] *mhigh/21600f;
		PPoint = this.adjustShapeFlip(PPoint,shapeCenterPoint );	
		// Unflipped, the top point gives 90 from calRotate, so the first arc starts at 270.
		float startAngle =(float) (360f - calRotate(PPoint,circlePoint));

		PPoint.x = mposx + guideList[19]*mwidth/21600f;
		PPoint.y = mposy + mhigh*10800f/21600f;
		PPoint = this.adjustShapeFlip(PPoint,shapeCenterPoint );	
		 float endAngle = (float) (360f - calRotate(PPoint,circlePoint));

		 // As in the moon, exactly one flip bit reverses the direction, so the sweep becomes +90.
		 float sweep = -90;
		 if((mshapeFlip > 0) && (mshapeFlip < 3)){
			 sweep = 90f;
		 }
		 // startAngle and endAngle are updated alternately, so the four arcs start at the top,
		 // left, bottom and right points in turn. Unflipped that is 270 to 180, 180 to 90, 90 to 0
		 // and 0 to -90, one full circle.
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
	   // The text area is the square between guide slots 9 and 8 on both axes.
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

	/**
	 * Wraps an angle into 0..360 by whole turns: -90 becomes 270 and 450 becomes 90. Exactly 360
	 * is left as is because the second loop only runs above 360.
	 */
	private float adjustRotate(float rotate){
		while( rotate < 0f ){
			rotate = rotate + 360f;
		}

		while( rotate > 360f )
				rotate = rotate - 360f;

		return rotate;
	}

	
	
	
	
	/**
	 * Draws the block arrow. Outside edit, move and rotate the path is replaced with a fresh one;
	 * during those modes the outlines for both the current box and the s-box are appended to
	 * m_Path, so one fill covers both.
	 */
	private void drawArrow(Canvas canvas, Paint paint){
		m_shapeMode = 1;
		if( isEdit || isMove || isRotate	){
			m_Path.addPath(drawarrow(mposx ,mposy ,mposx+mwidth ,mposy+mhigh));
			m_Path.addPath(drawarrow(sposx ,sposy ,sposx+swidth ,sposy+shigh));
		}else{
			m_Path = drawarrow(mposx ,mposy ,mposx+mwidth ,mposy+mhigh);
		}
		
		// drawPathFill fills m_Path with the inherited fill settings before any outline is drawn.
		drawPathFill(canvas,paint);
		
		// The outline is stroked only when linePattern is positive; the paint keeps this width,
		// colour and STROKE style after the call.
		if( mlineInfo.linePattern > 0 ){
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if(mTextBox != null ){
			// bFormat is cleared only when the width changed, and the comparison must run before
			// the new width is copied in. The text box then takes the full shape box.
			if( mTextBox.mwidth != mwidth )
				mTextBox.bFormat = false;
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
			mTextBox.draw(canvas, paint);
		}
	}

	/**
	 * Same flow as drawArrow with the bent arrow outline from drawbentArrow.
	 */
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

	/**
	 * Draws the two-segment elbow connector; the path is open, so the fill step encloses it with
	 * its implicit closing edge while the stroke shows only the two segments.
	 */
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

	/**
	 * In edit, move or rotate mode the arrow is built once at the current box, then the m fields
	 * are overwritten with the s values and the arrow is built again. m_Path then holds both
	 * outlines, and the shape keeps the s geometry afterwards.
	 */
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
			// The text box takes TextBoxRect, which CreateBentUpArrowPath has just set because
			// this branch only runs when mTextBox exists; alignment 4 is passed through as is.
			mTextBox.mposx = (int) TextBoxRect.left;
			mTextBox.mposy = (int) TextBoxRect.top;
			mTextBox.mwidth = (int) (TextBoxRect.right - TextBoxRect.left);
			mTextBox.mhigh = (int) (TextBoxRect.bottom - TextBoxRect.top);
			mTextBox.setTextBoxAlig(4);
			mTextBox.draw(canvas, paint);
		}
		
	}




    
    /*=========================================================================================
     * 导角矩形：Bevel
     *=======================================================================================*/
    private void drawBevel(Canvas canvas, Paint paint) {
    	// Fills the bevel faces, strokes them in black, and then strokes again with the line
    	// settings when a pattern is set; the text box covers the whole box.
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
		// The black stroke draws every bevel face outline so the faces stay visible even without a
		// line pattern.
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
    	// The cylinder is built as a rectangle from 1/8 to 7/8 of the height plus two ellipses
    	// each a quarter high; for mhigh = 80 the ellipses are 20 high and the rectangle runs from
    	// y + 10 to y + 70.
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
    	// Saves the canvas, draws the chevron with paint in whatever state the caller left it,
    	// then strokes m_Path and lays out text before restoring.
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
    	// Same replace-or-append flow as drawArrow with the circular arrow from drawcircularArrow.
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
    	// Fills the cube's three faces, strokes each face outline in black so the edges between
    	// faces show, then strokes with the line settings.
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
    	// Connector only: the curve is stroked with the caller's paint colour and no fill or text
    	// is drawn.
    	canvas.save();
    	paint.setStyle(Style.STROKE);
    	
    	if(!(isEdit || isMove || isRotate)){
    		m_Path = drawcurveline(mposx, mposy, mposx + mwidth, mposy + mhigh);
    	}else{
    		m_Path.addPath(drawcurveline(mposx, mposy, mposx + mwidth, mposy + mhigh));
    		m_Path.addPath(drawcurveline(sposx, sposy, sposx + swidth, sposy + shigh));
    	}
    	canvas.drawPath(m_Path, paint);
    	canvas.restore();
    }
    
    /*=========================================================================================
     * 下弯箭头：CurvedDownArrow
     *=======================================================================================*/
    
    private void drawCurvedDownArrow(Canvas canvas, Paint paint) {
    	// Same replace-or-append flow as drawArrow for the curved down arrow.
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
    	// Same flow for the curved left arrow.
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
    	// Same flow for the curved right arrow.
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
    	// Same flow for the curved up arrow.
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
    	// Queues the four diamond corners and the first corner again, so the outline closes
    	// without an opcode 3. This only happens when both lists are empty, which draw's final
    	// clear guarantees on each repaint.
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
    	
    	// Same replace-or-append flow for the arch-shaped ring from drawdonut.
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
    	// Same flow for the down arrow from drawdownArrow.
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
    	// Same flow for the down arrow callout from drawdownArrowCallout1.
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
    	// The oval for the current box is added before the mode check and again inside either
    	// branch, so m_Path holds it twice in every mode.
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
			// Text uses the middle two thirds of the width: for mwidth = 90 it starts 15 pixels in
			// and is 60 wide. Integer division truncates both values.
			mTextBox.mposx = mposx + mwidth / 6;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth * 2/ 3;
			mTextBox.mhigh = mhigh;
			mTextBox.draw(canvas, paint);
		}
    }

    /**
     * Replays any stored geometry first, then adds a rounded rectangle whose corner radius is one
     * eighth of the shorter side; for 160 by 80 that is 10.
     */
    private void drawFlowChartAlternateProcess(Canvas canvas, Paint paint) {
    	m_shapeMode = 0;
    	
    	CreateNotchedCircularPath();
    	RectF rectf = new RectF(mposx, mposy, mposx + mwidth, mposy + mhigh);
    	// Both rectangles are built from the current box, so in edit mode the same rounded
    	// rectangle is added twice.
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

    /**
     * Same replace-or-append flow for the collate hourglass from drawflowChartCollate.
     */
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


	
	

	/**
	 * The filled path and the stroked path are built separately; the stroke uses the local mPath,
	 * between canvas.save and restore.
	 */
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

		if(isEdit == false && isMove == false && isRotate == false){
			mPath.addOval(new RectF(mposx, mposy, mposx + mwidth, mposy + mhigh), Path.Direction.CCW);
		}else{
			mPath.addOval(new RectF(mposx, mposy, mposx + mwidth, mposy + mhigh), Path.Direction.CCW);	
			mPath.addOval(new RectF(sposx, sposy, sposx + swidth, sposy + shigh), Path.Direction.CCW);
		} 
		if(mlineInfo.linePattern > 0){
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Style.STROKE);
			canvas.drawPath(mPath, paint);
		}
		canvas.restore(); 
		if (mTextBox != null) {
			if ( mTextBox.mwidth != mwidth ) {
				mTextBox.bFormat = false;
			}
			// Like drawEllipse, the text sits in the middle two thirds of the width.
			mTextBox.mposx  = mposx + mwidth/6;
			mTextBox.mposy  = mposy;
			mTextBox.mwidth = mwidth*2/3;
			mTextBox.mhigh  = mhigh;
			mTextBox.draw(canvas,paint); 
		}         
	}

	/**
	 * Same diamond as drawDiamond, built from the local box with float half sizes; lists are
	 * filled only when empty.
	 */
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
	/**
	 * The delay shape has a flat left side; opcode 2 is followed by three points, two controls
	 * placed mwidth / 2 beyond the right edge at the top and bottom and an end point at the bottom
	 * middle, forming the rounded right side.
	 */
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

	/**
	 * Same replace-or-append flow for the display shape from drawflowChartDisplay.
	 */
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

	/**
	 * Same flow for the document shape with its wavy edge from drawflowChartDocument.
	 */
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

	/**
	 * Queues an upward triangle: bottom-left, bottom-right, top middle and back to bottom-left.
	 */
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

			// Boxes wider than tall slant each side by fHigh * tan of the angle; others shift the
			// top and bottom edges by a quarter of the width. For 100 by 40 the slant offset is
			// about 10.7.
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


	/**
	 * Same cylinder construction as drawCan, using local edge variables.
	 */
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

		// rect0 and rect1 are ellipses a third of the width wide at the left and right; the left
		// one only contributes its left half through addArc from 90 for 180 degrees.
		RectF rect0 = new RectF(left , top, left + fWidth/3, bottom);
		RectF rect1 = new RectF(right - fWidth/3, top, right, bottom);

		m_Path.addOval(rect1, Path.Direction.CCW);
		m_Path.addArc(rect0, 90, 180);
		m_Path.addRect(left + fWidth/6, top, right - fWidth/6, bottom, Path.Direction.CCW);

		// The stroke path skips the inner half of the left ellipse and the rectangle's vertical
		// sides, so only the drum's outline and the right ellipse are drawn.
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



	/**
	 * Same replace-or-append flow for the magnetic tape from drawflowChartMagneticTape.
	 */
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

	/**
	 * Queues a quadrilateral whose top-left corner is lowered by a sixth of the height, giving the
	 * sloped top edge.
	 */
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

	/**
	 * Same replace-or-append flow for the trapezoid from drawflowChartManualOperation.
	 */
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

	/**
	 * Queues a downward triangle: top-left, top-right, bottom middle and back to top-left.
	 */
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

	/**
	 * Same flow for the stacked pages from drawflowChartMultidocument.
	 */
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



	/**
	 * Local mposx and mposy shadow the fields while the queued points are built; the text box
	 * still reads the fields through this.
	 */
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

		// The right side curves inward through control points a third of the width inside the
		// right edge; the left side bulges out through control points a sixth of the width beyond
		// the left edge.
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

	/**
	 * Queues a hexagon whose slanted sides take a fifth of the width at each end; for w = 100 the
	 * top edge runs from x + 20 to x + 80.
	 */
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

	/**
	 * The rectangle goes into a local path, stroked with whatever colour paint holds after
	 * drawPathFill, followed by the optional line stroke of m_Path.
	 */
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

	/**
	 * Queues a rectangle whose top-left corner is cut from (x, y + h/5) to (x + w/5, y).
	 */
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

	/**
	 * Queues a diamond, then draws a black horizontal line across the middle of the box, then
	 * strokes the outline again with the line settings so it lies on top.
	 */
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

	/**
	 * Same geometry replay and rounded rectangle as drawFlowChartAlternateProcess, except that the
	 * second rectangle in edit mode comes from the s-box.
	 */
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

	/**
	 * Fills the folded-corner shape, strokes it in black so the fold triangle shows, then strokes
	 * with the line settings.
	 */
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

	/**
	 * Fills the heart, strokes it with the paint's current colour, then with the line settings
	 * when a pattern is set.
	 */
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

	/**
	 * Wide boxes queue a hexagon whose side points are inset by h/2 * tan of a fixed radian angle;
	 * boxes at least as tall as wide inset by a quarter of the width.
	 */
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

	/**
	 * Queues the pentagon arrow: a rectangle whose right quarter narrows to a point at mid-height.
	 */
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

	/**
	 * Scales the 24-vertex star outline from its base grid into the box, truncating to whole
	 * pixels; for w = 414, x value 2070 becomes mposx + 207.
	 */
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

		// The first vertex is repeated at the end so the outline closes without opcode 3.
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



	
	/**
	 * 画不规则图形二
	 * @param canvas 给与的画布对象
	 * @param paint  画笔
	 */
	private void drawIrregularSeal2(Canvas canvas, Paint paint) {
		// Same 24-vertex table and scaling as drawIrregularSeal1; the local mwidth and mhigh
		// shadow the fields but hold the same values.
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
			x[i]=posx+(int)(x[i]*1.00*(mwidth)/4140.0);
			y[i]=posy+(int)(y[i]*1.00*(mhigh)/2880.0);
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
		// CreateIsoTrianglePath must run before the text layout because it produces TextBoxRect;
		// in this case the rectangle has zero height at mid-height.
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
		// Same replace-or-append flow as drawArrow for the left arrow from drawleftArrow.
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
		// Same flow for the left arrow callout from drawleftArrowCallout.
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
		// Brackets are open paths, so no fill is drawn and the paint is set to STROKE before
		// anything else; canvas state is saved and restored around the drawing.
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
		// Same flow for the double-headed arrow from drawleftRightArrow.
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
		// Same flow for the double-headed callout; m_shapeMode is left at whatever value it
		// already held.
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
		// Builds the outline and text area through CreateLeftRightUpArrowPath before reading
		// TextBoxRect.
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
		// Builds the outline and text area through CreateLeftUpArrowPath before reading
		// TextBoxRect.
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
		// Same replace-or-append flow for the lightning bolt from drawlightningBolt.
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
		// Draws a single segment between the mirrored box corners, so flipping swaps the diagonal;
		// nothing is drawn when linePattern is 0, and no fill or text is drawn.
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
		// CreateMoonPath builds both the crescent and, when text exists, TextBoxRect, which is
		// read just after.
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
		// Draws only what the stored segment codes describe; with no stored points the path stays
		// empty and nothing is filled or stroked.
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
		// Same replace-or-append flow for the notched arrow from drawnotchedRightArrow.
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
		// Corners are cut by a quarter of the shorter side; for 100 by 40 the cut is 10, and the
		// first vertex is repeated to close the outline.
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
				m_Opt.add(1);m_Point.add(new PointF(posx+dx/4.0f  , posy));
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




    /**
     * Same parallelogram rule as drawFlowChartInputOutput; the points are queued only when both
     * lists are empty.
     */
    private void drawParallelogram(Canvas canvas, Paint mPaint)
    {
        int x = mposx, y = mposy;
        int cx = mposx + mwidth, cy = mposy + mhigh;
        float fx = cx - x, fy = cy - y;

        m_shapeMode = 0x02;

        if(m_Opt.size() > 0 || m_Point.size() > 0)
        {
        }
        else
        {
            if(Math.abs(fx) > Math.abs(fy))
            {
                // sides slanted by about 15 degrees
                m_Opt.add(0);
                m_Point.add(new PointF((float)(cx - fy * Math.tan(0.2617916666666667)), cy));
                m_Opt.add(1);
                m_Point.add(new PointF(x, cy));
                m_Opt.add(1);
                m_Point.add(new PointF((float)(x + fy * Math.tan(0.2617916666666667)), y));
                m_Opt.add(1);
                m_Point.add(new PointF(cx, y));
                m_Opt.add(1);
                m_Point.add(new PointF((float)(cx - fy * Math.tan(0.2617916666666667)), cy));
            }
            else
            {
                m_Opt.add(0);
                m_Point.add(new PointF(cx - fx / 4, cy));
                m_Opt.add(1);
                m_Point.add(new PointF(x, cy));
                m_Opt.add(1);
                m_Point.add(new PointF(x + fx / 4, y));
                m_Opt.add(1);
                m_Point.add(new PointF(cx, y));
                m_Opt.add(1);
                m_Point.add(new PointF(cx - fx / 4, cy));
            }
            CreateMyPathByOpt();
        }

        drawPathFill(canvas, mPaint);

        if(mlineInfo.linePattern > 0)
        {
            mPaint.setStrokeWidth(mlineInfo.linewidth);
            mPaint.setColor(mlineInfo.lineColor);
            mPaint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(m_Path, mPaint);
        }

        if(mTextBox != null)
        {
            if(mTextBox.mwidth != mwidth)
                mTextBox.bFormat = false;
            mTextBox.mposx = (int)mposx;
            mTextBox.mposy = (int)mposy;
            mTextBox.mwidth = mwidth;
            mTextBox.mhigh = mhigh;
            mTextBox.draw(canvas, mPaint);
        }
    }
    /**
     * Vertices use fixed ratios: the side points sit 0.36927 of the height down and the bottom
     * corners 0.19522 of the width in; for 100 by 100 those are 36.9 and 19.5.
     */
    private void drawPentagon(Canvas canvas, Paint mPaint)
    {
        int x = mposx, y = mposy;
        int cx = mposx + mwidth, cy = mposy + mhigh;
        float fx = (cx - x);
        float fy = (float)(mhigh * 0.36927);
        float fyy = (float)(mwidth * 0.19522);

        m_shapeMode = 0x02;

        if(m_Opt.size() > 0 || m_Point.size() > 0)
        {
        }
        else
        {
            m_Opt.add(0);
            m_Point.add(new PointF(x + fx / 2, y));
            m_Opt.add(1);
            m_Point.add(new PointF(cx, y + fy));
            m_Opt.add(1);
            m_Point.add(new PointF(cx - fyy, cy));
            m_Opt.add(1);
            m_Point.add(new PointF(x + fyy, cy));
            m_Opt.add(1);
            m_Point.add(new PointF(x, y + fy));
            m_Opt.add(1);
            m_Point.add(new PointF(x + fx / 2, y));
            CreateMyPathByOpt();
        }

        drawPathFill(canvas, mPaint);

        if(mlineInfo.linePattern > 0)
        {
            mPaint.setStrokeWidth(mlineInfo.linewidth);
            mPaint.setColor(mlineInfo.lineColor);
            mPaint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(m_Path, mPaint);
        }

        if(mTextBox != null)
        {
            if(mTextBox.mwidth != mwidth)
                mTextBox.bFormat = false;
            mTextBox.mposx = (int)mposx;
            mTextBox.mposy = (int)mposy;
            mTextBox.mwidth = mwidth;
            mTextBox.mhigh = mhigh;
            mTextBox.draw(canvas, mPaint);
        }

    }
    /**
     * Each corner is replaced by an inward curve; opcode 2 carries three points per corner, and
     * the first point is repeated at the end to close.
     */
    private void drawPlaque(Canvas canvas, Paint mPaint)
    {
        int x = mposx, y = mposy;
        int cx = mposx + mwidth, cy = mposy + mhigh;
        float fx = cx - x, fy = cy - y;
        float ifx, ify;

        m_shapeMode = 0x02;

        if(m_Opt.size() > 0 || m_Point.size() > 0)
        {
        }
        else
        {
            // corner notch size is a sixth of the shorter side
            if(Math.abs(fx) >= Math.abs(fy))
            {
                // For 120 by 60 the notch is 60 / 6 = 10 on both axes.
                ify = ifx = fy / 6.0f;
            }
            else
            {
                ify = ifx = fx / 6.0f;
            }

            m_Opt.add(0);
            m_Point.add(new PointF(cx - ifx, y));
            m_Opt.add(2);
            m_Point.add(new PointF(cx - ifx, y + ify / 2));
            m_Point.add(new PointF(cx - ifx / 2, y + ify));
            m_Point.add(new PointF(cx, y + ify));
            m_Opt.add(1);
            m_Point.add(new PointF(cx, cy - ify));
            m_Opt.add(2);
            m_Point.add(new PointF(cx - ifx / 2, cy - ify));
            m_Point.add(new PointF(cx - ifx, cy - ify / 2));
            m_Point.add(new PointF(cx - ifx, cy));
            m_Opt.add(1);
            m_Point.add(new PointF(x + ifx, cy));
            m_Opt.add(2);
            m_Point.add(new PointF(x + ifx, cy - ify / 2));
            m_Point.add(new PointF(x + ifx / 2, cy - ify));
            m_Point.add(new PointF(x, cy - ify));
            m_Opt.add(1);
            m_Point.add(new PointF(x, y + ify));
            m_Opt.add(2);
            m_Point.add(new PointF(x + ifx / 2, y + ify));
            m_Point.add(new PointF(x + ifx, y + ify / 2));
            m_Point.add(new PointF(x + ifx, y));
            m_Opt.add(1);
            m_Point.add(new PointF(cx - ifx, y));
            CreateMyPathByOpt();
        }

        drawPathFill(canvas, mPaint);

        if(mlineInfo.linePattern > 0)
        {
            mPaint.setStrokeWidth(mlineInfo.linewidth);
            mPaint.setColor(mlineInfo.lineColor);
            mPaint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(m_Path, mPaint);
        }

        if(mTextBox != null)
        {
            if(mTextBox.mwidth != mwidth)
                mTextBox.bFormat = false;
            mTextBox.mposx = (int)mposx;
            mTextBox.mposy = (int)mposy;
            mTextBox.mwidth = mwidth;
            mTextBox.mhigh = mhigh;
            mTextBox.draw(canvas, mPaint);
        }
    }
    /**
     * The arms are a quarter of the shorter side thick from each edge; for 100 by 60 that is 15,
     * so the horizontal arm spans y + 15 to y + 45.
     */
    private void drawPlus(Canvas canvas, Paint mPaint)
    {
        m_shapeMode = 0x02;

        float ix = 0.25f;
        float ify, ifx;
        int x = mposx, y = mposy;
        int cx = mposx + mwidth, cy = mposy + mhigh;
        float fx = cx - x, fy = cy - y;

        if(m_Opt.size() > 0 || m_Point.size() > 0)
        {
        }
        else
        {
            if(Math.abs(fx) >= Math.abs(fy))
            {
                ify = ifx = fy * ix;
                m_Opt.add(0);
                m_Point.add(new PointF(x + fy * ix, y));
                m_Opt.add(1);
                m_Point.add(new PointF(cx - ify, y));
                m_Opt.add(1);
                m_Point.add(new PointF(cx - ify, y + ify));
                m_Opt.add(1);
                m_Point.add(new PointF(cx, y + ify));
                m_Opt.add(1);
                m_Point.add(new PointF(cx, cy - ify));
                m_Opt.add(1);
                m_Point.add(new PointF(cx - ify, cy - ify));
                m_Opt.add(1);
                m_Point.add(new PointF(cx - ify, cy));
                m_Opt.add(1);
                m_Point.add(new PointF(x + fy * ix, cy));
                m_Opt.add(1);
                m_Point.add(new PointF(x + fy * ix, cy - ify));
                m_Opt.add(1);
                m_Point.add(new PointF(x, cy - ify));
                m_Opt.add(1);
                m_Point.add(new PointF(x, y + ify));
                m_Opt.add(1);
                m_Point.add(new PointF(x + fy * ix, y + ify));
                m_Opt.add(1);
                m_Point.add(new PointF(x + fy * ix, y));
            }
            else
            {
                ify = ifx = fx * ix;
                m_Opt.add(0);
                m_Point.add(new PointF(x + fx * ix, y));
                m_Opt.add(1);
                m_Point.add(new PointF(cx - ifx, y));
                m_Opt.add(1);
                m_Point.add(new PointF(cx - ifx, y + ify));
                m_Opt.add(1);
                m_Point.add(new PointF(cx, y + ify));
                m_Opt.add(1);
                m_Point.add(new PointF(cx, cy - ify));
                m_Opt.add(1);
                m_Point.add(new PointF(cx - ifx, cy - ify));
                m_Opt.add(1);
                m_Point.add(new PointF(cx - ifx, cy));
                m_Opt.add(1);
                m_Point.add(new PointF(x + fx * ix, cy));
                m_Opt.add(1);
                m_Point.add(new PointF(x + fx * ix, cy - ify));
                m_Opt.add(1);
                m_Point.add(new PointF(x, cy - ify));
                m_Opt.add(1);
                m_Point.add(new PointF(x, y + ify));
                m_Opt.add(1);
                m_Opt.add(1);
                m_Point.add(new PointF(x + fx * ix, y));
            }

            CreateMyPathByOpt();
        }

        drawPathFill(canvas, mPaint);

        if(mlineInfo.linePattern > 0)
        {
            mPaint.setStrokeWidth(mlineInfo.linewidth);
            mPaint.setColor(mlineInfo.lineColor);
            mPaint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(m_Path, mPaint);
        }

        if(mTextBox != null)
        {
            if(mTextBox.mwidth != mwidth)
                mTextBox.bFormat = false;
            mTextBox.mposx = (int)mposx;
            mTextBox.mposy = (int)mposy;
            mTextBox.mwidth = mwidth;
            mTextBox.mhigh = mhigh;
            mTextBox.draw(canvas, mPaint);
        }
    }
    /**
     * Same replace-or-append flow for the four-way arrow from drawquadArrow.
     */
    private void drawQuadArrow(Canvas canvas, Paint mPaint)
    {
        int ix = mposx;
        int iy = mposy;
        int icx = mposx + mwidth;
        int icy = mposy + mhigh;
        m_shapeMode = 0x01;
        if(isEdit || isMove || isRotate)
        {
            m_Path.addPath(drawquadArrow(ix, iy, icx, icy));
            m_Path.addPath(drawquadArrow(sposx, sposy, sposx+swidth, sposy+shigh));
        }
        else
            m_Path = drawquadArrow(ix, iy, icx, icy);

        drawPathFill(canvas, mPaint);

        if(mlineInfo.linePattern > 0)
        {
            mPaint.setStrokeWidth(mlineInfo.linewidth);
            mPaint.setColor(mlineInfo.lineColor);
            mPaint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(m_Path, mPaint);
        }

        if(mTextBox != null)
        {
            if(mTextBox.mwidth != mwidth)
                mTextBox.bFormat = false;
            mTextBox.mposx = (int)mposx;
            mTextBox.mposy = (int)mposy;
            mTextBox.mwidth = mwidth;
            mTextBox.mhigh = mhigh;
            mTextBox.draw(canvas, mPaint);
        }
    }
    /**
     * Same flow for the four-way callout from drawquadArrowCallout.
     */
    private void drawQuadArrowCallout(Canvas canvas, Paint mPaint)
    {
        m_shapeMode = 0x01;
        if(isEdit || isMove || isRotate)
        {
            m_Path.addPath(drawquadArrowCallout(mposx, mposy, mposx+mwidth, mposy+mhigh));
            m_Path.addPath(drawquadArrowCallout(sposx, sposy,sposx+swidth, sposy+shigh));
        }
        else
            m_Path = drawquadArrowCallout(mposx, mposy, mposx+mwidth, mposy+mhigh);

        drawPathFill(canvas, mPaint);

        if(mlineInfo.linePattern > 0)
        {
            mPaint.setStrokeWidth(mlineInfo.linewidth);
            mPaint.setColor(mlineInfo.lineColor);
            mPaint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(m_Path, mPaint);
        }
        if(mTextBox != null)
        {
            if(mTextBox.mwidth != mwidth)
                mTextBox.bFormat = false;
            mTextBox.mposx = (int)mposx;
            mTextBox.mposy = (int)mposy;
            mTextBox.mwidth = mwidth;
            mTextBox.mhigh = mhigh;
            mTextBox.draw(canvas, mPaint);
        }
    }
    /**
     * The rectangle uses the inherited shapeRectF and tmpshapeRectF, refreshed here from the box
     * fields; in edit mode the s rectangle is added before the current one.
     */
    private void drawRectAngle(Canvas canvas, Paint mPaint)
    {
        m_shapeMode = 0x00;

        shapeRectF.set(mposx, mposy, mposx + mwidth, mposy + mhigh);
        tmpshapeRectF.set(sposx,  sposy, sposx + swidth, sposy + shigh);
        if(isEdit || isMove || isRotate)
            m_Path.addRect(tmpshapeRectF, Path.Direction.CCW);
        m_Path.addRect(shapeRectF, Path.Direction.CCW);
        drawPathFill(canvas, mPaint);

        if(mlineInfo.linePattern > 0)
        {
            mPaint.setStrokeWidth(mlineInfo.linewidth);
            mPaint.setColor(mlineInfo.lineColor);
            mPaint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(m_Path, mPaint);
        }
        if(mTextBox != null)
        {
            if(mTextBox.mwidth != mwidth)
                mTextBox.bFormat = false;
            mTextBox.mposx = (int)mposx;
            mTextBox.mposy = (int)mposy;
            mTextBox.mwidth = mwidth;
            mTextBox.mhigh = mhigh;
            mTextBox.draw(canvas, mPaint);
        }
    }
    /**
     * Same flow for the right arrow callout from drawrightArrowCallout.
     */
    private void drawRightArrowCallout(Canvas canvas, Paint mPaint)
    {
        m_shapeMode = 0x01;
        if(isEdit || isMove || isRotate)
        {
            m_Path.addPath(drawrightArrowCallout(mposx, mposy, mposx+mwidth, mposy+mhigh));
            m_Path.addPath(drawrightArrowCallout(sposx, sposy,sposx+swidth, sposy+shigh));
        }
        else
            m_Path = drawrightArrowCallout(mposx, mposy, mposx+mwidth, mposy+mhigh);

        drawPathFill(canvas, mPaint);

        if(mlineInfo.linePattern > 0)
        {
            mPaint.setStrokeWidth(mlineInfo.linewidth);
            mPaint.setColor(mlineInfo.lineColor);
            mPaint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(m_Path, mPaint);
        }
        if(mTextBox != null)
        {
            if(mTextBox.mwidth != mwidth)
                mTextBox.bFormat = false;
            mTextBox.mposx = (int)mposx;
            mTextBox.mposy = (int)mposy;
            mTextBox.mwidth = mwidth;
            mTextBox.mhigh = mhigh;
            mTextBox.draw(canvas, mPaint);
        }
    }
    /**
     * Open bracket path, stroked only; no fill, canvas state saved and restored.
     */
    private void drawRightBracket(Canvas canvas, Paint mPaint)
    {
        canvas.save();

        mPaint.setStyle(Paint.Style.STROKE);

        if(isEdit || isMove || isRotate)
        {
            m_Path.addPath(drawrightBracket(mposx, mposy, mposx+mwidth, mposy+mhigh));
            m_Path.addPath(drawrightBracket(sposx, sposy,sposx+swidth, sposy+shigh));
        }
        else
            m_Path = drawrightBracket(mposx, mposy, mposx+mwidth, mposy+mhigh);

        if(mlineInfo.linePattern > 0)
        {
            mPaint.setStrokeWidth(mlineInfo.linewidth);
            mPaint.setColor(mlineInfo.lineColor);
            mPaint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(m_Path, mPaint);
        }

        if(mTextBox != null)
        {
            if(mTextBox.mwidth != mwidth)
                mTextBox.bFormat = false;
            mTextBox.mposx = (int)mposx;
            mTextBox.mposy = (int)mposy;
            mTextBox.mwidth = mwidth;
            mTextBox.mhigh = mhigh;
            mTextBox.draw(canvas, mPaint);
        }

        canvas.restore();
    }

    /**
     * Queues the right triangle with the right angle at the bottom-left corner, repeating the
     * top-left corner to close.
     */
    private void drawRightTriangle(Canvas canvas, Paint mPaint)
    {
        int x = mposx, y = mposy;
        int cx = mposx + mwidth, cy = mposy + mhigh;

        m_shapeMode = 0x02;

        if(m_Opt.size() > 0 || m_Point.size() > 0)
        {
        }
        else
        {
            m_Opt.add(0);
            m_Point.add(new PointF(x, y));
            m_Opt.add(1);
            m_Point.add(new PointF(cx, cy));
            m_Opt.add(1);
            m_Point.add(new PointF(x, cy));
            m_Opt.add(1);
            m_Point.add(new PointF(x, y));

            CreateMyPathByOpt();
        }

        drawPathFill(canvas, mPaint);

        if(mlineInfo.linePattern > 0)
        {
            mPaint.setStrokeWidth(mlineInfo.linewidth);
            mPaint.setColor(mlineInfo.lineColor);
            mPaint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(m_Path, mPaint);
        }

        if(mTextBox != null)
        {
            if(mTextBox.mwidth != mwidth)
                mTextBox.bFormat = false;
            mTextBox.mposx = (int)mposx;
            mTextBox.mposy = (int)mposy;
            mTextBox.mwidth = mwidth;
            mTextBox.mhigh = mhigh;
            mTextBox.draw(canvas, mPaint);
        }
    }
    /**
     * CreateSeal4Path always sets TextBoxRect, so the text layout here never depends on whether
     * text existed when the path was built.
     */
    private void drawSeal4(Canvas canvas, Paint mPaint)
    {
        m_shapeMode = 0x02;

        CreateSeal4Path();
        drawPathFill(canvas, mPaint);

        if(mlineInfo.linePattern > 0)
        {
            mPaint.setAntiAlias(true);
            mPaint.setStrokeWidth(mlineInfo.linewidth);
            mPaint.setColor(mlineInfo.lineColor);
            mPaint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(m_Path, mPaint);
        }

        if(mTextBox != null)
        {
            if(mTextBox.mwidth != mwidth)
                mTextBox.bFormat = false;
            mTextBox.mposx = (int)TextBoxRect.left;
            mTextBox.mposy = (int)TextBoxRect.top;
            mTextBox.mwidth = (int)(TextBoxRect.right - TextBoxRect.left);
            mTextBox.mhigh = (int)(TextBoxRect.bottom - TextBoxRect.top);
            mTextBox.setTextBoxAlig(4);
            mTextBox.draw(canvas, mPaint);
        }
    }
    /**
     * Fills the face, strokes it in opaque black so the eyes and mouth show, then strokes again
     * with the line settings.
     */
    private void drawSmileFace(Canvas canvas, Paint mPaint)
    {
        m_shapeMode = 0x01;

        if(isEdit || isMove || isRotate)
        {
            m_Path.addPath(drawsmileFace(mposx, mposy, mposx+mwidth, mposy+mhigh));
            m_Path.addPath(drawsmileFace(sposx, sposy,sposx+swidth, sposy+shigh));
        }
        else
            m_Path = drawsmileFace(mposx, mposy, mposx+mwidth, mposy+mhigh);

        mPaint.setStyle(Paint.Style.STROKE);
        drawPathFill(canvas, mPaint);

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(0xff000000);
        canvas.drawPath(m_Path, mPaint);

        if(mlineInfo.linePattern > 0)
        {
            mPaint.setStrokeWidth(mlineInfo.linewidth);
            mPaint.setColor(mlineInfo.lineColor);
            mPaint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(m_Path, mPaint);
        }

        if(mTextBox != null)
        {
            if(mTextBox.mwidth != mwidth)
                mTextBox.bFormat = false;
            mTextBox.mposx = (int)mposx;
            mTextBox.mposy = (int)mposy;
            mTextBox.mwidth = mwidth;
            mTextBox.mhigh = mhigh;
            mTextBox.draw(canvas, mPaint);
        }
    }





	


	/**
	 * CreateStarPath queues and builds the star and always sets the fixed text rectangle used
	 * below.
	 */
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
		// Same replace-or-append flow for the striped arrow from drawstripedRightArrow.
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
		// CreateSunpath draws rays and circle into m_Path and sets TextBoxRect only when text
		// exists, matching the guard below.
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
		// Same replace-or-append flow for the up arrow from drawupArrow.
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
		// Same flow for the up arrow callout from drawupArrowCallout.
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
		// Same flow for the double vertical arrow from drawupDownArrow.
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
		// Same flow for the U-turn arrow from drawuturnArrow.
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
	/**
	 * Like drawBentUpArrow: in edit, move or rotate mode the wedge is built at the current box,
	 * the m fields take the s values, and it is built again, leaving both wedges in m_Path.
	 */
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
	/**
	 * Returns a closed right- or left-pointing block arrow; the head points toward x2 and takes a
	 * quarter of the width, the shaft half the height. For (0, 0, 100, 40) the shaft spans y 10 to
	 * 30, the head base is at x 75 and the tip at (100, 20).
	 */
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
		
		// x1 > x2 mirrors the same seven vertices so the tip lands on the left.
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
	
	/**
	 * Returns a bent arrow: a vertical stem at the x1 side rising into a curved bend and a
	 * horizontal shaft ending in a head at x2. The unit s is the shorter side; for 100 by 40, s =
	 * 40, the head base is at x2 - 10 and the tip at (x2, y1 + 10).
	 */
	private Path drawbentArrow(int x1, int y1, int x2, int y2){
		Path linePath = new Path();
		
		float w = Math.abs(x2 - x1);
		float h = Math.abs(y2 - y1);
		// Each quadrant case uses the same shape mirrored by signs; when x1 equals x2 or y1 equals
		// y2 no case runs and only close() is applied to an empty path.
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

	/**
	 * Returns an open elbow: along the bottom edge from left to right, then up the right edge.
	 */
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
		return linePath;
	}




	/**
	 * Returns five closed quadrilaterals: four border trapezoids and the inner face, inset by one
	 * eighth of the shorter side. For (0, 0, 80, 40), after the swap left = 80 and right = 0, the
	 * inset is 5 and the inner face spans 5..75 by 5..35.
	 */
	private Path drawbevel(int left, int top, int right, int bottom)
	{
		Path path = new Path();
		int temp;
		// order the corners so that left/top hold the larger coordinates
		if (left <= right) {
			temp = left;
			left = right;
			right = temp;
		}
		if (top <= bottom) {
			temp = top;
			top = bottom;
			bottom = temp;
		}
		float dw = Math.abs(left - right);
		float dh = Math.abs(top - bottom);

		// The inset uses dh when the box is wider and dw otherwise, so the bevel width follows the
		// shorter side.
		if (dw >= dh) {
			path.moveTo(right, bottom);
			path.lineTo(left, bottom);
			path.lineTo(left - dh / 8, bottom + dh / 8);
			path.lineTo(right + dh / 8, bottom + dh / 8);
			path.close();

			path.moveTo(left, bottom);
			path.lineTo(left, top);
			path.lineTo(left - dh / 8, top - dh / 8);
			path.lineTo(left - dh / 8, bottom + dh / 8);
			path.close();

			path.moveTo(left, top);
			path.lineTo(right, top);
			path.lineTo(right + dh / 8, top - dh / 8);
			path.lineTo(left - dh / 8, top - dh / 8);
			path.close();

			path.moveTo(right, top);
			path.lineTo(right, bottom);
			path.lineTo(right + dh / 8, bottom + dh / 8);
			path.lineTo(right + dh / 8, top - dh / 8);
			path.close();

			path.moveTo(right + dh / 8, bottom + dh / 8);
			path.lineTo(left - dh / 8, bottom + dh / 8);
			path.lineTo(left - dh / 8, top - dh / 8);
			path.lineTo(right + dh / 8, top - dh / 8);
			path.close();
		}
		else {
			path.moveTo(right, bottom);
			path.lineTo(left, bottom);
			path.lineTo(left - dw / 8, bottom + dw / 8);
			path.lineTo(right + dw / 8, bottom + dw / 8);
			path.close();

			path.moveTo(left, bottom);
			path.lineTo(left, top);
			path.lineTo(left - dw / 8, top - dw / 8);
			path.lineTo(left - dw / 8, bottom + dw / 8);
			path.close();

			path.moveTo(left, top);
			path.lineTo(right, top);
			path.lineTo(right + dw / 8, top - dw / 8);
			path.lineTo(left - dw / 8, top - dw / 8);
			path.close();

			path.moveTo(right, top);
			path.lineTo(right, bottom);
			path.lineTo(right + dw / 8, bottom + dw / 8);
			path.lineTo(right + dw / 8, top - dw / 8);
			path.close();

			path.moveTo(right + dw / 8, bottom + dw / 8);
			path.lineTo(left - dw / 8, bottom + dw / 8);
			path.lineTo(left - dw / 8, top - dw / 8);
			path.lineTo(right + dw / 8, top - dw / 8);
			path.close();
		}
		return path;
	}

	/**
	 * Returns an open three-segment elbow from (left, top) to (right, bottom): wider boxes turn at
	 * half the width with a vertical middle leg, others at half the height with a horizontal one.
	 * Equal coordinates match no case and give an empty path.
	 */
	private Path drawbrokenline(int left, int top, int right, int bottom)
	{
		Path path = new Path();
		float dw = Math.abs(right - left);
		float dh = Math.abs(bottom - top);

		if (left < right && top < bottom) {
			if (dw >= dh) {
				path.moveTo(left, top);
				path.lineTo(left + dw / 2, top);
				path.lineTo(left + dw / 2, bottom);
				path.lineTo(right, bottom);
			}
			else {
				path.moveTo(left, top);
				path.lineTo(left, top + dh / 2);
				path.lineTo(right, top + dh / 2);
				path.lineTo(right, bottom);
			}
		}
		else if (left > right && top < bottom) {
			if (dw >= dh) {
				path.moveTo(left, top);
				path.lineTo(left - dw / 2, top);
				path.lineTo(left - dw / 2, bottom);
				path.lineTo(right, bottom);
			}
			else {
				path.moveTo(left, top);
				path.lineTo(left, top + dh / 2);
				path.lineTo(right, top + dh / 2);
				path.lineTo(right, bottom);
			}
		}
		else if (left < right && top > bottom) {
			if (dw >= dh) {
				path.moveTo(left, top);
				path.lineTo(left + dw / 2, top);
				path.lineTo(left + dw / 2, bottom);
				path.lineTo(right, bottom);

			}
			else {
				path.moveTo(left, top);
				path.lineTo(left, top - dh / 2);
				path.lineTo(right, top - dh / 2);
				path.lineTo(right, bottom);
			}
		}
		else if (left > right && top > bottom) {
			if (dw >= dh) {
				path.moveTo(left, top);
				path.lineTo(left - dw / 2, top);
				path.lineTo(left - dw / 2, bottom);
				path.lineTo(right, bottom);
			}
			else {
				path.moveTo(left, top);
				path.lineTo(left, top - dh / 2);
				path.lineTo(right, top - dh / 2);
				path.lineTo(right, bottom);
			}
		}
		return path;
	}

	private Path drawchevron(int left, int top, int right, int bottom)
	{
		Path path = null;
		return path;
	}

	/**
	 * Returns a circular arrow: a head at the right end of the middle line, then an inner
	 * quadratic curve to near the left end, a step outward to the left end, and an outer quadratic
	 * back. The control points sit half the height above the top edge, so the curves arch over the
	 * box.
	 */
	private Path drawcircularArrow(int left, int top, int right, int bottom)
	{
		Path path = new Path();
		float dw = Math.abs(right - left);
		float dh = Math.abs(bottom - top);
		path.moveTo(right, top + dh / 2);
		if (left < right && top < bottom) {
			// The head and step sizes use the shorter side: tenths and fifths of dh for wide boxes
			// and of dw for tall ones.
			if (dw >= dh) {
				path.moveTo(right, top + dh / 2);
				path.lineTo(right - dh / 10, top + dh / 2 + dh / 10);
				path.lineTo(right - dh / 5, top + dh / 2);
				path.lineTo(right - dh / 10 - dh / 20, top + dh / 2);
				path.quadTo(left + dh / 10 + (dw - (dh / 5 + dh / 20)) / 2, top - dh / 2 + dh / 10, left + dh / 10, top
						+ dh / 2);

				path.lineTo(left, top + dh / 2);
				path.quadTo(left + (dw - dh / 20) / 2, top - dh / 2, right - dh / 20, top + dh / 2);
			}
			else if (dw < dh) {
				path.moveTo(right, top + dh / 2);
				path.lineTo(right - dw / 10, top + dh / 2 + dw / 10);
				path.lineTo(right - dw / 5, top + dh / 2);
				path.lineTo(right - dw / 10 - dw / 20, top + dh / 2);
				path.quadTo(left + dw / 10 + (dw - (dw / 5 + dw / 20)) / 2, top - dh / 2 + dw / 10, left + dw / 10, top
						+ dh / 2);
				path.lineTo(left, top + dh / 2);
				path.quadTo(left + (dw - dw / 20) / 2, top - dh / 2, right - dw / 20, top + dh / 2);
			}
		}
		else if (left > right && top < bottom) {
			if (dw >= dh) {
				path.moveTo(right, top + dh / 2);
				path.lineTo(right + dh / 10, top + dh / 2 + dh / 10);
				path.lineTo(right + dh / 5, top + dh / 2);
				path.lineTo(right + dh / 10 + dh / 20, top + dh / 2);
				path.quadTo(left - dh / 10 - (dw - (dh / 5 + dh / 20)) / 2, top - dh / 2 + dh / 10, left - dh / 10, top
						+ dh / 2);
				path.lineTo(left, top + dh / 2);
				path.quadTo(left - (dw - dh / 20) / 2, top - dh / 2, right + dh / 20, top + dh / 2);
			}
			else if (dw < dh) {
				path.moveTo(right, top + dh / 2);
				path.lineTo(right + dw / 10, top + dh / 2 + dw / 10);
				path.lineTo(right + dw / 5, top + dh / 2);
				path.lineTo(right + dw / 10 + dw / 20, top + dh / 2);
				path.quadTo(left - dw / 10 - (dw - (dw / 5 + dw / 20)) / 2, top - dh / 2 + dw / 10, left - dw / 10, top
						+ dh / 2);
				path.lineTo(left, top + dh / 2);
				path.quadTo(left - (dw - dw / 20) / 2, top - dh / 2, right + dw / 20, top + dh / 2);
			}
		}
		else if (left < right && top > bottom) {
			if (dw >= dh) {
				path.moveTo(right, top - dh / 2);
				path.lineTo(right - dh / 10, top - dh / 2 - dh / 10);
				path.lineTo(right - dh / 5, top - dh / 2);
				path.lineTo(right - dh / 10 - dh / 20, top - dh / 2);
				path.quadTo(left + dh / 10 + (dw - (dh / 5 + dh / 20)) / 2, top + dh / 2 - dh / 10, left + dh / 10, top
						- dh / 2);
				path.lineTo(left, top - dh / 2);
				path.quadTo(left + (dw - dh / 20) / 2, top + dh / 2, right - dh / 20, top - dh / 2);
			}
			else if (dw < dh) {
				path.moveTo(right, top - dh / 2);
				path.lineTo(right - dw / 10, top - dh / 2 - dw / 10);
				path.lineTo(right - dw / 5, top - dh / 2);
				path.lineTo(right - dw / 10 - dw / 20, top - dh / 2);
				path.quadTo(left + dw / 10 + (dw - (dw / 5 + dw / 20)) / 2, top + dh / 2 - dw / 10, left + dw / 10, top
						- dh / 2);
				path.lineTo(left, top - dh / 2);
				path.quadTo(left + (dw - dw / 20) / 2, top + dh / 2, right - dw / 20, top - dh / 2);
			}
		}
		else if (left > right && top > bottom) {
			if (dw >= dh) {
				path.moveTo(right, top - dh / 2);
				path.lineTo(right + dh / 10, top - dh / 2 - dh / 10);
				path.lineTo(right + dh / 5, top - dh / 2);
				path.lineTo(right + dh / 10 + dh / 20, top - dh / 2);
				path.quadTo(left - dh / 10 - (dw - (dh / 5 + dh / 20)) / 2, top + dh / 2 - dh / 10, left - dh / 10, top
						- dh / 2);
				path.lineTo(left, top - dh / 2);
				path.quadTo(left - (dw - dh / 20) / 2, top + dh / 2, right + dh / 20, top - dh / 2);
			}
			else if (dw < dh) {
				path.moveTo(right, top - dh / 2);
				path.lineTo(right + dw / 10, top - dh / 2 - dw / 10);
				path.lineTo(right + dw / 5, top - dh / 2);
				path.lineTo(right + dw / 10 + dw / 20, top - dh / 2);
				path.quadTo(left - dw / 10 - (dw - (dw / 5 + dw / 20)) / 2, top + dh / 2 - dw / 10, left - dw / 10, top
						- dh / 2);
				path.lineTo(left, top - dh / 2);
				path.quadTo(left - (dw - dw / 20) / 2, top + dh / 2, right + dw / 20, top - dh / 2);
			}
		}
		path.close();
		return path;
	}

	/**
	 * Returns a cube drawn as three closed faces (top, front and side), all offset by a depth of a
	 * quarter of the shorter side; for 80 by 40 the depth is 10.
	 */
	private Path drawcube(int left, int top, int right, int bottom)
	{

		Path path = new Path();
		float dw = Math.abs(right - left);
		float dh = Math.abs(bottom - top);

		if (left < right && top < bottom) {
			if (dw >= dh) {
				path.moveTo(left + dh / 4, top);
				path.lineTo(right, top);
				path.lineTo(right - dh / 4, top + dh / 4);
				path.lineTo(left, top + dh / 4);
				path.close();

				path.moveTo(left, top + dh / 4);
				path.lineTo(right - dh / 4, top + dh / 4);
				path.lineTo(right - dh / 4, bottom);
				path.lineTo(left, bottom);
				path.close();

				path.moveTo(right, top);
				path.lineTo(right, bottom - dh / 4);
				path.lineTo(right - dh / 4, bottom);
				path.lineTo(right - dh / 4, top + dh / 4);
				path.close();
			}
			else {
				path.moveTo(left + dw / 4, top);
				path.lineTo(right, top);
				path.lineTo(right - dw / 4, top + dw / 4);
				path.lineTo(left, top + dw / 4);
				path.close();

				path.moveTo(left, top + dw / 4);
				path.lineTo(right - dw / 4, top + dw / 4);
				path.lineTo(right - dw / 4, bottom);
				path.lineTo(left, bottom);
				path.close();

				path.moveTo(right, top);
				path.lineTo(right, bottom - dw / 4);
				path.lineTo(right - dw / 4, bottom);
				path.lineTo(right - dw / 4, top + dw / 4);
				path.close();
			}
		}
		else if (left > right && top < bottom) {
			if (dw >= dh) {
				path.moveTo(left - dh / 4, top);
				path.lineTo(right, top);
				path.lineTo(right + dh / 4, top + dh / 4);
				path.lineTo(left, top + dh / 4);
				path.close();

				path.moveTo(left, top + dh / 4);
				path.lineTo(right + dh / 4, top + dh / 4);
				path.lineTo(right + dh / 4, bottom);
				path.lineTo(left, bottom);
				path.close();

				path.moveTo(right, top);
				path.lineTo(right, bottom - dh / 4);
				path.lineTo(right + dh / 4, bottom);
				path.lineTo(right + dh / 4, top + dh / 4);
				path.close();
			}
			else {

				path.moveTo(left - dw / 4, top);
				path.lineTo(right, top);
				path.lineTo(right + dw / 4, top + dw / 4);
				path.lineTo(left, top + dw / 4);
				path.close();

				path.moveTo(left, top + dw / 4);
				path.lineTo(right + dw / 4, top + dw / 4);
				path.lineTo(right + dw / 4, bottom);
				path.lineTo(left, bottom);
				path.close();

				path.moveTo(right, top);
				path.lineTo(right, bottom - dw / 4);
				path.lineTo(right + dw / 4, bottom);
				path.lineTo(right + dw / 4, top + dw / 4);
				path.close();
			}

		}
		else if (left < right && top > bottom) {
			if (dw >= dh) {
				path.moveTo(left + dh / 4, top);
				path.lineTo(right, top);
				path.lineTo(right - dh / 4, top - dh / 4);
				path.lineTo(left, top - dh / 4);
				path.close();

				path.moveTo(left, top - dh / 4);
				path.lineTo(right - dh / 4, top - dh / 4);
				path.lineTo(right - dh / 4, bottom);
				path.lineTo(left, bottom);
				path.close();

				path.moveTo(right, top);
				path.lineTo(right, bottom + dh / 4);
				path.lineTo(right - dh / 4, bottom);
				path.lineTo(right - dh / 4, top - dh / 4);
				path.close();
			}
			else {
				path.moveTo(left + dw / 4, top);
				path.lineTo(right, top);
				path.lineTo(right - dw / 4, top - dw / 4);
				path.lineTo(left, top - dw / 4);
				path.close();

				path.moveTo(left, top - dw / 4);
				path.lineTo(right - dw / 4, top - dw / 4);
				path.lineTo(right - dw / 4, bottom);
				path.lineTo(left, bottom);
				path.close();

				path.moveTo(right, top);
				path.lineTo(right, bottom + dw / 4);
				path.lineTo(right - dw / 4, bottom);
				path.lineTo(right - dw / 4, top - dw / 4);
				path.close();
			}
		}
		else if (left > right && top > bottom) {
			if (dw >= dh) {
				path.moveTo(left - dh / 4, top);
				path.lineTo(right, top);
				path.lineTo(right + dh / 4, top - dh / 4);
				path.lineTo(left, top - dh / 4);
				path.close();

				path.moveTo(left, top - dh / 4);
				path.lineTo(right + dh / 4, top - dh / 4);
				path.lineTo(right + dh / 4, bottom);
				path.lineTo(left, bottom);
				path.close();

				path.moveTo(right, top);
				path.lineTo(right, bottom + dh / 4);
				path.lineTo(right + dh / 4, bottom);
				path.lineTo(right + dh / 4, top - dh / 4);
				path.close();
			}
			else {
				path.moveTo(left - dw / 4, top);
				path.lineTo(right, top);
				path.lineTo(right + dw / 4, top - dw / 4);
				path.lineTo(left, top - dw / 4);
				path.close();

				path.moveTo(left, top - dw / 4);
				path.lineTo(right + dw / 4, top - dw / 4);
				path.lineTo(right + dw / 4, bottom);
				path.lineTo(left, bottom);
				path.close();

				path.moveTo(right, top);
				path.lineTo(right, bottom + dw / 4);
				path.lineTo(right + dw / 4, bottom);
				path.lineTo(right + dw / 4, top - dw / 4);
				path.close();
			}
		}
		return path;
	}




	/** Builds the path of a curved left arrow. */
	private Path drawcurvedLeftArrow(int x1,int y1,int x2,int y2)
	{
		// Both curves use control points beyond the x2 side, about a box width away, so the arrow
		// bends out past the box before the head at the x1 side. The unit for the head is the
		// shorter side.
		Path path = new Path(); 
		float width = Math.abs(x2-x1);
		float height = Math.abs(y2-y1);
		
		if(x1<x2&&y1<y2){
			if(width>=height)
			{
				path.moveTo( x1,y1);
				path.quadTo(x2+width-height/8, y1+height/2-height/8, x1+height/4, y2-height/2+height/8);
				path.lineTo(x1+height/4, y2-height/2);
				path.lineTo(x1, y2-height/4);
				path.lineTo(x1+height/4, y2);
				path.lineTo(x1+height/4, y2-height/8);
				path.quadTo(width+x2-height/8, y1+height/2+height/8, x1, height/4+y1);
			}else{
				path.moveTo( x1,y1);
				path.quadTo(x2+width-width/8, y1+height/2-width/8, x1+width/4, y2-width/2+width/8);
				path.lineTo(x1+width/4, y2-width/2);
				path.lineTo(x1, y2-width/4);
				path.lineTo(x1+width/4, y2);
				path.lineTo(x1+width/4, y2-width/8);
				path.quadTo(x2+width-width/8, height/2+y1+width/8, x1, width/4+y1);
			
			}
		}else if(x1>x2&&y1<y2){
			if(width>=height)
			{
				path.moveTo( x1,y1);
				path.quadTo(x2-width+height/8, y1+height/2-height/8, x1-height/4, y2-height/2+height/8);
				path.lineTo(x1-height/4, y2-height/2);
				path.lineTo(x1, y2-height/4);
				path.lineTo(x1-height/4, y2);
				path.lineTo(x1-height/4, y2-height/8);
				path.quadTo(x2-width+height/8, y1+height/2+height/8, x1, height/4+y1);
			}else{
				path.moveTo( x1,y1);
				path.quadTo(x2-width+width/8, y1+height/2, x1-width/4, y2-width/2+width/8);
				path.lineTo(x1-width/4, y2-width/2);
				path.lineTo(x1, y2-width/4);
				path.lineTo(x1-width/4, y2);
				path.lineTo(x1-width/4, y2-width/8);
				path.quadTo(x2-width+width/8, height/2+y1, x1, width/4+y1);
				
			}
			
		}else if(x1<x2&&y1>y2){
			if(width>=height)
			{
				path.moveTo( x1,y1);
				path.quadTo(x2+width-height/8, y1-height/2+height/8, x1+height/4, y2+height/2-height/8);
				path.lineTo(x1+height/4, y2+height/2);
				path.lineTo(x1, y2+height/4);
				path.lineTo(x1+height/4, y2);
				path.lineTo(x1+height/4, y2+height/8);
				path.quadTo(width+x2-height/8, y1-height/2-height/8, x1, y1-height/4);
			}else{
				path.moveTo( x1,y1);
				path.quadTo(x2+width-width/8, y1-height/2, x1+width/4, y2+width/2-width/8);
				path.lineTo(x1+width/4, y2+width/2);
				path.lineTo(x1, y2+width/4);
				path.lineTo(x1+width/4, y2);
				path.lineTo(x1+width/4, y2+width/8);
				path.quadTo(x2+width-width/8, y1-height/2, x1, y1-width/4);
				
				
			}
			
		}else if(x1>x2&&y1>y2){
			if(width>=height)
			{
				path.moveTo( x1,y1);
				path.quadTo(x2-width+height/8, y1-height/2+height/8, x1-height/4, y2+height/2-height/8);
				path.lineTo(x1-height/4, y2+height/2);
				path.lineTo(x1, y2+height/4);
				path.lineTo(x1-height/4, y2);
				path.lineTo(x1-height/4, y2+height/8);
				path.quadTo(x2-width+height/8, y1-height/2-height/8, x1, y1-height/4);
			}else{
				path.moveTo( x1,y1);
				path.quadTo(x2-width+width/8, y1-height/2, x1-width/4, y2+width/2-width/8);
				path.lineTo(x1-width/4, y2+width/2);
				path.lineTo(x1, y2+width/4);
				path.lineTo(x1-width/4, y2);
				path.lineTo(x1-width/4, y2+width/8);
				path.quadTo(x2-width+width/8, y1-height/2, x1, y1-width/4);
				
			}
		}	
		path.close();
		return path;
	}


	/** Builds the path of a curved right arrow. */
  private Path drawcurvedRightArrow(int x1,int y1,int x2,int y2)
  {
		// Mirrors drawcurvedLeftArrow horizontally: the curves start at x2 and bulge past the x1
		// side, and the head sits at x2.
		Path path = new Path(); 
		float width = Math.abs(x2-x1);
		float height = Math.abs(y2-y1);
		if(x1<x2&&y1<y2){
			if(width>=height)
			{
				path.moveTo( x2,y1);
				path.quadTo(x1-width+height/8, y1+height/2-height/8, x2-height/4, y2-height/2+height/8);
				path.lineTo(x2-height/4, y2-height/2);
				path.lineTo(x2, y2-height/4);
				path.lineTo(x2-height/4, y2);
				path.lineTo(x2-height/4, y2-height/8);
				path.quadTo(x1-width+height/8, y1+height/2+height/8, x2, height/4+y1);
			}else{
				path.moveTo( x2,y1);
				path.quadTo(x1-width+width/8, y1+height/2, x2-width/4, y2-width/2+width/8);
				path.lineTo(x2-width/4, y2-width/2);
				path.lineTo(x2, y2-width/4);
				path.lineTo(x2-width/4, y2);
				path.lineTo(x2-width/4, y2-width/8);
				path.quadTo(x1-width+width/8, height/2+y1, x2, width/4+y1);
			
			}
		}else if(x1>x2&&y1<y2){
			if(width>=height)
			{
				path.moveTo( x2,y1);
				path.quadTo(x1+width-height/8, y1+height/2-height/8, x2+height/4, y2-height/2+height/8);
				path.lineTo(x2+height/4, y2-height/2);
				path.lineTo(x2, y2-height/4);
				path.lineTo(x2+height/4, y2);
				path.lineTo(x2+height/4, y2-height/8);
				path.quadTo(width+x1-height/8, y1+height/2+height/8, x2, height/4+y1);
			}else{
				path.moveTo( x2,y1);
				path.quadTo(x1+width-width/8, y1+height/2, x2+width/4, y2-width/2+width/8);
				path.lineTo(x2+width/4, y2-width/2);
				path.lineTo(x2, y2-width/4);
				path.lineTo(x2+width/4, y2);
				path.lineTo(x2+width/4, y2-width/8);
				path.quadTo(x1+width-width/8, height/2+y1, x2, width/4+y1);
				
			}
			
		}else if(x1<x2&&y1>y2){
			if(width>=height)
			{
				path.moveTo( x2,y1);
				path.quadTo(x1-width+height/8, y1-height/2+height/8, x2-height/4, y2+height/2-height/8);
				path.lineTo(x2-height/4, y2+height/2);
				path.lineTo(x2, y2+height/4);
				path.lineTo(x2-height/4, y2);
				path.lineTo(x2-height/4, y2+height/8);
				path.quadTo(x1-width+height/8, y1-height/2-height/8, x2, y1-height/4);
			}else{
				path.moveTo( x2,y1);
				path.quadTo(x1-width+width/8, y1-height/2, x2-width/4, y2+width/2-width/8);
				path.lineTo(x2-width/4, y2+width/2);
				path.lineTo(x2, y2+width/4);
				path.lineTo(x2-width/4, y2);
				path.lineTo(x2-width/4, y2+width/8);
				path.quadTo(x1-width+width/8, y1-height/2, x2, y1-width/4);
				
				
			}
			
		}else if(x1>x2&&y1>y2){
			if(width>=height)
			{
				path.moveTo( x2,y1);
				path.quadTo(x1+width-height/8, y1-height/2+height/8, x2+height/4, y2+height/2-height/8);
				path.lineTo(x2+height/4, y2+height/2);
				path.lineTo(x2, y2+height/4);
				path.lineTo(x2+height/4, y2);
				path.lineTo(x2+height/4, y2+height/8);
				path.quadTo(width+x1-height/8, y1-height/2-height/8, x2, y1-height/4);
			}else{
				path.moveTo( x2,y1);
				path.quadTo(x1+width-width/8, y1-height/2, x2+width/4, y2+width/2-width/8);
				path.lineTo(x2+width/4, y2+width/2);
				path.lineTo(x2, y2+width/4);
				path.lineTo(x2+width/4, y2);
				path.lineTo(x2+width/4, y2+width/8);
				path.quadTo(x1+width-width/8, y1-height/2, x2, y1-width/4);
				
			}
		}	
		path.close();
		return path;
  }

  /** Builds the path of a curved up arrow. */
  private Path drawcurvedUpArrow(int x1,int y1,int x2,int y2)
  {
		// The curves run from the y1 edge with control points about one box height beyond y2, and
		// the head points toward y1 at the x2 end.
		Path path = new Path(); 
		float width = Math.abs(x2-x1);
		float height = Math.abs(y2-y1);
		if(x1<x2&&y1<y2){
			if(width>=height)
			{
				path.moveTo( x1,y1);
				path.quadTo(x1+width/2-height/8, y2+height-height/8, x2-height/2+height/8, y1+height/4);
				path.lineTo(x2-height/2, y1+height/4);
				path.lineTo(x2-height/4, y1);
				path.lineTo(x2, y1+height/4);
				path.lineTo(x2-height/8, y1+height/4);
				path.quadTo(width/2+x1+height/8, y2+height-height/8, x1+height/4, y1);
			}else{
				path.moveTo( x1,y1);
				path.quadTo(x1+width/2-width/8, y2+height-width/8, x2-width/2+width/8, y1+width/4);
				path.lineTo(x2-width/2, y1+width/4);
				path.lineTo(x2-width/4, y1);
				path.lineTo(x2, y1+width/4);
				path.lineTo(x2-width/8, y1+width/4);
				path.quadTo(width/2+x1+width/8, height+y2-width/8, x1+width/4, y1);
			
			}
		}else if(x1>x2&&y1<y2){
			if(width>=height)
			{
				path.moveTo( x1,y1);
				path.quadTo(x1-width/2+height/8, y2+height-height/8, x2+height/2-height/8, y1+height/4);
				path.lineTo(x2+height/2, y1+height/4);
				path.lineTo(x2+height/4, y1);
				path.lineTo(x2, y1+height/4);
				path.lineTo(x2+height/8, y1+height/4);
				path.quadTo(x1-width/2-height/8, y2+height-height/8, x1-height/4, y1);
			}else{
				path.moveTo( x1,y1);
				path.quadTo(x1-width/2+width/8, y2+height-width/8, x2+width/2-width/8, y1+width/4);
				path.lineTo(x2+width/2, y1+width/4);
				path.lineTo(x2+width/4, y1);
				path.lineTo(x2, y1+width/4);
				path.lineTo(x2+width/8, y1+width/4);
				path.quadTo(x1-width/2-width/8, height+y2-width/8, x1-width/4, y1);
				
			}
			
		}else if(x1<x2&&y1>y2){
			if(width>=height)
			{
				path.moveTo( x1,y1);
				path.quadTo(x1+width/2-height/8, y2-height+height/8, x2-height/2+height/8, y1-height/4);
				path.lineTo(x2-height/2, y1-height/4);
				path.lineTo(x2-height/4, y1);
				path.lineTo(x2, y1-height/4);
				path.lineTo(x2-height/8, y1-height/4);
				path.quadTo(width/2+x1+height/8, y2-height+height/8, x1+height/4, y1);
			}else{
				path.moveTo( x1,y1);
				path.quadTo(x1+width/2-width/8, y2-height+width/8, x2-width/2+width/8, y1-width/4);
				path.lineTo(x2-width/2, y1-width/4);
				path.lineTo(x2-width/4, y1);
				path.lineTo(x2, y1-width/4);
				path.lineTo(x2-width/8, y1-width/4);
				path.quadTo(width/2+x1+width/8, y2-height+width/8, x1+width/4, y1);
				
			
			}
			
		}else if(x1>x2&&y1>y2){
			if(width>=height)
			{
				path.moveTo( x1,y1);
				path.quadTo(x1-width/2+height/8, y2-height+height/8, x2+height/2-height/8, y1-height/4);
				path.lineTo(x2+height/2, y1-height/4);
				path.lineTo(x2+height/4, y1);
				path.lineTo(x2, y1-height/4);
				path.lineTo(x2+height/8, y1-height/4);
				path.quadTo(x1-width/2-height/8, y2-height+height/8, x1-height/4, y1);
			}else{
				path.moveTo( x1,y1);
				path.quadTo(x1-width/2+width/8, y2-height+width/8, x2+width/2-width/8, y1-width/4);
				path.lineTo(x2+width/2, y1-width/4);
				path.lineTo(x2+width/4, y1);
				path.lineTo(x2, y1-width/4);
				path.lineTo(x2+width/8, y1-width/4);
				path.quadTo(x1-width/2-width/8, y2-height+width/8, x1-width/4, y1);
				
			}
		}	
		path.close();
		return path;
  }


	/**
	 * Starts at (x1, y2) and arches through control points about one height beyond y1 to a head
	 * whose tip sits on the y2 edge near x2; the unit for the head is the shorter side.
	 */
	private Path drawcurveddownArrow(int x1, int y1, int x2, int y2) {
		Path apatFlowCharpath = new Path();
		float path_left = 0, path_right = 0, path_top = 0, path_bottom = 0;
		float width = Math.abs(x2 - x1);
		float high = Math.abs(y2 - y1);
		if (x1 < x2 && y1 < y2) {
			if (width >= high) {
				path_left = x1;
				path_right = x2;
				path_top = y1;
				path_bottom = y2;
				apatFlowCharpath.moveTo(path_left, path_bottom);
				apatFlowCharpath.quadTo(path_left + width / 2 - high / 8,
						path_top - high + high / 8, path_right - high / 2 + high
								/ 8, path_bottom - high / 4);
				apatFlowCharpath.lineTo(path_right - high / 2, path_bottom
						- high / 4);
				apatFlowCharpath.lineTo(path_right - high / 4, path_bottom);
				apatFlowCharpath.lineTo(path_right, path_bottom - high / 4);
				apatFlowCharpath.lineTo(path_right - high / 8, path_bottom
						- high / 4);
				apatFlowCharpath.quadTo(path_left + width / 2 + high / 8,
						path_top - high + high / 8, path_left + high / 4,
						path_bottom);
			} else {
				path_left = x1;
				path_right = x2;
				path_top = y1;
				path_bottom = y2;
				apatFlowCharpath.moveTo(path_left, path_bottom);
				apatFlowCharpath.quadTo(path_left + width / 2 - width / 8,
						path_top - high + width / 8, path_right - width / 2
								+ width / 8, path_bottom - width / 4);
				apatFlowCharpath.lineTo(path_right - width / 2, path_bottom
						- width / 4);
				apatFlowCharpath.lineTo(path_right - width / 4, path_bottom);
				apatFlowCharpath.lineTo(path_right, path_bottom - width / 4);
				apatFlowCharpath.lineTo(path_right - width / 8, path_bottom
						- width / 4);
				apatFlowCharpath.quadTo(path_left + width / 2 + width / 8,
						path_top - high + width / 8, path_left + width / 4,
						path_bottom);
			}
		} else if (x1 > x2 && y1 < y2) {
			if (width >= high) {
				path_left = x1;
				path_right = x2;
				path_top = y1;
				path_bottom = y2;
				apatFlowCharpath.moveTo(path_left, path_bottom);
				apatFlowCharpath.quadTo(path_left - width / 2 + high / 8,
						path_top - high + high / 8, path_right + high / 2 - high
								/ 8, path_bottom - high / 4);
				apatFlowCharpath.lineTo(path_right + high / 2, path_bottom
						- high / 4);
				apatFlowCharpath.lineTo(path_right + high / 4, path_bottom);
				apatFlowCharpath.lineTo(path_right, path_bottom - high / 4);
				apatFlowCharpath.lineTo(path_right + high / 8, path_bottom
						- high / 4);
				apatFlowCharpath.quadTo(path_left - width / 2 - high / 8,
						path_top - high + high / 8, path_left - high / 4,
						path_bottom);
			} else {
				path_left = x1;
				path_right = x2;
				path_top = y1;
				path_bottom = y2;
				apatFlowCharpath.moveTo(path_left, path_bottom);
				apatFlowCharpath.quadTo(path_left - width / 2 + width / 8,
						path_top - high + width / 8, path_right + width / 2
								- width / 8, path_bottom - width / 4);
				apatFlowCharpath.lineTo(path_right + width / 2, path_bottom
						- width / 4);
				apatFlowCharpath.lineTo(path_right + width / 4, path_bottom);
				apatFlowCharpath.lineTo(path_right, path_bottom - width / 4);
				apatFlowCharpath.lineTo(path_right + width / 8, path_bottom
						- width / 4);
				apatFlowCharpath.quadTo(path_left - width / 2 - width / 8,
						path_top - high + width / 8, path_left - width / 4,
						path_bottom);
			}
		} else if (x1 < x2 && y1 > y2) {
			if (width >= high) {
				path_left = x1;
				path_right = x2;
				path_top = y1;
				path_bottom = y2;
				apatFlowCharpath.moveTo(path_left, path_bottom);
				apatFlowCharpath.quadTo(path_left + width / 2 - high / 8,
						path_top + high - high / 8, path_right - high / 2 + high
								/ 8, path_bottom + high / 4);
				apatFlowCharpath.lineTo(path_right - high / 2, path_bottom
						+ high / 4);
				apatFlowCharpath.lineTo(path_right - high / 4, path_bottom);
				apatFlowCharpath.lineTo(path_right, path_bottom + high / 4);
				apatFlowCharpath.lineTo(path_right - high / 8, path_bottom
						+ high / 4);
				apatFlowCharpath.quadTo(path_left + width / 2 + high / 8,
						path_top + high - high / 8, path_left + high / 4,
						path_bottom);
			} else {
				path_left = x1;
				path_right = x2;
				path_top = y1;
				path_bottom = y2;
				apatFlowCharpath.moveTo(path_left, path_bottom);
				apatFlowCharpath.quadTo(path_left + width / 2 - width / 8,
						path_top + high - width / 8, path_right - width / 2
								+ width / 8, path_bottom + width / 4);
				apatFlowCharpath.lineTo(path_right - width / 2, path_bottom
						+ width / 4);
				apatFlowCharpath.lineTo(path_right - width / 4, path_bottom);
				apatFlowCharpath.lineTo(path_right, path_bottom + width / 4);
				apatFlowCharpath.lineTo(path_right - width / 8, path_bottom
						+ width / 4);
				apatFlowCharpath.quadTo(path_left + width / 2 + width / 8,
						high + path_top - width / 8, path_left + width / 4,
						path_bottom);
			}
		} else if (x1 > x2 && y1 > y2) {
			if (width >= high) {
				path_left = x1;
				path_right = x2;
				path_top = y1;
				path_bottom = y2;
				apatFlowCharpath.moveTo(path_left, path_bottom);
				apatFlowCharpath.quadTo(path_left - width / 2 + high / 8,
						path_top + high - high / 8, path_right + high / 2 - high
								/ 8, path_bottom + high / 4);
				apatFlowCharpath.lineTo(path_right + high / 2, path_bottom
						+ high / 4);
				apatFlowCharpath.lineTo(path_right + high / 4, path_bottom);
				apatFlowCharpath.lineTo(path_right, path_bottom + high / 4);
				apatFlowCharpath.lineTo(path_right + high / 8, path_bottom
						+ high / 4);
				apatFlowCharpath.quadTo(path_left - width / 2 - high / 8,
						path_top + high - high / 8, path_left - high / 4,
						path_bottom);
			} else {
				path_left = x1;
				path_right = x2;
				path_top = y1;
				path_bottom = y2;
				apatFlowCharpath.moveTo(path_left, path_bottom);
				apatFlowCharpath.quadTo(path_left - width / 2 + width / 8,
						path_top + high - width / 8, path_right + width / 2
								- width / 8, path_bottom + width / 4);
				apatFlowCharpath.lineTo(path_right + width / 2, path_bottom
						+ width / 4);
				apatFlowCharpath.lineTo(path_right + width / 4, path_bottom);
				apatFlowCharpath.lineTo(path_right, path_bottom + width / 4);
				apatFlowCharpath.lineTo(path_right + width / 8, path_bottom
						+ width / 4);
				apatFlowCharpath.quadTo(path_left - width / 2 - width / 8,
						high + path_top - width / 8, path_left - width / 4,
						path_bottom);
			}
		}
		apatFlowCharpath.close();
		return apatFlowCharpath;

	}

	/**
	 * Returns an open S-curve of two quadratic halves meeting at the box centre. Wider boxes bend
	 * horizontally first, others vertically. The moveTo at the midpoint starts the second half as
	 * its own contour.
	 */
	private Path drawcurveline(int x1, int y1, int x2, int y2) {
		Path cartPath = new Path();
		float w = Math.abs(x2 - x1);
		float h = Math.abs(y2 - y1);
		if (x1 < x2 && y1 < y2) {
			// w / h is float division, so a zero height gives infinity here, but such a box never
			// reaches it because the strict comparisons exclude equal y values.
			if (w / h >= 1) {
				cartPath.moveTo(x1, y1);
				cartPath.quadTo(x1 + w / 2, y1, x1 + w / 2, y1 + h / 2);
				cartPath.moveTo(w / 2 + x1, y1 + h / 2);
				cartPath.quadTo(w / 2 + x1, y2, x2, y2);
			} else {
				cartPath.moveTo(x1, y1);
				cartPath.quadTo(x1, y1 + h / 2, x1 + w / 2, y1 + h / 2);
				cartPath.moveTo(w / 2 + x1, y1 + h / 2);
				cartPath.quadTo(x2, h / 2 + y1, x2, y2);
			}
		} else if (x1 > x2 && y1 < y2) {
			if (w / h >= 1) {
				cartPath.moveTo(x1, y1);
				cartPath.quadTo(x1 - w / 2, y1, x1 - w / 2, y1 + h / 2);
				cartPath.moveTo(x1 - w / 2, h / 2 + y1);
				cartPath.quadTo(x1 - w / 2, y2, x2, y2);
			} else {
				cartPath.moveTo(x1, y1);
				cartPath.quadTo(x1, y1 + h / 2, x1 - w / 2, y1 + h / 2);
				cartPath.moveTo(x1 - w / 2, y1 + h / 2);
				cartPath.quadTo(x2, h / 2 + y1, x2, y2);
			}
		} else if (x1 < x2 && y1 > y2) {
			if (w / h >= 1) {
				cartPath.moveTo(x1, y1);
				cartPath.quadTo(x1 + w / 2, y1, x1 + w / 2, y1 - h / 2);
				cartPath.moveTo(x1 + w / 2, y1 - h / 2);
				cartPath.quadTo(w / 2 + x1, y2, x2, y2);
			} else {
				cartPath.moveTo(x1, y1);
				cartPath.quadTo(x1, y1 - h / 2, x1 + w / 2, y1 - h / 2);
				cartPath.moveTo(w / 2 + x1, y1 - h / 2);
				cartPath.quadTo(x2, y1 - h / 2, x2, y2);
			}
		} else if (x1 > x2 && y1 > y2) {
			if (w / h >= 1) {
				cartPath.moveTo(x1, y1);
				cartPath.quadTo(x1 - w / 2, y1, x1 - w / 2, y1 - h / 2);
				cartPath.moveTo(x1 - w / 2, y1 - h / 2);
				cartPath.quadTo(x1 - w / 2, y2, x2, y2);
			} else {
				cartPath.moveTo(x1, y1);
				cartPath.quadTo(x1, y1 - h / 2, x1 - w / 2, y1 - h / 2);
				cartPath.moveTo(x1 - w / 2, y1 - h / 2);
				cartPath.quadTo(x2, y1 - h / 2, x2, y2);
			}
		}
		return cartPath;

	}

	/**
	 * Returns an arch-shaped band: an outer cubic from the left-middle point over the y1 edge to
	 * the right-middle point, a step inward by a quarter of the shorter side, and an inner cubic
	 * back. When y1 > y2 the same band is mirrored vertically.
	 */
	private Path drawdonut(int x1, int y1, int x2, int y2) {
		Path donutPath = new Path();
		float path_left = 0, path_right = 0, path_top = 0;
		final float width = Math.abs(x2 - x1);
		final float high = Math.abs(y2 - y1);
		if (x1 <= x2) {
			path_left = x1;
			path_right = x2;
		} else {
			path_left = x2;
			path_right = x1;
		}
		if (y1 > y2) {
			path_top = y1;
			if (width >= high) {
				donutPath.moveTo(path_left, path_top - high / 2);
				donutPath.cubicTo(path_left, path_top, path_right, path_top,
						path_right, path_top - high / 2);
				donutPath.lineTo(path_right - high / 4, path_top - high / 2);
				donutPath.cubicTo(path_right - high / 4, path_top - high / 4,
						path_left + high / 4, path_top - high / 4, path_left
								+ high / 4, path_top - high / 2);

			} else if (width < high) {
				donutPath.moveTo(path_left, path_top - high / 2);
				donutPath.cubicTo(path_left, path_top, path_right, path_top,
						path_right, path_top - high / 2);
				donutPath.lineTo(path_right - width / 4, path_top - high / 2);
				donutPath.cubicTo(path_right - width / 4, path_top - width / 4,
						path_left + width / 4, path_top - width / 4, path_left
								+ width / 4, path_top - high / 2);
			}
		} else {
			path_top = y1;
			if (width >= high) {
				donutPath.moveTo(path_left, path_top + high / 2);
				donutPath.cubicTo(path_left, path_top, path_right,
						path_top, path_right, path_top + high / 2);
				donutPath.lineTo(path_right - high / 4, path_top + high / 2);
				donutPath.cubicTo(path_right - high / 4, path_top + high / 4,
						path_left + high / 4, path_top + high / 4, path_left
								+ high / 4, path_top + high / 2);
			} else if (width < high) {
				donutPath.moveTo(path_left, path_top + high / 2);
				donutPath.cubicTo(path_left, path_top, path_right,
						path_top, path_right, path_top + high / 2);
				donutPath.lineTo(path_right - width / 4, path_top + high / 2);
				donutPath.cubicTo(path_right - width / 4, path_top + width / 4,
						path_left + width / 4, path_top + width / 4, path_left
								+ width / 4, path_top + high / 2);
			}
		}
		donutPath.close();
		return donutPath;

	}

	/**
	 * Returns a vertical block arrow whose tip lies at the middle of the y2 edge. The head takes a
	 * quarter of the height and the shaft the middle half of the width; for (0, 0, 40, 100) the
	 * tip is at (20, 100), the head base at y 75 and the shaft spans x 10 to 30.
	 */
	private Path drawdownArrow(int x1, int y1, int x2, int y2) {
		float path_left, path_right, path_top, path_bottom;
		final float width = Math.abs(x2 - x1);
		final float high = Math.abs(y2 - y1);
		Path downArrow = new Path();
		if (x1 <= x2) {
			path_left = x1;
			path_right = x2;
		} else {
			path_left = x2;
			path_right = x1;
		}
		if (y1 > y2) {
			path_top = y1;
			path_bottom = y2;
			downArrow.moveTo(path_left + width / 2, path_bottom);
			downArrow.lineTo(path_left, path_bottom + high / 4);
			downArrow.lineTo(path_left + width / 4, path_bottom + high / 4);
			downArrow.lineTo(path_left + width / 4, path_top);
			downArrow.lineTo(path_right - width / 4, path_top);
			downArrow.lineTo(path_right - width / 4, path_bottom + high / 4);
			downArrow.lineTo(path_right, high / 4 + path_bottom);
		} else {
			path_top = y1;
			path_bottom = y2;
			downArrow.moveTo(path_left + width / 2, path_bottom);
			downArrow.lineTo(path_left, path_bottom - high / 4);
			downArrow.lineTo(path_left + width / 4, path_bottom - high / 4);
			downArrow.lineTo(path_left + width / 4, path_top);
			downArrow.lineTo(path_right - width / 4, path_top);
			downArrow.lineTo(path_right - width / 4, path_bottom - high / 4);
			downArrow.lineTo(path_right, path_bottom - high / 4);
		}
		downArrow.close();
		return downArrow;

	}

	/**
	 * Returns a callout box over 5/8 of the height from the y1 edge with a stem and head running
	 * to a tip at the middle of the y2 edge. Head and stem widths use the height when the box is
	 * wider and the width otherwise.
	 */
	private Path drawdownArrowCallout1(int x1, int y1, int x2, int y2) {
		Path dwnArrCallout1path = new Path();
		float path_left = 0, path_right = 0, path_top = 0, path_bottom = 0;
		float width = Math.abs(x2 - x1);
		float high = Math.abs(y2 - y1);
		if (x1 <= x2) {
			path_left = x1;
			path_right = x2;
		} else {
			path_left = x2;
			path_right = x1;
		}
		if (y1 > y2) {
			path_top = y1;
			path_bottom = y2;
			if (width >= high) {
				dwnArrCallout1path.moveTo(path_left, path_top);
				dwnArrCallout1path.lineTo(path_left, path_top - high / 2 - high
						/ 8);
				dwnArrCallout1path.lineTo(path_left + width / 2 - high / 8,
						path_top - high / 2 - high / 8);
				dwnArrCallout1path.lineTo(path_left + width / 2 - high / 8,
						path_top - high / 2 - high / 4);
				dwnArrCallout1path.lineTo(path_left + width / 2 - high / 4,
						path_top - high / 2 - high / 4);
				dwnArrCallout1path.lineTo(path_left + width / 2, path_bottom);
				dwnArrCallout1path.lineTo(path_right - width / 2 + high / 4,
						path_top - high / 2 - high / 4);
				dwnArrCallout1path.lineTo(path_right - width / 2 + high / 8,
						path_top - high / 2 - high / 4);
				dwnArrCallout1path.lineTo(path_right - width / 2 + high / 8,
						path_top - high / 2 - high / 8);
				dwnArrCallout1path.lineTo(path_right, path_top - high / 2 - high
						/ 8);
				dwnArrCallout1path.lineTo(path_right, path_top);
			} else if (width < high) {
				dwnArrCallout1path.moveTo(path_left, path_top);
				dwnArrCallout1path.lineTo(path_left, path_top - high / 2 - high
						/ 8);
				dwnArrCallout1path.lineTo(path_left + width / 2 - width / 8,
						path_top - high / 2 - high / 8);
				dwnArrCallout1path.lineTo(path_left + width / 2 - width / 8,
						path_bottom + width / 4);
				dwnArrCallout1path.lineTo(path_left + width / 2 - width / 4,
						path_bottom + width / 4);
				dwnArrCallout1path.lineTo(path_left + width / 2, path_bottom);
				dwnArrCallout1path.lineTo(path_right - width / 2 + width / 4,
						path_bottom + width / 4);
				dwnArrCallout1path.lineTo(path_right - width / 2 + width / 8,
						path_bottom + width / 4);
				dwnArrCallout1path.lineTo(path_right - width / 2 + width / 8,
						path_top - high / 2 - high / 8);
				dwnArrCallout1path.lineTo(path_right, path_top - high / 2 - high
						/ 8);
				dwnArrCallout1path.lineTo(path_right, path_top);
			}
		} else {
			path_top = y2;
			path_bottom = y1;
			if (width >= high) {
				dwnArrCallout1path.moveTo(path_left, path_bottom);
				dwnArrCallout1path.lineTo(path_left, path_bottom + high / 2
						+ high / 8);
				dwnArrCallout1path.lineTo(path_left + width / 2 - high / 8,
						path_bottom + high / 2 + high / 8);
				dwnArrCallout1path.lineTo(path_left + width / 2 - high / 8,
						path_bottom + high / 2 + high / 4);
				dwnArrCallout1path.lineTo(path_left + width / 2 - high / 4,
						path_bottom + high / 2 + high / 4);
				dwnArrCallout1path.lineTo(path_left + width / 2, path_top);
				dwnArrCallout1path.lineTo(path_right - width / 2 + high / 4,
						path_bottom + high / 2 + high / 4);
				dwnArrCallout1path.lineTo(path_right - width / 2 + high / 8,
						path_bottom + high / 2 + high / 4);
				dwnArrCallout1path.lineTo(path_right - width / 2 + high / 8,
						path_bottom + high / 2 + high / 8);
				dwnArrCallout1path.lineTo(path_right, high / 8 + (path_bottom
						+ high / 2));
				dwnArrCallout1path.lineTo(path_right, path_bottom);
			} else if (width < high) {
				dwnArrCallout1path.moveTo(path_left, path_bottom);
				dwnArrCallout1path.lineTo(path_left, path_bottom + high / 2
						+ high / 8);
				dwnArrCallout1path.lineTo(path_left + width / 2 - width / 8,
						path_bottom + high / 2 + high / 8);
				dwnArrCallout1path.lineTo(path_left + width / 2 - width / 8,
						path_top - width / 4);
				dwnArrCallout1path.lineTo(path_left + width / 2 - width / 4,
						path_top - width / 4);
				dwnArrCallout1path.lineTo(path_left + width / 2, path_top);
				dwnArrCallout1path.lineTo(path_right - width / 2 + width / 4,
						path_top - width / 4);
				dwnArrCallout1path.lineTo(path_right - width / 2 + width / 8,
						path_top - width / 4);
				dwnArrCallout1path.lineTo(path_right - width / 2 + width / 8,
						path_bottom + high / 2 + high / 8);
				dwnArrCallout1path.lineTo(path_right, high / 8 + (path_bottom
						+ high / 2));
				dwnArrCallout1path.lineTo(path_right, path_bottom);
			}
		}
		dwnArrCallout1path.close();
		return dwnArrCallout1path;

	}

	/**
	 * Strokes the elbow line from drawbrokenline with the caller's paint colour; no fill and no
	 * text, and the canvas state is restored afterwards.
	 */
	private void draweBentConnector3(Canvas canvas, Paint paint) {
					canvas.save();
					paint.setStyle(Paint.Style.STROKE);
					if (!isEdit && !isMove && !isRotate) {
						canvas.drawPath(drawbrokenline(mposx, mposy, mposx + mwidth, mposy+ mhigh), paint);
					} else {
						canvas.drawPath(drawbrokenline(mposx, mposy, mposx + mwidth, mposy+ mhigh), paint);
						canvas.drawPath(drawbrokenline(sposx, sposy, sposx + swidth, sposy+ shigh), paint);
					}
					canvas.restore();
			}
	/**
	 * Returns two closed triangles meeting at the box centre, one on the top edge and one on the
	 * bottom edge, after the corners are sorted.
	 */
	private Path drawflowChartCollate(int x1, int y1, int x2, int y2) {
		Path apatFlowCharpath = new Path();
		float path_left = 0, path_right = 0, path_top = 0, path_bottom = 0;
		float width = Math.abs(x2 - x1);
		float high = Math.abs(y2 - y1);
		if (x1 <= x2) {
			path_left = x1;
			path_right = x2;
		} else {
			path_left = x2;
			path_right = x1;
		}
		if (y1 <= y2) {
			path_top = y1;
			path_bottom = y2;
		} else {
			path_top = y2;
			path_bottom = y1;
		}
		apatFlowCharpath.moveTo(path_left, path_top);
		apatFlowCharpath.lineTo(path_right, path_top);
		apatFlowCharpath
				.lineTo(path_left + width / 2, path_top + high / 2);
		apatFlowCharpath.close();
		apatFlowCharpath.moveTo(path_left, path_bottom);
		apatFlowCharpath.lineTo(path_right, path_bottom);
		apatFlowCharpath.lineTo(width / 2 + path_left, high / 2 + path_top);
		apatFlowCharpath.close();
		return apatFlowCharpath;

	}

	/**
	 * Returns a display symbol: a point at the middle of the x1 side, straight top and bottom
	 * edges starting a sixth of the width in, and a cubic-rounded end on the x2 side whose
	 * controls sit width / 18 beyond the box.
	 */
	private Path drawflowChartDisplay(int x1, int y1, int x2, int y2) {
		Path apatFlowCharpath = new Path();
		float path_left = 0, path_right = 0, path_top = 0, path_bottom = 0;
		float width = Math.abs(x2 - x1);
		float high = Math.abs(y2 - y1);
		if (y1 <= y2) {
			path_top = y1;
			path_bottom = y2;
		} else {
			path_top = y2;
			path_bottom = y1;
		}
		if (x1 > x2) {
			path_left = x1;
			path_right = x2;
			apatFlowCharpath.moveTo(path_left, high / 2 + path_top);
			apatFlowCharpath
					.lineTo(path_left - width / 6, path_top);
			apatFlowCharpath
					.lineTo(path_right + width / 6, path_top);
			apatFlowCharpath.cubicTo(path_right - width / 18, path_top,
					path_right - width / 18, path_bottom, path_right + width
							/ 6, path_bottom);
			apatFlowCharpath.lineTo(path_left - width / 6, path_bottom);
		} else {
			path_left = x1;
			path_right = x2;
			apatFlowCharpath.moveTo(path_left, high / 2 + path_top);
			apatFlowCharpath
					.lineTo(path_left + width / 6, path_top);
			apatFlowCharpath
					.lineTo(path_right - width / 6, path_top);
			apatFlowCharpath.cubicTo(path_right + width / 18, path_top,
					path_right + width / 18, path_bottom, path_right - width
							/ 6, path_bottom);
			apatFlowCharpath.lineTo(path_left + width / 6, path_bottom);
		}
		apatFlowCharpath.close();
		return apatFlowCharpath;

	}

	/**
	 * path_top holds y2 and path_bottom y1, so the wavy edge is on the y2 side; it ends in a cubic
	 * to the start point, and no close() is called. Equal coordinates give an empty path.
	 */
	private Path drawflowChartDocument(int x1, int y1, int x2, int y2) {
		Path apatFlowCharpath = new Path();
		float path_left = 0, path_right = 0, path_top = 0, path_bottom = 0;
		float width = Math.abs(x2 - x1);
		float high = Math.abs(y2 - y1);
		if (x1 < x2 && y1 < y2) {
			path_left = x1;
			path_right = x2;
			path_top = y2;
			path_bottom = y1;
			apatFlowCharpath.moveTo(path_right, path_top - high / 6);
			apatFlowCharpath.lineTo(path_right, path_bottom);
			apatFlowCharpath.lineTo(path_left, path_bottom);
			apatFlowCharpath.lineTo(path_left, path_top - high / 20);
			apatFlowCharpath.cubicTo(path_left + width / 3, path_top + high
					/ 20, path_right - width / 4, path_top - high / 4,
					path_right, path_top - high / 6);

		} else if (x1 > x2 && y1 < y2) {
			path_left = x2;
			path_right = x1;
			path_top = y2;
			path_bottom = y1;
			apatFlowCharpath.moveTo(path_left, path_top - high / 6);
			apatFlowCharpath.lineTo(path_left, path_bottom);
			apatFlowCharpath.lineTo(path_right, path_bottom);
			apatFlowCharpath.lineTo(path_right, path_top - high / 20);
			apatFlowCharpath.cubicTo(path_right - width / 3, path_top + high
					/ 20, path_left + width / 4, path_top - high / 4,
					path_left, path_top - high / 6);

		} else if (x1 < x2 && y1 > y2) {
			path_left = x1;
			path_right = x2;
			path_top = y2;
			path_bottom = y1;
			apatFlowCharpath.moveTo(path_right, path_top + high / 6);
			apatFlowCharpath.lineTo(path_right, path_bottom);
			apatFlowCharpath.lineTo(path_left, path_bottom);
			apatFlowCharpath.lineTo(path_left, path_top + high / 20);
			apatFlowCharpath.cubicTo(path_left + width / 3, path_top - high
					/ 20, path_right - width / 4, path_top + high / 4,
					path_right, high / 6 + path_top);

		} else if (x1 > x2 && y1 > y2) {
			path_left = x2;
			path_right = x1;
			path_top = y2;
			path_bottom = y1;
			apatFlowCharpath.moveTo(path_left, path_top + high / 6);
			apatFlowCharpath.lineTo(path_left, path_bottom);
			apatFlowCharpath.lineTo(path_right, path_bottom);
			apatFlowCharpath.lineTo(path_right, path_top + high / 20);
			apatFlowCharpath.cubicTo(path_right - width / 3, path_top - high
					/ 20, path_left + width / 4, path_top + high / 4,
					path_left, high / 6 + path_top);

		}
		return apatFlowCharpath;

	}
	


	

	/**
	 * Returns a tape symbol: a round body from two cubics bulging a sixth of the width beyond the
	 * x1 side, then a tail along the y2 edge near x2.
	 */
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
	
	/**
	 * Returns three page outlines, each a closed rectangle with a cubic wavy edge, offset by w /
	 * 20 horizontally and h / 12 vertically so they appear stacked.
	 */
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
	
	/**
	 * Returns a trapezoid: full width on the y1 edge and narrowed by a fifth of the width on each
	 * side at the y2 edge; for w = 100 the y2 edge runs from x + 20 to x + 80.
	 */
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
		
		// The rectangle goes straight into m_Path; in edit mode the s rectangle is added too.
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
		// Returns the page with one corner cut by a sixth of the shorter side, plus a small closed
		// triangle for the fold; for 120 by 60 the cut is 10.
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

	/**
	 * After the swap x2 is the left edge. Two cubic lobes meet one third of the height in from the
	 * y1 edge, and two lower cubics meet at the middle of the y2 edge. The one-pixel moveTo offset
	 * puts the start point just beside the lobe junction.
	 */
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
		// Draws a straight line to the far corner with two short strokes at fixed pixel offsets (5
		// and 10) forming the head; the head does not scale with the box, and nothing is drawn
		// when linePattern is 0.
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
	



	
	/**
	 * top and bottom are swapped so top holds the larger y; the head occupies a quarter of the
	 * width at the left edge, or at the right edge when left > right.
	 */
	private Path drawleftArrow(int left,int top,int right,int bottom)
	{
		Path path = new Path();
		
		float width = Math.abs((float)(right - left));
		float height = Math.abs((float)(bottom - top));
		
		if(top <= bottom)
		{
			int temp = bottom;
			bottom = top;
			top = temp;
		}
		
		if(left > right)
		{
			path.moveTo(left, top + height / 2);
			path.lineTo(left - width / 4, top);
			path.lineTo(left - width / 4, top + height / 4);
			path.lineTo(right, top + height / 4);
			path.lineTo(right, bottom - height / 4);
			path.lineTo(left - width / 4, bottom - height / 4);
			path.lineTo(left - width / 4, bottom);
		}
		else
		{
			path.moveTo(left, top + height / 2);
			path.lineTo(left + width / 4, top);
			path.lineTo(left + width / 4, top + height / 4);
			path.lineTo(right, top + height / 4);
			path.lineTo(right, bottom - height / 4);
			path.lineTo(left + width / 4, bottom - height / 4);
			path.lineTo(left + width / 4, bottom);
		}
		
		path.close();
		
		return path;
	}
	
	/**
	 * After the swap top holds the larger y; the arrow head is sized by the shorter side and the
	 * callout body covers the half of the width away from the tip.
	 */
	private Path drawleftArrowCallout(int left,int top,int right,int bottom)
	{
		Path path = new Path();
		
		
		float width = Math.abs((float)(right - left));
		float height = Math.abs((float)(bottom - top));
		
		if(top <= bottom)
		{
			int temp = bottom;
			bottom = top;
			top = temp;
		}
		
		if(left > right)
		{
			if(width >= height)
			{
				path.moveTo(right, bottom);
				path.lineTo(left - width / 2 + width / 8, bottom);
				path.lineTo(left - width / 2 + width / 8, bottom + height / 2 - height / 8);
				path.lineTo(left - height / 4, bottom + height / 2 - height / 8);
				path.lineTo(left - height / 4, bottom + height / 2 - height / 4);
				path.lineTo(left, bottom + height / 2);
				path.lineTo(left - height / 4, top - height / 2 +  height / 4);
				path.lineTo(left - height / 4, top - height / 2 +  height / 8);
				path.lineTo(left - width / 2 + width / 8, top - height / 2 +  height / 8);
				path.lineTo(left - width / 2 + width / 8, top);
				path.lineTo(right, top);
			}
			else
			{
				path.moveTo(right, bottom);
				path.lineTo(left - width / 2 + width / 8, bottom);
				path.lineTo(left - width / 2 + width / 8,  bottom + height / 2 - width / 8);
				path.lineTo(left - width / 4, bottom + height / 2 - width / 8);
				path.lineTo(left - width / 4, bottom + height / 2 - width / 4);
				path.lineTo(left, bottom + height / 2);
				path.lineTo(left - width / 4, top - height / 2 + width / 4);
				path.lineTo(left - width / 4, top - height / 2 + width / 8);
				path.lineTo(left - width / 2 + width / 8, top - height / 2 + width / 8);
				path.lineTo(left - width / 2 + width / 8, top);
				path.lineTo(right, top);
			}

		}else{
			if(width >= height)
			{
				path.moveTo(right, bottom);
				path.lineTo(left + width / 2 - width / 8, bottom);
				path.lineTo(left + width / 2 - width / 8, bottom + height / 2 - height / 8);
				path.lineTo(left + height / 4, bottom + height / 2 - height / 8);
				path.lineTo(left + height / 4, bottom + height / 2 - height / 4);
				path.lineTo(left, bottom + height / 2);
				path.lineTo(left + height / 4, top - height / 2 +  height / 4);
				path.lineTo(left + height / 4, top - height / 2 +  height / 8);
				path.lineTo(left + width / 2 - width / 8, top - height / 2 + height / 8);
				path.lineTo(left + width / 2 - width / 8, top);
				path.lineTo(right, top);
			}
			else
			{
				path.moveTo(right, bottom);
				path.lineTo(left + width / 2 - width / 8, bottom);
				path.lineTo(left + width / 2 - width / 8,  bottom + height / 2 - width / 8);
				path.lineTo(left + width / 4, bottom + height / 2 - width / 8);
				path.lineTo(left + width / 4, bottom + height / 2 - width / 4);
				path.lineTo(left, bottom + height / 2);
				path.lineTo(left + width / 4, top - height / 2 + width / 4);
				path.lineTo(left + width / 4, top - height / 2 + width / 8);
				path.lineTo(left + width / 2 - width / 8, top - height / 2 + width / 8);
				path.lineTo(left + width / 2 - width / 8, top);
				path.lineTo(right, top);
			}
		}
		
		path.close();
		
		return path;
	}
	
	/**
	 * Returns an open bracket: two quadratic hooks, each ending 10 pixels beyond the box edge,
	 * joined by a straight vertical line. The hook length is fixed and does not scale.
	 */
	private Path drawleftBracket(int left,int top,int right,int bottom)
	{
		Path path = new Path();
		
		float width = Math.abs((float)(right - left));
		float height = Math.abs((float)(bottom - top));
		
		if(top <= bottom)
		{
			int temp = bottom;
			bottom = top;
			top = temp;
		}
		
		if(left > right)
		{
			path.moveTo(right, bottom);
			path.quadTo(left-width/2, bottom, left, bottom+10);
			path.moveTo(left, bottom+10);
			path.lineTo(left, top-10);
			path.moveTo(right, top);
			path.quadTo(left-width/2, top,left, top-10);
			
		}
		else
		{
			path.moveTo(right, bottom);
			path.quadTo(left+width/2, bottom, left, bottom+10);
			path.moveTo(left, bottom+10);
			path.lineTo(left, top-10);
			path.moveTo(right, top);
			path.quadTo(left+width/2, top,left, top-10);
		}
		
		return path;
	}

	/**
	 * After both swaps, left and top hold the larger coordinates. Heads at both ends are half the
	 * height long, and the shaft spans the middle half of the height; for 200 by 40 the heads run
	 * from x 0 to 20 and 180 to 200, and the shaft spans y 10 to 30.
	 */
	private Path drawleftRightArrow(int left,int top,int right,int bottom)
	{
		Path path = new Path();
		
		if(left <= right)
		{
			int temp = right;
			right = left;
			left = temp;
		}
		
		if(top <= bottom)
		{
			int temp = bottom;
			bottom = top;
			top = temp;
		}
		
		float width = Math.abs((float)(left - right));
		float height = Math.abs((float)(top - bottom));
		
		path.moveTo(right, bottom + height / 2);
		path.lineTo(right + height / 2, top);
		path.lineTo(right + height / 2, top - height / 4);
		path.lineTo(left - height / 2, top - height / 4);
		path.lineTo(left - height / 2, top);
		path.lineTo(left, bottom + height / 2);
		path.lineTo(left - height / 2, bottom);
		path.lineTo(left - height / 2, bottom + height / 4);
		path.lineTo(right + height / 2, bottom + height / 4);
		path.lineTo(right + height / 2, bottom);
		path.close();
		
		return path;
	}
	

	/**
	 * Returns a central box a quarter of the width in from each end, with an arrow pointing out of
	 * each end. Head sizes use the height when the box is wider, otherwise the width with
	 * one-pixel steps.
	 */
	private Path drawleftrightArrowCallout1(int left,int top,int right,int bottom)
	{
		Path path = new Path();
		
		float width = Math.abs((float)(right - left));
		float height = Math.abs((float)(bottom - top));
		
		if(left <= right)
		{
			int temp = right;
			right = left;
			left = temp;
		}
		
		if(top <= bottom)
		{
			int temp = bottom;
			bottom = top;
			top = temp;
		}
		
		if(width >= height)
		{
			
			path.moveTo(right, bottom + height / 2);
			path.lineTo(right + height / 4, bottom + height / 4);
			path.lineTo(right + height / 4, bottom + height / 4 + height / 8);
			path.lineTo(right + width / 4, bottom + height / 4 + height / 8);
			path.lineTo(right + width / 4, bottom);
			path.lineTo(left - width / 4, bottom);
			path.lineTo(left - width / 4, bottom + height / 4 + height / 8);
			path.lineTo(left - height / 4, bottom + height / 4 + height / 8);
			path.lineTo(left - height / 4, bottom + height / 4 );
			path.lineTo(left, bottom + height / 2);
			path.lineTo(left - height / 4, top - height / 4);
			path.lineTo(left - height / 4, top - height / 4 - height / 8);
			path.lineTo(left - width / 4, top - height / 4 - height / 8);
			path.lineTo(left - width / 4, top);
			path.lineTo(right + width / 4, top);
			path.lineTo(right + width / 4, top - height / 4 - height / 8);
			path.lineTo(right + height / 4, top - height / 4 - height / 8);
			path.lineTo(right + height / 4, top - height / 4);
			
		}
		else
		{
			if(width < height)
			{
				path.moveTo(right, bottom + height / 2);
				path.lineTo(right + width / 4, bottom + height / 2 - width / 4);
				path.lineTo(right + width / 4, bottom + height / 2 - width / 8);
				path.lineTo(right + width / 4 + 1, bottom + height / 2 - width / 8);
				path.lineTo(right + width / 4 + 1, bottom);
				path.lineTo(left - width / 4 - 1, bottom);
				path.lineTo(left - width / 4 - 1, bottom + height / 2 - width / 8);
				path.lineTo(left - width / 4, bottom + height / 2 - width / 8);
				path.lineTo(left - width / 4, bottom + height / 2 - width / 4);
				path.lineTo(left, bottom + height / 2);
				path.lineTo(left - width / 4, top - height / 2 + width / 4);
				path.lineTo(left - width / 4, top - height / 2 + width / 8);
				path.lineTo(left - width / 4 - 1, top - height / 2 + width / 8);
				path.lineTo(left - width / 4 - 1, top);
				path.lineTo(right + width / 4 + 1, top);
				path.lineTo(right + width / 4 + 1, top - height / 2 + width / 8);
				path.lineTo(right + width / 4, top - height / 2 + width / 8);
				path.lineTo(right + width / 4, top - height / 2 + width /4);
			}
		}
		
		path.close();
		
		return path;
	}


	/**
	 * Returns an 11-vertex zigzag whose vertices are fixed fractions of the box; each quadrant
	 * case mirrors the same fractions by sign. Equal coordinates give an empty path.
	 */
	private Path drawlightningBolt(int left,int top,int right,int bottom)
	{
		Path path = new Path();
		
		float width = Math.abs((float)(right - left));
		float height = Math.abs((float)(bottom - top));
		
		if(left < right && top < bottom)
		{
			path.moveTo(left + width / 10 * 4, top);
			path.lineTo(right - width / 10 * 4, top + height / 4);
			path.lineTo(right - width / 48 * 23, top + height / 24 * 7);
			path.lineTo(right - width / 18 * 4, bottom - height / 24 * 11);
			path.lineTo(right - width / 36 * 11, bottom - height / 24 * 10);
			path.lineTo(right, bottom);
			path.lineTo(left + width / 20 * 9, bottom - height / 40 * 13);
			path.lineTo( (float)(right - width / 24 * 10.5), bottom - height / 24 * 9);
			path.lineTo( (float)(left + width / 24 * 5.5), top + height / 24 * 11);
			path.lineTo( left + width / 18 * 6,  (float)(top + height / 24 * 9.8));
			path.lineTo(left, top + height / 14 * 3);
			path.close();
		}
		else if(left > right && top < bottom)
		{
			path.moveTo(left - width / 10 * 4, top);
			path.lineTo(right + width / 10 * 4, top + height / 4);
			path.lineTo(right + width / 48 * 23, top + height / 24 * 7);
			path.lineTo(right + width / 18 * 4, bottom - height / 24 * 11);
			path.lineTo(right + width / 36 * 11, bottom - height / 24 * 10);
			path.lineTo(right, bottom);
			path.lineTo(left - width / 20 * 9, bottom - height / 40 * 13);
			path.lineTo( (float)(right + width / 24 * 10.5), bottom - height / 24 * 9);
			path.lineTo( (float)(left - width / 24 * 5.5), top + height / 24 * 11);
			path.lineTo( left - width / 18 * 6,  (float)(top + height / 24 * 9.8));
			path.lineTo(left, top + height / 14 * 3);
			path.close();
		}
		else if(left < right && top > bottom)
		{
			path.moveTo(left + width / 10 * 4, top);
			path.lineTo(right - width / 10 * 4, top - height / 4);
			path.lineTo(right - width / 48 * 23, top - height / 24 * 7);
			path.lineTo(right - width / 18 * 4, bottom + height / 24 * 11);
			path.lineTo(right - width / 36 * 11, bottom + height / 24 * 10);
			path.lineTo(right, bottom);
			path.lineTo(left + width / 20 * 9, bottom + height / 40 * 13);
			path.lineTo( (float)(right - width / 24 * 10.5), bottom + height / 24 * 9);
			path.lineTo( (float)(left + width / 24 * 5.5), top - height / 24 * 11);
			path.lineTo( left + width / 18 * 6,  (float)(top - height / 24 * 9.8));
			path.lineTo(left, top - height / 14 * 3);
			path.close();
		}
		else if(left > right && top > bottom)
		{
			path.moveTo(left - width / 10 * 4, top);
			path.lineTo(right + width / 10 * 4, top - height / 4);
			path.lineTo(right + width / 48 * 23, top - height / 24 * 7);
			path.lineTo(right + width / 18 * 4, bottom + height / 24 * 11);
			path.lineTo(right + width / 36 * 11, bottom + height / 24 * 10);
			path.lineTo(right, bottom);
			path.lineTo(left - width / 20 * 9, bottom + height / 40 * 13);
			path.lineTo( (float)(right + width / 24 * 10.5), bottom + height / 24 * 9);
			path.lineTo( (float)(left - width / 24 * 5.5), top - height / 24 * 11);
			path.lineTo( left - width / 18 * 6,  (float)(top - height / 24 * 9.8));
			path.lineTo(left, top - height / 14 * 3);
			path.close();
		}
		
		return path;
	}

	/**
	 * After the swap top holds the larger y. The head is half the shorter side long, and the tail
	 * has a notch a quarter of the shorter side deep.
	 */
	private Path drawnotchedRightArrow(int left,int top,int right,int bottom)
	{
		Path path = new Path();
		
		
		float width = Math.abs((float)(right - left));
		float height = Math.abs((float)(bottom - top));
		
		if(top <= bottom)
		{
			int temp = bottom;
			bottom = top;
			top = temp;
		}
		
		if(left > right)
		{
			if(width >= height)
			{
				path.moveTo(right + height / 2, bottom);
				path.lineTo(right, bottom + height / 2);
				path.lineTo(right + height / 2, top);
				path.lineTo(right + height / 2, top - height / 4);
				path.lineTo(left, top - height / 4);
				path.lineTo(left - height / 4, bottom + height / 2);
				path.lineTo(left, bottom +  height / 4);
				path.lineTo(right + height / 2, bottom + height / 4);
			}
			else
			{
				path.moveTo(right + width / 2, bottom);
				path.lineTo(right, bottom + height / 2);
				path.lineTo(right + width / 2, top);
				path.lineTo(right + width / 2, top - height / 4);
				path.lineTo(left, top - height / 4);
				path.lineTo(left - width / 4, bottom + height / 2);
				path.lineTo(left, bottom +  height / 4);
				path.lineTo(right + width / 2, bottom + height / 4);
			}

		}else{
			if(width >= height)
			{
				path.moveTo(right - height / 2, bottom);
				path.lineTo(right, bottom + height / 2);
				path.lineTo(right - height / 2, top);
				path.lineTo(right - height / 2, top - height / 4);
				path.lineTo(left, top - height / 4);
				path.lineTo(left + height / 4, bottom + height / 2);
				path.lineTo(left, bottom + height / 4);
				path.lineTo(right - height / 2, bottom + height / 4);
			}
			else
			{
				path.moveTo(right - width / 2, bottom);
				path.lineTo(right, bottom + height / 2);
				path.lineTo(right - width / 2, top);
				path.lineTo(right - width / 2, top - height / 4);
				path.lineTo(left, top - height / 4);
				path.lineTo(left + width / 4, bottom + height / 2);
				path.lineTo(left, bottom + height / 4);
				path.lineTo(right - width / 2, bottom + height / 4);
			}
		}
		
		path.close();
		
		return path;
	}
	



	/**
	 * After the swaps x1 and y1 hold the larger values. Four heads point at the edge midpoints;
	 * head size is a fifth and shaft half-width an eighth of the shorter side, so for a 100 by 100
	 * box the heads are 20 deep and the shafts 25 wide.
	 */
	private Path drawquadArrow(int x1, int y1, int x2, int y2) {
		Path path = new Path();
		int qw = mwidth, qh = mhigh;
		if (qw > qh) {
			qw -= 70;
			qh = qw + 70;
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

	/**
	 * Same swaps as drawquadArrow; a central box spans the middle half of each axis and four
	 * arrows point out of it, sized in sixths and twelfths of the shorter side.
	 */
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

	/**
	 * After the swap y1 holds the larger y. The callout body runs from x1 to just past the middle
	 * of the width, and the head at x2 is sized by the shorter side.
	 */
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

	/**
	 * After the swap y1 holds the larger y; like drawleftBracket, the hooks end 10 pixels beyond
	 * the box edge regardless of its size.
	 */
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

	/**
	 * Corner radius is one eighth of the shorter side, truncated by integer division; 100 by 40
	 * gives 5.
	 */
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

	/**
	 * Returns the face oval, two eye ovals between 3/10 and 4/10 of the height, and an open
	 * quadratic mouth a quarter of the height in from the y2 edge.
	 */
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




	//划线箭头
		private Path drawstripedRightArrow(int x1, int y1, int x2, int y2) {
			// After the swap y1 holds the larger y. The shape is a thin block, a stripe and the
			// arrow body, all sized from the shorter side: stripe width /10, gap /40, first block
			// /20; for a wide box 40 high that gives 2, 4 and 1 pixels.
			float editwidth, linespace;
			float newlefttop, newrighttop, newleftbottom, newrightbottom, y;
			int upDown;
			Path path = new Path();
			float mwidth = Math.abs(x2 - x1);// 绘图边界
			float mhigh = Math.abs(y2 - y1);// 绘图边界
			if (y1 <= y2) {
				upDown = y1;
				y1 = y2;
				y2 = upDown;
			}
			// x1 > x2 mirrors the stripes to the right end with the head pointing left toward x2.
			if (x1 > x2) {
				if (mwidth > mhigh) {
					editwidth = mhigh / 10;
					linespace = mhigh / 40;
					newlefttop = x1 - mhigh / 20;
					newrightbottom = x2 + mhigh / 2;
					y = y2 + mhigh / 4;
					// 补充矩形
					path.moveTo(x1, y);
					path.lineTo(newlefttop, y);
					path.lineTo(newlefttop, y1 - mhigh / 4);
					path.lineTo(x1, y1 - mhigh / 4);
					path.close();
					// 刻度一
					path.moveTo(newlefttop - mhigh / 80, y);
					path.lineTo(newlefttop - mhigh / 80 - editwidth, y);
					path.lineTo(newlefttop - mhigh / 80 - editwidth, y1 - mhigh
							/ 4);
					path.lineTo(newlefttop - mhigh / 80, y1 - mhigh / 4);
					path.close();
					// 刻度二
					path
							.moveTo(newlefttop - linespace - editwidth,
									y);
					path.lineTo(newrightbottom, y);
					path.lineTo(newrightbottom, y2);
					path.lineTo(x2, y2 + mhigh / 2);
					path.lineTo(newrightbottom, y1);
					path.lineTo(newrightbottom, y1 - mhigh / 4);
					path.lineTo(newlefttop - linespace - editwidth,
							y1 - mhigh / 4);
					path.close();
				} else if (mwidth <= mhigh) {
					editwidth = mwidth / 10;
					linespace = mwidth / 40;
					newlefttop = x1 - mwidth / 20;
					newrighttop = x1 - mwidth / 20 - mwidth / 80;
					newleftbottom = x1 - mwidth / 20 - mwidth / 80 - mwidth / 10;
					newrightbottom = x1 - mwidth / 2;
					y = y2 + mhigh / 4;
					// 补充矩形
					path.moveTo(x1, y);
					path.lineTo(newlefttop, y);
					path.lineTo(newlefttop, y1 - mhigh / 4);
					path.lineTo(x1, y1 - mhigh / 4);
					path.close();
					// 刻度一
					path.moveTo(newrighttop, y);
					path.lineTo(newleftbottom, y);
					path.lineTo(newleftbottom, y1 - mhigh / 4);
					path.lineTo(newrighttop, y1 - mhigh / 4);
					path.close();
					// 刻度二
					path.moveTo(newlefttop - linespace - editwidth, y);
					path.lineTo(newrightbottom, y);
					path.lineTo(newrightbottom, y2);
					path.lineTo(x2, y2 + mhigh / 2);
					path.lineTo(newrightbottom, y1);
					path.lineTo(newrightbottom, y1 - mhigh / 4);
					path.lineTo(newlefttop - linespace - editwidth, y1 - mhigh / 4);
					path.close();
				}
			} else {
				if (mwidth > mhigh) {
					// 设置刻度宽度
					editwidth = mhigh / 10;// 宽度,长度
					linespace = mhigh / 40;// 间距
					newlefttop = x1 + mhigh / 20;// 刻度①左上
					newrighttop = x1 + mhigh / 20 + mhigh / 80;// 刻度①右上
					newrightbottom = x2 - mhigh / 2;
					y = y2 + mhigh / 4;
					// 补充矩形
					path.moveTo(x1, y);
					path.lineTo(newlefttop, y);
					path.lineTo(newlefttop, y1 - mhigh / 4);
					path.lineTo(x1, y1 - mhigh / 4);
					path.close();
					// 刻度一
					path.moveTo(newrighttop, y);
					path.lineTo(newrighttop + editwidth, y);
					path.lineTo(newrighttop + editwidth, y1 - mhigh / 4);
					path.lineTo(newrighttop, y1 - mhigh / 4);
					path.close();
					// 刻度二
					path.moveTo(newlefttop + linespace + editwidth, y);
					path.lineTo(newrightbottom, y);
					path.lineTo(newrightbottom, y2);
					path.lineTo(x2, y2 + mhigh / 2);
					path.lineTo(newrightbottom, y1);
					path.lineTo(newrightbottom, y1 - mhigh / 4);
					path.lineTo(newlefttop + linespace + editwidth, y1 - mhigh / 4);
					path.close();

				} else if (mwidth <= mhigh) {
					editwidth = mwidth / 10;
					linespace = mwidth / 40;
					newlefttop = x1 + mwidth / 20;
					newrighttop = x1 + mwidth / 20 + mwidth / 80;
					newrightbottom = x1 + mwidth / 2;
					y = y2 + mhigh / 4;
					// 补充矩形
					path.moveTo(x1, y);
					path.lineTo(newlefttop, y);
					path.lineTo(newlefttop, y1 - mhigh / 4);
					path.lineTo(x1, y1 - mhigh / 4);
					path.close();
					// 刻度一
					path.moveTo(newrighttop, y);
					path.lineTo(newrighttop + editwidth, y);
					path.lineTo(newrighttop + editwidth, y1 - mhigh / 4);
					path.lineTo(newrighttop, y1 - mhigh / 4);
					path.close();
					// 刻度二
					path.moveTo(newlefttop + linespace + editwidth, y);
					path.lineTo(newrightbottom, y);
					path.lineTo(newrightbottom, y2);
					path.lineTo(x2, y2 + mhigh / 2);
					path.lineTo(newrightbottom, y1);
					path.lineTo(newrightbottom, y1 - mhigh / 4);
					path.lineTo(newlefttop + linespace + editwidth, y1
							- mhigh / 4);
					path.close();
				}
			}

			return path;
		}

	// 上箭头
	private Path drawupArrow(int x1, int y1, int x2, int y2) {
		// After the swap x1 is the right edge. The tip is at the middle of the y1 edge, the head
		// takes a quarter of the height and the shaft the middle half of the width.
		Path mpath = new Path();
		float width = Math.abs(x2 - x1);
		float high = Math.abs(y2 - y1);
		if (x1 <= x2) {
			int temp = x1;
			x1 = x2;
			x2 = temp;
		}
		if (y1 > y2) {
			mpath.moveTo(x2 + width / 2, y1);
			mpath.lineTo(x1, y1 - high / 4);
			mpath.lineTo(x1 - width / 4, y1 - high / 4);
			mpath.lineTo(x1 - width / 4, y2);
			mpath.lineTo(x2 + width / 4, y2);
			mpath.lineTo(x2 + width / 4, y1 - high / 4);
			mpath.lineTo(x2, y1 - high / 4);
		} else {
			mpath.moveTo(x2 + width / 2, y1);
			mpath.lineTo(x1, y1 + high / 4);
			mpath.lineTo(x1 - width / 4, y1 + high / 4);
			mpath.lineTo(x1 - width / 4, y2);
			mpath.lineTo(x2 + width / 4, y2);
			mpath.lineTo(x2 + width / 4, y1 + high / 4);
			mpath.lineTo(x2, y1 + high / 4);
		}
		mpath.close();
		return mpath;
	}

	// 上箭头标注
	private Path drawupArrowCallout(int x1, int y1, int x2, int y2) {
		// After the swap x1 is the right edge. The callout box covers 5/8 of the height from the
		// y2 edge, with a stem and head toward the tip at the middle of the y1 edge.
		Path mpath = new Path();
		float width = Math.abs(x2 - x1);// 绘图边界
		float high = Math.abs(y2 - y1);// 绘图边界
		if (x1 <= x2) {// 如果x1<=x2;交换x1，x2的值
			int temp = x1;
			x1 = x2;
			x2 = temp;
		}
		if (y1 > y2) { // 向下
			if (width >= high) {
				mpath.moveTo(x2, y2);
				mpath.lineTo(x2, y2 + high / 2 + high / 8);
				mpath.lineTo(x2 + width / 2 - high / 8, y2 + high / 2 + high
						/ 8);
				mpath.lineTo(x2 + width / 2 - high / 8, y2 + high / 2 + high
						/ 4);
				mpath.lineTo(x2 + width / 2 - high / 4, y2 + high / 2 + high
						/ 4);
				mpath.lineTo(x2 + width / 2, y1);
				mpath.lineTo(x1 - width / 2 + high / 4, y2 + high / 2 + high
						/ 4);
				mpath.lineTo(x1 - width / 2 + high / 8, y2 + high / 2 + high
						/ 4);
				mpath.lineTo(x1 - width / 2 + high / 8, y2 + high / 2 + high
						/ 8);
				mpath.lineTo(x1, y2 + high / 2 + high / 8);
				mpath.lineTo(x1, y2);
			} else if (width < high) {
				mpath.moveTo(x2, y2);
				mpath.lineTo(x2, y2 + high / 2 + high / 8);
				mpath.lineTo(x2 + width / 2 - width / 8, y2 + high / 2 + high
						/ 8);
				mpath.lineTo(x2 + width / 2 - width / 8, y1 - width / 4);
				mpath.lineTo(x2 + width / 2 - width / 4, y1 - width / 4);
				mpath.lineTo(x2 + width / 2, y1);
				mpath.lineTo(x1 - width / 2 + width / 4, y1 - width / 4);
				mpath.lineTo(x1 - width / 2 + width / 8, y1 - width / 4);
				mpath.lineTo(x1 - width / 2 + width / 8, y2 + high / 2 + high
						/ 8);
				mpath.lineTo(x1, y2 + high / 2 + high / 8);
				mpath.lineTo(x1, y2);
			}

		} else {
			// 向上
			if (width >= high) {
				mpath.moveTo(x2, y2);
				mpath.lineTo(x2, y2 - high / 2 - high / 8);
				mpath.lineTo(x2 + width / 2 - high / 8, y2 - high / 2 - high
						/ 8);
				mpath.lineTo(x2 + width / 2 - high / 8, y2 - high / 2 - high
						/ 4);
				mpath.lineTo(x2 + width / 2 - high / 4, y2 - high / 2 - high
						/ 4);
				mpath.lineTo(x2 + width / 2, y1);
				mpath.lineTo(x1 - width / 2 + high / 4, y2 - high / 2 - high
						/ 4);
				mpath.lineTo(x1 - width / 2 + high / 8, y2 - high / 2 - high
						/ 4);
				mpath.lineTo(x1 - width / 2 + high / 8, y2 - high / 2 - high
						/ 8);
				mpath.lineTo(x1, y2 - high / 2 - high / 8);
				mpath.lineTo(x1, y2);
			} else if (width < high) {
				mpath.moveTo(x2, y2);
				mpath.lineTo(x2, y2 - high / 2 - high / 8);
				mpath.lineTo(x2 + width / 2 - width / 8, y2 - high / 2 - high
						/ 8);
				mpath.lineTo(x2 + width / 2 - width / 8, y1 + width / 4);
				mpath.lineTo(x2 + width / 2 - width / 4, y1 + width / 4);
				mpath.lineTo(x2 + width / 2, y1);
				mpath.lineTo(x1 - width / 2 + width / 4, y1 + width / 4);
				mpath.lineTo(x1 - width / 2 + width / 8, y1 + width / 4);
				mpath.lineTo(x1 - width / 2 + width / 8, y2 - high / 2 - high
						/ 8);
				mpath.lineTo(x1, y2 - high / 2 - high / 8);
				mpath.lineTo(x1, y2);
			}

		}
		mpath.close();
		return mpath;
	}

	//上下箭头
	private Path drawupDownArrow(int x1, int y1, int x2, int y2) {
		// After the swaps x1 and y1 hold the larger values; both heads are half the width deep, so
		// for 40 by 100 they are 20 tall and the shaft spans x 10 to 30.
		int uw = mwidth, uh = mhigh;
		if (uw > uh)
		{
			uw -= 70;
			uh = uw + 70;
		}
		Path mpath = new Path();
		int temp = x1;
		if (x1 <= x2) {
			x1 = x2;
			x2 = temp;
		}
		temp = y1;
		if (y1 <= y2) {
			y1 = y2;
			y2 = temp;
		}
		float width = Math.abs(x1 - x2);
		float high = Math.abs(y1 - y2);
		mpath.moveTo(x2 + width / 2, y2);
		mpath.lineTo(x1, y2 + width / 2);
		mpath.lineTo(x1 - width / 4, y2 + width / 2);
		mpath.lineTo(x1 - width / 4, y1 - width / 2);
		mpath.lineTo(x1, y1 - width / 2);
		mpath.lineTo(x2 + width / 2, y1);
		mpath.lineTo(x2, y1 - width / 2);
		mpath.lineTo(x2 + width / 4, y1 - width / 2);
		mpath.lineTo(x2 + width / 4, y2 + width / 2);
		mpath.lineTo(x2, y2 + width / 2);
		mpath.close();
		return mpath; 
	}
	
	



	
	
	/**
	 * Returns a U-turn arrow. The branch is picked by exact float comparison of width and height
	 * (equal, wider or taller) and then by quadrant; coordinates equal on either axis match no
	 * quadrant and give an empty path.
	 */
	private Path drawuturnArrow(int spt_x,int spt_y,int ept_x,int ept_y)
	{
    	Path path = new Path();
    	float d_Width = Math.abs(ept_x-spt_x);//deviation
    	float d_Height = Math.abs(ept_y-spt_y);
    	if(spt_x<ept_x && spt_y<ept_y)//right bottom corner
    	{
    	  // Equal sides are handled separately because the wider and taller formulas use the
    	  // shorter side as their unit and would place the bend differently.
    	  if(d_Width == d_Height)//aspect ratio is 1:1
    	  {
      		  path.moveTo(ept_x, spt_y+d_Height/2.0f-d_Height/16.0f);
    		  path.lineTo(ept_x-d_Width/4.0f, spt_y+d_Height/2.0f+d_Height/4.0f);
    		  path.lineTo(ept_x-d_Width/2.0f, spt_y+d_Height/2.0f - d_Height/16.0f);
    		  path.lineTo(ept_x-d_Width/2.0f+d_Width/8.0f, spt_y+d_Height/2.0f - d_Height/16.0f);
    		  path.cubicTo(ept_x-d_Width/2.0f+d_Width/8.0f,  spt_y+d_Height/4.0f - (2.0f*d_Width/16.0f), 
    				       spt_x+d_Width/4.0f,spt_y+d_Height/4.0f - (2.0f*d_Width/16.0f), 
    				       spt_x+d_Width/4.0f, spt_y+d_Height/2.0f - d_Height/16.0f);
    		  path.lineTo(spt_x+d_Width/4.0f, ept_y);
    		  path.lineTo(spt_x, ept_y);
    		  path.lineTo(spt_x, spt_y+d_Width/2.0f - d_Height/16.0f);
    		  path.cubicTo(spt_x,  spt_y-3.0f*d_Width/16.0f, 
    				       ept_x-d_Width/8.0f,spt_y-3.0f*d_Width/16.0f, 
    				       ept_x-d_Width/8.0f, spt_y+d_Height/2.0f - d_Height/16.0f);
    	  }
    	  else if(d_Width > d_Height)//wider than tall
    	  {
      		  path.moveTo(ept_x, spt_y+d_Height/2.0f);
    		  path.lineTo(ept_x-d_Height/4.0f, spt_y+d_Height/2.0f+d_Height/4.0f);
    		  path.lineTo(ept_x-d_Height/2.0f, spt_y+d_Height/2.0f);
    		  path.lineTo(ept_x-d_Height/2.0f+d_Height/8.0f, spt_y+d_Height/2.0f);
    		  path.cubicTo(ept_x-d_Height/4.0f-d_Height/8.0f,  spt_y+d_Height/4.0f+d_Height/8.0f, 
    				       ept_x-d_Height/4.0f-d_Height/8.0f-d_Height/8.0f,spt_y+d_Height/4.0f, 
    				       ept_x-d_Height/2.0f-d_Height/8.0f, spt_y+d_Height/4.0f);
    		  path.lineTo(spt_x+d_Height/2.0f, spt_y+d_Height/4.0f);
    		  path.cubicTo(spt_x+d_Height/4.0f+d_Height/8.0f,  spt_y+d_Height/4.0f,   
     				       spt_x+d_Height/4.0f,spt_y+d_Height/4.0f+d_Height/8.0f, 
    				       spt_x+d_Height/4.0f, spt_y+d_Height/2.0f);
    		  path.lineTo(spt_x+d_Height/4.0f, ept_y);
    		  path.lineTo(spt_x, ept_y);
    		  path.lineTo(spt_x, spt_y+d_Height/2.0f);
    		  path.cubicTo(spt_x,  spt_y+d_Height/4.0f, 
    				      spt_x+d_Height/4.0f,spt_y, 
    				      spt_x+d_Height/2.0f, spt_y);
    		  path.lineTo(ept_x-d_Height/2.0f-d_Height/8.0f, spt_y);
      		  path.cubicTo(ept_x-d_Height/4.0f-d_Height/8.0f, spt_y, 
   				          ept_x-d_Height/8.0f,spt_y+d_Height/4.0f, 
   				          ept_x-d_Height/8.0f, spt_y+d_Height/2.0f);
    	  } 
    	  else if(d_Width < d_Height)//taller than wide
    	  {
    		path.moveTo(ept_x -d_Width/8.0f, ept_y-d_Height/4.0f - d_Width/4.0f);
  		    path.lineTo(ept_x, ept_y-d_Height/4.0f - d_Width/4.0f);
    		path.lineTo(ept_x-d_Width/4.0f, ept_y-d_Height/4.0f);
    		path.lineTo(spt_x+d_Width/2.0f, ept_y-d_Height/4.0f - d_Width/4.0f);
    		path.lineTo(ept_x-d_Width/2.0f + d_Width/8.0f, ept_y-d_Height/4.0f - d_Width/4.0f);
    		path.lineTo(ept_x-d_Width/2.0f + d_Width/8.0f, spt_y + 7.0f*d_Width/16.0f);
    		path.cubicTo(ept_x-d_Width/2.0f + d_Width/8.0f , spt_y + d_Width/4.0f - (2.0f*d_Width/16.0f), 
   				          spt_x+d_Width/4.0f, spt_y + d_Width/4.0f - (2.0f*d_Width/16.0f), 
   				          spt_x+d_Width/4.0f, spt_y + 7.0f*d_Width/16.0f);
    		path.lineTo(spt_x+d_Width/4.0f, ept_y);
    		path.lineTo(spt_x, ept_y);
    		path.lineTo(spt_x, spt_y + 7.0f*d_Width/16.0f);
     		path.cubicTo(spt_x,  spt_y-3.0f*d_Width/16.0f, 
  				         ept_x-d_Width/8.0f,spt_y-3.0f*d_Width/16.0f, 
  				         ept_x-d_Width/8.0f, spt_y+d_Width*7.0f/16.0f);
    	  }
    	  
    	}
    	else if(spt_x>ept_x && spt_y<ept_y)//left bottom corner
    	{
      	  if(d_Width == d_Height)//aspect ratio is 1:1
    	  {
      		  path.moveTo(ept_x, spt_y+d_Height/2.0f-d_Height/16.0f);
    		  path.lineTo(ept_x+d_Width/4.0f, spt_y+d_Height/2.0f+d_Height/4.0f);
    		  path.lineTo(ept_x+d_Width/2.0f, spt_y+d_Height/2.0f - d_Height/16.0f);
    		  path.lineTo(ept_x+d_Width/2.0f-d_Width/8.0f, spt_y+d_Height/2.0f - d_Height/16.0f);
    		  path.cubicTo(ept_x+d_Width/2.0f-d_Width/8.0f,  spt_y+d_Height/4.0f - (2.0f*d_Width/16.0f), 
    				       spt_x-d_Width/4.0f,spt_y+d_Height/4.0f - (2.0f*d_Width/16.0f), 
    				       spt_x-d_Width/4.0f, spt_y+d_Height/2.0f - d_Height/16.0f);
    		  path.lineTo(spt_x-d_Width/4.0f, ept_y);
    		  path.lineTo(spt_x, ept_y);
    		  path.lineTo(spt_x, spt_y+d_Width/2.0f - d_Height/16.0f);
    		  path.cubicTo(spt_x,  spt_y-3.0f*d_Width/16.0f, 
    				       ept_x+d_Width/8.0f,spt_y-3.0f*d_Width/16.0f, 
    				       ept_x+d_Width/8.0f, spt_y+d_Height/2.0f - d_Height/16.0f);
    	  }
    	  else if(d_Width > d_Height)//wider than tall
    	  {
      		  path.moveTo(ept_x, spt_y+d_Height/2.0f);
    		  path.lineTo(ept_x+d_Height/4.0f, spt_y+d_Height/2.0f+d_Height/4.0f);
    		  path.lineTo(ept_x+d_Height/2.0f, spt_y+d_Height/2.0f);
    		  path.lineTo(ept_x+d_Height/2.0f-d_Height/8.0f, spt_y+d_Height/2.0f);
    		  path.cubicTo(ept_x+d_Height/4.0f+d_Height/8.0f,  spt_y+d_Height/4.0f+d_Height/8.0f, 
    				       ept_x+d_Height/4.0f+d_Height/8.0f+d_Height/8.0f,spt_y+d_Height/4.0f, 
    				       ept_x+d_Height/2.0f+d_Height/8.0f, spt_y+d_Height/4.0f);
    		  path.lineTo(spt_x-d_Height/2.0f, spt_y+d_Height/4.0f);
    		  path.cubicTo(spt_x-d_Height/4.0f-d_Height/8.0f,  spt_y+d_Height/4.0f,   
     				       spt_x-d_Height/4.0f,spt_y+d_Height/4.0f+d_Height/8.0f, 
    				       spt_x-d_Height/4.0f, spt_y+d_Height/2.0f);
    		  path.lineTo(spt_x-d_Height/4.0f, ept_y);
    		  path.lineTo(spt_x, ept_y);
    		  path.lineTo(spt_x, spt_y+d_Height/2.0f);
    		  path.cubicTo(spt_x,  spt_y+d_Height/4.0f, 
    				      spt_x-d_Height/4.0f,spt_y, 
    				      spt_x-d_Height/2.0f, spt_y);
    		  path.lineTo(ept_x+d_Height/2.0f+d_Height/8.0f, spt_y);
      		  path.cubicTo(ept_x+d_Height/4.0f+d_Height/8.0f, spt_y, 
   				          ept_x+d_Height/8.0f,spt_y+d_Height/4.0f, 
   				          ept_x+d_Height/8.0f, spt_y+d_Height/2.0f);
    	  } 
    	  else if(d_Width < d_Height)//taller than wide
    	  {
    		path.moveTo(ept_x + d_Width/8.0f, ept_y-d_Height/4.0f - d_Width/4.0f);
  		    path.lineTo(ept_x, ept_y-d_Height/4.0f - d_Width/4.0f);
    		path.lineTo(ept_x+d_Width/4.0f, ept_y-d_Height/4.0f);
    		path.lineTo(spt_x-d_Width/2.0f, ept_y-d_Height/4.0f - d_Width/4.0f);
    		path.lineTo(ept_x+d_Width/2.0f - d_Width/8.0f, ept_y-d_Height/4.0f - d_Width/4.0f);
    		path.lineTo(ept_x+d_Width/2.0f - d_Width/8.0f, spt_y + 7.0f*d_Width/16.0f);
    		path.cubicTo(ept_x+d_Width/2.0f - d_Width/8.0f , spt_y + d_Width/4.0f - (2.0f*d_Width/16.0f), 
   				          spt_x-d_Width/4.0f, spt_y + d_Width/4.0f - (2.0f*d_Width/16.0f), 
   				          spt_x-d_Width/4.0f, spt_y + 7.0f*d_Width/16.0f);
    		path.lineTo(spt_x-d_Width/4.0f, ept_y);
    		path.lineTo(spt_x, ept_y);
    		path.lineTo(spt_x, spt_y + 7.0f*d_Width/16.0f);
     		path.cubicTo(spt_x,  spt_y-3.0f*d_Width/16.0f, 
  				         ept_x+d_Width/8.0f,spt_y-3.0f*d_Width/16.0f, 
  				         ept_x+d_Width/8.0f, spt_y+d_Width*7.0f/16.0f);
    	  }
    		
    		
    	}
    	else if(spt_x<ept_x && spt_y>ept_y)//right top corner
    	{
    	  if(d_Width == d_Height)//aspect ratio is 1:1
    	  {
      		  path.moveTo(ept_x, spt_y-d_Height/2.0f + d_Height/16.0f);
    		  path.lineTo(ept_x-d_Width/4.0f, spt_y-d_Height/2.0f-d_Height/4.0f);
    		  path.lineTo(ept_x-d_Width/2.0f, spt_y-d_Height/2.0f + d_Height/16.0f);
    		  path.lineTo(ept_x-d_Width/2.0f+d_Width/8.0f, spt_y-d_Height/2.0f + d_Height/16.0f);
    		  path.cubicTo(ept_x-d_Width/2.0f+d_Width/8.0f,  spt_y-d_Height/4.0f + (2.0f*d_Width/16.0f), 
    				       spt_x+d_Width/4.0f,spt_y-d_Height/4.0f + (2.0f*d_Width/16.0f), 
    				       spt_x+d_Width/4.0f, spt_y-d_Height/2.0f + d_Height/16.0f);
    		  path.lineTo(spt_x+d_Width/4.0f, ept_y);
    		  path.lineTo(spt_x, ept_y);
    		  path.lineTo(spt_x, spt_y-d_Width/2.0f + d_Height/16.0f);
    		  path.cubicTo(spt_x,  spt_y+3.0f*d_Width/16.0f, 
    				       ept_x-d_Width/8.0f,spt_y+3.0f*d_Width/16.0f, 
    				       ept_x-d_Width/8.0f, spt_y-d_Height/2.0f + d_Height/16.0f);
    	  }
    	  else if(d_Width > d_Height)//wider than tall
    	  {
      		  path.moveTo(ept_x, spt_y-d_Height/2.0f);
    		  path.lineTo(ept_x-d_Height/4.0f, spt_y-d_Height/2.0f-d_Height/4.0f);
    		  path.lineTo(ept_x-d_Height/2.0f, spt_y-d_Height/2.0f);
    		  path.lineTo(ept_x-d_Height/2.0f+d_Height/8.0f, spt_y-d_Height/2.0f);
    		  path.cubicTo(ept_x-d_Height/4.0f-d_Height/8.0f,  spt_y-d_Height/4.0f-d_Height/8.0f, 
    				       ept_x-d_Height/4.0f-d_Height/8.0f-d_Height/8.0f,spt_y-d_Height/4.0f, 
    				       ept_x-d_Height/2.0f-d_Height/8.0f, spt_y-d_Height/4.0f);
    		  path.lineTo(spt_x+d_Height/2.0f, spt_y-d_Height/4.0f);
    		  path.cubicTo(spt_x+d_Height/4.0f+d_Height/8.0f,  spt_y-d_Height/4.0f,   
     				       spt_x+d_Height/4.0f,spt_y-d_Height/4.0f-d_Height/8.0f, 
    				       spt_x+d_Height/4.0f, spt_y-d_Height/2.0f);
    		  path.lineTo(spt_x+d_Height/4.0f, ept_y);
    		  path.lineTo(spt_x, ept_y);
    		  path.lineTo(spt_x, spt_y-d_Height/2.0f);
    		  path.cubicTo(spt_x,  spt_y-d_Height/4.0f, 
    				      spt_x+d_Height/4.0f,spt_y, 
    				      spt_x+d_Height/2.0f, spt_y);
    		  path.lineTo(ept_x-d_Height/2.0f-d_Height/8.0f, spt_y);
      		  path.cubicTo(ept_x-d_Height/4.0f-d_Height/8.0f, spt_y, 
   				          ept_x-d_Height/8.0f,spt_y-d_Height/4.0f, 
   				          ept_x-d_Height/8.0f, spt_y-d_Height/2.0f);
    	  } 
    	  else if(d_Width < d_Height)//taller than wide
    	  {
    		path.moveTo(ept_x - d_Width/8.0f, ept_y+d_Height/4.0f + d_Width/4.0f);
  		    path.lineTo(ept_x, ept_y+d_Height/4.0f + d_Width/4.0f);
    		path.lineTo(ept_x-d_Width/4.0f, ept_y+d_Height/4.0f);
    		path.lineTo(spt_x+d_Width/2.0f, ept_y+d_Height/4.0f + d_Width/4.0f);
    		path.lineTo(ept_x-d_Width/2.0f + d_Width/8.0f, ept_y+d_Height/4.0f + d_Width/4.0f);
    		path.lineTo(ept_x-d_Width/2.0f + d_Width/8.0f, spt_y - 7.0f*d_Width/16.0f);
    		path.cubicTo(ept_x-d_Width/2.0f + d_Width/8.0f , spt_y - d_Width/4.0f + (2.0f*d_Width/16.0f), 
   				          spt_x+d_Width/4.0f, spt_y - d_Width/4.0f + (2.0f*d_Width/16.0f), 
   				          spt_x+d_Width/4.0f, spt_y - 7.0f*d_Width/16.0f);
    		path.lineTo(spt_x+d_Width/4.0f, ept_y);
    		path.lineTo(spt_x, ept_y);
    		path.lineTo(spt_x, spt_y - 7.0f*d_Width/16.0f);
     		path.cubicTo(spt_x,  spt_y+3.0f*d_Width/16.0f, 
  				         ept_x-d_Width/8.0f,spt_y+3.0f*d_Width/16.0f, 
  				         ept_x-d_Width/8.0f, spt_y-d_Width*7.0f/16.0f);
    	  }
    		
    	}
    	else if(spt_x>ept_x && spt_y>ept_y)//left top corner
    	{
        	  if(d_Width == d_Height)//aspect ratio is 1:1
        	  {
          		  path.moveTo(ept_x, spt_y-d_Height/2.0f + d_Height/16.0f);
        		  path.lineTo(ept_x+d_Width/4.0f, spt_y-d_Height/2.0f-d_Height/4.0f);
        		  path.lineTo(ept_x+d_Width/2.0f, spt_y-d_Height/2.0f + d_Height/16.0f);
        		  path.lineTo(ept_x+d_Width/2.0f-d_Width/8.0f, spt_y-d_Height/2.0f + d_Height/16.0f);
        		  path.cubicTo(ept_x+d_Width/2.0f-d_Width/8.0f,  spt_y-d_Height/4.0f + (2.0f*d_Width/16.0f), 
        				       spt_x-d_Width/4.0f,spt_y-d_Height/4.0f + (2.0f*d_Width/16.0f), 
        				       spt_x-d_Width/4.0f, spt_y-d_Height/2.0f + d_Height/16.0f);
        		  path.lineTo(spt_x-d_Width/4.0f, ept_y);
        		  path.lineTo(spt_x, ept_y);
        		  path.lineTo(spt_x, spt_y-d_Width/2.0f + d_Height/16.0f);
        		  path.cubicTo(spt_x,  spt_y+3.0f*d_Width/16.0f, 
        				       ept_x+d_Width/8.0f,spt_y+3.0f*d_Width/16.0f, 
        				       ept_x+d_Width/8.0f, spt_y-d_Height/2.0f + d_Height/16.0f);
        	  }
        	  else if(d_Width > d_Height)//wider than tall
        	  {
          		  path.moveTo(ept_x, spt_y-d_Height/2.0f);
        		  path.lineTo(ept_x+d_Height/4.0f, spt_y-d_Height/2.0f-d_Height/4.0f);
        		  path.lineTo(ept_x+d_Height/2.0f, spt_y-d_Height/2.0f);
        		  path.lineTo(ept_x+d_Height/2.0f-d_Height/8.0f, spt_y-d_Height/2.0f);
        		  path.cubicTo(ept_x+d_Height/4.0f+d_Height/8.0f,  spt_y-d_Height/4.0f-d_Height/8.0f, 
        				       ept_x+d_Height/4.0f+d_Height/8.0f+d_Height/8.0f,spt_y-d_Height/4.0f, 
        				       ept_x+d_Height/2.0f+d_Height/8.0f, spt_y-d_Height/4.0f);
        		  path.lineTo(spt_x-d_Height/2.0f, spt_y-d_Height/4.0f);
        		  path.cubicTo(spt_x-d_Height/4.0f-d_Height/8.0f,  spt_y-d_Height/4.0f,   
         				       spt_x-d_Height/4.0f,spt_y-d_Height/4.0f-d_Height/8.0f, 
        				       spt_x-d_Height/4.0f, spt_y-d_Height/2.0f);
        		  path.lineTo(spt_x-d_Height/4.0f, ept_y);
        		  path.lineTo(spt_x, ept_y);
        		  path.lineTo(spt_x, spt_y-d_Height/2.0f);
        		  path.cubicTo(spt_x,  spt_y-d_Height/4.0f, 
        				      spt_x-d_Height/4.0f,spt_y, 
        				      spt_x-d_Height/2.0f, spt_y);
        		  path.lineTo(ept_x+d_Height/2.0f+d_Height/8.0f, spt_y);
          		  path.cubicTo(ept_x+d_Height/4.0f+d_Height/8.0f, spt_y, 
       				          ept_x+d_Height/8.0f,spt_y-d_Height/4.0f, 
       				          ept_x+d_Height/8.0f, spt_y-d_Height/2.0f);
        	  } 
        	  else if(d_Width < d_Height)//taller than wide
        	  {
        		path.moveTo(ept_x + d_Width/8.0f, ept_y+d_Height/4.0f + d_Width/4.0f);
      		    path.lineTo(ept_x, ept_y+d_Height/4.0f + d_Width/4.0f);
        		path.lineTo(ept_x+d_Width/4.0f, ept_y+d_Height/4.0f);
        		path.lineTo(spt_x-d_Width/2.0f, ept_y+d_Height/4.0f + d_Width/4.0f);
        		path.lineTo(ept_x+d_Width/2.0f - d_Width/8.0f, ept_y+d_Height/4.0f + d_Width/4.0f);
        		path.lineTo(ept_x+d_Width/2.0f - d_Width/8.0f, spt_y - 7.0f*d_Width/16.0f);
        		path.cubicTo(ept_x+d_Width/2.0f - d_Width/8.0f , spt_y - d_Width/4.0f + (2.0f*d_Width/16.0f), 
       				          spt_x-d_Width/4.0f, spt_y - d_Width/4.0f + (2.0f*d_Width/16.0f), 
       				          spt_x-d_Width/4.0f, spt_y - 7.0f*d_Width/16.0f);
        		path.lineTo(spt_x-d_Width/4.0f, ept_y);
        		path.lineTo(spt_x, ept_y);
        		path.lineTo(spt_x, spt_y - 7.0f*d_Width/16.0f);
         		path.cubicTo(spt_x,  spt_y+3.0f*d_Width/16.0f, 
      				         ept_x+d_Width/8.0f,spt_y+3.0f*d_Width/16.0f, 
      				         ept_x+d_Width/8.0f, spt_y-d_Width*7.0f/16.0f);
        	  }
    		
    	}
        path.close();
    	return path;
	}
	
	/**
	 * Fills the punched tape shape only; this method draws neither an outline nor text.
	 */
	private void  drawvFlowChartPunchedTape(Canvas canvas, Paint paint)
	{
		m_shapeMode = 0;
		if(!isEdit && !isMove && !isRotate)
		{
			m_Path = drawvflowChartPunchedTape(mposx,mposy, mposx+mwidth, mposy+mhigh);
		}
		else
		{
			m_Path.addPath(drawvflowChartPunchedTape(mposx,mposy, mposx+mwidth, mposy+mhigh));
			m_Path.addPath(drawvflowChartPunchedTape(sposx,sposy, sposx+swidth, sposy+shigh));
		}
		drawPathFill(canvas, paint);
	}



	
	
	
	/**
	 * Returns the tape with wavy edges on both sides: each edge is two cubics swinging a tenth of
	 * the height either way around a line a tenth in from the edge.
	 */
	private Path drawvflowChartPunchedTape(int l,int t,int r,int b){
		Path m_Path = new Path();
		float width = Math.abs(r - l);
		float high = Math.abs(b - t);
		if(l < r&& t < b){
			m_Path.moveTo(l,t + high/10);
			m_Path.cubicTo(l, t+high/5+high/10, l+width/2, t+high/5+high/10,  l+width/2, t+high/10);
			m_Path.cubicTo(l+width/2, t-high/10, r, t-high/10, r, t+high/10);
			m_Path.lineTo(r, b-high/10);
			m_Path.cubicTo(r, b-high/5-high/10, l+width/2, b-high/5-high/10, l+width/2, b-high/10);
			m_Path.cubicTo(l+width/2, b+high/10 , l , b+high/10, l, b-high/10);
		}
		else if(l > r && t < b){
			m_Path.moveTo(l, t+high/10);
			m_Path.cubicTo(l, t+high/5+high/10, l-width/2, t+high/5+high/10, l-width/2,t + high/10 );
			m_Path.cubicTo(l-width/2, t-high/10, r, t-high/10, r, t+high/10);
			m_Path.lineTo(r, b-high/10);
			m_Path.cubicTo(r, b-high/5-high/10, l-width/2, b-high/5-high/10, l-width/2, b-high/10);
			m_Path.cubicTo(l-width/2, b+high/10, l, b+high/10, l, b-high/10);
		}
		else if(l < r && t > b){
			m_Path.moveTo(l, t-high/10);
			m_Path.cubicTo(l, t-high/5-high/10, l+width/2, t-high/5-high/10, l+width/2, t-high/10);
			m_Path.cubicTo(l+width/2, t+high/10, r, t+high/10, r, t-high/10);
			m_Path.lineTo(r, b+high/10);
			m_Path.cubicTo(r, b+high/5+high/10, l+width/2, b+high/5+high/10, l+width/2, b+high/10);
			m_Path.cubicTo(l+width/2, b-high/10, l, b-high/10, l, b+high/10);
		}
		else if(l > r && t > b){
			m_Path.moveTo(r, b+high/10);
			m_Path.cubicTo(r, b+high/5+high/10,r + width/2,  b+high/5+high/10, r+width/2, b+high/10);
			m_Path.cubicTo(r+width/2, b-high/10, l, b-high/10, l, b+high/10);
			m_Path.lineTo(l, t-high/10);
			m_Path.cubicTo(l, t-high/5-high/10, r+width/2, t-high/5-high/10, r+width/2, t-high/10);
			m_Path.cubicTo(r+width/2, t+high/10, r, t+high/10, r, t-high/10);
		}
		m_Path.close();
		return m_Path;
	}
	
	/**
	 * Creates the line settings once and overwrites them on later calls; linemode and linePattern
	 * are narrowed to byte.
	 */
	public void addLineInfo(int linewidth, int linemode, int linePattern,int lineColor){
		if(mlineInfo == null){
			mlineInfo = new LineInfo();
		}
		mlineInfo.linewidth = linewidth;
		mlineInfo.linemode = (byte) linemode;
		mlineInfo.linePattern = (byte) linePattern;
		mlineInfo.lineColor = lineColor;
	}

	/**
	 * Forwards to the text box and returns false when there is none.
	 */
	@Override
	public boolean addStringInCurrentCp(String decodeResult) {
		boolean ret = false;
		if(mTextBox != null){
			ret = mTextBox.addStringInCurrentCp(decodeResult);
		}
		return ret;
	}

	/**
	 * Same forwarding with a text flag; false without a text box.
	 */
	@Override
	public boolean addStringInCurrentCp1(int textFlag, String decodeResult) {
		boolean ret = false;
		if(mTextBox != null){
			ret = mTextBox.addStringInCurrentCp1(textFlag, decodeResult);
		}
		return ret;
	}

	/**
	 * Forwards character formatting for the given position; silently ignored when no text box
	 * exists.
	 */
	public void addTextBoxCharaterInfo(int currentCP, int iBaseChar, int fontsFlag, int wMask, int fontSize) {
		if(mTextBox != null){
			mTextBox.addCharaterInf(currentCP, iBaseChar, fontsFlag, wMask, fontSize);
		}
	}

	/*
	 * margin
	 */
	public void addTextBoxMargin ( int l, int t, int r, int b )
	{
		// Creates a new Rect each time, replacing any earlier margin.
		margin = new Rect(l, t, r, b );
	}

	/**
	 * Forwards paragraph formatting to the text box; ignored when none exists, so addTextBoxString
	 * must come first.
	 */
	public void addTextBoxParaGraph(
			int currentCP,
			int nCount,
			int alignment,
			int moreLineIndent,
			int fristLineIndent,
			int spaceBefore,
			int spaceAfter,

			int lineSpave,
			int bullet,
			int BulletCount)
	{
		if(mTextBox != null){
			mTextBox.addParaGraph(currentCP, nCount, alignment, moreLineIndent, fristLineIndent, spaceBefore, spaceAfter, lineSpave, bullet, BulletCount);
		}
		return;
	}

	public void addTextBoxString( char[] str,int commentsNumber,int charCount)
	{

		// A null or empty array still creates a text box holding a single space, so later text
		// calls find one.
		if(str != null && str.length > 0){
			String str1 = new String(str, 0, str.length);
			mTextBox = new TextBox(str, 0, 0, 0, -1, -1, 0, commentsNumber, 0, charCount);
		}
		else{
			mTextBox = new TextBox(new char[]{' '}, 0, 0, 0, -1, -1, 0, commentsNumber, 0, charCount);
		}
		return;
	}
	
	/**
	 * Points are stored in the mshapeRect coordinate space and scaled only when a path is built.
	 */
	public void addgeoPoint(float x, float y){
		PointF mpoint = new PointF(x, y);
		mshapeProp.geoPoint.add(mpoint);
	}
	
	/**
	 * Segment codes are read by CreateNotchedCircularPath in the order they are added here.
	 */
	public void addgeoSegment(int temp){
		mshapeProp.geoSegment.add(temp);
	}
	
	/**
	 * Mirrors the passed point in place about centerPoint and returns the same object: x becomes 2
	 * * cx - x when bit 0 is set, y likewise for bit 1. For a box spanning x 0 to 100 a point at
	 * 20 moves to 80.
	 */
	public PointF adjustShapeFlip(PointF point, PointF centerPoint){
		PointF ret = new PointF();
		float length = (float) Math.sqrt(mwidth*mwidth + mhigh*mhigh);
		if((mshapeFlip &1) == 1){
			point.x = 2 * centerPoint.x - point.x;
		}
		
		if((mshapeFlip&2) == 2){
			point.y = 2 * centerPoint.y - point.y;
		}
		
		return point;
	}
	
	/**
	 * Returns the direction from point1 to point in degrees, counter-clockwise from +x with screen
	 * y taken as upward, wrapped by adjustRotate. Callers use 360 minus this value to get arcTo's
	 * clockwise angle, so a point straight above (90) becomes 270.
	 */
	public float calRotate(PointF point ,PointF point1){
		float deltaX,deltaY,Rotate;
		Rotate = 180;
		deltaX = point.x-point1.x;
		deltaY = point.y-point1.y;
		// Within one pixel horizontally the result is 90 for a point above and -90, wrapped to
		// 270, for a point below.
		if(Math.abs(deltaX) < 1){
			Rotate = (float) (-deltaY/Math.abs(deltaY)*90);
		}
		else if(Math.abs(deltaY) < 1){
			if(deltaX < 0)
				Rotate = 180;
			else
				Rotate = 0;
		}
		else{
			// atan gives -90..90 and is negated to turn y upward; 180 is added for points on the
			// left. A point at (-10, -10) from the centre gives 45, negated to -45, plus 180
			// equals 135.
			Rotate = -(float) Math.atan(deltaY/deltaX)/3.14159f*180;
			if(deltaX<0){
				Rotate += 180;
			}
		}
		Rotate = adjustRotate(Rotate);
		return Rotate;
	}

	/**
	 * Forwards to the text box; false without one.
	 */
	@Override
	public boolean cancelCursor() {
		boolean ret = false;
		if(mTextBox != null){
			ret = mTextBox.cancelCursor();
		}
		return ret;
	}

	/**
	 * Clears this shape's selection and mirrors the state onto the text box when there is one.
	 */
	@Override
	public void cancelSelect() {
		isSelect = false;
		if(mTextBox != null)
			mTextBox.isSelect = isSelect;
	}
	@Override
	public Object clone() throws CloneNotSupportedException {
		// super.clone copies fields shallowly, so each mutable member declared here is replaced
		// with its own copy; the text box, shape properties and line info rely on their own clone
		// methods.
		PPTAutoShape o = (PPTAutoShape)super.clone();
		if(mTextBox != null){
			o.mTextBox = (TextBox)mTextBox.clone();
		}
		if(margin != null){
			o.margin = new Rect(margin);
		}
		if(TextBoxRect != null){
			o.TextBoxRect = new RectF ( TextBoxRect);
		}
		if(mshapeRect != null){
			o.mshapeRect = new Rect ( mshapeRect);
		}
		if(mshapeProp != null){
			o.mshapeProp = (PPTShapeProp)mshapeProp.clone();
		}
		if(mlineInfo != null){
			o.mlineInfo = (LineInfo)mlineInfo.clone();
		}
		return o;
	}

	/**
	 * Forwards to the text box; false without one.
	 */
	public boolean deleteAllCharInActivityBox() {
		boolean ret = false;
		if(mTextBox != null){
			ret = mTextBox.deleteAllCharInActivityBox();
		}
		return ret;
	}

	/**
	 * Forwards to the text box; false without one.
	 */
	@Override
	public boolean deleteOneCharInActivityBox() {
		boolean ret = false;
		if(mTextBox != null){
			ret = mTextBox.deleteOneCharInActivityBox();
		}
		return ret;
	}

	/**
	 * Forwards the font-number variant; false without a text box.
	 */
	@Override
	public boolean deleteOneCharInActivityBox(int FontNumber) {
		boolean ret = false;
		if (mTextBox != null) {
			ret = mTextBox.deleteOneCharInActivityBox(FontNumber);
		}
		return ret;
	}

	/**
	 * Forwards the variant with text; false without a text box.
	 */
	@Override
	public boolean deleteOneCharInActivityBox(int TextNumber, String text) {
		boolean ret = false;
		if (mTextBox != null) {
			ret = mTextBox.deleteOneCharInActivityBox(TextNumber, text);
		}
		return ret;
	}

	/**
	 * Per-repaint entry: refreshes the inherited rectangles from the box fields, draws selection
	 * boxes, runs the method chosen by mshapeType, then resets m_Path, m_Opt and m_Point.
	 * canvas.save and restore bracket everything.
	 */
	@Override
	public void draw(Canvas canvas, Paint paint) {
		shapeRect.set(mposx, mposy, mposx + mwidth, mposy + mhigh);
		shapeRectF.set(mposx, mposy, mposx + mwidth, mposy + mhigh);
		tmpshapeRect.set(sposx, sposy, sposx + swidth, sposy + shigh);
		tmpshapeRectF.set(sposx, sposy, sposx + swidth, sposy + shigh);
		canvas.save();
		// Selection boxes are drawn before the shape, one for the current box and one for the
		// s-box, with the last argument 1 and 0 respectively.
		if(isSelect){
			drawSelectBox(canvas,shapeRect,1);
			drawSelectBox(canvas, tmpshapeRect, 0);
		}
		switch(mshapeType){
			case 0:
			case 100:
				if(isEdit || isMove || isRotate){
					drawNotchedCircularArrow(canvas, paint);
				}
				else{
					drawNotchedCircularArrow(canvas, paint);
				}
				break;
			case 1:
				drawRectAngle(canvas, paint);
				break;
			case 2:
				drawroundrect(canvas, paint);
				break;
			case 3:
				drawEllipse(canvas, paint);
				break;
			case 4:
				if(isEdit || isMove || isRotate){
					drawDiamond(canvas, paint);
				}
				else{
					drawDiamond(canvas, paint);
				}
				break;
			case 5:
				if(isEdit || isMove || isRotate){
					drawIsoTriangle(canvas, paint);
				}
				else{
					drawIsoTriangle(canvas, paint);
				}
				break;
			case 6:
				if(isEdit || isMove || isRotate){
					drawRightTriangle( canvas, paint);
				}
				else{
					drawRightTriangle( canvas, paint);
				}
				break;
			case 7:
				if(isEdit || isMove || isRotate){
					drawParallelogram(canvas, paint);
				}
				else{
					drawParallelogram(canvas, paint);
				}
				break;
			case 9:
				if (isEdit || isMove || isRotate) {
					drawHexagon(canvas, paint);
				}
				else{
					drawHexagon(canvas, paint);
				}
				break;
			case 10:
				if(isEdit || isMove || isRotate){
					drawOctagon(canvas,paint);
					drawOctagon(canvas,paint);
				}
				else{
					drawOctagon(canvas,paint);
				}
				break;
			case 11:
				if(isEdit || isMove || isRotate){
					drawPlus(canvas,paint);
				}
				else{
					drawPlus(canvas,paint);
				}
				break;
			case 12:
				if(isEdit || isMove || isRotate){
					drawStar(canvas,paint);
				}
				else{
					drawStar(canvas,paint);
				}
				break;
			case 13:
				drawArrow(canvas, paint);
				break;
			case 15:
				if(isEdit || isMove || isRotate){
					drawHomePlate(canvas,paint);
				}
				else{
					drawHomePlate(canvas,paint);
				}
				break;
			case 16:
				drawCube(canvas,paint);
				break;
			case 19:
				drawarc(canvas, paint);
				break;
			case 20:
				if(isEdit || isMove || isRotate){
					drawLine(canvas, paint);
				}
				else{
					drawLine(canvas, paint);
				}
				break;
			case 21:
				if(isEdit || isMove || isRotate){
					drawPlaque(canvas, paint);
				}
				else{
					drawPlaque(canvas, paint);
				}
				break;
			case 22:
				if(isEdit || isMove || isRotate){
					drawCan(canvas,paint);
				}
				else{
					drawCan(canvas,paint);
				}
				break;
			case 33:
				drawBentConnector2(canvas, paint);
				break;
			case 34:
				draweBentConnector3(canvas, paint);
				break;
			case 38:
				drawCurvedConnector3(canvas, paint);
				break;
			case 55:
				drawChevron( canvas, paint);
				break;
			case 56:
				if(isEdit || isMove || isRotate){
					drawPentagon(canvas, paint);
				}
				else{
					drawPentagon( canvas, paint);
				}
				break;
			case 65:
				drawFoldedCorner( canvas, paint);
				break;
			case 66:
				drawLeftArrow(canvas,paint);
				break;
			case 67:
				drawDownArrow(canvas,paint);
				break;
			case 68:
				drawUpArrow(canvas,paint);
				break;
			case 69:
				drawLeftRightArrow(canvas, paint);
				break;
			case 70:
				drawUpDownArrow(canvas, paint);
				break;
			case 71:
				if (isEdit || isMove || isRotate) {
					drawIrregularSeal1(canvas, paint, mshapeProp.geoPoint);
				} else {
					drawIrregularSeal1(canvas, paint, mshapeProp.geoPoint);
				}
				break;
			case 72:
				if(isEdit || isMove || isRotate){
					drawIrregularSeal2(canvas, paint);
				}
				else{
					drawIrregularSeal2(canvas, paint);
				}
				break;
			case 73:
				drawLightningBolt(canvas, paint);
				break;
			case 74:
				drawHeart(canvas, paint);
				break;
			case 76:
				drawQuadArrow(canvas, paint);
				break;
			case 77:
				drawLeftArrowCallout(canvas, paint);
				break;
			case 78:
				drawRightArrowCallout(canvas, paint);
				break;
			case 79:
				drawUpArrowCallout(canvas, paint);
				break;
			case 80:
				drawDownArrowCallout(canvas,paint);
				break;
			case 81:
				drawLeftRightArrowCallout(canvas, paint);
				break;
			case 83:
				drawQuadArrowCallout(canvas, paint);
				break;
			case 84:
				drawBevel( canvas, paint);
				break;
			case 85:
				drawLeftBracket( canvas,paint);
				break;
			case 86:
				drawRightBracket( canvas, paint);
				break;
			case 89:
				if(isEdit || isMove || isRotate){
					drawLeftUpArrow( canvas, paint);
				}
				else{
					drawLeftUpArrow( canvas, paint);
				}
				break;
			case 90:
				drawBentUpArrow(canvas, paint);
				break;
			case 91:
				drawBentArrow(canvas, paint);
				break;
			case 93:
				drawStripedRightArrow(canvas, paint);
				break;
			case 94:
				drawNotchedRightArrow(canvas, paint);
				break;
			case 95:
				drawDonut(canvas,paint);
				break;
			case 96:
				drawSmileFace(canvas,paint);
				break;
			case 99:
				drawCircularArrow(canvas, paint);
				break;
			case 101:
				drawUturnArrow(canvas, paint);
				break;
			case 102:
				drawCurvedRightArrow(canvas, paint);
				break;
			case 103:
				drawCurvedLeftArrow( canvas, paint);
				break;
			case 104:
				drawCurvedUpArrow( canvas, paint);
				break;
			case 105:
				drawCurvedDownArrow(canvas,paint);
				break;
			case 109:
				drawFlowChartProcess(canvas,paint);
				break;
			case 110:
				if(isEdit || isMove || isRotate){
					drawFlowChartDecision(canvas,paint);
				}
				else{
					drawFlowChartDecision(canvas,paint);
				}
				break;
			case 111:
				if(isEdit || isMove || isRotate){
					drawFlowChartInputOutput(canvas,paint);
				}
				else{
					drawFlowChartInputOutput(canvas,paint);
				}
				break;
			case 112:
				drawflowChartPredefinedProcess(canvas,paint);
				break;
			case 114:
				drawFlowChartDocument(canvas, paint);
				break;
			case 115:
				drawFlowChartMultidocument(canvas, paint);
				break;
			case 116:
				drawFlowChartTerminator(canvas,paint);
				break;
			case 117:
				if(isEdit || isMove || isRotate){
					drawFlowChartPreparation(canvas,paint);
				}
				else{
					drawFlowChartPreparation(canvas,paint);
				}
				break;
			case 118:
				if(isEdit || isMove || isRotate){
					drawFlowChartManualInput(canvas,paint);
				}
				else{
					drawFlowChartManualInput(canvas,paint);
				}
				break;
			case 119:
				drawFlowChartManualOperation(canvas,paint);
				break;
			case 120:
				drawFlowChartConnector(canvas,paint);
				break;
			case 121:
				if(isEdit || isMove || isRotate){
					drawFlowChartPunchedCard(canvas,paint);
				}
				else{
					drawFlowChartPunchedCard(canvas,paint);
				}
				break;
			case 122:
				drawvFlowChartPunchedTape(canvas,paint);
				break;
			case 125:
				drawFlowChartCollate(canvas,paint);
				break;
			case 126:
				if(isEdit || isMove || isRotate){
					drawFlowChartSort(canvas,paint);
				}
				else{
					drawFlowChartSort(canvas,paint);
				}
				break;
			case 127:
				if(isEdit || isMove || isRotate){
					drawFlowChartExtract(canvas,paint);
				}
				else{
					drawFlowChartExtract(canvas,paint);
				}
				break;
			case 128:
				if(isEdit || isMove || isRotate){
					drawFlowChartMerge(canvas,paint);
				}
				else{
					drawFlowChartMerge(canvas,paint);
				}
				break;
			case 130:
				if(isEdit || isMove || isRotate){
					drawFlowChartOnlineStorage(canvas,paint);
				}
				else{
					drawFlowChartOnlineStorage(canvas,paint);
				}
				break;
			case 131:
				drawFlowChartMagneticTape(canvas,paint);
				break;
			case 132:
				if(isEdit || isMove || isRotate){
					drawFlowChartMagneticDisk(canvas,paint);
				}
				else{
					drawFlowChartMagneticDisk(canvas,paint);
				}
				break;
			case 133:
				if(isEdit || isMove || isRotate){
					drawFlowChartMagneticDrum(canvas,paint);
				}
				else{
					drawFlowChartMagneticDrum(canvas,paint);
				}
				break;
			case 134:
				drawFlowChartDisplay(canvas,paint);
				break;
			case 135:

				if(isEdit || isMove || isRotate){
					drawFlowChartDelay(canvas,paint);
				}
				else{
					drawFlowChartDelay(canvas,paint);
				}
				break;
			case 176:
				drawFlowChartAlternateProcess(canvas,paint);
				break;
			case 182:
				if(isEdit || isMove || isRotate){
					drawLeftRightUpArrow(canvas,paint);
				}
				else{
					drawLeftRightUpArrow(canvas,paint);
				}
				break;
			case 183:
				if(isEdit || isMove || isRotate){
					drawSun(canvas,paint);
				}
				else{
					drawSun(canvas,paint);
				}
				break;
			case 184:
				if(isEdit || isMove || isRotate){
					drawMoon(canvas,paint);
				}
				else{
					drawMoon(canvas,paint);
				}
				break;
			case 187:
				drawSeal4(canvas,paint);
				if(isEdit || isMove || isRotate){
					drawSeal4(canvas,paint);
				}
				else{
					drawSeal4(canvas,paint);
				}
				break;
			case 203:
				if(isEdit || isMove || isRotate){
					drawjt(canvas,paint);
				}
				else{
					drawjt(canvas,paint);
				}
				break;
				
			default:
				break;
		}
		// Clearing here lets the next repaint rebuild: the opcode-based methods skip building
		// while m_Opt or m_Point still hold entries, and several methods append to m_Path.
		m_Path.reset();
		m_Opt.clear();
		m_Point.clear();
		canvas.restore();
	}

	/**
	 * Returns the stored RectF itself, so a caller's changes alter this shape's text area until
	 * the next builder call replaces it.
	 */
	public RectF getTextBoxRect() {
		return TextBoxRect;
	}

	/**
	 * Text bounds come from the text box; -1 means there is no text box.
	 */
	@Override
	public int getX1() {
		return (mTextBox != null) ? mTextBox.getX1() : -1;
	}

	@Override
	public int getX2() {
		return (mTextBox != null) ? mTextBox.getX2() : -1;
	}

	@Override
	public int getY1() {
		return (mTextBox != null) ? mTextBox.getY1() : -1;
	}

	@Override
	public int getY2() {
		return (mTextBox != null) ? mTextBox.getY2() : -1;
	}

	/**
	 * This and the following getters return 0 when no text box exists.
	 */
	@Override
	public int getcurrentflag(int currentCP) {
		return (mTextBox != null) ? mTextBox.getcurrentflag(currentCP) : 0;
	}

	@Override
	public int getcurrentfontcolor(int currentCP) {
		return (mTextBox != null) ? mTextBox.getcurrentfontcolor(currentCP) : 0;
	}

	@Override
	public int getcurrentfontsflag(int currentCP) {
		return (mTextBox != null) ? mTextBox.getcurrentfontsflag(currentCP) : 0;
	}

	@Override
	public int getcurrentfontsize ( int currentCP )
	{
		return ( mTextBox != null ) ? mTextBox.getcurrentfontsize(currentCP) : 0;
	}

	@Override
	public int getmFontColor() {
		return (mTextBox != null) ? mTextBox.getmFontColor() : 0;
	}

	@Override
	public int getmFontSize() {
		return (mTextBox != null) ? mTextBox.getmFontSize() : 0;
	}
	
	/**
	 * May return null when the shape has no text.
	 */
	public TextBox getmTextBox(){
		return mTextBox;
	}
	
	public Rect getmargin(){
		return margin;
	}
	
	public LineInfo getmlineInfo(){
		return mlineInfo;
	}

	public byte getmshapeFlip(){
		return mshapeFlip;
	}
	public int getmshapeID(){
		return mshapeID;
	}


	
	
	
	/**
	 * Shape formula helpers used by the guide calculations; this one is a plain absolute value.
	 */
	public float shapeAbs(float a)
	{
		return Math.abs(a);
	}
	
	/**
	 * Returns a * cos(b); b is in radians as Math.cos takes it.
	 */
	public float shapeCos(float a, float b)
	{
		return (float)(a * Math.cos(b));
	}

	/**
	 * Returns a * sin(b), b in radians.
	 */
	public float shapeSin(float a, float b)
	{
		return (float)(a * Math.sin(b));
	}
	
	/**
	 * Returns a * tan(b), b in radians.
	 */
	public float shapeTan(float a, float b)
	{
		return (float)(a * Math.tan(b));
	}
	
	public float shapeSqrt(float a)
	{
		return (float)Math.sqrt(a);
	}
	
	
	// a * b / c, or 1 when the divisor is zero
	public float shapeProd(float a,float b,float c)
	{
		// With a zero divisor all three operands become 1, so the result is exactly 1 rather than
		// infinity; shapeProd(9257, 1, 2) gives 4628.5.
		float tempa, tempb, tempc;
		if(c != 0)
		{
			tempa = a;
			tempb = b;
			tempc = c;
		}
		else 
		{
			tempa = 1;
			tempb = 1;
			tempc = 1;
		}
		return tempa * tempb / tempc;
	}
	
	/**
	 * Returns a + b - c; shapeSum(21600, 0, adj) is the usual way the builders write 21600 - adj.
	 */
	public float shapeSum(float a, float b, float c)
	{
		return a + b - c;
	}
	
	public float shapeMin(float a,float b)
	{
		return Math.min(a, b);
	}
	
	public float shapeMax(float a,float b)
	{
		return Math.max(a, b);
	}
	
	/**
	 * Returns c * sqrt(1 - (a/b)^2); b = 0 gives 0. When |a| exceeds |b| the square root argument
	 * is negative and Math.sqrt yields NaN.
	 */
	public float shapeEllipse(float a,float b,float c)
	{
		float temp;
		if(b != 0)
		{
			temp = a/b;
		}else
		{
			temp = 1;
		}
		return (float) (Math.sqrt(1 - temp * temp)) * c; 
	}
	
	/**
	 * Returns the length of the vector (a, b, c).
	 */
	public float shapeMod(float a, float b, float c)
	{
		return (float)Math.sqrt(0 + a * a + b * b + c * c);
	}
	/**
	 * Returns b when a is positive, otherwise c; zero counts as not positive.
	 */
	public float shapeIf(float a,float b,float c)
	{
		float temp;
		if(a > 0)
			temp = b;
		else 
			temp = c;
		return temp;
	}
	
	/**
	 * Average of the two values.
	 */
	public float shapeMid(float a,float b)
	{
		return (a + b)/2 ;
	}
	
	public PPTShapeProp getmshapeProp()
	{
		return mshapeProp;
	}
	
	public Rect getmshapeRect()
	{
		return mshapeRect;
	}
	
	public float getmshapeRotate()
	{
		return mshapeRotate;
	}

	public int getmshapeType()
	{
		return mshapeType;
	}

	/**
	 * Forwards to the text box; 0 without one.
	 */
	@Override
	public int getstringfontsflag() 
	{
		if (this.mTextBox != null) 
		{
			return this.mTextBox.getstringfontsflag();
		}
		else
		{
			return 0;
		}	
	}

	/**
	 * Forwards the cursor move; false without a text box.
	 */
	@Override
	public boolean moveCurserPostionInActivityBox(int mposition) 
	{
		if (this.mTextBox != null) 
		{
			return this.mTextBox.moveCurserPostionInActivityBox(mposition);
		}
		else
		{
			return false;
		}
	}

	/**
	 * Forwards cursor placement; 0 without a text box.
	 */
	@Override
	public int setCursorIny(int arg1, int arg2) 
	{
		if (this.mTextBox != null) 
		{
			return this.mTextBox.setCursorIny(arg1, arg2);
		}
		else 
		{
			return 0;
		}
	}

	/**
	 * Forwards to the text box; 0 without one.
	 */
	@Override
	public int setDCursor(int position) 
	{
		if (mTextBox != null) 
		{
			return this.mTextBox.setDCursor(position);
		}
		else
		{
			return 0;
		}
	}

	/**
	 * Forwards to the text box; 0 without one.
	 */
	@Override
	public int setDSelect(int arg1, int arg2) 
	{
		if (this.mTextBox != null) 
		{
			return this.mTextBox.setDSelect(arg1, arg2);
		}
		else
		{
			return 0;
		}
	}

	/**
	 * Forwards the flag; ignored without a text box.
	 */
	@Override
	public void setFlag(int flag) 
	{
		if (this.mTextBox != null) 
		{
			this.mTextBox.setFlag(flag);
		}
		
	}

	/**
	 * Width and height are derived as arg3 - arg1 and arg4 - arg2; (10, 20, 110, 70) gives a 100
	 * by 50 box at (10, 20). A new PPTShapeProp is created each time, discarding earlier adjust
	 * values and points, so this call must come first.
	 */
	public void setGraphInfo(int arg1, int arg2, int arg3, int arg4, int arg5,int arg6,int arg7,byte arg8)
	{
		this.mposx = arg1;
		this.mposy = arg2;
		this.mwidth = arg3 - arg1;
		this.mhigh = arg4 - arg2;
		this.mshapeID = arg5;
		this.mshapeType = arg6;
		this.mshapeRotate = arg7;
		this.mshapeFlip = arg8;
		this.mshapeProp = new PPTShapeProp();
		Log.i("dead", "mwidth : " + mwidth + " mhigh : " + mhigh);
		// draw sets these rectangles again from the box fields before each use.
		this.shapeRect.set(this.mposx, this.mposy, this.mwidth, this.mhigh);
		this.shapeRectF.set(this.mposx, this.mposy, this.mwidth, this.mhigh);
		
		this.tmpshapeRect.set(this.sposx, this.sposy, this.swidth, this.shigh);
		this.tmpshapeRectF.set(this.sposx, this.sposy, this.swidth, this.shigh);
	}

	/**
	 * Stores the array reference itself; bits of arg1 say which entries the builders may read.
	 */
	public void setGraphProp(int arg1, float[] arg2)
	{
		this.mshapeProp.geoAdjustFlag = arg1;
		this.mshapeProp.geoAdjust = arg2;
	}
	
	/**
	 * Sets the coordinate space for geoPoint values; CreateArcPath and CreateNotchedCircularPath
	 * read it without a null check.
	 */
	public void setGraphRect(int arg1, int arg2, int arg3, int arg4)
	{
		Log.v("dead", "left : " + arg1 + " top : " + arg2 + " right : " + arg3 + " bottom : " + arg4);
		this.mshapeRect = new Rect(arg1,arg2,arg3,arg4);
	}
	/**
	 * Forwards to the text box; false without one.
	 */
	@Override
	public boolean setSelectDownIny(int arg1, int arg2) 
	{
		if (this.mTextBox != null) 
		{
			return this.mTextBox.setSelectDownIny(arg1, arg2);
		}
		else
		{
			return false;
		}
	}

	/**
	 * Forwards to the text box; 0 without one.
	 */
	@Override
	public int setSelectIny(int arg1, int arg2) 
	{
		if (this.mTextBox != null) 
		{
			return this.mTextBox.setSelectIny(arg1, arg2);
		}
		else
		{
			return 0;
		}
	}

	/**
	 * Forwards to the text box; 0 without one.
	 */
	@Override
	public int setSelectMoveIny(int arg1, int arg2) 
	{
		if (this.mTextBox != null) 
		{
			return this.mTextBox.setSelectMoveIny(arg1, arg2);
		}
		else
		{
			return 0;
		}
	}
	
	/**
	 * Creates a new RectF with the corners as given; they are not reordered, so after a mirror
	 * left may be greater than right.
	 */
	public void setShapeTbRect(float arg1, float arg2, float arg3, float arg4)
	{
		this.TextBoxRect = new RectF(arg1, arg2 ,arg3 ,arg4);
	}

	/**
	 * checkSelected runs first, then the text box takes this shape's isSelect as it stands
	 * afterwards.
	 */
	@Override
	public boolean setSingleTapSelect(int x, int y) 
	{
		boolean result = this.checkSelected(x, y);
		
		if (this.mTextBox != null) 
		{
			this.mTextBox.isSelect = this.isSelect;
		}
		return result;
	}

	/**
	 * This and the following update methods forward to the text box and return false when there is
	 * none.
	 */
	@Override
	public boolean updateLineSpacerise(boolean recise) 
	{
		if (this.mTextBox != null) 
		{
			return this.mTextBox.updateLineSpacerise(recise);
		}
		else
		{
			return false;
		}
		
	}

	@Override
	public boolean updateLineSpaceshort(boolean short1) 
	{
		if (this.mTextBox != null) 
		{
			return this.mTextBox.updateLineSpaceshort(short1);
		}
		else 
		{
			return false;
		}
		
	}

	@Override
	public boolean updateStringColor(int color) 
	{
		if (this.mTextBox != null)
		{
			return this.mTextBox.updateStringColor(color);
		}
		else 
		{
			return false;
		}
		
	}

	@Override
	public boolean updateStringColor1(int arg1, int arg2, int arg3) 
	{
		if (this.mTextBox != null)
		{
			return this.mTextBox.updateStringColor1(arg1, arg2, arg3);
		}
		else 
		{
			return false;
		}
	}

	@Override
	public boolean updateStringColor2(int arg1, int arg2,
			ArrayList<Integer> tmptabClor) 
	{
		if (this.mTextBox != null)
		{
			return this.mTextBox.updateStringColor2(arg1, arg2, tmptabClor);
		}
		else 
		{
			return false;
		}
	}

	@Override
	public boolean updateStringFakeBold(boolean isbold) 
	{
		if (this.mTextBox != null) 
		{
			return this.mTextBox.updateStringFakeBold(isbold);
		}
		else
		{
			return false;
		}
	}

	@Override
	public boolean updateStringFakeBold1(int arg1, int arg2, int arg3) 
	{
		if (this.mTextBox != null) 
		{
			return this.mTextBox.updateStringFakeBold1(arg1, arg2, arg3);
		}
		else
		{
			return false;
		}
	}

	@Override
	public boolean updateStringFontSize(short arg1) 
	{
		if (this.mTextBox != null) 
		{
			return this.mTextBox.updateStringFontSize(arg1);
		}
		else
		{
			return false;
		}
	}

	@Override
	public boolean updateStringFontSize1(int arg1, int arg2, short arg3) 
	{
		if (this.mTextBox != null) 
		{
			return this.mTextBox.updateStringFontSize1(arg1, arg2, arg3);
		}
		else
		{
			return false;
		}
	
	}

	@Override
	public boolean updateStringFontSize2(int arg1, int arg2,
			ArrayList<Short> arg3) 
	{
		if (this.mTextBox != null) 
		{
			return this.mTextBox.updateStringFontSize2(arg1, arg2, arg3);
		}
		else
		{
			return false;
		}
	}

	@Override
	public boolean updateStringSflg(int arg1, int arg2, int arg3) 
	{
		if (this.mTextBox != null) 
		{
			return this.mTextBox.updateStringSflg(arg1, arg2, arg3);
		}
		else
		{
			return false;
		}
	}

	@Override
	public boolean updateStringTextSkewX(boolean arg1) 
	{
		if (this.mTextBox != null) 
		{
			return this.mTextBox.updateStringTextSkewX(arg1);
		}
		else
		{
			return false;
		}	
	}

	@Override
	public boolean updateStringTextSkewX1(int arg1, int arg2, int arg3) 
	{
		if (this.mTextBox != null) 
		{
			return this.mTextBox.updateStringTextSkewX1(arg1, arg2, arg3);
		}
		else
		{
			return false;
		}
	}

	@Override
	public boolean updateStringTextSkewX2(int arg1, int arg2,
			ArrayList<Integer> tmptabSkew) 
	{
		if (this.mTextBox != null) 
		{
			return this.mTextBox.updateStringTextSkewX2(arg1, arg2, tmptabSkew);
		}
		else
		{
			return false;
		}
	}

	@Override
	public boolean updateStringUnderLine(boolean arg1) 
	{
		if (this.mTextBox != null) 
		{
			return this.mTextBox.updateStringUnderLine(arg1);
		}
		else
		{
			return false;
		}
	}

	@Override
	public boolean updateStringUnderLine1(int arg1, int arg2, int arg3) 
	{
		if (this.mTextBox != null) 
		{
			return this.mTextBox.updateStringUnderLine1(arg1, arg2, arg3);
		}
		else
		{
			return false;
		}
	}


	
}
