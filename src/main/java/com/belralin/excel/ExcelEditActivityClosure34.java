/*
 * Button that closes the fast toolbar through the activity's toolbar manager.
 */
package com.belralin.excel;

import android.view.View;

class ExcelEditActivityClosure34 implements View.OnClickListener {
	private final ExcelEditActivity activity;

	ExcelEditActivityClosure34(ExcelEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.mManageToolBar.closeFastToolBar();
	}
}
