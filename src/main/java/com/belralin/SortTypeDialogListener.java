package com.belralin;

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
		switch (id) {
			case 0 :
				owner.sortType = 0;
				break;

			case 1 :
				owner.sortType = 1;
				break;

			case 2 :
				owner.sortType = 2;
				break;

			case 3 :
				owner.sortType = 3;
				break;

			case 4 :
				owner.sortType = 4;
				break;

			case 5 :
				owner.sortType = 5;
				break;

			case 6 :
				owner.sortType = 6;
				break;

			case 7 :
				owner.sortType = 7;
				break;

			default :
				break;
		}
		owner.fileItems = owner.loadFileItems(owner.sortType);
		owner.fileListAdapter = new FileListAdapter2(owner, owner, owner.fileItems);
		owner.fileListView.setAdapter(owner.fileListAdapter);
		dialog.dismiss();
	}
}
