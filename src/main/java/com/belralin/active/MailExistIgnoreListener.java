package com.belralin.active;

import android.content.DialogInterface;

/** "Ignore" of the "e-mail already registered" dialog of the purchase screen: closes it. */
final class MailExistIgnoreListener implements DialogInterface.OnClickListener{
	final ActivationMailHandler handler;

	
	MailExistIgnoreListener(ActivationMailHandler handler){
		this.handler = handler;
	}
	
	@Override
	public final void onClick(DialogInterface arg0, int arg1) {
		
	}
}
