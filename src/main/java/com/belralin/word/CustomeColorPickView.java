/*
 * Draws a hue ring with a filled swatch in the middle and lets the user pick a color by dragging
 * around the ring; pressing and releasing inside the swatch reports its color to a
 * ColorChangedListener. The ring is a SweepGradient over mColors, and touches map their angle back
 * onto the same array through interpColor, so the swatch matches the ring under the finger. Size
 * comes from static fields shared by all instances, so setMisLandscape and then
 * initialDialogViewSize must run before the view is measured.
 */
package com.belralin.word;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.belralin.ColorChangedListener;

public class CustomeColorPickView extends View {
 
    private ColorChangedListener mListener;
    private Paint  mPaint;
    private Paint  mCenterPaint;
    /**
     * Nine stops spread evenly around the ring; interpColor walks the same list, so picked colors
     * match the gradient.
     */
    private final int[] mColors;
    private static final float PI = 3.1415926f;
    /**
     * Static, so every instance shares one size; onMeasure makes the view CENTER_X*2 by
     * CENTER_Y*2.
     */
    private static int CENTER_X;
    private static int CENTER_Y;
    private static boolean misLandscape;
    private static int CENTER_RADIUS;
    private int viewwidth = 0;
    private int viewheight = 0;
    private int viewleft = 0;
    private int viewtop = 0;
    
    /**
     * Linear blend of one color channel: s at p = 0, d at p = 1, rounded to the nearest integer.
     */
    private int ave(int s, int d, float p) {
        return s + Math.round(p * (d - s));
    }
    
    private boolean mHighlightCenter;
    private boolean mTrackingCenter;
 
    /**
     * Maps unit in [0, 1] onto the stop list, clamping to the first or last stop at or beyond the
     * ends. Example: with 9 stops, unit 0.3 gives p = 2.4, so stop 2 (blue) is mixed 40% toward
     * stop 3 (cyan), and green becomes round(0.4 * 255) = 102.
     */
    private int interpColor(int colors[], float unit) {
        if (unit <= 0) {
            return colors[0];
        }
        if (unit >= 1) {
            return colors[colors.length - 1];
        }
        float p = unit * (colors.length - 1);
        int i = (int)p;
        p -= i;
 
        int c0 = colors[i];
        int c1 = colors[i + 1];
        int a = ave(Color.alpha(c0), Color.alpha(c1), p);
        int r = ave(Color.red(c0), Color.red(c1), p);
        int g = ave(Color.green(c0), Color.green(c1), p);
        int b = ave(Color.blue(c0), Color.blue(c1), p);
 
        return Color.argb(a, r, g, b);
    }
    
    public CustomeColorPickView(Context context, AttributeSet attrs) {
    	super(context, attrs);
    	
        mColors = new int[] {
            0xFFFF0000, 0xFFFF00FF, 0xFF0000FF, 0xFF00FFFF, 0xFF00FF00,
            0xFFFFFF00, 0xFFFF0000,0xFF000000,0xFFFFFFFF
        };
        // Centred at the origin because onDraw translates the canvas to the view centre before
        // drawing.
        Shader s = new SweepGradient(0, 0, mColors, null);
        
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setShader(s);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(32);
 
        mCenterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCenterPaint.setColor(Color.BLACK);
        mCenterPaint.setStrokeWidth(5);
	}
 
    /**
     * Programmatic form: the listener and starting color come from the caller, whereas the XML
     * constructor starts black with no listener until setColorChangedListener is called.
     */
    CustomeColorPickView(Context c, ColorChangedListener l, int color) {
        super(c);

        mListener = l;
        mColors = new int[] {
            0xFFFF0000, 0xFFFF00FF, 0xFF0000FF, 0xFF00FFFF, 0xFF00FF00,
            0xFFFFFF00, 0xFFFF0000,0xFF000000,0xFFFFFFFF
        };
        Shader s = new SweepGradient(0, 0, mColors, null);
        
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setShader(s);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(32);
 
        mCenterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCenterPaint.setColor(color);
        mCenterPaint.setStrokeWidth(5);
    }
    /**
     * Derives the centre from the available width: 70% of it in portrait or 50% in landscape,
     * halved. Example: width 800 in portrait gives CENTER_X = CENTER_Y = 280 and CENTER_RADIUS =
     * 84; in landscape it gives 200 and 60.
     */
    public static void initialDialogViewSize(int width)
    {
    	double percent;
    	if(misLandscape)
    	{
    		percent = 0.5;
    		CENTER_X = CENTER_Y =(int)(width*percent/2);
    	}
    	else
    	{
    		percent = 0.7;
    		CENTER_X = CENTER_Y =(int)(width*percent/2);
    	}
    	
    	CENTER_RADIUS = (int)(CENTER_X*0.3);
    }
    
    public static void setMisLandscape(boolean landscape)
    {
    	misLandscape = landscape;
    }
    @Override 
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    	this.viewwidth = right;
    	this.viewheight = bottom;
    	viewleft = left;
    	viewtop = top;
    	
    	Log.i("onLayout viewleft",Integer.toString(left));
    	Log.i("onLayout viewtop",Integer.toString(top));
    	Log.i("onLayout right",Integer.toString(right));
    	Log.i("onLayout bottom",Integer.toString(bottom));
    } 
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    	viewwidth = w;
    	viewheight = h;
    	viewleft = 0;
    	viewtop = 0;

    }
    
    @Override 
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) { 
    	setMeasuredDimension(CENTER_X*2, CENTER_Y*2); 
    }
 
    @Override 
    protected void onDraw(Canvas canvas) {
    	
    	// Half the 32 px stroke is subtracted so the ring stays inside the view.
    	float r = CENTER_X - mPaint.getStrokeWidth()*0.5f;
        canvas.translate(CENTER_X, CENTER_Y);
        // The oval's bottom edge is raised by 34, so its centre sits 17 above the origin; the
        // swatch is drawn at y = -17 to match.
        canvas.drawOval(new RectF(-r, -r, r, r-34), mPaint);
        canvas.drawCircle(0, -17, CENTER_RADIUS, mCenterPaint);
 
        if (mTrackingCenter) {
            // setAlpha alters the paint's color, so the color is saved here and restored after the
            // halo is drawn.
            int color = mCenterPaint.getColor();
            mCenterPaint.setStyle(Paint.Style.STROKE);
 
            if (mHighlightCenter) {
                mCenterPaint.setAlpha(0xFF);
            } else {
                mCenterPaint.setAlpha(0x80);
            }
            canvas.drawCircle(0, -17, 
                    CENTER_RADIUS + mCenterPaint.getStrokeWidth(),
                    mCenterPaint);

            mCenterPaint.setStyle(Paint.Style.FILL);
            mCenterPaint.setColor(color);
        }
    }
    
    @Override 
    public boolean onTouchEvent(MotionEvent event) {
 
        // Coordinates relative to the centre; inCenter tests them against the swatch radius.
        float x = event.getX() - CENTER_X;
        float y = event.getY() - CENTER_Y;
        boolean inCenter = Math.sqrt(x*x + y*y) <= CENTER_RADIUS;
        switch (event.getAction()) {
	        case MotionEvent.ACTION_DOWN:
	            mTrackingCenter = inCenter;
	            if (inCenter) {
	                mHighlightCenter = true;
	                invalidate();
	                break;
	            }
	            // A press outside the swatch falls through to this case, so a color is picked at
	            // once.
	            case MotionEvent.ACTION_MOVE:
	            if (mTrackingCenter) {
	                if (mHighlightCenter != inCenter) {
	                    mHighlightCenter = inCenter;
	                    invalidate();
	                }
	            } else {
	                // atan2 uses screen y, which grows downward, so angles run clockwise. For
	                // example, a touch straight below the centre gives PI/2 and unit 0.25.
	                float angle = (float) Math.atan2(y, x);
	                // need to turn angle [-PI ... PI] into unit [0....1]
	                float unit = angle/(2*PI);
	                if (unit < 0) {
	                    unit += 1;
	                }
	                mCenterPaint.setColor(interpColor(mColors, unit));
	                invalidate();
	            }
	            break;
	        case MotionEvent.ACTION_UP:
	            // A release reports the color only if the press began in the swatch and also ends
	            // inside it.
	            if (mTrackingCenter) {
	                if (inCenter) {
	                    mListener.colorChanged(mCenterPaint.getColor());
	                }
	                mTrackingCenter = false;    // so we draw w/o halo
	                invalidate();
	            }
	            break;
        }
        return true;
    }
	public void setColorChangedListener(ColorChangedListener listener) {
		mListener = listener;
	}
	public void setInitColor(int color) {
		mCenterPaint.setColor(color);
	}
}
