/*
 * Dialog button listener that shuts the viewer down: it dismisses the progress bar and dialog 4,
 * destroys the document and finishes the activity.
 */
package com.belralin.viewer;

import android.content.DialogInterface;

class HYFDocviewerClosure22 implements android.content.DialogInterface.OnClickListener {
	final HYFDocviewer docviewer;
	
	HYFDocviewerClosure22(HYFDocviewer hyfdocviewer) {
		docviewer = hyfdocviewer;
	}
	
	public void onClick(DialogInterface dialoginterface, int i)
	{
		docviewer.DissmissProgressBar();
		docviewer.dismissDialog(4);
		docviewer.mscreenView.destroyDocument(false);
        docviewer.finish();
	}
}
