package com.belralin.active;

import android.os.Handler;
import android.os.Message;

/** Closes the purchase screen's progress dialog once the payment order has been fetched. */
final class ActivationNetHandler extends Handler {
	final ActivationActivity activity;

	ActivationNetHandler(ActivationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.progressDialog.dismiss();
			break;
		}
	}
}
