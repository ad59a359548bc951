/*
 * Button handler that passes the click to the editor's routine for saving and emailing a PDF file.
 */
package com.belralin.word;

import android.view.View;

class SaveEmailPdfClickListener implements View.OnClickListener {
    final WordEditor editor;

    SaveEmailPdfClickListener(WordEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        editor.saveEMailPdfFile();
    }

}
