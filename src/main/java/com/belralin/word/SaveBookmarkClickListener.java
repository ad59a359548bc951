/*
 * Dialog button handler that adds a bookmark for the file named in the launching intent's
 * "filename" extra, using the editor's stored bookmark name and a position in the document.
 */
package com.belralin.word;

import android.content.DialogInterface;

import com.belralin.BookmarkActivity;

class SaveBookmarkClickListener implements DialogInterface.OnClickListener {
    final WordEditor editor;

    SaveBookmarkClickListener(WordEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String BookmarkFileName = editor.getIntent().getStringExtra("filename");
        // While the document is still loading, the position is the visible line's cp plus one;
        // otherwise the current cp is used.
        int nCurrentCp = editor.wordeditorview.isLoadingDoc() ? editor.wordeditorview
                .getVisibleLineCp() + 1
                : editor.wordeditorview.getCurrentCp();
        BookmarkActivity.bookmarkDb.addBookmark(BookmarkFileName, editor.mSaveBookmarkname,
                nCurrentCp);
    }

}
