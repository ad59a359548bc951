/*
 * A toolbar holder that inflates a layout with a single pin image button, fades itself in or out,
 * and shows the pin as pushed or not according to AppConfig.autoSaveEnabled.
 */
package com.belralin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.XOfficeRegMobile.R;

public class ToolBarGravityButton extends LinearLayout 
{
	protected ImageButton mGravity = null;

	public ToolBarGravityButton(Context context) 
	{
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.gravity_toolbar, this, true);
		mGravity = (ImageButton) findViewById(R.id.toolbar_gravity);
		// The inner button starts GONE; show and hide change only this layout's visibility, not
		// the button's.
		mGravity.setVisibility(View.GONE);
		
		if(AppConfig.autoSaveEnabled)
		{
			// pin_default when auto save is on, pin_push when it is off; setBackground repeats
			// this choice after the flag changes.
			mGravity.setBackgroundResource(R.drawable.pin_default);
		}else
		{
			mGravity.setBackgroundResource(R.drawable.pin_push);
		}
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
		// Visibility is set right after the 500 ms alpha animation starts, not when it ends.
		startAnimation(anim);
		setVisibility(visibility);
	}

	public void setOnSwitchClickListener(View.OnClickListener l)
	{
		if (mGravity != null)
		{
			mGravity.setOnClickListener(l);
		}
	}
		
	public void setBackground()
	{
		if(mGravity!=null)
		{
			if(AppConfig.autoSaveEnabled)
			{
				mGravity.setBackgroundResource(R.drawable.pin_default);
			}else
			{
				mGravity.setBackgroundResource(R.drawable.pin_push);
			}
		}
	}
}
