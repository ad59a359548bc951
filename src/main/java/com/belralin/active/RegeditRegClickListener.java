package com.belralin.active;

import android.app.AlertDialog;
import android.view.View;

import com.XOfficeRegMobile.R;

import java.util.HashMap;

/** Register button of the register screen: checks the e-mail and sends the registration; the reply goes to RegeditMailHandler. */
final class RegeditRegClickListener implements View.OnClickListener {
	final RegeditFrominside activity;

	RegeditRegClickListener(RegeditFrominside activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		String email = activity.emailEdit.getText().toString();
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		if (email.equals("")) {
			builder.setMessage(R.string.input_empty_mail);
		} else if (!email.matches("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*")) {
			builder.setMessage(R.string.mail_address_error);
		} else if (!DeviceInfo.isNetworkAvailable(activity)) {
			builder.setMessage(R.string.netmessage);
		} else {
			HashMap params = ActivationRequest.params(activity, email);
			params.put("isSendEmil", "true");
			activity.helper = new ActivationRequest(activity.mailHandler);
			activity.helper.register(activity, DeviceInfo.getNetworkExtraInfo(activity),
					"http://activation.example:8080/officeBrowses/xywActiinfo!register.action", params);
			return;
		}
		builder.setPositiveButton(R.string.alert_dialog_ok, null);
		builder.show();
	}
}
