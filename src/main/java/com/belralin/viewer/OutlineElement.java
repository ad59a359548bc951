/*
 * Serializable record for one document outline entry: title, destination name, page, x/y position,
 * parent and child flags, and id, all filled in one setall call.
 */
package com.belralin.viewer;

import java.io.Serializable;

public class OutlineElement implements Serializable {
	private static final String TAG = "OutlineElement";

	private static final long serialVersionUID = 1L;

	public String outlineTitle = null;
	public String destName = null;
	public int pageNumber = 0;
	public float mx = 0;
	public float my = 0;
	public boolean mhasParent = false;
	public boolean mhasChild = false;
	public int id;

	public OutlineElement() {
	}

	public void setall(char[] title, byte[] dest, int page, float x,
			float y, int has, int child,int id) {
		outlineTitle = new String(title);
		// An empty dest leaves destName null rather than empty. The flags are only ever set true,
		// so calling setall again never clears them.
		if (0 < dest.length) {
			destName = new String(dest);
		}
		pageNumber = page;
		mx = x;
		my = y;
		if (has != 0) {
			mhasParent = true;
		}
		if (child != 0) {
			mhasChild = true;
		}
		this.id = id;
	}

}
