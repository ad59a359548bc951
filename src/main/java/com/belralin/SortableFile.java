/*
 * Comparable wrapper that orders files for FileListBuilder2 by one key chosen at construction: 0
 * compares names ignoring case, 1 last-modified time, 2 the AppConfig.getFileType code and 3
 * length.
 */
package com.belralin;

import java.io.File;

final class SortableFile implements Comparable<Object> {
	final FileListBuilder2 owner;

	private int sortType = 0;
	public File file;

	public SortableFile(FileListBuilder2 owner, File f, int order) {
		this.owner = owner;
		this.file = f;
		this.sortType = order;
	}

	public final int compareTo(Object obj) {
		int ret = -1;
		switch (this.sortType) {
		case 0:
			SortableFile file1 = (SortableFile) obj;
			// The nested ternary collapses each comparison to exactly -1, 0 or 1; the names Apple
			// and apple compare as 0.
			ret = this.file.getName().compareToIgnoreCase(file1.file.getName()) <= 0
					? this.file.getName().compareToIgnoreCase(file1.file.getName()) < 0 ? -1
							: 0
					: 1;
			break;
		case 1:
			SortableFile file2 = (SortableFile) obj;
			ret = this.file.lastModified() <= file2.file.lastModified() ? this.file
					.lastModified() < file2.file.lastModified() ? -1 : 0
					: 1;
			break;
		case 2:
			SortableFile file4 = (SortableFile) obj;
			int type1 = AppConfig.getFileType(this.file.getName());
			int type2 = AppConfig.getFileType(file4.file.getName());
			ret = type1 <= type2 ? type1 < type2 ? -1 : 0 : 1;
			break;
		case 3:
			SortableFile file3 = (SortableFile) obj;
			ret = this.file.length() <= file3.file.length() ? this.file
					.length() < file3.file.length() ? -1 : 0 : 1;
			break;
		}

		return ret;
	}
}
