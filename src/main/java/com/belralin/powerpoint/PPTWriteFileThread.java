/*
 * Writes a PPTDocument on its own thread to the file name given in the constructor, calling the
 * document's Write_* methods in a fixed order: open, font names, each slide's elements between
 * begin and end markers, then save and close. The outcome reaches the Handler as a bare message
 * code: 36 when a step returns nonzero, 34 or 38 on success depending on isSaveAs, followed by 53.
 * safeStop sets a quit flag that the slide and element loops check, then joins.
 */
package com.belralin.powerpoint;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.belralin.AppConfig;

/**
 * 将文档写入文件的线程
 */
public class PPTWriteFileThread extends Thread
{
    private static final String TAG = "PPTWriteFileThread";
    private PPTDocument mdoc = null;
    private String fwname = null;
    private String fpassword = null;
    private int currentPage = 0;
    /**
     * Stays 0 in this class, so the slide loop starts with the first slide.
     */
    private int mBeginPage = 0;
    private int mEndPage = 0;
    private int mslideNum = 0;
    private int mmasterNum = 0;
    private int mnoteNum = 0;
	
    private boolean mforceQuit = false;
    
	private Handler mHandler = null;
	boolean isSaveAs = true;
    
    public PPTWriteFileThread(Handler pHandler, PPTDocument pdoc, String p_fwname, String p_fpassword, boolean isSaveas)
    {
        mHandler = pHandler;
        mdoc = pdoc;
        fwname = p_fwname;
        fpassword = p_fpassword;
        isSaveAs = isSaveas;
    }
    private void forceQuit()
    {
    	mforceQuit = true;
    }
    private void sendMessage(final int what)
    {
		Message msg = new Message();
		msg.what = what;
		mHandler.sendMessage(msg);
    }
    @Override
    public synchronized void run()
    {
        // 打开ppt文档用于写入
    	if (mdoc == null)
    		return;

        // Each Write_ step returns 0 on success; any other value sends 36 and stops.
        int result = mdoc.Write_openDocument(fwname);
        if (result != 0)
        {
            sendMessage(36);
            return;
        }
        // 写字体
        result = mdoc.Write_FontNames();
        if (result != 0)
        {
            sendMessage(36);
            return;
        }
        mslideNum = mdoc.getSlideNumber();
        mmasterNum = mdoc.getMasterNumber();
        mnoteNum = mdoc.getNoteNumber();
        // Slides are numbered from 1, so loop index 0 asks for slide 1; a null slide is skipped
        // with no begin or end marker.
        for (int i = mBeginPage; i < mslideNum; i++)
        {
            PPTSlide slide = null;
            slide = mdoc.getSlide(i + 1);
            if (slide == null)
            {
                continue;
            }
            // 开始写页
            mdoc.Write_BeginSlide(i + 1);
            // 写元素
            for (int j = 0; j < slide.objs.size() && !mforceQuit; j++)
            {
	            PPTObject object = (PPTObject) slide.objs.get(j);
	            if (object == null)
	            {
	                continue;
	            }
                mdoc.Write_Element(slide, object);
            }
            // 结束写页
            mdoc.Write_EndSlide(i + 1);
            if (mforceQuit)
            {
                break;
            }
        }
        // A forced quit returns without saving, closing or posting any message.
        if (mforceQuit)
        {
            return;
        }
        result = mdoc.Write_saveDocument();
        if (result != 0)
        {
            sendMessage(36);
            return;
        }
        mdoc.Write_closeDocument();
        if (isSaveAs)
        {
        	// After a save-as, the new name becomes the current file path for later saves.
        	AppConfig.currentFilePath = fwname;
            sendMessage(34);
        }
        else
        {
            sendMessage(38);
        }
        sendMessage(53);
        super.run();
    }
    /**
     * Blocks the caller until run returns; if the thread is not alive, only the log lines run.
     */
    public void safeStop()
    {
        try
        {
            Log.i("EmptyTempFileThread", "safeStop");
            if (this.isAlive())
            {
                mforceQuit = true;
                this.join();
            }
            Log.i("EmptyTempFileThread", "stopped");
        }
        catch (InterruptedException e)
        {
            e.printStackTrace();
        }
    }
}
