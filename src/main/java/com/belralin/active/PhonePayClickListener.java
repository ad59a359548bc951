package com.belralin.active;

import android.content.Intent;
import android.view.View;

import com.belralin.Alix.Alix;
import com.belralin.WebServiceUtils;

import java.util.HashMap;

/**
 * Phone payment button of the purchase screen: asks the server for an Alipay order (Trade.aspx) and pays it
 * on the Alix screen (extra "Data"); ActivationNetHandler closes the progress dialog.
 */
final class PhonePayClickListener implements View.OnClickListener {
	final ActivationActivity activity;

	PhonePayClickListener(ActivationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.progressDialog.show();
		new Thread() {
			public void run() {
				HashMap params = ActivationRequest.params(activity, "");
				params.remove("email");
				params.remove("mobileNumber");
				String order = WebServiceUtils.requestWebServices(activity.getNetworkExtraInfo(),
						"http://www.regserver.example/nowtest/AlipayMobile/Trade.aspx", params);
				Intent intent = new Intent();
				intent.setClass(activity, Alix.class);
				intent.putExtra("Data", order);
				activity.startActivity(intent);
				activity.netHandler.sendEmptyMessage(0);
			}
		}.start();
	}
}
