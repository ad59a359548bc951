/*
 * Click handler for the delete button, which runs through guard checks before anything is deleted.
 * It stops early when there are no items, when the list shows /mnt itself, or when the adapter is
 * empty. Outside selection mode, a press switches to multi-select. Inside it, a press shows a
 * notice when nothing is checked and opens the batch delete dialog otherwise.
 */
package com.belralin;

import android.view.View;
import android.widget.Toast;

import com.XOfficeRegMobile.R;

final class DeleteClickListener implements View.OnClickListener
{
    final HYFFileExplore explorer;
    
    DeleteClickListener(final HYFFileExplore explore) {
        super();
        this.explorer = explore;
    }
    
    @Override
    public final void onClick(final View view) {
        if (this.explorer.fileItems.size() == 0) {
            return;
        }
        // Deleting is refused while the current directory is exactly /mnt, and a failure toast is
        // shown instead.
        if ("/mnt".equals(HYFFileExplore.currentDir)) {
            Toast.makeText(this.explorer.getApplicationContext(), this.explorer.getResources().getString(R.string.warn_filelist_fail), 2000).show();
            return;
        }
        final FileExploreAdapter fileExploreAdapter = (FileExploreAdapter)this.explorer.fileListView.getAdapter();
        if (fileExploreAdapter.items.size() == 0) {
            Toast.makeText(this.explorer.getApplicationContext(), this.explorer.getResources().getString(R.string.warn_filelist_null), 2000).show();
            return;
        }
        // The first press only toasts the delete label and turns multi-select on, so the user can
        // tick files and press again.
        if (this.explorer.selectionMode != 1) {
            Toast.makeText(this.explorer.explorer, this.explorer.getResources().getString(R.string.delete), 2000).show();
            HYFFileExplore.toggleMultiSelect(this.explorer);
            return;
        }
        if (fileExploreAdapter.checkedPositions.isEmpty()) {
            HYFFileExplore.showDeleteNotice(this.explorer);
            return;
        }
        HYFFileExplore.showBatchDeleteDialog(this.explorer);
    }
}
