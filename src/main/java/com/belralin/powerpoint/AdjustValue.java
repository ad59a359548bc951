/*
 * Holds an integer flag and nine long adjustment values; clone returns a shallow copy through
 * Object.clone.
 */
package com.belralin.powerpoint;

public class AdjustValue implements Cloneable{

	int adjustflag;
	long adjust1;
	long adjust2;
	long adjust3;
	long adjust4;
	long adjust5;
	long adjust6;
	long adjust7;
	long adjust8;
	long adjust9;
	public Object clone() throws CloneNotSupportedException {
	    return (AdjustValue)super.clone();
	   }
}
