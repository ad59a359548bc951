/*
 * Wraps a File so a list can be ordered by length in bytes, smallest first; compareTo casts its
 * argument, so only FileSortBySize objects may be compared.
 */
package com.belralin.graphic;

import java.io.File;

class FileSortBySize implements Comparable
{
	public File file;
	FileSortUtil util;

	public FileSortBySize(File file)
	{
		this.file = file;
	}

	public FileSortBySize(FileSortUtil sortUtil, File file)
	{
		util = sortUtil;
		this.file = file;
	}

	public int compareTo(Object obj) 
	{
		FileSortBySize that = (FileSortBySize)obj;
		if (file.length() > that.file.length()) 
		{
			return 1;
		} else if (file.length() < that.file.length()) 
		{
			return -1;
		} else 
		{
			return 0;
		}
	}
}
