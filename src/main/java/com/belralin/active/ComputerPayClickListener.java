package com.belralin.active;

import android.content.Intent;
import android.view.View;

/** PC payment button of the purchase screen: shows the payment instructions (ComputerPay). */
final class ComputerPayClickListener implements View.OnClickListener {
	final ActivationActivity activity;

	ComputerPayClickListener(ActivationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, ComputerPay.class);
		activity.startActivity(intent);
	}
}
