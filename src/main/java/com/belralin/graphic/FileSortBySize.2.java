package com.belralin.graphic;

import java.io.File;

class FileSortBySize implements Comparable {
    public File file;
    
    public FileSortBySize(FileSortUtil sortUtil, File file)
    {
        util = sortUtil;
        this.file = file;
    }

    public int compareTo(Object obj)
    {
        long diff;
        FileSortBySize other = (FileSortBySize) obj;
        
        diff = this.file.length()-other.file.length();
        
        return (diff>0)?1:(diff<0)?-1:0;
    }

    final FileSortUtil util;
}
