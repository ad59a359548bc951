/*
 * Dialog click listener with an empty onClick, so a click changes nothing; it only holds an
 * EditExcel reference.
 */
package com.belralin.excel;

import android.content.DialogInterface;

class EditExcelClosure4 implements android.content.DialogInterface.OnClickListener {

	final EditExcel editExcel;
	
	EditExcelClosure4(EditExcel editExcel){
		this.editExcel = editExcel;
	}
	public void onClick(DialogInterface dialog, int which) {
	}

}
