package com.belralin.powerpoint;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class PPTAutoShape extends PPTFill implements Cloneable 
{

	
	
	private Path drawuturnArrow(int spt_x,int spt_y,int ept_x,int ept_y)
	{
    	Path path = new Path();
    	float d_Width = Math.abs(ept_x-spt_x);//deviation
    	float d_Height = Math.abs(ept_y-spt_y);
    	if(spt_x<ept_x && spt_y<ept_y)//right bottom corner
    	{
    	  if(d_Width == d_Height)//aspect ratio is 1:1
    	  {
      		  path.moveTo(ept_x, spt_y+d_Height/2.0f-d_Height/16.0f);
    		  path.lineTo(ept_x-d_Width/4.0f, spt_y+d_Height/2.0f+d_Height/4.0f);
    		  path.lineTo(ept_x-d_Width/2.0f, spt_y+d_Height/2.0f - d_Height/16.0f);
    		  path.lineTo(ept_x-d_Width/2.0f+d_Width/8.0f, spt_y+d_Height/2.0f - d_Height/16.0f);
    		  path.cubicTo(ept_x-d_Width/2.0f+d_Width/8.0f,  spt_y+d_Height/4.0f - (2.0f*d_Width/16.0f), 
    				       spt_x+d_Width/4.0f,spt_y+d_Height/4.0f - (2.0f*d_Width/16.0f), 
    				       spt_x+d_Width/4.0f, spt_y+d_Height/2.0f - d_Height/16.0f);
    		  path.lineTo(spt_x+d_Width/4.0f, ept_y);
    		  path.lineTo(spt_x, ept_y);
    		  path.lineTo(spt_x, spt_y+d_Width/2.0f - d_Height/16.0f);
    		  path.cubicTo(spt_x,  spt_y-3.0f*d_Width/16.0f, 
    				       ept_x-d_Width/8.0f,spt_y-3.0f*d_Width/16.0f, 
    				       ept_x-d_Width/8.0f, spt_y+d_Height/2.0f - d_Height/16.0f);
    	  }
    	  else if(d_Width > d_Height)//wider than tall
    	  {
      		  path.moveTo(ept_x, spt_y+d_Height/2.0f);
    		  path.lineTo(ept_x-d_Height/4.0f, spt_y+d_Height/2.0f+d_Height/4.0f);
    		  path.lineTo(ept_x-d_Height/2.0f, spt_y+d_Height/2.0f);
    		  path.lineTo(ept_x-d_Height/2.0f+d_Height/8.0f, spt_y+d_Height/2.0f);
    		  path.cubicTo(ept_x-d_Height/4.0f-d_Height/8.0f,  spt_y+d_Height/4.0f+d_Height/8.0f, 
    				       ept_x-d_Height/4.0f-d_Height/8.0f-d_Height/8.0f,spt_y+d_Height/4.0f, 
    				       ept_x-d_Height/2.0f-d_Height/8.0f, spt_y+d_Height/4.0f);
    		  path.lineTo(spt_x+d_Height/2.0f, spt_y+d_Height/4.0f);
    		  path.cubicTo(spt_x+d_Height/4.0f+d_Height/8.0f,  spt_y+d_Height/4.0f,   
     				       spt_x+d_Height/4.0f,spt_y+d_Height/4.0f+d_Height/8.0f, 
    				       spt_x+d_Height/4.0f, spt_y+d_Height/2.0f);
    		  path.lineTo(spt_x+d_Height/4.0f, ept_y);
    		  path.lineTo(spt_x, ept_y);
    		  path.lineTo(spt_x, spt_y+d_Height/2.0f);
    		  path.cubicTo(spt_x,  spt_y+d_Height/4.0f, 
    				      spt_x+d_Height/4.0f,spt_y, 
    				      spt_x+d_Height/2.0f, spt_y);
    		  path.lineTo(ept_x-d_Height/2.0f-d_Height/8.0f, spt_y);
      		  path.cubicTo(ept_x-d_Height/4.0f-d_Height/8.0f, spt_y, 
   				          ept_x-d_Height/8.0f,spt_y+d_Height/4.0f, 
   				          ept_x-d_Height/8.0f, spt_y+d_Height/2.0f);
    	  } 
    	  else if(d_Width < d_Height)//taller than wide
    	  {
    		path.moveTo(ept_x -d_Width/8.0f, ept_y-d_Height/4.0f - d_Width/4.0f);
  		    path.lineTo(ept_x, ept_y-d_Height/4.0f - d_Width/4.0f);
    		path.lineTo(ept_x-d_Width/4.0f, ept_y-d_Height/4.0f);
    		path.lineTo(spt_x+d_Width/2.0f, ept_y-d_Height/4.0f - d_Width/4.0f);
    		path.lineTo(ept_x-d_Width/2.0f + d_Width/8.0f, ept_y-d_Height/4.0f - d_Width/4.0f);
    		path.lineTo(ept_x-d_Width/2.0f + d_Width/8.0f, spt_y + 7.0f*d_Width/16.0f);
    		path.cubicTo(ept_x-d_Width/2.0f + d_Width/8.0f , spt_y + d_Width/4.0f - (2.0f*d_Width/16.0f), 
   				          spt_x+d_Width/4.0f, spt_y + d_Width/4.0f - (2.0f*d_Width/16.0f), 
   				          spt_x+d_Width/4.0f, spt_y + 7.0f*d_Width/16.0f);
    		path.lineTo(spt_x+d_Width/4.0f, ept_y);
    		path.lineTo(spt_x, ept_y);
    		path.lineTo(spt_x, spt_y + 7.0f*d_Width/16.0f);
     		path.cubicTo(spt_x,  spt_y-3.0f*d_Width/16.0f, 
  				         ept_x-d_Width/8.0f,spt_y-3.0f*d_Width/16.0f, 
  				         ept_x-d_Width/8.0f, spt_y+d_Width*7.0f/16.0f);
    	  }
    	  
    	}
    	else if(spt_x>ept_x && spt_y<ept_y)//left bottom corner
    	{
      	  if(d_Width == d_Height)//aspect ratio is 1:1
    	  {
      		  path.moveTo(ept_x, spt_y+d_Height/2.0f-d_Height/16.0f);
    		  path.lineTo(ept_x+d_Width/4.0f, spt_y+d_Height/2.0f+d_Height/4.0f);
    		  path.lineTo(ept_x+d_Width/2.0f, spt_y+d_Height/2.0f - d_Height/16.0f);
    		  path.lineTo(ept_x+d_Width/2.0f-d_Width/8.0f, spt_y+d_Height/2.0f - d_Height/16.0f);
    		  path.cubicTo(ept_x+d_Width/2.0f-d_Width/8.0f,  spt_y+d_Height/4.0f - (2.0f*d_Width/16.0f), 
    				       spt_x-d_Width/4.0f,spt_y+d_Height/4.0f - (2.0f*d_Width/16.0f), 
    				       spt_x-d_Width/4.0f, spt_y+d_Height/2.0f - d_Height/16.0f);
    		  path.lineTo(spt_x-d_Width/4.0f, ept_y);
    		  path.lineTo(spt_x, ept_y);
    		  path.lineTo(spt_x, spt_y+d_Width/2.0f - d_Height/16.0f);
    		  path.cubicTo(spt_x,  spt_y-3.0f*d_Width/16.0f, 
    				       ept_x+d_Width/8.0f,spt_y-3.0f*d_Width/16.0f, 
    				       ept_x+d_Width/8.0f, spt_y+d_Height/2.0f - d_Height/16.0f);
    	  }
    	  else if(d_Width > d_Height)//wider than tall
    	  {
      		  path.moveTo(ept_x, spt_y+d_Height/2.0f);
    		  path.lineTo(ept_x+d_Height/4.0f, spt_y+d_Height/2.0f+d_Height/4.0f);
    		  path.lineTo(ept_x+d_Height/2.0f, spt_y+d_Height/2.0f);
    		  path.lineTo(ept_x+d_Height/2.0f-d_Height/8.0f, spt_y+d_Height/2.0f);
    		  path.cubicTo(ept_x+d_Height/4.0f+d_Height/8.0f,  spt_y+d_Height/4.0f+d_Height/8.0f, 
    				       ept_x+d_Height/4.0f+d_Height/8.0f+d_Height/8.0f,spt_y+d_Height/4.0f, 
    				       ept_x+d_Height/2.0f+d_Height/8.0f, spt_y+d_Height/4.0f);
    		  path.lineTo(spt_x-d_Height/2.0f, spt_y+d_Height/4.0f);
    		  path.cubicTo(spt_x-d_Height/4.0f-d_Height/8.0f,  spt_y+d_Height/4.0f,   
     				       spt_x-d_Height/4.0f,spt_y+d_Height/4.0f+d_Height/8.0f, 
    				       spt_x-d_Height/4.0f, spt_y+d_Height/2.0f);
    		  path.lineTo(spt_x-d_Height/4.0f, ept_y);
    		  path.lineTo(spt_x, ept_y);
    		  path.lineTo(spt_x, spt_y+d_Height/2.0f);
    		  path.cubicTo(spt_x,  spt_y+d_Height/4.0f, 
    				      spt_x-d_Height/4.0f,spt_y, 
    				      spt_x-d_Height/2.0f, spt_y);
    		  path.lineTo(ept_x+d_Height/2.0f+d_Height/8.0f, spt_y);
      		  path.cubicTo(ept_x+d_Height/4.0f+d_Height/8.0f, spt_y, 
   				          ept_x+d_Height/8.0f,spt_y+d_Height/4.0f, 
   				          ept_x+d_Height/8.0f, spt_y+d_Height/2.0f);
    	  } 
    	  else if(d_Width < d_Height)//taller than wide
    	  {
    		path.moveTo(ept_x + d_Width/8.0f, ept_y-d_Height/4.0f - d_Width/4.0f);
  		    path.lineTo(ept_x, ept_y-d_Height/4.0f - d_Width/4.0f);
    		path.lineTo(ept_x+d_Width/4.0f, ept_y-d_Height/4.0f);
    		path.lineTo(spt_x-d_Width/2.0f, ept_y-d_Height/4.0f - d_Width/4.0f);
    		path.lineTo(ept_x+d_Width/2.0f - d_Width/8.0f, ept_y-d_Height/4.0f - d_Width/4.0f);
    		path.lineTo(ept_x+d_Width/2.0f - d_Width/8.0f, spt_y + 7.0f*d_Width/16.0f);
    		path.cubicTo(ept_x+d_Width/2.0f - d_Width/8.0f , spt_y + d_Width/4.0f - (2.0f*d_Width/16.0f), 
   				          spt_x-d_Width/4.0f, spt_y + d_Width/4.0f - (2.0f*d_Width/16.0f), 
   				          spt_x-d_Width/4.0f, spt_y + 7.0f*d_Width/16.0f);
    		path.lineTo(spt_x-d_Width/4.0f, ept_y);
    		path.lineTo(spt_x, ept_y);
    		path.lineTo(spt_x, spt_y + 7.0f*d_Width/16.0f);
     		path.cubicTo(spt_x,  spt_y-3.0f*d_Width/16.0f, 
  				         ept_x+d_Width/8.0f,spt_y-3.0f*d_Width/16.0f, 
  				         ept_x+d_Width/8.0f, spt_y+d_Width*7.0f/16.0f);
    	  }
    		
    		
    	}
    	else if(spt_x<ept_x && spt_y>ept_y)//right top corner
    	{
    	  if(d_Width == d_Height)//aspect ratio is 1:1
    	  {
      		  path.moveTo(ept_x, spt_y-d_Height/2.0f + d_Height/16.0f);
    		  path.lineTo(ept_x-d_Width/4.0f, spt_y-d_Height/2.0f-d_Height/4.0f);
    		  path.lineTo(ept_x-d_Width/2.0f, spt_y-d_Height/2.0f + d_Height/16.0f);
    		  path.lineTo(ept_x-d_Width/2.0f+d_Width/8.0f, spt_y-d_Height/2.0f + d_Height/16.0f);
    		  path.cubicTo(ept_x-d_Width/2.0f+d_Width/8.0f,  spt_y-d_Height/4.0f + (2.0f*d_Width/16.0f), 
    				       spt_x+d_Width/4.0f,spt_y-d_Height/4.0f + (2.0f*d_Width/16.0f), 
    				       spt_x+d_Width/4.0f, spt_y-d_Height/2.0f + d_Height/16.0f);
    		  path.lineTo(spt_x+d_Width/4.0f, ept_y);
    		  path.lineTo(spt_x, ept_y);
    		  path.lineTo(spt_x, spt_y-d_Width/2.0f + d_Height/16.0f);
    		  path.cubicTo(spt_x,  spt_y+3.0f*d_Width/16.0f, 
    				       ept_x-d_Width/8.0f,spt_y+3.0f*d_Width/16.0f, 
    				       ept_x-d_Width/8.0f, spt_y-d_Height/2.0f + d_Height/16.0f);
    	  }
    	  else if(d_Width > d_Height)//wider than tall
    	  {
      		  path.moveTo(ept_x, spt_y-d_Height/2.0f);
    		  path.lineTo(ept_x-d_Height/4.0f, spt_y-d_Height/2.0f-d_Height/4.0f);
    		  path.lineTo(ept_x-d_Height/2.0f, spt_y-d_Height/2.0f);
    		  path.lineTo(ept_x-d_Height/2.0f+d_Height/8.0f, spt_y-d_Height/2.0f);
    		  path.cubicTo(ept_x-d_Height/4.0f-d_Height/8.0f,  spt_y-d_Height/4.0f-d_Height/8.0f, 
    				       ept_x-d_Height/4.0f-d_Height/8.0f-d_Height/8.0f,spt_y-d_Height/4.0f, 
    				       ept_x-d_Height/2.0f-d_Height/8.0f, spt_y-d_Height/4.0f);
    		  path.lineTo(spt_x+d_Height/2.0f, spt_y-d_Height/4.0f);
    		  path.cubicTo(spt_x+d_Height/4.0f+d_Height/8.0f,  spt_y-d_Height/4.0f,   
     				       spt_x+d_Height/4.0f,spt_y-d_Height/4.0f-d_Height/8.0f, 
    				       spt_x+d_Height/4.0f, spt_y-d_Height/2.0f);
    		  path.lineTo(spt_x+d_Height/4.0f, ept_y);
    		  path.lineTo(spt_x, ept_y);
    		  path.lineTo(spt_x, spt_y-d_Height/2.0f);
    		  path.cubicTo(spt_x,  spt_y-d_Height/4.0f, 
    				      spt_x+d_Height/4.0f,spt_y, 
    				      spt_x+d_Height/2.0f, spt_y);
    		  path.lineTo(ept_x-d_Height/2.0f-d_Height/8.0f, spt_y);
      		  path.cubicTo(ept_x-d_Height/4.0f-d_Height/8.0f, spt_y, 
   				          ept_x-d_Height/8.0f,spt_y-d_Height/4.0f, 
   				          ept_x-d_Height/8.0f, spt_y-d_Height/2.0f);
    	  } 
    	  else if(d_Width < d_Height)//taller than wide
    	  {
    		path.moveTo(ept_x - d_Width/8.0f, ept_y+d_Height/4.0f + d_Width/4.0f);
  		    path.lineTo(ept_x, ept_y+d_Height/4.0f + d_Width/4.0f);
    		path.lineTo(ept_x-d_Width/4.0f, ept_y+d_Height/4.0f);
    		path.lineTo(spt_x+d_Width/2.0f, ept_y+d_Height/4.0f + d_Width/4.0f);
    		path.lineTo(ept_x-d_Width/2.0f + d_Width/8.0f, ept_y+d_Height/4.0f + d_Width/4.0f);
    		path.lineTo(ept_x-d_Width/2.0f + d_Width/8.0f, spt_y - 7.0f*d_Width/16.0f);
    		path.cubicTo(ept_x-d_Width/2.0f + d_Width/8.0f , spt_y - d_Width/4.0f + (2.0f*d_Width/16.0f), 
   				          spt_x+d_Width/4.0f, spt_y - d_Width/4.0f + (2.0f*d_Width/16.0f), 
   				          spt_x+d_Width/4.0f, spt_y - 7.0f*d_Width/16.0f);
    		path.lineTo(spt_x+d_Width/4.0f, ept_y);
    		path.lineTo(spt_x, ept_y);
    		path.lineTo(spt_x, spt_y - 7.0f*d_Width/16.0f);
     		path.cubicTo(spt_x,  spt_y+3.0f*d_Width/16.0f, 
  				         ept_x-d_Width/8.0f,spt_y+3.0f*d_Width/16.0f, 
  				         ept_x-d_Width/8.0f, spt_y-d_Width*7.0f/16.0f);
    	  }
    		
    	}
    	else if(spt_x>ept_x && spt_y>ept_y)//left top corner
    	{
        	  if(d_Width == d_Height)//aspect ratio is 1:1
        	  {
          		  path.moveTo(ept_x, spt_y-d_Height/2.0f + d_Height/16.0f);
        		  path.lineTo(ept_x+d_Width/4.0f, spt_y-d_Height/2.0f-d_Height/4.0f);
        		  path.lineTo(ept_x+d_Width/2.0f, spt_y-d_Height/2.0f + d_Height/16.0f);
        		  path.lineTo(ept_x+d_Width/2.0f-d_Width/8.0f, spt_y-d_Height/2.0f + d_Height/16.0f);
        		  path.cubicTo(ept_x+d_Width/2.0f-d_Width/8.0f,  spt_y-d_Height/4.0f + (2.0f*d_Width/16.0f), 
        				       spt_x-d_Width/4.0f,spt_y-d_Height/4.0f + (2.0f*d_Width/16.0f), 
        				       spt_x-d_Width/4.0f, spt_y-d_Height/2.0f + d_Height/16.0f);
        		  path.lineTo(spt_x-d_Width/4.0f, ept_y);
        		  path.lineTo(spt_x, ept_y);
        		  path.lineTo(spt_x, spt_y-d_Width/2.0f + d_Height/16.0f);
        		  path.cubicTo(spt_x,  spt_y+3.0f*d_Width/16.0f, 
        				       ept_x+d_Width/8.0f,spt_y+3.0f*d_Width/16.0f, 
        				       ept_x+d_Width/8.0f, spt_y-d_Height/2.0f + d_Height/16.0f);
        	  }
        	  else if(d_Width > d_Height)//wider than tall
        	  {
          		  path.moveTo(ept_x, spt_y-d_Height/2.0f);
        		  path.lineTo(ept_x+d_Height/4.0f, spt_y-d_Height/2.0f-d_Height/4.0f);
        		  path.lineTo(ept_x+d_Height/2.0f, spt_y-d_Height/2.0f);
        		  path.lineTo(ept_x+d_Height/2.0f-d_Height/8.0f, spt_y-d_Height/2.0f);
        		  path.cubicTo(ept_x+d_Height/4.0f+d_Height/8.0f,  spt_y-d_Height/4.0f-d_Height/8.0f, 
        				       ept_x+d_Height/4.0f+d_Height/8.0f+d_Height/8.0f,spt_y-d_Height/4.0f, 
        				       ept_x+d_Height/2.0f+d_Height/8.0f, spt_y-d_Height/4.0f);
        		  path.lineTo(spt_x-d_Height/2.0f, spt_y-d_Height/4.0f);
        		  path.cubicTo(spt_x-d_Height/4.0f-d_Height/8.0f,  spt_y-d_Height/4.0f,   
         				       spt_x-d_Height/4.0f,spt_y-d_Height/4.0f-d_Height/8.0f, 
        				       spt_x-d_Height/4.0f, spt_y-d_Height/2.0f);
        		  path.lineTo(spt_x-d_Height/4.0f, ept_y);
        		  path.lineTo(spt_x, ept_y);
        		  path.lineTo(spt_x, spt_y-d_Height/2.0f);
        		  path.cubicTo(spt_x,  spt_y-d_Height/4.0f, 
        				      spt_x-d_Height/4.0f,spt_y, 
        				      spt_x-d_Height/2.0f, spt_y);
        		  path.lineTo(ept_x+d_Height/2.0f+d_Height/8.0f, spt_y);
          		  path.cubicTo(ept_x+d_Height/4.0f+d_Height/8.0f, spt_y, 
       				          ept_x+d_Height/8.0f,spt_y-d_Height/4.0f, 
       				          ept_x+d_Height/8.0f, spt_y-d_Height/2.0f);
        	  } 
        	  else if(d_Width < d_Height)//taller than wide
        	  {
        		path.moveTo(ept_x + d_Width/8.0f, ept_y+d_Height/4.0f + d_Width/4.0f);
      		    path.lineTo(ept_x, ept_y+d_Height/4.0f + d_Width/4.0f);
        		path.lineTo(ept_x+d_Width/4.0f, ept_y+d_Height/4.0f);
        		path.lineTo(spt_x-d_Width/2.0f, ept_y+d_Height/4.0f + d_Width/4.0f);
        		path.lineTo(ept_x+d_Width/2.0f - d_Width/8.0f, ept_y+d_Height/4.0f + d_Width/4.0f);
        		path.lineTo(ept_x+d_Width/2.0f - d_Width/8.0f, spt_y - 7.0f*d_Width/16.0f);
        		path.cubicTo(ept_x+d_Width/2.0f - d_Width/8.0f , spt_y - d_Width/4.0f + (2.0f*d_Width/16.0f), 
       				          spt_x-d_Width/4.0f, spt_y - d_Width/4.0f + (2.0f*d_Width/16.0f), 
       				          spt_x-d_Width/4.0f, spt_y - 7.0f*d_Width/16.0f);
        		path.lineTo(spt_x-d_Width/4.0f, ept_y);
        		path.lineTo(spt_x, ept_y);
        		path.lineTo(spt_x, spt_y - 7.0f*d_Width/16.0f);
         		path.cubicTo(spt_x,  spt_y+3.0f*d_Width/16.0f, 
      				         ept_x+d_Width/8.0f,spt_y+3.0f*d_Width/16.0f, 
      				         ept_x+d_Width/8.0f, spt_y-d_Width*7.0f/16.0f);
        	  }
    		
    	}
        path.close();
    	return path;
	}
	
	private void  drawvFlowChartPunchedTape(Canvas canvas, Paint paint)
	{
		m_shapeMode = 0;
		if(!isEdit && !isMove && !isRotate)
		{
			m_Path = drawvflowChartPunchedTape(mposx,mposy, mposx+mwidth, mposy+mhigh);
		}
		else
		{
			m_Path.addPath(drawvflowChartPunchedTape(mposx,mposy, mposx+mwidth, mposy+mhigh));
			m_Path.addPath(drawvflowChartPunchedTape(sposx,sposy, sposx+swidth, sposy+shigh));
		}
		drawPathFill(canvas, paint);
	}

}
