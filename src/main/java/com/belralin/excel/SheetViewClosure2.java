/*
 * Dialog click listener that opens the sheet's delete-cell dialog for whichever button was
 * pressed.
 */
package com.belralin.excel;

import android.content.DialogInterface;

class SheetViewClosure2 implements DialogInterface.OnClickListener {
    final sheetView owner;
    SheetViewClosure2(sheetView owner) {
        this.owner = owner;
    }
    public void onClick(DialogInterface dialog, int which) {
        owner.showDeleteCellDlg();
    }
}
