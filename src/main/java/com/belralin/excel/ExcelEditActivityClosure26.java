/*
 * Left-align button: unless isChoosePictureAndReturn is true, passes HVALIG_LEFT_JUST, cast to
 * short, to Edit_alignment_function and sets bisChange.
 */
package com.belralin.excel;

import android.view.View;

class ExcelEditActivityClosure26 implements View.OnClickListener {
	private final ExcelEditActivity activity;

	ExcelEditActivityClosure26(ExcelEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.isChoosePictureAndReturn()) {
			activity.Edit_alignment_function((short) HVDefined.HVALIG_LEFT_JUST);
			activity.bisChange = true;
		}
	}
}
