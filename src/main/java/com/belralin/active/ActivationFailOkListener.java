package com.belralin.active;

import android.content.DialogInterface;

/** OK of the network-fault dialog of the register screen's activation: closes it. */
final class ActivationFailOkListener implements DialogInterface.OnClickListener{
	final RegeditActivateHandler handler;

	
	ActivationFailOkListener(RegeditActivateHandler handler){
		this.handler = handler;
	}
	
	@Override
	public final void onClick(DialogInterface arg0, int arg1) {
		
	}
}
