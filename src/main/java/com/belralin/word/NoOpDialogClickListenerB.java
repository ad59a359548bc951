/*
 * Dialog button handler with an empty click action, so pressing the button makes no change to the
 * editor.
 */
package com.belralin.word;

import android.content.DialogInterface;

class NoOpDialogClickListenerB implements DialogInterface.OnClickListener {
    final WordEditor editor;

    NoOpDialogClickListenerB(WordEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

}
