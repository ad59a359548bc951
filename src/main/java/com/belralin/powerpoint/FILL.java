/*
 * Fill type and pattern values, both zero at first, with a shallow clone.
 */
package com.belralin.powerpoint;

public class FILL implements Cloneable{


	byte filltype = 0;
	int fillpattern = 0;

	public Object clone() throws CloneNotSupportedException {
	    return (FILL)super.clone(); //直接调用父类的clone方法
	   }
}
