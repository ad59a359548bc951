/*
 * Leaves the result list's multi-select mode, drops the selected positions, redraws the rows and
 * notifies the owning screen, whether or not the list has items.
 */
package com.belralin;

import com.belralin.ViewAllResult.FileListAdapter2;

import android.view.View;

final class CancelSelectionClickListener
implements View.OnClickListener
{
	final ViewAllResult	owner;

	CancelSelectionClickListener(ViewAllResult owner)
	{
		this.owner = owner;
	}

	public final void onClick(View v)
	{
		FileListAdapter2 adapter = (FileListAdapter2) owner.listView.getAdapter();
		// Select mode is switched off only when it is active (1), but the selection is cleared in
		// both cases.
		if (1 == owner.selectMode) {
			owner.selectMode = 0;
			adapter.selectMode = false;
		}
		adapter.selectedPositions.clear();
		adapter.notifyDataSetChanged();
		owner.onSelectionCancelled();
	}
}
