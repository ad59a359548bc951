/*
 * Calls mSurfaceView.delte and then closes the bullet bar, in that order.
 */
package com.belralin.powerpoint;

import android.view.View;

class PPTActivityClosure47
		implements android.view.View.OnClickListener {

	PPTActivityClosure47(PPTActivity pptactivity) {
		activity = pptactivity;
	}

	public void onClick(View view) {
		activity.mSurfaceView.delte();
		activity.mEditBullet.hidenow();
	}

	final PPTActivity activity;
}
