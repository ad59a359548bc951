/*
 * Dialog button handler that clears the back-close, open-new-in-current-activity and new-file
 * flags, but leaves bOpenFile as it is.
 */
package com.belralin.word;

import android.content.DialogInterface;

class WordEditorClosure45 implements DialogInterface.OnClickListener {
    final WordEditor owner;

    WordEditorClosure45(WordEditor owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int whichButton) {
        this.owner.bBackCloseFile = false;
        this.owner.bOpenNewDocInCurrentActivity = false;
        this.owner.bNewFile = false;
    }
}
