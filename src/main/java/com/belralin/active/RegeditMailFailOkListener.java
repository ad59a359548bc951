/*
 * OK button of the send-failed dialog; onClick is empty, so the user stays on the registration
 * screen.
 */
package com.belralin.active;

import android.content.DialogInterface;

final class RegeditMailFailOkListener implements DialogInterface.OnClickListener{
	final RegeditMailHandler handler;

	
	RegeditMailFailOkListener(RegeditMailHandler handler){
		this.handler = handler;
	}
	
	@Override
	public final void onClick(DialogInterface arg0, int arg1) {
		
	}
}
