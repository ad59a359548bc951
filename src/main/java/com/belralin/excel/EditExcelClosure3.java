/*
 * Dialog listener that deletes rect's rows with cells shifting up: it adjusts the formulas,
 * removes the rows from both the data and formula vectors, then refreshes the edit box and
 * redraws.
 */
package com.belralin.excel;

import android.content.DialogInterface;
import android.graphics.Rect;

class EditExcelClosure3 implements android.content.DialogInterface.OnClickListener {

	final EditExcel editExcel;
	private final RowDataVector sheetData;
	private final Rect rect;
	private final RowDataVector sheetFormuls;
	EditExcelClosure3(EditExcel editExcel,RowDataVector sheetData,Rect rect,RowDataVector formuls){
		this.editExcel = editExcel;
		this.sheetData = sheetData;
		this.rect = rect;
		this.sheetFormuls = formuls;
	}
	public void onClick(DialogInterface dialog, int which) {
		// delete the rows from both the cell data and the formulas
		{
			// Uses the formula vector given at construction rather than one fetched from the view
			// at click time.
			editExcel.deleteCellFormulsChange(sheetFormuls, rect, enDeleteInsertType.EN_SHIFTCELLSUP);
			sheetData.deleteRegion_deleterowFromTopToBottomWithMerge(rect);
			sheetFormuls.deleterowFromTopToBottom(rect);
			editExcel.mvm.setCellStringToEditBox();
			editExcel.mvm.invalidate();
			
		}
	}

}
