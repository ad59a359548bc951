/*
 * Button that, unless isChoosePictureAndReturn is true, calls Edit_BoldItalic_function with 1 and
 * marks the document changed through bisChange.
 */
package com.belralin.excel;

import android.view.View;

class ExcelEditActivityClosure29 implements View.OnClickListener {
	private final ExcelEditActivity activity;

	ExcelEditActivityClosure29(ExcelEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.isChoosePictureAndReturn()) {
			activity.Edit_BoldItalic_function(1);
			activity.bisChange = true;
		}
	}
}
