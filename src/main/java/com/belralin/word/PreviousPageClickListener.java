/*
 * Button handler that moves the editor to the previous page through its PreviousPage method.
 */
package com.belralin.word;

import android.view.View;

class PreviousPageClickListener implements View.OnClickListener {
    final WordEditor editor;

    PreviousPageClickListener(WordEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        editor.PreviousPage();
    }
}
