/*
 * Inserts the bullet with character code 9670 into the surface view, then closes the bullet bar.
 */
package com.belralin.powerpoint;

import android.view.View;

class PPTActivityClosure50
		implements android.view.View.OnClickListener {

	PPTActivityClosure50(PPTActivity pptactivity) {
		activity = pptactivity;
	}

	public void onClick(View view) {
		activity.mSurfaceView
				.insertBullet(9670);
		activity.mEditBullet.hidenow();
	}

	final PPTActivity activity;
}
