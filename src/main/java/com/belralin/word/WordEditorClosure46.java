/*
 * Dialog button handler that runs the pending action: open a file and close this editor, create
 * from a template, or close the current file and clear mNewFile. In every case it then calls
 * openNewDocInCurrentActivity.
 */
package com.belralin.word;

import android.content.DialogInterface;

import com.belralin.ActivityStack;
import com.belralin.SdCardRemovalNotifier;

class WordEditorClosure46 implements DialogInterface.OnClickListener {
    final WordEditor owner;

    WordEditorClosure46(WordEditor owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int whichButton) {
        if (this.owner.bOpenFile) {
            this.owner.bOpenFile = false;
            this.owner.startFileExplore();
            // Clears the notifier's editor and active type and removes the owner from the activity
            // stack, all before finish().
            SdCardRemovalNotifier.setWordEditor(null);
            SdCardRemovalNotifier.setActiveType(0);
            ActivityStack.getInstance();
            ActivityStack.remove(this.owner);
            this.owner.finish();
        } else if ((this.owner.bNewFile) && (!this.owner.bBackCloseFile)) {
            this.owner.bNewFile = false;
            this.owner.startNewFileTemplate(false);
        } else {
            this.owner.closeFile();
            this.owner.mNewFile = false;
        }
        this.owner.openNewDocInCurrentActivity();
    }
}
