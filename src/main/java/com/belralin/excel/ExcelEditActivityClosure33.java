package com.belralin.excel;

import android.view.View;

/**
 * Sum button: sets isSumClicked before calling Edit_Sum_function, so the flag is already set
 * during that call, then marks the document changed.
 */
class ExcelEditActivityClosure33 implements View.OnClickListener {
	private final ExcelEditActivity activity;

	ExcelEditActivityClosure33(ExcelEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.isSumClicked = true;
		activity.Edit_Sum_function();
		activity.bisChange = true;
	}
}
