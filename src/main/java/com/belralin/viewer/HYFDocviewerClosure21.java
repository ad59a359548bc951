/*
 * Dialog button listener that only dismisses the activity-managed dialog with id 4 and leaves the
 * document open.
 */
package com.belralin.viewer;

import android.content.DialogInterface;

class HYFDocviewerClosure21 implements android.content.DialogInterface.OnClickListener {
    final HYFDocviewer docviewer;
    
    HYFDocviewerClosure21(HYFDocviewer hyfdocviewer) {
        docviewer = hyfdocviewer;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        docviewer.dismissDialog(4);
    }
}
