/*
 * Dialog listener that calls saveFile and then sendFileViaEMail on the activity, in that order,
 * when clicked.
 */
package com.belralin.excel;

import android.content.DialogInterface;

class ExcelEditActivityClosure10 implements DialogInterface.OnClickListener {
	private final ExcelEditActivity activity;

	ExcelEditActivityClosure10(ExcelEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.saveFile();
		activity.sendFileViaEMail();
	}
}
