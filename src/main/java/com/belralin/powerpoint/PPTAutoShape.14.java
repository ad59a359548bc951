package com.belralin.powerpoint;
import android.graphics.Path;

public class PPTAutoShape extends PPTFill implements Cloneable {
	
	private Path drawleftArrow(int left,int top,int right,int bottom)
	{
		Path path = new Path();
		
		float width = Math.abs((float)(right - left));
		float height = Math.abs((float)(bottom - top));
		
		if(top <= bottom)
		{
			int temp = bottom;
			bottom = top;
			top = temp;
		}
		
		if(left > right)
		{
			path.moveTo(left, top + height / 2);
			path.lineTo(left - width / 4, top);
			path.lineTo(left - width / 4, top + height / 4);
			path.lineTo(right, top + height / 4);
			path.lineTo(right, bottom - height / 4);
			path.lineTo(left - width / 4, bottom - height / 4);
			path.lineTo(left - width / 4, bottom);
		}
		else
		{
			path.moveTo(left, top + height / 2);
			path.lineTo(left + width / 4, top);
			path.lineTo(left + width / 4, top + height / 4);
			path.lineTo(right, top + height / 4);
			path.lineTo(right, bottom - height / 4);
			path.lineTo(left + width / 4, bottom - height / 4);
			path.lineTo(left + width / 4, bottom);
		}
		
		path.close();
		
		return path;
	}
	
	private Path drawleftArrowCallout(int left,int top,int right,int bottom)
	{
		Path path = new Path();
		
		
		float width = Math.abs((float)(right - left));
		float height = Math.abs((float)(bottom - top));
		
		if(top <= bottom)
		{
			int temp = bottom;
			bottom = top;
			top = temp;
		}
		
		if(left > right)
		{
			if(width >= height)
			{
				path.moveTo(right, bottom);
				path.lineTo(left - width / 2 + width / 8, bottom);
				path.lineTo(left - width / 2 + width / 8, bottom + height / 2 - height / 8);
				path.lineTo(left - height / 4, bottom + height / 2 - height / 8);
				path.lineTo(left - height / 4, bottom + height / 2 - height / 4);
				path.lineTo(left, bottom + height / 2);
				path.lineTo(left - height / 4, top - height / 2 +  height / 4);
				path.lineTo(left - height / 4, top - height / 2 +  height / 8);
				path.lineTo(left - width / 2 + width / 8, top - height / 2 +  height / 8);
				path.lineTo(left - width / 2 + width / 8, top);
				path.lineTo(right, top);
			}
			else
			{
				path.moveTo(right, bottom);
				path.lineTo(left - width / 2 + width / 8, bottom);
				path.lineTo(left - width / 2 + width / 8,  bottom + height / 2 - width / 8);
				path.lineTo(left - width / 4, bottom + height / 2 - width / 8);
				path.lineTo(left - width / 4, bottom + height / 2 - width / 4);
				path.lineTo(left, bottom + height / 2);
				path.lineTo(left - width / 4, top - height / 2 + width / 4);
				path.lineTo(left - width / 4, top - height / 2 + width / 8);
				path.lineTo(left - width / 2 + width / 8, top - height / 2 + width / 8);
				path.lineTo(left - width / 2 + width / 8, top);
				path.lineTo(right, top);
			}

		}else{
			if(width >= height)
			{
				path.moveTo(right, bottom);
				path.lineTo(left + width / 2 - width / 8, bottom);
				path.lineTo(left + width / 2 - width / 8, bottom + height / 2 - height / 8);
				path.lineTo(left + height / 4, bottom + height / 2 - height / 8);
				path.lineTo(left + height / 4, bottom + height / 2 - height / 4);
				path.lineTo(left, bottom + height / 2);
				path.lineTo(left + height / 4, top - height / 2 +  height / 4);
				path.lineTo(left + height / 4, top - height / 2 +  height / 8);
				path.lineTo(left + width / 2 - width / 8, top - height / 2 + height / 8);
				path.lineTo(left + width / 2 - width / 8, top);
				path.lineTo(right, top);
			}
			else
			{
				path.moveTo(right, bottom);
				path.lineTo(left + width / 2 - width / 8, bottom);
				path.lineTo(left + width / 2 - width / 8,  bottom + height / 2 - width / 8);
				path.lineTo(left + width / 4, bottom + height / 2 - width / 8);
				path.lineTo(left + width / 4, bottom + height / 2 - width / 4);
				path.lineTo(left, bottom + height / 2);
				path.lineTo(left + width / 4, top - height / 2 + width / 4);
				path.lineTo(left + width / 4, top - height / 2 + width / 8);
				path.lineTo(left + width / 2 - width / 8, top - height / 2 + width / 8);
				path.lineTo(left + width / 2 - width / 8, top);
				path.lineTo(right, top);
			}
		}
		
		path.close();
		
		return path;
	}
	
	private Path drawleftBracket(int left,int top,int right,int bottom)
	{
		Path path = new Path();
		
		float width = Math.abs((float)(right - left));
		float height = Math.abs((float)(bottom - top));
		
		if(top <= bottom)
		{
			int temp = bottom;
			bottom = top;
			top = temp;
		}
		
		if(left > right)
		{
			path.moveTo(right, bottom);
			path.quadTo(left-width/2, bottom, left, bottom+10);
			path.moveTo(left, bottom+10);
			path.lineTo(left, top-10);
			path.moveTo(right, top);
			path.quadTo(left-width/2, top,left, top-10);
			
		}
		else
		{
			path.moveTo(right, bottom);
			path.quadTo(left+width/2, bottom, left, bottom+10);
			path.moveTo(left, bottom+10);
			path.lineTo(left, top-10);
			path.moveTo(right, top);
			path.quadTo(left+width/2, top,left, top-10);
		}
		
		return path;
	}

	private Path drawleftRightArrow(int left,int top,int right,int bottom)
	{
		Path path = new Path();
		
		if(left <= right)
		{
			int temp = right;
			right = left;
			left = temp;
		}
		
		if(top <= bottom)
		{
			int temp = bottom;
			bottom = top;
			top = temp;
		}
		
		float width = Math.abs((float)(left - right));
		float height = Math.abs((float)(top - bottom));
		
		path.moveTo(right, bottom + height / 2);
		path.lineTo(right + height / 2, top);
		path.lineTo(right + height / 2, top - height / 4);
		path.lineTo(left - height / 2, top - height / 4);
		path.lineTo(left - height / 2, top);
		path.lineTo(left, bottom + height / 2);
		path.lineTo(left - height / 2, bottom);
		path.lineTo(left - height / 2, bottom + height / 4);
		path.lineTo(right + height / 2, bottom + height / 4);
		path.lineTo(right + height / 2, bottom);
		path.close();
		
		return path;
	}
	

	private Path drawleftrightArrowCallout1(int left,int top,int right,int bottom)
	{
		Path path = new Path();
		
		float width = Math.abs((float)(right - left));
		float height = Math.abs((float)(bottom - top));
		
		if(left <= right)
		{
			int temp = right;
			right = left;
			left = temp;
		}
		
		if(top <= bottom)
		{
			int temp = bottom;
			bottom = top;
			top = temp;
		}
		
		if(width >= height)
		{
			
			path.moveTo(right, bottom + height / 2);
			path.lineTo(right + height / 4, bottom + height / 4);
			path.lineTo(right + height / 4, bottom + height / 4 + height / 8);
			path.lineTo(right + width / 4, bottom + height / 4 + height / 8);
			path.lineTo(right + width / 4, bottom);
			path.lineTo(left - width / 4, bottom);
			path.lineTo(left - width / 4, bottom + height / 4 + height / 8);
			path.lineTo(left - height / 4, bottom + height / 4 + height / 8);
			path.lineTo(left - height / 4, bottom + height / 4 );
			path.lineTo(left, bottom + height / 2);
			path.lineTo(left - height / 4, top - height / 4);
			path.lineTo(left - height / 4, top - height / 4 - height / 8);
			path.lineTo(left - width / 4, top - height / 4 - height / 8);
			path.lineTo(left - width / 4, top);
			path.lineTo(right + width / 4, top);
			path.lineTo(right + width / 4, top - height / 4 - height / 8);
			path.lineTo(right + height / 4, top - height / 4 - height / 8);
			path.lineTo(right + height / 4, top - height / 4);
			
		}
		else
		{
			if(width < height)
			{
				path.moveTo(right, bottom + height / 2);
				path.lineTo(right + width / 4, bottom + height / 2 - width / 4);
				path.lineTo(right + width / 4, bottom + height / 2 - width / 8);
				path.lineTo(right + width / 4 + 1, bottom + height / 2 - width / 8);
				path.lineTo(right + width / 4 + 1, bottom);
				path.lineTo(left - width / 4 - 1, bottom);
				path.lineTo(left - width / 4 - 1, bottom + height / 2 - width / 8);
				path.lineTo(left - width / 4, bottom + height / 2 - width / 8);
				path.lineTo(left - width / 4, bottom + height / 2 - width / 4);
				path.lineTo(left, bottom + height / 2);
				path.lineTo(left - width / 4, top - height / 2 + width / 4);
				path.lineTo(left - width / 4, top - height / 2 + width / 8);
				path.lineTo(left - width / 4 - 1, top - height / 2 + width / 8);
				path.lineTo(left - width / 4 - 1, top);
				path.lineTo(right + width / 4 + 1, top);
				path.lineTo(right + width / 4 + 1, top - height / 2 + width / 8);
				path.lineTo(right + width / 4, top - height / 2 + width / 8);
				path.lineTo(right + width / 4, top - height / 2 + width /4);
			}
		}
		
		path.close();
		
		return path;
	}


	private Path drawlightningBolt(int left,int top,int right,int bottom)
	{
		Path path = new Path();
		
		float width = Math.abs((float)(right - left));
		float height = Math.abs((float)(bottom - top));
		
		if(left < right && top < bottom)
		{
			path.moveTo(left + width / 10 * 4, top);
			path.lineTo(right - width / 10 * 4, top + height / 4);
			path.lineTo(right - width / 48 * 23, top + height / 24 * 7);
			path.lineTo(right - width / 18 * 4, bottom - height / 24 * 11);
			path.lineTo(right - width / 36 * 11, bottom - height / 24 * 10);
			path.lineTo(right, bottom);
			path.lineTo(left + width / 20 * 9, bottom - height / 40 * 13);
			path.lineTo( (float)(right - width / 24 * 10.5), bottom - height / 24 * 9);
			path.lineTo( (float)(left + width / 24 * 5.5), top + height / 24 * 11);
			path.lineTo( left + width / 18 * 6,  (float)(top + height / 24 * 9.8));
			path.lineTo(left, top + height / 14 * 3);
			path.close();
		}
		else if(left > right && top < bottom)
		{
			path.moveTo(left - width / 10 * 4, top);
			path.lineTo(right + width / 10 * 4, top + height / 4);
			path.lineTo(right + width / 48 * 23, top + height / 24 * 7);
			path.lineTo(right + width / 18 * 4, bottom - height / 24 * 11);
			path.lineTo(right + width / 36 * 11, bottom - height / 24 * 10);
			path.lineTo(right, bottom);
			path.lineTo(left - width / 20 * 9, bottom - height / 40 * 13);
			path.lineTo( (float)(right + width / 24 * 10.5), bottom - height / 24 * 9);
			path.lineTo( (float)(left - width / 24 * 5.5), top + height / 24 * 11);
			path.lineTo( left - width / 18 * 6,  (float)(top + height / 24 * 9.8));
			path.lineTo(left, top + height / 14 * 3);
			path.close();
		}
		else if(left < right && top > bottom)
		{
			path.moveTo(left + width / 10 * 4, top);
			path.lineTo(right - width / 10 * 4, top - height / 4);
			path.lineTo(right - width / 48 * 23, top - height / 24 * 7);
			path.lineTo(right - width / 18 * 4, bottom + height / 24 * 11);
			path.lineTo(right - width / 36 * 11, bottom + height / 24 * 10);
			path.lineTo(right, bottom);
			path.lineTo(left + width / 20 * 9, bottom + height / 40 * 13);
			path.lineTo( (float)(right - width / 24 * 10.5), bottom + height / 24 * 9);
			path.lineTo( (float)(left + width / 24 * 5.5), top - height / 24 * 11);
			path.lineTo( left + width / 18 * 6,  (float)(top - height / 24 * 9.8));
			path.lineTo(left, top - height / 14 * 3);
			path.close();
		}
		else if(left > right && top > bottom)
		{
			path.moveTo(left - width / 10 * 4, top);
			path.lineTo(right + width / 10 * 4, top - height / 4);
			path.lineTo(right + width / 48 * 23, top - height / 24 * 7);
			path.lineTo(right + width / 18 * 4, bottom + height / 24 * 11);
			path.lineTo(right + width / 36 * 11, bottom + height / 24 * 10);
			path.lineTo(right, bottom);
			path.lineTo(left - width / 20 * 9, bottom + height / 40 * 13);
			path.lineTo( (float)(right + width / 24 * 10.5), bottom + height / 24 * 9);
			path.lineTo( (float)(left - width / 24 * 5.5), top - height / 24 * 11);
			path.lineTo( left - width / 18 * 6,  (float)(top - height / 24 * 9.8));
			path.lineTo(left, top - height / 14 * 3);
			path.close();
		}
		
		return path;
	}

	private Path drawnotchedRightArrow(int left,int top,int right,int bottom)
	{
		Path path = new Path();
		
		
		float width = Math.abs((float)(right - left));
		float height = Math.abs((float)(bottom - top));
		
		if(top <= bottom)
		{
			int temp = bottom;
			bottom = top;
			top = temp;
		}
		
		if(left > right)
		{
			if(width >= height)
			{
				path.moveTo(right + height / 2, bottom);
				path.lineTo(right, bottom + height / 2);
				path.lineTo(right + height / 2, top);
				path.lineTo(right + height / 2, top - height / 4);
				path.lineTo(left, top - height / 4);
				path.lineTo(left - height / 4, bottom + height / 2);
				path.lineTo(left, bottom +  height / 4);
				path.lineTo(right + height / 2, bottom + height / 4);
			}
			else
			{
				path.moveTo(right + width / 2, bottom);
				path.lineTo(right, bottom + height / 2);
				path.lineTo(right + width / 2, top);
				path.lineTo(right + width / 2, top - height / 4);
				path.lineTo(left, top - height / 4);
				path.lineTo(left - width / 4, bottom + height / 2);
				path.lineTo(left, bottom +  height / 4);
				path.lineTo(right + width / 2, bottom + height / 4);
			}

		}else{
			if(width >= height)
			{
				path.moveTo(right - height / 2, bottom);
				path.lineTo(right, bottom + height / 2);
				path.lineTo(right - height / 2, top);
				path.lineTo(right - height / 2, top - height / 4);
				path.lineTo(left, top - height / 4);
				path.lineTo(left + height / 4, bottom + height / 2);
				path.lineTo(left, bottom + height / 4);
				path.lineTo(right - height / 2, bottom + height / 4);
			}
			else
			{
				path.moveTo(right - width / 2, bottom);
				path.lineTo(right, bottom + height / 2);
				path.lineTo(right - width / 2, top);
				path.lineTo(right - width / 2, top - height / 4);
				path.lineTo(left, top - height / 4);
				path.lineTo(left + width / 4, bottom + height / 2);
				path.lineTo(left, bottom + height / 4);
				path.lineTo(right - width / 2, bottom + height / 4);
			}
		}
		
		path.close();
		
		return path;
	}
	
}
