/*
 * Dialog button handler that fills the bookmark-name input dialog with the editor's stored
 * bookmark name and then shows that dialog.
 */
package com.belralin.word;

import android.content.DialogInterface;

class BookmarkDialogClickListener implements DialogInterface.OnClickListener {
    final WordEditor editor;

    BookmarkDialogClickListener(WordEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        editor.bookmarkDlg.SetInputText(editor.mSaveBookmarkname);
        editor.bookmarkDlg.showDialog();
    }

}
