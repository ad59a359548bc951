/*
 * Click listener that forwards every tap to the viewer's onToolbarPptPlay and keeps no state of
 * its own.
 */
package com.belralin.viewer;

import android.view.View;

class HYFDocviewerClosure10 implements android.view.View.OnClickListener {
    final HYFDocviewer docviewer;
    
    HYFDocviewerClosure10(HYFDocviewer hyfdocviewer) {
        docviewer = hyfdocviewer;
    }

    public void onClick(View view)
    {
        docviewer.onToolbarPptPlay();
    }
}
