/*
 * Runnable that hides the viewer's zoom controls each time it runs and keeps no state of its own.
 */
package com.belralin.viewer;

class HYFDocviewerClosure11 implements Runnable {
    final HYFDocviewer docviewer;
    
    HYFDocviewerClosure11(HYFDocviewer hyfdocviewer) {
    	docviewer = hyfdocviewer;
    }

    public void run()
    {
    	docviewer.mzoomContr.hide();
    }    
}
