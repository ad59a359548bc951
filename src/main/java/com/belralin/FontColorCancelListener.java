/*
 * Cancel button of the plain colour picker: dismisses the owner's dialog without calling its
 * listener, so no colour is reported.
 */
package com.belralin;

import android.content.DialogInterface;

final class FontColorCancelListener implements DialogInterface.OnClickListener {
	final ColorPickerDialog owner;

	FontColorCancelListener(ColorPickerDialog colorpickerdialog) {
		this.owner = colorpickerdialog;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		owner.dialog.dismiss();
	}
}
