/*
 * Button handler that moves the editor to the next page through its NextPage method.
 */
package com.belralin.word;

import android.view.View;

class NextPageClickListener implements View.OnClickListener {
    final WordEditor editor;

    NextPageClickListener(WordEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        editor.NextPage();
    }
}
