/*
 * Item-click handler that cancels the cursor and selection. When mSurfaceView.misPptslide is true,
 * it also stops the slide show with stopSlide1 and clears isdrawinfo.
 */
package com.belralin.powerpoint;

import android.view.View;
import android.widget.AdapterView;

class PPTActivityClosure66 implements AdapterView.OnItemClickListener {
    final PPTActivity this$0;

    PPTActivityClosure66(PPTActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // This runs before the slide-show check, so it happens on every click.
        this.this$0.cancelCursorAndSelect();
        if (this.this$0.mSurfaceView.misPptslide) {
            this.this$0.mSurfaceView.stopSlide1();
            this.this$0.isdrawinfo = false;
        }
    }
}
