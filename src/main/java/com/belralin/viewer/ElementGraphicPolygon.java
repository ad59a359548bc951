/*
 * Draws a closed polygon outline from a list of points onto an Android Canvas, with optional
 * rotation, outline and several fill modes. draw first rejects outlines with too few points or too
 * many negative x values, and turns flat two-to-five-point shapes into a one-pixel line. It then
 * builds one closed Path that serves both for stroking and as the clip for the image and gradient
 * fills. For fill type 4, polyShapeFill splits the shape into triangles fanned from the centre of
 * its bounding box, each with its own linear gradient. getRelativeOffsetV reports whether any
 * point lies below a given document height.
 */
package com.belralin.viewer;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class ElementGraphicPolygon extends ElementPen
{
  public int pointCnt;
  public List<ElementPoint> points;
  public List<Integer> opts;
  public float mrotateAngle;

  public ElementGraphicPolygon()
  {
    this.objType = 3;
    this.GraType = 3;
    this.points = new ArrayList();
    this.opts = new ArrayList();
  }

  /**
   * Only outlines of 2 to 5 points can count as a line: the result is true when every point shares
   * the first point's x (a vertical run) or every point shares its y (a horizontal run), e.g.
   * (3,0),(3,10) gives true.
   */
  private boolean isSingleLine()
  {
    boolean result = false;

    int pointSize = this.points.size();
    if ((pointSize > 5) || (pointSize < 2)) {
      return result;
    }

    int i = 1;
    for (; i < pointSize; i++) {
      if (((ElementPoint)this.points.get(0)).x != ((ElementPoint)this.points.get(i)).x)
        break;
    }
    if (i >= pointSize)
    {
      return true;
    }
    i = 1;
    for (; i < pointSize; i++) {
      if (((ElementPoint)this.points.get(0)).y != ((ElementPoint)this.points.get(i)).y)
        break;
    }
    if (i >= pointSize)
      return true;
    else
      return false;
  }

  /**
   * The limit is a third of the point count, rounded down, and only points from index 1 on are
   * counted. With 6 points the limit is 2, so two points with x < 0 already reject the shape. With
   * fewer than 3 points the limit is 0, so the method returns false.
   */
  private boolean isValideGraphic()
  {
    int maxNegetive = this.points.size() / 3;
    int realNegetive = 0;
    for (int i = 1; i < this.points.size(); i++) {
      if (((ElementPoint)this.points.get(i)).x < 0.0F)
        realNegetive++;
    }
    if (realNegetive >= maxNegetive) {
      return false;
    }
    return true;
  }

  /**
   * Builds the axis-aligned bounding box of all points, starting from point 0; a bound moves only
   * when a point passes it by more than 0.001.
   */
  private RectF persepolyRect()
  {
    float Left = ((ElementPoint)this.points.get(0)).x;
    float right = ((ElementPoint)this.points.get(0)).x;
    float top = ((ElementPoint)this.points.get(0)).y;
    float bottom = ((ElementPoint)this.points.get(0)).y;
    for (int i = 1; i < this.points.size(); i++) {
      float x = ((ElementPoint)this.points.get(i)).x;
      float y = ((ElementPoint)this.points.get(i)).y;
      if (Left - x > 0.001F) {
        Left = x;
      }
      if (top - y > 0.001F) {
        top = y;
      }
      if (x - right > 0.001F) {
        right = x;
      }
      if (y - bottom > 0.001F) {
        bottom = y;
      }
    }
    return new RectF(Left, top, right, bottom);
  }

  /**
   * Fans one triangle per edge, from the current vertex through the box centre to the next vertex,
   * wrapping the last vertex back to the first. Each triangle gets a linear gradient running from
   * the centre to the foot of the perpendicular on that edge. Colour stops come from
   * parseColorByFucos, and nothing is drawn unless moffice2003 > 0.
   */
  private void polyShapeFill(Canvas canvas, Paint paint, RectF intrect)
  {
    Vector vecColor = new Vector();

    canvas.save();

    PointF centerPnt = new PointF((float)((intrect.left + intrect.right) / 2.0D), (float)((intrect.top + intrect.bottom) / 2.0D));
    PointF gradCntrPnt = new PointF();

    int colorsize;
    if (moffice2003 > 0) {
      parseColorByFucos(vecColor);
      for (int i = 0; i < this.points.size(); i++) {
        float x = ((ElementPoint)this.points.get(i)).x;
        float y = ((ElementPoint)this.points.get(i)).y;
        float ax;
        float ay;
        if (i == this.points.size() - 1) {
          ax = ((ElementPoint)this.points.get(0)).x;
          ay = ((ElementPoint)this.points.get(0)).y;
        }
        else {
          ax = ((ElementPoint)this.points.get(i + 1)).x;
          ay = ((ElementPoint)this.points.get(i + 1)).y;
        }

        // A vertical edge puts the gradient end at (x, centre y) and a horizontal edge at (centre
        // x, y); this also keeps the slope below from dividing by zero. Example: centre (0,0) and
        // edge (0,2)-(2,0) give slope -1, so cenX = 2/2 = 1 and cenY = 2/2 = 1, a foot of (1,1).
        if (Math.abs(x - ax) < 0.01F)
          gradCntrPnt.set(x, centerPnt.y);
        else if (Math.abs(y - ay) < 0.01F)
          gradCntrPnt.set(centerPnt.x, y);
        else
        {
          // foot of the perpendicular from the centre onto the edge
          float angle1 = (ay - y) / (ax - x);
          float cenY = (angle1 * angle1 * centerPnt.y + centerPnt.x * angle1 + ay - angle1 * ax) / (angle1 * angle1 + 1.0F);
          float cenX = (centerPnt.y * angle1 + centerPnt.x + angle1 * angle1 * ax - angle1 * ay) / (angle1 * angle1 + 1.0F);
          gradCntrPnt.set(cenX, cenY);
        }

        colorsize = vecColor.size();
        int[] gradColor = new int[colorsize];
        float[] gradPos = new float[colorsize];
        for (int k = 0; k < colorsize; k++) {
          HYFSCOLOR col = (HYFSCOLOR)vecColor.get(k);
          gradColor[k] = col.sColor;
          gradPos[k] = col.pos;
        }

        Shader lgs = new LinearGradient(centerPnt.x, centerPnt.y, gradCntrPnt.x, gradCntrPnt.y, gradColor, gradPos, Shader.TileMode.CLAMP);
        paint.setShader(lgs);
        // side of the edge on which the centre lies, decides the winding
        float left = (y - ay) * centerPnt.x + (ax - x) * centerPnt.y + (ay * x - y * ax);
        if (left < 0.0F) {
          Path path = new Path();
          path.moveTo(x, y);
          path.lineTo(centerPnt.x, centerPnt.y);
          path.lineTo(ax, ay);
          // Each triangle is filled and stroked with the gradient shader. Style and shader are
          // then reset, so the next edge starts from a plain FILL paint.
          paint.setStyle(Paint.Style.FILL_AND_STROKE);
          canvas.drawPath(path, paint);
          paint.setStyle(Paint.Style.FILL);
          paint.setShader(null);
        }
        else {
          Path path = new Path();
          path.moveTo(ax, ay);
          path.lineTo(centerPnt.x, centerPnt.y);
          path.lineTo(x, y);
          paint.setStyle(Paint.Style.FILL_AND_STROKE);
          canvas.drawPath(path, paint);
          paint.setStyle(Paint.Style.FILL);
          paint.setShader(null);
        }
      }
    }
    canvas.restore();
  }

  /**
   * Angles under 0.0001 degrees count as no rotation, so the canvas is saved and restored only
   * when a real rotation applies. The fill is drawn after the outline and so covers the inner half
   * of the stroke.
   */
  public void draw(Canvas canvas, Paint paint, int[] shapes, Vector vecShapeInfos)
  {
    boolean bRot = true;

    Path path = new Path();

    if (this.points.size() < 2)
      return;

    if (Math.abs(this.mrotateAngle) < 0.0001F)
    {
      bRot = false;
    }

    if (!isValideGraphic())
      return;
    // These assignments change the element's fields for good: a later draw sees width 1 and a zero
    // fore colour. The fore colour is copied into the line colour only when the line colour lacks
    // flag bit 0x1000000.
    if (isSingleLine())
    {
      this.mlineWidth = 1;
      if ((this.mlineColor & 0x1000000) == 0) {
        this.mlineColor = this.mforecolor;
      }
      this.mforecolor = 0;
    }

    path.moveTo(((ElementPoint)this.points.get(0)).x, ((ElementPoint)this.points.get(0)).y);
    for (int i = 1; i < this.points.size(); i++)
    {
      path.lineTo(((ElementPoint)this.points.get(i)).x, ((ElementPoint)this.points.get(i)).y);
    }

    // Adds an explicit edge back to point 0 so the stroke is closed.
    path.lineTo(((ElementPoint)this.points.get(0)).x, ((ElementPoint)this.points.get(0)).y);
    if (bRot) {
      RectF rf = new RectF();
      canvas.save();
      path.computeBounds(rf, true);
      float centerx = (float)((rf.left + rf.right) / 2.0D);
      float centery = (float)((rf.bottom + rf.top) / 2.0D);
      canvas.rotate(this.mrotateAngle, centerx, centery);
    }
    if (this.mlineWidth > 0)
    {
      paint.setStrokeWidth(this.mlineWidth);
    }
    // Bit 0x1000000 decides whether an outline is drawn at all. ORing 0xFF000000 makes the colour
    // fully opaque.
    if ((this.mlineColor & 0x1000000) != 0)
    {
      paint.setColor(this.mlineColor | 0xFF000000);
      paint.setStyle(Paint.Style.STROKE);
      canvas.drawPath(path, paint);
      paint.setStyle(Paint.Style.FILL);
    }

    // Fill types above 4 get an image fill, 2 to 4 a gradient, and 1 the solid fore colour. Image
    // and gradient fills are sized to the bounding box but clipped to the path, so only the
    // polygon's interior is painted.
    if ((this.mfnouse > 0) && (this.mFillType > 0)) {
      paint.setStyle(Paint.Style.FILL);
      RectF rf = persepolyRect();
      if (this.mFillType > 4) {
        canvas.save();
        canvas.clipPath(path, Region.Op.INTERSECT);
        imageFill(canvas, paint, rf);
        canvas.restore();
      }
      else if (this.mFillType > 1) {
        canvas.save();
        canvas.clipPath(path, Region.Op.INTERSECT);
        switch (this.mFillType) {
        case 2:
          lineGradFill(canvas, paint, rf);
          break;
        case 3:
          conerGradFill(canvas, paint, rf);
          break;
        case 4:
          polyShapeFill(canvas, paint, rf);
          break;
        default:
          lineGradFill(canvas, paint, rf);
        }
        canvas.restore();
      }
      else {
        paint.setColor(this.mforecolor);
        canvas.drawPath(path, paint);
      }

    }

    if (bRot)
      canvas.restore();
  }

  public void addobject(ElementPoint point)
  {
    this.points.add(point);
  }

  public void addopt(int i)
  {
    this.opts.add(Integer.valueOf(i));
  }

  public void clear()
  {
    this.pointCnt = 0;
    this.points.clear();
  }

  public void setall(int pointCnt, int lineColor, int lineWidth, int mforecolor, float mrotateAngle)
  {
    this.pointCnt = pointCnt;
    super.setall(lineColor, lineWidth, mforecolor);
    this.mrotateAngle = mrotateAngle;
  }

  /**
   * Returns 2 as soon as any point has y greater than docHeight, and 3 otherwise, including when
   * the list is empty.
   */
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
