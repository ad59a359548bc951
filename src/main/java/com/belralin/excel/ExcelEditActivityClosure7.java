/*
 * TextWatcher on the entry box that decides when edits are pushed into the selected cell.
 * beforeTextChanged sets isTextChanged and isFirst, onTextChanged may call setTextToCell, and
 * afterTextChanged clears isFirst and isKey. So those two flags hold only for the length of one
 * edit.
 */
package com.belralin.excel;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.XOfficeRegMobile.R;
import com.belralin.AppConfig;

class ExcelEditActivityClosure7
  implements TextWatcher
{
  final ExcelEditActivity activity;
  private final EditText textview;

  ExcelEditActivityClosure7(ExcelEditActivity activity, EditText textview)
  {
    this.activity = activity;
    this.textview = textview;
  }

  @Override
  public void afterTextChanged(Editable paramEditable)
  {
    this.activity.isFirst = false;
    this.activity.isKey = false;
  }

  @Override
  public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    this.activity.isTextChanged = true;
    this.activity.isFirst = true;
  }

  @Override
  public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    if ((this.activity.isFocused) && (this.activity.isFirst))
      this.activity.isKey.booleanValue();
    this.activity.mworksheets.getsheetview().getmouseChooseInfo();
    String str1 = ((EditText)this.activity.findViewById(R.id.EditText02)).getText().toString();
    // A function inserted without typed input is written to the cell once. Clearing misInsertFun
    // stops it being written again on the next change.
    if ((this.activity.isFunWithoutInput(str1)) && (AppConfig.enableFlagAa) && (this.activity.misInsertFun))
    {
      this.activity.setTextToCell();
      this.activity.bisChange = true;
      this.activity.misInsertFun = false;
    }
    // When mBeforeString is set (on touch), the cell updates if typed text differs from it
    // ignoring case, or if the box is now empty; the empty case skips the enableFlagAa check. When
    // it is null, typed input updates the cell whenever enableFlagAa is on.
    if (this.activity.mBeforeString != null)
    {
      if ((this.activity.isInputText) && (AppConfig.enableFlagAa) && (!this.activity.mBeforeString.equalsIgnoreCase(this.textview.getText().toString())))
        this.activity.setTextToCell();
      else if ("".equals(this.textview.getText().toString()))
        this.activity.setTextToCell();
    }
    else if ((this.activity.isInputText) && (AppConfig.enableFlagAa))
    {
      this.activity.setTextToCell();
    }
    if (this.activity.isKey)
      this.activity.isInputText = true;
  }
}
