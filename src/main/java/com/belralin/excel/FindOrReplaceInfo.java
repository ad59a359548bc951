package com.belralin.excel;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Point;
import android.graphics.Rect;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.XOfficeRegMobile.R;

/**
 * Holds the find/replace state for one sheetView: search and replace text, the match-case flag
 * (migcase true means case must match) and the find dialog's views.
 */
public class FindOrReplaceInfo {
	private Point firstFindPos = new Point(); //first find position
	public int m_x = 0;
	public int m_y = 0;
	public sheetView mvm ;
	public emFindReplace mtype = emFindReplace.emCancel;
	public String mFindString;
	public String mReplaceString;
	public boolean migcase = false;
	public void setSheetData(sheetView vm) {
		mvm = vm;
	}
	
	/**
	 * show the find from begin cell position dialog
	 */
	private void ShowFindFromBeginDialog(final Point actpos) {
		AlertDialog.Builder builder = new AlertDialog.Builder(mvm.excelEditActivity).setIcon(R.drawable.icon_dialog_notice).setMessage(R.string.Search_warning)
		.setTitle(R.string.excel_find).setPositiveButton(R.string.wordeditor_alert_dialog_ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				canFindNext(actpos);
			}
		})
		.setNegativeButton(R.string.wordeditor_alert_dialog_cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				mvm.excelEditActivity.closeFindAndReplaceToolBar();
			}
		}); 
		builder.show();
		builder.setOnCancelListener (new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) { }
		});
	}  
	
	/**
	 * Selects the found cell and shows its content in the edit box.
	 */
	final Boolean canFindNext(Point actpos){
			// Begin and end are set to the same cell, so the selection becomes that one cell.
			// Always returns true; a null position leaves the selection as it was.
			if(actpos != null)
				{
					mouseImage mouse_img = mvm.getmouseChooseInfo();
					mouse_img.setCellBeginIndex(actpos);
					mouse_img.setCellEndIndex(actpos);
					mouse_img.setCellLeftTopIndex(mouse_img.getCellBeginIndex());
					mouse_img.setCellRightBottomIndex(mouse_img.getCellEndIndex());
					mvm.adjustBeginPostionForFind(actpos);
					mvm.reAdjustSelcetRegion(mouse_img);
					mvm.setCellStringToEditBox(mouse_img.getCellBeginIndex().x, mouse_img.getCellBeginIndex().y);
					mvm.invalidateRegin();
					return true;
				}
		return true;
	}
	
	/**
	 * Replaces every occurrence in the sheet.
	 */
	public boolean ReplaceAll() {
		int find_replace_count = 0;
		if(mvm != null)
		{
			boolean replace = mvm.replaceAllString(mFindString, mReplaceString, migcase);
			if(replace)
			{
				// Formulas are recalculated only when replaceAllString reports a change; the
				// repaint below runs either way.
				mvm.updataAllFormuls();
				find_replace_count ++;
			}		
			mvm.invalidateRegin();
			mvm.setCellStringToEditBox();
		}
		
		// False when mvm is null or nothing was replaced.
		if(find_replace_count == 0)
			return false;
		
		return true;
	}
	
	/**
	 * Replaces the text in the active cell, then finds the next match.
	 */
	public boolean Replace() {
		boolean isfind = false;
		if(mvm != null)
		{
			cellData celldata = mvm.getActivtyCellData();
			String formuls = null;
			if(celldata != null)
				formuls = celldata.mcellString;
			// Cells of type 1 are left unchanged, but the search still moves on to the next match
			// below.
			if(formuls != null && mReplaceString != null && celldata.mtype != 1)
			{
				// With match case this is an exact replace; otherwise the case-insensitive helper
				// is used.
				if(migcase)
					formuls = formuls.replace(mFindString, mReplaceString);
				else 
					formuls = RowDataVector.replaceStringIgnoreCase(formuls, mFindString, mReplaceString);
				mvm.setActivtyCellDataString(formuls, true);
				mvm.setCellStringToEditBox();
			}
			isfind = FindNext();
		}
			return isfind;
	}
	
	
	/**
	 * Find the next position string, if not finded the return false.
	 */
	public boolean FindNext() {
		return Find(true);
	}
	
	/**
	 * Find string from the pos active cell.
	 */
	public boolean Find(boolean isfindNext) {
		boolean isCanFind = false;
		if(mvm != null)
		{
			RowDataVector mdata = mvm.getSheetDataVector();
			Point point = mvm.getActivityCellPos();
			// The active position is first turned into a start index, then searched from; a null
			// match keeps the result false.
			point = mdata.getVectorIndex(point.y, point.x, isfindNext);
			point = mdata.FindStringInCell(point.y, point.x, mFindString, migcase);
			if(point != null)
				isCanFind= canFindNext(point);
		}
		return isCanFind;
	}
	
	public void setFindString(String findString){
		mFindString = findString;
		mtype = emFindReplace.emFind;
	}
	
	public void setReplaceString(String findstring, String replaceString){
		mFindString = findstring;
		mReplaceString = replaceString;
		mtype = emFindReplace.emReplace;
	}

	/* The find dialog's views (FindContent) and the toolbar search built on them */
	private EditText mfindEditText;
	private EditText mreplaceEditText;
	private CheckBox mMatchCase;
	private RadioGroup mChooseFindButton;
	private RadioGroup mChooseSelect;
	private boolean mIncludeActive = false;

	void setFindViews(EditText findText, EditText replaceText, CheckBox matchCase,
			RadioGroup chooseFind, RadioGroup chooseSelect) {
		mfindEditText = findText;
		mreplaceEditText = replaceText;
		mMatchCase = matchCase;
		mChooseFindButton = chooseFind;
		mChooseSelect = chooseSelect;
	}

	public EditText getfindEditText() {
		return mfindEditText;
	}

	public RadioGroup getChooseFindButton() {
		return mChooseFindButton;
	}

	public RadioGroup getChooseSelect() {
		return mChooseSelect;
	}

	public String getreplaceEditTextString() {
		// setFindViews must have run first.
		return mreplaceEditText.getText().toString();
	}

	/**
	 * Starts a search for text on the sheet. Returns the first matching cell from the active one
	 * (left,top = column,row) or null; the next FindNext goes to it. What the dialog's two radio
	 * groups (chooseFind, chooseSelect) choose is not known: the search goes by rows over the sheet.
	 */
	public Rect find(String text, int chooseFind, int chooseSelect, sheetView vm, boolean isreplace) {
		mvm = vm;
		mFindString = text;
		migcase = mMatchCase != null && mMatchCase.isChecked();
		mtype = isreplace ? emFindReplace.emReplace : emFindReplace.emFind;
		// find only reports the match. The first FindNext afterwards selects it, because this flag
		// lets that call accept the active cell itself.
		mIncludeActive = true;
		Point point = searchCell(true);
		if (point == null)
			return null;
		return new Rect(point.x, point.y, point.x, point.y);
	}

	/**
	 * Selects the next cell holding the find text after the active cell, by rows, going round
	 * to the start. Returns it (left,top = column,row) or null.
	 */
	public Rect FindNext(int chooseFind, int chooseSelect, FindOrReplaceInfo info, sheetView vm) {
		info.mvm = vm;
		Point point = info.searchCell(info.mIncludeActive);
		// Cleared after one use so later calls step past the active cell instead of finding it
		// again.
		info.mIncludeActive = false;
		if (point == null)
			return null;
		info.canFindNext(point);
		return new Rect(point.x, point.y, point.x, point.y);
	}

	private Point searchCell(boolean includeActive) {
		// mFindString must be set before this. Without match case both sides are lowercased.
		String findstr = migcase ? mFindString : mFindString.toLowerCase();
		Point act = mvm.getActivityCellPos();
		// Row in the high 32 bits, column in the low ones, so keys order cells by row, then
		// column. Example: row 2, column 5 gives 2*2^32+5, below every key of row 3.
		long actkey = ((long) act.y << 32) + act.x;
		Point next = null, first = null;
		long nextkey = Long.MAX_VALUE, firstkey = Long.MAX_VALUE;
		RowDataVector data = mvm.getSheetDataVector();
		for (int i = 0; i < data.mvector.size(); i++) {
			OneRowData row = (OneRowData) data.mvector.elementAt(i);
			for (int j = 0; j < row.getColumnVector().mvector.size(); j++) {
				cellData cell = (cellData) row.getColumnVector().mvector.elementAt(j);
				// Merged cells and cells without text are never matched.
				if (cell == null || cell.bmerge || cell.mcellString == null)
					continue;
				String text = migcase ? cell.mcellString : cell.mcellString.toLowerCase();
				if (!text.contains(findstr))
					continue;
				long key = ((long) row.mindex << 32) + cell.mindex;
				if (key < firstkey) {
					firstkey = key;
					first = new Point(cell.mindex, row.mindex);
				}
				// next ends as the smallest match after the active cell; first as the smallest on
				// the sheet.
				if ((key > actkey || (includeActive && key == actkey)) && key < nextkey) {
					nextkey = key;
					next = new Point(cell.mindex, row.mindex);
				}
			}
		}
		// With no match after the active cell the search wraps round to the first one; null only
		// when nothing matches.
		return next != null ? next : first;
	}
}
