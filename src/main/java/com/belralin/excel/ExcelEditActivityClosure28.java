/*
 * Right-align button: unless isChoosePictureAndReturn is true, passes HVALIG_RIGHT_JUST, cast to
 * short, to Edit_alignment_function and sets bisChange.
 */
package com.belralin.excel;

import android.view.View;

class ExcelEditActivityClosure28 implements View.OnClickListener {
	private final ExcelEditActivity activity;

	ExcelEditActivityClosure28(ExcelEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.isChoosePictureAndReturn()) {
			activity.Edit_alignment_function((short) HVDefined.HVALIG_RIGHT_JUST);
			activity.bisChange = true;
		}
	}
}
