/*
 * Click listener that forwards each tap to the viewer's onFullscreen and keeps no state.
 */
package com.belralin.viewer;

import android.view.View;

class HYFDocviewerClosure5 implements android.view.View.OnClickListener {
	final HYFDocviewer docviewer;
	
	HYFDocviewerClosure5(HYFDocviewer hyfdocviewer) {
		docviewer = hyfdocviewer;
	}
	
	public void onClick(View v)
	{
		docviewer.onFullscreen();
	}
}
