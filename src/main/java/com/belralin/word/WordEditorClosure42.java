/*
 * Dialog button handler that clears the owner's four pending-action flags (back-close,
 * open-new-in-current-activity, new-file and open-file) without acting on any of them.
 */
package com.belralin.word;

import android.content.DialogInterface;

class WordEditorClosure42 implements DialogInterface.OnClickListener {
    final WordEditor owner;

    WordEditorClosure42(WordEditor owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int whichButton) {
        this.owner.bBackCloseFile = false;
        this.owner.bOpenNewDocInCurrentActivity = false;
        this.owner.bNewFile = false;
        this.owner.bOpenFile = false;
    }
}
