/*
 * Inserts the bullet with character code 10146 into the surface view, then closes the bullet bar.
 */
package com.belralin.powerpoint;

import android.view.View;

class PPTActivityClosure52
		implements android.view.View.OnClickListener {

	PPTActivityClosure52(PPTActivity pptactivity) {
		activity = pptactivity;
	}

	public void onClick(View view) {
		activity.mSurfaceView
				.insertBullet(10146);
		activity.mEditBullet.hidenow();
	}

	final PPTActivity activity;
}
