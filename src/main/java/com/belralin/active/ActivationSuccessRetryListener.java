/*
 * Retry button of the activation-success dialog: starts an Intent built with new Intent() and
 * finishes the handler's activity, just as the help button does.
 */
package com.belralin.active;

import android.content.DialogInterface;
import android.content.Intent;

final class ActivationSuccessRetryListener implements DialogInterface.OnClickListener{
	final RegeditActivateHandler handler;

	
	ActivationSuccessRetryListener(RegeditActivateHandler handler){
		this.handler = handler;
	}
	
	@Override
	public final void onClick(DialogInterface arg0, int arg1) {
		Intent intent = new Intent();
		handler.activity.startActivity(intent);
		handler.activity.finish();
	}
}
