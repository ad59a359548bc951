/*
 * Handles a toolbar click by calling redo on mSurfaceView, then refreshes two icons in mdelte:
 * each is enabled with its _n image when its list is non-empty, and disabled with its _d image
 * otherwise.
 */
package com.belralin.powerpoint;

import android.view.View;

import com.XOfficeRegMobile.R;

class PPTActivityClosure59 implements View.OnClickListener {
    final PPTActivity this$0;

    PPTActivityClosure59(PPTActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(View v) {
        this.this$0.mSurfaceView.redo();
        // The first icon follows getLists and the second follows getListradd; both are read after
        // redo, so the icons reflect its result.
        if (this.this$0.mSurfaceView.getLists().size() > 0) {
            this.this$0.mdelte.getIcondlletelist01().setEnabled(true);
            this.this$0.mdelte.getIcondlletelist01().setImageResource(R.drawable.toolbar_icon_edit_05_n);
        } else {
            this.this$0.mdelte.getIcondlletelist01().setEnabled(false);
            this.this$0.mdelte.getIcondlletelist01().setImageResource(R.drawable.toolbar_icon_edit_05_d);
        }
        if (this.this$0.mSurfaceView.getListradd().size() > 0) {
            this.this$0.mdelte.getIcondlletelist02().setEnabled(true);
            this.this$0.mdelte.getIcondlletelist02().setImageResource(R.drawable.toolbar_icon_edit_06_n);
            // Returning here skips the disabling lines below.
            return;
        }
        this.this$0.mdelte.getIcondlletelist02().setEnabled(false);
        this.this$0.mdelte.getIcondlletelist02().setImageResource(R.drawable.toolbar_icon_edit_06_d);
    }
}
