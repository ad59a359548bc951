package com.belralin;

import android.content.DialogInterface;

import java.util.Set;

/**
 * Applies the chosen action to every checked position. Only exploreMode 1 and 2 act on items; any
 * other mode only reloads and leaves multi-select.
 */
final class BatchActionListener implements DialogInterface.OnClickListener
{
    final HYFFileExplore explorer;
    
    BatchActionListener(final HYFFileExplore explore) {
        super();
        this.explorer = explore;
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        // Positions index fileItems, so they must still match the list the user saw. The list is
        // reloaded only after this loop.
        for (final Integer n2 : (Set<Integer>) ((FileExploreAdapter)this.explorer.fileListView.getAdapter()).checkedPositions) {
            if (1 == this.explorer.exploreMode) {
                // Mode 0 only forgets the entry, mode 1 also deletes the file
                if (this.explorer.pendingCount == 0) {
                    AppConfig.currentDocument.removePath(((FileItem) this.explorer.fileItems.get(n2)).fullPath);
                    continue;
                }
                if (1 == this.explorer.pendingCount) {
                    final String fullPath = ((FileItem) this.explorer.fileItems.get(n2)).fullPath;
                    HYFFileExplore.deleteRecursive(fullPath);
                    AppConfig.currentDocument.removePath(fullPath);
                    new RecentFilesStore(true).removeFile(fullPath, 0);
                }
                continue;
            }
            // Mode 2 also drops the record from exploreState when exploreState exists.
            if (2 == this.explorer.exploreMode) {
                if (this.explorer.pendingCount == 0) {
                    final RecentFilesStore recentFilesStore = new RecentFilesStore(true);
                    final String fullPath2 = ((FileItem) this.explorer.fileItems.get(n2)).fullPath;
                    if (this.explorer.exploreState != null) {
                        this.explorer.exploreState.removeRecord(fullPath2);
                    }
                    recentFilesStore.removeFile(((FileItem) this.explorer.fileItems.get(n2.intValue())).fullPath, 0);
                    continue;
                }
                if (1 == this.explorer.pendingCount) {
                    final String fullPath3 = ((FileItem) this.explorer.fileItems.get(n2)).fullPath;
                    // The file is removed from disk before its records are dropped.
                    HYFFileExplore.deleteRecursive(fullPath3);
                    if (this.explorer.exploreState != null) {
                        this.explorer.exploreState.removeRecord(fullPath3);
                    }
                    AppConfig.currentDocument.removePath(fullPath3);
                    new RecentFilesStore(true).removeFile(fullPath3, 0);
                }
            }
        }
        // Reload once, after all items are handled, so positions stay valid inside the loop. Then
        // leave multi-select.
        this.explorer.reloadFiles();
        this.explorer.selectionMode = 0;
    }
}
