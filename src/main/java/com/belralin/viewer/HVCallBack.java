/*
 * Receives progress callbacks while a document is formatted and passes them on: each Call may bump
 * a page counter, notifies the attached ViewNative, posts an ADDPAGE message to the Handler for
 * some event codes and can then park the calling thread. blockLoadDocument decides whether that
 * parking happens. clear resets the counters. measureText measures text width with one Paint
 * shared by every instance.
 */
package com.belralin.viewer;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.belralin.AppConfig;

public class HVCallBack
{
	private final static String TAG = "HVCallBack";
	/**
	 * Static, so every instance and every thread that measures text reconfigures this same Paint.
	 */
	private static Paint mpaint = new Paint();
	private boolean misBlocked = false;
	private ViewNative mnativeClass = null;
	public final static int ADDPAGE = 0;

	static final int FIRST_PAGE_FORMATED = 0;
	static final int FORMATED_PAGE_CHANGED = 1;
	static final int SPEC_PAGE_FORMATED = 2;

	static final int PDF_PAGENUMBER = 4;
	static final int FORMAT_END = 3;
	static final int FILENAME_TITLE_LEN = 15;
	/**
	 * Counts Call events other than SPEC_PAGE_FORMATED and PDF_PAGENUMBER; it starts at 0 and
	 * clear sets it back to 0.
	 */
	public int range ;
	public int cur ;	
	public Handler activity;
	//-------------------------------------------------------------------------------------------------------
	public HVCallBack(Handler obj)
	{
		activity = obj;		
		range = 0;			
		cur = 1; 
		mnativeClass = null;
	}
	public HVCallBack()
	{	 
		range = 0;			
		cur = 1; 
	}	

	public void Call(int start,int end, int pages ) {  // 根据文件的格式化算法得出的start--Pagecount

		Log.d(TAG, "Call type="+pages+",r="+start+",c="+end);
		if ( (pages!=SPEC_PAGE_FORMATED)&&(pages!=PDF_PAGENUMBER)) {  // 如果不是特定的Range, 则全局的Count++
			range++ ; 
		}		
		if (mnativeClass != null)
		{
			mnativeClass.notifySucceed();
		}
		if (activity != null) {
			switch (pages) {
			case HVCallBack.FORMATED_PAGE_CHANGED: 
			case HVCallBack.FIRST_PAGE_FORMATED:			
			case HVCallBack.FORMAT_END:
				Log.i(TAG+" HYF===========",String.valueOf(range));						

				Message msgActive = new Message();   			
				msgActive.what = ADDPAGE ;
				activity.sendMessage(msgActive);

				break;
			}			

			// Reached only when a Handler is set; with misBlocked true the caller waits on this
			// object's monitor until another thread notifies it, and an interrupt only logs the
			// trace and returns.
			if (misBlocked) {	
				try {
					Log.i(TAG,"Waitting...");
					synchronized (this) {
						wait();
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	//-------------------------------------------------------------------------------------------------------
	public void blockLoadDocument(boolean block) {
		misBlocked = block;
	}
	//-------------------------------------------------------------------------------------------------------
	public void clear() {
		range = 0;
		cur = 1;
	}	
	//-------------------------------------------------------------------------------------------------------
	public float measureText(char[] txt, int startindex, float fsize, int ftype)
	{
		Paint p = mpaint;
		p.setTextSize(fsize);
		
		int fontflag = 0;
		// Bit 0 of ftype asks for bold and bit 1 for italic, so ftype 3 gives BOLD|ITALIC; these
		// flags take effect only when no default typeface is configured.
		if((ftype & 0x01) == 1)
		{
			fontflag |= Typeface.BOLD;
		}
		if((ftype & 0x02) == 2)
		{
			fontflag |= Typeface.ITALIC;
		}
		
		if(AppConfig.defaultTypeface == null)
		{
			p.setTypeface(Typeface.create(Typeface.SERIF, fontflag));
		}
		else
		{
			p.setTypeface(AppConfig.defaultTypeface);
		}			
		
		// Measures the first startindex characters of txt starting at index 0, so startindex acts
		// as a count.
		return p.measureText(txt, 0, startindex);
	}
	//-------------------------------------------------------------------------------------------------------
	public void setNativeClass(ViewNative tempNativeClass)
	{
		Log.d(TAG, "setNativeClass");

		mnativeClass = tempNativeClass;
	}
}
