/*
 * OK button of the bought-by-another-user dialog; onClick is empty, so the user stays on the
 * registration screen.
 */
package com.belralin.active;

import android.content.DialogInterface;

final class RegeditOtherUserOkListener implements DialogInterface.OnClickListener{
	final RegeditMailHandler handler;

	
	RegeditOtherUserOkListener(RegeditMailHandler handler){
		this.handler = handler;
	}
	
	@Override
	public final void onClick(DialogInterface arg0, int arg1) {
		
	}
}
