package com.belralin.graphic;

import java.io.File;

class FileSortByName implements Comparable 
{  
   public File file = null;
   
   public FileSortByName(File file) 
   {
       this.file = file;
   }
   
   public int compareTo(Object obj) 
   {
	   FileSortByName per = (FileSortByName)obj;
       return file.getName().compareTo(per.file.getName()) > 0 ? 1 : (file.getName().compareTo(per.file.getName()) < 0 ? -1 : 0);
   }
}
