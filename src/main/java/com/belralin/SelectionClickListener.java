/*
 * Click handler that toggles multi-select mode on the explorer, but only when the current list
 * holds at least one file item.
 */
package com.belralin;

import android.view.View;

final class SelectionClickListener implements View.OnClickListener
{
    final HYFFileExplore explorer;
    
    SelectionClickListener(final HYFFileExplore explore) {
        super();
        this.explorer = explore;
    }
    
    @Override
    public final void onClick(final View view) {
        if (this.explorer.fileItems.size() > 0) {
            HYFFileExplore.toggleMultiSelect(this.explorer);
        }
    }
}
