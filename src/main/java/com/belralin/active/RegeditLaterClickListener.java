package com.belralin.active;

import android.view.View;

/** Later button of the register screen: closes the screen. */
final class RegeditLaterClickListener implements View.OnClickListener {
	final RegeditFrominside activity;

	RegeditLaterClickListener(RegeditFrominside activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
