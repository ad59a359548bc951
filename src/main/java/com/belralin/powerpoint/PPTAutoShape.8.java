package com.belralin.powerpoint;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

/*
 * Drawing routines for several auto-shape types (parallelogram, pentagon,
 * plaque, plus, arrows, brackets, triangle, seal and smiley face), which
 * build outline paths, fill them, stroke them and draw the attached text box.
 */
public class PPTAutoShape extends PPTFill implements Cloneable {

    private TextBox mTextBox = null;
    private RectF TextBoxRect = null;
    private PPTFill.LineInfo mlineInfo = null;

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
    private void drawPlus(Canvas canvas, Paint mPaint)
    {
        m_shapeMode = 0x02;

        if(mhigh > mwidth) {
            mwidth = mhigh + 70;
            mhigh = mhigh - 70;
        }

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
}
