/*
 * Button handler that cycles the editor's toolbar index and shows the result; it does nothing
 * unless the editor view exists and has a file open.
 */
package com.belralin.word;

import android.view.View;

class ToolbarToggleListener implements View.OnClickListener {
    final WordEditor editor;

    ToolbarToggleListener(WordEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        if (editor.wordeditorview == null || !editor.wordeditorview.isOpenFile()) {
            return;
        }

        // In reflow mode the index cycles 0→1→0; otherwise it cycles 0→1→2→0.
        if (editor.isReflow()) {
            editor.toolbaridorg = (editor.toolbaridorg + 1) % 2;
        } else {
            editor.toolbaridorg = (editor.toolbaridorg + 1) % 3;
        }
        editor.showToolbar();
    }
}
