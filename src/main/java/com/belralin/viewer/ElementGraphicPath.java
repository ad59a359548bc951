/*
 * Builds an Android Path from a stored list of opcodes and packed x,y coordinates, then either
 * draws it with the pen's stroke and fill settings or records it as a clip region. setall copies
 * the points, opcodes, flags, fill color and rotation into the object, and draw replays the
 * opcodes in order, taking points as each one needs them. Clip regions are shared with other
 * callers through the clipPaths vector and the level held in clipcount[0].
 */
package com.belralin.viewer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.Vector;

public class ElementGraphicPath extends ElementPen {
	/**
	 * Bit flags combined in flag; CLIP sends the path into the clip list instead of drawing it.
	 */
	public static final int OPT_PATH_NONE = 0, OPT_PATH_STROKE = 1,
			OPT_PATH_FILL = 2, OPT_PATH_CLIP = 4, OPT_PATH_CLOSE = 8;
	private float[] m_points = null;
	private int[] m_opt = null;
	private int optCnt, flag, m_fcolor, m_fstyle, m_rotate;
	protected static final int INITIAL_POINT_COUNT = 16;

	public ElementGraphicPath() {
		objType = 4;
		GraType = 4;
		// Points are stored as x,y float pairs; setall grows both arrays when a caller passes more
		// data.
		m_points = new float[INITIAL_POINT_COUNT * 3 * 2];
		m_opt = new int[INITIAL_POINT_COUNT];
	}

	public void addobject(ElementPoint newPoint) {

	}

	public void addopt(int opt) {

	}

	public void clear() {

	}

	public void draw(Canvas canvas, Paint paint, int[] clipcount,
			Vector clipPaths) {

		// With no opcodes nothing is drawn, and no clip is applied or recorded.
		if (optCnt > 0) {
			Path path = new Path();
			paint.setAntiAlias(true);
			float[] points = m_points;
			// aPointIndex counts points, not floats, so point i sits at indices 2i and 2i+1; each
			// opcode advances it by the number of points it uses, and close uses none.
			int aPointIndex = 0;
			for (int aOptIndex = 0; aOptIndex < optCnt; aOptIndex++) {
				switch (m_opt[aOptIndex]) {
				case 0: { // line to
					path.lineTo(points[2 * aPointIndex],
							points[2 * aPointIndex + 1]);
					aPointIndex++;
					break;
				}
				// Both control points equal the first point, e.g. points (1,1),(5,5) give
				// cubicTo(1,1,1,1,5,5).
				case 1: { // curve with a single control point
					float x1 = points[2 * aPointIndex];
					float y1 = points[2 * aPointIndex + 1];
					aPointIndex++;
					path.cubicTo(x1, y1, x1, y1, points[2 * aPointIndex],
							points[2 * aPointIndex + 1]);
					aPointIndex++;
					break;
				}
				case 2: { // cubic curve
					path.cubicTo(points[2 * aPointIndex],
							points[2 * aPointIndex + 1],
							points[2 * (aPointIndex + 1)],
							points[2 * (aPointIndex + 1) + 1],
							points[2 * (aPointIndex + 2)],
							points[2 * (aPointIndex + 2) + 1]);
					aPointIndex += 1 + 1 + 1;
					break;
				}
				case 3: { // close
					path.close();
					break;
				}
				case 4: { // move to
					path.moveTo(points[2 * aPointIndex],
							points[2 * aPointIndex + 1]);
					aPointIndex++;
					break;
				}
				case 5: { // rectangle, rotated when m_rotate is not a multiple of 90
					float x1 = points[2 * aPointIndex];
					float y1 = points[2 * aPointIndex + 1];
					aPointIndex++;
					float x2 = points[2 * aPointIndex];
					float y2 = points[2 * aPointIndex + 1];
					aPointIndex++;
					// At 0, 90, 180 or 270 the two points are taken as opposite corners of an
					// axis-aligned rectangle.
					if (m_rotate % 90 == 0) {
						path.moveTo(x1, y1);
						path.lineTo(x2, y1);
						path.lineTo(x2, y2);
						path.lineTo(x1, y2);
					} else {
						// The other two corners come from projecting the diagonal x2-x1,y2-y1 onto
						// the rotated axes (p1x, p2x) and offsetting from x1,y1; e.g. m_rotate 30
						// gives rotate 330.
						int rotate = (360 - m_rotate) % 360;
						float angle = (float) (rotate / 180.0 * Math.PI);
						float p1x = (float) ((x2 - x1) * Math.cos(-angle) - (y2 - y1)
								* Math.sin(-angle)), p2x = (float) ((x2 - x1)
								* Math.sin(-angle) + (y2 - y1)
								* Math.cos(-angle));
						float ax = (float) (p1x * Math.cos(angle) + x1), ay = (float) (p1x
								* Math.sin(angle) + y1), bx = (float) (p2x
								* Math.sin(angle) + x1), by = (float) (p2x
								* Math.cos(angle) + y1);
						path.moveTo(x1, y1);
						path.lineTo(bx, by);
						path.lineTo(x2, y2);
						path.lineTo(ax, ay);
					}
					path.close();
					break;
				}
				default:
					break;
				}
			}
			// 如果在全局裁剪模式下，如果有裁剪区域，应用裁剪区域
			if ((flag & OPT_PATH_CLIP) == 0 && clipcount[0] > 0
					&& clipPaths.size() > 0) {
				// 当前有效裁剪区域，应该从此至0
				int iStart = clipcount[0] - 1;
				// 如果裁剪区域数量小于裁剪级别，应该从当前可用项至0
				if (clipPaths.size() < clipcount[0])
					iStart = clipPaths.size() - 1;
				// Levels are applied from the highest valid one down to 0, and within each level
				// from the newest path back; canvas.clipPath intersects by default, so the result
				// is the overlap of all of them.
				do {
					ClipPath clippath = (ClipPath) (clipPaths.get(iStart));
					for (int ci = clippath.cPath.size() - 1; ci >= 0; ci--) {
						canvas.clipPath((Path) (clippath.cPath.get(ci)));
					}
					iStart--;
				} while (iStart >= 0);
			}

			// 如果在路径裁剪模式下，设置路径裁剪区和裁剪级别
			if ((flag & OPT_PATH_CLIP) != 0) {
				// Pads the list with empty ClipPath entries so that index clipcount[0]-1 exists,
				// then returns without drawing.
				while (clipPaths.size() < clipcount[0])
					clipPaths.add(new ClipPath());
				((ClipPath) (clipPaths.get(clipcount[0] - 1))).cPath.add(path);
				return;
			}
			if ((flag & OPT_PATH_CLOSE) != 0) {
				path.close();
			}

			if ((flag & OPT_PATH_STROKE) != 0) {
				paint.setStrokeWidth(mlineWidth);
				// ORing with 0xff000000 makes the color opaque, so any alpha bits in stored colors
				// are ignored.
				paint.setColor(mlineColor | 0xff000000);
			}
			if ((flag & OPT_PATH_FILL) != 0) {
				// When both flags are set this overwrites the stroke color, so FILL_AND_STROKE
				// paints in m_fcolor.
				paint.setColor(m_fcolor | 0xff000000);
			}
			if (((flag & OPT_PATH_STROKE) != 0)
					&& ((flag & OPT_PATH_FILL) != 0)) {
				paint.setStyle(Paint.Style.FILL_AND_STROKE);
			} else if ((flag & OPT_PATH_FILL) != 0) {
				// The even-odd fill rule is set only in the fill-only case.
				path.setFillType(Path.FillType.EVEN_ODD);
				paint.setStyle(Paint.Style.FILL);
			} else {
				paint.setStyle(Paint.Style.STROKE);
			}
			canvas.drawPath(path, paint);
		}
	}

	public int getRelativeOffsetV(int offsetV) {
		return 0;
	}

	public void setall(float[] points, int[] optarray, int pointCnt,
			int optCount, int optFlag, int opt_fcolor, int opt_fstyle,
			int color, int fill, int width, int rotate) {
		super.setall(color, fill, width);
		flag = optFlag;
		optCnt = optCount;
		m_fcolor = opt_fcolor;
		m_fstyle = opt_fstyle;
		m_rotate = rotate;

		// 外部传入点地址及点数，直接拷贝数据
		if (pointCnt * 2 > m_points.length) {
			m_points = new float[pointCnt * 2];
		}
		if (points != null && pointCnt > 0) {
			// Math.min keeps the copy within a caller array shorter than pointCnt*2.
			System.arraycopy(points, 0, m_points, 0,
					Math.min(pointCnt * 2, points.length));
		}
		// 外部传入节点数据地址及节点数量，直接拷贝节点数据
		if (optCount > m_opt.length) {
			m_opt = new int[optCount];
		}
		if (optarray != null && optCount > 0) {
			System.arraycopy(optarray, 0, m_opt, 0,
					Math.min(optCount, optarray.length));
		}
	}
}
