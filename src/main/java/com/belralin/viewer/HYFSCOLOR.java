/*
 * Pairs a float position with an int colour as a plain field holder.
 */
package com.belralin.viewer;

class HYFSCOLOR {

	float pos;
	int sColor;

}
