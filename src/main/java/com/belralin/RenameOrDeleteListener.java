/*
 * Handles the confirm action for the list row at a fixed position, acting according to
 * result.listMode, and then rebuilds the list. Mode 0 deletes the file from disk. Mode 1 removes
 * its path from AppConfig.currentDocument. Mode 2 removes it from the recent-files store under a
 * category chosen by extension. In every mode the list is reloaded with the current filterType, a
 * new adapter is installed and selection mode is switched off.
 */
package com.belralin;

import com.belralin.ViewAllResult.FileItem2;
import com.belralin.ViewAllResult.FileListAdapter2;

import android.content.DialogInterface;

import java.io.File;

final class RenameOrDeleteListener implements DialogInterface.OnClickListener {
	final ViewAllResult result;

	private final int position;

	RenameOrDeleteListener(ViewAllResult result, int position) {
		this.result = result;
		this.position = position;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// The name is lowercased once, so every suffix check below is case-insensitive.
		String filename = ((FileItem2) this.result.fileItems.get(position)).name
				.toLowerCase();

		// Mode 0 deletes the file, mode 1 drops it from the document list,
		// mode 2 drops it from the recent files
		if (this.result.listMode == 0) {
			// The path is read before the row is removed, because removal shifts the later rows.
			String filepath = ((FileItem2) this.result.fileItems.get(position)).path;
			this.result.fileItems.remove(position);
			File file = new File(filepath);
			file.delete();
		} else if (1 == this.result.listMode) {
			AppConfig.currentDocument.removePath(((FileItem2) this.result.fileItems.get(position)).path);
		} else if (2 == this.result.listMode) {
			RecentFilesStore recentFiles = new RecentFilesStore(true);
			if (filename.endsWith(".doc") || filename.endsWith(".txt")
					|| filename.endsWith(".docm") || filename.endsWith(".dotm")
					|| filename.endsWith(".dotx") || filename.endsWith(".docx")) {
				// removeFile gets category 0 for word and text names, 1 for spreadsheets, 2 for
				// presentations, 3 for pdf and 4 for images; an unmatched name removes nothing,
				// but the store is still saved.
				recentFiles.removeFile(
						((FileItem2) this.result.fileItems.get(position)).path, 0);
			} else if (filename.endsWith(".xls") || filename.endsWith(".xlsx")
					|| filename.endsWith(".xltm") || filename.endsWith(".xlsm")) {
				recentFiles
						.removeFile(((FileItem2) this.result.fileItems.get(position)).path, 1);
			} else if (filename.endsWith(".ppt") || filename.endsWith(".pps")
					|| filename.endsWith(".pptx") || filename.endsWith(".pptm")
					|| filename.endsWith(".potm") || filename.endsWith(".ppsx")
					|| filename.endsWith(".ppsm")) {
				recentFiles.removeFile(
						((FileItem2) this.result.fileItems.get(position)).path, 2);
			} else if (filename.endsWith(".pdf")) {
				recentFiles.removeFile(((FileItem2) this.result.fileItems.get(position)).path,
						3);
			} else if (filename.endsWith(".png") || filename.endsWith(".jpg")
					|| filename.endsWith(".bmp") || filename.endsWith(".wbmp")
					|| filename.endsWith(".gif")) {
				recentFiles.removeFile(((FileItem2) this.result.fileItems
						.get(position)).path, 4);
			}
			recentFiles.save();
		}
		// Reloading from loadItems replaces fileItems wholesale, so the in-memory removal in mode
		// 0 is superseded by a fresh listing.
		this.result.fileItems = this.result.loadItems(this.result.filterType);
		this.result.adapter = new FileListAdapter2(this.result, this.result,
				this.result.fileItems);
		this.result.listView.setAdapter(this.result.adapter);
		this.result.selectMode = 0;
		this.result.adapter.notifyDataSetChanged();
	}
}
