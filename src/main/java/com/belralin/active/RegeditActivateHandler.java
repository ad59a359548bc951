/*
 * Turns an activation result into a dialog on RegeditFrominside. For messages with what == 1, only
 * the first character of returnMsg is compared. A 1 stores act_state = true in the private
 * act_flag preferences and offers OK, retry and help buttons; a 0 offers payment or OK; other
 * values show the network-fault message. A BadTokenException from showing a dialog over a window
 * that is gone is caught and printed.
 */
package com.belralin.active;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.WindowManager;

import com.XOfficeRegMobile.R;

final class RegeditActivateHandler extends Handler{
	final RegeditFrominside activity;

	RegeditActivateHandler(RegeditFrominside activity) {
		this.activity = activity;
	}
	

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);

		try {
			
		
		switch (msg.what) {
		case 1:
			
			
			String returnString = (String) msg.getData().get("returnMsg");
			// Only the first character decides, so for example 10 counts as 1; an empty returnMsg
			// throws StringIndexOutOfBoundsException here, which the catch below does not cover.
			returnString = returnString.substring(0, 1);
			if(returnString.equals("1")){
				Log.i("TEST", "YES");
				
				//保存激活成功
				SharedPreferences prefer = activity.self.getSharedPreferences(
						"act_flag", activity.self.MODE_PRIVATE);
				SharedPreferences.Editor editor = prefer.edit();
				editor.putBoolean("act_state", true);
				editor.commit();
				
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setTitle(R.string.activation_success);
				builder.setMessage(R.string.activation_successshow);
				
				
				builder.setPositiveButton(R.string.alert_dialog_ok, new ActivationSuccessOkListener(this));
				builder.setNegativeButton(R.string.returntheexcuse, new ActivationSuccessRetryListener(this));
				builder.setNeutralButton(R.string.returnthehelp, new ActivationSuccessHelpListener(this));
				builder.show();
				
			}else if(returnString.equals("0")){
				AlertDialog.Builder builder = new AlertDialog.Builder(
						activity);
				builder.setMessage(R.string.activation_error);
				
				builder.setPositiveButton(R.string.gotopay, new ActivationErrorPayListener(this));
				builder.setNegativeButton(R.string.alert_dialog_ok, new ActivationErrorOkListener(this));
				builder.show();
			}else if(returnString.equals("fail")){
				AlertDialog.Builder builder = new AlertDialog.Builder(
						activity);
				builder.setMessage(R.string.netfault);
				
				builder.setPositiveButton(R.string.alert_dialog_ok, new ActivationFailOkListener(this));
				builder.show();
			}else{
				AlertDialog.Builder builder = new AlertDialog.Builder(
						activity);
				builder.setMessage(R.string.netfault);
				
				builder.setPositiveButton(R.string.alert_dialog_ok, new ActivationDefaultOkListener(this));
				builder.show();
			}
		
	     break;	
		
		default:
			break;
		};
		}catch (WindowManager.BadTokenException e) {
			
			e.printStackTrace();
			
			
		}
	}
}
