/*
 * Mutable holder for rectangle edges in integer coordinates, with no ordering checks.
 */
package com.belralin.viewer;

class HYFRect {

	int left;
	int right;
	int top;
	int bottom;

}
