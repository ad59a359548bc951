/*
 * Dialog button handler that runs the pending action: open a file (finish and start the file
 * explorer), create a new file from a template, or otherwise close the file and clear mNewFile.
 */
package com.belralin.word;

import android.content.DialogInterface;

class WordEditorClosure40 implements DialogInterface.OnClickListener {
    final WordEditor owner;

    WordEditorClosure40(WordEditor owner) {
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
            this.owner.closeFile();
            this.owner.mNewFile = false;
        }
        // Runs on every branch, including the open-file path after finish().
        this.owner.openNewDocInCurrentActivity();
    }
}
