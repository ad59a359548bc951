/*
 * Builds the quick toolbar for PowerPoint documents from the same layout as the PDF toolbar,
 * binding each control to the matching field from QuickToolbar. Unlike the PDF toolbar, it keeps
 * the slide show button and binds it to mPptPlay.
 */
package com.belralin.viewer;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.XOfficeRegMobile.R;

// Quick toolbar of a PowerPoint document: page left/right, page field, search, map view, slide show and full screen.
public class PptQuickToolbar extends QuickToolbar
{
	public PptQuickToolbar(Context context)
	{
		super(context);
		LayoutInflater li = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		li.inflate(R.layout.viewer_quick_toolbar, this, true);
		mGoLeft = (ImageButton)findViewById(R.id.quicktoolbar_goleft);
		mGoRight = (ImageButton)findViewById(R.id.quicktoolbar_goright);
		mPageNumber = (EditText)findViewById(R.id.quicktoolbar_pagenumber);
		mAllPageNumber = (TextView)findViewById(R.id.quicktoolbar_allpagenumber);
		mSearch = (ImageButton)findViewById(R.id.quicktoolbar_search);
		mThumbnail = (ImageButton)findViewById(R.id.quicktoolbar_thumbnail);
		mPptPlay = (ImageButton)findViewById(R.id.quicktoolbar_pptplay);
		mFullscreen = (ImageButton)findViewById(R.id.quicktoolbar_fullscreen);
	}
}
