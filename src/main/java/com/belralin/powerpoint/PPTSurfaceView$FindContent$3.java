/*
 * Keeps the find field to one line and warns at the length limit: onTextChanged caches each new
 * text, and afterTextChanged cuts that cache at its first newline.
 */
package com.belralin.powerpoint;

import android.text.Editable;
import android.text.TextWatcher;

class PPTSurfaceView$FindContent$3
implements TextWatcher
{
final PPTSurfaceView$FindContent findContent;

PPTSurfaceView$FindContent$3(PPTSurfaceView$FindContent content)
{
	this.findContent = content;
}

public void afterTextChanged(Editable s)
{
	// For example "ab\ncd" becomes "ab"; setText fires this watcher again, but the new text has no
	// newline, so it stops there.
	if (this.findContent.mTempFindContent.contains("\n"))
	{
		int newlineIndex = this.findContent.mTempFindContent.indexOf("\n");
		this.findContent.mEtext.setText(this.findContent.mTempFindContent.subSequence(0, newlineIndex).toString());
	}
}

public void beforeTextChanged(CharSequence s, int start, int count, int after)
{
}

public void onTextChanged(CharSequence s, int start, int before, int count)
{
	this.findContent.mTempFindContent = s.toString();
	// 32 is also the field's LengthFilter cap, so the warning shows once the field is full.
	if (s.length() >= 32)
	    this.findContent.showMessage();
	}
}
