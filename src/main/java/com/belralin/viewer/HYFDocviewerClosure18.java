/*
 * Dialog cancel listener that destroys the open document, sets RESULT_OK and finishes the viewer
 * activity, so the document is released before the activity ends.
 */
package com.belralin.viewer;

import android.app.Activity;
import android.content.DialogInterface;

class HYFDocviewerClosure18 implements android.content.DialogInterface.OnCancelListener {
    final HYFDocviewer docviewer;
    
    HYFDocviewerClosure18(HYFDocviewer hyfdocviewer) {
        docviewer = hyfdocviewer;
    }

    public void onCancel(DialogInterface dialoginterface)
    {	
        docviewer.mscreenView.destroyDocument(false);
        docviewer.setResult(Activity.RESULT_OK);
        docviewer.finish();
    }
}
