/*
 * Click handler that leaves multi-select mode, clears every checked row and then opens the
 * explorer's sort dialog. It does nothing when the explorer has no file items, and it shows a
 * warning toast instead when the list adapter holds no items.
 */
package com.belralin;

import android.view.View;
import android.widget.Toast;

import com.XOfficeRegMobile.R;

final class ClearSelectionClickListener implements View.OnClickListener
{
    final HYFFileExplore explorer;
    
    ClearSelectionClickListener(final HYFFileExplore explore) {
        super();
        this.explorer = explore;
    }
    
    @Override
    public final void onClick(final View view) {
        if (this.explorer.fileItems.size() > 0) {
            final FileExploreAdapter fileExploreAdapter = (FileExploreAdapter)this.explorer.fileListView.getAdapter();
            if (fileExploreAdapter.items.size() == 0) {
                Toast.makeText(this.explorer.getApplicationContext(), this.explorer.getResources().getString(R.string.warn_filelist_null), 2000).show();
                return;
            }
            // Mode 1 goes with visible checkboxes here, so dropping back to 0 also hides them
            // before the redraw below.
            if (this.explorer.selectionMode == 1) {
                this.explorer.selectionMode = 0;
                fileExploreAdapter.showCheckBoxes = false;
            }
            // Checks are cleared before notifyDataSetChanged, so the redraw shows no ticked rows.
            fileExploreAdapter.checkedPositions.clear();
            fileExploreAdapter.notifyDataSetChanged();
            HYFFileExplore.showSortDialog(this.explorer);
        }
    }
}
