/*
 * Inflates the toolbar layout into this QuickToolbar and holds its six image buttons, which do
 * nothing by themselves. The editor attaches a click listener to each through the setters, so
 * those must be called after construction for the buttons to act.
 */
package com.belralin.word;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageButton;

import com.XOfficeRegMobile.R;
import com.belralin.powerpoint.QuickToolbar;

// Character format toolbar of the Word editor's edit mode: bold, italic, underline, font size, font colour, list.
public class WordEditorToolbar extends QuickToolbar
{
	private ImageButton mBold = null;
	private ImageButton mItalic = null;
	private ImageButton mUnderline = null;
	private ImageButton mFontSize = null;
	private ImageButton mFontColor = null;
	private ImageButton mParList = null;

	public WordEditorToolbar(WordEditor editor)
	{
		super(editor);
		LayoutInflater layoutInflater = (LayoutInflater) editor.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Attaching to this (true) puts the buttons under this view, which is why the findViewById
		// calls below can find them.
		layoutInflater.inflate(R.layout.wordeditor_toolbar, this, true);
		mBold = (ImageButton)findViewById(R.id.wordeditortoolbar_bold);
		mItalic = (ImageButton)findViewById(R.id.wordeditortoolbar_italic);
		mUnderline = (ImageButton)findViewById(R.id.wordeditortoolbar_underline);
		mFontSize = (ImageButton)findViewById(R.id.wordeditortoolbar_fontsize);
		mFontColor = (ImageButton)findViewById(R.id.wordeditortoolbar_fontcolor);
		mParList = (ImageButton)findViewById(R.id.wordeditortoolbar_parlist);
	}

	/**
	 * Each setter passes the listener to one button; a View keeps a single click listener, so
	 * calling a setter again replaces the earlier one.
	 */
	public void setOnBoldClickListener(OnClickListener l)
	{
		mBold.setOnClickListener(l);
	}

	public void setOnItalicClickListener(OnClickListener l)
	{
		mItalic.setOnClickListener(l);
	}

	public void setOnUnderlineClickListener(OnClickListener l)
	{
		mUnderline.setOnClickListener(l);
	}

	public void setOnFontSizeClickListener(OnClickListener l)
	{
		mFontSize.setOnClickListener(l);
	}

	public void setOnFontColorClickListener(OnClickListener l)
	{
		mFontColor.setOnClickListener(l);
	}

	public void setOnParListClickListener(OnClickListener l)
	{
		mParList.setOnClickListener(l);
	}
}
