/*
 * Dialog button handler that prefills the bookmark dialog with mSaveBookmarkname and shows it;
 * PPTActivityClosure7 saves the bookmark under that same field.
 */
package com.belralin.powerpoint;

import android.content.DialogInterface;

class PPTActivityClosure8 implements DialogInterface.OnClickListener {
    final PPTActivity this$0;

    PPTActivityClosure8(PPTActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        this.this$0.bookmarkDlg.SetInputText(this.this$0.mSaveBookmarkname);
        this.this$0.bookmarkDlg.showDialog();
    }
}
