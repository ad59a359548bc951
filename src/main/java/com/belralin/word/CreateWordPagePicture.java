/*
 * Renders word-document pages into android.graphics.Picture recordings through NativeInterface
 * calls on the editor object and the graphicPainter, and caches them in page slots. Callers ask
 * for a page through getCurrentPagePicture or getNextPagePicture, which reuse a slot holding that
 * page, move pictures between the current and next slots, or record a fresh one through
 * loadThePagePictures. Every recording and caret lookup goes through createdPagePictureAndCarte,
 * which points the native editor at a page before drawing or selecting. The page count and the
 * waiting and finished flags are shared with the inner CreatePagesThread.
 */
package com.belralin.word;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Picture;
import android.os.Handler;
import android.util.Log;

import com.belralin.graphic.graphicPainter;

public class CreateWordPagePicture 
{
	private Handler mhandler = null;
	/**
	 * Page count last read from native code, raised by addFormatedPages and zeroed by clear and
	 * safeStop.
	 */
	int mcurrentLoadPage = 0;
	boolean misFormatedFinish = false;
	private Paint mpaint = null;
	private CreatePagesThread mcreatePagesthread = null;
	boolean misWaiting = false;
	private MEPageInfo mep = null;
	pagePicture mCurrentPagePicture = null;
	private pagePicture mLastPagePicture = null;
	pagePicture mNextPagePicture = null;
	MobileWordEditor mwe = null;
	graphicPainter renderdevice = null;
	
	
	public CreateWordPagePicture(Handler handler,MobileWordEditor wordEditorObj,graphicPainter renderdevice)
	{
		mhandler = handler;
		mpaint = new Paint();
		mep = new MEPageInfo();
		
		mCurrentPagePicture = new pagePicture();
		mLastPagePicture = new pagePicture();
		mNextPagePicture = new pagePicture();
	
		mwe = wordEditorObj;
		this.renderdevice = renderdevice;
	}
	
	final void createdPagePicture(int pageNumber,pagePicture picture)
	{
		createdPagePictureAndCarte(0,0,null,pageNumber,picture,false);
	}
	
	/**
	 * Zoom is forced to 1.0 and the page is selected before either branch, because MESelectPos and
	 * MEOnDraw both act on the native current page. In caret-only mode nothing is recorded and the
	 * picture keeps its old drawing, but its page index is still set. Any exception is logged and
	 * false is returned, leaving the page index unchanged.
	 */
	private boolean createdPagePictureAndCarte(int x,int y,wordCarte carte,int pageNumber,pagePicture picture,boolean isOnlyCalcCartPostion)
	{
		boolean result = false;
		Canvas canvas = null;
		
		try 
		{
			Log.i("output","picture");
			NativeInterface.MESetZoomValue(mwe, renderdevice, 1.0f);
			NativeInterface.MESetCurrentPage(mwe, renderdevice, pageNumber);
			NativeInterface.MEGetCurrentPageInfo(mwe, renderdevice, mep);
			
			if (isOnlyCalcCartPostion)
			{
				NativeInterface.MESelectPos(mwe, renderdevice, x, y);
			}
			else
			{
				// Recording size comes from the paper size that MEGetCurrentPageInfo just filled
				// into mep.
				canvas = picture.m_pagepic.beginRecording(mep.paperwidth,mep.paperheight);
				// Handing the paint and canvas to the render device makes MEOnDraw draw into this
				// recording.
				renderdevice.setPainter(mpaint);
				renderdevice.setCanvas(canvas);

				mpaint.setStyle(Paint.Style.FILL);
				mpaint.setColor(Color.WHITE);
				
				// An opaque white page is filled first so the native drawing lands on a blank
				// sheet.
				canvas.drawRect(0,0,mep.paperwidth,mep.paperheight, mpaint);
				NativeInterface.MEOnDraw(mwe, renderdevice);
			}
			
			if (null != carte)
			{
				// Read after selection or drawing, so the caret reflects any position chosen by
				// MESelectPos.
				NativeInterface.MEGetWordCarteAndBeginLineNumber(mwe, renderdevice, carte);
			}
			if (!isOnlyCalcCartPostion)
			{
				picture.m_pagepic.endRecording();
			}
			picture.m_pageinedx = pageNumber;
			result = true;
		}
		catch(Exception e)
		{
			android.util.Log.i("WordEditor", e.getMessage());
		}
		
		return result;
	}
	
	public void addFormatedPages()
	{
		mcurrentLoadPage++;
	}
	
	public void clear()
	{
		if (null != mcreatePagesthread)
		{
			mcreatePagesthread.safeStop();
		}
		mcreatePagesthread = null;
		mcurrentLoadPage = 0;
		misFormatedFinish = false;
		misWaiting = false;
		// -1 marks each slot empty, so no lookup matches a page from before the reset.
		mCurrentPagePicture.m_pageinedx = -1;
		mLastPagePicture.m_pageinedx = -1;
		mNextPagePicture.m_pageinedx = -1;
	}
	
	public boolean getCartePostionInCurrentPage(int x,int y,wordCarte carte)
	{
		return createdPagePictureAndCarte(x, y,carte,mCurrentPagePicture.m_pageinedx,mCurrentPagePicture,true);
	}
	
	/**
	 * A hit in current is returned as is. A hit in next moves it into current, for example current
	 * 5, next 6, request 6 gives current 6 and an empty next. Otherwise, if the request is before
	 * the current page (current 5, request 3), page 5 moves to next and page 3 is recorded into
	 * current.
	 */
	public Picture getCurrentPagePicture(int pageNumber)
	{
		Picture picture = null;
		if (mCurrentPagePicture.m_pageinedx == pageNumber)
		{
			picture = mCurrentPagePicture.m_pagepic;
		}
		else if (mNextPagePicture.m_pageinedx == pageNumber)
		{
			mCurrentPagePicture.m_pageinedx = pageNumber;
			mCurrentPagePicture.m_pagepic = mNextPagePicture.m_pagepic;
			mNextPagePicture.m_pageinedx = -1;
			// Next needs a new Picture so the two slots never share one recording object.
			mNextPagePicture.m_pagepic = new Picture();
			picture = mCurrentPagePicture.m_pagepic;
		}
		else
		{
			if (mCurrentPagePicture.m_pageinedx > pageNumber)
			{
				mNextPagePicture.m_pageinedx = mCurrentPagePicture.m_pageinedx;
				mNextPagePicture.m_pagepic = mCurrentPagePicture.m_pagepic;
				// A new Picture keeps the upcoming recording from overwriting the one just handed
				// to the next slot.
				mCurrentPagePicture.m_pagepic = new Picture();
			}
			
			mCurrentPagePicture = loadThePagePictures(pageNumber,mCurrentPagePicture);
			if (mCurrentPagePicture.m_pageinedx != -1)
			{
				picture = mCurrentPagePicture.m_pagepic;
			}
		}
		return picture;
	}
	
	/**
	 * A page already held in current is moved into next and current is emptied, for example
	 * current 7, request 7 gives next 7 and current -1.
	 */
	public Picture getNextPagePicture(int pageNumber)
	{
		
		Picture picture = null;
		
		if (mCurrentPagePicture.m_pageinedx == pageNumber)
		{
			mNextPagePicture.m_pagepic = mCurrentPagePicture.m_pagepic;
			mNextPagePicture.m_pageinedx = pageNumber;
			
			mCurrentPagePicture.m_pagepic = new Picture();
			mCurrentPagePicture.m_pageinedx = -1;
			picture = mNextPagePicture.m_pagepic;
		}
		else if (mNextPagePicture.m_pageinedx == pageNumber)
		{
			picture = mNextPagePicture.m_pagepic;
		}
		else
		{
			mNextPagePicture = loadThePagePictures(pageNumber,mNextPagePicture);
			if (mNextPagePicture.m_pageinedx != -1)
			{
				picture = mNextPagePicture.m_pagepic;
			}
		}
		return picture;
	}
	
	public void infoFormatedFinish()
	{
		misFormatedFinish = true;
	}
	
	public boolean isExistImage(int pageNumber)
	{
		return mCurrentPagePicture.m_pageinedx == pageNumber || mLastPagePicture.m_pageinedx == pageNumber || mNextPagePicture.m_pageinedx == pageNumber;
	}
	
	public boolean isfinishLoadPicture()
	{
		// True when there is no loader thread or it has run to its end.
		return mcreatePagesthread == null || mcreatePagesthread.misPaintFinish;
	}
		
	public void loadPagePictures(int pageNumber)
	{
		try 
		{
			mcurrentLoadPage = NativeInterface.MEGetPageCount(mwe, renderdevice);
			if(pageNumber <= mcurrentLoadPage)
			{	
				createdPagePicture(pageNumber,mCurrentPagePicture);
			}
			else if (pageNumber+1 <= mcurrentLoadPage)
			{
				createdPagePicture(pageNumber+1,mNextPagePicture);
			}
		}
		catch (WordEditorException e) 
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * A null slot is replaced by a new one, and the same slot is returned, so callers reassign
	 * their field. Drawing happens only for page numbers up to and including the native page
	 * count.
	 */
	public pagePicture loadThePagePictures(int pageNumber,pagePicture picture)
	{
		if(null == picture)
		{
			picture = new pagePicture();
		}
	
		try 
		{
			mcurrentLoadPage = NativeInterface.MEGetPageCount(mwe, renderdevice);
			if(pageNumber <= mcurrentLoadPage)
			{	
				createdPagePicture(pageNumber,picture);
				Log.i("load pages",String.valueOf(pageNumber));
			}
		}
		catch (WordEditorException e) 
		{
			e.printStackTrace();
		}
		
		return picture;
	}
	
	public int loadedPages()
	{
		return mcurrentLoadPage;
	}
	
	/**
	 * Setting misWaiting first makes a thread that has not started drawing block in run. The
	 * method then polls every 100 ms while the thread reports it is painting.
	 */
	public void pauseLoadPages()
	{
		misWaiting = true;
		while (mcreatePagesthread != null && mcreatePagesthread.misPaintPage)
		{
			try 
			{
				Thread.sleep(100);
			} 
			catch (InterruptedException e) 
			{
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * notifyAll must hold the thread object's monitor, the same one run waits on.
	 */
	public void resumeLoadPages()
	{
		misWaiting = false;
		if (mcreatePagesthread == null)	// pages are drawn in loadPagePictures; no loader thread waits
			return;
		synchronized(mcreatePagesthread)
		{
			Log.i("resumeLoadPages","notifyAll");
			mcreatePagesthread.notifyAll();
		}
	}
	
	public void stopLoadPagePictures()
	{
		
	}
	
	/**
	 * Redraws the current slot's page in place and fills carte with its caret.
	 */
	public boolean updataCurrentPage(wordCarte carte)
	{
		return createdPagePictureAndCarte(0,0,carte,mCurrentPagePicture.m_pageinedx,mCurrentPagePicture,false);
	}
	
	public boolean updataNextPage(wordCarte carte)
	{
		return createdPagePictureAndCarte(0,0,carte,mNextPagePicture.m_pageinedx,mNextPagePicture,false);
	}

	/**
	 * Run is synchronized so that this.wait() holds the monitor resumeLoadPages notifies. Each run
	 * draws at most one page: the requested one into current, otherwise the following one into
	 * next.
	 */
	class CreatePagesThread extends Thread 
	{
		public boolean misPaintPage = false;
		public boolean misPaintFinish = false;
		public int mcurrentPageNumber = 0;
		
		CreatePagesThread(int pageNumber)
		{
			mcurrentPageNumber = pageNumber;
		}

		@Override
		public synchronized void run()
		{
			try 
			{		
				if(misWaiting)
				{
					Log.i("LoadPages wait...","begin");
					this.wait();
					Log.i("LoadPages wait...","end");
				}
				misPaintPage = true;
				mcurrentLoadPage = NativeInterface.MEGetPageCount(mwe, renderdevice);
				if(mcurrentPageNumber <= mcurrentLoadPage)
				{	
					createdPagePicture(mcurrentPageNumber,mCurrentPagePicture);
				}
				else if (mcurrentPageNumber+1 <= mcurrentLoadPage)
				{
					createdPagePicture(mcurrentPageNumber+1,mNextPagePicture);
				}
				else if(misFormatedFinish)
				{
					misPaintPage = false;
				}
				else
				{
					Thread.sleep(200);
					misPaintPage = false;
				}
				// Reached on every path without an exception, which is what isfinishLoadPicture
				// and safeStop check for.
				misPaintFinish = true;
				Log.i("CreatePagesThread","finish");
			}
			catch (InterruptedException e) 
			{
				e.printStackTrace();
			}
			catch (WordEditorException e) 
			{
				e.printStackTrace();
			}
		}
		
		/**
		 * Zeroing the count and marking formatting finished steers a run that has not yet counted
		 * pages away from drawing and sleeping. The method then blocks the caller, polling every
		 * 100 ms until run reaches its end.
		 */
		public void safeStop()
		{
			mcurrentLoadPage = 0;
			misFormatedFinish = true;
			Log.i("CreatePagesThread","Stop");
			while(!misPaintFinish)
			{
				Log.i("CreatePagesThread","Stop");
				try 
				{
					Thread.sleep(100);
				} 
				catch (InterruptedException e) 
				{
					e.printStackTrace();
				}
			}
		}
	}

	class pagePicture
	{
		/**
		 * -1 means the slot holds no page.
		 */
		public int m_pageinedx;
		public Picture m_pagepic;

		public pagePicture()
		{
			m_pageinedx = -1;
			m_pagepic = new Picture();
		}
	}
}
