package com.belralin.active;

import android.content.DialogInterface;

/** OK of the network-fault dialog of the purchase screen's registration: closes it. */
final class NetFaultOkListener implements DialogInterface.OnClickListener{
	final ActivationMailHandler handler;

	
	NetFaultOkListener(ActivationMailHandler handler){
		this.handler = handler;
	}
	
	@Override
	public final void onClick(DialogInterface arg0, int arg1) {
		
	}
}
