/*
 * Find-and-replace bar for the word editor. It inflates its buttons into itself, hides the replace
 * actions when editing is disabled for the open document type, and exposes setters for click
 * listeners and button enable state.
 */
package com.belralin.word;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;

import com.XOfficeRegMobile.R;
import com.belralin.AppConfig;
import com.belralin.powerpoint.QuickToolbar;

public class FindReplaceToolBar extends QuickToolbar
{
	private WordEditor mWordEditor = null;
	private Button mFindNext = null;
	private Button mRepalce = null;
	private Button mRepalceAll = null;
	private Button mClose = null;
	public FindReplaceToolBar(Context context)
	{
		super(context);
		// The context must be a WordEditor; the cast fails otherwise.
		mWordEditor = (WordEditor)context;
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.wordeditor_findreplace, this, true);
		mFindNext = (Button) findViewById(R.id.wordeditortoolbar_findnext);
		mRepalce = (Button) findViewById(R.id.wordeditortoolbar_replace);
		mRepalceAll = (Button) findViewById(R.id.wordeditortoolbar_replaceall);
		mClose = (Button) findViewById(R.id.wordeditortoolbar_closeit);
		
		// Plain-text and word documents are gated by separate AppConfig flags; INVISIBLE keeps the
		// buttons' space in the layout.
		if(mWordEditor.isText())
		{
			if(!AppConfig.textEditEnabled)
			{
				mRepalce.setVisibility(INVISIBLE);
				mRepalceAll.setVisibility(INVISIBLE);
			}
		}else
		{
			if(!AppConfig.wordEditEnabled)
			{
				mRepalce.setVisibility(INVISIBLE);
				mRepalceAll.setVisibility(INVISIBLE);
			}
		}
		
	}
	
	/**
	 * Reloads the button labels from string resources, so a resource change is picked up without
	 * rebuilding the bar.
	 */
	public void RefreshReplaceToolBar()
	{
		if(mFindNext!=null)
			mFindNext.setText(com.XOfficeRegMobile.R.string.excel_findNext);
		if(mRepalce!=null)
			mRepalce.setText(com.XOfficeRegMobile.R.string.excel_replace);
		if(mRepalceAll!=null)
			mRepalceAll.setText(com.XOfficeRegMobile.R.string.excel_replaceAll);
		if(mClose!=null)
			mClose.setText(com.XOfficeRegMobile.R.string.excel_findclose);
	}
	
	public void disableFindNext()
	{
		mRepalceAll.setEnabled(true);
		mRepalce.setEnabled(true);
	}
	
	public void disableReplace()
	{
		if(null != mRepalce)
			mRepalce.setEnabled(false);
	}
	
	/**
	 * Leaves only find-next usable: both replace buttons are disabled.
	 */
	public void disableReplaceAll()
	{
		mFindNext.setEnabled(true);
		mRepalceAll.setEnabled(false);
		mRepalce.setEnabled(false);
	}
	
	public void enableReplace()
	{
		if(null != mRepalce)
			mRepalce.setEnabled(true);
	}
	
	/**
	 * The null checks cover ids absent from the inflated layout; a missing button simply gets no
	 * listener.
	 */
	public void setOnCloseClickListener(OnClickListener listener)
	{
		if(null != mClose)
			mClose.setOnClickListener(listener);
	}
	
	public void setOnFindNextClickListener(OnClickListener listener)
	{		
		if(null != mFindNext)
			mFindNext.setOnClickListener(listener);
	}
	
	public void setOnReplaceAllClickListener(OnClickListener listener)
	{
		if(null != mRepalceAll)
			mRepalceAll.setOnClickListener(listener);
	}
	
	public void setOnReplaceClickListener(OnClickListener listener)
	{
		if(null != mRepalce)
			mRepalce.setOnClickListener(listener);
	}
}
