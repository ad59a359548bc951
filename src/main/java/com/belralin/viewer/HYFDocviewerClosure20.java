/*
 * Dialog button listener that fills the rename dialog with the current mSaveBookmarkname and shows
 * it, so the earlier name can be edited.
 */
package com.belralin.viewer;

import android.content.DialogInterface;

class HYFDocviewerClosure20 implements android.content.DialogInterface.OnClickListener {
    final HYFDocviewer docviewer;
    
    HYFDocviewerClosure20(HYFDocviewer hyfdocviewer) {
        docviewer = hyfdocviewer;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        docviewer.renameDlg.SetInputText(docviewer.mSaveBookmarkname);
        docviewer.renameDlg.showDialog();
    }
}
