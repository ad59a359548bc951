/*
 * Button handler that starts the editor's save-as action, with no state of its own.
 */
package com.belralin.word;

import android.view.View;

class ExecSaveAsClickListener implements View.OnClickListener {
    final WordEditor editor;

    ExecSaveAsClickListener(WordEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        editor.execSaveAs();
    }
}
