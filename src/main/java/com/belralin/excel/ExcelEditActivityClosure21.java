/*
 * Text color button: unless isChoosePictureAndReturn is true, stores type 1 in mcolorType, calls
 * assignDialogSizeLimited, and opens a color picker given the active cell's character color and
 * type 1.
 */
package com.belralin.excel;

import android.view.View;

import com.belralin.ColorPickerDialog;

class ExcelEditActivityClosure21 implements View.OnClickListener {
	private final ExcelEditActivity activity;

	ExcelEditActivityClosure21(ExcelEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.isChoosePictureAndReturn()) {
			CellFormatData data = activity.mworksheets
					.getsheetview().getActivtyCellFormat();
			activity.mcolorType = 1;
			activity.assignDialogSizeLimited();
			ColorPickerDialog dlg = new ColorPickerDialog(
					activity, activity,
					data.mCharColor, 1);

			dlg.showColorTypePicker();
		}
	}
}
