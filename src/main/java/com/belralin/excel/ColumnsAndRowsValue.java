/*
 * Pairs the index inherited from BaseIndexData with a read-only int value.
 */
package com.belralin.excel;

public class ColumnsAndRowsValue extends BaseIndexData {
	private int mvalue;

	public ColumnsAndRowsValue(int index, int value) {
		mindex = index;
		mvalue = value;
	}

	public int getValue() {
		return mvalue;
	}
}
