/*
 * File filter for directory listings that keeps readable directories and readable files whose
 * extension matches the mode. Unreadable entries are logged and rejected before any other check.
 */
package com.belralin;

import android.util.Log;

import java.io.File;
import java.io.FileFilter;

final class FileTypeFilter2
	implements FileFilter
{
	final HYFFileExplore explorer;
	private int filterMode = 0;

	public FileTypeFilter2(HYFFileExplore explorer, int mode)
	{
		this.explorer = explorer;
		filterMode = mode;
	}

	public final boolean accept(File file) {
		boolean accept = false;

		if (!file.canRead()) {
			Log.i("onActivityResult", file + "can not read");
			return accept;
		}

		// Directories pass in every mode so they can still be entered.
		if (file.isDirectory()) {
			return true;
		}

		// The name is lowercased once, so extension tests ignore case; for example, REPORT.PDF
		// matches .pdf.
		String str = file.getName().toLowerCase();
		// Mode 0 accepts every document and image extension listed below. Modes 1 to 6 each accept
		// one group. Mode 7 accepts only paths marked important in the current document, and any
		// other mode accepts no files.
		switch (filterMode) {
		case 0:
			if ((str.endsWith(".xls")) || (str.endsWith(".xlsx")) || (str.endsWith(".xlsx")) || (str.endsWith(".xlsm")) || (str.endsWith(".xltm")))
				accept = true;
			else if ((str.endsWith(".doc")) || (str.endsWith(".txt")) || (str.endsWith(".docx")) || (str.endsWith(".dotx")) || (str.endsWith(".dotm")) || (str.endsWith(".docm")))
				accept = true;
			else if ((str.endsWith(".pps")) || (str.endsWith(".ppt")) || (str.endsWith(".pptx")) || (str.endsWith(".potx")) || (str.endsWith(".potm")) || (str.endsWith(".pptm")) || (str.endsWith(".ppsm")) || (str.endsWith(".ppsx")))
				accept = true;
			else if (str.endsWith(".pdf"))
				accept = true;
			else if ((str.endsWith(".png")) || (str.endsWith(".jpg")) || (str.endsWith(".bmp")) || (str.endsWith(".wbmp")) || (str.endsWith(".gif")))
				accept = true;

			break;
		case 1:
			if ((str.endsWith(".doc")) || (str.endsWith(".docx")) || (str.endsWith(".dotx")) || (str.endsWith(".dotm")) || (str.endsWith(".docm")))
				accept = true;
			break;
		case 2:
			if ((str.toLowerCase().endsWith(".xls")) || (str.toLowerCase().endsWith(".xlsx")) || (str.toLowerCase().endsWith(".xlsx")) || (str.toLowerCase().endsWith(".xlsm")) || (str.toLowerCase().endsWith(".xltm")))
				accept = true;
			break;
		case 3:
			if ((str.endsWith(".pps")) || (str.endsWith(".ppt")) || (str.endsWith(".pptx")) || (str.endsWith(".potx")) || (str.endsWith(".potm")) || (str.endsWith(".pptm")) || (str.endsWith(".ppsm")) || (str.endsWith(".ppsx")))
				accept = true;
			break;
		case 4:
			if (str.endsWith(".pdf"))
				accept = true;
			break;
		case 5:
			// Plain text files are accepted here and in mode 0, but not in mode 1.
			if (str.endsWith(".txt"))
				accept = true;
			break;
		case 6:
			if ((str.endsWith(".png")) || (str.endsWith(".jpg")) || (str.endsWith(".bmp")) || (str.endsWith(".wbmp")) || (str.endsWith(".gif")))
				accept = true;
			break;
		case 7:
			if (AppConfig.currentDocument.importantPaths.contains(file.getAbsolutePath()))
				accept = true;
			break;
		}
		return accept;
	}
}
