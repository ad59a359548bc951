/*
 * Button that, unless isChoosePictureAndReturn is true, calls Edit_BoldItalic_function with 3 and
 * marks the document changed through bisChange.
 */
package com.belralin.excel;

import android.view.View;

class ExcelEditActivityClosure30 implements View.OnClickListener {
	private final ExcelEditActivity activity;

	ExcelEditActivityClosure30(ExcelEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.isChoosePictureAndReturn()) {
			activity.Edit_BoldItalic_function(3);
			activity.bisChange = true;
		}
	}
}
