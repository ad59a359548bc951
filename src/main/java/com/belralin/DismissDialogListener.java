/*
 * Dialog button handler with an empty body, so pressing the button only closes the dialog.
 */
package com.belralin;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
	
	final HYFFileExploreGridView view;

	DismissDialogListener(HYFFileExploreGridView outer) {
		view = outer;
	}

	public final void onClick(DialogInterface dialog, int which) {
			
	}
}
