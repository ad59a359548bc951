/*
 * Dialog button listener whose click does nothing itself; the AlertDialog still closes as it
 * normally does after a button click.
 */
package com.belralin;

import android.content.DialogInterface;

final class NoOpDialogListener3 implements DialogInterface.OnClickListener {
	final SaveAsFile activity;

	NoOpDialogListener3(SaveAsFile activity) {
		super();
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialogInterface, int which) {
	}
}
