/*
 * Click listener that forwards each tap to the viewer's onToolbarSearch and keeps no state.
 */
package com.belralin.viewer;

import android.view.View;

class HYFDocviewerClosure7 implements android.view.View.OnClickListener {
	final HYFDocviewer docviewer;
	
	HYFDocviewerClosure7(HYFDocviewer hyfdocviewer) {
		docviewer = hyfdocviewer;
	}

	public void onClick(View v)
	{
		docviewer.onToolbarSearch();
	}
}
