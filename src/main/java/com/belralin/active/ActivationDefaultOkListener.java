package com.belralin.active;

import android.content.DialogInterface;

/** OK of the network-fault dialog (other replies) of the register screen's activation: closes it. */
final class ActivationDefaultOkListener implements DialogInterface.OnClickListener{
	final RegeditActivateHandler handler;

	
	ActivationDefaultOkListener(RegeditActivateHandler handler){
		this.handler = handler;
	}
	
	@Override
	public final void onClick(DialogInterface arg0, int arg1) {
		
	}
}
