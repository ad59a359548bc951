/*
 * Dialog click listener that runs selective paste with the option stored in whichButtonpaste, not
 * with the button that fired it.
 */
package com.belralin.excel;

import android.content.DialogInterface;

class SheetViewClosure5 implements DialogInterface.OnClickListener {
    final sheetView owner;
    SheetViewClosure5 (sheetView owner) {
        this.owner = owner;
    }
    public void onClick(DialogInterface dialog, int which) {
        owner.Edit_SelectPaste_function(owner.whichButtonpaste);
    }
}
