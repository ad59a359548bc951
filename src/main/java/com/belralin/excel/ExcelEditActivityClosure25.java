/*
 * Button that, unless isChoosePictureAndReturn is true, calls Edit_TextColor_Size_Fill with 0, 5
 * and 0.0 and sets bisChange.
 */
package com.belralin.excel;

import android.view.View;

class ExcelEditActivityClosure25 implements View.OnClickListener {
	private final ExcelEditActivity activity;

	ExcelEditActivityClosure25(ExcelEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.isChoosePictureAndReturn()) {
			activity.Edit_TextColor_Size_Fill(
					0, 5,
					0.0F);
			activity.bisChange = true;
		}
	}
}
