/*
 * Validates a font size entered as text and applies it to the WordEditorView when it lies between
 * 8 and 72 inclusive.
 */
package com.belralin.word;

class FontDialogListener 
{
	private String mFontSize = null;
	private WordEditorView mvm;
	FontDialogListener(WordEditorView vm)
	{
		mvm = vm;
	}
	public void SetFontSizeToCellData(float fontsize)
	{
		mvm.setFontSizeImp(fontsize);
	}
	public float getFontSize()
	{
		// Throws NumberFormatException for non-numeric text; mFontSize is set by onOkClick.
		float f_value = Float.parseFloat(mFontSize);
		return f_value;
	}
	public boolean onOkClick(String fontsize)
	{
		mFontSize = fontsize;
		
		if(mFontSize != null && mFontSize.length() > 0)
		{
			float fontSize;
			try {
				fontSize = getFontSize();
			} catch (NumberFormatException e) {
				return false;
			}
			// Example: "7.5" and "80" are rejected, while "8" and "72" are accepted.
			if(!(fontSize > 72) && !(fontSize < 8))
			{
				SetFontSizeToCellData(getFontSize());
				return true;
			}else{
				return false;
			}
		}
		return false;
	}
	public void onCancelClick()
	{
	}
}
