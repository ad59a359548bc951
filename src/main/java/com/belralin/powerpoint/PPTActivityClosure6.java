/*
 * Dialog key listener that closes the document and finishes the activity when Back is pressed.
 */
package com.belralin.powerpoint;

import android.content.DialogInterface;
import android.view.KeyEvent;

class PPTActivityClosure6 implements DialogInterface.OnKeyListener {
    final PPTActivity this$0;

    PPTActivityClosure6(PPTActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        switch (keyCode) {
            case 4:
                // Keycode 4 is Back. The file closes on the down event, meaning any action but
                // ACTION_UP (1), and that path returns false; the up event is consumed with true.
                if (1 != event.getAction()) {
                    this.this$0.mSurfaceView.CloseFile();
                    this.this$0.finish();
                    break;
                }
                return true;
        }
        return false;
    }
}
