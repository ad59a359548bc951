/*
 * Renders a slide into a caller-supplied bitmap, shrinks it to a tenth of its size, writes it as a
 * JPEG under AppConfig.editorDir and posts the file name to a Handler. createThumbnailBmp does all
 * the work on the calling thread, while run() only delegates to Thread's own run. The create mode
 * set by the first constructor decides whether an existing file is reused and which message goes
 * out; the other two constructors leave it at NONE. Static flags on PPTActivity are read and
 * cleared here, so that activity's state steers the default path.
 */
package com.belralin.powerpoint;

import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PaintFlagsDrawFilter;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.belralin.AppConfig;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class PPTThumbnailThread extends Thread
{
	/**
	 * Values for createMode: NONE writes only when PPTActivity.isAddThumbnail is set,
	 * CREATE_NEW_SLIDE writes and posts code 52, and RECREATE_SLIDE_FOR_CHANGE rewrites the file
	 * even if it exists and posts nothing.
	 */
	public static final int NONE = 0;
	public static final int CREATE_NEW_SLIDE = 1;
	public static final int RECREATE_SLIDE_FOR_CHANGE= 2;
	
	private int createMode = NONE;

	private final String HUCHEN = "PPTThumbnailThread_hc";
	
	private PaintFlagsDrawFilter pfd = null;
	/**
	 * Set only by the second constructor and left at -1 otherwise.
	 */
	private int totalNum = -1;
	/**
	 * Sent as arg1 of message 45; set by setNewSlideNumber, while the third constructor only logs
	 * its argument.
	 */
	private int newSlideNumber = 0;
	private int tempNum = 1;
	private int mcurSlideNumber;
	
	private Handler handler = null;
	private PPTSlide thumbnailSlide = null;
	private PPTSlide mthumbnailSlide = null;
	private PPTDocument mdoc = new PPTDocument();
	
	public boolean isRun = true;
	
	private boolean mforceQuit = false;

	/**
	 * The only constructor that sets createMode and mcurSlideNumber.
	 */
	public PPTThumbnailThread(Handler handler,  int curSlideNumber, int createMode, PaintFlagsDrawFilter pfd, PPTDocument doc)
	{
		this.handler = handler;
		this.pfd = pfd;
		this.mcurSlideNumber = curSlideNumber;
		this.mdoc = doc;
		this.createMode = createMode;
	}
	
	public PPTThumbnailThread(Handler handler, PaintFlagsDrawFilter pfd, PPTDocument doc, int curNumber)
	{
		this.handler = handler;
		this.pfd = pfd;
		this.totalNum = curNumber;
		this.mdoc = doc;
	}
	
	public PPTThumbnailThread(Handler handler, PaintFlagsDrawFilter pfd, PPTDocument doc, int totalSlides, int newSlideNum)
	{
		this.handler = handler;
		this.pfd = pfd;
		this.newSlideNumber = newSlideNum;
		this.mdoc = doc;
		
		Log.d(HUCHEN, "36 newSlideNum: "+newSlideNum);
	}
	
	/**
	 * Closes the stream and recycles both bitmaps, so the caller's source bitmap is unusable
	 * afterwards too; the argument order of the two bitmaps does not matter since both are
	 * recycled.
	 */
	private void clean(FileOutputStream os, Bitmap thumnailBmp, Bitmap bb)
	{
		try
		{
			os.close();
		} 
		catch (IOException e)
		{
			e.printStackTrace();
		}
		thumnailBmp.recycle();
		bb.recycle();
		System.gc();
	}
	
	private void forceQuit()
	{
		mforceQuit = true;
	}
	
	/**
	 * When PPTActivity.isNewSlide is set, both activity flags are cleared and code 45 goes out
	 * with newSlideNumber, ignoring index and height; otherwise code 43 carries index and height
	 * as given.
	 */
	private void sendMessage(String fileName, int index, int height)
	{
		if (PPTActivity.isNewSlide)
		{
			PPTActivity.isAddThumbnail = false;
			PPTActivity.isNewSlide = false;
			Message m = handler.obtainMessage();
			
			m.arg1 = newSlideNumber;
			m.obj = fileName;
			m.what = 45;
			handler.sendMessage(m);
		}
		else
		{
			Message m = handler.obtainMessage();
			m.arg1 = index;
			m.arg2 = height;
			m.obj = fileName;
			m.what = 43;
			handler.sendMessage(m);
		}
	}
	
	private void sendNewSlideMessage(String fileName)
	{
		Message m = handler.obtainMessage();
		
		m.obj = fileName;
		m.what = 52;
		handler.sendMessage(m);
	}
	
	private void sendRecreateMessage()
	{
		Message m = handler.obtainMessage();
		m.what = 51;
		handler.sendMessage(m);
	}
	
	public void createThumbnailBmp(Canvas canvas, Bitmap bb, String fileName)
	{
		FileOutputStream os = null;
		Bitmap thumnailBmp = null;
		
		Matrix matrix = new Matrix();
		// A 0.1 scale turns, for example, an 800x600 slide bitmap into an 80x60 thumbnail.
		matrix.postScale(0.1f, 0.1f);
		File editor = new File(AppConfig.editorDir);
		File file = new File(editor, fileName);
		
		// The thumbnail is rebuilt in recreate mode or when the file is missing or empty; a
		// non-empty file is reused as is.
		if ((createMode == RECREATE_SLIDE_FOR_CHANGE) || !file.exists() || (file.length() <= 0))
	    {
			thumbnailSlide.draw(canvas, mthumbnailSlide);
			// Retries until allocation succeeds, running gc and sleeping 200 ms after each
			// OutOfMemoryError, so the call blocks for as long as memory stays short.
			while (thumnailBmp == null)
			{
				try
				{
					thumnailBmp = Bitmap.createBitmap(bb, 0, 0, bb.getWidth(), bb.getHeight(), matrix, true);
				}
				catch (OutOfMemoryError e)
				{
					if (thumnailBmp != null)
						thumnailBmp.recycle();
					thumnailBmp = null;
					System.gc();
					
					try
					{
						sleep(200);
					}
					catch (InterruptedException e1)
					{
						e1.printStackTrace();
					}
				}
			}
			thumbnailSlide.setTmpBmpPath(fileName);
			Log.i(HUCHEN, "slideNo : " + thumbnailSlide.getSlideNumber() + " name : " + thumbnailSlide.getTmpBmpPath());
			try
			{
				// Opening the stream creates or truncates the file; on failure the thumbnail is
				// recycled and no message is posted.
				os = new FileOutputStream(file);
			}
			catch (FileNotFoundException e)
			{
				e.printStackTrace();
				thumnailBmp.recycle();
				return;
			}
			
			switch (createMode)
			{
			case CREATE_NEW_SLIDE:
				{
					thumnailBmp.compress(CompressFormat.JPEG, 100, os);
					sendNewSlideMessage(fileName);
					clean(os, bb, thumnailBmp);
				}
				break;
				
			case RECREATE_SLIDE_FOR_CHANGE:
				{
					thumnailBmp.compress(CompressFormat.JPEG, 100, os);
					clean(os, bb, thumnailBmp);
				}
				break;

			default:
				{
					// If the flag is false, nothing is written, so the file opened above stays
					// empty and a later call will regenerate it.
					if (PPTActivity.isAddThumbnail)
					{
						thumnailBmp.compress(CompressFormat.JPEG, 100, os);
						// The thumbnail width is passed in the index slot, so it becomes arg1 of
						// message 43.
						sendMessage(fileName, thumnailBmp.getWidth(), thumnailBmp.getHeight());
						try
						{
							os.close();
						}
						catch (IOException e)
						{
							e.printStackTrace();
						}
						bb.recycle();
						thumnailBmp.recycle();
						System.gc();
					}
				}
				break;
			}
	    }
		else
		{
			// Reuses the existing file and reports the fixed values 60 and 30 instead of measured
			// ones.
			sendMessage(fileName, 60, 30);
		}
	}

	@Override
	public void run()
	{
		super.run();
	}
	
	/**
	 * Clears isRun and PPTActivity.isAddThumbnail, sets the quit flag, then blocks the caller
	 * until the thread ends; it does nothing if the thread is not alive.
	 */
	public void safeStop() //安全停止
	{
		try
		{
			if (this.isAlive())
			{
				isRun = false;
				PPTActivity.isAddThumbnail = false;
				mforceQuit = true;
				this.join();
			}
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
	}
	
	public void setNewSlideNumber(int newSlideNumber)
	{
		this.newSlideNumber = newSlideNumber;
	}
}
