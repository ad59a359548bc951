package com.belralin.powerpoint;
import android.graphics.Path;

// Private helpers that build outline paths for several auto shapes: bevel, broken line, chevron,
// circular arrow and cube.
public class PPTAutoShape extends PPTFill implements Cloneable
{

	private Path drawbevel(int left, int top, int right, int bottom)
	{
		Path path = new Path();
		int temp;
		// order the corners so that left/top hold the larger coordinates
		if (left <= right) {
			temp = left;
			left = right;
			right = temp;
		}
		if (top <= bottom) {
			temp = top;
			top = bottom;
			bottom = temp;
		}
		float dw = Math.abs(left - right);
		float dh = Math.abs(top - bottom);

		if (dw >= dh) {
			path.moveTo(right, bottom);
			path.lineTo(left, bottom);
			path.lineTo(left - dh / 8, bottom + dh / 8);
			path.lineTo(right + dh / 8, bottom + dh / 8);
			path.close();

			path.moveTo(left, bottom);
			path.lineTo(left, top);
			path.lineTo(left - dh / 8, top - dh / 8);
			path.lineTo(left - dh / 8, bottom + dh / 8);
			path.close();

			path.moveTo(left, top);
			path.lineTo(right, top);
			path.lineTo(right + dh / 8, top - dh / 8);
			path.lineTo(left - dh / 8, top - dh / 8);
			path.close();

			path.moveTo(right, top);
			path.lineTo(right, bottom);
			path.lineTo(right + dh / 8, bottom + dh / 8);
			path.lineTo(right + dh / 8, top - dh / 8);
			path.close();

			path.moveTo(right + dh / 8, bottom + dh / 8);
			path.lineTo(left - dh / 8, bottom + dh / 8);
			path.lineTo(left - dh / 8, top - dh / 8);
			path.lineTo(right + dh / 8, top - dh / 8);
			path.close();
		}
		else {
			path.moveTo(right, bottom);
			path.lineTo(left, bottom);
			path.lineTo(left - dw / 8, bottom + dw / 8);
			path.lineTo(right + dw / 8, bottom + dw / 8);
			path.close();

			path.moveTo(left, bottom);
			path.lineTo(left, top);
			path.lineTo(left - dw / 8, top - dw / 8);
			path.lineTo(left - dw / 8, bottom + dw / 8);
			path.close();

			path.moveTo(left, top);
			path.lineTo(right, top);
			path.lineTo(right + dw / 8, top - dw / 8);
			path.lineTo(left - dw / 8, top - dw / 8);
			path.close();

			path.moveTo(right, top);
			path.lineTo(right, bottom);
			path.lineTo(right + dw / 8, bottom + dw / 8);
			path.lineTo(right + dw / 8, top - dw / 8);
			path.close();

			path.moveTo(right + dw / 8, bottom + dw / 8);
			path.lineTo(left - dw / 8, bottom + dw / 8);
			path.lineTo(left - dw / 8, top - dw / 8);
			path.lineTo(right + dw / 8, top - dw / 8);
			path.close();
		}
		return path;
	}

	private Path drawbrokenline(int left, int top, int right, int bottom)
	{
		Path path = new Path();
		float dw = Math.abs(right - left);
		float dh = Math.abs(bottom - top);

		if (left < right && top < bottom) {
			if (dw >= dh) {
				path.moveTo(left, top);
				path.lineTo(left + dw / 2, top);
				path.lineTo(left + dw / 2, bottom);
				path.lineTo(right, bottom);
			}
			else {
				path.moveTo(left, top);
				path.lineTo(left, top + dh / 2);
				path.lineTo(right, top + dh / 2);
				path.lineTo(right, bottom);
			}
		}
		else if (left > right && top < bottom) {
			if (dw >= dh) {
				path.moveTo(left, top);
				path.lineTo(left - dw / 2, top);
				path.lineTo(left - dw / 2, bottom);
				path.lineTo(right, bottom);
			}
			else {
				path.moveTo(left, top);
				path.lineTo(left, top + dh / 2);
				path.lineTo(right, top + dh / 2);
				path.lineTo(right, bottom);
			}
		}
		else if (left < right && top > bottom) {
			if (dw >= dh) {
				path.moveTo(left, top);
				path.lineTo(left + dw / 2, top);
				path.lineTo(left + dw / 2, bottom);
				path.lineTo(right, bottom);

			}
			else {
				path.moveTo(left, top);
				path.lineTo(left, top - dh / 2);
				path.lineTo(right, top - dh / 2);
				path.lineTo(right, bottom);
			}
		}
		else if (left > right && top > bottom) {
			if (dw >= dh) {
				path.moveTo(left, top);
				path.lineTo(left - dw / 2, top);
				path.lineTo(left - dw / 2, bottom);
				path.lineTo(right, bottom);
			}
			else {
				path.moveTo(left, top);
				path.lineTo(left, top - dh / 2);
				path.lineTo(right, top - dh / 2);
				path.lineTo(right, bottom);
			}
		}
		return path;
	}

	private Path drawchevron(int left, int top, int right, int bottom)
	{
		Path path = null;
		return path;
	}

	private Path drawcircularArrow(int left, int top, int right, int bottom)
	{
		Path path = new Path();
		float dw = Math.abs(right - left);
		float dh = Math.abs(bottom - top);
		path.moveTo(right, top + dh / 2);
		if (left < right && top < bottom) {
			if (dw >= dh) {
				path.moveTo(right, top + dh / 2);
				path.lineTo(right - dh / 10, top + dh / 2 + dh / 10);
				path.lineTo(right - dh / 5, top + dh / 2);
				path.lineTo(right - dh / 10 - dh / 20, top + dh / 2);
				path.quadTo(left + dh / 10 + (dw - (dh / 5 + dh / 20)) / 2, top - dh / 2 + dh / 10, left + dh / 10, top
						+ dh / 2);

				path.lineTo(left, top + dh / 2);
				path.quadTo(left + (dw - dh / 20) / 2, top - dh / 2, right - dh / 20, top + dh / 2);
			}
			else if (dw < dh) {
				path.moveTo(right, top + dh / 2);
				path.lineTo(right - dw / 10, top + dh / 2 + dw / 10);
				path.lineTo(right - dw / 5, top + dh / 2);
				path.lineTo(right - dw / 10 - dw / 20, top + dh / 2);
				path.quadTo(left + dw / 10 + (dw - (dw / 5 + dw / 20)) / 2, top - dh / 2 + dw / 10, left + dw / 10, top
						+ dh / 2);
				path.lineTo(left, top + dh / 2);
				path.quadTo(left + (dw - dw / 20) / 2, top - dh / 2, right - dw / 20, top + dh / 2);
			}
		}
		else if (left > right && top < bottom) {
			if (dw >= dh) {
				path.moveTo(right, top + dh / 2);
				path.lineTo(right + dh / 10, top + dh / 2 + dh / 10);
				path.lineTo(right + dh / 5, top + dh / 2);
				path.lineTo(right + dh / 10 + dh / 20, top + dh / 2);
				path.quadTo(left - dh / 10 - (dw - (dh / 5 + dh / 20)) / 2, top - dh / 2 + dh / 10, left - dh / 10, top
						+ dh / 2);
				path.lineTo(left, top + dh / 2);
				path.quadTo(left - (dw - dh / 20) / 2, top - dh / 2, right + dh / 20, top + dh / 2);
			}
			else if (dw < dh) {
				path.moveTo(right, top + dh / 2);
				path.lineTo(right + dw / 10, top + dh / 2 + dw / 10);
				path.lineTo(right + dw / 5, top + dh / 2);
				path.lineTo(right + dw / 10 + dw / 20, top + dh / 2);
				path.quadTo(left - dw / 10 - (dw - (dw / 5 + dw / 20)) / 2, top - dh / 2 + dw / 10, left - dw / 10, top
						+ dh / 2);
				path.lineTo(left, top + dh / 2);
				path.quadTo(left - (dw - dw / 20) / 2, top - dh / 2, right + dw / 20, top + dh / 2);
			}
		}
		else if (left < right && top > bottom) {
			if (dw >= dh) {
				path.moveTo(right, top - dh / 2);
				path.lineTo(right - dh / 10, top - dh / 2 - dh / 10);
				path.lineTo(right - dh / 5, top - dh / 2);
				path.lineTo(right - dh / 10 - dh / 20, top - dh / 2);
				path.quadTo(left + dh / 10 + (dw - (dh / 5 + dh / 20)) / 2, top + dh / 2 - dh / 10, left + dh / 10, top
						- dh / 2);
				path.lineTo(left, top - dh / 2);
				path.quadTo(left + (dw - dh / 20) / 2, top + dh / 2, right - dh / 20, top - dh / 2);
			}
			else if (dw < dh) {
				path.moveTo(right, top - dh / 2);
				path.lineTo(right - dw / 10, top - dh / 2 - dw / 10);
				path.lineTo(right - dw / 5, top - dh / 2);
				path.lineTo(right - dw / 10 - dw / 20, top - dh / 2);
				path.quadTo(left + dw / 10 + (dw - (dw / 5 + dw / 20)) / 2, top + dh / 2 - dw / 10, left + dw / 10, top
						- dh / 2);
				path.lineTo(left, top - dh / 2);
				path.quadTo(left + (dw - dw / 20) / 2, top + dh / 2, right - dw / 20, top - dh / 2);
			}
		}
		else if (left > right && top > bottom) {
			if (dw >= dh) {
				path.moveTo(right, top - dh / 2);
				path.lineTo(right + dh / 10, top - dh / 2 - dh / 10);
				path.lineTo(right + dh / 5, top - dh / 2);
				path.lineTo(right + dh / 10 + dh / 20, top - dh / 2);
				path.quadTo(left - dh / 10 - (dw - (dh / 5 + dh / 20)) / 2, top + dh / 2 - dh / 10, left - dh / 10, top
						- dh / 2);
				path.lineTo(left, top - dh / 2);
				path.quadTo(left - (dw - dh / 20) / 2, top + dh / 2, right + dh / 20, top - dh / 2);
			}
			else if (dw < dh) {
				path.moveTo(right, top - dh / 2);
				path.lineTo(right + dw / 10, top - dh / 2 - dw / 10);
				path.lineTo(right + dw / 5, top - dh / 2);
				path.lineTo(right + dw / 10 + dw / 20, top - dh / 2);
				path.quadTo(left - dw / 10 - (dw - (dw / 5 + dw / 20)) / 2, top + dh / 2 - dw / 10, left - dw / 10, top
						- dh / 2);
				path.lineTo(left, top - dh / 2);
				path.quadTo(left - (dw - dw / 20) / 2, top + dh / 2, right + dw / 20, top - dh / 2);
			}
		}
		path.close();
		return path;
	}

	private Path drawcube(int left, int top, int right, int bottom)
	{

		Path path = new Path();
		float dw = Math.abs(right - left);
		float dh = Math.abs(bottom - top);

		if (left < right && top < bottom) {
			if (dw >= dh) {
				path.moveTo(left + dh / 4, top);
				path.lineTo(right, top);
				path.lineTo(right - dh / 4, top + dh / 4);
				path.lineTo(left, top + dh / 4);
				path.close();

				path.moveTo(left, top + dh / 4);
				path.lineTo(right - dh / 4, top + dh / 4);
				path.lineTo(right - dh / 4, bottom);
				path.lineTo(left, bottom);
				path.close();

				path.moveTo(right, top);
				path.lineTo(right, bottom - dh / 4);
				path.lineTo(right - dh / 4, bottom);
				path.lineTo(right - dh / 4, top + dh / 4);
				path.close();
			}
			else {
				path.moveTo(left + dw / 4, top);
				path.lineTo(right, top);
				path.lineTo(right - dw / 4, top + dw / 4);
				path.lineTo(left, top + dw / 4);
				path.close();

				path.moveTo(left, top + dw / 4);
				path.lineTo(right - dw / 4, top + dw / 4);
				path.lineTo(right - dw / 4, bottom);
				path.lineTo(left, bottom);
				path.close();

				path.moveTo(right, top);
				path.lineTo(right, bottom - dw / 4);
				path.lineTo(right - dw / 4, bottom);
				path.lineTo(right - dw / 4, top + dw / 4);
				path.close();
			}
		}
		else if (left > right && top < bottom) {
			if (dw >= dh) {
				path.moveTo(left - dh / 4, top);
				path.lineTo(right, top);
				path.lineTo(right + dh / 4, top + dh / 4);
				path.lineTo(left, top + dh / 4);
				path.close();

				path.moveTo(left, top + dh / 4);
				path.lineTo(right + dh / 4, top + dh / 4);
				path.lineTo(right + dh / 4, bottom);
				path.lineTo(left, bottom);
				path.close();

				path.moveTo(right, top);
				path.lineTo(right, bottom - dh / 4);
				path.lineTo(right + dh / 4, bottom);
				path.lineTo(right + dh / 4, top + dh / 4);
				path.close();
			}
			else {

				path.moveTo(left - dw / 4, top);
				path.lineTo(right, top);
				path.lineTo(right + dw / 4, top + dw / 4);
				path.lineTo(left, top + dw / 4);
				path.close();

				path.moveTo(left, top + dw / 4);
				path.lineTo(right + dw / 4, top + dw / 4);
				path.lineTo(right + dw / 4, bottom);
				path.lineTo(left, bottom);
				path.close();

				path.moveTo(right, top);
				path.lineTo(right, bottom - dw / 4);
				path.lineTo(right + dw / 4, bottom);
				path.lineTo(right + dw / 4, top + dw / 4);
				path.close();
			}

		}
		else if (left < right && top > bottom) {
			if (dw >= dh) {
				path.moveTo(left + dh / 4, top);
				path.lineTo(right, top);
				path.lineTo(right - dh / 4, top - dh / 4);
				path.lineTo(left, top - dh / 4);
				path.close();

				path.moveTo(left, top - dh / 4);
				path.lineTo(right - dh / 4, top - dh / 4);
				path.lineTo(right - dh / 4, bottom);
				path.lineTo(left, bottom);
				path.close();

				path.moveTo(right, top);
				path.lineTo(right, bottom + dh / 4);
				path.lineTo(right - dh / 4, bottom);
				path.lineTo(right - dh / 4, top - dh / 4);
				path.close();
			}
			else {
				path.moveTo(left + dw / 4, top);
				path.lineTo(right, top);
				path.lineTo(right - dw / 4, top - dw / 4);
				path.lineTo(left, top - dw / 4);
				path.close();

				path.moveTo(left, top - dw / 4);
				path.lineTo(right - dw / 4, top - dw / 4);
				path.lineTo(right - dw / 4, bottom);
				path.lineTo(left, bottom);
				path.close();

				path.moveTo(right, top);
				path.lineTo(right, bottom + dw / 4);
				path.lineTo(right - dw / 4, bottom);
				path.lineTo(right - dw / 4, top - dw / 4);
				path.close();
			}
		}
		else if (left > right && top > bottom) {
			if (dw >= dh) {
				path.moveTo(left - dh / 4, top);
				path.lineTo(right, top);
				path.lineTo(right + dh / 4, top - dh / 4);
				path.lineTo(left, top - dh / 4);
				path.close();

				path.moveTo(left, top - dh / 4);
				path.lineTo(right + dh / 4, top - dh / 4);
				path.lineTo(right + dh / 4, bottom);
				path.lineTo(left, bottom);
				path.close();

				path.moveTo(right, top);
				path.lineTo(right, bottom + dh / 4);
				path.lineTo(right + dh / 4, bottom);
				path.lineTo(right + dh / 4, top - dh / 4);
				path.close();
			}
			else {
				path.moveTo(left - dw / 4, top);
				path.lineTo(right, top);
				path.lineTo(right + dw / 4, top - dw / 4);
				path.lineTo(left, top - dw / 4);
				path.close();

				path.moveTo(left, top - dw / 4);
				path.lineTo(right + dw / 4, top - dw / 4);
				path.lineTo(right + dw / 4, bottom);
				path.lineTo(left, bottom);
				path.close();

				path.moveTo(right, top);
				path.lineTo(right, bottom + dw / 4);
				path.lineTo(right + dw / 4, bottom);
				path.lineTo(right + dw / 4, top - dw / 4);
				path.close();
			}
		}
		return path;
	}
}
