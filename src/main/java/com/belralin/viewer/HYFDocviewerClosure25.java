/*
 * Dialog button listener that only dismisses dialog 2 and keeps the document and activity alive.
 */
package com.belralin.viewer;

import android.content.DialogInterface;

class HYFDocviewerClosure25 implements android.content.DialogInterface.OnClickListener {
    final HYFDocviewer docviewer;
    
    HYFDocviewerClosure25(HYFDocviewer hyfdocviewer) {
        docviewer = hyfdocviewer;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        docviewer.dismissDialog(2);
    }
}
