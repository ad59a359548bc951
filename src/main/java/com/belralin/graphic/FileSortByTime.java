/*
 * Wraps a File so a list can be ordered by last-modified time, oldest first; equal times compare
 * as 0 and compareTo accepts only FileSortByTime objects.
 */
package com.belralin.graphic;

import java.io.File;

class FileSortByTime implements Comparable
{
	public File file;
	FileSortUtil util;
	
	public FileSortByTime(File file)
	{
		this.file = file;
	}

	public FileSortByTime(FileSortUtil sortUtil, File file)
	{
		util = sortUtil;
		this.file = file;
	}
	
	public int compareTo(Object obj)
	{
		FileSortByTime that = (FileSortByTime)obj;
		if (file.lastModified() > that.file.lastModified())
		{
			return 1;
		} else if (file.lastModified() < that.file.lastModified())
		{
			return -1;
		} else
		{
			return 0;
		}
	}
}
