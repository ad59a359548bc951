/*
 * Wraps a File so a list can be ordered by name, with compareTo reducing String ordering to -1, 0
 * or 1.
 */
package com.belralin.graphic;

import java.io.File;

class FileSortByName implements Comparable
{
	public File file;
	
	public FileSortByName(File file)
	{
		this.file = file;
	}
	public int compareTo(Object obj) 
	{
		FileSortByName that = (FileSortByName)obj;
		// Ordering is case-sensitive by character code, so "Zoo.png" sorts before "apple.png".
		if (file.getName().compareTo(that.file.getName()) > 0)
		{
			return 1;
		} else if (file.getName().compareTo(that.file.getName()) < 0) 
		{
			return -1;
		} else 
		{
			return 0;
		}
	}
}
