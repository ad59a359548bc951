/*
 * Plain holder for a formula string and a value string, both initially null.
 */
package com.belralin.excel;

class modifyFomuls {
	public String mFormuls = null;
	public String mValue = null;
}
