/*
 * Click listener that forwards each tap to the viewer's selectGravitySenser and keeps no state.
 */
package com.belralin.viewer;

import android.view.View;

class HYFDocviewerClosure4 implements android.view.View.OnClickListener {
	final HYFDocviewer docviewer;
	
	HYFDocviewerClosure4(HYFDocviewer hyfdocviewer) {
		docviewer = hyfdocviewer;
	}
	
	public void onClick(View v)
	{
		docviewer.selectGravitySenser();
	}
}
