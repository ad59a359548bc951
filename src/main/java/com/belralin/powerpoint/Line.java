/*
 * A laid-out line of text built from TextBlock runs, with its top-left origin, height and width.
 * Blocks are appended in order, and each new block is told the text length of the block before it.
 * Drawing puts every block on the line's bottom edge (top plus height), then shades whatever part
 * of a selected character range falls inside the line, using the blocks to find its x extent.
 * Line-level x shifts, character spacing and hit tests are passed down to each block in turn.
 */
package com.belralin.powerpoint;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

import java.util.Vector;

public class Line implements Cloneable{
	private boolean bFristLine = false;
	private Vector<TextBlock> mblocks = null;
	
	public int mHigh = 0;
	public int mwidth = 0;
	public Point beginxy = null;
	
	public Line(boolean bfristline)
	{
		bFristLine = bfristline;
		mblocks = new Vector();
		beginxy = new Point();
	}
	/**
	 * Character position of the first block, or -1 when the line has no blocks.
	 */
	private int getLineBeginCp()
	{
		if(mblocks != null && mblocks.size()>0)
			return ((TextBlock)mblocks.elementAt(0)).number;
		return -1;
	}
	/**
	 * Character position just past the last block: its start number plus its string length. For
	 * example, a block at 40 with 5 characters gives 45. Returns -1 when the line is empty.
	 */
	private int getLineEndCp()
	{
		if(mblocks != null && mblocks.size()>0){
			TextBlock textblock = (TextBlock)mblocks.elementAt(mblocks.size() - 1);
			return textblock.number + textblock.getStringLength();
		}
		return -1;
	}
	public void addBlock(TextBlock tBlock)
	{
		mblocks.add(tBlock);
		// Each block after the first receives the text length of the block added just before it.
		if(mblocks.size() > 1){
			String text = ((TextBlock)mblocks.get(mblocks.size()-2)).getmText();
			int length = text.length();
			((TextBlock)mblocks.get(mblocks.size()-1)).setPreTextLength(length);
		}
	}
	public void adjuestBlockCharInx(int linearHor,int esize)
	{
		for(int i = 0; i < mblocks.size(); i++){
			((TextBlock)mblocks.elementAt(i)).setFontSpace(linearHor,esize);
		}
	}
	
	public void adjustBlockInx(int valx)
	{
		for(int i = 0; i < mblocks.size(); i++){
			((TextBlock)mblocks.elementAt(i)).adjustx(valx);
		}
	}
	
	/**
	 * Replaces the shared origin point and block vector with copies, so moving or editing the
	 * clone leaves this line's blocks untouched; null block clones are skipped.
	 */
	public Object clone() throws CloneNotSupportedException
	{	
		Line nLine = (Line)super.clone();
		if (beginxy != null) nLine.beginxy = new Point(beginxy);
		if (mblocks != null) {
			nLine.mblocks = new Vector();
			for (int i = 0; i < mblocks.size(); i++){
				Object o = ((TextBlock)mblocks.get(i)).clone();
				if(o !=null)
					nLine.mblocks.add((TextBlock)o);
			}
		}
		return nLine;
	}
	
	public void draw(Canvas canvas, Paint p,int hOffset,int cpStart,int cpEnd)
	{
		for(int i = 0; i < mblocks.size(); i++){
			TextBlock block = (TextBlock)mblocks.elementAt(i);
			// Blocks are drawn at the line's bottom edge, beginxy.y plus mHigh.
			block.sety(beginxy.y + mHigh);
			block.draw(canvas, p, hOffset,i);
		}
		// highlight the selected character range that falls on this line
		if(cpEnd > 0){
			PostionX postion1 = new PostionX();
			PostionX postion2 = new PostionX();
			PostionX postion3 = new PostionX();
			PostionX postion4 = new PostionX();
			int beginCp;
			int endCp;
			beginCp = getLineBeginCp();
			endCp = getLineEndCp();
			// Only a range overlapping this line's span is shaded, and it is first clipped to the
			// line. For example, a selection of 30..60 on a line covering 40..45 becomes 40..45.
			if((cpEnd >= beginCp && cpStart <= endCp)){
				if( endCp < cpEnd )
					cpEnd = endCp;
				if(beginCp > cpStart) 
					cpStart = beginCp; 
				getCPPostion(p,cpStart,postion1,postion2);
				getCPPostion(p,cpEnd,postion3,postion4);
				
				p.setStyle(Paint.Style.FILL);
				p.setColor(Color.argb(90, 200, 200, 200));
				// The shaded rectangle covers the full line height, from the x of the range start
				// to the x of the range end.
				canvas.drawRect(postion1.x, beginxy.y, postion3.x, beginxy.y + mHigh, p);
			}		
		}
	}
	
	/**
	 * Same as the other draw, but also passes the selected text and the neighbouring-line
	 * positions to each block.
	 */
	public void draw(Canvas canvas, Paint p,int hOffset,int cpStart,int cpEnd, String seletetext, int posInLast, int posFirstInNext)
	{
		for(int i = 0; i < mblocks.size(); i++){
			TextBlock block = (TextBlock)mblocks.elementAt(i);
			block.sety(beginxy.y + mHigh);
			block.draw(canvas, p, hOffset,i,seletetext,posInLast,posFirstInNext);
		}
		// highlight the selected character range that falls on this line
		if(cpEnd > 0){
			PostionX postion1 = new PostionX();
			PostionX postion2 = new PostionX();
			PostionX postion3 = new PostionX();
			PostionX postion4 = new PostionX();
			int beginCp;
			int endCp;
			beginCp = getLineBeginCp();
			endCp = getLineEndCp();
			if((cpEnd >= beginCp && cpStart <= endCp)){
				if( endCp < cpEnd )
					cpEnd = endCp;
				if(beginCp > cpStart) 
					cpStart = beginCp; 
				getCPPostion(p,cpStart,postion1,postion2);
				getCPPostion(p,cpEnd,postion3,postion4);
				
				p.setStyle(Paint.Style.FILL);
				p.setColor(Color.argb(90, 200, 200, 200));
				canvas.drawRect(postion1.x, beginxy.y, postion3.x, beginxy.y + mHigh, p);
			}		
		}
	}
	
	/**
	 * Asks each block in order; the first block that resolves the character position fills the
	 * outputs and ends the search.
	 */
	public boolean getCPPostion(Paint p,int number,PostionX postion,PostionX newpostion)
	{
		for(int i = 0; i < mblocks.size(); i++){
			if(((TextBlock)mblocks.elementAt(i)).getCPPostion(p, number,postion, newpostion)){
				return true;
			}
		}
		return false;
	}
	
	public boolean getbFristLine()
	{
		return bFristLine;
	}
	public Point getbeginxy()
	{
		return beginxy;
	}	
	public int getmHigh()
	{
		return mHigh;
	}	
	public Vector<TextBlock> getmblocks()
	{
		return mblocks;
	}
	public int getmwidth()
	{
		return mwidth;
	}
	public boolean isFristLine()
	{
		return bFristLine;
	}
	/**
	 * Maps an x coordinate to a character index. Left of the first block gives its begin index,
	 * and right of the last block's extent (width plus spacing between its characters) gives its
	 * end index. Inside a block, that block picks the index; otherwise, such as on an exact block
	 * edge, the result is -1.
	 */
	public int setCursorInx(int xx)
	{
		for(int i = 0; i < mblocks.size(); ++i){
			TextBlock tBlock = (TextBlock)mblocks.elementAt(i);
			if(i == 0 && xx < tBlock.getx()){
				return tBlock.getBeginIndex();
			} else if(i == (mblocks.size()-1) && xx > tBlock.getx()+tBlock.width +tBlock.getFontSpace()*(tBlock.getmText().length()-1))
				return tBlock.getEndIndex();
			else if(xx > tBlock.getx()
					&& xx < tBlock.getx() + tBlock.width + tBlock.getFontSpace()*(tBlock.getmText().length()-1))
				return tBlock.getMiddleIndex(xx);
		}
		return -1;
	}
	public void setFristLineFlag(boolean bfristLine)
	{
		bFristLine = bfristLine;
	}	
	
}
