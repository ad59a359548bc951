/*
 * File filter for the grid view's listing: directories always pass, and files pass by their
 * lower-cased extension, which the view's excel, word and ppt flags choose, with PDF as the
 * fallback.
 */
package com.belralin;

import java.io.File;
import java.io.FileFilter;

final class DocumentFileFilter implements FileFilter {
	
	final HYFFileExploreGridView view;
	
	DocumentFileFilter(HYFFileExploreGridView outer) {
		view = outer;
	}
	
	public final boolean accept(File file) {
		if (file.isDirectory() == true)
			return true;
		String name = file.getName().toLowerCase();
		// The flags are tested in this order, so excelOnly wins when several are set; for example
		// "Sheet.XLS" passes as "sheet.xls".
		if (view.excelOnly) {
			return name.endsWith(".xls");
		} else if (view.wordOnly) {
			return (name.endsWith(".doc") ||
				    name.endsWith(".txt"));
		} else if (view.pptOnly) {
			return (name.endsWith(".pps") ||
				    name.endsWith(".ppt"));
		} else {	
			return name.endsWith(".pdf");
		}
    }

}
