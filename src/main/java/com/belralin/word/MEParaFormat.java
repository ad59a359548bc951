package com.belralin.word;

/** 段落格式化 (paragraph format read and set through MEGetParaFormat / MESetParaFormat) */
public class MEParaFormat {
	public int   paraformatmask = 0;  //掩码 0x10 = list
	public int   align = 0;           //alignment
	public float fi = 0;              //first line indent
	public float li = 0;              //left indent
	public float ri = 0;              //right indent
}
