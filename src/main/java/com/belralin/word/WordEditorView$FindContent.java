/*
 * Builds the first find dialog with a text field, a check box and three buttons whose handlers are
 * separate closure classes, and holds ReplaceDialog for the find-and-replace step. ReplaceDialog
 * reads the check box of the first dialog, so Showdlg must have run before it. The search itself
 * is done through the mvm view: the replace step stores the source and target text there, runs
 * FindNext and shows the find-next/replace-all bar.
 */
package com.belralin.word;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.XOfficeRegMobile.R;
import com.belralin.AppConfig;
import com.belralin.IntentHelper;

// Find dialog of the Word editor (Find / Replace / Cancel); Replace opens the second dialog that asks for the new text.
public class WordEditorView$FindContent
{
	final WordEditorView this$0;
	Context mContext;
	WordEditorView mvm;
	String mInitStr = null;
	CheckBox mRLeft = null;
	EditText mEtext = null;
	AlertDialog altdlg = null;
	ReplaceDialog mreplacedlg = new ReplaceDialog();

	public WordEditorView$FindContent(WordEditorView view, Context context, WordEditorView dp, String str)
	{
		this$0 = view;
		mContext = context;
		mvm = dp;
		mInitStr = str;
		// Each new find dialog starts with the view out of replace mode.
		view.mInReplaceMode = false;
	}

	public void Showdlg(String title)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext).setTitle(title)
			.setPositiveButton(R.string.m9_find, new WordEditorViewFindContentClosure(this))
			.setNeutralButton(R.string.m9_Replace, new WordEditorViewFindContentClosure2(this))
			.setNegativeButton(R.string.excel_Cancel, new WordEditorViewFindContentClosure3(this));
		View textEntryView = View.inflate(mContext, AppConfig.sdCardOption == 1
				? R.layout.excel_find_replace_black : R.layout.excel_find_replace_white, null);
		builder.setView(textEntryView);
		mRLeft = (CheckBox)textEntryView.findViewById(R.id.CheckBoxfind);
		mEtext = (EditText)textEntryView.findViewById(R.id.EditTextfind);
		// The initial text is put in only after sanitizing; a null result leaves the field empty.
		if (mInitStr != null) {
			String text = IntentHelper.sanitizeText(mInitStr);
			if (text != null)
				mEtext.setText(text);
		}
		altdlg = builder.show();
	}

	// asks for the text to find and the text to put in its place, then finds the first match
	class ReplaceDialog
	{
		void Showdlg(String title, String findText, String initStr)
		{
			LinearLayout layout = new LinearLayout(mContext);
			layout.setOrientation(LinearLayout.VERTICAL);
			final EditText src = new EditText(mContext);
			src.setHint(R.string.excel_find);
			src.setText(findText != null && findText.length() != 0 ? findText : (initStr == null ? "" : initStr));
			layout.addView(src);
			final EditText dst = new EditText(mContext);
			dst.setHint(R.string.wordeditor_replace_with);
			layout.addView(dst);
			new AlertDialog.Builder(mContext).setTitle(title).setView(layout)
				.setPositiveButton(R.string.m9_find, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which)
					{
						String text = src.getText().toString();
						// An empty find text only shows a warning; the dialog still closes, as
						// AlertDialog buttons dismiss it, so the user must open it again.
						if (text.length() == 0) {
							mvm.showMessage(R.string.viewer_warn_input_find_string);
							return;
						}
						// Case sensitivity comes from the first dialog's check box and is set on
						// the outer view, while the texts go to mvm; FindNext runs only after the
						// source, target and find texts are set.
						this$0.bCaseSenstive = mRLeft.isChecked();
						mvm.setSrcContent(text);
						mvm.setDstContent(dst.getText().toString());
						mvm.setFindText(text);
						mvm.FindNext();
						mvm.showFindNextReplaceAllToolBar(true);
					}
				})
				.setNegativeButton(R.string.excel_Cancel, null)
				.show();
		}
	}
}
