/*
 * Dialog button listener that adds a bookmark for the file in the intent's "filename" extra. It
 * uses mSaveBookmarkname at the current page number and then clears the rename dialog.
 */
package com.belralin.viewer;

import android.content.DialogInterface;

import com.belralin.BookmarkActivity;

class HYFDocviewerClosure19 implements android.content.DialogInterface.OnClickListener {
    final HYFDocviewer docviewer;
    
    HYFDocviewerClosure19(HYFDocviewer hyfdocviewer) {
        docviewer = hyfdocviewer;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        String extra = docviewer.getIntent().getStringExtra("filename");
        BookmarkActivity.BookmarkWriter.addBookmark(extra, docviewer.mSaveBookmarkname, docviewer.mscreenView.mcurPageNumber);
        docviewer.renameDlg.clear();
    }
}
