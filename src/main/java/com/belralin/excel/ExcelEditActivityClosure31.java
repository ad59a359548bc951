/*
 * Button that closes the calculate toolbar through the activity's toolbar manager.
 */
package com.belralin.excel;

import android.view.View;

class ExcelEditActivityClosure31 implements View.OnClickListener {
	private final ExcelEditActivity activity;

	ExcelEditActivityClosure31(ExcelEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.mManageToolBar.closeCalculateToolBar();
	}
}
