/*
 * Hosts the word and text document editor screen. It builds the editing view and its floating bars
 * in code, then opens the document named by the launch intent, copying shared content into a temp
 * folder first. Menu, context menu, key and IME input are routed to the WordEditorView, which does
 * the layout, editing and saving. Longer actions follow a flag-then-callback pattern: a method
 * sets a pending flag (bBackCloseFile, bOpenFile, bNewFile or isNewAndSendByEmail), shows a save
 * prompt or the wait dialog, and dismissDialog() later acts on whichever flags are set. The timer
 * and the storage receiver pass their work to mHandler as message codes, so showMessage always
 * runs on the main thread.
 */
package com.belralin.word;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.ClipboardManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.KeyListener;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.XOfficeRegMobile.R;
import com.belralin.AboutActivity;
import com.belralin.BookmarkActivity;
import com.belralin.DetailsActivity;
import com.belralin.HVnative;
import com.belralin.HYFFileExplore;
import com.belralin.HYFFileExploreGridView;
import com.belralin.ColorPickerDialog;
import com.belralin.ColorChangedListener;
import com.belralin.CustomColorDialog;
import com.belralin.IntentHelper;
import com.belralin.AppConfig;
import com.belralin.EmptyTempFileThread;
import com.belralin.RecentFilesStore;
import com.belralin.FileCopyThread2;
import com.belralin.SdCardRemovalNotifier;
import com.belralin.RecentFileStore;
import com.belralin.SaveAsDialog;
import com.belralin.ActivityStack;
import com.belralin.graphic.PictureBrowser;
import com.belralin.GravityToolbar;
import com.belralin.ToolBarSwitchButton;
import com.belralin.ZoomDialog;
import com.belralin.ZoomControl;
import com.belralin.image.ImageActivity;
import com.belralin.viewer.HVException;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements TextWatcher so the hidden input fields can feed typed text into the document.
 * Implements ColorChangedListener so one color picker callback serves both font color and reading
 * background, with mFontColor choosing between them.
 */
public class WordEditor extends Activity implements TextWatcher, ColorChangedListener {

	/**
	 * Dialog ids for showDialog and onCreateDialog: CLOSE_CHANGED_FILE, CLOSE_NEWED_FILE,
	 * WAIT_DIALOG, FILE_EXIST_DIALOG, CLOSE_CHANGED_TXT_FILE, BOOKMARK_EXIST_DIALOG and
	 * IMAGE_EXIST_DIALOG. They live in a different number space from the menu ids and message
	 * codes, so FILE_SAVE and WAIT_DIALOG both being 3 does not clash.
	 */
	public static final int BOOKMARK_EXIST_DIALOG = 19;
	/**
	 * Context menu item id. onCreateContextMenu adds it, and onContextItemSelected dispatches on
	 * it together with SWITCH_INPUT_METHOD (71) and the EDIT_* values 72 to 80.
	 */
	private static final int CATALOGUE_SKIP = 77;
	private static final int CLOSE_CHANGED_FILE = 1;
	private static final int CLOSE_CHANGED_TXT_FILE = 5;
	private static final int CLOSE_NEWED_FILE = 2;
	/**
	 * Menu group and item numbers. onOptionsItemSelected matches only EDIT_COPY, EDIT_PASTE,
	 * EDIT_CUT and EDIT_SELECT_ALL from this set; every other option arrives as an R.id value from
	 * the inflated menu resources.
	 */
	private static final int EDIT = 21;
	private static final int EDIT_COPY = 72;
	private static final int EDIT_CUT = 74;
	private static final int EDIT_DELETE = 76;
	private static final int EDIT_FIND_REPLACE = 22;
	private static final int EDIT_INTERNET_SEARCH = 26;
	private static final int EDIT_LOCAL_SEARCH = 24;
	private static final int EDIT_PASTE = 73;
	private static final int EDIT_PICTURE_OPEN = 79;
	private static final int EDIT_PICTURE_SAVE = 80;
	private static final int EDIT_SELECT_ALL = 75;
	private static final int EDIT_SEND_VIA_SMS = 23;
	private static final int FILE = 1;
	private static final int FILE_CLOSE = 6;
	private static final int FILE_EXIST_DIALOG = 4;
	private static final int FILE_NEW = 5;
	private static final int FILE_OPEN = 2;
	private static final int FILE_PROPERTIES = 8;
	private static final int FILE_SAVE = 3;
	private static final int FILE_SAVE_AS = 4;
	private static final int FILE_SEND_VIA_EMAIL = 7;
	private static final int FORMAT = 11;
	private static final int FORMAT_PARAPRAPH = 12;
	private static final int HELP = 41;
	private static final int HELP_ABOUT = 43;
	private static final int HELP_HELP = 42;
	private static final int IMAGE_EXIST_DIALOG = 101;
	private static final int INSERT = 31;
	private static final int INSERT_BOOKMARK = 33;
	private static final int INSERT_DATE = 34;
	private static final int INSERT_PICTURE = 32;
	private static final int INSERT_TIME = 35;
	/**
	 * Message codes handled by showMessage, either posted through mHandler or passed directly.
	 * These codes end in finish() and so close the activity: no SD card, temp dir failure, cannot
	 * start, USB storage busy and udisk mode. The others only show a toast or update the view.
	 */
	private static final int MSG_CANNOT_CREATE_TEMP_DIR = 2;
	private static final int MSG_CANNOT_OPEN_FILE = 8;
	private static final int MSG_CANNOT_SAVE_TEXT_FILE = 7;
	private static final int MSG_CANNOT_START_WORDEDITOR = 3;
	private static final int MSG_CANNOT_WRITE_TEMP_DIR = 5;
	public static final int MSG_CLOSE_SEARCH_BAR = 21;
	static final int MSG_DIALOG_BOOKMARK_EXIST = 10;
	static final int MSG_DIALOG_BOOKMARK_OVERFLOW = 12;
	static final int MSG_DIALOG_EMPTY_MARKNAME = 9;
	public static final int MSG_DIALOG_ERROR_MARKNAME = 20;
	static final int MSG_DIALOG_FILEBOOKMARK_OVERFLOW = 11;
	static final int MSG_EMPTY_FILE_NAME = 14;
	private static final int MSG_INVALIDATE_WORD_FILE_NAME = 15;
	private static final int MSG_REPLACEALL_FINISH = 17;
	private static final int MSG_SD_FULL = 6;
	private static final int MSG_UDISK_MODE = 42;
	private static final int MSG_UPDAT_CARTE = 18;
	private static final int MSG_WARN_FILE_NOT_EXISTS = 4;
	private static final int MSG_WARN_MAP_NOT_EXIST = 13;
	private static final int MSG_WARN_NO_SDCARD_DIALOG = 1;
	private static final int MSG_WARN_SDCARD_IN_USBMASSSTORAGE = 16;
	/**
	 * Request codes for startActivityForResult, matched in onActivityResult.
	 * RG_REQUEST_OPENFILE_NAME is 0, the same literal used when the file explorer is relaunched
	 * after a 1000 result, so that relaunch reports back through the same branch.
	 */
	private static final int RG_REQUEST_BOOKMARK_PAGENUMBER = 8;
	private static final int RG_REQUEST_INSERT_IMAGENAME = 2;
	private static final int RG_REQUEST_OPENFILE_NAME = 0;
	private static final int RG_REQUEST_PARAGRAPH_PROPERTY = 4;
	private static final int RG_REQUEST_READING_BACKGROUND_COLOR = 7;
	private static final int RG_REQUEST_RESULT_BOOKMARK = 11;
	private static final int RG_REQUEST_SAVEASFILE_NAME = 3;
	private static final int RG_REQUEST_SAVEASIMAGE_NAME = 12;
	private static final int RG_REQUEST_SMSEMAIL_FILE_ADDRESS = 9;
	private static final int SWITCH_INPUT_METHOD = 71;
	private static final int VIEW = 51;
	private static final int VIEW_BOOKMARK = 57;
	private static final int VIEW_CLOSE_ALL_TOOLBAR = 54;
	private static final int VIEW_FULL_SCREEN = 53;
	private static final int VIEW_REFLOW = 55;
	private static final int VIEW_SET_READING_BACKGROUND_COLOR = 56;
	private static final int VIEW_ZOOM = 52;
	private static final int WAIT_DIALOG = 3;

	/**
	 * Source path of the picture being saved. savePicture sets it, and save_image_file copies from
	 * it once a destination is chosen.
	 */
	String imageSaveName;
	/**
	 * editb's stock key listener, saved before portraitkeylistener replaces it in onCreate.
	 */
	private KeyListener landscapekeylistener;
	Runnable mDismissOnScreenControlsRunnable;
	private KeyListener portraitkeylistener;
	RecentFileStore recentFileManager;
	private MenuItem reflowMenu;
	private WordEditor mSelf = this;
	int incup = 0;
	private Boolean isLenovoTitleIconClicked = false;

	/**
	 * Last result of getFileName(Intent): the full path stored in the intent's filename extra.
	 * This field is separate from the lowercase filename field, which names the template opened
	 * for a new document.
	 */
	private String fileName = null;

	// SDCard remove
	private boolean sdcardListenerRegistered = false;
	/**
	 * Storage removal receiver registered in onStart. When the activity is not already finishing
	 * it posts MSG_WARN_NO_SDCARD_DIALOG, which toasts, cancels the timer and finishes.
	 */
	private final BroadcastReceiver sdcardListener = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (!isFinishing()) {
				mHandler.sendEmptyMessage(MSG_WARN_NO_SDCARD_DIALOG);
			}
		}
	};

	/**
	 * Created during field initialisation on the main thread, so the no-argument Handler binds to
	 * the main looper. Messages posted from the timer or the receiver are therefore handled where
	 * views may be touched.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			showMessage(msg.what);
		}
	};

	/**
	 * Compared against each code in showMessage. It starts at 0, which no message code uses.
	 */
	private int mprevMsg = 0;
	private Boolean isOpenMapView = false;
	private Boolean closeFromMenu = false;
	private Boolean newInCurrentFile = false;
	/**
	 * Template type for new text files. 0 falls to the default branch of selectmakeTemplate, the
	 * blank template.
	 */
	private int newtemplate_txt = 0;
	private final int save_file = 2;
	private final int save_image = 1;
	boolean misGridView = false;
	/**
	 * Set when a document is closed without saving, either because it was unchanged or because
	 * Discard was chosen.
	 */
	private Boolean isNotChanged = false;
	/**
	 * Pending action: send the file by email once a save completes. dismissDialog() performs it
	 * and clears it.
	 */
	boolean isNewAndSendByEmail = false;
	/**
	 * Path of the template copy opened as a new document. Set by NewFileImp and
	 * selectmakeTemplate, and passed to the view's OpenFile.
	 */
	private String filename = null;
	private Boolean isNotFoundKeyWord = false;
	private Locale locale = null;
	private RelativeLayout mRootView = null;
	/**
	 * View that holds the document. Nearly every command in this activity delegates to it; it is
	 * created in makeUpViewLayout.
	 */
	WordEditorView wordeditorview = null;
	private WordEditorToolbar mEditToolBar = null;
	private ToolBarSwitchButton mSwitchButton = null;
	private ToolBarInputMethod mInputButton = null;
	private ToolBarInputMethodBottom mInputButtonb = null;
	private PageNavigationToolBar mPageNavigation = null;
	private FindReplaceToolBar mFindReplace = null;
	GravityToolbar mgravityButton = null;
	ZoomControl mzoomContr = null;
	private Toast mtoast = null;
	/**
	 * Hidden input fields with transparent text that receive IME input. onTextChanged replays
	 * their edits into the document, and the DEL key listeners turn deletions into backspaces.
	 */
	HyfEditText edit = null;
	public HyfEditText editb = null;
	private ImageButton editbutton = null;
	private ImageButton deletetbutton = null;
	com.belralin.viewer.InputDialog bookmarkDlg = null;

	private String meetingnotesname = null;
	private String memoname = null;
	private String phonememoname = null;
	private String todoname = null;
	private String blankname = null;
	private String meetingnotesname_en = null;
	private String memoname_en = null;
	private String phonememoname_en = null;
	private String todoname_en = null;
	private String blankname_en = null;
	private String stylesheet = null;
	/**
	 * root/.officeeditor, where shared content is copied before opening. isCanStart requires it to
	 * be writable.
	 */
	String TempFilePath = null;
	/**
	 * root/.wordeditor, which holds templates, the stylesheet and copied pictures. isCanStart
	 * creates it when it is missing.
	 */
	private String BlankFilePath = null;

	/**
	 * Toolbar mode read by showToolbar: 0 is view mode, 1 is edit mode with the input and format
	 * bars, and 2 hides everything. The menu handlers flip it with (x+1)%2, so they only move
	 * between 0 and 1.
	 */
	int toolbaridorg = 0;
	/**
	 * True while the open document came from a template and has no file of its own. Saves then go
	 * through Save As, and bookmarks and properties are refused.
	 */
	boolean mNewFile = false;
	private boolean misFullscreen = false;
	/**
	 * CloseAllToolbar flips it, and showToolbar applies modes 0 to 2 only while it is true.
	 */
	boolean mHidetoolbar = true; // 控制工具栏模式
	private String lastdocpathname = null;
	private String lastimgpathname = null;
	String mSaveAsFileName = null;
	String mSaveBookmarkname = null;
	/**
	 * 1 for flowing text layout and 0 for page layout; isReflow() tests reflow > 0. Page
	 * navigation, thumbnails and the map view are offered only at 0, and opening a document resets
	 * it to 1.
	 */
	private int reflow = 1;
	boolean isText = false;
	/**
	 * When false, onTextChanged swallows exactly one callback and sets it back to true.
	 */
	private boolean isNeedOnTextChangeRespond = true;
	/**
	 * True between bindInputMethod and closeInputMethod. onTextChanged forwards typed text only
	 * while it is set.
	 */
	private boolean isAttatchedIM = false;
	/**
	 * Intent of a document waiting to replace the current one. The open phase of
	 * openNewDocInCurrentActivity installs it and opens it.
	 */
	private Intent docIntent = null;
	/**
	 * True while a replacement document is pending; set by onNewIntent and by the bookmark result.
	 */
	boolean bOpenNewDocInCurrentActivity = false;
	/**
	 * Set by closeFile(). It lets openNewDocInCurrentActivity tell its close phase (false) from
	 * its open phase (true).
	 */
	public boolean bCloseCurrentDoc = false;
	public int m_nPointerCount = 0;
	/**
	 * Pending follow-ups after a save prompt: close the file, open the file explorer, or start a
	 * new template. dismissDialog() acts on each flag that is set.
	 */
	boolean bBackCloseFile = false;
	boolean bOpenFile = false;
	boolean bNewFile = false;
	/**
	 * Routes colorChanged: true applies the color to the font, false to the reading background.
	 */
	private boolean mFontColor = false;
	private boolean isBookmarkStart = false;
	private int pagenumbookmark = 0;
	/**
	 * Character position taken from the bk_pagenumber extra when the activity is opened from a
	 * bookmark; getBookmarkCp exposes it.
	 */
	private int bookmarkcp = 0;
	private boolean isreflowbookmark = false;
	boolean showfindreplace = false;
	/**
	 * True when the activity started in a non-portrait orientation. selectGravitySenser locks to
	 * this orientation when sensor rotation is turned off.
	 */
	private boolean morientation = false;
	/**
	 * Tells onPrepareDialog to retitle WAIT_DIALOG as a save. It is reset there after one use.
	 */
	boolean isSave = false;
	/**
	 * True once onCreate has passed the storage checks and set AppConfig.isPrinting. onDestroy
	 * clears isPrinting only when this is set.
	 */
	private boolean isClearRunning = false;
	/**
	 * onStop and onDestroy dismiss WAIT_DIALOG only while this is true.
	 */
	boolean mShowWaiting = false;
	/**
	 * True for .docx, .docm, .dotx and .dotm files. It hides plain Save and makes Save As use type
	 * -1.
	 */
	private boolean is2007 = false;
	public boolean mselectflag = false;
	private MenuItem reflowitem = null;
	private MenuItem hidetoolbaritem = null;
	private MenuItem insertdate = null;
	private MenuItem inserttime = null;
	private MenuItem insertpicture = null;
	private MenuItem fullscreenitem = null;
	private WordEditorMapView mmapView = null;
	/**
	 * Raw text of the last copy or cut made inside the editor. It is kept beside the sanitized
	 * system clipboard copy so Paste can tell whether the clipboard still holds it.
	 */
	private String clipboardtext = null;
	/**
	 * Value passed to ReleaseObjectList when the internal clipboard content is dropped or the
	 * activity is destroyed.
	 */
	private int clipboardObj = 0;
	private int ENGLISH_LOCALE = 1;
	private int CHINESE_LOCALE = 2;
	private boolean isHideToolBars = false;
	/**
	 * Repeating 700 ms timer that posts MSG_UPDAT_CARTE. It is cancelled before finish() on
	 * several error paths and in onDestroy.
	 */
	private Timer mTimer = null;
	private TimerTask mTimerTask = null;
	/**
	 * Path of the last picture copied by SaveTempFile, which insertPicture then receives.
	 */
	private String mNewPath = null;
	/**
	 * Folder that pictures are copied into before insertion (root/.wordeditor/, with its trailing
	 * slash).
	 */
	private String mTempPath = null;
	/**
	 * Value of the new_type_file extra: NEW_TYPE_DOC 1, NEW_TYPE_TXT 2, or 0 when absent. It
	 * selects the menu resource and forces text mode for 2.
	 */
	int NEW_TYPE = 0;
	private final int NEW_TYPE_DOC = 1;
	private final int NEW_TYPE_TXT = 2;
	/**
	 * Passed to the view's OpenFile: true for a template-based new document, false for an opened
	 * file.
	 */
	public boolean isNewDOC = false;
	/**
	 * Non-cancelable spinner built in onCreate. It is separate from the cancelable WAIT_DIALOG
	 * that onCreateDialog builds.
	 */
	public ProgressDialog mprogressDialog = null;
	/**
	 * Set when a bookmark asks to open another file, and cleared when openNewDocInCurrentActivity
	 * reaches its open phase.
	 */
	protected boolean isBookmarkOpen = false;

	private void AboutMe() {
		Intent intent = new Intent(this, AboutActivity.class);
		startActivity(intent);
	}

	/**
	 * Toggles mHidetoolbar, yet showToolbar always runs while the flag is true. From true it
	 * redraws and then clears the flag; from false it sets the flag and then redraws. A caller
	 * that wants a mode drawn sets toolbaridorg first and makes sure the flag is false.
	 */
	private void CloseAllToolbar(){
		if(mHidetoolbar ==true)
		{
			showToolbar();
			mHidetoolbar=false;
		}else
		{
			mHidetoolbar=true;
			showToolbar();
		}
	}

	/**
	 * Closes the document for the back key, asking first when there are changes. Returns true if a
	 * prompt was shown, in which case the close finishes in dismissDialog() or the Discard button,
	 * and false if the document closed at once.
	 */
	private boolean CloseFile() 
	{
		boolean bRet = true;
		// Marks the close as pending, so dismissDialog() after a save runs closeFile(), and
		// closeFile() then also cancels the timer.
		bBackCloseFile = true;
		wordeditorview.stopFlingView();
		// A changed new document has no file of its own, so it gets the prompt whose Save button
		// opens Save As.
		if (mNewFile == true && wordeditorview.isChanged())
			showDialog(CLOSE_NEWED_FILE);
		else if (wordeditorview.isChanged())
			showDialog(CLOSE_CHANGED_FILE);
		else 
		{	
			// Unchanged: close straight away. closeFile sees bBackCloseFile still set and cancels
			// the timer.
			isNotChanged = true;
			closeFile();
			bRet = false;
		}
		return bRet;
	}

	/**
	 * Keeps the raw selection in clipboardtext and captures its character formatting for a later
	 * paste inside the editor. The system clipboard gets only the sanitized text; when that is
	 * empty the system clipboard is left unchanged.
	 */
	private void Copy()
	{
		try 
		{	
			String text = wordeditorview.getSelected();
			clipboardtext  = text;
			wordeditorview.getCharFormatForPaste();
			
			// Sanitizing happens after clipboardtext is stored, so the internal copy keeps the
			// unsanitized text that Paste later compares against.
			text = IntentHelper.sanitizeText(text);
			if(text != null && text.length() > 0)
			{
				ClipboardManager cbm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
				cbm.setText(text);	
			}	
		}  catch (java.lang.OutOfMemoryError e) 
		{	
			showToast(R.string.no_memory);
		}
	}

	/**
	 * Same as Copy, except that the view also removes the selection while returning its text.
	 */
	private void Cut()
	{
		try 
		{
			String text = wordeditorview.getSelectedTextCut();
			clipboardtext  = text;
			wordeditorview.getCharFormatForPaste();

			text = IntentHelper.sanitizeText(text);
			if(text != null && text.length() > 0)
			{
				ClipboardManager cbm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
				cbm.setText(text);	
			}	
		}  catch (java.lang.OutOfMemoryError e) 
		{
			showToast(R.string.no_memory);
		}
	}

	/**
	 * Sends character code 8, the same backspace code the DEL key listeners send. Running out of
	 * memory only shows a toast.
	 */
	private void Delete(){
		try {
			wordeditorview.AddSpecialChar((short)8);
		}  catch (java.lang.OutOfMemoryError e){
			showToast(R.string.no_memory);
		}
	}

	/**
	 * New documents have no file yet, so they go to Save As. Otherwise the wait dialog is shown,
	 * with isSave making onPrepareDialog retitle it as a save, and the view saves. Pending
	 * follow-ups run when dismissDialog() is called.
	 */
	final void FileSave() 
	{
		if (mNewFile) 
		{
			FileSaveAs();
		} 
		else 
		{
			isSave = true;
			Log.i("wordeditor", "private void FileSave()");
			mShowWaiting = false;
			showDialog(WAIT_DIALOG);
			wordeditorview.SaveFile();
		}
	}

	/**
	 * The third show2 argument is 2 for text files, -1 for the .docx family and 0 for other
	 * documents. The fourth is 2 here and 1 when a picture is saved. Only text files get the
	 * current name prefilled.
	 */
	final void FileSaveAs() 
	{
		FileSaveAsListener fsaListener = new FileSaveAsListener(this, this);
		SaveAsDialog saveasdialog = new SaveAsDialog(this, fsaListener, 2);
		if (isText) 
		{
			// A text document that came from a template has no fileName yet, so no name is
			// offered.
			if (this.fileName == null) 
			{
				saveasdialog.show2(lastdocpathname, null, 2, 2);
			} 
			else 
			{
				String name = getFileName(this.fileName);
				saveasdialog.show2(lastdocpathname, getFileName(name), 2, 2);
			}
		} 
		else if (is2007) 
		{
			saveasdialog.show2(lastdocpathname, null, -1, 2);
		} 
		else 
		{
			saveasdialog.show2(lastdocpathname, null, 0, 2);
		}
		// The saving prompt toast appears as soon as the dialog opens, not after the save.
		if (wordeditorview.isNeededSavingPrompt()) 
		{
			showToast(R.string.saving_prompt);
		}
	}

	private void FindNext() 
	{
		wordeditorview.FindNext();
	}

	/**
	 * Sets isNotFoundKeyWord to true, then starts find and replace with no preset key.
	 */
	private void FindRepalce() 
	{
		isNotFoundKeyWord = true;
		wordeditorview.FindReplace(null);
	}

	/**
	 * Toggles the window's full-screen flag and tells the view to relayout. misFullscreen also
	 * sets the menu title in onPrepareOptionsMenu.
	 */
	private void FullScreen() 
	{
		misFullscreen = !misFullscreen;
		if (misFullscreen) 
		{
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} 
		else
		{
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		wordeditorview.fullScreen();
	}

	/**
	 * Opens the picture browser at the last picture folder. The chosen path returns to
	 * onActivityResult under RG_REQUEST_INSERT_IMAGENAME, which copies the picture and inserts the
	 * copy.
	 */
	private void InserPicture() 
	{
		Intent intent = new Intent(this, PictureBrowser.class);
		intent.putExtra("LastPathName", lastimgpathname);
		startActivityForResult(intent, RG_REQUEST_INSERT_IMAGENAME);
	}

	/**
	 * Starts a new document, resolving unsaved changes first. fromDialog chooses between the
	 * template picker and the template position given in the intent.
	 */
	private void NewFile(boolean fromDialog) {
		// Equivalent to enableTouch && !isTempMode. In that configuration editing is refused with
		// a toast; the same guard protects Save, Save As and edit mode in onOptionsItemSelected.
		if (AppConfig.enableTouch &&(!AppConfig.enableTouch || !AppConfig.isTempMode)) {
			Toast.makeText(mSelf, R.string.edit_function_word, 1).show();
			return;
		}
		if (wordeditorview.isFileOpened()) {
			// With unsaved changes, bNewFile makes dismissDialog() start the template once the
			// save, or Discard, completes.
			if (wordeditorview.isChanged()) {
				bNewFile = true;
				if (mNewFile == true)
					showDialog(CLOSE_NEWED_FILE);
				else if (isText && wordeditorview.isChanged())
					showDialog(CLOSE_CHANGED_TXT_FILE);
				else if (wordeditorview.isChanged())
					showDialog(CLOSE_CHANGED_FILE);
			} else
				startNewFileTemplate(fromDialog);
		} else
			startNewFileTemplate(fromDialog);
	}

	/**
	 * Opens a template copy as an untitled document in edit mode. Example: toolbaridorg 0 becomes
	 * 1 and mHidetoolbar is forced false, so CloseAllToolbar sets it true and redraws in edit mode
	 * with the input bar shown.
	 */
	private void NewFileImp(int type) {

		filename = blankname;
		mNewFile = true;
		isNewDOC = true;
		if (wordeditorview != null) {
			toolbaridorg = (toolbaridorg+1)%2;
			mHidetoolbar=false;
			wordeditorview.setEditMode(true);
			CloseAllToolbar();
		}
		// Copies the chosen template into the editor folder. If the copy fails, the cannot-start
		// message is posted, the timer stops and the activity closes.
		if (selectmakeTemplate(type) == false) 
		{
			sendMessage(MSG_CANNOT_START_WORDEDITOR);
			if (mTimer != null) 
			{
				mTimer.cancel();
			}

			finish();
		} else 
		{
			String tmp = getResources().getString(
					R.string.wordeditor_newdocument);
			// Opens the template copy; isNewDOC tells the view the document is new.
			wordeditorview.OpenFile(filename,isNewDOC);
			// Returns to mode 0 without redrawing, so the bars drawn above stay until the next
			// showToolbar.
			toolbaridorg=0;
			setWindowTitle(tmp);
			reflow = 1;
		}
	}

	/**
	 * If the navigation bar advanced its own counter, the view moves one page. Otherwise the view
	 * is sent to the number the bar already holds, which keeps the two in step.
	 */
	final void NextPage() 
	{
		if (mPageNavigation.NextPage()) 
		{
			wordeditorview.NextPage();
		} else {
			wordeditorview.GotoPage(mPageNavigation.getPageNum());
		}
	}

	/**
	 * Same prompt logic as NewFile, with bOpenFile set so that dismissDialog() opens the explorer
	 * after the save or discard.
	 */
	private void OpenTheFile() 
	{
		if (wordeditorview.isFileOpened()) 
		{
			if (wordeditorview.isChanged()) 
			{
				bOpenFile = true;
				if (mNewFile == true)
					showDialog(CLOSE_NEWED_FILE);
				else if (isText&&wordeditorview.isChanged())
					showDialog(CLOSE_CHANGED_TXT_FILE);
				else if (wordeditorview.isChanged())
					showDialog(CLOSE_CHANGED_FILE);
			} else
				startFileExplore();
		} else
			startFileExplore();
	}

	/**
	 * Pastes either the editor's own formatted copy or the system clipboard text, depending on
	 * whether the clipboard still holds what this editor copied.
	 */
	private void Paste() 
	{
		try 
		{		
			ClipboardManager cbm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
			// clipboardtext is set only by this editor's Copy and Cut, so a non-empty value means
			// a formatted internal copy exists.
			if(clipboardtext != null && clipboardtext.length() > 0)
			{
				// Restores the character format captured at copy time before inserting.
				wordeditorview.setCharFormatForPaste();
				String text = null;
				try{
					// A failed read, including getText() returning null on an empty clipboard, is
					// swallowed and leaves text null.
					text = cbm.getText().toString();
				}catch(Exception e){
				}
				String plainClipboardText = IntentHelper.sanitizeText(clipboardtext);
				if(text != null && text.length() > 0 && plainClipboardText != null && plainClipboardText.length() > 0)
				{
					// Example: after "Hello" is copied here the clipboard still holds "Hello", so
					// the formatted internal copy is pasted. If another app then copied "World",
					// the texts differ: "World" becomes the internal text, the retained objects
					// are released, and "World" is pasted as plain text.
					if(text.equals(plainClipboardText))
					{
						wordeditorview.pasteText(clipboardtext);					
					}
					else{
						clipboardtext = text;
						wordeditorview.ReleaseObjectList(clipboardObj);
						wordeditorview.pasteText(text);
					}		
				}
				else{
					// The system clipboard could not be read, or one of the texts is empty, so the
					// internal copy is pasted.
					wordeditorview.pasteText(clipboardtext);
				}
			}
			else if(cbm.hasText())
			{
				// Nothing was copied inside the editor, so whatever the system clipboard holds is
				// pasted, after releasing any retained objects.
				String text = cbm.getText().toString();
				wordeditorview.ReleaseObjectList(clipboardObj);
				wordeditorview.pasteText(text);
			}
		}  catch (java.lang.OutOfMemoryError e) 
		{
			showToast(R.string.no_memory);
		}
	}

	/**
	 * Mirror of NextPage. If the bar cannot step back, the view is re-synced to the bar's page
	 * number.
	 */
	final void PreviousPage() 
	{
		if (mPageNavigation.PreviousPage()) 
		{
			wordeditorview.PreviousPage();
		} else
			wordeditorview.GotoPage(mPageNavigation.getPageNum());
	}

	/**
	 * Switches between flowing layout (1) and page layout (0), then restarts at page 1. The menu
	 * item title always offers the opposite of the new state.
	 */
	private void Reflow(MenuItem item) 
	{
		// Every switch clears the zoom mode and marks the style as changed before the view
		// reflows.
		wordeditorview.setStyleChanged(true);
		wordeditorview.setZoomMode(0);
		// Page to flowing: page navigation and thumbnails are hidden, because reflow != 1 is now
		// false, and the map flag is cleared.
		if (reflow == 0) 
		{
			reflow = 1;
			item.setTitle(R.string.wordeditor_unreflow);

			mPageNavigation.enableThumbnail(false);
			mPageNavigation.showmThumbnail(reflow != 1);
			mPageNavigation.ShowPageNavigationToolBar(reflow != 1);
			isOpenMapView=false;

			// Mode 2 hides every bar. Leaving page layout from there drops back to view mode and
			// redraws.
			if(toolbaridorg==2){
				toolbaridorg=0;
				showToolbar();
			}
			wordeditorview.requestLayout();
			wordeditorview.invalidate();
		} else 
		{
			// Flowing to page: thumbnails are enabled and the page navigation bar is shown.
			reflow = 0;
			item.setTitle(R.string.wordeditor_reflow);
			mPageNavigation.enableThumbnail(true);
			mPageNavigation.showmThumbnail(reflow != 1);

			mPageNavigation.ShowPageNavigationToolBar(reflow != 1 ? true : false);
		}
		// An open map view belongs to the old layout. It is closed, the view's map state is reset,
		// and the thumbnail button is synced to that reset state.
		if(mmapView != null && mmapView.getVisibility() == View.VISIBLE)
		{
			mmapView.hide();
			wordeditorview.resetMap();
			mPageNavigation.setThumbnailPush(wordeditorview.isMapview());
		}
		wordeditorview.Reflow(reflow);
		mPageNavigation.setPageNum(1);
		wordeditorview.GotoPage(1);
	}

	/**
	 * Uses the current selection as the text to replace. showMessage handles MSG_REPLACEALL_FINISH
	 * by closing the wait dialog, hiding the find bar and retypesetting.
	 */
	final void ReplaceAll()
	{
		String OldKey=wordeditorview.getSelectedText();
		wordeditorview.ReplaceAll(OldKey);
	}

	private void ReplaceNext() 
	{
		wordeditorview.ReplaceNext();
	}

	// copies the picture to the editor's temp folder before inserting it
	private void SaveTempFile(String str) 
	{
		int count;
		File fileIn = new File(str);
		FileInputStream reader = null;
		FileOutputStream writer = null;
		// mNewPath is set before the copy starts, so the caller inserts from it even if the copy
		// fails. Example: /sdcard/DCIM/a.jpg becomes root/.wordeditor/a.jpg, overwriting any
		// earlier copy with that name.
		mNewPath = mTempPath + fileIn.getName();

		try 
		{
			reader = new FileInputStream(str);
			writer = new FileOutputStream(mNewPath);
			byte[] buffer = new byte[1024];
			// Copies in 1 KiB blocks until read returns -1 at end of stream.
			while ((count = reader.read(buffer)) > 0)
				writer.write(buffer, 0, count);
		} catch (IOException e) 
		{
			e.printStackTrace();
		} finally 
		{
			// Each stream is closed in its own try, so a failure closing one does not skip the
			// other.
			if (writer != null)
			{
				try 
				{
					writer.close();
				} catch (IOException e) 
				{
					e.printStackTrace();
				}
			}
			if (reader != null)
			{
				try 
				{
					reader.close();
				} catch (IOException e) 
				{
					e.printStackTrace();
				}
			}
		}
	}

	private void SelectAll()
	{
		try 
		{	
			wordeditorview.selectAll();	
		}  catch (java.lang.OutOfMemoryError e) 
		{	
			showToast(R.string.no_memory);
		}
	}

	/**
	 * Sets the pending flag first. A new or changed document is offered a save, and
	 * dismissDialog() sends the file afterwards; choosing Cancel clears the flag.
	 */
	private void SendViaEmail() 
	{
		isNewAndSendByEmail = true;
		// isFileChanged is also true for an untouched new document, so such a document is always
		// offered a save before sending.
		if(isFileChanged()){
			saveBeforEmail();
			return;
		}
		sendFileViaEMail("");
	}

	/**
	 * Switches edit mode on if needed, then passes the current selection, which may be empty, to
	 * the SMS share helper.
	 */
	private void SendViaSMS() {
		if (!wordeditorview.isEditMode())
			wordeditorview.setEditMode(true);
		String text = wordeditorview.getSelectedText();
		IntentHelper.shareSms(this, text);
	}

	private void SetFontBold()
	{
		wordeditorview.setFontBold();
	}

	/**
	 * mFontColor routes the picker's colorChanged to the font. The dialog size is set from the
	 * screen's shorter side before the picker opens at the current character color.
	 */
	final void SetFontColor() 
	{
		mFontColor = true;
		assignDialogSizeLimited();
		new ColorPickerDialog(this, this, wordeditorview.getCurrentCharColor()).showColorPicker();
	}

	private void SetFontItalic() 
	{
		wordeditorview.setFontItalic();
	}

	private void SetFontSize() 
	{
		wordeditorview.setFontSize();
	}

	private void SetFontUnderline() 
	{
		wordeditorview.setFontUnderline();
	}

	private void SetParList() 
	{
		wordeditorview.setParList();
	}

	private void SetParagraph() 
	{
		wordeditorview.setParaPro();
	}

	/**
	 * Clears mFontColor so colorChanged applies the picked color to the reading background. The
	 * picker starts from the current background color.
	 */
	private void SetReadingBackGroundColor() 
	{
		mFontColor = false;
		new ColorPickerDialog(this, this, wordeditorview.getBackColor()).showColorPicker();
	}

	/**
	 * Opens the zoom dialog at the view's current zoom value.
	 */
	private void Zoom() 
	{
		ZoomDialog zoom = new ZoomDialog(this);
		zoom.show(wordeditorview.getZoomValue());
	}

	/**
	 * this method assign size for the color picker dialog
	 */
	private void assignDialogSizeLimited()
	{
		// The shorter side sizes the picker: on a 480 by 800 screen, width 480 is used in portrait
		// and height 480 in landscape, so the picker fits in both orientations.
		Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
		if (width < height) 
		{ // portrait
			ColorPickerDialog.setSelectedColor(width);
			ColorPickerDialog.setLandscape(false);
		} else 
		{ // landscape
			ColorPickerDialog.setSelectedColor(height);
			ColorPickerDialog.setLandscape(true);
		}
	}

	/**
	 * Returns false when the path does not exist, after showing a file-not-found toast that
	 * replaces any toast currently tracked.
	 */
	private boolean checkFileExist(String fileName) 
	{
		File file = new File(fileName);
		if (!file.exists()) 
		{
			if (mtoast != null) 
			{
				mtoast.cancel();
			}
			mtoast = Toast.makeText(this,
					R.string.wordeditor_alert_dialog_file_not_exists, 2000);
			mtoast.show();
			return false;
		}
		return true;
	}

	/**
	 * Starts the view's close thread, hides the floating bars and returns to flowing layout.
	 * bCloseCurrentDoc marks the close for openNewDocInCurrentActivity's second phase.
	 */
	final void closeFile() 
	{
		bCloseCurrentDoc = true;
		wordeditorview.closeFileThreadStart();
		hideToolBars(true);
		reflow = 1;

		// A close that came from the back key or a save prompt also stops the 700 ms timer and
		// clears the flag, so the next dismissDialog() does not close again.
		if (bBackCloseFile == true) {
			bBackCloseFile = false;
			
			if (mTimer != null) {
				mTimer.cancel();
			}
			
			if(isNotChanged == true && closeFromMenu == false)
			{
				isLenovoTitleIconClicked.booleanValue();
			}
		}
	}

	/**
	 * Enables or disables the Insert date, time and picture items that have already been looked
	 * up. onPrepareOptionsMenu and showToolbar pass the view's edit mode.
	 */
	private void enableMenu(boolean flag)
	{
		if(insertdate!=null)
		{
			insertdate.setEnabled(flag);
		}
		if(inserttime!=null)
		{
			inserttime.setEnabled(flag);
		}
		if(insertpicture!=null) 
		{
			insertpicture.setEnabled(flag);
		}	
	}

	/**
	 * Returns the part after the last slash: /sdcard/docs/a.doc gives a.doc. A name with no slash
	 * comes back whole, since lastIndexOf returns -1 and the substring then starts at 0.
	 */
	String getFileName(String fileName) {
		return fileName.substring(fileName.lastIndexOf("/") + 1, fileName
				.length());
	}

	/**
	 * Like getFileName, but rejects names that cannot be a plain file name: null, an empty last
	 * part (a trailing slash), "." and ".." all give null. Used on display names from the content
	 * resolver before they become temp file names.
	 */
	private String lastPathSegment(String name) {
		if (name == null) {
			return null;
		}
		String base = name.substring(name.lastIndexOf('/') + 1);
		if (base.length() == 0 || base.equals(".") || base.equals("..")) {
			return null;
		}
		return base;
	}

	/**
	 * Chinese templates are used for a Chinese UI language and English templates for every other
	 * language.
	 */
	private int getLocale() {
		String language = getResources().getConfiguration().locale.getLanguage().toLowerCase();
		if (language.equals("zh") || language.equals("zh-cn")
				|| language.equals("zh-tw") || language.equals("cn")) {
			return CHINESE_LOCALE;
		} else {
			return ENGLISH_LOCALE;
		}
	}

	/**
	 * Returns everything before the last slash: /sdcard/docs/a.doc gives /sdcard/docs. The path
	 * must contain a slash; otherwise lastIndexOf returns -1 and substring throws.
	 */
	private String getPathName(String fileName) {
		return fileName.substring(0, fileName.lastIndexOf("/"));
	}

	/**
	 * The check is case-sensitive, so callers lowercase the name first where case matters. .dot is
	 * not in the list.
	 */
	private boolean hasSuffix(String name) {
		return name.endsWith(".txt") || name.endsWith(".dotm") || name.endsWith(".doc")
				|| name.endsWith(".docx") || name.endsWith(".dotx") || name.endsWith(".docm");
	}

	/**
	 * Hides each floating bar that is currently visible (switch, edit, page, gravity and bottom
	 * input), applying both hide() and INVISIBLE.
	 */
	private void hideToolBars(boolean showPageNavigationToolBar)
	{
		if (mSwitchButton.getVisibility() == View.VISIBLE) 
		{
			mSwitchButton.hide();
			mSwitchButton.setVisibility(View.INVISIBLE);
		}
		if (mEditToolBar.getVisibility() == View.VISIBLE) 
		{
			mEditToolBar.hide();
			mEditToolBar.setVisibility(View.INVISIBLE);
		}
		if (mPageNavigation.getVisibility() == View.VISIBLE) 
		{
			mPageNavigation.hide();
			mPageNavigation.setVisibility(View.INVISIBLE);
		}
		if (mgravityButton.getVisibility() == View.VISIBLE) 
		{
			mgravityButton.hide();
			mgravityButton.setVisibility(View.INVISIBLE);
		}
		if (mInputButtonb.getVisibility() == View.VISIBLE) 
		{
			mInputButtonb.hide();
			mInputButtonb.setVisibility(View.INVISIBLE);
		}

		if(showPageNavigationToolBar)
		{
			if (mPageNavigation.getVisibility() == View.VISIBLE) 
				mPageNavigation.ShowPageNavigationToolBar(false);
		}
		else
		{
			if (mPageNavigation.getVisibility() == View.VISIBLE) 
			{
				mPageNavigation.hide();
				mPageNavigation.setVisibility(View.INVISIBLE);
			}	
		}	
	}

	/**
	 * Built once in onCreate as a non-cancelable spinner with the wait message.
	 */
	private void initProgressDialog() {
		mprogressDialog = new ProgressDialog(this);
		mprogressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mprogressDialog.setMessage(getResources().getString(
				R.string.wait_dialog_message));
		mprogressDialog.setIndeterminate(false);
		mprogressDialog.setCancelable(false);
	}

	/**
	 * Switches edit mode on if needed, then starts a web search for the selected text.
	 */
	private void internetSearch() {
		if (!wordeditorview.isEditMode())
			wordeditorview.setEditMode(true);
		IntentHelper.webSearch(this, wordeditorview.getSelectedText());
	}

	/**
	 * Checks that storage allows the editor to run. A failure posts a message, and most of those
	 * messages finish the activity.
	 */
	private boolean isCanStart() 
	{
		boolean bRet = false;
		// State codes come from AppConfig.checkStorageState. 0 runs the folder checks below, 2 is
		// accepted without them, 1 reports USB storage busy, 4 reports a full card, 12 closes
		// through the udisk message, and every other code reports a temp dir failure.
		switch (AppConfig.checkStorageState()) 
		{
		case 0:
		{
			// The temp folder must be writable. The editor folder must be a directory, is created
			// when missing (a failed creation is reported as a full card), and must be writable.
			File tmpFile = new File(TempFilePath);
			tmpFile.canWrite();
			if (tmpFile.canWrite() == false)
			{
				sendMessage(MSG_CANNOT_WRITE_TEMP_DIR);
				break;
			}
			File temppath = new File(BlankFilePath);
			if (temppath.exists() && temppath.isDirectory() == false) 
			{
				sendMessage(MSG_CANNOT_CREATE_TEMP_DIR);
				break;
			}
			if (temppath.exists() == false && temppath.mkdir() == false) 
			{
				sendMessage(MSG_SD_FULL);
				break;
			}
			temppath.canWrite();
			if (temppath.canWrite() == false)
			{
				sendMessage(MSG_CANNOT_WRITE_TEMP_DIR);
				break;
			}
			bRet = true;
			break;
		}
		case 1:
			sendMessage(MSG_WARN_SDCARD_IN_USBMASSSTORAGE);
			break;

		case 2:
			bRet = true;
			break;

		case 3:
			sendMessage(MSG_CANNOT_CREATE_TEMP_DIR);
			break;

		case 4:
			sendMessage(MSG_SD_FULL);
			break;

		case 12:
			// Called directly rather than posted, so the udisk toast and finish() happen before
			// this returns false.
			showMessage(MSG_UDISK_MODE);
			break;	

		default:
			sendMessage(MSG_CANNOT_CREATE_TEMP_DIR);
			break;
		}
		return bRet;
	}

	/**
	 * File.length() returns 0 for a missing file as well, so a nonexistent path counts as empty
	 * and openFile takes its empty-file branch.
	 */
	private boolean isEmptyfile(String fileName2) {
		File file = new File(fileName2);
		return (0 == file.length());
	}

	/**
	 * Reduces to mNewFile || isChanged(): a new template counts as changed even when untouched.
	 */
	private boolean isFileChanged() {
		return mNewFile || mNewFile && wordeditorview.isChanged() || isText && wordeditorview.isChanged()
				|| wordeditorview.isChanged();
	}

	/**
	 * Any configured root other than /sdcard is treated as mounted without a check; only /sdcard
	 * asks Environment for the external storage state.
	 */
	static public boolean isSDMounted() {
		if (!"/sdcard".equals(AppConfig.sdcardPath)) {
			return true;
		} else {
			return Environment.MEDIA_MOUNTED.equalsIgnoreCase(Environment.getExternalStorageState());
		}
	}

	private void localSearch() {
		IntentHelper.searchLocal(this, wordeditorview.getSelectedText());
	}

	/**
	 * Replaces the file at path with the bytes of a raw resource. Success is judged only by the
	 * file existing afterwards. On failure MSG_CANNOT_CREATE_TEMP_DIR is posted, which finishes
	 * the activity.
	 */
	private boolean makeSTSH(String path, int resId) {
		File file = new File(path);
		if (file.exists()) {
			file.delete();
		}
		InputStream in = getResources().openRawResource(resId);
		try {
			DataOutputStream out = new DataOutputStream(new FileOutputStream(path));
			// The buffer is sized by available() and the whole resource is read with a single read
			// call.
			byte[] buffer = new byte[in.available()];
			in.read(buffer);
			in.close();
			out.write(buffer);
			out.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (!new File(path).exists()) {
			sendMessage(MSG_CANNOT_CREATE_TEMP_DIR);
			return false;
		}
		return true;
	}

	/**
	 * Same copy as makeSTSH, used for the new-document templates; a false result makes NewFileImp
	 * close the activity.
	 */
	private boolean makeTemplate(String path, int resId) {
		File file = new File(path);
		if (file.exists()) {
			file.delete();
		}
		InputStream in = getResources().openRawResource(resId);
		try {
			DataOutputStream out = new DataOutputStream(new FileOutputStream(path));
			byte[] buffer = new byte[in.available()];
			in.read(buffer);
			in.close();
			out.write(buffer);
			out.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (!new File(path).exists()) {
			sendMessage(MSG_CANNOT_CREATE_TEMP_DIR);
			return false;
		}
		return true;
	}

	/**
	 * Builds the screen in code: the document view fills a RelativeLayout and the bars float over
	 * it, added in drawing order so later views sit on top. The edit, page, find and zoom bars
	 * share the bottom-centre position, so showToolbar, showZoomBar and hideToolBars decide which
	 * of them is visible.
	 */
	private void makeUpViewLayout() 
	{
		RelativeLayout rl = new RelativeLayout(this);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		// The view is created here, so no command may use wordeditorview before onCreate reaches
		// makeUpViewLayout.
		wordeditorview = new WordEditorView(this);
		wordeditorview.setFocusable(true);
		rl.addView(wordeditorview, lp);

		// switch button
		View v1 = getSwitchButton();
		RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lp1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rl.addView(v1, lp1);

		// edit tool bar
		View v2 = getEditToolBar();
		RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lp2.addRule(RelativeLayout.CENTER_HORIZONTAL);
		rl.addView(v2, lp2);

		// page tool bar
		View v3 = getPageToolBar();
		RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lp3.addRule(RelativeLayout.CENTER_HORIZONTAL);
		rl.addView(v3, lp3);

		// find and replace bar
		View v4 = getFindReplaceToolBar();
		RelativeLayout.LayoutParams lp4 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp4.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lp4.addRule(RelativeLayout.CENTER_HORIZONTAL);
		rl.addView(v4, lp4);

		// input tool bar
		View v5 = getInputButton();
		RelativeLayout.LayoutParams lp5 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp5.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		lp5.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		rl.addView(v5, lp5);

		// input tool bar
		View v6 = getInputButtonB();
		RelativeLayout.LayoutParams lp6 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp6.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lp6.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		rl.addView(v6, lp6);

		// Gravity tool bar
		View v9 = getGravityButton();
		RelativeLayout.LayoutParams lp9 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp9.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lp9.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		rl.addView(v9, lp9);
		
		// map view
		mmapView = new WordEditorMapView(this, wordeditorview);
		RelativeLayout.LayoutParams lp7 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rl.addView(mmapView, lp7);
		wordeditorview.setMapView(mmapView);

		// ZoomControls
		View v8 = getZoomControls();
		RelativeLayout.LayoutParams lp8 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp8.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lp8.addRule(RelativeLayout.CENTER_HORIZONTAL);
		rl.addView(v8, lp8);

		mRootView = rl;
		// setContentView happens here, after onCreate's requestWindowFeature, since Android
		// requires window features to be requested before content is set.
		setContentView(mRootView);
	}

	/**
	 * Acts only in page layout (reflow 0). If the map has nothing to show, a warning message is
	 * posted. Otherwise the view toggles its map state, the overlay is shown or hidden to match,
	 * and the thumbnail button is synced.
	 */
	final void mapView() 
	{
		if (reflow != 1) 
		{
			if (!mmapView.isExist()) 
			{
				Message msg = new Message();
				msg.what = MSG_WARN_MAP_NOT_EXIST;
				mHandler.sendMessage(msg);
			} 
			else 
			{
				// isOpenMapView only decides the map menu title in onPrepareOptionsMenu.
				isOpenMapView=!isOpenMapView;
				wordeditorview.setMap();
				if (wordeditorview.isMapview()) 
				{
					mmapView.show();
					mmapView.setVisibility(View.VISIBLE);
				} 
				else 
				{
					if (mmapView.getVisibility() == View.VISIBLE) 
					{
						mmapView.hide();
						mmapView.setVisibility(View.INVISIBLE);
					}
				}
				mPageNavigation.setThumbnailPush(wordeditorview.isMapview());
			}
		}
	}

	/**
	 * Opens a file as a real document and resets per-document display state.
	 */
	private void openFileImp(String path) 
	{
		isNewDOC = false;
		// If opening fails, the error message is shown, but the title, last folder and recent-file
		// entry below are still set.
		if (!wordeditorview.OpenFile(path, isNewDOC)) 
		{
			showMessage(MSG_CANNOT_OPEN_FILE);
		}
		setWindowTitle(path);
		setLastPathName(path);
		// The extension check is case-insensitive: only the four .docx-family extensions set
		// is2007, which hides plain Save and picks Save As type -1.
		if (!path.toLowerCase().endsWith(".docx") && !path.toLowerCase().endsWith(".docm")
				&& !path.toLowerCase().endsWith(".dotm") && !path.toLowerCase().endsWith(".dotx")) 
		{
			is2007 = false;
		} 
		else 
		{
			is2007 = true;
		}
		// A freshly opened document starts in view mode, on page 1 of 1, in flowing layout, with
		// the switch and gravity buttons hidden.
		toolbaridorg = 0;
		mPageNavigation.setPageCount(1);
		mPageNavigation.setPageNum(1);
		reflow = 1;
		showSwitchButton(false);
		// A fresh RecentFilesStore is built, updated and saved at once, so the entry is stored
		// immediately.
		RecentFilesStore recentFiles = new RecentFilesStore(true);
		recentFiles.addRecentFile(path);
		recentFiles.save();
	}

	/**
	 * Opens the selected image, passing its width and height as a two-element array.
	 */
	private void openPicture(){
		AppConfig.openImage(this, wordeditorview.getSelectedImagePath(),
				new int[] { wordeditorview.getSelectedImageWidth(), wordeditorview.getSelectedImageHeight() });
	}

	/**
	 * For a new document, the chosen name goes into the intent's filename extra and mNewFile is
	 * cleared. Later plain saves then write to that file, and the menus treat it as a real file.
	 */
	final void saveAsFileImp(String saveasname) 
	{
		isSave = true;
		if (mNewFile) 
		{
			getIntent().putExtra("filename", saveasname);
			mNewFile = false;
		}
		Log.i("wordeditor", "private void saveAsFileImp(String saveasname)");
		mShowWaiting = false;
		// isSave, set above, makes onPrepareDialog retitle this wait dialog as a save.
		showDialog(WAIT_DIALOG);
		wordeditorview.SaveAsFile(saveasname);
		setWindowTitle(saveasname);
		setLastPathName(saveasname);
		if (wordeditorview.isNeededSavingPrompt()) 
		{
			showToast(R.string.saving_prompt);
		}
	}

	/**
	 * Save calls FileSave, whose completion sends the mail because isNewAndSendByEmail is still
	 * set. For a new document FileSave goes through Save As. Cancel clears the flag.
	 */
	private void saveBeforEmail() 
	{
		new AlertDialog.Builder(this)
				.setIcon(R.drawable.icon_dialog_question)
				.setTitle(R.string.save_file_before_send)
				.setPositiveButton(R.string.wordeditor_alert_dialog_save,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								FileSave();
							}
						})
				.setNegativeButton(R.string.wordeditor_alert_dialog_cancel,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								isNewAndSendByEmail = false;
							}
						}).show();
	}

	/**
	 * Shows the Save As dialog in picture mode (fourth argument 1), prefilled with the image's
	 * file name, and remembers the source path in imageSaveName.
	 */
	private void savePicture(){
		WordEditorView wev=wordeditorview;
		FileSaveAsListener fsaListener = new FileSaveAsListener(this, this);
		SaveAsDialog saveasdialog = new SaveAsDialog(this, fsaListener, 2);

		String old_path=wev.getSelectedImagePath();
		String temp=getFileName(old_path);
		saveasdialog.show2(lastdocpathname, temp, 0, 1);
		imageSaveName=old_path;
	}

	/**
	 * The copy runs on its own thread, so the toast naming the folder and file appears before the
	 * copy finishes. Example: /sdcard/pics/x.png is split into /sdcard/pics and x.png.
	 */
	final void save_image_file(String newFileName) {
		Log.i("good", "save_image_file");
		FileCopyThread2 temp = new FileCopyThread2(imageSaveName,newFileName);
		temp.start();
		int index=newFileName.lastIndexOf("/");

		String tmppath=newFileName.substring(0, index);
		String tmpex=newFileName.substring(index+1, newFileName.length());

		Toast.makeText(this, 
				new StringBuilder(String.valueOf(getResources().getString(R.string.image_save_path))).append(tmppath)
				.append("  ").append(getResources().getString(R.string.image_save_name)).append(tmpex).toString(),1).show();
	}

	/**
	 * Removing the pending runnable first means each tap restarts the one-second countdown instead
	 * of stacking several hides.
	 */
	final void scheduleDismissOnScreenControls() 
	{
		mHandler.removeCallbacks(mDismissOnScreenControlsRunnable);
		mHandler.postDelayed(mDismissOnScreenControlsRunnable,1000);
	}

	/**
	 * Toggles AppConfig.autoSaveEnabled, which here decides whether rotation follows the sensor.
	 * When on, the orientation follows the sensor; when off, it locks to the orientation recorded
	 * at start (morientation). The choice is persisted.
	 */
	void selectGravitySenser() 
	{
		AppConfig.autoSaveEnabled = !AppConfig.autoSaveEnabled;
		if (AppConfig.autoSaveEnabled) 
		{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		} 
		else 
		{
			if (morientation) 
			{
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			} 
			else
			{
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		}

		AppConfig.saveGravity(this, AppConfig.autoSaveEnabled);
	}

	// picks the storage root (sdcard, sdcard2 or udisk) the opened document lives on
	private void selectPath(Intent intent) 
	{
		String path = null;
		// Only intents with a MIME type are examined. Content URIs get a temp name whose extension
		// follows the type; other URIs use the launch intent's data path.
		if (intent.getType() != null) 
		{
			Uri data = intent.getData();
			try 
			{
				Thread.sleep(10);
			} catch (InterruptedException e) 
			{
				e.printStackTrace();
			}
			if (data != null && data.getScheme().compareTo("content") == 0) 
			{
				Log.i("getIntent().getType()", getIntent().getType());
				if (intent.getType().compareTo("application/msword") == 0) 
				{
					path = getResources().getString(R.string.tempfilename) + ".doc";
				} 
				else if (intent.getType().compareTo("application/vnd.openxmlformats-officedocument.wordprocessingml.document") == 0) 
				{
					path = getResources().getString(R.string.tempfilename) + ".docx";
				} 
				else if (intent.getType().compareTo("application/vnd.openxmlformats-officedocument.wordprocessingml.template") == 0) 
				{
					path = getResources().getString(R.string.tempfilename) + ".dotx";
				} 
				else if (intent.getType().compareTo("application/vnd.ms-word.document.macroEnabled.12") == 0) 
				{
					path = getResources().getString(R.string.tempfilename) + ".docm";
				} 
				else if (intent.getType().compareTo("application/vnd.ms-word.template.macroEnabled.12") == 0) 
				{
					path = getResources().getString(R.string.tempfilename) + ".dotm";
				} 
				else 
				{
					path = getResources().getString(R.string.tempfilename) + ".txt";
				}
			} 
			else 
			{
				path = getIntent().getData().getPath();
			}
		}
		if (path != null) 
		{
			// With a USB disk and option 4 the root switches between /udisk and /sdcard; with
			// option 3 it switches between /sdcard2 and /sdcard; any other option forces /sdcard.
			// Example: option 3, root /sdcard and path /sdcard2/a.doc switch the root to /sdcard2.
			// The /sdcard2 test comes first because /sdcard2 also contains /sdcard.
			if (AppConfig.hasUdisk() && 4 == AppConfig.sdCardOption) 
			{
				if (AppConfig.sdcardPath == null && path.contains("udisk")
						|| "/sdcard".equals(AppConfig.sdcardPath) && path.contains("/udisk")) 
				{
					AppConfig.sdcardPath = "/udisk";
				} 
				else if (AppConfig.sdcardPath == null && path.contains("/sdcard")
						|| "/udisk".equals(AppConfig.sdcardPath) && path.contains("/sdcard")) 
				{
					AppConfig.sdcardPath = "/sdcard";
				}
			} 
			else if (3 == AppConfig.sdCardOption) 
			{
				if (AppConfig.sdcardPath == null && path.contains("sdcard2")
						|| "/sdcard".equals(AppConfig.sdcardPath) && path.contains("/sdcard2")) 
				{
					AppConfig.sdcardPath = "/sdcard2";
				} 
				else if (AppConfig.sdcardPath == null && path.contains("/sdcard")
						|| "/sdcard2".equals(AppConfig.sdcardPath) && path.contains("/sdcard")) 
				{
					AppConfig.sdcardPath = "/sdcard";
				}
			} 
			else 
			{
				AppConfig.sdcardPath = "/sdcard";
			}
		}
	}

	/**
	 * Types 1 to 4 pick meeting notes, memo, phone memo and to-do, and any other value picks the
	 * blank template, in English or Chinese by getLocale. filename starts at the blank path and is
	 * replaced only after a successful copy; false means the copy failed.
	 */
	private Boolean selectmakeTemplate(int type) 
	{
		if (getLocale() == ENGLISH_LOCALE) 
		{
			filename = blankname_en;
			switch (type) 
			{
			case 1:
				if (!makeTemplate(meetingnotesname_en, R.raw.meetingnotes_en))
					return false;
				filename = meetingnotesname_en;
				break;
			case 2:
				if (!makeTemplate(memoname_en, R.raw.memo_en))
					return false;
				filename = memoname_en;
				break;
			case 3:
				if (!makeTemplate(phonememoname_en, R.raw.phonememo_en))
					return false;
				filename = phonememoname_en;
				break;
			case 4:
				if (!makeTemplate(todoname_en, R.raw.todo_en))
					return false;
				filename = todoname_en;
				break;
			default:
				if (!makeTemplate(blankname_en, R.raw.blank_en))
					return false;
				break;
			}
		} 
		else 
		{
			filename = blankname;
			switch (type) 
			{
			case 1:
				if (!makeTemplate(meetingnotesname, R.raw.meetingnotes))
					return false;
				filename = meetingnotesname;
				break;
			case 2:
				if (!makeTemplate(memoname, R.raw.memo))
					return false;
				filename = memoname;
				break;
			case 3:
				if (!makeTemplate(phonememoname, R.raw.phonememo))
					return false;
				filename = phonememoname;
				break;
			case 4:
				if (!makeTemplate(todoname, R.raw.todo))
					return false;
				filename = todoname;
				break;
			default:
				if (!makeTemplate(blankname, R.raw.blank))
					return false;
				break;
			}
		}
		return true;
	}

	/**
	 * A document never saved to a file only gets a toast. Otherwise the current file is shared
	 * through IntentHelper and the pending email flag is cleared.
	 */
	final void sendFileViaEMail(String addr) 
	{
		if (mNewFile) 
		{
			Toast.makeText(this, R.string.saveFileFrist, 2000).show();
		} 
		else 
		{
			String currentFileName = wordeditorview.getCurrentFileName();
			isNewAndSendByEmail = false;
			IntentHelper.shareFile(this, currentFileName);
		}
	}

	/**
	 * Posts rather than calls, so the message is handled after the current work on the main thread
	 * returns.
	 */
	private void sendMessage(int what) 
	{
		Message msg = new Message();
		msg.what = what;
		mHandler.sendMessage(msg);
	}

	private void setLastImagePathName(String path) 
	{
		lastimgpathname = getPathName(path);
	}

	/**
	 * Example: /mnt/sdcard/docs/a.doc gives /mnt/sdcard/docs, which becomes /sdcard/docs. Only a
	 * leading /mnt is removed.
	 */
	private void setLastPathName(String path) 
	{
		lastdocpathname = getPathName(path);
		if (lastdocpathname != null && lastdocpathname.startsWith("/mnt/")) 
		{
			lastdocpathname = lastdocpathname.replaceFirst("/mnt", "");
		}
	}

	/**
	 * Sets the title to the bare file name and sets the global file type: 5 for text and 1
	 * otherwise, replacing what getFileType returned. isText is re-derived from the extension only
	 * for non-new documents, so a new text file keeps the isText set from NEW_TYPE.
	 */
	private void setWindowTitle(String str) 
	{
		String title; 
		title =  getFileName(str);
		setTitle(title);
		
		String strTemp = str;
		strTemp = strTemp.toLowerCase();
		AppConfig.fileTypeCode = AppConfig.getFileType(title);
		
		if(!mNewFile)
			isText = strTemp.toLowerCase().endsWith(".txt");	
		if(isText)
			AppConfig.fileTypeCode = 5;
		else 
			AppConfig.fileTypeCode = 1;
		BookmarkActivity.BookmarkWriter.setFileType(AppConfig.fileTypeCode);
	}

	/**
	 * Runs on the main thread for both direct calls and mHandler posts. The bookmark-name and
	 * bookmark-count codes always pass the mprevMsg test; every other code passes while it differs
	 * from mprevMsg.
	 */
	final void showMessage(int msg) 
	{
		if (mprevMsg != msg || msg == MSG_DIALOG_EMPTY_MARKNAME || msg == MSG_DIALOG_ERROR_MARKNAME
				|| msg == MSG_DIALOG_BOOKMARK_EXIST || msg == MSG_DIALOG_FILEBOOKMARK_OVERFLOW
				|| msg == MSG_DIALOG_BOOKMARK_OVERFLOW) 
		{
			switch (msg) 
			{
			// These three cases, like the USB-storage case, stop the timer and close the activity.
			case MSG_WARN_NO_SDCARD_DIALOG:
				showToast(R.string.viewer_alert_dialog_nosdcard);
				if (mTimer != null) {
					mTimer.cancel();
				}
				finish();
				break;
			case MSG_CANNOT_CREATE_TEMP_DIR:
				showToast(R.string.tmpdir_failed);
				if (mTimer != null) {
					mTimer.cancel();
				}
				finish();
				break;
			case MSG_CANNOT_START_WORDEDITOR:
				if (mTimer != null) {
					mTimer.cancel();
				}
				finish();
				break;
			case MSG_WARN_FILE_NOT_EXISTS:
				showToast(R.string.wordeditor_alert_dialog_file_not_exists);
				break;
			case MSG_CANNOT_WRITE_TEMP_DIR:
				showToast(R.string.wordeditor_alert_dialog_cannot_write_tmpdir);
				break;
			case MSG_SD_FULL:
				showToast(R.string.sd_no_space);
				break;
			case MSG_CANNOT_SAVE_TEXT_FILE:
				showToast(R.string.wordeditor_alert_dialog_cannot_save_text_file);
				break;
			case MSG_CANNOT_OPEN_FILE:
				// Removes the newest recent-file entry before showing the open-error toast.
				new RecentFilesStore(true).removeLastFile();
				Toast.makeText(this, R.string.open_error, 2000).show();
				break;
			case MSG_DIALOG_EMPTY_MARKNAME:
				if (mtoast != null) {
					mtoast.cancel();
				}
				mtoast = Toast.makeText(this, R.string.viewer_warn_not_input_bookmark_name, 2000);
				mtoast.show();
				// Reopens the bookmark name dialog so another name can be typed.
				bookmarkDlg.showDialog();
				break;
			case MSG_DIALOG_BOOKMARK_EXIST:
				showDialog(BOOKMARK_EXIST_DIALOG);
				break;
			case MSG_DIALOG_FILEBOOKMARK_OVERFLOW:
				if (mtoast != null) {
					mtoast.cancel();
				}
				mtoast = Toast.makeText(this, R.string.viewer_warn_bookmark_file_overflow, 2000);
				mtoast.show();
				break;
			case MSG_DIALOG_BOOKMARK_OVERFLOW:
				if (mtoast != null) {
					mtoast.cancel();
				}
				mtoast = Toast.makeText(this, R.string.viewer_warn_bookmark_overflow, 2000);
				mtoast.show();
				break;
			case MSG_EMPTY_FILE_NAME:
				showToast(R.string.empty_file_name);
				break;
			case MSG_WARN_SDCARD_IN_USBMASSSTORAGE:
				showToast(R.string.viewer_alert_dialog_sdcardbusy);
				if (mTimer != null) {
					mTimer.cancel();
				}
				finish();
				break;
			case MSG_REPLACEALL_FINISH:
				// Replace-all finished: the wait dialog is closed, the find bar hidden and the
				// document retypeset.
				dismissDialog(WAIT_DIALOG);
				wordeditorview.showFindNextReplaceAllToolBar(false);
				wordeditorview.RetypesetDocument();
				break;
			case MSG_UPDAT_CARTE:
				if (wordeditorview != null) {
					wordeditorview.updataCarte();
				}
				break;
			case MSG_DIALOG_ERROR_MARKNAME:
				if (mtoast != null) {
					mtoast.cancel();
				}
				mtoast = Toast.makeText(this, R.string.bookmark_name_error, 2000);
				mtoast.show();
				bookmarkDlg.showDialog();
				break;
			case MSG_CLOSE_SEARCH_BAR:
				if (mtoast != null) {
					mtoast.cancel();
				}
				mtoast = Toast.makeText(this, R.string.viewer_warn_close_search_bar, 2000);
				mtoast.show();
				break;
			case MSG_UDISK_MODE:
				if (mtoast != null) {
					mtoast.cancel();
				}
				mtoast = Toast.makeText(this, R.string.udisk_mode, 2000);
				mtoast.show();
				// Closes the activity without cancelling mTimer here; onDestroy cancels it.
				finish();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Opens the details screen for a saved file, passing the orientation and, in page layout, the
	 * current and total page. The pages fall back to 1 of 1 when there is no page bar.
	 */
	private void showProperties() 
	{
		if (mNewFile) 
		{
			showToast(R.string.saveFileFrist);
		} 
		else 
		{
			String currentFileName = wordeditorview.getCurrentFileName();
			Intent intent = new Intent();
			intent.setClass(this, DetailsActivity.class);
			intent.putExtra("filename", currentFileName);
			Configuration configuration = getResources().getConfiguration();
			if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) 
			{
				intent.putExtra("isPortrait", false);
			} 
			else if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) 
			{
				intent.putExtra("isPortrait", true);
			}
			if (reflow == 0) 
			{
				intent.putExtra("BrowserDetail", true);
				if (mPageNavigation != null) 
				{
					intent.putExtra("CurrentPage", mPageNavigation.getPageNum());
					intent.putExtra("SumPage", mPageNavigation.getPageCount());
				} 
				else 
				{
					intent.putExtra("CurrentPage", 1);
					intent.putExtra("SumPage", 1);
				}
			}
			startActivity(intent);
		}
	}

	/**
	 * Opens the explorer, in grid or list style, in the folder of the launch intent's file.
	 * getFileName(Intent) runs again for this, so shared content is copied again, and the result
	 * must contain a slash.
	 */
	final void startFileExplore()
	{
		Intent intent=null;
		if(misGridView)
			intent = new Intent(this, HYFFileExploreGridView.class);
		else
			intent = new Intent(this, HYFFileExplore.class);
		intent.putExtra("isStartFromReciver", true);
		intent.putExtra("isWord", true);

		String str = getFileName(getIntent());
		String dir = str.substring(0, str.lastIndexOf("/"));
		intent.putExtra("current_dir", dir);
		startActivity(intent);
	}

	/**
	 * Text documents go straight to template 0, the blank one. With flag set the template picker
	 * dialog is shown; otherwise the position from new_type_file_pos is used. The delete button is
	 * made visible in every case.
	 */
	final void startNewFileTemplate(boolean flag) 
	{
		NEW_TYPE = getIntent().getIntExtra("new_type_file",0);
		if(NEW_TYPE == NEW_TYPE_TXT) 
		{
			isText = true;
		}
		
		if (isText)
			setNewTemplate(newtemplate_txt);
		else if (flag) 
		{
			new NewTemplate(this).showNewTemplateDlg(flag);
		} 
		else
		{
			setNewTemplate(Integer.valueOf(getIntent().getIntExtra("new_type_file_pos",0)));
		}

		deletetbutton.setVisibility(View.VISIBLE);
	}

	/**
	 * input dialog of bookmark adding
	 */
	public void CreateInputDialog() 
	{
		// A new dialog is built each time Add bookmark is chosen. OK rejects an empty name with a
		// message that reopens the dialog, and a duplicate name (addBookmark returns false) with
		// BOOKMARK_EXIST_DIALOG. Only a stored bookmark closes the dialog; the position saved is
		// the view's current character position.
		bookmarkDlg = new com.belralin.viewer.InputDialog(this,
				R.string.viewer_input_bar_title, false);
		bookmarkDlg.setOnCancelClickListener(new OnClickListener() {
			public void onClick(View v) {
				bookmarkDlg.getInput();
				bookmarkDlg.dismissDialog(); 
			}
		});

		bookmarkDlg.setOnOkClickListener(new OnClickListener() {
			public void onClick(View v) {
				String markname = bookmarkDlg.getInput();
				if (markname == null || markname.length() == 0) {
					sendMessage(MSG_DIALOG_EMPTY_MARKNAME);
					return;
				}
				mSaveBookmarkname = markname;
				int pgn = wordeditorview.getCurrentCp();
				if (false == BookmarkActivity.BookmarkWriter.addBookmark(markname,
						pgn, wordeditorview.getCurrentFileName(),
						false, 0)) {
					sendMessage(MSG_DIALOG_BOOKMARK_EXIST);
					return;
				}
				bookmarkDlg.dismissDialog();
			}
		});
	}

	public void Help() 
	{
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("http://www.officehelp.example"));
		startActivity(intent);
	}

	/**
	 * Type 0 falls through to the blank template in selectmakeTemplate.
	 */
	public void NewBlankFile() 
	{
		NewFileImp(0);
	}

	/**
	 * Clears per-document state before openNewDocInCurrentActivity reloads. Display settings such
	 * as reflow and toolbar mode are left as they are.
	 */
	public void Reset() 
	{
		if (wordeditorview != null) {
			wordeditorview.Reset();
		}
		
		bNewFile = false;
		mNewFile = false;
		isSave = false;
		isClearRunning = false;
		mShowWaiting = false;
		is2007 = false;
	}

	/**
	 * Stops the page-loading indicator, leaves edit mode, closes the document without a save
	 * prompt and hides the floating bars.
	 */
	public void SDCardRemoved() 
	{
		hidePageLoading(false);
		wordeditorview.CloseFile();
		hideToolBars(true);
	}

	@Override
	public void afterTextChanged(Editable s) 
	{
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) 
	{
		wordeditorview.setVisibleHeight(wordeditorview.getVisibleHeight());
	}

	/**
	 * Marks IME input as attached so onTextChanged forwards text, toggles the soft keyboard, and
	 * moves focus from the document view to v.
	 */
	public void bindInputMethod(EditText v) 
	{
		isAttatchedIM = true;
		InputMethodManager m = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		if (m != null) 
		{
			m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		}
		v.requestFocus();
		wordeditorview.setFocusable(false);
	}

	/**
	 * Empties both hidden fields. The resulting text callbacks have count 0, so onTextChanged
	 * sends nothing to the document.
	 */
	public void clearEditInput() 
	{
		editb.setText("");
		edit.setText("");
	}

	/**
	 * Clears the attached flag first, so onTextChanged stops forwarding, then hides the keyboard
	 * if the input method is active.
	 */
	public void closeInputMethod() 
	{
		isAttatchedIM = false;
		InputMethodManager m = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		if (m.isActive()) {
			m.hideSoftInputFromWindow(editb.getWindowToken(), 0);
		}
	}

	/**
	 * One picker callback serves two uses; mFontColor, set by the method that opened the picker,
	 * selects the target.
	 */
	@Override
	public void colorChanged(int color)
	{
		if (mFontColor) 
		{		
			wordeditorview.setFontColor(color);
		} 
		else 
		{
			wordeditorview.setReadingBackgroundColor(color);
		}
	}

	public void disableFindNext()
	{
		mFindReplace.disableFindNext();
	}

	/**
	 * When the find bar is showing, clears showfindreplace and redraws, which hides the bar and
	 * restores the current toolbar mode.
	 */
	public void disableFindReaplceBar()
	{
		if (mFindReplace.getVisibility() == View.VISIBLE) 
		{
			showfindreplace = false;
			showToolbar();
		}
	}

	public void disableReplace()
	{
		mFindReplace.disableReplace();
	}

	public void disableReplaceAll()
	{
		mFindReplace.disableReplaceAll();
	}

	/**
	 * Common follow-up after a save or a prompt button. It closes the wait dialog, except for new
	 * documents, then runs each pending action in order: close the file, open the explorer, start
	 * a new template, send by email. bOpenFile, bNewFile and the email flag are cleared here;
	 * bBackCloseFile is cleared by closeFile.
	 */
	public void dismissDialog() {
		if (!mNewFile) {
			mShowWaiting = false;
			try {
				// dismissDialog throws IllegalArgumentException when the dialog was never shown.
				// removeDialog then forces a fresh dialog next time, so a save title set by
				// onPrepareDialog does not carry over.
				dismissDialog(WAIT_DIALOG);
			} catch (IllegalArgumentException e) {
			}
			removeDialog(WAIT_DIALOG);
		}

		if (bBackCloseFile == true) {
			closeFile();
		}
		if (bOpenFile == true) {
			startFileExplore();
		}
		bOpenFile = false;
		if (bNewFile == true) {
			startNewFileTemplate(false);
		}
		if (isNewAndSendByEmail == true) {
			sendFileViaEMail("");
			isNewAndSendByEmail = false;
		}

		bNewFile = false;
	}

	/**
	 * Every key event goes on to the default dispatch unchanged.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				event.getRepeatCount();
			}
		} else {
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				event.getKeyCode();
			}
		}
		return super.dispatchKeyEvent(event);
	}

	public void enableReplace() 
	{
		mFindReplace.enableReplace();
	}

	public int getBookmarkCp()
	{
		return bookmarkcp;
	}

	public int getClipboardObj() 
	{
		return clipboardObj;
	}

	public String getClipboardText()
	{
		return clipboardtext;
	}

	/**
	 * Built once and kept hidden; its buttons call the matching bold, italic, underline, size,
	 * color and list methods.
	 */
	public View getEditToolBar() 
	{
		if (mEditToolBar == null) 
		{
			mEditToolBar = new WordEditorToolbar(this);
			mEditToolBar.hide();
			
			mEditToolBar.setOnBoldClickListener(new OnClickListener() {
				public void onClick(View v) {
					SetFontBold();
				}
			});

			mEditToolBar.setOnItalicClickListener(new OnClickListener() {
				public void onClick(View v) {
					SetFontItalic();
				}
			});

			mEditToolBar.setOnUnderlineClickListener(new OnClickListener() {
				public void onClick(View v) {
					SetFontUnderline();
				}
			});

			mEditToolBar.setOnFontSizeClickListener(new OnClickListener() {
				public void onClick(View v) {
					SetFontSize();
				}
			});

			mEditToolBar.setOnFontColorClickListener(new OnClickListener() {
				public void onClick(View v) {
					SetFontColor();
				}
			});
			
			mEditToolBar.setOnParListClickListener(new OnClickListener() {
				public void onClick(View v) {
					SetParList();
				}
			});
		}
		return mEditToolBar;
	}

	/**
	 * Resolves the document path for an intent and stores it in the intent's filename extra,
	 * copying shared content into TempFilePath when needed. Returns null after finishing the
	 * activity, or when there is neither data nor a filename extra.
	 */
	public String getFileName(Intent intent) 
	{
		String intenttest="intent-----"+intent;
		AppConfig.doNothing();
		Uri uri = intent.getData();
		if (uri != null) 
		{
			String path = intent.getData().getPath();
			path = path.toLowerCase();
			String patht="path-----"+path;
			AppConfig.doNothing();
			String data="data-----"+uri;
			AppConfig.doNothing();
			// The path is lowercased before the suffix test, so A.DOC counts as having a suffix.
			// Data is copied when it has no known suffix, comes through a content URI, or lies in
			// one of two specific folders (the second only when sdCardOption is 2).
			boolean isHaveSuffix = hasSuffix(path);
			// content sent from other apps is copied to the temp folder first
			if (uri != null
					&& (isHaveSuffix == false
							|| uri.getScheme().compareTo("content") == 0
							|| (intent.getData().getPath()
									.startsWith("/data/data/com.asiainfo.android"))
							|| ((AppConfig.sdCardOption == 2) && (intent
									.getData().getPath()
									.startsWith("/sdcard/.lenovodata/.mails/")))
					))
			{
				String ishaveSuffixtext="isHasSuffix-----"+isHaveSuffix;
				AppConfig.doNothing();
				// At least 1 MiB (1048576 bytes) must be free in the temp folder; otherwise the
				// activity closes and null is returned.
				long avaiableSize = AppConfig
						.getFreeSpace(new File(TempFilePath));
				if (avaiableSize < 1048576L) {
					showMessage(MSG_SD_FULL);
					if (mTimer != null) {
						mTimer.cancel();
					}
					finish();
					return null;
				}
				fileName = getResources().getString(R.string.tempfilename);

				String mType = intent.getType();
				AppConfig.doNothing();
				AppConfig.doNothing();
				// The provider's display name, reduced to its last path part, is preferred. When
				// it is unusable, the MIME type picks tempfilename plus a matching extension; an
				// unknown type leaves fileName null.
				fileName = lastPathSegment(AppConfig.getFileName(getContentResolver(), uri));

				if ((fileName == null) && (mType != null))
				{
					if (mType.compareTo("application/msword") == 0 ||
							mType.compareTo("application/ms-word") == 0 ||
							mType.compareTo("application/doc") == 0) 
					{
						fileName = getResources().getString(R.string.tempfilename) + ".doc"; 
					} 
					else if (mType.compareTo("application/docx") == 0
							|| mType.compareTo("application/vnd.openxmlformats-officedocument.wordprocessingml.document") == 0) 
					{
						fileName = getResources().getString(
								R.string.tempfilename)
								+ ".docx";
					} 
					else if (mType.compareTo("application/dotx") == 0 || mType.compareTo("application/vnd.openxmlformats-officedocument.wordprocessingml.template") == 0) 
					{
						fileName = getResources().getString(
								R.string.tempfilename)
								+ ".dotx";
					}
					else if (mType.compareTo("application/docm") == 0 || mType.compareTo("application/vnd.ms-word.document.macroEnabled.12") == 0)
					{
						fileName = getResources().getString(
								R.string.tempfilename)
								+ ".docm";
					} 
					else if (mType.compareTo("application/dotm") == 0 || mType.compareTo("application/vnd.ms-word.template.macroEnabled.12") == 0)
					{
						fileName = getResources().getString(
								R.string.tempfilename)
								+ ".dotm";
					}
					else if (mType.compareTo("application/dot") == 0) 
					{
						fileName = getResources().getString(
								R.string.tempfilename)
								+ ".dot";	
					}
					else if (mType.compareTo("text/plain") == 0
							|| mType.compareTo("application/txt") == 0) 
					{
						fileName = getResources().getString(
								R.string.tempfilename)
								+ ".txt";
					}
				}

				// Calling run() rather than start() makes the copy finish on this thread before
				// the suffix check below reads the file.
				WriteFileThread writeThread = new WriteFileThread(fileName, intent);
				writeThread.run();
				
				String fileNametestee="fileName----"+fileName;
				AppConfig.doNothing();
				// Example: shared content named report, with no extension, is copied; the native
				// check reports type 6 and the file is renamed report.docx. Type 1 gives .doc, and
				// any other result or an exception gives .txt.
				if (fileName != null && fileName.length() != 0 && hasSuffix(fileName) == false) 
				{
					// no usable extension: let the native engine detect the document type
					int ntype;
					try{
						ntype=HVnative.HVebGetDocumentType(TempFilePath + "/"+ fileName);
					}
					catch(HVException e)
					{
						e.printStackTrace();
						ntype=-1;
					}
					File tmpFile;
					if (ntype==6) 
					{
						tmpFile = new File(TempFilePath, fileName + ".docx");
					}
					else if(ntype==1) 
					{
						tmpFile = new File(TempFilePath, fileName + ".doc");	
					}
					else
					{
						tmpFile = new File(TempFilePath, fileName + ".txt");
					}
					File oldName = new File(TempFilePath, fileName);
					oldName.renameTo(tmpFile);
					fileName = tmpFile.getName();
				}
				// The full temp path goes into the filename extra, which the last lines read back.
				intent.putExtra("filename", TempFilePath + "/" + fileName);
			} 
			else 
			{
				// Direct file paths are used in place, but only with a supported extension,
				// checked in lowercase. Anything else is rejected with a toast, the activity
				// closes and null is returned.
				fileName = intent.getData().getPath();
				String lowerName = fileName == null ? null : fileName.toLowerCase();
				if (lowerName == null || !lowerName.endsWith(".txt")
						&& !lowerName.endsWith(".dotm")
						&& !lowerName.endsWith(".doc")
						&& !lowerName.endsWith(".docx")
						&& !lowerName.endsWith(".dotx")
						&& !lowerName.endsWith(".docm")) 
				{
					Toast.makeText(this, R.string.warn_invalidate_file_type, 2000).show();
					finish();
					return null;
				}
				intent.putExtra("filename", fileName);
			}
		}

		// Without a data URI the caller's own filename extra is returned. When that is null,
		// openFile treats the request as a new document.
		fileName = intent.getStringExtra("filename");
		String fileNametest="fileName----++++"+fileName;
		AppConfig.doNothing();
		return fileName;
	}

	/**
	 * Built once and hidden. Find next, replace and replace all go to the view; close hides the
	 * bar through showFindNextReplaceAllToolBar(false).
	 */
	public View getFindReplaceToolBar() {
		if (mFindReplace == null) {
			mFindReplace = new FindReplaceToolBar(this);
			mFindReplace.hide();
			mFindReplace.setOnFindNextClickListener(new OnClickListener() {
				public void onClick(View v) {
					FindNext();
				}
			});

			mFindReplace.setOnReplaceClickListener(new OnClickListener() {
				public void onClick(View v) {
					ReplaceNext();
				}
			});

			mFindReplace.setOnReplaceAllClickListener(new OnClickListener() {
				public void onClick(View v) {
					ReplaceAll();
				}
			});
			
			mFindReplace.setOnCloseClickListener(new OnClickListener() {
				public void onClick(View v) {
					if (mFindReplace.getVisibility() == View.VISIBLE) 
					{
						showFindNextReplaceAllToolBar(false);
					} 
				}
			});
		}
		return mFindReplace;
	}

	/**
	 * Unlike the other bars it starts visible; its pin toggles sensor rotation through
	 * selectGravitySenser.
	 */
	public View getGravityButton() {
		if (mgravityButton  == null) {
			mgravityButton  = new GravityToolbar(this);
			mgravityButton.setPinClickListener(new OnClickListener() {
				public void onClick(View v) {
					selectGravitySenser();
				}
			});
			mgravityButton.setVisibility(View.VISIBLE);
		}
		return mgravityButton ;
	}

	public View getInputButton()
	{
		if (mInputButton == null)
		{
			mInputButton = new ToolBarInputMethod(this);
			mInputButton.setOnSwitchClickListener(new OnClickListener() 
			{
				public void onClick(View v) 
				{
				}
			});
			mInputButton.setVisibility(View.INVISIBLE);
		}

		return mInputButton;
	}
	
	/**
	 * Bottom input bar, built once and kept invisible until showToolbar shows it in edit mode.
	 */
	public View getInputButtonB() 
	{
		if (mInputButtonb == null) 
		{
			mInputButtonb= new ToolBarInputMethodBottom(this);
			mInputButtonb.setOnSwitchClickListener(new WordEditorClosure5(this));
			mInputButtonb.setVisibility(View.INVISIBLE);
		}

		return mInputButtonb;
	}

	public Boolean getIsNotFoundKeyWord() 
	{
		return isNotFoundKeyWord;
	}

	public Boolean getNewInCurrentFile() 
	{
		return newInCurrentFile;
	}

	public boolean getOrientation() 
	{
		return morientation;
	}

	public int getPageNum()
	{
		return mPageNavigation.getPageNum();
	}

	/**
	 * Starts hidden. Its thumbnail and page bar follow the layout at build time (shown only when
	 * reflow != 1), and its buttons drive page turns and the map view.
	 */
	public View getPageToolBar() {
		if (mPageNavigation == null) {
			mPageNavigation = new PageNavigationToolBar(this);
			mPageNavigation.hide();
			mPageNavigation.showmThumbnail(reflow != 1);
			mPageNavigation.ShowPageNavigationToolBar(reflow != 1 ? true : false);
			mPageNavigation.setOnPageDownClickListener(new OnClickListener() {
				public void onClick(View v) {
					NextPage();
				}
			});

			mPageNavigation.setOnPageUpClickListener(new OnClickListener() {
				public void onClick(View v) {
					PreviousPage();
				}
			});

			mPageNavigation.setOnThumbnailClickListener(new OnClickListener() {
				public void onClick(View v) {
					mapView();
				}
			});
		}
		return mPageNavigation;
	}

	public View getSwitchButton()
	{
		if (mSwitchButton == null) 
		{
			mSwitchButton = new ToolBarSwitchButton(this);
			mSwitchButton.setOnSwitchClickListener(new OnClickListener() 
			{
				public void onClick(View v)
				{
					switchToolBarState();
				}
			});
			mSwitchButton.hide();
		}
		return mSwitchButton;
	}

	/**
	 * Uses the button's measured height. Before layout, when the height is still 0, it falls back
	 * to 64 on a 480 by 800 display in either orientation and to 34 otherwise; without a button it
	 * returns 0.
	 */
	public int getSwitchButtonHeight()
	{
		int ret = 0;
		if (mSwitchButton != null) 
		{
			ret = mSwitchButton.getHeight();
			if (ret == 0) 
			{
				Display display = getWindowManager().getDefaultDisplay();
				int width = display.getWidth();
				int height = display.getHeight();
				if ((480 == width && 800 == height)
						|| (800 == width && 480 == height)) 
				{
					ret = 64;
				} 
				else 
				{
					ret = 34;
				}
			}
		}
		return ret;
	}

	public int getToolbaridorg() 
	{
		return toolbaridorg;
	}

	/**
	 * Zoom steps from 0.5 to 4.0 in increments of 0.5. The on-screen control starts gone and hides
	 * itself one second after the last tap.
	 */
	public View getZoomControls() {
		final float[] ZOOM_LEVELS = { 0.5f, 1.0f, 1.5f, 2.0f, 2.5f, 3.0f, 3.5f,4.0f };

		if (mzoomContr == null) {
			mzoomContr = new ZoomControl(this);
			mzoomContr.setVisibility(View.GONE);
			mzoomContr.setup();
			
			mDismissOnScreenControlsRunnable = new Runnable() {
				public void run() {
					mzoomContr.hide();
					mzoomContr.setVisibility(View.GONE);
				}
			};

			mzoomContr.setZoomInListener(new OnClickListener() {
				public void onClick(View v) {
					// Picks the first level above the current zoom: at 1.2 it picks 1.5. At 4.0
					// nothing is larger, so the zoom stays.
					float zoom = wordeditorview.getZoomValue();
					for (int i = 0; i < ZOOM_LEVELS.length; i++) {
						if (ZOOM_LEVELS[i] > zoom) {
							zoom = ZOOM_LEVELS[i];
							setZoomValue(zoom);
							break;
						}
					}
					scheduleDismissOnScreenControls();
				}
			});
			mzoomContr.setZoomOutListener(new OnClickListener() {
				public void onClick(View v) {
					// Picks the first level below the current zoom, scanning down: at 1.2 it picks
					// 1.0. At 0.5 nothing is smaller.
					float zoom = wordeditorview.getZoomValue();
					for (int i = ZOOM_LEVELS.length - 1; i >= 0; i--) {
						if (ZOOM_LEVELS[i] < zoom) {
							zoom = ZOOM_LEVELS[i];
							setZoomValue(zoom);
							break;
						}
					}
					scheduleDismissOnScreenControls();
				}
			});
		}
		return mzoomContr;
	}

	public void goToImageMode(String path) 
	{
		Intent intent = new Intent(this, ImageActivity.class);
		intent.putExtra("imagePath", path);
		startActivity(intent);
	}

	/**
	 * Stops both loading indicators, returns to toolbar mode 0 and leaves edit mode.
	 */
	public void hidePageLoading() 
	{
		if (mPageNavigation != null) 
		{
			mPageNavigation.hidePageLoading();
			setProgressBarIndeterminateVisibility(false);
		}
		toolbaridorg=0;
		wordeditorview.setEditMode(false);
	}

	/**
	 * Same as hidePageLoading(), except that flag chooses edit mode (true) or view mode (false).
	 */
	public void hidePageLoading(Boolean flag) 
	{
		if (mPageNavigation != null) 
		{
			mPageNavigation.hidePageLoading();
			setProgressBarIndeterminateVisibility(false);
		}
		toolbaridorg=0;
		if(!flag)
			wordeditorview.setEditMode(false);
		else
			wordeditorview.setEditMode(true);
	}

	/**
	 * Inserts today's date as text in year-month-day form with a four-digit year.
	 */
	public void insertDate() 
	{
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		long time = System.currentTimeMillis();
		Date date = new Date(time);
		String str = formatter.format(date);
		wordeditorview.AddChar(str);
	}

	/**
	 * Inserts the current time as 24-hour hours and minutes.
	 */
	public void insertTime()
	{
		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
		long time = System.currentTimeMillis();
		Date date = new Date(time);
		String str = formatter.format(date);
		wordeditorview.AddChar(str);
	}

	public boolean isAttachedIM() 
	{
		return isAttatchedIM;
	}

	public boolean isBookmarkStart() 
	{
		return isBookmarkStart;
	}

	public boolean isFullScreen()
	{
		return misFullscreen;
	}

	public boolean isHideToolBars() {
		return isHideToolBars;
	}

	public boolean isNewAndSendByEmail() 
	{
		return isNewAndSendByEmail;
	}

	public boolean isReflow() 
	{
		return reflow > 0;
	}

	public boolean isText() 
	{
		return isText;
	}

	public boolean ismHidetoolbar() 
	{
		return mHidetoolbar;
	}

	public boolean ismNewFile() 
	{
		return mNewFile;
	}

	/**
	 * Ignored while the document loads or lines are recalculated. It scrolls a line when possible
	 * and moves the caret when it can move; both can happen on one press.
	 */
	public void keyDown() 
	{
		if (wordeditorview.isLoadingDoc() || wordeditorview.isRecalculateLines()) 
		{
			return;
		}
		if (wordeditorview.linedownable())
			wordeditorview.lineDown();
		if (wordeditorview.moveCpable())
			wordeditorview.lineDownCp();
		wordeditorview.invalidate();
	}

	/**
	 * In page layout it scrolls left. In flowing layout it moves the caret left, and a return of 1
	 * also scrolls up a line; the table offset shifts by 20.
	 */
	public void keyLeft() {
		if (wordeditorview.isLoadingDoc() || wordeditorview.isRecalculateLines()) 
		{
			return;
		}
		if (reflow == 0) 
		{
			wordeditorview.lineLeft();
		} else {
			if (wordeditorview.moveCpable()) {
				int ret=wordeditorview.lineLeftCp();
				if (ret==1) 
					wordeditorview.lineUp();
			}
			wordeditorview.setTableOffsetX(20);
		}
		wordeditorview.invalidate();
	}

	/**
	 * Mirror of keyLeft: in flowing layout a return of 1 also scrolls down a line, and the table
	 * offset shifts by -20.
	 */
	public void keyRight() {
		if (wordeditorview.isLoadingDoc() || wordeditorview.isRecalculateLines()) 
		{
			return;
		}
		
		if (reflow == 0) 
		{
			wordeditorview.lineRight();
		} else {
			if (wordeditorview.moveCpable()) {
				int ret=wordeditorview.lineRightCp();
				if (ret==1) 
					wordeditorview.lineDown();
			}
			wordeditorview.setTableOffsetX(-20);
		}
		wordeditorview.invalidate();
	}

	/**
	 * Mirror of keyDown, moving up.
	 */
	public void keyUp() 
	{
		if (wordeditorview.isLoadingDoc() || wordeditorview.isRecalculateLines())
		{
			return;
		}
		if (wordeditorview.lineUpable())
			wordeditorview.lineUp();
		if (wordeditorview.moveCpable())
			wordeditorview.lineUpCp();
		wordeditorview.invalidate();
	}

	public void moveview(int dx, int dy, int mvx, int mvy) 
	{
		if (wordeditorview != null)
		{
			wordeditorview.moveview(dx, dy, mvx, mvy);
		}
	}

	/**
	 * Dispatches results by request code. Open and bookmark results close the current document
	 * without a prompt before opening the new one.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,final Intent data)
	{
		if (requestCode == RG_REQUEST_OPENFILE_NAME)
		{	
			// 1000 asks for the explorer in the other view style. The returned intent is reused
			// with its class switched, under request code 0, so its result comes back to this
			// branch.
			if(1000 == resultCode)
			{	
				misGridView = data.getBooleanExtra("StartGrid", false);
				if(misGridView)
					data.setClass(WordEditor.this, HYFFileExploreGridView.class);
				else
					data.setClass(WordEditor.this, HYFFileExplore.class);
				startActivityForResult(data, 0);
			}
			else if (resultCode == Activity.RESULT_OK) 
			{		
				// Opening a picked file: any open document is closed, then the new one opens
				// behind the wait dialog.
				String fileName = (String) data.getCharSequenceExtra("filename");
				if (wordeditorview.isFileOpened()) 
				{
					closeFile();
				}
				mNewFile = false;

				Log.i("wordeditor","requestCode == RG_REQUEST_OPENFILE_NAME");
				mShowWaiting = false;
				showDialog(WAIT_DIALOG);

				openFileImp(fileName);
			}
		}
		else if (requestCode == RG_REQUEST_READING_BACKGROUND_COLOR) 
		{
			if (resultCode == RESULT_OK) 
			{
				// Without the extra, the color falls back to -1.
				int color = data.getIntExtra("ColorChooser", -1);
				wordeditorview.setReadingBackgroundColor(color);
			}
		} 
		else if (requestCode == RG_REQUEST_INSERT_IMAGENAME) 
		{
			if (resultCode == Activity.RESULT_OK) 
			{
				// Remembers the picture folder for the next browse, copies the picture into the
				// editor folder and inserts the copy.
				String imageName = (String) data.getCharSequenceExtra("GetInsertPictureName");
				setLastImagePathName(imageName);
				SaveTempFile(imageName);
				wordeditorview.insertPicture(mNewPath);
			}
		}
		else if(requestCode == RG_REQUEST_SAVEASFILE_NAME) 
		{	
			if (resultCode == Activity.RESULT_OK) 
			{
				// The save-as picker returned a path, and the Save As dialog is shown again at its
				// folder. A picked file name replaces the typed name. Type and mode arguments
				// follow the same rules as FileSaveAs.
				String filepath = (String) data.getCharSequenceExtra("SaveAsFileName");
				String newpath = getPathName(filepath);
				String filename = getFileName(filepath);
				String typename = (String) data.getCharSequenceExtra("typedSaveAsFileName");
				boolean isImage = data.getBooleanExtra("isImage", false);
				if (null != filename && filename.length() > 0)
				{
					typename = filename;
				}
				
				FileSaveAsListener fsaListener = new FileSaveAsListener(this, this);
				SaveAsDialog saveasdialog = new SaveAsDialog(this, fsaListener, 2);
				if (isImage) 
				{
					saveasdialog.show2(newpath, typename, 0, 1);
				} 
				else if (isText) 
				{
					saveasdialog.show2(newpath, typename, 2, 2);
				} 
				else 
				{
					if(is2007)
						saveasdialog.show2(newpath, null, -1, 2);
					else
						saveasdialog.show2(newpath, null, 0, 2);
				}
			}	
			else 
			{
				// Any other result also reopens the Save As dialog: at the storage root for text
				// files, otherwise at the last document folder.
				String typename = (String) data.getCharSequenceExtra("typedSaveAsFileName");
				boolean isImage = data.getBooleanExtra("isImage", false);
				String newpath = AppConfig.getStorageRoot();
				FileSaveAsListener fsaListener = new FileSaveAsListener(this, this);
				SaveAsDialog saveasdialog = new SaveAsDialog(this, fsaListener, 2);
				
				if (isImage) 
				{
					saveasdialog.show2(lastdocpathname, typename, 0, 1);
				} 
				else if (isText) 
				{
					saveasdialog.show2(newpath, typename, 2, 2);
				} 
				else 
				{
					if(is2007)
						saveasdialog.show2(lastdocpathname, null, -1, 2);
					else
						saveasdialog.show2(lastdocpathname, null, 0, 2);
				}
			}
		}
		else if (requestCode == RG_REQUEST_PARAGRAPH_PROPERTY) 
		{
			if (resultCode == Activity.RESULT_OK) 
			{
				// The paragraph extras are copied into an MEParaFormat and applied to the current
				// paragraph; absent extras default to 0.
				MEParaFormat parapro = new MEParaFormat();
				parapro.paraformatmask = data.getIntExtra("SetParagraphPropertymask", 0);
				parapro.align = data.getIntExtra("SetParagraphPropertyalign", 0);
				parapro.fi = data.getFloatExtra("SetParagraphPropertyfi", 0);
				parapro.li = data.getFloatExtra("SetParagraphPropertyli", 0);
				parapro.ri = data.getFloatExtra("SetParagraphPropertyri", 0);
				wordeditorview.setParagraphProperty(parapro);
			}
		} 
		else if (requestCode == RG_REQUEST_SMSEMAIL_FILE_ADDRESS) 
		{
			if (resultCode == Activity.RESULT_OK) 
			{
				String addr = (String) data.getCharSequenceExtra("SMS_EMAIL_ADDRESS");
				if(addr != null)
					sendFileViaEMail(addr);
			}
		} 	
		else if (requestCode == RG_REQUEST_BOOKMARK_PAGENUMBER) 
		{
			if (resultCode == Activity.RESULT_OK) 
			{
				// Opens the bookmarked file; the page number and reflow flag are read from the
				// activity's own intent, not from data.
				isBookmarkStart = true;
				String dataString = (String) data.getCharSequenceExtra("bk_fileName");
				pagenumbookmark = getIntent().getIntExtra("bk_pagenumber", 0);
				isreflowbookmark = getIntent().getBooleanExtra("bk_isreflow", false);
				if (wordeditorview.isFileOpened()) 
				{
					closeFile();
				}

				Log.i("wordeditor", "requestCode == RG_REQUEST_BOOKMARK_PAGENUMBER");
				mShowWaiting = false;
				showDialog(WAIT_DIALOG);

				openFileImp(dataString);
			}
		} 
		else if(requestCode == RG_REQUEST_RESULT_BOOKMARK)
		{	
			// Any result but cancel. The bookmark's file must still exist. For the open file the
			// caret jumps to the stored position, or while loading the view brings it into view;
			// another file goes through the same replace-document path as onNewIntent.
			if (resultCode != Activity.RESULT_CANCELED)
			{
				if(checkFileExist(data.getStringExtra("bk_fileName")))
				{
					String pathToOpen = data.getStringExtra("bk_fileName");
					if(pathToOpen != null)
					{
						if(pathToOpen.compareToIgnoreCase(wordeditorview.getCurFileName()) == 0)
						{	
							if (wordeditorview.isLoadingDoc()) {
								wordeditorview.BringBookmarkToView(data.getIntExtra("bk_pagenumber", 0));
							}else {
								wordeditorview.SetCp(data.getIntExtra("bk_pagenumber", 0));
								wordeditorview.bringCurrentCpToView();
							}
							wordeditorview.invalidate();
						}else
						{
							getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
							bBackCloseFile = false;								
							bOpenNewDocInCurrentActivity = true;
							bCloseCurrentDoc = false;
							isBookmarkOpen = true;
							// The bookmark extras travel in docIntent, so openFile takes its
							// bookmark branch and reads bk_pagenumber.
							data.putExtra("isBookmarkStart",true);
							data.putExtra("filename", pathToOpen);
							docIntent = data;
							mHidetoolbar = true;
							
							if (mNewFile == true && wordeditorview.isChanged())
								showDialog(CLOSE_NEWED_FILE);
							else if (isText && wordeditorview.isChanged())
								showDialog(CLOSE_CHANGED_TXT_FILE);
							else if (wordeditorview.isChanged())
								showDialog(CLOSE_CHANGED_FILE);
							else
								openNewDocInCurrentActivity();
						}
					}
				}
			}
		}
	}

	/**
	 * Runs when the activity handles a configuration change itself. A new document's title is
	 * restored, the picker size recomputed, and an open custom color dialog closed and reopened at
	 * the new size.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) 
	{
		super.onConfigurationChanged(newConfig);
		if (mNewFile)
		{
			setTitle(getResources().getString(R.string.wordeditor_newdocument));
		}
		assignDialogSizeLimited();
		if (CustomColorDialog.dialog != null)
		{
			CustomColorDialog.dialog.dismiss();
			assignDialogSizeLimited();
			new ColorPickerDialog(this, this,wordeditorview.getCurrentCharColor()).openCustomColorDialog();
		}
	}

	/**
	 * Clears the hidden input fields before each action, so no leftover IME text is replayed.
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) 
	{
		clearEditInput();
		switch (item.getItemId()) 
		{
		case SWITCH_INPUT_METHOD:
		{
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			if (imm != null) {
				imm.showInputMethodPicker();
			}
			break;
		}
		case EDIT_COPY:
			Copy();
			break;
		case EDIT_PASTE:
			Paste();
			break;
		case EDIT_CUT:
			Cut();
			break;
		case EDIT_SELECT_ALL:
			SelectAll();
			break;
		case EDIT_DELETE:
			Delete();
			break;	
		case CATALOGUE_SKIP: 
			wordeditorview.catalogskip();
			break;
		case EDIT_PICTURE_OPEN:
			openPicture();
			break;
		case EDIT_PICTURE_SAVE:
			savePicture();
			break;
		default:
			break;
		}
		return true;
	}

	/**
	 * Sets up storage paths, the layout, the hidden input fields and the timer, then opens the
	 * document named by the intent. Storage failures and running out of memory close the activity.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		try
		{
			super.onCreate(savedInstanceState);

			// Records the file named by the filename extra, or by the data string, in the
			// recent-file store before anything is opened.
			recentFileManager = RecentFileStore.getInstance(this);
			String filename = getIntent().getStringExtra("filename");
			if (filename == null) {
				filename = getIntent().getDataString();
			}
			if (filename != null) {
				RecentFileStore.recordAccess(filename);
			}
			AppConfig.hasUnsavedChanges = true;
			// register sdcard removal notification
			SdCardRemovalNotifier.setWordEditor(this);
			SdCardRemovalNotifier.setActiveType(2);

			ActivityStack.getInstance().push(this);
			initProgressDialog();
			// Must come before setContentView, which makeUpViewLayout calls below.
			this.requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
			try 
			{
				// Copies the system auto-rotate setting into AppConfig.autoSaveEnabled. If the
				// setting is missing, the previous value stays.
				if (Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION) == 0) 
				{
					AppConfig.autoSaveEnabled = false;
				} else {
					AppConfig.autoSaveEnabled = true;
				}
			} 
			catch (Settings.SettingNotFoundException e) 
			{
				e.printStackTrace();
			}
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) 
			{
				morientation = false;
			} else {
				morientation = true;
			}

			isClearRunning = false;

			// selectPath may change AppConfig.sdcardPath, so it runs before the storage root is
			// read for every path below.
			selectPath(getIntent());
			String root = AppConfig.getStorageRoot();

			meetingnotesname = root + "/.wordeditor/meetingnotes.doc";
			memoname = root + "/.wordeditor/memo.doc";
			phonememoname = root + "/.wordeditor/phonememo.doc";
			todoname = root + "/.wordeditor/todo.doc";
			blankname = root + "/.wordeditor/blank.doc";

			meetingnotesname_en = root + "/.wordeditor/meetingnotes_en.doc";
			memoname_en = root + "/.wordeditor/memo_en.doc";
			phonememoname_en = root + "/.wordeditor/phonememo_en.doc";
			todoname_en = root + "/.wordeditor/todo_en.doc";
			blankname_en = root + "/.wordeditor/blank_en.doc";

			stylesheet = root + "/.wordeditor/stylesheet.txt";

			// Both paths must be set before isCanStart checks them.
			TempFilePath = root + "/.officeeditor";
			BlankFilePath = root + "/.wordeditor";
			mNewPath = root + "/.wordeditor/";
			mTempPath = root + "/.wordeditor/";

			// Storage problems post a message and close the activity before any view exists.
			if (!isCanStart()) 
			{
				sendMessage(MSG_CANNOT_START_WORDEDITOR);
				if (mTimer != null) {
					mTimer.cancel();
				}

				finish();
				return;
			}
			// From here on onDestroy must clear AppConfig.isPrinting; onNewIntent reads it to
			// accept new documents.
			isClearRunning = true;
			AppConfig.isPrinting = true;

			// Without the stylesheet nothing else is set up; makeSTSH has already posted the
			// message that finishes the activity.
			if(!makeSTSH(stylesheet,R.raw.stylesheet))
			{
				return;
			}

			makeUpViewLayout();

			// edit gets invisible text and a key listener that turns DEL into a backspace and
			// leaves other keys to the default handling.
			edit = (HyfEditText) findViewById(R.id.input);
			edit.addTextChangedListener(this);
			edit.setTextColor(Color.TRANSPARENT);
			edit.setHintTextColor(Color.TRANSPARENT);
			edit.setHighlightColor(Color.TRANSPARENT);
			edit.setKeyListener(new KeyListener() {
				public int getInputType() {
					return InputType.TYPE_CLASS_TEXT;
				}

				public boolean onKeyDown(View view, Editable text, int keyCode, KeyEvent event) {
					if (keyCode == KeyEvent.KEYCODE_DEL) {
						wordeditorview.AddSpecialChar((short) 8);
						return true;
					}
					return false;
				}

				public boolean onKeyUp(View view, Editable text, int keyCode, KeyEvent event) {
					return false;
				}

				public boolean onKeyOther(View view, Editable text, KeyEvent event) {
					return false;
				}

				public void clearMetaKeyState(View view, Editable content, int states) {
				}
			});

			// editb is the focusable field. Its IME action is Done, and its text, hint and
			// highlight are transparent like edit's.
			editb = (HyfEditText) findViewById(R.id.inputb);

			editb.addTextChangedListener(this);
			editb.setImeOptions(EditorInfo.IME_ACTION_DONE);
			editb.setFocusable(true);
			editb.setFocusableInTouchMode(true);

			editb.setTextColor(Color.TRANSPARENT);
			editb.setHintTextColor(Color.TRANSPARENT);
			editb.setHighlightColor(Color.TRANSPARENT);

			// The stock listener is kept; the portrait listener below replaces it with the same
			// DEL handling as edit.
			landscapekeylistener = editb.getKeyListener();
			portraitkeylistener = new KeyListener() {
				public int getInputType() {
					return InputType.TYPE_CLASS_TEXT;
				}

				public boolean onKeyDown(View view, Editable text, int keyCode, KeyEvent event) {
					if (keyCode == KeyEvent.KEYCODE_DEL) {
						wordeditorview.AddSpecialChar((short) 8);
						return true;
					}
					return false;
				}

				public boolean onKeyUp(View view, Editable text, int keyCode, KeyEvent event) {
					return false;
				}

				public boolean onKeyOther(View view, Editable text, KeyEvent event) {
					return false;
				}

				public void clearMetaKeyState(View view, Editable content, int states) {
				}
			};
			editb.setKeyListener(portraitkeylistener);

			// The edit button opens the document view's context menu, which registerForContextMenu
			// below enables.
			editbutton = (ImageButton)findViewById(R.id.toolbar_edit);

			editbutton.setOnClickListener(new OnClickListener(){
				public void onClick(View view){
					openContextMenu(wordeditorview);
				}
			});

			deletetbutton = (ImageButton)findViewById(R.id.deletechar);

			deletetbutton.setOnClickListener(new OnClickListener(){
				public void onClick(View view){
					wordeditorview.AddSpecialChar((short)8);
				}
			});

			registerForContextMenu(wordeditorview);

			// Opens the launch document, a new document or a bookmark target, depending on the
			// intent.
			openFile(getIntent());

			mTimer = new Timer();
			mTimerTask = new TimerTask() {
				public void run() {
					mHandler.sendEmptyMessage(MSG_UPDAT_CARTE);
				}
			};

			// First tick after 700 ms, then every 700 ms. The task only posts; the handler updates
			// the view on the main thread.
			mTimer.schedule(mTimerTask, 700, 700);
		}
		catch(java.lang.OutOfMemoryError e){
			// Running out of memory at any setup step closes the activity after a toast.
			showToast(R.string.no_memory);
			finish();
		}

		// Runs after a completed setup or an out-of-memory exit, not after the early returns
		// above.
		NEW_TYPE = getIntent().getIntExtra("new_type_file",0);
		if(NEW_TYPE == NEW_TYPE_TXT) 
		{
			isText = true;
		}
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) 
	{
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.clear();
		wordeditorview.mlongpress = true;
		// Menu items are added only for single-touch long presses.
		if (m_nPointerCount <= 1) 
		{
			// A selected image that is not being dragged and has a path gets view and save
			// entries, and the view enters image mode.
			if (wordeditorview.isImageSelected() && !wordeditorview.m_bMovingImage
					&& wordeditorview.getSelectedImagePath() != null) 
			{
				wordeditorview.misImageMode = true;
				menu.add(0, EDIT_PICTURE_OPEN, 5, R.string.image_view_image);
				menu.add(0, EDIT_PICTURE_SAVE, 6, R.string.image_save_image);
			}
			if (wordeditorview.iscatalog() == 1) 
			{
				menu.add(0, CATALOGUE_SKIP, 0, R.string.word_catalogue_skip);
			} 
			else if (wordeditorview.isInSlectMode()) 
			{
				String selectedText = wordeditorview.getSelectedText();
				// Edit items depend on the document type: wordEditEnabled for documents and
				// textEditEnabled for text. Cut and Delete need a selection that is not just a
				// paragraph mark \r.
				if (!isText) 
				{
					if (AppConfig.wordEditEnabled) 
					{
						menu.add(0, SWITCH_INPUT_METHOD, 0, R.string.switch_input_method);
						if (((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).hasText()
								|| clipboardtext != null && clipboardtext.length() > 0) 
						{
							menu.add(0, EDIT_PASTE, 1, R.string.wordeditor_paste);
						}
						if (selectedText != null && selectedText.length() > 0 && !selectedText.equals("\r")) 
						{
							menu.add(0, EDIT_CUT, 2, R.string.wordeditor_cut);
						}
						if (selectedText != null && selectedText.length() > 0 && !selectedText.equals("\r")) 
						{
							menu.add(0, EDIT_DELETE, 3, R.string.wordeditor_delete);
						}
						menu.add(0, EDIT_SELECT_ALL, 4, R.string.wordeditor_selectall);
					}
				} 
				else if (AppConfig.textEditEnabled) 
				{
					menu.add(0, SWITCH_INPUT_METHOD, 0, R.string.switch_input_method);
					if (((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).hasText()
							|| clipboardtext != null && clipboardtext.length() > 0) 
					{
						menu.add(0, EDIT_PASTE, 1, R.string.wordeditor_paste);
					}
					if (selectedText != null && selectedText.length() > 0 && !selectedText.equals("\r")) 
					{
						menu.add(0, EDIT_CUT, 2, R.string.wordeditor_cut);
					}
					if (selectedText != null && selectedText.length() > 0 && !selectedText.equals("\r")) 
					{
						menu.add(0, EDIT_DELETE, 3, R.string.wordeditor_delete);
					}
					menu.add(0, EDIT_SELECT_ALL, 4, R.string.wordeditor_selectall);
				}
				// Copy is offered whenever there is such a selection, even with editing disabled.
				if (selectedText != null && selectedText.length() > 0 && !selectedText.equals("\r")) 
				{
					menu.add(0, EDIT_COPY, 0, R.string.wordeditor_copy);
				}
			}
		}
	}

	/**
	 * Builds each dialog once; onPrepareDialog refreshes texts before every showing.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {

		AlertDialog dialog = null;

		switch (id) {
		// Prompt for a changed saved document. Save calls FileSave, and the save's completion runs
		// dismissDialog(), which performs the pending close, open or new action.
		case CLOSE_CHANGED_FILE:
			dialog = new AlertDialog.Builder(this)
					.setIcon(R.drawable.icon_dialog_question)
					.setTitle(R.string.wordeditor_file_changed)
					.setPositiveButton(
							R.string.wordeditor_alert_dialog_save,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) 
								{
									FileSave();
								}
							})
					.setNegativeButton(
							R.string.wordeditor_alert_dialog_cancel,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) 
								{
									// Cancel keeps the document open, but still runs
									// dismissDialog(), which acts on any other pending flag.
									bBackCloseFile = false;
									dismissDialog();
								}
							})
					.setNeutralButton(
							R.string.wordeditor_alert_dialog_discard,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,int whichButton) 
								{
									// Discard closes without saving, then dismissDialog() runs the
									// pending follow-up.
									isNotChanged = true;
									closeFile();
									dismissDialog();
								}
							}).create();
			break;

		// For a new document, Save means Save As.
		case CLOSE_NEWED_FILE:
			dialog = new AlertDialog.Builder(this)
					.setIcon(R.drawable.icon_dialog_question)
					.setTitle(R.string.wordeditor_file_changed)
					.setPositiveButton(
							R.string.wordeditor_alert_dialog_save,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									FileSaveAs();
								}
							})
					.setNegativeButton(
							R.string.wordeditor_alert_dialog_cancel,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									bBackCloseFile = false;
									dismissDialog();
								}
							})
					.setNeutralButton(
							R.string.wordeditor_alert_dialog_discard,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									isNotChanged = true;
									closeFile();
									dismissDialog();
								}
							}).create();
			break;

		// Created titled as opening a file; onPrepareDialog retitles it when isSave is set.
		case WAIT_DIALOG:
		{
			ProgressDialog progressDialog = new ProgressDialog(this);
			dialog = progressDialog;
			progressDialog.setTitle(R.string.excel_openingfile);
			progressDialog.setMessage(getResources().getString(R.string.wait_dialog_message));
			progressDialog.setIndeterminate(true);
			progressDialog.setCancelable(true);
			break;
		}

		// Overwrite saves to mSaveAsFileName; Cancel reopens Save As so another name can be
		// picked.
		case FILE_EXIST_DIALOG:
			dialog = new AlertDialog.Builder(this)
			.setIcon(R.drawable.icon_dialog_question_del)
			.setTitle(R.string.wordeditor_file_exists)
			.setMessage(R.string.wordeditor_file_exists_message)
			.setPositiveButton(
					R.string.wordeditor_alert_dialog_overwrite,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							saveAsFileImp(mSaveAsFileName);
							dismissDialog();
						}
					})
					.setNegativeButton(
							R.string.wordeditor_alert_dialog_cancel,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									FileSaveAs();
								}
							}).create();
			break;

		// Prompt for a changed text file.
		case CLOSE_CHANGED_TXT_FILE:
			dialog = new AlertDialog.Builder(this)
			.setIcon(R.drawable.icon_dialog_question)
			.setTitle(R.string.wordeditor_file_changed)
			.setPositiveButton(
					R.string.wordeditor_alert_dialog_save,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							// Unlike the document prompt, dismissDialog() runs right after
							// FileSave returns.
							FileSave();
							dismissDialog();
						}
					})
					.setNegativeButton(
							R.string.wordeditor_alert_dialog_cancel,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									bBackCloseFile = false;
									dismissDialog();
								}
							})
							.setNeutralButton(
									R.string.wordeditor_alert_dialog_discard,
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog,
												int whichButton) {
											isNotChanged = true;
											closeFile();
											dismissDialog();
										}
									}).create();
			break;

		// OK reopens the bookmark name dialog so another name can be typed; Cancel closes it.
		case BOOKMARK_EXIST_DIALOG:
			dialog = new AlertDialog.Builder(this)
					.setTitle(R.string.viewer_input_bar_title)
					.setIcon(R.drawable.icon_dialog_notice)
					.setMessage(R.string.bookmark_name_exist)
					.setPositiveButton(R.string.viewer_alert_dialog_ok,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									bookmarkDlg.showDialog();
								}
							})
					.setNegativeButton(
							R.string.wordeditor_alert_dialog_cancel,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									bookmarkDlg.dismissDialog();
								}
							}).create();
			break;

		// Overwrite copies the picture to mSaveAsFileName; Cancel shows the picture save dialog
		// again.
		case IMAGE_EXIST_DIALOG:
			dialog = new AlertDialog.Builder(this)
			.setIcon(R.drawable.icon_dialog_question_del)
			.setTitle(R.string.wordeditor_image_exists)
			.setMessage(R.string.wordeditor_image_exists_message)
			.setPositiveButton(
					R.string.wordeditor_alert_dialog_overwrite,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							save_image_file(mSaveAsFileName);
							dismissDialog();
						}
					})
					.setNegativeButton(
							R.string.wordeditor_alert_dialog_cancel,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									savePicture();
									dismissDialog();
								}
							}).create();
			break;

		default:
			dialog = null;
			break;
		}
		return dialog;
	}

	/**
	 * Tears down in a fixed order: the timer stops first, so no tick posts to a dying activity,
	 * and a still-open document is closed without a prompt.
	 */
	@Override
	protected void onDestroy() {
		if (mTimer != null) {
			mTimer.cancel();
		}
		if (wordeditorview != null) {
			wordeditorview.closeToast();
			if (wordeditorview.isFileOpened() == true) {
				closeFile();
			}
		}

		super.onDestroy();

		// unregister sdcard removal notification
		SdCardRemovalNotifier.setWordEditor(null);
		SdCardRemovalNotifier.setActiveType(0);
		ActivityStack.getInstance().remove(this);

		// Clears the running flag only if onCreate set it, so a failed start does not clear it.
		if (isClearRunning) {
			AppConfig.isPrinting = false;
			isClearRunning = false;
		}

		if (mShowWaiting == true) {
			Log.i("protected void onDestroy()", "dismissDialog(WAIT_DIALOG)");
			mShowWaiting = false;
			dismissDialog(WAIT_DIALOG);
		}
		// Releases the objects retained for the internal clipboard.
		if(wordeditorview != null)
		{
			wordeditorview.ReleaseObjectList(clipboardObj);
		}
	}

	/**
	 * Arrow keys move through the document, and Back starts the close flow. Returns true for Back
	 * and the four arrows, so the superclass never sees them.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean bRet = true;
		Log.i("scale", "scale_OverrideonKeyDownL2595_keycode="+ keyCode);
		switch (keyCode) 
		{
		case KeyEvent.KEYCODE_BACK:
			// With sdCardOption 2, Back is swallowed while lines are recalculated or the open
			// cannot be cancelled.
			if (AppConfig.sdCardOption == 2
					&& (wordeditorview.isRecalculateLines() || !wordeditorview.openingCancelable())) 
			{
				break;
			}
			// Back never reaches super here, so this key does not finish the activity; it only
			// closes the document, after a prompt when there are changes.
			bBackCloseFile = true; 
			CloseFile();
			break;

		case KeyEvent.KEYCODE_DPAD_UP:
			keyUp();
			break;

		case KeyEvent.KEYCODE_DPAD_DOWN:
			keyDown();
			break;

		case KeyEvent.KEYCODE_DPAD_LEFT:
			keyLeft();
			break;

		case KeyEvent.KEYCODE_DPAD_RIGHT:
			keyRight();
			break;

		default:
			bRet = super.onKeyDown(keyCode, event);
			break;
		}
		return bRet;
	}

	@Override
	protected void onNewIntent(Intent intent) 
	{
		super.onNewIntent(intent);
		// Reuses this activity for a new document only while AppConfig.isPrinting is set. Changed
		// documents are prompted first; unchanged ones go straight to openNewDocInCurrentActivity,
		// whose first call closes the current document.
		if (AppConfig.isPrinting) 
		{
			bBackCloseFile = false;
			bOpenNewDocInCurrentActivity = true;
			bCloseCurrentDoc = false;
			docIntent = intent;
			if (mNewFile == true && wordeditorview.isChanged())
				showDialog(CLOSE_NEWED_FILE);
			else if (isText && wordeditorview.isChanged())
				showDialog(CLOSE_CHANGED_TXT_FILE);
			else if (wordeditorview.isChanged())
				showDialog(CLOSE_CHANGED_FILE);
			else
				openNewDocInCurrentActivity();
		}
	}

	/**
	 * Items that return early are fully handled; the few that break fall through to the superclass
	 * handler.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		boolean isSucess=true;
		switch (item.getItemId()) 
		{
		case EDIT_COPY:
			Copy();
			return isSucess;
		case EDIT_PASTE:
			Paste();
			return isSucess;
		case EDIT_CUT:
			Cut();
			return isSucess;
		case EDIT_SELECT_ALL:
			SelectAll();
			return isSucess;
		case R.id.FILE_NEW:
			toolbaridorg = 0;
			newInCurrentFile = true;
			NewFile(true);
			return isSucess;
		case R.id.FILE_SAVE:
			// Same edit guard as NewFile: enableTouch without isTempMode refuses saving.
			if (AppConfig.enableTouch&&(!AppConfig.enableTouch || !AppConfig.isTempMode)) {
				Toast.makeText(mSelf, R.string.edit_function_word, 1).show();
				return isSucess;
			}
			FileSave();
			return isSucess;
		case R.id.FILE_SAVE_AS:
			if (AppConfig.enableTouch && (!AppConfig.enableTouch || !AppConfig.isTempMode)) {
				Toast.makeText(mSelf, R.string.edit_function_word, 1).show();
				return isSucess;
			}
			FileSaveAs();
			return isSucess;
		case R.id.FILE_PROPERTIES:
			showProperties();
			return isSucess;
		case R.id.FILE_SEND_VIA_EMAIL:
			SendViaEmail();
			return isSucess;
		case R.id.VIEW_FULL_SCREEN:
			FullScreen();
			return isSucess;
		case R.id.VIEW_ZOOM:
			Zoom();
			return isSucess;
		case R.id.VIEW_MODE:
			// Flips between view (0) and edit (1) toolbar modes. While the find bar is open it
			// only warns, and the break hands the item to the superclass handler.
			if (wordeditorview != null&&wordeditorview.isOpenFile()) 
			{
				toolbaridorg = (toolbaridorg+1)%2;
				if(mFindReplace.getVisibility() == View.VISIBLE)
				{
					showMessage(MSG_CLOSE_SEARCH_BAR);
					break;
				}
				CloseAllToolbar();
			}
			return isSucess;
		case R.id.EDIT_MODE:		
			if(AppConfig.enableTouch&&(!AppConfig.enableTouch || !AppConfig.isTempMode)) {
				Toast.makeText(mSelf, R.string.edit_function_word, 1).show();
				return isSucess;
			}
			// An overflowed document refuses edit mode with a toast. Otherwise the mode flips and
			// the toolbars are redrawn.
			if(wordeditorview.isOverFlowed()){		
				showToast(R.string.over_flow_edit);
			}else if (wordeditorview != null&&wordeditorview.isOpenFile()) 
			{
				toolbaridorg = (toolbaridorg+1)%2;
				CloseAllToolbar();
			}
			deletetbutton.setVisibility(View.VISIBLE);
			return isSucess;
		case R.id.word_undo:
			wordeditorview.Undo();			
			return isSucess;
		case R.id.word_forward:
			wordeditorview.Forward();			
			return isSucess;
		case R.id.VIEW_SELECT:
			// Toggles edit mode without redrawing toolbars; the break also hands the item to the
			// superclass.
			if (wordeditorview.isEditMode()) 
			{
				wordeditorview.setEditMode(false);
			}
			else 
			{
				wordeditorview.setEditMode(true);
			}
			break;
		case R.id.EDIT_FIND_REPLACE:
			FindRepalce();
			return isSucess;
		case R.id.EDIT_LOCAL_SEARCH:
			localSearch();
			return isSucess;
		case R.id.EDIT_INTERNET_SEARCH:
			internetSearch();
			return isSucess;
		case R.id.EDIT_SEND_VIA_SMS:
			SendViaSMS();
			return isSucess;
		case R.id.MENU_BOOKMARK_VIEW: 
			// Needs mounted external storage and at least one stored bookmark. The chosen bookmark
			// returns under RG_REQUEST_RESULT_BOOKMARK.
			if (AppConfig.isExternalMounted()) 
			{
				if (BookmarkActivity.BookmarkWriter.getCount() == 0) 
				{
					Toast.makeText(this, R.string.viewer_warn_bookmark_empty, 2000).show();
					return isSucess;
				}
				Intent intent = new Intent();
				intent.setClass(this, BookmarkActivity.class);
				Configuration configuration = getResources().getConfiguration();
				if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) 
				{
					intent.putExtra("isPortrait", false);
				}
				else if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) 
				{
					intent.putExtra("isPortrait", true);
				} 
				startActivityForResult(intent, RG_REQUEST_RESULT_BOOKMARK);
			}
			return isSucess;
		case R.id.MENU_BOOKMARK_APPEND: 
			// Bookmarks need a saved file, so a new document only gets a toast.
			if (AppConfig.isExternalMounted())
			{
				if (mNewFile) 
				{
					mtoast = Toast.makeText(this, R.string.can_not_create_bookmark, 1);
					mtoast.show();
					return isSucess;
				} 
				CreateInputDialog();
				bookmarkDlg.show();
			}
			return isSucess;
		case R.id.INSERT_DATE:
			insertDate();
			return isSucess;
		case R.id.INSERT_TIME:
			insertTime();
			return isSucess;
		case R.id.MENU_VIEW_MAPVIEW:
			mapView();
			break;
		case R.id.VIEW_REFLOW:
			Reflow(item);
			return isSucess;
		case R.id.INSERT_PICTURE:
			InserPicture();
			return isSucess;
		case R.id.FORMAT_PARAPRAPH:
			wordeditorview.setParaPro();
			return isSucess;
		default:
			break;
		}
		isSucess=super.onOptionsItemSelected(item);
		return isSucess;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Refreshes dialogs that showDialog reuses.
	 */
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		AlertDialog alertDialog = null;
		ProgressDialog progressDialog = null;

		switch (id) {
		case CLOSE_CHANGED_FILE:
		case CLOSE_NEWED_FILE:
		case CLOSE_CHANGED_TXT_FILE:
			alertDialog = (AlertDialog) dialog;
			alertDialog.create();	// the buttons exist once the dialog is created (a no-op where showDialog created it)
			alertDialog.setTitle(R.string.wordeditor_file_changed);

			// BUTTON1, BUTTON3 and BUTTON2 are the positive, neutral and negative buttons.
			alertDialog.getButton(DialogInterface.BUTTON1).setText(
					R.string.wordeditor_alert_dialog_save);

			alertDialog.getButton(DialogInterface.BUTTON3).setText(
					R.string.wordeditor_alert_dialog_discard);

			alertDialog.getButton(DialogInterface.BUTTON2).setText(
					R.string.wordeditor_alert_dialog_cancel);
			break;

		case WAIT_DIALOG:
			// isSave is a one-shot: only the showing right after a save request gets the writing
			// title.
			if(isSave) 
			{
				isSave = false;
				progressDialog = (ProgressDialog) dialog;
				progressDialog.setTitle(R.string.excel_writeingfile);
				progressDialog.setMessage(getResources().getString(R.string.wait_dialog_message));
			}
			break;

		case FILE_EXIST_DIALOG:
			alertDialog = (AlertDialog) dialog;
			alertDialog.create();
			alertDialog.setTitle(R.string.wordeditor_file_exists);
			alertDialog
			.setMessage(getResources().getString(
					R.string.wordeditor_file_exists_message));

			alertDialog.getButton(DialogInterface.BUTTON1).setText(
					R.string.wordeditor_alert_dialog_overwrite);

			alertDialog.getButton(DialogInterface.BUTTON2).setText(
					R.string.wordeditor_alert_dialog_cancel);
			break;

		case IMAGE_EXIST_DIALOG:
			alertDialog = (AlertDialog) dialog;
			alertDialog.create();
			alertDialog.setTitle(R.string.wordeditor_image_exists);
			alertDialog
			.setMessage(getResources().getString(
					R.string.wordeditor_image_exists_message));

			alertDialog.getButton(DialogInterface.BUTTON1).setText(
					R.string.wordeditor_alert_dialog_overwrite);

			alertDialog.getButton(DialogInterface.BUTTON2).setText(
					R.string.wordeditor_alert_dialog_cancel);
			break;

		default:
			break;
		}
	}

	/**
	 * Rebuilds the whole menu on each opening once the view is initialised, closing the keyboard
	 * first. It picks the menu resource, shows either View or Edit mode, shows Undo or Redo but
	 * never both, and turns the menu into a read-only reader when editing is disabled.
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) 
	{
		if (wordeditorview.IsInited()) 
		{
			menu.clear();
			closeInputMethod();
			wordeditorview.requestFocus();
			super.onPrepareOptionsMenu(menu);
			MenuInflater inflator = getMenuInflater();	
			NEW_TYPE = getIntent().getIntExtra("new_type_file",0);

			// The resource comes from NEW_TYPE. For opened files it comes from the filename
			// extra's type instead: 5 gives the text menu, 1 the word menu.
			if(NEW_TYPE == NEW_TYPE_DOC)
			{
				inflator.inflate(R.menu.word_submenu, menu);
				reflowitem = menu.findItem(R.id.VIEW_REFLOW);
				if(is2007) 
				{
					menu.findItem(R.id.FILE_SAVE).setVisible(false);
				}	
				MenuItem mapViewItem = menu.findItem(R.id.MENU_VIEW_MAPVIEW);
				// In page layout the reflow item offers reflow and the map item toggles its title;
				// in flowing layout the map item is hidden.
				if (reflow == 0) 
				{
					reflowitem.setTitle(getResources().getString(R.string.wordeditor_reflow));
					if(isOpenMapView)
						mapViewItem.setTitle(R.string.viewer_menu_view_nomap);
					else
						mapViewItem.setTitle(R.string.viewer_menu_view_map);
				} 
				else 
				{
					reflowitem.setTitle(getResources().getString(R.string.wordeditor_unreflow));
					mapViewItem.setVisible(false);
				}
				reflowMenu = menu.findItem(R.id.VIEW_REFLOW);
				// Reflow is disabled while the document loads; setReflow() enables it again.
				if(wordeditorview.isLoadingDoc()){
					reflowMenu.setEnabled(false);
				}
			}
			else if(NEW_TYPE == NEW_TYPE_TXT)
			{
				inflator.inflate(R.menu.txt_submenu, menu);		
			}
			else
			{
				int tmpStr = AppConfig.getFileType(getIntent().getStringExtra("filename"));
				if( tmpStr == 5)
				{
					inflator.inflate(R.menu.txt_submenu, menu);
				}
				else if (tmpStr == 1)
				{
					inflator.inflate(R.menu.word_submenu, menu);
					reflowitem = menu.findItem(R.id.VIEW_REFLOW);
					if(is2007) {
						menu.findItem(R.id.FILE_SAVE).setVisible(false);
					}	
					MenuItem mapViewItem = menu.findItem(R.id.MENU_VIEW_MAPVIEW);
					if (reflow == 0) {
						reflowitem.setTitle(getResources().getString(R.string.wordeditor_reflow));
						if(isOpenMapView)
							mapViewItem.setTitle(R.string.viewer_menu_view_nomap);
						else
							mapViewItem.setTitle(R.string.viewer_menu_view_map);
					} else {
						reflowitem.setTitle(getResources().getString(R.string.wordeditor_unreflow));
						mapViewItem.setVisible(false);
					}
					reflowMenu = menu.findItem(R.id.VIEW_REFLOW);
					if(wordeditorview.isLoadingDoc()){
						reflowMenu.setEnabled(false);
					}
				}
			}

			fullscreenitem = menu.findItem(R.id.VIEW_FULL_SCREEN);
			// When not in full screen, the window flag is cleared again here.
			if (misFullscreen) 
			{
				fullscreenitem.setTitle(R.string.wordeditor_closefullscreen);
			} else {
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			}
			if(!isText) 
			{
				// Edit state counts as active when the view is in edit mode, or when both the
				// input and format bars are showing.
				if(AppConfig.wordEditEnabled&&(wordeditorview.isEditMode()||(mInputButtonb.getVisibility()== View.VISIBLE&&mEditToolBar.getVisibility()== View.VISIBLE)))
				{
					MenuItem editmode = menu.findItem(R.id.EDIT_MODE);
					MenuItem viewmode = menu.findItem(R.id.VIEW_MODE);
					if (wordeditorview != null&& !wordeditorview.isLoadingDoc()) 
					{
						editmode.setVisible(false);
						viewmode.setVisible(true);
					}
					else if(wordeditorview != null){
						editmode.setVisible(false);
						viewmode.setVisible(false);
					} 
					menu.findItem(R.id.BOOKMARK).setVisible(false);
				}
				else{
					MenuItem editmode = menu.findItem(R.id.EDIT_MODE);
					MenuItem viewmode = menu.findItem(R.id.VIEW_MODE);
					if (wordeditorview != null&& !wordeditorview.isLoadingDoc()) {
						editmode.setVisible(true);
						viewmode.setVisible(false);
					}
					else if(wordeditorview != null){
						editmode.setVisible(true);
						viewmode.setVisible(false);
					}
					MenuItem insert = menu.findItem(R.id.INSERT);
					if (!isText) 
					{
						MenuItem format = menu.findItem(R.id.FORMAT);
						if (format != null)
						{
							format.setVisible(false);
						}
					}
					insert.setVisible(false);
					menu.findItem(R.id.EDIT).setVisible(false);
				}
			}
			else
			{
				if (AppConfig.textEditEnabled&&(wordeditorview.isEditMode()||(mInputButtonb.getVisibility() == View.VISIBLE&&mEditToolBar.getVisibility() == View.VISIBLE))) 
				{
					MenuItem editmode = menu.findItem(R.id.EDIT_MODE);
					MenuItem viewmode = menu.findItem(R.id.VIEW_MODE);
					if (wordeditorview != null&& !wordeditorview.isLoadingDoc()) {
						editmode.setVisible(false);
						viewmode.setVisible(true);
					}
					else if(wordeditorview != null){
						editmode.setVisible(false);
						viewmode.setVisible(false);
					}
					menu.findItem(R.id.BOOKMARK).setVisible(false);
				}
				else
				{
					MenuItem editmode = menu.findItem(R.id.EDIT_MODE);
					MenuItem viewmode = menu.findItem(R.id.VIEW_MODE);
					if (wordeditorview != null&& !wordeditorview.isLoadingDoc()) {
						editmode.setVisible(true);
						viewmode.setVisible(false);
					}
					else if(wordeditorview != null){
						editmode.setVisible(true);
						viewmode.setVisible(false);
					}
					MenuItem insert = menu.findItem(R.id.INSERT);
					if (!isText) 
					{
						menu.findItem(R.id.FORMAT).setVisible(false);
					}
					insert.setVisible(false);
					menu.findItem(R.id.EDIT).setVisible(false);
				}
			}

			if (!isText) {
				insertpicture = menu.findItem(R.id.INSERT_PICTURE);
			}
			insertdate = menu.findItem(R.id.INSERT_DATE);
			inserttime = menu.findItem(R.id.INSERT_TIME);

			enableMenu(wordeditorview.isEditMode());
			MenuItem undo = menu.findItem(R.id.word_undo);
			MenuItem forward = menu.findItem(R.id.word_forward);
			// Undo takes priority: Redo appears only when there is nothing to undo.
			if (wordeditorview.IsUndoAvaliable()) 
			{
				undo.setVisible(true);
				forward.setVisible(false);
			}
			else if (wordeditorview.IsForwardAvaliable())
			{
				undo.setVisible(false);
				forward.setVisible(true); 	
			}
			else
			{
				undo.setVisible(false);
				forward.setVisible(false); 	
			}

			// Local search appears only with sdCardOption 1, and email is hidden with option 4.
			if (1 != AppConfig.sdCardOption) 
			{
				menu.findItem(R.id.EDIT_LOCAL_SEARCH).setVisible(false);
			}

			if (4 == AppConfig.sdCardOption)
			{
				menu.findItem(R.id.FILE_SEND_VIA_EMAIL).setVisible(false);
			}
			menu.findItem(R.id.VIEW).setEnabled(true);
			menu.findItem(R.id.BOOKMARK).setEnabled(true);
			if(AppConfig.fileTypeCode ==1)   //word
			{
				menu.findItem(R.id.VIEW_REFLOW);
				if(wordeditorview.isLoadingDoc() && wordeditorview.isLoadingDoc()){
					menu.findItem(R.id.FILE_NEW);
					menu.findItem(R.id.FILE_SAVE);
					menu.findItem(R.id.FILE_SAVE_AS);
				}
			}
			MenuItem find=menu.findItem(R.id.EDIT_FIND_REPLACE);
			if(!isText) {
				// With word editing disabled, file and mode items are hidden and the Edit menu
				// becomes a reader tools menu with find, select, search and bookmark entries.
				if(!AppConfig.wordEditEnabled) {
					menu.findItem(R.id.FILE_NEW).setVisible(false);
					menu.findItem(R.id.FILE_SAVE).setVisible(false);
					menu.findItem(R.id.FILE_SAVE_AS).setVisible(false);
					menu.findItem(R.id.VIEW_MODE).setVisible(false);
					menu.findItem(R.id.EDIT_MODE).setVisible(false);
					menu.findItem(R.id.word_undo).setVisible(false);
					find.setTitle(getResources().getString(R.string.excel_find));
					MenuItem SendViaSMS = menu.findItem(R.id.EDIT_SEND_VIA_SMS);
					MenuItem InterNetSearch = menu.findItem(R.id.EDIT_INTERNET_SEARCH);
					MenuItem selectitem = menu.findItem(R.id.VIEW_SELECT);
					selectitem.setVisible(true);
					if (wordeditorview != null&& !wordeditorview.isLoadingDoc()) 
					{
						selectitem.setEnabled(true);
						find.setEnabled(true);
						SendViaSMS.setEnabled(true);
						InterNetSearch.setEnabled(true);
					}
					if(wordeditorview.isEditMode())
					{
						selectitem.setTitle(R.string.viewer_menu_view_modeview);
					}
					else
					{
						selectitem.setTitle(R.string.viewer_menu_view_modeselect);
					}
					MenuItem tools=menu.findItem(R.id.EDIT);
					tools.setTitle(R.string.excel_reader_tools);
					tools.setVisible(true);	
					tools.setIcon(R.drawable.tools);
					menu.findItem(R.id.BOOKMARK).setVisible(false);
					menu.findItem(R.id.MENU_BOOKMARK_VIEW).setVisible(true);
					menu.findItem(R.id.MENU_BOOKMARK_APPEND).setVisible(true);                
				}	
			}
			else if(!AppConfig.textEditEnabled)
			{	
				// Same read-only layout for text files when text editing is disabled.
				menu.findItem(R.id.FILE_NEW).setVisible(false);
				menu.findItem(R.id.FILE_SAVE).setVisible(false);
				menu.findItem(R.id.FILE_SAVE_AS).setVisible(false);
				menu.findItem(R.id.VIEW_MODE).setVisible(false);
				menu.findItem(R.id.EDIT_MODE).setVisible(false);
				menu.findItem(R.id.word_undo).setVisible(false);
				find.setTitle(getResources().getString(R.string.excel_find));
				MenuItem SendViaSMS = menu.findItem(R.id.EDIT_SEND_VIA_SMS);
				MenuItem InterNetSearch = menu.findItem(R.id.EDIT_INTERNET_SEARCH);
				MenuItem selectitem = menu.findItem(R.id.VIEW_SELECT);
				selectitem.setVisible(true);
				if (wordeditorview != null&& !wordeditorview.isLoadingDoc()) 
				{
					selectitem.setEnabled(true);
					find.setEnabled(true);
					SendViaSMS.setEnabled(true);
					InterNetSearch.setEnabled(true);
				}
				if(wordeditorview.isEditMode())
				{
					selectitem.setTitle(R.string.viewer_menu_view_modeview);
				}
				else
				{
					selectitem.setTitle(R.string.viewer_menu_view_modeselect);
				}
				MenuItem tools=menu.findItem(R.id.EDIT);
				tools.setTitle(R.string.excel_reader_tools);
				tools.setVisible(true);	
				tools.setIcon(R.drawable.tools);
				menu.findItem(R.id.BOOKMARK).setVisible(false);
				menu.findItem(R.id.MENU_BOOKMARK_VIEW).setVisible(true);
				menu.findItem(R.id.MENU_BOOKMARK_APPEND).setVisible(true); 
			}
		}
		return true;
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Registers the storage removal receiver, except with option 6, and only when the root is
	 * /sdcard (with an option other than 3) or the second card is unavailable. Storage is
	 * rechecked on every start, and a failure posts the cannot-start message, which finishes.
	 */
	@Override
	protected void onStart() {
		super.onStart();

		if(6 != AppConfig.sdCardOption && ( ("/sdcard".equals(AppConfig.sdcardPath) && 3 != AppConfig.sdCardOption) || !AppConfig.isSd2Available()))
		{
			IntentFilter sdcard = new IntentFilter();
			sdcard.addAction("android.intent.action.MEDIA_UNMOUNTED");
			sdcard.addAction("android.intent.action.MEDIA_EJECT");
			sdcard.addAction("android.intent.action.MEDIA_REMOVED");
			sdcard.addAction("android.intent.action.MEDIA_BAD_REMOVAL");
			// Media broadcasts carry a file URI, so the filter needs the file scheme to match
			// them.
			sdcard.addDataScheme("file");
			this.registerReceiver(sdcardListener, sdcard);
			sdcardListenerRegistered = true;
		}
		if(!isCanStart())
		{
			sendMessage(MSG_CANNOT_START_WORDEDITOR);
		}
	}

	/**
	 * Undoes onStart. The registered flag keeps unregisterReceiver from running twice, or without
	 * a registration.
	 */
	@Override
	protected void onStop() {
		super.onStop();

		if (wordeditorview != null) {
			wordeditorview.closeToast();
		}

		if (mShowWaiting == true) {
			Log.i("protected void onStop()", "dismissDialog(WAIT_DIALOG)");
			mShowWaiting = false;
			dismissDialog(WAIT_DIALOG);
		}

		if(sdcardListenerRegistered)
		{
			sdcardListenerRegistered = false;
			this.unregisterReceiver(sdcardListener);
		}
	}

	/**
	 * Replays edits in the hidden fields into the document: one backspace per replaced character,
	 * then the inserted text.
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (wordeditorview.isLoadingDoc()) {
			return;
		}
		// Swallows exactly one callback and re-arms the flag.
		if (!isNeedOnTextChangeRespond) {
			isNeedOnTextChangeRespond = true;
			return;
		}
		if (isAttatchedIM) {
			String text = s.toString();
			// Example: an IME replaces "teh" with "the" at start 0, with before 3 and count 3, so
			// three backspaces are sent and then "the". A pure deletion (count 0) sends nothing
			// here.
			if (count > 0) {
				if (before > 0) {
					for (int i = 0; i < before; i++) {
						wordeditorview.AddSpecialChar((short) 8);
					}
				}

				String line2append = text.substring(start, start + count);
				wordeditorview.AddChar(line2append);
			}
		}
	}

	/**
	 * Opens whatever the intent names: a bookmark target, a new document when no file is named, an
	 * empty file, or a normal file.
	 */
	public void openFile(Intent intent) {
		// join() makes the temp-folder cleanup finish before getFileName copies shared content
		// into that folder.
		EmptyTempFileThread scanThread = new EmptyTempFileThread(this, TempFilePath,
				"WordEditor");
		scanThread.start();
		try {
			scanThread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		AppConfig.initEditorDir();
		AppConfig.ensureDirExists();
		// Errors while setting the native temp path are ignored.
		try{
			NativeInterface.MESetTempFilePath(AppConfig.currentDir);
		}
		catch(Exception e)
		{
		}
		String fileName = getFileName(intent);
		AppConfig.fileTypeCode = 1;
		// An oversized file closes the activity with a toast.
		if(null != fileName && !AppConfig.isFileSizeOk(fileName))
		{
			Toast.makeText(this, R.string.warn_exceed_avaiable_file_size, 5000).show();
			finish();
		}
		else{
			isBookmarkStart = intent.getBooleanExtra("isBookmarkStart", false);
			if (isBookmarkStart == true) {
				bookmarkcp = intent.getIntExtra("bk_pagenumber", 0);
				isreflowbookmark = intent.getBooleanExtra("bk_isreflow", false);
				Log.i("wordeditor", "filename isBookmarkStart");
				mShowWaiting = false;
				showDialog(WAIT_DIALOG);
			} else if (fileName == null) {
				// No file named: start a new document using the position given in the intent, with
				// the switch buttons hidden.
				NewFile(false);
				showSwitchButton(false);
				return;
			} else if (isEmptyfile(fileName) == true) {
				// Empty files open without the wait dialog and return before the shared
				// openFileImp call below.
				openFileImp(fileName);
				setWindowTitle(fileName);
				reflow = 1;
				RecentFilesStore recentFiles = new RecentFilesStore(true);
				recentFiles.addRecentFile(fileName);
				recentFiles.save();
				return;
			} else {
				Log.i("wordeditor", "fileName normal");
				mShowWaiting = false;
				// No wait dialog with sdCardOption 2.
				if(AppConfig.sdCardOption!=2){
					showDialog(WAIT_DIALOG);
				}
			}

			openFileImp(fileName);
		}
	}

	/**
	 * Replaces the open document in two phases. The first call closes the current document, unless
	 * it is the same path. A later call, once closeFile has set bCloseCurrentDoc, installs
	 * docIntent and opens it.
	 */
	public void openNewDocInCurrentActivity()
	{
		if(bOpenNewDocInCurrentActivity == true)
		{
			if(bCloseCurrentDoc == false)
			{
				// getFileName may copy shared content, and may finish the activity for an
				// unsupported path.
				String pathToOpen = getFileName(docIntent);
				String currentDocPath = wordeditorview.getCurFileName();
				if(currentDocPath != null && pathToOpen != null)
				{
					// The same document is already open, so nothing happens.
					if(pathToOpen.compareToIgnoreCase(currentDocPath) == 0)
						return;
					else
						closeFile();
				}
				else
					closeFile();
			}
			else
			{
				// Second phase: docIntent becomes the activity's intent, so later getIntent()
				// reads (menus, explorer folder) see the new document; then state is reset and it
				// opens.
				isBookmarkOpen = false;
				bOpenNewDocInCurrentActivity = false;

				setIntent(docIntent);
				Reset();

				openFile(docIntent);
			}
		}
	}

	public void pageNumChanged(int pageNum) 
	{
		mPageNavigation.setPageNum(pageNum);
	}

	public void pageNumChangedEdit(int pageNum) 
	{
		mPageNavigation.setPageNum(pageNum);
	}

	/**
	 * Leaves full screen, closes an open map view and hides the find bar.
	 */
	public void resetAfterNewFileInCurrentFile(){
		WindowManager.LayoutParams attrs = getWindow().getAttributes();
		int flag = attrs.flags;
		if(flag == 66816)
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		misFullscreen = false;
		if(wordeditorview.isMapview()){
			wordeditorview.resetMap();
			mmapView.hide();
			mmapView.setVisibility(View.INVISIBLE);
		}
		isOpenMapView = false;
		disableFindReaplceBar();
	}

	/**
	 * Only while toolbars are hidden, the keyboard is restarted on editb and focus moves there.
	 */
	public void resetfocus2Edittext(){
		if(isHideToolBars==true){
			InputMethodManager imm = (InputMethodManager)edit.getContext().getSystemService(INPUT_METHOD_SERVICE); 
			imm.restartInput(editb);
			editb.requestFocus();
		}
	}

	public void setBookmarkStart(boolean isStart) {
		isBookmarkStart = isStart;
	}

	public void setClipboardObj(int clipboardObj) 
	{
		this.clipboardObj = clipboardObj;
	}

	public void setIsNotFoundKeyWord(Boolean isNotFound)
	{
		isNotFoundKeyWord = isNotFound;
	}

	public void setNewAndSendByEmail(boolean isSend) 
	{
		isNewAndSendByEmail = isSend;
	}

	public void setNewInCurrentFile(Boolean flag1) 
	{
		newInCurrentFile = flag1;
	}

	public void setNewTemplate(int type) 
	{
		// A negative type stops the timer and closes the activity. Otherwise the template opens at
		// page 1 of 1.
		if (type < 0) 
		{
			if (mTimer != null) {
				mTimer.cancel();
			}

			finish();
		} else 
		{
			NewFileImp(type);
			mPageNavigation.setPageCount(1);
			mPageNavigation.setPageNum(1);
		}
	}

	public void setPageCount(int pages)
	{
		mPageNavigation.setPageCount(pages);
	}

	/**
	 * Sets the total before the layout finishes and shows the title-bar spinner, which
	 * hidePageLoading hides.
	 */
	public void setPageCountPre(int pages)
	{
		mPageNavigation.setPageCount(pages);
		mPageNavigation.setAllPageNumber(pages);
		setProgressBarIndeterminateVisibility(true);
	}

	/**
	 * Re-enables the reflow item that onPrepareOptionsMenu disabled during loading.
	 */
	public void setReflow() 
	{
		if (reflowMenu != null) 
		{
			reflowMenu.setEnabled(true);
		}
	}

	public void setToolbaridorg(int toolbaridorg)
	{
		this.toolbaridorg = toolbaridorg;
	}

	/**
	 * Example: 0.5 disables zoom out, 4.0 disables zoom in, and 2.0 leaves both enabled. The ends
	 * are matched within 0.01 because float steps may not land exactly. The view stores the former
	 * zoom before the new one.
	 */
	public void setZoomValue(float zoom) { 
		if (zoom > 0.5f) {
			mzoomContr.setZoomOutEnabled(true);
		}
		if (zoom < 4.0f) {
			mzoomContr.setZoomInEnabled(true);
		}
		if (Math.abs(zoom - 0.5f) < 0.01f) {
			mzoomContr.setZoomOutEnabled(false);
			mzoomContr.setZoomInEnabled(true);
		} else if (Math.abs(zoom - 4.0f) < 0.01f) {
			mzoomContr.setZoomOutEnabled(true);
			mzoomContr.setZoomInEnabled(false);
		}
		wordeditorview.setFormerZoomValue();
		wordeditorview.setZoomValue(zoom);
	}

	public void setmHidetoolbar(boolean mHidetoolbar)
	{
		this.mHidetoolbar = mHidetoolbar;
	}

	public void showFindNextReplaceAllToolBar(boolean Show)
	{
		showfindreplace = Show;
		showToolbar();
	}

	/**
	 * Shows or hides the switch and gravity buttons together; visibility is changed only when
	 * needed.
	 */
	public void showSwitchButton(boolean show)
	{
		if (show) 
		{
			if (mSwitchButton.getVisibility() == View.INVISIBLE) 
			{
				mSwitchButton.show();
				mSwitchButton.setVisibility(View.VISIBLE);
			}
			if (mgravityButton.getVisibility() == View.INVISIBLE) 
			{
				mgravityButton.show();
				mgravityButton.setVisibility(View.VISIBLE);
			}
			// While sensor rotation is on, the pin icon is refreshed to match.
			if (AppConfig.autoSaveEnabled) 
			{
				mgravityButton.refreshPinIcon();
			}
		} 
		else 
		{
			if (mSwitchButton.getVisibility() == View.VISIBLE) 
			{
				mSwitchButton.hide();
				mSwitchButton.setVisibility(View.INVISIBLE);
			}
			if (mgravityButton.getVisibility() == View.VISIBLE) 
			{
				mgravityButton.hide();
				mgravityButton.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * At most one toast is tracked, and the previous one is cancelled first. The SD-full toast is
	 * then forgotten, so a later toast cannot cancel it.
	 */
	public void showToast(int resId)
	{
		if (mtoast != null) 
		{
			mtoast.cancel();
		}
		mtoast = Toast.makeText(this, resId, 2000);
		mtoast.show();
		if (resId == R.string.sd_no_space) 
		{
			mtoast = null;
		}
	}

	/**
	 * Redraws the floating bars from showfindreplace, toolbaridorg and mHidetoolbar. The find bar
	 * takes priority over every mode, and the zoom control is hidden whenever the bars are
	 * redrawn.
	 */
	public void showToolbar(){
		if (showfindreplace == true) 
		{
			if (mEditToolBar.getVisibility() == View.VISIBLE)
			{
				mEditToolBar.hide();
			}
			if (mInputButtonb.getVisibility() == View.VISIBLE) 
			{
				mInputButtonb.hide();
				mInputButtonb.setVisibility(View.INVISIBLE);
			}
			if (mzoomContr.getVisibility() == View.VISIBLE) {
				mzoomContr.hide();
				mzoomContr.setVisibility(View.GONE);
			}
			// The find bar refreshes its buttons each time it is shown.
			mFindReplace.RefreshReplaceToolBar();
			if (mFindReplace.getVisibility() != View.VISIBLE) 
			{
				mFindReplace.show();
				mFindReplace.setVisibility(View.VISIBLE);
			}
		} 
		else 
		{
			if (mFindReplace.getVisibility() == View.VISIBLE) 
			{
				mFindReplace.hide();
			}
			if (mzoomContr.getVisibility() == View.VISIBLE) 
			{
				mzoomContr.hide();
				mzoomContr.setVisibility(View.GONE);
			}
			// Mode 0: view mode with the edit, find and input bars hidden. An open map view is
			// also hidden when in flowing layout.
			if (toolbaridorg == 0 && mHidetoolbar == true) 
			{
				wordeditorview.setEditMode(false);
				if (mEditToolBar.getVisibility() == View.VISIBLE) 
				{
					mEditToolBar.hide();
				}
				if (mFindReplace.getVisibility() == View.VISIBLE) 
				{
					mFindReplace.hide();
				}
				if (mInputButtonb.getVisibility() == View.VISIBLE)
				{
					mInputButtonb.hide();
					mInputButtonb.setVisibility(View.INVISIBLE);
				}
				if (mmapView != null && mmapView.getVisibility() == View.VISIBLE && isReflow()) 
				{
					mmapView.hide();
				}
			} 
			else if (toolbaridorg == 1 && mHidetoolbar == true) 
			{
				// Mode 1: edit mode with the input bar, plus the format bar except for text files.
				wordeditorview.setEditMode(true);
				if (mInputButtonb.getVisibility() == View.INVISIBLE)
				{
					mInputButtonb.show();
					mInputButtonb.setVisibility(View.VISIBLE);
				}
				if (mFindReplace.getVisibility() == View.VISIBLE) 
				{
					mFindReplace.hide();
				}
				if (!isText)
					mEditToolBar.show();
			} 
			else if (toolbaridorg == 2 && mHidetoolbar == true)
			{
				// Mode 2: view mode with every bar hidden, including an open map view.
				wordeditorview.setEditMode(false);
				if (mFindReplace.getVisibility() == View.VISIBLE) 
				{
					mFindReplace.hide();
				}
				if (mInputButtonb.getVisibility() == View.VISIBLE) 
				{
					mInputButtonb.hide();
					mInputButtonb.setVisibility(View.INVISIBLE);
				}
				if (mEditToolBar.getVisibility() == View.VISIBLE) 
				{
					mEditToolBar.hide();
					mEditToolBar.setVisibility(View.INVISIBLE);
				}
				if (mmapView != null && mmapView.getVisibility() == View.VISIBLE) 
				{
					mmapView.hide();
				}
			}
		}
		if(wordeditorview.isEditMode() && wordeditorview.hasNonEditContents() && !wordeditorview.isEditMode())
		{
			showToast(R.string.has_non_edit_contents);
		}

		// Insert items follow the edit mode just set.
		enableMenu(wordeditorview.isEditMode());
	}

	public void showZoomBar()
	{
		// Only in view mode: hides the page and edit bars and shows the zoom control. The control
		// is shown only while the find bar is closed and the control is gone; each showing hides
		// itself after a second.
		if (toolbaridorg==0)
		{
			if (mPageNavigation.getVisibility() == View.VISIBLE)
			{
				mPageNavigation.hide();
			}
			if (mEditToolBar.getVisibility() == View.VISIBLE) 
			{
				mEditToolBar.hide();
			}
			if(mFindReplace.getVisibility() != View.VISIBLE && mzoomContr.getVisibility() == View.GONE)
			{
				mzoomContr.show();
				scheduleDismissOnScreenControls();
			}
		}
	}

	public void startTimer(Boolean start)
	{
		// true starts a new 700 ms timer like onCreate's; false cancels and drops it. Starting
		// does not cancel an existing timer, so calls must alternate.
		if (start) 
		{
			mTimer = new Timer();
			mTimerTask = new TimerTask() {
				public void run() {
					mHandler.sendEmptyMessage(MSG_UPDAT_CARTE);
				}
			};
			mTimer.schedule(mTimerTask, 700, 700);
		} 
		else if (mTimer != null) 
		{
			mTimer.cancel();
			mTimer = null;
			Log.i("cancel timer", "Timer");
		}
	}

	/**
	 * Only brings hidden bars back; it does nothing when they are already showing.
	 */
	public void switchToolBarState()
	{
		if(isHideToolBars){
			isHideToolBars=false;
			showToolbar();
		}
	}

	public boolean useBottom()
	{
		// True when the view reports a mouse Y below 350; false without a view.
		if (wordeditorview == null)
			return false;
		else if(wordeditorview.getMouseY() < 350)
			return true;
		else
			return false;
	}

	// copies the content of the received intent into the temp folder
	class WriteFileThread extends Thread {
		/**
		 * Name of the file to create inside TempFilePath; the caller has picked it from the
		 * display name or the MIME type.
		 */
		String fName;
		Intent intent;

		WriteFileThread(String fName, Intent intent) {
			this.fName = fName;
			this.intent = intent;
		}

		/**
		 * Creates TempFilePath if needed and copies the data URI into the named file in 2 KiB
		 * blocks, replacing any file with that name. Exceptions are caught and dropped, so a
		 * failed copy can leave a partial or empty file.
		 */
		public void run() {
			int count = 0;
			byte[] buffer = null;
			FileOutputStream fis = null;
			File tmpFile = null;
			try {
				File Dir = new File(TempFilePath);
				boolean isExists = Dir.exists();
				if (!isExists) {
					Dir.mkdir();
				}
				tmpFile = new File(TempFilePath, fName);
				tmpFile.createNewFile();
				fis = new FileOutputStream(tmpFile);
				buffer = new byte[(2 * 1024)];
				InputStream in = getContentResolver().openInputStream(intent.getData());

				while ((count = in.read(buffer)) > 0) {
					fis.write(buffer, 0, count);
				}

				in.close();
				fis.close();
				fis = null;
				buffer = null;
				count = 0;
			} catch (Exception e) {
			}
		}
	}
}
