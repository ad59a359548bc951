/*
 * Dialog button handler whose only action is to start the owner's save-as flow through FileSaveAs.
 */
package com.belralin.word;

import android.content.DialogInterface;

class WordEditorClosure44 implements DialogInterface.OnClickListener {
    final WordEditor owner;

    WordEditorClosure44(WordEditor owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int whichButton) {
        this.owner.FileSaveAs();
    }
}
