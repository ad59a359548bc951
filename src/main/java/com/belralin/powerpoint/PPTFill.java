/*
 * Holds one shape's fill description and paints it into the region bounded by a path. The
 * description covers the fill kind, the fore and back colors, the gradient stops, angle and focus,
 * the gradient rectangle and an image file. The path is first given as parallel lists of opcodes
 * and points, which CreateMyPathByOpt turns into an android Path. drawPathFill then clips the
 * canvas to that path and dispatches on mFillType to a solid, linear, corner, shape-gradient or
 * image painter. Each gradient painter gets its stop list from parseColorByFucos, and most of them
 * draw only when moffice2003 is positive.
 */
package com.belralin.powerpoint;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.util.Log;

import com.belralin.AppConfig;

import java.io.IOException;
import java.util.Vector;

public class PPTFill extends PPTObject implements Cloneable {

    /**
     * Read by conerGradFill as fractions of the path bounds: each edge is multiplied by the bounds
     * width or height to find how far the inner rectangle is inset from that side.
     */
    public HYFRect m_gradRect; //渐变矩形区域坐标（基于图形的坐标，比例判定）
    /**
     * HYFSCOLOR items (pos, sColor) appended by setcolors in call order; when empty,
     * parseColorByFucos builds stops from mforecolor and mbackcolor instead.
     */
    public Vector m_shColor;//形状渐变颜色
    /**
     * Integer PATH_OPT_* codes; MOVE and LINE each consume one entry of m_Point, CUBIC consumes
     * three and CLOSE none, so the two lists must stay in step.
     */
    public Vector m_Opt; //用于绘制形状路径
    /**
     * PointF entries consumed in order by the opcodes in m_Opt; coordinates are used as given,
     * with no scaling.
     */
    public Vector m_Point; //用于绘制形状路径
    /**
     * Built by CreateMyPathByOpt; drawPathFill clips to it and takes its bounds as the rectangle
     * the painters fill.
     */
    public Path m_Path; //用于绘制形状路径
    /**
     * Compared exactly with -90, -135 and -45 by lineGradFill to choose the gradient axis, and
     * with 0 by parseColorByFucos to flip the focus sign.
     */
    public float m_ctAngle;//角度
    /**
     * In parseColorByFucos, 50 and -50 mirror the stops about the middle, 0 reverses them, and
     * other values keep them as stored; overwritten with the negated original whenever m_ctAngle
     * is 0.
     */
    public int m_ctFocus; //角度保存颜色的方式
    /**
     * Keeping the original lets repeated parseColorByFucos calls compute the same negated focus
     * instead of flipping the sign on every call.
     */
    public int m_ctFoucs_original; //角度保存颜色的方式原始值，在设置m_ctFocus时，会把m_ctFoucs先保存到这个变量
    /**
     * Chooses the painter in shapeGradFill; any value other than the three FILL_SHAPE_* constants
     * draws nothing.
     */
    public int m_shapeMode; //形状路径类型(圆形、矩形、路径)
    /**
     * When greater than zero the gradient painters use angle and focus; at zero or below
     * lineGradFill still draws along the top-left to bottom-right diagonal, while the other
     * gradient painters draw nothing.
     */
    public int moffice2003;
    /**
     * One of the HYF_*_FILL constants; drawPathFill returns at once for HYF_NONE_FILL and draws
     * nothing for values it has no case for.
     */
    public int mFillType;
    /**
     * Passed straight to Paint.setColor and to the gradients, so it is read as an Android ARGB
     * int; with mbackcolor it also forms the default stops in parseColorByFucos.
     */
    public int mforecolor;
    public int mbackcolor;
    /**
     * Path handed to AppConfig.readFileBytes in imageFill; replaced only when setfill receives a
     * non-null byte array.
     */
    public String mimageFilename;
    public int mpicFormat;
    /**
     * Rectangle the image is drawn into while editing, moving or rotating; drawPathFill decides
     * when it is refreshed.
     */
    public RectF tmp_rc;
    public static final int FILL_SHAPE_RECT = 0;//渐变类型，矩形
    public static final int FILL_SHAPE_CIRCLE = 1;//渐变类型，圆形
    public static final int FILL_SHAPE_PATH = 2;//渐变类型，自由路径
    public static final int PATH_OPT_MOVE = 0;
    public static final int PATH_OPT_LINE = 1;
    public static final int PATH_OPT_CUBIC = 2;
    public static final int PATH_OPT_CLOSE = 3;
    public static final int PIC_FORMAT_NONE = 0;
    public static final int PIC_FORMAT_STRENCH = 1;
    public static final int PIC_FORMAT_STACKED = 2;
    public static final int PIC_FORMAT_STACKSCALED = 3;
    public static final int HYF_NONE_FILL = 0;
    public static final int HYF_SOLID_FILL = 1;
    public static final int HYF_GRADSCALE_FILL = 2;
    public static final int HYF_GRADCENTER_FILL = 3;
    public static final int HYF_GRADSHAPE_FILL = 4;
    public static final int HYF_PATTERN_FILL = 5;
    public static final int HYF_TEXTURE_FILL = 6;
    public static final int HYF_IMAGE_FILL = 7;

    private final String TAG = "OfficeFill";

    /**
     * Starts from the shallow copy made by super.clone, then gives the copy its own gradient
     * rectangle, a new Vector of cloned stops (null clones are dropped), a new Path built from
     * this one, and new opcode and point Vectors when those lists are non-empty.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        PPTFill cloned;
        cloned = (PPTFill) super.clone();
        if (m_gradRect != null) {
            cloned.m_gradRect = (HYFRect) m_gradRect.clone();
        }
        if (m_shColor != null) {
            HYFSCOLOR sc;
            HYFSCOLOR cloneSC;
            cloned.m_shColor = new Vector();
            for (int i = 0; i < m_shColor.size(); i++) {
                sc = (HYFSCOLOR) m_shColor.get(i);
                cloneSC = (HYFSCOLOR) sc.clone();
                if (cloneSC != null) {
                    cloned.m_shColor.add(cloneSC);
                }
            }
        }

        if (m_Path != null) {
            cloned.m_Path = new Path(m_Path);
        }
        if (m_Opt != null && m_Opt.size() > 0) {
            Integer opt;
            Integer clonedOpt;
            cloned.m_Opt = new Vector();
            for (int i = 0; i < m_Opt.size(); i++) {
                opt = (Integer) m_Opt.get(i);
                clonedOpt = new Integer(opt.intValue());
                cloned.m_Opt.add(clonedOpt);
            }
        }
        if (m_Point != null && m_Point.size() > 0) {
            PointF point, clonedPoint;
            cloned.m_Point = new Vector();
            for (int i = 0; i < m_Point.size(); i++) {
                point = (PointF) m_Point.get(i);
                clonedPoint = new PointF(point.x, point.y);
                cloned.m_Point.add(clonedPoint);
            }
        }
        return cloned;
    }

    /**
     * Defaults describe an empty fill: no fill type, both colors 0xFFFFFF, no image, zero angle
     * and focus, a zero gradient rectangle, rectangle shape mode, and fresh empty stop, opcode and
     * point lists plus an empty path, so these exist before setfill, setcolors or
     * CreateMyPathByOpt run.
     */
    public PPTFill() {
        super();
        moffice2003 = 0;
        mFillType = HYF_NONE_FILL;
        mforecolor = 0xFFFFFF;
        mbackcolor = 0xFFFFFF;
        mimageFilename = "";
        mpicFormat = PIC_FORMAT_NONE;

        m_gradRect = new HYFRect();
        m_ctAngle = 0;
        m_ctFocus = 0;
        m_ctFoucs_original = 0;
        m_gradRect.left = 0;
        m_gradRect.top = 0;
        m_gradRect.right = 0;
        m_gradRect.bottom = 0;
        m_shapeMode = 0;

        m_shColor = new Vector();
        m_Path = new Path();
        m_Opt = new Vector();
        m_Point = new Vector();
    }

    /**
     * Does nothing; this object is painted through drawPathFill instead.
     */
    @Override
    public void draw(Canvas canvas, Paint paint) { };

    public int getmoffice2003() {
        return moffice2003;
    }

    public int getmFillType() {
        return mFillType;
    }

    public int getmforecolor() {
        return mforecolor;
    }

    public int getmbackcolor() {
        return mbackcolor;
    }

    /**
     * Copies the bytes of mimageFilename (platform default charset) into pbuffer and returns their
     * count, but only when pbuffer is strictly longer than the name, leaving at least one spare
     * byte; otherwise pbuffer is untouched and 0 is returned. Example: a 5-byte name needs a
     * buffer of 6 or more.
     */
    public int getmimageFilename(byte[] pbuffer) {
        Log.i("load image begin", mimageFilename);
        byte[] bs = mimageFilename.getBytes();
        if (pbuffer.length > bs.length) {
            for (int i = 0; i < bs.length; i++) {
                pbuffer[i] = (byte) bs[i];
            }
            return bs.length;
        }
        return 0;
    }

    public String getmimageFilename() {
        return mimageFilename;
    }

    public int getmpicFormat() {
        return mpicFormat;
    }

    public float getm_ctAngle() {
        return m_ctAngle;
    }

    public int getm_ctFocus() {
        return m_ctFocus;
    }

    public HYFRect getm_gradRect() {
        return m_gradRect;
    }

    public Vector getm_shColor() {
        return m_shColor;
    }

    public Path getm_Path() {
        return m_Path;
    }

    public Vector getm_Opt() {
        return m_Opt;
    }

    public Vector getm_Point() {
        return m_Point;
    }

    public int getm_shapeMode() {
        return m_shapeMode;
    }

    /**
     * Appends the contour from m_Opt and m_Point onto m_Path without resetting it, so a second
     * call adds the same contour again; returns unchanged when either list is empty. The point
     * index advances after each read but never past the last point, so when the opcodes need more
     * points than exist the last one is reused: MOVE, LINE, LINE with two points give moveTo(p0),
     * lineTo(p1), lineTo(p1).
     */
    public void CreateMyPathByOpt() {
        if (m_Opt.size() <= 0 || m_Point.size() <= 0) {
            return;
        }
        int i = 0;
        int id = 0;
        for (i = 0; i < m_Opt.size(); i++) {
            switch (((Integer) m_Opt.get(i)).intValue()) {
                case PATH_OPT_MOVE: {
                    PointF pf = (PointF) m_Point.get(id);
                    m_Path.moveTo(pf.x, pf.y);
                    if (id + 1 < m_Point.size()) {
                        id += 1;
                    }
                    break;
                }
                case PATH_OPT_LINE: {
                    PointF pf = (PointF) m_Point.get(id);
                    m_Path.lineTo(pf.x, pf.y);
                    if (id + 1 < m_Point.size()) {
                        id += 1;
                    }
                    break;
                }
                // Three consecutive points become the two control points and the end point of the
                // cubic, each read with the same index clamping.
                case PATH_OPT_CUBIC: {
                    PointF pf1 = (PointF) m_Point.get(id);
                    if (id + 1 < m_Point.size()) {
                        id += 1;
                    }
                    PointF pf2 = (PointF) m_Point.get(id);
                    if (id + 1 < m_Point.size()) {
                        id += 1;
                    }
                    PointF pf3 = (PointF) m_Point.get(id);
                    if (id + 1 < m_Point.size()) {
                        id += 1;
                    }
                    m_Path.cubicTo(pf1.x, pf1.y, pf2.x, pf2.y, pf3.x, pf3.y);
                    break;
                }
                case PATH_OPT_CLOSE: {
                    m_Path.close();
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Stores a whole fill description at once. imageFilename is decoded with the platform default
     * charset and replaces the name only when non-null. ctFocus goes into both m_ctFocus and
     * m_ctFoucs_original, the latter being what parseColorByFucos negates when the angle is 0, and
     * left, top, right and bottom go into m_gradRect for conerGradFill.
     */
    public void setfill(int fillType, int fore, int back, byte [] imageFilename, int filenameLength, int picFormat,
                               float ctAngle, int ctFocus, int left, int top, int right, int bottom, int office2003) {
        moffice2003 = office2003;
        mFillType = fillType;
        mforecolor = fore;
        mbackcolor = back;
        if (imageFilename != null) {
            mimageFilename = new String(imageFilename);
        }
        mpicFormat = picFormat;
        m_ctAngle = ctAngle;
        m_ctFocus = ctFocus;
        m_ctFoucs_original = ctFocus;
        m_gradRect.left = left;
        m_gradRect.top = top;
        m_gradRect.right = right;
        m_gradRect.bottom = bottom;
        switch (mFillType) {
            case HYF_NONE_FILL:
                break;
            case HYF_SOLID_FILL:
                break;
            case HYF_GRADSCALE_FILL:
                break;
        }
    }

    /**
     * Appends one stop without sorting; the default branch of parseColorByFucos passes stops to
     * the gradient in this order, so add them with increasing positions, since Android gradients
     * expect monotonic positions.
     */
    public void setcolors(float position, int sColor) {
        HYFSCOLOR sc = new HYFSCOLOR();
        sc.pos = position;
        sc.sColor = sColor;
        m_shColor.add(sc);
    }

    /**
     * Saves the canvas, clips it to m_Path, computes the path's exact bounds and hands them to the
     * painter chosen by mFillType, then restores so the clip does not reach later drawing.
     * Pattern, texture and image fills all go through imageFill. CreateMyPathByOpt must have run
     * first, because an empty path clips everything away. For HYF_NONE_FILL nothing happens, not
     * even the save.
     */
    public void drawPathFill(Canvas canvas, Paint paint) {
        if (mFillType != HYF_NONE_FILL) {

            canvas.save();
            canvas.clipPath(m_Path, Region.Op.INTERSECT);
            paint.setStyle(Paint.Style.FILL);
            RectF rect = new RectF();
            m_Path.computeBounds(rect, true);
            // tmp_rc keeps the bounds from the first draw and is refreshed only once isMoveFinish
            // is set, so during a move imageFill keeps using the earlier rectangle.
            if (tmp_rc == null) {
                tmp_rc = rect;
            }
            if (isMoveFinish) {
                tmp_rc = rect;
            }
            switch (mFillType) {
                case HYF_SOLID_FILL:
                    paint.setColor(mforecolor);
                    canvas.drawPath(m_Path, paint);
                    break;
                case HYF_GRADSCALE_FILL:
                    lineGradFill(canvas, paint, rect);
                    break;
                case HYF_GRADCENTER_FILL:
                    conerGradFill(canvas, paint, rect);
                    break;
                case HYF_GRADSHAPE_FILL:
                    shapeGradFill(canvas, paint);
                    break;
                case HYF_PATTERN_FILL:
                case HYF_TEXTURE_FILL:
                case HYF_IMAGE_FILL:
                    imageFill(canvas, paint, rect);
                    break;
            }
            canvas.restore();
        } else {
            return;
        }
    }

    /**
     * Reads the file bytes and decodes them at a sample size of 4, retrying at 8 when decoding
     * throws or runs out of memory. A failed read restores the canvas and returns; if no bitmap
     * results, nothing is drawn. For HYF_PATTERN_FILL the buffer is first passed to
     * AppConfig.setBitmapSize with the fore and back colors. The bitmap is stretched over the
     * whole rectangle and then recycled, so each draw reads and decodes the file again.
     */
    public void imageFill(Canvas canvas, Paint paint, RectF rc) {
        canvas.save();
        canvas.clipRect(rc, Region.Op.INTERSECT);
        byte[] buffer;
        try {
            buffer = AppConfig.readFileBytes(mimageFilename);
        } catch (IOException e) {
            // This restore balances the save above; returning without it would leave the rectangle
            // clip on the canvas.
            canvas.restore();
            return;
        }
        if (mFillType == HYF_PATTERN_FILL) {
            AppConfig.setBitmapSize(buffer, mforecolor, mbackcolor);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inInputShareable = true;
        options.inPurgeable = true;
        // Example: a 2000x1600 image decodes at 500x400 with a sample size of 4, and at 250x200
        // with 8.
        options.inSampleSize = 4;
        Bitmap mBitmap = null;
        try {
            mBitmap = BitmapFactory.decodeByteArray(buffer, 0, buffer.length, options);
        } catch (Exception | OutOfMemoryError e) {
            options.inSampleSize = 8;
            try {
                mBitmap = BitmapFactory.decodeByteArray(buffer, 0, buffer.length, options);
            } catch (Exception | OutOfMemoryError e1) {

            }
        }
        Paint mPaint = new Paint();
        mPaint.setColor(Color.WHITE);
        if (mBitmap != null) {
            // While editing, moving or rotating, the image goes into tmp_rc instead of the current
            // bounds; an unset tmp_rc is logged and taken from rc so drawBitmap always gets a
            // rectangle.
            if (isEdit || isMove || isRotate) {
                if (tmp_rc == null) {
                    Log.i("PPT--Error", "imageFill error :" + "tmp_rc is null : " + ((rc != null)? ("rc.right : " + rc.right) : "rc is null"));
                    tmp_rc = rc;
                }
                canvas.drawBitmap(mBitmap, null, tmp_rc, mPaint);
            } else {
                canvas.drawBitmap(mBitmap, null, rc, mPaint);
            }
            // Recycling frees the pixel memory at once, so mBitmap must not be used after this
            // point.
            mBitmap.recycle();
            mBitmap = null;
            System.gc();
        }
        canvas.restore();
    }

    /**
     * Fills the bounds with a linear gradient whose stops come from parseColorByFucos. Without
     * moffice2003 the axis runs from the top-left to the bottom-right corner. With it, -90 runs
     * left to right across the middle, -135 and -45 run along a sloped line through the center,
     * and any other angle runs top to bottom through the middle. CLAMP extends the end colors
     * beyond the axis ends.
     */
    public void lineGradFill(Canvas canvas, Paint paint, RectF rc) {
        Vector colorArray = new Vector();
        float m_Width = rc.right - rc.left;
        float m_Height = rc.bottom - rc.top;
        PointF m_startPoint = new PointF(rc.left, rc.top);
        PointF m_endPoint = new PointF(rc.right, rc.bottom);
        PointF m_oldPoint = new PointF((float)((rc.left + rc.right) / 2.0),
                (float)((rc.top + rc.bottom) / 2.0));

        parseColorByFucos(colorArray);
        if (moffice2003 > 0) {
            if (m_ctAngle == -90) {
                m_startPoint.set(rc.left, (float)((rc.top + rc.bottom) / 2.0));
                m_endPoint.set(rc.right, (float)((rc.top + rc.bottom) / 2.0));
            } else if (m_ctAngle == -135) {
                // project the opposite corners onto the line through the center
                float m_k = m_Width / m_Height;
                float m_b = m_oldPoint.y - m_k * m_oldPoint.x;
                // Each endpoint is the foot of the perpendicular from a corner to y = m_k*x + m_b,
                // using x = (x0 + k*y0 - k*b)/(1+k*k) and y = (k*k*y0 + k*x0 + b)/(1+k*k).
                // Example: bounds 0,0,200,100 give k = 2 and b = -150, so the top-left corner maps
                // to (60, -30) and the bottom-right corner to (140, 130).
                float c_x = ((rc.left + rc.top * m_k) - m_k * m_b) / (1 + m_k * m_k);
                float c_y = ((rc.top * m_k * m_k + rc.left * m_k) + m_b) / (1 + m_k * m_k);
                float d_x = ((rc.right + rc.bottom * m_k) - m_k * m_b) / (1 + m_k * m_k);
                float d_y = ((rc.bottom * m_k * m_k + rc.right * m_k) + m_b) / (1 + m_k * m_k);
                m_startPoint.set(c_x, c_y);
                m_endPoint.set(d_x, d_y);
            } else if (m_ctAngle == -45) {
                // Same projection with the negated slope, taking the bottom-left corner as the
                // start and the top-right corner as the end.
                float m_k = -m_Width / m_Height;
                float m_b = m_oldPoint.y - m_k * m_oldPoint.x;
                float a_x = ((rc.left + rc.bottom * m_k) - m_k * m_b) / (1 + m_k * m_k);
                float a_y = ((rc.bottom * m_k * m_k + rc.left * m_k) + m_b) / (1 + m_k * m_k);
                float b_x = ((rc.right + rc.top * m_k) - m_k * m_b) / (1 + m_k * m_k);
                float b_y = ((rc.top * m_k * m_k + rc.right * m_k) + m_b) / (1 + m_k * m_k);
                m_startPoint.set(a_x, a_y);
                m_endPoint.set(b_x, b_y);
            } else {
                m_startPoint.set((float)((rc.left + rc.right) / 2.0), rc.top);
                m_endPoint.set((float)((rc.left + rc.right) / 2.0), rc.bottom);
            }
        }
        paint.setAntiAlias(true);
        HYFSCOLOR sc;
        int color_size = colorArray.size();
        // The stops are flattened into parallel color and position arrays, as the Android gradient
        // constructors require; every gradient painter here repeats this step.
        int [] sColors = new int[color_size];
        float [] positions = new float[color_size];
        for (int i = 0; i < color_size; i++) {
            sc = (HYFSCOLOR) colorArray.get(i);
            sColors[i] = sc.sColor;
            positions[i] = sc.pos;
        }
        Shader lg = new LinearGradient(m_startPoint.x, m_startPoint.y,
                m_endPoint.x, m_endPoint.y, sColors, positions, Shader.TileMode.CLAMP);
        paint.setShader(lg);
        canvas.drawRect(rc, paint);
        // Clearing the shader keeps this gradient from staying on the caller's Paint.
        paint.setShader(null);
    }

    /**
     * Draws only when moffice2003 is positive; otherwise it just saves and restores. The inner
     * rectangle is the bounds inset by the m_gradRect fractions, and with bounds 0,0,100,100 and a
     * zero gradRect it is the whole square. The bounds are first painted with a horizontal
     * gradient along the inner top edge. The triangle below the diagonal from the inner top-left
     * to the inner bottom-right is then clipped and repainted with a vertical gradient along the
     * inner left edge. Color thus varies with x above that diagonal and with y below it.
     */
    public void conerGradFill(Canvas canvas, Paint paint, RectF rc) {
        PointF startPoint = new PointF();
        PointF endPoint = new PointF();
        Vector colorArray = new Vector();
        Path shPath = new Path();
        float m_Width = rc.right - rc.left;
        float m_Height = rc.bottom - rc.top;
        float m_LeftSpace = rc.left + m_gradRect.left * m_Width;
        float m_TopSpace = rc.top + m_gradRect.top * m_Height;
        float m_RightSpace = rc.right - m_Width * m_gradRect.right;
        float m_BottomSpace = rc.bottom - m_Height * m_gradRect.bottom;

        canvas.save();
        if (moffice2003 > 0) {
            parseColorByFucos(colorArray);
            paint.setAntiAlias(true);
            startPoint.set(m_LeftSpace, m_TopSpace);
            endPoint.set(m_RightSpace, m_TopSpace);
            HYFSCOLOR sc;
            int color_size = colorArray.size();
            int[] sColors = new int[color_size];
            float[] positions = new float[color_size];
            for (int i = 0; i < color_size; i++) {
                sc = (HYFSCOLOR) colorArray.get(i);
                sColors[i] = sc.sColor;
                positions[i] = sc.pos;
            }
            Shader lg = new LinearGradient(startPoint.x, startPoint.y,
                    endPoint.x, endPoint.y, sColors, positions, Shader.TileMode.CLAMP);
            paint.setShader(lg);
            canvas.drawRect(rc, paint);
            // Nested save so the triangle clip is undone by its own restore before the outer one.
            canvas.save();
            shPath.moveTo(m_LeftSpace, m_TopSpace);
            shPath.lineTo(m_LeftSpace, m_BottomSpace);
            shPath.lineTo(m_RightSpace, m_BottomSpace);
            shPath.lineTo(m_LeftSpace, m_TopSpace);
            canvas.clipPath(shPath, Region.Op.INTERSECT);
            startPoint.set(m_LeftSpace, m_TopSpace);
            endPoint.set(m_LeftSpace, m_BottomSpace);
            Shader lg2 = new LinearGradient(startPoint.x, startPoint.y,
                    endPoint.x, endPoint.y, sColors, positions, Shader.TileMode.CLAMP);
            paint.setShader(lg2);
            canvas.drawRect(rc, paint);
            paint.setShader(null);
            canvas.restore();
        }
        canvas.restore();
    }

    /**
     * When moffice2003 is positive, paints the bounds with a radial gradient centered in the
     * rectangle with a radius of half the shorter side. Example: bounds 0,0,200,100 give center
     * (100, 50) and radius 50, so the corners lie beyond the radius and take the last stop under
     * CLAMP.
     */
    public void radialGradFill(Canvas canvas, Paint paint, RectF rc) {
        Vector colorArray = new Vector();
        canvas.save();
        paint.setAntiAlias(true);
        PointF centerPoint = new PointF(
                (float)((rc.left + rc.right) / 2.0),
                (float)((rc.top + rc.bottom) / 2.0));
        float centerRadius;
        float x_Radius = (float)((rc.right - rc.left) / 2.0);
        float y_Radius = (float)((rc.bottom - rc.top) / 2.0);
        if (x_Radius < y_Radius) {
            centerRadius = x_Radius;
        } else {
            centerRadius = y_Radius;
        }
        if (moffice2003 > 0) {
            parseColorByFucos(colorArray);
            HYFSCOLOR sc;
            int color_size = colorArray.size();
            int[] sColors = new int[color_size];
            float[] positions = new float[color_size];
            for (int i = 0; i < color_size; i++) {
                sc = (HYFSCOLOR) colorArray.get(i);
                sColors[i] = sc.sColor;
                positions[i] = sc.pos;
            }
            Shader lg = new RadialGradient(centerPoint.x, centerPoint.y, centerRadius,
                    sColors, positions, Shader.TileMode.CLAMP);
            paint.setShader(lg);
            canvas.drawRect(rc, paint);
            paint.setShader(null);
        }
        canvas.restore();
    }

    /**
     * Uses the path's exact bounds and dispatches on m_shapeMode; an empty path or an unknown mode
     * draws nothing.
     */
    public void shapeGradFill(Canvas canvas, Paint paint) {
        RectF rc = new RectF();
        m_Path.computeBounds(rc, true);
        if (!m_Path.isEmpty()) {
            switch (m_shapeMode) {
                case FILL_SHAPE_RECT:
                    shapeRectFill(canvas, paint, rc);
                    break;
                case FILL_SHAPE_CIRCLE:
                    shapeCircleFill(canvas, paint, rc);
                    break;
                case FILL_SHAPE_PATH:
                    shapePathFill(canvas, paint);
                    break;
            }
        }
    }

    /**
     * Paints the same radial gradient as radialGradFill: centered in the bounds, with a radius of
     * half the shorter side, only when moffice2003 is positive; whatever falls outside the path is
     * hidden by the clip drawPathFill set.
     */
    public void shapeCircleFill(Canvas canvas, Paint paint, RectF rc) {
        Vector colorArray = new Vector();
        canvas.save();
        paint.setAntiAlias(true);
        PointF centerPoint = new PointF(
                (float)((rc.left + rc.right) / 2.0),
                (float)((rc.top + rc.bottom) / 2.0));
        float centerRadius;
        float x_Radius = (float)((rc.right - rc.left) / 2.0);
        float y_Radius = (float)((rc.bottom - rc.top) / 2.0);
        if (x_Radius < y_Radius) {
            centerRadius = x_Radius;
        } else {
            centerRadius = y_Radius;
        }
        if (moffice2003 > 0) {
            parseColorByFucos(colorArray);
            HYFSCOLOR sc;
            int color_size = colorArray.size();
            int[] sColors = new int[color_size];
            float[] positions = new float[color_size];
            for (int i = 0; i < color_size; i++) {
                sc = (HYFSCOLOR) colorArray.get(i);
                sColors[i] = sc.sColor;
                positions[i] = sc.pos;
            }
            Shader lg = new RadialGradient(centerPoint.x, centerPoint.y, centerRadius,
                    sColors, positions, Shader.TileMode.CLAMP);
            paint.setShader(lg);
            canvas.drawRect(rc, paint);
            paint.setShader(null);
        }
        canvas.restore();
    }

    /**
     * Shades the path as a fan of wedges when moffice2003 is positive. It walks m_Opt with its own
     * point index, and each opcode after the first yields an edge from (start_x, start_y) to
     * (end_x, end_y). The triangle formed by that edge and the bounds center is clipped and filled
     * with a linear gradient from the center to the foot of the perpendicular on the edge. Unlike
     * CreateMyPathByOpt this index is not clamped, so m_Point must hold every point the opcodes
     * consume.
     */
    public void shapePathFill(Canvas canvas, Paint paint) {
        Vector colorArray = new Vector();
        canvas.save();
        paint.setAntiAlias(true);
        RectF rect = new RectF();
        float start_x = 0, start_y = 0, end_x = 0, end_y = 0;
        m_Path.computeBounds(rect, true);
        PointF centerPoint = new PointF(
                (float)((rect.left + rect.right) / 2.0),
                (float)((rect.top + rect.bottom) / 2.0));
        PointF cornerPoint = new PointF();
        if (moffice2003 > 0) {
            parseColorByFucos(colorArray);
            float m_K;
            int f_start = 0, k_start = 0;
            for (int i = 0; i < m_Opt.size(); i++) {
                switch (((Integer) m_Opt.get(i)).intValue()) {
                    case PATH_OPT_MOVE:
                        start_x = ((PointF) m_Point.get(f_start)).x;
                        start_y = ((PointF) m_Point.get(f_start)).y;
                        // k_start marks where the current contour began, so that CLOSE can use its
                        // first point as the end of the closing edge.
                        k_start = f_start;
                        f_start += 1;
                        break;
                    case PATH_OPT_LINE:
                        end_x = ((PointF) m_Point.get(f_start)).x;
                        end_y = ((PointF) m_Point.get(f_start)).y;
                        f_start += 1;
                        break;
                    case PATH_OPT_CUBIC:
                        // A cubic is treated as a straight edge to its third point, its end point;
                        // the two control points are skipped.
                        PointF pf = (PointF) m_Point.get(f_start + 2);
                        end_x = pf.x;
                        end_y = pf.y;
                        f_start += 3;
                        break;
                    case PATH_OPT_CLOSE:
                        end_x = ((PointF) m_Point.get(k_start)).x;
                        end_y = ((PointF) m_Point.get(k_start)).y;
                        break;
                    default:
                        break;
                }
                if (i > 0) {
                    // foot of the perpendicular from the center onto the current edge
                    if ((float)Math.abs(start_x - end_x) < 0.01f) {
                        // A vertical edge (x differing by under 0.01) has no finite slope, so its
                        // foot lies at the edge's x and the center's y.
                        cornerPoint.set(start_x, centerPoint.y);
                    } else if ((float)Math.abs(start_y - end_y) < 0.01f) {
                        // Horizontal edge: the foot lies at the center's x and the edge's y; edge
                        // (0,0)-(100,0) with center (50,50) gives (50,0).
                        cornerPoint.set(centerPoint.x, start_y);
                    } else {
                        // General case, a line of slope m_K through the end point: c_x = (cx +
                        // k*cy + k*k*ex - k*ey)/(1+k*k), c_y = (k*k*cy + k*cx + ey -
                        // k*ex)/(1+k*k). Example: edge (0,0)-(100,100) with center (100,0) gives k
                        // = 1 and foot (50,50).
                        m_K = (end_y - start_y) / (end_x - start_x);
                        float c_x = (centerPoint.x + m_K * centerPoint.y + m_K * m_K * end_x - m_K * end_y) / (1 + m_K * m_K);
                        float c_y = (m_K * m_K * centerPoint.y + m_K * centerPoint.x + end_y - m_K * end_x) / (1 + m_K * m_K);
                        cornerPoint.set(c_x, c_y);
                    }
                    canvas.save();
                    Path shPath = new Path();
                    HYFSCOLOR sc;
                    int color_size = colorArray.size();
                    int[] sColors = new int[color_size];
                    float[] positions = new float[color_size];
                    for (int j = 0; j < color_size; j++) {
                        sc = (HYFSCOLOR) colorArray.get(j);
                        sColors[j] = sc.sColor;
                        positions[j] = sc.pos;
                    }
                    shPath.moveTo(start_x, start_y);
                    shPath.lineTo(centerPoint.x, centerPoint.y);
                    shPath.lineTo(end_x, end_y);
                    shPath.lineTo(start_x, start_y);
                    canvas.clipPath(shPath, Region.Op.INTERSECT);
                    Shader lg = new LinearGradient(centerPoint.x, centerPoint.y,
                            cornerPoint.x, cornerPoint.y, sColors, positions, Shader.TileMode.CLAMP);
                    paint.setShader(lg);
                    paint.setStyle(Paint.Style.FILL);
                    // The whole path is drawn, but the triangle clip leaves paint only inside this
                    // wedge.
                    canvas.drawPath(m_Path, paint);
                    paint.setShader(null);
                    canvas.restore();
                    // The edge's end becomes the next edge's start, so consecutive opcodes build a
                    // fan of wedges around the center.
                    start_x = end_x;
                    start_y = end_y;
                }
            }
        }
        canvas.restore();
    }

    /**
     * Clears colorArray and fills it with stops for the current focus. When m_ctAngle is exactly 0
     * the focus is first set to the negated m_ctFoucs_original, turning 50 into -50 and -50 into
     * 50, and that value stays in m_ctFocus. With no stored stops, fixed two- or three-stop lists
     * are built from mforecolor and mbackcolor.
     */
    public void parseColorByFucos(Vector colorArray) {
        colorArray.clear();
        if (m_ctAngle == 0) {
            m_ctFocus = -m_ctFoucs_original;
        }
        switch (m_ctFocus) {
            // The first loop maps pos p to (1-p)/2 from the last stop back, and the second maps
            // each stop after the first to 0.5 + p/2, so the first stop appears once, at the
            // middle. Example: A at 0 and B at 1 give B at 0, A at 0.5, B at 1.
            case 50: {
                if (m_shColor.size() > 0) {
                    HYFSCOLOR sc;
                    for (int i = (m_shColor.size()); i > 0; i--) {
                        sc = new HYFSCOLOR();
                        sc.pos = (1 - ((HYFSCOLOR) m_shColor.get(i - 1)).pos) / 2;
                        sc.sColor = ((HYFSCOLOR) m_shColor.get(i - 1)).sColor;
                        colorArray.add(sc);
                    }
                    for (int i = 1; i < m_shColor.size(); i++) {
                        sc = new HYFSCOLOR();
                        sc.pos = 0.5f + ((HYFSCOLOR) m_shColor.get(i)).pos / 2;
                        sc.sColor = ((HYFSCOLOR) m_shColor.get(i)).sColor;
                        colorArray.add(sc);
                    }
                } else {
                    HYFSCOLOR sc1 = new HYFSCOLOR();
                    sc1.pos = 0;
                    sc1.sColor = mbackcolor;
                    colorArray.add(sc1);
                    HYFSCOLOR sc2 = new HYFSCOLOR();
                    sc2.pos = 0.5f;
                    sc2.sColor = mforecolor;
                    colorArray.add(sc2);
                    HYFSCOLOR sc3 = new HYFSCOLOR();
                    sc3.pos = 1;
                    sc3.sColor = mbackcolor;
                    colorArray.add(sc3);
                }
                break;
            }
            // Reverses the stops and maps pos p to 1 - p; A at 0 and B at 1 give B at 0 and A at
            // 1.
            case 0: {
                if (m_shColor.size() > 0) {
                    HYFSCOLOR sc;
                    for (int i = (m_shColor.size()); i > 0; i--) {
                        sc = new HYFSCOLOR();
                        sc.pos = 1 - ((HYFSCOLOR) m_shColor.get(i - 1)).pos;
                        sc.sColor = ((HYFSCOLOR) m_shColor.get(i - 1)).sColor;
                        colorArray.add(sc);
                    }
                } else {
                    HYFSCOLOR sc1 = new HYFSCOLOR();
                    sc1.pos = 0;
                    sc1.sColor = mbackcolor;
                    colorArray.add(sc1);
                    HYFSCOLOR sc2 = new HYFSCOLOR();
                    sc2.pos = 1;
                    sc2.sColor = mforecolor;
                    colorArray.add(sc2);
                }
                break;
            }
            // The forward pass halves each pos, and the backward pass maps the stops before the
            // last to 1 - p/2, so the last stop appears once, at the middle. Example: A at 0 and B
            // at 1 give A at 0, B at 0.5, A at 1.
            case -50: {
                if (m_shColor.size() > 0) {
                    HYFSCOLOR sc;
                    for (int i = 0; i < m_shColor.size(); i++) {
                        sc = new HYFSCOLOR();
                        sc.pos = ((HYFSCOLOR) m_shColor.get(i)).pos / 2;
                        sc.sColor = ((HYFSCOLOR) m_shColor.get(i)).sColor;
                        colorArray.add(sc);
                    }
                    for (int i = (m_shColor.size() - 1); i > 0; i--) {
                        sc = new HYFSCOLOR();
                        sc.pos = 1 - ((HYFSCOLOR) m_shColor.get(i - 1)).pos / 2;
                        sc.sColor = ((HYFSCOLOR) m_shColor.get(i - 1)).sColor;
                        colorArray.add(sc);
                    }
                } else {
                    HYFSCOLOR sc1 = new HYFSCOLOR();
                    sc1.pos = 0;
                    sc1.sColor = mforecolor;
                    colorArray.add(sc1);
                    HYFSCOLOR sc2 = new HYFSCOLOR();
                    sc2.pos = 0.5f;
                    sc2.sColor = mbackcolor;
                    colorArray.add(sc2);
                    HYFSCOLOR sc3 = new HYFSCOLOR();
                    sc3.pos = 1;
                    sc3.sColor = mforecolor;
                    colorArray.add(sc3);
                }
                break;
            }
            // The stored HYFSCOLOR objects themselves are added, not copies, so changing an entry
            // of colorArray changes m_shColor.
            default: {
                if (m_shColor.size() > 0) {
                    for (int i = 0; i < m_shColor.size(); i++) {
                        colorArray.add(((HYFSCOLOR) m_shColor.get(i)));
                    }
                } else {
                    HYFSCOLOR sc1 = new HYFSCOLOR();
                    sc1.pos = 0;
                    sc1.sColor = mforecolor;
                    colorArray.add(sc1);
                    HYFSCOLOR sc2 = new HYFSCOLOR();
                    sc2.pos = 1;
                    sc2.sColor = mbackcolor;
                    colorArray.add(sc2);
                }
                break;
            }
        }
    }

    /**
     * When moffice2003 is positive, fills the bounds with four gradients that all start at the
     * center. The top half shades toward the top edge and the bottom half toward the bottom edge.
     * Clipped triangles on the left and right then repaint toward those edges, so each of the four
     * triangles between the center and a side shades from the center toward that side.
     */
    public void shapeRectFill(Canvas canvas, Paint paint, RectF rc) {
        Vector colorArray = new Vector();
        Path shPath = new Path();
        canvas.save();
        paint.setAntiAlias(true);
        PointF centerPoint = new PointF(
                (float)((rc.left + rc.right) / 2.0),
                (float)((rc.top + rc.bottom) / 2.0));
        HYFSCOLOR sc;
        if (moffice2003 > 0) {
            parseColorByFucos(colorArray);
            PointF startPoint = new PointF(centerPoint.x, rc.top);
            PointF endPoint;
            RectF rectTop = new RectF(rc.left, rc.top, rc.right, centerPoint.y);
            int color_size = colorArray.size();
            int[] sColors = new int[color_size];
            float[] positions = new float[color_size];
            for (int i = 0; i < color_size; i++) {
                sc = (HYFSCOLOR) colorArray.get(i);
                sColors[i] = sc.sColor;
                positions[i] = sc.pos;
            }
            // Each gradient runs from the center outward, so stop position 0 lies at the center
            // and 1 at the side.
            Shader lg = new LinearGradient(centerPoint.x, centerPoint.y,
                    startPoint.x, startPoint.y, sColors, positions, Shader.TileMode.CLAMP);
            paint.setShader(lg);
            canvas.drawRect(rectTop, paint);
            endPoint = new PointF(centerPoint.x, rc.bottom);
            RectF rectBottom = new RectF(rc.left, centerPoint.y, rc.right, rc.bottom);
            Shader lg1 = new LinearGradient(centerPoint.x, centerPoint.y,
                    endPoint.x, endPoint.y, sColors, positions, Shader.TileMode.CLAMP);
            paint.setShader(lg1);
            canvas.drawRect(rectBottom, paint);
            canvas.save();
            // Left triangle with the top-left corner, the center and the bottom-left corner; it
            // repaints that part of both halves with a horizontal gradient toward the left edge.
            shPath.moveTo(rc.left, rc.top);
            shPath.lineTo(centerPoint.x, centerPoint.y);
            shPath.lineTo(rc.left, rc.bottom);
            shPath.lineTo(rc.left, rc.top);
            canvas.clipPath(shPath, Region.Op.INTERSECT);
            endPoint = new PointF(rc.left, centerPoint.y);
            RectF rectLeft = new RectF(rc.left, rc.top, centerPoint.x, rc.bottom);
            Shader lg2 = new LinearGradient(centerPoint.x, centerPoint.y,
                    endPoint.x, endPoint.y, sColors, positions, Shader.TileMode.CLAMP);
            paint.setShader(lg2);
            canvas.drawRect(rectLeft, paint);
            canvas.restore();
            canvas.save();
            // Right triangle, painted the same way toward the right edge.
            shPath.moveTo(rc.right, rc.top);
            shPath.lineTo(centerPoint.x, centerPoint.y);
            shPath.lineTo(rc.right, rc.bottom);
            shPath.lineTo(rc.right, rc.top);
            canvas.clipPath(shPath, Region.Op.INTERSECT);
            endPoint = new PointF(rc.right, centerPoint.y);
            RectF rectRight = new RectF(centerPoint.x, rc.top, rc.right, rc.bottom);
            Shader lg3 = new LinearGradient(centerPoint.x, centerPoint.y,
                    endPoint.x, endPoint.y, sColors, positions, Shader.TileMode.CLAMP);
            paint.setShader(lg3);
            canvas.drawRect(rectRight, paint);
            canvas.restore();
            paint.setShader(null);
        }
        canvas.restore();
    }

    /**
     * Outline settings (mode, width, pattern, color), all zero by default. The class is static, so
     * the owning fill is passed in explicitly and is null for the no-argument constructor. clone
     * copies the fields shallowly, so the copy refers to the same outer fill.
     */
    public static class LineInfo implements Cloneable {
        final PPTFill outer; // owning fill
        /**
         *     MemberData    
         */
        public byte linemode; //!< 0, none;1, have;
        public float linewidth;
        public byte linePattern;
        public int lineColor;

        public LineInfo(){
            this(null);
        }

        public LineInfo(PPTFill fill){
            outer=fill;
            linemode=0;
            linewidth=0;
            linePattern=0;
            lineColor=0;
        }

        public Object clone() throws CloneNotSupportedException {
            return (LineInfo)super.clone();
        }

        //! \param [out]lineColor 
        public int getlineColor(){
            return lineColor;
        }
        //! \param [out]linePattern 
        public byte getlinePattern(){
            return linePattern;
        }
        //! \param [out]linemode 
        public byte getlinemode(){
            return linemode;
        }
        //! \param [out]linewidth 
        public float getlinewidth(){
            return linewidth;
        }
    }
}
