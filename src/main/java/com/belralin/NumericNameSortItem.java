/*
 * Wraps a File so Arrays.sort orders files by the int SaveAsFile.sortKey returns for each name.
 */
package com.belralin;

import java.io.File;

final class  NumericNameSortItem implements Comparable {
	final FileListSorter owner;
	public File file;

	public NumericNameSortItem(FileListSorter fileListSorter, File file1) {
		super();
		owner = fileListSorter;
		file = file1;

	}

	/**
	 * Both keys are recomputed on every comparison; names with equal keys compare as equal.
	 */
	public final int compareTo(Object obj) {
		int i = 0;

		int j = SaveAsFile.sortKey(file.getName());
		int k = SaveAsFile
				.sortKey(((NumericNameSortItem) obj).file.getName());

		if (j > k) // if "this" is greater than arg
		{
			i = 1;
		} else if (j < k) {
			i = -1;
		}
		return i;
	}

}
