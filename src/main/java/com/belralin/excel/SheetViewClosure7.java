/*
 * Dialog item listener that stores the chosen index in whichButtonpaste, which SheetViewClosure5
 * later passes to the paste function.
 */
package com.belralin.excel;

import android.content.DialogInterface;

class SheetViewClosure7 implements DialogInterface.OnClickListener {
    final sheetView owner;
    SheetViewClosure7 (sheetView owner) {
        this.owner = owner;
    }
    public void onClick(DialogInterface dialog, int which) {
        owner.whichButtonpaste = which;
    }
}
