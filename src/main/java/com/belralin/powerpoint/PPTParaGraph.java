/*
 * Holds one paragraph's layout values (spacing, indents, line pitch, multiple, flag and outline
 * level) plus an item number that callers can raise or lower. All fields are primitives, so clone
 * yields an independent copy.
 */
package com.belralin.powerpoint;

public class PPTParaGraph implements Cloneable{

	
	static final int H_OWF_QL=0;
	static final int H_OWF_QC=1;
	static final int H_OWF_QR=2;
	static final int H_OWF_QJ=4;
	/** 段文本分散对齐 */
	static final int H_OWF_QD=10;
	/**段后间距*/
	public short sa;
	/**段前间距*/
	public short sb;
	/**左缩进*/
	public short li;
	/**行距*/
	public short lpitch;
	/**首行缩进*/
	public short fi;
	/**多倍行距*/
	public short slmult;
	/**段落标志*/
	public int flag;
	
	/**大纲级别*/
	private short OutlineLevel;
	/**右缩进*/
	public short ri;
	/**项目序号*/
	private int num=0;
	
	/**
	 * Each int except number and flag is narrowed to short, so values outside -32768..32767 wrap;
	 * for example, 40000 is stored as -25536.
	 */
	PPTParaGraph(int number,int flag,int spaceAfter,int spaceBefore,int firstIndent,int leftIndent,
			int rightIndent,int lpitch,int slmult,int OutlineLevel)
	{
			this.num=number;
			this.sa=(short)spaceAfter;
			this.sb=(short)spaceBefore;
			this.li=(short)leftIndent;
			this.lpitch=(short)lpitch;
			this.fi=(short)firstIndent;
			this.slmult=(short)slmult;
			this.OutlineLevel=(short)OutlineLevel;
			this.ri=(short)rightIndent;
			this.flag=flag;
	}
	
	/**
	 * Adds num to the item number and returns the new total; with 3 stored, addNumber(2) returns
	 * 5, and a negative argument lowers it.
	 */
	public int addNumber(int num)
	{
		this.num+=num;
		return this.num;
	}
	@Override
	public Object clone() throws CloneNotSupportedException {
		return (PPTParaGraph)super.clone();
	}
	public int getNumber()
	{
		return this.num;
	}
	
	public short getOutlineLevel()
	{
		return this.OutlineLevel;
	}
	public short getfi()
	{
		return this.fi;
	}
	public int getflag()
	{
		return this.flag;
	}
	
	public short getli()
	{
		return this.li;
	}
	public short getlpitch()
	{
		return this.lpitch;
	}
	public short getri()
	{
		return this.ri;
	}
	public short getsa()
	{
		return this.sa;
	}
	public short getsb()
	{
		return this.sb;
	}
	public short getslmult()
	{
		return this.slmult;
	}
	/**
	 * Counterpart of addNumber: subtracts num and returns what remains, so 5 with reduceNumber(2)
	 * gives 3.
	 */
	public int reduceNumber(int num)
	{
		this.num-=num;
		return this.num;
	}
	public void setflag(int flag)
	{
		this.flag=flag;
	}
}
