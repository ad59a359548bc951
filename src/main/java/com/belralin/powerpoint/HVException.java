/*
 * Checked exception carrying an integer result code: the message embeds the code, and the public
 * EBRESULT field keeps it so callers can compare it with the constants below.
 */
package com.belralin.powerpoint;

public class HVException extends Exception 
{
	public static final  int  EBR_OK =  0,
		EBR_FAILED = 	1,
		EBR_STOP =	2,
		EBR_PASSWORD = 	3,
		EBR_RENDER = 	4,
		ERR_BOOKMARK_OVERFLOW = 5,
		ERR_FILEBOOKMARK_OVERFLOW = 6,
		ERR_BOOKMARKNAME_EXIST = 7,
		ERR_EMPTY_TXT_FILE = 8,
		ERR_PARAMTER = 9,
		ERR_FILE_TYPE = 10,
		ERR_IO = 11,
		ERR_DOCDESTROYED = 12,
		ERR_PAGEDESTROYED= 13;

	public HVException(int errorCode)
	{
		super("HYFVIEWER Errorcode " + errorCode);
		this.EBRESULT = errorCode;		
	}
	
	public int EBRESULT;

}
