/*
 * Zoom-out listener that lowers the zoom level in steps of 10, stops at ZOOM_MIN, and restarts the
 * timer that dismisses the on-screen controls.
 */
package com.belralin.viewer;

import android.view.View;
import android.widget.Toast;

import com.XOfficeRegMobile.R;

class HYFDocviewerClosure13 implements android.view.View.OnClickListener {
    final HYFDocviewer docviewer;
    
    HYFDocviewerClosure13(HYFDocviewer hyfdocviewer) {
        docviewer = hyfdocviewer;
    }

    public void onClick(View view)
    {
    	docviewer.mHandler.removeCallbacks(docviewer.mDismissOnScreenControlsRunnable);
    	// Unlike zoom-in, the limit case still zooms: a level 5 above ZOOM_MIN is set to ZOOM_MIN
    	// and applied, and then zoom-out is disabled.
    	if (docviewer.mzoomContinue - 10 < docviewer.ZOOM_MIN)
    	{
    		docviewer.mzoomContinue = docviewer.ZOOM_MIN;
    		docviewer.scheduleDismissOnScreenControls();
            docviewer.mzoomContr.setZoomOutEnabled(false);
            docviewer.mscreenView.viewZoom(docviewer.mzoomContinue);
            Toast.makeText(docviewer.getApplicationContext(), R.string.zoom_in_min_size, 2000).show();
    	}
    	else
    	{
    		// Any step out re-enables zoom-in.
    		docviewer.mzoomContr.setZoomInEnabled(true);
    		docviewer.mzoomContinue -= 10;
    		docviewer.scheduleDismissOnScreenControls();
    		docviewer.mscreenView.viewZoom(docviewer.mzoomContinue);
    	}
    }
}
