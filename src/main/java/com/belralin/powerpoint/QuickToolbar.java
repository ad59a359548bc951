/*
 * LinearLayout that never takes focus and fades itself in or out over 500 ms when shown or hidden.
 */
package com.belralin.powerpoint;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;

public class QuickToolbar extends LinearLayout {

	public QuickToolbar(Context context)
	{
		this(context, null);
	}

	public QuickToolbar(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setFocusable(false);
	}

	/**
	 * Visibility is set right after the animation starts, not when it ends.
	 */
	private void fade(int visibility, float startAlpha, float endAlpha)
	{
		AlphaAnimation anim = new AlphaAnimation(startAlpha, endAlpha);
		anim.setDuration(500);
		startAnimation(anim);
		setVisibility(visibility);
	}

	public void hide()
	{
		fade(View.GONE, 1.0f, 0.0f);
	}

	public void show()
	{
		fade(View.VISIBLE, 0.0f, 1.0f);
	}
}
