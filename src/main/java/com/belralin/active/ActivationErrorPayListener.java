package com.belralin.active;

import android.content.DialogInterface;
import android.content.Intent;

/** "Buy now" of the "not activated" dialog of the register screen: opens the purchase screen. */
final class ActivationErrorPayListener implements DialogInterface.OnClickListener{
	final RegeditActivateHandler handler;

	
	ActivationErrorPayListener(RegeditActivateHandler handler){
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
