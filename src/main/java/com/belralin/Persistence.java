/*
 * Keeps five recent-file lists, for the word, excel, ppt, pdf and image types, and mirrors them to
 * one XML file. The constructor creates a hidden directory under the storage root. If the XML file
 * exists, it parses it and fills the lists through ReadPersistence. Each list holds its oldest
 * entry at index 0 and its newest at the end. addToRecent appends a path, or moves a known one to
 * the end, and caps each list at six; the display getters return the lists reversed. Every remove
 * method except remove by index, and RecentToMax, then rewrite the whole file through
 * WritePersistence.
 */
package com.belralin;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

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

/**
 * Callers pick a list with one of the FILE_ constants. Any other value makes getArrayList return
 * null, and most methods built on it then return null or skip the change.
 */
public class Persistence
{

	/**
	 * Reading and WritePersistence share this one path, so each write replaces the stored history
	 * for all five types at once.
	 */
	private final String persistencePath ="/data/data/com.XOfficeRegMobile/persistence.xml";
	private File mFile;
	private Document mdocument; 
    public final static int FILE_WORD = 0;
    public final static int FILE_EXCEL = 1;
    public final static int FILE_PPT = 2;
    public final static int FILE_PDF = 3;
    public final static int FILE_IMAGE = 4;
    /**
     * Cap per list: addToRecent drops index 0 before adding a seventh path, and RecentToMax drops
     * index 0 whenever a list holds exactly six.
     */
    private static final int MAX_RECENT_FILES = 6;
    /**
     * Oldest-first list for the word type; the four lists below follow the same order and rules
     * for their own types.
     */
    private ArrayList<File> mRecentWordFiles;
    private ArrayList<File> mRecentExcelFiles;
    private ArrayList<File> mRecentPPTFiles;
    private ArrayList<File> mRecentPDFFiles;
    private ArrayList<File> mRecentIMAGEFiles;  
    
    private final String tempPath = AppConfig.getStorageRoot() + "/.editor";
    
    /**
     * The lists are created before the file check, so a missing or unparsable file leaves five
     * empty lists rather than nulls.
     */
    public  Persistence() 
	{	
    	//创建隐藏目录
    	File f = new File(tempPath);        	
    	if (!f.exists())
    	{
    		f.mkdir();		
    	}
    	
    	//持久化XML文档————在此文档中记录已打开或保存文档的历史记录
    	mFile=new File(persistencePath);
    	//定义5个ArrayList存放的是File类型的数据，分别存放word，excel，ppt，pdf，image这5中各式的文件
								mRecentWordFiles = new ArrayList<File>();
								mRecentExcelFiles =  new ArrayList<File>();
								mRecentPPTFiles =  new ArrayList<File>();
								mRecentPDFFiles =  new ArrayList<File>();					
								mRecentIMAGEFiles =  new ArrayList<File>();
		//判断文件是否存在
		if (mFile.exists())
		{
			DocumentBuilderFactory factory= DocumentBuilderFactory.newInstance();
			factory.setIgnoringElementContentWhitespace(true);
			// 禁止DOCTYPE，防止外部实体；不支持此特性的解析器照常使用
			try
			{
				// With this feature on, a file that carries a DOCTYPE fails in parse below with a
				// SAXException, which is printed and leaves the lists empty.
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
					// ReadPersistence runs only after a successful parse, because it reads
					// mdocument. On a parse or IO error the stack trace is printed and
					// construction still completes.
					mdocument=builder.parse(mFile);
					ReadPersistence();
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
	/**
	 * 从xml文档里面读取数据
	 */
	public void  ReadPersistence() 
	{
		// Makes five passes, one per type tag, each collecting every filename element under any
		// element with that tag, in document order. Entries are added as they come, with no
		// duplicate check and no six-entry cap. Call it only after mdocument is parsed.
		String fileapth;
		NodeList filenames = mdocument.getElementsByTagName("word");			
		for (int i = 0; i < filenames.getLength(); i++) 
		{
		    Element element = (Element) filenames.item(i);
		    NodeList filenode=element.getElementsByTagName("filename");
		    for (int j = 0; j < filenode.getLength(); j++)
		    {
			    Node node = filenode.item(j);
			    fileapth=getFileName(node);
			    mRecentWordFiles.add(new File(fileapth.replace('?', '@')));
		    }
		}
		filenames = mdocument.getElementsByTagName("excel");		
		for (int i = 0; i < filenames.getLength(); i++)
		{
			Element element = (Element) filenames.item(i);
			NodeList filenode=element.getElementsByTagName("filename");
			for (int j = 0; j < filenode.getLength(); j++)
			{
				Node node = filenode.item(j);
				fileapth=getFileName(node);
				mRecentExcelFiles.add(new File(fileapth.replace('?', '@')));
			}
		}   
            filenames = mdocument.getElementsByTagName("ppt");
		for (int i = 0; i < filenames.getLength(); i++)
		{
			Element element = (Element) filenames.item(i);
			NodeList filenode = element.getElementsByTagName("filename");
			for (int j = 0; j < filenode.getLength(); j++) 
			{
				Node node = filenode.item(j);
				fileapth = getFileName(node);
				mRecentPPTFiles.add(new File(fileapth.replace('?','@')));
			}
		}
		filenames = mdocument.getElementsByTagName("pdf");
		for (int i = 0; i < filenames.getLength(); i++)
		{
			Element element = (Element) filenames.item(i);
			NodeList filenode = element.getElementsByTagName("filename");
			for (int j = 0; j < filenode.getLength(); j++)
			{
				Node node = filenode.item(j);
				fileapth = getFileName(node);
				mRecentPDFFiles.add(new File(fileapth.replace('?','@')));
			}
		}
		filenames = mdocument.getElementsByTagName("image");
		for (int i = 0; i < filenames.getLength(); i++)
		{
			Element element = (Element) filenames.item(i);
			NodeList filenode = element.getElementsByTagName("filename");
			for (int j = 0; j < filenode.getLength(); j++)
			{
				Node node = filenode.item(j);
				fileapth = getFileName(node);
				mRecentIMAGEFiles.add(new File(fileapth.replace('?','@')));
			}
		}
	}
        /**
         * Joins the node values of all children of a filename element in order, so text split
         * across several child nodes is rebuilt as one path.
         */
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
	 * 得到每类文件的路径并写入xml文件（路径中的'@'以'?'保存）
	 */
	public void WritePersistence() 
	{	
		// Writes a root files element holding word, excel, ppt, pdf and image elements in that
		// order. Each has one filename child per entry, oldest first, so ReadPersistence rebuilds
		// the same order. Any failure is printed and otherwise ignored, and the lists in memory
		// stay unchanged.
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
			serializer.startTag(null, "word");	 				 	
			serializer.text("\n");                          		      					    					       								            					
        	for (File filename:mRecentWordFiles)
        	{
        		serializer.startTag(null, "filename");
				serializer.text(filename.getAbsolutePath().replace('@', '?'));
				serializer.endTag(null, "filename");
				serializer.text("\n");
        	}        	
        	serializer.endTag(null, "word");
			serializer.startTag(null, "excel");
			serializer.text("\n"); 					
			for(File filename: mRecentExcelFiles)
			{
				serializer.startTag(null, "filename");
				serializer.text(filename.getAbsolutePath().replace('@','?'));
				serializer.endTag(null, "filename");
				serializer.text("\n");        		
			}			
			serializer.endTag(null, "excel");
			serializer.startTag(null, "ppt");
			serializer.text("\n"); 
			for (File filename:mRecentPPTFiles)
			{
				serializer.startTag(null, "filename");
				serializer.text(filename.getAbsolutePath().replace('@', '?'));
				serializer.endTag(null, "filename");
				serializer.text("\n");
			}       	
			serializer.endTag(null, "ppt");
			serializer.startTag(null, "pdf");
			serializer.text("\n"); 
			for (File filename:mRecentPDFFiles)
			{
				serializer.startTag(null, "filename");
				serializer.text(filename.getAbsolutePath().replace('@', '?'));
				serializer.endTag(null, "filename");
				serializer.text("\n");
			}        	
			serializer.endTag(null, "pdf");
			serializer.startTag(null, "image");
			serializer.text("\n"); 			
			for (File filename:mRecentIMAGEFiles)
			{
				serializer.startTag(null, "filename");
				serializer.text(filename.getAbsolutePath().replace('@', '?'));
				serializer.endTag(null, "filename");
				serializer.text("\n");
			}									
			serializer.endTag(null, "image");        				 							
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
	 * 得到arrayList_word，arrayList_excel,arrayList_ppt,arrayList_pdf,arrayList_image
	 */
	public ArrayList<File> getArrayList(final int type)
	{
		// Returns the list itself, not a copy, so a caller that changes it changes what the next
		// WritePersistence saves.
		ArrayList<File> list = null;
		switch (type) 
		{
		case FILE_WORD:
			list = mRecentWordFiles;
			break;
		case FILE_EXCEL:
			list = mRecentExcelFiles;
			break;		
		case FILE_PPT:
			list = mRecentPPTFiles;
			break;	
		case FILE_PDF:
			list = mRecentPDFFiles;
			break;
		case FILE_IMAGE:
			list = mRecentIMAGEFiles;
			break;
		}
		return list;
	}
	/**
	 * 将arrayList_word，arrayList_excel,arrayList_ppt,arrayList_pdf进行逆序，将最近打开的排在arrayList_word（excel,ppt,pdf,image）
	 * 的第一位，依次排序
	 * 
	 */
	public ArrayList<File> getSortArrayList(final int type)
	{
		// RecentToMax runs first: a list of six loses its oldest entry and the file is rewritten,
		// so a full list comes back with five. The copy is then filled from the last index down,
		// so stored [a, b, c] returns [c, b, a].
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
	 * 将arrayList_word，arrayList_excel,arrayList_ppt,arrayList_pdf中添加已打开或已保存的文件
	 * 
	 */
	public void addToRecent(String filename, final int type)
	{
		
		// Changes memory only; nothing is saved until WritePersistence runs, directly or through a
		// method that calls it.
		File file = new File(filename);		
		String name = file.getName();
		// Drops the last four characters of the file name, so 'Attach.pdf' becomes 'Attach' and
		// matches the skip rule below. The name must be at least four characters long, or
		// substring throws.
		name = name.substring(0,(name.length())-4);
		// 附件不记录
		if (name.equals("Attach") || name.equals("附件"))
		{
			return;
		}
		// 得到arrayList_word，arrayList_excel,arrayList_ppt,arrayList_pdf（pdf,image）
		ArrayList<File> arraylist = getArrayList(type);

		if (arraylist != null)
		{
			// A new path goes to the end. When the list already holds six, the oldest at index 0
			// is removed first, so the size stays at six.
			if (!arraylist.contains(new File(filename)))//不存在
			{
				if (arraylist.size() == MAX_RECENT_FILES)// 如果个数达到上限，就移除最早的一个
				{
					arraylist.remove(0);
				}
				arraylist.add(new File(filename));// 将filename存进arrayList_word，arrayList_excel,arrayList_ppt,arrayList_pdf（pdf,image）
			}
			else
			{	//存在，就先将arraylist.remove(filename)再添add（filename），使其排到最后，成为最近打开的文件
				// A known path is removed and appended again. This moves it to the newest slot
				// without changing the size: [a, b, c] with b gives [a, c, b].
				arraylist.remove(new File(filename));
				arraylist.add(new File(filename));
			}
		}
	}
	/**
	 * 得到List中索引为pos的File类型的对象
	 * 
	 */
	public File getSlectedItem(int pos, final int type)
	{
		// pos indexes the stored oldest-first order, not the reversed order from getSortArrayList.
		// An out-of-range pos throws from ArrayList.get.
		ArrayList<File> arraylist = getArrayList(type);
		if (arraylist == null) 
		{
			return null;
		}
		else
		{
			return arraylist.get(pos);
		}
	}
	/**
	 * 得到最近打开的文件，arraylist不为空，长度不为0时，即arrayList_word，arrayList_excel,
	 * arrayList_ppt,arrayList_pdf（pdf,image）中的最后一个
	 * 
	 */
	public File getRecentOpenName(final int type)
	{
		// 得到arrayList_word，arrayList_excel,arrayList_ppt,arrayList_pdf（pdf,image）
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
	 * 得到每类文件的路径，逆序返回
	 * 
	 */
	public File[] getPathLists(final int type)
	{
		//得到arrayList_word，arrayList_excel,arrayList_ppt,arrayList_pdf（pdf,image）
		ArrayList<File> arraylist = getArrayList(type);
		// Same reversal as getSortArrayList but without calling RecentToMax, so nothing is trimmed
		// or written. An empty list gives an empty array.
		if (arraylist != null)
		{
			int size = arraylist.size();// 得到arrayList_word的长度（或其他几种形式）
			File[] FileArray = new File[size];
			int j = 0;
			for (int i = size - 1; i >= 0; i--)// 从后向前将arrayList_word，arrayList_excel,arrayList_ppt,arrayList_pdf的数据赋值给FileArray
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
		// Removes by stored index and, unlike the other remove methods, does not call
		// WritePersistence, so the change stays in memory.
		ArrayList<File> arraylist = getArrayList(type);
		if (arraylist != null)
		{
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
			// Removes the first entry equal to a File of that path, if any, and writes the file
			// even when nothing matched.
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
			case Persistence.FILE_WORD:
				if (mRecentWordFiles != null)
				{
					// pos counts in display order, newest first, so the stored index is size - pos
					// - 1. With four entries, pos 0 removes index 3 and pos 3 removes index 0. Any
					// exception from remove is swallowed, and the file is written afterwards
					// regardless.
					if ((pos+1)<=mRecentWordFiles.size()&&mRecentWordFiles.size() > 0) 
					{//将删除得某个历史记录
						try
						{						
							mRecentWordFiles.remove(mRecentWordFiles.size() - pos - 1);
						}
						catch (Exception e) 
						{
						}
					}
				}
				break;
			case Persistence.FILE_EXCEL:
				if (mRecentExcelFiles != null) 
				{
					if ((pos+1)<=mRecentExcelFiles.size()&&mRecentExcelFiles.size() > 0)
					{
						try
						{						
							mRecentExcelFiles.remove(mRecentExcelFiles.size() - pos - 1);
						}
						catch (Exception e) 
						{
						}
					}
				}
				break;
			case Persistence.FILE_PPT:
				if (mRecentPPTFiles != null)
				{
					if ((pos+1)<=mRecentPPTFiles.size()&&mRecentPPTFiles.size() > 0)
					{
						try
						{						
							mRecentPPTFiles.remove( mRecentPPTFiles.size() - pos - 1);
						}
						catch (Exception e) 
						{
						}
					}
				}
				break;
			case Persistence.FILE_PDF:
				if (mRecentPDFFiles != null)
				{
					if ((pos+1)<=mRecentPDFFiles.size()&&mRecentPDFFiles.size() > 0)
					{
						try
						{						
							mRecentPDFFiles.remove(mRecentPDFFiles.size() - pos - 1);
						}
						catch (Exception e)
						{
						}
					}
				}
				break;
			case Persistence.FILE_IMAGE:
				if (mRecentIMAGEFiles != null)
				{
					if ((pos+1)<=mRecentIMAGEFiles.size()&&mRecentIMAGEFiles.size() > 0)
					{
						try
						{						
							mRecentIMAGEFiles.remove(mRecentIMAGEFiles.size() - pos - 1);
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
		// Empties only the chosen list; the other four are written out unchanged with it.
		switch (type)
		{
			//清除历史记录
			case Persistence.FILE_WORD:
				if (mRecentWordFiles != null)
				{
					mRecentWordFiles.clear();
				}
				break;
			case Persistence.FILE_EXCEL:
				if (mRecentExcelFiles != null)
				{
					mRecentExcelFiles.clear();
				}
				break;
			case Persistence.FILE_PPT:
				if (mRecentPPTFiles != null)
				{
					mRecentPPTFiles.clear();
				}
				break;
			case Persistence.FILE_PDF:
				if (mRecentPDFFiles != null)
				{
					mRecentPDFFiles.clear();
				}
				break;
			case Persistence.FILE_IMAGE:
				if (mRecentIMAGEFiles != null)
				{
					mRecentIMAGEFiles.clear();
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
		case Persistence.FILE_WORD:
			if (mRecentWordFiles != null && mRecentWordFiles.size() >= 1)
			{
				mRecentWordFiles.remove(mRecentWordFiles.size() - 1);
			}
			break;
		case Persistence.FILE_EXCEL:
			if (mRecentExcelFiles != null && mRecentExcelFiles.size() >= 1) 
			{
				mRecentExcelFiles.remove(mRecentExcelFiles.size() - 1);
			}
			break;
		case Persistence.FILE_PPT:
			if (mRecentPPTFiles != null && mRecentPPTFiles.size() >= 1) 
			{
				mRecentPPTFiles.remove(mRecentPPTFiles.size() - 1);
			}
			break;
		case Persistence.FILE_PDF:
			if (mRecentPDFFiles != null && mRecentPDFFiles.size() >= 1) 
			{
				mRecentPDFFiles.remove(mRecentPDFFiles.size() - 1);
			}
			break;
		case Persistence.FILE_IMAGE:
			if (mRecentIMAGEFiles != null && mRecentIMAGEFiles.size() >= 1) 
			{
				mRecentIMAGEFiles.remove(mRecentIMAGEFiles.size() - 1);
			}
			break;
		}
		WritePersistence();
	}

	/**
	 * Trims a list that holds exactly six entries by dropping the oldest. It then rewrites the
	 * file every time, even when nothing was trimmed.
	 */
	public void RecentToMax(final int type)
	{
		switch (type)
		{
			case Persistence.FILE_WORD:
				if (mRecentWordFiles != null && mRecentWordFiles.size() == MAX_RECENT_FILES) 
				{
					mRecentWordFiles.remove(0);
				}
				break;
			case Persistence.FILE_EXCEL:
				if (mRecentExcelFiles != null && mRecentExcelFiles.size() == MAX_RECENT_FILES) 
				{
					mRecentExcelFiles.remove(0);
				}
				break;
			case Persistence.FILE_PPT:
				if (mRecentPPTFiles != null && mRecentPPTFiles.size() == MAX_RECENT_FILES) 
				{
					mRecentPPTFiles.remove(0);
				}
				break;
			case Persistence.FILE_PDF:
				if (mRecentPDFFiles != null && mRecentPDFFiles.size() == MAX_RECENT_FILES)
				{
					mRecentPDFFiles.remove(0);
				}
				break;
			case Persistence.FILE_IMAGE:
				if (mRecentIMAGEFiles != null && mRecentIMAGEFiles.size() == MAX_RECENT_FILES)
				{
					mRecentIMAGEFiles.remove(0);
				}
				break;
		}
		WritePersistence();
	}
}
