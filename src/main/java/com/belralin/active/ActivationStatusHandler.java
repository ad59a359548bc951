package com.belralin.active;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

import com.XOfficeRegMobile.R;
import com.belralin.AppConfig;
import com.belralin.OpinionActivity;

/**
 * Activation reply of the purchase screen: "1" stores the activation (act_flag) and says so; "0" not
 * registered/paid (OK, or feedback); anything else is a network fault.
 */
final class ActivationStatusHandler extends Handler {
	final ActivationActivity activity;

	ActivationStatusHandler(ActivationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		try {
			switch (msg.what) {
			case 1:
				String returnString = ((String) msg.getData().get("returnMsg")).substring(0, 1);
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				if (returnString.equals("1")) {
					SharedPreferences.Editor editor = activity.getSharedPreferences("act_flag",
							Activity.MODE_PRIVATE).edit();
					editor.putBoolean("act_state", true);
					editor.commit();
					AppConfig.setActivated();
					builder.setTitle(R.string.activation_success);
					builder.setMessage(R.string.activation_successshow);
					builder.setPositiveButton(R.string.alert_dialog_ok, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							activity.finish();
						}
					});
				} else if (returnString.equals("0")) {
					builder.setMessage(R.string.activation_error);
					builder.setNegativeButton(R.string.alert_dialog_ok, null);
					builder.setNeutralButton(R.string.returntheexcuse, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							Intent intent = new Intent();
							intent.setClass(activity, OpinionActivity.class);
							activity.startActivity(intent);
							activity.finish();
						}
					});
				} else {
					builder.setMessage(R.string.netfault);
					builder.setPositiveButton(R.string.alert_dialog_ok, null);
				}
				builder.show();
				break;
			}
		} catch (WindowManager.BadTokenException e) {
			e.printStackTrace();
		}
	}
}
