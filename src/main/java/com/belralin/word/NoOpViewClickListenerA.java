/*
 * Button handler whose click does nothing and touches no editor state.
 */
package com.belralin.word;

import android.view.View;

class NoOpViewClickListenerA implements View.OnClickListener {
    final WordEditor editor;

    NoOpViewClickListenerA(WordEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
    }

}
