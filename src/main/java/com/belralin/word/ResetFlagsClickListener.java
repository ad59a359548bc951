/*
 * Dialog button handler that cancels a pending action by clearing four flags on the editor: close
 * on back, open a new document in this activity, new file and open file.
 */
package com.belralin.word;

import android.content.DialogInterface;

class ResetFlagsClickListener implements DialogInterface.OnClickListener {
    final WordEditor editor;

    ResetFlagsClickListener(WordEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        editor.bBackCloseFile = false;
        editor.bOpenNewDocInCurrentActivity = false;
        editor.bNewFile = false;
        editor.bOpenFile = false;
    }
}
