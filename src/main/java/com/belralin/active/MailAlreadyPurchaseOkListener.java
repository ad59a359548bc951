package com.belralin.active;

import android.content.DialogInterface;

/** OK of the "already bought" dialog of the purchase screen: closes it. */
final class MailAlreadyPurchaseOkListener implements DialogInterface.OnClickListener{
	final ActivationMailHandler handler;

	
	MailAlreadyPurchaseOkListener(ActivationMailHandler handler){
		this.handler = handler;
	}
	
	@Override
	public final void onClick(DialogInterface arg0, int arg1) {
		
	}
}
