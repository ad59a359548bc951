/*
 * Password-dialog listener. When misResult is false, it closes the dialog and finishes the
 * activity with RESULT_OK. Otherwise it sets the "filename" extra back to mscreenView.mtitleName,
 * fixes the screen rotation and closes the dialog, and the activity stays open.
 */
package com.belralin.viewer;

import android.app.Activity;
import android.view.View;

import com.belralin.AppConfig;

class HYFDocviewerClosure16 implements android.view.View.OnClickListener {
    final HYFDocviewer docviewer;
    
    HYFDocviewerClosure16(HYFDocviewer hyfdocviewer) {
        docviewer = hyfdocviewer;
    }

    public void onClick(View view)
    {
        if (!docviewer.mpwdDlg.misResult)
		{
	       	 docviewer.mpwdDlg.clear();
	       	 docviewer.mpwdDlg.hide();
	       	 docviewer.setResult(Activity.RESULT_OK);
	       	 docviewer.finish();
		}
        else
        {
        	boolean flag = false;
            // flag is true only for file type 6, and the screen is turned when misRotate differs
            // from it.
            if (AppConfig.getFileType(docviewer.mscreenView.mtitleName) == 6)
            {
                flag = true;
            } else
            {
                flag = false;
            }
            
            if(docviewer.mscreenView.misRotate!=flag)
    		{
            	docviewer.circumgyrateScreen();
    		}
            docviewer.getIntent().putExtra("filename", docviewer.mscreenView.mtitleName);
       	 docviewer.mpwdDlg.clear();
       	 docviewer.mpwdDlg.hide();
       	 docviewer.mpwdDlg.misResult = false;
        }
    }
}
