/*
 * Coordinates the visibility of the spreadsheet editor's toolbar panels, which the activity
 * registers by type through setToolBar. A management bar and gravity bar form an outer shell.
 * Inside the shell, mindex cycles 1, 2, 3 through the font size/color bar, the alignment bar and
 * no sub-bar. The calculate and fast bars are shown on their own, with the shell closed.
 * bshowtoolbar records whether the shell is open, and iseditor whether an editing sub-bar is up.
 * The calculate bar shows sum, count, average, maximum or minimum of the current selection, chosen
 * by CalculatePos and computed through EditExcel.
 */
package com.belralin.excel;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.XOfficeRegMobile.R;
import com.belralin.ZoomControl;

public class ManageToolBar {
	private boolean bshowtoolbar = false;
	/**
	 * 0 means the shell is closed or the management bar is shown alone, 1 the font size/color bar,
	 * 2 the alignment bar, and 3 no sub-bar.
	 */
	private byte mindex = 0;
	private ExcelEditActivity excelEditActivity;
	private ZoomControl mzoomContrl;
	private boolean iseditor = false;
	private RelativeLayout mAlignmentToolBar = null;
	private RelativeLayout mZoomToolBar = null;
	private RelativeLayout FindReplaceToolBar = null;
	private RelativeLayout mFontSizeColorToolBar = null;
	private RelativeLayout mMangementToolBar = null;
	private RelativeLayout mGravityToolBar = null;
	private RelativeLayout mCalculateToolBar = null;
	private RelativeLayout mFastToolBar = null;
	
	public ManageToolBar(Context context) {
		bshowtoolbar=false;
		mindex=0;
		// The context must be an ExcelEditActivity; any other Context throws ClassCastException
		// here.
		excelEditActivity=(ExcelEditActivity)context;
	}
	private Button mReplace=null;
	private Button mAllReplace=null;
	
	public void closeCalculateToolBar(){
		if (mCalculateToolBar != null && mCalculateToolBar.getVisibility() == View.VISIBLE) {
			mCalculateToolBar.setVisibility(View.GONE);
		}	
		bshowtoolbar=false;
		iseditor=false;
	}
	
	public void closeFastToolBar(){
		if (mFastToolBar != null && mFastToolBar.getVisibility() == View.VISIBLE) {
			mFastToolBar.setVisibility(View.GONE);
		}	
		bshowtoolbar=false;
		iseditor=false;
	}

	public int getCalculatePos() {
		return CalculatePos;
	}

	public int getToolbarIndex() {
		return mindex;
	}

	private TextView CalculateTextView = null;
	/**
	 * Index into R.array.menu_Calculate that also picks the statistic in showCalculateResult.
	 * Values 0 to 4 add a result; any other value shows only the label.
	 */
	private int CalculatePos=0;

	public boolean isShowEditorToolbar() {
		// True when no editing sub-bar (font/alignment, calculate or fast) is currently up.
		return !iseditor;
	}

	public boolean isShowToolBar() {
		return bshowtoolbar;
	}

	/**
	 * Requires the management and gravity bars to be registered whenever bshowtoolbar is true.
	 * mindex 3 hides only the sub-bars, leaving the shell up.
	 */
	public void reShowToolBar() {
		if (bshowtoolbar) {
			mMangementToolBar.setVisibility(View.VISIBLE);
			mMangementToolBar.bringToFront();
			mGravityToolBar.setVisibility(View.VISIBLE);
			mGravityToolBar.bringToFront();
			switch (mindex) {
			case 1:
				showToolBar(ToolBarType.em_FontSizeColor_toolbar);
				iseditor = true;
				
				break;
			case 2:
				showToolBar(ToolBarType.em_Alignment_toolbar);
				iseditor = true;
				break;
			case 3:
				HideAllToolBar(false);
				iseditor = false;
				break;
			default:
				iseditor = false;
				break;
			}
		}else {
			HideAllToolBar(true);
		}
		
	}

	public void setBshowtoolbar(boolean bshowtoolbar) {
		this.bshowtoolbar = bshowtoolbar;
	}

	public void setCalculatePos(int calculatePos) {
		CalculatePos = calculatePos;
	}

	public void setCalculateTextView(TextView mCalculateValueTextView) {
		CalculateTextView = mCalculateValueTextView;
	}

	public void setReplaceButton(Button mReplace,Button mAllReplace) {
		this.mReplace = mReplace;
		this.mAllReplace = mAllReplace;
	}
	
	public void setReplaceButtonEnable(boolean enable) {
		if (mReplace != null) {
			mReplace.setEnabled(enable);
		}
		if (mAllReplace != null) {
			mAllReplace.setEnabled(enable);
		}
	}
	
	/**
	 * The parameter can be any bar despite its name. It is stored in the field for mToolBarType
	 * and then hidden; only the management bar returns early and stays visible.
	 */
	public void setToolBar(RelativeLayout mAlignmentToolBar, ToolBarType mToolBarType) {
		switch (mToolBarType) {
		case em_Alignment_toolbar:
			this.mAlignmentToolBar = mAlignmentToolBar;
			break;
		case em_Zoom_toolbar:
			this.mZoomToolBar = mAlignmentToolBar;
			break;
		case em_FindReplace_toolbar:
			this.FindReplaceToolBar = mAlignmentToolBar;
			break;
		case em_FontSizeColor_toolbar:
			this.mFontSizeColorToolBar = mAlignmentToolBar;
			break;
		case em_Mangement_toolbar:
		{
			mMangementToolBar = mAlignmentToolBar;
			mAlignmentToolBar.setVisibility(View.VISIBLE);
		}
			return;
		case em_Gravity_toolbar:
		{
			this.mGravityToolBar = mAlignmentToolBar;
		}
		break;
		case em_Calculate_toolBar:
		{
			this.mCalculateToolBar = mAlignmentToolBar;
		}
		break;
		            
		case em_Fast_toolBar:
		{
			this.mFastToolBar = mAlignmentToolBar;
		}
		break;
		}
		mAlignmentToolBar.setVisibility(View.GONE);
	}	
	
	
	public void setZoomControl(ZoomControl mzoomContrl) {
		this.mzoomContrl = mzoomContrl;
	}
	
	/**
	 * The text is refreshed whenever the calculate bar exists and is not INVISIBLE, so a GONE bar
	 * still counts. The return value reports that same check.
	 */
	public boolean showCalculateToTextView(sheetView mSheetView) {
		boolean temp = false;
		if(mCalculateToolBar != null && mCalculateToolBar.getVisibility() != View.INVISIBLE)
		{
			if(CalculateTextView != null)
			{
				String str = showCalculateResult(mSheetView);
				CalculateTextView.setText(str);
			}
			temp = true;
		}
		return temp;
	}
	
	private CalculateValue getCalculateValue(sheetView mSheetView){
		return new EditExcel().getCalculateValue(mSheetView);
	}
	
	/**
	 * Shows nothing unless the selection has more than one cell (mCount > 1). For example, with
	 * CalculatePos 2, mSum 6 and mValueCount 2, the text is the average label, " = ", then 6
	 * divided by 2.
	 */
	private String showCalculateResult(sheetView mSheetView) {
		String str = "";
		CalculateValue calculateValue = getCalculateValue(mSheetView);
		if (calculateValue.mCount > 1) {
			Resources res = mSheetView.getResources();
			String temp[] = res.getStringArray(R.array.menu_Calculate);
			str = temp[CalculatePos].toString() + " = ";
			switch (CalculatePos) {
			case 0:
				// Every statistic except count needs at least one numeric value. With mValueCount
				// 0 the label is dropped too, which also keeps the average from dividing by zero.
				if(calculateValue.mValueCount == 0)
				{
					str = "";
				}else {
					str += String.valueOf(calculateValue.mSum);
				}
				break;
			case 1:
				str += String.valueOf(calculateValue.mCount);
				break;
			case 2:
				if(calculateValue.mValueCount == 0)
				{
					str = "";
				}else {
					str += String.valueOf(calculateValue.mSum / calculateValue.mValueCount);
				}
				break;
			case 3:
				if(calculateValue.mValueCount == 0)
				{
					str = "";
				}else {
					str += String.valueOf(calculateValue.mMaximum);
				}
				break;
			case 4:
				if(calculateValue.mValueCount == 0)
				{
					str = "";
				}else {
					str += String.valueOf(calculateValue.mMinimum);
				}
				break;
			default:
				break;
			}
		}
		return str;
	}
	
	public void showCalculateToolBar() {
		HideAllToolBar(true);
		// Hiding with true closes the shell and resets mindex to 0. Clearing bshowtoolbar stops
		// reShowToolBar from reopening the shell over this bar.
		bshowtoolbar = false;
		if (mCalculateToolBar!=null) {
			mCalculateToolBar.setVisibility(View.VISIBLE);
			mCalculateToolBar.bringToFront();	
			iseditor = true;
			
		}
	}
	
	public void showFastToolBar() {
		HideAllToolBar(true);
		bshowtoolbar = false;
		if (mFastToolBar!=null) {
			mFastToolBar.setVisibility(View.VISIBLE);
			mFastToolBar.bringToFront();	
			iseditor = true;
		}
	}
	
	
	/**
	 * Wraps from 3 back to 1, so 0 is only reached through HideAllToolBar or showing the
	 * management bar. For example, 3 steps to 4, which resets to 1 and shows the font size/color
	 * bar.
	 */
	public void showNextToolBar() {
		mindex++;
		if (mindex>3) {
			mindex=1;
		}
		switch (mindex) {
			case 1:
				showToolBar(ToolBarType.em_FontSizeColor_toolbar);
				iseditor = true;
				break;
			case 2:
				showToolBar(ToolBarType.em_Alignment_toolbar);
				iseditor = true;
				break;
			case 3:
				// No break here: it falls into default so iseditor is cleared.
				HideAllToolBar(false);
			default:
				iseditor = false;
				break;
		}
	}
	
	
	
	public void showOrHideToolBar(){
		if (bshowtoolbar) {
			HideAllToolBar(true);
			bshowtoolbar=false;
			iseditor = false;
			
		}else {
			bshowtoolbar=true;
			// Opening the shell always starts at the font size/color bar.
			mindex=1;
			reShowToolBar();
		}	
	}
	
	public void showToolBar(ToolBarType mToolBarType) {
		switch (mToolBarType) {
		case em_Alignment_toolbar:
		{
			if (mAlignmentToolBar != null) {
				mAlignmentToolBar.setVisibility(View.VISIBLE);
				mAlignmentToolBar.bringToFront();
			}
			if (mZoomToolBar != null) {
				mZoomToolBar.setVisibility(View.GONE);
			}
			if (FindReplaceToolBar != null) {
				FindReplaceToolBar.setVisibility(View.GONE);
			}
			if (mFontSizeColorToolBar != null) {
				mFontSizeColorToolBar.setVisibility(View.GONE);
			}	
		}
			break;
		case em_Zoom_toolbar:
		{
			if (mZoomToolBar != null) {
				// The zoom bar is refused over the font or alignment bar (mindex 1 or 2), when it
				// and the zoom control are both already visible, or while find/replace is open.
				// The break then leaves every other bar untouched.
				if (mindex == 1 || mindex == 2
						|| (mZoomToolBar.getVisibility() == View.VISIBLE && mzoomContrl.getVisibility() == View.VISIBLE)
						|| (FindReplaceToolBar.getVisibility() == View.VISIBLE)) {
					break;
				}
				mZoomToolBar.setVisibility(View.VISIBLE);
				mZoomToolBar.bringToFront();
				if (mzoomContrl != null) {
					mzoomContrl.show();
					// After showing the zoom control, asks the activity to schedule hiding the
					// on-screen controls.
					excelEditActivity.scheduleDismissOnScreenControls();
				}
			}
			if (mAlignmentToolBar != null) {
				mAlignmentToolBar.setVisibility(View.GONE);
			}
			if (FindReplaceToolBar != null) {
				FindReplaceToolBar.setVisibility(View.GONE);
			}
			if (mFontSizeColorToolBar != null) {
				mFontSizeColorToolBar.setVisibility(View.GONE);
			}	
		}
			break;
		case em_FindReplace_toolbar:
		{
			if (mAlignmentToolBar != null) {
				mAlignmentToolBar.setVisibility(View.GONE);
			}
			if (mZoomToolBar != null) {
				mZoomToolBar.setVisibility(View.GONE);
			}	
			// Find/replace is the only case that also hides the gravity bar, so it stands alone.
			if (mGravityToolBar != null) {
				mGravityToolBar.setVisibility(View.GONE);
			}
			if (FindReplaceToolBar != null) {
				FindReplaceToolBar.setVisibility(View.VISIBLE);
				FindReplaceToolBar.bringToFront();
			}	
			if (mFontSizeColorToolBar != null) {
				mFontSizeColorToolBar.setVisibility(View.GONE);
			}
		}
			break;
		case em_FontSizeColor_toolbar:
		{
			if (mAlignmentToolBar != null) {
				mAlignmentToolBar.setVisibility(View.GONE);
			}
			if (mZoomToolBar != null) {
				mZoomToolBar.setVisibility(View.GONE);
			}	
			if (FindReplaceToolBar != null) {
				FindReplaceToolBar.setVisibility(View.GONE);
			}
			if (mFontSizeColorToolBar != null) {
				mFontSizeColorToolBar.setVisibility(View.VISIBLE);
				mFontSizeColorToolBar.bringToFront();
			}
		}
			break;

		case em_Mangement_toolbar:
		{
			if (mMangementToolBar != null) {
				mMangementToolBar.setVisibility(View.VISIBLE);
				mMangementToolBar.bringToFront();	
				mGravityToolBar.setVisibility(View.VISIBLE);
				mGravityToolBar.bringToFront();	
				
				// Showing the management bar alone restarts the cycle, so the next showNextToolBar
				// goes to 1.
				mindex=0;
			}
			
		}
			break;
		case em_Gravity_toolbar:
		{
			mGravityToolBar.setVisibility(View.VISIBLE);				
			mGravityToolBar.bringToFront();				
			
		}
		break;
		default:
			break;
		}
	}

	/** ids the editor gives its toolbar buttons */
	private static final int ID_CANCEL = 0x0006;
	private static final int ID_CALCULATE_BTN = 0x001a;

	/** a toolbar button was pressed: the switch button steps to the next toolbar, the pull-down
	 *  button closes the calculate or fast toolbar, the calculate button chooses what is calculated */
	public void zoomCallBack(int id) {
		switch (id) {
		case ID_CANCEL:
			// A press first closes an open calculate or fast bar. Only when neither is visible
			// does it step the cycle and set the switch button's background to match the new
			// mindex.
			if (mCalculateToolBar != null && mCalculateToolBar.getVisibility() == View.VISIBLE) {
				closeCalculateToolBar();
			} else if (mFastToolBar != null && mFastToolBar.getVisibility() == View.VISIBLE) {
				closeFastToolBar();
			} else {
				showNextToolBar();
				switch (mindex) {
				case 1:
					excelEditActivity.mSwitchButton.setBackgroundResource(R.drawable.btn_switch_property);
					break;
				case 2:
					excelEditActivity.mSwitchButton.setBackgroundResource(R.drawable.btn_switch_pagenavigation);
					break;
				case 3:
					excelEditActivity.mSwitchButton.setBackgroundResource(R.drawable.btn_switch);
					break;
				default:
					break;
				}
			}
			break;
		case ID_CALCULATE_BTN: {
			String[] arrayMenu = excelEditActivity.getResources().getStringArray(R.array.menu_Calculate);
			AlertDialog.Builder b = new AlertDialog.Builder(excelEditActivity);
			// Preselects the current CalculatePos. Choosing an entry stores it, recomputes the
			// text for the current sheet view, and dismisses the dialog the activity keeps in
			// Calculatealtdlg.
			b.setSingleChoiceItems(arrayMenu, CalculatePos, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					setCalculatePos(which);
					showCalculateToTextView(excelEditActivity.mworksheets.getsheetview());
					excelEditActivity.Calculatealtdlg.dismiss();
				}
			});
			excelEditActivity.Calculatealtdlg = b.show();
		}
			break;
		default:
			break;
		}
	}

	/**
	 * With false, only the sub-bars are hidden, keeping the management and gravity bars and
	 * mindex. With true, those are closed as well and mindex resets to 0.
	 */
	public void HideAllToolBar(boolean isexit) {
		if (mAlignmentToolBar!=null) {
			mAlignmentToolBar.setVisibility(View.GONE);
		}
		if (mZoomToolBar!=null) {
			mZoomToolBar.setVisibility(View.GONE);
		}
		if (FindReplaceToolBar!=null) {
			FindReplaceToolBar.setVisibility(View.GONE);
		}
		if (mFontSizeColorToolBar!=null) {
			mFontSizeColorToolBar.setVisibility(View.GONE);
		}
		if (mFastToolBar!=null) {
			mFastToolBar.setVisibility(View.GONE);
		}
		if (mCalculateToolBar!=null) {
			mCalculateToolBar.setVisibility(View.GONE);
		}
		if (mMangementToolBar!=null&&isexit) {
			mMangementToolBar.setVisibility(View.GONE);
			if (mGravityToolBar != null && mGravityToolBar.getVisibility() == View.VISIBLE) {
				mGravityToolBar.setVisibility(
						View.GONE);
			}
			mindex = 0;
		}
	}
	
	
	
}
