/*
 * Coordinates one background read and one background write through shared boolean flags, which
 * callers poll every 100 ms. A worker calls Begin*Thread before it starts, checks isCancel*Thread
 * while running and calls End*Thread when done. SetCancel*Thread asks the running worker to stop
 * and blocks until that worker has ended.
 */
package com.belralin.excel;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class ControlThread 
{
	private boolean misReadRunning = false;
	private boolean misWriteRunning = false;
	private boolean mCancelReadThread = false;
	private boolean mCancelWriteThread = false;
	private boolean misNeedCloseActivity = false;
	
	/**
	 * Blocks until the stored tempfile preference is true, with a missing entry counting as true.
	 * It then cancels and waits out any running read, waits for any write to finish, and claims
	 * the read slot; it always returns true.
	 */
	public boolean BeginReadThread(Context aContext)
	{
		SharedPreferences aWriteSource = 
	    aContext.getSharedPreferences("ExcelEditor", Context.MODE_PRIVATE);
		boolean ifTempFileExist =  aWriteSource.getBoolean(("tempfile"), true);
		
		while( !ifTempFileExist ) 
		{
		   	 try 
		     {
					Thread.sleep(100);
		     } 
		     catch (InterruptedException e) 
		     {
					e.printStackTrace();
		     }
		   	ifTempFileExist =  aWriteSource.getBoolean(("tempfile"), true);
		}
				
		// The cancel flag is set again on each poll while a read is still running.
		while( misReadRunning )
		{
			mCancelReadThread = true;
			try
			{
			    Thread.sleep(100);
			  
			}
			catch(Exception e)
			{
				Log.i("exit thread error", "read write");
			}
		}
		
		while( misWriteRunning )
		{
			try
			{
			    Thread.sleep(100);
			  
			}
			catch(Exception e)
			{
				Log.i("exit thread error", "read write");
			}
		}
		
		mCancelReadThread = false;
		misReadRunning = true;
		return true;
		
	}
	
	/**
	 * Does not wait: returns false while a read or a write holds its slot.
	 */
	public boolean BeginWriteThread()
	{
		if( misReadRunning || misWriteRunning )
		{
			return false;
		}
		
		mCancelWriteThread = false;
		misWriteRunning = true;
		return true;
	}
	
	public void EndReadThread()
	{
		mCancelReadThread = false;
		misReadRunning = false;
	}
	
	public void EndWriteThread()
	{
		mCancelWriteThread = false;
		misWriteRunning = false;
	}
	
	/**
	 * Returns only after another thread calls EndReadThread; calling it from the reading thread
	 * itself would never return.
	 */
	public void SetCancelReadThread()
	{
		if( misReadRunning )
			mCancelReadThread = true;
		
		while( misReadRunning )
		{
			try
			{
			    Thread.sleep(100);
			  
			}
			catch(Exception e)
			{
				Log.i("exit thread error", "read write");
			}
		}
	}
	
	/**
	 * Same as SetCancelReadThread, but for the write worker and EndWriteThread.
	 */
	public void SetCancelWriteThread()
	{
		if( misWriteRunning )
			mCancelWriteThread = true;
		
		while( misWriteRunning )
		{
			try
			{
			    Thread.sleep(100);
			  
			}
			catch(Exception e)
			{
				Log.i("exit thread error", "read write");
			}
		}
	}
	
	/**
	 * Only sets a flag, which is read through isNeedCloseActivity.
	 */
	public void closeActivity()
	{
		misNeedCloseActivity = true;
	}

	public boolean isCancelReadThread() {
		return mCancelReadThread;
	}

	public boolean isCancelWriteThread() {
		return mCancelWriteThread;
	}

	public boolean isNeedCloseActivity() {
		return misNeedCloseActivity;
	}

	public boolean isReadThreadRunning() {
		return misReadRunning;
	}

	public boolean isWriteThreadRunning() {
		return misWriteRunning;
	}
	
}
