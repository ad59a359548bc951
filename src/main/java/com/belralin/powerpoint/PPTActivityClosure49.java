/*
 * Inserts the bullet with character code 9632 into the surface view, then closes the bullet bar.
 */
package com.belralin.powerpoint;

import android.view.View;

class PPTActivityClosure49
		implements android.view.View.OnClickListener {

	PPTActivityClosure49(PPTActivity pptactivity) {
		activity = pptactivity;
	}

	public void onClick(View view) {
		activity.mSurfaceView.insertBullet(9632);
		activity.mEditBullet.hidenow();
	}

	final PPTActivity activity;
}
