/*
 * Handles the confirm button of a rename dialog. It reads the new name from result.nameInput,
 * validates it and renames the file or directory on disk. It then updates the recent-files store
 * and AppConfig.currentDocument to the new path. Rejected names call showRenameError with code 3
 * for empty, 5 for a leading dot, 2 for a forbidden character, 4 for a taken target and 1 for a
 * failed hasNoLeadingSpace check. In listMode 0 the paths come from the long-clicked row's folder;
 * otherwise they come from prefixPath. Success appends a row, clears newName and reloads the list.
 */
package com.belralin;

import com.belralin.ViewAllResult.FileItem2;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import com.XOfficeRegMobile.R;

import java.io.File;

final class RenameClickListener implements DialogInterface.OnClickListener {
	final ViewAllResult result;

	private final int extensionStart;

	private final String oldName;

	private final File file;

	private final String prefixPath;

	RenameClickListener(ViewAllResult result, String newPath, String oldName,
			File file, int extensionStart) {
		this.result = result;
		this.prefixPath = newPath;
		this.oldName = oldName;
		this.file = file;
		this.extensionStart = extensionStart;

	}

	public final void onClick(DialogInterface dialog, int which) {
		this.result.newName = this.result.nameInput.getText().toString();

		if (this.result.newName.length() <= 0) {
			dialog.dismiss();
			this.result.showRenameError(3);
		} else if (this.result.newName.charAt(0) == '.') {
			dialog.dismiss();
			this.result.showRenameError(5);
		} else {
			// Newlines become spaces before the remaining checks, so a multi-line entry is judged
			// as a single line.
			this.result.newName = this.result.newName.replace("\n", " ");
			System.out.println("0001newname==" + this.result.newName);
			if (HYFFileExplore.hasNoLeadingSpace(this.result.newName)) {
				CharSequence[] regchars = { "?", "\\", "/", "*", "\"", ":",
						"<", ">", "|", "\t" };
				boolean isnull = true;
				// Scans all ten entries of regchars and stops at the first one found in the name.
				for (int i = 0; i <= 9; i++) {
					if (this.result.newName.contains(regchars[i])) {
						isnull = false;
						break;
					}
				}

				if (isnull == false) {
					dialog.dismiss();
					this.result.showRenameError(2);
				} else {
					File renamefile;
					// Outside listMode 0 the old file is looked up under prefixPath; in mode 0 its
					// folder is derived from the long-clicked row.
					if (this.result.listMode != 0) {
						renamefile = new File(prefixPath, oldName);
					} else {
						int position = this.result.longClickPosition;
						String lastpicpath = ((FileItem2) this.result.fileItems.get(position)).path;

						// The old row is removed here and a row for the new name is appended after
						// the rename, so longClickPosition must still index the same row in
						// fileItems.
						this.result.fileItems.remove(position);
						// The parent is everything before the last slash; /sdcard/docs/a.txt gives
						// /sdcard/docs.
						this.result.parentPath = lastpicpath.substring(0,
								lastpicpath.lastIndexOf("/"));

						System.out.println("00000000filepath====="
								+ this.result.parentPath);

						renamefile = new File(this.result.parentPath, oldName);

						System.out.println("0002prefixPath==" + prefixPath);
						System.out.println("0003filerename==" + oldName);
						System.out.println("0004renamefile.getpath=="
								+ renamefile.getAbsolutePath());
						System.out.println("0005renamefile.getname=="
								+ renamefile.getName());
					}

					File newfile;
					if (!this.file.isDirectory()) {
						// Files keep their old extension. With oldName report.docx and
						// extensionStart 6, str is .docx, so an entered name of summary becomes
						// summary.docx.
						String str = oldName.substring(this.extensionStart);

						if (this.result.listMode != 0) {
							newfile = new File(prefixPath, this.result.newName + str);

							if (1 == this.result.listMode) {
								// In listMode 1 the new path is also added to documentList, formed
								// by concatenating prefixPath, the name and the extension.
								this.result.documentList
										.addPath(prefixPath + this.result.newName + str);
							}
						} else {
							newfile = new File(this.result.parentPath, this.result.newName
									+ str);

							System.out.println("0006newfile.getpath=="
									+ newfile.getAbsolutePath());
							System.out.println("0007newfile.getname=="
									+ newfile.getName());
						}

						Log.i("filerename", oldName);
						Log.i("filenewname", this.result.newName + str);

				        // Moving to a different name is refused when the target has non-zero
				        // length; keeping the same name proceeds to renameTo.
				        if ( !oldName.equals(this.result.newName + str)
                              && newfile.length() > 0 ) {
							dialog.dismiss();
							this.result.showRenameError(4);
							return;
						} else {
							renamefile.renameTo(newfile);

							RecentFilesStore historyStore = new RecentFilesStore(
									false);
							// The recent list is touched only if it already held the old path.
							if (historyStore.containsFile(renamefile
									.getAbsolutePath())) {
								historyStore
										.addRecentFile(newfile.getAbsolutePath());
								historyStore.save();
							}

							// Document membership moves from the old path to the new one only if
							// the old path was present.
							if (AppConfig.currentDocument.containsPath(renamefile
									.getAbsolutePath())) {
								AppConfig.currentDocument.removePath(renamefile
										.getAbsolutePath());
								AppConfig.currentDocument
										.addPath(newfile.getAbsolutePath());
							}

							Toast.makeText(this.result.context,
									R.string.renamesucceed, 2000).show();
						}
					} else {
						// Directory names are trimmed and get no extension appended.
						this.result.newName = this.result.newName.trim();

						newfile = new File(this.result.listMode != 0 ? prefixPath
								: this.result.parentPath, this.result.newName);

						// For directories, any existing entry at a different target name blocks
						// the rename.
						if (!this.oldName.equals(this.result.newName)
								&& newfile.exists()) {
							dialog.dismiss();
							this.result.showRenameError(4);
							return;
						} else {
							renamefile.renameTo(newfile);
							RecentFilesStore historyStore = new RecentFilesStore(
									false);
							// Directories are matched by path prefix rather than by exact path,
							// and renameFilePrefix takes the new file first and the old file
							// second.
							if (historyStore.hasFileWithPrefix(renamefile
									.getAbsolutePath())) {
								historyStore.renameFilePrefix(newfile,
										renamefile);
								historyStore.save();
							}

							if (AppConfig.currentDocument
									.hasPathWithPrefix(renamefile.getAbsolutePath())) {
								AppConfig.currentDocument.renamePaths(newfile, renamefile);
							}

							Toast.makeText(this.result.context,
									R.string.renamesucceed, 2000).show();
						}
					}
					// The appended row carries only name and path.
					FileItem2 mFileRename = new FileItem2(this.result);
					mFileRename.name = newfile.getName();
					mFileRename.path = newfile.getPath();

					this.result.fileItems.add(mFileRename);

					// newName is cleared before updateAfterRename and reloadList run.
					this.result.newName = null;

					ViewAllResult.updateAfterRename(this.result);

					ViewAllResult.reloadList(this.result);
				}

			} else {
				// Unlike the other error branches, this one shows error code 1 without calling
				// dialog.dismiss().
				this.result.showRenameError(1);
			}
		}
	}
}
