package com.belralin.powerpoint;

// 逻辑处理异常
@SuppressWarnings("serial")
public class HVException extends Exception{
	//----------------------
	public static final int EBR_OK					   = 0;		// 成功
	public static final int EBR_FAILED				   = 1;		// 文档暂时不能打开
	public static final int EBR_STOP				   = 2;		// 中止
	public static final int EBR_PASSWORD			   = 3;		// 文档需要密码
	public static final int EBR_RENDER				   = 4;  	// 渲染好像失败 
	// user
	public static final int ERR_BOOKMARK_OVERFLOW	   = 5;		// 书签越界了
	public static final int ERR_FILEBOOKMARK_OVERFLOW  = 6;		// 文件书签溢出
	public static final int ERR_BOOKMARKNAME_EXIST	   = 7;		// 书签名字已经存在了		
	public static final int ERR_EMPTY_TXT_FILE	       = 8;		// 空的文本文档
	public static final int ERR_PARAMTER			   = 9;		// 参数出错了
	public static final int ERR_FILE_TYPE              = 10;    // 打开文档类型不对
	public static final int ERR_IO					   = 11;	// 文件名错误和文件读写错误
	public static final int ERR_DOCDESTROYED		   = 12;	// 文档已经销毁了
	public static final int ERR_PAGEDESTROYED		   = 13;    // 页面对象已经销毁了
	public int EBRESULT = 0;

	public HVException(int error) {
		super("HYFVIEWER Errorcode " + error);
		EBRESULT = error;
	}
}
