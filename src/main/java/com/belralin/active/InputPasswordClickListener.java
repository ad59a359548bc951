package com.belralin.active;

import android.app.AlertDialog;
import android.view.View;

import com.XOfficeRegMobile.R;

/** Activate button of the purchase screen: sends the activation request; the reply goes to ActivationStatusHandler. */
final class InputPasswordClickListener implements View.OnClickListener {
	final ActivationActivity activity;

	InputPasswordClickListener(ActivationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (!DeviceInfo.isNetworkAvailable(activity)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setMessage(R.string.netmessage);
			builder.setPositiveButton(R.string.alert_dialog_ok, null);
			builder.show();
		} else {
			activity.helper = new ActivationRequest(activity.statusHandler);
			activity.helper.activate(activity, DeviceInfo.getNetworkExtraInfo(activity),
					"http://activation.example:8080/officeBrowses/xywActiinfo!activate.action",
					ActivationRequest.params(activity, ""));
		}
	}
}
