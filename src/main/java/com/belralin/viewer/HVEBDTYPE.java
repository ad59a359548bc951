/*
 * Holds a document type code in ebtype; the EBDT constants name the types from null (0) to PPT
 * (4), and the constructor stores any int without checking it.
 */
package com.belralin.viewer;

///////////////////////////////////////////////////////////////////
//class HVEBDTYPE
//
//Desc:
//	type define of document
///////////////////////////////////////////////////////////////////
public class HVEBDTYPE {
	public final static int EBDT_NULL = 0;
	public final static int EBDT_PDF = 1;
	public final static int EBDT_WORD = 2;
	public final static int EBDT_XLS = 3;
	public final static int EBDT_PPT = 4;
	
	public int ebtype;	
	public HVEBDTYPE(int type)
	{		
		ebtype = type;
	}
}
