/*
 * Button that passes byte 14 to Edit_CurrencyThousand00_function and sets bisChange, with no
 * picture-choice check.
 */
package com.belralin.excel;

import android.view.View;

class ExcelEditActivityClosure37 implements View.OnClickListener {
	private final ExcelEditActivity activity;

	ExcelEditActivityClosure37(ExcelEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity
				.Edit_CurrencyThousand00_function((byte) 14);
		activity.bisChange = true;
	}
}
