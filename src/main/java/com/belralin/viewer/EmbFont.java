package com.belralin.viewer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

///////////////////////////////////////////////////////////////////
//class EmbFont
//
//Desc:
//	class for embeded font draw
//////////////////////////////////////////////////////////////////
public class EmbFont
{
	public static final int FT_CURVE_TAG_CONIC = 0x00;
	public static final int FT_CURVE_TAG_ON = 0x01;
	public static final int FT_CURVE_TAG_CUBIC = 0x02;
	//variables for embeded font
	private int mfWidth;//not used
	private int mfHight;//not used
	private int mfUnit;//not used
	public int n_contours;
	
	// outlines raw data
	public int[] points;
	public byte[] tags;
	public char[] contours;	
	private int mflag;//when positive, only the low two bits of a tag are significant
	private Path mpath;

	protected static final int INITIAL_POINT_COUNT = 1024;	
		
	public EmbFont()
	{
		mpath = null;
		
		//allocate memory for drawing
		points = new int[INITIAL_POINT_COUNT*2];
		tags = new byte[INITIAL_POINT_COUNT];
		contours = new char[INITIAL_POINT_COUNT];
		
		Init();
	}
	
	/**
	 * Resets the counts only. The point arrays and mflag keep their contents.
	 */
	public void Init()
	{
		mfWidth = 0;
		mfHight = 0;
		mfUnit = 1;
		n_contours = 0;
	}
	
	//////////////////////////////////////////////////////////
	//function: draw
	//desc:
	//		Draw a embeded outline font.
	//return:
	//		always return 0 
	//////////////////////////////////////////////////////////
	public int draw(Canvas canvas, Paint p, float x, float y,
					float density, int color, int pendash)
	{		
		outputGlyph(canvas, p, x, y, density, color, pendash);
		return 0;
	}
	
	public void outputGlyph(Canvas canvas, Paint p, float x, float y,
			float density, int color, int pendash)
	{
		int n_contours = this.n_contours;
		int[] points = this.points;
		byte[] tags = this.tags;
		char[] contours = this.contours;
		
		int flag = mflag;
		// Decompose the outline contours into path segments
		int n;
		int last;
		int lx,ly,cx,cy;
		int pCurve;
		int pPoint;
	
		n = 0;
		pCurve = 0;
		pPoint = 0;
		boolean end = false;

		// Point coordinates are in 1/64 units and Y is negated, so x = 640 maps to 10.0 and y =
		// 640 maps to -10.0.
		float ShiftNum = 1.0f/64.0f;
		float ShiftNumY = -1.0f/64.0f;

		// One Path is kept per instance and reset for each glyph.
		Path path = mpath;
		if(path == null)
		{
			path = new Path();
			mpath = path;
		}
		else
		{
			path.reset();
		}
		// The setColor below forces alpha to 0xFF by wraparound, whatever alpha the argument had:
		// 0x00123456 - 0x01000000 = 0xFF123456.
		canvas.save();

		//set color, fully opaque
		p.setColor((0x00ffffff & color) - 0x01000000);
		
		int startX = 0;
		int startY = 0;
		
		for ( n = 0; n < n_contours; n++ )
		{						
			int tag;
			
			// contours[n] is the index of the last point of contour n. pPoint carries over from
			// the previous contour, so contours are stored back to back.
			last = contours[n];

			//get the first point
			if(flag > 0)
			{
				tag = tags[pPoint] & 3;
			}
			else
			{
				tag = tags[pPoint];
			}
			
			// An on-curve first point is used up here. A conic first point is not, so the loop
			// below reads it again as a control point.
			switch(tag)
			{
				case FT_CURVE_TAG_CONIC:
					// Start from the contour's last point if it is on the curve, otherwise midway between the first and last points
					if(flag > 0)
					{
						tag = tags[last]&3;
					}
					else
					{
						tag = tags[last];
					}
					
					pCurve = last*2;
					if(tag==FT_CURVE_TAG_ON)
					{
						startX = points[pCurve];
						startY = points[pCurve+1];
					}
					else
					{
						startX = (points[pPoint*2]+points[pCurve])/2;
						startY = (points[pPoint*2+1]+points[pCurve+1])/2;//note:pCurve has been times 2
					}				
					break;
					
				case FT_CURVE_TAG_ON:
					startX = points[pPoint*2];
					startY = points[pPoint*2+1];
					pPoint++;
					break;
					
				// A contour that opens on a cubic control point stops this contour and every later
				// one. The path built so far is still drawn.
				default:
					end = true;
					break;
			}
			if(end)
			{
				break;
			}			
			
			//draw path
			path.moveTo(ShiftNum*startX, ShiftNumY*startY);
			
			while(pPoint<=last)
			{
				if(flag > 0)
				{
					tag = tags[pPoint]&3;
				}
				else
				{
					tag = tags[pPoint];
				}				
				
				switch(tag)
				{
					case FT_CURVE_TAG_CONIC:
							int temp_x;
							int temp_y;
							
							// consecutive conic control points imply an on-curve point midway between them
							while(pPoint<=last)
							{
								float temp_x2;
								float temp_y2;
								
								temp_x = points[pPoint*2];
								temp_y = points[pPoint*2+1];
								
								temp_x2 = temp_x*ShiftNum;
								temp_y2 = temp_y*ShiftNumY;
								
								// A control point at the end of the contour curves back to the
								// start point.
								if(pPoint+1>last)
								{
									float last_x = startX*ShiftNum;
									float last_y = startY*ShiftNumY;
									path.quadTo(temp_x2, temp_y2, last_x, last_y);
									break;
								}
								
								pPoint++;

								lx = points[pPoint*2];
								ly = points[pPoint*2+1];							
								if(flag > 0)
								{
									tag = tags[pPoint]&3;
								}
								else
								{
									tag = tags[pPoint];
								}	
								
								if(tag == FT_CURVE_TAG_ON)
								{
									float end_x = lx*ShiftNum;
									float end_y = ly*ShiftNumY;
									path.quadTo(temp_x2, temp_y2, end_x, end_y);
									break;
								}
								else
								{
									cx = temp_x;
									cy = temp_y;
									
									// Two conic control points in a row imply an on-curve point
									// midway between them. For example, (0,0) and (128,64) give
									// (64,32), using integer division before scaling.
									temp_x2 = (temp_x+lx)/2;
									temp_y2 = (temp_y+ly)/2;
									temp_x2 *= ShiftNum;
									temp_y2 *= ShiftNumY;
									path.quadTo(cx*ShiftNum, cy*ShiftNumY, temp_x2, temp_y2);
								}
							}

						break;
						
					case FT_CURVE_TAG_CUBIC: // 3rd order bzier arc and the start, and end points are on curve points have CUBIC
						{
							//1st control point								
							temp_x = points[pPoint*2];
							temp_y = points[pPoint*2+1];
							float temp2_x = temp_x*ShiftNum;
							float temp2_y = temp_y*ShiftNumY;
							
							// With only one control point left, the cubic is dropped, and the
							// increment after the switch skips that point.
							if(pPoint + 1 > last)
							{
								break;
							}
							pPoint++;
							
							//2nd control point								
							temp_x = points[pPoint*2];
							temp_y = points[pPoint*2+1];
							float temp3_x = temp_x*ShiftNum;
							float temp3_y = temp_y*ShiftNumY;

							if(pPoint + 1 > last)
							{
								//close back to the start point
								path.cubicTo(temp2_x, temp2_y, temp3_x, temp3_y, startX*ShiftNum, startY*ShiftNumY);
							}
							else
							{	//end point
								pPoint++;
								temp_x = points[pPoint*2];
								temp_y = points[pPoint*2+1];
								path.cubicTo(temp2_x, temp2_y, temp3_x, temp3_y, temp_x*ShiftNum, temp_y*ShiftNumY);
							}
						}
						break;
						
					default:
						temp_x = points[pPoint*2];
						temp_y = points[pPoint*2+1];									
						path.lineTo(temp_x*ShiftNum, temp_y*ShiftNumY);
						break;
				}

				pPoint++;
			}
			
			path.close();									
		}

		// The path is built around the origin and moved once to the draw position.
		path.offset(x, y);
		
		//for outline
		if((pendash & 0x01) != 0)
		{
			// Bit 0 of pendash strokes the outline before the fill.
			p.setStrokeWidth(0.030f*density);
			p.setStyle(Paint.Style.STROKE);
			
			canvas.drawPath(path, p);
		}

		// The caller's Paint is left with FILL style, this color and any stroke width set above.
		p.setStyle(Paint.Style.FILL);
		canvas.drawPath(path, p);
		canvas.restore();
		
	}

	/**
	 * Arrays only grow and never shrink. Sources must hold at least numpoint*2 ints, numpoint tags
	 * and numcontour entries, or arraycopy throws. When flag > 0, drawing masks each tag to its
	 * low two bits.
	 */
	public void setall(int wid,int hi,int unit,int numpoint, int numcontour,
					   int[] p_points,byte[] p_tags,char[] p_contour,int flag)
	{
		mfWidth = wid;
		mfHight = hi;
		mfUnit = unit;
		mflag = flag;
		
		int PtNum = numpoint*2;
		n_contours = numcontour;
	
		if(PtNum > points.length)
		{
			points = new int[PtNum];
		}
		System.arraycopy(p_points, 0, points, 0, PtNum);
		
		if(numpoint > tags.length)
		{
			tags = new byte[numpoint];
		}
		System.arraycopy(p_tags, 0, tags, 0, numpoint);
		
		if(numcontour > contours.length)
		{
			contours = new char[numcontour];
		}
		System.arraycopy(p_contour, 0, contours, 0, numcontour);
		
		return ;
	}
}
