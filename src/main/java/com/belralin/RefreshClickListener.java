/*
 * Dialog button listener that calls ViewAllResult.reloadList for the screen on every click,
 * whichever button was pressed.
 */
package com.belralin;

import android.content.DialogInterface;

final class RefreshClickListener implements DialogInterface.OnClickListener {
	final ViewAllResult result;

	RefreshClickListener(ViewAllResult result) {
		this.result = result;
	}

	public final void onClick(DialogInterface dialog, int which) {
		ViewAllResult.reloadList(this.result);
	}
}
