/*
 * Handles the save dialog's other-folder button. It stores the shown path in the shared
 * lastDirectory and asks the host to open the folder browser with that path, the typed name and
 * the mode. It then hides the keyboard and dismisses the dialog.
 */
package com.belralin;

import android.view.View;

final class OtherDirClickListener implements View.OnClickListener {

	private final int mode;
	final SaveAsDialog dialog;

	OtherDirClickListener(SaveAsDialog d, int mode) {
		this.dialog = d;
		this.mode = mode;
	}

	public final void onClick(View view) {
		// With neither storage mounted the click is ignored and the dialog stays open.
		if (!AppConfig.isSdCardMounted() && !AppConfig.hasSd2Mount()) {
			return;
		}

		dialog.lastDirectory = dialog.pathView.getText().toString();// reads the
																// currently
																// displayed
																// path from the
																// textview
		
		String s = dialog.fileNameField.getText().toString();	
		dialog.host.startSaveAsActivity(dialog.lastDirectory, s, mode);
		SaveAsDialog.hideKeyboard(dialog);
		dialog.dialog.dismiss();
	}
}
