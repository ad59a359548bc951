/*
 * Dialog click listener that does nothing for any button.
 */
package com.belralin.excel;

import android.content.DialogInterface;

class SheetViewClosure6 implements DialogInterface.OnClickListener {
    final sheetView owner;
    SheetViewClosure6 (sheetView owner) {
        this.owner = owner;
    }
    public void onClick(DialogInterface dialog, int which) {

    }
}
