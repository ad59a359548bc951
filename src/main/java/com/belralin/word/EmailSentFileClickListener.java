/*
 * Button handler that passes the click straight to the editor's routine for emailing the sent
 * file.
 */
package com.belralin.word;

import android.view.View;

class EmailSentFileClickListener implements View.OnClickListener {
    final WordEditor editor;

    EmailSentFileClickListener(WordEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        editor.emailSentFile();
    }
}
