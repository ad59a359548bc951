/*
 * Wraps a File with a sort type so arrays of entries can be ordered by Arrays.sort. Types 0 to 3
 * compare, in that order, by name ignoring case, modification time, AppConfig file type and size.
 * Type 4 and unknown types always return -1.
 */
package com.belralin;

import java.io.File;

final class FileSortEntry
	implements Comparable
{
	final FileListBuilder3 owner;
	private int sortType = 3;
	public File file;

	public FileSortEntry(FileListBuilder3 owner, File file, int type)
	{
		this.owner = owner;
		this.file = file;
		// Directories sort by name unless time sorting (1) is requested.
		if ((file.isDirectory()) && (type != 1))
			this.sortType = 0;
		else
			this.sortType = type;
	}

	public final int compareTo(Object object)
	{
		FileSortEntry other;
		switch (this.sortType)
		{
		case 0:
			other = (FileSortEntry)object;
			if (this.file.getName().compareToIgnoreCase(other.file.getName()) > 0)
				return 1;
			if (this.file.getName().compareToIgnoreCase(other.file.getName()) < 0)
				return -1;
			return 0;
		case 1:
			other = (FileSortEntry)object;
			if (this.file.lastModified() > other.file.lastModified())
				return 1;
			if (this.file.lastModified() < other.file.lastModified())
				return -1;
			return 0;
		case 2:
			other = (FileSortEntry)object;
			int i = AppConfig.getFileType(this.file.getName());
			int j = AppConfig.getFileType(other.file.getName());
			if (i > j)
				return 1;
			if (i < j)
				return -1;
			return 0;
		case 3:
			other = (FileSortEntry)object;
			long size;
			long otherSize;
			// Directory sizes are compared only when both entries are directories; a mixed pair
			// falls back to File.length.
			if (this.file.isDirectory() && other.file.isDirectory())
			{
				size = AppConfig.getDirSize(this.file);
				otherSize = AppConfig.getDirSize(other.file);
			}
			else
			{
				size = this.file.length();
				otherSize =  other.file.length();
			}
			if (size > otherSize)
				return 1;
			if (size < otherSize)
				return -1;
			return 0;
		case 4:
			return -1;
		default:
			return -1;
		}
	}
}
