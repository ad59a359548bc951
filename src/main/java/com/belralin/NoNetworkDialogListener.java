package com.belralin;

import android.content.DialogInterface;

/** OK of the "no network" dialog of the about screen's activation (ActivateClickListener2): closes it. */
final class NoNetworkDialogListener implements DialogInterface.OnClickListener {
	final ActivateClickListener2 owner;

	NoNetworkDialogListener(ActivateClickListener2 owner) {
		this.owner = owner;
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
