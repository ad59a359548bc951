/*
 * Holds one int index, used directly or through getIndex and setIndex.
 */
package com.belralin.excel;

public class BaseIndexData {
	public int mindex;

	public int getIndex() {
		return mindex;
	}

	public void setIndex(int index) {
		mindex = index;
	}
}
