/*
 * Focus listener for the EditText02 entry box. When EditText02 gains focus, the box may grow to
 * three lines, the cut region box is cancelled, all text is selected and isFocused is set, and the
 * keyboard is shown only if isInputText is set. When any view loses focus, isFirst is cleared and,
 * if isInputText is set, isFocused too; EditText02 also returns to a single line.
 */
package com.belralin.excel;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.XOfficeRegMobile.R;

class ExcelEditActivityClosure6
  implements View.OnFocusChangeListener
{
  final ExcelEditActivity activity;

  ExcelEditActivityClosure6(ExcelEditActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onFocusChange(View paramView, boolean paramBoolean)
  {
    if (paramBoolean)
    {
      switch (paramView.getId())
      {
      case R.id.EditText02:
      {
        EditText localEditText2 = (EditText)this.activity.findViewById(R.id.EditText02);
        InputMethodManager localInputMethodManager2 = (InputMethodManager)localEditText2.getContext().getSystemService("input_method");
        localEditText2.setSingleLine(false);
        localEditText2.setMaxLines(3);
        this.activity.cancelCutReginBox();
        localEditText2.selectAll();
        this.activity.isFocused = true;
        if (this.activity.isInputText)
          localInputMethodManager2.showSoftInput(paramView, 2);
        break;
      }
      default:
        break;
      }
    }
    else
    {
      this.activity.isFirst = false;
      if ((this.activity.isInputText) && (this.activity.isFocused))
        this.activity.isFocused = false;
      EditText localEditText1 = (EditText)this.activity.findViewById(R.id.EditText02);
      switch (paramView.getId())
      {
      case R.id.EditText02:
        localEditText1.setSingleLine(true);
        localEditText1.setMinLines(1);
        break;
      default:
        break;
      }
    }
  }
}
