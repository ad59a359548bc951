package com.belralin.active;

import android.app.AlertDialog;
import android.view.View;

import com.XOfficeRegMobile.R;

/** Activate button of the register screen: sends the activation request; the reply goes to RegeditActivateHandler. */
final class RegeditPasswordClickListener implements View.OnClickListener {
	final RegeditFrominside activity;

	RegeditPasswordClickListener(RegeditFrominside activity) {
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
			activity.helper = new ActivationRequest(activity.activateHandler);
			activity.helper.activate(activity, DeviceInfo.getNetworkExtraInfo(activity),
					"http://activation.example:8080/officeBrowses/xywActiinfo!activate.action",
					ActivationRequest.params(activity, ""));
		}
	}
}
