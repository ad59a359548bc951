/*
 * Dialog button listener that dismisses dialog 2, destroys the document and finishes the activity,
 * unlike the listener that only dismisses dialog 2.
 */
package com.belralin.viewer;

import android.content.DialogInterface;

class HYFDocviewerClosure24 implements android.content.DialogInterface.OnClickListener {
    final HYFDocviewer docviewer;
    
    HYFDocviewerClosure24(HYFDocviewer hyfdocviewer) {
        docviewer = hyfdocviewer;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        docviewer.dismissDialog(2);
        docviewer.mscreenView.destroyDocument(false);
        docviewer.finish();
    }
}
