/*
 * Touch listener that never consumes a touch: it reads the action, ignores it and returns false,
 * so the view handles the event itself.
 */
package com.belralin.powerpoint;

import android.view.MotionEvent;
import android.view.View;

class PPTActivityClosure70 implements View.OnTouchListener {
    final PPTActivity this$0;

    PPTActivityClosure70(PPTActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        event.getAction();
        return false;
    }
}
