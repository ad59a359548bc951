/*
 * Wraps one untyped Vector field, cPath, which the constructor creates empty.
 */
package com.belralin.viewer;

import java.util.Vector;

public class ClipPath
{
	Vector cPath;
	
	public ClipPath()
	{
		cPath = new Vector();
	}
}
