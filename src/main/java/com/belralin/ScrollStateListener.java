/*
 * Scroll listener for the search results list that turns thumbnail drawing off while the list
 * moves and back on when it stops.
 */
package com.belralin;

import android.widget.AbsListView;

final class ScrollStateListener implements AbsListView.OnScrollListener {
  final SearchResult owner;

  ScrollStateListener(SearchResult owner)
  {
    this.owner = owner;
  }
  
  public final void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
  }

  public final void onScrollStateChanged(AbsListView view, int scrollState) {
    // 2 and 1 are AbsListView's fling and touch-scroll states. Any other state, which is idle,
    // re-enables thumbnails and refreshes the adapter so skipped rows get their images.
    if ((scrollState == 2) || (scrollState == 1)) {
      owner.showThumbnails = false;
   
    }
    else {
      owner.showThumbnails = true;
      owner.resultAdapter.notifyDataSetChanged();
    }
  }
}
