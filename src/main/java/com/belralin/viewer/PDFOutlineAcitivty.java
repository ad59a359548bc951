/*
 * Lets the user browse the open PDF's outline one level at a time. The path of selected indices
 * (mcommandsList) comes in as an extra, is replayed through PDFOutlineTable to rebuild the level
 * shown, and grows or shrinks as the user opens an entry or presses Back. A click on an entry with
 * no children ends the activity with that entry's page and the current path, so the next visit can
 * reopen the same level.
 */
package com.belralin.viewer;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

// Outline of the open PDF as a list: an entry with children opens its level, any other returns its page (PageNumber) and the level path (list).
public class PDFOutlineAcitivty extends ListActivity
{
	/**
	 * Static handle on the viewer; it must be set before this activity starts, because onCreate
	 * reads its outline table without a null check.
	 */
	static DocScreenView idocviewer = null;
	private PDFOutlineTable moutlineTbl = null;
	private ArrayList mcommandsList = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Path left by a previous visit; with no extra, browsing starts at the top level.
		mcommandsList = (ArrayList) getIntent().getSerializableExtra("ListFromView");
		if (mcommandsList == null)
			mcommandsList = new ArrayList();
		moutlineTbl = idocviewer.mpdfOutlineTbl;
		moutlineTbl.loadPDFOutlineTbl(mcommandsList);
		refreshList();
	}

	private void refreshList()
	{
		ArrayList titles = new ArrayList();
		for (OutlineElement element : moutlineTbl.moutlines)
			titles.add(element.outlineTitle);
		// Positions in this adapter match indices in moutlines, which onListItemClick relies on.
		setListAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, titles));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id)
	{
		OutlineElement element = moutlineTbl.moutlines.get(position);
		if (element.mhasChild)
		{
			moutlineTbl.selectPDFOutline(position, mcommandsList);
			refreshList();
			return;
		}
		int pageNumber = element.pageNumber;
		// A page of 0 with a destination name means the page is resolved by name through the
		// viewer.
		if (pageNumber == 0 && element.destName != null)
			pageNumber = idocviewer.getPageNumberForNameForOutline(element.destName);
		Intent intent = new Intent();
		intent.putExtra("PageNumber", pageNumber);
		intent.putExtra("list", mcommandsList);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Going up a level needs a non-empty path; at the top level Back falls through to the
		// default behaviour and closes the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK && mcommandsList.size() > 0)
		{
			moutlineTbl.gobackPDFOutline(mcommandsList);
			refreshList();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
