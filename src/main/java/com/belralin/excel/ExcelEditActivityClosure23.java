/*
 * Line color button: unless isChoosePictureAndReturn is true, stores type 3 in mcolorType, calls
 * assignDialogSizeLimited, and opens a color picker given the active cell's line color and type 3.
 */
package com.belralin.excel;

import android.view.View;

import com.belralin.ColorPickerDialog;

class ExcelEditActivityClosure23 implements View.OnClickListener {
	private final ExcelEditActivity activity;

	ExcelEditActivityClosure23(ExcelEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.isChoosePictureAndReturn()) {
			CellFormatData data = activity.mworksheets
					.getsheetview().getActivtyCellFormat();
			activity.mcolorType = 3;
			activity.assignDialogSizeLimited();
			ColorPickerDialog dlg = new ColorPickerDialog(
					activity, activity,
					data.mlineColor, 3);

			dlg.showColorTypePicker();
		}
	}
}
