/*
 * Bookmark dialog confirm handler. It trims the typed name, rejects empty or blank names, and
 * otherwise saves a bookmark for the intent's file at a position in the document. Results go back
 * to the owner as handler messages or a toast, and the dialog is cleared and hidden only on
 * success or an unlisted error code.
 */
package com.belralin.word;

import android.content.DialogInterface;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.XOfficeRegMobile.R;
import com.belralin.AppConfig;
import com.belralin.BookmarkActivity;
import com.belralin.viewer.HVException;

class WordEditorClosure9 implements DialogInterface.OnClickListener {
    final WordEditor owner;

    WordEditorClosure9(WordEditor owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.owner.mSaveBookmarkname = this.owner.bookmarkDlg.GetInputText();
        this.owner.mSaveBookmarkname = this.owner.mSaveBookmarkname.trim();
        // A name made only of spaces trims to empty. The dialog is then cleared but left open, and
        // the handler reports the empty name.
        if (this.owner.mSaveBookmarkname.length() == 0 || AppConfig.isBlank(this.owner.mSaveBookmarkname)) {
            this.owner.bookmarkDlg.clear();
            Message msg = new Message();
            msg.what = WordEditor.MSG_DIALOG_EMPTY_MARKNAME;
            this.owner.mHandler.sendMessage(msg);
        } else {
            // Bookmarks are keyed by the "filename" extra of the launching intent.
            String currentFilename = this.owner.getIntent().getStringExtra("filename");

            try {
                int markPos = 0;
                // While the document is still loading, the position is the visible line's cp plus
                // one; after loading, it is the current cp.
                if (this.owner.wordeditorview.isLoadingDoc()) {
                    markPos = this.owner.wordeditorview.getVisibleLineCp();
                    ++markPos;
                } else {
                    markPos = this.owner.wordeditorview.getCurrentCp();
                }

                InputMethodManager imm = (InputMethodManager) this.owner.getSystemService("input_method");
                imm.hideSoftInputFromWindow(this.owner.bookmarkDlg.mBookmarkName.getWindowToken(), 0);

                // Stores the name and position, with the last three arguments passed as zero. An
                // HVException here skips the success toast.
                BookmarkActivity.bookmarkWriter.saveBookmark(currentFilename, this.owner.mSaveBookmarkname, markPos, 0, 0, 0);
                Toast.makeText(this.owner.getApplicationContext(), R.string.bookmark_name_save_successfully, 2000).show();

            } catch (HVException e) {
                // A duplicate name hides the dialog but keeps its text, and returns before the
                // clear below.
                if (e.EBRESULT == HVException.ERR_BOOKMARKNAME_EXIST) {
                    Message msg = new Message();
                    msg.what = WordEditor.MSG_DIALOG_BOOKMARK_EXIST;
                    this.owner.mHandler.sendMessage(msg);
                    this.owner.bookmarkDlg.hide();
                    return;
                }

                // Overflow errors send their message and return, so the dialog stays open with its
                // text.
                if (e.EBRESULT == HVException.ERR_FILEBOOKMARK_OVERFLOW) {
                    Message msg = new Message();
                    msg.what = WordEditor.MSG_DIALOG_FILEBOOKMARK_OVERFLOW;
                    this.owner.mHandler.sendMessage(msg);
                    return;
                }
                if (e.EBRESULT == HVException.ERR_BOOKMARK_OVERFLOW) {
                    Message msg = new Message();
                    msg.what = WordEditor.MSG_DIALOG_BOOKMARK_OVERFLOW;
                    this.owner.mHandler.sendMessage(msg);
                    return;
                }
                if (e.EBRESULT == HVException.ERR_FILEBOOKMARK_OVERFLOW) {
                    Message msg = new Message();
                    msg.what = WordEditor.MSG_DIALOG_FILEBOOKMARK_OVERFLOW;
                    this.owner.mHandler.sendMessage(msg);
                    return;
                }
            }
            // Reached after a successful save, or after an HVException whose code matches none of
            // those checked above.
            this.owner.bookmarkDlg.clear();
            this.owner.bookmarkDlg.hide();
        }
    }
}
