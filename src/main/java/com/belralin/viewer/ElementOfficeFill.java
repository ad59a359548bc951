/*
 * Paints office-style area fills on an Android Canvas: linear, corner, radial and shape gradients,
 * plus image, pattern and tiled picture fills. setfill stores the fill parameters and setcolors
 * appends gradient stops to m_shColor. Each gradient method calls parseColorByFucos to merge those
 * stops, the fore and back colours and m_ctFocus into one stop list, then builds a LinearGradient
 * or RadialGradient over the target rect. The gradient methods draw nothing unless moffice2003 is
 * positive, and each clears the paint's shader after drawing so the caller's Paint does not keep
 * it.
 */
package com.belralin.viewer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import com.belralin.AppConfig;

import java.io.IOException;
import java.util.Vector;

public class ElementOfficeFill extends HVElement {
	private final String TAG = ElementOfficeFill.class.getSimpleName();

	/**
	 * Values stored in mFillType; imageFill recolours the data only for HYF_PATTERN_FILL, and
	 * setfill sets objType to 5 for any type above 4.
	 */
	public static final int HYF_NONE_FILL = 0;
	public static final int HYF_SOLID_FILL = 1;
	public static final int HYF_GRADSCALE_FILL = 2;
	public static final int HYF_GRADCENTER_FILL = 3;
	public static final int HYF_GRADSHAPE_FILL = 4;
	public static final int HYF_PATTERN_FILL = 5;
	public static final int HYF_TEXTURE_FILL = 6;
	public static final int HYF_IMAGE_FILL = 7;
	
	/**
	 * Values for mpicFormat; imageFill stretches the picture over rect for NONE and STRENCH and
	 * tiles it at natural size for any larger value.
	 */
	public static final int PIC_FORMAT_NONE = 0;
	public static final int PIC_FORMAT_STRENCH = 1;
	public static final int PIC_FORMAT_STACKED = 2;
	public static final int PIC_FORMAT_STACKSCALED = 3;
	
	/**
	 * Acts as a gate: every gradient method skips drawing when this is zero or below.
	 */
	public int moffice2003=0;
	public int mfnouse=0;
	public int mFillType=0;
	/**
	 * These defaults have zero alpha; setfill ORs in 0xff000000, so colours set through it are
	 * always opaque.
	 */
	public int mforecolor=0xffffff;
	public int mbackcolor=0xffffff;
	public String mimageFilename="";
	public int mpicFormat=0;

	// 渐变填充区域
	public HYFRect m_gradRect = new HYFRect();
	/**
	 * HYFSCOLOR stops (pos, sColor) in the order setcolors added them; parseColorByFucos checks
	 * only the first against 0 and the last against 1, so stops must be added in ascending pos.
	 */
	public Vector m_shColor;
	/**
	 * lineGradFill matches only exact angles such as 45 or 270, and a value of 0 makes
	 * parseColorByFucos negate the focus.
	 */
	public float m_ctAngle=0;
	/**
	 * Selects the stop mapping in parseColorByFucos: 50 and -50 mirror the stops about the middle,
	 * 0 reverses them, any other value keeps them as given.
	 */
	public int m_ctFocus=0;

	public ElementOfficeFill() {
		m_gradRect.left = 0;
		m_gradRect.top = 0;
		m_gradRect.right = 0;
		m_gradRect.bottom = 0;

		m_shColor = new Vector();
	}

	@Override
	public void clear() {
	}

	@Override
	public int getRelativeOffsetV(int height) {
		return 0;
	}

	/**
	 * Paints nothing for this class; output comes from the fill methods, each of which takes the
	 * target rect as an argument.
	 */
	@Override
	public void draw(Canvas pCanvas, Paint paint,
			int[] nVerticalAnchorPostion, Vector vHWord) {
	}

	/**
	 * Draws a horizontal gradient over all of rect, then the same stops as a vertical gradient
	 * clipped to the triangle below the diagonal from the inset top-left corner to its
	 * bottom-right corner.
	 */
	public void conerGradFill(Canvas pCanvas, Paint paint, RectF rect) {
		PointF startPoint = new PointF();
		PointF endPoint = new PointF();

		Vector gradData = new Vector();
		Path path = new Path();
		
		// Each side of m_gradRect is scaled by the rect's width or height and moved inward from
		// that edge; all zero, as the constructor sets them, keeps rect unchanged.
		float width = rect.right - rect.left;
		float height = rect.bottom - rect.top;
		//Initialize a rectangle
		float left = rect.left+width * m_gradRect.left;
		float top = rect.top+height * m_gradRect.top;
		float right = rect.right-width * m_gradRect.right;
		float bottom = rect.bottom-height * m_gradRect.bottom;
		// Pairs with the restore at the end, so the canvas state is balanced even when moffice2003
		// is 0 and nothing is drawn.
		pCanvas.save();
		if (moffice2003 > 0){
			parseColorByFucos(gradData); // 颜色与m_ctFocus合成
			
			paint.setAntiAlias(true);
			startPoint.set(left,top);
			endPoint.set(right,top);
			
			// Flattens the stop list into the parallel colour and position arrays that the Android
			// shader constructors take.
			int count = gradData.size();
			int[] color = new int[count];
			float[] pos = new float[count];
			
			for(int i=0;i<count;i++){
				HYFSCOLOR pColor = (HYFSCOLOR) gradData.get(i);
				color[i] = pColor.sColor;
				pos[i] = pColor.pos;
			}
			
			// Runs along the top edge of the inset rectangle; CLAMP repeats the end colours over
			// any part of rect outside it.
			Shader shader=new LinearGradient(startPoint.x,startPoint.y,endPoint.x,endPoint.y, color, pos, Shader.TileMode.CLAMP);
			paint.setShader(shader);
			pCanvas.drawRect(rect, paint);

			// Vertical gradient clipped to the lower-left triangle
			pCanvas.save();
			path.moveTo(left, top);
			path.lineTo(left, bottom);
			path.lineTo(right,bottom);
			path.lineTo(left, top);
			pCanvas.clipPath(path, Region.Op.INTERSECT);
			
			// Top-to-bottom direction for the lower-left triangle, so that half blends vertically
			// while the rest keeps the horizontal blend.
			startPoint.set(left, top);
			endPoint.set(left, bottom);
			
			shader=new LinearGradient(startPoint.x,startPoint.y,endPoint.x,endPoint.y, color, pos, Shader.TileMode.CLAMP);
			paint.setShader(shader);
			pCanvas.drawRect(rect, paint);

			paint.setShader(null);
			pCanvas.restore();
			}
		pCanvas.restore();
	}

	/**
	 * Reads picture bytes from mimageFilename, shrinks oversized pictures by sampling, then
	 * stretches or tiles the bitmap inside rect and recycles it.
	 */
	public void imageFill(Canvas pCanvas, Paint paint, RectF rect) {
		pCanvas.save();
		// Tiles that overhang the right or bottom edge are cut at rect by this clip.
		pCanvas.clipRect(rect,Region.Op.INTERSECT);
		
		// 1，读取数据
		byte[] src = null;
		try {
			src = AppConfig.readFileBytes(mimageFilename);
		} catch (IOException e) {
			// Restores before the early return so the save above stays balanced.
			pCanvas.restore();
			return;
		}
		if (src.length <= 0){
			pCanvas.restore();
			return;
		}
		
		//2,如果是Pattern，用ForeColor/BackColor处理数据
		if (mFillType == HYF_PATTERN_FILL){
			AppConfig.setBitmapSize(src,mforecolor,mbackcolor);
		}

		int width;
		int height;
		try {
			//3，计算出可以放下的图片的宽高
			BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            opts.inSampleSize = 1; 
            
            // Decodes only the dimensions, and from the file path rather than from src.
            BitmapFactory.decodeFile(mimageFilename, opts);
            // width receives the picture height and height the picture width; the checks below
            // compare them with rect's height and width in that same order.
            width = opts.outHeight;
            height = opts.outWidth;
            
            if (width <= 0 || height <= 0){
            	System.out.println("This is not picture");
            }
            
            //画图片
            Bitmap bitmap = null;
            // Only a picture strictly smaller than rect in both directions is decoded at full
            // size.
            if (width < (int) (rect.bottom-rect.top) && height < (int) (rect.right-rect.left)){
            	bitmap = BitmapFactory.decodeByteArray(src, 0, src.length);
            }else{
            	// Integer ratios, e.g. a picture 1000 tall and 800 wide for a 300 by 400 rect
            	// gives 3 and 2, so the sample size is 3. A rect side under 1 px makes the divisor
            	// 0, and the resulting ArithmeticException ends in the catch below with nothing
            	// drawn.
            	int heightRatio  = width / (int) (rect.bottom-rect.top);
            	int widthRatio = height / (int) (rect.right-rect.left);
            	
            	int ratio = Math.max(heightRatio, widthRatio);
            	opts.inSampleSize = ratio ; //按较大的缩放比采样
            	
            	opts.inJustDecodeBounds = false;
            	opts.inPurgeable = true;
            	opts.inInputShareable= true;
            	bitmap = BitmapFactory.decodeByteArray(src, 0, src.length,opts); //重新读入图片
            }
            
            if (bitmap != null){
            	// Tiling uses the decoded size, which is smaller than the file's size after
            	// sampling.
            	width = bitmap.getWidth();
            	height = bitmap.getHeight();
            	if (mpicFormat > PIC_FORMAT_STRENCH){
            		// Rounds up, e.g. a 250-wide rect and a 100-wide bitmap give 3 columns, the
            		// last clipped by rect.
            		int nx = (int) (rect.right-rect.left+width-1) / width;
            		int ny = (int) (rect.bottom-rect.top+height-1) / height;
            		
            		for(int j = 0 ; j < ny; j++){
            			float top = rect.top + j * height;
            			for(int i = 0;i < nx;  i++){
            				float left = rect.left+ i*width;
            				
            				pCanvas.drawBitmap(bitmap, null, new RectF(left,top,left+width,top+height),paint);
            			}
            		}
            	}else{
            		pCanvas.drawBitmap(bitmap, null, rect, paint);
            	}
            	
            	// The bitmap is drawn before it is recycled, since drawing a recycled bitmap
            	// fails.
            	bitmap.recycle();
            }
		}catch(OutOfMemoryError e){
		}catch(Exception e){}
		pCanvas.restore();
	}

	/**
	 * Picks start and end points from m_ctAngle, then draws one linear gradient over rect; unlike
	 * the other gradient methods it does not save or restore the canvas.
	 */
	public void lineGradFill(Canvas pCanvas, Paint paint, RectF rect) {
		Vector gradData = new Vector();

		float width = rect.right - rect.left;
		float height = rect.bottom - rect.top;
		PointF startPoint = new PointF(rect.left, rect.top);
		PointF endPoint = new PointF(rect.right, rect.bottom);
		PointF CenterPoint = new PointF((rect.left + rect.right) / 2,(rect.top + rect.bottom) / 2);

		if (moffice2003 > 0){
			parseColorByFucos(gradData); // 颜色与m_ctFocus合成

			// Horizontal cases: 270 runs right to left, -90 and 90 left to right, all through the
			// vertical centre.
			if (m_ctAngle == -90 || m_ctAngle == 90 || m_ctAngle == 270) {
				if (m_ctAngle == 270){
					startPoint = new PointF(rect.right,(rect.top + rect.bottom) / 2);
					endPoint = new PointF(rect.left,(rect.top + rect.bottom) / 2);
				}else{
					startPoint = new PointF(rect.left,(rect.top + rect.bottom) / 2);
					endPoint = new PointF(rect.right,(rect.top + rect.bottom) / 2);
				}
			} else if (m_ctAngle == -135 || m_ctAngle == 45 || m_ctAngle == 225){
				// y = slope*x + intercept，过中心点的直线
				float slope = width / height;
				float intercept = CenterPoint.y - slope * CenterPoint.x;

				float x1 = (rect.top * slope + rect.left - slope * intercept);
				float y1 = ((slope * slope) * rect.top + rect.left * slope + intercept);

				float x2 = (rect.bottom * slope + rect.right - slope * intercept);
				float y2 = (intercept + ((slope * slope) * rect.bottom + rect.right * slope));

				y1 /= (slope * slope+ 1);
				x1 /= (slope * slope+ 1);
				y2 /= (slope * slope + 1);
				x2 /= (slope * slope + 1);

				// 225 swaps the points to run from the bottom-right end to the top-left end.
				if (m_ctAngle == 225){
					startPoint = new PointF(x2, y2);
					endPoint = new PointF(x1, y1);
				}else{
					startPoint = new PointF(x1, y1);
					endPoint = new PointF(x2, y2);
				}
			} else if (m_ctAngle == -45 || m_ctAngle == 135 || m_ctAngle == 315) {
				// Projects the bottom-left and top-right corners instead; for the same 100 by 100
				// rect, slope -1 and intercept 100 give (0,100) to (100,0).
				float slope = -width / height;
				float intercept = CenterPoint.y - slope * CenterPoint.x;

				float x1 = (rect.bottom * slope + rect.left - slope * intercept);
				float y1 = ((slope * slope) * rect.bottom + rect.left * slope + intercept);

				float x2 = (rect.top * slope + rect.right - slope * intercept);
				float y2 = (intercept + ((slope * slope) * rect.top + rect.right * slope));

				y1 /= (slope * slope + 1);
				x1 /= (slope * slope + 1);
				y2 /= (slope * slope + 1);
				x2 /= (slope * slope + 1);
				
				if (m_ctAngle == 315){
					startPoint = new PointF(x2, y2);
					endPoint = new PointF(x1, y1);
				}else{
					startPoint = new PointF(x1, y1);
					endPoint = new PointF(x2, y2);
				}
			} else if (m_ctAngle == 180) { // 渐变填充方向为从下往上
				startPoint = new PointF((rect.left + rect.right) / 2,rect.bottom);
				endPoint = new PointF((rect.left + rect.right) / 2, rect.top);
			} else { // 由上往下进行填充
				// Reached by 0 and by any angle not matched above, such as 30.
				startPoint = new PointF((rect.left + rect.right) / 2, rect.top);
				endPoint = new PointF((rect.left + rect.right) / 2, rect.bottom);
			}
		}

		// With no gate, gradData is still empty and the points unused, so nothing is drawn.
		if (moffice2003 <= 0)
			return;
		paint.setAntiAlias(true);
		int count = gradData.size();
		int[] color = new int[count];
		float[] pos = new float[count];
		
		for(int i=0;i<count;i++){
			HYFSCOLOR pColor = (HYFSCOLOR) gradData.get(i);
			color[i] = pColor.sColor;
			pos[i] = pColor.pos;
		}
		
		Shader shader=new LinearGradient(startPoint.x,startPoint.y,endPoint.x,endPoint.y, color, pos, Shader.TileMode.CLAMP);
		paint.setShader(shader);
		pCanvas.drawRect(rect, paint);
		
		paint.setShader(null);
	}

	/**
	 * Replaces the contents of vGradientData with stops built from m_shColor, mforecolor and
	 * mbackcolor. With stops A at 0 and B at 1, focus 50 yields B, A, B at 0, 0.5 and 1; -50
	 * yields A, B, A; 0 yields B at 0 and A at 1; any other focus keeps A, B.
	 */
	public void parseColorByFucos(Vector vGradientData) {
		int i = 0;

		vGradientData.clear();
		int focus = m_ctFocus;
		if (m_ctAngle == 0)
			focus = -focus;
		HYFSCOLOR mappingColor;

		switch (focus) {
		case 50:
			if (m_shColor.size() > 0) { // 把Color映射到0－0.5,0.5与mbackcolor镜像
				// Mirroring puts the last stop at (1 - pos)/2, which is above 0 when pos is below
				// 1, so mbackcolor fills position 0.
				if (((HYFSCOLOR) m_shColor.get(m_shColor.size() - 1)).pos < 1) {
					mappingColor = new HYFSCOLOR();
					mappingColor.pos = 0.0f;
					mappingColor.sColor = mbackcolor;
					vGradientData.add(mappingColor);
				}
				i = m_shColor.size();
				while (i > 0) {
					mappingColor = new HYFSCOLOR();
					// Walks the stops backwards so positions rise from 0 towards 0.5.
					mappingColor.pos = (float) ((1 - ((HYFSCOLOR) m_shColor.get(i - 1)).pos) / 2);
					mappingColor.sColor = ((HYFSCOLOR) m_shColor.get(i - 1)).sColor;
					vGradientData.add(mappingColor);
					i--;
				}
				// Starts at 1 so the first stop, already placed near the middle, is not repeated
				// there.
				for (i = 1; i < m_shColor.size(); i++) {
					mappingColor = new HYFSCOLOR();
					mappingColor.pos = (float) (0.5 + ((HYFSCOLOR) m_shColor
							.get(i)).pos / 2);
					mappingColor.sColor = ((HYFSCOLOR) m_shColor.get(i)).sColor;
					vGradientData.add(mappingColor);
				}
				if (((HYFSCOLOR) m_shColor.get(m_shColor.size() - 1)).pos < 1) {
					mappingColor = new HYFSCOLOR();
					mappingColor.pos = 1.0f;
					mappingColor.sColor = mforecolor;
					vGradientData.add(mappingColor);
				}
			} else { // 没有Color,进行两头填充
				mappingColor = new HYFSCOLOR();
				mappingColor.pos = 0.0f;
				mappingColor.sColor = mbackcolor;
				vGradientData.add(mappingColor);

				mappingColor = new HYFSCOLOR();
				mappingColor.pos = 0.5f;
				mappingColor.sColor = mforecolor;
				vGradientData.add(mappingColor);

				mappingColor = new HYFSCOLOR();
				mappingColor.pos = 1.0f;
				mappingColor.sColor = mbackcolor;
				vGradientData.add(mappingColor);
			}
			break;

		case -50:
			if (m_shColor.size() > 0) { // 把Color映射到0－0.5,并镜像到0.5－1
				// A first stop above 0 would leave position 0 uncovered, so mforecolor is placed
				// there.
				if (((HYFSCOLOR) m_shColor.get(0)).pos > 0) {
					mappingColor = new HYFSCOLOR();
					mappingColor.pos = 0.0f;
					mappingColor.sColor = mforecolor;
					vGradientData.add(mappingColor);
				}
				for (i = 0; i < m_shColor.size(); i++) {
					mappingColor = new HYFSCOLOR();
					mappingColor.pos = ((HYFSCOLOR) m_shColor.get(i)).pos / 2;
					mappingColor.sColor = ((HYFSCOLOR) m_shColor.get(i)).sColor;
					vGradientData.add(mappingColor);
				}
				// Walks back from the second-to-last stop, so the last one, already at the middle,
				// appears only once.
				for (i = m_shColor.size() - 1; i > 0; i--) {
					mappingColor = new HYFSCOLOR();
					mappingColor.pos = (float) (1 - ((HYFSCOLOR) m_shColor
							.get(i - 1)).pos / 2);
					mappingColor.sColor = ((HYFSCOLOR) m_shColor.get(i - 1)).sColor;
					vGradientData.add(mappingColor);
				}
				if (((HYFSCOLOR) m_shColor.get(0)).pos > 0) {
					mappingColor = new HYFSCOLOR();
					mappingColor.pos = 1.0f;
					mappingColor.sColor = mbackcolor;
					vGradientData.add(mappingColor);
				}
			} else { // 整个进行两头填充
				// 以backcolor为中心进行渐变填充
				mappingColor = new HYFSCOLOR();
				mappingColor.pos = 0.0f;
				mappingColor.sColor = mforecolor;
				vGradientData.add(mappingColor);

				mappingColor = new HYFSCOLOR();
				mappingColor.pos = 0.5f;
				mappingColor.sColor = mbackcolor;
				vGradientData.add(mappingColor);

				mappingColor = new HYFSCOLOR();
				mappingColor.pos = 1.0f;
				mappingColor.sColor = mforecolor;
				vGradientData.add(mappingColor);
			}

			break;
		case 0: // 把Color映射
			if (m_shColor.size() > 0) { // 把Color镜像映射,作为mbackcolor－
										// mforecolor
				if (((HYFSCOLOR) m_shColor.get(m_shColor.size() - 1)).pos < 1) {
					mappingColor = new HYFSCOLOR();
					mappingColor.pos = 0.0f;
					mappingColor.sColor = mbackcolor;
					vGradientData.add(mappingColor);
				}
				// Reversed positions 1 - pos, read from the end so they come out ascending.
				for (i = m_shColor.size(); i > 0; i--) {
					mappingColor = new HYFSCOLOR();
					mappingColor.pos = (float) (1 - ((HYFSCOLOR) m_shColor
							.get(i - 1)).pos);
					mappingColor.sColor = ((HYFSCOLOR) m_shColor.get(i - 1)).sColor;
					vGradientData.add(mappingColor);
				}
				if (((HYFSCOLOR) m_shColor.get(0)).pos > 0) {
					mappingColor = new HYFSCOLOR();
					mappingColor.pos = 1.0f;
					mappingColor.sColor = mforecolor;
					vGradientData.add(mappingColor);
				}
			} else { // 以mbackcolor为起始颜色，mforecolor为终末颜色进行渐变填充
				mappingColor = new HYFSCOLOR();
				mappingColor.pos = 0.0f;
				mappingColor.sColor = mbackcolor;
				vGradientData.add(mappingColor);

				mappingColor = new HYFSCOLOR();
				mappingColor.pos = 1.0f;
				mappingColor.sColor = mforecolor;
				vGradientData.add(mappingColor);
			}
			break;
		default: // 作为起始终末颜色正常进行填充
			if (m_shColor.size() > 0) {
				if (((HYFSCOLOR) m_shColor.get(0)).pos > 0) {
					mappingColor = new HYFSCOLOR();
					mappingColor.pos = 0.0f;
					mappingColor.sColor = mforecolor;
					vGradientData.add(mappingColor);
				}
				for (i = 0; i < m_shColor.size(); i++) {
					// The stop objects from m_shColor go in unchanged, not copied.
					vGradientData.add((HYFSCOLOR) m_shColor.get(i));
				}
				if (((HYFSCOLOR) m_shColor.get(m_shColor.size() - 1)).pos < 1) {
					mappingColor = new HYFSCOLOR();
					mappingColor.pos = 1.0f;
					mappingColor.sColor = mbackcolor;
					vGradientData.add(mappingColor);
				}
			} else { // 作为起始终末颜色正常进行填充
				mappingColor = new HYFSCOLOR();
				mappingColor.pos = 0.0f;
				mappingColor.sColor = mforecolor;
				vGradientData.add(mappingColor);

				mappingColor = new HYFSCOLOR();
				mappingColor.pos = 1.0f;
				mappingColor.sColor = mbackcolor;
				vGradientData.add(mappingColor);
			}
			break;
		}
	}

	/**
	 * Draws a radial gradient centred on rect with radius equal to half its shorter side; CLAMP
	 * spreads the outermost colour to the corners.
	 */
	public void radialGradFill(Canvas pCanvas, Paint paint, RectF rect) {
		Vector gradData = new Vector();

		pCanvas.save();
		paint.setAntiAlias(true);
		PointF CenterPoint = new PointF((rect.left + rect.right) / 2,(rect.top + rect.bottom) / 2);
		float radius = (rect.right - rect.left) / 2;
		// E.g. a 200 by 100 rect first takes 100, then 50 because 100 is not below 50.
		if (!(radius < (rect.bottom - rect.top) / 2))
			radius = (rect.bottom - rect.top) / 2;

		if (moffice2003 > 0){
			parseColorByFucos(gradData); // 颜色与m_ctFocus合成

			int count = gradData.size();
			int[] color = new int[count];
			float[] pos = new float[count];
			
			for(int i=0;i<count;i++){
				HYFSCOLOR pColor = (HYFSCOLOR) gradData.get(i);
				color[i] = pColor.sColor;
				pos[i] = pColor.pos;
			}
			
			RadialGradient shader = new RadialGradient(CenterPoint.x, CenterPoint.y, radius, color, pos, Shader.TileMode.CLAMP);
			paint.setShader(shader);
			
			pCanvas.drawRect(rect, paint);
			paint.setShader(null);
		}
		pCanvas.restore();
	}

	/**
	 * Appends one stop with full alpha forced on; repeated calls add stops in call order, and
	 * nothing here sorts or deduplicates them.
	 */
	public void setcolors(float pos, int color) {
		HYFSCOLOR newColor = new HYFSCOLOR();
		newColor.pos = pos;
		newColor.sColor = 0xff000000 | color;
		m_shColor.add(newColor);
	}

	/**
	 * Stores the fill settings in one call; a null pic keeps the previous image filename, and fore
	 * and back colours are made opaque.
	 */
	public void setfill(int nouse, int iType, int forecolor, int backcolor,char[] pic, int picSize, int picType, float fAngle, int ctFocus, 
			int left, int top, int right, int bottom,int office2003) {
		moffice2003=office2003;
		mfnouse=nouse;
		mFillType=iType;
		mforecolor=0xff000000|forecolor;
		mbackcolor=0xff000000|backcolor;
		if (pic != null)
			mimageFilename=new String(pic);
		mpicFormat=picType;
		this.m_ctAngle = fAngle;
		this.m_ctFocus = ctFocus;

		m_gradRect.left = left;
		m_gradRect.top = top;
		m_gradRect.right = right;
		m_gradRect.bottom = bottom;
		// Pattern, texture and image fills set the inherited objType to 5.
		if (mFillType > 4) {
			objType = 5;
		}
	}

	/**
	 * Fills rect with four linear gradients that all start at its centre: towards the top and
	 * bottom edges over each half, then towards the left and right edges inside side triangles
	 * that meet at the centre, painting over the halves there.
	 */
	public void shapeGradFill(Canvas pCanvas, Paint paint, RectF rect) {
		Vector gradData = new Vector();
		Path path = new Path();

		pCanvas.save();
		PointF CenterPoint = new PointF((rect.left + rect.right) / 2,(rect.top + rect.bottom) / 2);
		if (moffice2003 > 0){
			parseColorByFucos(gradData); // 颜色与m_ctFocus合成

			// Shares the CenterPoint object; neither is modified afterwards.
			PointF startPoint = CenterPoint;
			PointF endPoint = new PointF(CenterPoint.x, rect.top);
			
			// 第一次填充上半部分
			RectF rectF = new RectF(rect.left, rect.top, rect.right,CenterPoint.y);

			int count = gradData.size();
			int[] color = new int[count];
			float[] pos = new float[count];
			
			for(int i=0;i<count;i++){
				HYFSCOLOR pColor = (HYFSCOLOR) gradData.get(i);
				color[i] = pColor.sColor;
				pos[i] = pColor.pos;
			}
			
			Shader shader=new LinearGradient(startPoint.x,startPoint.y,endPoint.x,endPoint.y, color, pos, Shader.TileMode.CLAMP);
			paint.setShader(shader);
			pCanvas.drawRect(rectF, paint);

			// 第二次填充下半部分
			endPoint = new PointF(CenterPoint.x, rect.bottom);
			rectF = new RectF(rect.left, CenterPoint.y, rect.right, rect.bottom);

			shader=new LinearGradient(startPoint.x,startPoint.y,endPoint.x,endPoint.y, color, pos, Shader.TileMode.CLAMP);
			paint.setShader(shader);
			pCanvas.drawRect(rectF, paint);

			// 第三次填充左边
			pCanvas.save();
			path.moveTo(rect.left, rect.top);
			path.lineTo(CenterPoint.x, CenterPoint.y);
			path.lineTo(rect.left,rect.bottom);
			path.lineTo(rect.left, rect.top);
			pCanvas.clipPath(path, Region.Op.INTERSECT);
			
			endPoint = new PointF(rect.left, CenterPoint.y);
			rectF = new RectF(rect.left, rect.top, CenterPoint.x, rect.bottom);

			shader=new LinearGradient(startPoint.x,startPoint.y,endPoint.x,endPoint.y, color, pos, Shader.TileMode.CLAMP);
			paint.setShader(shader);
			pCanvas.drawRect(rectF, paint);
			pCanvas.restore();
			pCanvas.save();
			
			// 第四次填充右边
			path.moveTo(rect.right, rect.top);
			path.lineTo(CenterPoint.x, CenterPoint.y);
			path.lineTo(rect.right, rect.bottom);
			path.lineTo(rect.right,rect.top);
			pCanvas.clipPath(path, Region.Op.INTERSECT);
			
			endPoint = new PointF(rect.right, CenterPoint.y);
			rectF = new RectF(CenterPoint.x, rect.top, rect.right,rect.bottom);

			shader=new LinearGradient(startPoint.x,startPoint.y,endPoint.x,endPoint.y, color, pos, Shader.TileMode.CLAMP);
			paint.setShader(shader);
			pCanvas.drawRect(rectF, paint);

			pCanvas.restore();
			
			paint.setShader(null);
		}
		pCanvas.restore();
	}
}
