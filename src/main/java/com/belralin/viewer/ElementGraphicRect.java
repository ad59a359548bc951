/*
 * Draws a rectangle given by two integer corners, with optional rotation about its centre, an
 * outline when flag bit 0x1000000 of the line colour is set, and an image, gradient or solid fill
 * chosen by mFillType. setall normalises its input so the rectangle always has at least one unit
 * of width and height. getRelativeOffsetV tests the lower of the two y corners against a document
 * height.
 */
package com.belralin.viewer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.Vector;

public class ElementGraphicRect extends ElementOfficeFill
{
  public int mxbgnLoc = 0;
  public int mybgnLoc = 0;
  public int mxendLoc = 0;
  public int myendLoc = 0;

  public int mlineColor = 0;
  public int mPenStyle = 0;
  public int mlineWidth = 0;
  public float mrotateAngle = 0.0F;

  public ElementGraphicRect()
  {
    this.objType = 3;
    this.GraType = 2;
  }

  public void clear()
  {
  }

  public void draw(Canvas canvas, Paint paint, int[] shapes, Vector vecShapeInfos)
  {
    boolean bRot = true;
    if (Math.abs(this.mrotateAngle) < 0.0001F)
      bRot = false;
    if (bRot) {
      canvas.save();
      // The sum is divided as an int before widening to float, so corners 1 and 4 give a centre of
      // 2, not 2.5.
      float centerx = (this.mxbgnLoc + this.mxendLoc) / 2;
      float centery = (this.mybgnLoc + this.myendLoc) / 2;
      canvas.rotate(this.mrotateAngle, centerx, centery);
    }

    if (this.mlineWidth > 0)
    {
      paint.setStrokeWidth(this.mlineWidth);
    }

    if ((this.mlineColor & 0x1000000) != 0) {
      paint.setColor(this.mlineColor | 0xFF000000);
      paint.setStyle(Paint.Style.STROKE);
      canvas.drawRect(this.mxbgnLoc, this.mybgnLoc, this.mxendLoc, this.myendLoc, paint);
      paint.setStyle(Paint.Style.FILL);
    }

    // Same dispatch as the polygon, but fill type 4 uses shapeGradFill. No clip is set, because
    // the fill rectangle is the shape itself.
    if ((this.mfnouse > 0) && (this.mFillType > 0)) {
      paint.setStyle(Paint.Style.FILL);
      if (this.mFillType > 4) {
        imageFill(canvas, paint, new RectF(this.mxbgnLoc, this.mybgnLoc, this.mxendLoc, this.myendLoc));
      }
      else if (this.mFillType > 1) {
        RectF rect = new RectF(this.mxbgnLoc, this.mybgnLoc, this.mxendLoc, this.myendLoc);
        switch (this.mFillType) {
        case 2:
          lineGradFill(canvas, paint, rect);
          break;
        case 3:
          conerGradFill(canvas, paint, rect);
          break;
        case 4:
          shapeGradFill(canvas, paint, rect);
          break;
        default:
          lineGradFill(canvas, paint, rect);
        }
      }
      else {
        paint.setColor(this.mforecolor);
        canvas.drawRect(this.mxbgnLoc, this.mybgnLoc, this.mxendLoc, this.myendLoc, paint);
      }

    }

    if (bRot)
      canvas.restore();
  }

  public void setall(int xbgnLoc, int ybgnLoc, int xendLoc, int yendLoc, int lineColor, int penStyle, int lineWidth, float rotateAngle)
  {
    this.mxbgnLoc = xbgnLoc;
    this.mybgnLoc = ybgnLoc;
    this.mxendLoc = xendLoc;
    this.myendLoc = yendLoc;
    this.mlineColor = lineColor;
    this.mPenStyle = penStyle;
    this.mlineWidth = lineWidth;
    // Line widths above 1 are clamped to 1. Equal begin and end coordinates are widened by one
    // unit, so a zero-size box such as (5,5)-(5,9) becomes (5,5)-(6,9).
    if (this.mlineWidth > 1)
      this.mlineWidth = 1;
    if (this.mxbgnLoc == this.mxendLoc)
      this.mxendLoc += 1;
    if (this.mybgnLoc == this.myendLoc)
      this.myendLoc += 1;
    this.mrotateAngle = rotateAngle;
  }

  /**
   * Uses the larger y corner, so the result does not depend on which corner comes first.
   */
  public int getRelativeOffsetV(int docHeight)
  {
    int y = Math.max(this.mybgnLoc, this.myendLoc);
    if (y > docHeight) {
      return 2;
    }

    return 3;
  }
}
