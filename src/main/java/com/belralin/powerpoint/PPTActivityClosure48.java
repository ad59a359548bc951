/*
 * Inserts the bullet with character code 9679 into the surface view, then closes the bullet bar.
 */
package com.belralin.powerpoint;

import android.view.View;

class PPTActivityClosure48
		implements android.view.View.OnClickListener {

	PPTActivityClosure48(PPTActivity pptactivity) {
		activity = pptactivity;
	}

	public void onClick(View view) {
		activity.mSurfaceView.insertBullet(9679);
		activity.mEditBullet.hidenow();
	}

	final PPTActivity activity;
}
