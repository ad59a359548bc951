/*
 * Key listener on the custom colour dialog: key code 4, KeyEvent.KEYCODE_BACK, clears the static
 * CustomColorDialog.dialog. Returning false lets the dialog still handle the key.
 */
package com.belralin;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class CustomColorKeyListener implements DialogInterface.OnKeyListener {

	final CustomColorDialog owner;

	CustomColorKeyListener(CustomColorDialog customcolordialog) {
		owner = customcolordialog;
	}

	@Override
	public final boolean onKey(DialogInterface dialoginterface, int i,
			KeyEvent keyevent) {
		switch (i) {
		case 4:
			if (CustomColorDialog.dialog != null) {
				CustomColorDialog.dialog = null;
			}
			break;
		}
		return false;
	}
}
