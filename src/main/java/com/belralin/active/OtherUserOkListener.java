package com.belralin.active;

import android.content.DialogInterface;

/** OK of the "bought by another account" dialog of the purchase screen: closes it. */
final class OtherUserOkListener implements DialogInterface.OnClickListener{
	final ActivationMailHandler handler;

	
	OtherUserOkListener(ActivationMailHandler handler){
		this.handler = handler;
	}
	
	@Override
	public final void onClick(DialogInterface arg0, int arg1) {
		
	}
}
