/*
 * Toggles slide-show mode on the surface view. Window flag bit 1024 is set while misPptslide is
 * true and cleared otherwise. When AppConfig.autoSaveEnabled is set, PPTActivity.access$45 runs;
 * then all panels and the edit toolbar are hidden before pptSlideView switches the view.
 */
package com.belralin.powerpoint;

import android.view.View;

import com.belralin.AppConfig;

class PPTActivityClosure39
		implements android.view.View.OnClickListener {

	PPTActivityClosure39(PPTActivity pptactivity) {
		activity = pptactivity;
	}

	public void onClick(View view) {

		activity.mSurfaceView.misPptslide = !activity.mSurfaceView.misPptslide;
		if (activity.mSurfaceView.misPptslide)
			activity.getWindow().setFlags(1024, 1024);
		else
			activity.getWindow().clearFlags(1024);
		if(AppConfig.autoSaveEnabled)
			PPTActivity.access$45(activity);
		activity.hideAll();
		if (activity.mEditToolBar != null) {
			activity.mEditToolBar.hidenow();
		}
		activity.mSurfaceView.pptSlideView();
	}

	final PPTActivity activity;
}
