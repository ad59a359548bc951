package com.belralin.active;

import android.view.View;

import com.belralin.AppConfig;

/** Later button of the purchase screen: continues the trial and closes the screen. */
final class LaterClickListener implements View.OnClickListener {
	final ActivationActivity activity;

	LaterClickListener(ActivationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		AppConfig.isFirstCorrespond = true;
		AppConfig.isDireceContinue = true;
		activity.finish();
	}
}
