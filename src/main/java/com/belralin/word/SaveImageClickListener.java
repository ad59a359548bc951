/*
 * Dialog button handler that saves an image file under the name held in the editor's
 * mSaveAsFileName.
 */
package com.belralin.word;

import android.content.DialogInterface;

class SaveImageClickListener implements DialogInterface.OnClickListener {
    final WordEditor editor;

    SaveImageClickListener(WordEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        editor.save_image_file(editor.mSaveAsFileName);
    }

}
