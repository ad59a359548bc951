/*
 * Shows an opened document on screen and drives paging, scrolling, zoom, find, text selection and
 * timed slide shows with animated transitions. Drawing goes through the DocScreenContent held in
 * mContent, and page bitmaps come from CreatePagePictures; both share the native viewer
 * jni_viewer, and background threads for loading, finding and painting report back through
 * mhandler. Callers set mlayoutType and call requestLayout; onLayout then performs the loading,
 * rotation, full-screen or slide-show work for that cause and sets the cause back to
 * LAYOUT_CAUSE_SYSTEM. onDraw shows either a scaled snapshot while a pinch is in progress or the
 * normal screen from drawScreen. Page loads wait on shared flags such as misDestory, and teardown
 * in destroyDocument has to stop the native document before Java state is cleared.
 */
package com.belralin.viewer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.SystemClock;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.Toast;

import com.XOfficeRegMobile.R;
import com.belralin.AppConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;

/**
 * The constructor casts its Context to HYFDocviewer, so the view can only be created from that
 * activity.
 */
class DocScreenView extends View
{
	/**
	 * Values for mlayoutType, acted on by onLayout; LAYOUT_CAUSE_ROTATE_SCREEN has no branch
	 * there, so a layout with that cause does only the common resize step.
	 */
	public static final int LAYOUT_CAUSE_SYSTEM = 0;
	public static final int LAYOUT_CAUSE_FULLSCREEN = 1;
	public static final int LAYOUT_CAUSE_SLIDE = 2;
	public static final int LAYOUT_CAUSE_ROTATE = 3;
	public static final int LAYOUT_CAUSE_LOADDOCUMENT = 4;
	public static final int LAYOUT_CAUSE_TEST = 5;
	public static final int LAYOUT_CAUSE_ROTATE_SCREEN = 6;

	static final int PAINT_FIND_OK = 5;
	static final int PAINT_ERROR = 1;
	static int PAINT_FINISH = 0;

	/**
	 * Values for mslideEffect; OnDrawPptSlide draws any value other than HORZ and VERT as a fade.
	 */
	public static final int PPT_SLIDE_FADE = 1;
	public static final int PPT_SLIDE_HORZ = 2;
	public static final int PPT_SLIDE_VERT = 3;

	/**
	 * Sent to mhandler by stopSlide when a slide show ends; it has the same number as
	 * PPT_SLIDE_HORZ, but the two are used in different places.
	 */
	private static final int PPT_SLIDE_FINISH = 2;

	/**
	 * What-codes for mhandler messages; clear() drops the three page-picture codes from the queue.
	 */
	public static final int CREATE_PAGE_PIC_FINISH = 100;
	public static final int CREATE_ALL_PAGE_PIC_FINISH = 101;
	public static final int CREATE_SPEC_PAGE_PIC_FINISH = 102;
	public static final int ERR_LOAD_PAGECOUNT = 103;
	public static final int ERR_LOAD_TOOLONG = 104;

	static final int FIND_TEXT_NOT_FIND = 3;
	static final int FIND_TEXT_CANCEL = 4;

	private ViewerGuestLister gestureListener;

	/**
	 * moveContent clears these after the first last-page or first-page notice, so each notice
	 * appears once until some caller sets the flag back.
	 */
	public boolean isShowLastPage = true;
	public boolean isShowFirstPage = true;
	/**
	 * Set by loadDocument and by a rotate layout; for file type codes 6 and 4 the rotate branch of
	 * onLayout uses it to apply a fit-width zoom once and then clears it.
	 */
	public boolean misLoadZoom = false;

	public boolean misMapview = false;

	public boolean misFullscreen = false;
	public boolean misPptslide = false;

	public boolean hasRotated = false;
	public boolean misRotate = false;

	public boolean mpptSlideRepeat = false;

	public boolean misSearching = false;
	public boolean misFinding = false;

	public boolean misSelectMode = false;

	public boolean misTxtOpenFromBk = false;
	public boolean misTxtPrevPage = false;

	public boolean mbDrawBox = false;
	public RectF mBoxRect = new RectF();

	public String mtitleName;
	/**
	 * Used as milliseconds: it is passed to Timer.schedule as both delay and period, so 5000
	 * advances a slide every five seconds.
	 */
	public int mpptIntervalSeconds = 5000;
	public boolean misPpteffect = true;
	public int mslideEffect = PPT_SLIDE_FADE;
	public int mlayoutType = LAYOUT_CAUSE_SYSTEM;
	/**
	 * Zoom as a percentage, where 100 means unscaled; it is passed to reflowContent, zoomContent
	 * and FindText.
	 */
	int mzoomValue = 100;
	private Timer mtimer = null;
	ViewNative jni_viewer = new ViewNative();

	HYFDocviewer docviewer = null;
	private DocumentMapView mmapview = null;
	/**
	 * destroyDocument does nothing while this is null, and ReFormatText reads the file name from
	 * it.
	 */
	DocScreenView$LoadDocumentThread mdocReadThread = null;
	private DocScreenView$FirstPaintThread mpaintThread = null;
	/**
	 * One-based page number; goPage and scrollToPage accept 1 through pageCounter.range.
	 */
	public int mcurPageNumber = 1;
	/**
	 * Page of the last find hit, with 0 meaning none; findTextNext compares it with mcurPageNumber
	 * to decide whether to search again from scratch.
	 */
	public int mfindedPageNumber = 0;
	boolean misRendering = false;
	/**
	 * Set by destroyDocument and destroyPage; loadDocument and ReFormatText sleep in 10 ms steps
	 * while it is true, blocking the calling thread until another thread clears it.
	 */
	boolean misDestory = false;
	boolean misTest = false;
	/**
	 * Lets destroyDocument run at most once per load; loadDocument and ReFormatText set it back to
	 * false.
	 */
	boolean misDestoryed = false;
	/**
	 * Guards destroyPage against running its stop sequence again while one is still under way.
	 */
	private boolean misPageDestorying = false;
	boolean misEmptyTxt = false;
	private Paint mPaint = new Paint();
	String mPassword = null;
	SearchTextResult mSearchData = new SearchTextResult(mPaint);
	DocScreenContent mContent = null;
	private DocScreenView$FindTextThread findTread = null;
	public boolean misSelScreen = false;
	CreatePagePictures mpagePictures = null;
	Handler mhandler;
	HVCallBack pageCounter;
	boolean mstartPaint = false;
	public boolean mrusumeflag = false;
	/**
	 * While false, onTouchEvent ignores every touch; clear() sets it back to false.
	 */
	boolean mcanstartMove = false;
	private boolean mOldGravityState = false;
	Timer testTimer = null;
	boolean misTestPage = false;
	private GestureDetector gestureDetector = null;
	boolean isLoadFirstPage = false;
	/**
	 * mwl is created and acquired in the slide branch of onLayout and released in stopSlide.
	 */
	PowerManager mpw = null;
	PowerManager.WakeLock mwl = null;
	private boolean misFirstLayout = true;
	private String mCurFileName;
	PDFOutlineTable mpdfOutlineTbl = null;

	public DocScreenView(Context context)
	{
		super(context);
		docviewer = (HYFDocviewer) context;
		Log.i("DocScreenView", "docviewer");
		gestureListener = new ViewerGuestLister(docviewer);
		gestureDetector = new GestureDetector(gestureListener);

		Log.i("DocScreenView", "gestureDetector");
		mpw = (PowerManager) docviewer.getSystemService(Context.POWER_SERVICE);
		// The order matters: mhandler must exist before HVCallBack and CreatePagePictures, which
		// both take it, and mContent is built last from those two.
		mhandler = new DocScreenViewClosure(this);
		mpaintHandler = new DocScreenViewClosure2(this);
		pageCounter = new HVCallBack(mhandler);
		mpagePictures = new CreatePagePictures(mhandler, jni_viewer);
		mContent = new DocScreenContent(jni_viewer,
				mpagePictures, pageCounter, context);
	}

	/**
	 * Builds the transition for mslideEffect and passes it to the overridden startAnimation, which
	 * only stores it; the OnDrawSlide methods then step it by hand on each frame. titleHeight is
	 * display height minus content height, for example 800 - 750 = 50, so horizontal and vertical
	 * moves start below the title area. Fade runs alpha from 1 to 0 over one second; the two
	 * slides run for two seconds.
	 */
	final void CreateAnimation()
	{
		Animation animation = null;
		int vertScreenHeight = docviewer.getWindowManager()
				.getDefaultDisplay().getHeight();
		int titleHeight = vertScreenHeight - this.mContent.mviewHeight;
		Log.i("CreateAnimation TitleHeight", String.valueOf(titleHeight));
		switch (mslideEffect)
		{
		case PPT_SLIDE_FADE:
			animation = new AlphaAnimation(1, 0);
			animation.setDuration(1000);
			break;
		case PPT_SLIDE_HORZ:
			animation = new TranslateAnimation(0, mContent.mviewWidth, titleHeight, titleHeight);
			animation.setDuration(2000);
			break;
		case PPT_SLIDE_VERT:
			animation = new TranslateAnimation(0, 0, titleHeight, vertScreenHeight);
			animation.setDuration(2000);
			break;
		}
		startAnimation(animation);
	}

	/**
	 * With no animation running, only the incoming slide is drawn at rest; otherwise drawing goes
	 * to the method for mslideEffect.
	 */
	private void OnDrawPptSlide(Canvas canvas, Paint paint)
	{
		if (this.mCurrentAnimation == null)
		{
			if (this.minSlide != null)
			{
				canvas.drawBitmap(minSlide, null, minSlidePos, paint);
			}
		}
		else if (mslideEffect == PPT_SLIDE_HORZ)
		{
			OnDrawSlideHorz(canvas, paint);
		}
		else if (mslideEffect == PPT_SLIDE_VERT)
		{
			OnDrawSlideVert(canvas, paint);
		}
		else
		{
			OnDrawSlideFade(canvas, paint);
		}
	}

	/**
	 * initialize receives the larger of the two slide sizes as object size and the content view
	 * size as parent size. While getTransformation reports the animation running, the outgoing
	 * slide is drawn at alpha and the incoming one at 1 - alpha, so halfway through both are drawn
	 * at about 127; invalidate asks for the next frame. When it ends, mCurrentAnimation is cleared
	 * and only the incoming slide is drawn.
	 */
	private void OnDrawSlideFade(Canvas canvas, Paint paint)
	{
		long currentTime = SystemClock.uptimeMillis();
		if (!this.mCurrentAnimation.isInitialized())
		{
			int w1 = Math.max(minSlidePos.width(), moutSlidePos.width());
			int w2 = Math.max(minSlidePos.height(), moutSlidePos.height());
			int w3 = mContent.mviewHeight;
			int w4 = mContent.mviewWidth;
			mCurrentAnimation.initialize(w1, w2, w4, w3);
		}

		if (this.mCurrentAnimation.getTransformation(currentTime,
				this.mTransformation))
		{
			float alpha = mTransformation.getAlpha();
			paint.setAlpha((int) (alpha * 255));
			canvas.drawBitmap(moutSlide, null, moutSlidePos, paint);

			paint.setAlpha((int) ((1 - alpha) * 255));
			canvas.drawBitmap(this.minSlide, null, minSlidePos, paint);

			paint.setAlpha(255);
			invalidate();
		}
		else
		{
			this.mCurrentAnimation = null;

			if (this.minSlide != null)
			{
				canvas.drawBitmap(this.minSlide, null, minSlidePos, paint);
			}
		}
	}

	/**
	 * minSlidePos is worked out again first so the incoming slide lands in the right place for the
	 * current view size.
	 */
	private void OnDrawSlideHorz(Canvas canvas, Paint paint)
	{
		mContent.setNowSlideBitmapPos(getWidth(), getHeight(), minSlidePos);

		long currentTime = SystemClock.uptimeMillis();
		if (!this.mCurrentAnimation.isInitialized())
		{
			int w1 = Math.max(minSlidePos.width(), moutSlidePos.width());
			int w2 = Math.max(minSlidePos.height(), moutSlidePos.height());
			int w3 = mContent.mviewHeight;
			int w4 = mContent.mviewWidth;
			mCurrentAnimation.initialize(w1, w2, w4, w3);
		}

		if (this.mCurrentAnimation.getTransformation(currentTime,
				this.mTransformation))
		{
			Matrix savedMatrix = canvas.getMatrix();
			Matrix animMatrix = new Matrix(mTransformation.getMatrix());
			canvas.setMatrix(animMatrix);

			RectF mappedRect = new RectF(this.moutSlidePos);
			animMatrix.mapRect(mappedRect);
			// The outgoing slide is skipped once the translation has pushed its left edge past the
			// view width.
			if (mappedRect.left < mContent.mviewWidth)
			{
				canvas.drawBitmap(this.moutSlide, null, moutSlidePos, paint);
			}

			// Shifting the matrix left by the outgoing slide's right edge places the incoming
			// slide directly behind the outgoing one. For a view 480 wide, with the outgoing right
			// edge at 480 and a translation of 240, the incoming slide lands at -240, its right
			// edge 240 is below its resting 480, so it is drawn shifted; once it would pass its
			// resting place it is drawn with the saved matrix.
			animMatrix.postTranslate(-moutSlidePos.right, 0);
			mappedRect.set(minSlidePos);
			animMatrix.mapRect(mappedRect);
			if (mappedRect.right < minSlidePos.right)
			{
				canvas.setMatrix(animMatrix);
			}
			else
			{
				canvas.setMatrix(savedMatrix);
			}
			canvas.drawBitmap(this.minSlide, null, minSlidePos, paint);
			canvas.setMatrix(savedMatrix);
			invalidate();
		}
		else
		{
			this.mCurrentAnimation = null;

			if (this.minSlide != null)
			{
				canvas.drawBitmap(this.minSlide, null, minSlidePos, paint);
			}
		}
	}

	/**
	 * Works like OnDrawSlideHorz along the y axis; because the vertical TranslateAnimation starts
	 * at titleHeight, the resting bottom edge is compared as titleHeight + minSlidePos.bottom, for
	 * example 50 + 750 = 800.
	 */
	private void OnDrawSlideVert(Canvas canvas, Paint paint)
	{
		mContent.setNowSlideBitmapPos(getWidth(), getHeight(), minSlidePos);

		long currentTime = SystemClock.uptimeMillis();

		int vertScreenHeight = docviewer.getWindowManager()
				.getDefaultDisplay().getHeight();
		int titleHeight = vertScreenHeight - this.mContent.mviewHeight;
		if (!this.mCurrentAnimation.isInitialized())
		{
			int w1 = Math.max(minSlidePos.width(), moutSlidePos.width());
			int w2 = Math.max(minSlidePos.height(), moutSlidePos.height());
			int w3 = mContent.mviewHeight;
			int w4 = mContent.mviewWidth;
			mCurrentAnimation.initialize(w1, w2, w4, w3);
		}

		if (this.mCurrentAnimation.getTransformation(currentTime,
				this.mTransformation))
		{
			Matrix savedMatrix = canvas.getMatrix();
			Matrix animMatrix = new Matrix(mTransformation.getMatrix());
			canvas.setMatrix(animMatrix);

			RectF mappedRect = new RectF(this.moutSlidePos);
			animMatrix.mapRect(mappedRect);
			if (mappedRect.top < vertScreenHeight)
			{
				canvas.drawBitmap(this.moutSlide, null, moutSlidePos, paint);
			}

			animMatrix.postTranslate(0, -moutSlidePos.bottom);
			mappedRect.set(this.minSlidePos);
			animMatrix.mapRect(mappedRect);
			if (mappedRect.bottom < (titleHeight + minSlidePos.bottom))
			{
				canvas.setMatrix(animMatrix);
			}
			else
			{
				canvas.setMatrix(savedMatrix);
			}
			canvas.drawBitmap(this.minSlide, null, minSlidePos, paint);
			canvas.setMatrix(savedMatrix);
			invalidate();
		}
		else
		{
			this.mCurrentAnimation = null;

			if (this.minSlide != null)
			{
				canvas.drawBitmap(this.minSlide, null, minSlidePos, paint);
			}

		}
	}

	/**
	 * Reloads the same file at 100% zoom with the page number kept. misDestoryed is cleared before
	 * destroyDocument so the teardown runs even after an earlier destroy, and cleared again after
	 * it so later destroys still work. mdocReadThread must be non-null, since its fileName is read
	 * after the teardown. Search hits and selection are dropped because their positions belong to
	 * the old layout. Unlike loadDocument, it does not request page pictures.
	 */
	private void ReFormatText()
	{
		misDestoryed = false;
		Log.i("ReFormatText", "begin");
		destroyDocument(true);
		misDestoryed = false;
		String fileName = mdocReadThread.fileName;
		int viewWidth = getWidth();
		int viewHeight = getHeight();
		mContent.reflowContent(100);
		mSearchData.clean();
		mfindedPageNumber = 0;
		docviewer.misSearchRepeat = true;
		clearSelection();
		mzoomValue = 100;
		DocScreenView$LoadDocumentThread loadDocumentThread = new DocScreenView$LoadDocumentThread(this,
				fileName, viewWidth, viewHeight, pageCounter, jni_viewer);
		mdocReadThread = loadDocumentThread;
		loadDocumentThread.setPriority(1);
		loadDocumentThread.start();

		while (misDestory)
		{
			try
			{
				Thread.sleep(10);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Resets per-document state. With isSavePageNum true, the full-screen, rotate, title and
	 * map-view flags are kept; mcurPageNumber is set back to 1 in both cases. The timer reference
	 * is dropped without cancelling it, and destroyDocument cancels it beforehand when a slide
	 * show is on.
	 */
	private void clear(boolean isSavePageNum)
	{
		misLoadZoom = false;
		misPptslide = false;
		mpptSlideRepeat = false;
		mpptIntervalSeconds = 5000;
		mlayoutType = LAYOUT_CAUSE_SYSTEM;
		mzoomValue = 100;
		mtimer = null;
		mcurPageNumber = 1;
		mfindedPageNumber = 0;
		misRendering = false;
		misEmptyTxt = false;
		isLoadFirstPage = false;

		this.minSlide = null;
		this.moutSlide = null;

		mpdfOutlineTbl = null;

		mstartPaint = false;
		mcanstartMove = false;

		mhandler.removeMessages(0);
		mhandler.removeMessages(CREATE_PAGE_PIC_FINISH);
		mhandler.removeMessages(CREATE_SPEC_PAGE_PIC_FINISH);
		mhandler.removeMessages(CREATE_ALL_PAGE_PIC_FINISH);
		docviewer.setCurrentPage();
		mpagePictures.clear();
		docviewer.msumPageCount = 0;

		if (!isSavePageNum)
		{
			misFullscreen = false;
			misRotate = false;
			mtitleName = null;
			misMapview = false;
		}
	}

	/**
	 * save and restore undo whatever transform drawFindResultBegin applies, and alpha goes back to
	 * 255 because the highlight drawing may change it on the shared paint.
	 */
	private void drawFindResult(Canvas canvas, Paint paint)
	{
		canvas.save();
		mContent.drawFindResultBegin(canvas);

		mSearchData.drawFindResult(canvas, paint);
		canvas.restore();

		paint.setAlpha(255);
	}

	/**
	 * Chooses among three ways of drawing: an animated or static slide during a slide show, one
	 * slide bitmap with overlays for the legacy format, and normal content otherwise. hasRotated
	 * is cleared at the end, so only the first draw after a rotation skips the transition. When
	 * there is no slide bitmap, the early returns skip the box and leave hasRotated set.
	 */
	private void drawScreen(Canvas canvas)
	{
		// mlayoutType stays ROTATE until a changed layout pass handles it, so each draw in that
		// state asks for another layout.
		if (LAYOUT_CAUSE_ROTATE == mlayoutType)
		{
			requestLayout();
			invalidate();
		}

		Paint paint = this.mPaint;
		canvas.drawColor(Color.DKGRAY);

		if (misEmptyTxt)
		{
			canvas.drawColor(AppConfig.backgroundColor);
		}

		if (misPptslide)
		{
			if (this.minSlide == null)
			{
				return;
			}

			if (hasRotated)
			{
				canvas.drawColor(Color.BLACK);
				mContent.setNowSlideBitmapPos(getWidth(), getHeight(),
						minSlidePos);
				canvas.drawBitmap(this.minSlide, null,
						minSlidePos, paint);
			}
			else
			{
				canvas.drawColor(Color.BLACK);
				OnDrawPptSlide(canvas, paint);
				Log.i("pps" , "show1");
			}

		}
		else if(AppConfig.isLegacyFormat)
		{
			if (this.minSlide == null)
			{
				return;
			}
			
			canvas.drawColor(Color.BLACK);
			mContent.setNowSlideBitmapPos(getWidth(), getHeight(),
					minSlidePos);
			canvas.drawBitmap(this.minSlide, null, minSlidePos, paint);
			
			docviewer.updateMapView();
			mContent.drawDemoOnScreen(canvas, paint);

			drawFindResult(canvas, paint);
			if (misSelScreen)
			{
				drawSelectedText(canvas, paint);
			}
			Log.i("pps" , "show2");
		}
		else
		{
			canvas.drawColor(Color.DKGRAY);
			mContent.drawContent(canvas, paint);
			docviewer.updateMapView();

			drawFindResult(canvas, paint);
			if (misSelScreen)
			{
				drawSelectedText(canvas, paint);
			}
		}

		// The selection box outline is drawn last so it stays above the content and highlights.
		if (mbDrawBox)
		{
			Paint rectPaint = new Paint();
			rectPaint.setStyle(Paint.Style.STROKE);
			rectPaint.setARGB(0xff, 0x31, 0xfd, 0xff);
			canvas.drawRect(mBoxRect, rectPaint);
			mPaint.setAlpha(255);
		}

		hasRotated = false;
	}

	/**
	 * getNextSelection works as a cursor: it is fed the last position and fills textRect with the
	 * next selected rectangle until it returns a negative value. Each rectangle is filled with
	 * translucent cyan at alpha 120, between save and restore so the transform from
	 * preDrawSelection is undone.
	 */
	private void drawSelectedText(Canvas canvas, Paint paint)
	{
		int curPos = 0;
		RectF textRect = new RectF();
		paint.setARGB(120, 0x31, 0xfd, 0xff);

		canvas.save();

		mContent.preDrawSelection(canvas);
		while (curPos >= 0)
		{
			curPos = mContent.getNextSelection(curPos, textRect);
			if (curPos >= 0)
			{
				canvas.drawRect(textRect, paint);
			}
		}
		canvas.restore();
		paint.setAlpha(255);
	}

	Handler mpaintHandler;

	/**
	 * Page jump used by test runs; it does the checks of goPage but leaves search results,
	 * selection and the progress indicator as they are. Out-of-range numbers post message 15.
	 */
	private void testGoPage(int pageNumber)
	{
		if (misStopSlide)
		{
			return;
		}
		if (mpagePictures.isRendering())
		{
			return;
		}

		if (pageNumber > pageCounter.range || pageNumber <= 0)
		{
			Log.i("pageNumber", String.valueOf(pageNumber));
			Log.i("pageCounter.range", String.valueOf(pageCounter.range));
			Message msgboxmsg = new Message();
			msgboxmsg.what = 15;
			mhandler.sendMessage(msgboxmsg);
			return;
		}
		
		Log.i("VIEWER=========testGoPage", String.valueOf(pageNumber));

		mcurPageNumber = pageNumber;
		mContent.setCurrentPageNumber(mcurPageNumber);
		mpagePictures.loadPagePictures(mcurPageNumber);
	}

	/**
	 * Advances one page; when it is already on the last page (for example page 10 of 10, where 11
	 * > 10) it tears down the document and finishes the activity with RESULT_OK.
	 */
	final void testpage()
	{
		if ((mcurPageNumber + 1) > pageCounter.range)
		{
			destroyDocument(false);
			docviewer.setResult(Activity.RESULT_OK);
			docviewer.finish();
			return;
		}

		testGoPage(mcurPageNumber + 1);
	}

	/**
	 * isRefLow forces a full reflow through ReFormatText; otherwise the text picture is rebuilt
	 * only for a non-empty text when the layout size changed or the zoom flag is set. The
	 * parameter misLoadZoom hides the field of the same name.
	 */
	public void RefreshTextDisplay(boolean isRefLow, boolean isLayoutSizeChange, boolean misLoadZoom)
	{
		if (isRefLow)
		{
			ReFormatText();
		}
		else
		{
			if (!misEmptyTxt)
			{
				if (isLayoutSizeChange || misLoadZoom)
				{	
					mContent.drawTextPicture();
					invalidate();
				}
			}
		}
	}

	public void Test(String fileName)
	{
		loadDocument(fileName);
	}

	public void adjustSelection(RectF rectF)
	{
		mContent.adjustSelection(rectF);
	}

	public boolean canMoveBoxRectBottom()
	{
		return mContent.canMoveBoxRectBottom();
	}

	public boolean canMoveBoxRectLeft()
	{
		return mContent.canMoveBoxRectLeft();
	}

	public boolean canMoveBoxRectRight()
	{
		return mContent.canMoveBoxRectRight();
	}

	public boolean canMoveBoxRectTop()
	{
		return mContent.canMoveBoxRectTop();
	}

	/**
	 * A native error is logged and reported as false, so the caller cannot tell it from a wrong
	 * password.
	 */
	public boolean checkPdfPassword(String fileName, String password)
	{
		try
		{
			return jni_viewer.CheckPdfPassword(fileName, password);
		}
		catch (HVException e)
		{
			e.printStackTrace();
		}
		return false;
	}

	public void clearFindResult()
	{
		mSearchData.clean();
		mfindedPageNumber = 0;
	}

	public void clearSelection()
	{
		mContent.clearSelection();
		misSelScreen = false;
	}

	/**
	 * Resumes the page loading that findTextFirst paused and asks any running find thread to stop.
	 */
	public void closeFindText()
	{
		mpagePictures.resumeLoadPages();
		if (findTread != null)
		{
			findTread.saveStop();
		}
		mSearchData.clean();
	}

	public String copySelectedText()
	{
		return mContent.copySelectedText();
	}

	/**
	 * Runs only when this load has not been destroyed yet and a load thread exists. It polls every
	 * 50 ms until the native side reports the document open, so that SetExit reaches an open
	 * document. It then stops picture loading and the paint and load threads, closes the page,
	 * destroys the native document and finally resets Java state. Exceptions are only logged, so
	 * the later steps still run.
	 */
	public void destroyDocument(boolean isSavePageNum)
	{
		if (!misDestoryed && mdocReadThread != null)
		{

			misDestoryed = true;
			clearSelection();

			try
			{
				Log.i("destroyDocument", "1");
				while (!jni_viewer.IsOpenDocument())
					Thread.sleep(50);
				jni_viewer.SetExit();
				mpagePictures.stopLoadPagePictures();
				Log.i("destroyDocument", "2");
			}
			catch (HVException e1)
			{
				e1.printStackTrace();
			}
			catch (InterruptedException e1)
			{
				e1.printStackTrace();
			}
			Log.i("destroyDocument", "3");
			misDestory = true;
			docviewer.DissmissProgressBar();
			if (mpaintThread != null)
				mpaintThread.safeStop();
			Log.i("destroyDocument", "4");
			if (mdocReadThread != null)
				mdocReadThread.safeStop();

			try
			{
				Log.i("destroyDocument", "closePage");
				mContent.closePage();
				Log.i("destroyDocument", "DestroyDocument");
				jni_viewer.DestroyDocument();
			}
			catch (HVException e)
			{
				e.printStackTrace();
			}
			Log.i("destroyDocument", "end");

			pageCounter.clear();
			docviewer.msumPageCount = 0;
			mContent.clearContent(isSavePageNum);
			jni_viewer.clear();
			// The timer is cancelled here because clear() only drops the reference to it.
			if (misPptslide && mtimer != null)
				mtimer.cancel();
			clear(isSavePageNum);
			mhandler.removeMessages(13);
			mhandler.removeMessages(14);
			mhandler.removeMessages(0);
			int fileType = AppConfig.fileTypeCode;
		}
	}

	/**
	 * SetPageExit(false) runs before the guard, even when another stop is still under way. Inside
	 * the guard, the page exit flag is held true while picture loading stops and the page closes,
	 * and then set false again. The catch sits inside the guarded block, so misPageDestorying is
	 * reset even after a native error.
	 */
	public void destroyPage()
	{
		try
		{
			jni_viewer.SetPageExit(false);
			Log.i("jni_viewer.SetPageExit(false)", "jni_viewer.SetPageExit(false)**********************************************");
		}
		catch (HVException e1)
		{
			e1.printStackTrace();
		}
		Log.i("destroyPage()", String.valueOf(misPageDestorying));
		if (!misPageDestorying)
		{
			misPageDestorying = true;
			
			try
			{
				misDestory = true;
				jni_viewer.SetPageExit(true);
				mpagePictures.stopLoadPagePictures();
				mContent.closePage();
				docviewer.DissmissProgressBar();
				if (mpaintThread != null)
					mpaintThread.safeStop();

				jni_viewer.SetPageExit(false);
				
			}
			catch (HVException e)
			{
				e.printStackTrace();
			}
			
			
			misPageDestorying = false;
		}
	}

	/**
	 * Returns 0 when the native call fails.
	 */
	public int doSelect()
	{
		int ret = 0;
		try
		{
			ret = mContent.calculateSelection(mBoxRect, mPaint);
		}
		catch (HVException e)
		{
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * Ignored while a find thread is alive. Page loading is paused, the current page's content is
	 * loaded and FindText fills mSearchData for that page. With no hit there, the search bar is
	 * disabled and a find thread searches further; with a hit, the page is recorded and, for file
	 * type code 4, the content scrolls to the hit. Loading stays paused after this returns until
	 * closeFindText resumes it.
	 */
	public void findTextFirst(String pattern, boolean caseSensitive, boolean wholeWord)
	{
		if (findTread != null && findTread.isAlive())
			return;
		mSearchData.clean();
		mfindedPageNumber = 0;
		mContent.clearfindpos();
		mSearchData.setSearchData(pattern, wholeWord, caseSensitive);

		try
		{
			mpagePictures.pauseLoadPages();
			Log.i("VIEWER======findTextFirst", "0");
			mContent.loadPageContent(mcurPageNumber, false);
			jni_viewer.FindText(pattern, wholeWord, mSearchData, mzoomValue);
			Rect findPos = mSearchData.findNext(true);
			if (findPos == null)
			{
				docviewer.setSearchBarFindable(false);
				findTread = new DocScreenView$FindTextThread(this, pattern, caseSensitive, wholeWord);
				findTread.setPriority(1);
				findTread.start();
				Log.i("VIEWER======findTextFirst", "1");
			}
			else
			{
				mfindedPageNumber = mcurPageNumber;
				switch (AppConfig.fileTypeCode)
				{
				case 4:
					mContent.moveContent(findPos);
					moveContent(0, 0, false);
					break;
				}
				
				if (isrefreshPage())
					refreshPage(); 

				invalidate();
				mContent.paintMap();
			}
		}
		catch (HVException e)
		{
			e.printStackTrace();
		}
	}

	public void findTextNext(String pattern, boolean caseSensitive, boolean wholeWord)
	{
		if (findTread != null && findTread.isAlive())
			return;

		// The search starts over when the view has moved away from the last hit: for file type
		// code 4 only when it is more than one page away (hit on 3, now on 5: |3 - 5| = 2 > 1),
		// for code 6 on any other page.
		if ((AppConfig.fileTypeCode == 4 && Math.abs(mfindedPageNumber - mcurPageNumber) > 1) || (AppConfig.fileTypeCode == 6 && mfindedPageNumber != mcurPageNumber))
		{
			findTextFirst(pattern, caseSensitive, wholeWord);
		}
		else
		{
			mSearchData.setSearchData(pattern, wholeWord, caseSensitive);
			Log.i("VIEWER======findTextNext", "0");
			// findNext(false) moves on within the hits already collected; only when they run out
			// does a find thread look at further pages.
			Rect findPos = mSearchData.findNext(false);
			if (findPos == null)
			{
				docviewer.setSearchBarFindable(false);
				Log.i("VIEWER======findTextNext", "1");
				findTread = new DocScreenView$FindTextThread(this, pattern, caseSensitive, wholeWord);
				findTread.setPriority(1);
				findTread.start();
			}
			else
			{
				switch (AppConfig.fileTypeCode)
				{
				case 4:
					mContent.moveContent(findPos);
					moveContent(0, 0, false);
					break;
				}
				
				if (isrefreshPage())
					refreshPage(); 

				invalidate();
				mContent.paintMap();
			}
		}
	}

	public void fullscreenView()
	{
		mContent.fullscreenContent(misFullscreen);
		invalidate();
	}

	public void getMoveDistance(RectF rectF)
	{
		mContent.getMoveDistance(rectF);
	}

	/**
	 * Any exception from the native lookup gives -1.
	 */
	public int getPageNumberForNameForOutline(String name)
	{
		try
		{
			return jni_viewer.HVebGetPageFromNameForOutline(name);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return -1;
		}
	}

	public String getSelectedImagePath(int[] escapePage)
	{
		return null;
	}

	/**
	 * A native error gives 1, so callers see a one-page document.
	 */
	public int getTotalPageCount()
	{
		int totoalCount;
		try
		{
			totoalCount = jni_viewer.GetPageCount();
			return totoalCount;
		}
		catch (HVException e)
		{
			e.printStackTrace();
			return 1;
		}
	}

	public int getTxtOffsetX()
	{
		return mContent.getTxtOffsetX();
	}

	public int getTxtOffsetY()
	{
		return mContent.getTxtOffsetY();
	}

	public String getmCurFileName()
	{
		return mCurFileName;
	}

	/**
	 * Refuses while a slide show is stopping or a page is rendering, and posts message 15 for
	 * numbers outside 1 through pageCounter.range. Otherwise it drops search hits and selection
	 * and shows the progress indicator, except in a slide show, test mode or file type code 5. It
	 * sleeps 10 ms on the calling thread before loadPagePictures performs the page switch.
	 */
	public void goPage(int pageNumber)
	{
		docviewer.closeMessage();
		if (misStopSlide)
		{
			return;
		}

		if (mpagePictures.isRendering())
		{
			return;
		}

		if (pageNumber > pageCounter.range || pageNumber <= 0)
		{
			Log.i("pageNumber", String.valueOf(pageNumber));
			Log.i("pageCounter.range", String.valueOf(pageCounter.range));
			Message msgboxmsg = new Message();
			msgboxmsg.what = 15;
			mhandler.sendMessage(msgboxmsg);
			return;
		}

		docviewer.cleanMsgType();
		mSearchData.clean();
		mfindedPageNumber = 0;
		clearSelection();
		mcurPageNumber = pageNumber;
		docviewer.misSearchRepeat = true;
		if (!misPptslide && !misTest && AppConfig.fileTypeCode != 5)
		{
			docviewer.setProgressBarIndeterminateVisibility(true);
			Log.i("goPage", "showDialog");
		}
		try
		{
			Thread.sleep(10);
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
		
		mContent.setCurrentPageNumber(mcurPageNumber);
		mpagePictures.loadPagePictures(mcurPageNumber);
	}

	public void gobackPDFOutline(ArrayList commandsList)
	{
		mpdfOutlineTbl.gobackPDFOutline(commandsList);
	}

	public boolean isBottomPageView()
	{
		return mContent.isBottomPage();
	}

	public boolean isCarryFling()
	{
		return this.mContent.isCarryFling();
	}

	/**
	 * Creates a new outline table on every call; loadPDFOutlineTbl, selectPDFOutline and
	 * gobackPDFOutline use mpdfOutlineTbl, which clear() sets to null, so this must run first
	 * after each load.
	 */
	public boolean isExistPDFOutlineTbl()
	{
		mpdfOutlineTbl = new PDFOutlineTable(jni_viewer);
		return mpdfOutlineTbl.isExistOutlines();
	}

	/**
	 * Reads the thread's misRuning flag rather than isAlive, unlike the guards in findTextFirst
	 * and findTextNext.
	 */
	public boolean isFindingText()
	{
		return (findTread != null && findTread.misRuning);
	}

	public boolean isHitImage(PointF pointF)
	{
		return false;
	}

	public boolean isHitSelection(PointF pointF)
	{
		try
		{
			return mContent.isHitSelection(pointF);
		}
		catch (HVException e)
		{
			e.printStackTrace();
		}
		return false;
	}

	public boolean isPdfEncrypt(String fileName)
	{
		try
		{
			return jni_viewer.IsPdfEncrypt(fileName);
		}
		catch (HVException e)
		{
			e.printStackTrace();
		}
		return false;
	}

	public boolean isTopPageView()
	{
		return mContent.isTopPage();
	}

	public boolean isrefreshPage()
	{
		return mContent.isrefreshPage();
	}

	public boolean isstopfiingView(int x, int y)
	{
		return mContent.isstopfiingView(x, y);
	}

	/**
	 * Reflows at the current zoom and starts the load thread at priority 1, Thread.MIN_PRIORITY.
	 * It then blocks while misDestory is set, so a teardown still in progress finishes before page
	 * pictures are requested for mcurPageNumber.
	 */
	public void loadDocument(String fileName)
	{
		mCurFileName = fileName;
		misDestoryed = false;
		jni_viewer.setFilename(fileName);

		File f = new File(fileName);
		docviewer.setTitle(f.getName());

		int viewWidth = getWidth();
		int viewHeight = getHeight();
		misLoadZoom = true;
		mContent.reflowContent(mzoomValue);
		mContent.setCurrentPageNumber(mcurPageNumber);
		mContent.setShowPagenumInfo(true);
		Log.i("loadDocument", "1");
		DocScreenView$LoadDocumentThread loadDocumentThread = new DocScreenView$LoadDocumentThread(this, fileName, viewWidth, viewHeight, pageCounter, jni_viewer);
		mdocReadThread = loadDocumentThread;
		loadDocumentThread.setPriority(1);
		loadDocumentThread.start();
		while (misDestory)
		{
			try
			{
				Thread.sleep(10);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}

		mpagePictures.loadPagePictures(mcurPageNumber);
	}

	public void loadPDFOutlineTbl(ArrayList commandsList)
	{
		mpdfOutlineTbl.loadPDFOutlineTbl(commandsList);
	}

	/**
	 * Captures the current screen into a bitmap the size of the view for the pinch preview in
	 * onDraw; a 480 x 800 ARGB_8888 bitmap takes 480 * 800 * 4 = 1,536,000 bytes. If that
	 * allocation runs out of memory, bitmapScreen stays null and the preview draws only the grey
	 * background.
	 */
	public void makeUpPictureForZoom()
	{
		try
		{
			if (bitmapScreen != null)
			{
				bitmapScreen = null;
			}

			bitmapScreen = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(bitmapScreen);
			c.drawColor(Color.WHITE);
			drawScreen(c);
		}
		catch (OutOfMemoryError e)
		{
			bitmapScreen = null;
		}
	}

	/**
	 * Ignored while a find thread is running. A real move during rendering first stops the page
	 * being rendered through destroyPage. premoveContent returns 1 at the last page and -1 at the
	 * first; each gives a one-time notice. When moveContent reports a page change, mcurPageNumber
	 * follows it, and any selection box is moved with the content.
	 */
	public void moveContent(int x, int y, boolean isinertial)
	{
		if (findTread != null && findTread.misRuning)
		{
			return;
		}

		if ((x != 0 || y != 0) && mpagePictures.isRendering())
		{
			moveContentFlag = true;
			destroyPage();
		}

		switch (mContent.premoveContent(x, y))
		{
		case 1:
			if (isShowLastPage)
			{
				Toast toast = Toast.makeText(docviewer, R.string.viewer_msg_lastpage, 3000);
				toast.show();
				isShowLastPage = false;
			}
			break;
		case -1:
			if (isShowFirstPage)
			{
				docviewer.showMessage(HYFDocviewer.MSG_FIRSTPAGE);
				isShowFirstPage = false;
			}
			break;
		}

		if (mContent.moveContent(x, y, isinertial))
		{
			mcurPageNumber = mContent.getCurrentPageNumber();
		}

		if (!mBoxRect.isEmpty())
		{
			adjustSelection(mBoxRect);
		}

		// The legacy slide bitmap is rebuilt only when both offsets are nonzero; a purely
		// horizontal or vertical move keeps the old bitmap.
		if ((x != 0) && (y != 0) && AppConfig.isLegacyFormat)
		{
			this.minSlide = mContent.CreateSlideBitmap();
			this.mContent.setNowSlideBitmapPos(getWidth(),
					getHeight(), this.minSlidePos);
		}

		invalidate();
		mContent.paintMap();
	}

	/**
	 * Ignored until the first page has loaded. At the last page of a fully formatted document it
	 * posts message 13. For file type code 6 taken from the title, it either stops the slide show
	 * or, when repeat is on, sets the page to 0 so that the +1 below jumps to page 1 (page 20 of
	 * 20 becomes goPage(1)). Outside a slide show it scrolls down one page height, which is why
	 * the y offset is negative.
	 */
	public void nextPage()
	{
		if (!isLoadFirstPage)
		{
			return;
		}
		docviewer.closeMessage();
		if (mpagePictures.isfinishFormated() && ((mcurPageNumber + 1) > pageCounter.range))
		{
			Log.i("Last", "Last page");
			Message msgboxmsg = new Message();
			msgboxmsg.what = 13;
			mhandler.sendMessage(msgboxmsg);
			if (AppConfig.getFileType(mtitleName) == 6)
			{

				if (!mpptSlideRepeat)
				{
					stopSlide();
					return;
				}
				else
					mcurPageNumber = 0;
			}
		}

		if (misPptslide)
		{
			goPage(mcurPageNumber + 1);
		}
		else
		{
			moveContent(0, -mContent.getPageSize(), false);
			if (isrefreshPage())
			{
				refreshPage();
			}
			else if (!misPptslide && !misTest && AppConfig.fileTypeCode != 5)
			{
				Log.i("mpaintHandler 2", "dismissDialog");
				docviewer.DissmissProgressBar();
			}
		}
	}

	/**
	 * Pinch-zoom state set through setFingerZoomParm; zoomdown is the zoom percentage when the
	 * pinch started, and mode ZOOM switches onDraw to the snapshot preview.
	 */
	Bitmap bitmapScreen = null;
	PointF mid = null;
	float oldDist, newDist;
	int zoomdown = 0;
	int mode = NONE;
	static final int NONE = 0;
	static final int DRAG = 1;
	static final int ZOOM = 2;

	/**
	 * Copied from docviewer on every pinch frame and used to clamp the preview zoom.
	 */
	public int ZOOM_MAX = 250;
	public int ZOOM_MIN = 50;

	/**
	 * mContent.drawDemo runs before any other drawing, and the draw filter turns on anti-aliasing
	 * and bitmap filtering for every draw on this canvas.
	 */
	@Override
	protected synchronized void onDraw(Canvas canvas)
	{
		mContent.drawDemo(canvas, mPaint);
		canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
		if (mode == ZOOM)
		{
			ZOOM_MAX = docviewer.ZOOM_MAX;
			ZOOM_MIN = docviewer.ZOOM_MIN;

			// When either finger distance is 10 px or less, nothing is drawn on this frame in zoom
			// mode.
			if (newDist > 10f && oldDist > 10f)
			{
				canvas.save();

				float zoom = newDist / oldDist;
				int zoomValue;
				if (AppConfig.isLegacyFormat)
				{ // legacy format: the pinch does not scale
					zoomValue = (int) zoomdown;
					zoom = 1;
				}
				else
				{
					zoomValue = (int) ((float) zoomdown * zoom);
				}
				int maxZoom = ZOOM_MAX;
				int minZoom = ZOOM_MIN;

				if (zoomValue > maxZoom)
				{
					zoomValue = maxZoom;
				}
				else if (zoomValue < minZoom)
				{
					zoomValue = minZoom;
				}

				// The zoom factor is worked out again from the clamped percentage so the preview
				// stops at the limits. Translating by mid * (1 - zoom) keeps the pinch midpoint
				// still. With zoomdown 100, oldDist 100 and newDist 300, the value 300 is clamped
				// to 250, zoom becomes 2.5, and a midpoint of (200, 300) gives a translation of
				// (-300, -450).
				zoom = (float) zoomValue / (float) zoomdown;
				int viewL = (int) (mid.x * (1 - zoom));
				int viewT = (int) ((1 - zoom) * mid.y);

				canvas.drawColor(Color.DKGRAY);
				canvas.translate(viewL, viewT);
				canvas.scale(zoom, zoom);

				if (bitmapScreen != null)
				{
					canvas.drawBitmap(bitmapScreen, 0, 0, mPaint);
				}

				canvas.restore();
			}
		}
		else
		{
			drawScreen(canvas);
		}
	}

	/**
	 * Sizes come from the static display of HYFDocviewer, not from the layout bounds. A system
	 * layout during a slide show returns at once and leaves the show alone. Each branch handles
	 * one cause, and mlayoutType is set back to SYSTEM at the end so each cause runs once. Early
	 * returns in the rotate branch skip that reset.
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom)
	{
		Display mDisplay = HYFDocviewer.display;
		int vertScreenWidth = mDisplay.getWidth();
		int vertScreenHeight = mDisplay.getHeight();
		
		Log.i("VIEWER=====Enter onLayout misRendering:", String.valueOf(misRendering));
		Log.i("VIEWER Onlayout Top", String.valueOf(top));
		if (mlayoutType == LAYOUT_CAUSE_SYSTEM && misPptslide)
		{
			return;
		}
		if (changed && mContent != null)
		{
			Log.i("VIEWER=====ScreenWidth:", String.valueOf(right));
			Log.i("VIEWER=====ScreenHeight:", String.valueOf(bottom));
			mContent.setViewSize(vertScreenWidth, vertScreenHeight);
			if (mlayoutType != LAYOUT_CAUSE_FULLSCREEN)
			{
				mContent.resetViewPos();
				mContent.resetpos();
			}
		}
		
		Log.i("VIEWER==============================================onLayout 1", String.valueOf(mlayoutType));
		this.misFirstLayout = false;
		if (mlayoutType == LAYOUT_CAUSE_FULLSCREEN)
		{
			mContent.fullscreenContent(misFullscreen);
		}
		else if (mlayoutType == LAYOUT_CAUSE_SLIDE)
		{
			// Each slide-cause layout during a slide show creates and acquires a new wake lock and
			// stores it in mwl.
			if (misPptslide)
			{
				if (mpw != null)
				{
					mwl = mpw.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "OffReader");
				}
				if (mwl != null)
				{
					mwl.acquire();
				}
				mContent.resetViewPos();

				pptSlideView();
				if (!changed)
				{
					invalidate();
				}
			}
			else
			{
				if (!AppConfig.isLegacyFormat)
				{
					Log.i("onLayout", "2");
					mContent.resetViewPos();
					Log.i("onLayout", "3");
					mContent.zoomContent(mzoomValue);
					mcurPageNumber = mContent.getCurrentPageNumber();
					mContent.setMapContent();
				}
			}
		}
		else if (mlayoutType == LAYOUT_CAUSE_ROTATE)
		{
			// A rotate pass with changed false returns with mlayoutType still ROTATE, so
			// drawScreen keeps requesting layouts until a changed pass comes.
			if (!changed)
				return;
			misLoadZoom = true;
			mContent.resetViewPos();
			int fileType = AppConfig.getFileType(mtitleName);
			if (fileType == 5)
			{
				ReFormatText();
			}
			else if (AppConfig.isLegacyFormat)
			{
				if (docviewer.msumPageCount <= 0)
				{
					invalidate();
					mlayoutType = LAYOUT_CAUSE_SYSTEM;
					return;
				}
				else
				{
					mContent.pptOneSlideView();
					// Waits in 100 ms steps until rendering has finished, so the slide bitmap is
					// built from finished pictures.
					while (mpagePictures.isRendering())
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

					this.minSlide = mContent.CreateSlideBitmap();
					this.mContent.SetSlideBitmapPos(minSlidePos);
					invalidate();
				}
			}
			else if(AppConfig.fileTypeCode == 6 || AppConfig.fileTypeCode == 4)
			{
			
				if (misLoadZoom)
				{
					misLoadZoom = false;
					// The fit-width zoom becomes the new lower limit only when it is below 50. For
					// example, a matchWidthView of 0.42 gives 42 and ZOOM_MIN 42, while 0.8 gives
					// 80 and ZOOM_MIN 50.
					int min_zoom_value = (int) (mContent.matchWidthView() * 100);
					docviewer.ZOOM_MIN = (min_zoom_value<50)?min_zoom_value:50;
					Log.i("CREATE_SPEC_PAGE_PIC_FINISH-min_zoom_value:", String.valueOf(min_zoom_value));
					Log.i("CREATE_SPEC_PAGE_PIC_FINISH-docviewer.ZOOM_MIN:", String.valueOf(docviewer.ZOOM_MIN));
					docviewer.mzoomContinue = min_zoom_value;
					docviewer.pptResetZoomControls();
					viewZoom(min_zoom_value);
				}
				else
					invalidate();
				mContent.setMapContent();
			}
			else
			{
				mContent.setMapContent();
			}

			if (misMapview)
			{
				mmapview.show();
			}

		}
		else if (mlayoutType == LAYOUT_CAUSE_LOADDOCUMENT)
		{
			// The cause is reset before loading, and the loader waits in 100 ms steps until
			// docviewer has finished writing its stream; a missing file posts message 1.
			mlayoutType = LAYOUT_CAUSE_SYSTEM;
			while (docviewer.misWriteStream)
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
			Log.i("devuser====requestLayout", "i dont know");
			File f = new File(mtitleName);
			if (f.exists())
				loadDocument(mtitleName);
			else
			{
				Message msg = new Message();
				msg.what = 1;
				mhandler.sendMessage(msg);
			}
		}
		else if (mlayoutType == LAYOUT_CAUSE_TEST)
		{
			misTest = true;
			Test(mtitleName);
		}
		mlayoutType = LAYOUT_CAUSE_SYSTEM;
		Log.i("VIEWER==============================================onLayout2", String.valueOf(mlayoutType));
	}

	/**
	 * The superclass sees every event first. Touches are dropped while moving is off, the gesture
	 * detector gets them outside select mode, and anything it does not use goes to the activity.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		super.onTouchEvent(event);
		Log.i("DocScreenView OnTouchEvent", "Begin");
		if (!mcanstartMove || !mContent.canMove())
		{
			return false;
		}
		if (!misSelectMode && gestureDetector.onTouchEvent(event))
		{
			return true;
		}
		return docviewer.OnScreenViewTouch(event);
	}

	public void pauseLoadPages()
	{
		this.mpagePictures.pauseLoadPages();
	}

	/**
	 * Toggles the slide flag in mContent but branches on this view's misPptslide, which it does
	 * not change, so callers set misPptslide first. When turning the show off, mtimer must be
	 * non-null. When turning it on, it lays out one slide, drops search hits and selection, builds
	 * the slide bitmap and starts a timer that fires DocScreenViewClosure3 every
	 * mpptIntervalSeconds.
	 */
	public void pptSlideView()
	{
		mContent.misPptslide = !mContent.misPptslide;
		if (!misPptslide)
		{
			mtimer.cancel();
		}
		else
		{
			mContent.pptOneSlideView();

			mSearchData.clean();
			mfindedPageNumber = 0;
			clearSelection();
			this.minSlide = mContent.CreateSlideBitmap();
			this.mContent.SetSlideBitmapPos(this.minSlidePos);

			mtimer = new Timer();
			mtimer.schedule(new DocScreenViewClosure3(this), this.mpptIntervalSeconds, this.mpptIntervalSeconds);
		}
	}

	/**
	 * At page 1 or below it posts message 14. For file type code 5 it records that the move is
	 * backward before scrolling up one page height.
	 */
	public void prevPage()
	{
		docviewer.closeMessage();
		if (mcurPageNumber <= 1)
		{
			Message msgboxmsg = new Message();
			msgboxmsg.what = 14;
			mhandler.sendMessage(msgboxmsg);
			return;
		}

		if (AppConfig.fileTypeCode == 5)
		{
			misTxtPrevPage = true;
		}
		if (misPptslide)
		{
			goPage(mcurPageNumber - 1);
		}
		else
		{
			moveContent(0, mContent.getPageSize(), false);
			if (isrefreshPage())
			{
				refreshPage();
			}
			else if (!misPptslide && !misTest)
			{
				Log.i("mpaintHandler 2", "dismissDialog");
				docviewer.DissmissProgressBar();
			}
		}
	}

	/**
	 * Reloads the pictures for mcurPageNumber without the page-number banner, under the same
	 * stop-slide and rendering guards as goPage.
	 */
	public void refreshPage()
	{
		docviewer.closeMessage();
		if (misStopSlide)
		{
			return;
		}
		else if (mpagePictures.isRendering())
		{
			return;
		}

		docviewer.cleanMsgType();
		mContent.setCurrentPageNumber(mcurPageNumber);
		mContent.setShowPagenumInfo(false);
		docviewer.setProgressBarIndeterminateVisibility(true);
		mpagePictures.loadPagePictures(mcurPageNumber);
	}

	public void refreshScreen(int type, int vZoom)
	{
		// A slide request while a rotate is still pending keeps ROTATE and ignores vZoom, so the
		// rotation handling still runs on the next layout.
		if (type == LAYOUT_CAUSE_SLIDE && this.mlayoutType == LAYOUT_CAUSE_ROTATE)
		{
			this.mlayoutType = LAYOUT_CAUSE_ROTATE;
		}
		else
		{
			this.mlayoutType = type;
			this.mzoomValue = vZoom;
		}
		requestLayout();
	}

	public void removeMessages(int messageType)
	{
		this.mhandler.removeMessages(messageType);
	}

	public boolean renderAllPage()
	{
		return mContent.renderAllPage();
	}

	public void resumeLoadPages()
	{
		mpagePictures.resumeLoadPages();
	}

	/**
	 * Only records the cause and zoom; nothing happens until the next layout pass.
	 */
	public void rotateScreen(int type, int vZoom)
	{
		this.mlayoutType = type;
		this.mzoomValue = vZoom;
	}

	/**
	 * pageNumber is only range-checked; the page that gets loaded is mcurPageNumber, so the caller
	 * sets that first. The page-number banner is shown here, unlike in refreshPage.
	 */
	public void scrollToPage(int pageNumber)
	{
		docviewer.closeMessage();
		if (misStopSlide)
		{
			return;
		}
		else if (mpagePictures.isRendering())
		{
			return;
		}
		else if (pageNumber > pageCounter.range || pageNumber <= 0)
		{
			Log.i("pageNumber", String.valueOf(pageNumber));
			Log.i("pageCounter.range", String.valueOf(pageCounter.range));
			Message msgboxmsg = new Message();
			msgboxmsg.what = 15;
			mhandler.sendMessage(msgboxmsg);
			return;
		}
		docviewer.cleanMsgType();
		if (!misPptslide && !misTest && AppConfig.fileTypeCode != 5)
		{
			docviewer.setProgressBarIndeterminateVisibility(true);
			Log.i("goPage", "showDialog");
		}
		try
		{
			Thread.sleep(10);
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}

		mContent.setCurrentPageNumber(mcurPageNumber);
		mContent.setShowPagenumInfo(true);
		mContent.showPagenumInfo();
		mpagePictures.loadPagePictures(mcurPageNumber);
	}

	public boolean selectInWhichPage(PointF pointF)
	{
		return mContent.selectInWhichPage(pointF);
	}

	public void selectPDFOutline(int index, ArrayList commandsList)
	{
		mpdfOutlineTbl.selectPDFOutline(index, commandsList);
	}

	/**
	 * Outgoing and incoming slide bitmaps with their target rectangles; mCurrentAnimation is
	 * stepped by the OnDrawSlide methods, which reuse mTransformation on every frame.
	 */
	Bitmap moutSlide = null;
	Bitmap minSlide = null;
	Rect moutSlidePos = new Rect();
	Rect minSlidePos = new Rect();
	Animation mCurrentAnimation = null;
	Transformation mTransformation = new Transformation();

	/**
	 * Only stores and resets the animation without calling the superclass, so the framework does
	 * not apply it to the view.
	 */
	@Override
	public void setAnimation(Animation animation)
	{
		mCurrentAnimation = animation;

		if (animation != null)
		{
			mCurrentAnimation.reset();
		}
	}

	public void setDocScreenContent(DocScreenContent curDocScrrenContent)
	{
		mContent = curDocScrrenContent;
	}

	/**
	 * Only stores the request; the load itself happens in onLayout for LAYOUT_CAUSE_LOADDOCUMENT.
	 */
	public void setDocument(int layoutCause, String titleName, int zoomValue, String password)
	{
		this.mlayoutType = layoutCause;
		this.mtitleName = titleName;
		this.mzoomValue = zoomValue;
		this.mPassword = password;
		Log.i("setDocument", "1");
		requestLayout();
		Log.i("setDocument", "3");
	}

	/**
	 * With mode ZOOM, onDraw draws bitmapScreen, so makeUpPictureForZoom must have captured it
	 * first.
	 */
	public void setFingerZoomParm(PointF mid, float oldDist, float newDist, int mode, int zoomdown)
	{
		this.mid = mid;
		this.oldDist = oldDist;
		this.newDist = newDist;
		this.mode = mode;
		this.zoomdown = zoomdown;
	}

	public void setMOldGravityState(boolean mOldGravityState)
	{
		this.mOldGravityState = mOldGravityState;
	}

	public void setMap()
	{
		misMapview = !misMapview;
		mContent.setMap(misMapview);
	}

	public void setMapView(DocumentMapView mmapView)
	{
		mmapview = mmapView;
		mContent.setMapView(mmapView);
	}

	public void setPPTandPPSPostion()
	{
		if (misPptslide || AppConfig.isLegacyFormat)
		{
			this.mrusumeflag = true;
			this.mContent.setNowSlideBitmapPos(getWidth(), getHeight(),
					this.minSlidePos);
		}
	}

	public void setPpsPageChanged(boolean isPpsChanage)
	{
		this.mContent.setPpsPageChanged(isPpsChanage);
	}

	public void setRotateScreen(int type)
	{
		this.mlayoutType = type;
	}

	public void setTest(int layoutCause, String filename)
	{
		this.mtitleName = filename;
		this.mlayoutType = layoutCause;
	}

	/**
	 * A start time of -1 makes the animation start on its first frame; invalidate then starts the
	 * manual frame loop.
	 */
	@Override
	public void startAnimation(Animation animation)
	{
		animation.setStartTime(-1);
		setAnimation(animation);
		invalidate();
	}

	/**
	 * misStopSlide makes goPage, refreshPage, scrollToPage and testGoPage refuse new work while
	 * this waits in 150 ms steps for the current render to finish. After a slide show it clears
	 * the flags, releases the wake lock, posts PPT_SLIDE_FINISH and reselects the gravity sensor
	 * if the saved state differs from the setting; otherwise it posts message 13.
	 */
	public void stopSlide()
	{
		Log.i("stopSlide", "1");
		misStopSlide = true;
		while (mpagePictures.isRendering())
		{
			try
			{
				Thread.sleep(150);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}
		misStopSlide = false;
		
		if (mtimer != null)
			mtimer.cancel();
		
		if (misPptslide)
		{
			Log.i("stopSlide", "2");
			mContent.misPptslide = false;
			misFullscreen = false;
			misPptslide = false;
			Log.i("stopSlide", "3");

			if (mwl != null)
				mwl.release();
			mwl = null;

			Message msg = new Message();
			msg.what = PPT_SLIDE_FINISH;
			mhandler.sendMessage(msg);

			if (AppConfig.autoSaveEnabled != mOldGravityState)
			{
				docviewer.selectGravitySenser();
			}
		}
		else
		{
			Message msg = new Message();
			msg.what = 13;
			mhandler.sendMessage(msg);
		}

	}

	private boolean misStopSlide = false;

	/**
	 * Does nothing for the legacy format. FindText takes the zoom, so hit rectangles depend on it;
	 * the search is run again at the new zoom and the current hit index is put back. The selection
	 * is recalculated for the same reason.
	 */
	public void viewZoom(int vZoom)
	{
		if (AppConfig.isLegacyFormat)
		{
			return;
		}

		mzoomValue = vZoom;
		mContent.zoomContent(vZoom);
		mcurPageNumber = mContent.getCurrentPageNumber();
		if (!mSearchData.isEmpty())
		{
			int findCurPos = mSearchData.getCurrentPos();
			mSearchData.clean();
			try
			{
				mContent.loadPageContent(mcurPageNumber, false);
				jni_viewer.FindText(mSearchData.mtext, mSearchData.miscase, mSearchData, mzoomValue);
				mSearchData.setCurrentPos(findCurPos);
			}
			catch (HVException e)
			{
				e.printStackTrace();
			}

		}
		if (misSelScreen)
		{
			try
			{
				mContent.RecalculateSelection(mPaint);
			}
			catch (HVException e)
			{
				e.printStackTrace();
			}
		}

		invalidate();
		mContent.paintMap();
	}

	/**
	 * Same as viewZoom(int), but zooms around the given point using tpointX.
	 */
	public void viewZoom(int tpointX, int vZoom, PointF point)
	{
		if (AppConfig.isLegacyFormat)
		{
			return;
		}

		mzoomValue = vZoom;
		mContent.zoomContent(tpointX, vZoom, point);
		mcurPageNumber = mContent.getCurrentPageNumber();
		if (!mSearchData.isEmpty())
		{
			int findCurPos = mSearchData.getCurrentPos();
			mSearchData.clean();
			try
			{
				mContent.loadPageContent(mcurPageNumber, false);
				jni_viewer.FindText(mSearchData.mtext, mSearchData.miscase, mSearchData, mzoomValue);
				mSearchData.setCurrentPos(findCurPos);
			}
			catch (HVException e)
			{
				e.printStackTrace();
			}

		}
		if (misSelScreen)
		{
			Paint paint = this.mPaint;
			try
			{
				mContent.RecalculateSelection(paint);
			}
			catch (HVException e)
			{
				e.printStackTrace();
			}
		}

		invalidate();
		mContent.paintMap();
	}

	private static boolean moveContentFlag = false;
}
