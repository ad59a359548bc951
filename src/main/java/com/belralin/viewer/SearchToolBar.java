/*
 * Find bar that fades in over the document. The previous and next buttons both go through onFind,
 * which compares the request with the last one and records three flags: new text, changed
 * direction, and changed match-case. It then calls the one listener set by setOnFindClickListener,
 * which reads those flags through the getters. clean resets the remembered search so the next find
 * counts as new.
 */
package com.belralin.viewer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.XOfficeRegMobile.R;

// Find bar of the viewer: text field, find previous / find next, match case, close; remembers the last search to tell what changed.
class SearchToolBar extends LinearLayout
{
	EditText mcontents = null;
	private Button mprevious = null;
	private Button mnext = null;
	private CheckBox mcase = null;
	private Button mclose = null;
	private View.OnClickListener mfindListener = null;

	/**
	 * Last text, direction and case searched; onFind compares the next request with them.
	 */
	private String mlastText = null;
	private boolean mlastForward = true;
	private boolean mlastCase = false;
	private boolean misForward = true;
	private boolean misNewText = true;
	private boolean misChangeDir = false;
	private boolean misRepeat = false;

	public SearchToolBar(Context context)
	{
		super(context);
		LayoutInflater li = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		li.inflate(R.layout.viewer_search_toolbar, this, true);
		mcontents = (EditText)findViewById(R.id.searchtoolbar_contents);
		mprevious = (Button)findViewById(R.id.searchtoolbar_previous);
		mnext = (Button)findViewById(R.id.searchtoolbar_next);
		mcase = (CheckBox)findViewById(R.id.searchtoolbar_case);
		mclose = (Button)findViewById(R.id.searchtoolbar_close);
		// Both buttons share one external listener; the direction is set here, before that
		// listener runs.
		mprevious.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				onFind(v, false);
			}
		});
		mnext.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				onFind(v, true);
			}
		});
	}

	// compares this request with the last one, then hands it to the viewer
	private void onFind(View v, boolean forward)
	{
		String text = searchText();
		boolean caseSensitive = mcase.isChecked();
		misForward = forward;
		// A null mlastText, set at start and by clean, makes the first find count as new text.
		misNewText = (mlastText == null || !mlastText.equals(text));
		// Example: last find "abc" forward, now "abc" backward, gives misNewText false and
		// misChangeDir true; if the text differs, both misChangeDir and misRepeat stay false.
		misChangeDir = !misNewText && (mlastForward != forward);
		misRepeat = !misNewText && (mlastCase != caseSensitive);
		// The last search is updated before the listener is called, so the getters describe the
		// request now being handled.
		mlastText = text;
		mlastForward = forward;
		mlastCase = caseSensitive;
		if (mfindListener != null)
			mfindListener.onClick(v);
	}

	public void setOnFindClickListener(View.OnClickListener listener)
	{
		mfindListener = listener;
	}

	public void setOnCloseClickListener(View.OnClickListener listener)
	{
		mclose.setOnClickListener(listener);
	}

	public void setContents(String text)
	{
		mcontents.setText(text);
	}

	public String searchText()
	{
		return mcontents.getText().toString();
	}

	public boolean isSearchDirectionForward()
	{
		return misForward;
	}

	public boolean isSearchCaseSensitive()
	{
		// This reads the checkbox as it is now, not the value saved at the last find.
		return mcase.isChecked();
	}

	// the match-case option changed since the last find: search again from the current page
	public boolean isRepeatFind()
	{
		return misRepeat;
	}

	public boolean ischangeDir()
	{
		return misChangeDir;
	}

	public boolean isNewSearchText()
	{
		return misNewText;
	}

	public void setFindable(boolean findable)
	{
		mprevious.setEnabled(findable);
		mnext.setEnabled(findable);
	}

	public void clean()
	{
		// Clears the field and returns every flag to its starting value, then enables both buttons
		// again.
		mcontents.setText("");
		mlastText = null;
		mlastForward = true;
		mlastCase = false;
		misForward = true;
		misNewText = true;
		misChangeDir = false;
		misRepeat = false;
		setFindable(true);
	}

	public void show()
	{
		// Fades from transparent to opaque over 500 ms, then puts the focus in the text field so
		// the user can type at once.
		AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
		anim.setDuration(500);
		startAnimation(anim);
		setVisibility(View.VISIBLE);
		mcontents.requestFocus();
	}
}
