/*
 * Pay button of the email-exists dialog: opens ActivationActivity from the handler's
 * RegeditFrominside, then finishes that screen so Back does not return to it.
 */
package com.belralin.active;

import android.content.DialogInterface;
import android.content.Intent;

final class RegeditExistGoToPayListener implements DialogInterface.OnClickListener{
	final RegeditMailHandler handler;

	
	RegeditExistGoToPayListener(RegeditMailHandler handler){
		this.handler = handler;
	}
	
	@Override
	public final void onClick(DialogInterface arg0, int arg1) {
		Intent intent = new Intent();
		intent.setClass(handler.activity, ActivationActivity.class);
		handler.activity.startActivity(intent);
		handler.activity.finish();
	}
}
