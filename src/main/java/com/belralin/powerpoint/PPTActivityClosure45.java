/*
 * Raises line spacing through setLineSpacerise and updates the two buttons on the spacing bar.
 */
package com.belralin.powerpoint;

import android.view.View;

class PPTActivityClosure45
		implements android.view.View.OnClickListener {

	PPTActivityClosure45(PPTActivity pptactivity) {
		activity = pptactivity;
	}

	public void onClick(View view) {

		// A false result hides button 1; button 2 is shown again on every click.
		if (!activity.setLineSpacerise())
			activity.mEditLinespacing.setButtonInVisible1();
		activity.mEditLinespacing.setButtonVisible2();
	}

	final PPTActivity activity;
}
