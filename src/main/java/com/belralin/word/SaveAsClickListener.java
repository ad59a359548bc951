/*
 * Dialog button handler that saves the document under the file name already stored in the editor's
 * mSaveAsFileName.
 */
package com.belralin.word;

import android.content.DialogInterface;

class SaveAsClickListener implements DialogInterface.OnClickListener {
    final WordEditor editor;

    SaveAsClickListener(WordEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        editor.saveAsFileImp(editor.mSaveAsFileName);
    }

}
