package com.belralin.powerpoint;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Point;

import java.util.Vector;

public class Line implements Cloneable {

	private boolean	bFristLine=false;			//判断是不是第1行
	private Vector	mblocks = null;				//每行块的集合
	public int      mHigh = 0;
	public int		mwidth = 0;
	/*这一行的开始的位置，相对于框的左上角*/
	public Point	beginxy=null;
	
	public Line(boolean frist) {
		bFristLine = frist;
		this.mblocks =new Vector();
		this.beginxy =new Point();
		
	}
	private int getLineBeginCp()
	{
		
		if(mblocks != null && mblocks.size() > 0)
		{	
			TextBlock tmpBlock = (TextBlock)mblocks.elementAt(0);
			return tmpBlock.number;
		}
		return -1;
	}
	private int getLineEndCp()
	{
		if(mblocks != null && mblocks.size() > 0)
		{
			TextBlock tmpBlock = (TextBlock)mblocks.elementAt(mblocks.size() - 1);
			return tmpBlock.number+tmpBlock.getStringLength();
		}
		return -1;
	}
	public void addBlock(TextBlock b)
	{ 
		mblocks.add(b);
		if(mblocks.size() > 1)
		{	
			int preTextLength = ((TextBlock)mblocks.get(mblocks.size() - 2)).getmText().length();
			((TextBlock)mblocks.get(mblocks.size() - 1)).setPreTextLength(preTextLength);
		}
		
	}
	
	public void adjuestBlockCharInx(int beginIndex,int width)
	{
		for(int i=0; i< mblocks.size(); i++)
		{
			TextBlock tmpBlock = (TextBlock)mblocks.elementAt(i);
			tmpBlock.setFontSpace(beginIndex, width);
		}
	}
	
	public void adjustBlockInx(int num)
	{
		for(int i=0; i< mblocks.size(); i++)
		{
			TextBlock tmpBlock = (TextBlock)mblocks.elementAt(i);
			tmpBlock.adjustx(num);
		}
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException {
 		Line o = null;
		o = (Line)super.clone();
		if (beginxy != null)
			o.beginxy = new Point(beginxy);
		if (mblocks != null) {
			o.mblocks = new Vector();
			for(int i=0;i<mblocks.size();i++) {
				TextBlock tmp = (TextBlock)((TextBlock) mblocks.get(i)).clone();
				if (tmp != null)
					o.mblocks.add(tmp);
			}
		}
		return o;
	}
	
	public void draw(Canvas canvas, Paint paint,int rotation,int scrl,int cp)
	{
		for(int i=0;i < mblocks.size();i++){
			 TextBlock b=(TextBlock) mblocks.elementAt(i);
			 b.sety(beginxy.y+mHigh);
			 b.draw(canvas, paint, rotation, i);
		}
		if(cp > 0)
		{
			PostionX filstPostion = new PostionX();
			PostionX secondPostion = new PostionX();
			PostionX firstPostion1 = new PostionX();
			PostionX secondPostion1 = new PostionX();
			int lineBeginCp = getLineBeginCp();
			int lineEndCp = getLineEndCp();
			if(cp < lineBeginCp || scrl > lineEndCp)
			{
				return;
			}
			if(lineEndCp < cp)
			{
				lineEndCp = lineEndCp;
			}
			else
			{
				lineEndCp = cp;
			}
			if(lineBeginCp < scrl)
			{
				lineBeginCp = scrl;
			}
		    getCPPostion(paint, lineBeginCp, firstPostion1, secondPostion1);
			getCPPostion(paint, lineEndCp, filstPostion, secondPostion);
			paint.setStyle(Style.FILL);
			paint.setColor(Color.argb(90, 200, 200, 200));
			canvas.drawRect(firstPostion1.x, beginxy.y, filstPostion.x, beginxy.y + mHigh, paint);
		}
	}
	
	public void draw(Canvas canvas, Paint paint,int rotation,int scrl,int cp,String text,int w, int h)
	{
		for(int i=0;i < mblocks.size();i++){
			 TextBlock b=(TextBlock) mblocks.elementAt(i);
			 b.sety(beginxy.y+mHigh);
			 b.draw(canvas, paint, rotation, i,text,w, h);
		}
		if(cp > 0)
		{
			PostionX filstPostion = new PostionX();
			PostionX secondPostion = new PostionX();
			PostionX firstPostion1 = new PostionX();
			PostionX secondPostion1 = new PostionX();
			int lineBeginCp = getLineBeginCp();
			int lineEndCp = getLineEndCp();
			if(cp < lineBeginCp || scrl > lineEndCp)
			{
				return;
			}
			if(lineEndCp < cp)
			{
				lineEndCp = lineEndCp;
			}
			else
			{
				lineEndCp = cp;
			}
			if(lineBeginCp < scrl)
			{
				lineBeginCp = scrl;
			}
		    getCPPostion(paint, lineBeginCp, firstPostion1, secondPostion1);
			getCPPostion(paint, lineEndCp, filstPostion, secondPostion);
			paint.setStyle(Style.FILL);
			paint.setColor(Color.argb(90, 200, 200, 200));
			canvas.drawRect(firstPostion1.x, beginxy.y, filstPostion.x, beginxy.y + mHigh, paint);
		}
	}
	
	public boolean getCPPostion(Paint paint, int cp, PostionX p1, PostionX p2)
	{
		boolean getCpflag =false;
		for(int i=0;i < mblocks.size();i++){
			 TextBlock b=(TextBlock) mblocks.elementAt(i);
			 if(b.getCPPostion(paint, cp, p1, p2) == true)
			 {
				 getCpflag = true;
				break;
			 }
		}
		if(getCpflag == false)
		{
			return false;
		}
		return true;
		
	}
	
	
	public boolean getbFristLine() {
		return bFristLine;
	}
	public Point getbeginxy() {
		return beginxy;
	}
	public int getmHigh() {
		return mHigh;
	}
	public Vector getmblocks() {
		return mblocks;
	}
	public int getmwidth() {
		return mwidth;
	}
	
	/**判断是不是第1行*/
	public boolean isFristLine(){
		return bFristLine;
	}
	public int setCursorInx(int x){
		int cProp;
		for(int i=0;i< mblocks.size();i++){
			TextBlock b=(TextBlock) mblocks.elementAt(i);
			if(i == 0 && x < b.getx())
			{
				cProp = b.getBeginIndex();
				return cProp;
			}
			else if(i == mblocks.size()-1 && x > b.getx()+b.width+b.getFontSpace()*(b.getmText().length()-1))
			{
				cProp = b.getEndIndex();
				return cProp;
			}
			else if(x < b.getx()+b.width+b.getFontSpace()*(b.getmText().length()-1) && x > b.getx())
			{
				int prop = b.getMiddleIndex(x);
				return prop;
			}
		}
		return -1;
	}
	public void setFristLineFlag(boolean bFlag)
	{
		bFristLine = bFlag;
	}

}
