/*
 * Dialog listener that clears isNewAndSendByEmail, so the handler's save case (code 6) will not
 * email the file.
 */
package com.belralin.excel;

import android.content.DialogInterface;

class ExcelEditActivityClosure11 implements DialogInterface.OnClickListener {
	private final ExcelEditActivity activity;

	ExcelEditActivityClosure11(ExcelEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.isNewAndSendByEmail = false;
	}
}
