/*
 * Fill color button: unless isChoosePictureAndReturn is true, stores type 2 in mcolorType, calls
 * assignDialogSizeLimited, and opens a color picker given the active cell's fill color and type 2.
 */
package com.belralin.excel;

import android.view.View;

import com.belralin.ColorPickerDialog;

class ExcelEditActivityClosure22 implements View.OnClickListener {
	private final ExcelEditActivity activity;

	ExcelEditActivityClosure22(ExcelEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.isChoosePictureAndReturn()) {
			CellFormatData data = activity.mworksheets
					.getsheetview().getActivtyCellFormat();

			activity.mcolorType = 2;
			activity.assignDialogSizeLimited();
			ColorPickerDialog dlg = new ColorPickerDialog(
					activity, activity,
					data.mFillColor, 2);

			dlg.showColorTypePicker();
		}
	}
}
