package com.belralin.viewer;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.ClipboardManager;
import android.util.FloatMath;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.XOfficeRegMobile.R;
import com.belralin.AboutActivity;
import com.belralin.AppConfig;
import com.belralin.ActivityStack;
import com.belralin.BookmarkActivity;
import com.belralin.DetailsActivity;
import com.belralin.FileCopyThread2;
import com.belralin.GravityToolbar;
import com.belralin.HVnative;
import com.belralin.HYFFileExplore;
import com.belralin.HYFFileExploreGridView;
import com.belralin.IntentHelper;
import com.belralin.RecentFileStore;
import com.belralin.RecentFilesStore;
import com.belralin.SaveAsDialog;
import com.belralin.SdCardRemovalNotifier;
import com.belralin.TempFileCleaner;
import com.belralin.ToolBarSwitchButton;
import com.belralin.ZoomControl;

import java.io.File;
import java.util.ArrayList;

/**
 * Activity that owns the viewer lifecycle; the "filename" extra of its current intent is the
 * single source for the open file's path, read by getToolBar, onPrepareOptionsMenu, isSameParam
 * and the result handlers, so it must be updated before any of them run for a new file.
 */
public class HYFDocviewer extends Activity
{

    /**
     * Last menu passed to onPrepareOptionsMenu; onStop and onTouch read it only when sbmView is
     * non-null.
     */
    private Menu mMenu = null;

    /**
     * Request codes for startActivityForResult; onActivityResult dispatches on them, and
     * REQUEST_SAVEASIMAGE_NAME further down shares the same space.
     */
    protected static final int ACTIVITY_RESULT_BOOKMARK = 4;
    protected static final int ACTIVITY_RESULT_FILEEXPLORE = 1;
    protected static final int ACTIVITY_RESULT_PDFOUTLINE = 5;
    protected static final int ACTIVITY_RESULT_PPTPREFERENCE = 2;
    protected static final int ACTIVITY_RESULT_TEXT_SETTING = 3;

    public static final int BOOKMARK_EXIST_DIALOG = 3;

    /**
     * Item ids added in onCreateContextMenu and handled in onContextItemSelected; copy applies to
     * a text selection, open and save to an image under the last touch.
     */
    protected static final int CONTEXTMENU_COPY = 0;
    protected static final int CONTEXTMENU_CUT = 1;
    protected static final int CONTEXTMENU_PASTE = 2;
    protected static final int CONTEXTMENU_OPEN = 3;
    protected static final int CONTEXTMENU_SAVE = 4;

    private static final int IMAGE_EXIST_DIALOG = 1;
    /**
     * Option menu ids created in code; onMenuItemSelected routes the view-related ones, together
     * with the matching R.id items from menu resources, to onView.
     */
    protected static final int MENU_MAPVIEW = 38;
    protected static final int MENU_FULLSCREEN = 39;
    protected static final int MENU_PDFOUTLINE = 46;
    protected static final int MENU_PPTSLIDE = 40;
    protected static final int MENU_PPTSLIDE_INTERVAL_10S = 18;
    protected static final int MENU_PPTSLIDE_INTERVAL_15S = 19;
    protected static final int MENU_PPTSLIDE_INTERVAL_20S = 20;
    protected static final int MENU_PPTSLIDE_INTERVAL_5S = 17;
    protected static final int MENU_PPTSLIDE_REPEAT = 21;
    protected static final int MENU_VIEW_COPY = 34;
    protected static final int MENU_ROTATE = 41;
    /**
     * Message kinds passed to showMessage or posted to mHandler; showMessage compares each with
     * mprevMsg to decide whether a repeat is shown.
     */
    public static final int MSG_CANNOT_CREATE_TEMP_DIR = 3;
    public static final int MSG_CANNOT_GOTO_PAGE = 15;
    public static final int MSG_CANNOT_START_VIEW = 27;
    public static final int MSG_CLOSE_SEARCH_BAR = 29;
    public static final int MSG_CLOSE_WAIT_DIALOG = 18;
    public static final int MSG_DIALOG_BOOKMARK_EXIST = 8;
    public static final int MSG_DIALOG_BOOKMARK_OVERFLOW = 10;
    public static final int MSG_DIALOG_EMPTY_MARKNAME = 7;
    public static final int MSG_DIALOG_ERROR_MARKNAME = 28;
    public static final int MSG_DIALOG_FILEBOOKMARK_OVERFLOW = 9;
    public static final int MSG_DIALOG_NOT_FIND_TEXT = 6;
    public static final int MSG_ERR_FILE_CANNOT_OPEN = 4;
    public static final int MSG_ERR_FILE_CANNOT_RENDER = 5;
    public static final int MSG_ERR_FILE_NO_CONTENT = 30;
    public static final int MSG_FILESIZE_LARGE = 21;
    public static final int MSG_FIRSTPAGE = 14;
    public static final int MSG_INPUT_PAGENUMBER_ERROR = 25;
    public static final int MSG_LASTPAGE = 13;
    public static final int MSG_PAGE_LARGE_NOT_SELECT = 19;
    public static final int MSG_PASSWORD_EMPTY = 31;
    public static final int MSG_PASSWORD_ERROR = 16;
    public static final int MSG_PASSWORD_ERROR_NOT_OPEN = 17;
    public static final int MSG_SD_NOTEXIST_FUN_DISABLE = 24;
    public static final int MSG_SD_SPACE_FULL = 22;
    public static final int MSG_SEARCHING_TEXT = 11;
    public static final int MSG_STORAGE_SPACE_FULL = 23;
    private static final int MSG_UDISK_MODE = 42;
    public static final int MSG_WARN_MAP_NOT_EXIST = 12;
    public static final int MSG_WARN_NO_PDFOUTLINE = 26;
    public static final int MSG_WARN_NO_SDCARD_DIALOG = 2;
    public static final int MSG_WRITE_FILE = 1;
    private static final int REQUEST_SAVEASIMAGE_NAME = 80;
    /**
     * Dialog ids for showDialog and onCreateDialog; WAIT_DIALOG is the one DissmissDialog treats
     * specially by ending the opening state.
     */
    public static final int SYSTEM_LOW_MEMORY = 5;
    public static final int WAIT_DIALOG = 1;
    /**
     * Counts onLowMemory calls for the life of the process, since the field is static and never
     * reset here.
     */
    static int countoflowmemory = 0;

    /**
     * Default display captured at the end of onCreate; being static, it holds whatever the most
     * recently created instance stored.
     */
    public static Display display;

    /**
     * Gesture modes held in mode: contentDown sets DRAG, a second finger in OnTouchEventBrowse
     * sets ZOOM, and contentUp returns to NONE.
     */
    static final int NONE = 0;
    static final int DRAG = 1;

    /**
     * Width in pixels of the border band that getPenRegion treats as an edge of the screen view
     * during selection.
     */
    protected static final int EDGE_WIDTH = 20;

    /**
     * Finger spacing when the second pointer went down and at the latest move; their ratio scales
     * zoomdown into mzoomContinue.
     */
    float oldDist;
    float newDist;

    /**
     * Further dialog ids; LOAD_DOCUMENT_TOO_LONG and SYSTEM_LOW_MEMORY each reuse a cached dialog
     * instance once created.
     */
    public static final int LOAD_DOCUMENT_ERR_DIALOG = 2;
    public static final int LOAD_DOCUMENT_TOO_LONG = 4;
    protected static final int MENU_HIDE_TOOLBAR = 24;
    protected static final int MENU_QUIT_ID = 2;
    protected static final int MENU_SHOW_TOOLBAR = 23;
    protected static final int MENU_TEXT_SETTING = 35;
    protected static final int MENU_VIEW_ABOUT = 14;
    protected static final int MENU_VIEW_ROTATE = 16;
    protected static final int MENU_VIEW_SETTING = 15;
    protected static final int MENU_ZOOM_ID = 3;
    public static final int MSG_APP_EXIST = 20;
    /**
     * Static readme flag, set only when the intent has a path while external storage is unmounted
     * and sdCardOption is 6; while set, isCanStartViewer lets most storage errors pass.
     */
    public static boolean mIsZTEReadmeFile = false;
    /**
     * Typefaces loaded from the assets in onCreate and shared statically with other viewer
     * classes.
     */
    public static Typeface tf;

    public static Typeface tfs;

    /**
     * Bit flags combined by getPenRegion; a corner yields two bits, for example top-left is 1 | 4
     * = 5, which OnTouchEventEditActionMove matches as a combined case.
     */
    protected static final int PENRGN_BOTTOM = 2;
    protected static final int PENRGN_LEFT = 4;
    protected static final int PENRGN_RIGHT = 8;
    protected static final int PENRGN_TOP = 1;
    /**
     * Base auto-scroll step; the selection code multiplies it by 1.6, so each edge move shifts
     * content or box by 16 pixels.
     */
    protected static final int ZOOM_CONTINUE_STEP = 10;

    static final int ZOOM = 2;

    /**
     * Path of the image chosen in savePicture; save_image_file later copies from it.
     */
    String imageSaveName;

    /**
     * Created in getZoomControls and posted one second after the last zoom interaction by
     * scheduleDismissOnScreenControls to hide the zoom bar.
     */
    Runnable mDismissOnScreenControlsRunnable;

    /**
     * Last down event recorded by contentDown; the long-press hit test and onCreateContextMenu
     * read its coordinates.
     */
    private MotionEvent mDownEvent;

    RecentFileStore recentFileManager;

    private final int save_image = 1;

    /**
     * Zoom percentage bounds for pinch zoom; mzoomContinue is clamped between them during a pinch.
     */
    public int ZOOM_MAX = 600;
    public int ZOOM_MIN = 50;

    public int mtxtOffsety = 0;
    public boolean misWriteStream = false;

    /**
     * When false, onPause leaves the current toast alone; messages that finish the activity clear
     * it so their toast stays visible after the screen closes.
     */
    private boolean misCloseMessage = true;

    String mSaveBookmarkname = null;

    /**
     * True from onCreate until the wait dialog or progress spinner is dismissed;
     * onConfigurationChanged skips rotation while it is set.
     */
    boolean misOpeningFile = false;

    /**
     * Outline list returned by the outline activity and handed back to it on the next launch.
     */
    private ArrayList mPdfOutlinesTotal = new ArrayList();

    /**
     * Page to open at when the intent came from a bookmark; setParam fills it, with 1 as the
     * default.
     */
    private int mbookmarkPageNumber = 1;
    private MenuItem mpptslideMenu = null;

    protected DocScreenView mscreenView = null;
    public int mtxtOffsetx = 0;

    protected float mstartx = 0.0F;

    protected float mstarty = 0.0F;

    ZoomControl mzoomContr = null;

    QuickToolbar mtoolBar = null;
    ToolBarSwitchButton mswitchButton = null;
    GravityToolbar mgravityButton = null;
    DocumentMapView mmapView = null;

    /**
     * Current zoom in percent, 100 meaning unscaled; openFile resets it to 100 and pinch zoom
     * updates it.
     */
    public int mzoomContinue = 100;
    public int msumPageCount = 0;

    private SubMenu sbmView = null;

    /**
     * Set when a slideshow is toggled and cleared when a new search starts.
     */
    public boolean misSearchRepeat = false;

    /**
     * Set by onPause and onStop and cleared by onNewIntent; onResume opens the file only while it
     * is false and otherwise just redraws.
     */
    private boolean misStop = false;
    private boolean isopen_toolbar = false;

    /**
     * Whether the current intent came from a bookmark, read from its isBookmarkStart extra by
     * setParam.
     */
    private boolean misBookmarkOpen = false;

    InputDialog renameDlg = null;

    private PointF mdownPos = new PointF();

    /**
     * Toggled by showOrHideToolBar; reShowToolBar shows the switch and gravity buttons only while
     * it is true.
     */
    private boolean bshowtoolbar = false;

    private AlertDialog mwaitTooLongDialog = null;

    private AlertDialog monLowMemoryDialog = null;

    /**
     * Single toast reused by all messages; each new message cancels the previous one first so
     * toasts do not queue.
     */
    Toast mtoast = null;

    /**
     * Kind of the last message given to showMessage; a repeat of a kind outside its exemption list
     * is not shown again until this is reset to 0.
     */
    int mprevMsg = 0;

    /**
     * Handler implemented by a closure class; MSG_CANNOT_CREATE_TEMP_DIR and
     * MSG_WARN_MAP_NOT_EXIST are posted to it, and the zoom-bar dismiss runnable runs on it.
     */
    public Handler mHandler = new HYFDocviewerClosure(this);
    /**
     * Page count reported through setTotalPageCount; toolbar page navigation rejects numbers above
     * it.
     */
    int mTotalPageCount = 1;

    private int mscreenOrientation = 1;

    SearchToolBar msearchBar = null;

    RelativeLayout mroot = null;
    InputDialogTemp mpwdDlg = null;
    int minputPwdCnt = 0;

    /**
     * Tracks registration of sdcardListener so onStop unregisters only after onStart registered
     * it; unregistering a receiver that is not registered throws IllegalArgumentException.
     */
    private boolean sdcardListenerRegistered = false;
    private final BroadcastReceiver sdcardListener = new HYFDocviewerClosure2(this);
    /**
     * Whether the screen view is registered for a context menu; every register and unregister call
     * in this class updates it so neither is done twice.
     */
    private boolean mexistContextMenu = false;
    /**
     * Set when a text file exceeds the size limit in openFile; onDestroy then returns before
     * document teardown.
     */
    private boolean misTxtLarge = false;

    private boolean mstartOffReader = false;

    private boolean misCreateNewActivity = true;

    /**
     * Set when a start check fails; onDestroy skips document teardown when it is true.
     */
    private boolean mCannotStart = false;

    private boolean mFileSizeLarge = false;
    /**
     * True when the document came from a stream copied into the temp directory;
     * onPrepareOptionsMenu hides bookmark adding while it is set.
     */
    private boolean misAttachFile = false;
    private boolean mstartHistory = false;
    /**
     * Becomes true only once onCreate passes the single-instance and storage checks; onDestroy
     * returns early otherwise, so a rejected instance does not reset AppConfig.isLoaded for the
     * running one.
     */
    private boolean isClearRunning = false;
    SubMenu msbmBookmark = null;
    private boolean isShowToolBar = false;

    /**
     * Taken from the file explorer result so the explorer is relaunched in the same grid or list
     * form.
     */
    boolean misGridView = false;

    PostMotionEventThread mpostMotion = null;
    /**
     * Current fling animation; fiingView replaces it only after the previous one has finished.
     */
    FlingRunnable mflingRun = null;
    /**
     * Midpoint between the two fingers, used as the zoom centre for setFingerZoomParm and
     * viewZoom.
     */
    PointF mid = new PointF();

    int mode = 0;

    /**
     * Zoom percentage when the pinch began; every move scales from it rather than from the
     * previous step, so rounding does not accumulate.
     */
    int zoomdown = 0;
    float mdownY = 0.0F;
    /**
     * Set when a down lands inside the existing selection, so the following lift does not start a
     * new selection.
     */
    private boolean mpenDownInSelection = false;

    /**
     * Builds the password dialog once, from onCreate after layout; onResume and onActivityResult
     * show it for encrypted PDFs, and openPdfPwdFile reads its misResult flag to decide whether a
     * document must be torn down first.
     */
    private void CreatePwdInput() {
        mpwdDlg = new InputDialogTemp(this, R.string.viewer_title_input_pwd, true);
        mpwdDlg.setOnCancelClickListener(new HYFDocviewerClosure16(this));
        mpwdDlg.setOnOkClickListener(new HYFDocviewerClosure17(this));
        return;
    }

    /**
     * Hides the toolbar, switch button, gravity button and map view, skipping any that has not
     * been created yet.
     */
    private void HideAllToolBar(boolean hidden) {
        if(mtoolBar != null) {
            mtoolBar.hide();
        }
        if(mswitchButton != null) {
            mswitchButton.hide();
        }
        if(mgravityButton != null) {
            mgravityButton.hide();
        }
        if(mmapView != null) {
            mmapView.hide();
        }
    }

    private void addOptionsMenu(Menu menu) {
    }

    private void appendOtherViewItem(Menu menu) {
    }

    /**
     * Returns whether the path exists, replacing any current toast with a not-found toast when it
     * does not; callers return without touching the open document on false.
     */
    private boolean checkFileExist(String file) {
        File f = new File(file);
        if(!f.exists()) {
            if(mtoast != null) {
                mtoast.cancel();
            }
            mtoast = Toast.makeText(HYFDocviewer.this, R.string.wordeditor_alert_dialog_file_not_exists,
                    2000);
            mtoast.show();
            return false;
        }
        else {
            return true;
        }
    }

    /**
     * Sets the static readme flag only when the intent URI has a path, external storage is not
     * mounted and sdCardOption is 6; every other case clears it, so a later intent cannot inherit
     * the flag.
     */
    private void checkZTEReadmeFile(Intent intent) {
        Uri uri = intent.getData();
        String path = null;
        if(uri != null) {
            path = uri.getPath();
        }
        if(path != null && !AppConfig.isExternalMounted() && AppConfig.sdCardOption == 6) {
            mIsZTEReadmeFile = true;
        }
        else {
            mIsZTEReadmeFile = false;
        }

    }

    /**
     * Asks the screen view to rotate with mode 6 when auto rotation is off; callers invoke it only
     * when exactly one of misRotate and the type-6 flag is true.
     */
    void circumgyrateScreen() {
        if(!AppConfig.autoSaveEnabled) {
            int requestedOrientation = this.getRequestedOrientation();
            mscreenView.setRotateScreen(6);
        }
    }

    /**
     * Removes the code-created view items when present, so the menu can be rebuilt without
     * duplicate ids.
     */
    private void clearOtherViewItem(Menu menu) {
        if(menu.findItem(MENU_MAPVIEW) != null) {
            menu.removeItem(MENU_MAPVIEW);
        }
        if(menu.findItem(MENU_FULLSCREEN) != null) {
            menu.removeItem(MENU_FULLSCREEN);
        }
        if(menu.findItem(MENU_PPTSLIDE) != null) {
            menu.removeItem(MENU_PPTSLIDE);
        }
        if(menu.findItem(MENU_ROTATE) != null) {
            menu.removeItem(MENU_ROTATE);
        }
        if(menu.findItem(MENU_PDFOUTLINE) != null) {
            menu.removeItem(MENU_PDFOUTLINE);
        }

    }

    /**
     * Hides the zoom bar if it is visible and cancels its pending dismissal, so the runnable does
     * not later act on a hidden bar.
     */
    private void closeZoombar() {
        if(mzoomContr != null) {
            if(mzoomContr.getVisibility() != View.GONE) {
                mHandler.removeCallbacks(mDismissOnScreenControlsRunnable);
                mzoomContr.hide();
            }
        }
    }

    /**
     * Treats a file as on storage when its parent path starts with the storage root; with root
     * "/sdcard" the file "/sdcard/docs/a.pdf" matches, and because this is a plain prefix test
     * "/sdcard2/a.pdf" matches too.
     */
    private boolean fileIsInSdCard(File file) {
        String parentPath = file.getParent();
        if(parentPath.startsWith(AppConfig.getStorageRoot())) {
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Resolves the intent into a local path stored as the "filename" extra, which openFile and
     * getToolBar read later. A content URI, a path without a supported suffix, or one of the fixed
     * path prefixes is treated as an attachment and copied into AppConfig.currentDir; otherwise
     * the URI path is used directly when its suffix is supported. Low space or an unsupported
     * suffix finishes the activity with mCannotStart set, and a null URI leaves the extra
     * unchanged.
     */
    private void getFileName(Intent intent) {

        // clean the temp directory and wait until the cleaner has finished
        final TempFileCleaner cleaner = new TempFileCleaner(this, AppConfig.currentDir, "hyfviewer");
        // run() is invoked directly, unlike the start() used in other places, so the cleaning
        // happens on this thread before the code continues.
        cleaner.run();

        Log.i("Empty File thread is runing 1", String.valueOf(cleaner.isAlive()));

        try
        {
            Thread.sleep(10);
        }
        catch(InterruptedException exception)
        {
            exception.printStackTrace();
        }

        Log.i("Empty File thread is runing", String.valueOf(cleaner.isAlive()));
        
        // Polls every 50 ms until the cleaner reports running or its thread is no longer alive.
        while(!cleaner.isRunning && cleaner.isAlive())
        {
            try
            {
                Thread.sleep(50);
            }
            catch(InterruptedException e)
            {
                e.printStackTrace();
            }
        }
        
        Uri uri = intent.getData();
        boolean judgeIsNotUri = false;

        if(uri != null) 
        {
            // Lowercasing makes the suffix test case-insensitive here, so "/x/Deck.PPTX" counts as
            // having a suffix.
            judgeIsNotUri = hasSuffix(intent.getData().getPath().toLowerCase());
            Log.i("HYF=====MMS====Scheme", uri.getScheme());
            // && binds tighter than ||, so the sdCardOption 2 test applies only to the last path
            // prefix, while any content URI or suffix-less path qualifies on its own.
            if((uri.getScheme().compareTo("content") == 0) || judgeIsNotUri == false
                    || intent.getData().getPath().startsWith("/data/data/com.asiainfo.android")
                    || AppConfig.sdCardOption == 2
                    && intent.getData().getPath().startsWith("/sdcard/.lenovodata/.mails/"))
            {

                misAttachFile = true;
                // Requires at least 1 MiB free in the temp directory: (100 * 1024 * 1024) / 100 =
                // 1,048,576 bytes.
                if(AppConfig.getFreeSpace(new File(AppConfig.currentDir)) < (100L * 1024 * 1024) /
                                                                            100) {
                    showMessage(MSG_SD_SPACE_FULL);
                    mCannotStart = true;
                    finish();
                }
                else {
                    AppConfig.doNothing();
                    misWriteStream = true;
                    String tempName = getResources().getString(R.string.tempfilename);
                    String strTyp = intent.getType();
                    // Takes the display name from the content resolver and keeps only its last
                    // segment; a null result falls through to the MIME-type mapping below.
                    String strHeader = baseFileName(AppConfig.getFileName(getContentResolver(), uri));
                    // Without a usable name the MIME type picks a temp name with a matching
                    // suffix, for example application/pdf gives the temp name plus ".pdf"; an
                    // unknown type leaves strHeader null.
                    if(strHeader == null && strTyp != null) {
                        if(strTyp.compareTo("application/ppt") == 0 ||
                                strTyp.compareTo("application/vnd.ms-powerpoint") == 0 ||
                                strTyp.compareTo("application/mspowerpoint") == 0) {
                            strHeader = getResources().getString(R.string.tempfilename) + ".ppt";
                        }
                        else if(strTyp.compareTo("application/pptx") == 0 ||
                                strTyp.compareTo(
                                        "application/vnd.openxmlformats-officedocument.presentationml.presentation") ==
                                0) {
                            strHeader = getResources().getString(R.string.tempfilename) + ".pptx";
                        }
                        else if(strTyp.compareTo("application/potx") == 0 ||
                                strTyp.compareTo(
                                        "application/vnd.openxmlformats-officedocument.presentationml.template") ==
                                0) {
                            strHeader = getResources().getString(R.string.tempfilename) + ".potx";
                        }
                        else if(strTyp.compareTo("application/ppsx") == 0 ||
                                strTyp.compareTo(
                                        "application/vnd.openxmlformats-officedocument.presentationml.slideshow") ==
                                0) {
                            strHeader = getResources().getString(R.string.tempfilename) + ".ppsx";
                        }
                        else if(strTyp.compareTo("application/pptm") == 0 ||
                                strTyp.compareTo("application/vnd.ms-powerpoint.presentation.macroEnabled.12") ==
                                0) {
                            strHeader = getResources().getString(R.string.tempfilename) + ".pptm";
                        }
                        else if(strTyp.compareTo("application/ppsm") == 0 ||
                                strTyp.compareTo("application/vnd.ms-powerpoint.slideshow.macroEnabled.12") ==
                                0) {
                            strHeader = getResources().getString(R.string.tempfilename) + ".ppsm";
                        }
                        else if(strTyp.compareTo("application/potm") == 0 ||
                                strTyp.compareTo("application/vnd.ms-powerpoint.template.macroEnabled.12") ==
                                0) {
                            strHeader = getResources().getString(R.string.tempfilename) + ".potm";
                        }
                        else if(strTyp.compareTo("application/pot") == 0) {
                            strHeader = getResources().getString(R.string.tempfilename) + ".pot";
                        }
                        else if(strTyp.compareTo("application/pdf") == 0) {
                            strHeader = getResources().getString(R.string.tempfilename) + ".pdf";
                        }
                    }
                    // Called with run() rather than start(), so the stream is fully written under
                    // strHeader before the native type probe below reads the file.
                    WriteFileThread writeThread = new WriteFileThread(this, strHeader, intent);
                    writeThread.run();
                    // A name without a supported suffix is probed by the native library and
                    // renamed: type 0 appends ".pdf", 8 appends ".pptx", and anything else,
                    // including -1 from a failed probe, appends ".ppt"; "deck" probed as 8 becomes
                    // "deck.pptx".
                    if(strHeader != null && strHeader.length() != 0 && !hasSuffix(strHeader)) {
                        int fileType = -1;
                        try {
                            fileType = HVnative.HVebGetDocumentType
                            (AppConfig.currentDir + "/" + strHeader);
                        }
                        catch(HVException e) {
                            e.printStackTrace();
                        }
                        File oldFile =
                        new File(AppConfig.currentDir + "/" + strHeader);
                        File newFile;
                        if(fileType == 0) {
                            newFile = new File(AppConfig.currentDir, strHeader + ".pdf");
                        }
                        else if(fileType == 8) {
                            newFile = new File(AppConfig.currentDir, strHeader + ".pptx");
                        }
                        else {
                            newFile = new File(AppConfig.currentDir, strHeader + ".ppt");
                        }
                        oldFile.renameTo(newFile);
                        strHeader = newFile.getName();
                    }
                    // The full temp path becomes the extra that openFile opens.
                    intent.putExtra("filename", AppConfig.currentDir + "/" + strHeader);

                }

            }
            else {
                // Plain file path: accepted only with one of nine suffixes tested on the
                // lowercased path, while the extra keeps the original spelling.
                String filename1 = intent.getData().getPath();
                String subffix1 = ".pdf";
                String subffix3 = ".ppt";
                String subffix5 = ".pps";
                String subffix4 = ".pptx";
                String subffix6 = ".pptm";
                String subffix8 = ".potm";
                String subffix7 = ".ppsm";
                String subffix9 = ".potx";
                String subffix10 = ".ppsx";
                String tmp1 = (filename1 != null) ? filename1.toLowerCase() : null;
                if(tmp1 != null && (tmp1.endsWith(subffix1) ||
                        tmp1.endsWith(subffix3) ||
                        tmp1.endsWith(subffix5) ||
                        tmp1.endsWith(subffix4) ||
                        tmp1.endsWith(subffix6) ||
                        tmp1.endsWith(subffix8) ||
                        tmp1.endsWith(subffix7) ||
                        tmp1.endsWith(subffix9) ||
                        tmp1.endsWith(subffix10))) {
                    intent.putExtra("filename", filename1);
                }
                else {
                    // Unsupported type: toast and finish; mCannotStart keeps onDestroy from
                    // tearing down a document that never opened.
                    Toast.makeText(HYFDocviewer.this,
                            R.string.warn_invalidate_file_type,
                            5000).show();
                    mCannotStart = true;
                    finish();
                }
            }
        }
    }

    /**
     * Keeps only the last path segment of a provider-supplied name, so the copy is written
     * directly in the temp directory; "a/b/deck.ppt" gives "deck.ppt", while null, "", "." or ".."
     * give null so the MIME fallback applies.
     */
    private static String baseFileName(String name) {
        if(name == null) {
            return null;
        }
        String base = new File(name).getName();
        if(base.length() == 0 || ".".equals(base) || "..".equals(base)) {
            return null;
        }
        return base;
    }

    /**
     * Creates the search bar once, hidden, with its find and close buttons wired to closures;
     * onCreate adds it to the layout.
     */
    private View getSearchBar() {
        if(msearchBar == null) {
            msearchBar = new SearchToolBar(this);
            msearchBar.setVisibility(View.GONE);
            msearchBar.setOnFindClickListener(new HYFDocviewerClosure14(this));
            msearchBar.setOnCloseClickListener(new HYFDocviewerClosure15(this));
        }
        return msearchBar;
    }

    /**
     * Case-sensitive check for the nine supported suffixes; getFileName lowercases the URI path
     * before one call but passes the provider name unchanged in the other.
     */
    private boolean hasSuffix(String strName) 
    {
        if(strName.endsWith(".ppt")||strName.endsWith(".pptx")||strName.endsWith(".potx")
           ||strName.endsWith(".ppsx")||strName.endsWith(".pps")||strName.endsWith(".pptm")
           ||strName.endsWith(".ppsm")||strName.endsWith(".potm")||strName.endsWith(".pdf")
            ) 
        {
            return true;
            
        }
        return false;
    }

    /**
     * Maps AppConfig.checkStorageState to whether the viewer may open: state 0 passes, 4 and 12
     * always fail, and 1, 2, 3 and any other value pass only when the readme flag is set. Failing
     * states show a toast, post MSG_CANNOT_CREATE_TEMP_DIR to mHandler, or for 12 call
     * showMessage, which finishes the activity.
     */
    private boolean isCanStartViewer() {
        boolean isOpen;
        isOpen = false;
        switch(AppConfig.checkStorageState()) {
        case 0:
            isOpen = true;
            break;
        case 1:
            if(mIsZTEReadmeFile) {
                isOpen = true;
            }
            else {
                if(mtoast != null) {
                    mtoast.cancel();
                }
                mtoast = Toast.makeText(HYFDocviewer.this, R.string.viewer_alert_dialog_sdcardbusy, 2000);
                mtoast.show();
            }
            break;
        case 2:
            if(mIsZTEReadmeFile) {
                isOpen = true;
            }
            else {
                if(mtoast != null) {
                    mtoast.cancel();
                }
                mtoast = Toast.makeText(HYFDocviewer.this, R.string.viewer_alert_dialog_nosdcard, 2000);
                mtoast.show();
            }
            break;
        case 3:
            if(mIsZTEReadmeFile) {
                isOpen = true;
            }
            else {
                Message message = new Message();
                message.what = MSG_CANNOT_CREATE_TEMP_DIR;
                mHandler.sendMessage(message);
            }
            break;
        case 4:
            if(mtoast != null) {
                mtoast.cancel();
            }
            mtoast = Toast.makeText(HYFDocviewer.this, R.string.sd_no_space, 2000);
            mtoast.show();
            break;
        case 12:
            showMessage(MSG_UDISK_MODE);
            break;
        default:
            if(mIsZTEReadmeFile) {
                isOpen = true;
            }
            else {
                Message message = new Message();
                message.what = MSG_CANNOT_CREATE_TEMP_DIR;
                mHandler.sendMessage(message);
            }
        }
        return isOpen;
    }

    /**
     * Estimates the temp space a file needs as a multiple of its size by type code (1.5, 2.5, 2
     * and 1.5 for codes 3 to 6) and compares it with the free space in currentDir; a
     * 4,000,000-byte type-4 file needs 10,000,000 bytes. Other codes need 0 and are never reported
     * as too large.
     */
    private boolean isFileSizeLarge() {
        boolean isSizeLarge = false;
        int fileSizeNeed = 0;
        File curFile = new File(AppConfig.currentFilePath);
        int filetype = AppConfig.fileTypeCode;
        switch(filetype) {
        case 3:
            fileSizeNeed = (int)((curFile.length()) * 1.5);
            break;
        case 4:
            fileSizeNeed = (int)((curFile.length()) * 2.5);
            break;
        case 5:
            fileSizeNeed = (int)((curFile.length()) * 2);
            break;
        case 6:
            fileSizeNeed = (int)((curFile.length()) * 1.5);
            break;
        default:
            fileSizeNeed = 0;
        }

        long space = AppConfig.getFreeSpace(new File(AppConfig.currentDir));
        if(fileSizeNeed > space) {
            isSizeLarge = true;
        }
        return isSizeLarge;
    }

    /**
     * Only type code 4, the code getToolBar pairs with PdfQuickToolbar, is checked by the screen
     * view; every other type reports not encrypted.
     */
    private boolean isPdfEncrypt(String fileName) {
        if(AppConfig.getFileType(fileName) != 4) {
            return false;
        }
        return mscreenView.isPdfEncrypt(fileName);
    }

    /**
     * Only the "/sdcard" root is checked for presence and write access; any other configured root,
     * including null, counts as present.
     */
    private boolean isSdCardExist() {
        if("/sdcard".equals(AppConfig.sdcardPath)) {
            File sds = Environment.getExternalStorageDirectory();
            if(sds == null) {
                return false;
            }
            if(!AppConfig.isExternalMounted() || AppConfig.isExternalMountedReadOnly()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Midpoint of the first two pointers, for example (100,200) and (300,400) give (200,300).
     */
    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * Toggles fullscreen on both the screen view flag and the window, mirrors the state on the
     * toolbar button, then refreshes with mode 1 at the current zoom.
     */
    void onFullscreen() {
        mscreenView.misFullscreen = !mscreenView.misFullscreen;
        if(mscreenView.misFullscreen) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        mtoolBar.setFullscreenPush(mscreenView.misFullscreen);
        mscreenView.refreshScreen(1, mzoomContinue);
    }

    /**
     * Opens the slide preferences, passing the current orientation; a square or undefined
     * orientation adds no isPortrait extra.
     */
    private void onPptPreference() {
        Intent prefsActivity = new Intent();
        prefsActivity.setClass(HYFDocviewer.this, PPTSlidePreferences.class);
        Configuration screenConfig = this.getResources().getConfiguration();
        if(screenConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            prefsActivity.putExtra("isPortrait", false);
        }
        else if(screenConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            prefsActivity.putExtra("isPortrait", true);
        }

        startActivityForResult(prefsActivity, ACTIVITY_RESULT_PPTPREFERENCE);

    }

    /**
     * Starts a search on the first call and continues it while the screen view reports one in
     * progress; a new search clears mprevMsg so a not-found toast is shown even if the last
     * message was the same kind. Null or empty text only shows a warning.
     */
    void onSearchFile(String searchstring, boolean mbMatchCase, boolean mbWholeWord) {
        if(searchstring != null) {
            int len = searchstring.length();
            if(len == 0) {
                Toast.makeText(HYFDocviewer.this,R.string.viewer_warn_input_find_string,Toast.LENGTH_SHORT).show();
                return;
            }
            if(mscreenView.misSearching) {
                mscreenView.findTextNext(searchstring, mbMatchCase, mbWholeWord);
            }
            else {
                mscreenView.findTextFirst(searchstring, mbMatchCase, mbWholeWord);
                mprevMsg = 0;
                misSearchRepeat = false;
            }
        }
        else {
            Toast.makeText(HYFDocviewer.this,R.string.viewer_warn_input_find_string,Toast.LENGTH_SHORT).show();
            
        }
    }

    /**
     * Snapshots the current background, font colour and font size into layoutMode, selectionMode
     * and defaultFontSize before opening text settings, so onActivityResult can restore them on
     * cancel or tell which changed on OK.
     */
    private void onTextSetting() {
        AppConfig.layoutMode = AppConfig.backgroundColorIndex;
        AppConfig.selectionMode = AppConfig.fontColorIndex;
        AppConfig.defaultFontSize = AppConfig.fontSize;
        Intent settingActivity = new Intent();
        settingActivity.setClass(HYFDocviewer.this, TextSetActivity.class);
        startActivityForResult(settingActivity, ACTIVITY_RESULT_TEXT_SETTING);

    }
    
    /**
     * Left page button: if the number typed in the toolbar equals the current page it steps back
     * one page, otherwise it jumps to the typed page. 0 or a number above mTotalPageCount shows an
     * input error and restores the toolbar field. mprevMsg is cleared when the typed page changed,
     * so first-page and last-page toasts can appear again.
     */
    void onToolbarGoLeftPage() {
        if(!mtoolBar.isSamePageWithPrev()) {
            mprevMsg = 0;
        }
        int pageNumber = mtoolBar.getGoPageNumber();
        if((pageNumber != 0) && (pageNumber <= mTotalPageCount)) {
            if(AppConfig.isLegacyFormat) {
                // Clears the screen view's page-changed flag before navigating in legacy-format
                // files.
                mscreenView.setPpsPageChanged(false);
            }
            if(pageNumber == mscreenView.mcurPageNumber) {
                mscreenView.prevPage();
                mtoolBar.setCurrentPageNumber(mscreenView.mcurPageNumber, mTotalPageCount);
            }
            else {
                mscreenView.goPage(pageNumber);
                mtoolBar.setCurrentPageNumber(mscreenView.mcurPageNumber, mTotalPageCount);
            }
        }
        else {
            showMessage(MSG_INPUT_PAGENUMBER_ERROR);
            mtoolBar.setCurrentPageNumber(mscreenView.mcurPageNumber, mTotalPageCount);
        }
    }

    /**
     * Right-hand counterpart of onToolbarGoLeftPage that reports what it did: 2 for a step
     * forward, 3 for a jump to the typed page, 1 for rejected input.
     */
    int onToolbarGoRightPage() {
        if(!mtoolBar.isSamePageWithPrev()) {
            mprevMsg = 0;
        }
        int pageNumber = mtoolBar.getGoPageNumber();
        if((pageNumber != 0) && (pageNumber <= mTotalPageCount)) {
            if(AppConfig.isLegacyFormat) {
                mscreenView.setPpsPageChanged(false);
            }
            if(pageNumber == mscreenView.mcurPageNumber) {
                mscreenView.nextPage();
                mtoolBar.setCurrentPageNumber(mscreenView.mcurPageNumber, mTotalPageCount);
                return 2;
            }
            else {
                mscreenView.goPage(pageNumber);
                mtoolBar.setCurrentPageNumber(mscreenView.mcurPageNumber, mTotalPageCount);
                return 3;
            }
        }
        else {
            showMessage(MSG_INPUT_PAGENUMBER_ERROR);
            mtoolBar.setCurrentPageNumber(mscreenView.mcurPageNumber, mTotalPageCount);
            return 1;
        }
    }

    /**
     * Toggles the slideshow from the toolbar: hides the platform title container through
     * reflection, closes the soft keyboard, sets or clears the window fullscreen flag with the
     * slide state, turns the map off if shown, reloads slide settings and refreshes with mode 2.
     * The toolbar and both floating buttons are hidden in either direction.
     */
    void onToolbarPptPlay() {
        try {
            // com.android.internal.R$id is not public API, so the lookup is wrapped and any
            // failure is only logged; the slideshow still proceeds.
            Class c = Class.forName("com.android.internal.R$id");
            java.lang.reflect.Field field = c.getField("title_container");
            int titleId = (Integer)field.get(null);
            getWindow().findViewById(titleId).setVisibility(View.GONE);

        }
        catch(Exception ex) {
            ex.printStackTrace();
            Log.e("HYFDocviewer titleId", ex.getStackTrace().toString());
        }

        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);

        imm.hideSoftInputFromWindow(mtoolBar.mPageNumber.getWindowToken(), 0);
        mscreenView.misPptslide = !mscreenView.misPptslide;
        misSearchRepeat = true;
        if(mscreenView.misPptslide) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Long-press menus are dropped while slides play.
            if(mexistContextMenu) {
                unregisterForContextMenu(mscreenView);
                mexistContextMenu = false;
            }
        }
        else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if(mscreenView.misMapview) {
            mscreenView.setMap();
            mmapView.hide();
            mtoolBar.setThumbnailPush(mscreenView.misMapview);
        }
        readPptSlideSetting();
        mscreenView.setMOldGravityState(AppConfig.autoSaveEnabled);
        mscreenView.refreshScreen(2, mzoomContinue);
        mtoolBar.hideImmediately();
        mswitchButton.hide();
        mgravityButton.hide();
    }
    
    /**
     * Opens the search bar prefilled with the selected text in select mode or cleared otherwise,
     * and hides the toolbar, floating buttons and zoom bar; misFinding keeps contentUp and
     * onKeyDown from showing the buttons again.
     */
    void onToolbarSearch() {
        mscreenView.misFinding = true;
        if(mscreenView.misSelectMode) {
            String selectedText = mscreenView.copySelectedText();
            msearchBar.setContents(selectedText);
        }
        else {
            msearchBar.mcontents.setText("");
        }
        msearchBar.show();
        mtoolBar.hide();
        if(mswitchButton.getVisibility() == View.VISIBLE) {
            mswitchButton.hide();
        }
        if(mgravityButton.getVisibility() == View.VISIBLE) {
            mgravityButton.hide();
        }
        closeZoombar();
    }


    /**
     * Toggles the document map, or posts a warning to mHandler when none exists; after setMap
     * updates misMapview, the map view and the toolbar button follow its new value.
     */
    void onToolbarThumbnail() {
        if(!mmapView.isExist()) {
            Message message = new Message();
            message.what = MSG_WARN_MAP_NOT_EXIST;
            mHandler.sendMessage(message);
        }
        else {
            mscreenView.setMap();
            if(mscreenView.misMapview) {
                mmapView.show();
            }
            else {
                mmapView.hide();
            }

            mtoolBar.setThumbnailPush(mscreenView.misMapview);
        }

    }

    /**
     * Opens the file named by the intent's "filename" extra, with an optional password. Text files
     * (type 5) over 20,971,520 bytes, that is 20 MiB, are refused and the activity finishes.
     * Otherwise presentation and PDF paths are recorded as recent files and registered with the
     * removal notifier, the window is prepared, and setDocument loads the file at 100% zoom, or
     * setTest when the Test extra is set; the bookmark manager is initialised for the type
     * afterwards.
     */
    private void openFile(String password) 
    {
        boolean bisTest = getIntent().getBooleanExtra("Test", false);

        Log.i("openFile","showDialog");
        String fileName = getIntent().getStringExtra("filename");
        AppConfig.currentFilePath = fileName;
        int fileTypeCode = AppConfig.getFileType(fileName);
        AppConfig.fileTypeCode = fileTypeCode;
        if((fileTypeCode == 5) &&
                (new File(fileName).length() > 20971520L)) {
            misTxtLarge = true;
            showMessage(MSG_FILESIZE_LARGE);
            finish();
        }
        else {
            Log.i("openFile","1");
            if(fileName.toLowerCase().endsWith(".pps") || fileName.toLowerCase().endsWith(".ppt") ||
                    fileName.toLowerCase().endsWith(".ppsx") ||
                    fileName.toLowerCase().endsWith(".pptx")) {
                SdCardRemovalNotifier.setActiveType(4);
                SdCardRemovalNotifier.setDocViewer(this);
                RecentFilesStore recentFilesStore = new RecentFilesStore(true);
                recentFilesStore.addRecentFile(fileName);
                recentFilesStore.save();
            }
            else if(fileName.toLowerCase().endsWith(".pdf")) {
                SdCardRemovalNotifier.setActiveType(3);
                SdCardRemovalNotifier.setDocViewer(this);
                RecentFilesStore recentFilesStore = new RecentFilesStore(true);
                recentFilesStore.addRecentFile(fileName);
                recentFilesStore.save();
            }
            // The title-bar spinner is not shown for text files or test runs; DissmissProgressBar
            // hides it again.
            if(!bisTest && (fileTypeCode != 5)) {
                setProgressBarIndeterminateVisibility(true);
            }
            Log.i("openFile","1");
            if(fileTypeCode == 6) {
                rotateLandScape();
            }

            // Legacy-format files flip the fullscreen state on each open rather than setting it.
            if(AppConfig.isLegacyFormat) {
                mscreenView.misFullscreen = !mscreenView.misFullscreen;
                if(mscreenView.misFullscreen) {
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
                else {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }

            }

            mzoomContinue = 100;
            int zoomValue = mzoomContinue;
            mscreenView.mtitleName = fileName;
            // A bookmark start positions the view at the saved page before loading; text files
            // also get misTxtOpenFromBk so the saved offsets apply.
            if(misBookmarkOpen) {
                mscreenView.mcurPageNumber = mbookmarkPageNumber;
                if(fileTypeCode == 5) {
                    mscreenView.misTxtOpenFromBk = true;
                }
            }

            try
            {
                // Points the native layer at the temp directory before loading; a failure is only
                // logged.
                ViewNative.SetTempPath(AppConfig.currentDir);
            }
            catch (HVException e1)
            {
                 e1.printStackTrace();
            }

            if(bisTest) {
                mscreenView.setTest(5, fileName);
            }
            else {
                mscreenView.setDocument(4, fileName, zoomValue, password);
            }

            BookmarkActivity.bookmarkManager.init(AppConfig.fileTypeCode);
        }

    }


    /**
     * Called with the entered password. misResult is set by the file-picker and bookmark paths,
     * where a document is already open, so that one is reset and destroyed first; onResume clears
     * it because nothing is open yet. The flag is cleared after every attempt.
     */
    void openPdfPwdFile(String pwd) {
        if(mpwdDlg.misResult) {
            resetStatus();
            mscreenView.destroyDocument(false);
            Log.i("onActivityResult", "end destroyDocument");
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        openFile(pwd);
        mpwdDlg.misResult = false;
    }
    /**
     * Opens the image under the current selection in an image viewer; nothing happens when no
     * image path is found.
     */
    private void openPicture() {
        DocScreenView screenView = getScreenView();
        int[] imageSize = new int[2];
        String imagePath = screenView.getSelectedImagePath(imageSize);
        if(imagePath != null) {
            AppConfig.openImage(this, imagePath, imageSize);
        }
    }

    /**
     * Loads slide settings from the preferences file: interval names map to 5, 10, 15 or 20
     * seconds in milliseconds, with unknown names falling back to 5000. When transitions are
     * enabled "horz" gives effect 2, "vert" 3 and anything else 1; when disabled the previous
     * effect value is left in place.
     */
    private void readPptSlideSetting() {
        final SharedPreferences preferences = getSharedPreferences("com.belralin_preferences", 0);
        String listValue = preferences.getString("slide_interval", "five");
        String transValue = preferences.getString("slide_transition", "fade");
        boolean repeatValue = preferences.getBoolean("slide_repeat", false);
        boolean slideTransition = preferences.getBoolean("slide_effect", true);
        if(listValue.compareTo("ten") == 0) {
            mscreenView.mpptIntervalSeconds = 10000;
        }
        else if(listValue.compareTo("fifteen") == 0) {
            mscreenView.mpptIntervalSeconds = 15000;
        }
        else if(listValue.compareTo("twenty") == 0) {
            mscreenView.mpptIntervalSeconds = 20000;
        }
        else {
            mscreenView.mpptIntervalSeconds = 5000;
        }
        mscreenView.misPpteffect = slideTransition;

        if(slideTransition) {
            if(transValue.compareTo("horz") == 0) {
                mscreenView.mslideEffect = 2;
            }
            else if(transValue.compareTo("vert") == 0) {
                mscreenView.mslideEffect = 3;
            }
            else {
                mscreenView.mslideEffect = 1;
            }
        }
        mscreenView.mpptSlideRepeat = repeatValue;

    }

    /**
     * Registers the long-press context menu only when the last down point lands on an image and no
     * menu is registered yet, keeping mexistContextMenu in step.
     */
    private void registerContextForLongPress() {
        if(mDownEvent != null) {
            PointF point = new PointF(mDownEvent.getX(), mDownEvent.getY());
            DocScreenView screenView = getScreenView();
            if(screenView.isHitImage(point) && !mexistContextMenu) {
                registerForContextMenu(mscreenView);
                mexistContextMenu = true;
            }
        }

    }

    /**
     * Returns the UI to its initial state before another document opens: zoom buttons enabled, map
     * hidden, context menu dropped, selection and search results cleared. The toolbar is removed
     * and recreated because getToolBar picks its class from the intent's file type, so the
     * "filename" extra must already name the new file.
     */
    private void resetStatus() {
        mzoomContr.setZoomOutEnabled(true);
        mzoomContr.setZoomInEnabled(true);
        mmapView.setVisibility(View.GONE);
        mroot.removeView(mtoolBar);
        mtoolBar = null;
        View view = getToolBar();
        RelativeLayout.LayoutParams etParam =
        new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        etParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        etParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mroot.addView(view, etParam);
        if(msearchBar != null) {
            msearchBar.mcontents.setText("");
        }
        if(mexistContextMenu) {
            unregisterForContextMenu(mscreenView);
            mexistContextMenu = false;
        }
        mscreenView.misSelectMode = false;
        mscreenView.clearSelection();
        mscreenView.clearFindResult();
    }

    /**
     * When auto rotation is off, marks the view rotated and, if landscape is already requested,
     * rotates with mode 6.
     */
    private void rotateLandScape() {
        if(!AppConfig.autoSaveEnabled) {
            mscreenView.misRotate = true;
            int originOrientation = this.getRequestedOrientation();
            if(originOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                mscreenView.setRotateScreen(6);
            }
        }
    }

    /**
     * Offers a save-as dialog for the selected image, defaulting to the text after the last slash,
     * so "/x/y/pic1.png" gives "pic1.png"; the source path is kept in imageSaveName for
     * save_image_file.
     */
    private void savePicture() {
        DocScreenView screenView = getScreenView();
        int[] imageSize = new int[2];
        String imagePath = screenView.getSelectedImagePath(imageSize);
        String strDefaultName = imagePath.substring(imagePath.lastIndexOf("/") + 1, imagePath.length());
        FileSaveAsListener pFileSaveAsListener = new FileSaveAsListener(this, this);
        new SaveAsDialog(HYFDocviewer.this, pFileSaveAsListener, 0).show2(AppConfig.getStorageRoot(), strDefaultName, 0, 1);
        imageSaveName = imagePath;
    }

    /**
     * Starts a copy from imageSaveName on its own thread and immediately shows a toast that splits
     * the target at the last slash, so "/sdcard/pics/a.png" shows "/sdcard/pics" and "a.png"; the
     * toast can appear before the copy ends.
     */
    void save_image_file(String file_path) {
        FileCopyThread2 mFileCopyThread2 = new FileCopyThread2(imageSaveName, file_path);
        mFileCopyThread2.start();
        int pos = file_path.lastIndexOf("/");
        String file_path_only = file_path.substring(0, pos);
        String file_name_only = file_path.substring(pos + 1, file_path.length());

        Toast.makeText(HYFDocviewer.this, getResources().getString(R.string.image_save_path)
                + file_path_only + "  " + getResources().getString(R.string.image_save_name)
                + file_name_only, Toast.LENGTH_LONG).show();
    }

    /**
     * Restarts the one-second dismissal of the zoom bar, so repeated zoom actions keep it visible
     * until 1000 ms after the last one.
     */
    void scheduleDismissOnScreenControls() {
        mHandler.removeCallbacks(mDismissOnScreenControlsRunnable);
        mHandler.postDelayed(mDismissOnScreenControlsRunnable, 1000);

    }

    /**
     * Derives a path from the intent only to choose AppConfig.sdcardPath. A content URI maps its
     * MIME type to a temp name with a suffix, other schemes use the URI path, and an intent
     * without a type leaves the name null and the root unchanged.
     */
    private void selectPath(Intent intent) {
        String fileName = null;
        if(intent.getType() != null) {
            Uri uri = intent.getData();
            try {
                Thread.sleep(10);
            }
            catch(InterruptedException ex) {
                ex.printStackTrace();
            }
            if((uri != null) && (uri.getScheme().compareTo("content") == 0)) {
                Log.i("getIntent().getType()", getIntent().getType());
                if(getIntent().getType().compareTo("application/vnd.ms-powerpoint") == 0) {
                    fileName = getResources().getString(R.string.tempfilename) + ".ppt";
                }
                else if(getIntent().getType().compareTo(
                        "application/vnd.openxmlformats-officedocument.presentationml.presentation") ==
                        0) {
                    fileName = getResources().getString(R.string.tempfilename) + ".pptx";
                }
                else if(getIntent().getType().compareTo(
                        "application/vnd.openxmlformats-officedocument.presentationml.template") ==
                        0) {
                    fileName = getResources().getString(R.string.tempfilename) + ".potx";
                }
                else if(getIntent().getType().compareTo(
                        "application/vnd.openxmlformats-officedocument.presentationml.slideshow") ==
                        0) {
                    fileName = getResources().getString(R.string.tempfilename) + ".ppsx";
                }
                else if(getIntent().getType().compareTo(
                        "application/vnd.ms-powerpoint.presentation.macroEnabled.12") ==
                        0) {
                    fileName = getResources().getString(R.string.tempfilename) + ".pptm";
                }
                else if(getIntent().getType().compareTo(
                        "application/vnd.ms-powerpoint.slideshow.macroEnabled.12") ==
                        0) {
                    fileName = getResources().getString(R.string.tempfilename) + ".ppsm";
                }
                else if(getIntent().getType().compareTo(
                        "application/vnd.ms-powerpoint.template.macroEnabled.12") ==
                        0) {
                    fileName = getResources().getString(R.string.tempfilename) + ".potm";
                }
                else if(getIntent().getType().compareTo("application/pdf") == 0) {
                    fileName = getResources().getString(R.string.tempfilename) + ".pdf";
                }
            }
            else {
                fileName = getIntent().getData().getPath();
            }
        }
        // pick the storage root that the opened file lives on
        if(fileName != null) {
            // With sdCardOption 4 and isNeverEnabled, a name containing udisk switches between the
            // two roots; "/sdcard/udisk/a.pdf" with root "/sdcard" becomes "/udisk" because the
            // udisk test runs first.
            if(AppConfig.isNeverEnabled() && 4 == AppConfig.sdCardOption) {
                if(AppConfig.sdcardPath == null && fileName.contains("udisk") ||
                        "/sdcard".equals(AppConfig.sdcardPath) && fileName.contains("/udisk")) {
                    AppConfig.sdcardPath = "/udisk";
                }
                else if(AppConfig.sdcardPath == null && fileName.contains("/sdcard") ||
                    "/udisk".equals(AppConfig.sdcardPath) && fileName.contains("/sdcard")) {
                    AppConfig.sdcardPath = "/sdcard";
                }
            }
            else if(3 == AppConfig.sdCardOption) {
                if(AppConfig.sdcardPath == null && fileName.contains("sdcard2") || 
                    "/sdcard".equals(AppConfig.sdcardPath) && fileName.contains("/sdcard2")) {
                    AppConfig.sdcardPath = "/sdcard2";
                }
                else if(AppConfig.sdcardPath == null && fileName.contains("/sdcard") || 
                    "/sdcard2".equals(AppConfig.sdcardPath) && fileName.contains("/sdcard")) {
                    AppConfig.sdcardPath = "/sdcard";
                }
            }
            else {
                // Every other option always uses "/sdcard".
                AppConfig.sdcardPath = "/sdcard";
            }
        }
    }

    /**
     * Shares the open file through IntentHelper; nothing happens when no file is open.
     */
    private void sendFileViaEMail() {
        String selectedFile = AppConfig.currentFilePath;

        if(selectedFile != null) {
            IntentHelper.shareFile(this, selectedFile);
        }
    }

    /**
     * Reads bookmark extras when isBookmarkStart is set: page (default 1), text offsets (default
     * 0) and font size; without the flag the earlier page and offsets stay as they were.
     */
    private void setParam(Intent intent) {
        misBookmarkOpen = intent.getBooleanExtra("isBookmarkStart", false);
        if(misBookmarkOpen) {
            mbookmarkPageNumber = intent.getIntExtra("bk_pagenumber", 1);
            mtxtOffsetx = intent.getIntExtra("bk_txtoffsetx", 0);
            mtxtOffsety = intent.getIntExtra("bk_txtoffsety", 0);
            int fontsize = intent.getIntExtra("bk_txtfontsize", 0);
            AppConfig.setFontSize(fontsize);
        }
    }

    /**
     * Toggles the floating controls: hiding covers the toolbar, buttons and map, while showing
     * brings back only the switch and gravity buttons through reShowToolBar.
     */
    private void showOrHideToolBar() {
        if(bshowtoolbar) {
            HideAllToolBar(true);
            bshowtoolbar = false;
        }
        else {
            bshowtoolbar = true;
            reShowToolBar();
        }

    }
    
    /**
     * Menu toggle for the quick toolbar; refused with a message while the search bar is open, and
     * the page field is refreshed before the toolbar is shown or hidden.
     */
    private void showToolBar() {
        if(msearchBar.getVisibility() == View.VISIBLE) {  
            showMessage(HYFDocviewer.MSG_CLOSE_SEARCH_BAR);  
        }
        else {  
            mtoolBar.setCurrentPageNumber(mscreenView.mcurPageNumber, mTotalPageCount);  
            if(mtoolBar.getVisibility() == View.VISIBLE) {   
                mtoolBar.hide();  
            }  
            else {   
                mtoolBar.show();  
            }  
        }  
        
    }

    /**
     * Distance between the first two pointers; (0,0) and (30,40) give 50.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return FloatMath.sqrt(x * x + y * y);
    }

    /**
     * Builds a fresh bookmark-name dialog each time the append item is chosen; showMessage reopens
     * it after an empty or invalid name.
     */
    public void CreateInputDialog() {
        renameDlg = new InputDialog(this, R.string.viewer_input_bar_title, false);
        renameDlg.setOnCancelClickListener(new HYFDocviewerClosure26(this));
        renameDlg.setOnOkClickListener(new HYFDocviewerClosure27(this));
    }

    /**
     * Dismisses and removes a managed dialog; for the wait dialog it also ends the opening state
     * and brings back the toolbar if it was showing. dismissDialog throws IllegalArgumentException
     * for a dialog that was never shown, which is caught and logged.
     */
    public void DissmissDialog(int id) {
        try {
            if(id == WAIT_DIALOG) {
                misOpeningFile = false;
                if(mtoolBar != null && mtoolBar.getisShowed()) {
                    mtoolBar.showImmediately();
                }
            }
            dismissDialog(id);
            removeDialog(id);
        }
        catch(IllegalArgumentException ex) {
            Log.i("DissmissDialog", "Can not show");
        }

    }

    /**
     * Ends the opening state after load: hides the title-bar spinner and, if the toolbar was
     * showing, hides both floating buttons and shows the toolbar immediately.
     */
    public void DissmissProgressBar() {
        setProgressBarIndeterminateVisibility(false);
        misOpeningFile = false;
        if(mtoolBar != null && mtoolBar.getisShowed()) {
            if(mswitchButton != null && mgravityButton != null) {
                mswitchButton.setVisibility(View.GONE);
                mgravityButton.setVisibility(View.GONE);
            }
            mtoolBar.showImmediately();
        }

    }
    
    /**
     * Entry point for touches on the screen view. When not all pages are rendered, select mode is
     * switched off and the context menu dropped; the event then goes to edit or browse handling.
     * Afterwards the long-press menu is registered on image hits and the toolbar page number
     * synced, and the event is always consumed.
     */
    public boolean OnScreenViewTouch(MotionEvent event) {
        if(!mscreenView.renderAllPage()) {
            if(mexistContextMenu) {
                unregisterForContextMenu(mscreenView);
                mexistContextMenu = false;
            }
            mscreenView.misSelectMode = false;
        }
        if(mscreenView.misSelectMode) {
            OnTouchEventEdit(event);
        }
        else {
            OnTouchEventBrowse(event);
        }
        registerContextForLongPress();
        setCurrentPage();
        return true;
    }

    /**
     * Browse-mode multitouch; masking the action lets pointer-down and pointer-up of a second
     * finger match. A second finger more than 10 pixels away starts ZOOM, and each move scales
     * zoomdown by newDist/oldDist clamped to ZOOM_MIN..ZOOM_MAX: at 100% with fingers 200 px
     * apart, spreading to 300 px gives 150%, and to 1,400 px gives 700%, clamped to 600 with
     * zoom-in disabled. A lift ends the gesture through contentUp and refreshes the page unless a
     * fling runs.
     */
    protected void OnTouchEventBrowse(MotionEvent event) {
        switch(event.getAction() & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_POINTER_UP:
            contentUp(event);
            if(mflingRun == null || !mflingRun.isfling()) {
                if(mscreenView.isrefreshPage()) {
                    mscreenView.refreshPage();
                }
            }
            break;
        case MotionEvent.ACTION_POINTER_DOWN:
            if(!AppConfig.isLegacyFormat) {
                oldDist = spacing(event);
                zoomdown = mzoomContinue;
                // Spacings of 10 pixels or less are ignored, which keeps oldDist well away from
                // zero before it is used as a divisor.
                if(oldDist > 10f) {
                    midPoint(mid, event);
                    mode = ZOOM;
                    mscreenView.makeUpPictureForZoom();
                    Log.i("OnTouchEventBrowse", "mode=ZOOM");
                }
            }
            break;
        case MotionEvent.ACTION_MOVE:
            if(mode == ZOOM) {
                newDist = spacing(event);
                Log.i("OnTouchEventBrowse", "newDist=" + newDist);
                if(newDist > 10f) {
                    float scale = newDist / oldDist;
                    Log.i("scale", String.valueOf(scale));
                    // Cancels the pending zoom-bar dismissal while pinching;
                    // scheduleDismissOnScreenControls below restarts it.
                    mHandler.removeCallbacks(mDismissOnScreenControlsRunnable);
                    if((int)(zoomdown * scale) > ZOOM_MAX) {
                        mzoomContinue = ZOOM_MAX;
                        mzoomContr.setZoomInEnabled(false);
                        mzoomContr.setZoomOutEnabled(true);
                    }
                    else if((int)(zoomdown * scale) < ZOOM_MIN) {
                        mzoomContinue = ZOOM_MIN;
                        mzoomContr.setZoomInEnabled(true);
                        mzoomContr.setZoomOutEnabled(false);
                    }
                    else {
                        mzoomContinue = (int)(zoomdown * scale);
                        mzoomContr.setZoomInEnabled(true);
                        mzoomContr.setZoomOutEnabled(true);
                    }
                    scheduleDismissOnScreenControls();
                    mscreenView.setFingerZoomParm(mid, oldDist, newDist, mode, zoomdown);
                    mscreenView.invalidate();
                }
            }
            break;
        }
    }

    /**
     * Select-mode dispatch on the unmasked action, so second-finger pointer events are not handled
     * here.
     */
    protected void OnTouchEventEdit(MotionEvent event) {
        switch(event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            OnTouchEventEditActionDown(event);
            break;
        case MotionEvent.ACTION_UP:
            OnTouchEventEditActionUp(event);
            break;
        case MotionEvent.ACTION_MOVE:
            OnTouchEventEditActionMove(event);
        }

    }

    /**
     * Records where the pen went down and which page it is on. With an existing selection, a down
     * inside it sets mpenDownInSelection and a down outside clears the selection and its context
     * menu; slideshow mode ignores the event.
     */
    protected void OnTouchEventEditActionDown(MotionEvent event) {
        if(!mscreenView.misPptslide) {
            mdownPos.set(event.getX(), event.getY());
            mscreenView.selectInWhichPage(mdownPos); 
            if(mscreenView.misSelScreen) {
                PointF point = new PointF(event.getX(), event.getY());
                boolean needRefresh = mscreenView.misFullscreen;
                mpenDownInSelection = false;
                if(mscreenView.isHitSelection(point)) {
                    mpenDownInSelection = true;
                }
                else {
                    mscreenView.clearSelection();
                    if (mexistContextMenu == true) {
                        unregisterForContextMenu(mscreenView);
                        mexistContextMenu = false;
                    }
                }
            }
            mstartx = event.getX();
            mstarty = event.getY();
            if(mswitchButton.getVisibility() == View.VISIBLE) {
                mswitchButton.hide();
            }
        }
    }

    /**
     * Extends the selection while the pen moves. In an edge band from getPenRegion the code either
     * scrolls the content 16 pixels and shifts the anchored side of the box and the down point
     * with it, when getMoveDistance reports room to scroll that way, or else grows the box 16
     * pixels outward. Away from the edges the box spans from the start point to the current point.
     */
    protected void OnTouchEventEditActionMove(MotionEvent event) {
        if(!mscreenView.misPptslide) {
            int position;
            position = getPenRegion((int)event.getX(), (int)event.getY());
            RectF rcdistance = new RectF();
            switch(position) {
            case PENRGN_BOTTOM:
                // sort() orders the rectangle so that top is not below bottom and left is not
                // right of right before the edges are moved.
                mscreenView.mBoxRect.sort();
                mscreenView.getMoveDistance(rcdistance);
                if(rcdistance.bottom > 0) {
                    mscreenView.mBoxRect.top -= ZOOM_CONTINUE_STEP * 1.6;
                    OnTouchEventEditMoveText(0, -ZOOM_CONTINUE_STEP * 1.6f);
                    mdownPos.offset(0, -ZOOM_CONTINUE_STEP * 1.6f);
                }
                else {
                    mscreenView.mBoxRect.bottom += ZOOM_CONTINUE_STEP * 1.6;
                    mscreenView.adjustSelection(mscreenView.mBoxRect);
                    mscreenView.invalidate();
                }
                break;
            case PENRGN_TOP:
                mscreenView.mBoxRect.sort();
                mscreenView.getMoveDistance(rcdistance);
                if(rcdistance.top > 0) {
                    mscreenView.mBoxRect.bottom += ZOOM_CONTINUE_STEP * 1.6;
                    OnTouchEventEditMoveText(0, ZOOM_CONTINUE_STEP * 1.6f);
                    mdownPos.offset(0, ZOOM_CONTINUE_STEP * 1.6f);
                }
                else {
                    mscreenView.mBoxRect.top -= ZOOM_CONTINUE_STEP * 1.6;
                    mscreenView.adjustSelection(mscreenView.mBoxRect);
                    mscreenView.invalidate();
                }
                break;
            case PENRGN_LEFT:
                mscreenView.mBoxRect.sort();
                mscreenView.getMoveDistance(rcdistance);
                if(rcdistance.left > 0) {
                    mscreenView.mBoxRect.right += ZOOM_CONTINUE_STEP * 1.6;
                    OnTouchEventEditMoveText(ZOOM_CONTINUE_STEP * 1.6f, 0);
                    mdownPos.offset(ZOOM_CONTINUE_STEP * 1.6f, 0);
                }
                else {
                    mscreenView.mBoxRect.left -= ZOOM_CONTINUE_STEP * 1.6;
                    mscreenView.adjustSelection(mscreenView.mBoxRect);
                    mscreenView.invalidate();
                }
                break;
            case PENRGN_RIGHT:
                mscreenView.mBoxRect.sort();
                mscreenView.getMoveDistance(rcdistance);
                if(rcdistance.right > 0) {
                    mscreenView.mBoxRect.left -= ZOOM_CONTINUE_STEP * 1.6;
                    OnTouchEventEditMoveText(-ZOOM_CONTINUE_STEP * 1.6f, 0);
                    mdownPos.offset(-ZOOM_CONTINUE_STEP * 1.6f, 0);
                }
                else {
                    mscreenView.mBoxRect.right += ZOOM_CONTINUE_STEP * 1.6;
                    mscreenView.adjustSelection(mscreenView.mBoxRect);
                    mscreenView.invalidate();
                }
                break;
            case (PENRGN_TOP) | (PENRGN_LEFT):
                mscreenView.mBoxRect.sort();
                mscreenView.getMoveDistance(rcdistance);
                if((rcdistance.top > 0) || (rcdistance.left > 0)) {
                    mscreenView.mBoxRect.bottom += ZOOM_CONTINUE_STEP * 1.6;
                    mscreenView.mBoxRect.right += ZOOM_CONTINUE_STEP * 1.6;
                    OnTouchEventEditMoveText(ZOOM_CONTINUE_STEP * 1.6f, ZOOM_CONTINUE_STEP * 1.6f);
                    mdownPos.offset(ZOOM_CONTINUE_STEP * 1.6f, ZOOM_CONTINUE_STEP * 1.6f);
                }
                else {
                    mscreenView.mBoxRect.top -= ZOOM_CONTINUE_STEP * 1.6;
                    mscreenView.mBoxRect.left -= ZOOM_CONTINUE_STEP * 1.6;
                    mscreenView.adjustSelection(mscreenView.mBoxRect);
                    mscreenView.invalidate();
                }
                break;
            case (PENRGN_BOTTOM) | (PENRGN_LEFT):
                mscreenView.mBoxRect.sort();
                mscreenView.getMoveDistance(rcdistance);
                if((rcdistance.bottom > 0) || (rcdistance.left > 0)) {
                    mscreenView.mBoxRect.top -= ZOOM_CONTINUE_STEP * 1.6;
                    mscreenView.mBoxRect.right += ZOOM_CONTINUE_STEP * 1.6;
                    OnTouchEventEditMoveText(ZOOM_CONTINUE_STEP * 1.6f, -ZOOM_CONTINUE_STEP * 1.6f);
                    mdownPos.offset(ZOOM_CONTINUE_STEP * 1.6f, -ZOOM_CONTINUE_STEP * 1.6f);
                }
                else {
                    mscreenView.mBoxRect.bottom += ZOOM_CONTINUE_STEP * 1.6;
                    mscreenView.mBoxRect.left -= ZOOM_CONTINUE_STEP * 1.6;
                    mscreenView.adjustSelection(mscreenView.mBoxRect);
                    mscreenView.invalidate();
                }
                break;
            case (PENRGN_TOP) | (PENRGN_RIGHT):
                mscreenView.mBoxRect.sort();
                mscreenView.getMoveDistance(rcdistance);
                if((rcdistance.top > 0) || (rcdistance.right > 0)) {
                    mscreenView.mBoxRect.bottom += ZOOM_CONTINUE_STEP * 1.6;
                    mscreenView.mBoxRect.left -= ZOOM_CONTINUE_STEP * 1.6;
                    OnTouchEventEditMoveText(-ZOOM_CONTINUE_STEP * 1.6f, ZOOM_CONTINUE_STEP * 1.6f);
                    mdownPos.offset(-ZOOM_CONTINUE_STEP * 1.6f, ZOOM_CONTINUE_STEP * 1.6f);
                }
                else {
                    mscreenView.mBoxRect.top -= ZOOM_CONTINUE_STEP * 1.6;
                    mscreenView.mBoxRect.right += ZOOM_CONTINUE_STEP * 1.6;
                    mscreenView.adjustSelection(mscreenView.mBoxRect);
                    mscreenView.invalidate();
                }
                break;
            case (PENRGN_BOTTOM) | (PENRGN_RIGHT):
                mscreenView.mBoxRect.sort();
                mscreenView.getMoveDistance(rcdistance);
                if((rcdistance.bottom > 0) || (rcdistance.right > 0)) {
                    mscreenView.mBoxRect.top -= ZOOM_CONTINUE_STEP * 1.6;
                    mscreenView.mBoxRect.left -= ZOOM_CONTINUE_STEP * 1.6;
                    OnTouchEventEditMoveText(-ZOOM_CONTINUE_STEP * 1.6f,
                            -ZOOM_CONTINUE_STEP * 1.6f);
                    mdownPos.offset(-ZOOM_CONTINUE_STEP * 1.6f, -ZOOM_CONTINUE_STEP * 1.6f);
                }
                else {
                    mscreenView.mBoxRect.bottom += ZOOM_CONTINUE_STEP * 1.6;
                    mscreenView.mBoxRect.right += ZOOM_CONTINUE_STEP * 1.6;
                    mscreenView.adjustSelection(mscreenView.mBoxRect);
                    mscreenView.invalidate();
                }
                break;
            // Inside the view: redraw the box from the down point to the current point, with
            // mbDrawBox off during the update and back on afterwards.
            case 0:
                float startX = mstartx;
                float startY = mstarty;
                float endX = event.getX();
                float endY = event.getY();
                boolean refresh = mscreenView.misFullscreen;
                mscreenView.mbDrawBox = false;
                mscreenView.invalidate();
                mscreenView.mBoxRect.left = startX;
                mscreenView.mBoxRect.top = startY;
                mscreenView.mBoxRect.right = endX;
                mscreenView.mBoxRect.bottom = endY;
                mscreenView.adjustSelection(mscreenView.mBoxRect);
                mscreenView.mbDrawBox = true;
                break;
            default:
                break;
            }
        }
    }

    /**
     * On lift: during a slideshow a touch stops the slide. Otherwise the floating buttons return
     * unless searching, and when the pen did not start inside a selection, a move of more than 3
     * pixels on both axes makes a selection and registers the copy menu while a smaller move shows
     * the zoom bar; a purely horizontal drag of 50 pixels counts as small because both differences
     * must exceed 3.
     */
    protected void OnTouchEventEditActionUp(MotionEvent event) {
        if(mscreenView.misPptslide) {
            mscreenView.stopSlide();
        }
        else {
            mscreenView.selectInWhichPage(mdownPos); 
            if(!mscreenView.misPptslide && !mscreenView.misFinding) {
                mswitchButton.show();
                mgravityButton.show();
            }
            mscreenView.mbDrawBox = false;
            if(!mscreenView.misSelScreen || !mpenDownInSelection) {
                if(Math.abs(mdownPos.x - event.getX()) > 3 &&
                        Math.abs(mdownPos.y - event.getY()) > 3) {
                    mscreenView.misSelScreen = true;
                    mscreenView.doSelect();
                    mscreenView.invalidate();
                    if(!mexistContextMenu) {
                        registerForContextMenu(mscreenView);
                        mexistContextMenu = true;
                    }
                }
                else {
                    showOnScreenControls();
                }
            }
            contentUp(event);
            if(mscreenView.isrefreshPage()) {
                mscreenView.refreshPage();
            }
        }
    }

    /**
     * Scrolls the content by the given offset during edge auto-scroll and shows the zoom bar;
     * always returns true.
     */
    protected boolean OnTouchEventEditMoveText(float x, float y) {
        mscreenView.moveContent((int)x, (int)y, false);
        showOnScreenControls();
        return true;
    }

    public void SDCardRemoved() 
    {

    }

    /**
     * Clears the last message kind so the next showMessage is shown even if it repeats.
     */
    public void cleanMsgType() {
        mprevMsg = 0;
    }

    /**
     * Cancels the current toast, if any; onPause calls it while misCloseMessage is true.
     */
    public void closeMessage() {
        if(mtoast != null) {
            mtoast.cancel();
        }
    }

    /**
     * Start of a browse drag: records the down event and position, stops any fling so the finger
     * controls the view, hides the switch button, shows the gravity button unless sliding or
     * searching, and enters DRAG mode.
     */
    public boolean contentDown(MotionEvent event) {
        mDownEvent = event;
        stopfiingView();
        mstartx = event.getX();
        mstarty = event.getY();
        if(mswitchButton.getVisibility() == View.VISIBLE) {
            mswitchButton.hide();
        }
        if(!mscreenView.misPptslide && !mscreenView.misFinding &&
            mgravityButton.getVisibility() == View.GONE) {
            mgravityButton.show();
        }
        if(AppConfig.isLegacyFormat) {
            mscreenView.setPpsPageChanged(false);
        }
        mode = DRAG;
        return true;
    }

    /**
     * Scrolls by the distance from the last recorded position to event2 and then makes event2 the
     * new reference, so each call applies only the step since the previous one; outside DRAG mode
     * it does nothing.
     */
    public boolean contentMove(MotionEvent event1, MotionEvent event2) {
        if(mode == DRAG) {
            onTouch(event2.getX(), event2.getY());
            mstartx = event2.getX();
            mstarty = event2.getY();
        }
        return true;
    }

    /**
     * Ends a gesture. A pinch hands the start zoom, final zoom and midpoint to viewZoom; a drag
     * calls onTouch with the stored position, which is a zero offset (mstartx 120 gives 120 - 120
     * = 0), so only a slideshow stop can result. The floating buttons return unless sliding or
     * searching.
     */
    public boolean contentUp(MotionEvent event2) {
        if(mode == ZOOM) {
            if((mscreenView.bitmapScreen != null) && (mscreenView.bitmapScreen.isRecycled())) {
                mscreenView.bitmapScreen.recycle();
            }
            mode = NONE;
            mscreenView.setFingerZoomParm(mid, oldDist, newDist, mode, zoomdown);
            mscreenView.viewZoom(zoomdown, mzoomContinue, mid);
        } else if(mode == DRAG) {
            onTouch(mstartx, mstarty);
        }
        if(!mscreenView.misPptslide && !mscreenView.misFinding) {
            mswitchButton.show();
            mgravityButton.show();
        }
        mode = NONE;
        return true;
    }

    /**
     * Starts a fling only when none is running, passing the zoom as a scale factor, so 150% gives
     * 1.5.
     */
    public void fiingView(MotionEvent event1, MotionEvent event2, int flag) {
        if(((mflingRun == null) || (!mflingRun.isfling()))) {
            mflingRun = new FlingRunnable(this);
            mflingRun.start(event1, event2, flag, ((float)mzoomContinue) / 100);
        }
    }

    /**
     * Creates the gravity button once, visible, with its click closure; onCreate places it at the
     * bottom left.
     */
    public View getGravityButton() {
        if(mgravityButton == null) {
            mgravityButton = new GravityToolbar(this);
            mgravityButton.setPinClickListener(new HYFDocviewerClosure4(this));
            mgravityButton.setVisibility(View.VISIBLE);
        }
        return mgravityButton;
    }

    /**
     * Classifies a point as within EDGE_WIDTH of the left or right and of the top or bottom of the
     * screen view, as bits: on a 480 by 800 view, (5, 790) gives PENRGN_LEFT | PENRGN_BOTTOM = 6
     * and (200, 300) gives 0. On a view narrower than twice the band, left takes priority over
     * right and top over bottom.
     */
    protected int getPenRegion(int x, int y) {
        int retRgn = 0;
        if(x < EDGE_WIDTH) {
            retRgn |= PENRGN_LEFT;
        }
        else {
            if(x >= mscreenView.getWidth() - EDGE_WIDTH) {
                retRgn |= PENRGN_RIGHT;
            }
        }
        if(y < EDGE_WIDTH) {
            retRgn |= PENRGN_TOP;
        }
        else {
            if(y >= mscreenView.getHeight() - EDGE_WIDTH) {
                retRgn |= PENRGN_BOTTOM;
            }
        }
        return retRgn;
    }

    public DocScreenView getScreenView() {
        return mscreenView;
    }

    /**
     * Creates the switch button once, visible, with its click closure; the touch handlers hide and
     * show it.
     */
    public View getSwitchButton() {
        if(mswitchButton == null) {
            mswitchButton = new ToolBarSwitchButton(this);
            mswitchButton.setOnSwitchClickListener(new HYFDocviewerClosure3(this));
            mswitchButton.setVisibility(View.VISIBLE);
        }
        return mswitchButton;
    }

    /**
     * Title bar height as the gap between the top of the visible window frame and the top of the
     * content view; it is 0 when no title is shown.
     */
    public int getTitleHight() {
    			Rect frame = new Rect(); 										
    			getWindow().getDecorView().getWindowVisibleDisplayFrame(frame); 
    			int top = frame.top; 												
    			int titleTop = getWindow().findViewById(android.R.id.content).getTop(); 	

    			int titleHeight = titleTop-top; 
    			return titleHeight;
    }
    
    /**
     * Creates the toolbar once for the type of the intent's "filename" extra: codes 3 and 6 get
     * PptQuickToolbar, 4 PdfQuickToolbar and 5 TextQuickToolbar. Any other code leaves mtoolBar
     * null before the listener calls, so the extra must name one of these types. The toolbar
     * starts hidden.
     */
    public View getToolBar() {
        if(mtoolBar == null) {
            Intent intent = getIntent();
            String filename = intent.getStringExtra("filename");
            int fileType = AppConfig.getFileType(filename);
            switch(fileType) {
            case 3:
                mtoolBar = new PptQuickToolbar(this);
                break;
            case 4:
                mtoolBar = new PdfQuickToolbar(this);
                break;
            case 5:
                mtoolBar = new TextQuickToolbar(this);
                break;
            case 6:
                mtoolBar = new PptQuickToolbar(this);
                break;
            }
            mtoolBar.setOnFullscreenClickListener(new HYFDocviewerClosure5(this));
            mtoolBar.setOnGoRightPageClickListener(new HYFDocviewerClosure6(this));
            mtoolBar.setOnSearchClickListener(new HYFDocviewerClosure7(this));
            mtoolBar.setOnGoLeftPageClickListener(new HYFDocviewerClosure8(this));
            mtoolBar.setOnThumbnailClickListener(new HYFDocviewerClosure9(this));
            mtoolBar.setOnPptPlayClickListener(new HYFDocviewerClosure10(this));
            mtoolBar.setVisibility(View.GONE);
        }
        return mtoolBar;
    }


    /**
     * Creates the zoom bar once, hidden, together with the dismiss runnable and the zoom button
     * closures; scheduleDismissOnScreenControls and closeZoombar depend on the runnable made here.
     */
    public View getZoomControls() {
        if(mzoomContr == null) {
            mzoomContr = new ZoomControl(this);
            mzoomContr.setVisibility(View.GONE);
            mzoomContr.initButtons();
            mDismissOnScreenControlsRunnable = new HYFDocviewerClosure11(this);
            mzoomContr.setOnZoomInClickListener(new HYFDocviewerClosure12(this));
            mzoomContr.setOnZoomOutClickListener(new HYFDocviewerClosure13(this));
        }
        return mzoomContr;
    }

    /**
     * True only while a fling exists and reports itself running.
     */
    public boolean isFlingView() {
        if(mflingRun == null) {
            return false;
        }
        return mflingRun.isfling();
    }

    /**
     * Decides whether a bookmark can reuse the open document: for text files a bookmark saved at
     * another font size does not match, so the file is reopened; other types always match.
     */
    boolean isSameParam(Intent intent) {
        int intentFontsize;
        int fileTypeCode;
        intentFontsize = intent.getIntExtra("bk_txtfontsize", 0);
        fileTypeCode = AppConfig.getFileType(getIntent().getStringExtra("filename"));
        if((fileTypeCode == 5)) {
            if(intentFontsize != AppConfig.fontSize) {
                return false;
            }
        }
        return true;
    }

    /**
     * Delegates to the screen view, which decides whether a fling toward the destination should
     * stop.
     */
    public boolean isstopfiingView(int destX, int destY) {
        return mscreenView.isstopfiingView(destX, destY);
    }

    /**
     * Dispatches results from child activities. A file explorer returning 1000 is relaunched in
     * the requested grid or list form. Picking a file, or a bookmark on another file, destroys the
     * current document, cleans the temp directory and reopens, or first asks for a password when
     * the PDF is encrypted. Text settings restore or apply the snapshot from onTextSetting, the
     * outline jumps to its chosen page, and other cancelled results only undo a landscape
     * rotation.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean isRotate = false;
        int newActivityType;
        String filename;
        if((requestCode == ACTIVITY_RESULT_FILEEXPLORE) && (1000 == resultCode)) {
            misGridView = data.getBooleanExtra("StartGrid", false);
            if(misGridView) {
                data.setClass(HYFDocviewer.this, HYFFileExploreGridView.class);
            }
            else {
                data.setClass(HYFDocviewer.this, HYFFileExplore.class);
            }
            startActivityForResult(data, ACTIVITY_RESULT_FILEEXPLORE);
            return;
        }
        // Save-as path chooser: OK splits a chosen file into directory and name and prefers that
        // name over the typed one; cancel or any other code reopens the dialog at the storage root
        // with the typed name. No return follows, so this request also reaches the cancel check
        // below.
        if(requestCode == REQUEST_SAVEASIMAGE_NAME) {
            switch(resultCode) {
            case Activity.RESULT_OK: {
                String strPath = (String)data.getCharSequenceExtra("SaveAsFileName");
                File pFile = new File(strPath);
                String filename1 = null;
                if (!pFile.isDirectory()) {
                    strPath = pFile.getParent();
                    filename1 = pFile.getName();
                }
                String tempname = (String)data.getCharSequenceExtra("typedSaveAsFileName");
                if (filename1 != null && filename1.length() > 0) {
                    tempname = filename1;
                }
                FileSaveAsListener pFileSaveAsListener = new FileSaveAsListener(this, this);
                new SaveAsDialog(HYFDocviewer.this, pFileSaveAsListener, 0).show2(strPath, tempname, 0, 1);
                break;
            }
            case Activity.RESULT_CANCELED: {
                String tempname = (String)data.getCharSequenceExtra("typedSaveAsFileName");
                String strPath = AppConfig.getStorageRoot();
                FileSaveAsListener pFileSaveAsListener = new FileSaveAsListener(this, this);
                new SaveAsDialog(HYFDocviewer.this, pFileSaveAsListener, 0).show2(strPath, tempname, 0, 1);
                break;
            }
            default: {
                String tempname = (String)data.getCharSequenceExtra("typedSaveAsFileName");
                String strPath = AppConfig.getStorageRoot();
                FileSaveAsListener pFileSaveAsListener = new FileSaveAsListener(this, this);
                new SaveAsDialog(HYFDocviewer.this, pFileSaveAsListener, 0).show2(strPath, tempname, 0, 1);
                break;
            }
            }
        }
        // Rotation is undone only when exactly one of misRotate and the type-6 flag is true, the
        // same rule used in onNewIntent and onOpenFileExplore.
        if((resultCode == Activity.RESULT_CANCELED) &&
                (ACTIVITY_RESULT_PPTPREFERENCE != requestCode) &&
                (ACTIVITY_RESULT_TEXT_SETTING != requestCode) &&
                (ACTIVITY_RESULT_BOOKMARK != requestCode)) {
            int init = AppConfig.getFileType(getIntent().getStringExtra("filename"));
            if(init == 6) {
                isRotate = true;
            }

            if(mscreenView.misRotate || isRotate) {
                if(!(mscreenView.misRotate && isRotate)) {
                    circumgyrateScreen();
                }
            }
        }
        else if(requestCode == ACTIVITY_RESULT_FILEEXPLORE) {
            filename = data.getStringExtra("filename");
            if(!checkFileExist(filename)) {
                return;
            }
            newActivityType = AppConfig.getFileType(filename);
            getIntent().putExtra("filename", filename);
            this.setParam(data);

            // misResult marks that a document is already open, so openPdfPwdFile destroys it
            // before opening the new one.
            mpwdDlg.misPdfEncrypt = false;
            if(mscreenView.isPdfEncrypt(filename)) {
                mpwdDlg.misResult = true;
                mpwdDlg.misPdfEncrypt = true;
                mpwdDlg.show();
            }
            else {
                resetStatus();
                mscreenView.destroyDocument(false);
                TempFileCleaner cleaner =
                new TempFileCleaner(this, AppConfig.currentDir, "hyfviewer");
                // Started on its own thread; the loop then waits, polling every 50 ms, until it
                // reports running or ends.
                cleaner.start();
                while(!cleaner.isRunning && cleaner.isAlive()) {
                    try {
                        Thread.sleep(50);
                    }
                    catch(InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // Reopens only while storage is still usable; otherwise the document stays
                // destroyed.
                if(isCanStartViewer()) {
                    Log.i("onActivityResult", "end destroyDocument");
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    openFile(null);
                    misAttachFile = false;
                }
            }
        }
        else if(ACTIVITY_RESULT_TEXT_SETTING == requestCode) {
            // Cancel restores font size, colour and background from the snapshot; OK compares each
            // with the snapshot and refreshes only what changed.
            if(Activity.RESULT_CANCELED == resultCode) {
                AppConfig.setFontSize((int)(AppConfig.fontSize = AppConfig.defaultFontSize));
                AppConfig.zoomLevel = AppConfig.fontColorIndex = AppConfig.selectionMode;
                AppConfig.viewMode =
                AppConfig.backgroundColorIndex = AppConfig.layoutMode;
            }
            else {
                boolean fsmode = (AppConfig.fontSize != AppConfig.defaultFontSize);
                boolean stmode = (AppConfig.fontColorIndex != AppConfig.selectionMode);
                boolean cmode =
                (AppConfig.backgroundColorIndex != AppConfig.layoutMode ? true : false);
                AppConfig.updateColors();
                mscreenView.RefreshTextDisplay(fsmode, stmode, cmode);
            }

        }
        else if(ACTIVITY_RESULT_BOOKMARK == requestCode) {
            // A cancelled result or a bookmarked file that no longer exists leaves the current
            // document as it is.
            if((resultCode == Activity.RESULT_CANCELED)
                    || !checkFileExist(data.getStringExtra("bk_fileName"))) {
                return;
            }
            data.putExtra("isBookmarkStart", true);
            int fileType = AppConfig.getFileType(getIntent().getStringExtra("filename"));
            boolean start = false;
            if(fileType == 6) {
                start = true;
            }

            boolean samefile =
            (data.getStringExtra("bk_fileName").compareTo(getIntent().getStringExtra("filename")) ==
            0);
            // A different file, or a text file at another font size, is reopened; the same file
            // only jumps to the bookmarked page.
            if(!samefile || !isSameParam(data)) {
                boolean oflagfullScreen = AppConfig.isLegacyFormat;
                if(mscreenView.misRotate || start) {
                    if(!(mscreenView.misRotate && start)) {
                        this.circumgyrateScreen();
                    }
                }

                filename = data.getStringExtra("bk_fileName");
                getIntent().putExtra("filename", filename);
                newActivityType = AppConfig.getFileType(filename);
                this.setParam(data);

                mpwdDlg.misPdfEncrypt = false;
                if(mscreenView.isPdfEncrypt(filename)) {
                    mpwdDlg.misResult = true;
                    mpwdDlg.misPdfEncrypt = true;
                    mpwdDlg.show();
                }
                else {
                    resetStatus();
                    mscreenView.destroyDocument(false);
                    TempFileCleaner cleaner =
                    new TempFileCleaner(this, AppConfig.currentDir, "hyfviewer");
                    cleaner.start();
                    while(!cleaner.isRunning && cleaner.isAlive()) {
                        try {
                            Thread.sleep(50);
                        }
                        catch(InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    Log.i("onActivityResult", "end destroyDocument");
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    openFile(null);
                    misAttachFile = false;
                }
            }
            else {
                setParam(data);
                mscreenView.goPage(mbookmarkPageNumber);
                misAttachFile = false;
            }
        }
        else if(ACTIVITY_RESULT_PDFOUTLINE == requestCode) {
            if(resultCode == Activity.RESULT_CANCELED) {
                return;
            }
            else {
                // Page 0 means nothing was chosen; the returned list is kept for the next outline
                // launch.
                int pageNum = data.getIntExtra("PageNumber", 0);
                if(pageNum != 0) {
                    mscreenView.goPage(pageNum);
                    mPdfOutlinesTotal = (ArrayList)data.getSerializableExtra("list");
                }
            }
        }
    }

    /**
     * Rotates the view on orientation change only when auto rotation is on, no file is being
     * opened and the type is not 4, toggling misRotate each time. During a slideshow the title
     * container is hidden again through reflection and non-legacy files clear the view's
     * fullscreen flag. The new orientation is stored in every case.
     */
    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.i("onConfigurationChanged", newConfig.toString());
        if(AppConfig.autoSaveEnabled && !misOpeningFile && AppConfig.fileTypeCode != 4) {
            mscreenView.misRotate = !mscreenView.misRotate;
            int oZoom = mzoomContinue;
            if(mscreenView.misPptslide) {
                if(!AppConfig.isLegacyFormat) {
                    mscreenView.misFullscreen = false;
                }
                mscreenView.hasRotated = true;
                try {
                    Class c = Class.forName("com.android.internal.R$id");
                    java.lang.reflect.Field field = c.getField("title_container");
                    int titleId = (Integer)field.get(null);
                  getWindow().findViewById(titleId).setVisibility(View.GONE);
                }
                catch(Exception e) {
                    e.printStackTrace();
                    Log.e("HYFDocviewer titleId", e.getStackTrace().toString());
                }
            }
            mscreenView.rotateScreen(3, oZoom);
        }

        mscreenOrientation = newConfig.orientation;
    }

    /**
     * Copy puts the selected text on the clipboard, cut and paste are accepted without any change,
     * and open and save act on the image under the touch; unknown ids return false.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean bRet = false;
        switch(item.getItemId())
        {
        case CONTEXTMENU_COPY:
        {
            Log.i("onContextItemSelected", "Context menu item \"Copy\" is selected!");

            String copyText = "";
            copyText = mscreenView.copySelectedText();
            ClipboardManager cmb = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(copyText);
            bRet = true;
        }
            break;
        case CONTEXTMENU_CUT:
        {
            bRet = true;
        }
            break;
        case CONTEXTMENU_PASTE:
        {
            bRet = true;
        }
            break;
        case CONTEXTMENU_OPEN:
        {
            openPicture();
            bRet = true;
        }
            break;
        case CONTEXTMENU_SAVE:
        {
            savePicture();
            bRet = true;
        }
            break;
        } 
        return bRet;
    }

    /**
     * Startup order: record the access, load typefaces, register with the removal notifier and
     * activity stack, read the system auto-rotate setting, then refuse a second instance through
     * AppConfig.isLoaded and unusable storage through isCanStartViewer. Only after both pass are
     * isClearRunning and isLoaded set, the intent resolved by getFileName, size limits checked and
     * the layout built; the file itself opens later in onResume.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        recentFileManager = RecentFileStore.getInstance(this);

        String fileName = getIntent().getStringExtra("filename");
        if (fileName == null) 
            fileName= getIntent().getDataString();
        
        // The path falls back to the intent's data string when no "filename" extra is present.
        recentFileManager.recordAccess(fileName);
        tf = Typeface.createFromAsset(getAssets(), "arial.ttf");
        tfs = Typeface.createFromAsset(getAssets(), "times.ttf");

        AppConfig.hasUnsavedChanges = true;
        SdCardRemovalNotifier.setDocViewer(this);        
        SdCardRemovalNotifier.setActiveType(3);
        ActivityStack.getInstance();
        ActivityStack.push(this);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // requestWindowFeature has to be called before setContentView, which happens at the end of
        // this method.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        
        // autoSaveEnabled mirrors the system accelerometer rotation setting: 0 turns it off and
        // any other value on; a missing setting leaves the previous value.
        try {
            int status = Settings.System.getInt(HYFDocviewer.this.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
            if(0 == status)
                AppConfig.autoSaveEnabled = false;
            else
                AppConfig.autoSaveEnabled = true;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        isClearRunning = false;
        misOpeningFile = true;
        AppConfig.doNothing();
    
        // A viewer is already loaded: toast and finish while isClearRunning is still false, so
        // onDestroy leaves the shared state alone.
        if(AppConfig.isLoaded) {
            AppConfig.doNothing();
            
            if(mtoast != null) {
                mtoast.cancel();
            }
            mtoast =
            Toast.makeText(HYFDocviewer.this, R.string.viewer_only_once, 2000);
            mtoast.show();

            finish();
            return;
        }
        AppConfig.doNothing();
        selectPath(getIntent());
        checkZTEReadmeFile(getIntent());
        if(!isCanStartViewer()) {
            mCannotStart = true;
            finish();
            return;
        }
        isClearRunning = true;
        AppConfig.isLoaded = true;
        Log.i("onCreate", "HYF===============onCreate");
        Log.i("misStop", String.valueOf(misStop));
        misAttachFile = false;
        misCreateNewActivity = true;

        Log.i("OnCreate IsGravity", String.valueOf(AppConfig.autoSaveEnabled));
        if(getIntent().getBooleanExtra("FromOffReader", false) == true) {
            mstartOffReader = true;
        }
        mstartHistory = this.getIntent().getBooleanExtra("is_from_history", false);
        // Intents without a MIME type also start a background temp cleanup here; onDestroy does
        // the same for typed ones.
        if(getIntent().getType() == null) {
            (new TempFileCleaner(this, AppConfig.currentDir, "hyfviewer")).start();
        }
        getFileName(getIntent());

        String filename = getIntent().getStringExtra("filename");
        // Type 6 files over the AppConfig size limit, and type 4 files failing the doubled-size
        // check, finish with a toast before any view is built.
        if((filename != null) && (AppConfig.fileTypeCode == 6) &&
                !AppConfig.isFileSizeOk(filename)) {
            Toast.makeText(HYFDocviewer.this,
                    R.string.warn_exceed_avaiable_file_size,
                    5000).show();
            finish();
        }
        else if((filename != null) && (AppConfig.fileTypeCode == 4) &&
                !AppConfig.isFileSizeWithinDouble(filename)) {
            Toast.makeText(HYFDocviewer.this,
                    R.string.warn_exceed_avaiable_file_size_pic,
                    5000).show();
            finish();
        }
        else {
            // create relativeLayout

            RelativeLayout relativeLayout = new RelativeLayout(this);
            RelativeLayout.LayoutParams vpParam =
            new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
            mscreenView = new DocScreenView(this);
            relativeLayout.addView(mscreenView, vpParam);

            // createZoomButton

            View zoomButton = getZoomControls();
            RelativeLayout.LayoutParams zbParam =
            new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            zbParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            zbParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
            relativeLayout.addView(zoomButton, zbParam);

            // createToolBar
            View quickToolBar = getToolBar();

            RelativeLayout.LayoutParams etParam =
            new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            etParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            etParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
            relativeLayout.addView(quickToolBar, etParam);

            View switchButton = getSwitchButton();

            View searchbar = getSearchBar();

            RelativeLayout.LayoutParams srParam =
            new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            srParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            srParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
            relativeLayout.addView(searchbar, srParam);

            // The map view is built from the screen view and handed back through setMapView, so
            // each refers to the other.
            mmapView = new DocumentMapView(this, mscreenView);
            RelativeLayout.LayoutParams mpParam =
            new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            relativeLayout.addView(mmapView, mpParam);

            View gravityButton = this.getGravityButton();
            RelativeLayout.LayoutParams gbParam =
            new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            gbParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            gbParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            relativeLayout.addView(gravityButton, gbParam);

            mscreenView.setMapView(mmapView);
            // mroot is kept so resetStatus and updateMapView can replace or relayout children
            // later.
            mroot = relativeLayout;
            setContentView(relativeLayout);
            // Bookmark extras are read after the views exist but before onResume opens the file,
            // so the saved page is applied on open.
            this.setParam(getIntent());

            CreatePwdInput();

            display = getWindowManager().getDefaultDisplay();
        }
    }
    
    /**
     * Builds the context menu: Copy when there is a selection, otherwise Open and Save when the
     * last down point hits an image with a resolvable path; in any other case the menu stays
     * empty.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu,
                                    View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        PointF point = new PointF();
        String selectImagePath = null;
        if(mDownEvent != null) {
            int[] imageSize = new int[2];
            point = new PointF();
            point.x = mDownEvent.getX();
            point.y = mDownEvent.getY();
            DocScreenView screenView = getScreenView();
            selectImagePath = screenView.getSelectedImagePath(imageSize);
        }
        if(mscreenView.misSelScreen) {
            menu.add(Menu.NONE, CONTEXTMENU_COPY, 0, R.string.viewer_menu_view_copy);
        }
        else if(mDownEvent != null && getScreenView().isHitImage(point) &&
                selectImagePath != null) {
            menu.add(Menu.NONE, CONTEXTMENU_OPEN, 0, R.string.image_view_image);
            menu.add(Menu.NONE, CONTEXTMENU_SAVE, 1, R.string.image_save_image);
        }
    }

    /**
     * Creates managed dialogs by id. The wait dialog gets a cancel closure; the low-memory case
     * first dismisses the load-too-long dialog if it was created, pauses page loading and reuses
     * one cached dialog, as does the too-long case. Unknown ids return null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog ret = null;
        switch(id) {
        case WAIT_DIALOG:
            ProgressDialog progressDialog = new ProgressDialog(this);
            ret = progressDialog;
            progressDialog.setTitle(R.string.excel_openingfile);
            progressDialog.setMessage(getResources().getString(R.string.wait_dialog_message));
            progressDialog.setIndeterminate(true);
            progressDialog.setOnCancelListener(new HYFDocviewerClosure18(this));
            break;
        case BOOKMARK_EXIST_DIALOG:
            ret =
            new AlertDialog.Builder(this).setTitle(R.string.viewer_input_bar_title)
                .setIcon(R.drawable.icon_dialog_notice).setMessage(R.string.bookmark_name_exist)
                .setPositiveButton(R.string.viewer_alert_dialog_ok,
                    new HYFDocviewerClosure19(this)).setNegativeButton(R.string.wordeditor_alert_dialog_cancel,
                        new HYFDocviewerClosure20(this)).create();

            break;
        case SYSTEM_LOW_MEMORY:
            if(mwaitTooLongDialog != null) {
                try {
                    // dismissDialog throws when that dialog is not showing, so the failure is
                    // caught and only printed.
                    dismissDialog(LOAD_DOCUMENT_TOO_LONG);
                }
                catch(Exception e) {
                    e.printStackTrace();
                }
            }
            if(mscreenView != null) {
                mscreenView.pauseLoadPages();
            }
            if(monLowMemoryDialog == null) {
                monLowMemoryDialog =
                new AlertDialog.Builder(this).setTitle(R.string.viewer_warn_system_low_memory_tips).setIcon(R.drawable.icon_dialog_notice).setMessage(R.string.viewer_warn_system_low_memory)
                    .setPositiveButton(R.string.viewer_alert_dialog_ok,
                        new HYFDocviewerClosure23(this)).create();
            }
            ret = monLowMemoryDialog;
            break;
        case LOAD_DOCUMENT_ERR_DIALOG:
            ret =
            (new AlertDialog.Builder(this).setTitle(R.string.viewer_warn_load_document_err).setIcon(R.drawable.icon_dialog_notice).setMessage(R.string.viewer_msg_load_document_err)
                .setPositiveButton(R.string.viewer_alert_dialog_ok,
                    new HYFDocviewerClosure24(this)).setNegativeButton(R.string.viewer_alert_dialog_cancel,
                        new HYFDocviewerClosure25(this))).create();
            break;
        case LOAD_DOCUMENT_TOO_LONG:
            if(mwaitTooLongDialog == null) {
                mwaitTooLongDialog =
                (new AlertDialog.Builder(this).setTitle(R.string.viewer_warn_load_document_tips).setIcon(R.drawable.icon_dialog_notice).setMessage(R.string.viewer_warn_load_too_long)
                    .setPositiveButton(R.string.viewer_alert_dialog_ok,
                        new HYFDocviewerClosure21(this)).setNegativeButton(R.string.viewer_alert_dialog_cancel,
                            new HYFDocviewerClosure22(this))).create();
            }
            ret = mwaitTooLongDialog;
            break;
        }
        return ret;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        return true;
    }

    /**
     * Teardown in stages: always unregister from the notifier and the activity stack, and return
     * if this instance never passed startup. Then clear isLoaded and save the gravity setting,
     * stopping early after a failed start or oversize file. When the password dialog's
     * misPdfEncrypt flag is set only the dialog is hidden; otherwise any slideshow and fling stop,
     * the context menu is dropped, the document destroyed and, for typed intents, the temp
     * directory cleaned.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        SdCardRemovalNotifier.setDocViewer(null);
        SdCardRemovalNotifier.setActiveType(0);
        ActivityStack.getInstance();
        ActivityStack.remove(this);
        if(!isClearRunning) {
            return;
        }
        AppConfig.isLoaded = false;
        AppConfig.doNothing();
        Log.i("misStop", String.valueOf(misStop));
        AppConfig.saveGravity(HYFDocviewer.this, AppConfig.autoSaveEnabled);
        if((mCannotStart) || (mFileSizeLarge)) {
            return;
        }
        AppConfig.currentFilePath = null;
        if(misTxtLarge) {
            return;
        }
        if((mpwdDlg != null) && (mpwdDlg.misPdfEncrypt)) {
            mpwdDlg.hide();

        }
        else {
            if((mscreenView != null) && (mscreenView.misPptslide)) {
                mscreenView.stopSlide();
            }
            stopfiingView();
            if(mexistContextMenu) {
                unregisterForContextMenu(mscreenView);
                mexistContextMenu = false;
            }
            if(mscreenView != null) {
                mscreenView.destroyDocument(false);
            }
            msearchBar = null;
            if(getIntent().getType() != null) {
                (new TempFileCleaner(this, AppConfig.currentDir, "hyfviewer")).start();
            }
        }
    }

    /**
     * Opens the file details screen with the path, current page, total page count and an
     * orientation hint.
     */
    protected boolean onFileDetails() {
        String filename = getIntent().getStringExtra("filename");
        Intent prefsActivity = new Intent();
        prefsActivity.setClass(HYFDocviewer.this, DetailsActivity.class);
        Configuration screenConfig = this.getResources().getConfiguration();
        if(screenConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            prefsActivity.putExtra("isPortrait", false);
        }
        else if(screenConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            prefsActivity.putExtra("isPortrait", true);
        }
        prefsActivity.putExtra("filename", filename);
        prefsActivity.putExtra("BrowserDetail", true);
        prefsActivity.putExtra("CurrentPage", mscreenView.mcurPageNumber);
        prefsActivity.putExtra("SumPage", msumPageCount);
        startActivity(prefsActivity);
        return true;
    }

    /**
     * Any key shows the floating buttons when the toolbar is hidden and no search runs. During a
     * slideshow only Back is handled here and other keys go straight to the superclass. Back
     * destroys the document, sets RESULT_OK and finishes; D-pad up and down turn pages. The
     * superclass still receives every key afterwards.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean bRet = false;
        if(mtoolBar.getVisibility() != View.VISIBLE && !mscreenView.misFinding) {
            mswitchButton.show();
            mgravityButton.show();
        }
        if(mscreenView.misPptslide && (keyCode != KeyEvent.KEYCODE_BACK)) {
            return super.onKeyDown(keyCode, event);
        }
        switch(keyCode) {
            
        case KeyEvent.KEYCODE_BACK: {
            mscreenView.destroyDocument(false);
            setResult(Activity.RESULT_OK);
            finish();
        }
            break;
        case KeyEvent.KEYCODE_DPAD_UP:
            mscreenView.prevPage();
            break;
        case KeyEvent.KEYCODE_DPAD_DOWN:
            mscreenView.nextPage();
            break;
        }
        bRet = super.onKeyDown(keyCode, event);
        return bRet;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Counts the call, then collects garbage when at least 1 MiB of heap is free (freeMemory
     * divided by 1,048,576 is at least 1), and otherwise shows the low-memory dialog, which pauses
     * page loading.
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        countoflowmemory++;
        if(((Runtime.getRuntime().freeMemory()) / (1024L * 1024L)) >= 1) {
            System.gc();
        }
        else {
            showDialog(HYFDocviewer.SYSTEM_LOW_MEMORY);
        }
    }

    /**
     * Routes option menu choices: view toggles go to onView, slide interval and repeat items to
     * onPptSlideSetting, bookmark items need storage, and the rest open settings, about, the file
     * explorer, sharing or details. The superclass is called afterwards for every item.
     */
    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        switch(item.getItemId()) {
        case MENU_VIEW_ROTATE:
        case MENU_MAPVIEW:
        case MENU_VIEW_COPY:
        case MENU_PDFOUTLINE:
        case MENU_PPTSLIDE:
        case MENU_ROTATE:
        case MENU_FULLSCREEN:
        case R.id.MENU_VIEW_MODEVIEW:
        case R.id.MENU_VIEW_MAPVIEW:
        case R.id.MENU_VIEW_PDFOUTLINE:
        case R.id.MENU_VIEW_FULLSCREEN:
        case R.id.MENU_VIEW_PPTSLIDE:
        case R.id.MENU_VIEW_MODESELECT: {
            onView(featureId, item);
        }
            break;
        case MENU_TEXT_SETTING: {
            this.onTextSetting();
        }
            break;
        case R.id.MENU_VIEW_SETTING: {
            this.onPptPreference();
        }
            break;
        case MENU_SHOW_TOOLBAR: {
            mtoolBar.show();
        }
            break;
        case MENU_HIDE_TOOLBAR: {
            mtoolBar.hide();
        }
            break;
        case R.id.MENU_VIEW_TOOLBAR: {
            this.showToolBar();
        }
            break;
        case MENU_PPTSLIDE_INTERVAL_5S:
        case MENU_PPTSLIDE_INTERVAL_10S:
        case MENU_PPTSLIDE_INTERVAL_15S:
        case MENU_PPTSLIDE_INTERVAL_20S:
        case MENU_PPTSLIDE_REPEAT: {
            onPptSlideSetting(featureId, item);
        }
            break;
        case MENU_VIEW_ABOUT:// open the about activity
        {
            Intent aboutActivity = new Intent();
            aboutActivity.setClass(HYFDocviewer.this, AboutActivity.class);
            startActivity(aboutActivity);
        }
            break;
        case R.id.MENU_BOOKMARK_APPEND: {
            if(isSdCardExist()) {
                CreateInputDialog();
                renameDlg.show();
            }
            else {
                showMessage(MSG_SD_NOTEXIST_FUN_DISABLE);
            }
        }
            break;
        case R.id.MENU_BOOKMARK_VIEW: {
            Log.i("menu begin", "begin bookmark");
            if(isSdCardExist()) {
                // With no bookmarks stored a toast is shown instead of the bookmark list.
                if(BookmarkActivity.bookmarkManager.getCount() == 0) {
                    Toast.makeText(HYFDocviewer.this,
                            R.string.viewer_warn_bookmark_empty,
                            2000).show();
                }
                else {
                    Intent bookmarkActivity = new Intent();
                    bookmarkActivity.setClass(HYFDocviewer.this, BookmarkActivity.class);
                    Configuration screenConfig = this.getResources().getConfiguration();
                    if(screenConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        bookmarkActivity.putExtra("isPortrait", false);
                    }
                    else if(screenConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                        bookmarkActivity.putExtra("isPortrait", true);
                    }
                    startActivityForResult(bookmarkActivity, ACTIVITY_RESULT_BOOKMARK);
                }

            }
            else {
                showMessage(MSG_SD_NOTEXIST_FUN_DISABLE);
            }
        }
            break;
        case R.id.MENU_OPEN_ID: {
            onOpenFileExplore();
        }
            break;
        case MENU_QUIT_ID:
            finish();
            break;
        case R.id.MENU_SEND: {
            sendFileViaEMail();
        }
            break;
        case R.id.MENU_DETAILS: {
            onFileDetails(); 
        }
            break;
        }
        return super.onMenuItemSelected(featureId, item);
    }

    /**
     * Reuses this activity for a new file: undoes a landscape rotation when needed, destroys the
     * current document, adopts the new intent, resolves its file and checks sizes, then resets the
     * UI. misStop is cleared so the onResume that follows opens the file. If the views were never
     * built the activity finishes instead.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        Log.d("onNewIntent", "HYF===============onNewIntent the activity...");
        int fileTypeCode;
        int newActivityType;
        boolean isRotate = false;
        // Type of the old intent, read before setIntent replaces it further down.
        fileTypeCode = AppConfig.getFileType((getIntent().getStringExtra("filename")));
        if(fileTypeCode == 6) {
            isRotate = true;
        }
        if(mscreenView == null) {
            finish();
            return;
        }
        if(mscreenView.misRotate || isRotate) {
            if(!(mscreenView.misRotate && isRotate)) {
                circumgyrateScreen();
            }
        }
        boolean rotate = mscreenView.misRotate;
        boolean oFullscreen = mscreenView.misFullscreen;
        mscreenView.destroyDocument(false);
        this.setParam(intent);
        this.setIntent(intent);
        checkZTEReadmeFile(intent);
        getFileName(intent);
        misStop = false;
        String filename = intent.getStringExtra("filename");
        String curfilename = mscreenView.getmCurFileName();
        newActivityType = AppConfig.getFileType(filename);
        if((filename != null) && (AppConfig.fileTypeCode == 6) &&
                !AppConfig.isFileSizeOk(filename)) {
            Toast.makeText(HYFDocviewer.this, R.string.warn_exceed_avaiable_file_size,
                    3000).show();
            finish();
        }
        else if((filename != null) && (AppConfig.fileTypeCode == 4) &&
                !AppConfig.isFileSizeWithinDouble(filename)) {
            Toast.makeText(HYFDocviewer.this, R.string.warn_exceed_avaiable_file_size_pic,
                    5000).show();
            finish();
        }
        else {
            resetStatus();
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Opens the file explorer. (type != null && !mstartOffReader) || mstartHistory selects the
     * result-returning launch, which undoes landscape rotation, marks presentations with isPPT and
     * starts in the current file's folder when it is on storage and not in a .officeeditor folder.
     * Otherwise a plain launch is used and no result comes back here.
     */
    protected void onOpenFileExplore() {
        if(getIntent().getType() != null && !mstartOffReader || mstartHistory) {
            Intent fileExploreActivity = new Intent();
            int fileTypeCode;
            boolean isRotate = false;
            fileTypeCode = AppConfig.getFileType((getIntent().getStringExtra("filename")));
            if(fileTypeCode == 6) {
                isRotate = true;
            }
            if(isRotate) {
                fileExploreActivity.putExtra("isPPT", true);
            }
            if(mscreenView.misRotate || isRotate) {
                if(!(mscreenView.misRotate && isRotate)) {
                    this.circumgyrateScreen();
                }
            }
            fileExploreActivity.putExtra("isStartFromReciver", true);
            File dir = new File(getIntent().getStringExtra("filename"));
            if(!dir.getParent().endsWith(".officeeditor") && fileIsInSdCard(dir)) {
                fileExploreActivity.putExtra("current_dir", dir.getParent());
            }

            if(misGridView) {
                fileExploreActivity.setClass(HYFDocviewer.this, HYFFileExploreGridView.class);
            }
            else {
                fileExploreActivity.setClass(HYFDocviewer.this, HYFFileExplore.class);
            }
            startActivityForResult(fileExploreActivity, ACTIVITY_RESULT_FILEEXPLORE);
        }
        else {
            Intent fileExploreActivity = new Intent();
            fileExploreActivity.putExtra("isStartFromReciver", true);
            if(misGridView) {
                fileExploreActivity.setClass(HYFDocviewer.this, HYFFileExploreGridView.class);
            }
            else {
                fileExploreActivity.setClass(HYFDocviewer.this, HYFFileExplore.class);
            }
            startActivity(fileExploreActivity);
        }

    }

    /**
     * Marks the activity stopped so onResume only redraws, closes the toast unless a finishing
     * message asked to keep it, and hides the zoom bar.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Log.d("onPause", "HYF=============== onPause the activity...");
        misStop = true;
        Log.i("misStop", String.valueOf(misStop));
        if(misCloseMessage) {
            closeMessage();
        }

        closeZoombar();
    }

    /**
     * Applies a slide interval of 5,000 to 20,000 ms or toggles repeat and its title; interval
     * items are shown checked, the repeat item is not.
     */
    protected boolean onPptSlideSetting(int groupId, MenuItem item) {
        switch(item.getItemId()) {
        case MENU_PPTSLIDE_INTERVAL_5S:
            mscreenView.mpptIntervalSeconds = 5000;
            break;
        case MENU_PPTSLIDE_INTERVAL_10S:
            mscreenView.mpptIntervalSeconds = 10000;
            break;
        case MENU_PPTSLIDE_INTERVAL_15S:
            mscreenView.mpptIntervalSeconds = 15000;
            break;
        case MENU_PPTSLIDE_INTERVAL_20S:
            mscreenView.mpptIntervalSeconds = 20000;
            break;
        case MENU_PPTSLIDE_REPEAT: {
            mscreenView.mpptSlideRepeat = !mscreenView.mpptSlideRepeat;
            if(mscreenView.mpptSlideRepeat) {
                item.setTitle(R.string.viewer_menu_pptslide_norepeat);
            }
            else {
                item.setTitle(R.string.viewer_menu_pptslide_repeat);
            }
        }
            break;
        }
        if(item.getItemId() != MENU_PPTSLIDE_REPEAT) {
            item.setChecked(true);
        }
        return true;
    }

    /**
     * Sets the title, message and button labels of the image-exists dialog each time it is
     * prepared.
     */
    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        switch(id) {
        case IMAGE_EXIST_DIALOG:
            AlertDialog alertDialog = (AlertDialog)dialog;
            alertDialog.setTitle(R.string.wordeditor_image_exists);
            alertDialog.setMessage(getResources().getString(R.string.wordeditor_image_exists_message));
            alertDialog.getButton(Dialog.BUTTON_POSITIVE)
                    .setText(R.string.wordeditor_alert_dialog_overwrite);
            alertDialog.getButton(Dialog.BUTTON_NEGATIVE).setText(R.string.wordeditor_alert_dialog_cancel);
            break;
        }

    }

    /**
     * Rebuilds the options menu on every open from the resource for the file type (3 and 6
     * presentation, 4 PDF, 5 text plus a code-added text setting item), then adjusts titles and
     * visibility from the view flags. MENU_VIEW_TOOLBAR is used without a null check, so each of
     * these resources must contain it. Opening the menu during a slideshow stops the slide.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.clear();
        MenuInflater inflater = getMenuInflater();
        int fileTypeCode;
        fileTypeCode = AppConfig.getFileType((getIntent().getStringExtra("filename")));
        if(fileTypeCode == 6 || fileTypeCode == 3) {
            inflater.inflate(R.menu.viewer_menu_ppt, menu);
        } else if(fileTypeCode == 4) {
            inflater.inflate(R.menu.viewer_menu_pdf, menu);
        } else if(fileTypeCode == 5) {
            inflater.inflate(R.menu.viewer_menu_txt, menu);
            menu.add(Menu.NONE, MENU_TEXT_SETTING, Menu.NONE, R.string.viewer_text_setting_title);
        }
        // The toolbar item reads "open" or "close" to match whether the toolbar is currently
        // shown.
        if(mtoolBar.isShown()) {
            isopen_toolbar = true;
        }
        else {
            isopen_toolbar = false;
        }
        MenuItem tool_item = menu.findItem(R.id.MENU_VIEW_TOOLBAR);
        if(!isopen_toolbar) {
            tool_item.setTitle(getResources().getString(R.string.viewer_menu_open_toolbar));
        }
        else{
            tool_item.setTitle(getResources().getString(R.string.viewer_menu_close_toolbar));
        }
            
        mMenu = menu;
        // In select mode the view submenu is hidden and the mode-view item shown; for types 6 and
        // 4 the view items are removed and re-added with fixed order numbers and titles matching
        // the current state.
        if(mscreenView.misSelectMode) {
            MenuItem view_item =  menu.findItem(R.id.MENU_VIEW_ID);
            if(view_item != null){
                view_item.setVisible(false);
            }
            MenuItem viewmode = menu.findItem(R.id.MENU_VIEW_MODEVIEW);
            if(viewmode != null){
                viewmode.setVisible(true);
            }
            if(fileTypeCode == 6) {
                menu.removeItem(R.id.MENU_VIEW_FULLSCREEN);
                menu.removeItem(R.id.MENU_VIEW_PPTSLIDE);
                menu.removeItem(R.id.MENU_VIEW_MAPVIEW);
                menu.removeItem(R.id.MENU_VIEW_MODESELECT);
                if(mscreenView.misFullscreen) {
                    menu.add(Menu.NONE, R.id.MENU_VIEW_FULLSCREEN, 5, R.string.viewer_menu_view_nofullscreen).setIcon(R.drawable.menu_unfullscreen);
                }
                else {
                    menu.add(Menu.NONE, R.id.MENU_VIEW_FULLSCREEN, 5, R.string.viewer_menu_view_fullscreen).setIcon(R.drawable.menu_fullscreen);
                }
              menu.add(Menu.NONE, R.id.MENU_VIEW_PPTSLIDE, 6, R.string.viewer_menu_view_pptslide).setIcon(R.drawable.menu_pptslide);
              // Legacy-format presentations get no map item.
              if(!AppConfig.isLegacyFormat) {
                    if(mscreenView.misMapview) {
                        menu.add(0, R.id.MENU_VIEW_MAPVIEW, 8, R.string.viewer_menu_view_nomap).setIcon(R.drawable.menu_mapview);
                    }
                    else {
                        menu.add(0, R.id.MENU_VIEW_MAPVIEW, 8, R.string.viewer_menu_view_map).setIcon(R.drawable.menu_mapview);
                    }
                }
            }
            else if(fileTypeCode == 4) {
                menu.removeItem(R.id.MENU_VIEW_FULLSCREEN);
                menu.removeItem(R.id.MENU_VIEW_PDFOUTLINE);
                menu.removeItem(R.id.MENU_VIEW_MAPVIEW);
                menu.removeItem(R.id.MENU_VIEW_MODESELECT);
                if(mscreenView.misFullscreen) {
                    menu.add(0, R.id.MENU_VIEW_FULLSCREEN, 5, R.string.viewer_menu_view_nofullscreen).setIcon(R.drawable.menu_unfullscreen);
                    
                }
                else {
                    menu.add(0, R.id.MENU_VIEW_FULLSCREEN, 5, R.string.viewer_menu_view_fullscreen).setIcon(R.drawable.menu_fullscreen);
                }
                if(mscreenView.misMapview) {
                    menu.add(0, R.id.MENU_VIEW_MAPVIEW, 7, R.string.viewer_menu_view_nomap).setIcon(R.drawable.menu_mapview);
                }
                else {
                    menu.add(0, R.id.MENU_VIEW_MAPVIEW, 7, R.string.viewer_menu_view_map).setIcon(R.drawable.menu_mapview);
                }
                menu.add(0, R.id.MENU_VIEW_PDFOUTLINE, 8, R.string.viewer_menu_view_pdfoutline).setIcon(R.drawable.outline);
            }
        }
        else {
            MenuItem view_item =  menu.findItem(R.id.MENU_VIEW_ID);
            if(view_item != null){
                view_item.setVisible(true);
            }
            MenuItem viewmode = menu.findItem(R.id.MENU_VIEW_MODEVIEW);
            if(viewmode != null){
                viewmode.setVisible(false);
            }
            menu.findItem(R.id.MENU_VIEW_MODESELECT).setTitle(R.string.viewer_menu_view_modeselect)
                    ;
        }
        if(mscreenView.misFullscreen) {
            MenuItem fcreen = menu.findItem(R.id.MENU_VIEW_FULLSCREEN);
            if(fcreen != null){
                fcreen.setTitle(R.string.viewer_menu_view_nofullscreen);
            }
        }
        else {
            MenuItem fcreen = menu.findItem(R.id.MENU_VIEW_FULLSCREEN);
            if(fcreen != null){
                fcreen.setTitle(R.string.viewer_menu_view_fullscreen);
            }
        }
        if(mscreenView.misPptslide) {
            if(!AppConfig.isLegacyFormat) {
                MenuItem fcreen =  menu.findItem(R.id.MENU_VIEW_FULLSCREEN);
                if(fcreen != null) {
                    fcreen.setTitle(R.string.viewer_menu_view_fullscreen);
                }
                mscreenView.misFullscreen = false;
                MenuItem slide = menu.findItem(R.id.MENU_VIEW_PPTSLIDE);
                if(slide != null) {
                    slide.setTitle(R.string.viewer_menu_view_pptslide);
                }
            }
            mscreenView.stopSlide();
        }
        else {
            MenuItem slide = menu.findItem(R.id.MENU_VIEW_PPTSLIDE);
            if(slide != null) {
                slide.setTitle(R.string.viewer_menu_view_pptslide);
            }
        }
        if(mscreenView.misMapview) {
            MenuItem map = menu.findItem(R.id.MENU_VIEW_MAPVIEW);
            if(map != null) {
                map.setTitle(R.string.viewer_menu_view_nomap);
            }
        }
        else {
            MenuItem map = menu.findItem(R.id.MENU_VIEW_MAPVIEW);
            if(map != null) {
                map.setTitle(R.string.viewer_menu_view_map);
            }
        }
        MenuItem bookMarkItem = menu.findItem(R.id.MENU_BOOKMARK_APPEND);
        // Files copied from a stream cannot be bookmarked, so the append item is hidden for them.
        if(misAttachFile && bookMarkItem != null) {
            bookMarkItem.setVisible(false);

        }
        else if(!misAttachFile && bookMarkItem != null) {
            bookMarkItem.setVisible(true);
        }

        // The fullscreen item is hidden for legacy-format files and shown for all others.
        MenuItem rotateMenuItem = menu.findItem(R.id.MENU_VIEW_FULLSCREEN);
        if(AppConfig.isLegacyFormat && rotateMenuItem != null) {
            rotateMenuItem.setVisible(false);

        }
        else if(!AppConfig.isLegacyFormat && rotateMenuItem != null) {
            rotateMenuItem.setVisible(true);
        }

        if(AppConfig.isLegacyFormat) {
            MenuItem mapMenuItem = menu.findItem(R.id.MENU_VIEW_MAPVIEW);
            if(mapMenuItem != null) {
                mapMenuItem.setVisible(false);
            }
        }

        // sdCardOption 4 hides sharing; MENU_SEND must exist in the inflated menu for this call to
        // succeed.
        if(4 == AppConfig.sdCardOption) {
            menu.findItem(R.id.MENU_SEND).setVisible(false);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.d("onRestart", "HYF=============== onRestart the activity...");
    }

    /**
     * The first resume, or one after onNewIntent, opens the file, asking for a password first when
     * it is an encrypted PDF; resumes after onPause or onStop only redraw.
     */
    @Override
    protected void onResume() 
    {
        super.onResume();
        Log.d("onResume", "HYF===============Resume the activity...");
        String filename = getIntent().getStringExtra("filename");
        if(!misStop) {
            if(isPdfEncrypt(filename)) {
                // misResult false tells openPdfPwdFile that no document is open yet.
                mpwdDlg.misResult = false;
                mpwdDlg.misPdfEncrypt = true;
                mpwdDlg.show();

            }
            else {
                openFile(null);
            }
        }
        else {
            mscreenView.invalidate();
        }
    }

    /**
     * Registers the storage-removal receiver for unmount, eject, removal and bad removal, unless
     * sdCardOption is 6; otherwise only when the readme flag is clear, the root is "/sdcard" and
     * the option is not 3, or when isSd2Available reports false. Storage is checked again on every
     * start and a failure sets mCannotStart.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if(6 != AppConfig.sdCardOption &&
           (!mIsZTEReadmeFile && "/sdcard".equals(AppConfig.sdcardPath) && 3 != AppConfig.sdCardOption ||
           !AppConfig.isSd2Available())) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.intent.action.MEDIA_UNMOUNTED");
            intentFilter.addAction(Intent.ACTION_MEDIA_EJECT);
            intentFilter.addAction(Intent.ACTION_MEDIA_REMOVED);
            intentFilter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
            // These media broadcasts carry a file: data URI, so without this scheme the filter
            // would match none of them.
            intentFilter.addDataScheme("file");
            Log.d("Gao", "View OnStart");
            registerReceiver(sdcardListener, intentFilter);
            sdcardListenerRegistered = true;
        }

        if(!isCanStartViewer()) {
            mCannotStart = true;
        }
        Log.d("onStart", "HYF=============== onStart the activity...");
    }

    /**
     * Stops a running slideshow and unregisters the receiver if onStart registered it.
     */
    @Override
    protected void onStop() {
        super.onStop();
        Log.d("onStop", "HYF=============== stop the activity...");
        misStop = true;
        Log.i("misStop", String.valueOf(misStop));

        if(mscreenView.misPptslide) {
            if(sbmView != null) {
                MenuItem slide = mMenu.findItem(R.id.MENU_VIEW_FULLSCREEN);
                if(slide != null) {
                    slide.setTitle(R.string.viewer_menu_view_fullscreen);
                }
            }
            mscreenView.stopSlide();
        }
        if(sdcardListenerRegistered) {
            sdcardListenerRegistered = false;
            Log.d("Gao", "View OnStop");
            unregisterReceiver(sdcardListener);
        }
    }

    /**
     * Scrolls the content by the offset from the stored start point; during a slideshow any drag
     * stops the slide instead.
     */
    protected void onTouch(float movex, float movey) {
        float offsetx = movex - mstartx;
        float offsety = movey - mstarty;
        if(mscreenView.misPptslide) {
            if(sbmView != null) {
                MenuItem slide = mMenu.findItem(R.id.MENU_VIEW_FULLSCREEN);
                if(slide != null) {
                    slide.setTitle(R.string.viewer_menu_view_fullscreen);
                }
            }
            mscreenView.stopSlide();
        }

        else {
            mscreenView.moveContent((int)offsetx, (int)offsety, false);
        }
    }

    /**
     * Handles view toggles from the menu: map, fullscreen, slideshow, select mode and PDF outline.
     * The slideshow case mirrors onToolbarPptPlay but is refused while the search bar is visible.
     * Toggling select mode clears the selection and context menu and warns when not all pages are
     * rendered. The outline case hands the screen view and cached outline list to the outline
     * activity.
     */
    protected boolean onView(int groupId, MenuItem item) {
        switch(item.getItemId()) {
        case MENU_MAPVIEW:
        case R.id.MENU_VIEW_MAPVIEW:
            if(!mmapView.isExist()) {
                Message message = new Message();
                message.what = MSG_WARN_MAP_NOT_EXIST;
                mHandler.sendMessage(message);
            }
            else {
                mscreenView.setMap();
                if(mscreenView.misMapview) {
                    mmapView.show();
                }
                else {
                    mmapView.hide();
                }
                // onPrepareOptionsMenu rewrites this title the next time the menu opens.
                if(mscreenView.misMapview) {
                    item.setTitle(R.string.viewer_menu_view_map);
                }
                else {
                    item.setTitle(R.string.viewer_menu_view_nomap);
                }

                mtoolBar.setThumbnailPush(mscreenView.misMapview);
            }
            break;

            case MENU_FULLSCREEN:
            case R.id.MENU_VIEW_FULLSCREEN: {
                mscreenView.misFullscreen = !mscreenView.misFullscreen;
                if(mscreenView.misFullscreen) {
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
                else {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }

                mscreenView.refreshScreen(1, mzoomContinue);
                if(mscreenView.misFullscreen) {
                    item.setTitle(R.string.viewer_menu_view_nofullscreen);
                }
                else {
                    item.setTitle(R.string.viewer_menu_view_fullscreen);
                }
                mtoolBar.setFullscreenPush(mscreenView.misFullscreen);
            }
                break;
        case MENU_PPTSLIDE:
        case R.id.MENU_VIEW_PPTSLIDE:
            if(msearchBar.getVisibility() == View.VISIBLE) {
                Toast.makeText(getApplicationContext(),
                        R.string.viewer_warn_close_search_bar,
                        2000).show();
            }
            else
            {
                try {
                    Class c = Class.forName("com.android.internal.R$id");
                    java.lang.reflect.Field field = c.getField("title_container");    
                    int titleId = (Integer)field.get(null);
                    getWindow().findViewById(titleId).setVisibility(View.GONE);
                }
                catch(Exception e) {
                    e.printStackTrace();
                    Log.e("HYFDocviewer titleId", e.getStackTrace().toString());
                }

                mscreenView.misPptslide = !mscreenView.misPptslide;
                misSearchRepeat = true;
                if(mscreenView.misPptslide) {
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    if(mexistContextMenu) {
                        unregisterForContextMenu(mscreenView);
                        mexistContextMenu = false;
                    }

                }
                else {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
                if(mscreenView.misMapview) {
                    mscreenView.setMap();
                    mmapView.hide();
                    mtoolBar.setThumbnailPush(mscreenView.misMapview);
                }

                mscreenView.setMOldGravityState(AppConfig.autoSaveEnabled);
                if(mtoolBar.getVisibility() == View.VISIBLE) {
                    mtoolBar.hide();
                }
                mswitchButton.hide();
                mgravityButton.hide();

                // for record slide param
                readPptSlideSetting();
                mscreenView.refreshScreen(2, mzoomContinue);

            }

            break;
        case R.id.MENU_VIEW_MODESELECT:
        case R.id.MENU_VIEW_MODEVIEW:
            mscreenView.misSelectMode = !mscreenView.misSelectMode;
            mscreenView.clearSelection();
            if(mexistContextMenu) {
                unregisterForContextMenu(mscreenView);
                mexistContextMenu = false;
            }
            if(!mscreenView.renderAllPage()) {
                this.showMessage(MSG_PAGE_LARGE_NOT_SELECT);

            }
            else {
                mscreenView.invalidate();
            }
            break;
        case MENU_PDFOUTLINE:
        case R.id.MENU_VIEW_PDFOUTLINE:
             if(mscreenView.isExistPDFOutlineTbl()) {
                 // The outline activity reads the screen view through a static field that is set
                 // before launch.
                 PDFOutlineAcitivty.idocviewer = this.mscreenView;
                 Intent pdfOutlineActivity = new Intent();
                 pdfOutlineActivity.setClass(HYFDocviewer.this, PDFOutlineAcitivty.class);
                 Bundle bundle = new Bundle();
                 bundle.putSerializable("ListFromView", mPdfOutlinesTotal);
                 pdfOutlineActivity.putExtras(bundle);
                 startActivityForResult(pdfOutlineActivity, ACTIVITY_RESULT_PDFOUTLINE);
             }
             else {
                 Log.i("outline","MSG_WARN_NO_PDFOUTLINE");
                 this.showMessage(MSG_WARN_NO_PDFOUTLINE);
             }

            break;

        }
        return true;
    }

    /**
     * Re-enables both zoom buttons, undoing any clamp set by pinch zoom.
     */
    public void pptResetZoomControls() {
        mzoomContr.setZoomInEnabled(true);
        mzoomContr.setZoomOutEnabled(true);
    }

    /**
     * Called when a slideshow ends: restores the title container through reflection, leaves
     * fullscreen for non-legacy files, refreshes with mode 2 and shows the floating buttons.
     */
    public void pptSlideStop() 
    {
        try {
            Class c = Class.forName("com.android.internal.R$id");
            java.lang.reflect.Field field = c.getField("title_container");    
            int titleId = (Integer)field.get(null);
            getWindow().findViewById(titleId).setVisibility(View.VISIBLE);
        }
        catch(Exception e) {
            e.printStackTrace();
            Log.e("HYFDocviewer titleId", e.getStackTrace().toString());
        }                
        Log.i("pptSlideStop","1");
        if(!AppConfig.isLegacyFormat) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        Log.i("pptSlideStop","2");
        mscreenView.refreshScreen(2, mzoomContinue);
        mswitchButton.show();
        mgravityButton.show();

    }

    /**
     * Shows and raises the switch and gravity buttons while bshowtoolbar is true, and hides every
     * floating control otherwise.
     */
    public void reShowToolBar() {
        if(bshowtoolbar) {
            mswitchButton.setVisibility(View.VISIBLE);
            mswitchButton.bringToFront();
            mgravityButton.setVisibility(View.VISIBLE);
            mgravityButton.bringToFront();
        }
        else {
            HideAllToolBar(true);
        }
    }

    /**
     * Toggles auto rotation: on follows the sensor, off locks the orientation currently in use;
     * the choice is saved immediately.
     */
    public void selectGravitySenser() {
        boolean isGravity;
        isGravity = !(AppConfig.autoSaveEnabled);
        AppConfig.autoSaveEnabled = isGravity;
        if(isGravity) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
        else {
            Configuration screenConfig = HYFDocviewer.this.getResources().getConfiguration();
            if(screenConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        AppConfig.saveGravity(HYFDocviewer.this, AppConfig.autoSaveEnabled);
    }

    /**
     * Copies the current page and total page count into the toolbar's page field.
     */
    public void setCurrentPage() {
        mtoolBar.setCurrentPageNumber(mscreenView.mcurPageNumber, mTotalPageCount);
    }

    /**
     * Enables or disables the find button, doing nothing before the search bar exists.
     */
    public void setSearchBarFindable(boolean bVisible) {
        if(msearchBar != null) {
            msearchBar.setFindable(bVisible);
        }
    }

    /**
     * Stores the page count used to bound page input and the toolbar display.
     */
    public void setTotalPageCount(int pageNumber) {
        mTotalPageCount = pageNumber;
    }

    /**
     * Shows feedback for a message kind. A kind equal to mprevMsg is suppressed unless it is in
     * the exemption list (open errors, passwords, bookmark names and limits, outline, page input
     * and search bar); a repeated first-page or last-page kind only clears pending ones on the
     * screen view. Most kinds replace the toast, and some also finish the activity or reopen the
     * bookmark-name dialog. mprevMsg is updated in every case, so two last-page hits in a row show
     * one toast until cleanMsgType or navigation resets it.
     */
    public void showMessage(int typeMessage) {
        if((mprevMsg == typeMessage) &&
                (typeMessage != MSG_ERR_FILE_CANNOT_OPEN) &&
                (typeMessage != MSG_SD_NOTEXIST_FUN_DISABLE) &&
                (typeMessage != MSG_PASSWORD_ERROR) && 
                (typeMessage != MSG_PASSWORD_EMPTY) &&
                (typeMessage != MSG_DIALOG_EMPTY_MARKNAME) && 
                (typeMessage != MSG_DIALOG_ERROR_MARKNAME) &&
                (typeMessage != MSG_DIALOG_BOOKMARK_EXIST) &&
                (typeMessage != MSG_WARN_NO_PDFOUTLINE) && 
                (typeMessage != MSG_DIALOG_FILEBOOKMARK_OVERFLOW) && 
                (typeMessage != MSG_INPUT_PAGENUMBER_ERROR) && 
                (typeMessage != MSG_DIALOG_BOOKMARK_OVERFLOW) &&
                (typeMessage != MSG_CLOSE_SEARCH_BAR)) {
            if((typeMessage == MSG_LASTPAGE) || (typeMessage == MSG_FIRSTPAGE)) {
                mscreenView.removeMessages(MSG_LASTPAGE);
                mscreenView.removeMessages(MSG_FIRSTPAGE);
            }
        }
        else {
            switch(typeMessage) {
            case MSG_CANNOT_CREATE_TEMP_DIR:
                if(mtoast != null) {
                    mtoast.cancel();
                }
                mtoast = Toast.makeText(HYFDocviewer.this, R.string.tmpdir_failed, 2000);
                mtoast.show();
                // Kinds that finish the activity clear misCloseMessage so onPause does not cancel
                // their toast.
                misCloseMessage = false;
                finish();
                break;
            case MSG_ERR_FILE_NO_CONTENT:
                if(mtoast != null) {
                    mtoast.cancel();
                }
                mtoast = Toast.makeText(HYFDocviewer.this, R.string.file_no_content, 2000);
                mtoast.show();
                break;
            case MSG_ERR_FILE_CANNOT_RENDER:
                if(mtoast != null) {
                    mtoast.cancel();
                }

                mtoast =
                Toast.makeText(HYFDocviewer.this, R.string.viewer_alert_dialog_file_cannot_render,
                2000);
                mtoast.show();
                break; 
            case MSG_DIALOG_BOOKMARK_EXIST:
                this.showDialog(BOOKMARK_EXIST_DIALOG);
                break;
            case MSG_WARN_NO_PDFOUTLINE:
                if(mtoast != null) {
                    mtoast.cancel();
                }
                mtoast =
                Toast.makeText(HYFDocviewer.this, R.string.viewer_warn_not_pdfoutline,
                        2000);
                mtoast.show();
                break;
            case MSG_DIALOG_FILEBOOKMARK_OVERFLOW:
                if(mtoast != null) {
                    mtoast.cancel();
                }
                mtoast =
                Toast.makeText(HYFDocviewer.this, R.string.viewer_warn_bookmark_file_overflow,
                        2000);
                mtoast.show();
                break;
            case MSG_INPUT_PAGENUMBER_ERROR:
                if(mtoast != null) {
                    mtoast.cancel();
                }
                mtoast =
                Toast.makeText(HYFDocviewer.this, R.string.viewer_warn_not_input_pagenumber,
                        2000);
                mtoast.show();
                break;
            case MSG_DIALOG_BOOKMARK_OVERFLOW:
                if(mtoast != null) {
                    mtoast.cancel();
                }
                mtoast =
                Toast.makeText(HYFDocviewer.this, R.string.viewer_warn_bookmark_overflow,
                        2000);
                mtoast.show();
                break;
            case MSG_DIALOG_NOT_FIND_TEXT:
                if(mtoast != null) {
                    mtoast.cancel();
                }
                mtoast = Toast.makeText(HYFDocviewer.this, R.string.excel_dont_find_message,
                        2000);
                mtoast.show();
                break;

            case MSG_PASSWORD_ERROR:
                 if(mtoast != null) {
                 mtoast.cancel();
                 }
                 mtoast =
                 Toast.makeText(HYFDocviewer.this, R.string.viewer_warn_password_error,
                 2000);
                 mtoast.show();
                 break;
            case MSG_PASSWORD_EMPTY:
                 if(mtoast != null) {
                 mtoast.cancel();
                 }
                 mtoast =
                 Toast.makeText(HYFDocviewer.this, R.string.viewer_warn_password_empty,
                 2000);
                 mtoast.show();
                 break;

            // Drops the file from the recent list when it is the latest entry, compared ignoring
            // case, then destroys the document and finishes with RESULT_OK.
            case MSG_ERR_FILE_CANNOT_OPEN: {
                RecentFilesStore store = new RecentFilesStore(true);
                if(AppConfig.fileTypeCode == 6)
                {
                    File firstFile = store.getLastFile();                    
                    if (null != firstFile) 
                    {
                        String currentFile = getIntent().getStringExtra("filename");
                        if (firstFile.getAbsolutePath().equalsIgnoreCase(currentFile)) 
                        {
                            store.removeLastFile();
                        }
                    }
                }
                else 
                {
                    File firstFile = store.getLastFile();
                    if (null != firstFile) 
                    {
                        String currentFile = getIntent().getStringExtra("filename");
                        if (firstFile.getAbsolutePath().equalsIgnoreCase(currentFile)) 
                        {
                            store.removeLastFile();
                        }
                    }
                }
                if(mtoast != null) {
                    mtoast.cancel();
                }
                mtoast = Toast.makeText(HYFDocviewer.this, R.string.open_error, 2000);
                mtoast.show();
                mscreenView.destroyDocument(false);
                this.setResult(RESULT_OK);

                misCloseMessage = false;
                finish();
                break;
            }

            // Same recent-list cleanup as the open error, but the activity stays open.
            case MSG_PASSWORD_ERROR_NOT_OPEN: {
                RecentFilesStore store = new RecentFilesStore(true);
                if(AppConfig.fileTypeCode == 6)
                {
                    File firstFile = store.getLastFile();
                    if (null != firstFile) 
                    {
                        String currentFile = getIntent().getStringExtra("filename");
                        if (firstFile.getAbsolutePath().equalsIgnoreCase(currentFile)) 
                        {
                            store.removeLastFile();
                        }
                    }
                }
                else 
                {
                    File firstFile = store.getLastFile();
                    if (null != firstFile) 
                    {
                        String currentFile = getIntent().getStringExtra("filename");
                        if (firstFile.getAbsolutePath().equalsIgnoreCase(currentFile)) 
                        {
                            store.removeLastFile();
                        }
                    }
                }
                if(mtoast != null) {
                    mtoast.cancel();
                }
                mtoast = Toast.makeText(HYFDocviewer.this, R.string.open_error, 2000);
                mtoast.show();
                break;
            }

            case MSG_CANNOT_GOTO_PAGE:
                
                if(mtoast != null) {
                    mtoast.cancel();
                }
                mtoast =
                Toast.makeText(HYFDocviewer.this, R.string.viewer_msg_cannot_gopage, 2000);
                mtoast.show();
                break;
            // First-page and last-page toasts last 1000 ms rather than 2000, and pending ones on
            // the screen view are cleared first.
            case MSG_LASTPAGE:
                mscreenView.removeMessages(MSG_LASTPAGE);
                mscreenView.removeMessages(MSG_FIRSTPAGE);
                if(mtoast != null) {
                    mtoast.cancel();
                }
                mtoast =
                Toast.makeText(HYFDocviewer.this, R.string.viewer_msg_lastpage, 1000);
                mtoast.show();
                break;

            case MSG_PAGE_LARGE_NOT_SELECT:
                 if(mtoast != null) {
                 mtoast.cancel();
                 }
                 mtoast =
                 Toast.makeText(HYFDocviewer.this, R.string.viewer_page_large_notselect,
                 2000);
                 mtoast.show();
                 break;

            case MSG_FIRSTPAGE:
                mscreenView.removeMessages(MSG_LASTPAGE);
                mscreenView.removeMessages(MSG_FIRSTPAGE);
                if(mtoast != null) {
                    mtoast.cancel();
                }
                mtoast =
                Toast.makeText(HYFDocviewer.this, R.string.viewer_msg_firstpage, 1000);
                mtoast.show();
                break;
            case MSG_SEARCHING_TEXT:
                if(mtoast != null) {
                    mtoast.cancel();
                }
                mtoast =
                Toast.makeText(HYFDocviewer.this, R.string.viewer_warn_searching_text, 2000);
                mtoast.show();
                break;
            // After the toast the bookmark-name dialog is reopened so the entry can be corrected.
            case MSG_DIALOG_EMPTY_MARKNAME:
                if(mtoast != null) {
                    mtoast.cancel();
                }
                mtoast =
                Toast.makeText(HYFDocviewer.this,
                        R.string.viewer_warn_not_input_bookmark_name,
                        2000);
                mtoast.show();
                renameDlg.showDialog();
                break;
            case MSG_DIALOG_ERROR_MARKNAME:
                if(mtoast != null) {
                    mtoast.cancel();
                }
                mtoast =
                Toast.makeText(HYFDocviewer.this, R.string.bookmark_name_error, 2000);
                mtoast.show();
                renameDlg.showDialog();
                break;
            case MSG_WARN_MAP_NOT_EXIST:
                if(mtoast != null) {
                    mtoast.cancel();
                }
                mtoast = Toast.makeText(HYFDocviewer.this, R.string.viewer_warn_map_not_exist, 2000);
                mtoast.show();
                break;
            case MSG_APP_EXIST: {
                if(mtoast != null) {
                    mtoast.cancel();
                }
                mtoast = Toast.makeText(HYFDocviewer.this, R.string.viewer_apprunning, 2000);
                mtoast.show();
                break;
            }
            case MSG_FILESIZE_LARGE:
                if(mtoast != null) {
                    mtoast.cancel();
                }
                mtoast = Toast.makeText(HYFDocviewer.this, R.string.viewer_file_size_large, 2000);
                mtoast.show();
                misCloseMessage = false;
                break;
            case MSG_SD_SPACE_FULL:
                if(mtoast != null) {
                    mtoast.cancel();
                }
                mtoast = Toast.makeText(HYFDocviewer.this, R.string.sd_no_space, 2000);
                mtoast.show();
                break;
            case MSG_STORAGE_SPACE_FULL:
                if(mtoast != null) {
                    mtoast.cancel();
                }
                mtoast =
                Toast.makeText(HYFDocviewer.this, R.string.viewer_storage_space_full,
                2000);
                mtoast.show();
                misCloseMessage = false;
                break;
            case MSG_SD_NOTEXIST_FUN_DISABLE:
                if(mtoast != null) {
                    mtoast.cancel();
                }
                mtoast =
                Toast.makeText(HYFDocviewer.this, R.string.viewer_storage_not_exist_fun_disable,
                2000);
                mtoast.show();
                misCloseMessage = false;
                break;
            case MSG_WARN_NO_SDCARD_DIALOG: {
                if(mtoast != null) {
                    mtoast.cancel();
                }
                mtoast = Toast.makeText(HYFDocviewer.this, R.string.viewer_alert_dialog_nosdcard, 2000);
                mtoast.show();
                misCloseMessage = false;
                finish();
                break;
            }
            case MSG_UDISK_MODE:
            {
                if(mtoast != null) {
                    mtoast.cancel();
                }
                mtoast = Toast.makeText(HYFDocviewer.this, R.string.udisk_mode, 2000);
                mtoast.show();
                finish();
                break;
            }
            case MSG_CLOSE_SEARCH_BAR : {
                if(mtoast != null) {
                    mtoast.cancel();
                }
                mtoast = Toast.makeText(HYFDocviewer.this, R.string.viewer_warn_close_search_bar , 2000);
                mtoast.show();
                break;
            }
            
            }
        }

        mprevMsg = typeMessage;
    }

    /**
     * Shows the zoom bar and restarts its one-second dismissal, except for legacy-format files,
     * text files (type 5) or while a search is active.
     */
    protected void showOnScreenControls() {
        if(mzoomContr != null) {
            if(!AppConfig.isLegacyFormat) {
                if(!mscreenView.misFinding &&
                        AppConfig.fileTypeCode != 5) {
                    if(mzoomContr.getVisibility() == View.GONE) {
                        mzoomContr.show();
                        mzoomContr.requestFocus();
                    }

                    scheduleDismissOnScreenControls();
                }

            }
        }
    }

    /**
     * Ends the fling whenever one exists, whereas stopfiingView checks that it is still running
     * first.
     */
    public void stopFlingView() {
        if(mflingRun != null) {
            mflingRun.endFling();
        }
    }

    /**
     * Ends a fling only while it is running; contentDown and onDestroy call it so a finger or
     * teardown halts the animation.
     */
    public void stopfiingView() {
        if((mflingRun != null) && (mflingRun.isfling())) {
            mflingRun.endFling();
        }
    }

    /**
     * Re-anchors the map view to the left edge of the root layout.
     */
    public void updateMapView() {
        RelativeLayout.LayoutParams mpParam =
        new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mpParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mroot.updateViewLayout(mmapView, mpParam);
    }

    /**
     * Passes the page count and the summed page count to the toolbar's progress display.
     */
    public void updateTotalPage() {
        mtoolBar.setFormatProcess(mTotalPageCount, msumPageCount);
    }

}
