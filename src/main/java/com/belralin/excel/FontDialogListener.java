/*
 * Checks the font size typed into the size dialog and, when it is valid, applies it to the
 * selected cells through EditExcel, then redraws the sheet view. onOkClick stores the text, parses
 * it with getFontSize and returns false on bad input, so the dialog can ask again.
 */
package com.belralin.excel;

import android.util.Log;

//=========================================================
//					FontDialogListener类
//  处理字号对话框的确定与取消事件
//=========================================================
class FontDialogListener {
	private sheetView mvm = null;
	private String mFontSize = null;
	FontDialogListener(sheetView vm)
	{
		mvm = vm;
	}
	//======================================
	//当点击取消按钮时的事件处理
	//======================================
	public void onCancelClick() {
	}
	//======================================
	//当点击确定按钮时的事件处理
	//=====================================
	public boolean onOkClick(String FontSize) {
		// Rejects empty text, text that does not parse as a float, text over five characters, and
		// sizes outside 8 to 72. For example "12.5" is applied, while "7" and "100" are refused.
		if(FontSize == null || FontSize.length() == 0)
			return false;
		else
		{
			// Kept even when the value is later refused, since getFontSize parses this field
			// rather than its argument.
			mFontSize = FontSize;
			float fontSize;
			try {
				fontSize = getFontSize();
			} catch (NumberFormatException e) {
				return false;
			}
			if((mFontSize.length() > 5) || fontSize > 72 || fontSize < 8)
				return false;
			else
			{
				SetFontSizeToCellData(fontSize);
			}
			return true;
		}
	}
	
	//=====================================
	//返回输入的字号
	//=====================================
	public float getFontSize() {
		float fontSize = Float.parseFloat(mFontSize);
		return fontSize;
	}
	
	
	public void SetFontSizeToCellData(float fontSize) {
		Log.i("fontsize", String.valueOf(fontSize));
		EditExcel editXls = new EditExcel();
		editXls.Regincell_TextColorSizeFill(mvm, 0, 1, fontSize);
		mvm.invalidateRegin();
	}
}
