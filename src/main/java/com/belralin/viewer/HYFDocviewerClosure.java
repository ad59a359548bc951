/*
 * Handler that turns numeric message codes into actions on the viewer activity. Its no-argument
 * constructor binds it to the looper of the thread that creates it, so messages sent from other
 * threads are handled on that thread.
 */
package com.belralin.viewer;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class HYFDocviewerClosure extends Handler {
    final HYFDocviewer docviewer;
    
    HYFDocviewerClosure(HYFDocviewer hyfdocviewer) {
        super();
        docviewer = hyfdocviewer;
    }

    public void handleMessage(Message message)
    {
        // Codes 2, 3, 7, 8, 9, 10, 12, 27 and 28 go to showMessage unchanged, and any other code
        // is ignored.
        switch (message.what)
        {
		case 1: 
			docviewer.misWriteStream = false;
			Log.i("HYFDocviewer======", "misWriteStream false");
			break;
        case 2: 
            docviewer.showMessage(2);
            break;
        case 3: 
            docviewer.showMessage(3);
            break;
        case 7: 
            docviewer.showMessage(7);
            break;
        case 8: 
            docviewer.showMessage(8);
            break;
        case 9: 
            docviewer.showMessage(9);
            break;
        case 10:
        	docviewer.showMessage(10);
        	break;
        case 12:
        	docviewer.showMessage(12);
        	break;
        case 18:
            // Code 18 marks file opening as finished before the progress bar is dismissed.
            docviewer.misOpeningFile = false;
            docviewer.DissmissProgressBar();
            break;
        case 27:
        	docviewer.showMessage(27);
        	break;
        case 28:
        	docviewer.showMessage(28);
        	break;
        default:
        	break;
        }
        return;
    }
}
