/*
 * Watches the row-count field of an InsertTable. An edit whose number is above the owner's
 * defaultColumnCount is replaced by defaultColumnText, and every finished edit asks the owner to
 * refresh its selection from the inputs.
 */
package com.belralin;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class RowCountWatcher implements TextWatcher
{
  RowCountWatcher(InsertTable paramInsertTable)
  {
      super();
      owner=paramInsertTable;
  }
    private final InsertTable owner;

  public final void afterTextChanged(Editable paramEditable)
  {
 	  this.owner.updateSelectionFromInput();
  }

  public final void beforeTextChanged(CharSequence paramCharSequence, int start, int before,
      int count)
  {
  }

  public final void onTextChanged(CharSequence paramCharSequence, int start, int before, int count)
  {
    // Empty text is skipped, so clearing the field neither parses nor resets it.
    if (!TextUtils.isEmpty(this.owner.rowInput.getText()))
	  if(Integer.parseInt(InsertTable.textOf(this.owner.rowInput))>this.owner.defaultColumnCount)
        this.owner.rowInput.setText(this.owner.defaultColumnText);
  }
}
