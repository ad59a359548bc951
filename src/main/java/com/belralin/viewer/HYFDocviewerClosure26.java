/*
 * Dialog button listener that clears and hides the rename dialog without saving any bookmark.
 */
package com.belralin.viewer;

import android.content.DialogInterface;

class HYFDocviewerClosure26 implements android.content.DialogInterface.OnClickListener {
    final HYFDocviewer docviewer;
    
    HYFDocviewerClosure26(HYFDocviewer hyfdocviewer) {
        docviewer = hyfdocviewer;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        docviewer.renameDlg.clear();
        docviewer.renameDlg.hide();
    }
}
