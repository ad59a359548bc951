/*
 * Stores the long-pressed row in result.longClickPosition and returns false, so the long press is
 * not consumed.
 */
package com.belralin;

import android.view.View;
import android.widget.AdapterView;

final class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final ViewAllResult result;

	ItemLongClickListener(ViewAllResult result) {
		this.result = result;
	}

	public final boolean onItemLongClick(AdapterView arg0, View arg1, int pos,
			long arg3) {
		this.result.longClickPosition = pos;
		return false;
	}
}
