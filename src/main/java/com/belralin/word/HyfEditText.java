package com.belralin.word;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

// Hidden text field of the Word editor's input toolbars: it receives what the user types (R.id.input / inputb).
public class HyfEditText extends EditText
{
	public HyfEditText(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
