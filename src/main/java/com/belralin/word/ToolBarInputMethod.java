package com.belralin.word;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.EditText;

import com.XOfficeRegMobile.R;
import com.belralin.powerpoint.QuickToolbar;

// Top input bar of the Word editor: holds the hidden text field R.id.input that receives typed text.
public class ToolBarInputMethod extends QuickToolbar
{
	protected EditText mInput = null;

	public ToolBarInputMethod(WordEditor editor)
	{
		super(editor);
		LayoutInflater layoutInflater = (LayoutInflater) editor.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.wordeditor_inputmethod_toolbar, this, true);
		mInput = (EditText)findViewById(R.id.input);
	}

	public void setOnSwitchClickListener(OnClickListener l)
	{
		if (mInput != null) {
			mInput.setOnClickListener(l);
		}
	}
}
