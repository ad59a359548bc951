/*
 * Click handler that switches the search bar from the replace layout back to the search layout;
 * PPTActivityClosure64 performs the opposite steps.
 */
package com.belralin.powerpoint;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class PPTActivityClosure63 implements View.OnClickListener {
    final PPTActivity this$0;

    PPTActivityClosure63(PPTActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(View v) {
        // The replace field is emptied only while a result list exists.
        if (this.this$0.mfindResult != null) {
            cleanReplace();
        }
        // 8 hides r4 as View.GONE before the search-mode items are shown.
        this.this$0.msearchBar.r4.setVisibility(8);
        this.this$0.msearchBar.showItemInSearchMode();
        this.this$0.msearchBar.showOpenReplace();
        InputMethodManager imm = (InputMethodManager) this.this$0.getSystemService("input_method");
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(this.this$0.msearchBar.getWindowToken(), 0);
        }
    }

    private void cleanReplace() {
        this.this$0.msearchBar.mreplaceContents.setText("");
    }
}
