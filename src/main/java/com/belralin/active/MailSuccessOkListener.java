package com.belralin.active;

import android.content.DialogInterface;

/** OK of the "registration mail sent" dialog of the purchase screen: closes it. */
final class MailSuccessOkListener implements DialogInterface.OnClickListener{
	final ActivationMailHandler handler;

	
	MailSuccessOkListener(ActivationMailHandler handler){
		this.handler = handler;
	}
	
	@Override
	public final void onClick(DialogInterface arg0, int arg1) {
		
	}
}
