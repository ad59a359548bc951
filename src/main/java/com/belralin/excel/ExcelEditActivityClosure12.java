/*
 * Find-next button: when FindNext returns false, it closes the find and replace toolbar and shows
 * the cannot-find message; a true result changes nothing here.
 */
package com.belralin.excel;

import android.view.View;

class ExcelEditActivityClosure12 implements View.OnClickListener {
	private final ExcelEditActivity activity;

	ExcelEditActivityClosure12(ExcelEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.mFindOrReplace.FindNext()) {
			activity.closeFindAndReplaceToolBar();
			activity.showMessage(ExcelEditActivity.MSG_CANNOT_FIND_THE_DATA);
		}
	}
}
