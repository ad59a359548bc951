/*
 * Tracks list scrolling for the explorer. When scrolling stops it saves the first visible
 * position, sets showHidden and refreshes the adapter; while the user is touching or flinging, it
 * clears showHidden.
 */
package com.belralin;

import android.widget.AbsListView;

final class ListScrollListener
	implements AbsListView.OnScrollListener
{
	final HYFFileExplore explorer;

	ListScrollListener(HYFFileExplore explorer)
	{
		this.explorer = explorer;
	}

	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount)
	{
	}

	public final void onScrollStateChanged(AbsListView view, int scrollState)
	{
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			this.explorer.scrollPosition = this.explorer.fileListView
					.getFirstVisiblePosition();
		}
		if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) || (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL)) {
			this.explorer.showHidden = false;
		} else {
			// If no adapter exists yet, showHidden keeps its old value after scrolling stops.
			if (this.explorer.fileAdapter != null) {
				this.explorer.showHidden = true;
				this.explorer.fileAdapter.notifyDataSetChanged();
			}
		}
	}
}
