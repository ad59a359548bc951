package com.belralin.powerpoint;

public class PPTFill$LineInfo implements Cloneable {
	final PPTFill outer; // owning fill
	/**
	 * 	MemberData	
	 */
	public byte linemode; //!< 0, none;1, have;
	public float linewidth;
	public byte linePattern;
	public int lineColor;
	
	public PPTFill$LineInfo(PPTFill fill){
		outer=fill;
		linemode=0;
		linewidth=0;
		linePattern=0;
		lineColor=0;
	}
	
	public Object clone() throws CloneNotSupportedException {
		return (PPTFill$LineInfo)super.clone();
	}
	
	//! \param [out]lineColor 
	public int getlineColor(){
		return lineColor;
	}
	//! \param [out]linePattern 
	public byte getlinePattern(){
		return linePattern;
	}
	//! \param [out]linemode 
	public byte getlinemode(){
		return linemode;
	}
	//! \param [out]linewidth 
	public float getlinewidth(){
		return linewidth;
	}
}
