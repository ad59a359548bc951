/*
 * Background worker that writes a small JPEG thumbnail for slides of a document and reports them
 * to a Handler. Each pass walks slides 1..N and picks a path: the slide's stored path, a
 * timestamped name for new slides, or thumbnail_<i>.jpeg. Slides whose file exists, is non-empty
 * and is not flagged changed are skipped. Other slides are recorded into a Picture at slide size,
 * scaled into a 60x40 RGB_565 bitmap and saved, and the mode taken from the slide's flags picks
 * message 56, 61 or 54. After a pass it sends 60 and sets isRun false, idling until isRun is set
 * again; safeStop ends the loop.
 */
package com.belralin.powerpoint;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Picture;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;

import com.belralin.AppConfig;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class PPTCreatePictureThread extends Thread
{
    public static final int NONE = 0x00;
    /**新建幻灯片**/
    public static final int CREATE_NEW_SLIDE = 0x01;
    /**重复操作的幻灯片,需要重新生成缩略图**/
    public static final int RECREATE_SLIDE_FOR_CHANGE = 0x02;
	
	/**
	 * Chooses the message sent after the next thumbnail; it comes from the constructor,
	 * setCreateMode or the slide's flags, and goes back to NONE after a 56 or 61 message.
	 */
	private int createMode = NONE;
	private PaintFlagsDrawFilter pfd = null;
	private int totalNum = -1;
	private Handler handler = null;
	private PPTSlide thumbnailSlide = null;
	private PPTSlide mthumbnailSlide = null;
	/**
	 * Replaced by the document passed to either constructor.
	 */
	private PPTDocument mdoc = new PPTDocument();
	
	// the flag to decide whether the thread is running
	public boolean isRun = true;
	private boolean mforceQuit = false;
	/**
	 * True after a pass stopped early because isRun was cleared, false while slides are being
	 * processed.
	 */
	public boolean isPause = false;
	
	private int mcurSlideNumber;
	
	public PPTCreatePictureThread(Handler h, int curSlideNumber, int flag, PaintFlagsDrawFilter tpfd, PPTDocument doc) 
	{
		handler = h;
		pfd = tpfd;
		mcurSlideNumber = curSlideNumber;
		mdoc = doc;
		createMode = flag;
	}
	/**
	 * Create the new slides bitmap.
	 * @param h handler receiving the thumbnail messages
	 * @param tpfd draw filter
	 * @param doc document
	 */
	public PPTCreatePictureThread(Handler h,PaintFlagsDrawFilter tpfd,PPTDocument doc)
	{
		handler = h;
		pfd = tpfd;
		mdoc = doc;
	}
	
	private void clean(FileOutputStream fos,Bitmap createBitmap,Bitmap oriBitmap)
	{
		try {
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		createBitmap.recycle();
		oriBitmap.recycle();
		System.gc();
	}
	
	private void forceQuit()
	{
		mforceQuit = true;
	}
	private void sendMessage(int what)
	{
		Message thumbMessage = handler.obtainMessage();
		thumbMessage.what = what;
		handler.sendMessage(thumbMessage);
	}
	
	private void sendNewSlideMessage(int i,String path, int what)
	{
		Message thumbMessage = handler.obtainMessage();
		thumbMessage.arg1 = i;
		thumbMessage.obj = path;
		thumbMessage.what = what;
		handler.sendMessage(thumbMessage);
	}
	
	public void run()
	{
		while (!mforceQuit) 
		{
			if(!isRun)
			{
				try {
					sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}continue;
			}
			
			mdoc.getSlideNumber();
			// Slide numbers start at 1, and the size is read again on each iteration, so slides
			// added during a pass are covered too.
			for (int i = 1; i <= mdoc.getAllSlide().size(); i++) 
			{
				isPause = false;
				
				while (i > mdoc.getAllSlide().size())
				{
					if (isRun) {
						try {
							sleep(500);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					} else
						break;
				}
				
				if(!isRun)
				{
					isPause = true;
					break;
				}
				
				thumbnailSlide = mdoc.getSlide(i);
				Picture pic = new Picture();
				Bitmap getCreatethumbnail = null;
				String ppath = null;
				if(thumbnailSlide != null)
				{					
					// A stored path is reused so the thumbnail is rewritten in place; otherwise
					// new slides get a timestamped name and others get thumbnail_<i>.jpeg under
					// AppConfig.editorDir.
					if(thumbnailSlide.getMslidePicPath()!= null && !"".equals(thumbnailSlide.getMslidePicPath()))
						ppath = thumbnailSlide.getMslidePicPath();
					else if(thumbnailSlide.isNewSlide())
						ppath = AppConfig.editorDir+"/thumbnail_newslide_"+System.currentTimeMillis()+".jpeg";
					else
						ppath = AppConfig.editorDir+"/thumbnail_"+i+".jpeg";
					
					File f = new File(ppath);
					// With no file yet, the thumbnail is made anyway, so the change flag is
					// cleared and does not pick message 61 for this slide.
					if(!f.exists())
					{
						if(thumbnailSlide.isChangedForThumb())
							thumbnailSlide.setChangedForThumb(false);
					}
					else 
					{
						// An existing non-empty file is kept unless the slide is flagged changed;
						// continue skips the drawing, the message and the 200 ms wait for this
						// slide.
						if(f.length() <= 0 || thumbnailSlide.isChangedForThumb())
						{
							// go create the thumb
						}
							
						else
							continue;
					}
					
					// create this slide
					mthumbnailSlide = mdoc.getMasterSlideForSlide(thumbnailSlide.getMasterID());
					int width = 0;
					int hight = 0;
					// The master's size is used when there is a master, e.g. a 720x540 master
					// gives a 720x540 recording whatever the slide's own fields hold.
					if(mthumbnailSlide != null)
					{
						width = mthumbnailSlide.mSlideWidth;
						hight = mthumbnailSlide.mSlideHigh;
					}
					else
					{
						width = thumbnailSlide.mSlideWidth;
						hight = thumbnailSlide.mSlideHigh;
					}
					Canvas c = pic.beginRecording(width, hight);
					c.setDrawFilter(pfd);
					c.save();
					thumbnailSlide.draw(c,mthumbnailSlide);
					c.restore();

					pic.draw(c);
					pic.endRecording();

					getCreatethumbnail = null;
					// Allocation is retried until it succeeds; each failure requests GC, waits 200
					// ms and frees the slide's cached image bitmaps (type 6) to make room.
					while (getCreatethumbnail == null) 
					{
						try 
						{
							getCreatethumbnail = Bitmap.createBitmap(60,40,Bitmap.Config.RGB_565);
						} catch (OutOfMemoryError ome) 
						{
							if (getCreatethumbnail != null)
								getCreatethumbnail.recycle();
							
							getCreatethumbnail = null;
							System.gc();
							
							try {
								sleep(200);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							
							if (thumbnailSlide != null && thumbnailSlide.objs != null)
							{
								for( int j = 0;j < thumbnailSlide.objs.size();j++)
								{
									PPTObject obj = (PPTObject) thumbnailSlide.objs.get(j);
									if(obj.getObjType() == 6) // image object
										((PPTImage)obj).cleanImageBitmap();
								}
							}
						}
					}
					Canvas tempc = new Canvas(getCreatethumbnail);

					tempc.save();
					// The target Rect scales the whole recording to 60x40, e.g. a 720x540 slide
					// shrinks by 12 horizontally and 13.5 vertically.
					tempc.drawPicture(pic, new Rect(0, 0, tempc.getWidth(),
							tempc.getHeight()));
					pic.endRecording();
					tempc.restore();

					FileOutputStream fos = null;
					try {
						fos = new FileOutputStream(f);	
						// At JPEG quality 50; if the file cannot be opened nothing is written, but
						// the path is still stored and reported below.
						getCreatethumbnail.compress(Bitmap.CompressFormat.JPEG, 50, fos);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
				
					// The new-slide flag is checked second, so it wins over the change flag; both
					// are cleared so a later pass treats the slide normally.
					if(thumbnailSlide.isChangedForThumb())
					{
						createMode = RECREATE_SLIDE_FOR_CHANGE;
						thumbnailSlide.setChangedForThumb(false);
					}
					if (thumbnailSlide.isNewSlide())
					{
						createMode = CREATE_NEW_SLIDE;
						thumbnailSlide.setNewSlide(false);
					} 
					
					if (fos != null)
					{
						try {
							fos.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					System.gc();

					// Storing the path lets the next pass find and reuse this file.
					thumbnailSlide.setMslidePicPath(ppath);
					if (thumbnailSlide != null && thumbnailSlide.objs != null)
					{
						for( int j = 0;j < thumbnailSlide.objs.size();j++)
						{
							PPTObject obj = (PPTObject) thumbnailSlide.objs.get(j);
							if(obj.getObjType() == 6) // image object
								((PPTImage)obj).cleanImageBitmap();
						}
					}
					
					if (getCreatethumbnail != null)
					{
						getCreatethumbnail.recycle();
						getCreatethumbnail = null;
						System.gc();
					}
				}
				
				System.gc();
				// Checking isRun again lets a caller stop the pass between slides; isPause records
				// that early stop.
				if(!isRun)
				{
					isPause = true;
					break;
				}
				// arg1 carries the zero-based slide index (i-1) and obj the thumbnail path;
				// message 54 carries only the path.
				if(createMode == CREATE_NEW_SLIDE)
				{
					sendNewSlideMessage(i-1, ppath, 56);
					createMode = NONE;// 重置创建模式
				}
				else if(createMode == RECREATE_SLIDE_FOR_CHANGE)
				{
					sendNewSlideMessage(i-1, ppath, 61);
					createMode = NONE;// 重置创建模式
				}
				else 
				{
					Message thumbMessage = handler.obtainMessage();
					thumbMessage.obj = ppath; // 把缩略图路径传递给主界面
					thumbMessage.what = 54;
					handler.sendMessage(thumbMessage);
				}

				try {
					sleep(200);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			// Message 60 marks the end of the pass.
			sendMessage(60);
			isRun = false;
		}
		
		super.run();
	}
	
	public void safeStop()
	{
		try {
			if (this.isAlive()) 
			{
				// Clearing isRun as well lets the current pass stop at its next isRun check
				// instead of running to the end before join returns.
				isRun = false;
				forceQuit();
				this.join();
			}
			
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
	public void setCreateMode(int mode) {
		this.createMode = mode;
	}
	
}
