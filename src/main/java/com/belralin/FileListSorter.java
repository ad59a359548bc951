/*
 * Splits a directory listing into non-hidden folders and files, and getSortedNames returns their
 * names as one list. Folders are always ordered by name. Files are ordered by name, sortKey, size
 * or date through the matching Comparable wrapper and Arrays.sort. The owner's sortAscending flag
 * then picks the order: folders first when ascending, or both lists reversed with files first.
 */
package com.belralin;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class FileListSorter {

	/**
	 * Only its sortAscending flag is read, in getSortedNames.
	 */
	final SaveAsFile saveAsFile;
	private List fileList;
	private List dirList;

	/**
	 * Hidden entries are skipped here and never appear in any result; the array must not be null,
	 * since its length is read.
	 */
	public FileListSorter(SaveAsFile saveasfile, File file[]) {
		super();
		saveAsFile = saveasfile;
		fileList = null;
		dirList = null;
		int i = file.length;
		fileList = new ArrayList();
		dirList = new ArrayList();
		for (int j = 0; j < i; j++) {
			if (!file[j].isHidden()) {
				if (file[j].isDirectory()) {
					dirList.add(file[j]);
				} else {
					fileList.add(file[j]);
				}
			}
		} 
	}

	/**
	 * Folders ignore the chosen mode; each wrapper is used only for sorting, then reduced to a
	 * plain name.
	 */
	private ArrayList dirNamesSortedByName() {
		NameSortItem asortitem[] = new NameSortItem[dirList.size()];
		for (int i = 0; i < dirList.size(); i++) {
			asortitem[i] = new NameSortItem(this, (File) dirList.get(i));
		}

		Arrays.sort(asortitem);
		ArrayList arraylist = new ArrayList();
		for (int j = 0; j < asortitem.length; j++) {
			arraylist.add(asortitem[j].file.getName());
		}

		return arraylist;
	}

	private ArrayList fileNamesSortedByName() {
		NameSortItem asortitem[] = new NameSortItem[fileList.size()];
		for (int i = 0; i < fileList.size(); i++) {
			asortitem[i] = new NameSortItem(this, (File) fileList.get(i));
		}

		Arrays.sort(asortitem);
		ArrayList arraylist = new ArrayList();
		for (int j = 0; j < asortitem.length; j++) {
			arraylist.add(asortitem[j].file.getName());
		}

		return arraylist;
	}

	/**
	 * The numeric order depends wholly on the int SaveAsFile.sortKey gives for each name.
	 */
	private ArrayList fileNamesSortedByNumber() {
		NumericNameSortItem anumericnamesortitem[] = new NumericNameSortItem[fileList
				.size()];
		for (int i = 0; i < fileList.size(); i++) {
			anumericnamesortitem[i] = new NumericNameSortItem(this,
					(File) fileList.get(i));
		}

		Arrays.sort(anumericnamesortitem);
		ArrayList arraylist = new ArrayList();
		for (int j = 0; j < anumericnamesortitem.length; j++) {
			arraylist.add(anumericnamesortitem[j].file.getName());
		}

		return arraylist;
	}

	private ArrayList fileNamesSortedBySize() {
		SizeSortItem asizesortitem[] = new SizeSortItem[fileList.size()];
		for (int i = 0; i < fileList.size(); i++) {
			asizesortitem[i] = new SizeSortItem(this, (File) fileList.get(i));
		}

		Arrays.sort(asizesortitem);
		ArrayList arraylist = new ArrayList();
		for (int j = 0; j < asizesortitem.length; j++) {
			arraylist.add(asizesortitem[j].file.getName());
		}

		return arraylist;
	}

	private ArrayList fileNamesSortedByDate() {
		DateSortItem adatesortitem[] = new DateSortItem[fileList.size()];
		for (int i = 0; i < fileList.size(); i++) {
			adatesortitem[i] = new DateSortItem(this, (File) fileList.get(i));
		}

		Arrays.sort(adatesortitem);
		ArrayList arraylist = new ArrayList();
		for (int j = 0; j < adatesortitem.length; j++) {
			arraylist.add(adatesortitem[j].file.getName());
		}

		return arraylist;
	}

	/**
	 * Mode 0 sorts files by name, 1 by SaveAsFile.sortKey, 2 by size and 3 by date; these are the
	 * only values that set the file list.
	 */
	public final ArrayList getSortedNames(int i) {
		ArrayList arraylist = new ArrayList();
		ArrayList arraylist1 = dirNamesSortedByName();
		ArrayList arraylist2 = null;
		switch (i) {
		case 0: 
			arraylist2 = fileNamesSortedByName();
			break;

		case 1: 
			arraylist2 = fileNamesSortedByNumber();
			break;

		case 2: 
			arraylist2 = fileNamesSortedBySize();
			break;

		case 3: 
			arraylist2 = fileNamesSortedByDate();
			break;
		}
		
		 if(saveAsFile.sortAscending)
         {
             for(int j = 0; j < arraylist1.size(); j++)
                     arraylist.add((String)arraylist1.get(j));

             for(int k = 0; k < arraylist2.size(); k++)
                     arraylist.add((String)arraylist2.get(k));

         } else
         {
                 // Descending walks both lists from the end, files first: folders [a, b] and files
                 // [x, y] give y, x, b, a instead of a, b, x, y.
                 for(int l = arraylist2.size(); l > 0; l--)
                         arraylist.add((String)arraylist2.get(l - 1));

                 for(int i1 = arraylist1.size(); i1 > 0; i1--)
                         arraylist.add((String)arraylist1.get(i1 - 1));

         }
         return arraylist;

	}
}
