package com.belralin.powerpoint;

/** 多个颜色渐变的时候，位置与颜色对应的结构体结点  */
public class HYFSCOLOR implements Cloneable {
	float pos = 0;
	int sColor = 0;
	
	public HYFSCOLOR() {
		
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException {
		return (HYFSCOLOR)super.clone();
	}
	
	public float getpos() {
		return pos;
	}
	
	public int getsColor() {
		return sColor;
	}
}
