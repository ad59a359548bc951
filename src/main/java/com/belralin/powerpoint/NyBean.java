/*
 * Plain holder pairing a name string with an integer number, read and set through accessors.
 */
package com.belralin.powerpoint;

public class NyBean {
	private String fname;
	private int number;
	
	public String getFname()
	{
		return fname;
	}
	public int getNumber()
	{
		return number;
	}
	
	public void setFname(String m_fname)
	{
		fname = m_fname;
	}
	
	public void setNumber(int m_number)
	{
		number = m_number;
	}
}
