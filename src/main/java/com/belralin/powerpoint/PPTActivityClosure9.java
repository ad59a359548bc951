/*
 * Menu dialog handler that maps item indexes 0 to 3 to FileSaveAs, FindRepalce, showProperties and
 * PPTActivity.access$22, then dismisses the dialog for any index, including unmatched ones.
 */
package com.belralin.powerpoint;

import android.content.DialogInterface;

import com.belralin.AppConfig;

class PPTActivityClosure9 implements DialogInterface.OnClickListener {
    final PPTActivity this$0;

    PPTActivityClosure9(PPTActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(DialogInterface dialog, int item) {
        switch (item) {
            case 0:
                this.this$0.FileSaveAs();
                break;
            case 1:
                this.this$0.FindRepalce();
                // Marks the search bar as open; PPTActivityClosure65 clears this flag when the bar
                // closes.
                AppConfig.pptSearchBarOpen = true;
                break;
            case 2:
                this.this$0.showProperties();
                // The redraw after showProperties is skipped when mSurfaceView is null.
                if (this.this$0.mSurfaceView != null) {
                    this.this$0.mSurfaceView.updateOnce();
                    break;
                }
                break;
            case 3:
                PPTActivity.access$22(this.this$0);
                break;
        }
        dialog.dismiss();
    }
}
