/*
 * Click listener with an empty onClick: clicking does nothing, and it only holds the activity
 * reference.
 */
package com.belralin.powerpoint;

import android.view.View;

class PPTActivityClosure57
		implements android.view.View.OnClickListener {

	PPTActivityClosure57(PPTActivity pptactivity) {
		activity = pptactivity;
	}

	public void onClick(View view) {
	}

	final PPTActivity activity;
}
