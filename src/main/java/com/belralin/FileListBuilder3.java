/*
 * Splits a directory listing into directories and files, skipping hidden entries, sorts each group
 * with FileSortEntry and turns the entries into FileItem rows. The constructor must run first to
 * fill both lists. buildEntryList then reads explorer.firstLoad to choose between two layouts:
 * ascending order with directories first and full details, or descending order with files first.
 */
package com.belralin;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class FileListBuilder3
{
	final HYFFileExplore explorer;
	private List files = null;
	private List directories = null;
	private int sortMode = 0;

	public FileListBuilder3(HYFFileExplore explorer, File[] fileArray, int mode, int sortType)
	{
		this.explorer = explorer;
		sortMode = mode;
		int length = fileArray.length;
		files = new ArrayList();
		directories = new ArrayList();

		// size is the last valid index; the loop exits by return once j passes it, so an empty
		// array adds nothing.
		final int size = length - 1;
		for (int j = 0; ; j++)
		{
			if (j > size)
				return;
			if (fileArray[j].isHidden())
				continue;
			if (fileArray[j].isDirectory())
				directories.add(new FileSortEntry(this, fileArray[j], sortType));
			else
				files.add(new FileSortEntry(this, fileArray[j], sortType));
		}
	}

	public final ArrayList buildEntryList() {
		ArrayList array = new ArrayList();

		FileSortEntry[] dirEntries = new FileSortEntry[directories.size()];
		FileSortEntry[] fileEntries = new FileSortEntry[files.size()];

		directories.toArray(dirEntries);
		Arrays.sort(dirEntries);
		files.toArray(fileEntries);
		Arrays.sort(fileEntries);

		// Directory rows get only a name and hidden set to true; file rows also get the full path,
		// date, size and important flag.
		if (explorer.firstLoad) {
			for (int i = 0; i < dirEntries.length; i++) {
				FileItem fileItem2 = new FileItem(explorer);
				fileItem2.name = dirEntries[i].file.getName();
				fileItem2.hidden = true;
				array.add(fileItem2);
			}

			for (int i = 0; i < fileEntries.length; i++) {
				FileItem fileItem1 = new FileItem(explorer);
				fileItem1.name = fileEntries[i].file.getName();
				fileItem1.fullPath = fileEntries[i].file.getAbsolutePath();

				// A file that no longer exists shows "-" for both date and size instead of its
				// metadata.
				if (fileEntries[i].file.exists()) {
					fileItem1.dateText = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(Long.valueOf(fileEntries[i].file.lastModified()));
					fileItem1.sizeText = AppConfig.formatSize(fileEntries[i].file.length());
				} else {
					fileItem1.dateText = "-";
					fileItem1.sizeText = "-";
				}

				if (AppConfig.currentDocument.importantPaths.contains(fileEntries[i].file.getAbsolutePath())) {
					fileItem1.important = true;
				}
				if (sortMode != 0) {
					fileItem1.fullPath = fileEntries[i].file.getAbsolutePath();
				}
				array.add(fileItem1);
			}
			return array;
		}

		// Reverse order: files first, then directories
		for (int i = fileEntries.length; i > 0; i--) {
			FileItem fileItem1 = new FileItem(explorer);
			fileItem1.name = fileEntries[i - 1].file.getName();
			fileItem1.fullPath = fileEntries[i - 1].file.getAbsolutePath();
			if (AppConfig.currentDocument.importantPaths.contains(fileEntries[i - 1].file.getAbsolutePath()))
				fileItem1.important = true;
			if (sortMode != 0)
				fileItem1.fullPath = fileEntries[i - 1].file.getAbsolutePath();
			array.add(fileItem1);
		}

		for (int i = dirEntries.length; i > 0; i--) {
			FileItem fileItem = new FileItem(explorer);
			fileItem.name = dirEntries[i - 1].file.getName();
			fileItem.fullPath = dirEntries[i - 1].file.getAbsolutePath();
			array.add(fileItem);
		}
		return array;
	}
}
