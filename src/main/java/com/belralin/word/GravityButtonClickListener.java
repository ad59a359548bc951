/*
 * Button handler that passes the click to the editor's routine for selecting the gravity sensor.
 */
package com.belralin.word;

import android.view.View;

class GravityButtonClickListener implements View.OnClickListener {
    final WordEditor editor;

    GravityButtonClickListener(WordEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        editor.selectGravitySenser();
    }
}
