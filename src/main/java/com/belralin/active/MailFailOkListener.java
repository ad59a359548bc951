package com.belralin.active;

import android.content.DialogInterface;

/** OK of the "mail not sent" dialog of the purchase screen: closes it. */
final class MailFailOkListener implements DialogInterface.OnClickListener{
	final ActivationMailHandler handler;

	
	MailFailOkListener(ActivationMailHandler handler){
		this.handler = handler;
	}
	
	@Override
	public final void onClick(DialogInterface arg0, int arg1) {
		
	}
}
