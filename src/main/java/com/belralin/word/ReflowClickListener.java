/*
 * Button handler that passes the click to the editor's reflow routine, SetReflow.
 */
package com.belralin.word;

import android.view.View;

class ReflowClickListener implements View.OnClickListener {
    final WordEditor editor;

    ReflowClickListener(WordEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        editor.SetReflow();
    }
}
