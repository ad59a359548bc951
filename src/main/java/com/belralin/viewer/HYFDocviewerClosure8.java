/*
 * Left-page listener that hides the toolbar at once, calls onToolbarGoLeftPage and then always
 * hides the soft keyboard for the page-number field. Unlike the right-page listener, it ignores
 * the result of the page move.
 */
package com.belralin.viewer;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class HYFDocviewerClosure8 implements android.view.View.OnClickListener {
	final HYFDocviewer docviewer;
	
	HYFDocviewerClosure8(HYFDocviewer hyfdocviewer) {
		docviewer = hyfdocviewer;
	}

	public void onClick(View v)
	{
		docviewer.mtoolBar.hideImmediately();
		docviewer.onToolbarGoLeftPage();
		InputMethodManager imm = (InputMethodManager)docviewer.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(docviewer.mtoolBar.mPageNumber.getWindowToken(), 0);
	}
}
