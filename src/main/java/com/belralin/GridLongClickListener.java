/*
 * Stores the long-pressed grid position in the view's selectedIndex, which DeleteConfirmListener
 * reads when it builds the path to delete.
 */
package com.belralin;

import android.view.View;
import android.widget.AdapterView;

final class GridLongClickListener implements AdapterView.OnItemLongClickListener {
	
	final HYFFileExploreGridView view;
	
	GridLongClickListener(HYFFileExploreGridView outer) {
		view = outer;
	}
	
	public final boolean onItemLongClick(AdapterView parent, View v, int position, long id) {
		view.selectedIndex = position;
	    // Returning false leaves the long press unconsumed, so the grid's own long-press handling,
	    // such as a context menu, still runs.
	    return false;
	}
	
}
