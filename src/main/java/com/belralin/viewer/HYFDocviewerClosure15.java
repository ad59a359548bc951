/*
 * Close-search listener that resets the search state, hides and empties the search bar, brings
 * back the switch and gravity buttons, and clears the found-text marking. It then redraws the
 * screen and hides the keyboard.
 */
package com.belralin.viewer;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class HYFDocviewerClosure15 implements android.view.View.OnClickListener {
    final HYFDocviewer docviewer;
    
    HYFDocviewerClosure15(HYFDocviewer hyfdocviewer) {
        docviewer = hyfdocviewer;
    }
    
    public void onClick(View v)
    {
    	docviewer.mscreenView.misFinding = false;
        docviewer.mprevMsg = 0;
        docviewer.msearchBar.setVisibility(View.GONE);
        docviewer.msearchBar.clean();
        docviewer.mswitchButton.show();
        docviewer.mscreenView.closeFindText();
        // Clearing misSearchRepeat here is what ends repeat-find mode, because the search listener
        // only ever sets it.
        docviewer.misSearchRepeat = false;
        if(docviewer.mswitchButton.getVisibility()==View.GONE)
        {
       	 	docviewer.mswitchButton.show();
        }
        if (docviewer.mgravityButton.getVisibility()==View.GONE)
		{
			docviewer.mgravityButton.show();
		}
        // invalidate forces a redraw so the cleared find result leaves the screen.
        docviewer.mscreenView.invalidate();
		InputMethodManager inputmethodmanager = (InputMethodManager)docviewer.getSystemService("input_method");
        if (inputmethodmanager.isActive())
        	inputmethodmanager.hideSoftInputFromWindow(docviewer.msearchBar.getWindowToken(), 0);
    }
}
