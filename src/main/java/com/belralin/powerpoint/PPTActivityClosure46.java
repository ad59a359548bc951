/*
 * Lowers line spacing through setLineSpaceshort and updates the two buttons on the spacing bar.
 */
package com.belralin.powerpoint;

import android.view.View;

class PPTActivityClosure46
		implements android.view.View.OnClickListener {

	PPTActivityClosure46(PPTActivity pptactivity) {
		activity = pptactivity;
	}

	public void onClick(View view) {
		// A false result hides button 2; button 1 is shown again on every click.
		if (!activity.setLineSpaceshort())
			activity.mEditLinespacing.setButtonInVisible2();
		activity.mEditLinespacing.setButtonVisible1();
	}

	final PPTActivity activity;
}
