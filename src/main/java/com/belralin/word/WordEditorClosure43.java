/*
 * Dialog button handler that runs the pending action (open a file, create from a template, or
 * close the current file), then asks the owner to open a new document in the current activity.
 */
package com.belralin.word;

import android.content.DialogInterface;

class WordEditorClosure43 implements DialogInterface.OnClickListener {
    final WordEditor owner;

    WordEditorClosure43(WordEditor owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int whichButton) {
        if (this.owner.bOpenFile) {
            this.owner.bOpenFile = false;
            this.owner.finish();
            this.owner.startFileExplore();
        } else if (this.owner.bNewFile) {
            this.owner.bNewFile = false;
            this.owner.startNewFileTemplate(false);
        } else {
            // This close path leaves mNewFile unchanged.
            this.owner.closeFile();
        }
        this.owner.openNewDocInCurrentActivity();
    }
}
