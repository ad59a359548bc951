/*
 * Titled picker's callback: passes the chosen colour to the owner's listener, then dismisses the
 * owner's dialog.
 */
package com.belralin;

final class ColorSelectListener implements ColorChangedListener {
	final ColorPickerDialog owner;

	ColorSelectListener(ColorPickerDialog colorpickerdialog) {
		this.owner = colorpickerdialog;
	}

	@Override
	public final void colorChanged(int i) {
		owner.listener.colorChanged(i);
		owner.dialog.dismiss();
	}
}
