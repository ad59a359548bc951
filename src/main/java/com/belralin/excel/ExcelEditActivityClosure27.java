/*
 * Center button: unless isChoosePictureAndReturn is true, passes HVALIG_JUST_COLUMN_CENTER, cast
 * to short, to Edit_alignment_function and sets bisChange.
 */
package com.belralin.excel;

import android.view.View;

class ExcelEditActivityClosure27 implements View.OnClickListener {
	private final ExcelEditActivity activity;

	ExcelEditActivityClosure27(ExcelEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.isChoosePictureAndReturn()) {
			activity.Edit_alignment_function((short) HVDefined.HVALIG_JUST_COLUMN_CENTER);
			activity.bisChange = true;
		}
	}
}
