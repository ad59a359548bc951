/*
 * Dialog button handler that declines emailing a newly created document by clearing the editor's
 * flag for it.
 */
package com.belralin.word;

import android.content.DialogInterface;

class NotSendByEmailListener implements DialogInterface.OnClickListener {
    final WordEditor editor;

    NotSendByEmailListener(WordEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        editor.isNewAndSendByEmail = false;
    }
}
