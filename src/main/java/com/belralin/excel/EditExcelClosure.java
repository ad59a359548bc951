/*
 * Dialog listener that deletes the rect region with cells shifting left: it adjusts the formulas,
 * removes the data region along with its merges, then redraws the view.
 */
package com.belralin.excel;

import android.content.DialogInterface;
import android.graphics.Rect;

class EditExcelClosure implements android.content.DialogInterface.OnClickListener {

	final EditExcel editExcel;
	private final RowDataVector sheetData;
	private final Rect rect;
	
	EditExcelClosure(EditExcel editExcel,RowDataVector sheetData,Rect rect){
		this.editExcel = editExcel;
		this.sheetData = sheetData;
		this.rect = rect;
	}
	/**
	 * which is ignored, so every button wired to this listener performs the deletion.
	 */
	public void onClick(DialogInterface dialog, int which) {
		editExcel.deleteCellFormulsChange(editExcel.mvm.getSheetFormulsVector(), rect, enDeleteInsertType.EN_SHIFTCELLSLEFT);
		sheetData.deleteRegion_deleteFromLeftToRightWithMerge(rect);
		editExcel.mvm.setCellStringToEditBox();
		editExcel.mvm.invalidate();
	}

}
