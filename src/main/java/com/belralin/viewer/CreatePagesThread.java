/*
 * Renders, in order, a window of picCount pages starting at the owner's current page by calling
 * the owner's createdPagePicture for each one, then posts CREATE_ALL_PAGE_PIC_FINISH. All progress
 * is kept in owner fields, so the owner can read it and reset it.
 */
package com.belralin.viewer;

import android.os.Message;
import android.util.Log;

//后台逐页生成页面图片
class  CreatePagesThread extends Thread
{
	final CreatePagePictures owner;
	
	/**
	 * With current page 5, mcurrentLoadPage becomes 4 and mendPageNumber becomes 6, so pages 5 and
	 * 6 are rendered; a current page of 0 gives the window 0 to 2.
	 */
	CreatePagesThread(CreatePagePictures owner)
	{
		this.owner = owner;
		
		if((owner.mcurrentPageNumber - 1) >= 0)
		{
			owner.mcurrentLoadPage = owner.mcurrentPageNumber -1;
			owner.mendPageNumber = owner.mcurrentPageNumber + owner.picCount -1;
		}
		else
		{
			owner.mcurrentLoadPage = 0;
			owner.mendPageNumber = owner.picCount;
		}
		
		owner.mbeginPageNumber = owner.mcurrentLoadPage;
	}
	
	/**
	 * Synchronized so that this.wait() holds the monitor that resumeLoadPages notifies.
	 */
	public synchronized void run()
	{
		try
		{
			if(owner.timer != null && owner.task != null)
				owner.timer.schedule(owner.task, 20000, 10000);
			
			while(true)
			{
				if(owner.misExit)
				{
					owner.misPaintPage = false;
					break;
				}
				
				if(owner.misWaiting)
				{
					owner.misPaintPage = false;
					this.wait();
				}
				
				owner.misPaintPage = true;
				
				// Caps progress at the pages formatted so far. With 1 formatted page and an end of
				// 6, only page 1 is rendered until more pages are formatted.
				int endPageNumber = owner.mformatedPages < owner.mendPageNumber? owner.mformatedPages : owner.mendPageNumber;
				
				if(owner.mcurrentLoadPage < endPageNumber)
				{
					owner.createdPagePicture(owner.mcurrentLoadPage + 1);
					owner.mcurrentLoadPage++;
				}
				else
				{					
					// Keeps polling every 200 ms while nothing is formatted, or while formatting
					// continues and the window is not yet done; otherwise it shrinks the end to
					// the formatted count and stops.
					if(owner.mformatedPages == 0 || (!owner.misFormatedFinish && owner.mcurrentLoadPage != owner.mendPageNumber))
					{
						sleep(200);
					}
					else
					{
						owner.misPaintPage = false;
						owner.mendPageNumber = owner.mformatedPages < owner.mendPageNumber? owner.mformatedPages : owner.mendPageNumber;
						break;
					}
				}
				
				owner.misPaintPage = false;
			}
			
			// Also set in both catch blocks, so safeStop returns after either exception.
			owner.misPaintFinish = true;	
			
			Message message = new Message();
			message.what = DocScreenView.CREATE_ALL_PAGE_PIC_FINISH;
			owner.mhandler.sendMessage(message);
			Log.i("CreatePagesThread", "finish");
			
		}
		catch(InterruptedException e)
		{
			owner.misPaintFinish = true;
			e.printStackTrace();
		}
		catch(HVException e)
		{
			owner.misPaintFinish = true;
			e.printStackTrace();
			
			// An EBRESULT of 1 is reported to the UI as ERR_LOAD_PAGECOUNT.
			if(1 == e.EBRESULT)
			{
				Message message = new Message();
				message.what = DocScreenView.ERR_LOAD_PAGECOUNT;
				owner.mhandler.sendMessage(message);
			}
		}
	}
	
	/**
	 * Only waits for misPaintFinish and does not signal the thread itself; the caller must set
	 * misExit first.
	 */
	public void safeStop()
	{
		Log.i("CreatePagesThread","Stop");
		
		while(!owner.misPaintFinish)
		{
			Log.i("CreatePagesThread","Stop");
			try
			{
				sleep(100);
			}
			catch(InterruptedException e)
			{
				e.printStackTrace();
			}
		}
	}
}
