/*
 * Cancel button of the titled colour-type picker: dismisses the owner's dialog without calling its
 * listener, so no colour is reported.
 */
package com.belralin;

import android.content.DialogInterface;

final class ColorSelectCancelListener implements DialogInterface.OnClickListener {
	final ColorPickerDialog owner;

	ColorSelectCancelListener(ColorPickerDialog colorpickerdialog) {
		this.owner = colorpickerdialog;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		owner.dialog.dismiss();
	}
}
