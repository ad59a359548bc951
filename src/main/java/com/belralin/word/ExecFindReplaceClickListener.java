/*
 * Button handler that runs the editor's find/replace action with whatever the editor currently
 * holds.
 */
package com.belralin.word;

import android.view.View;

class ExecFindReplaceClickListener implements View.OnClickListener {
    final WordEditor editor;

    ExecFindReplaceClickListener(WordEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        editor.execFindReplace();
    }

}
