/*
 * Records in result.scrollIdle whether the list is moving and notifies the adapter once scrolling
 * stops.
 */
package com.belralin;

import android.widget.AbsListView;

final class ScrollStateListener2 implements AbsListView.OnScrollListener {
	final ViewAllResult result;

	ScrollStateListener2(ViewAllResult result) {
		this.result = result;
	}

	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		// State 1 is touch scrolling and 2 is flinging; any other state counts as idle and
		// triggers a rebind of the rows.
		if ((scrollState == 2) || (scrollState == 1)) {
			this.result.scrollIdle = false;
		} else {
			this.result.scrollIdle = true;
			this.result.adapter.notifyDataSetChanged();
		}
	}
}
