/*
 * Custom button of the plain picker: opens a CustomColorDialog with the owner's context, listener,
 * shared size and orientation, and the owner's colour minus one in alpha. It then dismisses the
 * owner's dialog.
 */
package com.belralin;

import android.content.DialogInterface;

final class CustomColorClickListener implements DialogInterface.OnClickListener {

	final ColorPickerDialog owner;

	CustomColorClickListener(ColorPickerDialog colorpickerdialog) {
		owner = colorpickerdialog;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		CustomColorDialog customColorDialog = new CustomColorDialog(owner.context,
				owner.listener, owner.color - 0x1000000);
		customColorDialog.setDialogViewSize(ColorPickerDialog.selectedColor);
		CustomColorDialog.setLandscape(ColorPickerDialog.landscape);
		customColorDialog.createDialog();
		customColorDialog.show();
		owner.dialog.dismiss();
	}
}
