/*
 * Runs deletion in two presses. The first press on a non-empty list enters selection mode through
 * the owner. A later press with rows selected asks the owner to confirm deleting them, and a press
 * with nothing selected only shows a toast.
 */
package com.belralin;

import com.belralin.ViewAllResult.FileListAdapter2;

import android.view.View;
import android.widget.Toast;

import com.XOfficeRegMobile.R;

final class DeleteClickListener2
implements View.OnClickListener
{
	final ViewAllResult	owner;

	DeleteClickListener2(ViewAllResult owner)
	{
		this.owner = owner;
	}

	public final void onClick(View v)
	{
		FileListAdapter2 adapter = (FileListAdapter2) owner.listView.getAdapter();
		if (adapter.items.size() != 0) {
			// Example: selectMode 0 with 3 items starts selection, while selectMode 1 with
			// positions {0,2} selected goes to confirmation.
			if (owner.selectMode != 1) {
				Toast.makeText(owner.context,
						owner.getResources().getString(R.string.delete), 2000).show();
				owner.startDeleteSelection();
			} else if (adapter.selectedPositions.isEmpty()) {
				Toast.makeText(owner.context,
						owner.getResources().getString(R.string.delete), 2000).show();
			} else {
				owner.confirmDeleteSelected();
			}
		} else {
			Toast.makeText(owner.getApplicationContext(),
					owner.getResources().getString(R.string.warn_filelist_null), 2000).show();
		}
	}
}
