/*
 * Save-button click listener that calls the activity's save method and does nothing else.
 */
package com.belralin;

import android.view.View;

final class  SaveButtonListener implements View.OnClickListener {
	final SaveAsFile activity;

	SaveButtonListener(SaveAsFile a1) {
		super();
		activity = a1;
	}

	public final void onClick(View view) {
		activity.save();
	}
};
