/*
 * Dialog confirm handler for batch delete. It walks the adapter's checked positions and, in
 * exploreMode 0, deletes each matching item under currentDir and drops it from the document paths
 * and the recent files. It then reloads the list and resets selectionMode.
 */
package com.belralin;

import android.content.DialogInterface;

import java.util.Iterator;

final class DeleteSelectedListener implements DialogInterface.OnClickListener
{
    final HYFFileExplore explorer;
    
    DeleteSelectedListener(final HYFFileExplore explore) {
        super();
        this.explorer = explore;
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        final Iterator<Integer> iterator = ((FileExploreAdapter)this.explorer.fileListView.getAdapter()).checkedPositions.iterator();
        while (iterator.hasNext()) {
            // Each checked position is used as an index into fileItems, so that list must still
            // match the adapter rows; the reload happens only after the loop.
            final int intValue = iterator.next();
            if (this.explorer.exploreMode == 0) {
                final String string = String.valueOf(HYFFileExplore.currentDir) + "/" + ((FileItem) this.explorer.fileItems.get(intValue)).name;
                HYFFileExplore.deleteRecursive(string);
                AppConfig.currentDocument.removePath(string);
                final RecentFilesStore recentFilesStore = new RecentFilesStore(true);
                recentFilesStore.removeFile(string, 0);
            }
        }
        this.explorer.reloadFiles();
        this.explorer.selectionMode = 0;
    }
}
