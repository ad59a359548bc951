/*
 * Confirms a remove or delete action on the file at the position fixed when this listener was
 * built. The explorer's exploreMode picks which stores are updated. pendingCount, which
 * ChoiceSelectListener writes, picks between only dropping the path from records (0) and also
 * deleting it on disk (1). Afterwards the listing is always reloaded and selectionMode is reset to
 * 0.
 */
package com.belralin;

import android.content.DialogInterface;

final class FileActionConfirmListener implements DialogInterface.OnClickListener
{
	final HYFFileExplore explorer;
	private final int position;

	FileActionConfirmListener(HYFFileExplore explorer, int position) {
		this.explorer = explorer;
		this.position = position;
	}

	public final void onClick(DialogInterface dialog, int which) {
		explorer.fileListView.getAdapter();
		
		if (1 == this.explorer.exploreMode) {
			if (this.explorer.pendingCount == 0) {
				String path = ((FileItem)this.explorer.fileItems.get(this.position)).fullPath;

				AppConfig.currentDocument.removePath(path);
			} else if (1 == this.explorer.pendingCount) {
				String path = ((FileItem)this.explorer.fileItems.get(this.position)).fullPath;
				// The path is read before deleting so it can still be removed from the current
				// document and the recent-files list afterwards.
				HYFFileExplore.deleteRecursive(path);
				AppConfig.currentDocument.removePath(path);
				new RecentFilesStore(true).removeFile(path, 0);
			}
		} else if (2 == this.explorer.exploreMode)
			if (this.explorer.pendingCount == 0) {
				String path = ((FileItem)this.explorer.fileItems.get(this.position)).fullPath;
				// The RecentFileStore record is only touched when exploreState is set.
				if (this.explorer.exploreState != null)
					RecentFileStore.removeRecord(path);
				new RecentFilesStore(true).removeFile(path, 0);
			} else if (1 == this.explorer.pendingCount) {
				String path = ((FileItem)this.explorer.fileItems.get(this.position)).fullPath;
				HYFFileExplore.deleteRecursive(path);
				if (this.explorer.exploreState != null)
					RecentFileStore.removeRecord(path);
				AppConfig.currentDocument.removePath(path);
				new RecentFilesStore(true).removeFile(path, 0);
			}
		this.explorer.reloadFiles();
		this.explorer.selectionMode = 0;
	}
}
