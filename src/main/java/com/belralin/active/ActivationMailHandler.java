/*
 * Turns a mail-registration result into a dialog on ActivationActivity. Only messages with what ==
 * 1 are handled. The returnMsg string in the message's data picks the text: 0 sent, 1 already
 * purchased, 2 email exists, 3 bought by another user, mailfail send failure, and anything else a
 * network fault. Each button gets a listener class that holds this handler.
 */
package com.belralin.active;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import com.XOfficeRegMobile.R;

final class ActivationMailHandler extends Handler{
	final ActivationActivity activity;

	ActivationMailHandler(ActivationActivity activity) {
		this.activity = activity;
	}
	

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		case 1:
			
			
			// The data bundle must carry a String under returnMsg; without it the comparisons
			// below throw NullPointerException.
			String returnString = (String) msg.getData().get("returnMsg");
			// The whole string is compared, so for example 01 falls through to the network-fault
			// branch.
			if(returnString.equals("0")){
				
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setMessage(R.string.reg_mail_post_success);
				
				builder.setNegativeButton(R.string.alert_dialog_ok, new MailSuccessOkListener(this));
				builder.show();
				
			}else if(returnString.equals("1")){
				AlertDialog.Builder builder = new AlertDialog.Builder(
						activity);
				builder.setMessage(R.string.user_already_purchase);
				
				builder.setPositiveButton(R.string.alert_dialog_ok, new MailAlreadyPurchaseOkListener(this));
				builder.show();
			}else if(returnString.equals("2")){
				AlertDialog.Builder builder = new AlertDialog.Builder(
						activity);
				builder.setMessage(R.string.reg_mail_exist);
				
				
				builder.setPositiveButton(R.string.ifnoAccepts, new MailExistIgnoreListener(this));
				builder.show();
			}else if(returnString.equals("3")){
				AlertDialog.Builder builder = new AlertDialog.Builder(
						activity);
				builder.setMessage(R.string.otheruser_already_purchase);
				
				
				builder.setPositiveButton(R.string.alert_dialog_ok, new OtherUserOkListener(this));
				builder.show();
			}else if(returnString.equals("mailfail")){
				AlertDialog.Builder builder = new AlertDialog.Builder(
						activity);
				builder.setMessage(R.string.send_mail_fail);
				
				
				builder.setPositiveButton(R.string.alert_dialog_ok, new MailFailOkListener(this));
				builder.show();
			}else{
				AlertDialog.Builder builder = new AlertDialog.Builder(
						activity);
				builder.setMessage(R.string.netfault);
				
				builder.setPositiveButton(R.string.alert_dialog_ok, new NetFaultOkListener(this));
				builder.show();
			}
		
	     break;	
		
		default:
			break;
		};
	}

}
