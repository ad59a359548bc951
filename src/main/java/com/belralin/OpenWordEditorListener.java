/*
 * Dialog confirm handler that opens the word editor for a result with request code 100, passing
 * the explorer's pendingAction and newFileStep as extras, then dismisses the dialog.
 */
package com.belralin;

import android.content.DialogInterface;
import android.content.Intent;

import com.belralin.word.WordEditor;

final class OpenWordEditorListener implements DialogInterface.OnClickListener
{
    final HYFFileExplore explorer;
    
    OpenWordEditorListener(final HYFFileExplore explore) {
        super();
        this.explorer = explore;
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        final Intent intent = new Intent();
        // pendingAction is the item index saved by SelectedIndexListener, so an item has to be
        // picked before confirming for the extra to reflect it.
        intent.putExtra("new_type_file_pos", this.explorer.pendingAction);
        intent.putExtra("new_type_file", this.explorer.newFileStep);
        intent.setClass(this.explorer, WordEditor.class);
        this.explorer.startActivityForResult(intent, 100);
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
    }
}
