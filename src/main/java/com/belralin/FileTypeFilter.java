/*
 * FileFilter that selects entries by a category code fixed at construction. Directories are always
 * accepted, so folders stay visible. For files, the lowercased name is matched by suffix. Codes 1
 * to 6 cover word, spreadsheet, presentation, pdf, text and image names, and 0 accepts the union
 * of all six. Code 7 accepts files whose absolute path is in
 * AppConfig.currentDocument.importantPaths. Any other code accepts no files.
 */
package com.belralin;

import java.io.File;
import java.io.FileFilter;

final class FileTypeFilter implements FileFilter {
	final ViewAllResult result;

	private int filterType = 0;

	public FileTypeFilter(ViewAllResult result, int type) {
		this.result = result;
		this.filterType = type;
	}

	public final boolean accept(File pathname) {
		// Checked before the switch, so directories pass under every code, including 7 and unknown
		// codes.
		if (pathname.isDirectory()) {
			return true;
		}

		boolean bRet = false;
		// Lowercasing makes matching case-insensitive; Report.DOCX and report.docx both match the
		// .docx suffix.
		String strFileName = pathname.getName().toLowerCase();
		switch (filterType) {
		case 1:
			if (strFileName.endsWith(".doc")
					|| strFileName.endsWith(".docx")
					|| strFileName.endsWith(".docm")
					|| strFileName.endsWith(".dotm")
					|| strFileName.endsWith(".dotx")) {
				bRet = true;
			}
			break;
		case 2:
			if (strFileName.endsWith(".xls") || strFileName.endsWith(".xlsx")
					|| strFileName.endsWith(".xlsm")
					|| strFileName.endsWith(".xltm")) {
				bRet = true;
			}
			break;
		case 3:
			if (strFileName.endsWith(".pps") || strFileName.endsWith(".ppt")
					|| strFileName.endsWith(".pptx")
					|| strFileName.endsWith(".pptm")
					|| strFileName.endsWith(".potm")
					|| strFileName.endsWith(".ppsx")
					|| strFileName.endsWith(".potx")
					|| strFileName.endsWith(".ppsm")) {
				bRet = true;
			}
			break;
		case 4:
			if (strFileName.endsWith(".pdf")) {
				bRet = true;
			}
			break;
		case 5:
			if (strFileName.endsWith(".txt")) {
				bRet = true;
			}
			break;
		case 6:
			if (strFileName.endsWith(".png") || strFileName.endsWith(".jpg")
					|| strFileName.endsWith(".bmp")
					|| strFileName.endsWith(".wbmp")
					|| strFileName.endsWith(".gif")) {
				bRet = true;
			}
			break;
		case 7:
			// Code 7 ignores the extension entirely and needs an exact absolute path match.
			if (AppConfig.currentDocument.importantPaths.contains(pathname 
					.getAbsolutePath())) {
				bRet = true;
			}
			break;
		case 0:
			// This list is the union of cases 1 through 6, so an extension added to one of those
			// cases must also be added here.
			if (strFileName.endsWith(".xls") || strFileName.endsWith(".xlsx")
					|| strFileName.endsWith(".xlsm")
					|| strFileName.endsWith(".xltm")
					|| strFileName.endsWith(".doc")
					|| strFileName.endsWith(".docx")
					|| strFileName.endsWith(".docm")
					|| strFileName.endsWith(".dotm")
					|| strFileName.endsWith(".dotx")
					|| strFileName.endsWith(".pps")
					|| strFileName.endsWith(".ppt")
					|| strFileName.endsWith(".pptx")
					|| strFileName.endsWith(".pptm")
					|| strFileName.endsWith(".potm")
					|| strFileName.endsWith(".ppsx")
					|| strFileName.endsWith(".potx")
					|| strFileName.endsWith(".ppsm")
					|| strFileName.endsWith(".pdf")
					|| strFileName.endsWith(".txt")
					|| strFileName.endsWith(".png")
					|| strFileName.endsWith(".jpg")
					|| strFileName.endsWith(".bmp")
					|| strFileName.endsWith(".wbmp")
					|| strFileName.endsWith(".gif")) {
				bRet = true;
			}
			break;
		}

		return bRet;
	}
}
