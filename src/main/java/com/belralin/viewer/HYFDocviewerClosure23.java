/*
 * Dialog button listener that resets the static countoflowmemory, which outlives this activity. It
 * then dismisses dialog 5, destroys the document and finishes.
 */
package com.belralin.viewer;

import android.content.DialogInterface;

class HYFDocviewerClosure23 implements android.content.DialogInterface.OnClickListener {
	final HYFDocviewer docviewer;
	
	HYFDocviewerClosure23(HYFDocviewer hyfdocviewer) {
		docviewer = hyfdocviewer;
	}
	
	public void onClick(DialogInterface dialoginterface, int i)
	{
		HYFDocviewer.countoflowmemory = 0;
		docviewer.dismissDialog(5);
		docviewer.mscreenView.destroyDocument(false);
		docviewer.finish();
	}
}
