/*
 * Records the tapped cell's view id on the InsertTable, switches it to its apply mode, then has it
 * highlight that cell.
 */
package com.belralin;

import android.view.View;

final class InsertTableClickListener implements View.OnClickListener
{
  final InsertTable table;
  InsertTableClickListener(InsertTable paramInsertTable)
  {
    this.table=paramInsertTable;
  }

  public final void onClick(View paramView)
  {
    table.selectedId = paramView.getId();
    table.mode = this.table.modeApply;
    InsertTable localInsertTable = this.table;
    int i = this.table.selectedId;
    int j = this.table.mode;
    localInsertTable.highlightSelectedCell(i);
  }
}
