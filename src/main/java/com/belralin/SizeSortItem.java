/*
 * Wraps a File so Arrays.sort orders files by length in bytes, smallest first, comparing the two
 * longs to give -1, 0 or 1.
 */
package com.belralin;

import java.io.File;

final class SizeSortItem implements Comparable {
	final FileListSorter owner;
	public File file;

	public SizeSortItem(FileListSorter fileListSorter, File file1) {
		super();
		owner = fileListSorter;
		file = file1;

	}

	public final int compareTo(Object obj) {
		int i = 0;
		if (file.length() > ((SizeSortItem) obj).file.length()) // if "this" is
																// greater than
																// arg
		{
			i = 1;
		} else if (file.length() < ((SizeSortItem) obj).file.length()) {
			i = -1;
		}
		return i;
	}

}
