/*
 * Button that, unless isChoosePictureAndReturn is true, calls Edit_TextColor_Size_Fill with 1, 5
 * and 0.0 and sets bisChange.
 */
package com.belralin.excel;

import android.view.View;

class ExcelEditActivityClosure24 implements View.OnClickListener {
	private final ExcelEditActivity activity;

	ExcelEditActivityClosure24(ExcelEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.isChoosePictureAndReturn()) {
			activity.Edit_TextColor_Size_Fill(
					1, 5,
					0.0F);
			activity.bisChange = true;
		}
	}
}
