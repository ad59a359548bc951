/*
 * Dialog listener that inserts a region at rect in shift-left mode: it adjusts the formulas,
 * inserts the region into the data along with its merges, then redraws the view.
 */
package com.belralin.excel;

import android.content.DialogInterface;
import android.graphics.Rect;

class EditExcelClosure5 implements android.content.DialogInterface.OnClickListener {

	final EditExcel editExcel;
	private final RowDataVector sheetData;
	private final Rect rect;
	
	EditExcelClosure5(EditExcel editExcel,RowDataVector sheetData,Rect rect){
		this.editExcel = editExcel;
		this.sheetData = sheetData;
		this.rect = rect;
	}
	public void onClick(DialogInterface dialog, int which) {
		editExcel.insertCellFormulsChange(editExcel.mvm.getSheetFormulsVector(), rect, enDeleteInsertType.EN_SHIFTCELLSLEFT);
		sheetData.insertRegion_insertFromLeftToRightWithMerge(rect);
		// Unlike the delete handlers, this one does not refresh the edit box before redrawing.
		editExcel.mvm.invalidate();
	}

}
