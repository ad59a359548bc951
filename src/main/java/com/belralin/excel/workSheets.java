/*
 * Keeps the sheet views in a Vector and shows one at a time in the layout. addSheet gives each
 * sheet the same edit box, position view, reader property and change-info object, so those must be
 * set first. setCurrentSheetView swaps the shown sheet and uses the layout and toolbar manager, so
 * setRelativeLayout and setManageToolBar must come before it. Other methods find unique names,
 * delete sheets and read or write the shared modified flag.
 */
package com.belralin.excel;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.XOfficeRegMobile.R;
import com.belralin.graphic.EPictures;

import java.util.Vector;

// Manages the workbook's sheets: adding, deleting and naming them

public class workSheets {

    private Vector mworkSheets;

    private sheetView msheet;

    private EditText meditcelltextView;

    private RelativeLayout mlayout;

    private TextView mindexView;

    private ExcelReaderProperty mproperty;

    /**
     * One instance is handed to every added sheet, so edits flagged by any sheet and the flag set
     * here are the same value.
     */
    private isChangInfo mchangInfo;

    private ManageToolBar mToolBars;

    private Context mcontext;

    public workSheets(Context context) {
        mcontext = context;
        mproperty = new ExcelReaderProperty();
        mproperty.mReaderProperty = 0;
        mworkSheets = new Vector();
        mchangInfo = new isChangInfo();
    }

    public void addSheet(sheetView newsheetView, boolean newChanged) {
        newsheetView.setEditCelltext(meditcelltextView); // edit box holding the cell data
        newsheetView.setCellPostiontext(mindexView); // view showing the current cell position
        newsheetView.setExcelProperty(mproperty);
        newsheetView.setisChangInfo(mchangInfo); // change info shared by all sheets
        mworkSheets.add(newsheetView);
        // Overwrites the shared flag, so adding a sheet with newChanged false also clears changes
        // flagged by earlier sheets.
        mchangInfo.ischanged = newChanged;
    }

    public int getWorkSheetsNum() {
        return mworkSheets.size();
    }

    public sheetView getindexsheetview(int index) {
        // Only the upper bound is checked; callers must pass a non-negative index, since elementAt
        // throws for negative ones.
        if (index >= mworkSheets.size()) {
            return null;
        }
        return (sheetView) mworkSheets.elementAt(index);
    }

    public sheetView getsheetview() {
        return msheet;
    }

    public void setCurrentSheetView(int index) {
        if (index >= mworkSheets.size()) {
            // An out-of-range index only shows a toast and leaves the shown sheet unchanged.
            Toast.makeText(mcontext, R.string.excel_sheet_opening, Toast.LENGTH_LONG).show();
        } else {
            // msheet is null on the first call; removing the old sheet first keeps only one sheet
            // in the layout.
            if (msheet != null) {
                mlayout.removeView(msheet);
            }
            msheet = (sheetView) mworkSheets.elementAt(index);
            mlayout.addView(msheet);
            // After the swap the new sheet loads its cell text into the edit box and takes focus.
            // The toolbars are reset and the gravity toolbar is shown before the manager is handed
            // to the sheet.
            msheet.setCellStringToEditBox();
            msheet.setFocusableInTouchMode(true);
            msheet.setFocusable(true);
            msheet.setLongClickable(true);
            msheet.requestFocus();
            mToolBars.reShowToolBar();
            mToolBars.showToolBar(ToolBarType.em_Gravity_toolbar);
            msheet.setMangeToolBar(mToolBars);
        }
    }

    public void setCurrentSheetView(sheetView newsheetView) {
        int index = mworkSheets.indexOf(newsheetView);
        // indexOf gives -1 for a sheet not in the list, which is ignored.
        if (index >= 0) {
            setCurrentSheetView(index);
        }
    }

    public int getCurrentPostion() {
        // Gives -1 when no sheet is shown yet, or when the shown sheet has been removed from the
        // list.
        return mworkSheets.indexOf(msheet);
    }

    public String getOnlySheetName() {
        int index = 0;
        String tmpName = "";
        boolean ret = true;

        // Tries sheet1, sheet2, and so on until no existing name matches, ignoring case; with
        // Sheet1 and sheet2 present it returns sheet3. The loop ends because the list is finite.
        while (ret) {
            ret = false;
            index++;
            tmpName = "sheet" + String.valueOf(index);
            for (int iCounts = 0; iCounts < mworkSheets.size(); iCounts++) {
                if (tmpName.equalsIgnoreCase(((sheetView) mworkSheets
                        .elementAt(iCounts)).getSheetName())) {
                    ret = true;
                    break;
                }
            }
        }
        return tmpName;
    }

    public boolean isOnlySheetName(String newsheetName) {
        int iCounts;
        for (iCounts = 0; iCounts < mworkSheets.size(); iCounts++) {
            // Case-insensitive, so SHEET1 counts as taken when sheet1 exists.
            if (newsheetName.equalsIgnoreCase(((sheetView) mworkSheets
                    .elementAt(iCounts)).getSheetName())) {
                return false;
            }
        }
        return true;
    }

    public boolean deleteCurrentSheetView(int index) {
        // The last remaining sheet is never deleted; false is returned and the flag is left
        // unchanged.
        if (mworkSheets.size() == 1) {
            return false;
        }
        mchangInfo.ischanged = true;
        // Read before removal, because after it indexOf can no longer find a deleted current
        // sheet.
        int currentIndex = getCurrentPostion();
        mworkSheets.remove(index);
        if (currentIndex == index) {
            // If the shown sheet was deleted, the sheet that moved into its slot is shown, or the
            // new last one; e.g. deleting index 2 of 3 shows index 1.
            if (index < mworkSheets.size()) {
                setCurrentSheetView(index);
            } else {
                setCurrentSheetView(mworkSheets.size() - 1);
            }
            mchangInfo.ischanged = true;
        }
        return true;
    }

    public void removeSheetFromToEnd(int index, int oldSheetSize) {
        if (mworkSheets.size() > oldSheetSize) {
            // Removes from high to low so earlier removals don't shift slots still to be removed.
            // With oldSheetSize 5, index 3 and 7 sheets, slots 4 then 3 go and the last two move
            // down.
            for (int i = oldSheetSize - 1; i >= index; i--) {
                mworkSheets.remove(i);
            }
        }
    }

    public void removeall() {
        // msheet is kept, so afterwards getCurrentPostion gives -1 until another sheet is shown.
        mworkSheets.clear();
        mchangInfo.ischanged = true;
    }

    public void setRelativeLayout(RelativeLayout newlayout) {
        mlayout = newlayout;
    }

    public void setindexView(TextView newindexView) {
        mindexView = newindexView;
    }

    public void setEditcelltextView(EditText newmeditcelltext) {
        meditcelltextView = newmeditcelltext;
    }

    public EditText getEditcelltextView() {
        return meditcelltextView;
    }

    public int setEditcelltextViewStringToView() {
        // Writes the edit box text into the current sheet's active cell, so a sheet must already
        // be shown.
        return msheet.setActivtyCellDataString(meditcelltextView.getText().toString(), true);
    }

    public void setManageToolBar(ManageToolBar newmanagetoolbars) {
        mToolBars = newmanagetoolbars;
    }

    public ManageToolBar getManageToolBar() {
        return mToolBars;
    }

    public void insertPictures(EPictures epic) { // insert an image
        msheet.insertPicture(epic);
    }

    public void insertPictures(String picPath) {
        msheet.insertPicture(picPath);
    }

    /**
     * Whether the current document has been modified, for the UI.
     */
    public boolean ischanged() {
        return mchangInfo.ischanged;
    }

    /**
     * Sets whether the current document has been edited.
     */
    public void setContextChanged(boolean bchanged) {
        mchangInfo.ischanged = bchanged;
    }

    // gives access to the shared change info
    public isChangInfo getChangeInfo() {
        return mchangInfo;
    }

    /* Returns cell data from the named sheet, or from the current sheet
     * when no name is given
     ************************************************/
    public cellData getOtherSheetData(String sheetName, int row, int col) {
        int index = 0;
        cellData cd = null;

        // A null or empty name reads from the shown sheet.
        if (sheetName == null || sheetName.length() == 0) {
            return getsheetview().getcellData(row, col);
        }

        for (index = 0; index < mworkSheets.size(); index++) {
            // Unlike the naming helpers, this match is case-sensitive. The first match is used,
            // and null is returned when none matches.
            if (((sheetView) mworkSheets.get(index)).getSheetName().compareTo(sheetName) == 0) {
                cd = ((sheetView) mworkSheets.get(index)).getcellData(row, col);
                break;
            }
        }
        return cd;
    }

    /**
     * Returns the data of the selected position.
     */
    public String GetSelectCellData(boolean addOffset) {
        return msheet.GetSelectCellData(addOffset);
    }

    /**
     * Sets the global reader property.
     */
    public void setExcelReaderProperty(ExcelReaderProperty property) {
        mproperty = property;
    }

    public ExcelReaderProperty getExcelReaderProperty() {
        return mproperty;
    }

    /**
     * Cancels the cut region border; a copy border stays.
     */
    public void cancelCutReginBox() {
        // Does nothing when no sheet is shown.
        if (null != msheet) {
            mouseImage mmouseImage = msheet.getmouseChooseInfo();
            // Only a copy border survives; any other action is reset to SHOW_NO.
            if (mmouseImage.mAct != mouseImage.FunctionAct.SHOW_COPY) {
                mmouseImage.mAct = mouseImage.FunctionAct.SHOW_NO;
            }
        }
    }

    /**
     * Clears the changed flag.
     */
    public void cleanChanged() {
        mchangInfo.ischanged = false;
    }


}
