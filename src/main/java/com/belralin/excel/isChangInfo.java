/*
 * Mutable changed flag; isChangeInfo is an ordinary method resetting it.
 */
package com.belralin.excel;

class isChangInfo {
	public boolean ischanged = false;
	public void isChangeInfo() {
		ischanged = false;
	}
}
