/*
 * Builds the excel find dialog from the excel_findcontent layout. Confirming with a non-empty find
 * string hands the dialog's widgets to the shared FindOrReplaceInfo, calls setFirstFind(true) on
 * the activity and then opens the find/replace toolbar. Cancelling changes nothing.
 */
package com.belralin.excel;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.XOfficeRegMobile.R;

// The excel find dialog: text to find, replace text, match case, search order and range; OK opens the find/replace toolbar
public class FindContent {
	/**
	 * Caps only the find field; the replace field has no length limit.
	 */
	private static final int SEARCH_TEXT_COUNT = 32;
	private FindOrReplaceInfo mFindOrReplace;
	private ExcelEditActivity mActivity;
	private ManageToolBar mManageToolBar;
	/**
	 * Kept so the OK listener can reach its own dialog; reassigned on every Showdlg.
	 */
	private AlertDialog altdlg = null;

	public FindContent(FindOrReplaceInfo findOrReplace, ExcelEditActivity activity, ManageToolBar manageToolBar) {
		mFindOrReplace = findOrReplace;
		mActivity = activity;
		mManageToolBar = manageToolBar;
	}

	public void Showdlg(String title) {
		View textEntryView = View.inflate(mActivity, R.layout.excel_findcontent, null);
		final CheckBox matchCase = (CheckBox) textEntryView.findViewById(R.id.CheckBoxfind);
		final EditText findText = (EditText) textEntryView.findViewById(R.id.EditTextfind);
		final EditText replaceText = (EditText) textEntryView.findViewById(R.id.EditTextreplace);
		final RadioGroup chooseFind = (RadioGroup) textEntryView.findViewById(R.id.RadioGroupfind);
		final RadioGroup chooseSelect = (RadioGroup) textEntryView.findViewById(R.id.RadioGroupselect);
		findText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(SEARCH_TEXT_COUNT) });
		altdlg = new AlertDialog.Builder(mActivity).setTitle(title).setView(textEntryView)
				.setPositiveButton(R.string.m9_find, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// An empty find string only shows a warning: no widgets are handed over
						// and no toolbar opens.
						if (findText.getText().toString().length() == 0) {
							Toast.makeText(mActivity, R.string.viewer_warn_input_find_string, Toast.LENGTH_SHORT).show();
							return;
						}
						// Passes the widgets themselves, not their text or checked state, and
						// Showdlg inflates new views each time, so every confirmation hands over a
						// fresh set.
						mFindOrReplace.setFindViews(findText, replaceText, matchCase, chooseFind, chooseSelect);
						mActivity.setFirstFind(true);
						mManageToolBar.showToolBar(ToolBarType.em_FindReplace_toolbar);
						altdlg.dismiss();
					}
				}).setNegativeButton(R.string.excel_Cancel, null).show();
	}
}
