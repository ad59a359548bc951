/*
 * Draws an open polyline through a list of points on a Canvas. It strokes only, and only when flag
 * bit 0x1000000 of the line colour is set, optionally rotated around the centre of the path's
 * bounds. It has no fill. getRelativeOffsetV returns 2 when any point lies below the given height
 * and 3 otherwise.
 */
package com.belralin.viewer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class ElementGraphicPolyline extends ElementPen
{
  public int pointCnt;
  public List<ElementPoint> points;
  public float mrotateAngle;

  public ElementGraphicPolyline()
  {
    this.objType = 3;
    this.GraType = 4;
    this.points = new ArrayList();
  }

  /**
   * Fewer than two points draws nothing. Unlike the polygon, the path is not closed back to point
   * 0, and the canvas is rotated only inside the stroke branch, so save and restore stay paired.
   */
  public void draw(Canvas canvas, Paint paint, int[] shapes, Vector vecShapeInfos)
  {
    boolean bRot = true;
    if (Math.abs(this.mrotateAngle) < 0.0001F)
      bRot = false;
    Path path = new Path();
    if (this.points.size() < 2)
      return;
    if (this.mlineWidth > 0)
    {
      paint.setStrokeWidth(this.mlineWidth);
    }

    if ((this.mlineColor & 0x1000000) != 0)
    {
      paint.setColor(this.mlineColor | 0xFF000000);
      paint.setStyle(Paint.Style.STROKE);

      path.moveTo(((ElementPoint)this.points.get(0)).x, ((ElementPoint)this.points.get(0)).y);
      for (int i = 1; i < this.points.size(); i++)
      {
        path.lineTo(((ElementPoint)this.points.get(i)).x, ((ElementPoint)this.points.get(i)).y);
      }

      if (bRot) {
        RectF rf = new RectF();

        canvas.save();
        path.computeBounds(rf, true);
        float centerx = (float)((rf.left + rf.right) / 2.0D);
        float centery = (float)((rf.bottom + rf.top) / 2.0D);

        canvas.rotate(this.mrotateAngle, centerx, centery);
      }

      canvas.drawPath(path, paint);
      // The style goes back to FILL because the same Paint object is passed on to later elements.
      paint.setStyle(Paint.Style.FILL);

      if (bRot)
        canvas.restore();
    }
  }

  public void addobject(ElementPoint point)
  {
    this.points.add(point);
  }

  public void clear()
  {
    this.pointCnt = 0;
    this.points.clear();
  }

  /**
   * pointCnt is only stored; draw walks the points list itself.
   */
  public void setall(int pointCnt, int lineColor, int lineWidth, int foreColor, float mrotateAngle)
  {
    this.pointCnt = pointCnt;

    this.mrotateAngle = mrotateAngle;
    super.setall(lineColor, lineWidth, foreColor);
  }

  public int getRelativeOffsetV(int docHeight)
  {
    if (this.points != null)
    {
      int count = this.points.size();
      for (int i = 0; i < count; i++) {
        if (((ElementPoint)this.points.get(i)).y > docHeight)
          return 2;
      }
    }

    return 3;
  }
}
