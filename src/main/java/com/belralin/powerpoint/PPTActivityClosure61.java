/*
 * Click handler for the find button. It checks the search text, drops stale results when the text
 * has changed, starts a FindThread over mSurfaceView when no results exist, then refreshes the
 * highlighted match and hides the keyboard. mfindResult is pointed at
 * mSurfaceView.getMfindResult() right after the thread starts. A repeat press with unchanged text
 * and existing results starts no thread and only calls updateSearchSelectOnce.
 */
package com.belralin.powerpoint;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.XOfficeRegMobile.R;

import java.util.Objects;

class PPTActivityClosure61 implements View.OnClickListener {
    final PPTActivity this$0;

    PPTActivityClosure61(PPTActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(View v) {
        String searchStr;
        // Both replace flags are cleared first, so a find press leaves replace mode even when the
        // text turns out empty.
        this.this$0.isReplace = false;
        searchStr = this.this$0.msearchBar.searchText();
        this.this$0.replaceLast = false;
        // Null or empty text shows a warning and nothing else runs, not even hiding the keyboard.
        if (searchStr == null || searchStr.length() == 0) {
            this.this$0.mSurfaceView.showMessage(R.string.viewer_warn_input_find_string);
        } else {
            // Text that differs from mfindText invalidates old results. Highlights are removed
            // while the list still holds them, then the list is cleared and the reference dropped,
            // so the block below starts a new search.
            if (!searchStr.equals(this.this$0.mfindText)) {
                if (this.this$0.mfindResult != null) {
                    this.this$0.cleanAllSearchOfSelect();
                    this.this$0.mfindResult.clear();
                    this.this$0.mfindResult = null;
                }
            }
            if (this.this$0.mfindResult == null) {
                // A running finder gets safeStop and an interrupt before a new one replaces it; a
                // finished one only gets safeStop.
                if (this.this$0.mfindThread != null) {
                    if (this.this$0.mfindThread.isAlive()) {
                        this.this$0.mfindThread.safeStop();
                        this.this$0.mfindThread.interrupt();
                        this.this$0.mfindThread = null;
                        this.this$0.mfindThread = new FindThread(Objects.requireNonNull(this.this$0.mSurfaceView), searchStr);
                        this.this$0.mfindThread.start();
                    } else {
                        this.this$0.mfindThread.safeStop();
                        this.this$0.mfindThread = new FindThread(Objects.requireNonNull(this.this$0.mSurfaceView), searchStr);
                        this.this$0.mfindThread.start();
                    }
                } else {
                    this.this$0.mfindThread = new FindThread(Objects.requireNonNull(this.this$0.mSurfaceView), searchStr);
                    this.this$0.mfindThread.start();
                }
                // The reference is taken right after start, so it is the list mSurfaceView holds
                // at that moment, possibly before the new thread has added anything.
                this.this$0.mfindResult = this.this$0.mSurfaceView.getMfindResult();
            } else if (!searchStr.equals(this.this$0.mfindText)) {
                this.this$0.cleanAllSearchOfSelect();
                this.this$0.mfindResult.clear();
                this.this$0.mfindResult = null;
                if (this.this$0.mfindThread != null) {
                    if (this.this$0.mfindThread.isAlive()) {
                        this.this$0.mfindThread.safeStop();
                        this.this$0.mfindThread.interrupt();
                        this.this$0.mfindThread = null;
                        this.this$0.mfindThread = new FindThread(Objects.requireNonNull(this.this$0.mSurfaceView), searchStr);
                        this.this$0.mfindThread.start();
                    } else {
                        this.this$0.mfindThread.safeStop();
                        this.this$0.mfindThread.interrupt();
                        this.this$0.mfindThread = null;
                        this.this$0.mfindThread = new FindThread(Objects.requireNonNull(this.this$0.mSurfaceView), searchStr);
                        this.this$0.mfindThread.start();
                    }
                } else {
                    this.this$0.mfindThread = new FindThread(Objects.requireNonNull(this.this$0.mSurfaceView), searchStr);
                    this.this$0.mfindThread.start();
                }
            }
            // Runs on every non-empty press, whether or not a new search started.
            this.this$0.updateSearchSelectOnce();
            // The soft keyboard is hidden only while the input method is active, using the search
            // bar's window token.
            InputMethodManager imm = (InputMethodManager) this.this$0.getSystemService("input_method");
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(this.this$0.msearchBar.getWindowToken(), 0);
            }
        }
    }
}
