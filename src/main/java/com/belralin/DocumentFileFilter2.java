/*
 * FileFilter for the save-as browser that drops unreadable entries and keeps every readable
 * directory. It keeps a file only if its name ends with one of the listed document extensions.
 */
package com.belralin;

import android.util.Log;

import java.io.File;
import java.io.FileFilter;

final class DocumentFileFilter2 implements FileFilter {
	final SaveAsFile activity;

	DocumentFileFilter2(SaveAsFile a1) {
		super();
		activity = a1;
	}

	public final boolean accept(File file) {
		boolean flag = true;

		if (!file.canRead()) {
			// Unreadable entries are logged under the "SaveAsFile" tag before being filtered out.
			Log.i("SaveAsFile", file + "can not read");
			flag = false;
		} else {
			if (file.isDirectory()) {
				// directories are always listed
			} else {
				String s = file.getName();
				// Matching ignores case because the name is lowercased first, so "Report.DOCX"
				// matches ".docx".
				String s1 = s.toLowerCase();
				flag = s1.toLowerCase().endsWith(".xls")
						|| s1.toLowerCase().endsWith(".doc")
						|| s1.toLowerCase().endsWith(".ppt")
						|| s1.toLowerCase().endsWith(".pdf")
						|| s1.toLowerCase().endsWith(".docx")
						|| s1.toLowerCase().endsWith(".dotm")
						|| s1.toLowerCase().endsWith(".dotx")
						|| s1.toLowerCase().endsWith(".dotm")
						|| s1.toLowerCase().endsWith(".xlsx")
						|| s1.toLowerCase().endsWith(".xlsm")
						|| s1.toLowerCase().endsWith(".xltm")
						|| s1.toLowerCase().endsWith(".pps")
						|| s1.toLowerCase().endsWith(".ppsx")
						|| s1.toLowerCase().endsWith(".ppsm")
						|| s1.toLowerCase().endsWith(".pptx")
						|| s1.toLowerCase().endsWith(".potx")
						|| s1.toLowerCase().endsWith(".potm")
						|| s1.toLowerCase().endsWith(".pptm")
						|| s1.toLowerCase().endsWith(".txt");
			}
		}
		return flag;
	}
}
