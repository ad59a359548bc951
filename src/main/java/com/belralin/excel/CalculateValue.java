/*
 * Plain holder of a count, value count, sum, maximum and minimum.
 */
package com.belralin.excel;

public class CalculateValue {
	public int mCount;
	public int mValueCount;
	public float mSum;
	public float mMaximum;
	public float mMinimum;
}
