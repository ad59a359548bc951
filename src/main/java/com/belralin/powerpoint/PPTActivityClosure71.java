/*
 * Scroll listener with empty callbacks, so scrolling the attached list view, or a change in its
 * scroll state, triggers nothing in PPTActivity.
 */
package com.belralin.powerpoint;

import android.widget.AbsListView;

class PPTActivityClosure71 implements AbsListView.OnScrollListener {
    final PPTActivity this$0;

    PPTActivityClosure71(PPTActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
