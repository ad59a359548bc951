/*
 * Replace-all button: marks the document modified only when ReplaceAll returns true, and closes
 * the find toolbar in either case.
 */
package com.belralin.excel;

import android.view.View;

class ExcelEditActivityClosure14 implements View.OnClickListener {
	private final ExcelEditActivity activity;

	ExcelEditActivityClosure14(ExcelEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.mFindOrReplace.ReplaceAll()) {
			activity.bisChange = true;
		}
		activity.closeFindAndReplaceToolBar();
	}
}
