/*
 * Turns a registration reply message into a dialog on the Regedit screen. Only messages with what
 * == 1 are handled, and the whole returnMsg string is matched exactly. A reply of 0 reports the
 * mail as sent and offers payment; 1 and 3 report purchases; 2 reports the mail as already
 * registered. mailfail reports a send failure, and anything else shows a network fault.
 */
package com.belralin;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

import com.XOfficeRegMobile.R;

final class RegisterResultHandler extends Handler {

    /** regedit host. */
    final Regedit regedit;

    RegisterResultHandler(Regedit regedit) {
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
			        // returnMsg must be non-null, because equals is called on it. Unlike
			        // activation there is no prefix cut, so a reply of "01" matches no case and
			        // falls through to the network-fault dialog.
			        if (returnMsg.equals("0")) {
			            AlertDialog.Builder builder = new AlertDialog.Builder(regedit);
			            builder.setMessage(R.string.reg_mail_post_success);
			            builder.setPositiveButton(R.string.gotopay,
			                new RegisterSuccessPayListener(this));
			            builder.setNegativeButton(R.string.ifnoAccepts,
			                new RegisterSuccessCancelListener(this));
			            builder.show();
			        } else if (returnMsg.equals("1")) {
			            AlertDialog.Builder builder = new AlertDialog.Builder(regedit);
			            builder.setMessage(R.string.user_already_purchase);
			            builder.setPositiveButton(R.string.alert_dialog_ok,
			                new RegisterPurchasedOkListener(this));
			            builder.show();
			        } else if (returnMsg.equals("2")) {
			            AlertDialog.Builder builder = new AlertDialog.Builder(regedit);
			            builder.setMessage(R.string.reg_mail_exist);
			            // In this dialog the buttons are the other way round from the 0 case:
			            // positive declines and negative leads to payment.
			            builder.setPositiveButton(R.string.ifnoAccepts,
			                new RegisterExistOkListener(this));
			            builder.setNegativeButton(R.string.gotopay,
			                new RegisterExistPayListener(this));
			            builder.show();
			        } else if (returnMsg.equals("3")) {
			            AlertDialog.Builder builder = new AlertDialog.Builder(regedit);
			            builder.setMessage(R.string.otheruser_already_purchase);
			            builder.setPositiveButton(R.string.alert_dialog_ok,
			                new RegisterOtherPurchasedListener(this));
			            builder.show();
			        } else if (returnMsg.equals("mailfail")) {
			            AlertDialog.Builder builder = new AlertDialog.Builder(regedit);
			            builder.setMessage(R.string.send_mail_fail);
			            builder.setPositiveButton(R.string.alert_dialog_ok,
			                new RegisterMailFailListener(this));
			            builder.show();
			        } else {
			            AlertDialog.Builder builder = new AlertDialog.Builder(regedit);
			            builder.setMessage(R.string.netfault);
			            builder.setPositiveButton(R.string.alert_dialog_ok,
			                new RegisterNetFaultListener(this));
			            builder.show();
			        }
			}
		} catch (WindowManager.BadTokenException e) {

			e.printStackTrace();
		}

    }
}
