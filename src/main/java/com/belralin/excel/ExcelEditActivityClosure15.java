/*
 * Close button for find and replace: resets isFirstFind to false and then closes the toolbar.
 */
package com.belralin.excel;

import android.view.View;

class ExcelEditActivityClosure15 implements View.OnClickListener {
	private final ExcelEditActivity activity;

	ExcelEditActivityClosure15(ExcelEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.isFirstFind = false;
		activity.closeFindAndReplaceToolBar();
	}
}
