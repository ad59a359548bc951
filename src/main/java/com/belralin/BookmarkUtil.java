/*
 * Keeps bookmarks for six document kinds in one XML file at a fixed app-data path, loading them
 * all in the constructor and rewriting the whole file on each save. Each kind has its own list of
 * BookmarkFile entries. currentList points at the list chosen by switchType (1 word, 2 excel, 3
 * ppt, 4 pdf, 5 txt, 6 pptx), and every index-based getter and edit works on that list. Callers
 * must select a kind first, since currentList is null after construction. Adding a bookmark saves
 * at once; removeBookmark does not.
 */
package com.belralin;

import android.util.Log;

import com.belralin.viewer.HVException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

public final class BookmarkUtil {
	/**
	 * An alias of one of the six lists below, not a copy, so edits through it change that list
	 * directly; save and the constructor also point it at each list in turn.
	 */
	ArrayList currentList;
	ArrayList wordBookmarks;
	ArrayList excelBookmarks;
	ArrayList pptBookmarks;
	ArrayList pptxBookmarks;
	ArrayList pdfBookmarks;
	ArrayList txtBookmarks;
	/**
	 * Most files per kind; addBookmark refuses an eleventh path with HVException(6). Loading does
	 * not apply this limit.
	 */
	private final int maxCount = 10;
	private final String bookmarkPath = "/data/data/com.XOfficeRegMobile/bookmark.xml";
	/**
	 * Kind last passed to switchType, with 0 meaning none; save uses it to restore currentList
	 * after walking all the lists.
	 */
	private int currentType;
	private File bookmarkFile;
	/**
	 * The parsed DOM of the bookmark file; stays null when the file is missing or fails to parse.
	 */
	Document document;

	public BookmarkUtil() {
		currentType = 0;
		currentList = null;
		wordBookmarks = null;
		excelBookmarks = null;
		pptBookmarks = null;
		pptxBookmarks = null;
		pdfBookmarks = null;
		txtBookmarks = null;
		Log.i("begin BookmarkUtil", "begin1");
		bookmarkFile = new File(bookmarkPath);
		wordBookmarks = new ArrayList();
		excelBookmarks = new ArrayList();
		pptBookmarks = new ArrayList();
		pptxBookmarks = new ArrayList();
		pdfBookmarks = new ArrayList();
		txtBookmarks = new ArrayList();
		// A missing file leaves all six lists empty; parse and I/O errors are printed and also
		// leave them empty.
		if (bookmarkFile.exists()) {
			DocumentBuilderFactory factory = DocumentBuilderFactory
					.newInstance();
			try {
				DocumentBuilder builder = factory.newDocumentBuilder();
				try {
					document = builder.parse(bookmarkFile);
					Log.i("begin read", "bookmark");
					if (document != null) {
						NodeList nl = document.getElementsByTagName("word");
						// parseBookmarkNodes fills currentList, so it is pointed at the target
						// list before each call; assigning it back keeps the same object.
						currentList = wordBookmarks;
						parseBookmarkNodes(nl);
						wordBookmarks = currentList;

						nl = document.getElementsByTagName("excel");
						currentList = excelBookmarks;
						parseBookmarkNodes(nl);
						excelBookmarks = currentList;

						nl = document.getElementsByTagName("ppt");
						currentList = pptBookmarks;
						parseBookmarkNodes(nl);
						pptBookmarks = currentList;

						nl = document.getElementsByTagName("pptx");
						currentList = pptxBookmarks;
						parseBookmarkNodes(nl);
						pptxBookmarks = currentList;

						nl = document.getElementsByTagName("pdf");
						currentList = pdfBookmarks;
						parseBookmarkNodes(nl);
						pdfBookmarks = currentList;

						nl = document.getElementsByTagName("txt");
						currentList = txtBookmarks;
						parseBookmarkNodes(nl);
						txtBookmarks = currentList;

						// Cleared again so that no kind is current until switchType is called.
						currentList = null;
						Log.i("end read", "bookmark");
					}
				} catch (SAXException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} catch (ParserConfigurationException e) {
				e.printStackTrace();
			}
		}
		Log.i("begin BookmarkUtil", "end1");
	}

	/**
	 * Each category element holds filename elements, each with one path and any number of bookmark
	 * elements. getElementsByTagName searches all descendants, so the bookmarks wrapper written by
	 * save is passed over. A BookmarkFile is added for every filename, even if none of its
	 * bookmarks load.
	 */
	private void parseBookmarkNodes(NodeList nl) {
		if (null != nl) {
			for (int i = 0; i < nl.getLength(); i++) {
				Element itemElement = (Element) nl.item(i);

				NodeList filename = itemElement
						.getElementsByTagName("filename");
				for (int j = 0; j < filename.getLength(); j++) {
					NodeList bookmark = ((Element) filename.item(j))
							.getElementsByTagName("bookmark");

					NodeList path = ((Element) filename.item(j))
							.getElementsByTagName("path");
					BookmarkFile file = new BookmarkFile(this, path.item(0)
							.getFirstChild().getNodeValue());
					currentList.add(file);

					for (int k = 0; k < bookmark.getLength(); k++) {
						String name = ((Element) bookmark.item(k))
								.getElementsByTagName("name").item(0)
								.getFirstChild().getNodeValue();

						int page = Integer.parseInt(((Element) bookmark
								.item(k)).getElementsByTagName("pagenumber")
								.item(0).getFirstChild().getNodeValue());
						// movex, movey and fontsize are optional and default to 0; text that is
						// not an integer throws NumberFormatException out of the constructor,
						// which does not catch it.
						int moveX = 0;
						NodeList nodeList = ((Element) bookmark.item(k))
								.getElementsByTagName("movex");
						if (nodeList != null && nodeList.getLength() != 0)
							moveX = Integer.parseInt(((Element) bookmark
									.item(k)).getElementsByTagName("movex")
									.item(0).getFirstChild().getNodeValue());
						int moveY = 0;
						nodeList = ((Element) bookmark.item(k))
								.getElementsByTagName("movey");
						if (nodeList != null && nodeList.getLength() != 0)
							moveY = Integer.parseInt(((Element) bookmark
									.item(k)).getElementsByTagName("movey")
									.item(0).getFirstChild().getNodeValue());
						int fontsize = 0;
						nodeList = ((Element) bookmark.item(k))
								.getElementsByTagName("fontsize");
						if (nodeList != null && nodeList.getLength() != 0)
							fontsize = Integer.parseInt(((Element) bookmark
									.item(k)).getElementsByTagName("fontsize")
									.item(0).getFirstChild().getNodeValue());

						// reflow is true only for the exact text "true"; zoom defaults to 100 when
						// absent.
						boolean reflow = false;
						nodeList = ((Element) bookmark.item(k))
								.getElementsByTagName("reflow");
						if (nodeList != null && nodeList.getLength() != 0) {
							String reflowString = ((Element) bookmark.item(k))
									.getElementsByTagName("reflow").item(0)
									.getFirstChild().getNodeValue();
							if (reflowString.compareTo("true") == 0)
								reflow = true;
						}
						int zoom = 100;
						nodeList = ((Element) bookmark.item(k))
								.getElementsByTagName("zoom");
						if (nodeList != null && nodeList.getLength() != 0)
							zoom = Integer.parseInt(((Element) bookmark.item(k))
									.getElementsByTagName("zoom").item(0)
									.getFirstChild().getNodeValue());
						// A duplicate name or an eleventh bookmark in the same file is printed and
						// skipped, and the rest still load.
						try {
							file.addBookmark(page, reflow, zoom, name, moveX,
									moveY, fontsize);
						} catch (HVException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
	}

	/**
	 * Writes the kind in currentList as a bookmarks element holding each BookmarkFile in list
	 * order; the loop body is empty because writeXml runs in the update clause.
	 */
	private void writeBookmarks(XmlSerializer xmlSerializer) {
		Iterator iterator;
		try {
			xmlSerializer.startTag(null, "bookmarks");
			for (iterator = currentList.iterator(); iterator.hasNext(); ((BookmarkFile) iterator
					.next()).writeXml(xmlSerializer))
				;
			xmlSerializer.endTag(null, "bookmarks");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes all six kinds in the order word, excel, ppt, pptx, pdf, txt, replacing the whole
	 * file. currentList is reused as the cursor, so the switch at the end points it back at the
	 * list for currentType; with currentType 0 it stays on txtBookmarks.
	 */
	public final void save() {
		try {

			FileOutputStream fos;
			fos = new FileOutputStream(bookmarkPath);
			XmlSerializer serializer = XmlPullParserFactory.newInstance()
					.newSerializer();
			serializer.setOutput(fos, "utf-8");
			serializer.startDocument("utf-8", null);

			serializer.text("\n");
			serializer.startTag(null, "bookmarktype");
			serializer.text("\n");
			serializer.startTag(null, "word");
			serializer.text("\n");
			currentList = wordBookmarks;
			this.writeBookmarks(serializer);
			serializer.endTag(null, "word");

			serializer.startTag(null, "excel");
			serializer.text("\n");
			currentList = excelBookmarks;
			this.writeBookmarks(serializer);
			serializer.endTag(null, "excel");

			serializer.startTag(null, "ppt");
			serializer.text("\n");
			currentList = pptBookmarks;
			this.writeBookmarks(serializer);
			serializer.endTag(null, "ppt");

			serializer.startTag(null, "pptx");
			serializer.text("\n");
			currentList = pptxBookmarks;
			this.writeBookmarks(serializer);
			serializer.endTag(null, "pptx");

			serializer.startTag(null, "pdf");
			serializer.text("\n");
			currentList = pdfBookmarks;
			this.writeBookmarks(serializer);
			serializer.endTag(null, "pdf");

			serializer.startTag(null, "txt");
			serializer.text("\n");
			currentList = txtBookmarks;
			this.writeBookmarks(serializer);
			serializer.endTag(null, "txt");

			serializer.endTag(null, "bookmarktype");
			serializer.endDocument();
			fos.close();
			// reset bookmark list
			if (currentType != 0) {
				switch (currentType) {
				case 1:
					currentList = wordBookmarks;
					break;
				case 2:
					currentList = excelBookmarks;
					break;
				case 3:
					currentList = pptBookmarks;
					break;
				case 4:
					currentList = pdfBookmarks;
					break;
				case 5:
					currentList = txtBookmarks;
					break;
				case 6:
					currentList = pptxBookmarks;
					break;
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * First stores currentList back into the field of the previous kind, then loads the new one.
	 * Example: after switchType(1), switchType(4) stores currentList in wordBookmarks and points
	 * it at pdfBookmarks. Type 0 keeps the current list, and so does a code outside 0 to 6, which
	 * still becomes currentType.
	 */
	public final void switchType(int type) {
		if (currentType != 0) {
			switch (currentType) {
			case 1:
				wordBookmarks = currentList;
				break;
			case 2:
				excelBookmarks = currentList;
				break;
			case 3:
				pptBookmarks = currentList;
				break;
			case 4:
				pdfBookmarks = currentList;
				break;
			case 5:
				txtBookmarks = currentList;
				break;
			case 6:
				pptxBookmarks = currentList;
				break;
			}
		}
		switch (type) {
		case 0:
			break;
		case 1:
			currentList = wordBookmarks;
			break;
		case 2:
			currentList = excelBookmarks;
			break;
		case 3:
			currentList = pptBookmarks;
			break;
		case 4:
			currentList = pdfBookmarks;
			break;
		case 5:
			currentList = txtBookmarks;
			break;
		case 6:
			currentList = pptxBookmarks;
			break;
		}
		currentType = type;
	}

	/**
	 * An out-of-range bookIndex removes nothing, but an empty file is still dropped. Dropping a
	 * file moves the indices of later files down by one. Nothing is saved here, so the caller must
	 * call save.
	 */
	public final void removeBookmark(int fileIndex, int bookIndex) {
		if (fileIndex < currentList.size()) {
			if (bookIndex < ((BookmarkFile) currentList.get(fileIndex)).bookmarks
					.size()) {
				((BookmarkFile) currentList.get(fileIndex)).bookmarks
						.remove(bookIndex);
			}
			if (((BookmarkFile) currentList.get(fileIndex)).bookmarks.size() == 0) {
				currentList.remove(fileIndex);
			}
		}
	}

	public final void setFileFlag(int index, boolean flag) {
		((BookmarkFile) currentList.get(index)).flag = flag;
	}

	/**
	 * Only the first BookmarkFile with this exact path is searched. The bookmark with this name
	 * gets the new page, and its view state returns to the defaults: no reflow, zoom 100, no
	 * offset and font size 0. No match changes nothing.
	 */
	public final void resetBookmarkPage(String path, String name, int pagenum) {
		Bookmark bm = null;
		for (Iterator iterator = currentList.iterator(); iterator.hasNext();) {
			BookmarkFile bmFile = (BookmarkFile) iterator.next();
			if (bmFile.matchesPath(path)) {
				for (Iterator<Bookmark> iterator1 = bmFile.bookmarks.iterator(); iterator1
						.hasNext();) {
					bm = iterator1.next();
					if (bm.name.compareTo(name) == 0) {
						bm.page = pagenum;
						bm.reflow = false;
						bm.zoom = 100;
						bm.moveX = 0;
						bm.moveY = 0;
						bm.fontSize = 0;
					}
				}

				break;
			}
		}
	}

	/**
	 * An existing path gets the bookmark in its BookmarkFile, which may throw HVException 5 or 7.
	 * A new path needs fewer than maxCount files, otherwise it throws 6. The store is saved after
	 * each success.
	 */
	public final void addBookmark(String path, String name, int page,
			int movex, int movey, int fontsize) {
		try {
			int count = currentList.size();
			BookmarkFile bmFile = null;
			for (Iterator iterator = currentList.iterator(); iterator.hasNext();) {
				BookmarkFile bf = (BookmarkFile) iterator.next();
				if (bf.matchesPath(path)) {
					bmFile = bf;
					break;
				}
			}
			if (bmFile != null) {
				try {
					bmFile.addBookmark(page, false, 100, name, movex, movey,
							fontsize);
					save();
				} catch (HVException e) {
					throw e;
				}
			} else {
				if (count >= maxCount) {
					throw new HVException(6);
				}
				// The new file joins currentList only after its first bookmark is accepted, so a
				// failure leaves no empty entry.
				bmFile = new BookmarkFile(this, path);
				bmFile.addBookmark(page, false, 100, name, movex, movey, fontsize);
				currentList.add(bmFile);
				save();
			}
		} catch (Throwable t) {
			// Rethrown unchanged through rethrow, so callers still receive the HVException
			// although this method declares none.
			throw rethrow(t);
		}
	}

	/**
	 * currentList must have been set by switchType; with no kind chosen this throws
	 * NullPointerException.
	 */
	public final int getFileCount() {
		return currentList.size();
	}

	public final String getFilePath(int index) {
		return ((BookmarkFile) currentList.get(index)).getPath();
	}

	/**
	 * Indices follow getFileCount and each file's insertion order; out-of-range indices throw
	 * IndexOutOfBoundsException.
	 */
	public final String getBookmarkName(int fileIndex, int bookIndex) {
		return ((Bookmark) ((BookmarkFile) currentList.get(fileIndex)).bookmarks
				.get(bookIndex)).name;
	}

	public final int getBookmarkPage(int fileIndex, int bookIndex) {
		return ((Bookmark) ((BookmarkFile) currentList.get(fileIndex)).bookmarks
				.get(bookIndex)).page;
	}

	public final boolean isBookmarkReflow(int fileIndex, int bookIndex) {
		return ((Bookmark) ((BookmarkFile) currentList.get(fileIndex)).bookmarks
				.get(bookIndex)).reflow;
	}

	public final int getBookmarkZoom(int fileIndex, int bookIndex) {
		return ((Bookmark) ((BookmarkFile) currentList.get(fileIndex)).bookmarks
				.get(bookIndex)).zoom;
	}

	public final int getBookmarkMoveX(int fileIndex, int bookIndex) {
		return ((Bookmark) ((BookmarkFile) currentList.get(fileIndex)).bookmarks
				.get(bookIndex)).moveX;
	}

	public final int getBookmarkMoveY(int fileIndex, int bookIndex) {
		return ((Bookmark) ((BookmarkFile) currentList.get(fileIndex)).bookmarks
				.get(bookIndex)).moveY;
	}

	public final int getBookmarkFontSize(int fileIndex, int bookIndex) {
		return ((Bookmark) ((BookmarkFile) currentList.get(fileIndex)).bookmarks
				.get(bookIndex)).fontSize;
	}

	// The editors reach this store as BookmarkActivity's static members and call it by these names:
	// the file type whose bookmarks are current (Word, viewer)
	public final void setFileType(int type) {
		switchType(type);
	}

	/**
	 * Same as setFileType.
	 */
	public final void init(int type) {
		switchType(type);
	}

	// number of files that have bookmarks
	public final int getCount() {
		return getFileCount();
	}

	// a name that exists already: it now points at page (the "replace it?" answer)
	public final void addBookmark(String path, String name, int page) {
		resetBookmarkPage(path, name, page);
		save();
	}

	/**
	 * Same as the three-argument addBookmark: it repoints an existing name rather than adding one.
	 */
	public final void saveBookmark(String path, String name, int page) {
		addBookmark(path, name, page);
	}

	// a new bookmark; HVException 5 (too many in the file), 6 (too many files), 7 (name exists)
	public final void addTextBookmark(String path, String name, int page,
			int movex, int movey, int fontsize) throws HVException {
		addBookmark(path, name, page, movex, movey, fontsize);
	}

	/**
	 * Same as addTextBookmark.
	 */
	public final void saveBookmark(String path, String name, int page,
			int movex, int movey, int fontsize) throws HVException {
		addBookmark(path, name, page, movex, movey, fontsize);
	}

	// Word's form: false when the bookmark cannot be added (stored not reflowed, zoom 100, as Word passes)
	public final boolean addBookmark(String name, int page, String path,
			boolean reflow, int zoom) {
		try {
			addTextBookmark(path, name, page, 0, 0, 0);
		} catch (HVException e) {
			return false;
		}
		return true;
	}

	// Lets a checked HVException leave addBookmark without a throws clause.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is erased, so any Throwable passes through unchanged; the RuntimeException
		// return type lets callers write throw rethrow(t).
		throw (T) thrown;
	}
}
