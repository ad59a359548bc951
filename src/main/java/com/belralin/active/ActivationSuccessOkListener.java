/*
 * OK button of the activation-success dialog: finishes the RegeditFrominside held by the handler.
 */
package com.belralin.active;

import android.content.DialogInterface;

final class ActivationSuccessOkListener implements DialogInterface.OnClickListener{
	final RegeditActivateHandler handler;

	
	ActivationSuccessOkListener(RegeditActivateHandler handler){
		this.handler = handler;
	}
	
	@Override
	public final void onClick(DialogInterface arg0, int arg1) {
		handler.activity.finish();
	}
}
