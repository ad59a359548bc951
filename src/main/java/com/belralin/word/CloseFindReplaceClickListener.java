/*
 * Closes the find/replace panel if the view exists, clears the find/replace flag, and restores a
 * toolbar chosen by document kind before showing it.
 */
package com.belralin.word;

import android.view.View;

import com.belralin.AppConfig;

class CloseFindReplaceClickListener implements View.OnClickListener {
    final WordEditor editor;

    CloseFindReplaceClickListener(WordEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        if (null != editor.wordeditorview) {
            editor.wordeditorview.closeFindReplace();
        }
        editor.showfindreplace = false;

        editor.mHidetoolbar = true;
        // Text documents follow the text setting and other documents the doc setting; either way
        // the index is 1 for the alternate toolbar and 0 otherwise.
        if (!editor.isText) {
            if (AppConfig.useAltToolbarForDoc) {
                editor.toolbaridorg = 1;
            } else {
                editor.toolbaridorg = 0;
            }
        } else {
            if (AppConfig.useAltToolbarForText) {
                editor.toolbaridorg = 1;
            } else {
                editor.toolbaridorg = 0;
            }
        }
        editor.showToolbar();
    }
}
