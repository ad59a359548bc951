/*
 * Applies the sort choice from a dialog. Items 0–3 become the owner's sortOrder, then the items
 * are reloaded with the current filter into a new adapter and the dialog closes.
 */
package com.belralin;

import com.belralin.ViewAllResult.FileListAdapter2;

import android.content.DialogInterface;

final class SortOrderDialogListener
implements DialogInterface.OnClickListener
{
	final ViewAllResult	owner;

	SortOrderDialogListener(ViewAllResult owner)
	{
		this.owner = owner;
	}

	public final void onClick(DialogInterface dialog, int id)
	{
		// An id outside 0–3 keeps the previous sortOrder but still triggers the reload and a new
		// adapter.
		switch (id) {
		case 0:
			owner.sortOrder = 0;
			break;
		case 1:
			owner.sortOrder = 1;
			break;
		case 2:
			owner.sortOrder = 2;
			break;
		case 3:
			owner.sortOrder = 3;
			break;
		}
		owner.fileItems = owner.loadItems(owner.filterType);
		owner.adapter = new FileListAdapter2(owner, owner, owner.fileItems);
		owner.listView.setAdapter(owner.adapter);
		dialog.dismiss();
	}
}
