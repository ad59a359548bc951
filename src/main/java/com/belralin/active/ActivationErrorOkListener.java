package com.belralin.active;

import android.content.DialogInterface;

/** OK of the "not activated" dialog of the register screen: closes it. */
final class ActivationErrorOkListener implements DialogInterface.OnClickListener{
	final RegeditActivateHandler handler;

	
	ActivationErrorOkListener(RegeditActivateHandler handler){
		this.handler = handler;
	}
	
	@Override
	public final void onClick(DialogInterface arg0, int arg1) {
		
	}
}
