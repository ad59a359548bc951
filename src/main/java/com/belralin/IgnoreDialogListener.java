/*
 * Dialog button handler for ActivationHandler with an empty body, so the button only closes the
 * dialog.
 */
package com.belralin;

import android.content.DialogInterface;

final class IgnoreDialogListener implements DialogInterface.OnClickListener {
	
	final ActivationHandler host;

	IgnoreDialogListener(ActivationHandler outer) {
		host = outer;
	}

	public final void onClick(DialogInterface dialog, int which) {
		
	}
}
