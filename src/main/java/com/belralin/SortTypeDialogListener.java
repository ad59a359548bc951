/*
 * Applies the filter choice from a dialog. The chosen item index becomes the owner's filterType,
 * the list is reloaded with that filter into a new adapter, and the dialog closes.
 */
package com.belralin;

import com.belralin.ViewAllResult.FileListAdapter2;

import android.content.DialogInterface;

final class SortTypeDialogListener
		implements
			android.content.DialogInterface.OnClickListener {
	final ViewAllResult owner;

	SortTypeDialogListener(ViewAllResult viewallresult) {
		super();
		owner = viewallresult;
	}

	public final void onClick(DialogInterface dialog, int id) {
		// Each id from 0 to 7 maps to the same filterType value; for example, item 3 sets
		// filterType 3. Any other id keeps the old filter but still reloads, replacing the adapter
		// and its row state.
		switch (id) {
			case 0 :
				owner.filterType = 0;
				break;

			case 1 :
				owner.filterType = 1;
				break;

			case 2 :
				owner.filterType = 2;
				break;

			case 3 :
				owner.filterType = 3;
				break;

			case 4 :
				owner.filterType = 4;
				break;

			case 5 :
				owner.filterType = 5;
				break;

			case 6 :
				owner.filterType = 6;
				break;

			case 7 :
				owner.filterType = 7;
				break;

			default :
				break;
		}
		owner.fileItems = owner.loadItems(owner.filterType);
		owner.adapter = new FileListAdapter2(owner, owner, owner.fileItems);
		owner.listView.setAdapter(owner.adapter);
		dialog.dismiss();
	}
}
