/*
 * Double-tap listener for a sheet view. Only onDoubleTapEvent acts, allowing a picture to move
 * when one is chosen and the toolbar is showing. Each method returns false, leaving the event
 * unconsumed.
 */
package com.belralin.excel;

import android.view.GestureDetector;
import android.view.MotionEvent;

class SheetViewClosure implements GestureDetector.OnDoubleTapListener {
    final sheetView owner;
    SheetViewClosure(sheetView owner) {
        this.owner = owner;
    }
    public boolean onDoubleTap(MotionEvent arg0) {
        return false;
    }
    public boolean onDoubleTapEvent(MotionEvent arg0) {
        if (owner.mmouseImage.isChoosePicture() && owner.excelEditActivity.mManageToolBar.isShowToolBar())
            owner.isCanMovePicture = true;
        return false;
    }
    public boolean onSingleTapConfirmed(MotionEvent arg0) {
        return false;
    }
}
