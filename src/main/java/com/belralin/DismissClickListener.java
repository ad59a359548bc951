/*
 * Dialog click listener whose handler is empty, so a click runs no code of its own.
 */
package com.belralin;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
	final ViewAllResult result;

	DismissClickListener(ViewAllResult result) {
		this.result = result;
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
