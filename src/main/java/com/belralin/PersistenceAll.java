/*
 * Keeps one recent-file list of up to fifteen paths and mirrors it to an XML file under a
 * files/file element. The constructor parses that file, if present, and fills the list through
 * ReadPersistence. It can drop duplicates and missing files along the way. The list is
 * oldest-first and the display getters reverse it. WritePersistence also prunes entries whose file
 * no longer exists, and modifyDirectoryPath moves entries under one path to sit under another.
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

public class PersistenceAll
{

	/**
	 * This is the same path Persistence uses. Each class writes the whole file with only its own
	 * elements, so the layout of the last writer is what remains.
	 */
	private final String persistencePath ="/data/data/com.XOfficeRegMobile/persistence.xml";
	private File mFile;
	private Document mdocument; 
    public final static int FILE_ALL = 0;
    /**
     * Cap applied by addToRecent and RecentToMax; FILE_ALL is the only type value that selects the
     * list.
     */
    private static final int MAX_RECENT_FILES = 15;
    private ArrayList<File> mRecentFiles;

    public  PersistenceAll(boolean deleteNotExist) 
	{	
    	//持久化XML文档————在此文档中记录已打开或保存文档的历史记录
    	mFile=new File(persistencePath);
    	//定义存放的是File类型的数据
    	mRecentFiles = new ArrayList<File>();
		//判断文件是否存在
		if (mFile.exists())
		{
			DocumentBuilderFactory factory= DocumentBuilderFactory.newInstance();
			factory.setIgnoringElementContentWhitespace(true);
			// 禁止DOCTYPE，防止外部实体；不支持此特性的解析器照常使用
			try
			{
				factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			}
			catch (ParserConfigurationException e)
			{
			}
			DocumentBuilder builder;
			try
			{
				builder = factory.newDocumentBuilder(); 
				try
				{
					mdocument=builder.parse(mFile);
					ReadPersistence(deleteNotExist);
				}
				catch (SAXException e)
				{
					e.printStackTrace();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
			catch (ParserConfigurationException e)
			{
				e.printStackTrace();
			}
		}
	}
	public boolean isConstainsFile(String path)
	{
		return mRecentFiles.contains(new File(path));
	}
	
	public boolean isConstainsDirectoryPath(String directoryPath)
	{
		for (File file : mRecentFiles)
		{
			// Plain string prefix test: '/sdcard/doc' also matches '/sdcard/docs/a.txt', since
			// there is no separator check as in modifyDirectoryPath.
			if (file.getAbsolutePath().startsWith(directoryPath))
			{
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 从xml文档里面读取数据,并根据文件路进行过渡
	 * @param deleteNotExist 是否删除不存在的文件
	 */						
	public void  ReadPersistence(Boolean deleteNotExist)
	{
		String fileapth;
		NodeList filenames = mdocument.getElementsByTagName("file");		
		for (int i = 0; i < filenames.getLength(); i++) 
		{
			Element element = (Element) filenames.item(i);
		    NodeList filenode=element.getElementsByTagName("filename");
		    for (int j = 0; j < filenode.getLength(); j++)
		    {
			    Node node = filenode.item(j);
			    fileapth=getFileName(node);
			    File file = new File(fileapth.replace('?', '@')); 
			    // With deleteNotExist set, a path already in the list, or whose file is missing,
			    // is not added. remove is then called with the stored form, still holding '?', and
			    // it rewrites the file from the list built so far. With the flag clear, every
			    // entry is kept.
			    if ((mRecentFiles.contains(file) || !file.exists()) && deleteNotExist)
			    {
			    	//此记录已存在，或者文件已被删除，则删除数据
			    	remove(fileapth, FILE_ALL);
			    }
			    else
			    {
			    	mRecentFiles.add(file);
			    }
		    }
		}
	}
	
	public void modifyDirectoryPath(File newFile, File oldFile)
	{
		ArrayList<File> mRecentFilesTemp = new ArrayList<File>();
		String newFilePath = newFile.getAbsolutePath();
		String filePath;
		String oldFilePath = oldFile.getAbsolutePath();
		for (Iterator<File> it = mRecentFiles.iterator(); it.hasNext();)
		{
			File file = it.next();				
			filePath = file.getAbsolutePath();
			// Matches the old path itself or anything under it; the separator check keeps
			// '/a/bb/x' from matching old path '/a/b'. For example, with old '/a/b' and new
			// '/a/c', '/a/b/x.doc' becomes '/a/c/x.doc'.
			if (filePath.equals(oldFilePath) || filePath.startsWith(oldFilePath + File.separator))
			{
				it.remove();
				// 按字面替换路径前缀
				filePath = newFilePath + filePath.substring(oldFilePath.length());
				mRecentFilesTemp.add(new File(filePath));
			}
		}
		// Rewritten entries are appended after the untouched ones, so they move to the newest end
		// in their original order. Nothing is written to disk here.
		mRecentFiles.addAll(mRecentFilesTemp);
	}
	
        private String getFileName(Node filenode)
    	{
        	String filepath="";
        	NodeList tt=filenode.getChildNodes();
        	for(int ii=0;ii<tt.getLength();ii++)
        	{	
        	    Node node1 = tt.item(ii);
        	    filepath+=node1.getNodeValue();
        	}
        	return filepath;
    	}
	/**
	 * 得到文件的路径并写入xml文件（路径中的'@'以'?'保存），不存在的文件从列表中移除
	 */
	public void WritePersistence() 
	{	
		File file;
		FileOutputStream xmlfile;
		try
		{
			xmlfile = new FileOutputStream(persistencePath);
			XmlPullParserFactory xmlpullfac;
			XmlSerializer serializer;
			xmlpullfac = XmlPullParserFactory.newInstance();								
			serializer = xmlpullfac.newSerializer();
			serializer.setOutput(xmlfile, "utf-8");
			serializer.startDocument("utf-8", null);
			serializer.text("\n");    
			serializer.startTag(null, "files");  	
			serializer.startTag(null, "file");
			serializer.text("\n");
			// Entries whose file no longer exists are removed from the list itself through the
			// iterator, so each save also prunes memory. The rest are written oldest first, with
			// '@' saved as '?'.
			for (Iterator<File> it = mRecentFiles.iterator(); it.hasNext();) 
			{
				file = it.next();
				if (!file.exists())
				{
					it.remove();
				}
				else
				{
					serializer.startTag(null, "filename");
					serializer.text(file.getAbsolutePath().replace('@', '?'));
					serializer.endTag(null, "filename");
					serializer.text("\n");        		
				}
			}
			serializer.endTag(null, "file");
			serializer.endTag(null, "files");	        	    		              		
			serializer.endDocument();                                           						
        	xmlfile.close();
        	
		} 
		catch (FileNotFoundException e)
		{		 
				e.printStackTrace();
        }
		catch (XmlPullParserException e) 
		{			
			e.printStackTrace();
		} 
		catch (IllegalArgumentException e) 
		{			
			e.printStackTrace();
		}
		catch (IllegalStateException e)
		{		
			e.printStackTrace();
		}
		catch (IOException e) 
		{			
			e.printStackTrace();
		}
	}
	/**
	 * 得到最近文件列表
	 */
	public ArrayList<File> getArrayList(final int type)
	{
		ArrayList<File> list = null;
		switch (type) 
		{
		case FILE_ALL:
			list = mRecentFiles;
			break;
		}
		return list;
	}
	/**
	 * 将最近文件列表进行逆序，将最近打开的排在第一位，依次排序
	 * 
	 */
	public ArrayList<File> getSortArrayList(final int type)
	{
		// RecentToMax runs first: it trims a list of exactly fifteen by its oldest entry and
		// writes the file, which also drops missing files. The copy is then built newest first.
		RecentToMax(type);		
		ArrayList<File>arraylist = getArrayList(type);
		ArrayList<File>sortarraylist = new ArrayList<File>();
		
		for (int i = arraylist.size() - 1; i >= 0;i--)
		{
			sortarraylist.add(arraylist.get(i));// 逆序
		}
		
		return sortarraylist;
	}
	/**
	 * 将已打开或已保存的文件添加到最近文件列表中
	 * 
	 */
	public void addToRecent(String filename, final int type)
	{
		if (filename != null)
		{
			File file = new File(filename);		
			String name = file.getName();
			// Paths containing this fragment are not recorded, and a null filename is ignored.
			// Like Persistence, this only changes memory.
			if (!filename.contains("/sdcard/.officeeditor/"))
			{
				// 得到最近文件列表
				ArrayList<File> arraylist = getArrayList(type);
		
				if (arraylist != null)
				{
					// A new path is appended, after dropping index 0 when fifteen are held; a
					// known path is moved to the end instead.
					if (!arraylist.contains(new File(filename)))//不存在
					{
						if (arraylist.size() == MAX_RECENT_FILES)// 如果个数达到上限，就移除最早的一个
						{
							arraylist.remove(0);
						}
						arraylist.add(new File(filename));// 将filename存进最近文件列表
					}
					else
					{	//存在，就先将arraylist.remove(filename)再添add（filename），使其排到最后，成为最近打开的文件
						arraylist.remove(new File(filename));
						arraylist.add(new File(filename));
					}
				}
			}
		}
	}
	/**
	 * 得到List中索引为pos的File类型的对象
	 * 
	 */
	public File getSlectedItem(int pos, final int type)
	{
		ArrayList<File> arraylist = getArrayList(type);
		if (arraylist == null) 
		{
			return null;
		}
		else
		{
			// pos is in stored oldest-first order.
			return arraylist.get(pos);
		}
	}
	/**
	 * 得到最近打开的文件，arraylist不为空，长度不为0时，即列表中的最后一个
	 * 
	 */
	public File getRecentOpenName(final int type)
	{
		// 得到最近文件列表
		ArrayList<File> arraylist = getArrayList(type);
		if (arraylist == null || arraylist.size() == 0)
		{
			return null;
		}
		else 
		{			
			return arraylist.get(arraylist.size() - 1);
		}
	}

	/**
	 * 得到文件的路径，逆序返回
	 * 
	 */
	public File[] getPathLists(final int type)
	{
		//得到最近文件列表
		ArrayList<File> arraylist = getArrayList(type);
		if (arraylist != null)
		{
			int size = arraylist.size();// 得到列表的长度
			File[] FileArray = new File[size];
			int j = 0;
			for (int i = size - 1; i >= 0; i--)// 从后向前将列表的数据赋值给FileArray
			{
				FileArray[j] = arraylist.get(i);// 将arraylist逆序存进FileArray
				j++;
			}
			return FileArray;
		}
		else
		{
			return null;
		}
	}

	/**
	 * 移除ArrayList的第几个下标
	 * 
	 */
	public void remove(int pos, final int type)
	{
		ArrayList<File> arraylist = getArrayList(type);
		if (arraylist != null)
		{
			// Removes by stored index and does not save.
			arraylist.remove(pos);
		}
	}
	/**
	 * 移除ArrayList的File类下标
	 * 
	 */
	public void remove(String data,final int type)
	{
		ArrayList<File> arraylist = getArrayList(type);
		if (arraylist != null)
		{
			// Saving here also prunes entries for missing files, as WritePersistence does on every
			// call.
			arraylist.remove(new File(data));
			WritePersistence();
		}
	}
	/**
	 * 移除最近打开的几个某个文件
	 * 
	 */
	public void removeSpecificItem(int pos, final int type)
	{
		switch (type)
		{
			case PersistenceAll.FILE_ALL:
				if (mRecentFiles != null)
				{
					// pos is in display order, so the stored index is size - pos - 1; with ten
					// entries, pos 0 removes the newest at index 9. Exceptions from remove are
					// swallowed, and the file is written regardless.
					if ((pos + 1) <= mRecentFiles.size() && mRecentFiles.size() > 0) 
					{//将删除得某个历史记录
						try
						{						
							mRecentFiles.remove(mRecentFiles.size() - pos - 1);
						}
						catch (Exception e) 
						{
						}
					}
				}
				break;
		}
		WritePersistence();
	}
	/**
	 * 移除最近打开某一类的所有文件
	 * 
	 */
	public void removeAll(final int type)
	{
		switch (type)
		{
			//清除历史记录
			case PersistenceAll.FILE_ALL:
				if (mRecentFiles != null)
				{
					mRecentFiles.clear();
				}
				break;
		}
		WritePersistence();
	}
	/**
	 * 移除最近打开的文件
	 * 
	 */
	public void removeRecent(final int type) 
	{
		switch (type) 
		{
			case PersistenceAll.FILE_ALL:
				if (mRecentFiles != null && mRecentFiles.size() >= 1)
				{
					mRecentFiles.remove(mRecentFiles.size() - 1);
				}
				break;
		}
		WritePersistence();
	}

	/**
	 * Trims only a list of exactly fifteen, then writes every time.
	 */
	public void RecentToMax(final int type)
	{
		switch (type)
		{
			case PersistenceAll.FILE_ALL:
				if (mRecentFiles != null && mRecentFiles.size() == MAX_RECENT_FILES) 
				{
					mRecentFiles.remove(0);
				}
				break;
		}
		WritePersistence();
	}
}
