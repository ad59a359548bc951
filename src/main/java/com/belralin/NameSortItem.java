/*
 * Wraps a File so Arrays.sort orders files or folders by name.
 */
package com.belralin;

import java.io.File;

final class  NameSortItem implements Comparable {
	final FileListSorter owner;
	public File file;

	public NameSortItem(FileListSorter fileListSorter, File file1) {
		super();
		owner  = fileListSorter;
		file = file1;

	}

	/**
	 * String.compareTo is case-sensitive, so "Zeta" sorts before "alpha"; the result is reduced to
	 * -1, 0 or 1.
	 */
	public final int compareTo(Object obj) {
		int i = 0;
		if (file.getName().compareTo(((NameSortItem) obj).file.getName()) > 0) // if
																		// "this"
																		// is
																		// greater
																		// than
																		// arg
		{
			i = 1;
		} else if (file.getName().compareTo(
				((NameSortItem) obj).file.getName()) < 0) {
			i = -1;
		}
		return i;
	}

}
