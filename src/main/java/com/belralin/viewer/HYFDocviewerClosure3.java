/*
 * Screen click listener that does nothing while text finding is active. Otherwise it refreshes the
 * toolbar's page number from the current page and the total, shows the toolbar, and hides the
 * switch and gravity buttons.
 */
package com.belralin.viewer;

import android.view.View;

class HYFDocviewerClosure3 implements android.view.View.OnClickListener {
	final HYFDocviewer docviewer;
	
	HYFDocviewerClosure3(HYFDocviewer hyfdocviewer) {
		docviewer = hyfdocviewer;
	}

	public void onClick(View v)
	{
		if(!docviewer.mscreenView.isFindingText())
		{
			docviewer.mtoolBar.setCurrentPageNumber(docviewer.mscreenView.mcurPageNumber, docviewer.mTotalPageCount);
			docviewer.mtoolBar.show();
			docviewer.mswitchButton.hide();
			docviewer.mgravityButton.hide();
		}
	}
}
