/*
 * Password confirm listener. An empty input is rejected, and a correct password opens the PDF
 * through openPdfPwdFile. Wrong passwords are counted, and after three of them the dialog gives up
 * the same way HYFDocviewerClosure16 does.
 */
package com.belralin.viewer;

import android.app.Activity;
import android.view.View;

import com.belralin.AppConfig;

class HYFDocviewerClosure17 implements android.view.View.OnClickListener {
    final HYFDocviewer docviewer;
    
    HYFDocviewerClosure17(HYFDocviewer hyfdocviewer) {
        docviewer = hyfdocviewer;
    }

    public void onClick(View view)
    {
        String s = docviewer.getIntent().getStringExtra("filename");
        String s1 = docviewer.mpwdDlg.GetInputText();
        // Because of the explicit null test, a null input also gets the empty-password message
        // instead of an exception.
        if ("".equals(s1) || s1 == null)
        {
        	docviewer.showMessage(HYFDocviewer.MSG_PASSWORD_EMPTY);
        	return;
        }
        if (!docviewer.mscreenView.checkPdfPassword(s, s1))
        {
            // minputPwdCnt counts failures: the first and second wrong passwords raise it to 1 and
            // 2. The third arrives with 2, so it resets the count and abandons.
            if (docviewer.minputPwdCnt < 2)
            {
                docviewer.mpwdDlg.clear();
                docviewer.showMessage(HYFDocviewer.MSG_PASSWORD_ERROR);
                docviewer.minputPwdCnt++;
            } else
            {
                docviewer.minputPwdCnt = 0;
                docviewer.showMessage(HYFDocviewer.MSG_PASSWORD_ERROR_NOT_OPEN);
                if(!docviewer.mpwdDlg.misResult)
				{
					docviewer.mpwdDlg.clear();
					docviewer.mpwdDlg.hide();
					docviewer.setResult(Activity.RESULT_OK);
					docviewer.finish();
				}
                else
                {
                	// The same rotation and filename handling as the other password listener runs
                	// when misResult is true.
                	boolean flag = false;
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
					docviewer.mpwdDlg.misResult=false;
                }
            }
        } else
        {
            docviewer.openPdfPwdFile(s1);
            // On success the encrypted flag is cleared, but minputPwdCnt is not reset here.
            docviewer.mpwdDlg.misPdfEncrypt = false;
            docviewer.mpwdDlg.clear();
            docviewer.mpwdDlg.hide();
        }
    }
}
