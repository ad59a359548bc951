/*
 * Button handler that passes the click to the editor's document list routine, ShowDoclist.
 */
package com.belralin.word;

import android.view.View;

class ShowDocListClickListener implements View.OnClickListener {
    final WordEditor editor;

    ShowDocListClickListener(WordEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        editor.ShowDoclist();
    }

}
