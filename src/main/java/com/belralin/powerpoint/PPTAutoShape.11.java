package com.belralin.powerpoint;
import android.graphics.Path;

// Private helpers that build the outline paths for curved arrow shapes (left, right and up),
// given two corner points.
public class PPTAutoShape extends PPTFill implements Cloneable{


	/** Builds the path of a curved left arrow. */
	private Path drawcurvedLeftArrow(int x1,int y1,int x2,int y2)
	{
		Path path = new Path(); 
		float width = Math.abs(x2-x1);
		float height = Math.abs(y2-y1);
		
		if(x1<x2&&y1<y2){
			if(width>=height)
			{
				path.moveTo( x1,y1);
				path.quadTo(x2+width-height/8, y1+height/2-height/8, x1+height/4, y2-height/2+height/8);
				path.lineTo(x1+height/4, y2-height/2);
				path.lineTo(x1, y2-height/4);
				path.lineTo(x1+height/4, y2);
				path.lineTo(x1+height/4, y2-height/8);
				path.quadTo(width+x2-height/8, y1+height/2+height/8, x1, height/4+y1);
			}else{
				path.moveTo( x1,y1);
				path.quadTo(x2+width-width/8, y1+height/2-width/8, x1+width/4, y2-width/2+width/8);
				path.lineTo(x1+width/4, y2-width/2);
				path.lineTo(x1, y2-width/4);
				path.lineTo(x1+width/4, y2);
				path.lineTo(x1+width/4, y2-width/8);
				path.quadTo(x2+width-width/8, height/2+y1+width/8, x1, width/4+y1);
			
			}
		}else if(x1>x2&&y1<y2){
			if(width>=height)
			{
				path.moveTo( x1,y1);
				path.quadTo(x2-width+height/8, y1+height/2-height/8, x1-height/4, y2-height/2+height/8);
				path.lineTo(x1-height/4, y2-height/2);
				path.lineTo(x1, y2-height/4);
				path.lineTo(x1-height/4, y2);
				path.lineTo(x1-height/4, y2-height/8);
				path.quadTo(x2-width+height/8, y1+height/2+height/8, x1, height/4+y1);
			}else{
				path.moveTo( x1,y1);
				path.quadTo(x2-width+width/8, y1+height/2, x1-width/4, y2-width/2+width/8);
				path.lineTo(x1-width/4, y2-width/2);
				path.lineTo(x1, y2-width/4);
				path.lineTo(x1-width/4, y2);
				path.lineTo(x1-width/4, y2-width/8);
				path.quadTo(x2-width+width/8, height/2+y1, x1, width/4+y1);
				
			}
			
		}else if(x1<x2&&y1>y2){
			if(width>=height)
			{
				path.moveTo( x1,y1);
				path.quadTo(x2+width-height/8, y1-height/2+height/8, x1+height/4, y2+height/2-height/8);
				path.lineTo(x1+height/4, y2+height/2);
				path.lineTo(x1, y2+height/4);
				path.lineTo(x1+height/4, y2);
				path.lineTo(x1+height/4, y2+height/8);
				path.quadTo(width+x2-height/8, y1-height/2-height/8, x1, y1-height/4);
			}else{
				path.moveTo( x1,y1);
				path.quadTo(x2+width-width/8, y1-height/2, x1+width/4, y2+width/2-width/8);
				path.lineTo(x1+width/4, y2+width/2);
				path.lineTo(x1, y2+width/4);
				path.lineTo(x1+width/4, y2);
				path.lineTo(x1+width/4, y2+width/8);
				path.quadTo(x2+width-width/8, y1-height/2, x1, y1-width/4);
				
				
			}
			
		}else if(x1>x2&&y1>y2){
			if(width>=height)
			{
				path.moveTo( x1,y1);
				path.quadTo(x2-width+height/8, y1-height/2+height/8, x1-height/4, y2+height/2-height/8);
				path.lineTo(x1-height/4, y2+height/2);
				path.lineTo(x1, y2+height/4);
				path.lineTo(x1-height/4, y2);
				path.lineTo(x1-height/4, y2+height/8);
				path.quadTo(x2-width+height/8, y1-height/2-height/8, x1, y1-height/4);
			}else{
				path.moveTo( x1,y1);
				path.quadTo(x2-width+width/8, y1-height/2, x1-width/4, y2+width/2-width/8);
				path.lineTo(x1-width/4, y2+width/2);
				path.lineTo(x1, y2+width/4);
				path.lineTo(x1-width/4, y2);
				path.lineTo(x1-width/4, y2+width/8);
				path.quadTo(x2-width+width/8, y1-height/2, x1, y1-width/4);
				
			}
		}	
		path.close();
		return path;
	}


	/** Builds the path of a curved right arrow. */
  private Path drawcurvedRightArrow(int x1,int y1,int x2,int y2)
  {
		Path path = new Path(); 
		float width = Math.abs(x2-x1);
		float height = Math.abs(y2-y1);
		if(x1<x2&&y1<y2){
			if(width>=height)
			{
				path.moveTo( x2,y1);
				path.quadTo(x1-width+height/8, y1+height/2-height/8, x2-height/4, y2-height/2+height/8);
				path.lineTo(x2-height/4, y2-height/2);
				path.lineTo(x2, y2-height/4);
				path.lineTo(x2-height/4, y2);
				path.lineTo(x2-height/4, y2-height/8);
				path.quadTo(x1-width+height/8, y1+height/2+height/8, x2, height/4+y1);
			}else{
				path.moveTo( x2,y1);
				path.quadTo(x1-width+width/8, y1+height/2, x2-width/4, y2-width/2+width/8);
				path.lineTo(x2-width/4, y2-width/2);
				path.lineTo(x2, y2-width/4);
				path.lineTo(x2-width/4, y2);
				path.lineTo(x2-width/4, y2-width/8);
				path.quadTo(x1-width+width/8, height/2+y1, x2, width/4+y1);
			
			}
		}else if(x1>x2&&y1<y2){
			if(width>=height)
			{
				path.moveTo( x2,y1);
				path.quadTo(x1+width-height/8, y1+height/2-height/8, x2+height/4, y2-height/2+height/8);
				path.lineTo(x2+height/4, y2-height/2);
				path.lineTo(x2, y2-height/4);
				path.lineTo(x2+height/4, y2);
				path.lineTo(x2+height/4, y2-height/8);
				path.quadTo(width+x1-height/8, y1+height/2+height/8, x2, height/4+y1);
			}else{
				path.moveTo( x2,y1);
				path.quadTo(x1+width-width/8, y1+height/2, x2+width/4, y2-width/2+width/8);
				path.lineTo(x2+width/4, y2-width/2);
				path.lineTo(x2, y2-width/4);
				path.lineTo(x2+width/4, y2);
				path.lineTo(x2+width/4, y2-width/8);
				path.quadTo(x1+width-width/8, height/2+y1, x2, width/4+y1);
				
			}
			
		}else if(x1<x2&&y1>y2){
			if(width>=height)
			{
				path.moveTo( x2,y1);
				path.quadTo(x1-width+height/8, y1-height/2+height/8, x2-height/4, y2+height/2-height/8);
				path.lineTo(x2-height/4, y2+height/2);
				path.lineTo(x2, y2+height/4);
				path.lineTo(x2-height/4, y2);
				path.lineTo(x2-height/4, y2+height/8);
				path.quadTo(x1-width+height/8, y1-height/2-height/8, x2, y1-height/4);
			}else{
				path.moveTo( x2,y1);
				path.quadTo(x1-width+width/8, y1-height/2, x2-width/4, y2+width/2-width/8);
				path.lineTo(x2-width/4, y2+width/2);
				path.lineTo(x2, y2+width/4);
				path.lineTo(x2-width/4, y2);
				path.lineTo(x2-width/4, y2+width/8);
				path.quadTo(x1-width+width/8, y1-height/2, x2, y1-width/4);
				
				
			}
			
		}else if(x1>x2&&y1>y2){
			if(width>=height)
			{
				path.moveTo( x2,y1);
				path.quadTo(x1+width-height/8, y1-height/2+height/8, x2+height/4, y2+height/2-height/8);
				path.lineTo(x2+height/4, y2+height/2);
				path.lineTo(x2, y2+height/4);
				path.lineTo(x2+height/4, y2);
				path.lineTo(x2+height/4, y2+height/8);
				path.quadTo(width+x1-height/8, y1-height/2-height/8, x2, y1-height/4);
			}else{
				path.moveTo( x2,y1);
				path.quadTo(x1+width-width/8, y1-height/2, x2+width/4, y2+width/2-width/8);
				path.lineTo(x2+width/4, y2+width/2);
				path.lineTo(x2, y2+width/4);
				path.lineTo(x2+width/4, y2);
				path.lineTo(x2+width/4, y2+width/8);
				path.quadTo(x1+width-width/8, y1-height/2, x2, y1-width/4);
				
			}
		}	
		path.close();
		return path;
  }

  /** Builds the path of a curved up arrow. */
  private Path drawcurvedUpArrow(int x1,int y1,int x2,int y2)
  {
		Path path = new Path(); 
		float width = Math.abs(x2-x1);
		float height = Math.abs(y2-y1);
		if(x1<x2&&y1<y2){
			if(width>=height)
			{
				path.moveTo( x1,y1);
				path.quadTo(x1+width/2-height/8, y2+height-height/8, x2-height/2+height/8, y1+height/4);
				path.lineTo(x2-height/2, y1+height/4);
				path.lineTo(x2-height/4, y1);
				path.lineTo(x2, y1+height/4);
				path.lineTo(x2-height/8, y1+height/4);
				path.quadTo(width/2+x1+height/8, y2+height-height/8, x1+height/4, y1);
			}else{
				path.moveTo( x1,y1);
				path.quadTo(x1+width/2-width/8, y2+height-width/8, x2-width/2+width/8, y1+width/4);
				path.lineTo(x2-width/2, y1+width/4);
				path.lineTo(x2-width/4, y1);
				path.lineTo(x2, y1+width/4);
				path.lineTo(x2-width/8, y1+width/4);
				path.quadTo(width/2+x1+width/8, height+y2-width/8, x1+width/4, y1);
			
			}
		}else if(x1>x2&&y1<y2){
			if(width>=height)
			{
				path.moveTo( x1,y1);
				path.quadTo(x1-width/2+height/8, y2+height-height/8, x2+height/2-height/8, y1+height/4);
				path.lineTo(x2+height/2, y1+height/4);
				path.lineTo(x2+height/4, y1);
				path.lineTo(x2, y1+height/4);
				path.lineTo(x2+height/8, y1+height/4);
				path.quadTo(x1-width/2-height/8, y2+height-height/8, x1-height/4, y1);
			}else{
				path.moveTo( x1,y1);
				path.quadTo(x1-width/2+width/8, y2+height-width/8, x2+width/2-width/8, y1+width/4);
				path.lineTo(x2+width/2, y1+width/4);
				path.lineTo(x2+width/4, y1);
				path.lineTo(x2, y1+width/4);
				path.lineTo(x2+width/8, y1+width/4);
				path.quadTo(x1-width/2-width/8, height+y2-width/8, x1-width/4, y1);
				
			}
			
		}else if(x1<x2&&y1>y2){
			if(width>=height)
			{
				path.moveTo( x1,y1);
				path.quadTo(x1+width/2-height/8, y2-height+height/8, x2-height/2+height/8, y1-height/4);
				path.lineTo(x2-height/2, y1-height/4);
				path.lineTo(x2-height/4, y1);
				path.lineTo(x2, y1-height/4);
				path.lineTo(x2-height/8, y1-height/4);
				path.quadTo(width/2+x1+height/8, y2-height+height/8, x1+height/4, y1);
			}else{
				path.moveTo( x1,y1);
				path.quadTo(x1+width/2-width/8, y2-height+width/8, x2-width/2+width/8, y1-width/4);
				path.lineTo(x2-width/2, y1-width/4);
				path.lineTo(x2-width/4, y1);
				path.lineTo(x2, y1-width/4);
				path.lineTo(x2-width/8, y1-width/4);
				path.quadTo(width/2+x1+width/8, y2-height+width/8, x1+width/4, y1);
				
			
			}
			
		}else if(x1>x2&&y1>y2){
			if(width>=height)
			{
				path.moveTo( x1,y1);
				path.quadTo(x1-width/2+height/8, y2-height+height/8, x2+height/2-height/8, y1-height/4);
				path.lineTo(x2+height/2, y1-height/4);
				path.lineTo(x2+height/4, y1);
				path.lineTo(x2, y1-height/4);
				path.lineTo(x2+height/8, y1-height/4);
				path.quadTo(x1-width/2-height/8, y2-height+height/8, x1-height/4, y1);
			}else{
				path.moveTo( x1,y1);
				path.quadTo(x1-width/2+width/8, y2-height+width/8, x2+width/2-width/8, y1-width/4);
				path.lineTo(x2+width/2, y1-width/4);
				path.lineTo(x2+width/4, y1);
				path.lineTo(x2, y1-width/4);
				path.lineTo(x2+width/8, y1-width/4);
				path.quadTo(x1-width/2-width/8, y2-height+width/8, x1-width/4, y1);
				
			}
		}	
		path.close();
		return path;
  }
}
