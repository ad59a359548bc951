/*
 * Switch button: advances to the next toolbar, then sets the switch button's background for the
 * new index 1, 2 or 3; any other index leaves the background unchanged.
 */
package com.belralin.excel;

import android.view.View;

import com.XOfficeRegMobile.R;

class ExcelEditActivityClosure19 implements View.OnClickListener {
	private final ExcelEditActivity activity;

	ExcelEditActivityClosure19(ExcelEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.mManageToolBar.showNextToolBar();
		// The index is read after showNextToolBar, so the icon matches the toolbar now shown.
		switch (activity.mManageToolBar.getToolbarIndex()) {
		case 1:
			activity.mSwitchButton
					.setBackgroundResource(R.drawable.btn_switch_property);
			break;
		case 2:
			activity.mSwitchButton
					.setBackgroundResource(R.drawable.btn_switch_pagenavigation);
			break;
		case 3:
			activity.mSwitchButton
					.setBackgroundResource(R.drawable.btn_switch);
			break;
		default:
			break;
		}
	}
}
