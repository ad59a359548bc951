/*
 * Draws one slide of the surface view's document onto a canvas passed in by the caller, on its own
 * thread: the slide before the current one, the current slide or the slide after it. run reads the
 * current slide number, position, zoom, margin and draw filter from the shared surface view. It
 * fetches the slide and its master slide, offsets and scales the canvas, and lets the slide draw
 * itself over its master. The slides above and below the current one are placed one zoomed slide
 * height plus the margin away from it.
 */
package com.belralin.powerpoint;

import android.graphics.Canvas;

class PPTSurfaceView$DrawPageThread extends Thread
{
   /**
    * Set by run: the slide to draw and, below, the master slide it is drawn over.
    */
   PPTSlide slide;
   PPTSlide mslide;
   int x;
   int y;
   final PPTSurfaceView surfaceView;
   /**
    * run overwrites this from the surface view's slide number, so the index passed to the
    * constructor does not choose the slide.
    */
   int currentIndex;
   Canvas rcanvas;
   /**
    * 1 draws the slide before the current one, 2 the current slide, 3 the slide after it; any
    * other value draws nothing.
    */
   int whichpage;
   
   PPTSurfaceView$DrawPageThread(PPTSurfaceView view,int index,int which,Canvas canvas)
   {
       surfaceView     = view;
       currentIndex    = index;
       whichpage       = which;
       rcanvas         = canvas;
   }
   
   public void run()
   {
       switch(whichpage)
       {
       case 1:
           // The previous slide ends just above the current one.
           currentIndex    = this.surfaceView.mcurrentSlideNumber-1;
           slide = this.surfaceView.mdoc.getSlide(currentIndex);
           // A missing or deleted slide, or a master slide that is not found, ends the thread
           // without touching the canvas.
           if(slide == null || slide.isDeleted)
           {
               return ;
           }
           mslide = this.surfaceView.mdoc.getMasterSlideForSlide(slide.getMasterID());
           if(mslide == null)
           {
               return ;
           }
           // Example: pos.y 100, mSlideHigh 540, mZoom 0.5 and mMargin 10 give y = 100 - 270 - 10
           // = -180; the int cast truncates toward zero.
           y = (int)(this.surfaceView.pos.y-slide.mSlideHigh*this.surfaceView.mZoom - this.surfaceView.mMargin);
           x = this.surfaceView.pos.x;
           // save and restore bracket the filter, translate and scale, so none of them affects
           // later drawing on the same canvas.
           rcanvas.save();
           rcanvas.setDrawFilter(this.surfaceView.pfd);
           // Translating before scaling keeps x and y in screen pixels while the slide's own
           // coordinates are zoomed.
           rcanvas.translate(x,y);
           rcanvas.scale(this.surfaceView.mZoom,this.surfaceView.mZoom);

           slide.draw(rcanvas, mslide);
           rcanvas.restore();
           break;
        case 2:
            currentIndex    = this.surfaceView.mcurrentSlideNumber;
            slide = this.surfaceView.mdoc.getSlide(currentIndex);
            if(slide == null || slide.isDeleted)
            {
                return ;
            }
            mslide = this.surfaceView.mdoc.getMasterSlideForSlide(slide.getMasterID());
            if(mslide == null)
            {
                return ;
            }
            // The current slide's top-left corner sits exactly at pos.
            x = this.surfaceView.pos.x;
            y = this.surfaceView.pos.y;
            rcanvas.save();
            rcanvas.setDrawFilter(this.surfaceView.pfd);
            rcanvas.translate(x,y);
            rcanvas.scale(this.surfaceView.mZoom,this.surfaceView.mZoom);

            slide.draw(rcanvas, mslide);
            rcanvas.restore();
            break;
        case 3:
            currentIndex    = this.surfaceView.mcurrentSlideNumber+1;
            slide = this.surfaceView.mdoc.getSlide(currentIndex);
            if(slide == null || slide.isDeleted)
            {
                return ;
            }
            mslide = this.surfaceView.mdoc.getMasterSlideForSlide(slide.getMasterID());
            if(mslide == null)
            {
                return ;
            }
            // With the same numbers as above, y = 100 + 270 + 10 = 380, one margin below the
            // current slide.
            y = (int)(this.surfaceView.pos.y+slide.mSlideHigh*this.surfaceView.mZoom + this.surfaceView.mMargin);
            x = this.surfaceView.pos.x;
            rcanvas.save();
            rcanvas.setDrawFilter(this.surfaceView.pfd);
            rcanvas.translate(x,y);
            rcanvas.scale(this.surfaceView.mZoom,this.surfaceView.mZoom);

            slide.draw(rcanvas, mslide);
            rcanvas.restore();
            break;
        default:
            break;
       }
              
   }
}
