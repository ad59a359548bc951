package com.belralin.graphic;

import java.io.File;

class FileSortByTime implements Comparable {
    public File file;
    
    public FileSortByTime(FileSortUtil sortUtil, File file)
    {
        util = sortUtil;
        this.file = file;
    }

    public int compareTo(Object obj)
    {
        FileSortByTime other = (FileSortByTime) obj;
        long diff=this.file.lastModified()-other.file.lastModified();
        return (diff>0)?1:(diff<0)?-1:0;
    }

    final FileSortUtil util;
}
