/*
 * Dialog click listener that takes no action for any button.
 */
package com.belralin.excel;

import android.content.DialogInterface;

class SheetViewClosure3 implements DialogInterface.OnClickListener {
    final sheetView owner;
    SheetViewClosure3 (sheetView owner) {
        this.owner = owner;
    }
    public void onClick(DialogInterface dialog, int which) {

    }
}
