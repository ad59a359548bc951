/*
 * Forwards a picked colour to the owning ColorPickerDialog's listener, then dismisses that dialog.
 */
package com.belralin;

final class ColorDismissListener implements ColorChangedListener {
	final ColorPickerDialog owner;

	ColorDismissListener(ColorPickerDialog colorpickerdialog) {
		this.owner = colorpickerdialog;
	}

	@Override
	public final void colorChanged(int i) {
		owner.listener.colorChanged(i);
		owner.dialog.dismiss();
	}
}
