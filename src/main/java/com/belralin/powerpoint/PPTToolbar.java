/*
 * Inflates the editor toolbar layout into this QuickToolbar, looks up its buttons by id and offers
 * one setter per button to attach a click listener. The toolbar holds no click handling of its
 * own; callers wire behaviour after construction by calling the setters. The outline button is
 * hidden right after lookup, and hidenow hides the whole bar at once instead of using the fade
 * that QuickToolbar.hide plays.
 */
package com.belralin.powerpoint;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import com.XOfficeRegMobile.R;

public class PPTToolbar extends QuickToolbar
{
    private ImageButton mKeyboard = null;
    private ImageButton mBold = null;
    private ImageButton mItalic = null;
    private ImageButton mUnderline = null;
    private ImageButton mFontSize = null;
    private ImageButton mFontColor = null;
    private ImageButton mLeft = null;
    private ImageButton mCenter = null;
    private ImageButton mRight = null;
    private ImageButton mJustify = null;
    private ImageButton mDisttibuted = null;
    private ImageButton mSlide = null;
    private ImageButton mdelete = null;
    private ImageButton mInsert = null;
    private ImageButton mZoom = null;
    private ImageButton mLinespacing = null;
    private ImageButton mOutline = null;
    private ImageButton mBullet = null;
    
    public PPTToolbar(Context context)
    {
		super(context);
		
		String infService = Context.LAYOUT_INFLATER_SERVICE;
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(infService);
		// Inflating with attachToRoot true makes the layout's views children of this toolbar,
		// which is what lets the findViewById calls below find them.
		layoutInflater.inflate(R.layout.ppteditor_toolbar, this, true);

		// A lookup yields null if the id is absent from the inflated layout, and each setter below
		// checks for that null.
		mKeyboard = (ImageButton)findViewById(R.id.ppteditortoolbar_write);
		mBold = (ImageButton)findViewById(R.id.ppteditortoolbar_bold);
		mItalic = (ImageButton)findViewById(R.id.ppteditortoolbar_italic);
		mUnderline = (ImageButton)findViewById(R.id.ppteditortoolbar_underline);
		mFontSize = (ImageButton)findViewById(R.id.ppteditortoolbar_fontsize);
		mFontColor = (ImageButton)findViewById(R.id.ppteditortoolbar_fontcolor);
		mLeft = (ImageButton)findViewById(R.id.ppteditortoolbar_left);//左对齐
		mCenter = (ImageButton)findViewById(R.id.ppteditortoolbar_center);//居中对齐
		mRight = (ImageButton)findViewById(R.id.ppteditortoolbar_right);//右对齐
		mJustify = (ImageButton)findViewById(R.id.ppteditortoolbar_justify);//两端对齐
		mDisttibuted = (ImageButton)findViewById(R.id.ppteditortoolbar_disttibuted);//分散对齐
		mSlide = (ImageButton)findViewById(R.id.ppteditortoolbar_slide);
		mInsert = (ImageButton)findViewById(R.id.ppteditortoolbar_insert);
		mZoom = (ImageButton)findViewById(R.id.ppteditortoolbar_zoom);
		mLinespacing = (ImageButton)findViewById(R.id.ppteditortoolbar_linespacing);
		mOutline = (ImageButton)findViewById(R.id.ppteditortoolbar_outline);
		// The outline button is taken out of the layout here, yet setOnOutlineClickListener still
		// attaches listeners to it.
		mOutline.setVisibility(View.GONE);
		mBullet = (ImageButton)findViewById(R.id.ppteditortoolbar_bullet);
		// Unlike the others, the delete button is found under the plain id delete rather than a
		// ppteditortoolbar_ one.
		mdelete = (ImageButton)findViewById(R.id.delete);
    }
    
    /**
     * Sets GONE directly with no animation, unlike the inherited hide.
     */
    public void hidenow()
    {
    	setVisibility(GONE);
    }
    
    /**
     * Each setter drops the listener silently when its button was not found; calling it again
     * replaces the earlier listener, as setOnClickListener keeps only one.
     */
    public void setOnBoldClickListener(OnClickListener l)
    {
    	if (mBold != null)
    		mBold.setOnClickListener(l);
    }
    
    public void setOnBulletClickListener(OnClickListener l)
    {
    	if (mBullet != null)
    		mBullet.setOnClickListener(l);
    }
    
    public void setOnCenterClickListener(OnClickListener l)
    {
		if (mCenter != null)
			mCenter.setOnClickListener(l);
    }
    
    public void setOnDisttibutedClickListener(OnClickListener l)
    {
		if (mDisttibuted != null)
			mDisttibuted.setOnClickListener(l);
    }
    
    public void setOnFontColorClickListener(OnClickListener l)
    {
    	if (mFontColor != null)
    		mFontColor.setOnClickListener(l);
    }
    
    public void setOnFontSizeClickListener(OnClickListener l)
    {
    	if (mFontSize != null)
    		mFontSize.setOnClickListener(l);
    }
    
    public void setOnInsertClickListener(OnClickListener l)
    {
    	if (mInsert != null)
    		mInsert.setOnClickListener(l);
    }
    
    public void setOnItalicClickListener(OnClickListener l)
    {
    	if (mItalic != null)
    		mItalic.setOnClickListener(l);
    }
    
    public void setOnJustifyClickListener(OnClickListener l)
    {
		if (mJustify != null)
			mJustify.setOnClickListener(l);
    }
    
    public void setOnKeyboardClickListener(OnClickListener l)
    {
    	if (mKeyboard != null)
    		mKeyboard.setOnClickListener(l);
    }
    
    public void setOnLeftClickListener(OnClickListener l)
    {
		if (mLeft != null)
			mLeft.setOnClickListener(l);
    }
    
    public void setOnLinespacingClickListener(OnClickListener l)
    {
    	if (mLinespacing != null)
    		mLinespacing.setOnClickListener(l);
    }
    
    public void setOnOutlineClickListener(OnClickListener l)
    {
    	if (mOutline != null)
    		mOutline.setOnClickListener(l);
    }
    
    public void setOnRightClickListener(OnClickListener l)
    {
		if (mRight != null)
			mRight.setOnClickListener(l);
    }
    
    public void setOnSlideClickListener(OnClickListener l)
    {
    	if (mSlide != null)
    		mSlide.setOnClickListener(l);
    }
    
    public void setOnUnderlineClickListener(OnClickListener l)
    {
    	if (mUnderline != null)
    		mUnderline.setOnClickListener(l);
    }
    
    public void setOnZoomClickListener(OnClickListener l)
    {
    	if (mZoom != null)
    		mZoom.setOnClickListener(l);
    }
    /**
     * Same pattern as the other setters, for the button found under the delete id.
     */
    public void setOndelteClickListener(OnClickListener l)
    {
    	if (mdelete != null)
    		mdelete.setOnClickListener(l);
    }
}
