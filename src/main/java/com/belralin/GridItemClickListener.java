/*
 * Grid tap handler that passes the tapped position to the grid view's openFile; the item id is not
 * used.
 */
package com.belralin;

import android.view.View;
import android.widget.AdapterView;

final class GridItemClickListener implements AdapterView.OnItemClickListener {
	
	final HYFFileExploreGridView view;
	
	GridItemClickListener(HYFFileExploreGridView outer)
	{
		view = outer;
	}
	
	public final void onItemClick(AdapterView parent, View v, int position, long id) {
		view.openFile(position);
	}
}
