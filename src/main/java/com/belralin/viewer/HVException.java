/*
 * Checked exception that carries a numeric result code in EBRESULT; the message ends with the same
 * code, so new HVException(3) matches EBR_PASSWORD. Codes 0 to 4 are EBR results and codes 5 to 13
 * are ERR conditions.
 */
package com.belralin.viewer;

public class HVException extends Exception {
	public final static int EBR_OK			= 0;				/*正常结束*/
	public final static int EBR_FAILED		= 1;				/*不能识别*/
	public final static int EBR_STOP		= 2;				/*中止*/
	public final static int EBR_PASSWORD	= 3;				/*文档需要密码*/
	public final static int EBR_RENDER		= 4;				/*渲染错误*/

	public final static int ERR_BOOKMARK_OVERFLOW = 5;			/*书签个数超过限制*/
	public final static int ERR_FILEBOOKMARK_OVERFLOW = 6;		/*文件书签个数超过限制*/
	public final static int ERR_BOOKMARKNAME_EXIST = 7;			  /*书签名已经存在*/
	public final static int ERR_EMPTY_TXT_FILE = 8;				  /*空的TXT文件*/
	public final static int ERR_PARAMTER = 9;					  /*文件参数错误*/
	public final static int ERR_FILE_TYPE = 10;                    /*文件类型错误*/
	public final static int ERR_IO = 11;						   /*IO错误*/
	public final static int ERR_DOCDESTROYED = 12;
	public final static int ERR_PAGEDESTROYED = 13;


	public int EBRESULT;
	public HVException(int code)
	{
		super("HYFVIEWER Errorcode " + code );
		EBRESULT = code;
	}
}
