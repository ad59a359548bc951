/*
 * Background worker that renders slide bitmaps for a window of pages and frees bitmaps outside it.
 * No work happens until setDocument and setSizeAndScale have been called. CreatePageBitmap, or the
 * two Create...SlideBitmap setters, define the page range and the narrower window that gets
 * bitmaps, and isRun being true starts one pass. A pass walks mBeginPage..mEndPage, draws missing
 * or recycled bitmaps on a scaled RGB_565 canvas, and clears bitmaps and image caches outside the
 * window. It then sets isRun false and idles until the next request, and safeStop ends the loop
 * and joins the thread.
 */
package com.belralin.powerpoint;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

public class PPTCreateBitmapThread extends Thread
{
	private static final String TAG = "PPTCreateBitmapThread";
	
	private PPTDocument mdoc = null;
	public int currentPage = 0; // 当前正在处理的页
	public int mBeginPage = 0; // 起始页
	public int mEndPage = 0; // 结束页
	/**
	 * Inclusive window inside mBeginPage..mEndPage whose slides get bitmaps; slides outside it
	 * have theirs released.
	 */
	int mBeginSlide; // 起始可有效的页
	int mEndSlide; // 结束可用的页
	
	private boolean mforceQuit = false;
	private Handler mHandler = null;
	private PaintFlagsDrawFilter pfd = null;
	
	private int mWidth = 0;
	private int mHeight = 0;
	public float mZoom = 1.0f;
	
	/**
	 * Set by setSizeAndScale; until then run only idles, because mWidth and mHeight are still 0.
	 */
	private boolean misPrepared = false;
	
	/**
	 * When true, one pass also redraws slides that already hold a live bitmap; it is reset at the
	 * end of the pass.
	 */
	private boolean reCreate = false;
	
	
	/**
	 * 图片创建线程的运行开关
	 */
	public boolean isRun = true;

	
	public PPTCreateBitmapThread(Handler h)
	{
		currentPage = 0;
		mBeginPage = 0;
		mEndPage = 0;
		mHandler = h;
		// The filter clears no paint flags and adds anti-aliasing and bitmap filtering to every
		// canvas it is set on.
		pfd = new PaintFlagsDrawFilter(0,Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	}	
	private void forceQuit()
	{
		mforceQuit = true;
	}	
	
	private void sendMessage(int what)
	{
		Message msg = new Message();
		msg.what = what;
		mHandler.sendMessage(msg);
	}
	
	public void ClearCurrentSlideBitmap(int nSlide)
	{
		if(mdoc != null)
		{
			PPTSlide tempslide = mdoc.getSlide(nSlide);
			if(tempslide != null && tempslide.GetBitmap()!= null)
				tempslide.ClearBitmap();
		}		
	}

	public void CreateBeginSlideBitmap(int prePage)
	{
		this.mBeginSlide = prePage;
	}
	
	public void CreateEndSlideBitmap(int postPage)
	{
		this.mEndSlide = postPage;
	}	
	
	/**
	 * The window starts at beginPage and ends at endPage capped at 3, e.g. (2, 7) gives the window
	 * 2..3 and (0, 2) gives 0..2.
	 */
	public void CreatePageBitmap(int beginPage, int endPage)
	{
		mBeginPage = beginPage;
		mEndPage = endPage;
		
		mBeginSlide = mBeginPage;
		if (mEndPage >= 3)
		{
			mEndSlide =3;
		} 
		
		if (mEndPage < 3)
		{
			mEndSlide = mEndPage;
		}		
	}

	@Override
	public synchronized void run() 
	{
		Bitmap bmp = null;
			
		// While isRun is false, or the document or size is not ready, the loop polls every 100 ms.
		while(!mforceQuit)
		{
			if (!isRun) 
			{
				try {
					sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				continue;
			}
			
			if (mdoc != null && misPrepared)
			{
				 System.gc();
				 currentPage = mBeginPage;
				 while(currentPage <= mEndPage)
				 {
					 PPTSlide cslide = mdoc.getSlide(currentPage);
					 
					 if(currentPage >= mBeginSlide && currentPage <= mEndSlide) //可用的页面
					 {
						 // Only slides with no bitmap or a recycled one are drawn, so a repeated
						 // pass leaves live bitmaps alone unless reCreate is set.
						 if(cslide != null && (cslide.GetBitmap() == null || cslide.GetBitmap().isRecycled()))
						 {
							try 
							{
								bmp = null;
								bmp = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.RGB_565);
							}catch (OutOfMemoryError e)
							{
								if (bmp != null)
								{
									bmp.recycle();
									bmp = null;
									System.gc();
								}
	
							}
							// bmp is still null here when allocation failed; the else branch then
							// requests GC and the slide stays without a bitmap.
							if (bmp != null) 
							{
								Canvas cs = new Canvas(bmp);
								cs.setDrawFilter(pfd);
								// Scaling by mZoom lets the slide draw in its own coordinates
								// while filling the mWidth x mHeight bitmap.
								cs.scale(mZoom, mZoom);
								// Page 0 gets no drawing here.
								if (currentPage > 0) 
								{
									if(cslide == null || cslide.isDeleted)
									{
										// The page is advanced by hand because continue skips the
										// increment at the bottom of the loop.
										currentPage++;
										continue;
									}
									
									PPTSlide mptl = mdoc.getMasterSlideForSlide(cslide.getMasterID());	
									cslide.setDrawBmp(true);
									cslide.draw(cs, mptl);
									try {
										sleep(100);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}								
								
									if(bmp != null)
										cslide.SetBitmap(bmp);
								} 
							}
							else 
							{
								System.gc();
							}
						
							
							// Message 8 follows the last window page only when that page is past
							// 3; with CreatePageBitmap alone mEndSlide is at most 3, so this needs
							// CreateEndSlideBitmap to set a later end.
							if (currentPage > 3
									&& currentPage == mEndSlide)
								sendMessage(8);
						 }
					 }
					 else
					 {
						// Pages outside the window release the slide bitmap and the bitmaps cached
						// by image objects (type 6).
						if(cslide != null && cslide.GetBitmap()!= null)
							cslide.ClearBitmap();
						
						if(cslide != null && cslide.objs != null)
						{
							for( int i = 0;i < cslide.objs.size();i++)
							{
								PPTObject obj = (PPTObject) cslide.objs.get(i);
								if(obj.getObjType() == 6) // image object
									((PPTImage)obj).cleanImageBitmap();
							}
						}
					 }
					 
					 // 需要重新创建位图时
					if (cslide != null && 
							cslide.GetBitmap() != null && 
							!cslide.GetBitmap().isRecycled() &&
							reCreate) {
						// With reCreate set, any slide in the range that holds a live bitmap,
						// including one just drawn above, is rendered again into a new bitmap.
						try {
							bmp = null;
							bmp = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.RGB_565);
						} catch (OutOfMemoryError e) {
							Log.e("PPT--Error", "Out of memory when create slide bitmap!");
							if (bmp != null) {
								bmp.recycle();
								bmp = null;
								System.gc();
							}
						}
						if (bmp != null) {
							Canvas cs = new Canvas(bmp);
							cs.setDrawFilter(pfd);
							cs.scale(mZoom, mZoom);
							if (currentPage > 0) {
								if (cslide == null || cslide.isDeleted)
								{
									currentPage++;
									continue;
								}
								PPTSlide mptl = mdoc.getMasterSlideForSlide(cslide.getMasterID());
								cslide.draw(cs, mptl);
								if (bmp != null)
									cslide.SetBitmap(bmp);
							}
						} else {
							System.gc();
						}

						if (currentPage > 3
								&& currentPage == mEndSlide)
							sendMessage(8);
					}
					
					// If isRun was cleared mid-pass, the remaining pages are only scanned to free
					// out-of-window bitmaps, and then the pass ends early.
					if(!isRun)
					{
						while(currentPage <= mEndPage)
						{
							PPTSlide tslide = mdoc.getSlide(currentPage);
							if(currentPage < mBeginSlide || currentPage > mEndSlide)
							{
								Log.v(TAG, "PPTCreateBitmapThread clearBitmap...");
								if(tslide != null && tslide.GetBitmap()!= null)
									tslide.ClearBitmap();
								
								if(tslide != null && tslide.objs != null)
								{
									for( int i = 0;i < tslide.objs.size();i++)
									{
										PPTObject obj = (PPTObject) tslide.objs.get(i);
										if(obj.getObjType() == 6) // image object
											((PPTImage)obj).cleanImageBitmap();
									}
								}
							}
							currentPage++;
						}
						System.gc();
						break;
					}
					currentPage ++;
				 }
				 
				 // Clearing isRun makes the thread idle until a caller sets it again to ask for
				 // the next pass.
				 reCreate = false;
				 isRun = false;
				 try {
					sleep(100);
				 } catch (InterruptedException e) {
					e.printStackTrace();
				 }
			}
			else
			{
				try {
					sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		
		super.run();
	}

	/**
	 * The quit flag is only checked between passes, so join can wait for a running pass to finish.
	 */
	public void safeStop()
	{
		try {
			Log.i(TAG,"safeStop");
			if (this.isAlive())
			{
				forceQuit();
				this.join();
			}	
			Log.i(TAG,"stopped");
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
	public void setDocument(PPTDocument doc)
	{
		mdoc = doc;
	}
	
	/**
	 * 重新创建位图
	 * 
	 * @param recreate
	 */
	public void setReCreate(boolean recreate) {
		reCreate = recreate;
	}
	
	/**
	 * Must be called before any rendering; it also marks the thread as prepared.
	 */
	public void setSizeAndScale(int width, int height, float zoom) 
	{
		mWidth = width;
		mHeight = height;
		mZoom = zoom;
		
		misPrepared = true;
	}
}
