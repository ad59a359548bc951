package com.belralin.word;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Picture;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.XOfficeRegMobile.R;
import com.belralin.AppConfig;
import com.belralin.graphic.graphicPainter;
import com.belralin.WatermarkDrawer;

import java.io.File;
import java.util.Timer;

public class WordEditorView extends View {

	/**
	 * Values stored in m_nRecalculateLinesFlag; onDraw chooses how to translate and scale the
	 * cached bitmap from these, and FLAG_NONE lets contentUp move the caret again.
	 */
	public static int					FLAG_NONE							= 0;
	public static int					ZOOMING_BY_TOUCHING					= 1;
	public static int					ZOOMING_BY_CLICKING_BUTTON			= 2;
	public static int					RESIZE_WINDOW						= 4;
	public static int					SWITCH_REFLOW						= 5;
	public static int					SET_FONT_SIZE						= 6;
	/**
	 * Touch states kept in mode; ZOOM is entered when a second finger lands more than 10 px from
	 * the first.
	 */
	static final int					NONE								= 0;
	static final int					DRAG								= 1;
	static final int					ZOOM								= 2;
	/**
	 * Width in pixels of the band along each view edge that getPenRegion reports as a scroll
	 * region.
	 */
	protected static final int			EDGE_WIDTH							= 40;
	/**
	 * Bit flags combined by getPenRegion: a left or right bit OR'ed with a top or bottom bit, so a
	 * corner gives two bits at once.
	 */
	protected static final int			PENRGN_LEFT							= 0x00000004;
	protected static final int			PENRGN_RIGHT						= 0x00000008;
	/**
	 * Finger travel in pixels that counts as one native scroll step; a move of n pixels gives n /
	 * 16 + 1 steps, so 40 px gives 3.
	 */
	private static final int			MOVEDELTAX							= 16;
	private static final int			MOVEDELTAY							= 16;
	protected static final int			PENRGN_BOTTOM						= 0x00000002;
	protected static final int			PENRGN_TOP							= 0x00000001;
	/**
	 * Message codes passed to sendMessage and handled by mHandler on the UI thread; the helper
	 * threads and the formatting setters use them to hand work back.
	 */
	static final int					MSG_READ_FILE_FINISH				= 1;
	private static final int			MSG_SAVE_FILE_FINISH				= 2;
	private static final int			MSG_SAVEAS_FILE_FINISH				= 3;
	private static final int			MSG_CAN_SHOW_FIRST_PAGE				= 4;
	private static final int			MSG_IN_FIRST_PAGE					= 5;
	private static final int			MSG_IN_LAST_PAGE					= 6;
	static final int					MSG_READ_FILE_FAILED				= 7;
	static final int					MSG_CLOSE_FILE_FINISH				= 8;
	private static final int			MSG_CLOSE_OPENEDFILE_FINISH			= 9;
	static final int					MSG_MEMORY_OUT						= 0x0000000a;
	private static final int			MSG_RECALCULATION_PROGRESS			= 0x0000000b;
	static final int					MSG_ZOOM_IN_REFLOW					= 0x0000000c;
	private static final int			MSG_SET_CHAR_FORMAT					= 0x0000000d;
	static final int					MSG_SET_CHAR_FORMAT_DONE			= 0x0000000e;
	private static final int			MSG_PASTE							= 0x0000000f;
	private static final int			MSG_PASTE_DONE						= 0x00000010;
	private static final int			MSG_OUT_OF_MEMORY					= 0x00000011;
	private static final int			MSG_OVER_FLOW						= 0x00000012;
	static final int					MSG_READ_FILE_TXT_LENGTH_0_FAILED	= 19;

	/**
	 * Character format captured by getCharFormatForPaste and written back by
	 * setCharFormatForPaste.
	 */
	private MECharFormat				cfForPaste;
	/**
	 * Latest touch position, refreshed on down and on every move.
	 */
	private int							mDeltax;
	private int							mDeltay;
	private boolean						showCart							= true;
	private boolean						showScoller							= false;
	/**
	 * Current fling; fiingView starts a new one only when this is null or no longer flinging.
	 */
	WordEditorView$FlingRunnable		mflingRun							= null;
	PointF								mid									= new PointF();
	int									mode								= 0;
	/**
	 * Zoom value captured when a pinch begins; the new zoom is this times newDist / oldDist.
	 */
	float								m_zoom								= 0;
	boolean								actionPointerDown					= false;
	Toast								mtoast								= null;
	Handler								mHandler							= new WordEditorViewClosure(this);
	private Paint						mPaint;
	/**
	 * Finger spacing at the latest move (newDist) and at pointer-down (oldDist); their ratio is
	 * the pinch scale.
	 */
	float								newDist;
	float								oldDist;
	private String						findtext							= null;
	HyfProgressDialog					mHyfPD								= null;
	ProgressDialog						mProgressBar						= null;
	ProgressDialog						mSetCharFormatProgressDlg			= null;
	public int							m_nRecalculationProgress			= 0;
	public int							m_nRecalculateLinesFlag				= FLAG_NONE;
	public boolean						m_bMovingImage						= false;
	/**
	 * State for the timed zoom started by setZoomValue when m_bZoomGradually is set: the timer, a
	 * step counter and the target value.
	 */
	Timer								m_ZoomTimer							= null;
	int									m_nZoomCount						= 0;
	float								m_fDstZoomValue						= 0;
	boolean								m_bZoomGradually					= false;

	WordEditorView$LoadDocumentThread		mdocReadThread;
	WordEditorView$SaveDocumentThread		mdocSaveThread;
	WordEditorView$CloseDocumentThread		mdocCloseThread;
	WordEditorView$RecalculateLinesThread	mrecalculateLinesThread;
	wordGuestLister						gestureListener;
	Context								mContext;
	WordEditor							we;
	public boolean						misImageMode						= false;
	private boolean						misStyleChanged						= false;
	private int							mWidth;
	private int							mHeight;
	private int							mpredeltax							= 0;
	private int							mpreeltay							= 0;
	/**
	 * Position at which the last page-mode drag scroll step was taken, so movement below
	 * MOVEDELTAX/MOVEDELTAY carries over to the next move event.
	 */
	private int							movex;
	private int							movey;
	public boolean						mlongpress							= false;
	private boolean						mshowfile							= false;
	boolean								mfileopened							= false;
	/**
	 * Drag anchor; contentMove moves it after each relative scroll so the next delta is measured
	 * from the new spot.
	 */
	private int							mDeltaxdown;
	private int							mDeltaydown;
	private boolean						mInsertPicture						= false;
	private Rect						mPictureRect						= null;
	private boolean						mInSelectMode						= false;
	private String						mPictureName						= null;
	private GestureDetector				gestureDetector;
	String								mCurFileName						= null;
	/**
	 * Search text as UTF-16 code units, kept so FindNext and FindFromBegin can repeat the last
	 * search; null means no search is active.
	 */
	short[]								findcontent							= null;
	int									findcontentlen						= 0;
	/**
	 * Replace pair set by Replace, setSrcContent and setDstContent and cleared by ReplaceAll and
	 * closeFindReplace.
	 */
	String								srccontent							= null;
	String								dstcontent							= null;
	private int							pagecount							= 0;
	int									contentviewwidth;
	int									contentviewheight;
	/**
	 * Zero-based page index; the activity is always told currentpage + 1.
	 */
	int									currentpage							= 0;
	/**
	 * Fallback view size until layout or onSizeChanged replaces it with the real one.
	 */
	private int							viewwidth							= 320;
	private int							viewheight							= 430;
	private boolean						mButtonDown							= false;
	private boolean						mEditorMode							= false;
	/**
	 * Static engine handle and painter shared across instances; each constructor's init() replaces
	 * both.
	 */
	public static MobileWordEditor		mwe;
	static public graphicPainter		renderdevice;
	/**
	 * Current zoom; formerzoomValue holds the value from before a button zoom so onDraw can scale
	 * the snapshot by their ratio.
	 */
	float zoomValue	= 1.5f;
	private float						formerzoomValue	= 1.5f;
	private int							mDrawColor		= Color.WHITE;
	/**
	 * Number of steps returned by MEOnCustomScroll in moveview; the next moveview call scrolls
	 * back up by that many steps and clears it.
	 */
	private int							mAjust			= 0;
	private boolean						mbOK							= false;
	private boolean						m_bOverFlow						= false;
	private HyfWaitDialog				m_HyfWaitDialog					= null;
	/**
	 * Screen band covered by the selection; makeSelectRect and selectAll set it, contentDown
	 * empties it.
	 */
	private Rect						mSelectRect						= new Rect();
	/**
	 * Current page geometry, refreshed by MEGetCurrentPageInfo during onDraw; its paper size sizes
	 * the snapshot bitmap and the recorded pictures.
	 */
	private MEPageInfo					mep								= new MEPageInfo();
	/**
	 * Recorded page for the navigation map; set to null whenever the page or zoom changes so
	 * drawPageNavigationMap records it again.
	 */
	Picture								mpagePicture					= null;
	private Picture						mprepagePicture					= null;
	private boolean						mCreatePrePicture				= false;
	private WordEditorMapView			mmapview						= null;
	private boolean						misMapview						= false;
	/**
	 * Visible rectangle in page coordinates; moveContent shifts it and the map view draws it as
	 * the current scope.
	 */
	private Rect						mviewPos						= null;
	/**
	 * Horizontal and vertical shift summed over all moveContent calls.
	 */
	private int							mmoveDisX						= 0;
	private int							mmoveDisY						= 0;
	/**
	 * True while the first page can be shown before loading ends; in this state page turns go
	 * through MESetCurrentPage and the preview picture is drawn.
	 */
	private boolean						mCanShowFirstPage				= false;
	private boolean						m_bOpenningCancelable			= false;
	boolean								mreadsmsflag					= false;
	boolean								bCaseSenstive					= false;
	boolean								mInReplaceMode					= false;
	/**
	 * Page-boundary flags set by setMessage; while one is set, page-mode drags stop scrolling that
	 * way and post the boundary message.
	 */
	private boolean						bFirstPage						= false;
	private boolean						bLastPage						= false;
	String								replacesrc						= null;
	String								replacedst						= null;
	private boolean						isSizeChg						= false;
	private boolean						mpregodown						= false;
	private boolean						mpregoup						= false;
	private boolean						hasNonEditContents				= false;
	/**
	 * Caret and line data filled by MEGetWordCarteAndBeginLineNumber; its offy is the vertical
	 * offset used to shift touches and drawing.
	 */
	private wordCarte					mCurrentCarte					= null;
	boolean								dialogIsOpen					= false;
	private boolean						isblock							= false;
	private boolean						setblock						= false;
	private int							mSDeltaxdown					= 0;
	private int							mSDeltaydown					= 0;
	MECharFormat						cf								= null;
	/**
	 * Snapshot of the current page, drawn scaled in onDraw during zoom, recalculation or
	 * formatting; makeUpPicture creates it once and redraws it in place.
	 */
	private Bitmap						mzoomPicutre					= null;
	WordEditorView$SetCharFormatThread	mSetCharFormatThread			= null;
	/**
	 * True while the engine holds an initialised document; close paths clear it, and onSizeChanged
	 * sends MEResizeWindow2 only while it is set.
	 */
	boolean m_bInited = false;
	Handler								closeFileHandler				= new WordEditorViewClosure2(this);

	public WordEditorView(Context context) {
		super(context);
		mContext = context;
		this.setLongClickable(true);
		setFocusableInTouchMode(true);
		init();
		// The hosting Context must be the WordEditor activity; any other Context makes this cast
		// throw.
		we = (WordEditor) context;
		// Built with the mwe and renderdevice that init() has just created, so init() has to run
		// before this line.
		wordGuestLister gestureListener = new wordGuestLister(this, mwe, we, renderdevice);
		gestureDetector = new GestureDetector(gestureListener);
	}

	public WordEditorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		this.setLongClickable(true);
		setFocusableInTouchMode(true);
		init();
		we = (WordEditor) context;
		// Same wiring as the one-argument constructor; this one is used when the view is inflated
		// from a layout.
		wordGuestLister gestureListener = new wordGuestLister(this, mwe, we, renderdevice);
		gestureDetector = new GestureDetector(gestureListener);
	}

	private void ReplaceAllImp(String src, String dst) {
		try {
			// 5 searches case-sensitively, 1 ignores case
			int nflag = 1;
			if (bCaseSenstive) {
				nflag = 5;
			}
			// Each char becomes one short, so "ab" becomes {97, 98}; the native side receives
			// UTF-16 code units and an explicit length.
			int srclen = src.length();
			short[] szsrc = new short[srclen];
			for (int i = 0; i < srclen; i ++) {
				szsrc[i] = (short)src.charAt(i);
			}
			int dstlen = dst.length();
			short[] szdst= new short[dstlen];
			for (int i = 0; i < dstlen; i ++) {
				szdst[i] = (short)dst.charAt(i);
			}
			// n is read as a count: above zero means at least one replacement was made.
			int n = NativeInterface.MEReplaceAll(mwe, renderdevice, szsrc, srclen, szdst, dstlen, nflag);
			mbOK = n > 0 ? true : false;
			// Clears the stored search so a later FindNext asks for a new search instead of
			// reusing the replaced text.
			findcontent = null;
			findcontentlen = 0;
			showFindNextReplaceAllToolBar(false);
			Log.i("WordEditor", String.valueOf(n));
		} catch (WordEditorException e) {
			Log.i("WordEditor", e.getMessage());
		}
		// Outside the try, so the document is re-typeset at the current content size even when the
		// native replace throws.
		RetypesetDocument();
		invalidate();
	}

	private void ReplaceImp(String src, String dst) {
		// A null or empty source only shows a warning toast and never reaches the engine.
		if ((src != null) && (src.length() != 0)) {
			try {
				int nflag = 1;
				if (bCaseSenstive) {
					nflag = 5;
				}
				int srclen = src.length();
				short[] szsrc = new short[srclen];
				for (int i = 0; i < srclen; i ++) {
					szsrc[i] = (short)src.charAt(i);
				}
				int dstlen = dst.length();
				short[] szdst= new short[dstlen];
				for (int i = 0; i < dstlen; i ++) {
					szdst[i] = (short)dst.charAt(i);
				}
				// Keeps the source text as the active search so FindNext and FindFromBegin
				// continue from this replacement.
				findcontent = new short[src.length()];
				findcontentlen = src.length();
				for (int i = 0; i < findcontentlen; i ++) {
					findcontent[i] = (short)src.charAt(i);
				}
				int n = NativeInterface.MEReplace(mwe, renderdevice, szsrc, srclen, szdst, dstlen, nflag);
				mbOK = n > 0 ? true : false;
				// No match clears the stored search, shows the not-found toast and hides the
				// find-next/replace-all toolbar.
				if (!mbOK) {
					findcontent = null;
					findcontentlen = 0;
					showMessage(R.string.excel_dont_find_message);
					showFindNextReplaceAllToolBar(mbOK);
				}
				Log.i("WordEditor", String.valueOf(n));
			} catch (WordEditorException e) {
				Log.i("WordEditor", e.getMessage());
			}
			invalidate();
		} else {
			showMessage(R.string.viewer_warn_input_find_string);
		}
	}

	/**
	 * Static entry points that forward to the activity's disableReplaceAll and disableFindNext for
	 * a given view.
	 */
	static void access$36(WordEditorView view) {
		view.we.disableReplaceAll();
	}

	static void access$37(WordEditorView view) {
		view.we.disableFindNext();
	}

	private void caculateContentViewSize(int width, int height) {
		// The isReflow() result is not used; the content area is always the full width and height
		// passed in.
		we.isReflow();
		contentviewheight = height;
		contentviewwidth = width;
	}

	private void disableFindNext() {
		we.disableFindNext();
	}

	private void disableReplace() {
		we.disableReplace();
	}

	private void disableReplaceAll() {
		we.disableReplaceAll();
	}

	private void drawPageNavigationMap() {
		if (mmapview != null) {
			// Records the page only when no recording exists; code that changes page or zoom sets
			// mpagePicture to null to force a new one.
			if (mpagePicture == null) {
				mpagePicture = new Picture();
				Paint mpPaint = new Paint();

				// Recording happens at paper size, not view size, so the map gets the whole page.
				Canvas imageCanvas = mpagePicture.beginRecording(mep.paperwidth, mep.paperheight);
				// Leaves renderdevice drawing into the recording canvas; onDraw points it back at
				// the real canvas at the start of the next draw.
				renderdevice.setPainter(mpPaint);
				renderdevice.setCanvas(imageCanvas);
				imageCanvas.drawColor(AppConfig.backgroundColor);
				try {
					NativeInterface.MEOnDraw(mwe, renderdevice);
				} catch (WordEditorException e) {
					e.printStackTrace();
				}
				Log.i("WordEditor", String.valueOf(1));

				mpagePicture.endRecording();
			}
			setMapContent();
		}
	}

	private void enableReplace() {
		we.enableReplace();
	}

	private void findNothing() {
		showMessage(R.string.excel_dont_find_message);
	}

	/**
	 * Synchronous close: releases the engine document and resets file, page and zoom state the way
	 * CloseFile does.
	 */
	final void finishCloseFile() {
		m_bInited = false;
		try {
			int nResult;
			nResult = NativeInterface.MEFinish(mwe, renderdevice);
			Log.i("WordEditor", String.valueOf(nResult));
		} catch (WordEditorException e) {
			Log.i("WordEditor", e.getMessage());
		}
		mCurFileName = null;
		mshowfile = false;
		mCanShowFirstPage = false;
		currentpage = 0;
		pagecount = 0;
		zoomValue = 1.5f;
	}

	private int getViewWidth() {
		// An explicit "viewWidth" intent extra wins; 0 or a missing extra falls back to a width
		// per screen type, and any type other than 0 to 2 uses the display width.
		int viewWidth = we.getIntent().getIntExtra("viewWidth", 0);
		if (viewWidth == 0) {
			switch (AppConfig.getScreenType(we)) {
				case 0:
					viewWidth = 240;
					break;

				case 1:
					viewWidth = 480;
					break;

				case 2:
					viewWidth = 320;
					break;

				default:
					viewWidth = we.getWindowManager().getDefaultDisplay().getWidth();
					break;
			}
		}
		return viewWidth;
	}

	/**
	 * Sets up the shared paint and creates a new engine handle and painter; since mwe and
	 * renderdevice are static, the most recently built view owns them.
	 */
	private void init() {
		mPaint = new Paint(Paint.DITHER_FLAG);
		mPaint.setAntiAlias(true);
		mPaint.setDither(true);
		mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		mPaint.setStrokeJoin(Paint.Join.ROUND);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		mPaint.setStrokeWidth(0);
		mPaint.setTypeface(Typeface.SERIF);
		mPaint.setLinearText(true);
		mDeltax = 0;
		mDeltay = 0;
		mshowfile = false;
		mWidth = 0;
		mHeight = 0;
		mDeltaxdown = 0;
		mDeltaydown = 0;
		mwe = new MobileWordEditor(this);
		renderdevice = new graphicPainter();
		renderdevice.setWordEditorView(this);
		renderdevice.setPainter(mPaint);
		mviewPos = new Rect();
		mviewPos.left = 0;
		mviewPos.top = 0;
		mviewPos.right = 0;
		mviewPos.bottom = 0;
		// The caret holder must exist before the first draw or touch, because both read its offy.
		mCurrentCarte = new wordCarte();
	}

	private void makeSelectRect(MotionEvent start, MotionEvent end) {
		// Both points are truncated to ints first, so sub-pixel jitter does not count toward the
		// tap test.
		int difx = Math.abs((int) start.getX() - (int) end.getX());
		int dify = Math.abs((int) start.getY() - (int) end.getY());
		int y1;
		int y2;
		// a tap selects a band around the touch point
		if (difx < 3 && dify < 5) {
			y1 = (int) start.getY() - 10;
			y2 = (int) start.getY() + 10;
		} else {
			y1 = (int) start.getY();
			y2 = (int) end.getY();
		}
		// Swaps so y1 holds the larger y; a tap at y = 200 gives y1 = 210 and y2 = 190, and the
		// rect covers the full view width between them.
		if (y1 <= y2) {
			int temp = y1;
			y1 = y2;
			y2 = temp;
		}
		mSelectRect.set(0, y2, getWidth(), y1);
	}

	private void move(int dx, int dy) {
		// Only negative dx scrolls; each step is MEOnHScroll(1), and a positive dx has no effect
		// here.
		if (dx < 0) {
			try {
				// For dx = -42, 42 / 16 + 1 = 3 steps are taken.
				int n = Math.abs(dx) / MOVEDELTAX + 1;
				for (int i = 0; i < n; i ++) {
					NativeInterface.MEOnHScroll(mwe, renderdevice, 1);
				}
			} catch (WordEditorException e) {
				Log.i("WordEditor", e.getMessage());
			}
			// Resets the drag baseline to the current touch so contentMove does not scroll the
			// same distance again.
			movex = mDeltax;
			invalidate();
		}
		if (dy != 0) {
			try {
				int n = Math.abs(dy) / MOVEDELTAY + 1;
				// Positive dy scrolls with direction 0 and negative dy with direction 1, taking
				// |dy| / 16 + 1 steps.
				if (dy > 0) {
					for (int i = 0; i < n; i ++) {
						NativeInterface.MEOnVScroll(mwe, renderdevice, 0);
					}
				} else {
					for (int i = 0; i < n; i ++) {
						NativeInterface.MEOnVScroll(mwe, renderdevice, 1);
					}
				}
			} catch (WordEditorException e) {
				Log.i("WordEditor", e.getMessage());
			}
			movey = mDeltay;
			invalidate();
		}
	}

	/**
	 * Shows a not-found toast when the path does not exist; for an existing file nothing visible
	 * happens.
	 */
	private void pictureCheck(String path) {
		File file = new File(path);
		if (!file.exists()) {
			showMessage(R.string.wordeditor_alert_dialog_file_not_exists);
		} else {
			file.length();
		}
	}

	void resizeOnDraw() {
		Log.i("FlingRunnable run", "finish");
		try {
			// Reads the first visible line's position before resizing so the view can return to it
			// once the layout changes.
			int firstLineCp = NativeInterface.MEGetCurrentPageFristLineCp(mwe, renderdevice);
			NativeInterface.MEResizeWindow(mwe, renderdevice, contentviewwidth, contentviewheight);
			NativeInterface.MEOnDraw(mwe, renderdevice);
			// isSizeChg is checked first, so a pending style change waits for a later call when
			// both flags are set.
			if (isSizeChg) {
				isSizeChg = false;
				if (we.isReflow() && we.isAttachedIM()) {
					// In edit mode the caret is brought back into view; otherwise the line that
					// was at the top before the resize is.
					int cp = mEditorMode ? NativeInterface.MEGetCurrentCp(mwe, renderdevice) : firstLineCp;
					NativeInterface.MEBringCPToView(mwe, renderdevice, cp);
				}
			} else if (misStyleChanged) {
				misStyleChanged = false;
				int cp = NativeInterface.MEGetCurrentCp(mwe, renderdevice);
				NativeInterface.MEBringCPToView(mwe, renderdevice, cp);
			}
		} catch (WordEditorException e) {
			Log.i("WordEditor", e.getMessage());
		}
		invalidate();
	}

	/**
	 * Posts a message carrying only a what code, so a helper thread can hand work to mHandler on
	 * the UI thread.
	 */
	final void sendMessage(int what) {
		Message msg = Message.obtain();
		msg.what = what;
		mHandler.sendMessage(msg);
	}

	/**
	 * Runs on the UI thread when the first page is ready; the block inside runs only once per load
	 * because it sets mCanShowFirstPage.
	 */
	final void showFirstPage() {
		we.setPageCountPre(pagecount);
		if (!mCanShowFirstPage) {
			mCreatePrePicture = true;
			mCanShowFirstPage = true;
			// With sdCardOption 2 the first call hides the wait dialog that onSizeChanged created
			// and marks opening as cancelable; a later call with the flag already set dismisses
			// the activity's dialog.
			if (AppConfig.sdCardOption == 2) {
				if (!m_bOpenningCancelable) {
					m_bOpenningCancelable = true;
					if (m_HyfWaitDialog != null) {
						m_HyfWaitDialog.hide();
					}
					m_HyfWaitDialog = null;
				} else {
					we.dismissDialog();
				}
			} else {
				we.dismissDialog();
			}
		}
		invalidate();
	}

	public void AddChar(String ch) {
		// Non-editable positions clear the input box and show a toast instead of inserting.
		if (!Editable()) {
			we.clearEditInput();
			we.showToast(R.string.wordeditor_not_support_table_edit);
		} else {
			try {
				int chlen = ch.length();
				// Any length other than one, including an empty string, goes through the string
				// insert with the clipboard handle; a single char goes through the char insert.
				if (chlen != 1) {
					short[] szch = new short[chlen];
					int j = 0;
					for (int i = 0; i < chlen; i ++) {
						szch[j] = (short)ch.charAt(i);
						j ++;
					}
					NativeInterface.MEAddStringForPaste(mwe, renderdevice, szch, chlen, we.getClipboardObj());
				} else {
					short szch = (short)ch.charAt(0);
					// A single newline is sent as a carriage return.
					if (szch == '\n') {
						szch = '\r';
					}
					NativeInterface.MEAddCharForPaste(mwe, renderdevice, szch, we.getClipboardObj());
				}
				// In page mode while editing, scrolls so the caret stays 32 px inside the view
				// bottom and right edges.
				if ((!we.isReflow()) && mEditorMode) {
					int y = viewheight - renderdevice.getCaret() - 32;
					// Large jumps are clamped: viewheight 400 and caret 600 give y = -232, and 232
					// / 16 + 1 = 15 > 10, so y becomes -48 and move takes 4 steps.
					if (Math.abs(y) / MOVEDELTAY + 1 > 10) {
						if (y > 0) {
							y = 3 * MOVEDELTAY;
						} else {
							y = -3 * MOVEDELTAY;
						}
					}
					if ((renderdevice.getCaret() + 32) > viewheight) {
						move(0, y);
					}
					// Caret x 330 in a 320 px view gives move(-42, 0), which takes 3 rightward
					// steps.
					if ((renderdevice.getCaretX() + 32) > viewwidth) {
						move(viewwidth - renderdevice.getCaretX() - 32, 0);
					}
				}
			} catch (WordEditorException e) {
				Log.i("WordEditor", e.getMessage());
			}
			invalidate();
		}
	}

	/**
	 * Passes a raw code unit to MEAddChar with no clipboard handle or newline mapping;
	 * getSelectedTextCut uses it with code 8.
	 */
	public void AddSpecialChar(short ch) {
		if (!Editable()) {
			we.clearEditInput();
			we.showToast(R.string.wordeditor_not_support_table_edit);
		} else {
			try {
				NativeInterface.MEAddChar(mwe, renderdevice, ch);
			} catch (WordEditorException e) {
				Log.i("WordEditor", e.getMessage());
			}
			invalidate();
		}
	}

	public void BringBookmarkToView(int bookmarkid) {
		try {
			NativeInterface.MEBringBookmarkToView(mwe, renderdevice, bookmarkid);
		} catch (WordEditorException e) {
			e.printStackTrace();
		}
	}

	public void CloseFile() {
		// mdocReadThread is dereferenced here, so OpenFile must have run first; after an open
		// error the native close is skipped but the fields below are still reset.
		if (!mdocReadThread.isOpenError) {
			// While the file is not yet shown, closing runs on a low-priority thread; once shown,
			// the engine is finished here and MSG_CLOSE_OPENEDFILE_FINISH is posted.
			if (!mshowfile) {
				mdocCloseThread = new WordEditorView$CloseDocumentThread(this, mwe, renderdevice);
				mdocCloseThread.setPriority(Thread.MIN_PRIORITY);
				mdocCloseThread.start();
			} else {
				m_bInited = false;
				try {
					int result;
					result = NativeInterface.MEFinish(mwe, renderdevice);
					sendMessage(MSG_CLOSE_OPENEDFILE_FINISH);
					Log.i("WordEditor", String.valueOf(result));
				} catch (WordEditorException e) {
					Log.i("WordEditor", e.getMessage());
				}
			}
		}
		mCurFileName = null;
		mshowfile = false;
		mCanShowFirstPage = false;
		currentpage = 0;
		pagecount = 0;
		zoomValue = 1.5f;
	}

	public void DeleteChar() {
		if (!Editable()) {
			we.clearEditInput();
			we.showToast(R.string.wordeditor_not_support_table_edit);
		} else {
			try {
				NativeInterface.MEDelete(mwe, renderdevice);
			} catch (WordEditorException e) {
				Log.i("WordEditor", e.getMessage());
			}
			invalidate();
		}
	}

	/**
	 * Returns false when the native check throws.
	 */
	public boolean Editable() {
		boolean bEdit = false;
		try {
			bEdit = NativeInterface.MEEditable(mwe, renderdevice);
		} catch (WordEditorException e) {
			e.printStackTrace();
		}
		return bEdit;
	}

	public void FindFromBegin() {
		// In replace mode the search uses replacesrc, and it runs only when both halves of the
		// replace pair are set.
		if (mInReplaceMode) {
			if ((replacesrc != null) && (replacedst != null)) {
				try {
					int nflag = 1;
					if (bCaseSenstive) {
						nflag = 5;
					}
					int srclen = replacesrc.length();
					short[] szsrc = new short[srclen];
					for (int i = 0; i < srclen; i ++) {
						szsrc[i] = (short)replacesrc.charAt(i);
					}
					int n = NativeInterface.MEFindFromBegin(mwe, renderdevice, szsrc, srclen, 0, nflag);
					// A return of 2 disables the Replace button; any other return enables it.
					if (n == 2) {
						we.disableReplace();
					} else {
						we.enableReplace();
					}
					mbOK = n > 0 ? true : false;
					// No match clears the search and the replace pair, so a new search is needed
					// afterwards.
					if (!mbOK) {
						findcontent = null;
						findcontentlen = 0;
						replacesrc = null;
						replacedst = null;
						showMessage(R.string.excel_dont_find_message);
						showFindNextReplaceAllToolBar(mbOK);
					}
					Log.i("WordEditor", String.valueOf(n));
				} catch (WordEditorException e) {
					Log.i("WordEditor", e.getMessage());
				}
				invalidate();
			}
		} else {
			// Outside replace mode the stored findcontent is reused; without one the user is told
			// to search first.
			if (findcontent != null) {
				try {
					int nflag = 1;
					if (bCaseSenstive) {
						nflag = 5;
					}
					int n = NativeInterface.MEFindFromBegin(mwe, renderdevice, findcontent, findcontentlen, 0, nflag);
					mbOK = n > 0 ? true : false;
					if (!mbOK) {
						showMessage(R.string.excel_dont_find_message);
						showFindNextReplaceAllToolBar(mbOK);
						findcontent = null;
						findcontentlen = 0;
					}
				} catch (WordEditorException e) {
					Log.i("WordEditor", e.getMessage());
				}
				invalidate();
			} else {
				showMessage(R.string.wordeditor_usefindfirst);
			}
		}
	}

	public void FindNext() {
		// Ignored while the search-from-beginning dialog is showing, because
		// ShowFindFromBeginDialog sets dialogIsOpen.
		if (!dialogIsOpen) {
			if (mInReplaceMode) {
				if ((replacesrc != null) && (replacedst != null)) {
					try {
						int nflag = 1;
						if (bCaseSenstive) {
							nflag = 5;
						}
						int srclen = replacesrc.length();
						short[] szsrc = new short[srclen];
						for (int i = 0; i < srclen; i ++) {
							szsrc[i] = (short)replacesrc.charAt(i);
						}
						int n = NativeInterface.MEFindNext(mwe, renderdevice, szsrc, srclen, 0, nflag);
						if (n == 2) {
							we.disableReplace();
						} else {
							we.enableReplace();
						}
						mbOK = n > 0 ? true : false;
						if (!mbOK) {
							// Reaching the end without a match asks whether to continue from the
							// start instead of showing a toast.
							ShowFindFromBeginDialog();
						}
						Log.i("WordEditor", String.valueOf(n));
					} catch (WordEditorException e) {
						Log.i("WordEditor", e.getMessage());
					}
					invalidate();
				}
			} else {
				if (findcontent != null) {
					try {
						int nflag = 1;
						if (bCaseSenstive) {
							nflag = 5;
						}
						int n = NativeInterface.MEFindNext(mwe, renderdevice, findcontent, findcontentlen, 0, nflag);
						mbOK = n > 0 ? true : false;
						if (!mbOK) {
							ShowFindFromBeginDialog();
						}
						we.setIsNotFoundKeyWord(false);
					} catch (WordEditorException e) {
						Log.i("WordEditor", e.getMessage());
					}
					invalidate();
				} else {
					showMessage(R.string.wordeditor_usefindfirst);
				}
			}
		}
	}

	/**
	 * The argument is not used; the dialog starts from the text given to setFindText.
	 */
	public void FindReplace(String t) {

		Context c = getContext();
		WordEditorView$FindContent p = new WordEditorView$FindContent(this, c, this, findtext);
		p.Showdlg(getResources().getString(R.string.excel_find));

	}

	public void Forward() {
		try {
			NativeInterface.MEForward(mwe, renderdevice);
		} catch (WordEditorException e) {
		}
		invalidate();
	}

	public void GotoPage(int pagenum) {
		// Takes a one-based number; with isModelSupported, page 2 is shown as page 1.
		if (AppConfig.isModelSupported && pagenum == 2) {
			pagenum = 1;
		}
		// pagenum 3 becomes index 2; an index below zero or at or past pagecount returns without
		// changes.
		pagenum = pagenum - 1;
		if ((pagenum < 0) || (pagenum >= pagecount)) {
			return;
		}
		// While the first page is shown early, the view also scrolls to the origin and asks for
		// the preview picture to be recorded again.
		if (mCanShowFirstPage) {
			mCreatePrePicture = true;
			scrollTo(0, 0);
			try {
				currentpage = pagenum;
				int n = NativeInterface.MESetCurrentPage(mwe, renderdevice, currentpage);
				Log.i("WordEditor", String.valueOf(n));
			} catch (WordEditorException e) {
				Log.i("WordEditor", e.getMessage());
			}
		} else {
			try {
				currentpage = pagenum;
				int n = NativeInterface.MESetCurrentPage(mwe, renderdevice, currentpage);
				Log.i("WordEditor", String.valueOf(n));
			} catch (WordEditorException e) {
				Log.i("WordEditor", e.getMessage());
			}
		}
		// Drops the map recording and resets the map scope to the view size at the page's
		// top-left.
		mpagePicture = null;
		int width = getWidth();
		int height = getHeight();
		mviewPos.left = 0;
		mviewPos.top = 0;
		mviewPos.right = width;
		mviewPos.bottom = height;
		invalidate();
	}

	/**
	 * Returns true when the native check throws; only a zero result means no forward step is
	 * available.
	 */
	public boolean IsForwardAvaliable() {
		try {
			if (NativeInterface.MEForwardAvaliable(mwe, renderdevice) == 0)
				return false;
		} catch (WordEditorException e) {
		}
		return true;
	}

	public boolean IsInited() {
		return m_bInited;
	}

	/**
	 * Returns true when the native check throws; only a zero result means no undo step is
	 * available.
	 */
	public boolean IsUndoAvaliable() {
		try {
			if (NativeInterface.MEUndoAvaliable(mwe, renderdevice) == 0)
				return false;
		} catch (WordEditorException e) {
		}
		return true;
	}

	public void NextPage() {
		if (mtoast != null) {
			mtoast.cancel();
		}
		// currentpage is still zero-based here, so the last index is pagecount - 1.
		if (currentpage < pagecount - 1) {
			currentpage ++;
			if (mCanShowFirstPage) {
				mCreatePrePicture = true;
				scrollTo(0, 0);
				try {
					int n = NativeInterface.MESetCurrentPage(mwe, renderdevice, currentpage);
					Log.i("WordEditor", String.valueOf(n));
				} catch (WordEditorException e) {
					Log.i("WordEditor", e.getMessage());
				}
			} else {
				try {
					int n;
					// With isModelSupported, moving onto index 1 of a document with two or more
					// pages skips to index 2 with two scroll calls, so 0 -> 1 becomes 0 -> 2.
					if (AppConfig.isModelSupported) {
						if ((currentpage == 1) && (pagecount >= 2)) {
							currentpage ++;
							NativeInterface.MEOnVScroll(mwe, renderdevice, 3);
							n = NativeInterface.MEOnVScroll(mwe, renderdevice, 3);
						} else if (pagecount < 2){
							n = 0;
						} else {
							n = NativeInterface.MEOnVScroll(mwe, renderdevice, 3);
						}
					} else {
						n = NativeInterface.MEOnVScroll(mwe, renderdevice, 3);
					}
					Log.i("WordEditor", String.valueOf(n));
				} catch (WordEditorException e) {
					Log.i("WordEditor", e.getMessage());
				}
			}
			mpagePicture = null;
			int width = getWidth();
			int height = getHeight();
			mviewPos.left = 0;
			mviewPos.top = 0;
			mviewPos.right = width;
			mviewPos.bottom = height;

			// Announces the last page as soon as it is reached, and again below when already
			// there.
			if (currentpage == pagecount - 1) {
				sendMessage(MSG_IN_LAST_PAGE);
			}

			invalidate();
		} else {
			Log.i("this is last ", "page");
			sendMessage(MSG_IN_LAST_PAGE);
		}
	}

	public boolean OpenFile(String szFileName, boolean bStartOpen) {
		// Resets page state first so a draw during loading does not use the previous document's
		// counts.
		currentpage = 0;
		pagecount = 0;
		mCanShowFirstPage = false;
		mfileopened = false;
		// A document already shown is closed and finished in the engine before the new one is
		// loaded.
		if (mshowfile) {
			m_bInited = false;
			try {
				NativeInterface.MEClose(mwe, renderdevice);
				NativeInterface.MEFinish(mwe, renderdevice);
			} catch (WordEditorException e) {
				Log.i("WordEditor", e.getMessage());
			}
		}
		WindowManager manager = we.getWindowManager();
		Display disp = manager.getDefaultDisplay();
		viewwidth = getWidth();
		viewheight = getHeight();
		// Before layout getWidth and getHeight return 0, so sizes come from intent extras or
		// screen defaults.
		if (viewwidth == 0) {
			viewwidth = getViewWidth();
		}
		if (viewheight == 0) {
			viewheight = getViewHeight();
		}
		caculateContentViewSize(viewwidth, viewheight);
		Log.i("WordEditor viewwidth", String.valueOf(viewwidth));
		Log.i("WordEditor viewheight", String.valueOf(viewheight));
		// Every screen type starts the document at zoom 1.0.
		switch (AppConfig.getScreenType(we)) {
			case 0:
				zoomValue = 1.0f;
				break;

			case 1:
				zoomValue = 1.0f;
				break;

			default:
				zoomValue = 1.0f;
				break;
		}
		AppConfig.doNothing();
		mdocReadThread = new WordEditorView$LoadDocumentThread(this, szFileName, mwe, renderdevice, 0);
		// true parses the document on the calling thread; false parses it on a low-priority
		// background thread. In both cases the method returns true.
		if (bStartOpen) {
			mdocReadThread.analyizeDocument();
		} else {
			mdocReadThread.setPriority(Thread.MIN_PRIORITY);
			mdocReadThread.start();
		}
		return true;
	}

	public void PreviousPage() {
		if (mtoast != null) {
			mtoast.cancel();
		}
		// At index 0 this only posts MSG_IN_FIRST_PAGE.
		if (currentpage > 0) {
			currentpage --;
			if (mCanShowFirstPage) {
				mCreatePrePicture = true;
				scrollTo(0, 0);
				try {
					int n = NativeInterface.MESetCurrentPage(mwe, renderdevice, currentpage);
					Log.i("WordEditor", String.valueOf(n));
				} catch (WordEditorException e) {
					Log.i("WordEditor", e.getMessage());
				}
			} else {
				try {
					int n;
					// With isModelSupported, leaving index 1 goes straight to index 0 with two
					// scroll calls.
					if (AppConfig.isModelSupported) {
						if (currentpage == 1) {
							currentpage --;
							NativeInterface.MEOnVScroll(mwe, renderdevice, 2);
							n = NativeInterface.MEOnVScroll(mwe, renderdevice, 2);
						} else {
							n = NativeInterface.MEOnVScroll(mwe, renderdevice, 2);
						}
					} else {
						n = NativeInterface.MEOnVScroll(mwe, renderdevice, 2);
					}
					Log.i("WordEditor", String.valueOf(n));
				} catch (WordEditorException e) {
					Log.i("WordEditor", e.getMessage());
				}
			}
			mpagePicture = null;
			int width = getWidth();
			int height = getHeight();
			mviewPos.left = 0;
			mviewPos.top = 0;
			mviewPos.right = width;
			mviewPos.bottom = height;
			invalidate();
		} else {
			sendMessage(MSG_IN_FIRST_PAGE);
		}
	}

	public void Reflow(int mode) {
		// Takes the snapshot before switching, so onDraw has a bitmap to show while SWITCH_REFLOW
		// is set.
		makeUpPicture();
		this.setRecalculateLinesFlag(SWITCH_REFLOW);
		try {
			NativeInterface.MEReflow2(mwe, renderdevice, mode, contentviewwidth, contentviewheight);
		} catch (WordEditorException e) {
			Log.i("WordEditor", e.getMessage());
		}
		invalidate();
	}

	/**
	 * A handle of 0 means there is nothing to release; after a release the activity's clipboard
	 * handle is cleared, and any exception is swallowed.
	 */
	public void ReleaseObjectList(int nObjHandle) {
		if (nObjHandle != 0) {
			try {
				NativeInterface.MEReleaseObjectList(nObjHandle);
				we.setClipboardObj(0);
			} catch (Exception e) {
			}
		}
	}

	public void Replace(String src, String dst) {
		srccontent = src;
		dstcontent = dst;
		ReplaceImp(srccontent, dstcontent);
	}

	/**
	 * The argument is not used; the pair comes from the last Replace or the setters, and it is
	 * cleared afterwards so a repeat call does nothing.
	 */
	public void ReplaceAll(String t) {
		if ((srccontent != null) && (dstcontent != null)) {
			ReplaceAllImp(srccontent, dstcontent);
			srccontent = null;
			dstcontent = null;
		}
	}

	/**
	 * Replaces the current match, resizes so the edit is laid out, then moves to the next match.
	 */
	public void ReplaceNext() {
		ReplaceImp(srccontent, dstcontent);
		resizeWindow();
		invalidate();
		FindNext();
	}

	public void Reset() {
		// Clears the painter's image cache and leaves preview and edit modes.
		renderdevice.clearImageArray();
		mCanShowFirstPage = false;
		mEditorMode = false;
	}

	/**
	 * Lays the document out again at the current content size; a native failure is swallowed.
	 */
	public void RetypesetDocument() {
		try {
			NativeInterface.MEReTypesetDoc(mwe, renderdevice, contentviewwidth, contentviewheight);
		} catch (WordEditorException e) {
		}
	}

	public void SaveAsFile(String szFileName) {
		if (mshowfile) {
			mdocSaveThread = new WordEditorView$SaveDocumentThread(this, szFileName, mwe, renderdevice);
			mdocSaveThread.setPriority(Thread.MIN_PRIORITY);
			mdocSaveThread.start();
		}
	}

	/**
	 * mshowfile implies afterOpen set mCurFileName, so the name is not null here.
	 */
	public void SaveFile() {
		if (mshowfile) {
			String lowerName = mCurFileName.toLowerCase();
			// The suffix test ignores case and rewrites it in lower case, so "Notes.TXT" is saved
			// as "Notes.txt".
			if (lowerName.endsWith(".txt")) {
				mCurFileName = mCurFileName.substring(0, mCurFileName.length() - 4);
				mCurFileName = mCurFileName + ".txt";
			}
			mdocSaveThread = new WordEditorView$SaveDocumentThread(this, mCurFileName, mwe, renderdevice);
			mdocSaveThread.setPriority(Thread.MIN_PRIORITY);
			mdocSaveThread.start();
		}
	}

	public void SetCp(int cp) {
		try {
			NativeInterface.MESetCp(mwe, renderdevice, cp);
		} catch (WordEditorException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds one of four dialogs, chosen by whether the document is plain text and by one
	 * AppConfig flag; they differ only in their button listeners.
	 */
	public void ShowFindFromBeginDialog() {
		dialogIsOpen = true;
		AlertDialog.Builder builder;
		if (!we.isText()) {
			if (AppConfig.enableFlagZ) {
				builder = new AlertDialog.Builder(we)
				.setIcon(R.drawable.icon_dialog_notice)
				.setMessage(R.string.Search_warning)
				.setTitle(R.string.wordeditor_find)
				.setPositiveButton(R.string.wordeditor_alert_dialog_ok, new WordEditorViewClosure4(this))
				.setNegativeButton(R.string.wordeditor_alert_dialog_cancel, new WordEditorViewClosure5(this));
			} else {
				builder = new AlertDialog.Builder(we)
				.setIcon(R.drawable.icon_dialog_notice)
				.setMessage(R.string.Search_warning)
				.setTitle(R.string.wordeditor_find)
				.setPositiveButton(R.string.wordeditor_alert_dialog_ok, new WordEditorViewClosure6(this))
				.setNegativeButton(R.string.wordeditor_alert_dialog_cancel, new WordEditorViewClosure7(this));
			}
		} else {
			if (AppConfig.enableFlagAb) {
				builder = new AlertDialog.Builder(we)
				.setIcon(R.drawable.icon_dialog_notice)
				.setMessage(R.string.Search_warning)
				.setTitle(R.string.wordeditor_find)
				.setPositiveButton(R.string.wordeditor_alert_dialog_ok, new WordEditorViewClosure8(this))
				.setNegativeButton(R.string.wordeditor_alert_dialog_cancel, new WordEditorViewClosure9(this));
			} else {
				builder = new AlertDialog.Builder(we)
				.setIcon(R.drawable.icon_dialog_notice)
				.setMessage(R.string.Search_warning)
				.setTitle(R.string.wordeditor_find)
				.setPositiveButton(R.string.wordeditor_alert_dialog_ok, new WordEditorViewClosure10(this))
				.setNegativeButton(R.string.wordeditor_alert_dialog_cancel, new WordEditorViewClosure11(this));
			}
		}
		builder.setOnCancelListener(new WordEditorViewClosure12(this));
		// Not cancelable by the back key, so a button handler is expected to clear dialogIsOpen.
		builder.setCancelable(false);
		builder.show();
	}

	public void Undo() {
		try {
			NativeInterface.MEUndo(mwe, renderdevice);
		} catch (WordEditorException e) {
		}
		invalidate();
	}

	/**
	 * Called once loading has finished: marks the file as shown, resets scroll and picks the
	 * toolbar setup depending on whether the file is new.
	 */
	public void afterOpen(String szFileName) {
		mDrawColor = Color.WHITE;
		mCurFileName = szFileName;
		mshowfile = true;
		mCanShowFirstPage = false;
		scrollTo(0, 0);
		we.hidePageLoading(true);
		if (!we.ismNewFile()) {
			we.showToolbar();
		} else {
			we.setToolbaridorg(1);
		}
		if (we.getNewInCurrentFile()) {
			we.resetAfterNewFileInCurrentFile();
			we.setNewInCurrentFile(false);
		}
		invalidate();
	}

	public void bringCpToView(int cp) {
		try {
			NativeInterface.MEBringCPToView(mwe, renderdevice, cp);
		} catch (WordEditorException e) {
			e.printStackTrace();
		}
	}

	public void bringCurrentCpToView() {
		int cp = getCurrentCp();
		bringCpToView(cp);
	}

	/**
	 * Called from the loading thread with the page count so far; the UI work happens when mHandler
	 * receives the message.
	 */
	public void canShowFirstPage(int pagecountx) {
		pagecount = pagecountx;
		sendMessage(MSG_CAN_SHOW_FIRST_PAGE);
	}

	public void catalogskip() {
		try {
			NativeInterface.MECatalogueSkip(mwe, renderdevice);
			invalidate();
		} catch (WordEditorException e) {
		}
	}

	public void closeFileThreadStart() {
		new WordEditorView$closeFileThread(this).start();
	}

	/**
	 * Clears every search and replace field, so FindNext and ReplaceAll do nothing until a new
	 * search is set.
	 */
	public void closeFindReplace() {
		findcontent = null;
		findcontentlen = 0;
		replacesrc = null;
		replacedst = null;
		srccontent = null;
		dstcontent = null;
	}

	public void closeToast() {
		if (mtoast != null) {
			mtoast.cancel();
			mtoast = null;
		}
	}

	public boolean contentDown(MotionEvent ev) {
		// A new touch stops any fling first, so the engine is not scrolled by both at once.
		stopfiingView();
		mode = DRAG;
		boolean result = true;
		boolean bselect = false;
		showScoller = true;
		mDeltax = (int) ev.getX();
		mDeltay = (int) ev.getY();
		// Stores the selection anchor separately from the drag anchor, because contentMove moves
		// the drag anchor while selecting.
		mSDeltaxdown = mDeltax;
		mSDeltaydown = mDeltay;
		try {
			// Whether the touch lands inside the current selection decides between moving the
			// caret and keeping the selection.
			bselect = NativeInterface.MECheckPointInSelect(mwe, renderdevice, mDeltax, mDeltay);
		} catch (Exception e) {
		}
		if (!bselect) {
			mInSelectMode = false;
			mButtonDown = true;

			mDeltaxdown = mDeltax;
			mDeltaydown = mDeltay;
			if (mInsertPicture) {
				return super.onTouchEvent(ev);
			}
			try {
				// Touch y is shifted by the caret's offy into the coordinates the engine uses.
				NativeInterface.MESelectObject(mwe, renderdevice, mDeltax, mDeltay - mCurrentCarte.offy);
				// While loading, only object selection runs; the caret is not moved.
				if (!isLoadingDoc()) {
					NativeInterface.MESelectPos(mwe, renderdevice, mDeltax, mDeltay - mCurrentCarte.offy);
				}
			} catch (WordEditorException e) {
				Log.i("WordEditor", e.getMessage());
			}
			movex = (int) ev.getX();
			movey = (int) ev.getY();
			showCart = true;
			invalidate();
		} else {
			mInSelectMode = true;
			mlongpress = false;
		}
		mSelectRect.setEmpty();
		return result;
	}

	public boolean contentMove(MotionEvent event, MotionEvent ev) {
		boolean result = false;
		// While placing a picture, the drag only stretches a rectangle from the down event to the
		// current one; onDraw outlines it.
		if (mInsertPicture) {
			if (mPictureRect == null) {
				mPictureRect = new Rect();
			}
			mWidth = Math.abs((int) ev.getX() - (int) event.getX());
			mHeight = Math.abs((int) ev.getY() - (int) event.getY());
			mPictureRect.set((int) event.getX(), (int) event.getY(), (int) ev.getX(), (int) ev.getY());
		} else {
			mDeltax = (int) ev.getX();
			mDeltay = (int) ev.getY();
			if (!mButtonDown) {
				return super.onTouchEvent(ev);
			} else {
				int difx, dify;
				if (mEditorMode) {
					if (we.isReflow()) {
						try {
							// Reflow editing: shifts objects by the horizontal drag, then scrolls
							// when the finger sits in the top or bottom edge band.
							NativeInterface.MESetObjectOffsetX(mwe, renderdevice, mDeltax
									- mDeltaxdown);
							int nregion = getPenRegion(mDeltax, mDeltay);
							// Matches only a pure top or bottom region; a corner such as x = 10
							// near the bottom gives 4 | 2 = 6 and does not auto-scroll.
							if (nregion == PENRGN_BOTTOM) {
								NativeInterface.MEOnCustomScroll(mwe, renderdevice, mDeltax
										- mDeltaxdown, -MOVEDELTAY - 4);
								// Once auto-scrolled, the selection anchor x becomes -32000, and
								// MESelectArea receives that until the next contentDown.
								mSDeltaxdown = -32000;
							} else if (nregion == PENRGN_TOP) {
								NativeInterface.MEOnCustomScroll(mwe, renderdevice, mDeltax
										- mDeltaxdown, MOVEDELTAY + 4);
								mSDeltaxdown = -32000;
							}
							NativeInterface.MESelectArea(mwe, renderdevice, mSDeltaxdown, mSDeltaydown
									- mCurrentCarte.offy, mDeltax, mDeltay - mCurrentCarte.offy);
						} catch (WordEditorException e) {
							Log.i("WordEditor", e.getMessage());
						}
						mDeltaxdown = mDeltax;
						mDeltaydown = mDeltay;
						showScoller = true;
						makeSelectRect(event, ev);
					} else {
						// Page-mode editing: a finger in an edge band scrolls one step that way,
						// and the anchor shifts so the selection keeps its start.
						switch (getPenRegion(mDeltax, mDeltay)) {
							case PENRGN_LEFT:
								try {
									NativeInterface
											.MEOnHScroll(mwe, renderdevice, 0);
								} catch (WordEditorException e) {
									Log.i("WordEditor", e.getMessage());
								}
								mDeltaxdown += MOVEDELTAX / 2;
								break;

							case PENRGN_RIGHT:
								try {
									NativeInterface
											.MEOnHScroll(mwe, renderdevice, 1);
								} catch (WordEditorException e) {
									Log.i("WordEditor", e.getMessage());
								}
								mDeltaxdown -= MOVEDELTAX / 2;
								break;

							case PENRGN_TOP:
								try {
									NativeInterface
											.MEOnVScroll(mwe, renderdevice, 0);
								} catch (WordEditorException e) {
									Log.i("WordEditor", e.getMessage());
								}
								mDeltaydown += MOVEDELTAX;
								break;

							case PENRGN_BOTTOM:
								try {
									NativeInterface
											.MEOnVScroll(mwe, renderdevice, 1);
								} catch (WordEditorException e) {
									Log.i("WordEditor", e.getMessage());
								}
								mDeltaydown -= MOVEDELTAX;
								break;
							default:
								break;
						}
						try {
							// Which point is passed first depends on whether the drag anchor has
							// reached the page's left margin.
							if (mDeltaxdown <= mep.margleft) {
								NativeInterface.MESelectArea(mwe, renderdevice, (int) ev.getX(),
										(int) ev.getY(), (int) event.getX(), (int) event.getY());
							} else {
								NativeInterface.MESelectArea(mwe, renderdevice, (int) event.getX(),
										(int) event.getY(), (int) ev.getX(), (int) ev.getY());
							}
						} catch (WordEditorException e) {
							Log.i("WordEditor", e.getMessage());
						}
						makeSelectRect(event, ev);

					}
				} else {
					// Reading in reflow scrolls by the exact delta since the last move, then moves
					// the anchor to the current point.
					if (we.isReflow()) {
						try {
							NativeInterface.MESetObjectOffsetX(mwe, renderdevice, mDeltax
									- mDeltaxdown);
							NativeInterface
									.MEOnCustomScroll(mwe, renderdevice, mDeltax - mDeltaxdown,
											mDeltay - mDeltaydown);
							mDeltaxdown = mDeltax;
							mDeltaydown = mDeltay;
							showScoller = true;
						} catch (WordEditorException e) {
							Log.i("WordEditor", e.getMessage());
						}
					} else {
						// Page reading scrolls in whole steps only after 16 px of travel; difx =
						// -35 gives 35 / 16 + 1 = 3 rightward steps.
						difx = mDeltax - movex;
						dify = mDeltay - movey;
						if (Math.abs(difx) >= MOVEDELTAX) {
							try {
								int n = Math.abs(difx) / MOVEDELTAX + 1;
								if (difx > 0) {
									for (int i = 0; i < n; i ++) {
										NativeInterface.MEOnHScroll(mwe, renderdevice, 0);
									}
								} else {
									for (int i = 0; i < n; i ++) {
										NativeInterface.MEOnHScroll(mwe, renderdevice, 1);
									}
								}
							} catch (WordEditorException e) {
								Log.i("WordEditor", e.getMessage());
							}
							movex = mDeltax;
						}
						if (Math.abs(dify) >= MOVEDELTAY) {
							try {
								int n = Math.abs(dify) / MOVEDELTAY + 1;
								if (dify > 0) {
									bLastPage = false;
									bLastPage = false;
									// At the first page, a downward drag posts the boundary
									// message and takes no scroll steps.
									if (bFirstPage) {
										sendMessage(MSG_IN_FIRST_PAGE);
									}
									for (int i = 0; i < n; i ++) {
										if (bFirstPage) {
											break;
										}
										NativeInterface.MEOnVScroll(mwe, renderdevice, 0);
									}
								} else {
									// At the last page, an upward drag posts the boundary message
									// and takes no scroll steps.
									bFirstPage = false;
									if (bLastPage) {
										sendMessage(MSG_IN_LAST_PAGE);
									}
									for (int i = 0; i < n; i ++) {
										if (bLastPage) {
											break;
										}
										NativeInterface.MEOnVScroll(mwe, renderdevice, 1);
									}
								}
							} catch (WordEditorException e) {
								Log.i("WordEditor", e.getMessage());
							}
							movey = mDeltay;
						}
					}
				}
				mDeltax = (int) ev.getX();
				mDeltay = (int) ev.getY();
				invalidate();
				result = true;
			}
		}
		return result;
	}

	public boolean contentUp(MotionEvent ev) {
		if ((mode == ZOOM) && (mzoomPicutre != null) && mzoomPicutre.isRecycled()) {
			mzoomPicutre.recycle();
		}
		// Lifting a finger ends drag or zoom and clears both page-boundary flags.
		mode = NONE;
		bFirstPage = false;
		bLastPage = false;
		mButtonDown = false;
		showScoller = false;
		boolean result;
		// Size of the gesture measured from the down anchor; a pending picture insert uses it as
		// the picture size.
		mWidth = (int) ev.getX() - mDeltaxdown;
		mHeight = (int) ev.getY() - mDeltaydown;
		if (mInsertPicture) {
			if (mPictureRect != null) {
				mInsertPicture = false;
				try {
					NativeInterface.MEInsertPicture(mwe, renderdevice, mPictureName, mWidth, mHeight, 0, 0);
					mPictureRect = null;
				} catch (WordEditorException e) {
					Log.i("WordEditor", e.getMessage());
				}
				invalidate();
			}
		}
		// A tap in edit mode places the caret; it is skipped after a long press or while a
		// recalculation flag is set.
		if (!mlongpress && (m_nRecalculateLinesFlag == FLAG_NONE) && mEditorMode) {
			try {
				NativeInterface.MESelectPos(mwe, renderdevice, mDeltax, mDeltay - mCurrentCarte.offy);
			} catch (WordEditorException e) {
				Log.i("WordEditor", e.getMessage());
			}
		}
		result = super.onTouchEvent(ev);
		we.resetfocus2Edittext();
		invalidate();
		// A plain release on a selected image switches the activity to image mode unless a second
		// finger was used.
		if (mlongpress || !isImageSelected() || (m_nRecalculateLinesFlag != FLAG_NONE)) {
			mlongpress = false;
		} else {
			String imageId = getSelectedImagePath();
			if (imageId != null) {
				misImageMode = true;
				if (!actionPointerDown) {
					we.goToImageMode(imageId);
				}
			}
		}
		return result;
	}

	/**
	 * Starts a fling only when none is running, so repeated flings do not stack.
	 */
	public void fiingView(MotionEvent e1, MotionEvent e2, int move) {
		if ((mflingRun == null) || !mflingRun.isfling()) {
			mflingRun = new WordEditorView$FlingRunnable(this);
			mflingRun.start(e1, e2, move);
		}
	}

	public void fullScreen() {
		requestLayout();
	}

	public int getBackColor() {
		return mDrawColor;
	}

	public void getCharFormatForPaste() {
		cfForPaste = new MECharFormat();
		try {
			NativeInterface.MEGetCharFormat(mwe, renderdevice, cfForPaste);
		} catch (WordEditorException e) {
			e.printStackTrace();
		}
	}

	public String getCurFileName() {
		return mCurFileName;
	}

	/**
	 * If the native read throws, the color is whatever a fresh MECharFormat holds.
	 */
	public int getCurrentCharColor() {
		MECharFormat cf = new MECharFormat();
		try {
			int n = NativeInterface.MEGetCharFormat(mwe, renderdevice, cf);
			Log.i("WordEditor", String.valueOf(n));
		} catch (WordEditorException e) {
			Log.i("WordEditor", e.getMessage());
		}
		return cf.fontcolor;
	}

	public int getCurrentCp() {
		int cp = 0;
		try {
			cp = NativeInterface.MEGetCurrentCp(mwe, renderdevice);
		} catch (WordEditorException e) {
			e.printStackTrace();
		}
		return cp;
	}

	public String getCurrentFileName() {
		return mCurFileName;
	}

	public String getLoadingImageString() {
		String loadingImageString = we.getResources().getString(R.string.loading_image);
		return loadingImageString;
	}

	/**
	 * Returns the caret y from the painter when it exists, otherwise the last drag anchor y.
	 */
	public int getMouseY() {
		int my = mDeltaydown;
		if (renderdevice != null)
			return renderdevice.getCaret();
		else
			return my;
	}

	/**
	 * x below 40 is left and x at or beyond width - 40 is right, with the same rule for y; in a
	 * 480x800 view, (20, 790) gives LEFT | BOTTOM = 6.
	 */
	protected int getPenRegion(int x, int y) {
		int nregion = 0;
		if (x < EDGE_WIDTH) {
			nregion = PENRGN_LEFT;
		} else if (x >= this.getWidth() - EDGE_WIDTH) {
			nregion = PENRGN_RIGHT;
		}
		if (y < EDGE_WIDTH) {
			nregion |= PENRGN_TOP;
		} else if (y >= this.getHeight() - EDGE_WIDTH) {
			nregion |= PENRGN_BOTTOM;
		}
		return nregion;
	}

	/**
	 * Copies the selection through the clipboard object and stores the new clipboard handle from
	 * the painter in the activity.
	 */
	public String getSelected() {
		try {
			NativeInterface.MEGetSelectionForCopy(mwe, renderdevice, we.getClipboardObj());
		} catch (WordEditorException e) {
			Log.i("WordEditor", e.getMessage());
		}
		String str = renderdevice.getSelectionText();
		we.setClipboardObj(renderdevice.getSelectionObj());
		return str;
	}

	public int getSelectedImageHeight() {
		int nHeight = -1;
		try {
			nHeight = NativeInterface.MEGetSelectedImageHeight(mwe, renderdevice);
		} catch (WordEditorException e) {
			e.printStackTrace();
		}
		return nHeight;
	}

	public String getSelectedImagePath() {
		String ImagePath = null;
		try {
			ImagePath = NativeInterface.MEGetSelectedImagePath(mwe, renderdevice);
		} catch (WordEditorException e) {
			e.printStackTrace();
		}
		return ImagePath;
	}

	public int getSelectedImageWidth() {
		int nWidth = -1;
		try {
			nWidth = NativeInterface.MEGetSelectedImageWidth(mwe, renderdevice);
		} catch (WordEditorException e) {
			e.printStackTrace();
		}
		return nWidth;
	}

	/**
	 * Reads the selection text without touching the activity's clipboard handle.
	 */
	public String getSelectedText() {
		try {
			NativeInterface.MEGetSelection(mwe, renderdevice);
		} catch (WordEditorException e) {
			Log.i("WordEditor", e.getMessage());
		}
		return renderdevice.getSelectionText();
	}

	public String getSelectedTextCut() {
		try {
			NativeInterface.MEGetSelectionForCopy(mwe, renderdevice, we.getClipboardObj());
		} catch (WordEditorException e) {
			Log.i("WordEditor", e.getMessage());
		}
		String str = renderdevice.getSelectionText();
		we.setClipboardObj(renderdevice.getSelectionObj());
		// backspace removes the copied selection
		AddSpecialChar((short) 8);
		return str;
	}

	public String getTooBigImageString() {
		String tooBigImageString = we.getResources().getString(R.string.too_big_image);
		return tooBigImageString;
	}

	/**
	 * An explicit "viewHeight" intent extra wins; otherwise the display height is scaled by a
	 * factor per sdCardOption, so a 1280 px display with option 2 gives 1280 / 800 * 700 = 1120.
	 */
	public int getViewHeight() {
		int viewHeight = we.getIntent().getIntExtra("viewHeight", 0);
		if (viewHeight == 0) {
			WindowManager manager = we.getWindowManager();
			Display disp = manager.getDefaultDisplay();
			if (2 == AppConfig.sdCardOption) {
				viewHeight = (int) (((double) disp.getHeight() / 800) * 700);
			} else if (3 == AppConfig.sdCardOption) {
				viewHeight = (int) (((double) disp.getHeight() / 800) * 750);
			} else if (5 == AppConfig.sdCardOption) {
				viewHeight = (int) (((double) disp.getHeight() / 800) * 862);
			} else {
				viewHeight = (int) (((double) disp.getHeight() / 800) * 724);
			}
		}
		return viewHeight;
	}

	public int getVisibleHeight() {
		int visibleHeight = this.getHeight();
		InputMethodManager imm = (InputMethodManager) we.getSystemService(Context.INPUT_METHOD_SERVICE);
		// When the input method does not fill the screen, the visible height is the window's
		// visible frame bottom minus the content top minus 10; 900 and 75 give 815.
		if (!imm.isFullscreenMode()) {
			Rect r = new Rect();
			View v = we.getWindow().findViewById(Window.ID_ANDROID_CONTENT);
			int dif = v.getTop();
			this.getWindowVisibleDisplayFrame(r);
			visibleHeight = r.bottom - dif - 10;
		}
		return visibleHeight;
	}

	public int getVisibleLineCp() {
		int nCp = 0;
		try {
			nCp = NativeInterface.MEGetVisibleLineCp(mwe, renderdevice);
		} catch (WordEditorException e) {
			e.printStackTrace();
		}
		return nCp;
	}

	public WordEditor getWe() {
		return we;
	}

	public float getZoomValue() {
		return zoomValue;
	}

	public boolean hasNonEditContents() {
		return hasNonEditContents;
	}

	public void insertPicture(String picturepath) {
		mInsertPicture = true;
		mPictureName = picturepath;
		showMessage(R.string.wordeditor_insert_picture_string);
	}

	public boolean isChanged() {
		boolean bChanged = false;
		try {
			int n = NativeInterface.MENeedToBeSave(mwe, renderdevice);
			if (n != 0) {
				bChanged = true;
			}
		} catch (WordEditorException e) {
			Log.i("WordEditor", e.getMessage());
		}
		return bChanged;
	}

	public boolean isDocCloseThreadAlive() {
		if ((mdocCloseThread != null) && mdocCloseThread.isAlive()) {
			return true;
		}
		return false;
	}

	public boolean isDocSaveThreadAlive() {
		if ((mdocSaveThread != null) && mdocSaveThread.isAlive()) {
			return true;
		}
		return false;
	}

	public boolean isEditMode() {
		return mEditorMode;
	}
	
	public boolean isFileOpened() {
		return mshowfile;
	}

	public boolean isFileOpenedOk() {
		return mfileopened;
	}

	public boolean isFlingView() {
		return ((mflingRun == null) ? false : mflingRun.isfling());
	}

	public boolean isImageMode() {
		return misImageMode;
	}

	public boolean isImageSelected() {
		boolean bImageSelected = false;
		try {
			bImageSelected = NativeInterface.MECheckImageSelected(mwe, renderdevice);
		} catch (WordEditorException e) {
			e.printStackTrace();
		}
		return bImageSelected;
	}

	public boolean isInSlectMode() {
		// Never in select mode while placing a picture, while the first page is shown early, or
		// outside edit mode.
		if (mInsertPicture || mCanShowFirstPage || !mEditorMode) {
			return false;
		}
		return (mInSelectMode || mSelectRect.isEmpty()) ? true : false;
	}

	/**
	 * True while the loading thread reports it is running; contentDown and onTouchEvent then limit
	 * what they do.
	 */
	public boolean isLoadingDoc() {
		return ((mdocReadThread != null) && mdocReadThread.isrunning);
	}

	public boolean isMapview() {
		return (mmapview == null ? false : misMapview);
	}

	public boolean isNeededSavingPrompt() {
		boolean bNeededSavingPrompt = false;
		try {
			bNeededSavingPrompt = NativeInterface.MEIsNeededSavingPrompt(mwe, renderdevice);
		} catch (WordEditorException e) {
			e.printStackTrace();
		}
		return bNeededSavingPrompt;
	}

	public boolean isOpenFile() {
		return mshowfile;
	}

	public boolean isOverFlowed() {
		return m_bOverFlow;
	}

	public boolean isRecalculateLines() {
		return (mrecalculateLinesThread != null ? mrecalculateLinesThread.isRunning() : false);
	}

	/**
	 * Assumes recalculateLines has already created the thread.
	 */
	public boolean isRecalculateLinesThreadLaunched() {
		return mrecalculateLinesThread.isLaunched();
	}

	public boolean isSettingCharFormat() {
		return (mSetCharFormatThread != null ? mSetCharFormatThread.isRunning() : false);
	}

	public boolean isTableSelected() {
		boolean bSelected = false;
		try {
			bSelected = NativeInterface.MECheckTableSelected(mwe, renderdevice);
		} catch (WordEditorException e) {
			e.printStackTrace();
		}
		return bSelected;
	}

	public int iscatalog() {
		int iscata = 0;
		try {
			iscata = NativeInterface.MEISCatalogue(mwe, renderdevice);
		} catch (WordEditorException e) {
		}
		return iscata;
	}

	public void lineDown() {
		try {
			NativeInterface.MEOnVScroll(mwe, renderdevice, 1);
		} catch (WordEditorException e) {
			e.printStackTrace();
		}
	}

	public int lineDownCp() {
		int nCp = 0;
		try {
			nCp = NativeInterface.MELineDownCp(mwe, renderdevice);
		} catch (WordEditorException e) {
			e.printStackTrace();
		}
		return nCp;
	}

	public void lineLeft() {
		try {
			NativeInterface.MEOnHScroll(mwe, renderdevice, 0);
		} catch (WordEditorException e) {
			e.printStackTrace();
		}
	}

	public int lineLeftCp() {
		int nCp = 0;
		try {
			nCp = NativeInterface.MELineLeftCp(mwe, renderdevice);
		} catch (WordEditorException e) {
			e.printStackTrace();
		}
		return nCp;
	}

	public void lineRight() {
		try {
			NativeInterface.MEOnHScroll(mwe, renderdevice, 1);
		} catch (WordEditorException e) {
			e.printStackTrace();
		}
	}

	public int lineRightCp() {
		int nCp = 0;
		try {
			nCp = NativeInterface.MELineRightCp(mwe, renderdevice);
		} catch (WordEditorException e) {
			e.printStackTrace();
		}
		return nCp;
	}

	public void lineUp() {
		try {
			NativeInterface.MEOnVScroll(mwe, renderdevice, 0);
		} catch (WordEditorException e) {
			e.printStackTrace();
		}
	}

	public int lineUpCp() {
		int nCp = 0;
		try {
			nCp = NativeInterface.MELineUpCp(mwe, renderdevice);
		} catch (WordEditorException e) {
			e.printStackTrace();
		}
		return nCp;
	}

	/**
	 * Refreshes the caret data, then returns false when carteStart lies in (beginStart, endStart];
	 * begin 10, end 20, caret 15 gives false.
	 */
	public boolean lineUpable() {
		try {
			NativeInterface.MEGetWordCarteAndBeginLineNumber(mwe, renderdevice, mCurrentCarte);
			if ((mCurrentCarte.carteStart > mCurrentCarte.beginStart) && (mCurrentCarte.carteStart <= mCurrentCarte.endStart)) {
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	/**
	 * Returns false when carteStart lies in [beginStart, endStart - 1); begin 10, end 20, caret 19
	 * gives true.
	 */
	public boolean linedownable() {
		try {
			NativeInterface.MEGetWordCarteAndBeginLineNumber(mwe, renderdevice, mCurrentCarte);
			if ((mCurrentCarte.carteStart >= mCurrentCarte.beginStart) && (mCurrentCarte.carteStart < (mCurrentCarte.endStart -1))) {
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	/**
	 * May be called off the UI thread, so the notice is handed to mHandler.
	 */
	public void overFlow() {
		m_bOverFlow = true;
		sendMessage(MSG_OVER_FLOW);
	}

	public boolean openingCancelable() {
		return m_bOpenningCancelable;
	}

	/**
	 * postInvalidate may be called from any thread, unlike invalidate.
	 */
	public void pageNumChanged(int n) {
		we.pageNumChanged(n);
		mpagePicture = null;
		int width = getWidth();
		int height = getHeight();
		mviewPos.right = width;
		mviewPos.bottom = height;
		postInvalidate();
	}

	public void pageNumChangedEdit(int n) {
		we.pageNumChangedEdit(n);
		mpagePicture = null;
		int width = getWidth();
		int height = getHeight();
		mviewPos.right = width;
		mviewPos.bottom = height;
		postInvalidate();
	}

	public void pasteText(String t) {
		AddChar(t);
	}

	/**
	 * Stops a fling first so it does not scroll while lines are recalculated.
	 */
	public void recalculateLines() {
		stopfiingView();
		// While a recalculation runs, the engine is only told to start again instead of a second
		// thread being started.
		if (isRecalculateLines()) {
			try {
				NativeInterface.MESetReRecalculateFlag(mwe, renderdevice);
			} catch (WordEditorException e) {
				e.printStackTrace();
			}
		} else {
			mrecalculateLinesThread = new WordEditorView$RecalculateLinesThread(this);
			mrecalculateLinesThread.start();
			// Blocks the caller in 30 ms sleeps until the new thread reports it has launched, so
			// later checks see it.
			while (!isRecalculateLinesThreadLaunched()) {
				try {
					Thread.sleep(30);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void resetMap() {
		misMapview = false;		// reset map view
	}

	public void resizeWindow() {
		// Keeps the existing snapshot when a recalculation is already running, so onDraw keeps
		// showing the pre-change page.
		if (!isRecalculateLines()) {
			makeUpPicture();
		}
		try {
			NativeInterface.MEResizeWindow(mwe, renderdevice, contentviewwidth, contentviewheight);
		} catch (WordEditorException e) {
			Log.i("WordEditor", e.getMessage());
		}
	}

	@Override
	public void scrollTo(int x, int y) {
		super.scrollTo(x, y);
	}

	public void selectAll() {
		try {
			NativeInterface.MESelectionAll(mwe, renderdevice);
		} catch (WordEditorException e) {
			Log.i("WordEditor", e.getMessage());
		}
		// Marks the whole view as selected for isInSlectMode and related checks.
		mSelectRect.set(0, 0, getWidth(), getHeight());
		invalidate();
	}

	public void setCharFormatForPaste() {
		try {
			NativeInterface.MESetCharFormat(mwe, renderdevice, cfForPaste);
		} catch (WordEditorException e) {
			e.printStackTrace();
		}
	}

	public void setDstContent(String t) {
		dstcontent = replacedst = t;
	}

	public void setEditMode(boolean mode) {
		if (mshowfile) {
			mEditorMode = mode;
		} else {
			mEditorMode = false;
		}
	}

	public void setEditModeWhenReader(boolean mode) {
		mEditorMode = mode;
	}

	public void setFindText(String text) {
		findtext = text;
	}

	public void setFontBold() {
		cf = new MECharFormat();
		try {
			int n = NativeInterface.MEGetCharFormat(mwe, renderdevice, cf);
			Log.i("WordEditor", String.valueOf(n));
		} catch (WordEditorException e) {
			Log.i("WordEditor", e.getMessage());
		}
		// When bit 1 is set in the read mask, the current bold state is inverted; otherwise bold
		// is turned on.
		if ((cf.charformatmask & 1) != 0) {
			if (cf.bBold) {
				cf.bBold = false;
			} else {
				cf.bBold = true;
			}
		} else {
			cf.bBold = true;
		}
		// Leaves only the bold bit in the mask before the format is posted to mHandler.
		cf.charformatmask = 1;
		sendMessage(MSG_SET_CHAR_FORMAT);
	}

	public void setFontColor(int color) {
		cf = new MECharFormat();
		try {
			int n = NativeInterface.MEGetCharFormat(mwe, renderdevice, cf);
			Log.i("WordEditor", String.valueOf(n));
		} catch (WordEditorException e) {
			Log.i("WordEditor", e.getMessage());
		}
		// Sets only the color, with mask 8; other attributes read back above are left as they
		// were.
		cf.fontcolor = color;
		cf.charformatmask = 8;
		sendMessage(MSG_SET_CHAR_FORMAT);
	}

	public void setFontItalic() {
		cf = new MECharFormat();
		try {
			int n = NativeInterface.MEGetCharFormat(mwe, renderdevice, cf);
			Log.i("WordEditor", String.valueOf(n));
		} catch (WordEditorException e) {
			Log.i("WordEditor", e.getMessage());
		}
		// Same toggle as bold, using bit 2 and bItalic.
		if ((cf.charformatmask & 2) != 0) {
			if (cf.bItalic) {
				cf.bItalic = false;
			} else {
				cf.bItalic = true;
			}
		} else {
			cf.bItalic = true;
		}
		cf.charformatmask = 2;
		sendMessage(MSG_SET_CHAR_FORMAT);
	}

	public void setFontSize() {
		Context c = getContext();
		// A local format, separate from the field cf, so showing the dialog does not change a
		// format about to be applied.
		MECharFormat cf = new MECharFormat();
		try {
			int n = NativeInterface.MEGetCharFormat(mwe, renderdevice, cf);
			Log.i("WordEditor", String.valueOf(n));
			Log.i("WordEditor", String.valueOf(25));
		} catch (WordEditorException e) {
			Log.i("WordEditor", e.getMessage());
		}
		// A size of 0 from the engine opens the dialog at 16.
		if (cf.fontsize == 0) {
			cf.fontsize = 16;
		}
		chooseFontSizeDlg p = new chooseFontSizeDlg(c, this);
		p.showFontSizeDlg(cf.fontsize);
	}

	public void setFontSizeImp(float size) {
		cf = new MECharFormat();
		try {
			int n = NativeInterface.MEGetCharFormat(mwe, renderdevice, cf);
			Log.i("WordEditor", String.valueOf(n));
			Log.i("WordEditor", String.valueOf(26));
		} catch (WordEditorException e) {
			Log.i("WordEditor", e.getMessage());
		}
		// Applies the chosen size with mask 4 through the same message path as the other setters.
		cf.fontsize = size;
		cf.charformatmask = 4;
		sendMessage(MSG_SET_CHAR_FORMAT);
	}

	public void setFontStrike() {
		cf = new MECharFormat();
		try {
			int n = NativeInterface.MEGetCharFormat(mwe, renderdevice, cf);
			Log.i("WordEditor", String.valueOf(n));
		} catch (WordEditorException e) {
			Log.i("WordEditor", e.getMessage());
		}
		cf.underlinetype = 1;
		cf.charformatmask = 32;
		sendMessage(MSG_SET_CHAR_FORMAT);
	}

	public void setFontUnderline() {
		cf = new MECharFormat();
		try {
			int n = NativeInterface.MEGetCharFormat(mwe, renderdevice, cf);
			Log.i("WordEditor", String.valueOf(n));
		} catch (WordEditorException e) {
			Log.i("WordEditor", e.getMessage());
		}
		// Turns underline off only when bit 0x20 is set and a type is already present; otherwise
		// it sets type 1.
		if (((cf.charformatmask & 0x20) != 0) && (cf.underlinetype != 0)) {
			cf.underlinetype = 0;
		} else {
			cf.underlinetype = 1;
		}
		cf.charformatmask = 32;
		sendMessage(MSG_SET_CHAR_FORMAT);
	}

	public void setFormerZoomValue() {
		formerzoomValue = zoomValue;
	}

	/**
	 * Toggles the map; when the document has unsaved changes the map recording is dropped so it
	 * shows current content.
	 */
	public void setMap() {
		misMapview = !misMapview;
		if (this.isChanged()) {
			mpagePicture = null;
		}
	}

	public void setMapContent() {
		if (mmapview != null) {
			int width = getWidth();
			int height = getHeight();
			mmapview.setScope(mviewPos, zoomValue);
			mmapview.updateMapInfo(mpagePicture, width, height);
		}
	}

	public void setMapView(WordEditorMapView mapView) {
		mmapview = mapView;
		int width = getWidth();
		int height = getHeight();
		mviewPos.right = width;
		mviewPos.bottom = height;
	}

	/**
	 * 1 marks the first page and 2 the last page; any other value leaves both flags unchanged.
	 */
	public void setMessage(int w) {
		if (w == 1) {
			bLastPage = false;
			bFirstPage = true;
		} else if (w == 2) {
			bLastPage = true;
			bFirstPage = false;
		}
	}

	public void setParList() {
		// Sends a format that only has mask bit 0x10 set, with no other field written.
		MEParaFormat pf = new MEParaFormat();
		pf.paraformatmask = 0x10;
		try {
			NativeInterface.MESetParaFormat(mwe, renderdevice, pf);
		} catch (WordEditorException e) {
			Log.i("WordEditor", e.getMessage());
		}
		invalidate();
	}

	public void setParaPro() {
		MEParaFormat pf = new MEParaFormat();
		try {
			NativeInterface.MEGetParaFormat(mwe, renderdevice, pf);
		} catch (WordEditorException e) {
			Log.i("WordEditor", e.getMessage());
		}
		Context c = getContext();
		SetParagraphProperty p = new SetParagraphProperty(c, this);
		p.showParaProDlg(pf);
	}

	public void setParagraphProperty(MEParaFormat pf) {
		try {
			NativeInterface.MESetParaFormat(mwe, renderdevice, pf);
		} catch (WordEditorException e) {
			Log.i("WordEditor", e.getMessage());
		}
		invalidate();
	}

	/**
	 * Used as the page background in reflow and for the snapshot and preview pictures.
	 */
	public void setReadingBackgroundColor(int BackgroundColor) {
		mDrawColor = BackgroundColor;
		invalidate();
	}

	public void setReadingSMS(boolean flag) {
		Log.i("setReadingSMS", "setReadingSMS:" + flag);
		mreadsmsflag = flag;
	}

	public void setRecalculateLinesFlag(int nFlag) {
		m_nRecalculateLinesFlag = nFlag;
	}

	public void setRecalculationProgress(int nProgress) {
		m_nRecalculationProgress = nProgress;
		sendMessage(MSG_RECALCULATION_PROGRESS);
	}

	public int setSelectedObjNull() {
		int nResult = 0;
		try {
			nResult = NativeInterface.MESetSelectedObjNull(mwe, renderdevice);
		} catch (WordEditorException e) {
			e.printStackTrace();
		}
		return nResult;
	}

	public void setShowCarte(boolean s) {
		showCart = s;
	}

	public void setSrcContent(String t) {
		srccontent = replacesrc = t;
	}

	public void setStyleChanged(boolean status) {
		misStyleChanged = status;
	}

	public void setTableOffsetX(int n) {
		try {
			NativeInterface.MESetTableOffsetX(mwe, renderdevice, n);
		} catch (WordEditorException e) {
			e.printStackTrace();
		}
	}

	public void setVisibleHeight(int height) {
		try {
			NativeInterface.MESetVisibleHeight(mwe, renderdevice, height);
		} catch (WordEditorException e) {
			e.printStackTrace();
		}
	}

	public void setWe(WordEditor we) {
		this.we = we;
	}

	public void setZoomGradually(boolean bZoomGradually) {
		m_bZoomGradually = bZoomGradually;
	}

	public void setZoomMode(int mode) {
		m_zoom = mode;
	}

	public void setZoomValue(float value) {
		// An unchanged value returns before any snapshot or native call.
		if (zoomValue == value) {
			return;
		}

		// A pinch already took its snapshot at pointer-down, so one is only taken here for other
		// zoom sources.
		if (m_nRecalculateLinesFlag != ZOOMING_BY_TOUCHING) {
			makeUpPicture();
		}
		// Reflow mode or a disabled gradual zoom applies the value at once and drops the map
		// recording.
		if (we.isReflow() || !m_bZoomGradually) {
			zoomValue = value;
			try {
				NativeInterface.MESetZoomValue(mwe, renderdevice, zoomValue);
			} catch (WordEditorException e) {
				Log.i("WordEditor", e.getMessage());
			}
			mpagePicture = null;
			invalidate();
		} else {
			// Cancels any running animation so only one timer steps toward m_fDstZoomValue; the
			// new task starts at once and repeats every 20 ms.
			if (m_ZoomTimer != null) {
				m_ZoomTimer.cancel();
			}

			m_nZoomCount = 0;
			m_fDstZoomValue = value;
			m_ZoomTimer = new Timer();
			WordEditorViewClosure13 task = new WordEditorViewClosure13(this);
			m_ZoomTimer.schedule(task, 0, 20);
		}
	}

	public void sethasNonEditContents(int nContents) {
		hasNonEditContents = (nContents > 0 ? true : false);
	}

	public void showFindNextReplaceAllToolBar(boolean bMb) {
		we.showFindNextReplaceAllToolBar(bMb);
	}

	/**
	 * Cancels the previous toast so messages do not stack.
	 */
	final void showMessage(int ResourceId) {
		if (mtoast != null) {
			mtoast.cancel();
		}
		// Page-boundary messages get 1000 as the duration argument and all others 2000.
		if ((R.string.viewer_msg_lastpage == (ResourceId)) || (R.string.viewer_msg_firstpage == (ResourceId))) {
			mtoast = Toast.makeText(getContext(), ResourceId, 1000);
		} else {
			mtoast = Toast.makeText(getContext(), ResourceId, 2000);
		}
		mtoast.show();
	}

	private void showNotFoundKeyWordDialog() {
		String title = we.getResources().getString(R.string.wordeditor_not_found);
		new AlertDialog.Builder(we)
			.setTitle(title)
			.setIcon(R.drawable.icon_dialog_notice)
			.setMessage(R.string.wordeditor_not_found_key_word)
			.setPositiveButton(R.string.alert_dialog_ok, new WordEditorViewClosure3(this)).show();
	}

	/**
	 * Ends the fling whether or not it is running; stopfiingView below ends it only while
	 * flinging.
	 */
	public void stopFlingView() {
		if (mflingRun != null) {
			mflingRun.endFling();
		}
	}

	public void stopfiingView() {
		if ((mflingRun != null) && mflingRun.isfling()) {
			mflingRun.endFling();
		}
	}

	public void updataCarte() {
		// Each call flips showCart, so repeated calls make the caret blink; nothing changes unless
		// a file is shown in edit mode.
		if (mshowfile && mEditorMode) {
			invalidate();
			if (showCart) {
				showCart = false;
			} else {
				showCart = true;
			}
		}
	}

	public void updateCarteInfo() {
		try {
			NativeInterface.MEGetWordCarteAndBeginLineNumber(mwe, renderdevice, mCurrentCarte);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Needs at least two pointers; fingers at (0, 0) and (30, 40) are 50 apart.
	 */
	private float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return FloatMath.sqrt(x * x + y * y);
	}

	/**
	 * Writes the midpoint into the given point instead of allocating one.
	 */
	private void midPoint(PointF point, MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}

	public void moveContent(int x, int y) {
		int ax = 0;
		int ay = 0;
		int left = mviewPos.left;
		int top = mviewPos.top;
		int right = mviewPos.right;
		int bottom = mviewPos.bottom;
		// A view wider than the page does not move horizontally; otherwise the shift is clamped to
		// the page, so left 0, right 700, page width 800 and x = 150 give ax = 100.
		if (right > mep.width()) {
			ax = 0;
		} else {
			if (left + x < 0) {
				ax = -left;
			} else if (right + x > mep.width()) {
				ax = mep.width() - right;
			} else {
				ax = x;
			}
		}
		if (bottom > mep.height()) {
			ay = 0;
			y = 0;
		} else {
			// Moving above half the view width from the top snaps to the top and sends -height to
			// the engine; moving past the bottom snaps to the bottom and sends +height.
			if (top + y < (mviewPos.width() / 2)) {
				ay = -top;
				y = -mep.height();
			} else if (bottom + y > mep.height()) {
				ay = mep.height() - bottom;
				y = mep.height();
			} else {
				ay = y;
			}
		}
		// The engine gets the running horizontal total, while y is sent as the per-call value,
		// possibly replaced by the snap above.
		mmoveDisX = mmoveDisX + ax;
		mmoveDisY = mmoveDisY + ay;
		mviewPos.offset(ax, ay);
		if (misMapview) {
			mmapview.setScope(mviewPos, zoomValue);
			mmapview.paintMap();
		}
		try {
			NativeInterface.MEMoveView(mwe, renderdevice, mmoveDisX, y);
		} catch (WordEditorException e) {
			e.printStackTrace();
		}
		invalidate();
	}

	public boolean moveCpable() {
		try {
			NativeInterface.MEGetWordCarteAndBeginLineNumber(mwe, renderdevice, mCurrentCarte);
			if ((mCurrentCarte.carteStart >= mCurrentCarte.beginStart) && (mCurrentCarte.carteStart < mCurrentCarte.endStart)) {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public void moveview(int downx, int downy, int x, int y) {
		if (mshowfile) {
			// Two-phase adjust: a pending count from the previous call is scrolled back up and
			// cleared; otherwise an upward drag does a custom scroll and records the count
			// returned.
			if (mAjust > 0) {
				try {
					for (int i = 0; i < mAjust; i ++) {
						NativeInterface.MEOnVScroll(mwe, renderdevice, 0);
					}
				} catch (WordEditorException e) {
					Log.i("WordEditor", e.getMessage());
				}
				mAjust = 0;
				invalidate();
			} else if (y - mDeltaydown < 0) {
				try {
					mAjust = NativeInterface.MEOnCustomScroll(mwe, renderdevice, 0, downy - mDeltaydown);
				} catch (WordEditorException e) {
					Log.i("WordEditor", e.getMessage());
				}
				invalidate();
			}
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// Takes right and bottom as the view size, then updates the content size and the map scope
		// to match.
		viewwidth = right;
		viewheight = bottom;
		caculateContentViewSize(viewwidth, viewheight);
		mviewPos.right = viewwidth;
		mviewPos.bottom = viewheight;

		// A shown file is re-laid out to the new size unless the app is in full-screen mode.
		if (mshowfile && !AppConfig.isFullScreen) {
			resizeWindow();
			invalidate();
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		viewwidth = w;
		viewheight = h;
		caculateContentViewSize(viewwidth, viewheight);
		mviewPos.right = viewwidth;
		mviewPos.bottom = viewheight;

		if (mshowfile) {
			if ((mEditorMode || we.isReflow()) && !AppConfig.isFullScreen) {
				// Page-mode editing scrolls so the caret stays 32 px inside the new bottom and
				// right edges.
				if (!we.isReflow() && mEditorMode) {
					if ((renderdevice.getCaret() + 32) > viewheight) {
						int nvalue = viewheight - renderdevice.getCaret() - 32;
						move(0, nvalue);
					}
					if ((renderdevice.getCaretX() + 32) > viewwidth) {
						int nvalue = viewwidth - renderdevice.getCaretX() - 32;
						move(nvalue, 0);
					}
				}
				// Toolbar state is only changed on a real change between two non-zero heights, not
				// on the first layout.
				if ((h > 0) && (oldh > 0)) {
					setToolbarState(h, w);
				}
				// When the page bottom ends above the new view bottom, the content is moved down
				// to fill the gap.
				if (!we.isReflow() && (renderdevice.getCurrentY() + mep.paperheight) < h) {
					move(0, h - mep.paperheight - renderdevice.getCurrentY());
				}
				resizeWindow();
				// Only a width change sets RESIZE_WINDOW, which makes onDraw show the shifted
				// snapshot while lines are recalculated.
				if (w != oldw) {
					setRecalculateLinesFlag(RESIZE_WINDOW);
				}
			} else {
				if (w != oldw) {
					resizeWindow();
					setRecalculateLinesFlag(RESIZE_WINDOW);
				}
			}
			if (!we.isReflow() && !we.isFullScreen()) {
				if ((h > 0) && (oldh > 0)) {
					setToolbarState(h, w);
				}
			}
		} else if (mCanShowFirstPage) {
			resizeWindow();
			if (w != oldw) {
				setRecalculateLinesFlag(RESIZE_WINDOW);
			}
		} else if (m_bInited) {
			try {
				NativeInterface.MEResizeWindow2(mwe, renderdevice, contentviewwidth, contentviewheight);
			} catch (WordEditorException e) {
				Log.i("WordEditor", e.getMessage());
			}
		}
		invalidate();
		// With sdCardOption 2, a wait dialog is shown until showFirstPage marks opening as
		// cancelable and hides it.
		if ((AppConfig.sdCardOption == 2) && !openingCancelable()) {
			m_HyfWaitDialog = new HyfWaitDialog(we, this);
			String dlgTitle = getResources().getString(R.string.excel_openingfile) + "," +
					getResources().getString(R.string.wait_dialog_message);

			m_HyfWaitDialog.show();
			m_HyfWaitDialog.setMessage(dlgTitle);
		}
	}

	private void setToolbarState(int h, int w) {
		// In portrait, the toolbar switches only when the height is within 15 px of a target
		// height; with a target of 862, any height from 847 to 877 matches.
		if (we.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			int PortraitViewHeight = 862;
			// Without explicit extras, or when the width extra is not below the height extra, the
			// target comes from the display height scaled per sdCardOption; option 5 keeps 862.
			if (we.getIntent().getIntExtra("viewWidth", 0) >= we.getIntent().getIntExtra("viewHeight", 0)) {
				int nScreenHeight = we.getWindowManager().getDefaultDisplay().getHeight();
				if (2 == AppConfig.sdCardOption) {
					PortraitViewHeight = (int) (((double) nScreenHeight / 800) * 700);
				} else if (3 == AppConfig.sdCardOption) {
					PortraitViewHeight = (int) (((double) nScreenHeight / 800) * 750);
				} else if (5 == AppConfig.sdCardOption) {
					Log.i("toolbar", "PortraitViewHeight " + String.valueOf(PortraitViewHeight));
				} else {
					PortraitViewHeight = (int) (((double) nScreenHeight / 800) * 724);
				}
			} else {
				PortraitViewHeight = we.getIntent().getIntExtra("viewHeight", 0);
			}
			Log.i("toolbar", "PortraitViewHeight " + String.valueOf(PortraitViewHeight));
			Log.i("toolbar", "ViewHeight " + String.valueOf(h));
			if (((PortraitViewHeight + 15) >= h) && ((PortraitViewHeight - 15) <= h)) {
				if (!AppConfig.isSpecialModel()) {
					we.closeInputMethod();
				}
				we.switchToolBarState();
			}
		} else {
			// In landscape the toolbar state switches on every call.
			we.switchToolBarState();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// More than one finger cancels a pending picture insert.
		we.m_nPointerCount = event.getPointerCount();
		if(we.m_nPointerCount>1){
			mInsertPicture = false;
		}
		boolean flag = true;
		// Touches are consumed and ignored while lines are recalculated or a format is applied.
		if (isRecalculateLines() || isSettingCharFormat()) {
			return flag;
		}
		// Any new touch clears the recalculation flag, so onDraw returns to live drawing once the
		// work is done.
		setRecalculateLinesFlag(FLAG_NONE);
		int action = event.getAction();
		int echo = action & MotionEvent.ACTION_MASK;
		if(echo==0){
			actionPointerDown = false;
		}
		// While loading, only pinch zoom and the gesture detector run; caret and selection
		// handling are skipped.
		if (isLoadingDoc()) {
			if ((echo == MotionEvent.ACTION_MOVE) && !mInsertPicture) {
				if (mode == ZOOM) {
					newDist = spacing(event);
					invalidate();
				}
			}

			if (echo == (MotionEvent.ACTION_POINTER_DOWN)) {	
				oldDist = spacing(event);
				if (oldDist > 10f) {
					midPoint(mid, event);
					mode = ZOOM;
					makeUpPicture();
					m_zoom = zoomValue;
				}
			}

			if ((echo == MotionEvent.ACTION_POINTER_UP) || (echo == MotionEvent.ACTION_UP)) {
				if (mode == ZOOM) {
					// The new zoom is the start zoom times the spacing ratio, clamped to 0.5 to 4;
					// 1.0 with spacing going from 100 to 300 gives 3.0, and 100 to 600 gives 6,
					// clamped to 4.
					float nzoom = m_zoom * newDist / oldDist;
					if (nzoom > 4) {
						nzoom = 4;
					} else if (nzoom < 0.5f) {
						nzoom = 0.5f;
					}
					setRecalculateLinesFlag(ZOOMING_BY_TOUCHING);
					we.setZoomValue(nzoom);
				}
				mode = NONE;
				invalidate();
			}
			if ((mode != ZOOM) && (gestureDetector.onTouchEvent(event))) {
				flag = super.onTouchEvent(event);
			}
			return flag;
		}
		// In reflow with the first page shown early, drags scroll relative to the down point
		// recorded here.
		if (mCanShowFirstPage && we.isReflow()) {
			if (echo == MotionEvent.ACTION_MOVE) {
				try {
					NativeInterface
							.MEOnCustomScroll(mwe, renderdevice, (int)event.getX() - mDeltaxdown, (int)event.getY()
									- mDeltaydown);
					showScoller = true;
					NativeInterface.MESetObjectOffsetX(mwe, renderdevice, (int)event.getX() - mDeltaxdown);
				} catch (WordEditorException e) {
					Log.i("WordEditor", e.getMessage());
				}
			} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
				mode = DRAG;
				mDeltaxdown = (int) event.getX();
				mDeltaydown = (int) event.getY();
				mSDeltaxdown = mDeltaxdown;
				mSDeltaydown = mDeltaydown;
			}
		}
		if (!mshowfile) {
			return super.onTouchEvent(event);
		}
		// Keeps the activity's one-based page number in step with currentpage.
		if (!we.isReflow() && (we.getPageNum() != currentpage + 1)) {
			we.pageNumChanged(currentpage + 1);
		}

		// && binds tighter than ||, so the gesture detector sees the event unless zooming or
		// releasing a picture rectangle; when the detector returns false, the branches below run.
		if (!((mode == ZOOM) || (echo == MotionEvent.ACTION_UP) && mInsertPicture) &&
				(gestureDetector.onTouchEvent(event))) {
			flag = super.onTouchEvent(event);
		} else if (echo == MotionEvent.ACTION_MOVE && !mInsertPicture && mode == ZOOM) {
			newDist = spacing(event);
			invalidate();
		} else if (echo == MotionEvent.ACTION_POINTER_DOWN) {
			actionPointerDown = true;
			oldDist = spacing(event);
			if (oldDist > 10f) {
				midPoint(mid, event);
				mode = ZOOM;
				makeUpPicture();
				m_zoom = zoomValue;
			}
			flag = super.onTouchEvent(event);
		} else if (echo == MotionEvent.ACTION_POINTER_UP || echo == MotionEvent.ACTION_UP) {
			if (mode == ZOOM) {
				float nzoom = m_zoom * newDist / oldDist;
				if (nzoom > 4) {
					nzoom = 4;
				} else if (nzoom < 0.5f) {
					nzoom = 0.5f;
				}
				setRecalculateLinesFlag(ZOOMING_BY_TOUCHING);
				we.setZoomValue(nzoom);
			}
			// Finishes the touch in contentUp after any pinch zoom has been applied.
			flag = contentUp(event);
		} else {
			flag = super.onTouchEvent(event);
		}
		return flag;
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (mode == ZOOM || isRecalculateLines() || isSettingCharFormat()) {
			// while zooming or re-laying out, draw the cached page bitmap scaled
			updateCarteInfo();
			if (mzoomPicutre != null) {
				canvas.drawColor(mDrawColor);
				canvas.save();
				// Button zoom scales by the new over the old zoom, so 2.0 over 1.5 draws the
				// snapshot at about 1.33.
				if (m_nRecalculateLinesFlag == ZOOMING_BY_CLICKING_BUTTON) {
					float nzoom = zoomValue / formerzoomValue;
					canvas.translate(0, mCurrentCarte.offy * nzoom);
					canvas.scale(nzoom, nzoom);
				} else if (m_nRecalculateLinesFlag == ZOOMING_BY_TOUCHING) {
					float nzoom = newDist / oldDist;
					canvas.translate(0, mCurrentCarte.offy * nzoom);
					canvas.scale(nzoom, nzoom);
				} else if (m_nRecalculateLinesFlag == RESIZE_WINDOW) {
					canvas.translate(0, mCurrentCarte.offy);
				} else if (m_nRecalculateLinesFlag == SWITCH_REFLOW) {
					canvas.translate(0, mCurrentCarte.offy);
				} else if (m_nRecalculateLinesFlag == SET_FONT_SIZE) {
					canvas.translate(0, mCurrentCarte.offy);
				} else if (mode == ZOOM) {
					float nzoom = newDist / oldDist;
					canvas.translate(0, mCurrentCarte.offy * nzoom);
					canvas.scale(nzoom, nzoom);
				}
				mPaint.setAntiAlias(true);
				// Filters the scaled bitmap so magnified text is smoothed.
				canvas.setDrawFilter(
						new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
				canvas.drawBitmap(mzoomPicutre, 0, 0, mPaint);
				canvas.restore();
			} else {
				if (we.isReflow()) {
					canvas.drawColor(mDrawColor);
				} else {
					canvas.drawColor(Color.DKGRAY);
				}
				Log.i("error", "no picture");
			}
		} else {
			// The painter has to target this canvas before MEOnDraw, because the snapshot and
			// recording methods point it elsewhere.
			renderdevice.setPainter(mPaint);
			renderdevice.setCanvas(canvas);

			if (we.isReflow()) {
				canvas.drawColor(mDrawColor);
			} else {
				canvas.drawColor(Color.DKGRAY);
			}

			if (mCanShowFirstPage || mshowfile) {
				try {
					updateCarteInfo();
					// Only a negative offset shifts the canvas before native drawing.
					if (mCurrentCarte.offy < 0) {
						canvas.translate(0, mCurrentCarte.offy);
					}

					NativeInterface.MEOnDraw(mwe, renderdevice);
					// Read again after drawing, since drawing can change the caret data used by
					// the caret and scroll bar below.
					updateCarteInfo();
					if (mInsertPicture) {
						if (mPictureRect != null) {
							mPaint.setStyle(Paint.Style.STROKE);
							mPaint.setColor(Color.RED);
							canvas.drawRect(mPictureRect, mPaint);
						}
					}
					// A pending style change brings the caret into view and asks for another draw.
					if (misStyleChanged) {
						misStyleChanged = false;
						int nCurrentPos = NativeInterface.MEGetCurrentCp(mwe, renderdevice);
						NativeInterface.MEBringCPToView(mwe, renderdevice, nCurrentPos);
						invalidate();
					}
					if (mshowfile && we.isBookmarkStart()) {
						we.setBookmarkStart(false);
						SetCp(we.getBookmarkCp());
						NativeInterface.MEBringCPToView(mwe, renderdevice, we.getBookmarkCp());
						invalidate();
					}
					// Adopts the engine's page count and clamps currentpage into range, telling
					// the activity when it moves.
					int pagecountx = NativeInterface.MEGetPageCount(mwe, renderdevice);
					if (pagecountx != pagecount) {
						pagecount = pagecountx;
						we.setPageCount(pagecount);
						if (currentpage >= pagecount) {
							currentpage = pagecount - 1;
							we.pageNumChanged(currentpage + 1);
						}
					}
					pagecount = pagecountx;

					int pagenum = NativeInterface.MEGetCurrentPageNo(mwe, renderdevice);
					if (pagenum != currentpage) {
						currentpage = pagenum;
						we.pageNumChanged(currentpage + 1);
					}
					// Refreshes page geometry for the snapshot, the recordings and moveContent.
					NativeInterface.MEGetCurrentPageInfo(mwe, renderdevice, mep);
				} catch (WordEditorException e) {
					Log.i("WordEditor", e.getMessage());
				} catch (Exception e) {
					Log.i("WordEditor", e.getMessage());
				}
				if (!we.isReflow()) {
					drawPageNavigationMap();
					if (mCanShowFirstPage) {
						// The preview picture is recorded again only after a page turn or first
						// display, then replayed on every draw.
						if (mCreatePrePicture) {
							makeUpPrePicture();
							mCreatePrePicture = false;
						}
						mprepagePicture.draw(canvas);
					}
				}
			}
			if (showCart) {
				mCurrentCarte.drawCart(canvas, mPaint);
			}
			if (showScoller) {
				if (we.isReflow()) {
					mCurrentCarte.drawScroll(canvas, mPaint, viewwidth, viewheight);			
				}
			}
			if (AppConfig.flagAp) {
				WatermarkDrawer.drawWatermark(canvas, this.getWidth(), this.getHeight(), mCurrentCarte.offy);
			}
		}
	}

	/**
	 * Records the current page into the preview picture at paper size; only the first call reads
	 * page info before recording.
	 */
	private void makeUpPrePicture() {
		if (mprepagePicture == null) {
			mprepagePicture = new Picture();
			Paint mpPaint = new Paint();
			try {
				NativeInterface.MEGetCurrentPageInfo(mwe, renderdevice, mep);
			} catch (WordEditorException e) {
				e.printStackTrace();
			}
			Canvas imageCanvas = mprepagePicture.beginRecording(mep.paperwidth, mep.paperheight);
			renderdevice.setPainter(mpPaint);
			renderdevice.setCanvas(imageCanvas);
			imageCanvas.drawColor(mDrawColor);
			try {
				NativeInterface.MEOnDraw(mwe, renderdevice);
			} catch (WordEditorException e) {
				e.printStackTrace();
			}
			mprepagePicture.endRecording();
		} else {
			Paint mpPaint = new Paint();
			Canvas imageCanvas = mprepagePicture.beginRecording(mep.paperwidth, mep.paperheight);
			renderdevice.setPainter(mpPaint);
			renderdevice.setCanvas(imageCanvas);
			imageCanvas.drawColor(mDrawColor);
			try {
				NativeInterface.MEOnDraw(mwe, renderdevice);
			} catch (WordEditorException e) {
				e.printStackTrace();
			}
			mprepagePicture.endRecording();
		}
	}

	/**
	 * Snapshot used during zoom and recalculation; it is skipped while the paper size is still
	 * unknown (zero).
	 */
	final void makeUpPicture() {
		if (mzoomPicutre == null) {
			if ((mep.paperheight == 0) || (mep.paperwidth == 0)) {
				return;
			}
			// The bitmap is created once at the current paper size and redrawn in place on later
			// calls.
			mzoomPicutre = Bitmap.createBitmap(mep.paperwidth, mep.paperheight, Bitmap.Config.ARGB_4444);
			Paint mpPaint = new Paint();
			Canvas imageCanvas = new Canvas(mzoomPicutre);
			renderdevice.setPainter(mpPaint);
			renderdevice.setCanvas(imageCanvas);
			imageCanvas.drawColor(mDrawColor);
			try {
				NativeInterface.MEOnDraw(mwe, renderdevice);
			} catch (WordEditorException e) {
				e.printStackTrace();
			}
		} else {
			Paint mpPaint = new Paint();
			renderdevice.setPainter(mpPaint);
			Canvas imageCanvas = new Canvas(mzoomPicutre);
			renderdevice.setCanvas(imageCanvas);
			imageCanvas.drawColor(mDrawColor);
			try {
				NativeInterface.MEOnDraw(mwe, renderdevice);
			} catch (WordEditorException e) {
				e.printStackTrace();
			}
		}
	}

}
