/*
 * Shows and edits one presentation on a surface. Each draw renders the current slide in three
 * passes, or during a slide show draws prepared bitmaps on black. A background
 * PPTCreateBitmapThread is started in the constructor and gets its size and zoom from
 * matchFullView and setZoom. It is asked to build the pages around the current one. Touches, keys
 * and broadcast actions turn into selection, text, bullet, shape, slide and find edits, mostly
 * through the PPTCursor and the selected object's TextBox; text and object changes set
 * misNeedToBeSave and call updateOnce. Undo and redo move DelteBean steps between lists and
 * listradd; CloseFile tears everything down once.
 */
package com.belralin.powerpoint;

// The PowerPoint editor's slide view: draws the slides, takes taps and typing, and does the edits the editor asks for.

import android.app.AlertDialog;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.XOfficeRegMobile.R;
import com.belralin.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.Vector;

public class PPTSurfaceView extends SurfaceView {
	/**
	 * Static, so it is shared by every instance; updateOnce reads it to start the thumbnails, and
	 * CloseFile sets it back to false.
	 */
	static boolean pptLoadFinish = false;
	static boolean misFoundFirst = false;
	/**
	 * Set by tapAt from mCursor.setCursor when a text object is tapped, and cleared on every tap
	 * and by cancelEditorModeOfCart.
	 */
	static boolean showCart = false;

	PPTActivity mPptActivity = null;
	PPTDocument mdoc = null;
	Handler mhandler = null;
	PPTCursor mCursor = null;
	/**
	 * Screen position of the slide's top-left corner; toSlideX and toSlideY subtract it before
	 * dividing by mZoom.
	 */
	Point pos = new Point();
	/**
	 * Screen point of the last ACTION_DOWN, used for the swipe distance on ACTION_UP and as the
	 * corner of a newly inserted shape.
	 */
	Point mdownpos = new Point();
	Point minSlidePos = new Point();
	Point moutSlidePos = new Point();
	float mZoom = 1.0f;
	int mMargin = 10;
	PaintFlagsDrawFilter pfd = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	/**
	 * One-based, as mdoc.getSlide takes it; deleteSlide passes it minus one where a zero-based
	 * index is needed.
	 */
	int mcurrentSlideNumber = 1;
	int curParserSlideNum = 0;
	/**
	 * Pre-incremented for each inserted shape, so the first shape gets id 1.
	 */
	int numid = 0;
	int findcontentlen = 0;
	boolean misNeedToBeSave = false;
	/**
	 * Slide-show mode: onDraw, onKeyDown and onTouchEvent all branch on it, and pptSlideView
	 * starts or stops the show from it.
	 */
	boolean misPptslide = false;
	boolean misPpteffect = false;
	boolean misFinding = false;
	boolean misSearching = false;
	boolean misfirstFind = false;
	boolean isInsertPoint = false;
	boolean inserted = false;
	boolean bCaseSenstive = false;
	boolean mInReplaceMode = false;
	boolean setfontsize, setfontcolor, setflag, setfontflag, setondown;
	boolean secondsetcolor, secondsetflag, secondsetfontsize, secondsetsflag;
	Bitmap minSlide = null;
	Bitmap moutSlide = null;
	Bitmap insertBitmap = null;
	Toast toast = null;
	Toast mtoast = null;
	Context context = null;
	AlertDialog altdlg = null;
	EditText txtpath = null;
	String imagepath = null;
	String inputString = null;
	PPTImage pptimg = null;
	short[] findcontent = null;
	ArrayList<FindInfo> mfindResult = null;
	public List<NyBean> list1 = new ArrayList<NyBean>();
	public TextBox f = null;
	public TextBox f1 = null;
	TextBox dele = null;
	public PPTAutoShape s = null;
	PPTAutoShape autoShapeCandidate = null;
	ArrayList<PPTObject> listobject = null;
	List rememberedSelection = null;
	List<ArrayList> listtext = new ArrayList<ArrayList>();
	List<Integer> listid = new ArrayList<Integer>();
	List<DelteBean> lists = new ArrayList<DelteBean>();
	List<DelteBean> lists3 = new ArrayList<DelteBean>();
	List<DelteBean> listradd = new ArrayList<DelteBean>();	// undone steps, for redo
	DelteBean del = null;
	/**
	 * Remembers which slide an undone insertion was taken from, so redo puts the object back on
	 * that slide even if the user has moved to another one.
	 */
	private final Map<DelteBean, PPTSlide> mundoneFromSlide = new HashMap<DelteBean, PPTSlide>();

	private boolean mcanStartOperate = false;
	private boolean mthumbnailsStarted = false;
	private boolean mclosed = false;
	private Timer mslideTimer = null;
	private PPTCreateBitmapThread mbitmapThread = null;
	private MyReceiver mreceiver = null;
	private String mfindString = null;
	/**
	 * Find cursor: one-based slide, object index within that slide, and character offset where
	 * FindNext resumes.
	 */
	private int mfindSlide = 1, mfindObject = 0, mfindPos = 0;
	private long mdownTime = 0;
	private final Paint mpaint = new Paint();

	/**
	 * The context must be the PPTActivity, as it is cast to it. The bitmap thread is started and
	 * the receiver registered here, not exported, for four actions; CloseFile stops and
	 * unregisters them.
	 */
	public PPTSurfaceView(Context context, PPTDocument doc) {
		super(context);
		this.context = context;
		mPptActivity = (PPTActivity) context;
		mdoc = doc;
		mhandler = new PPTSurfaceViewClosure(this);
		mCursor = new PPTCursor(doc);
		setWillNotDraw(false);
		setFocusable(true);
		setFocusableInTouchMode(true);
		mbitmapThread = new PPTCreateBitmapThread(mhandler);
		mbitmapThread.setDocument(doc);
		mbitmapThread.start();
		mreceiver = new MyReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.hyf.action.INSERT_IMAGE_FORM_FILE");
		filter.addAction("com.hyf.action.INSERT_TEXTBOX");
		filter.addAction("com.hyf.action.INSERT_TABLE");
		filter.addAction("com.hyf.action.INSERT_RECT");
		context.registerReceiver(mreceiver, filter, Context.RECEIVER_NOT_EXPORTED);
	}

	/** Redraws the view; starts the thumbnails once the whole document is read. */
	void updateOnce() {
		// The flag makes thumbnail creation happen at most once per view, on the first redraw
		// after loading has finished.
		if (pptLoadFinish && !mthumbnailsStarted) {
			mthumbnailsStarted = true;
			mPptActivity.createThumbnails();
		}
		// postInvalidate may be called from any thread, so the bitmap thread's handler and timer
		// tasks can use updateOnce.
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(Color.GRAY);
		if (mdoc == null)
			return;
		// Slide show: the outgoing bitmap is drawn under the incoming one; recycled bitmaps are
		// skipped.
		if (misPptslide) {
			canvas.drawColor(Color.BLACK);
			if (moutSlide != null && !moutSlide.isRecycled())
				canvas.drawBitmap(moutSlide, moutSlidePos.x, moutSlidePos.y, null);
			if (minSlide != null && !minSlide.isRecycled())
				canvas.drawBitmap(minSlide, minSlidePos.x, minSlidePos.y, null);
			return;
		}
		// run is called directly, not start, so the three passes draw on this thread into the
		// canvas before onDraw returns.
		for (int which = 1; which <= 3; which++)
			new PPTSurfaceView$DrawPageThread(this, mcurrentSlideNumber, which, canvas).run();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The zoom depends on the view width, so it is recomputed on every size change.
		matchFullView();
		updateOnce();
	}

	/** Fits the slide width to the view. */
	void matchFullView() {
		PPTSlide slide = mdoc.getSlide(mcurrentSlideNumber);
		if (slide == null)
			slide = mdoc.getSlide(1);
		if (slide == null || slide.getmSlideWidth() <= 0 || getWidth() <= 0)
			return;
		// The slide width fills the view minus a margin on each side, e.g. view 1080, margin 10,
		// slide 720 gives (1080 - 20) / 720 ≈ 1.472.
		mZoom = (float) (getWidth() - 2 * mMargin) / slide.getmSlideWidth();
		pos.set(mMargin, mMargin);
		// The +1 follows the truncating cast, e.g. 720 × 1.472 = 1059.84 becomes 1059 + 1 = 1060.
		if (mbitmapThread != null)
			mbitmapThread.setSizeAndScale((int) (slide.getmSlideWidth() * mZoom) + 1,
					(int) (slide.getmSlideHigh() * mZoom) + 1, mZoom);
	}

	void setZoom(float zoom) {
		mZoom = zoom;
		PPTSlide slide = mdoc.getSlide(mcurrentSlideNumber);
		if (slide != null && mbitmapThread != null)
			mbitmapThread.setSizeAndScale((int) (slide.getmSlideWidth() * mZoom) + 1,
					(int) (slide.getmSlideHigh() * mZoom) + 1, mZoom);
		ReCreateBitmapInThread();
		updateOnce();
	}

	void CreatePageBitmapInThread(int page) {
		// Requests the page and its neighbours: page 1 asks for 1 to 2, page 5 for 4 to 6.
		if (mbitmapThread != null)
			mbitmapThread.CreatePageBitmap(page > 1 ? page - 1 : 1, page + 1);
	}

	void ReCreateBitmapInThread() {
		if (mbitmapThread != null)
			mbitmapThread.setReCreate(true);
	}

	void CreateSlideBitmapInThread(int slideNo) {
		if (mbitmapThread != null) {
			// The cached bitmap of the edited slide is dropped first, so it is built anew rather
			// than reused.
			mbitmapThread.ClearCurrentSlideBitmap(slideNo);
			mbitmapThread.CreatePageBitmap(slideNo > 1 ? slideNo - 1 : 1, slideNo + 1);
		}
	}

	/** A bitmap of the view's size holding the slide, fitted and centred (slide show). */
	Bitmap CreateSlideBitmap(int slideNo) {
		PPTSlide slide = mdoc.getSlide(slideNo);
		// Before layout the view reports zero size, so a 720 × 540 bitmap is used instead.
		int w = getWidth() > 0 ? getWidth() : 720;
		int h = getHeight() > 0 ? getHeight() : 540;
		Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bmp);
		canvas.drawColor(Color.BLACK);
		if (slide == null || slide.getmSlideWidth() <= 0 || slide.getmSlideHigh() <= 0)
			return bmp;
		// The smaller ratio fits the whole slide and the translation centres it. For a 1080 × 1920
		// view and a 720 × 540 slide, zoom is min(1.5, 3.56) = 1.5, the slide is 1080 × 810, and
		// it is offset by 0 horizontally and (1920 - 810) / 2 = 555 vertically.
		float zoom = Math.min((float) w / slide.getmSlideWidth(), (float) h / slide.getmSlideHigh());
		canvas.setDrawFilter(pfd);
		canvas.translate((w - slide.getmSlideWidth() * zoom) / 2, (h - slide.getmSlideHigh() * zoom) / 2);
		canvas.scale(zoom, zoom);
		slide.draw(canvas, mdoc.getMasterSlideForSlide(slide.getMasterID()));
		return bmp;
	}

	void SetSlideBitmapPos(Point p) {
		// The slide-show bitmap already has the view's size and centres the slide itself, so it
		// goes at the origin.
		p.set(0, 0);
	}

	/** Slide-show transition: the outgoing slide is dropped once the new one is in place. */
	void CreateAnimation() {
		// If both fields hold the same bitmap it is not recycled, since it is still drawn as the
		// incoming slide.
		if (moutSlide != null && moutSlide != minSlide)
			moutSlide.recycle();
		moutSlide = null;
	}

	void setcanStartOperate(boolean can) {
		mcanStartOperate = can;
	}

	/**
	 * mclosed makes repeat calls return at once. The slide show, the bitmap thread and the
	 * receiver are stopped before the document is closed. An IllegalArgumentException from an
	 * already unregistered receiver is ignored.
	 */
	void CloseFile() {
		if (mclosed)
			return;
		mclosed = true;
		stopSlide1();
		if (mbitmapThread != null) {
			mbitmapThread.safeStop();
			mbitmapThread = null;
		}
		if (mreceiver != null) {
			try {
				context.unregisterReceiver(mreceiver);
			} catch (IllegalArgumentException e) {
			}
			mreceiver = null;
		}
		pptLoadFinish = false;
		mdoc.Read_closeDocument();
	}

	void cancelAllSelect() {
		mCursor.cancelAllSelect();
		PPTSlide slide = mdoc.getSlide(mcurrentSlideNumber);
		if (slide != null)
			slide.cancelAllSelect();
		// Also clears the app-wide select flag that the drag code sets.
		AppConfig.selectMode = false;
	}

	void cancelEditorModeOfCart() {
		showCart = false;
		mCursor.cancelCursor();
		PPTSlide slide = mdoc.getSlide(mcurrentSlideNumber);
		if (slide != null)
			slide.cancelCursorInTextBox();
	}

	/** Keeps the selected object as the one the next edits act on. */
	void rememberSelectedObject() {
		PPTSlide slide = mdoc.getSlide(mcurrentSlideNumber);
		PPTObject obj = slide != null ? slide.getCurrentSelectObject() : null;
		if (obj != null) {
			// Replaced by a new one-element list each time; when nothing is selected the earlier
			// selection is kept.
			rememberedSelection = new ArrayList<PPTObject>();
			rememberedSelection.add(obj);
		}
	}

	void copySlide() {
		// Only one slide carries the copy mark: the previous mark is cleared before the current
		// slide is marked.
		PPTSlide copied = mdoc.getCurrentCopiedSlide();
		if (copied != null)
			copied.uncopy();
		PPTSlide slide = mdoc.getSlide(mcurrentSlideNumber);
		if (slide != null)
			slide.copy();
	}

	void pasteSlide() {
		PPTSlide copied = mdoc.getCurrentCopiedSlide();
		if (copied == null)
			return;
		try {
			// A clone is inserted so the pasted slide is a separate object. Its copy mark is
			// cleared and it is flagged new before it is added and made current.
			PPTSlide slide = (PPTSlide) copied.clone();
			slide.uncopy();
			slide.setNewSlide(true);
			mdoc.addSlide(slide, mcurrentSlideNumber + 1);
			mcurrentSlideNumber++;
			misNeedToBeSave = true;
			PPTActivity.isNewSlide = true;
			mPptActivity.createThumbnails();
		} catch (CloneNotSupportedException e) {
			// If cloning fails, nothing has been added and the error is only printed.
			e.printStackTrace();
		}
	}

	void deleteSlide() {
		PPTSlide slide = mdoc.getSlide(mcurrentSlideNumber);
		if (slide == null)
			return;
		mdoc.deleteSlide(slide, mcurrentSlideNumber - 1);
		mPptActivity.removeThumbnail(mcurrentSlideNumber - 1);
		// Steps back only when the last slide was removed, and never below 1; e.g. on slide 5 of
		// 5, deleting leaves 4 slides, so slide 4 becomes current.
		if (mcurrentSlideNumber > mdoc.getAllSlide().size() && mcurrentSlideNumber > 1)
			mcurrentSlideNumber--;
		misNeedToBeSave = true;
		updateOnce();
	}

	/** Slide show: starts when misPptslide is set, stops otherwise. */
	void pptSlideView() {
		if (!misPptslide) {
			stopSlide1();
			return;
		}
		cancelAllSelect();
		cancelEditorModeOfCart();
		// The first slide-show bitmap is built at once; the timer then runs its task on its own
		// thread after 5 seconds and every 5 seconds after that.
		minSlide = CreateSlideBitmap(mcurrentSlideNumber);
		SetSlideBitmapPos(minSlidePos);
		mslideTimer = new Timer();
		mslideTimer.schedule(new PPTSurfaceViewClosure10(this), 5000, 5000);
		updateOnce();
	}

	void stopSlide1() {
		if (mslideTimer != null) {
			mslideTimer.cancel();
			mslideTimer = null;
		}
		// Called from pptSlideView and CloseFile: stops the timer, leaves slide-show mode and
		// recycles both bitmaps.
		misPptslide = false;
		if (minSlide != null)
			minSlide.recycle();
		minSlide = null;
		if (moutSlide != null)
			moutSlide.recycle();
		moutSlide = null;
		updateOnce();
	}

	/** Slide show: the next slide, or the end of the show after the last. */
	void nextPage() {
		Message msg = new Message();
		// what = 0 after moving forward, 1 when already on the last slide; the handler acts on it.
		if (mcurrentSlideNumber < mdoc.getAllSlide().size()) {
			mcurrentSlideNumber++;
			msg.what = 0;
		} else {
			msg.what = 1;
		}
		mhandler.sendMessage(msg);
	}

	void cleanImageBitmap() {
		Vector slides = mdoc.getAllSlide();
		for (int i = 0; i < slides.size(); i++) {
			PPTSlide slide = (PPTSlide) slides.get(i);
			for (int j = 0; j < slide.objs.size(); j++) {
				PPTObject obj = (PPTObject) slide.objs.get(j);
				// Type 6 objects are cast to PPTImage, so this frees the bitmap of every picture
				// in the document.
				if (obj.getObjType() == 6)
					((PPTImage) obj).cleanImageBitmap();
			}
		}
	}

	void showMessage(int resId) {
		// One toast is reused, so a new message replaces the text shown instead of queueing
		// another toast.
		if (mtoast != null)
			mtoast.setText(resId);
		else
			mtoast = Toast.makeText(context, resId, Toast.LENGTH_SHORT);
		mtoast.show();
	}

	Point getPoint() {
		return mdownpos;
	}

	/** The text box of the selected text box or shape. */
	private TextBox selectedTextBox() {
		PPTObject obj = mCursor.getCurrentSelectObject();
		// A shape's text lives in its inner TextBox, so both kinds give a box to edit.
		if (obj instanceof TextBox)
			return (TextBox) obj;
		if (obj instanceof PPTAutoShape)
			return ((PPTAutoShape) obj).getmTextBox();
		return null;
	}

	/** Puts the bullet character at the head of the selected box's paragraphs. */
	void insertBullet(int charCode) {
		PPTObject obj = mCursor.getCurrentSelectObject();
		TextBox box = selectedTextBox();
		if (box == null)
			return;
		// Which fields are set depends on whether the selection is a shape; PPTInsertXmfh also
		// receives this view.
		if (obj instanceof PPTAutoShape) {
			s = (PPTAutoShape) obj;
			f1 = box;
		} else {
			f = box;
		}
		new PPTInsertXmfh().insertBullet(box, charCode, this);
		misNeedToBeSave = true;
		updateOnce();
	}

	/** Removes the bullets from the selected box. */
	void delte() {
		TextBox box = selectedTextBox();
		if (box == null)
			return;
		String text = box.getmText();
		// Walks from the end so a deletion does not shift the positions still to be checked.
		// Positions are passed as i + 1, e.g. "●ab●c" deletes at 4 and then at 1.
		for (int i = text.length() - 1; i >= 0; i--) {
			char ch = text.charAt(i);
			if (ch == '●' || ch == '■' || ch == '◆' || ch == '✓' || ch == '➢')
				box.deleteOneCharInActivityBox(i + 1);
		}
		list1 = new ArrayList<NyBean>();
		misNeedToBeSave = true;
		updateOnce();
	}

	/** Undo: takes back the last typing or insertion. */
	void undo() {
		if (lists.size() == 0)
			return;
		// The last element of lists is the most recent step.
		DelteBean bean = lists.remove(lists.size() - 1);
		PPTObject obj = bean.getObject();
		PPTSlide slide = mdoc.getSlide(mcurrentSlideNumber);
		if (bean.getNstring() != null && obj != null) {
			TextBox box = obj instanceof PPTAutoShape ? ((PPTAutoShape) obj).getmTextBox() : (TextBox) obj;
			// The typed string ended at the recorded cursor position, so the range is [cursor -
			// length, cursor); e.g. cursor 10 and "abc" remove 7 to 10.
			int end = bean.getCursorCp();
			box.deleteStringInTextBox(end - bean.getNstring().length(), end, bean.getNstring());
		} else if (bean.getInsertedObject() == 1 && obj != null && slide != null) {
			PPTSlide owner = slideOf(obj);
			if (owner != null) {
				owner.getobjs().remove(obj);
				mundoneFromSlide.put(bean, owner);
			}
		}
		// Every popped step moves to the redo list, whichever branch ran.
		listradd.add(bean);
		misNeedToBeSave = true;
		updateOnce();
	}

	/** Redo: puts back the last step undone. */
	void redo() {
		if (listradd.size() == 0)
			return;
		DelteBean bean = listradd.remove(listradd.size() - 1);
		PPTObject obj = bean.getObject();
		PPTSlide slide = mdoc.getSlide(mcurrentSlideNumber);
		if (bean.getNstring() != null && obj != null) {
			TextBox box = obj instanceof PPTAutoShape ? ((PPTAutoShape) obj).getmTextBox() : (TextBox) obj;
			// Re-inserts the string at the same start position the undo removed it from.
			box.addStringInTextBox(bean.getCursorCp() - bean.getNstring().length(), bean.getNstring());
		} else if (bean.getInsertedObject() == 1 && obj != null && slide != null) {
			// The remembered slide, or the current slide if there is none.
			PPTSlide owner = mundoneFromSlide.remove(bean);
			(owner != null ? owner : slide).getobjs().add(obj);
		}
		lists.add(bean);
		misNeedToBeSave = true;
		updateOnce();
	}

	/** The slide that holds the object, or null. */
	private PPTSlide slideOf(PPTObject obj) {
		Vector slides = mdoc.getAllSlide();
		for (int i = 0; i < slides.size(); i++) {
			PPTSlide candidate = (PPTSlide) slides.get(i);
			// The first slide whose object list contains this instance wins.
			if (candidate.objs.contains(obj))
				return candidate;
		}
		return null;
	}

	List getLists() {
		return lists;
	}

	List getListradd() {
		return listradd;
	}

	ArrayList<FindInfo> getMfindResult() {
		return mfindResult;
	}

	/**
	 * Synchronized, and creates the list on first use.
	 */
	synchronized void addMfindResult(FindInfo info) {
		if (mfindResult == null)
			mfindResult = new ArrayList<FindInfo>();
		mfindResult.add(info);
	}

	/** Clears what the find marked and leaves find mode. */
	void closeFindText() {
		// Clears the match marks on every box that was found.
		if (mfindResult != null) {
			for (FindInfo info : mfindResult) {
				info.getmTextBox().setMfindBeginNum(0);
				info.getmTextBox().setMfindEndNum(0);
				info.getmTextBox().setMfindText("");
			}
			mfindResult = null;
		}
		misFinding = false;
		misSearching = false;
		AppConfig.searchMode = false;
		updateOnce();
	}

	void setFindText(String text) {
		// A new search text restarts the find cursor at the first slide; the same text continues
		// from the last match.
		if (!text.equals(mfindString)) {
			mfindSlide = 1;
			mfindObject = 0;
			mfindPos = 0;
		}
		mfindString = text;
	}

	/** Find (dialog variant): marks the next match of findcontent after the last one. */
	void FindNext() {
		// The pattern is taken as UTF-16 units stored as shorts, only the first findcontentlen of
		// them.
		if (findcontent == null || findcontentlen == 0)
			return;
		char[] chars = new char[findcontentlen];
		for (int i = 0; i < findcontentlen; i++)
			chars[i] = (char) findcontent[i];
		String pattern = new String(chars);
		if (!pattern.equals(mfindString))
			setFindText(pattern);
		// Case-insensitive search lowercases both pattern and text; setFindText has already kept
		// the original case.
		if (!bCaseSenstive)
			pattern = pattern.toLowerCase();
		// Clears earlier marks and results, so only the newest match is marked; find mode is then
		// turned back on.
		closeFindText();
		misFinding = true;
		AppConfig.searchMode = true;
		for (int n = mfindSlide; n <= mdoc.getAllSlide().size(); n++) {
			PPTSlide slide = mdoc.getSlide(n);
			// On the starting slide the scan resumes at the remembered object; later slides start
			// at object 0.
			for (int o = (n == mfindSlide ? mfindObject : 0); o < slide.objs.size(); o++) {
				PPTObject obj = (PPTObject) slide.objs.get(o);
				TextBox box = obj instanceof PPTAutoShape ? ((PPTAutoShape) obj).getmTextBox()
						: (obj instanceof TextBox ? (TextBox) obj : null);
				if (box == null || box.getmText() == null)
					continue;
				String text = bCaseSenstive ? box.getmText() : box.getmText().toLowerCase();
				// Only the object of the last match resumes at mfindPos. Setting mfindPos to at +
				// 1 lets overlapping matches be found: "aa" in "aaa" matches at 0 and then at 1.
				int at = text.indexOf(pattern, (n == mfindSlide && o == mfindObject) ? mfindPos : 0);
				if (at >= 0) {
					box.setMfindBeginNum(at);
					box.setMfindEndNum(at + pattern.length());
					// The marked text comes from the original text, keeping its case even when the
					// search ignored it.
					box.setMfindText(box.getmText().substring(at, at + pattern.length()));
					FindInfo info = new FindInfo();
					info.setmBeginNumber(at);
					info.setmEndNumber(at + pattern.length());
					info.setmFindStr(pattern);
					// FindInfo stores a zero-based slide number.
					info.setmSlideNumber(n - 1);
					info.setmObjectNumber(o);
					info.setmTextBox(box);
					addMfindResult(info);
					mfindSlide = n;
					mfindObject = o;
					mfindPos = at + 1;
					// Moves to the slide of the match.
					mcurrentSlideNumber = n;
					updateOnce();
					return;
				}
			}
		}
		// No further match: the cursor goes back to the start, so the next call searches from
		// slide 1, and what = 5 is sent to the handler.
		mfindSlide = 1;
		mfindObject = 0;
		mfindPos = 0;
		Message msg = new Message();
		msg.what = 5;
		mhandler.sendMessage(msg);
	}

	/** Shows the editor's search bar (in search mode) after a find from the dialog. */
	void showFindNextReplaceAllToolBar(boolean show) {
		if (mPptActivity.msearchBar == null)
			return;
		if (show) {
			mPptActivity.msearchBar.mcontents.setText(mfindString);
			mPptActivity.msearchBar.setVisibility(VISIBLE);
		} else {
			mPptActivity.msearchBar.setVisibility(GONE);
		}
	}

	void setFontSizeImp(float size) {
		// The cursor reports whether anything changed; only then is the document marked and
		// redrawn.
		if (mCursor.updateStringFontSizeInActivityBox((short) size)) {
			misNeedToBeSave = true;
			updateOnce();
		}
	}

	void setFontColorImp(int color) {
		if (mCursor.updateStringColorInActivityBox(color)) {
			misNeedToBeSave = true;
			updateOnce();
		}
	}

	void addStringInActivityBox(String str) {
		if (mCursor.addStringInActivityBox(str)) {
			misNeedToBeSave = true;
			PPTSlide slide = mdoc.getSlide(mcurrentSlideNumber);
			// Also marks the slide so its thumbnail is rebuilt.
			if (slide != null)
				slide.setChangedForThumb(true);
			updateOnce();
		}
	}

	public void addStringInActivityBox1(int index, String str) {
		if (mCursor.addStringInActivityBox1(index, str)) {
			misNeedToBeSave = true;
			updateOnce();
		}
	}

	public void deleteOneCharInActivityBox(int cp) {
		if (mCursor.deleteOneCharInActivityBox(cp)) {
			misNeedToBeSave = true;
			updateOnce();
		}
	}

	int getImageType(String name) {
		// Matches the extension case-insensitively; a null name gives IMG_NONE.
		String lower = name == null ? "" : name.toLowerCase();
		if (lower.endsWith(".bmp"))
			return ImageType.IMG_BMP;
		if (lower.endsWith(".jpg") || lower.endsWith(".jpeg"))
			return ImageType.IMG_JPG;
		if (lower.endsWith(".png"))
			return ImageType.IMG_PNG;
		if (lower.endsWith(".emf"))
			return ImageType.IMG_EMF;
		if (lower.endsWith(".wmf"))
			return ImageType.IMG_WMF;
		return ImageType.IMG_NONE;
	}

	/** Puts a new shape of the type picked in InsertShape where the user tapped. */
	void insertshape(int shapetype) {
		PPTSlide slide = mdoc.getSlide(mcurrentSlideNumber);
		if (slide == null)
			return;
		// Screen to slide units, e.g. pos (10, 10), zoom 1.5 and a tap at (160, 160) give (100,
		// 100); the shape spans 150 × 100 slide units from there.
		int x = (int) ((mdownpos.x - pos.x) / mZoom);
		int y = (int) ((mdownpos.y - pos.y) / mZoom);
		PPTAutoShape shape = new PPTAutoShape();
		shape.setGraphInfo(x, y, x + 150, y + 100, ++numid, shapetype, 0, (byte) 0);
		shape.setGraphRect(0, 0, PPTAutoShape.SHAPE_EMUS, PPTAutoShape.SHAPE_EMUS);
		shape.addLineInfo(1, 1, 1, 0xff0000ff);
		shape.addTextBoxString(new char[] { ' ', ' ' }, 0, 0);
		shape.addTextBoxCharaterInfo(2, 0, 0, 20, -1);
		shape.addTextBoxParaGraph(2, 0, 0, 0, 0, 1, 5, 0, 0, 0);
		slide.getobjs().add(shape);
		// The step goes on the undo list with insertedObject 1, the value undo and redo check to
		// remove or re-add the object. This method does not redraw.
		listobject = new ArrayList<PPTObject>();
		listobject.add(shape);
		del = new DelteBean();
		del.setObject(shape);
		del.setShapetype(shapetype);
		del.setInsertedObject(1);
		del.setPosx(pos.x);
		del.setPosy(pos.y);
		del.setMdownposx(mdownpos.x);
		del.setMdownposy(mdownpos.y);
		lists.add(del);
		lists3.add(del);
		misNeedToBeSave = true;
	}

	/** After a delete (or its cancel): clears the selection and redraws. */
	void unDeleteInSlide(PPTSlide slide) {
		// A null slide means the delete was cancelled: the object marked deleted on the current
		// slide is restored. A given slide means it was confirmed: the document and the slide's
		// thumbnail are marked changed.
		PPTSlide cur = slide != null ? slide : mdoc.getSlide(mcurrentSlideNumber);
		if (cur != null) {
			PPTObject obj = cur.getCurrentDeletedObject();
			if (obj != null && slide == null)
				obj.undelete();
			cur.cancelAllSelect();
		}
		if (slide != null) {
			misNeedToBeSave = true;
			slide.setChangedForThumb(true);
		}
		updateOnce();
	}

	@Override
	public boolean onCheckIsTextEditor() {
		// Returning true lets the soft keyboard attach to this view.
		return true;
	}

	@Override
	public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
		outAttrs.inputType = EditorInfo.TYPE_CLASS_TEXT;
		return new MyInputConnection(this, this, false);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Keys edit text only outside the slide show and with an object selected; otherwise they
		// fall through to default handling.
		if (!misPptslide && mCursor.getCurrentSelectObject() != null) {
			if (keyCode == KeyEvent.KEYCODE_DEL) {
				if (mCursor.deleteOneCharInActivityBox()) {
					misNeedToBeSave = true;
					updateOnce();
				}
				return true;
			}
			if (keyCode == KeyEvent.KEYCODE_ENTER) {
				// Enter is inserted as a carriage return.
				addStringInActivityBox("\r");
				return true;
			}
			// getUnicodeChar returns 0 for keys that produce no character, such as arrows.
			int ch = event.getUnicodeChar();
			if (ch != 0) {
				addStringInActivityBox(String.valueOf((char) ch));
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Consuming the down event is what makes the view receive the following move and up
			// events.
			mdownTime = event.getEventTime();
			mdownpos.set(x, y);
			inserted = false;
			return true;
		case MotionEvent.ACTION_MOVE:
			// The view redraws only when the cursor accepts the move.
			if (!misPptslide && mCursor.getCurrentSelectObject() != null
					&& mCursor.setSelectMove(mcurrentSlideNumber, toSlideX(x), toSlideY(y))) {
				AppConfig.selectMode = true;
				updateOnce();
			}
			return true;
		case MotionEvent.ACTION_UP:
			// During the slide show any tap advances.
			if (misPptslide) {
				nextPage();
				return true;
			}
			int dy = y - mdownpos.y;
			// A vertical swipe over 80 px with nothing selected changes slide, e.g. down at y =
			// 500 and up at y = 380 gives dy = -120, so it goes to the next slide.
			if (Math.abs(dy) > 80 && mCursor.getCurrentSelectObject() == null) {
				changeSlide(dy < 0 ? 1 : -1);
				return true;
			}
			// Taps are ignored until setcanStartOperate(true) has been called.
			if (!mcanStartOperate)
				return true;
			// A press held over 800 ms counts as long.
			tapAt(x, y, event.getEventTime() - mdownTime > 800);
			return true;
		}
		return super.onTouchEvent(event);
	}

	private int toSlideX(int x) {
		return (int) ((x - pos.x) / mZoom);
	}

	private int toSlideY(int y) {
		return (int) ((y - pos.y) / mZoom);
	}

	void changeSlide(int step) {
		int next = mcurrentSlideNumber + step;
		// Out-of-range steps are ignored; there is no wrap-around.
		if (next < 1 || next > mdoc.getAllSlide().size())
			return;
		cancelAllSelect();
		cancelEditorModeOfCart();
		mcurrentSlideNumber = next;
		mdoc.setCurrentSlideNo(next);
		CreatePageBitmapInThread(next);
		mhandler.sendEmptyMessage(2);
		mPptActivity.sendMessageForUpdateThumbnailSelection();
		updateOnce();
	}

	/** A tap selects the object under it (cursor in text); a long press offers delete, or saving a picture. */
	private void tapAt(int x, int y, boolean longPress) {
		int sx = toSlideX(x);
		int sy = toSlideY(y);
		PPTSlide slide = mdoc.getSlide(mcurrentSlideNumber);
		if (slide == null)
			return;
		// An index into slide.objs, negative when nothing is under the point.
		int index = mCursor.setSingleTapSelect(mcurrentSlideNumber, sx, sy);
		showCart = false;
		listobject = null;
		if (index >= 0) {
			PPTObject obj = (PPTObject) slide.objs.get(index);
			obj.setSelect();
			listobject = new ArrayList<PPTObject>();
			listobject.add(obj);
			rememberedSelection = listobject;
			// Types 3 and 4 are given a text cursor at the tapped point.
			if (obj.getObjType() == 3 || obj.getObjType() == 4) {
				showCart = mCursor.setCursor(mcurrentSlideNumber, sx, sy);
				isInsertPoint = true;
			}
			if (longPress) {
				// A long press on a type 6 picture offers to save it; on any other object it
				// offers to delete it.
				if (obj.getObjType() == 6) {
					pptimg = (PPTImage) obj;
					showSaveImageDialog();
				} else {
					showDeleteDialog();
				}
			}
		}
		updateOnce();
	}

	private void showDeleteDialog() {
		new AlertDialog.Builder(context).setIcon(R.drawable.icon_dialog_question)
				.setTitle(R.string.viewer_menu_fileexplore_filedelete)
				.setPositiveButton(R.string.viewer_alert_dialog_ok, new PPTSurfaceViewClosure8(this))
				.setNegativeButton(R.string.viewer_alert_dialog_cancel, new PPTSurfaceViewClosure9(this))
				.show();
	}

	private void showSaveImageDialog() {
		imagepath = AppConfig.editorDir;
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		txtpath = new EditText(context);
		String name = pptimg.getimageName();
		if (name != null) {
			// The suggested name is the file name without directory or extension, e.g.
			// "media/pic1.png" gives "pic1". The > 0 test keeps a name that only starts with a
			// dot.
			name = name.substring(name.lastIndexOf('/') + 1);
			if (name.lastIndexOf('.') > 0)
				name = name.substring(0, name.lastIndexOf('.'));
			txtpath.setText(name);
		}
		layout.addView(txtpath);
		Button other = new Button(context);
		other.setText(R.string.saveastitlemsg_image);
		other.setOnClickListener(new PPTSurfaceViewClosure5(this));
		layout.addView(other);
		altdlg = new AlertDialog.Builder(context).setTitle(R.string.image_save_image).setView(layout)
				.setPositiveButton(R.string.viewer_alert_dialog_ok, new PPTSurfaceViewClosure6(this))
				.setNegativeButton(R.string.viewer_alert_dialog_cancel, new PPTSurfaceViewClosure7(this))
				.create();
		altdlg.show();
	}

	/** Back key with unsaved changes: save (or save as for a new presentation), discard, or stay. */
	void showExitDialog() {
		// Offers three choices: save, cancel, or discard.
		new AlertDialog.Builder(context).setIcon(R.drawable.icon_dialog_question)
				.setTitle(R.string.wordeditor_file_changed)
				.setPositiveButton(R.string.wordeditor_alert_dialog_save, new PPTSurfaceViewClosure2(this))
				.setNeutralButton(R.string.wordeditor_alert_dialog_cancel, new PPTSurfaceViewClosure3(this))
				.setNegativeButton(R.string.wordeditor_alert_dialog_discard, new PPTSurfaceViewClosure4(this))
				.show();
	}
}
