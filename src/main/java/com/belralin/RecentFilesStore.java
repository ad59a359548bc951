/*
 * Keeps an ordered list of recently opened files in memory and persists it as an XML file under
 * the app's data directory. The constructor parses that file, if present, and fills the list.
 * addRecentFile and renameFilePrefix change only memory, while removeFile and removeLastFile also
 * write the file through save(). Paths are stored with '@' replaced by '?' and mapped back on
 * load. addRecentFile drops the oldest entry at index 0 when the list already holds 15, and puts
 * the newest at the end.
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

public final class RecentFilesStore {
    /**
     * Same location as persistenceFile. The constructor reads through persistenceFile and save()
     * writes through this string.
     */
    private final String filePath = "/data/data/com.XOfficeRegMobile/persistence.xml";
    private File persistenceFile = new File(filePath);
    /**
     * Index 0 holds the oldest entry and the last index the most recent; getLastFile and
     * addRecentFile rely on this order.
     */
    private ArrayList recentFiles = new ArrayList();
    /**
     * Set only when parsing succeeds, and read by loadRecentFiles.
     */
    private Document document;

    /**
     * When removeInvalid is true, entries whose file no longer exists, or that repeat an earlier
     * entry, are dropped while loading. A missing file or a parse failure leaves the list empty.
     */
    public RecentFilesStore(boolean removeInvalid) {
        if (persistenceFile.exists()) {
            DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
            builderFactory.setIgnoringElementContentWhitespace(true);
            // Refuse DOCTYPE declarations where the parser supports it
            try {
                // Parsers without this feature throw ParserConfigurationException, which is
                // ignored so loading goes on.
                builderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException ignored) {
            }
            try {
                DocumentBuilder documentBuilder = builderFactory.newDocumentBuilder();
                try {
                    document = documentBuilder.parse(persistenceFile);
                    loadRecentFiles(Boolean.valueOf(removeInvalid));
                } catch (SAXException e) {
                    e.printStackTrace();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            } catch (ParserConfigurationException e3) {
                e3.printStackTrace();
            }
        }
    }

    private void loadRecentFiles(Boolean removeInvalid) {
        NodeList fileNodes = document.getElementsByTagName("file");
        for (int i = 0; i < fileNodes.getLength(); i++) {
            fileNodes.item(i);
            NodeList filenameNodes = ((Element) fileNodes.item(i)).getElementsByTagName("filename");
            for (int j = 0; j < filenameNodes.getLength(); j++) {
                NodeList textNodes = filenameNodes.item(j).getChildNodes();
                String filePath = "";
                for (int k = 0; k < textNodes.getLength(); k++) {
                    // Text can be split across several child nodes, so all of them are
                    // concatenated before use.
                    filePath = new StringBuilder(String.valueOf(filePath)).append(textNodes.item(k).getNodeValue()).toString();
                }
                File file = new File(filePath.replace('?', '@'));
                // By operator precedence, an entry is added when removeInvalid is false, or when
                // the file exists and is not already listed.
                if (!recentFiles.contains(file) && file.exists() || !removeInvalid.booleanValue()) {
                    recentFiles.add(file);
                } else {
                    // Each rejected entry calls removeFile, which rewrites the persistence file
                    // through save() holding only the entries loaded so far. The parsed document
                    // stays in memory, so the loop goes on.
                    removeFile(filePath, 0);
                }
            }
        }
    }

    /**
     * Only type 0 has a list. Any other type returns null, which removeFile and getLastFile check
     * for. The live list is returned, not a copy.
     */
    public final ArrayList getFiles(int type) {
        ArrayList files = null;
        switch (type) {
            case 0:
                return recentFiles;
            default:
                return files;
        }
    }

    /**
     * Writes each listed file that still exists as a filename element inside one file element
     * under files, with '@' turned into '?'. Entries whose file is gone are removed from the list
     * during the walk. Errors are printed, not thrown.
     */
    public final void save() {
        try {
            // FileOutputStream truncates the existing file before anything is written.
            FileOutputStream outputStream = new FileOutputStream(filePath);
            XmlPullParserFactory parserFactory = XmlPullParserFactory.newInstance();
            XmlSerializer serializer = parserFactory.newSerializer();
            serializer.setOutput(outputStream, "utf-8");
            serializer.startDocument("utf-8", null);
            serializer.text("\n");
            serializer.startTag(null, "files");
            serializer.startTag(null, "file");
            serializer.text("\n");
            Iterator iterator = recentFiles.iterator();
            while (iterator.hasNext()) {
                File file = (File) iterator.next();
                if (!file.exists()) {
                    // Iterator.remove lets entries be deleted during the walk without a
                    // ConcurrentModificationException.
                    iterator.remove();
                } else {
                    serializer.startTag(null, "filename");
                    serializer.text(file.getAbsolutePath().replace('@', '?'));
                    serializer.endTag(null, "filename");
                    serializer.text("\n");
                }
            }
            serializer.endTag(null, "file");
            serializer.endTag(null, "files");
            serializer.endDocument();
            outputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e2) {
            e2.printStackTrace();
        } catch (IllegalArgumentException e3) {
            e3.printStackTrace();
        } catch (IllegalStateException e4) {
            e4.printStackTrace();
        } catch (IOException e5) {
            e5.printStackTrace();
        }
    }

    /**
     * Moves entries at oldFile, or below it, under newFile. For example, with old /sdcard/docs and
     * new /sdcard/papers, /sdcard/docs/a.doc becomes /sdcard/papers/a.doc. Moved entries are
     * appended at the end, so they count as most recent. Only memory changes; save() persists it.
     */
    public final void renameFilePrefix(File newFile, File oldFile) {
        ArrayList newFiles = new ArrayList();
        String newPrefix = newFile.getAbsolutePath();
        String oldPrefix = oldFile.getAbsolutePath();
        Iterator iterator = recentFiles.iterator();
        while (iterator.hasNext()) {
            String filePath = ((File) iterator.next()).getAbsolutePath();
            // The separator check keeps /sdcard/docs2 from matching the prefix /sdcard/docs.
            if (filePath.equals(oldPrefix) || filePath.startsWith(oldPrefix + File.separator)) {
                iterator.remove();
                newFiles.add(new File(newPrefix + filePath.substring(oldPrefix.length())));
            }
        }
        recentFiles.addAll(newFiles);
    }

    /**
     * Removes by File equality, which compares abstract paths, then saves. An unknown type does
     * nothing and writes nothing.
     */
    public final void removeFile(String filePath, int type) {
        ArrayList files = getFiles(type);
        if (files != null) {
            files.remove(new File(filePath));
            save();
        }
    }

    public final boolean containsFile(String filePath) {
        File file = new File(filePath);
        return recentFiles.contains(file);
    }

    /**
     * Returns the most recent entry (the last index), or null when the list is empty.
     */
    public final File getLastFile() {
        ArrayList files = getFiles(0);
        return (files == null || files.size() == 0) ? null : (File) files.get(files.size() - 1);
    }

    /**
     * Plain string prefix test on absolute paths. It returns true at the first match and false
     * once the iterator runs out, so an empty list gives false.
     */
    public final boolean hasFileWithPrefix(String prefix) {
        boolean found;
        Iterator iterator = recentFiles.iterator();
        do {
            boolean found2 = iterator.hasNext();
            found = found2;
            if (!found2) {
                return found;
            }
        } while (!((File) iterator.next()).getAbsolutePath().startsWith(prefix));
        found = true;
        return found;
    }

    /**
     * Drops the newest entry if there is one, and saves in every case, even when the list was
     * empty.
     */
    public final void removeLastFile() {
        if (!(recentFiles == null || recentFiles.size() <= 0 || recentFiles == null)) {
            recentFiles.remove(recentFiles.size() - 1);
        }
        save();
    }

    /**
     * Null paths, and paths inside the two hidden editor folders, are ignored. A path already
     * listed is moved to the end. Changes stay in memory until save().
     */
    public final void addRecentFile(String filePath) {
        if (filePath != null) {
            File file = new File(filePath);
            String fileName = file.getName();
            if (!filePath.contains("/sdcard/.officeeditor/") && !filePath.contains("/sdcard/.ppteditor/")) {
                ArrayList files = getFiles(0);
                if (files != null) {
                    File newFile = new File(filePath);
                    if (!files.contains(newFile)) {
                        // Example: with 15 entries, adding a new path removes the oldest at index
                        // 0 and leaves 15.
                        if (files.size() == 15) {
                            files.remove(0);
                        }
                        files.add(newFile);
                    } else {
                        files.remove(newFile);
                        files.add(newFile);
                    }
                }
            }
        }
    }
}
