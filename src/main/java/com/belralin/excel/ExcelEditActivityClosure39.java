/*
 * Dialog listener whose onClick does nothing, so a click only gets the dialog's own built-in
 * handling.
 */
package com.belralin.excel;

import android.content.DialogInterface;

class ExcelEditActivityClosure39 implements DialogInterface.OnClickListener {
	private final ExcelEditActivity activity;

	ExcelEditActivityClosure39(ExcelEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
