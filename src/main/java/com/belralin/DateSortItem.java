/*
 * Wraps a File so Arrays.sort in FileListSorter orders files by last-modified time, oldest first.
 */
package com.belralin;

import java.io.File;

final class DateSortItem implements Comparable {
	final FileListSorter owner;
	public File file;

	public DateSortItem(FileListSorter fileListSorter, File file1) {
		super();
		owner = fileListSorter;
		file = file1;

	}

	/**
	 * Compares the two long timestamps directly and returns -1, 0 or 1; equal times give 0.
	 */
	public final int compareTo(Object obj) {
		int i = 0;
		if (file.lastModified() > ((DateSortItem) obj).file.lastModified()) // if
																			// "this"
																			// is
																			// greater
																			// than
																			// arg
		{
			i = 1;
		} else if (file.lastModified() < ((DateSortItem) obj).file
				.lastModified()) {
			i = -1;
		}
		return i;
	}

}
