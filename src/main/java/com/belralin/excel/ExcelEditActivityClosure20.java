/*
 * Font size button: unless isChoosePictureAndReturn is true, opens the font size dialog on the
 * sheet view, preselected with the active cell's current font size.
 */
package com.belralin.excel;

import android.view.View;

class ExcelEditActivityClosure20 implements View.OnClickListener {
	private final ExcelEditActivity activity;

	ExcelEditActivityClosure20(ExcelEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.isChoosePictureAndReturn()) {
			CellFormatData data = activity.mworksheets
					.getsheetview().getActivtyCellFormat();
			chooseFontSizeDlg dlg = new chooseFontSizeDlg(
					activity,
					activity.mworksheets.getsheetview());
			dlg.showFontSizeDlg(data.mfontsize);
		}
	}
}
