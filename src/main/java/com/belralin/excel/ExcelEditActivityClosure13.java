/*
 * Replace button: a failed Replace closes the find toolbar and shows the cannot-find message,
 * while a successful one sets bisChange to mark the document as modified.
 */
package com.belralin.excel;

import android.view.View;

class ExcelEditActivityClosure13 implements View.OnClickListener {
	private final ExcelEditActivity activity;

	ExcelEditActivityClosure13(ExcelEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.mFindOrReplace.Replace()) {
			activity.closeFindAndReplaceToolBar();
			activity.showMessage(ExcelEditActivity.MSG_CANNOT_FIND_THE_DATA);
		} else {
			activity.bisChange = true;
		}
	}
}
