/*
 * Turns the activation reply for AboutActivity into a dialog. A message with what 1 carries a
 * "returnMsg" string, and its first character decides the outcome. "1" records activation in the
 * "act_flag" preferences and AppConfig, then offers an exit button. "0" shows the activation error
 * with a pay button and a dismiss button. Any other value shows the network-fault dialog, and
 * messages with other what values are ignored.
 */
package com.belralin;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.XOfficeRegMobile.R;

final class ActivationHandler extends Handler {
	final AboutActivity activity;

	ActivationHandler(AboutActivity aboutactivity) {
		activity = aboutactivity;
	}

	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		try {
			switch (message.what) {
			case 1:
				// Only the first character is compared, so "1abc" counts as success; returnMsg
				// must be non-null and non-empty.
				String s = ((String) message.getData().get("returnMsg"))
						.substring(0, 1);
				if (s.equals("1")) {
					Log.i("TEST", "YES");
					// The flag is stored under "act_state" in mode 0 (MODE_PRIVATE) and committed
					// synchronously before the success dialog appears.
					android.content.SharedPreferences.Editor editor = activity.context
							.getSharedPreferences("act_flag", 0).edit();
					editor.putBoolean("act_state", true);
					AppConfig.setActivated();
					editor.commit();
					android.app.AlertDialog.Builder builder1 = new android.app.AlertDialog.Builder(
							activity.context);
					builder1.setTitle(R.string.activation_success);
					builder1.setMessage(R.string.activation_successshow);
					builder1.setPositiveButton(R.string.alert_dialog_ok,
							new ExitDialogListener(this));
					builder1.show();
				} else if (s.equals("0")) {
					android.app.AlertDialog.Builder builder2 = new android.app.AlertDialog.Builder(
							activity.context);
					builder2.setMessage(R.string.activation_error);
					builder2.setPositiveButton(R.string.gotopay,
							new OpenActivationListener(this));
					builder2.setNegativeButton(R.string.alert_dialog_ok,
							new IgnoreDialogListener(this));
					builder2.show();
				} else if (s.equals("fail")) {
					android.app.AlertDialog.Builder builder3 = new android.app.AlertDialog.Builder(
							activity.context);
					builder3.setMessage(R.string.netfault);
					builder3.setPositiveButton(R.string.alert_dialog_ok,
							new NoOpDialogListener(this));
					builder3.show();
				} else {
					android.app.AlertDialog.Builder builder4 = new android.app.AlertDialog.Builder(
							activity.context);
					builder4.setMessage(R.string.netfault);
					builder4.setPositiveButton(R.string.alert_dialog_ok,
							new NoOpDialogListener(this));
					builder4.show();
				}
				break;
			}
		} catch (android.view.WindowManager.BadTokenException badtokenexception) {
			badtokenexception.printStackTrace();
		}
	}
}
