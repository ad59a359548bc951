package com.belralin;

// One bookmark of a BookmarkFile: its name and the place it points at (page, reflow zoom, text offset and font size).
final class Bookmark {
	final BookmarkFile file;
	String name;
	int page;
	boolean reflow;
	int zoom;
	int moveX;
	int moveY;
	int fontSize;

	Bookmark(BookmarkFile file, String name, int page, boolean reflow, int zoom,
			int moveX, int moveY, int fontSize) {
		this.file = file;
		this.name = name;
		this.page = page;
		this.reflow = reflow;
		this.zoom = zoom;
		this.moveX = moveX;
		this.moveY = moveY;
		this.fontSize = fontSize;
	}
}
