/*
 * Rotates a point (x, y) about a pivot (px, py) by an angle in radians, with one coordinate per
 * method.
 */
package com.belralin;

public final class GeometryUtil {
	/**
	 * Call both methods with the same original x and y. Example: (1, 0) about the origin with
	 * angle π/2 gives (0, -1).
	 */
	public static float rotatePointX(float x, float y, float px, float py, float angle) {
		double rotatedX = (x - px) * Math.cos(angle);
		return (float) ((y - py) * Math.sin(angle) + rotatedX) + px;
	}

	public static float rotatePointY(float x, float y, float px, float py, float angle) {
		return (float) ((y - py) * Math.cos(angle) - (x - px) * Math.sin(angle)) + py;
	}
}
