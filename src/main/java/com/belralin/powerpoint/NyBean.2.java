package com.belralin.powerpoint;

public class NyBean {
	private String fname;
	private int number;
	
	public String getFname() {
		return fname;
	}
	public int getNumber() {
		return number;
	}
	public void setFname(String fname) {
		this.fname = fname;
	}
	public void setNumber(int number) {
		this.number = number;
	}
}
