/*
 * Button handler that runs the editor's replace-all action on the current find/replace input.
 */
package com.belralin.word;

import android.view.View;

class ReplaceAllClickListener implements View.OnClickListener {
    final WordEditor editor;

    ReplaceAllClickListener(WordEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        editor.ReplaceAll();
    }
}
