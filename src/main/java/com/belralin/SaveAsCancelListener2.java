/*
 * Cancel button handler for the save-as dialog: it clears the editor's new-and-send-by-email flag,
 * tells the host, then hides the keyboard and dismisses the dialog.
 */
package com.belralin;

import android.content.DialogInterface;

final class SaveAsCancelListener2 implements DialogInterface.OnClickListener {
    final SaveAsDialog owner;

    SaveAsCancelListener2(SaveAsDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
		// Type 1 resets the flag on the spreadsheet activity and type 2 on the word editor; any
		// other type skips this step.
		if(1 == owner.type)
		{
			owner.excelActivity.setNewAndSendByEmail(false);
		}
		else if(2 == owner.type)
		{
			owner.wordEditor.setNewAndSendByEmail(false);
		}
        owner.host.saveAsCanceled();
        SaveAsDialog.hideKeyboard(owner);
        owner.dialog.dismiss();
    }
}
