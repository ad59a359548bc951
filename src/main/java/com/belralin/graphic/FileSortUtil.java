/*
 * Splits a directory listing into visible folders and visible files, then builds an ordered list
 * of their names in which the folders are always sorted by name and the files by one of four
 * orderings. The constructor fills the two lists once. Each call to sortFileList sorts fresh
 * copies of them and reads the browser's misOrder flag at that moment, so the result follows
 * whatever value the flag has then.
 */
package com.belralin.graphic;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class FileSortUtil
{
    /**
     * Returns plain name strings, not File objects. Type 0 to 3 picks the wrapper used to sort the
     * files, while directories are sorted by name whatever the type.
     */
    public ArrayList sortFileList(int type) {
        
        ArrayList list =new ArrayList();
        ArrayList dirList = sortFileDirs();
        ArrayList fileList;
        
        //根据传入的排序方式进行文件排序
        switch (type){
            case 0:fileList=sortFilesByName();break;
            case 1:fileList=sortFilesByType();break;
            case 2:fileList=sortFilesBySize();break;
            case 3:fileList=sortFilesByTime();break;
            default:fileList=null;
        }       

        //正序先添加目录再添加文件，逆序则先倒序添加文件再倒序添加目录
        if (browser.misOrder){//正序可以显示在列表上端
            for (int i=0;i<dirList.size();i++)
                list.add((String)dirList.get(i));

            for (int i=0;i<fileList.size();i++)
                list.add((String)fileList.get(i));
        }
        else{//逆序则不在列表上端显示
            // Counting down from size to 1 and reading index i-1 walks the sorted list from back
            // to front without going below index 0.
            for (int i=fileList.size();i>0;i--)
                list.add((String)fileList.get(i-1));

            for (int i=dirList.size();i>0;i--)
                list.add((String)dirList.get(i-1));

        }
        
        return list;
    }

    /**
     * Hidden entries are dropped here, so no sort method ever sees them. An empty array leaves
     * both lists empty, and every sort then returns an empty list.
     */
    public FileSortUtil(PictureBrowser pictureBrowser, File afiles[])
    {
        browser = pictureBrowser;
        mfiles=null;
        mdirs=null;
        int length = afiles.length;
        mfiles=new ArrayList();
        mdirs=new ArrayList();
        for (int i = 0; i < length; i++)
            if (!afiles[i].isHidden())
            {
                if (afiles[i].isDirectory())
                    mdirs.add(afiles[i]);
                else
                    mfiles.add(afiles[i]);
            }
    }

    /**
     * Wraps each File so that Arrays.sort can order the entries by the wrapper's natural ordering,
     * then unwraps them to names. The file sort methods below repeat this pattern with their own
     * wrappers.
     */
    private ArrayList sortFileDirs(){//按名称方式进行目录排序 
        FileSortByName sf[];
        sf=new FileSortByName[mdirs.size()];
        for (int i=0;i<mdirs.size();i++)
            sf[i]=new FileSortByName((File)mdirs.get(i));
        Arrays.sort(sf); 
        
        ArrayList  list =new ArrayList();
        for (int i=0;i<sf.length;i++)
            list.add(sf[i].file.getName());
        return list;
    }
    
    private ArrayList sortFilesByName(){//按名称方式进行文件排序      
        FileSortByName sf[];
        sf=new FileSortByName[mfiles.size()];
        for (int i=0;i<mfiles.size();i++)
            sf[i]=new FileSortByName((File)mfiles.get(i));
        Arrays.sort(sf); 

        ArrayList list =new ArrayList();
        for (int i=0;i<sf.length;i++)
            list.add(sf[i].file.getName());
        return list;
    }

    private ArrayList sortFilesBySize(){//按文件大小进行排序      
        FileSortBySize sf[];
        sf=new FileSortBySize[mfiles.size()];
        for (int i=0;i<mfiles.size();i++)
            sf[i]=new FileSortBySize(this,(File)mfiles.get(i));
        Arrays.sort(sf); 
        
        ArrayList list =new ArrayList();
        for (int i=0;i<sf.length;i++)
            list.add(sf[i].file.getName());
        return list;
    }
    
    private ArrayList sortFilesByTime(){//按修改日期进行排序           
        FileSortByTime sf[];
        sf=new FileSortByTime[mfiles.size()];
        for (int i=0;i<mfiles.size();i++)
            sf[i]=new FileSortByTime(this,(File)mfiles.get(i));
        Arrays.sort(sf); 
        
        ArrayList list =new ArrayList();
        for (int i=0;i<sf.length;i++)
            list.add(sf[i].file.getName());
        return list;
    }
    
    private ArrayList sortFilesByType(){//按文件类型进行排序
        FileSortByType sf[];
        sf=new FileSortByType[mfiles.size()];
        for (int i=0;i<mfiles.size();i++)
            sf[i]=new FileSortByType(this,(File)mfiles.get(i));
        Arrays.sort(sf); 
        
        ArrayList list =new ArrayList();
        for (int i=0;i<sf.length;i++)
            list.add(sf[i].file.getName());
        return list;        
    }
    
    /**
     * Read in this class only for its misOrder flag.
     */
    final PictureBrowser browser;
    /**
     * Written only by the constructor; each sort method builds a new array from them, so the lists
     * themselves are never reordered.
     */
    private List mfiles,mdirs;
}
