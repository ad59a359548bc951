/*
 * Carries the integer reader and writer handles for a document, together with a lazily created
 * string list that setVectorStr fills and cleanVector discards.
 */
package com.belralin.powerpoint;

import android.util.Log;

import java.util.Vector;

public class PPTReaderAndWriterHandle {
	/**保存的字符串信息*/
	public Vector vs;
	/**读文档的句柄*/
	public  int mReaderhandle = 0;
	/**写文档的句柄*/
	public int mWritehandle = 0;
	public int totalRead = 0;

	
	/**
	 * 清除字符串信息
	 */
	public void cleanVector(){
		// Drops the reference rather than emptying the list, so the next setVectorStr only
		// recreates it.
		if (vs != null )
		{
			vs = null;
		}
	}


	/**
	 * 获取字符串信息
	 * @return	保存的字符串列表
	 */
	public Vector getVectorStr() {
		return vs;
	}

	/**
	 * 设置字符串信息；列表为空时只创建列表，不保存该字符串
	 * @param str 要保存的字符串
	 */
	public void setVectorStr(String str ) {

		Log.i("thwy000", " str:  "+str);
		
		if (vs == null)
		{
			vs = new Vector();
		}
		else
		{
			vs.add(str);

		}
		
	}
}
