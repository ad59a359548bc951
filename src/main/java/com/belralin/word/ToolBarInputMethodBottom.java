package com.belralin.word;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.EditText;

import com.XOfficeRegMobile.R;
import com.belralin.powerpoint.QuickToolbar;

// Bottom input bar of the Word editor's edit mode: hidden text field R.id.inputb, the clipboard-menu button and the delete button.
public class ToolBarInputMethodBottom extends QuickToolbar
{
	protected EditText mInput = null;

	public ToolBarInputMethodBottom(WordEditor editor)
	{
		super(editor);
		LayoutInflater layoutInflater = (LayoutInflater) editor.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.wordeditor_inputmethod_toolbarbottom, this, true);
		mInput = (EditText)findViewById(R.id.inputb);
	}

	public void setOnSwitchClickListener(OnClickListener l)
	{
		if (mInput != null) {
			mInput.setOnClickListener(l);
		}
	}
}
