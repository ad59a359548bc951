/*
 * Button handler that passes the click to the editor's font colour routine.
 */
package com.belralin.word;

import android.view.View;

class FontColorClickListener implements View.OnClickListener {
    final WordEditor editor;

    FontColorClickListener(WordEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        editor.SetFontColor();
    }
}
