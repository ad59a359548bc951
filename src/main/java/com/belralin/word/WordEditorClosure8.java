/*
 * Bookmark dialog button handler that hides the soft keyboard opened for the bookmark name field,
 * then clears and hides the dialog.
 */
package com.belralin.word;

import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

class WordEditorClosure8 implements DialogInterface.OnClickListener {
    final WordEditor owner;

    WordEditorClosure8(WordEditor owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
        InputMethodManager imm =
                (InputMethodManager) this.owner.getSystemService("input_method");
        // The name field's window token targets the keyboard that was opened for that field.
        imm.hideSoftInputFromWindow(this.owner.bookmarkDlg.mBookmarkName.getWindowToken(), 0);
        this.owner.bookmarkDlg.clear();
        this.owner.bookmarkDlg.hide();
    }
}
