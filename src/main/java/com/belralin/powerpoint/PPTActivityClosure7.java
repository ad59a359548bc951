/*
 * Dialog button handler that saves a bookmark for the current file and slide, then confirms with a
 * short Toast.
 */
package com.belralin.powerpoint;

import android.content.DialogInterface;
import android.widget.Toast;

import com.XOfficeRegMobile.R;
import com.belralin.BookmarkActivity;

class PPTActivityClosure7 implements DialogInterface.OnClickListener {
    final PPTActivity this$0;

    PPTActivityClosure7(PPTActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        // The bookmark uses the intent's filename extra, the name in mSaveBookmarkname and the
        // slide in mSurfaceView.mcurrentSlideNumber.
        BookmarkActivity.bookmarkWriter.saveBookmark(this.this$0.getIntent().getStringExtra("filename"), this.this$0.mSaveBookmarkname, this.this$0.mSurfaceView.mcurrentSlideNumber);
        this.this$0.bookmarkDlg.clear();
        // One Toast object is reused, with only its text reset on later saves; 0 is
        // Toast.LENGTH_SHORT.
        if (this.this$0.mtoast != null) {
            this.this$0.mtoast.setText(R.string.bookmark_name_save_successfully);
        } else {
            this.this$0.mtoast = Toast.makeText(this.this$0, R.string.bookmark_name_save_successfully, 0);
        }
        this.this$0.mtoast.show();
    }
}
