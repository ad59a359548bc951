/*
 * Listener for the checkbox in the delete-cell prompt that saves whether the prompt should keep
 * showing. It saves the choice to the ExcelEditor private preferences under showDeleteCellCheck.
 */
package com.belralin.excel;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.CompoundButton;

class SheetViewClosure4 implements CompoundButton.OnCheckedChangeListener {
    private final CheckBox checkBox;
    final sheetView owner;
    private final boolean showDeleteCheck;
    SheetViewClosure4 (sheetView owner, boolean showDeleteCheck,CheckBox checkBox) {
        this.owner = owner;
        this.showDeleteCheck = showDeleteCheck;
        this.checkBox = checkBox;
    }
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        boolean showDeleteFlag = showDeleteCheck;
        // The stored flag is the inverse of the box, so checking it stores false; the
        // showDeleteCheck value passed to the constructor is overwritten before it is used.
        showDeleteFlag = ! checkBox.isChecked();
        SharedPreferences share = owner.excelEditActivity.getSharedPreferences("ExcelEditor", Activity.MODE_PRIVATE );
        SharedPreferences.Editor editor = share.edit();
        editor.putBoolean("showDeleteCellCheck", showDeleteFlag);
        editor.commit();
    }

}
