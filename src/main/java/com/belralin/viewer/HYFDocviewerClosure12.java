/*
 * Zoom-in listener that raises the zoom level in steps of 10 up to ZOOM_MAX and restarts the timer
 * that dismisses the on-screen controls.
 */
package com.belralin.viewer;

import android.view.View;
import android.widget.Toast;

import com.XOfficeRegMobile.R;

class HYFDocviewerClosure12 implements android.view.View.OnClickListener {
    final HYFDocviewer docviewer;
    
    HYFDocviewerClosure12(HYFDocviewer hyfdocviewer) {
        docviewer = hyfdocviewer;
    }

    public void onClick(View view)
    {
    	docviewer.mHandler.removeCallbacks(docviewer.mDismissOnScreenControlsRunnable);
    	// A level 5 below ZOOM_MAX stays unchanged because one more step would pass it, and
    	// zoom-in is disabled instead.
    	if (docviewer.mzoomContinue + 10 > docviewer.ZOOM_MAX)
    	{
    		docviewer.scheduleDismissOnScreenControls();
            docviewer.mzoomContr.setZoomInEnabled(false);
            Toast.makeText(docviewer.getApplicationContext(), R.string.zoom_out_max_size, 2000).show();
    	}
    	else
    	{
    		// Stepping in leaves room to zoom out again.
    		docviewer.mzoomContr.setZoomOutEnabled(true);
    		docviewer.mzoomContinue += 10;
    		docviewer.scheduleDismissOnScreenControls();
    		docviewer.mscreenView.viewZoom(docviewer.mzoomContinue);
    	}	
    }
}
