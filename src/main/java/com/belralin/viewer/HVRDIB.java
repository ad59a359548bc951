/*
 * Holds one page's elements and an optional background, and draws, searches and extracts text from
 * them. GenerateObject turns an object type and graphic type into a class name and asks the
 * matching factory for an element; drawContents draws each element and then passes it back to the
 * same factory through dropObject. The eleven factories are static, so every instance shares them,
 * and clearCache empties all of them at once. Selection and copy methods act on text elements
 * (objType 2) and image elements (objType 5) in list order.
 */
package com.belralin.viewer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.Log;

import com.belralin.AppConfig;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class HVRDIB {
	public int type, width, height;
	public static final String TAG = "HVRDIB";
	/**
	 * Elements in the order they were added; drawing, hit tests and text extraction all walk this
	 * order.
	 */
	public List objecthead;
	/**
	 * The factories are static, so the first constructor call creates them and every later
	 * instance reuses them.
	 */
	public static ElementObjectFactory objTextFactory = null;
	public static ElementObjectFactory objImageFactory = null;
	public static ElementObjectFactory objRectFactory = null;
	public static ElementObjectFactory objPolylineFactory = null;
	public static ElementObjectFactory objPolygonFactory = null;
	public static ElementObjectFactory objLineFactory = null;
	public static ElementObjectFactory objEllipseFactory = null;
	public static ElementObjectFactory objBezierFactory = null;
	public static ElementObjectFactory objPathFactory = null;
	public static ElementObjectFactory objSaveFactory = null;
	public static ElementObjectFactory objRestoreFactory = null;
	public ElementBackgrand mbackground = null;

	public HVRDIB() {
		if (objTextFactory == null)
			objTextFactory = new ElementObjectFactory();

		if (objImageFactory == null)
			objImageFactory = new ElementObjectFactory();

		if (objRectFactory == null)
			objRectFactory = new ElementObjectFactory();

		if (objPolylineFactory == null)
			objPolylineFactory = new ElementObjectFactory();

		if (objPolygonFactory == null)
			objPolygonFactory = new ElementObjectFactory();

		if (objLineFactory == null)
			objLineFactory = new ElementObjectFactory();

		if (objEllipseFactory == null)
			objEllipseFactory = new ElementObjectFactory();

		if (objBezierFactory == null)
			objBezierFactory = new ElementObjectFactory();

		if (objPathFactory == null)
			objPathFactory = new ElementObjectFactory();

		if (objSaveFactory == null)
			objSaveFactory = new ElementObjectFactory();

		if (objRestoreFactory == null)
			objRestoreFactory = new ElementObjectFactory();

		objecthead = new ArrayList();
		type = width = height = 0;
	}

	public void setall(int t, int w, int h) {
		type = t;
		width = w;
		height = h;
	}

	/**
	 * Each factory is null-checked, so this can run before any instance has been constructed.
	 */
	public static final void clearCache() {
		Log.d(TAG, "clearCache");
		if (objTextFactory != null)
			objTextFactory.clear();

		if (objImageFactory != null)
			objImageFactory.clear();

		if (objRectFactory != null)
			objRectFactory.clear();

		if (objPolylineFactory != null)
			objPolylineFactory.clear();

		if (objPolygonFactory != null)
			objPolygonFactory.clear();

		if (objLineFactory != null)
			objLineFactory.clear();

		if (objEllipseFactory != null)
			objEllipseFactory.clear();

		if (objBezierFactory != null)
			objBezierFactory.clear();

		if (objPathFactory != null)
			objPathFactory.clear();

		if (objSaveFactory != null)
			objSaveFactory.clear();

		if (objRestoreFactory != null)
			objRestoreFactory.clear();
	}

	/**
	 * Returns null for any pair not listed, for example objType 3 with graphicType 7. For objType
	 * 4 the graphic type is ignored. Example: (3, 6) gives ElementGraphicEllipse.
	 */
	public static final String getClassName(int objType, int graphicType) {
		String className = null;
		switch (objType) {
		case 5:
			className = "com.belralin.viewer.ElementImage";
			break;
		case 2:
			className = "com.belralin.viewer.ElementText";
			break;
		case 3:
			switch (graphicType) {
			case 1:
				className = "com.belralin.viewer.ElementGraphicLine";
				break;
			case 2:
				className = "com.belralin.viewer.ElementGraphicRect";
				break;
			case 6:
				className = "com.belralin.viewer.ElementGraphicEllipse";
				break;
			case 5:
				className = "com.belralin.viewer.ElementGraphicBezier";
				break;
			case 4:
				className = "com.belralin.viewer.ElementGraphicPolyline";
				break;
			case 3:
				className = "com.belralin.viewer.ElementGraphicPolygon";
				break;
			case 21:
				className = "com.belralin.viewer.ElementSaveState";
				break;
			case 22:
				className = "com.belralin.viewer.ElementRestoreState";
				break;
			}
			break;
		case 4:
			className = "com.belralin.viewer.ElementGraphicPath";
			break;
		}
		return className;
	}

	/**
	 * Uses the same type switch as getClassName and dropObject, so a new element type must be
	 * added to all three. An unlisted pair returns null without calling any factory.
	 */
	public HVElement GenerateObject(int objType, int graType) {
		HVElement element = null;
		String name = getClassName(objType, graType);
		switch (objType) {
		case 3:
			switch (graType) {
			case 1:
				element = objLineFactory.generate(name);
				break;
			case 2:
				element = objRectFactory.generate(name);
				break;
			case 6:
				element = objEllipseFactory.generate(name);
				break;
			case 5:
				element = objBezierFactory.generate(name);
				break;
			case 4:
				element = objPolylineFactory.generate(name);
				break;
			case 3:
				element = objPolygonFactory.generate(name);
				break;
			case 21:
				element = objSaveFactory.generate(name);
				break;
			case 22:
				element = objRestoreFactory.generate(name);
				break;
			}
			break;
		case 4:
			element = objPathFactory.generate(name);
			break;
		case 2:
			element = objTextFactory.generate(name);
			break;
		case 5:
			element = objImageFactory.generate(name);
			break;
		}

		return element;
	}

	/**
	 * Passed to every element's draw call during drawContents.
	 */
	public Vector clipPath = new Vector();

	public void addobject(HVElement element) {
		objecthead.add(element);
	}

	/**
	 * Only the element list and sizes are reset; the background, clipPath and shared factories
	 * stay as they are.
	 */
	public void clear() {
		objecthead.clear();
		type = width = height = 0;
	}

	public void clearSelection() {
		int count = objecthead.size();
		for (int i = 0; i < count; i++) {
			((HVElement) objecthead.get(i)).resetSelection();
		}
	}

	/**
	 * Stops at the first element whose getRelativeOffsetV returns 1 or 2; any other result is
	 * ignored. An empty list gives false.
	 */
	public boolean hasElementBelowV(int y) {
		if (objecthead == null)
			return false;

		boolean flag = false;
		int size = objecthead.size();
		for (int i = 0; i < size && !flag; i++) {
			HVElement ele = ((HVElement) objecthead.get(i));
			switch (ele.getRelativeOffsetV(y)) {
			case 1:
			case 2:
				flag = true;
				break;
			default:
				break;
			}
		}

		return flag;
	}

	public void setBackground(ElementBackgrand background) {
		mbackground = background;
	}

	/**
	 * Draws the background first, then each element in list order, passing each one to dropObject
	 * right after it is drawn. When AppConfig.nightMode is true, no elements are drawn; the flag
	 * is then set back to false, so it affects only one call. An exception ends the loop and is
	 * only logged, and the flag is still reset.
	 */
	public void drawContents(Canvas canvas, Paint paint) {
		List objs = objecthead;
		try {
			int count = objs.size();
			Log.i(TAG, "Element count=" + count);
			paintBackGround(canvas, paint);
			for (int i = 0; i < count && !AppConfig.nightMode; i++) {
				HVElement ele = null;
				// Image elements mark that the page has images even when misOutputImage causes
				// them to be skipped.
				if (((HVElement) objs.get(i)).objType == 5) {
					misExistImage = true;
					if (!misOutputImage)
						continue;
				}
				ele = ((HVElement) objs.get(i));
				ele.draw(canvas, paint, iStateCount, clipPath);
				dropObject(ele);
				Log.e(TAG, "index=" + String.valueOf(i));
			}
			
		    System.gc();
		} catch (Exception e) {
			Log.e(TAG, ":" + e.getMessage());
		}

		AppConfig.nightMode = false;

		Log.e(TAG, "one page end");
	}

	/**
	 * A one-element array passed to each element's draw, so a value written by one element is seen
	 * by the elements drawn after it.
	 */
	public int[] iStateCount = new int[1];

	/**
	 * Passes every element to dropObject but leaves the list itself unchanged.
	 */
	public final void dropAllObjects() {
		List objs = objecthead;
		if (objs == null)
			return;

		int count = objs.size();
		for (int i = 0; i < count; i++) {
			HVElement element = (HVElement) objs.get(i);
			dropObject(element);
		}
	}

	/**
	 * Calls reset and then drop on the factory that GenerateObject used for this type; types with
	 * no listed factory are ignored.
	 */
	public final void dropObject(HVElement element) {
		switch (element.objType) {
		case 5:
			objImageFactory.reset();
			objImageFactory.drop(element);
			break;
		case 2:
			objTextFactory.reset();
			objTextFactory.drop(element);
			break;
		case 3:
			switch (element.GraType) {
			case 1:
				objLineFactory.reset();
				objLineFactory.drop(element);
				break;
			case 2:
				objRectFactory.reset();
				objRectFactory.drop(element);
				break;
			case 6:
				objEllipseFactory.reset();
				objEllipseFactory.drop(element);
				break;
			case 5:
				objBezierFactory.reset();
				objBezierFactory.drop(element);
				break;
			case 4:
				objPolylineFactory.reset();
				objPolylineFactory.drop(element);
				break;
			case 3:
				objPolygonFactory.reset();
				objPolygonFactory.drop(element);
				break;
			case 21:
				objSaveFactory.reset();
				objSaveFactory.drop(element);
				break;
			case 22:
				objRestoreFactory.reset();
				objRestoreFactory.drop(element);
				break;
			}
			break;
		case 4:
			objPathFactory.reset();
			objPathFactory.drop(element);
			break;
		}
	}

	/**
	 * First collects the text elements that isLineSelected reports as hit, then tells each its
	 * place in the run. A single match gets both flags; otherwise the first gets only tl, the last
	 * only br, and middle ones neither. Example: three matches give (true,false), (false,false),
	 * (false,true). Returns the number of matches.
	 */
	public int calculateSelection(RectF rect, Paint paint, float textSize) {
		int count = objecthead.size();
		int matches = 0;
		List listRet = new ArrayList();
		for (int i = 0; i < count; i++) {
			HVElement ele = (HVElement) objecthead.get(i);
			if (ele.objType == 2) {
				if (ele.isLineSelected(rect, paint, textSize)) {
					listRet.add(ele);
					matches++;
				}
			}
		}

		int matchnum = listRet.size();
		for (int j = 0; j < matchnum; j++) {
			boolean tl = true, br = true;
			if (matchnum == 1) {
				tl = br = true;
			} else if (j <= 0) {
				tl = true;
				br = false;
			} else if (j >= matchnum - 1) {
				tl = false;
				br = true;
			} else
				tl = br = false;

			HVElement ele = (HVElement) listRet.get(j);
			ele.calculateSelection(rect, tl, br, paint, textSize);
		}

		return matches;
	}

	/**
	 * Joins the selected strings of text elements in list order; the result is empty when nothing
	 * is selected.
	 */
	public String copySelectedText() {
		String valueText = new String();
		int count = objecthead.size();
		for (int i = 0; i < count; i++) {
			HVElement ele = (HVElement) objecthead.get(i);
			if (ele.objType == 2) {
				String str = ele.getSelectedString();
				if (str != null)
					valueText += str;
			}
		}

		return valueText;
	}

	/**
	 * Stops at the first image element with a non-null path. size is filled by every image element
	 * visited, so it ends up holding the last one checked. With no match, the result is null if
	 * any image element was seen, or an empty string if none was.
	 */
	public String getSelectedImagePath(int[] size) {
		String imagePath = new String();
		int count = objecthead.size();
		for (int i = 0; i < count; i++) {
			HVElement ele = (HVElement) objecthead.get(i);
			if (ele.objType == 5) {
				imagePath = ele.getSelectedImagePath();
				ele.getSelectImageSize(size);
				if (imagePath != null)
					break;
			}
		}

		return imagePath;
	}

	/**
	 * Every text element is passed the same bound through getMaxRect, and only the final rectangle
	 * is tested. With no text elements the RectF stays empty, and contains returns false.
	 */
	public boolean isHitSelection(PointF pt) {
		RectF bound = new RectF();
		int count = objecthead.size();
		for (int i = 0; i < count; i++) {
			HVElement ele = (HVElement) objecthead.get(i);
			if (ele.objType == 2) {
				ele.getMaxRect(bound);
			}
		}

		return bound.contains(pt.x, pt.y);
	}

	/**
	 * True as soon as one image element reports a hit.
	 */
	public boolean isHitImage(PointF pt) {
		int count = objecthead.size();
		for (int i = 0; i < count; i++) {
			HVElement ele = (HVElement) objecthead.get(i);
			if (ele.objType == 5)
				if (ele.isHitImage(pt))
					return true;
		}

		return false;
	}

	/**
	 * Scans from index and returns the position after the element it found, so the caller can pass
	 * that value back to continue. Returns -1 when none remains. Example: index 0 with a selection
	 * at 2 fills rect and returns 3.
	 */
	public int getNextSelection(int index, RectF rect) {
		int count = objecthead.size();
		for (; index < count; index++) {
			HVElement ele = (HVElement) objecthead.get(index);
			if (ele.objType == 2) {
				RectF bound = ele.getSelectionRect();
				if (bound != null) {
					rect.set(bound);
					return index + 1;
				}
			}
		}

		return -1;
	}

	// when false, image elements and image backgrounds are not drawn
	public boolean misOutputImage = true;
	/**
	 * Set to true when drawing meets an image element or an image background; nothing in this
	 * class sets it back to false.
	 */
	public boolean misExistImage = false;

	public void paintBackGround(Canvas g, Paint paint) {

		if (mbackground == null) {
			return;
		} else {
			// Fill types above 4 are treated as image backgrounds and follow the misOutputImage
			// switch.
			if (mbackground.mFillType > 4) {
				misExistImage = true;

				if (!misOutputImage)
					return;
			}

			mbackground.draw(g, paint);
		}

	}

	/**
	 * Joins the title strings until the total reaches chrnumtomega characters. Example: with a
	 * limit of 10, "abcdef" is added (6 < 10), and then "ghijkl" gives 12, which is not below 10,
	 * so the result is "abcdefghij".
	 */
	public String getStrings(int chrnumtomega) {
		String stringslt = new String();
		int count = objecthead.size();

		for (int i = 0; i < count; i++) {
			HVElement ele = (HVElement) objecthead.get(i);
			String s = ele.getTitleString();
			if (s == null || s.length() == 0) {
				continue;
			} else {

				if ((stringslt.length() + s.length()) < chrnumtomega) {
					stringslt = stringslt.concat(s);
				} else {
					return stringslt.concat(s.substring(0, chrnumtomega
							- stringslt.length()));
				}

			}
		}

		return stringslt;
	}

	/**
	 * Writes every non-empty title string using the platform default charset. Closing the writer
	 * also closes os, and an IOException is rethrown as HVException(1).
	 */
	public void outputTextContents(OutputStream os) throws HVException {
		OutputStreamWriter osw = new OutputStreamWriter(os);
		int count = objecthead.size();
		try {
			for (int i = 0; i < count; i++) {
				HVElement ele = (HVElement) objecthead.get(i);
				String s = ele.getTitleString();
				if (s == null || s.length() == 0) {
					continue;
				} else {
					osw.write(s);
				}
			}
			osw.close();
		} catch (IOException e) {
			e.printStackTrace();
			throw new HVException(1);
		}
	}

}
