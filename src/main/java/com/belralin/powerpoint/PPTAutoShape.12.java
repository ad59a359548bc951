package com.belralin.powerpoint;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class PPTAutoShape extends PPTFill implements Cloneable {	
	private Path drawcurveddownArrow(int x1, int y1, int x2, int y2) {
		Path apatFlowCharpath = new Path();
		float path_left = 0, path_right = 0, path_top = 0, path_bottom = 0;
		float width = Math.abs(x2 - x1);
		float high = Math.abs(y2 - y1);
		if (x1 < x2 && y1 < y2) {
			if (width >= high) {
				path_left = x1;
				path_right = x2;
				path_top = y1;
				path_bottom = y2;
				apatFlowCharpath.moveTo(path_left, path_bottom);
				apatFlowCharpath.quadTo(path_left + width / 2 - high / 8,
						path_top - high + high / 8, path_right - high / 2 + high
								/ 8, path_bottom - high / 4);
				apatFlowCharpath.lineTo(path_right - high / 2, path_bottom
						- high / 4);
				apatFlowCharpath.lineTo(path_right - high / 4, path_bottom);
				apatFlowCharpath.lineTo(path_right, path_bottom - high / 4);
				apatFlowCharpath.lineTo(path_right - high / 8, path_bottom
						- high / 4);
				apatFlowCharpath.quadTo(path_left + width / 2 + high / 8,
						path_top - high + high / 8, path_left + high / 4,
						path_bottom);
			} else {
				path_left = x1;
				path_right = x2;
				path_top = y1;
				path_bottom = y2;
				apatFlowCharpath.moveTo(path_left, path_bottom);
				apatFlowCharpath.quadTo(path_left + width / 2 - width / 8,
						path_top - high + width / 8, path_right - width / 2
								+ width / 8, path_bottom - width / 4);
				apatFlowCharpath.lineTo(path_right - width / 2, path_bottom
						- width / 4);
				apatFlowCharpath.lineTo(path_right - width / 4, path_bottom);
				apatFlowCharpath.lineTo(path_right, path_bottom - width / 4);
				apatFlowCharpath.lineTo(path_right - width / 8, path_bottom
						- width / 4);
				apatFlowCharpath.quadTo(path_left + width / 2 + width / 8,
						path_top - high + width / 8, path_left + width / 4,
						path_bottom);
			}
		} else if (x1 > x2 && y1 < y2) {
			if (width >= high) {
				path_left = x1;
				path_right = x2;
				path_top = y1;
				path_bottom = y2;
				apatFlowCharpath.moveTo(path_left, path_bottom);
				apatFlowCharpath.quadTo(path_left - width / 2 + high / 8,
						path_top - high + high / 8, path_right + high / 2 - high
								/ 8, path_bottom - high / 4);
				apatFlowCharpath.lineTo(path_right + high / 2, path_bottom
						- high / 4);
				apatFlowCharpath.lineTo(path_right + high / 4, path_bottom);
				apatFlowCharpath.lineTo(path_right, path_bottom - high / 4);
				apatFlowCharpath.lineTo(path_right + high / 8, path_bottom
						- high / 4);
				apatFlowCharpath.quadTo(path_left - width / 2 - high / 8,
						path_top - high + high / 8, path_left - high / 4,
						path_bottom);
			} else {
				path_left = x1;
				path_right = x2;
				path_top = y1;
				path_bottom = y2;
				apatFlowCharpath.moveTo(path_left, path_bottom);
				apatFlowCharpath.quadTo(path_left - width / 2 + width / 8,
						path_top - high + width / 8, path_right + width / 2
								- width / 8, path_bottom - width / 4);
				apatFlowCharpath.lineTo(path_right + width / 2, path_bottom
						- width / 4);
				apatFlowCharpath.lineTo(path_right + width / 4, path_bottom);
				apatFlowCharpath.lineTo(path_right, path_bottom - width / 4);
				apatFlowCharpath.lineTo(path_right + width / 8, path_bottom
						- width / 4);
				apatFlowCharpath.quadTo(path_left - width / 2 - width / 8,
						path_top - high + width / 8, path_left - width / 4,
						path_bottom);
			}
		} else if (x1 < x2 && y1 > y2) {
			if (width >= high) {
				path_left = x1;
				path_right = x2;
				path_top = y1;
				path_bottom = y2;
				apatFlowCharpath.moveTo(path_left, path_bottom);
				apatFlowCharpath.quadTo(path_left + width / 2 - high / 8,
						path_top + high - high / 8, path_right - high / 2 + high
								/ 8, path_bottom + high / 4);
				apatFlowCharpath.lineTo(path_right - high / 2, path_bottom
						+ high / 4);
				apatFlowCharpath.lineTo(path_right - high / 4, path_bottom);
				apatFlowCharpath.lineTo(path_right, path_bottom + high / 4);
				apatFlowCharpath.lineTo(path_right - high / 8, path_bottom
						+ high / 4);
				apatFlowCharpath.quadTo(path_left + width / 2 + high / 8,
						path_top + high - high / 8, path_left + high / 4,
						path_bottom);
			} else {
				path_left = x1;
				path_right = x2;
				path_top = y1;
				path_bottom = y2;
				apatFlowCharpath.moveTo(path_left, path_bottom);
				apatFlowCharpath.quadTo(path_left + width / 2 - width / 8,
						path_top + high - width / 8, path_right - width / 2
								+ width / 8, path_bottom + width / 4);
				apatFlowCharpath.lineTo(path_right - width / 2, path_bottom
						+ width / 4);
				apatFlowCharpath.lineTo(path_right - width / 4, path_bottom);
				apatFlowCharpath.lineTo(path_right, path_bottom + width / 4);
				apatFlowCharpath.lineTo(path_right - width / 8, path_bottom
						+ width / 4);
				apatFlowCharpath.quadTo(path_left + width / 2 + width / 8,
						high + path_top - width / 8, path_left + width / 4,
						path_bottom);
			}
		} else if (x1 > x2 && y1 > y2) {
			if (width >= high) {
				path_left = x1;
				path_right = x2;
				path_top = y1;
				path_bottom = y2;
				apatFlowCharpath.moveTo(path_left, path_bottom);
				apatFlowCharpath.quadTo(path_left - width / 2 + high / 8,
						path_top + high - high / 8, path_right + high / 2 - high
								/ 8, path_bottom + high / 4);
				apatFlowCharpath.lineTo(path_right + high / 2, path_bottom
						+ high / 4);
				apatFlowCharpath.lineTo(path_right + high / 4, path_bottom);
				apatFlowCharpath.lineTo(path_right, path_bottom + high / 4);
				apatFlowCharpath.lineTo(path_right + high / 8, path_bottom
						+ high / 4);
				apatFlowCharpath.quadTo(path_left - width / 2 - high / 8,
						path_top + high - high / 8, path_left - high / 4,
						path_bottom);
			} else {
				path_left = x1;
				path_right = x2;
				path_top = y1;
				path_bottom = y2;
				apatFlowCharpath.moveTo(path_left, path_bottom);
				apatFlowCharpath.quadTo(path_left - width / 2 + width / 8,
						path_top + high - width / 8, path_right + width / 2
								- width / 8, path_bottom + width / 4);
				apatFlowCharpath.lineTo(path_right + width / 2, path_bottom
						+ width / 4);
				apatFlowCharpath.lineTo(path_right + width / 4, path_bottom);
				apatFlowCharpath.lineTo(path_right, path_bottom + width / 4);
				apatFlowCharpath.lineTo(path_right + width / 8, path_bottom
						+ width / 4);
				apatFlowCharpath.quadTo(path_left - width / 2 - width / 8,
						high + path_top - width / 8, path_left - width / 4,
						path_bottom);
			}
		}
		apatFlowCharpath.close();
		return apatFlowCharpath;

	}

	private Path drawcurveline(int x1, int y1, int x2, int y2) {
		Path cartPath = new Path();
		float w = Math.abs(x2 - x1);
		float h = Math.abs(y2 - y1);
		if (x1 < x2 && y1 < y2) {
			if (w / h >= 1) {
				cartPath.moveTo(x1, y1);
				cartPath.quadTo(x1 + w / 2, y1, x1 + w / 2, y1 + h / 2);
				cartPath.moveTo(w / 2 + x1, y1 + h / 2);
				cartPath.quadTo(w / 2 + x1, y2, x2, y2);
			} else {
				cartPath.moveTo(x1, y1);
				cartPath.quadTo(x1, y1 + h / 2, x1 + w / 2, y1 + h / 2);
				cartPath.moveTo(w / 2 + x1, y1 + h / 2);
				cartPath.quadTo(x2, h / 2 + y1, x2, y2);
			}
		} else if (x1 > x2 && y1 < y2) {
			if (w / h >= 1) {
				cartPath.moveTo(x1, y1);
				cartPath.quadTo(x1 - w / 2, y1, x1 - w / 2, y1 + h / 2);
				cartPath.moveTo(x1 - w / 2, h / 2 + y1);
				cartPath.quadTo(x1 - w / 2, y2, x2, y2);
			} else {
				cartPath.moveTo(x1, y1);
				cartPath.quadTo(x1, y1 + h / 2, x1 - w / 2, y1 + h / 2);
				cartPath.moveTo(x1 - w / 2, y1 + h / 2);
				cartPath.quadTo(x2, h / 2 + y1, x2, y2);
			}
		} else if (x1 < x2 && y1 > y2) {
			if (w / h >= 1) {
				cartPath.moveTo(x1, y1);
				cartPath.quadTo(x1 + w / 2, y1, x1 + w / 2, y1 - h / 2);
				cartPath.moveTo(x1 + w / 2, y1 - h / 2);
				cartPath.quadTo(w / 2 + x1, y2, x2, y2);
			} else {
				cartPath.moveTo(x1, y1);
				cartPath.quadTo(x1, y1 - h / 2, x1 + w / 2, y1 - h / 2);
				cartPath.moveTo(w / 2 + x1, y1 - h / 2);
				cartPath.quadTo(x2, y1 - h / 2, x2, y2);
			}
		} else if (x1 > x2 && y1 > y2) {
			if (w / h >= 1) {
				cartPath.moveTo(x1, y1);
				cartPath.quadTo(x1 - w / 2, y1, x1 - w / 2, y1 - h / 2);
				cartPath.moveTo(x1 - w / 2, y1 - h / 2);
				cartPath.quadTo(x1 - w / 2, y2, x2, y2);
			} else {
				cartPath.moveTo(x1, y1);
				cartPath.quadTo(x1, y1 - h / 2, x1 - w / 2, y1 - h / 2);
				cartPath.moveTo(x1 - w / 2, y1 - h / 2);
				cartPath.quadTo(x2, y1 - h / 2, x2, y2);
			}
		}
		return cartPath;

	}

	private Path drawdonut(int x1, int y1, int x2, int y2) {
		Path donutPath = new Path();
		float path_left = 0, path_right = 0, path_top = 0;
		final float width = Math.abs(x2 - x1);
		final float high = Math.abs(y2 - y1);
		if (x1 <= x2) {
			path_left = x1;
			path_right = x2;
		} else {
			path_left = x2;
			path_right = x1;
		}
		if (y1 > y2) {
			path_top = y1;
			if (width >= high) {
				donutPath.moveTo(path_left, path_top - high / 2);
				donutPath.cubicTo(path_left, path_top, path_right, path_top,
						path_right, path_top - high / 2);
				donutPath.lineTo(path_right - high / 4, path_top - high / 2);
				donutPath.cubicTo(path_right - high / 4, path_top - high / 4,
						path_left + high / 4, path_top - high / 4, path_left
								+ high / 4, path_top - high / 2);

			} else if (width < high) {
				donutPath.moveTo(path_left, path_top - high / 2);
				donutPath.cubicTo(path_left, path_top, path_right, path_top,
						path_right, path_top - high / 2);
				donutPath.lineTo(path_right - width / 4, path_top - high / 2);
				donutPath.cubicTo(path_right - width / 4, path_top - width / 4,
						path_left + width / 4, path_top - width / 4, path_left
								+ width / 4, path_top - high / 2);
			}
		} else {
			path_top = y1;
			if (width >= high) {
				donutPath.moveTo(path_left, path_top + high / 2);
				donutPath.cubicTo(path_left, path_top, path_right,
						path_top, path_right, path_top + high / 2);
				donutPath.lineTo(path_right - high / 4, path_top + high / 2);
				donutPath.cubicTo(path_right - high / 4, path_top + high / 4,
						path_left + high / 4, path_top + high / 4, path_left
								+ high / 4, path_top + high / 2);
			} else if (width < high) {
				donutPath.moveTo(path_left, path_top + high / 2);
				donutPath.cubicTo(path_left, path_top, path_right,
						path_top, path_right, path_top + high / 2);
				donutPath.lineTo(path_right - width / 4, path_top + high / 2);
				donutPath.cubicTo(path_right - width / 4, path_top + width / 4,
						path_left + width / 4, path_top + width / 4, path_left
								+ width / 4, path_top + high / 2);
			}
		}
		donutPath.close();
		return donutPath;

	}

	private Path drawdownArrow(int x1, int y1, int x2, int y2) {
		float path_left, path_right, path_top, path_bottom;
		final float width = Math.abs(x2 - x1);
		final float high = Math.abs(y2 - y1);
		Path downArrow = new Path();
		if (x1 <= x2) {
			path_left = x1;
			path_right = x2;
		} else {
			path_left = x2;
			path_right = x1;
		}
		if (y1 > y2) {
			path_top = y1;
			path_bottom = y2;
			downArrow.moveTo(path_left + width / 2, path_bottom);
			downArrow.lineTo(path_left, path_bottom + high / 4);
			downArrow.lineTo(path_left + width / 4, path_bottom + high / 4);
			downArrow.lineTo(path_left + width / 4, path_top);
			downArrow.lineTo(path_right - width / 4, path_top);
			downArrow.lineTo(path_right - width / 4, path_bottom + high / 4);
			downArrow.lineTo(path_right, high / 4 + path_bottom);
		} else {
			path_top = y1;
			path_bottom = y2;
			downArrow.moveTo(path_left + width / 2, path_bottom);
			downArrow.lineTo(path_left, path_bottom - high / 4);
			downArrow.lineTo(path_left + width / 4, path_bottom - high / 4);
			downArrow.lineTo(path_left + width / 4, path_top);
			downArrow.lineTo(path_right - width / 4, path_top);
			downArrow.lineTo(path_right - width / 4, path_bottom - high / 4);
			downArrow.lineTo(path_right, path_bottom - high / 4);
		}
		downArrow.close();
		return downArrow;

	}

	private Path drawdownArrowCallout1(int x1, int y1, int x2, int y2) {
		Path dwnArrCallout1path = new Path();
		float path_left = 0, path_right = 0, path_top = 0, path_bottom = 0;
		float width = Math.abs(x2 - x1);
		float high = Math.abs(y2 - y1);
		if (x1 <= x2) {
			path_left = x1;
			path_right = x2;
		} else {
			path_left = x2;
			path_right = x1;
		}
		if (y1 > y2) {
			path_top = y1;
			path_bottom = y2;
			if (width >= high) {
				dwnArrCallout1path.moveTo(path_left, path_top);
				dwnArrCallout1path.lineTo(path_left, path_top - high / 2 - high
						/ 8);
				dwnArrCallout1path.lineTo(path_left + width / 2 - high / 8,
						path_top - high / 2 - high / 8);
				dwnArrCallout1path.lineTo(path_left + width / 2 - high / 8,
						path_top - high / 2 - high / 4);
				dwnArrCallout1path.lineTo(path_left + width / 2 - high / 4,
						path_top - high / 2 - high / 4);
				dwnArrCallout1path.lineTo(path_left + width / 2, path_bottom);
				dwnArrCallout1path.lineTo(path_right - width / 2 + high / 4,
						path_top - high / 2 - high / 4);
				dwnArrCallout1path.lineTo(path_right - width / 2 + high / 8,
						path_top - high / 2 - high / 4);
				dwnArrCallout1path.lineTo(path_right - width / 2 + high / 8,
						path_top - high / 2 - high / 8);
				dwnArrCallout1path.lineTo(path_right, path_top - high / 2 - high
						/ 8);
				dwnArrCallout1path.lineTo(path_right, path_top);
			} else if (width < high) {
				dwnArrCallout1path.moveTo(path_left, path_top);
				dwnArrCallout1path.lineTo(path_left, path_top - high / 2 - high
						/ 8);
				dwnArrCallout1path.lineTo(path_left + width / 2 - width / 8,
						path_top - high / 2 - high / 8);
				dwnArrCallout1path.lineTo(path_left + width / 2 - width / 8,
						path_bottom + width / 4);
				dwnArrCallout1path.lineTo(path_left + width / 2 - width / 4,
						path_bottom + width / 4);
				dwnArrCallout1path.lineTo(path_left + width / 2, path_bottom);
				dwnArrCallout1path.lineTo(path_right - width / 2 + width / 4,
						path_bottom + width / 4);
				dwnArrCallout1path.lineTo(path_right - width / 2 + width / 8,
						path_bottom + width / 4);
				dwnArrCallout1path.lineTo(path_right - width / 2 + width / 8,
						path_top - high / 2 - high / 8);
				dwnArrCallout1path.lineTo(path_right, path_top - high / 2 - high
						/ 8);
				dwnArrCallout1path.lineTo(path_right, path_top);
			}
		} else {
			path_top = y2;
			path_bottom = y1;
			if (width >= high) {
				dwnArrCallout1path.moveTo(path_left, path_bottom);
				dwnArrCallout1path.lineTo(path_left, path_bottom + high / 2
						+ high / 8);
				dwnArrCallout1path.lineTo(path_left + width / 2 - high / 8,
						path_bottom + high / 2 + high / 8);
				dwnArrCallout1path.lineTo(path_left + width / 2 - high / 8,
						path_bottom + high / 2 + high / 4);
				dwnArrCallout1path.lineTo(path_left + width / 2 - high / 4,
						path_bottom + high / 2 + high / 4);
				dwnArrCallout1path.lineTo(path_left + width / 2, path_top);
				dwnArrCallout1path.lineTo(path_right - width / 2 + high / 4,
						path_bottom + high / 2 + high / 4);
				dwnArrCallout1path.lineTo(path_right - width / 2 + high / 8,
						path_bottom + high / 2 + high / 4);
				dwnArrCallout1path.lineTo(path_right - width / 2 + high / 8,
						path_bottom + high / 2 + high / 8);
				dwnArrCallout1path.lineTo(path_right, high / 8 + (path_bottom
						+ high / 2));
				dwnArrCallout1path.lineTo(path_right, path_bottom);
			} else if (width < high) {
				dwnArrCallout1path.moveTo(path_left, path_bottom);
				dwnArrCallout1path.lineTo(path_left, path_bottom + high / 2
						+ high / 8);
				dwnArrCallout1path.lineTo(path_left + width / 2 - width / 8,
						path_bottom + high / 2 + high / 8);
				dwnArrCallout1path.lineTo(path_left + width / 2 - width / 8,
						path_top - width / 4);
				dwnArrCallout1path.lineTo(path_left + width / 2 - width / 4,
						path_top - width / 4);
				dwnArrCallout1path.lineTo(path_left + width / 2, path_top);
				dwnArrCallout1path.lineTo(path_right - width / 2 + width / 4,
						path_top - width / 4);
				dwnArrCallout1path.lineTo(path_right - width / 2 + width / 8,
						path_top - width / 4);
				dwnArrCallout1path.lineTo(path_right - width / 2 + width / 8,
						path_bottom + high / 2 + high / 8);
				dwnArrCallout1path.lineTo(path_right, high / 8 + (path_bottom
						+ high / 2));
				dwnArrCallout1path.lineTo(path_right, path_bottom);
			}
		}
		dwnArrCallout1path.close();
		return dwnArrCallout1path;

	}

	private void draweBentConnector3(Canvas canvas, Paint paint) {
					canvas.save();
					paint.setStyle(Paint.Style.STROKE);
					if (!isEdit && !isMove && !isRotate) {
						canvas.drawPath(drawbrokenline(mposx, mposy, mposx + mwidth, mposy+ mhigh), paint);
					} else {
						canvas.drawPath(drawbrokenline(mposx, mposy, mposx + mwidth, mposy+ mhigh), paint);
						canvas.drawPath(drawbrokenline(sposx, sposy, sposx + swidth, sposy+ shigh), paint);
					}
					canvas.restore();
			}
	private Path drawflowChartCollate(int x1, int y1, int x2, int y2) {
		Path apatFlowCharpath = new Path();
		float path_left = 0, path_right = 0, path_top = 0, path_bottom = 0;
		float width = Math.abs(x2 - x1);
		float high = Math.abs(y2 - y1);
		if (x1 <= x2) {
			path_left = x1;
			path_right = x2;
		} else {
			path_left = x2;
			path_right = x1;
		}
		if (y1 <= y2) {
			path_top = y1;
			path_bottom = y2;
		} else {
			path_top = y2;
			path_bottom = y1;
		}
		apatFlowCharpath.moveTo(path_left, path_top);
		apatFlowCharpath.lineTo(path_right, path_top);
		apatFlowCharpath
				.lineTo(path_left + width / 2, path_top + high / 2);
		apatFlowCharpath.close();
		apatFlowCharpath.moveTo(path_left, path_bottom);
		apatFlowCharpath.lineTo(path_right, path_bottom);
		apatFlowCharpath.lineTo(width / 2 + path_left, high / 2 + path_top);
		apatFlowCharpath.close();
		return apatFlowCharpath;

	}

	private Path drawflowChartDisplay(int x1, int y1, int x2, int y2) {
		Path apatFlowCharpath = new Path();
		float path_left = 0, path_right = 0, path_top = 0, path_bottom = 0;
		float width = Math.abs(x2 - x1);
		float high = Math.abs(y2 - y1);
		if (y1 <= y2) {
			path_top = y1;
			path_bottom = y2;
		} else {
			path_top = y2;
			path_bottom = y1;
		}
		if (x1 > x2) {
			path_left = x1;
			path_right = x2;
			apatFlowCharpath.moveTo(path_left, high / 2 + path_top);
			apatFlowCharpath
					.lineTo(path_left - width / 6, path_top);
			apatFlowCharpath
					.lineTo(path_right + width / 6, path_top);
			apatFlowCharpath.cubicTo(path_right - width / 18, path_top,
					path_right - width / 18, path_bottom, path_right + width
							/ 6, path_bottom);
			apatFlowCharpath.lineTo(path_left - width / 6, path_bottom);
		} else {
			path_left = x1;
			path_right = x2;
			apatFlowCharpath.moveTo(path_left, high / 2 + path_top);
			apatFlowCharpath
					.lineTo(path_left + width / 6, path_top);
			apatFlowCharpath
					.lineTo(path_right - width / 6, path_top);
			apatFlowCharpath.cubicTo(path_right + width / 18, path_top,
					path_right + width / 18, path_bottom, path_right - width
							/ 6, path_bottom);
			apatFlowCharpath.lineTo(path_left + width / 6, path_bottom);
		}
		apatFlowCharpath.close();
		return apatFlowCharpath;

	}

	private Path drawflowChartDocument(int x1, int y1, int x2, int y2) {
		Path apatFlowCharpath = new Path();
		float path_left = 0, path_right = 0, path_top = 0, path_bottom = 0;
		float width = Math.abs(x2 - x1);
		float high = Math.abs(y2 - y1);
		if (x1 < x2 && y1 < y2) {
			path_left = x1;
			path_right = x2;
			path_top = y2;
			path_bottom = y1;
			apatFlowCharpath.moveTo(path_right, path_top - high / 6);
			apatFlowCharpath.lineTo(path_right, path_bottom);
			apatFlowCharpath.lineTo(path_left, path_bottom);
			apatFlowCharpath.lineTo(path_left, path_top - high / 20);
			apatFlowCharpath.cubicTo(path_left + width / 3, path_top + high
					/ 20, path_right - width / 4, path_top - high / 4,
					path_right, path_top - high / 6);

		} else if (x1 > x2 && y1 < y2) {
			path_left = x2;
			path_right = x1;
			path_top = y2;
			path_bottom = y1;
			apatFlowCharpath.moveTo(path_left, path_top - high / 6);
			apatFlowCharpath.lineTo(path_left, path_bottom);
			apatFlowCharpath.lineTo(path_right, path_bottom);
			apatFlowCharpath.lineTo(path_right, path_top - high / 20);
			apatFlowCharpath.cubicTo(path_right - width / 3, path_top + high
					/ 20, path_left + width / 4, path_top - high / 4,
					path_left, path_top - high / 6);

		} else if (x1 < x2 && y1 > y2) {
			path_left = x1;
			path_right = x2;
			path_top = y2;
			path_bottom = y1;
			apatFlowCharpath.moveTo(path_right, path_top + high / 6);
			apatFlowCharpath.lineTo(path_right, path_bottom);
			apatFlowCharpath.lineTo(path_left, path_bottom);
			apatFlowCharpath.lineTo(path_left, path_top + high / 20);
			apatFlowCharpath.cubicTo(path_left + width / 3, path_top - high
					/ 20, path_right - width / 4, path_top + high / 4,
					path_right, high / 6 + path_top);

		} else if (x1 > x2 && y1 > y2) {
			path_left = x2;
			path_right = x1;
			path_top = y2;
			path_bottom = y1;
			apatFlowCharpath.moveTo(path_left, path_top + high / 6);
			apatFlowCharpath.lineTo(path_left, path_bottom);
			apatFlowCharpath.lineTo(path_right, path_bottom);
			apatFlowCharpath.lineTo(path_right, path_top + high / 20);
			apatFlowCharpath.cubicTo(path_right - width / 3, path_top - high
					/ 20, path_left + width / 4, path_top + high / 4,
					path_left, high / 6 + path_top);

		}
		return apatFlowCharpath;

	}
	
}
