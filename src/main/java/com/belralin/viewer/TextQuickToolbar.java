/*
 * Text-viewer toolbar that inflates its own layout into itself and wires only the search and
 * fullscreen buttons; the other buttons stay null, so their setters do nothing. The page field and
 * total label are new views created here and not attached to the inflated layout.
 */
package com.belralin.viewer;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.XOfficeRegMobile.R;

public class TextQuickToolbar extends QuickToolbar
{
	
	
	public TextQuickToolbar(Context context)
	{
		super(context);
		LayoutInflater li = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		li.inflate(R.layout.viewer_text_toolbar, this, true);
		mGoRight = null;
		mGoLeft = null;
		mSearch  = null;
		mThumbnail  = null;
		mPptPlay = null;
		mFullscreen  = null;
		mPageNumber  = new EditText(context);
		mAllPageNumber = new TextView(context);
		
		mSearch = (ImageButton)findViewById(R.id.texttoolbar_search);
		mFullscreen = (ImageButton)findViewById(R.id.texttoolbar_fullscreen);
		
	}

}
