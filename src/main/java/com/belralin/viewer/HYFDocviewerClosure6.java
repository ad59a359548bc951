/*
 * Right-page listener that hides the toolbar at once and moves right. If onToolbarGoRightPage
 * returns 1 it shows the toolbar again; otherwise it hides the soft keyboard from the page-number
 * field's window.
 */
package com.belralin.viewer;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class HYFDocviewerClosure6 implements android.view.View.OnClickListener {
	final HYFDocviewer docviewer;
	
	HYFDocviewerClosure6(HYFDocviewer hyfdocviewer) {
		docviewer = hyfdocviewer;
	}

	public void onClick(View v)
	{
		docviewer.mtoolBar.hideImmediately();
		if(docviewer.onToolbarGoRightPage()==1)
		{
			docviewer.mtoolBar.showImmediately();
		}
		else
		{
			InputMethodManager imm = (InputMethodManager)docviewer.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(docviewer.mtoolBar.mPageNumber.getWindowToken(), 0);
		}
	}
}
