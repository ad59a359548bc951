/*
 * Watches the column-count field of an InsertTable. An edit whose number is above the owner's
 * defaultRowCount is replaced by defaultRowText, and every finished edit asks the owner to refresh
 * its selection from the inputs.
 */
package com.belralin;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class ColumnCountWatcher implements TextWatcher
{
  final InsertTable owner;
  ColumnCountWatcher(InsertTable paramInsertTable)
  {
      super();
      owner=paramInsertTable;
  }

  public final void afterTextChanged(Editable paramEditable)
  {
    this.owner.updateSelectionFromInput();
  }

  public final void beforeTextChanged(CharSequence paramCharSequence, int start, int before, int count)
  {
  }

  public final void onTextChanged(CharSequence paramCharSequence, int start, int before, int count)
  {
    // Empty text is skipped, so clearing the field neither parses nor resets it.
    if(!TextUtils.isEmpty(this.owner.columnInput.getText()))
      if (Integer.parseInt(InsertTable.textOf(this.owner.columnInput)) > this.owner.defaultRowCount)
        this.owner.columnInput.setText(this.owner.defaultRowText);
  }
}
