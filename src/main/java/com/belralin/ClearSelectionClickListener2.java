/*
 * Clears the file list's selection and multi-select mode, then notifies the owning screen. On an
 * empty list it only shows a warning toast and changes nothing.
 */
package com.belralin;

import com.belralin.ViewAllResult.FileListAdapter2;

import android.view.View;
import android.widget.Toast;

import com.XOfficeRegMobile.R;

final class ClearSelectionClickListener2
implements View.OnClickListener
{
	final ViewAllResult	owner;

	ClearSelectionClickListener2(ViewAllResult owner)
	{
		this.owner = owner;
	}

	public final void onClick(View v)
	{
		FileListAdapter2 adapter = (FileListAdapter2) owner.listView.getAdapter();
		if (adapter.items.size() != 0) {
			// The screen's selectMode and the adapter's own flag are reset together so the two
			// stay in step.
			if (1 == owner.selectMode) {
				owner.selectMode = 0;
				adapter.selectMode = false;
			}
			adapter.selectedPositions.clear();
			adapter.notifyDataSetChanged();
			owner.onSelectionCleared();
		} else {
			Toast.makeText(owner.getApplicationContext(),
					owner.getResources().getString(R.string.warn_filelist_null), 2000).show();
		}
	}
}
