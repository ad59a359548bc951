/*
 * Lays out and draws a paged document on screen, keeping the current page and the page after it as
 * recorded Pictures stacked vertically with pagespace pixels between them, plus a light-gray
 * placeholder Picture that stands in while a page is not ready. Pages come either from the native
 * viewer (LoadPage, GetPageSize, Render, which also yields the HVRDIB used for text selection and
 * hit tests) or from .pic files read back with Picture.createFromStream, and mpages is paused
 * around native work and supplies the formatted page count. Gestures move mPicturePos; when a page
 * leaves the view, scrollNextPage or scrollPrevPage shift the two holders, and onPdfMoveUp or
 * onPptMoveUp snap the layout once a move ends. mscale scales page sizes and positions, while
 * mcurmRdibPageNumber records which page mRdib belongs to so selection calls reload it for the
 * other page when needed. setViewSize must run before pages are loaded, since sizes and fit scales
 * derive from mviewWidth and mviewHeight.
 */
package com.belralin.viewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Picture;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.belralin.HYFFileExplore;
import com.belralin.AppConfig;
import com.belralin.WatermarkDrawer;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Calendar;

public class DocScreenContent {
	/**
	 * Values for direction: moveContent stores MOVE_UP after advancing to the next page and
	 * MOVE_DOWN after stepping back, and onPptMoveUp reads the value to choose how to snap short
	 * pages, then resets it to NONE.
	 */
	static final int 		NONE 				= 0;
    static final int 		MOVE_UP 			= 1;
    static final int 		MOVE_DOWN 			= 2;
    protected static final int EDGE_WIDTH		= 6;
    private final String 	TAG 				= "DocScreenContent";
    private ViewNative 		jni_viewer 			= null;
    private HVRDIB 			mRdib 				= null;
    private Rect 			mpageSize 			= new Rect();			//当前页缩放后的尺寸
    private RectF			mcpageSize			= new RectF();			//当前页面在拼接页面位置范围
    private RectF			mnpageSize			= new RectF();			//下页面在拼接页面位置范围
    /**
     * Visible window in scaled page pixels; the load and page-change methods reset it to (0, 0,
     * mviewWidth, mviewHeight), and the canMoveBoxRect and isBottomPage checks compare its edges
     * with mpageSize.
     */
    private Rect 			mviewPos 			= new Rect();
    private Rect 			msaveViewPos 		= new Rect();			//保存当前视图位置信息
    private Rect 			morgPageSize 		= new Rect();			//当前页原始 尺寸
    private Rect			mscope				= new Rect();			//渲染页面时用到的范围
    /**
     * Size of the view in pixels, set by setViewSize; fit scales, view rectangles and the
     * fileTypeCode 6 page gap are computed from these two values.
     */
    public int 				mviewWidth  		= 0; 
    public int 				mviewHeight 		= 0; 
    /**
     * Zoom factor applied to recorded Pictures, so 1.0 draws a page at its original size and 1.5
     * at 150 percent; zoomContent and reflowContent derive it from a percentage. mfitScale holds
     * the fit scale chosen on first open, or 1.0.
     */
    private float 			mscale 				= 1.0f; 
    private float 			mfitScale 			= 1.0f; 
    private pagePicture		mpagePicture		= null;					//当前页信息
    private pagePicture		mnextPagePicture	= null;					//下页信息
    private pagePicture		mblankPicture		= null;					//空白页信息
    /**
     * When true the whole page is recorded once into a Picture and redrawn at mscale; when false
     * the native viewer renders only mviewPos at the document scale through readScreenContent.
     * loadPageContent picks the mode from the page area, and clearContent sets it false.
     */
    boolean 				musePagePicture		= true; 	
    /**
     * Reused as out-parameters for GetPageSize by loadPageContent and loadTextPageContent;
     * getmRdib uses its own instances, so these keep the size of the page loaded for display.
     */
    private HVHeight 		mheight             = new HVHeight();
    private HVWidth 		mwidth              = new HVWidth();
    private int 			mmoveDisX 			= 0;
    private int 			mmoveDisy 			= 0;
    private int 			msaveMoveDisx 		= 0;
    private int 			msaveMoveDisy 		= 0;
    private int 			mfindDisX 			= 0;
    private int				mfindDisY			= 0;
    /**
     * Number of page steps since the last clearfindpos: scrolling forward decrements it and
     * scrolling back increments it, and drawFindResultBegin and moveContent(Rect) multiply it by a
     * page stride to get mfindDisY.
     */
    private int				mfindDisYn			= 0;
    private int 			msavefindDisX 		= 0;
    private int 			msavefindDisy 		= 0;
    public  boolean			misPptslide			= false;
    /**
     * Once set after a page turn in ppsMoveContent, further moves are ignored there until
     * setPpsPageChanged(false) or clearContent resets it.
     */
    public  boolean			misPpsPageChanged 	= false;
    public 	boolean 		misMapview 			= false;
    private boolean			misShowPageInfo		= false;	
    private DocumentMapView mmapview    		= null;
    private CreatePagePictures	mpages			= null;
    HVCallBack				mpageCounter		= null;
    /**
     * Pages are numbered from 1: scrollPrevPage stops at page 1, and the boundary checks treat 1
     * as the first page and mpages.formatedPages() as the last.
     */
    public int				mcurrentPageNumber	= 0;
    /**
     * Compared with mcurrentPageNumber, or with the page after it when a selection lies in the
     * next page, to decide whether getmRdib must reload mRdib.
     */
    private int				mcurmRdibPageNumber = 0;					//当前图层所对应页号
    /**
     * Set by loadPageContent when the document reports zero pages; drawPageContents then records a
     * plain white page without calling the native renderer.
     */
    private boolean			misEmpty			= false;	
    private Context 		mcontext			= null;
    /**
     * Created lazily by showPagenumInfo and reused afterwards, so later page turns only update its
     * text and position; clearContent cancels it.
     */
    private Toast 			toast				= null;
    /**
     * For fileTypeCode 6, drawContent, resetpos and the zoom methods recompute it as half the
     * space left below the scaled page, never less than 30.
     */
    private int				pagespace			= 30;					//多页视图页与页之间的间距 像素
    /**
     * Screen offset of the current page's top-left corner; a negative y means the page has
     * scrolled above the view top, and the next page starts at y plus the scaled page height plus
     * pagespace.
     */
    private Point			mPicturePos			= new Point(0, 0);		//页面放到Rect的x、y点
    private Point			msavePciturePos		= new Point(0, 0);		//保存页面放到Rect的x、y点
    public RectF			mTxtRect			= new RectF();
    /**
     * Set by selectInWhichPage; when false, selection, hit-test and drawing offsets refer to the
     * next page, which sits mcpageSize.bottom + pagespace below the current one.
     */
    private boolean			mselectInCurPage	= true;  
    private boolean			mcutMargin			= false;					
    public boolean			misFirstOpen		= true;
    int						direction			= 0;

    /**
     * Builds the three page holders and hands the current and next ones to mpages through
     * setPagePictures.
     */
    public DocScreenContent(ViewNative jni_viewer, CreatePagePictures pages, HVCallBack pageCounter, Context context)
    {
    	this.jni_viewer = jni_viewer;
    	mpages			= pages;
    	mpageCounter	= pageCounter;
    	mcontext		= context;
    	mpagePicture	= new pagePicture();
    	mnextPagePicture= new pagePicture();
    	mblankPicture	= new pagePicture();
    	mpages.setPagePictures(mpagePicture, mnextPagePicture);
    }
    
    /*
     * 功能：
     * 		如果空白图层不存在，生成空白图层。
     * 		空白图层大小为当前图层大小
     */
    private void createBlankPicture()
    {
    	// Built once: later calls return the first recording until clearContent clears the holder,
    	// so after a page-size change the placeholder keeps its old size until then.
    	if (mblankPicture.m_pagepic == null) {
    		int WIDTH  ;
    		int HEIGHT ;
        	// The placeholder copies the current page's recorded size when there is one, otherwise
        	// it falls back to a fixed 286 by 406.
        	if (mpagePicture.m_pagepic != null) {
        		WIDTH  = mpagePicture.m_pagepic.getWidth();
        		HEIGHT = mpagePicture.m_pagepic.getHeight();
        	} else {
        		WIDTH  = 286;
        		HEIGHT = 406;
        	}
			mblankPicture.m_pagepic = new Picture();
			final Paint 	paint 	= new Paint();
			Rect 			rect 	= new Rect(0, 0, WIDTH, HEIGHT);
			// Records a solid light-gray rectangle covering the whole placeholder; this same
			// Picture object is later placed in either holder, and isrefreshPage recognises it by
			// comparison against this instance.
			final Canvas 	canvas 	= mblankPicture.m_pagepic.beginRecording(WIDTH, HEIGHT);
				 paint.setStyle(Style.FILL);
				 paint.setColor(Color.LTGRAY);
				 canvas.drawRect(rect, paint);
			mblankPicture.m_pagepic.endRecording();
		}
    }
    
    /*
     * 功能：
     * 		获取空白图层
     * 		如果不存在，先创建；存在直接返回。
     */
    private Picture getBlankPicture()
    {
    	if (mblankPicture.m_pagepic == null) createBlankPicture();
    	return mblankPicture.m_pagepic;
    }
    
    /**
     * Fills mnextPagePicture with page currentPageNumber + 1. It returns at once when the holder
     * already holds that page; otherwise it renders the page through throughPage or
     * throughTextPage when mpages reports an image for it, or reads the cached .pic file from
     * officeEditorDir. Exceptions, including a missing cache file, are printed and leave the
     * holder as it was.
     */
    private void loadNextPagePicture(int currentPageNumber)
    {
    	try {
    		do {
	    		// A next page past the formatted count clears the holder, and the loop repeats
	    		// this check until mpages reports loading finished, so a page formatted in the
	    		// meantime is still picked up; the other branches return on the first pass.
	    		if (currentPageNumber + 1 <= mpages.formatedPages()) {
	    			if ((mnextPagePicture.m_pagepic != null) && !mnextPagePicture.m_isblank && (mnextPagePicture.m_pagenum == currentPageNumber + 1)) {
	        			Log.i("Next Picture", "Next Picture-----------------------------------------");
						return;
	        		} else if (mpages.isExistImage(currentPageNumber + 1)) {
    					if (AppConfig.fileTypeCode != 5) {
    						// When the argument equals mcurrentPageNumber, as it does from
    						// paintPageContents, drawPageContents sees an offset of 1 and stores
    						// the rendered page in the next holder.
    						throughPage(currentPageNumber + 1, false);
    					} else {
    						throughTextPage(currentPageNumber + 1);
    					}
	    				return;
					} else {
	    				String TMP_PATH = HYFFileExplore.officeEditorDir + "/" + String.valueOf(currentPageNumber + 1) + ".pic";
	        			Log.i("Next Picture", TMP_PATH);
						FileInputStream fileInputStream = new FileInputStream(TMP_PATH);
						mnextPagePicture.m_pagepic		= Picture.createFromStream(fileInputStream);
						mnextPagePicture.m_isblank		= false;
						mnextPagePicture.m_pagenum		= currentPageNumber + 1;
						fileInputStream.close();
			    		return;
					}
	    		} else {
	    			mnextPagePicture.clear();
	    		}
    		} while (!mpages.isfinishLoadPicture());
    		
		} catch (HVException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
    }
    /*
     * 功能：
     * 		针对pdf文档，按缩放比例所在区间返回矫正后的缩放比例
     * 参数：
     * 		scale：未矫正前的实际缩放比例
     */
    private float matchPdfTextScale(float scale)
    {
    	float matchScale = 1.0f;
    	if (AppConfig.isRotated) {
			if (scale < 0.9) {
				matchScale = 0.77f;
			} else if (scale < 1.25) {
				matchScale = 1.0f;
			} else if (scale < 2) {
				matchScale = 1.31f;
			} else {
				matchScale = 1.85f;
			} 
		} else {
			if (scale < 0.45) {
				matchScale = 0.54f;
			} else if (scale < 0.55) {
				matchScale = 0.62f;
			} else if (scale < 0.65) {
				matchScale = 0.7f;
			} else if (scale < 0.85) {
				matchScale = 0.85f;
			} else if (scale < 1.1) {
				matchScale = 1.0f;
			} else if (scale < 1.3) {
				matchScale = 1.16f;
			} else if (scale < 1.8) {
				matchScale = 1.32f;
			} else if (scale < 2.2) {
				matchScale = 1.48f;
			} else if (scale < 2.7) {
				matchScale = 1.62f;
			} else {
				matchScale = 1.85f;
			}
		}
    	return matchScale;
    }
    
    /*
     * 功能：
     * 		跳转向后 1 页
     * 参数：
     * 		tranPage 为 true 时，下页不读取缓存文件，使用空白图层
     * 实现：
     * 		赋值下页数据 到 当前页
     * 		读取新的下页数据
     * 		计算显示范围 mviewPos
     */
    private boolean scrollNextPage(boolean tranPage)
    {
    	boolean rt = false;
    	try {
    		int formatedPages = mpages.formatedPages(); //格式化页面总数
        	// While formatting is still running the move needs two formatted pages beyond the
        	// current one, afterwards only one. With 5 formatted pages and formatting unfinished,
        	// page 3 stays (3 + 2 < 5 fails) and page 2 advances; once finished, page 4 may
        	// advance to page 5.
        	if (!mpages.isfinishFormated() ? (mcurrentPageNumber + 2 < formatedPages) : (mcurrentPageNumber + 1 <= formatedPages)) {

        		// With no next picture ready the new current page shows the gray placeholder,
        		// numbered as the page it stands in for.
        		if(mnextPagePicture.m_pagepic == null)
        		{
        			mpagePicture.m_isblank		= true;
        			mpagePicture.m_pagenum		= (mcurrentPageNumber + 1);
        			mpagePicture.m_pagepic		= getBlankPicture();
        		}
        		else
        		{
        			// The next holder's Picture object moves into the current holder; the next
        			// holder is refilled or cleared below.
        			mpagePicture.m_isblank		= mnextPagePicture.m_isblank;
        			mpagePicture.m_pagenum		= mnextPagePicture.m_pagenum;
        			mpagePicture.m_pagepic		= mnextPagePicture.m_pagepic;
        		}	
        		
        		// The page number advances only after the copy, so the refill below targets the
        		// page after the new current one.
        		++mcurrentPageNumber;
        		
        		if (mcurrentPageNumber + 1 <= formatedPages) {
        			// The cached file is opened only when isExistPicture reports it and tranPage
        			// is false; otherwise the next slot gets the gray placeholder.
        			if (mpages.isExistPicture(mcurrentPageNumber + 1) && !tranPage) {
        				String TMP_PATH = HYFFileExplore.officeEditorDir + "/" + String.valueOf(mcurrentPageNumber + 1) + ".pic";
            			Log.i("Next Picture", TMP_PATH);
        	    		FileInputStream fileInputStream = new FileInputStream(TMP_PATH);
        	    		mnextPagePicture.m_pagepic 		= Picture.createFromStream(fileInputStream);
        	    		mnextPagePicture.m_isblank		= false;
        		        mnextPagePicture.m_pagenum 		= (mcurrentPageNumber + 1);
						fileInputStream.close();
        			} else {
    					mnextPagePicture.m_pagepic		= getBlankPicture();
        				mnextPagePicture.m_isblank		= true;
        		        mnextPagePicture.m_pagenum 		= (mcurrentPageNumber + 1);
        		        Log.i("mnextPagePicture:", "mnextPagePicture....getBlankPicture()");
					}
				} else {
					mnextPagePicture.clear();
				}
        		
    		    // Sizes are recomputed from the new current picture, which both branches above set
    		    // to a non-null Picture. The view keeps its horizontal offset mmoveDisX and
    		    // returns to the top; callers shift mPicturePos themselves.
    		    morgPageSize.set(0, 0, mpagePicture.m_pagepic.getWidth(), mpagePicture.m_pagepic.getHeight());
    		    mpageSize.set(0, 0, (int)(mscale * mpagePicture.m_pagepic.getWidth()), (int)(mscale * mpagePicture.m_pagepic.getHeight()));
    		    mviewPos.set(0, 0, mviewWidth, mviewHeight);
    		    mviewPos.offset(mmoveDisX, 0);
    		    mmoveDisy = 0;   
    		    rt = true;
			}
    	} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
        return rt;
    }
    
    /*
     * 功能 
     * 		跳转向前 1 页
     * 实现 
     * 		赋值当前页 页面数据 到 下页
     * 		当前页先使用空白图层
     * 		计算 显示范围 mviewPos
     */
    private boolean scrollPrevPage(boolean transPage)
    {
    	boolean rt = false;
    	if (mcurrentPageNumber - 1 > 0) {
        		mnextPagePicture.m_isblank			= mpagePicture.m_isblank;
        		mnextPagePicture.m_pagepic			= mpagePicture.m_pagepic;
    		    mnextPagePicture.m_pagenum 			= mpagePicture.m_pagenum;
        		
        		mpagePicture.m_isblank				= true;
        		mpagePicture.m_pagepic				= getBlankPicture();
        		mpagePicture.m_pagenum				= mcurrentPageNumber - 1;
        		--mcurrentPageNumber;         		

    		    morgPageSize.set(0, 0, mpagePicture.m_pagepic.getWidth(), mpagePicture.m_pagepic.getHeight());
    		    mpageSize.set(0, 0, (int)(mscale * mpagePicture.m_pagepic.getWidth()), (int)(mscale * mpagePicture.m_pagepic.getHeight()));
    		    mviewPos.set(0, 0, mviewWidth, mviewHeight);
    		    mviewPos.offset(mmoveDisX, 0);
    		    mmoveDisy = 0;  
    		    rt = true;
    	}
        return rt;
    }
    /*
     * 功能：
     * 		生成一个当前页图像
     * 实现：
     * 		根据缩放后的页面尺寸，创建一个Bitmap图像
     */
    public Bitmap CreateSlideBitmap()
    {
    	Log.i("DocScreenContent", "DOC========CreateSlideBitmap pagewidth " + String.valueOf(mpageSize.width()));
    	Log.i("DocScreenContent", "DOC========CreateSlideBitmap pageheight " + String.valueOf(mpageSize.height()));
    	Log.i("DocScreenContent", "DOC========CreateSlideBitmap scale " + String.valueOf(mscale));
    	Bitmap bitmap = null;
    	try {
    		bitmap = Bitmap.createBitmap(mpageSize.width(), mpageSize.height(), Config.ARGB_8888);
		} catch (OutOfMemoryError e) {
			Log.e("DocScreenContent", "Out of memory when create slide bitmap!");
		}
       	if (bitmap == null) return bitmap;
       	bitmap.eraseColor(Color.WHITE);
       	Canvas canvas = new Canvas(bitmap);
           	canvas.scale(mscale, mscale);   
       		if (mpagePicture.m_pagepic != null) {
       			canvas.drawPicture(mpagePicture.m_pagepic); 
    		}
       	return bitmap;
    }		

    /**
     * Re-runs the stored selection rectangle mTxtRect, already in page coordinates from
     * calculateSelection, at the current mscale. It returns 0 without touching mRdib when no
     * selection exists, and otherwise uses mRdib as it stands, without reloading it for another
     * page.
     */
    public int RecalculateSelection(Paint paint) throws HVException
    {
        float scale = mscale;
        int  	nRet = 0;
        if (mTxtRect.isEmpty()){
        	nRet = 0;
        }
        else {
        	clearSelection();
            mTxtRect.sort();
            nRet = mRdib.calculateSelection(mTxtRect, paint, scale);	     	
        }
        return nRet;
    }
    /*
     * 功能：
     * 		设置幻灯片位置	          
     * 实现
     * 		计算居中位置，调整 rect、mPicturePos。
     */
    public void SetSlideBitmapPos(Rect rect)
    {
    	Log.i("SetSlideBitmapPos", "SetSlideBitmapPos--------------");
    	
    	int tX = 0;
    	int tY = 0;   
    	
	    if ( mpageSize.width() <= mviewPos.width() ) {
	    	tX = (mviewPos.width() - mpageSize.width())/2;
	    }
	    
	    if ( mpageSize.height() <= mviewPos.height() ) {
	    	tY = (mviewPos.height() - mpageSize.height())/2;
	    }
	    
	    rect.left	= tX;
	    rect.right	= rect.left + mpageSize.width();
	    rect.top	= tY;
	    rect.bottom	= rect.top + mpageSize.height();
	    
	    mPicturePos.set(rect.left, rect.top);
	    clearfindpos();
    }	
    
    //将选择区域限制在页面范围内
    public void adjustSelection(RectF txtRect)
    {
    	txtRect.sort();
    	txtRect.offset(-mPicturePos.x, -mPicturePos.y);
    	
	    if(mselectInCurPage)
	    {  
	    	if(txtRect.intersect(mcpageSize))
    		{
	    		txtRect.setIntersect(txtRect, mcpageSize);
    		}
	    	else if(txtRect.intersect(mnpageSize))
	    	{	    		
	    		txtRect.setIntersect(txtRect, mnpageSize);
	    	}
	    	else 
	    	{
	    		txtRect.setEmpty();
	    	}
	    }
	    else
	    {
	    	txtRect.setIntersect(txtRect, mnpageSize);
	    }
	    
	    txtRect.offset(mPicturePos.x, mPicturePos.y);
    }

    /**
     * Stores txtRect in page coordinates as mTxtRect and asks mRdib for the matching text; the
     * rectangle stays in scaled pixels, so mscale is passed along. In next-page mode the current
     * page height and gap are also subtracted: with mPicturePos.y = -100, mcpageSize.bottom = 900
     * and pagespace = 30, a touch at y 850 becomes 950 - 930 = 20 on the next page.
     */
    public int calculateSelection(RectF txtRect, Paint paint) throws HVException
    {
        float scale		= mscale;
    	mTxtRect.set(txtRect);
		mTxtRect.sort();
		
		if(mselectInCurPage)
		{
			mTxtRect.offset(-mPicturePos.x, -mPicturePos.y);	
		}
		else
		{
			mTxtRect.offset(-mPicturePos.x, -mPicturePos.y);
			mTxtRect.offset(0, -mcpageSize.bottom - pagespace);
			
		}
		
        // mRdib is rebuilt through getmRdib when it is missing or was rendered for a page other
        // than the one the selection lies on; the same check guards the selection queries further
        // down.
        if (mRdib == null) {
        	if(mselectInCurPage)
            {
        		getmRdib(mcurrentPageNumber);
            }
            else
            {
            	getmRdib(mcurrentPageNumber + 1);
            } 
        }
        else
        {
        	if(mselectInCurPage&&(mcurmRdibPageNumber != mcurrentPageNumber))
        	{
        		getmRdib(mcurrentPageNumber);
            } 
            else if(!mselectInCurPage&&(mcurmRdibPageNumber != mcurrentPageNumber + 1))
            {
            	getmRdib(mcurrentPageNumber + 1);
            }
        }
        int bselected = mRdib.calculateSelection(mTxtRect, paint, scale);
        return bselected;
    }
    
    /*
     * 功能：
     * 		当前页图层存在时页面可移动
     */
    public boolean canMove()
    {
    	boolean rt = false;
    	if (mpagePicture.m_pagepic != null) {
    		rt = true;
    	}
        return rt;
    }
    //判断显示框
    public boolean canMoveBoxRectBottom()
    {
    	int pageHeight				= mpageSize.height();
    	int viewHeight				= mviewPos.bottom;
    	boolean canMoveBoxRectBottom= false;

    	if (viewHeight < pageHeight) {
    		canMoveBoxRectBottom	= true;
    	    }
    		return canMoveBoxRectBottom;    		
    	}
    /**
     * Left and top are measured against 0 and right and bottom against the scaled page size, since
     * every assignment to mpageSize places it at the origin.
     */
    public boolean canMoveBoxRectLeft()
    {
    	boolean rt = false;
    	if (mviewPos.left > 0) {
    		rt = true;
    	}
    	return rt;
    }
    
    public boolean canMoveBoxRectRight()
    {
    	int pageWidth		 	= mpageSize.width();
    	int viewRight			= mviewPos.right;
    	boolean canMoveBoxRectRight	= false;
    	if (viewRight < pageWidth) {
    		canMoveBoxRectRight	= true;
    	}
    	return canMoveBoxRectRight;
    }
    
    public boolean canMoveBoxRectTop()
    {
    	boolean rt = false;
        if (mviewPos.top > 0) {
    		rt = true;
    	}
        return rt;
    }
    // 清除当前内容
	public void clearContent(boolean misClearMap)
    {
		mRdib = null;
	    mviewPos.set(0, 0, mviewWidth, mviewHeight);
	    mmoveDisX = 0;
	    mmoveDisy = 0;
	    mscale = 1.0f;
	    misPptslide = false;
	    if(!misClearMap)
	    {	
	    	misMapview = false;
	    }
	    misShowPageInfo		= false;
	    misPpsPageChanged 	= false;
    	mpagePicture.clear();
		mnextPagePicture.clear();
		// Clearing the placeholder lets the next getBlankPicture rebuild it at the size of the
		// page shown then.
		mblankPicture.clear();
	    clearpos();
	    clearfindpos();
	    
	    musePagePicture	= false;
	    if (mmapview != null) mmapview.clear();
	    if(toast != null)
    	{
    		toast.cancel();
    	}
    }

    //清除选区
    public void clearSelection()
    {
    	if (mRdib != null) 	mRdib.clearSelection();
    }

    public void clearfindpos()
    {
    	mfindDisX = 0;
    	mfindDisY = 0;
    	mfindDisYn = 0;
    }
    
    public void clearpos()
    {
    	mPicturePos.x = mPicturePos.y = 0;
    }
    
    /**
     * Native failures while destroying the page are printed and not passed on.
     */
    public void closePage()
    {
    	try {
			jni_viewer.DestroyPage();
		} catch (HVException e) {
			e.printStackTrace();
		}
    }
    
    public float computeCutMarginZoom()
    {
        return mscale;
    }
    
    /**
     * Returns the text mRdib has selected, reloading mRdib first when it was rendered for a page
     * other than the one holding the selection.
     */
    public String copySelectedText()
    {
    	if (mRdib == null) {
    		 if(mselectInCurPage)
    	        {
    			 getmRdib(mcurrentPageNumber);
    	        }
    	        else
    	        {
    	        	getmRdib(mcurrentPageNumber + 1);
    	        }
            
        }
        else
        {
        	if(mselectInCurPage&&(mcurmRdibPageNumber != mcurrentPageNumber))
        	{
        		getmRdib(mcurrentPageNumber);
            } 
            else if(!mselectInCurPage&&(mcurmRdibPageNumber != mcurrentPageNumber + 1))
            {
            	getmRdib(mcurrentPageNumber + 1);
            }
        }
        String selectedReadStr = mRdib.copySelectedText();
        return selectedReadStr;
    }

    /*
     * 功能：
     * 		将幻灯片呈现到Cavas中
     * 实现：
     * 		mPicturePos为已经计算过的，这里不用调整。
     */
    public void drawBitmap(Canvas canvas, Paint paint, Bitmap pDestDib)
    {
    	canvas.drawBitmap(pDestDib, mPicturePos.x, mPicturePos.y, paint);
    }
    
    /*
     * 功能：
     * 		将当前页+下页+水印 呈现到Cavas中
     * 实现：
     * 		页面宽度小于视图宽度时水平居中。
     */
    public void drawContent(Canvas canvas, Paint paint)
    {	
		int top	   	= mviewPos.top;
		int bottom 	= mviewPos.bottom;
		int pagespace2 = 0;
		if (mpagePicture.m_pagepic != null) {
	    	int mpagepicWidth	= mpagePicture.m_pagepic.getWidth();
	    	int mpagepicHeight	= mpagePicture.m_pagepic.getHeight();
	    	// For fileTypeCode 6 the gap becomes half the free space between the scaled page and
	    	// the view bottom, at least 30: with a view bottom of 1200 and an 800-pixel page at
	    	// scale 1, pagespace is 200.
	    	if (AppConfig.fileTypeCode == 6) {
	    		pagespace	= (int)(bottom - mpagePicture.m_pagepic.getHeight() * mscale) / 2;
	    		if (pagespace < 30) {
	    			pagespace = 30;
	    		}
	    	}
	    	// A page narrower than the view is centred horizontally; this writes mPicturePos.x, so
	    	// the centring carries over to hit tests and selection offsets.
	    	if (mpagepicWidth * mscale < mviewPos.width()) {
	    		mPicturePos.x = (int)((mviewPos.width() - mpagepicWidth * mscale) / 2);
	    	}
	    	// pagespace2 stays 0 without a current picture, so ydis then falls back to 0.
	    	pagespace2 = pagespace;
		}
		
	    	canvas.save();
	    	canvas.translate(mPicturePos.x, mPicturePos.y);
	    		canvas.scale(mscale, mscale);
	    		if (mpagePicture.m_pagepic != null) {
					canvas.drawPicture(mpagePicture.m_pagepic);
				}
	    	canvas.restore();
		int ydis = 0;
	    		if (mpagePicture.m_pagepic != null) {
	    			// ydis is the screen y where the next page begins: page top plus scaled height
	    			// plus gap.
	    			ydis = (int)(mPicturePos.y + mpagePicture.m_pagepic.getHeight() * mscale + pagespace2);
				}

	    	// The next page is drawn only while its number is within the formatted page count.
	    	if ((mnextPagePicture.m_pagepic != null) && (mcurrentPageNumber + 1 <= mpages.formatedPages())) {
    		canvas.save();
    		canvas.translate(mPicturePos.x, ydis);
    			canvas.scale(mscale, mscale);
    			if (mnextPagePicture.m_pagepic != null) {
					canvas.drawPicture(mnextPagePicture.m_pagepic);
				}
    		canvas.restore();
		}
	    drawDemoOnScreen(canvas, paint);
    }

    /**
     * Draws the watermark across the whole view, independent of page position, when
     * AppConfig.isDemoVersion is set.
     */
    public void drawDemo(Canvas canvas, Paint paint)
    {
		if (AppConfig.isDemoVersion) {
			WatermarkDrawer.drawWatermark(canvas, mviewWidth, mviewHeight, 0);
		}
    }
    
    public void drawDemoOnScreen(Canvas canvas, Paint paint)
    {
		if (mpagePicture.m_pagepic != null) {
			drawDemo(canvas, paint);
		}
    }
    
    /**
     * Translates the canvas by mPicturePos plus mfindDisY, the offset for mfindDisYn page steps.
     * With isLegacyFormat a step is the full view height and the canvas is also scaled; otherwise
     * a step is the scaled page height plus gap, so mfindDisYn = -1 with a 1000-pixel page at
     * scale 0.5 and pagespace 30 shifts the canvas up by 530.
     */
    public void drawFindResultBegin(Canvas canvas)
    {
        if (mpagePicture.m_pagepic != null) {
			if (AppConfig.isLegacyFormat)
	        	mfindDisY = mfindDisYn * mviewPos.height();
			else 
				mfindDisY = (int)(mfindDisYn * (mpagePicture.m_pagepic.getHeight() * mscale + pagespace));			
		}
        canvas.translate(mPicturePos.x, mPicturePos.y+mfindDisY);
        if (AppConfig.isLegacyFormat) {
        	canvas.scale(mscale, mscale);
		}
    }

    /**
     * Refreshes the current page: with Pictures it re-renders the whole page into the current
     * holder; otherwise it pushes mscale to the native viewer as a percentage and renders just the
     * visible window from the top-left.
     */
    public void drawPage()
    {
    	if (musePagePicture) {
    		Log.i("DOC=====DocScreenContent", "drawPage1");
			drawPageContents(mcurrentPageNumber);
			Log.i("DOC=====DocScreenContent", "drawPage2");
			
		} else {
			try {
				jni_viewer.SetDocumentScale((int)(mscale * 100));
			} catch (HVException e) {
				e.printStackTrace();
			} 
			mmoveDisX = 0;
			mmoveDisy = 0;
			readScreenContent();	
		}
    }
    
    /**
     * Renders the loaded page at 100 percent over its original size and records it into a new
     * Picture. Render takes no page number, so callers load page i first, as throughPage does
     * through loadPageContent; i equal to mcurrentPageNumber fills the current holder, i one
     * higher fills the next, and any other offset stores nothing though mRdib is still replaced.
     */
    public void drawPageContents(int i)
    {
    	Log.i("DocScreenContent","drawPageContents BEGIN DOC========="+String.valueOf(Calendar.getInstance().getTimeInMillis()));  
    	
    	Paint paint = new Paint();
    	paint.setSubpixelText(true);
    	Rect scope = mscope;
    	scope.set(0, 0, morgPageSize.width(), morgPageSize.height());
    	
     	int pagenumOffset = i - mcurrentPageNumber;
     	if(!misEmpty)
     	{
     		try {
             	jni_viewer.SetDocumentScale(100);
    			mRdib = jni_viewer.Render(scope);   
    			// mRdib now belongs to page i, so selection calls for that page can reuse it
    			// without another native load.
    			mcurmRdibPageNumber = i;
    		} catch (HVException e) {
    			e.printStackTrace();
    		}
     	}
     	
    	mmoveDisX = 0;
    	mmoveDisy = 0;
    	
    	switch (pagenumOffset) 
    	{
			case 0:
				Picture 		picture = new Picture();
		    	final Canvas 	canvas 	= picture.beginRecording(scope.width(), scope.height());
				Log.i("drawPageContents", "5");
				// Each recording starts with an opaque white fill, so an empty document or a
				// failed render still yields a white page of the right size.
				paint.setStyle(Style.FILL);
				paint.setColor(Color.WHITE);
				paint.setAntiAlias(true);
				canvas.drawRect(scope, paint);	
				
				Log.i("mRdib.misOutputImage", (mRdib != null ? String.valueOf(mRdib.misOutputImage) : "null") + String.valueOf(i));
				if (!misEmpty && mRdib != null) {
					mRdib.drawContents(canvas, paint);		
				}		
				picture.endRecording();
				
		    	if(mpagePicture.m_pagepic != null)
		    	{
		    		synchronized (mpagePicture.m_pagepic) {
		    			mpagePicture.m_pagepic = picture;
		    		}
				}
		    	else
		    	{
		    		mpagePicture.m_pagepic = picture;
		    	}
				
				// Marking the holder non-blank with page i lets paintPageContents and
				// loadNextPagePicture reuse it instead of rendering again.
				mpagePicture.m_isblank		= false;
				mpagePicture.m_pagenum		= i;
				break;
			case 1:
				picture 		= new Picture();
				Log.i("drawPageContents", "4");
		    	Canvas canvas2 	= picture.beginRecording(scope.width(), scope.height());
		    	Log.i("drawPageContents", "5");
				paint.setStyle(Style.FILL);
				paint.setColor(Color.WHITE);
				paint.setAntiAlias(true);
				canvas2.drawRect(scope, paint);	
				
				Log.i("mRdib.misOutputImage", (mRdib != null ? String.valueOf(mRdib.misOutputImage) : "null") + String.valueOf(i));
				if (!misEmpty && mRdib != null) {
					mRdib.drawContents(canvas2, paint);	
				}		
				picture.endRecording();
				
		    	if(mnextPagePicture.m_pagepic != null)
		    	{
		    		synchronized (mnextPagePicture.m_pagepic) {
		    			mnextPagePicture.m_pagepic = picture;
		    		}
		    		
				}
		    	else
		    	{
		    		mnextPagePicture.m_pagepic = picture;
		    	}
				
				mnextPagePicture.m_isblank		= false;
				mnextPagePicture.m_pagenum		= i;
				break;
			default:
				break;
		}
    	
    	Log.i("DocScreenContent","drawPageContents END DOC========="+String.valueOf(Calendar.getInstance().getTimeInMillis()));  
    }
    
	/*
	 * 功能：
	 * 		在页面右下方绘制红色圆角阴影
	 */
	public void drawPptShadow(Canvas canvas, Paint paint, Picture picture, Point point)
	{
		int height = picture.getHeight();
		int width  = picture.getWidth();
		
		if (height ==0 || width == 0) {
			return;
		}
		RectF		rect1		= null;
		Point		point2		= new Point(point);
					point2.offset(5, 5);		//向右向下 偏移5个像素
	        int color = Color.RED;
	        paint.setColor(color);
	        
	        rect1 = new RectF(point2.x, point2.y, width + point2.x, height + point2.y);
	        canvas.drawRoundRect(rect1, 5, 5, paint);
	}
	
    //绘制文字内容
    public void drawTextContent(Canvas canvas, Paint paint)
    {
    	canvas.save(); 
    	mRdib.drawContents(canvas, paint);
		canvas.restore(); 
		
		drawDemo(canvas, paint);
    }
    
    /**
     * Renders the current text page over its original size into mRdib and tags it with
     * mcurrentPageNumber; no Picture is recorded here, drawTextPicture does that from the result.
     */
    public void drawTextPageContents()
    {
    	Rect scope = mscope;
    	scope.set(0, 0, morgPageSize.width(), morgPageSize.height());
    	try 
    	{
			Log.i("drawTextPageContents", "2");
			
			mRdib = jni_viewer.Render(scope);
			
	    	mcurmRdibPageNumber = mcurrentPageNumber;
	    	
			Log.i("drawTextPageContents", "3");
		} catch (HVException e) {
			e.printStackTrace();
		}
    }
    
    /**
     * Records mRdib over AppConfig.backgroundColor into a fresh Picture for the current holder; a
     * render such as drawTextPageContents must have set mRdib first.
     */
    public void drawTextPicture()
    {
    	Rect scope = mscope;
    	scope.set(0, 0, morgPageSize.width(), morgPageSize.height());
    	mpagePicture.m_pagepic = new Picture();
    	final Paint 	paint 	= new Paint();
    	
    	Log.i("drawPageContents", "4");
    	final Canvas 	canvas 	= mpagePicture.m_pagepic.beginRecording(scope.width(), scope.height());
    	Log.i("drawPageContents", "5");

			canvas.drawColor(AppConfig.backgroundColor);  
			Log.i("drawPageContents", "6");
	    	mRdib.drawContents(canvas, paint);
	    	Log.i("drawPageContents", "7");
	    	mpagePicture.m_pagepic.endRecording();

	    	mpagePicture.m_isblank		= false;
	    	mpagePicture.m_pagenum		= mcurrentPageNumber;
    }
    	
    /**
     * Only the native path has work to do: it resets the view to the top-left and re-renders the
     * visible window. With Pictures the next draw rescales the recording, so nothing is done.
     */
    public void fullscreenContent(boolean ison)
    {
        if (!musePagePicture) {
            mviewPos.set(0, 0, mviewWidth, mviewHeight);
    	    mmoveDisX = 0;
    	    mmoveDisy = 0;
    	    readScreenContent();	
        }
    }

    public int getCurrentPageNumber()
    {
    	return mcurrentPageNumber;
    }
    
    public boolean getFirstOpen()
    {
    	return misFirstOpen;
    }
    
    public float getFitScale()
    {
    	return mfitScale;
    }
    
    //返回左，上，右，下四方到达页面边缘之前的距离，每项最大为16
    public void getMoveDistance(RectF distance)
    {    	
        float 	left 	= 0.0f;
        float 	top  	= 0.0f;
        float 	right 	= 0.0f;
        float 	bottom 	= 0.0f;
        int 	formatedPages = mpages.formatedPages();
        
        RectF 	cpageSize = new RectF();
        cpageSize.set(mcpageSize);
        
        RectF 	npageSize = new RectF();
        npageSize.set(mnpageSize);
        
        // mcpageSize and mnpageSize hold page-relative rectangles from selectInWhichPage; shifting
        // by mPicturePos moves them to screen positions before they are compared with mviewPos.
        cpageSize.offset(mPicturePos.x, mPicturePos.y);
        npageSize.offset(mPicturePos.x, mPicturePos.y);
        
        if(mselectInCurPage)
        {
        	left = mviewPos.left - cpageSize.left;
        	
        	if(left<0.0f)
        		left = 0.0f;
        	
        	if (left>16.0f) {
        		left = 16.0f;
        	}
            
            right = cpageSize.right - mviewPos.right;
            if(right<0.0f)
            	right = 0.0f;
            
            if (right > 16.0f) {
            	right = 16.0f;
            }
            
            if((mcurrentPageNumber == 1))
            {
            	top = mviewPos.top - cpageSize.top;
            	if(top<0.0f)
                	top = 0.0f;
            	if(top>16.0f)
            		top = 16.0f;
            }
            else
            {
            	top = 16.0f;
            }
            if (mcurrentPageNumber == formatedPages)
            {
            	bottom = cpageSize.bottom - mviewPos.bottom;
                if(bottom<0.0f)
                	bottom = 0.0f;
                
                if (bottom > 16.0f) {
                	bottom = 16.0f;
                }
    		}
    		else
    		{
    			bottom = 16.0f;
    		}
        }
        else
        {
        	
        	left = mviewPos.left - npageSize.left;
        	
        	if(left<0.0f)
        		left = 0.0f;
        	
        	if (left>16.0f) {
        		left = 16.0f;
        	}
            
            right = npageSize.right - mviewPos.right;
            if(right<0.0f)
            	right = 0.0f;
            
            if (right > 16.0f) {
            	right = 16.0f;
            }
            
            // In next-page mode top and bottom are not measured and report the cap.
            top = bottom = 16.0f;
        }
        
        distance.set(left, top, right, bottom);
    }
    
    /**
     * Passes start and margin to mRdib.getNextSelection and returns its result, reloading mRdib
     * first when it belongs to a page other than the selected one.
     */
    public int getNextSelection(int start, RectF margin)
    {
        if (mRdib == null) {
        	if(mselectInCurPage)
            {
        		getmRdib(mcurrentPageNumber);
            }
            else
            {
            	getmRdib(mcurrentPageNumber + 1);
            } 
        }
        else
        {
        	if(mselectInCurPage&&(mcurmRdibPageNumber != mcurrentPageNumber))
        	{
        		getmRdib(mcurrentPageNumber);
            } 
            else if(!mselectInCurPage&&(mcurmRdibPageNumber != mcurrentPageNumber + 1))
            {
            	getmRdib(mcurrentPageNumber + 1);
            }
        }
    	int end = mRdib.getNextSelection(start, margin);
        return end;
    }
    
    /**
     * Returns the vertical stride from one page top to the next: scaled height plus gap, e.g. 1000
     * × 0.5 + 30 = 530; 0 when no current picture exists.
     */
    public int getPageSize()
    {
    	int size = 0;
    	if (mpagePicture.m_pagepic != null) {
			size = (int)(mpagePicture.m_pagepic.getHeight() * mscale + pagespace);
		}
    	return size;
    }
    
    public float getScale()
    {
    	return mscale;
    }
    
    //获取被选区的图片路径
    public String getSelectedImagePath(int[] out)
    {
        if (mRdib == null) {
        	if(mselectInCurPage)
            {
        		getmRdib(mcurrentPageNumber);
            }
            else
            {
            	getmRdib(mcurrentPageNumber + 1);
            } 
        }
        else
        {
        	if(mselectInCurPage&&(mcurmRdibPageNumber != mcurrentPageNumber))
        	{
        		getmRdib(mcurrentPageNumber);
            } 
            else if(!mselectInCurPage&&(mcurmRdibPageNumber != mcurrentPageNumber + 1))
            {
            	getmRdib(mcurrentPageNumber + 1);
            }
        }
        
        String path = mRdib.getSelectedImagePath(out);
        return path;
    }
    
    /**
     * Returns an empty string when nothing has been rendered, and does not reload mRdib for
     * another page.
     */
    public String getTitleString(int p)
    {
    	if(mRdib == null) 
    		return new String();
    	return mRdib.getStrings(p);
    }
    
    public int getTxtOffsetX()
    {
    	return mviewPos.left;
    }

    public int getTxtOffsetY()
    {
    	return mviewPos.top;
    }
    /**
     * Largest vertical offset the view can have inside the scaled page; it is negative when the
     * page is shorter than the view, e.g. 800 - 1280 = -480.
     */
    public int getTxtOffsetYBottom()
    {
    	return mpageSize.height() - mviewPos.height();
    }
    
    /**
     * Loads pagenum in the native viewer, reads its size with fresh size holders, and renders the
     * whole page at 100 percent into a new mRdib, with mpages paused around the native calls.
     * mcurmRdibPageNumber is set before the attempt, so after any exception mRdib is null while
     * the number already names pagenum.
     */
    public HVRDIB getmRdib(int pagenum){
    	mRdib = null;
    	Log.i("mRdib == null:", "getmRdib....");
    	mcurmRdibPageNumber = pagenum;
    	mpages.pauseLoadPages();
    	
    	try {
    		jni_viewer.LoadPage(pagenum, 0, null);//从打开的文件获得指定一页
    		
    		HVHeight cheight = new HVHeight();
    		HVWidth cwidth = new HVWidth();
    		jni_viewer.GetPageSize(cwidth, cheight);//获得页面的大小
    		
    		Rect scope = new Rect(0, 0, cwidth.width, cheight.height);
    		
    		jni_viewer.SetDocumentScale(100);
    		mRdib = jni_viewer.Render(scope);
		} catch (Exception e) {
			e.printStackTrace();
		}
    	
    	mpages.resumeLoadPages();

        return mRdib;
    }
    
    /**
     * True when the view's bottom reaches the scaled page bottom. Above that, it is false when
     * mRdib is missing or reports an element below the view bottom, converted to original page
     * units: a 2000-pixel scaled page of 1000 original pixels gives scale 2, so a view bottom of
     * 1500 is checked at 750.
     */
    public boolean isBottomPage()
    {
    	int bottom_h = mviewPos.bottom;
    	int bookWidth	= mpageSize.height();
    	boolean cango = true;
    	if(bottom_h < bookWidth) {
    		if (mRdib != null) {
    			float scale = mpageSize.height() / (float)(morgPageSize.height());
    			if (mRdib.hasElementBelowV((int)(bottom_h / scale))) {
    				cango = false;
    			}
    		} else {
    			cango = false;
    		}
    	}
    	return cango;
    }
    //返回true则为开启缓滑
    public boolean isCarryFling()
	{
    	boolean ans			= false;
		int 	viewHei 	= mviewHeight;
 		int 	showHeight	= (int)(viewHei * 1.0f);//base 100%
		int 	picPostHeight = mpageSize.height() ;

		if (picPostHeight > showHeight)  
		{
			ans = true;
		}
		return ans;
	}
    
    public boolean isEmpty()
    {
        return mRdib == null;
    }
    
    /**
     * Converts point to unscaled page coordinates of the selected page before asking mRdib, unlike
     * isHitSelection, which keeps scaled coordinates. With mPicturePos (20, 40) and mscale 2,
     * screen point (220, 440) becomes (100, 200); point itself is copied and left unchanged.
     */
    public boolean isHitImage(PointF point)
    {
        float scale = mscale;
        PointF p = new PointF();
        p.set(point);
        
    	if(mselectInCurPage)
    	{
    		p.offset(-mPicturePos.x, -mPicturePos.y);	
    	}
    	else
    	{
    		p.offset(-mPicturePos.x, -mPicturePos.y);
    		p.offset(0, -mcpageSize.bottom - pagespace);
    		
    	}
    	
    	p.x /= scale;
        p.y /= scale;
    	
        if (mRdib == null) {
        	if(mselectInCurPage)
            {
        		getmRdib(mcurrentPageNumber);
            }
            else
            {
            	getmRdib(mcurrentPageNumber + 1);
            } 
        }
        else
        {
        	if(mselectInCurPage&&(mcurmRdibPageNumber != mcurrentPageNumber))
        	{
        		getmRdib(mcurrentPageNumber);
            } 
            else if(!mselectInCurPage&&(mcurmRdibPageNumber != mcurrentPageNumber + 1))
            {
            	getmRdib(mcurrentPageNumber + 1);
            }
        }
    	
        return mRdib.isHitImage(p);
    }
    
  //判断p点是否选择了选区
    public boolean isHitSelection(PointF p) throws HVException
    {	
    	if(mselectInCurPage)
    	{
    		p.offset(-mPicturePos.x, -mPicturePos.y);	
    	}
    	else
    	{
    		p.offset(-mPicturePos.x, -mPicturePos.y);
    		p.offset(0, -mcpageSize.bottom - pagespace);
    		
    	}
    	
        if (mRdib == null) {
        	if(mselectInCurPage)
            {
        		getmRdib(mcurrentPageNumber);
            }
            else
            {
            	getmRdib(mcurrentPageNumber + 1);
            } 
        }
        else
        {
        	if(mselectInCurPage&&(mcurmRdibPageNumber != mcurrentPageNumber))
        	{
        		getmRdib(mcurrentPageNumber);
            } 
            else if(!mselectInCurPage&&(mcurmRdibPageNumber != mcurrentPageNumber + 1))
            {
            	getmRdib(mcurrentPageNumber + 1);
            }
        }
        
        return mRdib.isHitSelection(p);
    }

    /**
     * mpageSize always starts at the origin, so this holds once the view top is at or above 0.
     */
    public boolean isTopPage()
    {
    	boolean cango = mviewPos.top <= mpageSize.top;
    	return cango;
    }
    //判断当前页或下页是否仍为空白图层
    public boolean isrefreshPage()
    {
    	boolean rt = false;
        
        if(mnextPagePicture.m_pagepic != null)
        	rt |= mnextPagePicture.m_pagepic.equals(mblankPicture.m_pagepic);
        
        if(mpagePicture.m_pagepic != null)  
        	rt |= mpagePicture.m_pagepic.equals(mblankPicture.m_pagepic);
        
        return rt;
    }    
    
    /*
	 * 功能：
	 * 		判断按偏移 xdis，ydis 移动后是否到达文档首尾边界，到达则停止滑动
	 * 实现：
	 * 		（1）当前页不在首尾范围内时直接返回false
	 * 		（2）pdf格式与其它格式分别判断边界
	 */
    public boolean isstopfiingView(int xdis, int ydis)
    {
    	int formatedPages = mpages.formatedPages(); //格式化页面总数
    	boolean rt = false;
    	int left   = mviewPos.left;
        int top    = mviewPos.top;
        int right  = mviewPos.right;
        int bottom = mviewPos.bottom;
        Point p = new Point();
        p.x = mPicturePos.x + xdis;
        p.y = mPicturePos.y + ydis;
        
        int cWidth  = 0;
        int cHeight = 0;
        int nWidth	= 0;
        int nHeight	= 0;
    	if (mpagePicture.m_pagepic != null) {
    		cWidth	= mpagePicture.m_pagepic.getWidth();
    		cHeight = mpagePicture.m_pagepic.getHeight();
		}
    	if (mnextPagePicture.m_pagepic != null) {
    		nWidth	= mnextPagePicture.m_pagepic.getWidth();
    		nHeight = mnextPagePicture.m_pagepic.getHeight();
		}
        if(!mpages.isfinishFormated()){
	        // The middle range is one page narrower while formatting runs: with 10 formatted
	        // pages, pages 2 to 7 return early while unfinished and pages 2 to 8 once finished.
	        if (mcurrentPageNumber > 1 && mcurrentPageNumber < (formatedPages - 2)) {
	        	return rt;
			}        	
        }else {
    		if (mcurrentPageNumber > 1 && mcurrentPageNumber < (formatedPages - 1)) {
            	return rt;
			}
		}
        if (AppConfig.fileTypeCode == 4) {//为pdf格式
        	// A single page with fileTypeCode 4 stops every fling.
        	if (formatedPages == 1) {
        		rt	= true;
			}else if (formatedPages > 1) {
				if ((mcurrentPageNumber == 1) && (p.y >= 0)) {
					rt	= true;
				}else if (mcurrentPageNumber == formatedPages -1) {//第n-1页
					if ((p.y + cHeight * mscale + nHeight * mscale + pagespace) <= bottom) {
						rt	= true;
						return rt;
					}
				}
				if(mcurrentPageNumber == formatedPages) {
					if ((p.y + cHeight * mscale) <= bottom) {
						rt	= true;
					}
				}
			}
		}else {//other
			// A single page of other types stops at its edges: when taller than the view, once its
			// top is at or below the view top or its bottom at or above the view bottom; when
			// shorter, against the centred band. For a 600-pixel page in a 1000-pixel view topLine
			// is 200 and bottom_ is 800.
			if(formatedPages == 1) {
				if (cHeight * mscale >= mviewPos.height()) {//页面高度不小于面板高度
					if (p.y >= 0) {
						rt	= true;
					}else if (mviewPos.height() - p.y >= cHeight * mscale) {
						rt	= true;
					}
				}else {
					int topLine = (int)((mviewPos.height() - cHeight * mscale) / 2);
					int bottom_ = mviewPos.height() - topLine;
	            	if (p.y >= topLine) {
						rt	= true;
					}else if ((p.y + cHeight * mscale) <= bottom_) {
						rt	= true;
					}
				}
			}
				else if (formatedPages > 1) {
				if ((mcurrentPageNumber == 1) && (p.y >= 0)) {
					rt	= true;
					return rt;
				}
				if (mcurrentPageNumber == formatedPages -1) {//第n-1页
					if ((p.y + cHeight * mscale + nHeight * mscale + pagespace) <= bottom) {
						rt	= true;
						return rt;
					}
				}
				if(mcurrentPageNumber == formatedPages) {
					if ((p.y + cHeight * mscale) <= bottom) {
						rt	= true;
					}
				}
			}
		}
        return rt;
    }
    
    /*
     * 功能：
     * 		和loadTextPageContent方法对应，加载指定页并计算页面尺寸和缩放比例
     * 说明：
     * 		页面过大时 musePagePicture = false
     */
    public void loadPageContent(int pagenumber, boolean isOf) throws HVException
    {
    	try
      {
	    	mpages.pauseLoadPages();
	    	
	    	int count = jni_viewer.GetCurrentPageCount();
	    	
	    	if(count == 0)
	    	{
	    		misEmpty = true;
	    		morgPageSize.set(0, 0, mviewWidth, mviewHeight);
	    		mpageSize.set(0, 0, (int)(mscale * mviewWidth), (int)(mscale * mviewHeight));
	    	}
	    	else
	    	{
	    		misEmpty = false;
	    		
	    		// isOf is passed to LoadPage as 1 or 0.
	    		int  isPtg = isOf ? 1:0;
	    		jni_viewer.LoadPage(pagenumber, isPtg, null);
	    		HVHeight cheight = mheight;
	    		HVWidth cwidth	 = mwidth;
	    		
	    		jni_viewer.GetPageSize(cwidth, cheight);
	    		morgPageSize.set(0, 0, cwidth.width, cheight.height);
	    		
	    		// When misPptslide is set the whole page is first fitted into the view by setting
	    		// mscale.
	    		if (misPptslide) {
	    			matchFullView();
				}
	    		
	    		mpageSize.set(0, 0, (int)(mscale * cwidth.width), (int)(mscale * cheight.height));
			    mviewPos.set(0, 0, mviewWidth, mviewHeight);
		    		Log.i("DocScreenContent", "hello word 1");
		        // On first open the starting scale follows AppConfig.zoomPercentIndex, except for
		        // fileTypeCode 5 or sdCardMode other than 0, which keep mscale and reset mfitScale
		        // to 1. Index 1 with a 1080-pixel view and a 720-pixel page gives 1.5.
		        // misFirstOpen is not cleared here, so each load while it stays true refits.
		        if (misFirstOpen) {
		        	if (AppConfig.fileTypeCode != 5 && AppConfig.sdCardMode == 0) {
            		switch (AppConfig.zoomPercentIndex) {
					case 0:// ori
						mfitScale = 1;
						break;
					case 1:// fit W
						mscale	= (float)(mviewWidth) / morgPageSize.width();
						mfitScale = mscale;
						break;
					case 2:// fit height
						mscale	= (float)(mviewHeight) / morgPageSize.height();
						mfitScale = mscale;
						break;
					// In landscape the page fits the width; in portrait the smaller of the two
					// ratios wins, so a 612 × 792 page in a 1080 × 1920 view gets min(1.765,
					// 2.424) = 1.765.
					case 3:// adapte view 
								//横屏取宽度适配
					            //竖屏取宽高适配中较小者
						if (mviewWidth > mviewHeight) {
							mscale	= (float)(mviewWidth) / morgPageSize.width();
							mfitScale = mscale;
						}else {
							float filWdith  = (float)(mviewWidth) / morgPageSize.width();
				    		float filHeight = (float)(mviewHeight) / morgPageSize.height();
				    		mscale	= (filWdith > filHeight) ? filHeight : filWdith;
				    		mfitScale = mscale;
		            	}	
						break;
					default:
						break;
					}
				}else {
					mfitScale = 1.0f;
				}
            }
	    			
	    		// The scaled size is recomputed because the block above may have changed mscale;
	    		// with fileTypeCode 4 and sdCardMode 2 it uses the stepped value from
	    		// matchPdfTextScale instead.
	    		if (AppConfig.fileTypeCode == 4 && AppConfig.sdCardMode == 2) {
					float matchX = matchPdfTextScale(mscale);
					mpageSize.set(0, 0, (int)(cwidth.width * matchX), (int)(cheight.height * matchX));
				}else {
					mpageSize.set(0, 0, (int)(mscale * cwidth.width), (int)(mscale * cheight.height));
				}
	    		
                // Pages whose width × height × 0.25 stays under 1,048,576 are kept as Pictures;
                // 2000 × 2000 gives 1,000,000 and qualifies, while 2100 × 2100 gives 1,102,500 and
                // switches to native window rendering.
                if ((int)(cheight.height * cwidth.width * 0.25f) < 1024 * 1024) {
	    			musePagePicture = true;
	    		}else {
	    			musePagePicture = false;
			}
	    		
			    // With isLegacyFormat the page is then fitted whole into the view.
			    if(AppConfig.isLegacyFormat) pptOneSlideView();
			    
	    	}
      } catch(HVException e)
      {
    	  	e.printStackTrace();
    	  	throw e;
      } finally {
    	  	mpages.resumeLoadPages();
      }
    }
    
    /*
     * 功能：
     * 		尝试读取本地缓存文件图像到 mpagePicture，成功返回true。
     */
	public boolean loadPicture()
	{
		boolean rt = false;
				String TMP_PATH = ViewNative.mcurTempPath + "/" + mcurrentPageNumber + ".pic";
			try {
				FileInputStream fileInputStream = new FileInputStream(TMP_PATH);
				mpagePicture.m_pagepic 			= Picture.createFromStream(fileInputStream);
				mpagePicture.m_isblank			= false;
				mpagePicture.m_pagenum			= mcurrentPageNumber;
				fileInputStream.close();
				rt = true;
			} catch (FileNotFoundException e) {
				Log.i("DocScreenContent", "Page picture not ready, reload required.");
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			return rt;
	}

    /*
     * 功能 :
     * 		和loadPageContent方法对应，加载指定文本页
     * 特别注意：
     * 	mcurrentPageNumber	指定页
     * 	musePagePicture		= true;
     */
    public void loadTextPageContent(int pagenumber) throws HVException
    {
    	try {
			jni_viewer.LoadPage(pagenumber, 0, null);
			
			HVHeight cheight = mheight;
			HVWidth  cwidth	 = mwidth;
			
			mcurrentPageNumber = pagenumber;
			
			jni_viewer.GetPageSize(cwidth, cheight);
			if(cheight.height < mviewHeight)
				cheight.height = mviewHeight;
			morgPageSize.set(0, 0, cwidth.width, cheight.height);
			mpageSize.set(0, 0, cwidth.width, cheight.height);
		    mviewPos.set(0, 0, mviewWidth, mviewHeight);
		    
		    musePagePicture = true;
		} catch (HVException e) {
			e.printStackTrace();
			throw e;
		}
    }
    //处理幻灯片格式使其全屏观看
    public void matchFullView()
    {
    	while (morgPageSize.width() < 10) 
    	{
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) 
			{
				e.printStackTrace();
			}
		}
    	float filWdith	= (float)(mviewPos.width()) / morgPageSize.width();
		float filHeight 	= (float)(mviewPos.height()) / morgPageSize.height();
		this.mscale 	= (filWdith > filHeight) ? filHeight : filWdith ;
		if(!musePagePicture)
		try {
			jni_viewer.SetDocumentScale((int)(mscale * 100));
		} catch (HVException e) {
			e.printStackTrace();
		}
    }
    /**
     * Returns the width-fit scale without applying it; except for fileTypeCode 6 it leaves 10
     * pixels of margin, so a 1080-pixel view and a 1070-pixel page give 1.0 instead of about
     * 1.009.
     */
    public float matchWidthView()
    {
    	float matchW = 0.0f;
    	if (AppConfig.fileTypeCode == 6) {
			matchW	= (float)(mviewPos.width()) / morgPageSize.width();
		}else {
			matchW	= (float)(mviewPos.width() - 10) / morgPageSize.width();
		}
    	
    	return matchW;
    }

	/*
	 * 功能 :
	 * 		移动页面使 mBoxRect 的中心移到视图中心
	 */
    public void moveContent(Rect mBoxRect)
    {
    	if(mBoxRect != null)
        {
        	int center_x = mviewPos.centerX();
        	int center_y = mviewPos.centerY();
        	int dis_x = mBoxRect.centerX();
        	int dis_y = mBoxRect.centerY();

            int xdistance = center_x - dis_x;
            int ydistance = center_y - dis_y;
    	
            if (mpagePicture.m_pagepic != null) {
            	if (AppConfig.isLegacyFormat)
    	        	mfindDisY = mfindDisYn * mviewPos.height();
    			else 
    				mfindDisY = (int)(mfindDisYn * (mpagePicture.m_pagepic.getHeight() * mscale + pagespace));
			}
            
            xdistance -= mPicturePos.x;
            ydistance -= mPicturePos.y + mfindDisY;
            moveContent(xdistance, ydistance, false);
        }
    }
    /*
     * 功能：
     * 		按偏移移动页面，越过页面边界时翻到下页或前一页
     * 参数：
     * 		xdistance、ydistance 分别为 x的偏移  与  y 的偏移
     * 		mTurn  传给 scrollNextPage / scrollPrevPage
     * 说明：
     * 		偏移都为0时按格式调整页面位置
     */
    public boolean moveContent(int xdistance, int ydistance, boolean mTurn)
    {
        int left   = mviewPos.left;
        int top    = mviewPos.top;
        int right  = mviewPos.right;
        int bottom = mviewPos.bottom;
        boolean rt = true;
        if (mpagePicture.m_pagepic == null) {
			rt = false;
		} else if (AppConfig.isLegacyFormat)
        {
        	ppsMoveContent(xdistance, ydistance);        	
        }
        else
        {
    			mPicturePos.x += xdistance;
    			mPicturePos.y += ydistance;
    			
        	if (xdistance == 0 && ydistance == 0) {
				if (AppConfig.fileTypeCode == 4) {//pdf
					onPdfMoveUp();
				}else {//other
					onPptMoveUp();
				}
			}else {
				int pageHeight = mpagePicture.m_pagepic.getHeight();
				if(mPicturePos.y < 0)
	            {
	            	// Once the current page's bottom passes above the view top it advances; y then
	            	// grows by one stride so the old next page stays put. With a 1000-pixel page
	            	// at scale 1, pagespace 30 and y = -1010, the sum -10 triggers it and y
	            	// becomes 20.
	            	if ((int)(pageHeight * mscale + mPicturePos.y) <= 0) {
	            		if (scrollNextPage(mTurn))
		            	{
			    			rt			= true;
			    			direction	= 1;
			    			mPicturePos.y += (int)(pageHeight * mscale + pagespace);
			            	--mfindDisYn;
			            	setShowPagenumInfo(true);
			            	showPagenumInfo();
						}
					}
				}
	            else if(mPicturePos.y >= pagespace)
	            {
					// A gap above the current page at least pagespace tall steps back a page; the
					// stride subtracted is read from the new current picture, which at that point
					// is the gray placeholder.
					if (mcurrentPageNumber > 0) {
			        	if (scrollPrevPage(mTurn))
			        	{
			        		rt			= true;
			        		direction	= 2;
			        		pageHeight	= mpagePicture.m_pagepic.getHeight();
			        		mPicturePos.y -= (int)(pageHeight * mscale + pagespace);
			        		++mfindDisYn;
				        	setShowPagenumInfo(true);
			        		showPagenumInfo();
						}
					}
	            }
			}
        	setMapContent();		        
        }
        return rt;
    }

    /**
     * Centres a box covering the last view-height of the scaled page, which brings the page bottom
     * into view: with a 3000-pixel page and a 1000-pixel view the box spans 2000 to 3000.
     */
    public void moveContentEnd()
    {
    	int page_height = mpageSize.height() - mviewHeight;
    	Rect temp_region = new Rect(0, page_height, mviewWidth, mpageSize.height());
    	moveContent(temp_region);
    } 
    /*
     * 功能：
     * 		pdf 移动结束后调整页面位置
     * 说明：
     * 		（1）水平方向：页面比视图宽时限制在边界内，否则居中
     * 		（2）单页：页面比视图高时限制在边界内，否则居中
     * 		（3）多页：首页顶部对齐，末页底部对齐或退回前一页
     */
    public void onPdfMoveUp() {
    	int left   = mviewPos.left;
        int top    = mviewPos.top;
        int right  = mviewPos.right;
        int bottom = mviewPos.bottom;
        int W = 0;
        int H = 0;
        int nW = 0;
        int nH = 0;
        if (mpagePicture.m_pagepic != null) {
			W	= mpagePicture.m_pagepic.getWidth();
			H	= mpagePicture.m_pagepic.getHeight();
		}
        if (mnextPagePicture.m_pagepic != null) {
            nW	= mnextPagePicture.m_pagepic.getWidth();
            nH	= mnextPagePicture.m_pagepic.getHeight();
		}
    	int	formatedPages = mpages.formatedPages();

    	//水平方向
        if ( W * mscale>= mviewPos.width()) {
        	if (mPicturePos.x > 0) {
            	mPicturePos.x = 0;
        	} else if (mviewPos.width() - mPicturePos.x > W * mscale) {
        		mPicturePos.x = (int) (-W * mscale + mviewPos.width());
        	}	
		}else {
			mPicturePos.x = (int)((mviewPos.width() - W * mscale) / 2);
        }
        
        //垂直方向
        /*
		 * 单页情况
		 * */
    	if (formatedPages == 1) {
			if (H * mscale >= mviewPos.height()) {
				if (mPicturePos.y > 0) {
					mPicturePos.y = 0;
				}else 
				if (mviewPos.height() - mPicturePos.y > H * mscale) {
                	mPicturePos.y = (int) (-H * mscale + mviewPos.height());
            	}
			}else {
				 mPicturePos.y = (int)((mviewPos.height() - H * mscale) / 2);
			}
		}else {
			if (formatedPages > 1) {
                if ((mcurrentPageNumber == 1) && (mPicturePos.y >= 0)) {
                	mPicturePos.y = 0;
				}
                if (mcurrentPageNumber == formatedPages - 1) {//第n-1页
                	int ydisvalue = mPicturePos.y;
    			}
                // On the last page, when the page is shorter than the view by at least pagespace,
                // the layout steps back a page and places the pair upward from the view bottom;
                // when shorter by less, the page bottom is aligned to the view bottom; when
                // taller, it is moved down only if its bottom has risen above the view bottom.
                if(mcurrentPageNumber == formatedPages) {//尾页
    				if (bottom - H * mscale >= pagespace) {
						if (scrollPrevPage(false))
			        	{
				        	if (mnextPagePicture.m_pagepic != null) {
					        	nH		= mnextPagePicture.m_pagepic.getHeight();
							}
				        	mPicturePos.y = (int) (bottom - H * mscale - pagespace - nH * mscale);
				        	++mfindDisYn;
					        setShowPagenumInfo(true);
					        showPagenumInfo();
			        	}
					}else {
						if (bottom - H * mscale >= 0) {
							mPicturePos.y = (int)(bottom - H * mscale);
						}else {
							if (mPicturePos.y + H * mscale < bottom) {
								mPicturePos.y = (int)(bottom - H * mscale);
							}
						}
					}
				}
			}
		}
    }
	/*
	 * 功能：
	 * 		非pdf格式移动结束后调整页面位置
	 * 说明：
	 * 		（1）水平方向：页面比视图宽时限制在边界内，否则居中
	 * 		（2）单页：页面比视图高时限制在边界内，否则居中
	 * 		（3）多页且页面比视图矮：按滑动方向翻页并垂直居中
	 * 		（4）多页且页面比视图高：首页顶部对齐，末页底部对齐
	 */
	public void onPptMoveUp() {
    	int left   = mviewPos.left;
        int top    = mviewPos.top;
        int right  = mviewPos.right;
        int bottom = mviewPos.bottom;
        int W	   = 0;
        int H	   = 0;
        int nW	   = 0;
        int nH	   = 0;
        	if (mpagePicture.m_pagepic != null) {
        	W	= mpagePicture.m_pagepic.getWidth();
        	H	= mpagePicture.m_pagepic.getHeight();
		}
        if (mnextPagePicture.m_pagepic != null) {
            nW	= mnextPagePicture.m_pagepic.getWidth();
            nH	= mnextPagePicture.m_pagepic.getHeight();
		}
    	int	formatedPages = mpages.formatedPages(); 

        if ( W * mscale >= mviewPos.width()) {
        	if (mPicturePos.x > 0) {
            	mPicturePos.x = 0;
        	} else if (mviewPos.width() - mPicturePos.x > W * mscale) {
        		mPicturePos.x = (int) (-W * mscale + mviewPos.width());
        	}	
		}else {
    		mPicturePos.x = (int)((mviewPos.width() - W * mscale) / 2);
        }
        /*
		 * 只有一页
		 * */
    	if (formatedPages == 1) {
			if (H * mscale >= mviewPos.height()) {
				if (mPicturePos.y > 0) {
					mPicturePos.y = 0;
				} else if (mviewPos.height() - mPicturePos.y > H * mscale) {
                	mPicturePos.y = (int) (-H * mscale + mviewPos.height());
            	}
			}else {
				 mPicturePos.y = (int)((mviewPos.height() - H * mscale) / 2);
			}
    	}else 
			/*
			 * 多页画面
			 * */
		if (formatedPages > 1) {
			
			// Centre line for the current page: a 600-pixel scaled page in a 1000-pixel view gives
			// 200, so y = 120 is re-centred to 200 and y = 260 steps back a page.
			int 	screenMidDistance = (int)((mviewPos.height() - H * mscale) / 2);

		    if (H * mscale < mviewPos.height()) {//页面高度小于面板高度
		        if (mPicturePos.y <= 0) {
					if (direction == MOVE_UP) {
					    if (scrollNextPage(false)) {
					    		int jj = (int) ((mviewPos.height() - H * mscale) / 2 );
					    		mPicturePos.y += (int) (H * mscale + pagespace);
					    		--mfindDisYn;
					    		mPicturePos.y = jj;
								setShowPagenumInfo(true);
								showPagenumInfo();
					    }else
					    {
					    	int jj = (int) ((mviewPos.height() - H * mscale) / 2);
					    	mPicturePos.y = jj;
					    }
						direction = NONE;
					}else 
					if (direction == MOVE_DOWN) {
						// The next page would end at y + H·mscale + pagespace + nH·mscale; if that
						// lies below the view bottom the current page is re-centred instead of
						// advancing.
						float nextPagePoint		= mPicturePos.y + H * mscale + pagespace;
						float nextPageEndPoint = nextPagePoint + nH * mscale ;
						if (nextPageEndPoint > bottom) {
							mPicturePos.y = screenMidDistance;
						}else {
							if (scrollNextPage(false)) {
	                		int jj = (int) ((mviewPos.height() - H * mscale) / 2 );
	                		mPicturePos.y += (int) (H * mscale + pagespace);
	                		--mfindDisYn;
	                		mPicturePos.y = jj;
	                		setShowPagenumInfo(true);
							showPagenumInfo();
	                	}else
	                	{
	                		int jj = (int) ((mviewPos.height() - H * mscale) / 2);
	                		mPicturePos.y = jj;
	                	}
						}	
						
						direction = NONE;
					}else {
						if (scrollNextPage(false)) {
							int jj = (int) ((mviewPos.height() - H * mscale) / 2 );
							mPicturePos.y += (int) (H * mscale + pagespace);
							--mfindDisYn;
							mPicturePos.y = jj;
							
							setShowPagenumInfo(true);
							showPagenumInfo();
	                	}else
	                	{
	                		int jj = (int) ((mviewPos.height() - H * mscale) / 2);
	                		mPicturePos.y = jj;
	                	}
						direction	= NONE;
					}	
				}else 	        
				if (mPicturePos.y > 0 && mPicturePos.y < screenMidDistance) {
        			int jj = (int) ((mviewPos.height() - H * mscale) / 2);
        			mPicturePos.y = jj;
				}
				else 
				if (mPicturePos.y > screenMidDistance) {
					if (scrollPrevPage(false)) {
						int jj = (int) ((mviewPos.height() - H * mscale) / 2 );
						mPicturePos.y -= (int) (H * mscale + pagespace);
						++mfindDisYn;
						mPicturePos.y = jj;
						
						setShowPagenumInfo(true);
						showPagenumInfo();
	            	}else
	            	{
	            		int jj = (int) ((mviewPos.height() - H * mscale) / 2);
	            		mPicturePos.y = jj;
	            	}
				}
				
			}else {//页面高度不小于面板高度
                // For pages taller than the view only the first page's top and the last page's
                // bottom are clamped; middle pages stay where the drag put them.
                if (mcurrentPageNumber == 1) {//首页
                	if (mPicturePos.y >= 0) {
						mPicturePos.y = 0;
					}
				}else 
                if(mcurrentPageNumber == formatedPages) {//尾页
                	if (mPicturePos.y + H * mscale < bottom) {
                		mPicturePos.y = (int)(bottom - H * mscale);
            		}
				}
    		} 
	}
    }
    
  //返回当前页原始宽度
    public int pageWidth()
    {
    	return morgPageSize.width();
    }
    public int pageHeight()
    {
    	return morgPageSize.height();
    }
    
    /////////////////////地图功能///////////////////////////
    public void paintMap()
    {
		Rect rect = new Rect(mviewPos);
		 rect.offset(-mPicturePos.x, -mPicturePos.y);
		 mmapview.setScope(rect, mscale);
		 if(misMapview) mmapview.paintMap();
    }

    /*
     * 功能：
     * 		设置当前页内容
	 * 说明：
	 *		当前页图层已是该页时直接使用，否则渲染或读取缓存文件，然后加载下页图层
     */
    public void paintPageContents(int pagenum) 
    {
    	mpages.pauseLoadPages();
		try {
			mcurrentPageNumber = pagenum;
		    musePagePicture = true;
		    if ((mpagePicture.m_pagepic != null) && !mpagePicture.m_isblank && (mpagePicture.m_pagenum == pagenum)) {
		        morgPageSize.set(0, 0, mpagePicture.m_pagepic.getWidth(), mpagePicture.m_pagepic.getHeight());
		        mpageSize.set(0, 0, (int)(mscale * mpagePicture.m_pagepic.getWidth()), (int)(mscale * mpagePicture.m_pagepic.getHeight()));
		        mviewPos.set(0, 0, mviewWidth, mviewHeight);
		        mmoveDisX = 0;
			    mmoveDisy = 0; 				
				Log.i("Current Picture", "Current Picture-----------------------------------------");
			} else if (mpages.isExistImage(pagenum)) {
				if (AppConfig.fileTypeCode != 5) {
					throughPage(pagenum, false);
				} else {
					throughTextPage(pagenum);
				}
			} else {	
				String TMP_PATH = HYFFileExplore.officeEditorDir + "/" + String.valueOf(pagenum) + ".pic";
    			Log.i("Current Picture", TMP_PATH);
        		FileInputStream fileInputStream = new FileInputStream(TMP_PATH);
        		mpagePicture.m_pagepic 		= Picture.createFromStream(fileInputStream);
        		mpagePicture.m_isblank		= false;
		        mpagePicture.m_pagenum 		= pagenum;
        		fileInputStream.close();
        		
        		morgPageSize.set(0, 0, mpagePicture.m_pagepic.getWidth(), mpagePicture.m_pagepic.getHeight());
		        mpageSize.set(0, 0, (int)(mscale * mpagePicture.m_pagepic.getWidth()), (int)(mscale * mpagePicture.m_pagepic.getHeight()));
		        mviewPos.set(0, 0, mviewWidth, mviewHeight); 
		        mmoveDisX = 0;
			    mmoveDisy = 0; 	
			}
			loadNextPagePicture(pagenum);
		} catch (HVException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			mpages.resumeLoadPages();
		}    	
    }
   
    /**
     * With isLegacyFormat a drag only turns pages: a vertical drag of -30 or less advances, 30 or
     * more steps back, and smaller drags do nothing. After a turn misPpsPageChanged blocks further
     * turns until it is reset.
     */
    public void ppsMoveContent(int xdistance, int ydistance)
    {
    	Log.i("ppsMoveContent", "ppsMoveContent0000000000000000");
    	int step = 30;
    	int top = 0;
		
        if (mpageSize.height() <= mviewPos.height()) {
        	top = (mviewPos.height() - mpageSize.height())/2;
        }
        int pageHeight = mpageSize.height();
        if(!misPpsPageChanged)
        {
        	Log.i("ppsMoveContent- ydis", String.valueOf(ydistance));
        	if((xdistance != 0)||(ydistance != 0))
			{
				Log.i("ppsMoveContent-mPicturePos.y", String.valueOf(mPicturePos.y));
				Log.i("ppsMoveContent-topy + step", String.valueOf(top + step));
				top = top - step;
				Log.i("ppsMoveContent-topy - step", String.valueOf(top));
				
				if(ydistance<=-step)
				{
	            	if(scrollNextPage(false))
	            	{
	        			Log.i("ppsMoveContent", "ppsMoveContent11111111111111111");
	            		--mfindDisYn;
	            		
	            		setPpsPageChanged(true);
	            		setShowPagenumInfo(true);
	                	showPagenumInfo();
	            	}
				}
				else if(ydistance >= step)
				{
		            if(scrollPrevPage(false))
	            	{
	        			Log.i("ppsMoveContent", "ppsMoveContent11111111111111111");
	            		++mfindDisYn;
	            		
	            		setPpsPageChanged(true);
	            		setShowPagenumInfo(true);
	                	showPagenumInfo();
	            	}
				}
			}
        }
    }

    /*
     * 功能：
     * 		幻灯片单页模式
	 * 实现：
	 * 		执行fit显示
	 * 		不使用页面图层时读取当前渲染数据。
     */
    public void pptOneSlideView() 
    {
    	matchFullView();
    	mmoveDisX = 0;
	    mmoveDisy = 0;
	    mviewPos.set(0, 0, mviewPos.width(), mviewPos.height());
	    mpageSize.set(0, 0, (int)(morgPageSize.width() * mscale), (int)(morgPageSize.height() * mscale));
	    if(!musePagePicture) readScreenContent();
	}
    
    
    /*
     * 功能：
     * 		移动Canvas到选区所在页面的位置
     */
    public void preDrawSelection(Canvas canvas)
    {	
    	if (mselectInCurPage) {//当前页
    		canvas.translate(mPicturePos.x, mPicturePos.y);
		}else {//下页
			canvas.translate(mPicturePos.x, mPicturePos.y + (int)((mcpageSize.bottom + pagespace)));
		}
    }
    
    /*
     * 功能：
     * 		将Canvas 反向移动 mPicturePos 的偏移
    */
    public void predrawContent(Canvas canvas)
    {
        canvas.translate(-mPicturePos.x, -mPicturePos.y);
    }
	/*
	 * 功能：
	 * 		判断按偏移移动后是否越过文档首尾
	 * 返回：
	 * 		-1 越过首页顶部，1 越过末页底部，0 未越过
	 */
    public int premoveContent(int xmax, int ymax)
    {
    	
    	int ret = 0;
    	int formatedPages = mpages.formatedPages(); //格式化页面总数
    
        int left   = mviewPos.left;
        int top    = mviewPos.top;
        int right  = mviewPos.right;
        int bottom = mviewPos.bottom;
        int W,H,nW,nH;
        if (!((mcurrentPageNumber > 1) && (mcurrentPageNumber < (formatedPages - 1)))) {
    		
    		if (AppConfig.isLegacyFormat || (AppConfig.fileTypeCode == 6)) {
	    		if (mcurrentPageNumber == 1) {
	    			if ((mPicturePos.y > 0) && (ymax > 0)) {
	    				ret = -1;
	    			}
	    		}
	    		if (mcurrentPageNumber == formatedPages) {
	    			if (ymax < 0) {
	    				ret = 1;
	    			}
	    		}
			}else {//其它格式处理
				W = 0;
		        H = 0;
		        nW = 0;
		        nH = 0;
				
		        Point crop = new Point();
		        crop.x=mPicturePos.x;
		        crop.y=mPicturePos.y;
		        crop.x += xmax;
		        crop.y += ymax;
		        
		        if (mpagePicture.m_pagepic != null) {
					W	= mpagePicture.m_pagepic.getWidth();
					H	= mpagePicture.m_pagepic.getHeight();
				}
		        if (mnextPagePicture.m_pagepic != null) {
		            nW	= mnextPagePicture.m_pagepic.getWidth();
		            nH	= mnextPagePicture.m_pagepic.getHeight();
				}
				
				if (!((mcurrentPageNumber == 1) && (crop.y > 0))) {//首页向下越界
					if (!((mcurrentPageNumber == formatedPages - 1) && (
										(crop.y + H * mscale + nH * mscale + pagespace) < bottom) )) {//倒数第二页下页底部越界
						if (!((mcurrentPageNumber == formatedPages ) && ((crop.y + H * mscale + pagespace) < bottom) )) {
							
						}else {
							ret = 1;
						}
					}else {
	        			ret = 1;
					}
				}else {
					ret = -1;
				}
	        						
			}
    	}
        return ret;
    }
 
    /*
     * 功能:
     * 		按当前显示范围 mviewPos 渲染当前页的数据
     */
    public void readScreenContent() 
    {	
    	mRdib = null;
		try {
			mRdib = jni_viewer.Render(mviewPos);
			
			mcurmRdibPageNumber = mcurrentPageNumber;
		} catch (HVException e) {
			e.printStackTrace();
		}
    }
    
    /*
     * 功能：
     * 		 输出当前渲染图层的文字内容
     */
    public void readStringContents(OutputStream output) throws HVException
    {
    	if (mRdib == null) {
			throw new HVException(1);
		}
        mRdib.outputTextContents(output);
    }
    
    /**
     * Switches to newscale percent, e.g. 150 gives 1.5, and clears first-open so the next
     * loadPageContent keeps this scale instead of refitting; sizes and positions are not
     * recomputed here.
     */
    public void reflowContent(int newscale)
	{
		Log.i("DocScreenContent", "reflowContent " + String.valueOf(newscale));
		this.mscale = newscale / 100.0f;
		misFirstOpen = false;
		mfitScale = 1.0f;
	}
    
    /**
     * True when pages are kept as whole-page Pictures rather than native window renders.
     */
    public boolean renderAllPage()
	{
    	boolean tempvalue = false;
    	tempvalue = musePagePicture;
		return tempvalue;
	}
    
    /*
     * 功能：
     * 		重置显示范围
     * 	说明：
     * 		mmoveDisx mmoveDisy 偏移量 均初始化为０
     * */
    public void resetViewPos()
    {
    	mmoveDisX	= 0;
    	mmoveDisy	= 0;
		mviewPos.left 	= 0;
        mviewPos.right 	= mviewWidth;
        mviewPos.top 	= 0;
        mviewPos.bottom = mviewHeight;
    }
    
    /**
     * For fileTypeCode 6 with a page present, the gap is recomputed and the page centred
     * vertically while x is kept; the other cases return the page to the top-left.
     */
    public void resetpos()
    {
        int left   = mviewPos.left;
        int top    = mviewPos.top;
        int right  = mviewPos.right;
        int bottom = mviewPos.bottom;
        
        int  W = 0;
        int  H = 0;
        
        if (mpagePicture.m_pagepic != null) {
        	W	= mpagePicture.m_pagepic.getWidth();
        	H	= mpagePicture.m_pagepic.getHeight();
		}
        
    	if(AppConfig.fileTypeCode == 6)
    	{
    		if (mpagePicture.m_pagepic != null) {
    			pagespace	= (int)(bottom - mpagePicture.m_pagepic.getHeight() * mscale) / 2;
    			if (pagespace < 30) {
					pagespace = 30;
				}
    			mPicturePos.y = (int) ((mviewPos.height() - H * mscale) / 2);
    		}else {
    			mPicturePos.y = mPicturePos.x = 0;
    		}
    		
		}else {
			mPicturePos.y = mPicturePos.x = 0;
		}
    }

    
    /**
     * Restores the snapshot taken by savePos: view window, move and find offsets, and mPicturePos.
     * mfindDisYn and the page holders are not part of it.
     */
    public void restorePos()
	{
		mviewPos.set(msaveViewPos);
	    mmoveDisX = msaveMoveDisx;
	    mmoveDisy = msaveMoveDisy;
	    mfindDisX = msavefindDisX;
	    mfindDisY = msavefindDisy;
	        	     
	    mPicturePos.set(msavePciturePos.x, msavePciturePos.y);
	}
    
    /*
     * 功能：
     * 		保存当前页图层到缓存文件
     * 	
     * */
    public void savePicture()
    {
    	String TMP_PATH = ViewNative.mcurTempPath + "/" + String.valueOf(mcurrentPageNumber) + ".pic";
		try {
			FileOutputStream fileOutputStream = new FileOutputStream(TMP_PATH);
			mpagePicture.m_pagepic.writeToStream(fileOutputStream);
			fileOutputStream.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
    }
    /**
     * Snapshot for restorePos, taken of the same fields it restores.
     */
    public void savePos()
	{
	    msaveViewPos.set(mviewPos);
	    msaveMoveDisx = mmoveDisX;
	    msaveMoveDisy = mmoveDisy;
	    msavefindDisX = mfindDisX;
	    msavefindDisy = mfindDisY;
	    
	    msavePciturePos.set(mPicturePos.x, mPicturePos.y);
	}	
	
	/* 
	 * 功能：
	 * 		判断当前选择属于哪个页面
	 * 返回：
	 * 		点在下页时返回false，否则返回true
	 */
    public boolean selectInWhichPage(PointF p)
    {
    	boolean rt = false;
    	mselectInCurPage = true;
    	PointF p2 = new PointF();
    	p2.set(p);
    	//获取当前页以及下页的大小以及位置
        int W = 0, H = 0, nW = 0, nH = 0;
    	if (mpagePicture.m_pagepic != null) {
        	W	= mpagePicture.m_pagepic.getWidth();
        	H	= mpagePicture.m_pagepic.getHeight();
		}
    	mcpageSize.set(0, 0, (int)(mscale * W), (int)(mscale * H));
        if (mnextPagePicture.m_pagepic != null) {
            nW	= mnextPagePicture.m_pagepic.getWidth();
            nH	= mnextPagePicture.m_pagepic.getHeight();
            mnpageSize.set(0, (int)(mcpageSize.bottom + pagespace), (int)(mscale * nW), (int)(mcpageSize.bottom + pagespace+ mscale * nH));
		}
        p2.offset(-mPicturePos.x, -mPicturePos.y);

        if(mcpageSize.contains(p2.x, p2.y))
        {
        	rt = true;
        }
        else if(mnpageSize.contains(p2.x, p2.y))
        {
        	mselectInCurPage = false;
        }
        else {//不处理
			rt = true;
		}
        return rt;
    }
    
    //设置当前页号
    public void setCurrentPageNumber(int pagenumber)
    {
    	this.mcurrentPageNumber = pagenumber;
    }
    
    public void setCutMargin(boolean flag)
    {
        mcutMargin = flag;
    }
    
    public void setExit()
    {
    	AppConfig.nightMode = true;
        ElementImage.setExit(true);
    }
    
    public void setFirstOpen(boolean firstOpen)
    {
    	misFirstOpen = firstOpen;
    }
    
    public void setMap(boolean mapview)
    {
    	this.misMapview = mapview;
    }
    
    //读取并设置地图视图
    public void setMapContent()
    {    	
    	Rect rect = new Rect(mviewPos);
    	rect.offset(-mPicturePos.x, -mPicturePos.y);
    	mmapview.setScope(rect, mscale);
    	mmapview.updateMapInfo(mpagePicture.m_pagepic, mviewPos.width(), mviewPos.height());
    	mmapview.updateScopeCenterPos();
    }
    
    public void setMapView(DocumentMapView mapview)
    {
    	this.mmapview = mapview;
    }
	//根据画布大小求出合适的显示位置
	//mpageSize  修改为适合显示的尺寸
    public void setNowSlideBitmapPos(int canvaswidth, int canvasheight, Rect r)
    {
    	int tX = 0;
    	int tY = 0;   
    	
	    float filWdith	= (float)canvaswidth * 1.0f / mpageSize.width();
		float filHeight 	= (float)canvasheight * 1.0f / mpageSize.height();
		float tscale 	= (filWdith > filHeight) ? filHeight : filWdith ;
		mpageSize.set(0, 0, (int)(mpageSize.width() * tscale), (int)(tscale * mpageSize.height()));
	    
	    if ( mpageSize.width() <= canvaswidth ) {
	    	tX = (canvaswidth - mpageSize.width())/2;
	    }
	    
	    if ( mpageSize.height() <= canvasheight ) {
	    	tY = (canvasheight - mpageSize.height())/2;
	    }
	    
	    r.left	= tX;
	    r.right	= r.left + mpageSize.width();
	    r.top	= tY;
	    r.bottom	= r.top + mpageSize.height();

	    mPicturePos.set(r.left, r.top);
    }	
    /*
     * 功能：
     * 		按当前页图层设置页面尺寸
     * 
     */
    public boolean setPageSize()
    {
    	boolean rt = false;
    	if (mpagePicture.m_pagepic != null) {
    		morgPageSize.set(0, 0, mpagePicture.m_pagepic.getWidth(), mpagePicture.m_pagepic.getHeight());
    		mpageSize.set(0, 0, (int)(mscale * mpagePicture.m_pagepic.getWidth()), (int)(mscale * mpagePicture.m_pagepic.getHeight()));
		    mviewPos.set(0, 0, mviewWidth, mviewHeight); 
		    
		    mmoveDisX = 0;
		    mmoveDisy = 0; 
		    rt = true;
		}else {
			Log.i("setPageSize()", "mpagePicture.m_pagepic == null");
		}
    	return rt;
    }
    
    public void setPpsPageChanged(boolean changed)
    {
    	misPpsPageChanged = changed;
    }
    
    public void setScale(float scale)
    {
    	this.mscale = scale;
    }
    
    public void setShowPagenumInfo(boolean showpageinfo)
    {
    	misShowPageInfo = showpageinfo;
    }
    
    
    //记录当前窗口大小
    public void setViewSize(int width, int height)
    {
    	this.mviewWidth  = width;
    	this.mviewHeight = height;
    }
    
    /**
     * Shows "current/total", such as 3/12, in the top-left through the shared Toast, only while
     * misShowPageInfo is set; sdCardOption 2 uses offset (5, 38), other values (10, 10).
     */
    public void showPagenumInfo()
    {    
    	int pnum = mpages.formatedPages();
    	String showpageinfo = new String();
    	if (misShowPageInfo) {
    		showpageinfo = String.valueOf(mcurrentPageNumber) + String.valueOf("/") + String.valueOf(pnum);
    		
    		if(toast != null)
        	{
    			toast.setText(showpageinfo);
        	}
        	else
        	{
        		toast = Toast.makeText(mcontext, showpageinfo, Toast.LENGTH_SHORT);
        	}
	    	if(AppConfig.sdCardOption == 2)
				toast.setGravity(Gravity.TOP|Gravity.LEFT, 5, 38);
	    	else
	    		toast.setGravity(Gravity.TOP|Gravity.LEFT, 10, 10);
	    	toast.show();
		}
    }
    
    /**
     * Reloads mRdib when it belongs to a page other than the current one.
     */
    public void test()
    {
		Log.i("test():mcurmRdibPageNumber", String.valueOf(mcurmRdibPageNumber));
		Log.i("test():mcurrentPageNumber", String.valueOf(mcurrentPageNumber));
		if(mcurmRdibPageNumber != mcurrentPageNumber) getmRdib(mcurrentPageNumber);
    }
    
    /**
     * Loads the page, then either records it into a Picture holder or renders the visible window
     * natively at mscale, as loadPageContent decided; HVException from loading is rethrown before
     * any rendering.
     */
    public void throughPage(int pagenum, boolean isOf) throws HVException
    {
    	Log.i("DocScreenContent", "*******Version: V2.1.3********\n");
		try {
			loadPageContent(pagenum, isOf);
		} catch (HVException e) {
			e.printStackTrace();
			throw e;
		}
		if (musePagePicture) {
			drawPageContents(pagenum);
		} else {
			try {
				jni_viewer.SetDocumentScale((int)(mscale * 100));
			} catch (HVException e) {
				e.printStackTrace();
			} 
			mmoveDisX = 0;
			mmoveDisy = 0;
			readScreenContent();	
		}
    }
    
    /**
     * Loads a text page, making it current, then renders it into mRdib; recording a Picture is
     * left to drawTextPicture.
     */
    public void throughTextPage(int pagenum) throws HVException
    {
		try 
    	{
			loadTextPageContent(pagenum);
		} catch (HVException e) {
			e.printStackTrace();
			throw e;
		} 
		
		drawTextPageContents();
    }
    /*
     * 功能：
     * 		按百分比缩放当前页，并调整页面位置
     */
    public void zoomContent(int percent)
    {

    	int left   = mviewPos.left;
        int top    = mviewPos.top;
        int right  = mviewPos.right;
        int bottom = mviewPos.bottom;
        
        if (mpagePicture.m_pagepic != null) {
        	
        	int W = mpagePicture.m_pagepic.getWidth();
    		int H = mpagePicture.m_pagepic.getHeight();
    		
    		if (!mTxtRect.isEmpty()) {
    			float ratio = ((float)percent / 100f) / mscale;
    			mTxtRect.set(mTxtRect.left * ratio, mTxtRect.top * ratio, mTxtRect.right * ratio, mTxtRect.bottom * ratio);
			}
    		
    		mscale = percent / 100f; 
    		mpageSize.set(0, 0, (int)(morgPageSize.width() * mscale), (int)(morgPageSize.height() * mscale));
	    	
	    	if(AppConfig.fileTypeCode == 6)
	    	{
	    		pagespace	= (int)(bottom - mpagePicture.m_pagepic.getHeight() * mscale) / 2;
	    		if (pagespace < 30) {
	    			pagespace = 30;
	    		}
				mPicturePos.y = (int) ((mviewPos.height() - H * mscale) / 2);
	    	}
			if(AppConfig.fileTypeCode == 4)
			{
				onPdfMoveUp();
			}else {
				onPptMoveUp();
			}
	    	
	    	if(!musePagePicture)
			{
				try {
					jni_viewer.SetDocumentScale(percent);
				} catch (HVException e) {
					e.printStackTrace();
				}
				readScreenContent();
			}
	    	setMapContent();		
		}
    }
    
    /*
     * 功能：
     * 		以 midPoint 为中心从旧比例 f 缩放到新比例 percent
     */
    public void zoomContent(int f, int percent, PointF midPoint)
    {
    	int left   = mviewPos.left;
        int top    = mviewPos.top;
        int right  = mviewPos.right;
        int bottom = mviewPos.bottom;

        if (mpagePicture.m_pagepic != null) {
    		if (!mTxtRect.isEmpty()) {
    			float ratio = ((float)percent / 100f) / mscale;
    			mTxtRect.set(mTxtRect.left * ratio, mTxtRect.top * ratio, mTxtRect.right * ratio, mTxtRect.bottom * ratio);
			}
    		// From here mscale holds the new scale, so f is the only record of the old one.
    		mscale = percent / 100f; 
    		float fscale = f / 100f; 
    		
    		mpageSize.set(0, 0, (int)(morgPageSize.width() * mscale), (int)(morgPageSize.height() * mscale));
	    	if(AppConfig.fileTypeCode == 6)
	    	{
	    		pagespace	= (int)(bottom - mpagePicture.m_pagepic.getHeight() * mscale) / 2;
	    		if (pagespace < 30) {
	    			pagespace = 30;
	    		}
	    	}
			Log.i("PointF mid", String.valueOf(midPoint.x));
			Log.i("PointF mid", String.valueOf(midPoint.y));
			//缩放中心相对页面的位置
			PointF startmid = new PointF(midPoint.x, midPoint.y);
			startmid.offset(-mPicturePos.x, -mPicturePos.y);
			Log.i("PointF startmid", String.valueOf(startmid.x));
			Log.i("PointF startmid", String.valueOf(startmid.y));
			PointF endmid   = new PointF(startmid.x/fscale* mscale, startmid.y/fscale* mscale);
			Log.i("PointF endmid", String.valueOf(endmid.x));
			Log.i("PointF endmid", String.valueOf(endmid.y));
			int xdis = (int)(startmid.x - endmid.x);
			int ydis = (int)(startmid.y - endmid.y);
			moveContent(xdis, ydis, false);
			
	    	if(AppConfig.fileTypeCode == 4)
			{
				onPdfMoveUp();
			}else {
				onPptMoveUp();
			}

            if(!musePagePicture)
			{
				try {
					jni_viewer.SetDocumentScale(percent);
				} catch (HVException e) {
					e.printStackTrace();
				}
				readScreenContent();
			}
	    	setMapContent();		
		}
    }
}
