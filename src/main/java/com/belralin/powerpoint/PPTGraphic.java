/*
 * Shape drawing data layered on the fill base: adjust values, colours, arrow types and a fill
 * record.
 */
package com.belralin.powerpoint;

import android.graphics.Canvas;
import android.graphics.Paint;

public class PPTGraphic extends PPTFill implements Cloneable{

	/**
 	*	MemberData	
 	*/
	AdjustValue adjust;//!< 调整
	int drawcolor;
	int drawinst;//!< 绘制实例号
	int shpz;
	int drawtype;//!< 0, inst;1, path;2, custom;3, scidia;
	int drawlinestartArrow;//!< type,0=none,1=triangle,2=diamond,3=classic,4=oval,5=stealth
	int drawlineendArrow;//!< type,0=none,1=triangle,2=diamond,3=classic,4=oval,5=stealth
	FILL mfill= new FILL();
	int fillbackcolor;//!< 填充背景色
	int fillforecolor;//!< 填充前景色

	
	/**
	 * The adjust and mfill references copied by super.clone are replaced with their own clones, so
	 * the copy does not share those two objects with this one. The draw method is empty.
	 */
	public Object clone() throws CloneNotSupportedException {
		PPTGraphic g = null;
		g=(PPTGraphic)super.clone();
		if (adjust!=null) {
			g.adjust=(AdjustValue)adjust.clone();
		}
		if (mfill!=null) {
			g.mfill=(FILL)mfill.clone();
		}
		
		return g;
	}

	public void draw(Canvas canvas,Paint linePaint) {
	}
}
