/*
 * Dialog confirm handler that deletes the single item at the stored position, then reloads the
 * list and sets selectionMode back to 0.
 */
package com.belralin;

import android.content.DialogInterface;

final class DeleteItemListener implements DialogInterface.OnClickListener
{
    final HYFFileExplore explorer;
    private final int position;
    
    DeleteItemListener(final HYFFileExplore explore, final int position) {
        super();
        this.explorer = explore;
        this.position = position;
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        this.explorer.fileListView.getAdapter();
        // Only in exploreMode 0 is the path built from currentDir and the item's name, then
        // removed from disk, from the current document's paths and from the recent-files store.
        // Other modes only reload.
        if (this.explorer.exploreMode == 0) {
            final String string = String.valueOf(HYFFileExplore.currentDir) + "/" + ((FileItem) this.explorer.fileItems.get(this.position)).name;
            HYFFileExplore.deleteRecursive(string);
            AppConfig.currentDocument.removePath(string);
            final RecentFilesStore recentFilesStore = new RecentFilesStore(true);
            recentFilesStore.removeFile(string, 0);
        }
        this.explorer.reloadFiles();
        this.explorer.selectionMode = 0;
    }
}
