/*
 * A toolbar inflated from a layout, holding a pin button whose icon reflects
 * AppConfig.autoSaveEnabled. show and hide fade the whole bar in or out over 500 ms and set its
 * visibility. The pin button starts hidden and takes its icon in the constructor; refreshPinIcon
 * repeats the same choice later.
 */
package com.belralin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.XOfficeRegMobile.R;

public final class GravityToolbar extends LinearLayout
{
	/**
	 * Looked up once in the constructor; the later methods check it for null before use.
	 */
	protected ImageButton	pinButton	= null;

	/**
	 * Constructor
	 * 
	 * @param context
	 *          the Android application context
	 */
	public GravityToolbar(Context context)
	{
		super(context);
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService("layout_inflater");
		layoutInflater.inflate(R.layout.gravity_toolbar, this, true);
		pinButton = (ImageButton) findViewById(R.id.toolbar_gravity);
		// Nothing in this class makes the pin button visible again.
		pinButton.setVisibility(View.GONE);
		// pin_default is used when auto-save is on, pin_push when it is off.
		if (AppConfig.autoSaveEnabled == true) {
			pinButton.setBackgroundResource(R.drawable.pin_default);
		} else {
			pinButton.setBackgroundResource(R.drawable.pin_push);
		}
	}

	/**
	 * view is a visibility constant (VISIBLE or GONE), applied right after the alpha animation
	 * starts.
	 */
	private void animateVisibility(int view, float from, float to)
	{
		AlphaAnimation anim = new AlphaAnimation(from, to);
		anim.setDuration(500);
		startAnimation(anim);
		setVisibility(view);
	}

	public final void show()
	{
		animateVisibility(VISIBLE, 0f, 1f);
	}

	public final void setPinClickListener(View.OnClickListener pinClickListener)
	{
		if (pinButton != null) {
			pinButton.setOnClickListener(pinClickListener);
		}
	}


	public final void hide()
	{
		animateVisibility(GONE, 1f, 0f);
	}

	/**
	 * Call this after changing AppConfig.autoSaveEnabled so the icon matches, because the
	 * constructor reads the flag only once.
	 */
	public final void refreshPinIcon()
	{
		if (pinButton != null) {
			if (AppConfig.autoSaveEnabled == true) {
				pinButton.setBackgroundResource(R.drawable.pin_default);
			} else {
				pinButton.setBackgroundResource(R.drawable.pin_push);
			}
		}
	}
}
