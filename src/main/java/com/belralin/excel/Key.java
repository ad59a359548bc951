/*
 * Wraps an int key code so it can serve as a hash map or set key, with equality and hash taken
 * from the code alone.
 */
package com.belralin.excel;

public class Key {

	private int value;

	public Key(int keyCode) {
		value = keyCode;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Key && ((Key) o).value == value;
	}

	@Override
	public int hashCode() {
		return value;
	}

	/**
	 * Changing the value while an instance sits in a hash-based collection changes its hash, so
	 * later lookups would miss it.
	 */
	public void setValue(int value) {
		this.value = value;
	}
}
