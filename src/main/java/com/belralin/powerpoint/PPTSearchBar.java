/*
 * Builds the find/replace bar in code as two stacked rows, each a stretching text field followed
 * by buttons. The bar only reports text and toggles single buttons; the listeners given to the
 * setters do the searching. Switching modes needs r4's visibility changed from outside, because no
 * method here touches it after the constructor hides it.
 */
package com.belralin.powerpoint;

// The PowerPoint editor's find/replace bar: a find row, and a replace row (r4) shown in replace mode.

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.XOfficeRegMobile.R;

public class PPTSearchBar extends LinearLayout {
	EditText mcontents = null;
	EditText mreplaceContents = null;
	/**
	 * Package-visible handle on the replace row, hidden at construction.
	 */
	View r4 = null;
	private Button mfind = null;
	private Button mopenReplace = null;
	private Button mclose = null;
	private Button mreplace = null;
	private Button mcloseReplace = null;

	public PPTSearchBar(Context context) {
		super(context);
		setOrientation(VERTICAL);
		LinearLayout findRow = new LinearLayout(context);
		mcontents = new EditText(context);
		mcontents.setSingleLine(true);
		// Width 0 with weight 1 makes the field take whatever width the buttons leave.
		findRow.addView(mcontents, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		mfind = button(context, findRow, R.string.excel_find);
		mopenReplace = button(context, findRow, R.string.excel_replace);
		mclose = button(context, findRow, R.string.excel_findclose);
		addView(findRow);
		LinearLayout replaceRow = new LinearLayout(context);
		mreplaceContents = new EditText(context);
		mreplaceContents.setSingleLine(true);
		replaceRow.addView(mreplaceContents, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		mreplace = button(context, replaceRow, R.string.excel_replace);
		mcloseReplace = button(context, replaceRow, R.string.excel_Cancel);
		addView(replaceRow);
		r4 = replaceRow;
		r4.setVisibility(GONE);
	}

	/**
	 * Appends to the row, so call order sets the left-to-right button order.
	 */
	private static Button button(Context context, LinearLayout row, int text) {
		Button b = new Button(context);
		b.setText(text);
		row.addView(b);
		return b;
	}

	public String searchText() {
		return mcontents.getText().toString();
	}

	public String replaceText() {
		return mreplaceContents.getText().toString();
	}

	public void showItemInSearchMode() {
		mclose.setVisibility(VISIBLE);
	}

	public void hideItemInReplaceMode() {
		mclose.setVisibility(GONE);
	}

	public void showOpenReplace() {
		mopenReplace.setVisibility(VISIBLE);
	}

	public void hideOpenReplace() {
		mopenReplace.setVisibility(GONE);
	}

	/**
	 * Empties both fields; button and row visibility stay as they are.
	 */
	public void clean() {
		mcontents.setText("");
		mreplaceContents.setText("");
	}

	public void setOnFindClickListener(OnClickListener l) {
		mfind.setOnClickListener(l);
	}

	public void setOnReplaceClickListener(OnClickListener l) {
		mreplace.setOnClickListener(l);
	}

	/**
	 * Bound to the replace button of the find row, not the one in the replace row.
	 */
	public void setOnReplaceModeClickListener(OnClickListener l) {
		mopenReplace.setOnClickListener(l);
	}

	/**
	 * Bound to the cancel button of the replace row.
	 */
	public void setOnSearchModeClickListener(OnClickListener l) {
		mcloseReplace.setOnClickListener(l);
	}

	public void setOnCloseClickListener(OnClickListener l) {
		mclose.setOnClickListener(l);
	}
}
