/*
 * Bookmark-save listener. It trims the name typed in the rename dialog, rejects an empty one and
 * stores a text bookmark for the current page. Each bookmark error it recognizes is sent to the
 * viewer's handler as a message.
 */
package com.belralin.viewer;

import android.content.DialogInterface;
import android.os.Message;
import android.widget.Toast;

import com.XOfficeRegMobile.R;
import com.belralin.AppConfig;
import com.belralin.BookmarkActivity;

class HYFDocviewerClosure27 implements android.content.DialogInterface.OnClickListener {
    final HYFDocviewer docviewer;
    
    HYFDocviewerClosure27(HYFDocviewer hyfdocviewer) {
        docviewer = hyfdocviewer;
    }
    
    public void onClick(DialogInterface dialoginterface, int i)
    {
        docviewer.mSaveBookmarkname = docviewer.renameDlg.GetInputText();
        // Trimming first means "  a  " is saved as "a", and a name of only spaces counts as empty.
        docviewer.mSaveBookmarkname = docviewer.mSaveBookmarkname.trim();
        // A blank name clears the input and posts MSG_DIALOG_EMPTY_MARKNAME, and the dialog stays
        // open for another try.
        if(docviewer.mSaveBookmarkname.length() == 0 || AppConfig.isBlank(docviewer.mSaveBookmarkname))
        {
            docviewer.renameDlg.clear();
            Message message = new Message();
            message.what = HYFDocviewer.MSG_DIALOG_EMPTY_MARKNAME;
            docviewer.mHandler.sendMessage(message);
        } else
        {
            String extra = docviewer.getIntent().getStringExtra("filename");
            try
            {
            	int txtoffsetx=0;
            	int txtoffsety=0;
            	int txtfontSize = 0;
            	// Only file type code 5 records the text offsets and font size. For every other
            	// type the bookmark stores zero for all three.
            	if(AppConfig.fileTypeCode==5)
            	{
            		txtoffsetx = docviewer.mscreenView.getTxtOffsetX();
            		txtoffsety = docviewer.mscreenView.getTxtOffsetY();
            		txtfontSize = (int)AppConfig.fontSize;
            	}
            	BookmarkActivity.BookmarkWriter.addTextBookmark(extra, docviewer.mSaveBookmarkname, docviewer.mscreenView.mcurPageNumber,txtoffsetx,txtoffsety,txtfontSize);
                Toast.makeText(docviewer.getApplicationContext(), R.string.bookmark_name_save_successfully, 2000).show();
            }
            catch(HVException hvexception)
            {
                // A duplicate name hides the dialog but skips clear, unlike the success path.
                if(hvexception.EBRESULT == HVException.ERR_BOOKMARKNAME_EXIST)
                {
                    Message message1 = new Message();
                    message1.what = HYFDocviewer.MSG_DIALOG_BOOKMARK_EXIST;
                    docviewer.mHandler.sendMessage(message1);
                    docviewer.renameDlg.hide();
                    return;
                }
                // Both overflow cases return before the final clear and hide, so the dialog is
                // neither cleared nor hidden here.
                if(hvexception.EBRESULT == HVException.ERR_FILEBOOKMARK_OVERFLOW)
                {
                    Message message2 = new Message();
                    message2.what = HYFDocviewer.MSG_DIALOG_FILEBOOKMARK_OVERFLOW;
                    docviewer.mHandler.sendMessage(message2);
                    return;
                }
                if(hvexception.EBRESULT == HVException.ERR_BOOKMARK_OVERFLOW)
                {
                    Message message3 = new Message();
                    message3.what = HYFDocviewer.MSG_DIALOG_BOOKMARK_OVERFLOW;
                    docviewer.mHandler.sendMessage(message3);
                    return;
                }
            }
            // Reached after a successful save, or after an HVException with any other code, which
            // is then not reported.
            docviewer.renameDlg.clear();
            docviewer.renameDlg.hide();
        }
        
    }
}
