/*
 * Inserts the bullet with character code 10003 into the surface view, then closes the bullet bar.
 */
package com.belralin.powerpoint;

import android.view.View;

class PPTActivityClosure51
		implements android.view.View.OnClickListener {

	PPTActivityClosure51(PPTActivity pptactivity) {
		activity = pptactivity;
	}

	public void onClick(View view) {
		activity.mSurfaceView
				.insertBullet(10003);
		activity.mEditBullet.hidenow();
	}

	final PPTActivity activity;
}
