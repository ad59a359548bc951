/*
 * Button handler that calls the editor's bookmark-saving routine, with no checks of its own.
 */
package com.belralin.word;

import android.view.View;

class ExecSaveBookmarkClickListener implements View.OnClickListener {
    final WordEditor editor;

    ExecSaveBookmarkClickListener(WordEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        editor.execSaveBookmark();
    }
}
