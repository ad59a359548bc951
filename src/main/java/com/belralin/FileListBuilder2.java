/*
 * Splits a directory listing into visible subdirectories and files, wraps each in a SortableFile,
 * and builds FileItem2 rows for the list. The constructor drops hidden entries. Directories always
 * sort by name, and files sort by the order code passed in. buildItems sorts both groups. When
 * result.ascending is set it emits directories first and then files; otherwise it emits files and
 * then directories, each in reverse sorted order. File rows take a marked flag from
 * AppConfig.currentDocument.importantPaths and get a path only when viewMode is 0.
 */
package com.belralin;

import com.belralin.ViewAllResult.FileItem2;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class FileListBuilder2 {
	final ViewAllResult result;

	private List files = null;

	private List directories = null;
	private int viewMode = 0;

	public FileListBuilder2(ViewAllResult result, File[] filelist,
			int viewMode, int order) {
		this.result = result;
		this.viewMode = viewMode;
		int count = filelist.length;
		this.files = new ArrayList();
		this.directories = new ArrayList();
		for (int i = 0; i < count; i++) {
			if (!filelist[i].isHidden()) {
				if (filelist[i].isDirectory()) {
					// Directories are always built with order 0, so they sort by name whatever
					// order is requested.
					this.directories.add(new SortableFile(this, filelist[i], 0));
				} else {
					this.files.add(new SortableFile(this, filelist[i], order));
				}
			}
		}
	}

	public final ArrayList buildItems() {
		ArrayList fileList = new ArrayList();
		// arrayFiles receives the directories and arrayDirs the files, and the loops below rely on
		// this pairing.
		SortableFile[] arrayFiles = new SortableFile[this.directories.size()];
		SortableFile[] arrayDirs = new SortableFile[this.files.size()];
		this.directories.toArray(arrayFiles);
		Arrays.sort(arrayFiles);
		this.files.toArray(arrayDirs);
		Arrays.sort(arrayDirs);
		if (this.result.ascending) {
			for (int i = 0; i < arrayFiles.length; i++) {
				FileItem2 mFileItem2 = new FileItem2(this.result);
				mFileItem2.name = arrayFiles[i].file.getName();
				mFileItem2.isDirectory = true;
				fileList.add(mFileItem2);
			}

			for (int i = 0; i < arrayDirs.length; i++) {
				FileItem2 mFileItem2 = new FileItem2(this.result);
				mFileItem2.name = arrayDirs[i].file.getName();
				// Time and size are read only if the file still exists, so an entry gone since
				// listing keeps the FileItem2 initial values.
				if (arrayDirs[i].file.exists()) {
					mFileItem2.modifiedTime = new SimpleDateFormat("yyyy-MM-dd HH:mm")
							.format(Long.valueOf(arrayDirs[i].file
									.lastModified()));
					mFileItem2.sizeText = AppConfig
							.formatSize(arrayDirs[i].file.length());
				}
				if (AppConfig.currentDocument.importantPaths.contains(arrayDirs[i].file.getAbsolutePath())) {
					mFileItem2.marked = true;
				}
			
				if (this.viewMode == 0) {
					mFileItem2.path = arrayDirs[i].file.getAbsolutePath();
				}
				fileList.add(mFileItem2);
			}
		} else {
			// Counts down from length to 1 and reads i - 1, which reverses the sorted order; files
			// sorted a, b, c come out as c, b, a.
			for (int i = arrayDirs.length; i > 0; i--) {
				FileItem2 mFileItem2 = new FileItem2(this.result);
				mFileItem2.name = arrayDirs[(i - 1)].file.getName();
				if (AppConfig.currentDocument.importantPaths.contains(arrayDirs[(i - 1)].file.getAbsolutePath())) {
					mFileItem2.marked = true;
				}
				if (this.viewMode == 0) {
					mFileItem2.path = arrayDirs[(i - 1)].file.getAbsolutePath();
				}
				fileList.add(mFileItem2);
			}

			for (int i = arrayFiles.length; i > 0; i--) {
				FileItem2 mFileItem2 = new FileItem2(this.result);
				mFileItem2.name = arrayFiles[(i - 1)].file.getName();
				mFileItem2.isDirectory = true;
				fileList.add(mFileItem2);
			}
		}
		return fileList;
	}
}
