/*
 * Turns document pages into android Picture objects on a background CreatePagesThread and reports
 * each step to a UI Handler. For a page number, it first looks for a "<n>.pic" file in the editor
 * directory and reads it if present; otherwise it loads the page through the native viewer,
 * renders it at 100 percent scale and records the drawing into a new Picture. Each result goes
 * into one of two shared pagePicture slots: the current page, at offset 0 from mcurrentPageNumber,
 * or the next page, at offset 1. setPagePictures must be called before rendering or clear(),
 * because both slots are used without null checks. The worker thread and the callers coordinate
 * through the plain flags misExit, misWaiting, misPaintPage and misPaintFinish, and through the
 * page counters.
 */
package com.belralin.viewer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Picture;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.belralin.AppConfig;
import com.belralin.HYFFileExplore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class CreatePagePictures
{
	/**
	 * Number of pages formatted so far; the worker never renders a page above this count.
	 */
	int mformatedPages = 0;		
	Handler mhandler = null;
	/**
	 * Zero-based progress of the worker, so the next page it renders is mcurrentLoadPage + 1.
	 */
	int mcurrentLoadPage = 0;
	/**
	 * Keyed by zero-based page index (pageNumber - 1), holding a Boolean for whether the rendered
	 * page drew an image; filled only outside night mode.
	 */
	HashMap mexistImageInPage = null;
	boolean misFormatedFinish = false;
	private ViewNative jni_viewer = null;
	Paint mpaint = null;
	CreatePagesThread mcreatePagesthread = null;
	
	private pagePicture cpagePicture = null;
	private pagePicture cnextPagePicture = null;
	
	/**
	 * misWaiting makes the worker block on its own monitor; misExit makes it leave its loop and
	 * aborts rendering at its check points.
	 */
	boolean misWaiting = false;
	boolean misExit = false;
	
	public int mcurrentPageNumber = 0;
	public int mbeginPageNumber = 0;
	public int mendPageNumber = 0;
	
	/**
	 * Size of the page window the worker renders, starting at the current page, which matches the
	 * two slots.
	 */
	public final int picCount = 2;
	
	private boolean mispauseTimer = false;	
	
	/**
	 * Scheduled by the worker at start, only when both timer and task are non-null.
	 */
	Timer timer = null;
	TimerTask task = null;
	/**
	 * misPaintPage is true while the worker is inside one loop step; misPaintFinish is set once
	 * the worker has ended.
	 */
	public boolean misPaintPage = false;
	public boolean misPaintFinish = false;
	
	public CreatePagePictures(Handler ahandler,ViewNative jni_viewer)
	{
		mformatedPages = 0;
		
		mhandler = ahandler;
		
		mexistImageInPage = new HashMap();
		
		this.jni_viewer = jni_viewer;
		
		mpaint = new Paint();
	}
	
	/**
	 * Fills the current or next slot for m_pagenum (one-based), from the cache file if present or
	 * by a fresh render. It then posts CREATE_PAGE_PIC_FINISH and, for the next page or the last
	 * formatted page, CREATE_SPEC_PAGE_PIC_FINISH. The render path posts only one of the two, and
	 * that message carries the page height in arg1. HVException is rethrown to the worker; file
	 * errors are printed and swallowed.
	 */
	final  void createdPagePicture(int m_pagenum) throws HVException
	{
		try
		{
			if(!isExistPicture(m_pagenum))
			{
				
				// Resets the shared ElementImage counter before this page is drawn.
				ElementImage.imagesCount = 0;
			// isCreatedPagePicture also posts the finish messages when it reports the slot is
			// already up to date, so the UI sees the same messages either way.
			if(isCreatedPagePicture(m_pagenum))
			{
				Picture createpicture = new Picture();
				Rect mpageClientRect = new Rect();
				HVHeight cpageHeight;
				
				try
				{
					HVWidth cpageWidth;
					long mrenderendt = 0;
					
					// Clears the native exit flag before LoadPage, so the load is not cut short by
					// an earlier stop.
					jni_viewer.SetPageExit(false);
					
					jni_viewer.LoadPage(m_pagenum , 0, null);
					
					// Checked right after the possibly slow LoadPage, so a stop requested
					// meanwhile skips the rendering work.
					if(misExit)
						return;
					
					cpageHeight = new HVHeight();
					cpageWidth = new HVWidth();
					jni_viewer.GetPageSize(cpageWidth, cpageHeight);
					
					
					// The recording area is the page's native size at origin 0,0.
					mpageClientRect = new Rect(0,0, cpageWidth.width,   cpageHeight.height);
					
					jni_viewer.SetDocumentScale(100);
					
					//实际大小的图形
					HVRDIB hvrdib = jni_viewer.Render(mpageClientRect);
					
					//准备录制
					Canvas cans = createpicture.beginRecording(mpageClientRect.width(),(int)(mpageClientRect.height()));
					// PaintFlagsDrawFilter clears no flags and forces anti-aliasing and bitmap
					// filtering on every paint drawn on this canvas.
					cans.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
					
					mpaint.setStyle(Paint.Style.FILL);
					mpaint.setColor(Color.WHITE);
					mpaint.setAntiAlias(true);
					mpaint.setSubpixelText(true);
					
					cans.save();
					
					
					// Paints a white page background first, then clips so that the content cannot
					// draw outside the page bounds.
					cans.drawRect(mpageClientRect, mpaint);
					cans.clipRect(mpageClientRect);
					
					//test start
					hvrdib.misOutputImage = true;
					long t= System.currentTimeMillis();
					Log.i("thwy", ":"+t+" pageNumber:"+m_pagenum);
					hvrdib.drawContents(cans,mpaint);
					mrenderendt =  System.currentTimeMillis();
					Log.i("thwy", ":"+mrenderendt+"--"+(mrenderendt-t));
					//test end
					
					if(!AppConfig.nightMode)
						mexistImageInPage.put(m_pagenum -1, hvrdib.misExistImage);
					
					cans.restore();
					
					createpicture.endRecording();
				
				} catch (HVException e)
				{
					e.printStackTrace();
					throw(e);
				}
				
				//改变界面Picture
				if(misExit)
				{
					System.gc();
					return;
				}
				
				Message tmessage;
				
				// Chooses the slot by offset from the current page. With current page 5, page 5
				// fills cpagePicture and page 6 fills cnextPagePicture; page 7 is rendered but
				// stored in neither slot, although a message is still posted.
				switch(m_pagenum - mcurrentPageNumber)
				{
				case 0:
					if(!misExit)
					{
						// Locks on the old Picture only when one exists, since synchronized cannot
						// take null; the assignment replaces the field, not the locked object.
						if(cpagePicture.m_pagepic != null)
							synchronized(cpagePicture.m_pagepic)
							{
								cpagePicture.m_pagepic = createpicture;
							}
						else
							cpagePicture.m_pagepic = createpicture;
						cpagePicture.m_pagenum = m_pagenum;
						cpagePicture.m_isblank = false;
					}
					break;
				case 1:
					if(!misExit)
					{
						if(cnextPagePicture.m_pagepic != null)
							synchronized(cnextPagePicture.m_pagepic)
							{
								cnextPagePicture.m_pagepic = createpicture;
							}
						else
							cnextPagePicture.m_pagepic = createpicture;
						
						cnextPagePicture.m_pagenum = m_pagenum;
						cnextPagePicture.m_isblank = false;
					}
					break;
				default:break;
				}
				
				tmessage = new Message();
				// The special message fires for the next page or, once formatting is done, for the
				// last formatted page. With 3 formatted pages and the current page at 3, page 3
				// has offset 0 but still qualifies.
				if (((m_pagenum - mcurrentPageNumber) == 1) || 
						(misFormatedFinish && (m_pagenum == mformatedPages)))
				{
					if(!misExit)
					{
						tmessage = new Message();
						tmessage.what = DocScreenView.CREATE_SPEC_PAGE_PIC_FINISH;
						Log.i("createdPagePicture =", "CREATE_SPEC_PAGE_PIC_FINISH");
						tmessage.arg1 = cpageHeight.height;
						mhandler.sendMessage(tmessage);
					}
				}
				else
				{
					tmessage = new Message();
					tmessage.what = DocScreenView.CREATE_PAGE_PIC_FINISH;
					tmessage.arg1 = cpageHeight.height;
					mhandler.sendMessage(tmessage);
				}
				
				Log.i("createdPagePicture", String.valueOf(m_pagenum));
			}
			}
			else
			{
				// Cache path: the picture is read from the stored file instead of being rendered.
				if(isCreatedPagePicture(m_pagenum))
				{
					if(misExit)
						return;
					
					Picture spicture = new Picture();
					String filename = HYFFileExplore.officeEditorDir + "/" + String.valueOf(m_pagenum) + ".pic";
					Log.i("Current Picture",filename);
					FileInputStream fileinput = new FileInputStream(filename);
					// Picture.createFromStream is static; the new Picture made above is discarded.
					spicture = spicture.createFromStream(fileinput);
					fileinput.close();
					
					//改变界面Picture
					switch(m_pagenum - mcurrentPageNumber)
					{
					case 0:
						if(!misExit)
						{
							if(cpagePicture.m_pagepic != null)
								synchronized(cpagePicture.m_pagepic)
								{
									cpagePicture.m_pagepic = spicture;
								}
							else
								cpagePicture.m_pagepic = spicture;
							cpagePicture.m_pagenum = m_pagenum;
							cpagePicture.m_isblank = false;
						}
						break;
					case 1:
						if(!misExit)
						{
							if(cnextPagePicture.m_pagepic != null)
								synchronized(cnextPagePicture.m_pagepic)
								{
									cnextPagePicture.m_pagepic = spicture;
								}
							else
								cnextPagePicture.m_pagepic = spicture;
							
							cnextPagePicture.m_pagenum = m_pagenum;
							cnextPagePicture.m_isblank = false;
						}
						break;
					default:break;
					}
					
					System.gc();
					// Unlike the render path, this path always posts CREATE_PAGE_PIC_FINISH and
					// then may also post the special message, neither carrying a height.
					Message message = new Message();
					message.what = DocScreenView.CREATE_PAGE_PIC_FINISH;
					mhandler.sendMessage(message);
					
					if (((m_pagenum - mcurrentPageNumber) == 1) || 
							(misFormatedFinish && (m_pagenum == mformatedPages)))
					{
						if(!misExit)
						{
							message = new Message();
							message.what = DocScreenView.CREATE_SPEC_PAGE_PIC_FINISH;
							Log.i("createdPagePicture =", "CREATE_SPEC_PAGE_PIC_FINISH");
							mhandler.sendMessage(message);
						}
					}
					
					Log.i("createdPagePicture", String.valueOf(m_pagenum));
				}
			}
		
		}
		catch (HVException e)
		{
			
			e.printStackTrace();
			throw(e);
		}
		catch (FileNotFoundException e)
		{
			// Missing or unreadable cache files are only logged, so the worker advances to the
			// next page.
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
	
	// 返回true表示该页图片需要重新生成
	private boolean isCreatedPagePicture(int m_pagenum)
	{
		boolean bisvalid = true;
		
		switch(m_pagenum - mcurrentPageNumber)
		{
		case 0:
			if((cpagePicture.m_pagepic != null) && (!cpagePicture.m_isblank) && (cpagePicture.m_pagenum == m_pagenum))
			{
				bisvalid = false;
				Log.i("createdPagePicture - Current Picture","Current Picture-----------------------------------------");
			}
			else
				bisvalid = true;
			break;
		case 1:
			if((cnextPagePicture.m_pagepic != null) && (!cnextPagePicture.m_isblank) && (cnextPagePicture.m_pagenum == m_pagenum))
			{
				Log.i("createdPagePicture - Next Picture","Next Picture-----------------------------------------");
				bisvalid = false;
			}
			else
				bisvalid = true;
			break;
		default:
			bisvalid = true;
			break;
		}
		
		if(!bisvalid)
		{
			Message tmessage = new Message();
			tmessage.what = DocScreenView.CREATE_PAGE_PIC_FINISH;
			mhandler.sendMessage(tmessage);
			
			if(((m_pagenum - mcurrentPageNumber) == 1) || (misFormatedFinish && m_pagenum == mformatedPages))
			{
				if(!misExit)
				{
					tmessage = new Message();
					tmessage.what = DocScreenView.CREATE_SPEC_PAGE_PIC_FINISH;
					Log.i("createdPagePicture =", "CREATE_SPEC_PAGE_PIC_FINISH");
					mhandler.sendMessage(tmessage);
				}
			}
			
			Log.i("createdPagePicture", String.valueOf(m_pagenum));
		}
		
		return bisvalid;
	}
	
	/**
	 * Also writes the same value into AppConfig.nightMode; ElementImage is told to exit only when
	 * stopping.
	 */
	public void SetExit(boolean aexit)
	{
		misExit = aexit;
		AppConfig.nightMode = aexit;
		
		if(aexit)
			ElementImage.setExit(true);
	}
	
	public void addFormatedPages()
	{
		mformatedPages++;
		Log.i("format page = ", String.valueOf(mformatedPages));
	}
	
	/**
	 * safeStop blocks until the worker reports misPaintFinish, and only after that are the slots
	 * and counters reset.
	 */
	public void clear()
	{
		mformatedPages = 0;
		
		if(mcreatePagesthread != null)
			mcreatePagesthread.safeStop();
		mcreatePagesthread = null;
		cpagePicture.clear();
		cnextPagePicture.clear();
		
		mcurrentLoadPage = 0;
		
		misFormatedFinish = false;
		misWaiting = false;
		misExit = false;
		
		mexistImageInPage.clear();
		
	}
	
	public int formatedPages()
	{
		return mformatedPages;
	}
	
	public void infoFormatedFinish()
	{
		misFormatedFinish = true;
	}
	
	//页显示从1开始
	public boolean isExistImage(int pageNumber)
	{
		// A page never recorded, such as one rendered in night mode, reads as having no image.
		return (mexistImageInPage.get(pageNumber -1) == null)? false : (Boolean)mexistImageInPage.get(pageNumber -1);
	}
	
	//判断某一页缓存是否存在
	public boolean isExistPicture(int pageNumber)
	{
		String  filename = HYFFileExplore.officeEditorDir + "/" + String.valueOf(pageNumber) + ".pic";
		File file = new File(filename);
		
		
		return file.exists();
	}
	
	public boolean isRendering()
	{
		return mcreatePagesthread != null && mcreatePagesthread.isAlive();
	}
	
	public boolean isfinishFormated()
	{
		return misFormatedFinish;
	}
	
	/**
	 * Counts as finished when no worker exists or the worker has set misPaintFinish.
	 */
	public boolean isfinishLoadPicture()
	{
		if(mcreatePagesthread != null)
			return misPaintFinish;
		else 
			return true;
	}
	
	/**
	 * Exit is cleared before the thread is built, because the thread's constructor reads
	 * mcurrentPageNumber to set its page window.
	 */
	public void loadPagePictures()
	{	
		this.SetExit(false);
		mcreatePagesthread = new CreatePagesThread(this); 
		mcreatePagesthread.setPriority(Thread.MAX_PRIORITY);
		mcreatePagesthread.start();
	}
	
	public void loadPagePictures(int pageindex)
	{	
		this.SetExit(false);
		setCurrentPageNumber(pageindex);
		mcreatePagesthread = new CreatePagesThread(this); 
		mcreatePagesthread.setPriority(Thread.MAX_PRIORITY);
		mcreatePagesthread.start();
	}
	
	public int loadedPages()
	{
		return mcurrentLoadPage;
	}
	
	/**
	 * Blocks the caller until the worker finishes its current step; the worker then waits on its
	 * own monitor at its next loop check.
	 */
	public void pauseLoadPages()
	{
		//关闭定时器
		mispauseTimer = true;
		
		misWaiting = true;
		
		//等待绘制图片结束
		while(misPaintPage)
		{
			try
			{
				Thread.sleep(100);
			} catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Requires a worker to exist, since it locks and notifies on mcreatePagesthread; the worker's
	 * run is synchronized on that same object, so its wait() receives this notifyAll.
	 */
	public void resumeLoadPages()
	{
		//打开定时器
		mispauseTimer = false;
		
		misWaiting = false;
		synchronized(mcreatePagesthread)
		{
			Log.i("resumeLoadPages", "notifyAll");
			mcreatePagesthread.notifyAll();
		}
	}
	
	/**
	 * Page numbers are one-based, so any value below 2 becomes 1.
	 */
	public void setCurrentPageNumber(int pageNumber)
	{
		if(pageNumber > 1)
			mcurrentPageNumber = pageNumber;
		else
			mcurrentPageNumber = 1;
	}
	
	public void setFormatedPages(int pages)
	{
		mformatedPages = pages;
		Log.i("format page = ", String.valueOf(mformatedPages));
	}
	
	public void setPagePictures(pagePicture cppagepicture, pagePicture cpppagepicture)
	{
		cpagePicture = cppagepicture;
		cnextPagePicture = cpppagepicture;
	}
	
	/**
	 * Sets misExit before safeStop, so the worker leaves its loop and the wait for misPaintFinish
	 * can end.
	 */
	public void stopLoadPagePictures()
	{
		if((mcreatePagesthread != null) && mcreatePagesthread.isAlive())
		{	
			this.SetExit(true);
			mcreatePagesthread.safeStop();
		}
	}	
}
