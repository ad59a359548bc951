/*
 * Holds the bookmarks of one document path, in insertion order, for BookmarkUtil. Adding and
 * renaming keep names unique within the file and keep at most ten bookmarks, reporting breaches as
 * HVException codes 7 and 5. writeXml emits the file as a filename element, which BookmarkUtil's
 * parser reads back.
 */
package com.belralin;

import com.belralin.viewer.HVException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.xmlpull.v1.XmlSerializer;

final class BookmarkFile {
	/**
	 * Per-file limit, set to 10 by the constructor; addBookmark rejects the eleventh bookmark with
	 * HVException(5).
	 */
	private final int maxBookmarks;

	public BookmarkFile(BookmarkUtil u, String path) {
		this.u = u;
		maxBookmarks = 10;
		flag = false;
		this.path = path;
		bookmarks = new ArrayList();
	}

	private String path;
	ArrayList bookmarks;
	/**
	 * Set through BookmarkUtil.setFileFlag; nothing in this class reads it.
	 */
	public boolean flag;
	final BookmarkUtil u;

	public final String getPath() {
		return path;
	}

	/**
	 * Every name is checked, including the one at index, so renaming a bookmark to its own name
	 * throws HVException(7); an index out of range throws only after the scan.
	 */
	public final void renameBookmark(int index, String name) throws HVException {
		Iterator iterator = bookmarks.iterator();
		do {
			if (!iterator.hasNext()) {
				break;
			}
			Bookmark bookMark = (Bookmark) iterator.next();
			if (bookMark.name.compareTo(name) == 0) {
				throw new HVException(7);
			}
		} while (true);
		Bookmark mark = (Bookmark) bookmarks.get(index);
		mark.name = name;
	}

	public final void addBookmark(int page, boolean reflow, int zoom,
			String name, int moveX, int moveY, int fontSize)
			throws HVException {
		// The size limit is checked before the name, so a full file reports 5 even when the name
		// is also a duplicate.
		if (bookmarks.size() >= maxBookmarks) {
			throw new HVException(5);
		}
		boolean bookmarkExistence = false;
		Bookmark bk = null;
		for (Iterator<Bookmark> iterator = bookmarks.iterator(); iterator.hasNext();) {
			bk = iterator.next();
			if (bk.name.compareTo(name) == 0) {
				bookmarkExistence = true;
				break;
			}
		}
		if (bookmarkExistence) {
			throw new HVException(7);
		} else {
			// Appended last, so its index equals the previous size; BookmarkUtil's getters address
			// bookmarks by these indices.
			bk = new Bookmark(this, name, page, reflow, zoom, moveX, moveY, fontSize);
			bookmarks.add(bk);
		}
	}

	public final void writeXml(XmlSerializer xmlSerializer) {
		try {
			xmlSerializer.startTag(null, "filename");
			xmlSerializer.text("\n");
			xmlSerializer.startTag(null, "path");
			xmlSerializer.text(path);
			xmlSerializer.endTag(null, "path");
			xmlSerializer.text("\n");
			for (Iterator<Bookmark> iterator = bookmarks.iterator(); iterator
					.hasNext();) {
				Bookmark bk = iterator.next();
				xmlSerializer.startTag(null, "bookmark");
				xmlSerializer.text("\n");
				xmlSerializer.startTag(null, "name");
				xmlSerializer.text(bk.name);
				xmlSerializer.endTag(null, "name");
				xmlSerializer.text("\n");
				xmlSerializer.startTag(null, "pagenumber");
				xmlSerializer.text(String.valueOf(bk.page));
				xmlSerializer.endTag(null, "pagenumber");
				xmlSerializer.text("\n");
				xmlSerializer.startTag(null, "movex");
				xmlSerializer.text(String.valueOf(bk.moveX));
				xmlSerializer.endTag(null, "movex");
				xmlSerializer.text("\n");
				xmlSerializer.startTag(null, "movey");
				xmlSerializer.text(String.valueOf(bk.moveY));
				xmlSerializer.endTag(null, "movey");
				xmlSerializer.text("\n");
				xmlSerializer.startTag(null, "fontsize");
				xmlSerializer.text(String.valueOf(bk.fontSize));
				xmlSerializer.endTag(null, "fontsize");
				xmlSerializer.text("\n");
				// reflow and zoom are written only for reflowed bookmarks; the parser falls back
				// to reflow false and zoom 100, so non-reflowed bookmarks read back the same.
				if (bk.reflow) {
					xmlSerializer.startTag(null, "reflow");
					xmlSerializer.text("true");
					xmlSerializer.endTag(null, "reflow");
					xmlSerializer.text("\n");
					xmlSerializer.startTag(null, "zoom");
					xmlSerializer.text(String.valueOf(bk.zoom));
					xmlSerializer.endTag(null, "zoom");
					xmlSerializer.text("\n");
				}
				xmlSerializer.endTag(null, "bookmark");
				xmlSerializer.text("\n");
			}

			xmlSerializer.endTag(null, "filename");
			xmlSerializer.text("\n");
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Exact, case-sensitive comparison; the same document under a differently spelled path counts
	 * as another file.
	 */
	public final boolean matchesPath(String p) {
		return path.compareTo(p) == 0;
	}
}
