/*
 * Plain picker's callback: forwards the chosen colour to the owner's listener, then dismisses the
 * owner's dialog.
 */
package com.belralin;

final class FontColorListener implements ColorChangedListener {
	final ColorPickerDialog owner;

	FontColorListener(ColorPickerDialog colorpickerdialog) {
		this.owner = colorpickerdialog;
	}

	@Override
	public final void colorChanged(int i) {
		owner.listener.colorChanged(i);
		owner.dialog.dismiss();
	}
}
