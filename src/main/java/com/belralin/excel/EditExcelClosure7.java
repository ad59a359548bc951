/*
 * Dialog listener that inserts rows at rect in shift-up mode: it adjusts the formulas, inserts the
 * rows into both the data and formula vectors, then redraws the view.
 */
package com.belralin.excel;

import android.content.DialogInterface;
import android.graphics.Rect;

class EditExcelClosure7 implements android.content.DialogInterface.OnClickListener {

	final EditExcel editExcel;
	private final RowDataVector sheetData;
	private final Rect rect;
	private final RowDataVector sheetFormuls;
	EditExcelClosure7(EditExcel editExcel,RowDataVector sheetData,Rect rect,RowDataVector formuls){
		this.editExcel = editExcel;
		this.sheetData = sheetData;
		this.rect = rect;
		this.sheetFormuls = formuls;
	}
	public void onClick(DialogInterface dialog, int which) {
		// insert the rows into both the cell data and the formulas
		{
			editExcel.insertCellFormulsChange(sheetFormuls, rect, enDeleteInsertType.EN_SHIFTCELLSUP);
			sheetData.insertRegion_insertrowFromTopToBottom(rect);
			// The formula vector receives the same row insert as the data, after its references
			// were adjusted above.
			sheetFormuls.insertrowFromTopToBottom(rect);
			editExcel.mvm.invalidate();
		}
	}

}
