/*
 * Builds the quick toolbar for PDF documents by inflating the shared quick toolbar layout into
 * itself and binding its controls to the fields inherited from QuickToolbar. The slide show button
 * in that layout is hidden, because PDFs have no slide show.
 */
package com.belralin.viewer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.XOfficeRegMobile.R;

// Quick toolbar of a PDF document: page left/right, page field, search, map view and full screen (no slide show).
public class PdfQuickToolbar extends QuickToolbar
{
	public PdfQuickToolbar(Context context)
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
		mFullscreen = (ImageButton)findViewById(R.id.quicktoolbar_fullscreen);
		// mPptPlay is left null, so code using it on this toolbar must check for null first.
		findViewById(R.id.quicktoolbar_pptplay).setVisibility(View.GONE);
		mPptPlay = null;
	}
}
