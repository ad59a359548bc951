/*
 * Callback that receives a picked colour as a packed int.
 */
package com.belralin;

public interface ColorChangedListener {
	public abstract void colorChanged(int i);
}
