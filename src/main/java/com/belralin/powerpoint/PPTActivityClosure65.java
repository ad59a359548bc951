/*
 * Click handler that closes the search bar and resets search state on the activity and on
 * mSurfaceView, including the counter and flags that the find and replace buttons read.
 */
package com.belralin.powerpoint;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.belralin.AppConfig;

class PPTActivityClosure65 implements View.OnClickListener {
    final PPTActivity this$0;

    PPTActivityClosure65(PPTActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(View v) {
        if (this.this$0.mfindResult != null) {
            cleanSearch();
        }
        this.this$0.msearchBar.mreplaceContents.setText("");
        this.this$0.mSurfaceView.misFinding = false;
        this.this$0.mprevMsg = 0;
        this.this$0.msearchBar.setVisibility(8);
        this.this$0.msearchBar.clean();
        this.this$0.mSurfaceView.closeFindText();
        this.this$0.misSearchRepeat = false;
        InputMethodManager imm = (InputMethodManager) this.this$0.getSystemService("input_method");
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(this.this$0.msearchBar.getWindowToken(), 0);
        }
        // With msearchCount back at 0, a later replace press posts message 40. pptSearchBarOpen is
        // the flag PPTActivityClosure9 sets when the find item is chosen.
        this.this$0.msearchCount = 0;
        AppConfig.pptSearchBarOpen = false;
    }

    /**
     * Highlights are removed before the list is cleared, while it still holds the matches.
     */
    private void cleanSearch() {
        this.this$0.cleanAllSearchOfSelect();
        this.this$0.mfindResult.clear();
        this.this$0.mfindResult = null;
    }
}
