/*
 * Row record read by FileExploreAdapter; all fields start as null or false, and the creator fills
 * them in before the row is bound.
 */
package com.belralin;

final class FileItem {
	public String name;
	public String dateText;
	public String fullPath;
	public boolean important;
	public String sizeText;
	public boolean hidden;
	
	final HYFFileExplore explorer;
	
	public FileItem(HYFFileExplore outer) {
		explorer = outer;
		name = null;
		dateText = null;
		fullPath = null;
		important = false;
		sizeText = null;
		hidden = false;
	}
}
