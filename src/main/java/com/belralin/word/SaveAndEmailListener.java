/*
 * Dialog button handler that saves the current file first and then calls the editor's email sender
 * with an empty string.
 */
package com.belralin.word;

import android.content.DialogInterface;

class SaveAndEmailListener implements DialogInterface.OnClickListener {
    final WordEditor editor;

    SaveAndEmailListener(WordEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        editor.FileSave();
        editor.sendFileViaEMail("");
    }
}
