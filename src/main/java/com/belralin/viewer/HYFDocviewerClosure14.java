/*
 * Search-button listener that reads the search bar's text and options, sets the viewer's search
 * state, calls onSearchFile and then hides the soft keyboard.
 */
package com.belralin.viewer;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class HYFDocviewerClosure14 implements android.view.View.OnClickListener {
    final HYFDocviewer docviewer;
    
    HYFDocviewerClosure14(HYFDocviewer hyfdocviewer) {
        docviewer = hyfdocviewer;
    }

    public void onClick(View v)
    {
        String searchText = docviewer.msearchBar.searchText();
        boolean flag = false;
        // flag carries the direction into onSearchFile (true means forward), and flag1 carries
        // case sensitivity.
        if (docviewer.msearchBar.isSearchDirectionForward())
        {
            flag = true;
        } else
        {
            flag = false;
        }
        boolean flag1 = false;
        if (docviewer.msearchBar.isSearchCaseSensitive())
        {
            flag1 = true;
        }
        if (docviewer.msearchBar.isRepeatFind())
        {
            // Once set, misSearchRepeat stays true here; only the close-search listener sets it
            // back to false.
            docviewer.misSearchRepeat = true;
        }
        if (docviewer.msearchBar.ischangeDir())
        {
            docviewer.mprevMsg = 0;
        }
        // misSearching ends up true only when the text is unchanged and no repeat find is flagged.
        // A new text or a repeat find makes it false.
        if (docviewer.msearchBar.isNewSearchText() || docviewer.misSearchRepeat)
        {
            docviewer.mscreenView.misSearching = false;
        } else
        {
            docviewer.mscreenView.misSearching = true;
        }
        docviewer.onSearchFile(searchText, flag, flag1);
        InputMethodManager inputmethodmanager = (InputMethodManager)docviewer.getSystemService("input_method");
        if (inputmethodmanager.isActive())
        {
            inputmethodmanager.hideSoftInputFromWindow(docviewer.msearchBar.getWindowToken(), 0);
        }
    }
}
