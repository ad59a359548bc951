/*
 * Click handler that leaves multi-select mode, clears checked rows and then opens the explorer's
 * filter dialog.
 */
package com.belralin;

import android.view.View;

final class ResetClickListener implements View.OnClickListener
{
    final HYFFileExplore explorer;
    
    ResetClickListener(final HYFFileExplore explore) {
        super();
        this.explorer = explore;
    }
    
    @Override
    public final void onClick(final View view) {
        final FileExploreAdapter fileExploreAdapter = (FileExploreAdapter)this.explorer.fileListView.getAdapter();
        // Dropping from selection mode 1 to 0 also hides the checkboxes.
        if (this.explorer.selectionMode == 1) {
            this.explorer.selectionMode = 0;
            fileExploreAdapter.showCheckBoxes = false;
        }
        // Checks are cleared only when an adapter is set; the filter dialog opens in either case.
        if (fileExploreAdapter != null) {
            fileExploreAdapter.checkedPositions.clear();
            fileExploreAdapter.notifyDataSetChanged();
        }
        HYFFileExplore.showFilterDialog(this.explorer);
    }
}
