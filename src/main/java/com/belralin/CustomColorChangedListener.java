/*
 * Passes the custom-picked colour to the owning CustomColorDialog's listener, then dismisses the
 * shared static dialog and clears it to null.
 */
package com.belralin;

final class CustomColorChangedListener implements ColorChangedListener {
	final CustomColorDialog owner;

	CustomColorChangedListener(CustomColorDialog customcolordialog) {
		this.owner = customcolordialog;
	}

	@Override
	public final void colorChanged(int i) {
		owner.listener.colorChanged(i);
		CustomColorDialog.dialog.dismiss();
		CustomColorDialog.dialog = null;
	}
}
