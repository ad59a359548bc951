package com.belralin.graphic;

import java.io.File;

class FileSortByType implements Comparable {
    public File file;
    
    public FileSortByType(FileSortUtil sortUtil, File file)
    {
        util = sortUtil;
        this.file = file;
    }

    public int compareTo(Object obj)
    {
        FileSortByType other = (FileSortByType) obj;
        
        int diff=PictureBrowser.docType(this.file.getName())-PictureBrowser.docType(other.file.getName());
        return (diff>0)?1:(diff<0)?-1:0;
    }
    
    final FileSortUtil util;
}
