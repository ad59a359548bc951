/*
 * Orders wrapped files by the docType code of their names: unknown (0) first, then PNG, JPG, BMP,
 * EMF and WMF. Files of one type compare equal, leaving their order to the sort.
 */
package com.belralin.graphic;

import java.io.File;

class FileSortByType implements Comparable
{
	public File file;
	FileSortUtil util;

	public FileSortByType(File file)
	{
		this.file = file;
	}

	public FileSortByType(FileSortUtil sortUtil, File file)
	{
		util = sortUtil;
		this.file = file;
	}
	public int compareTo(Object obj) 
	{
		FileSortByType that = (FileSortByType)obj;
		int typeThis = GridViewPictureBrowser.docType(file.getName());
		int typeThat = GridViewPictureBrowser.docType((that.file.getName()));
		if (typeThis > typeThat) 
		{
			return 1;
		} else if (typeThis < typeThat) 
		{
			return -1;
		} else 
		{
			return 0;
		}
	}
}
