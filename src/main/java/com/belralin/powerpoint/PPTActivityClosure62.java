/*
 * Click handler for the replace button. It stores the replace text in replacestr and marks replace
 * mode, then either refreshes the current match or posts message 40 to mHandler. Finally it asks
 * for a thumbnail selection update and hides the keyboard.
 */
package com.belralin.powerpoint;

import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.XOfficeRegMobile.R;

class PPTActivityClosure62 implements View.OnClickListener {
    final PPTActivity this$0;
    String str;

    PPTActivityClosure62(PPTActivity this$0) {
        this.this$0 = this$0;
        this.str = this$0.msearchBar.searchText();
    }

    @Override
    public void onClick(View v) {
        this.this$0.isReplace = true;
        this.this$0.replacestr = this.this$0.msearchBar.replaceText();
        // An empty replace text shows the same warning string the find button uses and stops
        // there, with isReplace already true.
        if (this.this$0.replacestr == null || this.this$0.replacestr.length() == 0) {
            this.this$0.mSurfaceView.showMessage(R.string.viewer_warn_input_find_string);
        } else {
            Log.d("PPT---Error", "msearchCount : " + this.this$0.msearchCount);
            // With at least one counted match the update runs directly; with zero, message 40 goes
            // to mHandler instead.
            if (this.this$0.msearchCount > 0) {
                this.this$0.updateSearchSelectOnce();
            } else {
                Message msg = new Message();
                msg.what = 40;
                this.this$0.mHandler.sendMessage(msg);
            }
            // Runs on both paths above.
            this.this$0.sendMessageForUpdateThumbnailSelection();
            InputMethodManager imm = (InputMethodManager) this.this$0.getSystemService("input_method");
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(this.this$0.msearchBar.getWindowToken(), 0);
            }
        }
    }
}
