/*
 * Click handler that opens the replace layout: it shows r4 (0 is View.VISIBLE), hides the
 * search-mode items and the open-replace control, and hides the soft keyboard, mirroring
 * PPTActivityClosure63.
 */
package com.belralin.powerpoint;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class PPTActivityClosure64 implements View.OnClickListener {
    final PPTActivity this$0;

    PPTActivityClosure64(PPTActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(View v) {
        this.this$0.msearchBar.r4.setVisibility(0);
        this.this$0.msearchBar.hideItemInReplaceMode();
        this.this$0.msearchBar.hideOpenReplace();
        InputMethodManager imm = (InputMethodManager) this.this$0.getSystemService("input_method");
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(this.this$0.msearchBar.getWindowToken(), 0);
        }
    }
}
