/*
 * Wraps one image button in a layout that can fade in or out over 500 ms. show and hide both go
 * through fade, which starts the alpha animation and sets the visibility at once.
 */
package com.belralin;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.XOfficeRegMobile.R;

// Small on-screen button that brings back the hidden toolbar of the viewer and the word editor.
public class ToolBarSwitchButton extends LinearLayout
{
	protected ImageButton mSwitch = null;

	public ToolBarSwitchButton(Context context)
	{
		super(context);
		mSwitch = new ImageButton(context);
		mSwitch.setBackgroundResource(R.drawable.btn_switch);
		addView(mSwitch);
	}

	public void show()
	{
		fade(View.VISIBLE, 0.0f, 1.0f);
	}

	public void hide()
	{
		fade(View.GONE, 1.0f, 0.0f);
	}

	private void fade(int visibility, float startAlpha, float endAlpha)
	{
		AlphaAnimation anim = new AlphaAnimation(startAlpha, endAlpha);
		anim.setDuration(500);
		startAnimation(anim);
		setVisibility(visibility);
	}

	/**
	 * The listener goes on the inner button, so taps on the layout around it do nothing.
	 */
	public void setOnSwitchClickListener(View.OnClickListener l)
	{
		if (mSwitch != null)
		{
			mSwitch.setOnClickListener(l);
		}
	}
}
