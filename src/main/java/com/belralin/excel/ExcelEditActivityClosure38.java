/*
 * Dialog listener that opens the insert-cell dialog through showInsertCellDlg when a dialog button
 * or item is clicked.
 */
package com.belralin.excel;

import android.content.DialogInterface;

class ExcelEditActivityClosure38 implements DialogInterface.OnClickListener {
	private final ExcelEditActivity activity;

	ExcelEditActivityClosure38(ExcelEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.showInsertCellDlg();
	}
}
