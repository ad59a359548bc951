/*
 * Keeps a list of marked file paths and persists it as XML under the app's data directory. The
 * constructor and reload parse every filepath element inside importantfiles elements. They skip
 * duplicates and paths whose files no longer exist. A parse or I/O failure is printed and leaves
 * the list empty or partly filled. addPath, removePath and renamePaths change the list and then
 * rewrite the whole file through saveToFile.
 */
package com.belralin;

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

public final class ImportantFileStore {
	private File xmlFile;
	/**
	 * Public, so edits made directly to it are not written to disk until one of the mutators
	 * rewrites the file.
	 */
	public ArrayList importantPaths;
	private final String storagePath;
	private Document document;

	public ImportantFileStore() {
		this.storagePath = "/data/data/com.XOfficeRegMobile/importantfile.xml";
		this.importantPaths = null;
		this.importantPaths = new ArrayList();
		this.xmlFile = new File("/data/data/com.XOfficeRegMobile/importantfile.xml");
		if (this.xmlFile.exists()) {
			DocumentBuilderFactory factory = DocumentBuilderFactory
					.newInstance();
			factory.setIgnoringElementContentWhitespace(true);
			try {
				DocumentBuilder builder = factory.newDocumentBuilder();
				try {
					this.document = builder.parse(this.xmlFile);
					parseFilePaths();
				} catch (SAXException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} catch (ParserConfigurationException e) {
				e.printStackTrace();
			}
		}
	}

	private void parseFilePaths() {
		NodeList fileNodes = this.document.getElementsByTagName("importantfiles");
		for (int i = 0; i < fileNodes.getLength(); i++) {
			NodeList pathNodes = ((Element) fileNodes.item(i))
					.getElementsByTagName("filepath");
			for (int j = 0; j < pathNodes.getLength(); j++) {
				String filePath = pathNodes.item(j).getFirstChild()
						.getNodeValue();
				// '@' is stored as '?' in the file
				filePath = filePath.replace('?', '@');
				File file = new File(filePath);
				// A path that is already present, or whose file is gone, is skipped, so repeated
				// entries in the file load once.
				if ((!this.importantPaths.contains(filePath))
						&& (file.exists())) {
					this.importantPaths.add(filePath);
				}
			}
		}
	}

	/**
	 * Also prunes the in-memory list. An entry whose file is missing is removed through the
	 * iterator, which avoids a ConcurrentModificationException, and is not written.
	 */
	private void saveToFile() {
		try {
			FileOutputStream out = new FileOutputStream("/data/data/com.XOfficeRegMobile/importantfile.xml");
			XmlSerializer localXmlSerializer = XmlPullParserFactory.newInstance().newSerializer();
			localXmlSerializer.setOutput(out, "utf-8");
			localXmlSerializer.startDocument("utf-8", null);
			localXmlSerializer.text("\n");
			localXmlSerializer.startTag(null, "files");
			localXmlSerializer.startTag(null, "importantfiles");
			localXmlSerializer.text("\n");
			Iterator<String> pathIter = ((ArrayList<String>)(this.importantPaths)).iterator();
			while (pathIter.hasNext()) {
				String path = pathIter.next();
				File file = new File(path);
				if (!file.exists()) {
					pathIter.remove();
					continue;
				}
				localXmlSerializer.startTag(null, "filepath");
				String localObject = path.replace('@', '?');
				localXmlSerializer.text((String) localObject);
				localXmlSerializer.endTag(null, "filepath");
				localXmlSerializer.text("\n");
			}
			localXmlSerializer.endTag(null, "importantfiles");
			localXmlSerializer.endTag(null, "files");
			localXmlSerializer.endDocument();
			out.close();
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
	 * Discards the current list and rebuilds it from the file, picking up anything written there
	 * since construction.
	 */
	public final void reload() {
		this.importantPaths = new ArrayList();
		this.xmlFile = new File("/data/data/com.XOfficeRegMobile/importantfile.xml");
		if (this.xmlFile.exists()) {
			DocumentBuilderFactory factory = DocumentBuilderFactory
					.newInstance();
			factory.setIgnoringElementContentWhitespace(true);
			try {
				DocumentBuilder builder = factory.newDocumentBuilder();
				try {
					this.document = builder.parse(this.xmlFile);
					parseFilePaths();
				} catch (SAXException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} catch (ParserConfigurationException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Moves entries under a renamed file or folder. With old /sd/A and new /sd/B, the entries
	 * /sd/A and /sd/A/x.doc become /sd/B and /sd/B/x.doc, while /sd/AB/y.doc stays. Both sides use
	 * getAbsolutePath, so stored paths match only in that form.
	 */
	public final void renamePaths(File newFile, File oldFile) {
		ArrayList importantPaths = new ArrayList();
		String newPath = newFile.getAbsolutePath();
		String oldPath = oldFile.getAbsolutePath();
		Iterator iter = this.importantPaths.iterator();
		while (iter.hasNext()) {
			String path = (String) iter.next();
			if (path.equals(oldPath)
					|| path.startsWith(oldPath + File.separator)) {
				iter.remove();
				// The new paths are collected separately and appended after the loop, so moved
				// entries end up at the end of the list.
				importantPaths.add(newPath + path.substring(oldPath.length()));
			}
		}
		this.importantPaths.addAll(importantPaths);
		saveToFile();
	}

	public final boolean containsPath(String path) {
		return importantPaths.contains(path);
	}

	/**
	 * A plain string prefix test: the prefix /sd/A matches /sd/A/x.doc and also /sd/AB/y.doc.
	 */
	public final boolean hasPathWithPrefix(String prefix) {
		boolean has = false;
		for (String path : ((ArrayList<String>)(this.importantPaths))) {
			if (path.startsWith(prefix)) {
				has = true;
				break;
			}
		}
		return has;
	}

	/**
	 * There is no duplicate check here. A repeated path is written twice and collapses to one on
	 * the next load.
	 */
	public final void addPath(String path) {
		importantPaths.add(path);
		saveToFile();
	}

	/**
	 * Removes only the first equal entry, and rewrites the file even when nothing matched.
	 */
	public final void removePath(String path) {
		if (importantPaths.contains(path)) {
			importantPaths.remove(path);
		}
		saveToFile();
	}
}
