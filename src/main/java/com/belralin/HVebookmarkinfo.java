/*
 * Holds one bookmark: page, index, and mark text and date-time built from char and byte arrays,
 * the bytes decoded with the platform default charset.
 */
package com.belralin;

public class HVebookmarkinfo {
	public int page;
	public int index;
	public String szMarkInfo;
	public String szDateTime;
	
	public HVebookmarkinfo()
	{
		
	}
	
	public HVebookmarkinfo(char[] markinfo, byte[] datetime, int page, int index)
	{
		this.page = page;
		this.index = index;
		szMarkInfo = new String(markinfo);
		szDateTime = new String(datetime);
	}
}
