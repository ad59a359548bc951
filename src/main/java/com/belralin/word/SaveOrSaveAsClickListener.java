/*
 * Dialog button handler that runs save-as when neither the new-file flag nor the open-file flag is
 * set; otherwise it shows dialog 3 and saves in place.
 */
package com.belralin.word;

import android.content.DialogInterface;

class SaveOrSaveAsClickListener implements DialogInterface.OnClickListener {
    final WordEditor editor;

    SaveOrSaveAsClickListener(WordEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if ((!editor.bNewFile) && (!editor.bOpenFile)) {
            editor.FileSaveAs();
        } else {
            editor.showDialog(3);
            editor.FileSave();
        }
    }
}
