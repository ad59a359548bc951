/*
 * Keeps an in-memory list of file paths marked as important, loaded from an XML file at a fixed
 * path and written back after each change. The constructor and ReloadImportantFile parse that file
 * with DOM and call ReadImportantFile, which collects the text of each filepath element under
 * importantfiles. AddImportantFile, DeleteImportantFile and modifyDirectoryPath change the list
 * and then call WriteImportantFile, which rewrites the whole file with an XmlSerializer. Writing
 * turns '@' into '?' and reading turns '?' back into '@'. Parse and write errors are only printed,
 * so the list stays empty if the file is absent or cannot be parsed.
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
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

public class ImportantFile
{
	/**
	 * Shared, publicly reachable list of paths in insertion order; ReadImportantFile skips paths
	 * already present, and every mutating method persists it right away.
	 */
	public ArrayList<String> strImportantFile = null;
	/**
	 * Set only by a successful parse; ReadImportantFile reads from it, so it must be set before
	 * that method runs.
	 */
	private Document mdocument;
	private File mFile;
	private final String importantfilepath = "/data/data/com.XOfficeRegMobile/importantfile.xml";
	
	public ImportantFile()
	{
		strImportantFile = new ArrayList<String>();
		mFile = new File(importantfilepath);
		if(mFile.exists()==true)
		{
			   DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();  
				factory.setIgnoringElementContentWhitespace(true);  
				factory.setExpandEntityReferences(false);
					try
					{
						DocumentBuilder builder = factory.newDocumentBuilder();
						try
						{
							mdocument = builder.parse(mFile);
								ReadImportantFile();					
						} catch (SAXException e)
						{
							e.printStackTrace();
						} catch (IOException e)
						{
							e.printStackTrace();
						}
					} catch (ParserConfigurationException e)
					{
						e.printStackTrace();
					}  
		}
	}
	/*
	 * 读取重要文件路径
	 */
	public void ReadImportantFile()
	{
		 // Both lookups search all descendants in document order, so
		 // <files><importantfiles><filepath>/sdcard/a.doc</filepath></importantfiles></files>
		 // yields "/sdcard/a.doc".
		 NodeList filenames = mdocument.getElementsByTagName("importantfiles");
		 for(int i=0;i<filenames.getLength();i++)
		 {
			 Element et = (Element)filenames.item(i);
			 NodeList filenode = et.getElementsByTagName("filepath");
			 for(int j=0;j<filenode.getLength();j++)
			 {
				 Node node = filenode.item(j);
				 // The element's first child is its text node, whose value is the stored path.
				 String filepath = node.getFirstChild().getNodeValue();
				 // '@' is stored as '?' in the file
				 filepath = filepath.replace('?', '@');
				 File f = new File(filepath);
				 // Only paths that exist on disk now and are not yet listed are kept, so stale or
				 // repeated entries in the file are dropped on load.
				 if(!strImportantFile.contains(filepath)&&f.exists())
					strImportantFile.add(filepath);
			 }
		 }
	}
	/*
	 * 重新读取重要文件
	 */
	public void ReloadImportantFile()
	{
		// A fresh list replaces the old one before parsing, so earlier entries are gone even if
		// the parse then fails.
		strImportantFile = new ArrayList<String>();
		mFile = new File(importantfilepath);
		if(mFile.exists()==true)
		{
			   DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();  
				factory.setIgnoringElementContentWhitespace(true);  
				factory.setExpandEntityReferences(false);
					try
					{
						DocumentBuilder builder = factory.newDocumentBuilder();
						try
						{
							mdocument = builder.parse(mFile);
								ReadImportantFile();					
						} catch (SAXException e)
						{
							e.printStackTrace();
						} catch (IOException e)
						{
							e.printStackTrace();
						}
					} catch (ParserConfigurationException e)
					{
						e.printStackTrace();
					}  
		}
	}
	public boolean isContainsFile(String path)
	{
		return strImportantFile.contains(path);
	}
	/**
	 * This is a plain string prefix test, so "/sdcard/doc" also matches "/sdcard/docs/a.txt".
	 */
	public boolean isContainsDirectoryPath(String directoryPath)
	{
		for (String filePath : strImportantFile)
		{
			if (filePath.startsWith(directoryPath))
			{
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Rewrites entries at or under oldFile to sit under newFile. For example, with old "/sdcard/a"
	 * and new "/sdcard/b", "/sdcard/a/x.doc" becomes "/sdcard/b/x.doc", while "/sdcard/ab.doc" is
	 * left alone because of the separator check. Moved entries end up at the end of the list.
	 * Since the write drops paths that do not exist, call this after the rename has happened on
	 * disk.
	 */
	public void modifyDirectoryPath(File newFile, File oldFile)
	{
		ArrayList<String> strImportantFileTemp = new ArrayList<String>();
		String newFilePath = (newFile.getAbsolutePath());
		String oldFilePath = (oldFile.getAbsolutePath());

		Iterator<String> iterator = strImportantFile.iterator();
		while (iterator.hasNext())
		{
			String filePath = iterator.next();
			if (filePath.equals(oldFilePath) || filePath.startsWith(oldFilePath + File.separator))
			{
				// Entries are removed through the iterator and collected in a temp list, then
				// appended after the loop, so the list is not changed while it is being walked.
				iterator.remove();
				// The substring keeps everything after the old prefix, including the leading
				// separator.
				filePath = newFilePath + filePath.substring(oldFilePath.length());
				strImportantFileTemp.add(filePath);
			}
		}
		strImportantFile.addAll(strImportantFileTemp);

		WriteImportantFile();	
	}
	/*
	 * 保存重要文件
	 */
	public void WriteImportantFile()
	{
		try
		{
			// Opening the stream truncates the file, so the list is written in full as files >
			// importantfiles > one filepath per line.
			FileOutputStream xmlfile = new FileOutputStream(importantfilepath);
			XmlPullParserFactory xmlpullfac = XmlPullParserFactory.newInstance();
			XmlSerializer serializer = xmlpullfac.newSerializer();
			serializer.setOutput(xmlfile,"utf-8");
			serializer.startDocument("utf-8", null);
			serializer.text("\n");
			serializer.startTag(null, "files");
			serializer.startTag(null, "importantfiles");
			serializer.text("\n");
			Iterator<String> iterator = strImportantFile.iterator();
			while (iterator.hasNext())
			{
				String importantfile = iterator.next();
				File file = new File(importantfile);
				// Paths that no longer exist are removed from the in-memory list as well as left
				// out of the file.
				if(file.exists()==false)
				{
					iterator.remove();
					continue;
				}
				serializer.startTag(null, "filepath");
				// The '@' to '?' swap here is undone by ReadImportantFile on load.
				serializer.text(importantfile.replace('@', '?'));
				serializer.endTag(null, "filepath");
				serializer.text("\n");
			}
			serializer.endTag(null, "importantfiles");
			serializer.endTag(null, "files");
			serializer.endDocument();
			xmlfile.close();
		} catch (FileNotFoundException e)
		{
			e.printStackTrace();
		} catch (XmlPullParserException e)
		{
			e.printStackTrace();
		} catch (IllegalArgumentException e)
		{
			e.printStackTrace();
		} catch (IllegalStateException e)
		{
			e.printStackTrace();
		} catch (IOException e)
		{
			e.printStackTrace();
		}
	}
	

	/*
	 * 添加重要文件
	 */
	public void AddImportantFile(String filepath)
	{
		// The path is appended without an existence check, but the write that follows drops it if
		// it is not on disk.
		strImportantFile.add(filepath);
		WriteImportantFile();
	}
	/*
	 * 删除重要文件
	 */
	public void DeleteImportantFile(String filepath)
	{
		// remove(Object) deletes only the first equal entry; the file is rewritten even when
		// nothing was removed.
		if(strImportantFile.contains(filepath))
			strImportantFile.remove(filepath);
		WriteImportantFile();
	}
}
