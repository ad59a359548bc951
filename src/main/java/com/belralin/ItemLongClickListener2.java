/*
 * Stores the long-pressed position in selectedIndex. Returning false leaves the long click
 * unconsumed, so the list's other long-press handling still runs.
 */
package com.belralin;

import android.view.View;
import android.widget.AdapterView;

final class ItemLongClickListener2
	implements AdapterView.OnItemLongClickListener
{
	final HYFFileExplore explorer;

	ItemLongClickListener2(HYFFileExplore explorer)
	{
		this.explorer = explorer;
	}

	public final boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id)
	{
		this.explorer.selectedIndex = position;
		return false;
	}
}
