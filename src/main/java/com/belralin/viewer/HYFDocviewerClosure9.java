/*
 * Click listener that forwards each tap to the viewer's onToolbarThumbnail and keeps no state.
 */
package com.belralin.viewer;

import android.view.View;

class HYFDocviewerClosure9 implements android.view.View.OnClickListener {
	final HYFDocviewer docviewer;
	
	HYFDocviewerClosure9(HYFDocviewer hyfdocviewer) {
		docviewer = hyfdocviewer;
	}

	public void onClick(View v)
	{
		docviewer.onToolbarThumbnail();
	}
}
