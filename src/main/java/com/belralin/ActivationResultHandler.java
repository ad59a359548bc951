/*
 * Turns an activation reply message into a dialog on the Regedit screen. Only messages with what
 * == 1 are handled. The reply is read from the data bundle under returnMsg, and only its first
 * character picks the branch. A leading 1 saves an activation flag and offers to go to the main
 * screen, a leading 0 offers payment, and any other value shows a network-fault notice.
 */
package com.belralin;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.WindowManager;

import com.XOfficeRegMobile.R;

final class ActivationResultHandler extends Handler {

    /** regedit host. */
    final Regedit regedit;

    ActivationResultHandler(Regedit regedit) {
        this.regedit = regedit;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Showing a dialog can throw BadTokenException when the host window is no longer valid.
        // Catching it keeps a late reply from crashing the app.
        try {
        	
			switch (msg.what) {
			case 1:
			    Bundle data = msg.getData();
			    String returnMsg = (String) data.get("returnMsg");
			    // The reply must be non-null and at least one character long. After cutting, "10"
			    // and "1" both become "1" and take the success branch.
			    returnMsg = returnMsg.substring(0, 1);
			    if (returnMsg.equals("1")) {
			        Log.i("TEST", "YES");
			        
			        // The flag is stored as act_state = true in the private act_flag preferences.
			        // commit writes it synchronously, before the success dialog is built.
			        SharedPreferences sp = regedit.context
			            .getSharedPreferences("act_flag",
			        Context.MODE_PRIVATE);
			        SharedPreferences.Editor edit = sp.edit();
			        edit.putBoolean("act_state", true); // 存储激活信息
			        AppConfig.setActivated();
			        edit.commit();
			        
			        AlertDialog.Builder builder = new AlertDialog.Builder(regedit);
			        builder.setTitle(R.string.activation_success);
			        builder.setMessage(R.string.activation_successshow);
			        builder.setPositiveButton(R.string.alert_dialog_ok,
			            new ActivationSuccessListener(this));
			        builder.show();
			    } else if (returnMsg.equals("0")) {
			        AlertDialog.Builder builder = new AlertDialog.Builder(regedit);
			        builder.setMessage(R.string.activation_error);
			        builder.setPositiveButton(R.string.gotopay,
			            new ActivationErrorPayListener(this));
			        builder.setNegativeButton(R.string.alert_dialog_ok,
			            new ActivationErrorCancelListener(this));
			        builder.show();
			    } else if (returnMsg.equals("fail")) {
			        AlertDialog.Builder builder = new AlertDialog.Builder(regedit);
			        builder.setMessage(R.string.netfault);
			        builder.setPositiveButton(R.string.alert_dialog_ok,
			            new ActivationFailListener(this));
			        builder.show();
			    } else {
			        // Any other first character ends up here and shows the same netfault text as
			        // the branch above.
			        AlertDialog.Builder builder = new AlertDialog.Builder(regedit);
			        builder.setMessage(R.string.netfault);
			        builder.setPositiveButton(R.string.alert_dialog_ok,
			            new ActivationNetFaultListener(this));
			        builder.show();
			    }
			}

		} catch (WindowManager.BadTokenException e) {

			e.printStackTrace();
		}
        
    }
}
