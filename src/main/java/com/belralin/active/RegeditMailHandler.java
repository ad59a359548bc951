/*
 * Shows the outcome of an email registration as a dialog over RegeditFrominside. Messages with
 * what == 1 carry a returnMsg string, and its first character picks the dialog: 0 sent, with pay
 * or ignore; 1 already purchased; 2 email exists, with ignore or pay; 3 bought by another user;
 * anything else a network fault. Only the pay buttons leave the screen; every other button has an
 * empty handler.
 */
package com.belralin.active;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

import com.XOfficeRegMobile.R;

final class RegeditMailHandler extends Handler{
	final RegeditFrominside activity;

	RegeditMailHandler(RegeditFrominside activity) {
		this.activity = activity;
	}
	

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		try {
			
		switch (msg.what) {
		case 1:
			
			String returnString = (String) msg.getData().get("returnMsg");
			// For example, 2xyz is treated as 2; an empty string throws
			// StringIndexOutOfBoundsException, which the catch below does not handle.
			returnString = returnString.substring(0, 1);
			if(returnString.equals("0")){
				
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setMessage(R.string.reg_mail_post_success);
				
				builder.setPositiveButton(R.string.gotopay, new RegeditGoToPayOkListener(this));
				builder.setNegativeButton(R.string.ifnoAccepts, new RegeditIgnoreListener(this));
				builder.show();
				
			}else if(returnString.equals("1")){
				AlertDialog.Builder builder = new AlertDialog.Builder(
						activity);
				builder.setMessage(R.string.user_already_purchase);
				
				builder.setPositiveButton(R.string.alert_dialog_ok, new RegeditAlreadyOkListener(this));
				builder.show();
			}else if(returnString.equals("2")){
				AlertDialog.Builder builder = new AlertDialog.Builder(
						activity);
				builder.setMessage(R.string.reg_mail_exist);
				
				
				// Here the positive button ignores and the negative one goes to payment, the
				// reverse of the sent dialog.
				builder.setPositiveButton(R.string.ifnoAccepts, new RegeditExistIgnoreListener(this));
				builder.setNegativeButton(R.string.gotopay, new RegeditExistGoToPayListener(this));
				builder.show();
			}else if(returnString.equals("3")){
				AlertDialog.Builder builder = new AlertDialog.Builder(
						activity);
				builder.setMessage(R.string.otheruser_already_purchase);
				
				builder.setPositiveButton(R.string.alert_dialog_ok, new RegeditOtherUserOkListener(this));
				builder.show();
			}else if(returnString.equals("mailfail")){
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setMessage(R.string.send_mail_fail);
								
				builder.setPositiveButton(R.string.alert_dialog_ok, new RegeditMailFailOkListener(this));
				builder.show();
			}else{
				AlertDialog.Builder builder = new AlertDialog.Builder(
						activity);
				builder.setMessage(R.string.netfault);
				
				builder.setPositiveButton(R.string.alert_dialog_ok, new RegeditNetFaultOkListener(this));
				builder.show();
			}
		
	     break;	
		
		default:
			break;
		};
		} catch (WindowManager.BadTokenException e) {
			e.printStackTrace();
		}
	}
}
