/*
 * Runs a spreadsheet editor screen. It takes a file from the starting intent, copying content URIs
 * and mail attachments into a temp folder first. HVnative reads the file on a worker thread into
 * workSheets and sheetView objects, toolbars and menus edit the cells, and HVnative writes the
 * sheets back on another worker thread. Worker threads reach the UI only by posting codes to
 * mHandler, and ControlThread flags keep reads and writes apart and let them be cancelled.
 * bisChange, together with workSheets.ischanged(), decides whether closing, opening or starting a
 * file first asks to save.
 */
package com.belralin.excel;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.XOfficeRegMobile.R;
import com.belralin.AboutActivity;
import com.belralin.ActivityStack;
import com.belralin.AppConfig;
import com.belralin.ColorChangedListener;
import com.belralin.ColorPickerDialog;
import com.belralin.DetailsActivity;
import com.belralin.GravityToolbar;
import com.belralin.HVnative;
import com.belralin.HYFFileExplore;
import com.belralin.HYFFileExploreGridView;
import com.belralin.IntentHelper;
import com.belralin.RecentFileStore;
import com.belralin.RecentFilesStore;
import com.belralin.FileCopyThread2;
import com.belralin.SaveAsDialog;
import com.belralin.SdCardRemovalNotifier;
import com.belralin.TempFileCleaner;
import com.belralin.ZoomControl;
import com.belralin.graphic.EPictures;
import com.belralin.graphic.PictureBrowser;
import com.belralin.viewer.HVException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * Edit excel file
 * 
 */
public class ExcelEditActivity extends Activity implements View.OnKeyListener,
		ColorChangedListener {
	/**
	 * Reader reference, used for stopping the reader
	 */
	ExcelOpenReader reader;
	/**
	 * Dialog ids handed to showDialog. onCreateDialog builds the same save, discard or cancel
	 * prompt for this id and for OPEN_NEW_FILE_SAVE and OPEN_FILE_SAVE, and the id decides what
	 * follows a save or a discard.
	 */
	private final static int CLOSE_CHANGED_FILE = 2;
	private final static int CLOSE_NEWED_FILE = 3;
	/**
	 * Posted by the reader once the first sheet is added, so mHandler can show sheet 0 while the
	 * later sheets are still being read.
	 */
	private final static int MSG_READ_FRIST_EXCELSHEET_END = 8;
	/**
	 * Posted to mHandler and also returned by OpenReadExcelFile when reading stops early, on the
	 * text limit, a type 100 cell or an OutOfMemoryError. mTask compares the read result with this
	 * value.
	 */
	private final static int MSG_FILE_BIG = 20;

	/**
	 * Codes for the Handler's what field; each case in mHandler and in showMessage is keyed on one
	 * of them. The two refusal codes on this line and the next also cancel both threads through
	 * stopReaderorWriter before the toast.
	 */
	private final static int MSG_CANNTREAD_WRITRUNNING = 10;
	private final static int MSG_CANNTWRITE_READRUNING = 9;
	private final static int MSG_CNANOT_READ_EXCELFILE = 4;
	private final static int MSG_CANNOT_SUPPORT_FOMULS = 14;
	private final static int MSG_CANNOT_START_WORDEDITOR = 3;
	private final static int MSG_CANNOT_CREATE_TEMP_DIR = 2;
	private final static int MSG_CANNTDELETE_LAST_SHEET = 11;
	/**
	 * Shown when find or replace has an empty search text or finds no match, and when copying a
	 * picture under a new name throws.
	 */
	final static int MSG_CANNOT_FIND_THE_DATA = 7;
	private final static int MSG_READ_OPEN_UNSPORT_VER = 12;
	private final static int MSG_WARN_NO_SDCARD_DIALOG = 1;
	private final static int MSG_READ_OPEN_ERROR = 13;
	private final static int MSG_READ_OPEN_HAVE_PASSWORD = 15;
	private final static int MSG_WRITE_EXCELFILE_NEWFILE = 27;
	private final static int MSG_READ_EXCELFILE_FINISH = 5;
	private final static int MSG_FILENAME_OR_PATHERROR = 16;
	/**
	 * Shown when the Save As listener is left with an empty name after trimming and removing
	 * trailing spaces.
	 */
	final static int MSG_CANNTREAD_FILENAME_NULL = 19;
	private final static int MSG_WARN_SDCARD_IN_USBMASSSTORAGE = 18;
	private final static int MSG_SD_FULL = 17;
	private final static int MSG_CYCLE_REF_FORMULA_ERR = 21;
	private final static int MSG_DIALOG_EMPTY_MARKNAME = 30;
	private final static int MSG_DIALOG_BOOKMARK_EXIST = 31;
	private final static int MSG_DIALOG_BOOKMARK_OVERFLOW = 32;
	private final static int MSG_DIALOG_FILEBOOKMARK_OVERFLOW = 32;

	/**
	 * View ids given to the buttons built in code, so RelativeLayout.RIGHT_OF rules can chain them
	 * left to right. ID_CANCEL and ID_CALCULATE_BTN are also the codes passed to
	 * ManageToolBar.zoomCallBack.
	 */
	private final static int ID_ZOOMBIG = 0x0001;
	private final static int ID_ZOOMLIT = 0x0002;
	private final static int ID_EDIT = 0x0005;
	private final static int ID_SWITCH = 0x0011;
	private final static int ID_TEXT_SIZE = 0x0014;
	private final static int ID_TEXT_COLOR = 0x0015;
	private final static int ID_BACKGROUND_COLOR = 0x0016;
	private final static int ID_CELLLINE_COLOR = 0x0017;
	private final static int ID_CELL_AUTO_LINE = 0x0018;
	private final static int ID_CELL_NOT_AUTO_LINE = 0x0019;
	private final static int ID_ALIGNMENT_LEFT = 10;
	private final static int ID_ALIGNMENT_RIGHT = 11;
	private final static int ID_ALIGNMENT_COLUMNCENTER = 12;
	private final static int ID_ALIGNMENT_CENTER_ACROSS = 13;

	/**
	 * CalculateTextView display the Calculate value
	 */
	private TextView CalculateTextView = null;
	/**
	 * Ids for the calculate bar's text view and button; the text view id anchors the button's
	 * RIGHT_OF rule.
	 */
	private final static int ID_CALCULATE_BTN = 0x001a;
	private final static int ID_CALCULATE_TEXTVIEW = 0x001b;
	private final static int ID_SUM = 0x007;
	private final static int ID_SUM_BTN = 0x001c;
	private final static int ID_CURRENCY_STYLE_ID = 0x001d;
	private final static int ID_THOUSAND_SEPARATION_ID = 0x001e;
	private final static int ID_TWODECIMALS_ID = 0x001f;
	private final static int ID_CANCEL = 0x0006;
	private final static int ID_MOVE = 0x0004;
	private final static int ID_BOLD = 0x000e;
	private final static int ID_ITALIC = 0x000f;
	private final static int ID_UNDEERLINE = 0x0010;
	private final static int ID_ROTATE = 0x0003;
	
	private final static int MSG_WRITE_EXCELFILE_FINISH = 6;

	/**
	 * Tells colorChanged which colour the picker result applies to. The text, background and
	 * cell-line buttons set it to 1, 2 or 3 before opening the dialog.
	 */
	byte mcolorType;

	/**
	 * True while the window is not full screen. showFullSrceen flips it, and onPrepareOptionsMenu
	 * uses it to choose the menu item's title.
	 */
	private boolean mShowViewFullScreen = true;
	/**
	 * Both flags flip together in showtitle. isshowtiteRC is the one exposed through
	 * isIsshowtiteRC().
	 */
	private boolean mShowtitleRC = true;
	private boolean isshowtiteRC = true;
	/**
	 * isFreeze tracks the state toggled by freezeColumnAndRow. unFreezeForEditor records that
	 * showing the edit toolbar cleared isFreeze, so hiding the toolbar can set it back.
	 */
	private boolean isFreeze = false;
	private boolean unFreezeForEditor = false;
	/**
	 * True while the edit toolbar is shown; set and cleared in the toolBar menu item and read
	 * through isEditorMode().
	 */
	private boolean isEditorMode = false;

	public ManageToolBar mManageToolBar = null;
	/**
	 * Layout for open file thread display.
	 */
	MyProgressBar mprogressbar = null;
	/**
	 * Holds all sheet views and the current one; almost every edit reaches the cells through
	 * getsheetview() on it.
	 */
	workSheets mworksheets;
	RecentFileStore recentFileManager;

	private Toast mtoast = null;
	/**
	 * mOpenfilename is the file on screen and is used for details, e-mail and the Save As start
	 * folder; msaveFileName is where Edit_SaveFile writes. Both are null for a new workbook.
	 */
	String mOpenfilename = null;
	String msaveFileName = null;

	/**
	 * Last image path name, to show the picture browser
	 */
	private String lastimgpathname = null;

	private final static int OPEN_NEW_FILE_SAVE = 4;
	private final static int OPEN_FILE_SAVE = 5;

	/**
	 * Passed to ManageToolBar as the current edit toolbar; null until a toolbar sets it.
	 */
	private InputDialog bookmarkDlg = null;
	ZoomControl mzoomContr = null;
	/**
	 * Storage root plus "/.officeeditor/", set in onCreate. Incoming content is copied here, and
	 * TempFileCleaner empties it.
	 */
	String TempFilePath = null;
	/**
	 * isFirst turns true when the first sheet or the whole file has been read. isInputText is set
	 * when the cell editor is touched or onKeyDown takes a text key, and the back key clears it.
	 */
	public Boolean isFirst = false;
	public Boolean isInputText = false;

	/**
	 * The cell text editor EditText02. It is enabled for new workbooks and while the edit toolbar
	 * is shown.
	 */
	EditText tw;

	/**
	 * Created on the main thread together with the activity, so every case runs there. Reader and
	 * writer threads reach the UI only by posting codes through sendMessageInfo.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case MSG_WARN_NO_SDCARD_DIALOG:
				// warn no sdcard
				showMessage(MSG_WARN_NO_SDCARD_DIALOG);
				finish();
				break;

			case MSG_CANNOT_CREATE_TEMP_DIR:
				/** cannot create temp dir */
				showMessage(MSG_CANNOT_CREATE_TEMP_DIR);
				finish();
				break;

			/** cannot start the editor */
			case MSG_CANNOT_START_WORDEDITOR:

				finish();
				break;
			// End of a read, whether or not it succeeded: the progress bar goes away and
			// isCanInput is cleared.
			case MSG_READ_EXCELFILE_FINISH:
				if (mprogressbar != null) {
					mprogressbar.dismissDlg();
				}
				isFirst = true;
				setIsCanInput(false);
				break;
			case MSG_CANNTREAD_FILENAME_NULL:
				showMessage(MSG_CANNTREAD_FILENAME_NULL);
				break;

			case MSG_READ_FRIST_EXCELSHEET_END:
				/** show the first sheet as soon as it is read */
				mworksheets.setCurrentSheetView(0);
				isFirst = true;
				break;

			// Posted when mTask or a save thread has no file name; for this code showMessage only
			// switches to sheet 0.
			case MSG_CNANOT_READ_EXCELFILE:
				if (mprogressbar != null) {
					mprogressbar.dismissDlg();
				}
				showMessage(MSG_CNANOT_READ_EXCELFILE);
				break;

			case MSG_CANNOT_FIND_THE_DATA:

				showMessage(MSG_CANNOT_FIND_THE_DATA);
				break;
			case MSG_READ_OPEN_ERROR:

				showMessage(MSG_READ_OPEN_ERROR);
				break;
			case MSG_CYCLE_REF_FORMULA_ERR:
				showMessage(MSG_CYCLE_REF_FORMULA_ERR);
				break;
			case MSG_FILENAME_OR_PATHERROR:
				showMessage(MSG_FILENAME_OR_PATHERROR);
				break;

			/** the file was saved, now start the new file */
			case MSG_WRITE_EXCELFILE_NEWFILE:
				// The writer thread posts this after a save that began at the new-file prompt, so
				// that Edit_newFile runs on the main thread.
				Edit_newFile();
				break;
			case MSG_SD_FULL:
				showMessage(MSG_SD_FULL);
				break;
			case MSG_CANNTREAD_WRITRUNNING:
				// A read was asked for while a write runs, or the reverse: both threads are
				// cancelled before the user is told.
				stopReaderorWriter();
				showMessage(MSG_CANNTREAD_WRITRUNNING);
				break;
			case MSG_CANNTWRITE_READRUNING:
				stopReaderorWriter();
				showMessage(MSG_CANNTWRITE_READRUNING);
				break;
			case MSG_CANNTDELETE_LAST_SHEET:
				showMessage(MSG_CANNTDELETE_LAST_SHEET);
				break;
			case MSG_CANNOT_SUPPORT_FOMULS:
				showMessage(MSG_CANNOT_SUPPORT_FOMULS);
				break;
			case MSG_READ_OPEN_UNSPORT_VER:
				showMessage(MSG_READ_OPEN_UNSPORT_VER);
				break;
			case MSG_READ_OPEN_HAVE_PASSWORD:
				showMessage(MSG_READ_OPEN_HAVE_PASSWORD);
				break;
			case MSG_WARN_SDCARD_IN_USBMASSSTORAGE:
				showMessage(MSG_WARN_SDCARD_IN_USBMASSSTORAGE);
				break;

			case MSG_WRITE_EXCELFILE_FINISH:
				// The writer posts this on each of its return paths, so the save progress bar is
				// dismissed on failure too.
				if (mprogressbar != null) {
					mprogressbar.dismissDlg();
				}
				break;

			case MSG_FILE_BIG:
				showMessage(MSG_FILE_BIG);
				break;
			case MSG_UDISK_MODE:
				showMessage(MSG_UDISK_MODE);
				break;

			// Resets the native temp path to AppConfig.editorDir. Any exception is printed and
			// otherwise ignored.
			case MSG_INTENTNET:
				try {
					HVnative.HVebSetTempPath(AppConfig.editorDir);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			}
		}
	};
	/**
	 * start excel reader or writer thread 
	 */
	public String[] mSheetNames;
	/**
	 * Shared run and cancel flags for the reader and writer threads. BeginReadThread must succeed
	 * before a read thread starts, and each thread ends with EndReadThread or EndWriteThread.
	 */
	ControlThread mControlThread;

	/**
	 * Dialog id for the indeterminate opening dialog built in onCreateDialog.
	 */
	private static final int WAIT_DIALOG = 1;
	/**
	 * SaveMode values passed to SaveAsDialog.show2 and handed back to
	 * FileSaveAsListener.onFileSaved. 2 writes the workbook and 1 copies a picture.
	 */
	private final int save_file = 2;
	private final int save_image = save_file - 1;

	ImageButton BtnBold;
	ImageButton BtnUnderLine;
	ImageButton BtnAlignCenter;
	ImageButton BtnAlignLeft;
	ImageButton BtnAlignright;
	ImageButton mSwitchButton = null;

	/**
	 * Hides the zoom control. scheduleDismissOnScreenControls posts it with a one second delay and
	 * drops any earlier pending post.
	 */
	Runnable mDismissOnScreenControlsRunnable;
	public String mBeforeString;
	FindOrReplaceInfo mFindOrReplace;
	GravityToolbar mgravityButton = null;
	/**
	 * True in landscape. It is set in onCreate and onConfigurationChanged and fixes the
	 * orientation when auto rotate is switched off.
	 */
	private boolean morientation = false;
	private ExcelEditActivity mSelf = this;

	/**
	 * Applies a bold or other font flag to the selected region, then redraws it. A fresh EditExcel
	 * is made for each call.
	 */
	final void Edit_BoldItalic_function(int boldItalic) {
		EditExcel edit = new EditExcel();
		edit.Regincell_BoldItalic(mworksheets.getsheetview(), boldItalic);
		mworksheets.getsheetview().invalidateRegin();
	}

	/**
	 * Applies a number format from the fast toolbar (money, thousand separator or two decimals) to
	 * the selected region, then redraws it.
	 */
	final void Edit_CurrencyThousand00_function(byte format) {
		EditExcel edit = new EditExcel();
		edit.Regincell_CurrencyThousand00(mworksheets.getsheetview(), format);
		mworksheets.getsheetview().invalidateRegin();
	}

	/**
	 * Builds the pin button on the first call and returns the same one afterwards. onCreate adds
	 * it at the bottom left of the gravity container.
	 */
	public View getGravityButton() {
		if (mgravityButton == null) {
			mgravityButton = new GravityToolbar(this);
			mgravityButton.setPinClickListener(new OnClickListener() {

				public void onClick(View v) {
					selectGravitySenser();
					Log.i("HYFEditor", "EditText=" + AppConfig.autoSaveEnabled);
				}
			});
			mgravityButton.setVisibility(View.VISIBLE);
		}
		return mgravityButton;
	}
	/**
	 * When the user changes the auto-rotate property,
	 * updates the requested orientation and stores the preference.
	 */
	void selectGravitySenser() {
		// Here AppConfig.autoSaveEnabled holds the rotation choice; onCreate seeds it from the
		// system auto-rotate setting. Turning it off locks the orientation the screen has now,
		// taken from morientation, and the new value is stored with AppConfig.saveGravity.
		AppConfig.autoSaveEnabled = !AppConfig.autoSaveEnabled;
		if (AppConfig.autoSaveEnabled) {
			/** If auto-rotate, the orientation follows the sensor */
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		} else {
			if (morientation) {
				/** Set Landscape */
				this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			} else {
				this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		}

		AppConfig.saveGravity(this, AppConfig.autoSaveEnabled);
	}

	/**
	 * Boxed flag set by the sheet dialogs through setIsInsertNewSheet.
	 */
	private Boolean isInsertNewSheet = false;// is insert?
	boolean mreadsmsflag = false;

	/**
	 * Public handler code; when it arrives, mHandler resets the native temp path.
	 */
	public static final int MSG_INTENTNET = 501;

	private Boolean isCanInput = false;
	private Boolean isSystemGravity = false;

	public View getZoomControls() {
		// Magnification steps from 0.5x to 4x in steps of 0.5. The sheet view stores the
		// reciprocal, so 2x means setZoom(0.5).
		final float[] zoomvalue = new float[] { (float) 0.5, (float) 1.0,
				(float) 1.5, (float) 2, (float) 2.5, (float) 3, (float) 3.5,
				(float) 4 };

		// Made once; later calls return the same control, which SetZoomToolBar adds to its layout.
		if (mzoomContr == null) {

			mzoomContr = new ZoomControl(this);
			mzoomContr.setVisibility(View.VISIBLE);
			mzoomContr.show();
			mDismissOnScreenControlsRunnable = new Runnable() {

				public void run() {
					mzoomContr.hide();

				}
			};
			mzoomContr.setZoomInListener(new OnClickListener() {

				public void onClick(View v) {

					// Zoom in picks the first step that is more than 0.01 above the current
					// magnification. Example: a zoom of 0.6667 gives 1/zoom = 1.5, and 1.5 < 2 -
					// 0.01 is the first hit, so the zoom becomes 0.5 (2x). At 4x no step qualifies
					// and nothing changes.
					sheetView tempsheetView = mworksheets.getsheetview();
					/** record the zoom information */
					recordEditInfo();
					/* the sheet's zoom is the reciprocal of the magnification (as ZoomDlg sets it) */
					for (int id = 0; id < zoomvalue.length; id++) {
						if (1 / tempsheetView.getZoom() < zoomvalue[id] - 0.01F) {
							tempsheetView.setZoom(1 / zoomvalue[id]);
							setZoomValue(zoomvalue[id]);
							return;
						}
					}
				}

			});
			mzoomContr.setZoomOutListener(new OnClickListener() {

				public void onClick(View v) {

					sheetView tempsheetView = mworksheets.getsheetview();
					/** record the zoom information */
					recordEditInfo();
					// Zoom out walks the steps from the top and takes the first one more than 0.01
					// below the current magnification. From 1.5x it passes 4 down to 1.5 and lands
					// on 1.0. The 0.01 margin stops float rounding of 1/zoom from choosing the
					// current step.
					for (int id = zoomvalue.length - 1; id >= 0; id--) {
						if (1 / tempsheetView.getZoom() > zoomvalue[id] + 0.01F) {
							tempsheetView.setZoom(1 / zoomvalue[id]);
							setZoomValue(zoomvalue[id]);
							return;
						}
					}
				}

			});
		}

		return mzoomContr;
	}

	public Boolean getIsInsertNewSheet() {
		return isInsertNewSheet;
	}

	public void setIsInsertNewSheet(Boolean IsInsertNewSheet) {
		this.isInsertNewSheet = IsInsertNewSheet;
	}

	/**
	 * Cleared when a read finishes; kept boxed like the other flags.
	 */
	public void setIsCanInput(Boolean isCanInput) {
		this.isCanInput = isCanInput;
	}

	public Boolean getIsCanInput() {
		return isCanInput;
	}

	/**
	 * Follows the cell editor's focus, through the focus listener set in onCreate.
	 */
	Boolean isFocused = false;
	/**
	 * Set by the TextWatcher only while isInputText is true, and by Replace All.
	 */
	public Boolean isTextChanged = false;
	
	
	/**
	 * Set context menu
	 * @param menu ContextMenu
	 * @param v View
	 * @param menuInfo ContextMenu.ContextMenuInfo
	 */
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		
	}
	

	// check the EditText
	Boolean isKey = false;

	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only records the key; the event always goes on to super. Back clears isInputText.
		// Navigation, volume, menu, search and media keys are ignored, and any other key sets
		// isKey.
		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_BACK:
			/** press the back key */
			isInputText = false;
			break;

		case KeyEvent.KEYCODE_DPAD_UP:
		case KeyEvent.KEYCODE_DPAD_DOWN:
		case KeyEvent.KEYCODE_DPAD_LEFT:
		case KeyEvent.KEYCODE_DPAD_RIGHT:
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_VOLUME_UP:
		case KeyEvent.KEYCODE_VOLUME_DOWN:
		case KeyEvent.KEYCODE_MENU:
		case KeyEvent.KEYCODE_SEARCH:
		case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
		case KeyEvent.KEYCODE_MEDIA_STOP:
		case KeyEvent.KEYCODE_MEDIA_NEXT:
		case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
		case KeyEvent.KEYCODE_MEDIA_REWIND:
		case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
			break;
		default:
			isKey = true;
			break;
		}

		return super.dispatchKeyEvent(event);
	}

	public void setAlignToolbarState() {

		// Redraws the five format buttons from the active cell's CellFormatData. The plain
		// drawable shows an attribute that is set, the _push drawable one that is not, and a
		// button held down at this moment always gets _push.
		sheetView tempsheetview = mworksheets.getsheetview();

		BtnUnderLine.setBackgroundResource(R.drawable.edit_cellline_push);
		BtnAlignLeft.setBackgroundResource(R.drawable.edit_left_push);
		BtnAlignCenter.setBackgroundResource(R.drawable.edit_center_push);
		BtnAlignright.setBackgroundResource(R.drawable.edit_right_push);
		CellFormatData pFormatdata = tempsheetview.getActivtyCellFormat();
		if (pFormatdata.mUnderLine == true
				&& BtnUnderLine.isPressed() == false) {
			BtnUnderLine.setBackgroundResource(R.drawable.edit_underline);
		} else {
			BtnUnderLine.setBackgroundResource(R.drawable.edit_underline_push);
		}

		if (pFormatdata.mBlod == true && BtnBold.isPressed() == false) {
			BtnBold.setBackgroundResource(R.drawable.edit_bold);
		} else {
			BtnBold.setBackgroundResource(R.drawable.edit_bold_push);
		}

		// mmodel stores alignment as bits. Left shows as set when either bit of 9 (1 or 8) is on,
		// center uses bit 2 and right uses bit 4. For mmodel 2, only the center button gets its
		// plain drawable.
		if ((pFormatdata.mmodel & 9) != 0 && BtnAlignLeft.isPressed() == false) {
			BtnAlignLeft.setBackgroundResource(R.drawable.edit_left);
		} else {
			BtnAlignLeft.setBackgroundResource(R.drawable.edit_left_push);
		}

		if ((pFormatdata.mmodel & 2) != 0
				&& BtnAlignCenter.isPressed() == false) {
			BtnAlignCenter.setBackgroundResource(R.drawable.edit_center);
		} else {
			BtnAlignCenter.setBackgroundResource(R.drawable.edit_center_push);
		}

		if ((pFormatdata.mmodel & 4) != 0
				&& BtnAlignright.isPressed() == false) {
			BtnAlignright.setBackgroundResource(R.drawable.edit_right);
		} else {
			BtnAlignright.setBackgroundResource(R.drawable.edit_right_push);
		}

	}

	private void SetAlignmentToolBar() {
		/** show the buttons for alignment */
		RelativeLayout mAlignmentLayout = (RelativeLayout) findViewById(R.id.RelativeLayoutAlignment);
		// The buttons are built in code and chained with RIGHT_OF on the ids set here, in the
		// order left, center, right, bold, underline. Changing an id breaks the chain.
		BtnAlignLeft = new ImageButton(this);
		BtnAlignLeft.setBackgroundResource(R.drawable.btn_alignmentleft_back);
		BtnAlignLeft.setId(ID_ALIGNMENT_LEFT);
		BtnAlignLeft.setClickable(true);
		RelativeLayout.LayoutParams BtnAlignLeft_LayoutP = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		mAlignmentLayout.addView(BtnAlignLeft, BtnAlignLeft_LayoutP);

		BtnAlignCenter = new ImageButton(this);
		BtnAlignCenter
				.setBackgroundResource(R.drawable.btn_alignmentcenter_back);
		BtnAlignCenter.setId(ID_ALIGNMENT_COLUMNCENTER);
		BtnAlignCenter.setClickable(true);
		RelativeLayout.LayoutParams BtnAlignCenter_LayoutP = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		BtnAlignCenter_LayoutP.addRule(RelativeLayout.RIGHT_OF,
				ID_ALIGNMENT_LEFT);
		mAlignmentLayout.addView(BtnAlignCenter, BtnAlignCenter_LayoutP);

		BtnAlignright = new ImageButton(this);
		BtnAlignright.setBackgroundResource(R.drawable.btn_alignmentright_back);
		BtnAlignright.setId(ID_ALIGNMENT_RIGHT);
		BtnAlignright.setClickable(true);
		RelativeLayout.LayoutParams BtnAlignright_LayoutP = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		BtnAlignright_LayoutP.addRule(RelativeLayout.RIGHT_OF,
				ID_ALIGNMENT_COLUMNCENTER);
		mAlignmentLayout.addView(BtnAlignright, BtnAlignright_LayoutP);

		BtnBold = new ImageButton(this);
		BtnBold.setBackgroundResource(R.drawable.btn_bold_back);
		BtnBold.setId(ID_BOLD);
		BtnBold.setClickable(true);
		RelativeLayout.LayoutParams BtnBold_LayoutP = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		BtnBold_LayoutP.addRule(RelativeLayout.RIGHT_OF, ID_ALIGNMENT_RIGHT);
		mAlignmentLayout.addView(BtnBold, BtnBold_LayoutP);

		BtnUnderLine = new ImageButton(this);
		BtnUnderLine.setBackgroundResource(R.drawable.btn_underline_back);
		BtnUnderLine.setId(ID_UNDEERLINE);
		BtnUnderLine.setClickable(true);
		RelativeLayout.LayoutParams BtnUnderLine_LayoutP = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		BtnUnderLine_LayoutP.addRule(RelativeLayout.RIGHT_OF, ID_BOLD);
		mAlignmentLayout.addView(BtnUnderLine, BtnUnderLine_LayoutP);
		// Registers the layout with ManageToolBar, which shows and hides it together with the
		// other toolbars.
		mManageToolBar.setToolBar(mAlignmentLayout,
				ToolBarType.em_Alignment_toolbar);

		/** left alignment */
		BtnAlignLeft.setOnClickListener(new OnClickListener() {
			// Each listener keeps its own last pressed state and acts only when isPressed()
			// differs from it. A click that reports the same state as the previous one is ignored.
			private boolean preAlignmentLeft;

			public void onClick(View v) {
				ImageButton btn = (ImageButton) v;
				boolean curAlignmentLeft = btn.isPressed();

				if (preAlignmentLeft != curAlignmentLeft) {
					/** record the status */
					preAlignmentLeft = curAlignmentLeft;

					// setAlignToolbarState first resets every button from the cell format; this
					// button is then forced to its pushed look before the alignment is applied.
					setAlignToolbarState();
					btn.setBackgroundResource(R.drawable.edit_left_push);

					Edit_alignment_function((short) HVDefined.HVALIG_LEFT_JUST);
					// bisChange marks the workbook dirty, so closing, opening or starting a new
					// file will prompt to save.
					bisChange = true;
				}
			}
		});

		BtnAlignCenter.setOnClickListener(new OnClickListener() {
			private boolean preAlignmentmodel;

			public void onClick(View v) {
				ImageButton btn = (ImageButton) v;
				boolean curAlignmentColumncenter = btn.isPressed();
				if (preAlignmentmodel != curAlignmentColumncenter) {
					preAlignmentmodel = curAlignmentColumncenter;

					setAlignToolbarState();
					btn.setBackgroundResource(R.drawable.edit_center_push);

					Edit_alignment_function((short) HVDefined.HVALIG_JUST_COLUMN_CENTER);

					bisChange = true;
				}

			}

		});

		BtnAlignright.setOnClickListener(new OnClickListener() {
			private boolean preAlignmentRight;

			public void onClick(View v) {
				ImageButton btn = (ImageButton) v;
				boolean curAlignmentRight = btn.isPressed();
				if (preAlignmentRight != curAlignmentRight) {
					preAlignmentRight = curAlignmentRight;

					setAlignToolbarState();
					btn.setBackgroundResource(R.drawable.edit_right_push);

					Edit_alignment_function((short) HVDefined.HVALIG_RIGHT_JUST);
					bisChange = true;

				}

			}
		});

		BtnBold.setOnClickListener(new OnClickListener() {
			private boolean preBoldPress;

			public void onClick(View v) {

				ImageButton btn = (ImageButton) v;
				boolean curBoldPress = btn.isPressed();
				if (preBoldPress != curBoldPress) {
					/** record the status */
					preBoldPress = curBoldPress;

					// Unlike the alignment buttons, bold applies its edit before
					// setAlignToolbarState runs, so the redrawn buttons already show the new bold
					// state.
					btn.setBackgroundResource(R.drawable.edit_bold);

					Edit_BoldItalic_function(HVDefined.HV_FONT_BOLD);
					setAlignToolbarState();
					bisChange = true;
				}

			}
		});

		BtnUnderLine.setOnClickListener(new OnClickListener() {
			private boolean preUnderLine;

			public void onClick(View v) {
				ImageButton btn = (ImageButton) v;
				boolean curUnderLine = btn.isPressed();
				if (preUnderLine != curUnderLine) {

					/** record the status */
					preUnderLine = curUnderLine;

					setAlignToolbarState();
					btn.setBackgroundResource(R.drawable.edit_underline);

					// Underline goes through the same font-flag call, with the HVALIG_LINE value.
					Edit_BoldItalic_function(HVDefined.HVALIG_LINE);
					bisChange = true;
				}
			}
		});
	}

	/**
	 * Opens the sort dialog on the current sheet. The menu handler marks the workbook changed as
	 * soon as the dialog opens.
	 */
	private void Edit_sort_dlg() {

		SortCellDlg sortdic = new SortCellDlg(ExcelEditActivity.this,
				mworksheets.getsheetview());
		sortdic.showSortDlg();
	}

	/**
	 * textcolor says which attribute color or textSize sets. colorChanged passes 2 for text
	 * colour, 3 for background and 4 for cell lines, each with size 0.
	 */
	final void Edit_TextColor_Size_Fill(int color, int textcolor, float textSize) {
		EditExcel edit = new EditExcel();

		edit.Regincell_TextColorSizeFill(mworksheets.getsheetview(), color,
				textcolor, textSize);
		/** fill or font size changes need the row height adjusted */
		if (textcolor == 5 || textcolor == 1) {
			edit.FitRowHigh(mworksheets.getsheetview(), true);
		}

		mworksheets.getsheetview().invalidateRegin();

	}

	/**
	 * Sets the alignment value of the selected region and redraws that region.
	 */
	final void Edit_alignment_function(final short aligval) {
		EditExcel edit = new EditExcel();
		edit.Regincell_alignment(mworksheets.getsheetview(), aligval);
		mworksheets.getsheetview();
		mworksheets.getsheetview().invalidateRegin();
	}

	private void InserPicture() {
		// Opens PictureBrowser at the last picture folder. The chosen file comes back in
		// onActivityResult under request 8000.
		Intent it = new Intent(ExcelEditActivity.this, PictureBrowser.class);
		it.putExtra("LastPathName", lastimgpathname);

		startActivityForResult(it, 8000);

	}

	private void AboutMe() {
		startActivity(new Intent(ExcelEditActivity.this, AboutActivity.class));
	}

	private void SetTextColorSizeToolBar() {
		/** show the buttons for text color, size, etc */
		RelativeLayout mColorSize = (RelativeLayout) findViewById(R.id.RelativeLayoutFontSize);
		// Builds the size, text colour, background, line colour, wrap and no-wrap buttons, chained
		// left to right by their ids.
		ImageButton ImageButton_textSize = new ImageButton(this);
		ImageButton_textSize.setBackgroundResource(R.drawable.btn_text_size);
		ImageButton_textSize.setId(ID_TEXT_SIZE);
		ImageButton_textSize.setClickable(true);
		RelativeLayout.LayoutParams ImageButton_textSize_LayoutP = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		mColorSize.addView(ImageButton_textSize, ImageButton_textSize_LayoutP);

		ImageButton ImageButton_TextColor = new ImageButton(this);
		ImageButton_TextColor.setBackgroundResource(R.drawable.btn_text_color);
		ImageButton_TextColor.setId(ID_TEXT_COLOR);
		ImageButton_TextColor.setClickable(true);
		RelativeLayout.LayoutParams ImageButton_TextColor_LayoutP = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		ImageButton_TextColor_LayoutP.addRule(RelativeLayout.RIGHT_OF,
				ID_TEXT_SIZE);

		mColorSize.addView(ImageButton_TextColor, ImageButton_TextColor_LayoutP);

		ImageButton ImageButton_CellColor = new ImageButton(this);
		ImageButton_CellColor.setBackgroundResource(R.drawable.btn_cell_color);
		ImageButton_CellColor.setId(ID_BACKGROUND_COLOR);
		ImageButton_CellColor.setClickable(true);
		RelativeLayout.LayoutParams ImageButton_CellColor_LayoutP = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		ImageButton_CellColor_LayoutP.addRule(RelativeLayout.RIGHT_OF,
				ID_TEXT_COLOR);

		mColorSize
				.addView(ImageButton_CellColor, ImageButton_CellColor_LayoutP);

		ImageButton CellLineColor = new ImageButton(this);
		CellLineColor.setBackgroundResource(R.drawable.btn_cellline_color);
		CellLineColor.setId(ID_CELLLINE_COLOR);
		CellLineColor.setClickable(true);
		RelativeLayout.LayoutParams CellLineColor_LayoutP = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		CellLineColor_LayoutP.addRule(RelativeLayout.RIGHT_OF,
				ID_BACKGROUND_COLOR);
		mColorSize.addView(CellLineColor, CellLineColor_LayoutP);

		ImageButton CellautoLine = new ImageButton(this);
		CellautoLine.setBackgroundResource(R.drawable.btn_autoline);
		CellautoLine.setId(ID_CELL_AUTO_LINE);
		CellautoLine.setClickable(true);
		RelativeLayout.LayoutParams CellautoLine_LayoutP = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		CellautoLine_LayoutP.addRule(RelativeLayout.RIGHT_OF, ID_CELLLINE_COLOR);
		mColorSize.addView(CellautoLine, CellautoLine_LayoutP);

		ImageButton CellnotautoLine = new ImageButton(this);
		CellnotautoLine.setBackgroundResource(R.drawable.btn_not_autoline);
		CellnotautoLine.setId(ID_CELL_NOT_AUTO_LINE);
		CellnotautoLine.setClickable(true);
		RelativeLayout.LayoutParams CellnotautoLine_LayoutP = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		CellnotautoLine_LayoutP.addRule(RelativeLayout.RIGHT_OF,
				ID_CELL_AUTO_LINE);
		mColorSize.addView(CellnotautoLine, CellnotautoLine_LayoutP);

		mManageToolBar.setToolBar(mColorSize,
				ToolBarType.em_FontSizeColor_toolbar);
		/** text size */
		ImageButton_textSize.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// The size dialog opens with 12 preselected. bisChange is set as soon as the
				// dialog opens, whether or not a size is then chosen.
				int mSelectCellValue = 12;
				int mmColorValue = 0xfffffffe;
				chooseFontSizeDlg setTcellValue = new chooseFontSizeDlg(
						ExcelEditActivity.this, mworksheets.getsheetview());
				setTcellValue.showFontSizeDlg(mSelectCellValue);

				bisChange = true;
			}
		});

		/** TextColor */
		ImageButton_TextColor.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The picker calls colorChanged on this activity, which reads mcolorType to find
				// the target. The dialog size is set from the screen first, and the dialog starts
				// on opaque black.
				mcolorType = 1;
				assignDialogSizeLimited();
				int prevColorValue = ColorPickerDialog.makeColor(255, 0, 0, 0);

				ColorPickerDialog selectColorDlg = new ColorPickerDialog(
						ExcelEditActivity.this, ExcelEditActivity.this,
						prevColorValue);
				selectColorDlg.show();
				bisChange = true;
			}
		});

		/** background color */
		ImageButton_CellColor.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Same picker, with mcolorType 2 so that the colour fills the cell background.
				mcolorType = 2;
				assignDialogSizeLimited();
				int prevColorValue = ColorPickerDialog.makeColor(255, 0, 0, 0);

				ColorPickerDialog selectColorDlg = new ColorPickerDialog(
						ExcelEditActivity.this, ExcelEditActivity.this,
						prevColorValue);
				selectColorDlg.show();
				bisChange = true;
			}
		});
		/** cell line color */
		CellLineColor.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Same picker, with mcolorType 3 so that the colour goes to the cell lines.
				mcolorType = 3;
				assignDialogSizeLimited();
				int prevColorValue = ColorPickerDialog.makeColor(255, 0, 0, 0);

				ColorPickerDialog selectColorDlg = new ColorPickerDialog(
						ExcelEditActivity.this, ExcelEditActivity.this,
						prevColorValue);
				selectColorDlg.show();
				bisChange = true;
			}
		});

		/** text auto change line */
		CellautoLine.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Turns text wrapping on for the selected region; both the region and the whole
				// view are invalidated.
				sheetView tempsheet = mworksheets.getsheetview();
				EditExcel edit = new EditExcel();
				edit.Regionincell_AutoLine(tempsheet, true);
				tempsheet.invalidateRegin();
				tempsheet.invalidate();
				bisChange = true;
			}
		});
		/** no auto line */
		CellnotautoLine.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Turns text wrapping off for the selected region, redrawing in the same way as
				// the wrap button.
				sheetView tempsheet = mworksheets.getsheetview();
				EditExcel edit = new EditExcel();
				edit.Regionincell_AutoLine(tempsheet, false);
				tempsheet.invalidateRegin();
				tempsheet.invalidate();
				bisChange = true;
			}
		});
	}

	private void SetManageToolBar() {
		RelativeLayout findreplacerelative = (RelativeLayout) findViewById(R.id.RelativeLayoutManageTool);

		// Adds the switch button to the management toolbar; its click asks ManageToolBar to handle
		// ID_CANCEL.
		mSwitchButton = new ImageButton(this);
		mSwitchButton.setBackgroundResource(R.drawable.btn_switch);
		mSwitchButton.setId(ID_CANCEL);
		mSwitchButton.setClickable(true);
		RelativeLayout.LayoutParams mSwitchButton_LayoutP = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		mSwitchButton_LayoutP.addRule(RelativeLayout.RIGHT_OF, ID_ZOOMLIT);
		findreplacerelative.addView(mSwitchButton, mSwitchButton_LayoutP);
		mManageToolBar.setToolBar(findreplacerelative,
				ToolBarType.em_Mangement_toolbar);

		mSwitchButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				mManageToolBar.zoomCallBack(ID_CANCEL);
			}

		});
	}

	private void SetFastToolBar() {
		/**
		 * Sum, currency, thousand separation and two decimals buttons.
		 */
		RelativeLayout findreplacerelative = (RelativeLayout) findViewById(R.id.RelativeLayout01);
		// The fast toolbar sits in a child layout centred at the bottom of RelativeLayout01, with
		// a half-transparent grey background (alpha 0x80).
		RelativeLayout findreplacerelative_child = new RelativeLayout(this);
		findreplacerelative_child.setBackgroundColor(0x80808080);
		RelativeLayout.LayoutParams findreplacerelativeP_child = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		findreplacerelativeP_child.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		findreplacerelativeP_child.addRule(RelativeLayout.CENTER_HORIZONTAL);
		findreplacerelative.addView(findreplacerelative_child,
				findreplacerelativeP_child);

		ImageButton sumBtn = new ImageButton(ExcelEditActivity.this);
		sumBtn.setBackgroundResource(R.drawable.btn_sum);
		sumBtn.setId(ID_SUM_BTN);
		sumBtn.setClickable(true);
		RelativeLayout.LayoutParams sumBtnP = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		findreplacerelative_child.addView(sumBtn, sumBtnP);

		ImageButton currencyStyleBtn = new ImageButton(ExcelEditActivity.this);
		currencyStyleBtn.setBackgroundResource(R.drawable.btn_dollor);
		currencyStyleBtn.setId(ID_CURRENCY_STYLE_ID);
		currencyStyleBtn.setClickable(true);
		RelativeLayout.LayoutParams currencyStyleBtnP = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		currencyStyleBtnP.addRule(RelativeLayout.RIGHT_OF, ID_SUM_BTN);
		findreplacerelative_child.addView(currencyStyleBtn, currencyStyleBtnP);

		ImageButton ThousandBtn = new ImageButton(ExcelEditActivity.this);
		ThousandBtn.setBackgroundResource(R.drawable.btn_comma);
		ThousandBtn.setId(ID_THOUSAND_SEPARATION_ID);
		ThousandBtn.setClickable(true);
		RelativeLayout.LayoutParams ThousandBtnP = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		ThousandBtnP.addRule(RelativeLayout.RIGHT_OF, ID_CURRENCY_STYLE_ID);
		findreplacerelative_child.addView(ThousandBtn, ThousandBtnP);

		ImageButton TwodecimalsBtn = new ImageButton(ExcelEditActivity.this);
		TwodecimalsBtn.setBackgroundResource(R.drawable.btn_dot);
		TwodecimalsBtn.setId(ID_TWODECIMALS_ID);
		TwodecimalsBtn.setClickable(true);
		RelativeLayout.LayoutParams TwodecimalsBtnP = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		TwodecimalsBtnP.addRule(RelativeLayout.RIGHT_OF, ID_THOUSAND_SEPARATION_ID);
		findreplacerelative_child.addView(TwodecimalsBtn, TwodecimalsBtnP);

		ImageButton CancelBtn = new ImageButton(ExcelEditActivity.this);
		CancelBtn.setBackgroundResource(R.drawable.btn_pagedown);
		CancelBtn.setId(ID_CANCEL);
		CancelBtn.setClickable(true);
		RelativeLayout.LayoutParams CancelBtnP = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		CancelBtnP.addRule(RelativeLayout.RIGHT_OF, ID_TWODECIMALS_ID);
		findreplacerelative_child.addView(CancelBtn, CancelBtnP);

		mManageToolBar.setToolBar(findreplacerelative_child,
				ToolBarType.em_Fast_toolBar);

		sumBtn.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// Inserts a sum for the selected region through EditExcel, then redraws it.
				Edit_Sum_function();
				bisChange = true;
			}

		});

		CancelBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				mManageToolBar.zoomCallBack(ID_CANCEL);
			}
		});

		currencyStyleBtn.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Edit_CurrencyThousand00_function((byte) HVDefined.HVNSNUMBERFORMAT_MONEY);
				bisChange = true;
			}

		});

		ThousandBtn.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Edit_CurrencyThousand00_function((byte) HVDefined.HVNSNUMBERFORMAT_THOUSAND);
				bisChange = true;
			}

		});

		TwodecimalsBtn.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Edit_CurrencyThousand00_function((byte) HVDefined.HVNSNUMBERFORMAT_TWODECIMALS);
				bisChange = true;
			}

		});

	}

	final void Edit_Sum_function() {
		EditExcel edit = new EditExcel();
		edit.Regincell_Sum(mworksheets.getsheetview());
		mworksheets.getsheetview().invalidateRegin();
	}

	private void SetCalculateToolBar() {
		/** show the max, min, average etc functions */
		RelativeLayout findreplacerelative = (RelativeLayout) findViewById(R.id.RelativeLayoutMove);

		// Red text view, 170 pixels wide, that ManageToolBar fills with the calculated value.
		CalculateTextView = new TextView(this);
		CalculateTextView.setId(ID_CALCULATE_TEXTVIEW);
		CalculateTextView.setWidth(170);
		CalculateTextView.setTextColor(0xffff0000);
		RelativeLayout.LayoutParams myCalculateTextViewP = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		myCalculateTextViewP.addRule(RelativeLayout.CENTER_VERTICAL);
		findreplacerelative.addView(CalculateTextView, myCalculateTextViewP);

		ImageButton mzoomBIn = new ImageButton(this);
		mzoomBIn.setBackgroundResource(R.drawable.btn_switch);
		mzoomBIn.setId(ID_CALCULATE_BTN);
		mzoomBIn.setClickable(true);
		RelativeLayout.LayoutParams mzoomBIn_LayoutP = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		mzoomBIn_LayoutP.addRule(RelativeLayout.RIGHT_OF, ID_CALCULATE_TEXTVIEW);
		findreplacerelative.addView(mzoomBIn, mzoomBIn_LayoutP);

		ImageButton CancelBtn = new ImageButton(ExcelEditActivity.this);
		CancelBtn.setBackgroundResource(R.drawable.btn_pagedown);
		CancelBtn.setId(ID_CANCEL);
		CancelBtn.setClickable(true);
		RelativeLayout.LayoutParams CancelBtnP = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		CancelBtnP.addRule(RelativeLayout.RIGHT_OF, ID_CALCULATE_BTN);
		findreplacerelative.addView(CancelBtn, CancelBtnP);

		mManageToolBar.setToolBar(findreplacerelative,
				ToolBarType.em_Calculate_toolBar);
		mManageToolBar.setCalculateTextView(CalculateTextView);
		/** pull up list */
		CancelBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				mManageToolBar.zoomCallBack(ID_CANCEL);
			}
		});
		/** down list */
		mzoomBIn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				mManageToolBar.zoomCallBack(ID_CALCULATE_BTN);
			}
		});

	}

	private void SetFindReplaceToolBar() {
		// This bar uses buttons from the layout file instead of building them in code.
		// bringToFront raises it above its sibling views.
		RelativeLayout findreplacerelative = (RelativeLayout) findViewById(R.id.RelativeLayoutfindreplace);

		findreplacerelative.bringToFront();
		Button BTNNext = (Button) findViewById(R.id.ButtonNext);
		Button BTNReplace = (Button) findViewById(R.id.ButtonReplace);
		Button BTNAllreplace = (Button) findViewById(R.id.ButtonAllReplace);
		Button BtnClose = (Button) findViewById(R.id.ButtonClose);
		
		mManageToolBar.setToolBar(findreplacerelative,
				ToolBarType.em_FindReplace_toolbar);
		mManageToolBar.setReplaceButton(BTNReplace, BTNAllreplace);

		// In read-only mode Replace and Replace All are hidden with INVISIBLE rather than GONE, so
		// they still take up their space.
		if (AppConfig.excelEditEnabled == false) {

			BTNReplace.setVisibility(View.INVISIBLE);
			BTNAllreplace.setVisibility(View.INVISIBLE);
		}
		BTNNext.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// An empty search text only shows the not-found toast. The first press after the
				// find dialog sets isFirstFind runs find() to fix the starting point. Every press
				// then calls FindNext with the ids of the two checked radio buttons.
				String textComment = mFindOrReplace.getfindEditText().getText()
						.toString();

				if (textComment == null || textComment.length() < 1) {
					showMessage(MSG_CANNOT_FIND_THE_DATA);
					return;
				}
				// Trailing spaces are dropped, so "abc  " searches for "abc".
				textComment = removeFileNameLastSpace(textComment);

				if (isFirstFind) {
					isFirstFind = false;
					Rect rectBeginfind = null;
					rectBeginfind = mFindOrReplace.find(textComment,
							mFindOrReplace.getChooseFindButton()
									.getCheckedRadioButtonId(),
							mFindOrReplace.getChooseSelect()
									.getCheckedRadioButtonId(), mworksheets
									.getsheetview(), false);

					if (rectBeginfind == null) {
						showMessage(MSG_CANNOT_FIND_THE_DATA);
						return;
					}
				}

				Rect resultrect = mFindOrReplace.FindNext(
						mFindOrReplace.getChooseFindButton()
								.getCheckedRadioButtonId(), mFindOrReplace
								.getChooseSelect().getCheckedRadioButtonId(),
						mFindOrReplace, mworksheets.getsheetview());

				if (resultrect == null) {
					showMessage(MSG_CANNOT_FIND_THE_DATA);
					return;
				}
				// Redraws so the match that FindNext moved to is shown.
				mworksheets.getsheetview().invalidate();

			}
		});

		BTNReplace.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				// Replace searches the same way as Find next, passing true to find(), then writes
				// the replacement text into the rectangle that FindNext returns.
				String textComment = mFindOrReplace.getfindEditText().getText()
						.toString();

				if (textComment == null || textComment.length() < 1) {
					showMessage(MSG_CANNOT_FIND_THE_DATA);
					return;
				}

				String replaceComment = mFindOrReplace
						.getreplaceEditTextString();

				textComment = removeFileNameLastSpace(textComment);

				if (isFirstFind) {
					Rect rectBeginfind = null;
					rectBeginfind = mFindOrReplace.find(textComment,
							mFindOrReplace.getChooseFindButton()
									.getCheckedRadioButtonId(),
							mFindOrReplace.getChooseSelect()
									.getCheckedRadioButtonId(), mworksheets
									.getsheetview(), true);

					if (rectBeginfind == null) {
						showMessage(MSG_CANNOT_FIND_THE_DATA);
						return;
					}
				}

				Rect resultrect = mFindOrReplace.FindNext(
						mFindOrReplace.getChooseFindButton()
								.getCheckedRadioButtonId(), mFindOrReplace
								.getChooseSelect().getCheckedRadioButtonId(),
						mFindOrReplace, mworksheets.getsheetview());

				if (resultrect == null) {
					showMessage(MSG_CANNOT_FIND_THE_DATA);
					return;
				}

				mworksheets.getsheetview().Replace(resultrect, replaceComment);
				bisChange = true;
				mworksheets.getsheetview().invalidate();

			}
		});

		BTNAllreplace.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				String textComment = mFindOrReplace.getfindEditText().getText()
						.toString();

				if (textComment == null || textComment.length() < 1) {
					showMessage(MSG_CANNOT_FIND_THE_DATA);
					return;
				}

				textComment = removeFileNameLastSpace(textComment);

				String findTextcommnet = textComment;

				// Replace All always restarts with find() and then replaces each match in turn.
				Rect rectBeginfind = null;
				rectBeginfind = mFindOrReplace.find(findTextcommnet,
						mFindOrReplace.getChooseFindButton()
								.getCheckedRadioButtonId(),
						mFindOrReplace.getChooseSelect()
								.getCheckedRadioButtonId(), mworksheets
								.getsheetview(), true);
				if (rectBeginfind == null) {
					showMessage(MSG_CANNOT_FIND_THE_DATA);
					return;
				}
				// firstrect holds the first match replaced, which serves as the wrap-around
				// marker. Example: matches at B2 and D5; if FindNext then returns B2 again, the
				// loop stops after two replacements. A null result also stops it.
				Rect firstrect = null;
				while (true) {
					Rect resultrect = mFindOrReplace.FindNext(
							mFindOrReplace.getChooseFindButton()
									.getCheckedRadioButtonId(), mFindOrReplace
									.getChooseSelect()
									.getCheckedRadioButtonId(), mFindOrReplace,
							mworksheets.getsheetview());

					/* the search goes round the sheet: stop when it comes back to the first cell replaced */
					if (resultrect == null || resultrect.equals(firstrect)) {

						break;
					}
					if (firstrect == null)
						firstrect = resultrect;
					String replaceComment = mFindOrReplace
							.getreplaceEditTextString();

					mworksheets.getsheetview().Replace(resultrect,
							replaceComment);
					bisChange = true;
					isTextChanged = true;
				}

				// The bar closes after Replace All, unlike after a single replace.
				closeFindAndReplaceToolBar();
				mworksheets.getsheetview().invalidate();

			}
		});
		BtnClose.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				closeFindAndReplaceToolBar();

			}

		});
	}
	private void RefreshFindReplaceToolBar() {
		// Reloads the four button labels from resources; each button is null-checked.
		Button BTNNext = (Button) findViewById(R.id.ButtonNext);
		if (BTNNext != null) {
			BTNNext.setText(R.string.excel_findNext);
		}
		Button BTNReplace = (Button) findViewById(R.id.ButtonReplace);
		if (BTNReplace != null) {
			BTNReplace.setText(R.string.excel_replace);
		}
		
		Button BTNAllreplace = (Button) findViewById(R.id.ButtonAllReplace);
		if (BTNAllreplace != null) {
			BTNAllreplace.setText(R.string.excel_replaceAll);
		}		
		
		Button BtnClose = (Button) findViewById(R.id.ButtonClose);
		if (BtnClose != null) {
			BtnClose.setText(R.string.excel_findclose);
		}
	}
	public void closeFindAndReplaceToolBar() {
		// Hides the bar with GONE, then calls reShowToolBar on the sheets' ManageToolBar.
		RelativeLayout findreplacerelative = (RelativeLayout) findViewById(R.id.RelativeLayoutfindreplace);
		findreplacerelative.setVisibility(View.GONE);
		mworksheets.getManageToolBar().reShowToolBar();
	}

	/** fill the cells covered by a merged cell with empty merge markers */
	private void addMergeEmptyCell(RowDataVector rowval, cellData cd, int col,
			int row) {
		// A merged cell that spans mrow rows and mcol columns gets a placeholder in every other
		// cell it covers, holding negative offsets back to the anchor. Example: mrow 2, mcol 2 at
		// col 3, row 5 adds (4,5) with offsets 0,-1, (3,6) with -1,0 and (4,6) with -1,-1.
		// OpenWriteExcelFile skips any cell with a negative mrow or mcol.
		if (cd.mrow > 1 || cd.mcol > 1) {
			for (short id = 0; id < cd.mrow; id++) {
				for (short is = 0; is < cd.mcol; is++) {
					if (id != 0 || is != 0) {
						cellData cdEmpty = new cellData();
						cdEmpty.bmerge = true;
						cdEmpty.mrow = (short) (id * -1);
						cdEmpty.mcol = (short) (is * -1);
						rowval.insertOrModifyCellData(cdEmpty, col + is, row
								+ id);
					}
				}
			}
		}
	}


	private void ControlFunctions(EditText textEdit, String formulas) {
		// Any text already in the editor is replaced. The function name "SUM()" gives "=SUM()",
		// with the cursor at the end and focus on the editor.
		String text = textEdit.getText().toString();
		text = "=" + formulas;
		textEdit.setText(text);
		textEdit.setSelection(textEdit.length());
		textEdit.requestFocus();

	}

	/**
	 * insert pictures to excelview 
	 */
	private void insertPicturesFromFile(String filename) {
		// Metafiles go in as EPictures of 200 by 200, with m_type 2 for .wmf and 1 for .emf (the
		// reader gives charts 3). Any other file is passed as a path. The extension check ignores
		// case.
		EPictures epicture = new EPictures();
		epicture.setImagePath(filename);
		if (filename.toLowerCase().endsWith(".wmf")) {
			Log.i("insertPicturesFromFile", filename);
			epicture.m_type = 2;
			epicture.m_width = 200;
			epicture.m_hight = 200;
			mworksheets.insertPictures(epicture);
		} else if (filename.toLowerCase().endsWith(".emf")) {
			epicture.m_type = 1;
			epicture.m_width = 200;
			epicture.m_hight = 200;
			mworksheets.insertPictures(epicture);
		} else {
			mworksheets.insertPictures(filename);
		}
	}

	private void Edit_InsertFunctions() {
		// Starts the function list with the current orientation; the empty Bundle adds no extras.
		// The chosen name comes back in onActivityResult under 4000.
		Intent insertfunction = new Intent()
				.setClass(ExcelEditActivity.this,
						FormulsActivity.class);
		Configuration mConfiguration = getResources().getConfiguration();
		if (mConfiguration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			insertfunction.putExtra("isPortrait", false);
		} else if (mConfiguration.orientation == Configuration.ORIENTATION_PORTRAIT) {
			insertfunction.putExtra("isPortrait", true);
		}
		Bundle mbundle = new Bundle();
		insertfunction.putExtras(mbundle);
		startActivityForResult(insertfunction, 4000);
	}

	/**
	 * Removes the trailing spaces of the input string.
	 * 
	 * @param InputString
	 * @return the string without trailing spaces
	 */
	final String removeFileNameLastSpace(String InputString) {
		// Counts spaces back from the end, then cuts them off with one substring. "Book1  " gives
		// countlen 2 and returns "Book1". An empty string skips the loop and comes back as it was.
		// Only ' ' counts, not tabs.
		int countlen = 0;
		int currid = InputString.length() - 1;
		while (currid > 0) {
			if (InputString.charAt(currid) == ' ') {
				countlen++;
				currid--;
			} else {
				break;
			}
		}
		String outputString = null;
		if (countlen != 0) {
			/** must delete space */
			int subint = InputString.length() - countlen;
			outputString = InputString.substring(0, subint);
			return outputString;
		}

		outputString = InputString;
		return outputString;
	}

	/**
	 * Set the image name last path
	 * 
	 * @param pathname
	 *            The picture browser reopens at the directory of the last
	 *            inserted picture.
	 */
	private void setLastImagePathName(String pathname) {
		// Keeps only the folder, so PictureBrowser opens there the next time.
		lastimgpathname = getPathName(pathname);
	}

	final void setTextToCell() {

		getSystemService(Context.INPUT_METHOD_SERVICE);
		EditText ed = (EditText) findViewById(R.id.EditText02);
		// Writes the editor text into the active cell and returns a status that is checked below.
		int ret = mworksheets.setEditcelltextViewStringToView();

		mouseImage mousestatus = mworksheets.getsheetview()
				.getmouseChooseInfo();
		// The selection marker shows the sum overlay only while isSumClicked is set.
		if (isSumClicked == false) {
			mousestatus.mAct = mouseImage.FunctionAct.SHOW_NO;
		} else {
			mousestatus.mAct = mouseImage.FunctionAct.SHOW_SUM;
		}

		
		// Only typed input marks the workbook changed; a commit without input leaves bisChange as
		// it was.
		if(isInputText){
			bisChange = true;
		}
		/** 4102: cyclic reference in the formula */
		switch (ret) {
		case 4102:
			showMessage(MSG_CYCLE_REF_FORMULA_ERR);
			break;
		default:
			if (ret != 0) {
				Log.i("formuls ret =", String.valueOf(ret));
			}

		}
	}

	public void scheduleDismissOnScreenControls() {

		// Removing first keeps a single pending hide, so repeated calls push the hide back to one
		// second after the last call.
		mHandler.removeCallbacks(mDismissOnScreenControlsRunnable);
		mHandler.postDelayed(mDismissOnScreenControlsRunnable, 1000);
	}

	public void setZoomValue(float val) {
		// Both buttons are re-enabled away from the ends, then one is disabled at an end. Example:
		// 4.0 enables zoom out and disables zoom in, while 1.5 enables both. The ends are matched
		// within 0.01 rather than with ==.
		if (val > 0.5F)
			mzoomContr.setZoomOutEnabled(true);

		if (val < 4.0F)
			mzoomContr.setZoomInEnabled(true);

		if (Math.abs(val - 0.5F) < 0.01F) {
			/**
			 * Smallest zoom reached: zoom out is disabled, zoom in stays enabled
			 */
			mzoomContr.setZoomOutEnabled(false);
			mzoomContr.setZoomInEnabled(true);
		} else if (Math.abs(val - 4.0F) < 0.01F) {
			/**
			 * Largest zoom reached: zoom in is disabled, zoom out stays enabled
			 */
			mzoomContr.setZoomOutEnabled(true);
			mzoomContr.setZoomInEnabled(false);
		}
	}

	/**
	 * Create the zoom toolbar.
	 */
	private void SetZoomToolBar() {
		RelativeLayout findreplacerelative = (RelativeLayout) findViewById(R.id.RelativeLayoutTool);
		// getZoomControls creates and shows the control. It is hidden at once, handed to
		// ManageToolBar, and the delayed hide is scheduled too.
		findreplacerelative.addView(getZoomControls());
		mzoomContr.hide();
		mManageToolBar.setToolBar(findreplacerelative,
				ToolBarType.em_Zoom_toolbar);
		mManageToolBar.setZoomControl(mzoomContr);
		scheduleDismissOnScreenControls();

	}

	public void stopReaderorWriter() {
		// The native stop is sent only while a read runs and reader exists. Both cancel flags are
		// set in every case, and the loops in OpenReadExcelFile and OpenWriteExcelFile check them
		// between items.
		HVnative nativeHv = new HVnative();
		if (mControlThread.isReadThreadRunning() && reader != null) {

			nativeHv.ExcelStopReadOrWrite(reader);
		}
		mControlThread.SetCancelReadThread();
		mControlThread.SetCancelWriteThread();
	}


	/**
	 * Synchronized on the activity, like OpenWriteExcelFile, so the bodies of a read and a write
	 * never run at the same time. It runs on the mTask thread.
	 */
	final synchronized int OpenReadExcelFile(String FileName) {
		RecentFilesStore fileOpen = new RecentFilesStore(true);
		int m_Nret = -1;

		// A freshly opened file starts unchanged. isxls is set for .xlsx, .xlsm and .xltm names;
		// it later steers picture sizing and the Save As argument.
		bisChange = false;
		if (FileName.toLowerCase().endsWith(".xlsx")
				|| FileName.toLowerCase().endsWith(".xlsm")
				|| FileName.toLowerCase().endsWith(".xltm")) {
			isxls = true;
		}

		Log.i("begin thread", "is running");
		// Blocks this worker thread until the "tempfile" preference under "ExcelEditor" reads
		// true, checking every 100 ms.
		checkDeleteFileIsFinished();
		ExcelSheetInfo mexela = new ExcelSheetInfo();

		HVnative m_nativeHv = new HVnative();
		reader = new ExcelOpenReader();
		byte open[] = FileName.getBytes();
		Log.i("ExcelReaderOpen ", "begin");

		// 0 means the file opened; any other value goes to the error branch at the end.
		m_Nret = m_nativeHv.ExcelReaderOpen(reader, open);
		
		if (m_Nret == 0) {// open excel file successful
			Log.i("ExcelReaderOpen ", "end");
			int sheetNum = m_nativeHv.ExcelReaderGetSheetInfo(reader, mexela);
			/** handle property information */
			ExcelReaderProperty mProperty = new ExcelReaderProperty();
			m_nativeHv.ExcelReadGetProperty(reader, mProperty);
			mworksheets.setExcelReaderProperty(mProperty);
			Log.i("read property handle=", String.valueOf(mProperty.mReaderProperty));
			Log.i("sheetnum=", String.valueOf(sheetNum));
			// Clears the sheets, then takes the sheet names from the info vector in file order.
			mworksheets.removeall();
			mSheetNames = new String[sheetNum];
			for (int sheetid = 0; sheetid < sheetNum; sheetid++) {
				mSheetNames[sheetid] = ((ExcelReadWriteSheetInfo) mexela.mvector
						.elementAt(sheetid)).msheetName;
			}

			int[] mint = new int[2];
			int charlen = 0;
			/** the file is too big to be read */
			boolean Message = false;
			/** sheet id */
			int sheetid = 0;
			boolean firstSheet = false;

			try {
				while (sheetid < sheetNum) {
					if (mControlThread.isCancelReadThread() == true) {
						break;
					}

					// Each sheet is built in a new sheetView and added to mworksheets only after
					// it has been read.
					sheetView sheet = new sheetView(ExcelEditActivity.this,
							mworksheets);
					sheet.setSheetName(((ExcelReadWriteSheetInfo) mexela.mvector
							.elementAt(sheetid)).msheetName);
					Log.i("begin ExcelReaderOpenSheet:",
							((ExcelReadWriteSheetInfo) mexela.mvector
									.elementAt(sheetid)).msheetName);
					/** store data vector */
					RowDataVector datarowa = sheet.getSheetDataVector();
					RowDataVector formulsrowa = sheet.getSheetFormulsVector();
					/**
					 * cell row or column width or height
					 */
					ColumnWidthIndex columnvector = null;
					columnvector = sheet.getSheetViewColumnVector();
					ColumnWidthIndex Rivector = null;
					Rivector = sheet.getSheetViewRVector();
					/** read the row information */
					int cellint = 0;

					ExcelSheetHandle mhandle = new ExcelSheetHandle();
					// A failed sheet open is only logged; the reads below still run against the
					// handle.
					m_Nret = m_nativeHv.ExcelReaderOpenSheet(reader, mhandle,
							sheetid);
					if (m_Nret == -1) {
						Log.i("load sheet error:", " -1");
					} else {
						Log.i("opensheet:", String.valueOf(mhandle.mSheetHandle));
					}
					int defaultCol = m_nativeHv
							.ExcelReaderSheetDefualtColumnWidth(mhandle);
					int defaultRow = m_nativeHv
							.ExcelReaderSheetDefualtRowHigh(mhandle);
					// Both size vectors get the sheet defaults before any individual size is read.
					columnvector.setDefaultColumnAndRow(defaultCol, defaultRow);
					Rivector.setDefaultColumnAndRow(defaultCol, defaultRow);
					while (true) {

						cellData cd = new cellData();
						if (mControlThread.isCancelReadThread() == true) {
							break;
						}
						// Each call puts one cell in cd and its column and row in mint[0] and
						// mint[1]; -1 ends the sheet.
						m_Nret = m_nativeHv.ExcelReaderSheetCellData(mhandle,
								cd, mint);

						if (m_Nret == -1) {
							break;
						}
						cellint++;
						// charlen sums the text length of every cell read so far and is not reset
						// per sheet. The read stops with Message set above 5,000,000 characters,
						// above 1,000,000 when mSheetHandle exceeds 10,000,000, or on a cell of
						// type 100.
						int maxfilesize = 5000000;
						if (mhandle.mSheetHandle > 10000000) {
							/** a smaller text limit for large sheet handles */
							maxfilesize = maxfilesize / 5;
						}
						if (charlen > maxfilesize || cd.mtype == 100) {
							Message = true;
							break;
						}

						/** clear the empty data */
						if (cellint > 10000) {
							// After the 10,000th cell, a cell with empty text and a 1 by 1 span is
							// skipped instead of stored.
							if (cd.mcellString.length() == 0 && cd.mcol == 1
									&& cd.mrow == 1) {
								continue;
							}
						}
						/** type 1 is a formula cell, type 0 a text cell */
						if (cd.mtype == 1
								&& cd.mFormulaString == null) {
							// A formula cell with no formula text becomes a text cell. The check
							// below drops a formula cell whose formula is just "=".
							cd.mtype = 0;
						}

						if ((cd.mtype == 1
								&& cd.mFormulaString != null && cd.mFormulaString
								.trim().equals("="))
								|| (cd.mFormulaString == "= " && cd.mtype == 1)) {
							continue;
						}

						// Only text that is actually stored counts towards the size limit.
						if (cd.mcellString != null) {
							charlen = charlen + cd.mcellString.length();
						}

						// Cells go into the data vector, with merge placeholders filling the
						// covered area. Cells that have formula text also go into the formula
						// vector.
						datarowa.insertOrAddCellStringData(cd, mint[0],
								mint[1]);
						addMergeEmptyCell(datarowa, cd, mint[0], mint[1]);
						if (cd.mFormulaString != null) {
							formulsrowa.insertOrAddCellStringData(cd, mint[0],
									mint[1]);
						}
					}

					// Row heights: each call returns 1, with the height in mint[0] and the row in
					// mint[1], and any other value ends the list. The column-width loop below
					// works the same way.
					do {
						m_Nret = m_nativeHv.ExcelReaderSheetRowHigh(mhandle,
								mint);
						if (m_Nret != 1) {
							break;
						}

						Rivector.insertOrModifyValue(mint[1], mint[0]);
					} while (!mControlThread.isCancelReadThread());

					do {
						m_Nret = m_nativeHv.ExcelReaderSheetcolumnWidth(
								mhandle, mint);
						
						if (m_Nret != 1) {
							break;
						}

						columnvector.insertOrModifyValue(mint[1], mint[0]);
					} while (!mControlThread.isCancelReadThread());

					/** read the image information */
					while (true) {

						if (mControlThread.isCancelReadThread() == true) {
							break;
						}
						// Pictures, then charts (m_type 3), are read until the native call returns
						// -1. reCalPictureSize adjusts each one using isxls before it is inserted.
						EPictures epic = new EPictures();
						m_Nret = m_nativeHv.ExcelReadImage(mhandle, epic);
						
						if (m_Nret == -1) {
							break;
						}
						sheet.reCalPictureSize(isxls,epic);
						sheet.insertPicture(epic, false);
					}

					/** read the graph information */
					while (true) {

						if (mControlThread.isCancelReadThread() == true) {
							break;
						}
						EPictures epic = new EPictures();
						epic.m_type = 3;
						m_Nret = m_nativeHv.ExcelReadGraphic(mhandle, epic);
						if (m_Nret == -1) {
							break;
						}
						sheet.reCalPictureSize(isxls,epic);
						sheet.insertPicture(epic, false);
					}

					// On the first sheet, the placeholder sheet from onCreate or from an earlier
					// file is removed and memory collected before the new sheet is added.
					m_nativeHv.ExcelCloseSheetRead(mhandle);
					if (!firstSheet) {
						mworksheets.removeall();
						System.gc();
					}
					mworksheets.addSheet(sheet, false);
					if (!firstSheet) {
						/** show the first sheet before the others are read */
						sendMessageInfo(MSG_READ_FRIST_EXCELSHEET_END);
						firstSheet = true;
					}
					// When Message is set, the loop ends after the current, partly read sheet has
					// been added.
					if (Message == false) {
						sheetid++;
					} else {
						break;
					}
				}
			} catch (OutOfMemoryError ee) {
				Log.i("OutOfMemoryError", "error");
				Message = true;
				System.gc();
			}

			Log.i("ExcelCloseSheetRead = ", "begin");
			// The reader is closed and the read flag ended on both the complete and the too-big
			// paths, before the result is reported.
			m_nativeHv.ExcelReaderClose(reader);
			mControlThread.EndReadThread();
			Log.i("ExcelReaderClose = ", "finish");
			if (Message) {

				/** The file is too big to be read */
				System.gc();
				sendMessageInfo(MSG_FILE_BIG);
				return MSG_FILE_BIG;
			}

			/** add the file to the recent files list */
			fileOpen.addRecentFile(FileName);
			fileOpen.save();
			return m_Nret;
		}

		Log.i("ExcelReaderOpen errorcode: =", String.valueOf(m_Nret) );
		// Open errors: 15 is sent as an unsupported version, 301 as a password-protected file, and
		// anything else as a general open error. showMessage finishes the activity for all three.
		mControlThread.EndReadThread();
		if (m_Nret == 15) {
			// unsupported version
			sendMessageInfo(MSG_READ_OPEN_UNSPORT_VER);
		} else if (m_Nret == 301) {
			sendMessageInfo(MSG_READ_OPEN_HAVE_PASSWORD);
		} else {
			sendMessageInfo(MSG_READ_OPEN_ERROR);
		}
		return -1;

	}

	/**
	 * Writes every sheet to FileName through the native writer on a save thread. When
	 * isOpenWithSave is true, opening a file or starting a new one follows.
	 */
	final synchronized int OpenWriteExcelFile(String FileName,
			boolean isOpenWithSave) {
		/** write the excel file */
		Log.i("ExcelWriterOpen: =", "begin....");
		// The change flags are cleared before writing starts; an out-of-memory failure sets
		// bisChange again.
		bisChange = false;
		mworksheets.cleanChanged();
		int sheetid = 0;
		ExcelSheetInfo mexela = new ExcelSheetInfo();
		HVnative m_nativeHv = new HVnative();
		ExcelOpenWriter mOpenWriter = new ExcelOpenWriter();
		byte open[] = FileName.getBytes();
		Log.i("ExcelWriterOpen: =", "open....");
		Log.i("filename", FileName);
		int nret = m_nativeHv.ExcelWriterOpen(mOpenWriter, open);
		if (nret == -1) {
			Log.i("ExcelWriterOpen: =", "-1");
		} else {
			Log.i("openexcel:", "open end .....");
			Log.i("filename", FileName);
			// The writer first gets every sheet name with its index, then the document properties
			// kept from the last read.
			int sheetCount = mworksheets.getWorkSheetsNum();// sheet num
			for (sheetid = 0; sheetid < sheetCount; sheetid++) {
				String sheetname = mworksheets.getindexsheetview(sheetid)
						.getSheetName();
				mexela.addSheetNameInfo(sheetname.toCharArray(), sheetid);
			}
			
			nret = m_nativeHv.ExcelWriterSheetInfo(mOpenWriter, mexela);
			Log.i("sheetinfo:", String.valueOf(nret));
			/** handles property information*/
			ExcelReaderProperty mProperty = mworksheets.getExcelReaderProperty();
			m_nativeHv.ExcelWritePutProperty(mOpenWriter, mProperty);
			Log.i("write property handle=", String.valueOf(mProperty.mReaderProperty));
			boolean outOfMemory = false;
			try {
				for (sheetid = 0; sheetid < sheetCount; sheetid++) {
					// Cancellation is checked before each sheet, column, row and cell. A cancelled
					// save still closes the writer and reports that it finished.
					if (mControlThread.isCancelWriteThread() == true) {
						break;
					}
					sheetView sheet = mworksheets.getindexsheetview(sheetid);

					ExcelSheetHandle mhandle = new ExcelSheetHandle();
					nret = m_nativeHv.ExcelWriteOpenSheet(mOpenWriter, mhandle,
							sheetid);
					if (nret == -1) {
						Log.i("load sheet error:", " -1");
					} else {
						Log.i("opensheet:", String.valueOf(mhandle.mSheetHandle));
					}

					// save column infomation
					ColumnWidthIndex columnvector = sheet
							.getSheetViewColumnVector();
					// Defaults are written before the individual sizes, which come from the same
					// ColumnWidthIndex vectors the reader filled.
					int defaultColumn = columnvector.getDefaultColumnWidth();
					// save row infomation
					ColumnWidthIndex Rowvector = sheet.getSheetViewRVector();
					int defaultRow = Rowvector.getDefaultRowHigh();
					m_nativeHv.ExcelwriterSheetDefaultColumnWidth(
							mhandle, defaultColumn);
					m_nativeHv.ExcelWriterSheetDefaultRowHigh(mhandle,
							defaultRow);

					Set<Map.Entry> st = (Set<Map.Entry>) columnvector
							.getAllEntry();

					for (Map.Entry e : st) {
						if (mControlThread.isCancelWriteThread() == true) {
							break;
						}
						ColumnsAndRowsValue value = (ColumnsAndRowsValue) e.getValue();
						m_nativeHv.ExcelWriteSheetcolumnWidth(mhandle,
								value.getValue(), value.mindex);

					}
					Log.i("ExcelWriteSheetcolumnWidth :", "end");

					Set<Map.Entry> stR = (Set<Map.Entry>) Rowvector
							.getAllEntry();
					for (Map.Entry e : stR) {
						if (mControlThread.isCancelWriteThread() == true) {
							break;
						}
						ColumnsAndRowsValue value = (ColumnsAndRowsValue) e.getValue();
						m_nativeHv.ExcelWriteSheetrowHigh(mhandle,
								value.getValue(), value.mindex);

					}
					Log.i("ExcelWriteSheetrowHigh :", "end");

					RowDataVector datarowa = sheet.getSheetDataVector();

					// Each row in the data vector carries its row index and a vector of cells,
					// each cell holding its column index.
					for (int id = 0; id < datarowa.mvector.size(); id++) {

						if (mControlThread.isCancelWriteThread() == true) {
							break;
						}

						OneRowData orda = (OneRowData) datarowa.mvector.elementAt(id);
						ColumnDataVector cvector = orda.getColumnVector();
						int row = orda.mindex;

						for (int rowid = 0; rowid < cvector.mvector.size(); rowid++) {

							if (mControlThread.isCancelWriteThread() == true) {
								break;
							}

							cellData cd = (cellData) cvector.mvector.elementAt(rowid);
							int col = cd.mindex;

							/** cells covered by a merged cell are not written */
							if (!(cd.mcol < 0 || cd.mrow < 0)) {
								nret = m_nativeHv.ExcelWriterSheetCellData(
										mhandle, cd, col, row);
							}
						}
						Log.i("Excelrow :", "end");
					}

					// Pictures, charts and text boxes kept on the sheet are written after the
					// cells.
					Vector vectorGraphicV = sheet.getPicutures();
					for (int idx = 0; idx < vectorGraphicV.size(); idx++) {
						EPictures p = (EPictures) vectorGraphicV.elementAt(idx);
						m_nativeHv.ExcelWriteImageGraphicTextbox(mhandle, p);

					}

					Log.i("ExcelWriterSheetCellData end:", String.valueOf(nret));
					nret = m_nativeHv.ExcelCloseSheetWrite(mhandle);
					Log.i("ExcelCloseSheetWrite end:", String.valueOf(nret));
				}
			} catch (OutOfMemoryError ee) {
				Log.i("ExcelWriterClose begin:", "memory ......");
				outOfMemory = true;
				System.gc();
			}

			Log.i("ExcelWriterClose begin:", String.valueOf(nret));
			// Closing the writer, ending the write flag and posting MSG_WRITE_EXCELFILE_FINISH all
			// happen before the outcome is checked, so the progress bar is dismissed on failure
			// too.
			nret = m_nativeHv.ExcelWriterClose(mOpenWriter);
			Log.i("ExcelWriterClose end:", String.valueOf(nret));
			mControlThread.EndWriteThread();
			sendMessageInfo(MSG_WRITE_EXCELFILE_FINISH);
			if (outOfMemory) {
				/** the file was not written whole: keep the changes */
				bisChange = true;
				return -1;
			}

			/** Add the file to the recent files list */
			RecentFilesStore fileOpen = new RecentFilesStore(true);
			fileOpen.addRecentFile(FileName);
			fileOpen.save();
			/** Close the activity when the save was requested on exit */
			if (mControlThread.isNeedCloseActivity()) {
				finish();
			}
			/** After the save is finished, open the file or start a new one */
			if (isOpenWithSave == true) {
				// isOpenfile comes from the menu choice. Opening runs directly here, while a new
				// file goes through mHandler so that Edit_newFile runs on the main thread.
				if (isOpenfile) {
					Edit_OpenFile();
				} else if (bisNewFile) {
					sendMessageInfo(MSG_WRITE_EXCELFILE_NEWFILE);
				}
			}
			return nret;
		}
		// ExcelWriterOpen returned -1: the write flag ends, the progress bar is dismissed and -1
		// is returned.
		mControlThread.EndWriteThread();
		sendMessageInfo(MSG_WRITE_EXCELFILE_FINISH);
		return nret;

	}

	/** read the excel file in another thread */
	Runnable mTask = new Runnable() {
		// Started by onCreate, openFile and onActivityResult after BeginReadThread succeeds. The
		// finish code is posted on both paths, so the progress bar goes away either way.
		public void run() {
			if (mOpenfilename != null) {
				int reta = OpenReadExcelFile(mOpenfilename);
				Log.i("HVEditor", "OpenReadExcelFile= " + String.valueOf(reta));
				/** a file read whole can be saved again */
				if (MSG_FILE_BIG != reta && AppConfig.excelEditEnabled) {
					AppConfig.showToolbar = true;
				}
				sendMessageInfo(MSG_READ_EXCELFILE_FINISH);
			} else {
				sendMessageInfo(MSG_CNANOT_READ_EXCELFILE);
			}
		}
	};
	/** save the excel file in another thread */
	Runnable mTaskSaveFileThread = new Runnable() {
		// Plain save thread. OpenWriteExcelFile posts its own finish code, so this only posts for
		// a null name.
		public void run() {
			if (msaveFileName != null) {
				int reta = OpenWriteExcelFile(msaveFileName, false);
				Log.i("HVEditor", "OpenWriteExcelFile = " + String.valueOf(reta));
			} else {
				sendMessageInfo(MSG_CNANOT_READ_EXCELFILE);
			}
		}
	};
	/** save the excel file, then open or create a file */
	Runnable mTaskSaveFileAndOpenFileThread = new Runnable() {
		public void run() {
			if (msaveFileName != null) {
				int reta = OpenWriteExcelFile(msaveFileName, true);
				Log.i("HVEditor", "OpenWriteExcelFile = " + String.valueOf(reta));
			} else {
				sendMessageInfo(MSG_CNANOT_READ_EXCELFILE);
			}
		}
	};

	AlertDialog Calculatealtdlg = null;
	public boolean isSumClicked = false;
	/**
	 * True when the last file read was .xlsx, .xlsm or .xltm.
	 */
	boolean isxls = false;
	int count = 0;

	/** write the excel file */
	final void saveFile() {
		// Refuses while a read runs, or while AppConfig.showToolbar is false. That holds during a
		// read, after a read that stopped as too big, and when editing is disabled.
		if (mControlThread.isReadThreadRunning()) {
			sendMessageInfo(MSG_CANNTWRITE_READRUNING);
		} else if (!AppConfig.showToolbar) {
			if (mtoast != null) {
				mtoast.cancel();
			}
			mtoast = Toast.makeText(ExcelEditActivity.this,
					R.string.can_not_be_saved, 2000);
			mtoast.show();
		} else {
			Edit_SaveFile(false);
		}
	}

	/** wait until the temp files have been deleted */
	private void checkDeleteFileIsFinished() {
		// Waits on the calling thread; the only caller is OpenReadExcelFile, on the reader thread.
		SharedPreferences dateshare = getSharedPreferences("ExcelEditor",
				Context.MODE_PRIVATE);
		boolean isFinished = dateshare.getBoolean("tempfile", false);
		while(!isFinished){
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			isFinished = dateshare.getBoolean("tempfile", false);
		}
			
	}
	
	/**
	 * click openfile in menu.
	 */
	final void Edit_OpenFile() {
		// Refused while a write runs. A running read is asked to stop, then the list or the grid
		// file explorer opens, whichever misGridView last selected.
		if (!mControlThread.isWriteThreadRunning()) {
			/** a read thread is running, it must stop */
			if (mControlThread.isReadThreadRunning()) {
				mControlThread.SetCancelReadThread();
			}

			Intent intent = null;

			if (misGridView) {
				intent = new Intent().setClass(ExcelEditActivity.this,
						HYFFileExploreGridView.class);

			} else {
				intent = new Intent().setClass(ExcelEditActivity.this,
						HYFFileExplore.class);
			}
			intent.putExtra("isStartFromReciver", true);
			intent.putExtra("isExcel", true);
			if (mOpenfilename != null && mOpenfilename.startsWith("/mnt/")) {
				System.out.println("mOpenfilename:" + mOpenfilename);
				mOpenfilename.substring(3);
				System.out.println("mOpenfilename:" + mOpenfilename);
			}
			startActivity(intent);
		} else {
			/** other thread running */
			sendMessageInfo(MSG_CANNTREAD_WRITRUNNING);
		}
	}

	private void Edit_CloseFile() {
		// Closing goes through Save As without opening anything afterwards.
		Edit_SaveAsFile(false);
	}

	private void Edit_SaveAsFile(boolean isOpenWithSave) {
		// Save As opens only when neither thread is running.
		if (!mControlThread.isWriteThreadRunning()
				&& !mControlThread.isReadThreadRunning()) {
			FileSaveAs(isOpenWithSave);
		} else {
			/** other thread is running*/
			sendMessageInfo(MSG_CANNTWRITE_READRUNING);
		}
	}

	/** save file thread */
	final void Edit_SaveFile(boolean isOpenWithSave) {
		/** xlsx, xlsm and xltm files are saved through save as */
		boolean saveDirectly = (msaveFileName != null)
				&& (msaveFileName.length() != 0)
				&& !(msaveFileName.toLowerCase().endsWith("xlsx"))
				&&!(msaveFileName.toLowerCase().endsWith("xlsm"))
				&&!(msaveFileName.toLowerCase().endsWith("xltm"));
		// Example: "/sdcard/a.xls" is saved directly, while "/sdcard/a.xlsx" or a null name opens
		// Save As, whose listener calls back here with the new name.
		if (!saveDirectly) {
			Edit_SaveAsFile(isOpenWithSave);
		} else if (mControlThread.isWriteThreadRunning()
				|| mControlThread.isReadThreadRunning()) {
			/** other thread is running*/
			sendMessageInfo(MSG_CANNTWRITE_READRUNING);
		} else {

			// The save-and-open thread runs at default priority; the plain save thread gets
			// MAX_PRIORITY.
			if (isOpenWithSave) {
				/** Save and open */
				new Thread(null, mTaskSaveFileAndOpenFileThread, "test thread")
						.start();
			} else {
				Thread t = new Thread(null, mTaskSaveFileThread, "test thread");
				t.setPriority(Thread.MAX_PRIORITY);
				t.start();
			}
			// The progress bar takes the ControlThread and is dismissed when the writer posts
			// MSG_WRITE_EXCELFILE_FINISH.
			mprogressbar = new MyProgressBar(this, mControlThread);

			mprogressbar.setTitle(getResources().getString(
					R.string.excel_writeingfile));
			mprogressbar.setIsOpenfile(false);
			mprogressbar.showDlg();
		}

	}

	final boolean isChoosePictureAndReturn() {
		// True when the current selection is a picture rather than cells.
		return mworksheets.getsheetview().getmouseChooseInfo()
				.isChoosePicture();
	}

	private boolean isCanStart() {
		// Only storage states 0 and 2 let the editor start. States 1, 3, 4 and unknown ones post a
		// warning that finishes the activity, and 12 shows the disk-mode toast, which also
		// finishes it.
		boolean canStart = false;
		int storageState = AppConfig.checkStorageState();
		switch (storageState) {

		case 0:
			canStart = true;
			break;

		case 1:
			Message msg3 = new Message();
			msg3.what = MSG_WARN_SDCARD_IN_USBMASSSTORAGE;
			mHandler.sendMessage(msg3);
			break;

		case 2:
			canStart = true;
			break;

		case 3:
			Message msg2 = new Message();
			msg2.what = MSG_CANNOT_CREATE_TEMP_DIR;
			mHandler.sendMessage(msg2);
			break;

		case 4:
			Message msg4 = new Message();
			msg4.what = MSG_SD_FULL;
			mHandler.sendMessage(msg4);
			break;

		case 12:
			showMessage(MSG_UDISK_MODE);
			break;
		default:
			Message msg5 = new Message();
			msg5.what = MSG_CANNOT_CREATE_TEMP_DIR;
			mHandler.sendMessage(msg5);
			break;

		}

		return canStart;
	}

	private void GoToCell() {

		// Opens the jump-to-cell dialog with the item names from menu_exceledit_jump.
		String[] name = getResources()
				.getStringArray(R.array.menu_exceledit_jump);
		CommonItemDlg comm = new CommonItemDlg(ExcelEditActivity.this,
				mworksheets.getsheetview());
		comm.ShowCommonItemDlg(name);
	}

	public void Help() {
		// Opens the help page through whichever app handles a VIEW intent for that address.
		Intent viewIntent = new Intent("android.intent.action.VIEW");
		viewIntent.setData(Uri.parse("http://www.vendor.example"));
		startActivity(viewIntent);
	}

	/**
	 * Asks to save a changed file, otherwise closes the activity.
	 * 
	 * @return true if the save dialog is shown
	 */

	private boolean CloseFile() {
		// Asks only when there are changes and the file can be both saved and edited; otherwise
		// the activity finishes at once. A true result lets onKeyDown consume the back key.
		boolean isQuitWhole = false;
		if ((bisChange || mworksheets.ischanged()) && AppConfig.showToolbar
				&& AppConfig.excelEditEnabled) {

			showDialog(CLOSE_CHANGED_FILE);
			isQuitWhole = true;
		} else {
			finish();
		}

		return isQuitWhole;
	}

	/**
	 * Set from outside through setFirstFind. Find next clears it after its first search, and the
	 * find menu item clears it before the find dialog opens.
	 */
	boolean isFirstFind = false;

	private void Edit_insert_dlg() {
		// Warns that insert can't be undone and offers a do-not-show-again box. Ticking the box
		// stores showInsertCellCheck false right away, even if Cancel is pressed afterwards.
		SharedPreferences share = getSharedPreferences("ExcelEditor",
				Context.MODE_PRIVATE);
		boolean showDlg = share.getBoolean("showInsertCellCheck", true);
		if (showDlg) {
			AlertDialog.Builder insertbuilder = new AlertDialog.Builder(this);
			insertbuilder.setTitle(R.string.operation_can_not_undo);
			CheckBox mcheckbox = new CheckBox(this);
			mcheckbox.setText(R.string.do_not_show_again);
			insertbuilder
					.setView(mcheckbox)
					.setPositiveButton(R.string.alert_dialog_ok,
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,
										int which) {

									showInsertCellDlg();
								}
							})
					.setNegativeButton(R.string.alert_dialog_cancel,
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,
										int which) {

								}
							});

			mcheckbox
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						public void onCheckedChanged(CompoundButton button,
								boolean isChecked) {
							if (isChecked == true) {
								SharedPreferences preferences = getSharedPreferences(
										"ExcelEditor", Context.MODE_PRIVATE);
								SharedPreferences.Editor editor = preferences.edit();
								editor.putBoolean("showInsertCellCheck", false);
								editor.commit();
							}
						}
					});
			insertbuilder.show();
		} else {
			showInsertCellDlg();
		}
	}

	final void showInsertCellDlg() {
		// Any pending cut region is dropped before cells are inserted.
		mworksheets.getsheetview().cancelCutRegin();
		DeleteAndInsertDlg mdelete = new DeleteAndInsertDlg(mworksheets
				.getsheetview());
		mdelete.Showdlg(ExcelEditActivity.this,
				(getResources().getString(R.string.excel_insert)),
				enActionType.EN_INSERT);

	}

	final void cancelCutReginBox() {
		// Does nothing while mworksheets is null.
		if (mworksheets != null) {
			mworksheets.cancelCutReginBox();
		}
	}

	private void Edit_Column_Width() {
		// bisChange is set as soon as the dialog opens, not when it is confirmed; the same holds
		// for the three methods below.
		FitRowAndColoumnDlg fitcolumnRow = new FitRowAndColoumnDlg(
				ExcelEditActivity.this, mworksheets.getsheetview());
		/** 2: column width */
		fitcolumnRow.ShowDlg(2);
		bisChange = true;
	}

	private void Edit_Row_High() {
		FitRowAndColoumnDlg fitcolumnRow = new FitRowAndColoumnDlg(
				ExcelEditActivity.this, mworksheets.getsheetview());
		/** 0: row height */
		fitcolumnRow.ShowDlg(0);
		bisChange = true;
	}

	private void Edit_FitRow_High() {
		FitRowAndColoumnDlg fitcolumnRow = new FitRowAndColoumnDlg(
				ExcelEditActivity.this, mworksheets.getsheetview());
		/** 1: fit row height */
		fitcolumnRow.ShowDlg(1);
		bisChange = true;
	}

	private void Edit_FitColumn_Width() {
		FitRowAndColoumnDlg fitcolumnRow = new FitRowAndColoumnDlg(
				ExcelEditActivity.this, mworksheets.getsheetview());
		/** 3: fit column width */
		fitcolumnRow.ShowDlg(3);
		bisChange = true;
	}

	/**
	 * Shows Save As with a listener that remembers whether a file is to be opened after the save.
	 */
	private void FileSaveAs(boolean openAfterSave) {
		/** show the save as dialog */
		FileSaveAsListener listener = new FileSaveAsListener(
				ExcelEditActivity.this, openAfterSave);
		// The dialog starts in the folder of the open file, or with null when there is none. isxls
		// passes -2 instead of 0 as the third argument, and save_file tells the listener to write
		// the workbook.
		SaveAsDialog saveAsDialog = new SaveAsDialog(
				ExcelEditActivity.this,listener, 1);
		if (mOpenfilename != null) {
			File file = new File(mOpenfilename);
			if (isxls) {
				saveAsDialog.show2(file.getParent(), null, -2, save_file);
			} else {
				saveAsDialog.show2(file.getParent(), null, 0, save_file);
			}
		} else {
			saveAsDialog.show2(null, null, 0, save_file);

		}
	}
	/**
	 * Receives the Save As choice. For save_file it builds the final path, updates names and title
	 * and calls Edit_SaveFile, which writes on a thread; for save_image it copies the picture
	 * chosen earlier.
	 */
	class FileSaveAsListener implements SaveAsDialog.OnFileSavedListener {

		private ExcelEditActivity mActivity;
		private String mFileName;
		private String mFilePath;
		private boolean needOpenFile;
		public FileSaveAsListener(ExcelEditActivity activity,
				boolean openAfterSave) {
			mActivity = activity;
			needOpenFile = openAfterSave;
		}
		public void onFileSaved(int filetype, String fileName, String filePath,
				String typed, int SaveMode) {
			// An empty chosen name falls back to the typed one. Trimming and
			// removeFileNameLastSpace follow, and an empty result only shows a toast.
			if ((fileName == null) || (fileName.length() < 1)) {
				fileName = typed;
			}
			mFileName = fileName;
			mFilePath = filePath;
			if (fileName == null) {
				fileName = "";
			} else {
				fileName = fileName.trim();
			}
			/** Prevent the filename from having excess space */
			fileName = removeFileNameLastSpace(fileName);
			if (fileName.length() < 1) {
				mActivity.showMessage(MSG_CANNTREAD_FILENAME_NULL);
				return;
			}
			switch (SaveMode) {
			case save_file: {
				String savePath = "";
				// No folder chosen means the storage root.
				if (mFilePath != null && !(mFilePath.equals(""))) {
					savePath = mFilePath;
				} else {
					savePath = AppConfig.getStorageRoot();
				}
				
				// the writer writes .xls: an xltm, xlsx or xlsm name gets .xls too, as Edit_SaveFile sends those names back to Save As
				String extension = getResources().getString(R.string.file_extension);
				if (filetype==SaveAsDialog.XLSB) {
				
					extension = getResources().getString(R.string.file_extension_xlsb);
				
				} else if(filetype==SaveAsDialog.XLS) {
					extension = getResources().getString(R.string.file_extension);
					
				}
				
				// The extension is added unless the name, lowercased, already ends with it, so
				// "Budget" becomes "Budget" followed by the extension string.
				if (!fileName.toLowerCase().endsWith(extension)) {
					fileName += extension;
				}
				
				File targetFile = new File(savePath, fileName);
				// Both names now point at the target, so later saves and Save As start from it.
				msaveFileName = targetFile.getAbsolutePath();

				setTitle(fileName);
				mOpenfilename = targetFile.toString();
				// Any file already at that path is deleted before the write starts.
				if (targetFile.exists()) {
					targetFile.delete();
				}
				Edit_SaveFile(needOpenFile);
				break;
			}
			case save_image:
				try {
					/** save picture: copy the chosen picture to the name given */
					String imageExtension = imageSaveName.substring(imageSaveName.lastIndexOf("."));
					// The copy keeps the source's extension: the name "copy" with source
					// "/x/pic.PNG" becomes "copy.PNG", and a name already ending in it, in any
					// case, is kept. A source without "." throws; that is caught and shown as the
					// not-found toast.
					if (!fileName.toLowerCase().endsWith(imageExtension.toLowerCase())) {
						fileName += imageExtension;
					}
					// The copy runs on its own thread.
					new FileCopyThread2(imageSaveName, new File(mFilePath, fileName).getAbsolutePath()).start();

				} catch (Exception e) {
					e.printStackTrace();
					showMessage(MSG_CANNOT_FIND_THE_DATA);
				}
				break;
			}
		}


		public void onCancel() {
			// Cancelling the dialog only writes a log line.
			Log.i("test", "testasdf");
		}
	}

	final void sendMessageInfo(final int what) {
		// Callable from worker threads; the code is handled later on the main thread by mHandler.
		Message mes = new Message();
		mes.what = what;
		mHandler.sendMessage(mes);
	}

	/**
	 * Returns the directory part of a path.
	 * 
	 * @param str
	 * @return str path
	 */
	private String getPathName(String str) {
		// Example: "/sdcard/pics/a.png" gives "/sdcard/pics". The path must contain '/', because
		// lastIndexOf returns -1 otherwise and substring throws.
		return str.substring(0, str.lastIndexOf("/"));
	}

	/**
	 * Select the storage root from the path of the incoming file.
	 * 
	 * @param mdata
	 */
	private void selectPath(Intent mdata) {
		// Only intents with a MIME type are examined. A non-content URI gives its file path; a
		// content URI gives a temp name chosen by type. That name is then matched against volume
		// folder names to choose AppConfig.storageRoot.
		String tempfileString = null;
		if (mdata.getType() != null) {
			Uri uri = mdata.getData();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			// Paths are read from getIntent(), which onCreate also passes in as mdata.
			if ((uri == null) || (uri.getScheme().compareTo("content") != 0)) {
				tempfileString = getIntent().getData().getPath();
			}else{
				Log.i("getIntent().getType()", getIntent().getType());
				if (getIntent().getType().compareTo(
						"application/vnd.ms-excel") == 0) {
					tempfileString = getResources().getString(
							R.string.tempfilename)
							+ ".xls";
				} else if (getIntent().getType().compareTo(
						"application/vnd.openxmlformats-officedocument.spreadsheetml.sheet") == 0) {

					tempfileString = getResources().getString(
							R.string.tempfilename)
							+ ".xlsx";
				} else if (getIntent().getType().compareTo(
						"application/vnd.ms-excel.template.macroEnabled.12") == 0) {
					tempfileString = getResources().getString(
							R.string.tempfilename)
							+ ".xltm";
				} else if (getIntent().getType().compareTo(
						"application/vnd.ms-excel.sheet.macroEnabled.12") == 0) {
					tempfileString = getResources().getString(
							R.string.tempfilename)
							+ ".xlsm";
				}
			}
		}

		if (tempfileString != null) {

			// With two volumes the root follows the folder named in the path. With sdCardOption 4
			// and a udisk present, "/udisk/..." selects "/udisk" and "/sdcard/..." selects
			// "/sdcard"; option 3 does the same between "/sdcard2" and "/sdcard". A root already
			// set changes only when the path names the other volume, and every other option resets
			// it to "/sdcard".
			if(AppConfig.hasUdisk() && 4 == AppConfig.sdCardOption){
				if((AppConfig.storageRoot == null && tempfileString.contains("udisk")) || ("/sdcard".equals(AppConfig.storageRoot) && tempfileString.contains("/udisk"))){
					AppConfig.storageRoot  = "/udisk";
				}else if((AppConfig.storageRoot == null && tempfileString.contains("/sdcard")) || ("/udisk".equals(AppConfig.storageRoot) && tempfileString.contains("/sdcard"))){
					AppConfig.storageRoot = "/sdcard";
				}
			}else if(3 == AppConfig.sdCardOption){
				if ((AppConfig.storageRoot == null && tempfileString.contains("sdcard2")) || ("/sdcard".equals(AppConfig.storageRoot) && tempfileString.contains("/sdcard2"))){
					AppConfig.storageRoot = "/sdcard2";
				}else if((AppConfig.storageRoot == null && tempfileString.contains("/sdcard")) || ("/sdcard2".equals(AppConfig.storageRoot) && tempfileString.contains("/sdcard"))){
					AppConfig.storageRoot = "/sdcard";
				}
			}else{
				AppConfig.storageRoot = "/sdcard";
			}
		} 
	}

	boolean isNewAndSendByEmail = false;

	final void sendFileViaEMail() {
		/**
		 * Start the Email service
		 */
		if (mOpenfilename != null && mOpenfilename.length() > 0) {
			isNewAndSendByEmail = false;
			IntentHelper.shareFile(ExcelEditActivity.this, mOpenfilename);
		}
	}

	final void assignDialogSizeLimited() {
		// Gives the colour picker the screen's shorter side and its orientation: 480 by 800 passes
		// 480 and portrait, while 800 by 480 passes 480 and landscape.
		Display dis = getWindowManager().getDefaultDisplay();
		int min = dis.getWidth();
		int max = dis.getHeight();
		if (min < max) {
			ColorPickerDialog.setSelectedColor(min);
			ColorPickerDialog.setLandscape(false);

		} else {
			ColorPickerDialog.setSelectedColor(max);
			ColorPickerDialog.setLandscape(true);
		}

	}

	@Override
	public void colorChanged(int color) {
		// Called by ColorPickerDialog. mcolorType 1, 2 and 3 map to attribute codes 2, 3 and 4 of
		// Edit_TextColor_Size_Fill, and any other value does nothing.
		switch (mcolorType) {
		case 1:
			Edit_TextColor_Size_Fill(color, 2, 0);
			break;
		case 2:
			Edit_TextColor_Size_Fill(color, 3, 0);
			break;
		case 3:
			Edit_TextColor_Size_Fill(color, 4, 0);
			break;
		}

	}

	private void showFullSrceen() {
		EditExcel editfun = new EditExcel() ;
		// Flips between full screen and a normal window, passes the new state to
		// EditExcel.setFullSreen and redraws. A true mShowViewFullScreen means the window is back
		// to normal.
		if (mShowViewFullScreen) {
			
			getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			mShowViewFullScreen = false;

		} else {
			
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			mShowViewFullScreen = true;
		}
		editfun.setFullSreen(mworksheets.getsheetview(),mShowViewFullScreen);
		mworksheets.getsheetview().invalidateRegin();
		
	}

	private void showtitle() {
		// Toggles the row and column heading flags and redraws; other code reads the state through
		// isIsshowtiteRC().
		if (mShowtitleRC) {
			isshowtiteRC = false;
			mShowtitleRC = false;

		} else {
			isshowtiteRC = true;
			mShowtitleRC = true;
		}
		mworksheets.getsheetview().invalidate();
	}

	private void freezeColumnAndRow() {
		// Asks the sheet view to freeze or unfreeze, flips isFreeze to match, then redraws.
		if (isFreeze) {
			mworksheets.getsheetview().unfreezeColumnAndRow();
		} else {
			mworksheets.getsheetview().freezeColumnAndRow();
		}
		isFreeze = !isFreeze;
		mworksheets.getsheetview().invalidate();
	}
	/**
	 * Disk-mode code, used by isCanStart and by mHandler.
	 */
	private static final int MSG_UDISK_MODE = 0X2a;
	/**
	 * Shows a message to the user.
	 * 
	 * @param which
	 *            the message id.
	 */
	final void showMessage(int which) {
		// Each toast first cancels the one held in mtoast, so only the newest is shown. Codes for
		// missing or busy storage, a full card, the temp folder, disk mode or an unopenable file
		// also finish the activity. Three of the open-error codes remove the last entry from the
		// recent files list first.
		switch (which) {
		case MSG_CANNTREAD_FILENAME_NULL:
			if (mtoast != null) {
				mtoast.cancel();
			}
			mtoast = Toast.makeText(ExcelEditActivity.this,
					R.string.empty_file_name, 2000);
			mtoast.show();
			break;
		case MSG_CYCLE_REF_FORMULA_ERR:
			if (mtoast != null) {
				mtoast.cancel();
			}
			mtoast = Toast.makeText(ExcelEditActivity.this,
					R.string.excel_cycle_ref_fomuls, 2000);
			mtoast.show();
			break;

		case MSG_UDISK_MODE:
			if (mtoast != null) {
				mtoast.cancel();
			}
			mtoast = Toast.makeText(ExcelEditActivity.this, R.string.udisk_mode,
					2000);
			mtoast.show();
			finish();
			break;

		case MSG_WARN_NO_SDCARD_DIALOG:
			if (mtoast != null) {
				mtoast.cancel();
			}
			mtoast = Toast.makeText(ExcelEditActivity.this,
					R.string.viewer_alert_dialog_nosdcard, 2000);
			mtoast.show();
			finish();
			break;
		case MSG_CANNOT_SUPPORT_FOMULS:
			if (mtoast != null) {
				mtoast.cancel();
			}
			mtoast = Toast.makeText(ExcelEditActivity.this,
					R.string.excel_cannot_fomuls, 2000);
			mtoast.show();
			break;
		case MSG_FILENAME_OR_PATHERROR:
			RecentFilesStore fileOpen = new RecentFilesStore(true);
			fileOpen.removeLastFile();
			if (mtoast != null) {
				mtoast.cancel();
			}
			mtoast = Toast.makeText(ExcelEditActivity.this, R.string.open_error,
					2000);
			mtoast.show();
			/** no such file or no support file */
			finish();
			break;

		case MSG_WARN_SDCARD_IN_USBMASSSTORAGE:
			if (mtoast != null) {
				mtoast.cancel();
			}
			mtoast = Toast.makeText(ExcelEditActivity.this,
					R.string.viewer_alert_dialog_sdcardbusy, 2000);
			mtoast.show();
			finish();
			break;

		case MSG_READ_OPEN_ERROR:
			RecentFilesStore fileOpen1 = new RecentFilesStore(true);
			fileOpen1.removeLastFile();
			if (mtoast != null) {
				mtoast.cancel();
			}
			mtoast = Toast.makeText(ExcelEditActivity.this, R.string.open_error,
					2000);
			mtoast.show();
			/** file error */
			finish();
			break;
		case MSG_READ_OPEN_HAVE_PASSWORD:

			if (mtoast != null) {
				mtoast.cancel();
			}
			mtoast = Toast.makeText(ExcelEditActivity.this, R.string.open_error,
					2000);
			mtoast.show();
			finish();
			break;

		case MSG_SD_FULL:
			if (mtoast != null) {
				mtoast.cancel();
			}
			mtoast = Toast.makeText(ExcelEditActivity.this, R.string.sd_no_space,
					2000);
			mtoast.show();
			finish();
			/** SD card has insufficient space */
			break;
		case MSG_CANNOT_CREATE_TEMP_DIR:
			if (mtoast != null) {
				mtoast.cancel();
			}
			mtoast = Toast.makeText(ExcelEditActivity.this, R.string.tmpdir_failed,
					2000);
			mtoast.show();
			finish();
			break;
		case MSG_CNANOT_READ_EXCELFILE:
			// No toast for this code; it only shows sheet 0.
			mworksheets.setCurrentSheetView(0);
			break;
		case MSG_CANNTREAD_WRITRUNNING:
			if (mtoast != null) {
				mtoast.cancel();
			}
			mtoast = Toast.makeText(ExcelEditActivity.this,
					R.string.excel_cannot_read_string, 2000);
			mtoast.show();
			break;
		case MSG_CANNOT_FIND_THE_DATA:
			if (mtoast != null) {
				mtoast.cancel();
			}
			mtoast = Toast.makeText(ExcelEditActivity.this,
					R.string.excel_dont_find_message, 2000);
			mtoast.show();
			break;
		case MSG_CANNOT_START_WORDEDITOR:
			finish();
			break;
		case MSG_CANNTDELETE_LAST_SHEET:
			if (mtoast != null) {
				mtoast.cancel();
			}
			mtoast = Toast.makeText(ExcelEditActivity.this,
					R.string.excel_cannt_delete_last_sheet, 2000);
			mtoast.show();
			break;
		case MSG_CANNTWRITE_READRUNING:
			if (mtoast != null) {
				mtoast.cancel();
			}
			mtoast = Toast.makeText(ExcelEditActivity.this,
					R.string.excel_cannot_write_string, 2000);
			mtoast.show();
			break;
		case MSG_READ_OPEN_UNSPORT_VER:
			/** do not support the version */
			RecentFilesStore fileOpen3 = new RecentFilesStore(true);
			fileOpen3.removeLastFile();
			if (mtoast != null) {
				mtoast.cancel();
			}
			mtoast = Toast.makeText(ExcelEditActivity.this, R.string.open_error,
					2000);
			mtoast.show();
			finish();
			break;
		default:
			break;

		}

	}

	public void SDCardRemoved() {
		/** SD card has been removed */
		mControlThread.SetCancelReadThread();
		mControlThread.SetCancelWriteThread();
	}

	private boolean sdcardListenerRegistered = false;
	/**
	 * Registered in onStart for media removal broadcasts on file URIs. It finishes the activity
	 * and cancels any read or write.
	 */
	private final BroadcastReceiver sdcardListener = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			finish();
			SDCardRemoved();

		}
    
	};

	public boolean isEditorMode() {
		return isEditorMode;
	}
   
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		/** Save the recently opened files */
		recentFileManager = RecentFileStore.getInstance(this);
		// The file is recorded in RecentFileStore, taken from the "filename" extra or, failing
		// that, from the intent's data string.
		String filename = getIntent().getStringExtra("filename");
		if (filename == null) {
			filename = getIntent().getDataString();
		}
		if (filename != null) {
			RecentFileStore.recordAccess(filename);
		}


		AppConfig.excelEditorLaunched = true;

		// Tells SdCardRemovalNotifier which activity to reach. onDestroy clears this again only
		// when isClearRunning is set.
		SdCardRemovalNotifier.setExcelActivity(this);

		SdCardRemovalNotifier.setActiveType(1);

		ActivityStack.getInstance();
		ActivityStack.push(this);

		try {
			// AppConfig.autoSaveEnabled is seeded from the system auto-rotate setting; if the
			// setting is missing, the old value stays.
			if (Settings.System.getInt(getContentResolver(),
					Settings.System.ACCELEROMETER_ROTATION) == 0) {
				/** get the auto screen rotation flags. */
				AppConfig.autoSaveEnabled = false;
			} else {
				AppConfig.autoSaveEnabled = true;
			}
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
		}
		// isClearRunning stays false when the storage check fails, so onDestroy then skips its
		// cleanup.
		isClearRunning = false;

		// selectPath may set AppConfig.storageRoot before the temp path is built from
		// AppConfig.getStorageRoot().
		selectPath(getIntent());
		TempFilePath = AppConfig.getStorageRoot() + "/.officeeditor/";
		// On failure isCanStart has already posted its warning; MSG_CANNOT_START_WORDEDITOR is
		// posted as well and the activity finishes.
		if (!isCanStart()) {
			Message msg = new Message();
			msg.what = MSG_CANNOT_START_WORDEDITOR;
			mHandler.sendMessage(msg);
			finish();
		} else {
			AppConfig.initEditorDir();
			AppConfig.ensureDirExists();
			try {
				HVnative.HVebSetTempPath(AppConfig.editorDir);
			} catch (Exception e) {
			}

			isClearRunning = true;
			AppConfig.excelEditorRunning = true;

			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				morientation = false;
			} else {
				morientation = true;
			}

			/** Delete the temp file. */
			new TempFileCleaner(this, TempFilePath, "ExcelEditor").start();

			// ControlThread and ManageToolBar must exist before any toolbar is built, because each
			// Set...ToolBar method registers with mManageToolBar.
			mControlThread = new ControlThread();

			mManageToolBar = new ManageToolBar(ExcelEditActivity.this);
			mFindOrReplace = new FindOrReplaceInfo();
			mShowViewFullScreen = true;
			setTitle(R.string.excel_newsheet);
			// The layout must be set before any findViewById call below.
			ExcelEditActivity.this.setContentView(R.layout.excel_exceledit);
			/** add the gravity toggle button */
			RelativeLayout gravityContainer = (RelativeLayout) findViewById(R.id.RelativeLayoutGravity);
			View gravityButton = getGravityButton();
			RelativeLayout.LayoutParams paramsGravity = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			paramsGravity
					.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			paramsGravity.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			gravityContainer.addView(gravityButton, paramsGravity);

			mManageToolBar.setToolBar(gravityContainer,
					ToolBarType.em_Gravity_toolbar);

			RelativeLayout mrelative = (RelativeLayout) findViewById(R.id.RelativeLayout01);
			mprogressbar = null;
			/** construct the mworksheets */
			mworksheets = new workSheets(ExcelEditActivity.this);
			/** set bottom out layout */
			mworksheets.setRelativeLayout(mrelative);
			final EditText ed = (EditText) findViewById(R.id.EditText02);
			// The cell editor and index view go to workSheets, and the toolbars are built. A blank
			// sheet becomes sheet 0, so a sheet is on screen before any file has loaded.
			mworksheets.setEditcelltextView((EditText) findViewById(R.id.EditText02));
			SetFastToolBar();
			SetCalculateToolBar();

			SetFindReplaceToolBar();
			SetZoomToolBar();
			SetAlignmentToolBar();
			SetTextColorSizeToolBar();
			SetManageToolBar();
			mworksheets.setindexView((TextView) findViewById(R.id.EditText01));

			mworksheets.setManageToolBar(mManageToolBar);
			/** add a sheet */
			mworksheets.addSheet(new sheetView(ExcelEditActivity.this,
					mworksheets), false);
			mworksheets.setCurrentSheetView(0);
			tw = (EditText) findViewById(R.id.EditText02);
			// Read-only mode keeps the cell editor disabled.
			if (!AppConfig.excelEditEnabled) {
				tw.setEnabled(false);
			}

			View.OnFocusChangeListener foucschange = new View.OnFocusChangeListener() {

				public void onFocusChange(View v, boolean hasFocus) {
					isFocused = hasFocus;
				}

			};

			/** Listening to EditText */
			TextWatcher textwatch = new TextWatcher() {

				// Only counts changes made while the user is typing, so text set by code does not
				// set isTextChanged.
				public void afterTextChanged(Editable s) {
					if (isInputText) {
						isTextChanged = true;
					}
				}

				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
				}
			};
			ed.setOnFocusChangeListener(foucschange);
			ed.addTextChangedListener(textwatch);
			/** commits the typed text to the active cell (the other version's watcher, ExcelEditActivityClosure7) */
			ed.addTextChangedListener(new ExcelEditActivityClosure7(this, ed));

			View.OnLongClickListener longcl = new View.OnLongClickListener() {
				// A long press on a formula (text starting with "=") returns false, so the default
				// long-press handling runs; on any other text the press is consumed.
				public boolean onLongClick(View v) {

					String mcontent = ed.getText().toString();
					if ((mcontent != null) && (mcontent.length() != 0)
							&& (mcontent.charAt(0) == '=')) {
						return false;
					}
					return true;
				}

			};

			ed.setOnLongClickListener(longcl);
			View.OnTouchListener touchListener = new View.OnTouchListener() {

				public boolean onTouch(View v, MotionEvent event) {
					// Touching the editor marks text input as active, which lets typed changes set
					// isTextChanged and bisChange. Returning false leaves the touch to the
					// EditText.
					isInputText = true;
					return false;
				}

			};

			ed.setOnTouchListener(touchListener);
			ed.clearFocus();
			/** read the file name passed by the starting intent */
			getFileName(getIntent());
			// getFileName may have replaced the "filename" extra with a copy in TempFilePath, so
			// the extra is read only now. A file over the size limit shows a toast and finishes
			// the activity.
			String startFileName = this.getIntent().getStringExtra("filename");
			if (startFileName != null && !AppConfig.isFileSizeOk(startFileName)) {		
				Toast mToast = Toast.makeText(ExcelEditActivity.this, R.string.warn_exceed_avaiable_file_size, 5000);
				mToast.show();
				finish();
			} else {
				// No name means a new workbook: saving is allowed and the new-file flags are set.
				// Otherwise the read starts on a thread behind the progress bar, and showToolbar
				// stays false until mTask finishes.
				if ((startFileName == null) || (startFileName.length() == 0)) {
					AppConfig.showToolbar = true;
					bisNewFile = true;
					bisNewFileTemp = true;

				} else {
					/** open the outside excel document */
					mOpenfilename = startFileName;
					msaveFileName = mOpenfilename;
					setTitle((new File(mOpenfilename)).getName());
					AppConfig.showToolbar = false;
					if (mControlThread.BeginReadThread(ExcelEditActivity.this)) {

						Thread t = new Thread(null, mTask, "test thread");
						t.start();
						if (mManageToolBar != null) {
							mManageToolBar.HideAllToolBar(false);
						}

						mprogressbar = new MyProgressBar(this, mControlThread);
						mprogressbar.setTitle(getResources().getString(
								R.string.excel_openingfile));
						mprogressbar.setIsOpenfile(true);
						mprogressbar.showDlg();
					}

				}
				// The cell editor is enabled only for a new workbook. After all toolbars are
				// hidden, a new workbook sets setBshowtoolbar(false) and calls showOrHideToolBar.
				if (bisNewFile) {
					tw.setEnabled(true);
				} else {
					tw.setEnabled(false);
				}
				mManageToolBar.HideAllToolBar(true);
				if (bisNewFile) {
					mManageToolBar.setBshowtoolbar(false);
					mManageToolBar.showOrHideToolBar();
				}
			}
		}

	}

	boolean bisNewFileTemp = false;

	public boolean isNewAndSendByEmail() {
		return isNewAndSendByEmail;
	}

	public void setNewAndSendByEmail(boolean isNewAndSendByEmail) {
		this.isNewAndSendByEmail = isNewAndSendByEmail;
	}
	/**
	 * Registers the storage listener and checks the storage state.
	 */
	protected void onStart() {
		super.onStart();
		// The listener is registered unless sdCardOption is 6. Even then, the root must be
		// "/sdcard" with an option other than 3, or storage must not be fixed. Example: option 1
		// with root "/sdcard" registers, while option 3 with root "/sdcard" registers only when
		// storage is not fixed.
		if (6 != AppConfig.sdCardOption && ("/sdcard".equals(AppConfig.storageRoot) && 3 != AppConfig.sdCardOption
				|| !AppConfig.isStorageFixed())) {
			IntentFilter f = new IntentFilter();
			f.addAction("android.intent.action.MEDIA_UNMOUNTED");
			f.addAction("android.intent.action.MEDIA_EJECT");
			f.addAction("android.intent.action.MEDIA_REMOVED");
			f.addAction("android.intent.action.MEDIA_BAD_REMOVAL");
			f.addDataScheme("file");
			registerReceiver(sdcardListener, f);
			sdcardListenerRegistered = true;
		}
		

		// The storage check runs again on every start; a failure posts
		// MSG_CANNOT_START_WORDEDITOR, which finishes the activity.
		if (!isCanStart()) {
			Message msg = new Message();
			msg.what = MSG_CANNOT_START_WORDEDITOR;
			mHandler.sendMessage(msg);
		}
	}

	/**
	 * Unregisters the storage listener.
	 */
	protected void onStop() {
		super.onStop();
		// Unregisters only what onStart registered; clearing the flag keeps it from unregistering
		// twice.
		if (sdcardListenerRegistered) {
			sdcardListenerRegistered = false;
			unregisterReceiver(sdcardListener);
		}

	}

	/** createDialog */
	protected Dialog onCreateDialog(final int id) {
		Dialog dialog;
		// The activity builds each dialog once per id and caches it, so the id captured by the
		// listeners always matches the dialog.
		switch (id) {
		case WAIT_DIALOG:
			ProgressDialog progressdialog = new ProgressDialog(
					ExcelEditActivity.this);
			dialog = progressdialog;
			progressdialog.setTitle(R.string.excel_openingfile);
			progressdialog.setMessage(getResources().getString(
					R.string.wait_dialog_message));
			progressdialog.setIndeterminate(true);
			progressdialog.setCancelable(true);
			break;

		case CLOSE_CHANGED_FILE:
		case OPEN_NEW_FILE_SAVE:
		case OPEN_FILE_SAVE:
			dialog = new AlertDialog.Builder(ExcelEditActivity.this)
					.setIcon(R.drawable.icon_dialog_question)
					.setTitle(R.string.wordeditor_file_changed)
					.setPositiveButton(R.string.wordeditor_alert_dialog_save,
							new DialogInterface.OnClickListener() {
								// For the close prompt the save opens nothing afterwards. For the
								// open and new prompts, the writer goes on to open or start a file
								// according to isOpenfile and bisNewFile.
								public void onClick(
										DialogInterface dialoginterface, int i) {
									/** Save the file, then continue with the pending action */
									Edit_SaveFile(id != CLOSE_CHANGED_FILE);
								}
							})
					.setNegativeButton(R.string.wordeditor_alert_dialog_cancel,
							new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface dialoginterface, int i) {
								}
							})
					.setNeutralButton(
							R.string.wordeditor_alert_dialog_discard,
							new DialogInterface.OnClickListener() {
								// Discard clears both change flags, then runs the pending action.
								// Closing opens the file from a new intent when one is waiting;
								// otherwise the activity finishes.
								public void onClick(
										DialogInterface dialoginterface, int i) {
									/** Discard the changes and continue */
									setBisChange(false);
									mworksheets.cleanChanged();
									switch (id) {
									case OPEN_NEW_FILE_SAVE:
										Edit_newFile();
										break;

									case OPEN_FILE_SAVE:
										Edit_OpenFile();
										break;

									case CLOSE_CHANGED_FILE:
										if (isOpenExcelOutside) {
											openExcelOutside();
										} else {
											finish();
										}
										break;
									}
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
	 * Lets dialogs and other classes clear or set the change flag.
	 */
	public void setBisChange(boolean bisChange) {
		this.bisChange = bisChange;
	}

	/**
	 * Updates the texts of the save dialog before it is shown.
	 */
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		AlertDialog alertdialog;
		// Runs before each showing of a cached dialog and reloads the title and button texts from
		// resources.
		switch (id) {
		case CLOSE_CHANGED_FILE:
		case OPEN_NEW_FILE_SAVE:
		case OPEN_FILE_SAVE:
			alertdialog = (AlertDialog) dialog;
			alertdialog.setTitle(R.string.wordeditor_file_changed);
			alertdialog.getButton(DialogInterface.BUTTON_POSITIVE).setText(
					R.string.wordeditor_alert_dialog_save);
			alertdialog.getButton(DialogInterface.BUTTON_NEUTRAL).setText(
					R.string.wordeditor_alert_dialog_discard);
			alertdialog.getButton(DialogInterface.BUTTON_NEGATIVE).setText(
					R.string.wordeditor_alert_dialog_cancel);
			break;
		}

		super.onPrepareDialog(id, dialog);
	}

	/**
	 * Create the options menu for the Activity
	 */

	public boolean onCreateOptionsMenu(Menu menu) {
		// The menu is filled in onPrepareOptionsMenu, which rebuilds it on every opening.
		super.onCreateOptionsMenu(menu);
		return true;
	}

	/** Prepare options menu */

	public boolean onPrepareOptionsMenu(Menu menu) {
		mworksheets.getsheetview();
		
		// Hides the keyboard and rebuilds the menu from scratch each time.
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		EditText tx = (EditText) findViewById(R.id.EditText02);
		
		imm.hideSoftInputFromWindow(tx.getWindowToken(), 0);
		menu.clear();

		super.onPrepareOptionsMenu(menu);

		View focus = getCurrentFocus();

		boolean selfMenu = false;
		
		// While the cell editor has focus and holds a formula (text starting with "="), only the
		// formula menu is shown.
		if (focus != null && focus.getId() == R.id.EditText02) {

			String mcontent = ((EditText) focus).getText().toString();

			if ((mcontent != null) && (mcontent.length() > 0)
					&& (mcontent.charAt(0) == '=')) {

				MenuInflater inflater = getMenuInflater();
				inflater.inflate(R.menu.excel_formulsmenu, menu);
				selfMenu = true;
			}
		}

		if (selfMenu == false) {

			MenuInflater inflater = getMenuInflater();
			// A limited version that is not activated gets the read menu; every other case gets
			// the full one.
			if (AppConfig.isLimitedVersion && !(AppConfig.isLimitedVersion && AppConfig.isActivated)) {
				inflater.inflate(R.menu.excel_submenu_read, menu);
			} else {
				inflater.inflate(R.menu.excel_submenu, menu);
			}

			boolean issave = true;
			// Save is hidden for .xlsx, .xlsm and .xltm files, since Edit_SaveFile routes those
			// through Save As.
			if (mOpenfilename != null
					&& (mOpenfilename.toLowerCase().endsWith(".xlsx")
							|| mOpenfilename.toLowerCase().endsWith(".xlsm") || mOpenfilename
							.toLowerCase().endsWith(".xltm"))) {
				issave = false;
			}

			if (issave == false) {
				MenuItem item = menu.findItem(R.id.savefile);
				item.setVisible(false);
			}

			MenuItem mshowtoolbar = menu.findItem(R.id.toolBar);

			// Titles follow the current state, so each item names the action it will take.
			if (mManageToolBar.isShowToolBar()) {
				mshowtoolbar.setTitle(getResources().getString(
						R.string.excel_closetoolbar));
			} else {
				mshowtoolbar.setTitle(getResources().getString(
						R.string.excel_showtoolbar));
			}

			MenuItem mshowFullScreem = menu.findItem(R.id.normal);
			if (mShowViewFullScreen) {
				mshowFullScreem.setTitle(getResources().getString(
						R.string.excel_view_fullscreen));
			} else {

				mshowFullScreem.setTitle(getResources().getString(
						R.string.excel_view_normal));
			}

			MenuItem mshowTitleRC = menu.findItem(R.id.showTitleRC);
			if (mShowtitleRC) {
				mshowTitleRC.setTitle(getResources().getString(
						R.string.excel_view_hideTitleRC));
			} else {

				mshowTitleRC.setTitle(getResources().getString(
						R.string.excel_view_showTitleRC));
			}
			// Freeze is offered only while the edit toolbar is hidden.
			MenuItem freeze = menu.findItem(R.id.freeze_rc);
			if(!mManageToolBar.isShowToolBar()){
				freeze.setVisible(true);
				if (isFreeze) {
					freeze.setTitle(getResources().getString(
							R.string.excel_view_unfreeze));
				} else {

					freeze.setTitle(getResources().getString(
							R.string.excel_view_freeze));
				}
			}else{
				freeze.setVisible(false);
			}

			sheetView psheetview = mworksheets.getsheetview();
			MenuItem menuitem1 = menu.findItem(R.id.excel_undo);
			MenuItem menuitem2 = menu.findItem(R.id.excel_forward);
			boolean undoVisible = false;
			boolean forwardVisible = false;
			// At most one of undo and forward is shown, with undo first. Both stay hidden when
			// neither record is available or when either item is missing.
			if (psheetview.getUndoRecord().isMisAvaliable()) {

				undoVisible = true;

			} else if (psheetview.getforwardRecord().isMisAvaliable()) {

				forwardVisible = true;
			}

			if (undoVisible) {

				if (menuitem1 != null && menuitem2 != null) {
					menuitem1.setVisible(true);
					menuitem2.setVisible(false);
				}

			} else if (forwardVisible) {

				if (menuitem1 != null && menuitem2 != null) {
					menuitem1.setVisible(false);
					menuitem2.setVisible(true);
				}

			} else {

				if (menuitem1 != null && menuitem2 != null) {
					menuitem1.setVisible(false);
					menuitem2.setVisible(false);

				}

			}
			// sdCardOption 1 keeps local search and help, and option 4 hides e-mail sending.
			if (1 != AppConfig.sdCardOption) {
				MenuItem LocalSearch = menu.findItem(R.id.localSearch);
				if (LocalSearch != null) {
					LocalSearch.setVisible(false);
				}
			}

			if ( 4 == AppConfig.sdCardOption) {
				MenuItem sendEmilfile = menu.findItem(R.id.sendemilfile);
				if (sendEmilfile != null) {
					sendEmilfile.setVisible(false);
				}
			}
			
	
			if (AppConfig.sdCardOption != 1) {
				MenuItem mainHelp = menu.findItem(R.id.mainhelp);
				
				if (mainHelp != null) {
					mainHelp.setVisible(false);
				}
			}

			if (AppConfig.excelEditEnabled == false) {
				/** read only: hide the editing items */
				MenuItem openfile = menu.findItem(R.id.newfile);
				openfile.setVisible(false);

				openfile = menu.findItem(R.id.savefile);
				openfile.setVisible(false);

				openfile = menu.findItem(R.id.saveasfile);
				openfile.setVisible(false);

				openfile = menu.findItem(R.id.toolBar);
				openfile.setVisible(false);

				openfile = menu.findItem(R.id.maininsert);
				openfile.setVisible(false);

				openfile = menu.findItem(R.id.renamesheet);
				openfile.setVisible(false);

				openfile = menu.findItem(R.id.excel_undo);
				openfile.setVisible(false);

				openfile = menu.findItem(R.id.excel_forward);
				openfile.setVisible(false);

				openfile = menu.findItem(R.id.deletesheet);
				openfile.setVisible(false);

				openfile = menu.findItem(R.id.mainhelp);
				openfile.setVisible(false);

				openfile = menu.findItem(R.id.mainformater);
				openfile.setVisible(false);
				/* The name of the menu is changed. */
				MenuItem searchLabel = menu.findItem(R.id.findchar);
				searchLabel.setTitle(R.string.excel_find);
				MenuItem editLabel = menu.findItem(R.id.editor);
				editLabel.setTitle(R.string.excel_reader_tools);
				editLabel.setIcon(R.drawable.tools);
			}

		}

		return true;

	}

	protected void onNewIntent(Intent Comming) {
		super.onNewIntent(Comming);

		// setIntent makes getIntent() return the new request, which openExcelOutside and
		// getFileName then read.
		this.setIntent(Comming);
		// Acts only when the editor is marked running. Any read is then stopped, and the new file
		// opens at once unless there are changes in a saveable file; in that case the save prompt
		// decides.
		if (AppConfig.excelEditorRunning) {
			isOpenExcelOutside = true;

			/** stop the running reader or writer */
			HVnative nativeHv = new HVnative();
			if (mControlThread.isReadThreadRunning() && reader != null) {

				nativeHv.ExcelStopReadOrWrite(reader);
			}
			mControlThread.SetCancelReadThread();
			mControlThread.SetCancelWriteThread();
			if (!bisChange && !mworksheets.ischanged() || !AppConfig.showToolbar) {
				openExcelOutside();
			} else {
				showDialog(CLOSE_CHANGED_FILE);
			}

		}

	}

	boolean isOpenExcelOutside = false;

	public void openExcelOutside() {
		// The flag is cleared first, so the request is handled only once.
		if (isOpenExcelOutside) {
			isOpenExcelOutside = false;
			/** delete the temp files first */
			TempFileCleaner cleaner = new TempFileCleaner(this,
					TempFilePath, "ExcelEditor");
			// The cleaner runs and this thread waits for it with join, so the temp folder is
			// emptied before getFileName copies new content into it.
			cleaner.start();
	
			try {
				cleaner.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			getFileName(getIntent());
			final String fileName = getIntent()
					.getStringExtra("filename");
			// Reopening the file already shown, compared ignoring case, does nothing.
			if (mOpenfilename != null && fileName != null
					&& fileName.compareToIgnoreCase(mOpenfilename) == 0) {
				return;
			}
			if (fileName != null && !AppConfig.isFileSizeOk(fileName)) {
				Toast mToast = Toast.makeText(ExcelEditActivity.this,
						R.string.warn_exceed_avaiable_file_size,
						5000);
				mToast.show();
				finish();
			} else {
				openFile(fileName);
			}
		}
	}

	public void openFile(String fileName) {
		// Same start sequence as onCreate: set the names and title, block saving with showToolbar
		// false, and start mTask with a progress bar if BeginReadThread allows it. A null or empty
		// name does nothing.
		if ((fileName != null) && (fileName.length() != 0)) {
			mOpenfilename = fileName;
			msaveFileName = mOpenfilename;
			setTitle((new File(mOpenfilename)).getName());
			AppConfig.showToolbar = false;

			if (mControlThread.BeginReadThread(ExcelEditActivity.this)) {

				Thread t = new Thread(null, mTask, "test thread");
				t.start();
				if (mManageToolBar != null) {
					mManageToolBar.HideAllToolBar(false);
				}

				mprogressbar = new MyProgressBar(this, mControlThread);
				mprogressbar.setTitle(getResources().getString(
						R.string.excel_openingfile));
				mprogressbar.setIsOpenfile(true);
				mprogressbar.showDlg();
			}

		}

	}

	/**
	 * bisNewFile means the workbook has no file yet, and bisChange means edits not yet saved,
	 * checked together with workSheets.ischanged(). isOpenfile chooses opening over a new file
	 * after a save.
	 */
	boolean bisNewFile = false;
	boolean bisChange = false;
	/**
	 * True once onCreate passed the storage check; it gates the cleanup in onDestroy.
	 */
	private boolean isClearRunning = false;
	private boolean isOpenfile = false;

	public void setFirstFind(boolean isFirstFind) {
		this.isFirstFind = isFirstFind;
	}
	
	public boolean isFirstFind() {
		return isFirstFind;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back stops any read or write, then CloseFile either shows the prompt (the key is
		// consumed) or finishes. The listed keys pass through. Any other key, when key input is
		// enabled, marks the workbook changed and moves focus to the cell editor.
		EditText ed = (EditText) findViewById(R.id.EditText02);
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			stopReaderorWriter();
			/** ask to save a changed file */
			if (CloseFile()) {
				return true;
			}
			break;

		case KeyEvent.KEYCODE_DPAD_UP:
		case KeyEvent.KEYCODE_DPAD_DOWN:
		case KeyEvent.KEYCODE_DPAD_LEFT:
		case KeyEvent.KEYCODE_DPAD_RIGHT:
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_VOLUME_UP:
		case KeyEvent.KEYCODE_VOLUME_DOWN:
		case KeyEvent.KEYCODE_MENU:
		case KeyEvent.KEYCODE_SEARCH:
		case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
		case KeyEvent.KEYCODE_MEDIA_STOP:
		case KeyEvent.KEYCODE_MEDIA_NEXT:
		case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
		case KeyEvent.KEYCODE_MEDIA_REWIND:
		case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
			break;

		default:
			if (AppConfig.isKeyInputEnabled()) {
				bisChange = true;
				isInputText = true;
				if (ed.isFocused()) {
					ed.requestFocus();
				} else {
					ed.requestFocus();
				}
			}
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// As a View.OnKeyListener this never consumes a key.
		return false;
	}

	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return super.onKeyUp(keyCode, event);
	}

	protected void onPause() {
		// The keyboard is hidden before pausing.
		hideInputFromEditText();
		super.onPause();
	}

	private void hideInputFromEditText() {
		EditText tx = (EditText) findViewById(R.id.EditText02);
		InputMethodManager m = (InputMethodManager) tx.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		m.hideSoftInputFromWindow(tx.getWindowToken(), 0);

	}

	protected void onRestart() {
		super.onRestart();
	}

	protected void onResume() {

		super.onResume();
	}

	/** Passes the selected context menu item to the sheet view. */
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		// Every menu selection first goes to the sheet view's Edit_ContextMenu with the current
		// change info. super then dispatches it as usual, to onOptionsItemSelected for the options
		// menu.
		mworksheets.getsheetview().Edit_ContextMenu(item.getItemId(),
				mworksheets.getChangeInfo());
		return super.onMenuItemSelected(featureId, item);

	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request codes: 1000 is cell format, 2000 the file explorer, 3000 Save As, 4000 the
		// function list and 8000 a picture. super is called at the end for all of them.
		String selectName = null;
		switch (requestCode) {
		case 1000:
			switch (resultCode) {
			case RESULT_OK: {
				// The format comes back as bundle extras and becomes the active cell format.
				CellFormatData format = new CellFormatData();
				format.readBundleData(data.getExtras());
				mworksheets.getsheetview().setActivtyCellFormat(format);
				mworksheets.getsheetview().requestFocus();
				break;
			}
			default:
				break;
			}
			break;
		case 2000:
			switch (resultCode) {
			case RESULT_OK: {
				// Opening from the explorer first cleans the temp folder, then runs the same read
				// start as openFile. If BeginReadThread refuses, only a log line is written.
				new TempFileCleaner(this, TempFilePath, "ExcelEditor").start();
				String filename = data.getExtras().getString("filename");
				Log.i("filename =", filename);
				mOpenfilename = filename;
				msaveFileName = mOpenfilename;
				setTitle(new File(mOpenfilename).getName());
				if (mControlThread.BeginReadThread(this)) {
					Log.i("filename =", "start thread begin");
					new Thread(null, mTask, "test thread").start();
					mManageToolBar.HideAllToolBar(false);
					mprogressbar = new MyProgressBar(this, mControlThread);
					mprogressbar.setTitle(getResources().getString(
							R.string.excel_openingfile));
					mprogressbar.setIsOpenfile(true);
					mprogressbar.showDlg();
					break;
				}
				Log.i("filename =", "no start thread");
				break;
			}
			case 1000:
				/** switch between the list and the grid file explorer */
				misGridView = data.getBooleanExtra("StartGrid", false);
				if (misGridView) {
					data.setClass(this, HYFFileExploreGridView.class);
				} else {
					data.setClass(this, HYFFileExplore.class);
				}
				startActivityForResult(data, 2000);
				break;
			default:
				break;
			}
			break;
		case 3000: {
			// Save As result: a chosen file path is split into folder and name, and that name wins
			// over the typed one before the dialog reopens with them. Any other result reopens the
			// dialog in the current save folder with the typed name.
			boolean openAfterSave = data.getBooleanExtra("openFile", false);
			data.getBooleanExtra("isImage", false);
			switch (resultCode) {
			case RESULT_OK: {
				String savePath = (String) data
						.getCharSequenceExtra("SaveAsFileName");
				File file = new File(savePath);
				if (!file.isDirectory()) {
					savePath = file.getParent();
					selectName = file.getName();
				}
				String typedName = (String) data
						.getCharSequenceExtra("typedSaveAsFileName");
				String saveName = selectName != null && selectName.length() > 0 ? selectName
						: typedName;
				FileSaveAsListener listener = new FileSaveAsListener(this,
						openAfterSave);
				new SaveAsDialog(this, listener, 1).show2(savePath, saveName,
						0, save_file);
				break;
			}
			default: {
				String typedName = (String) data
						.getCharSequenceExtra("typedSaveAsFileName");
				String savePath = AppConfig.getStorageRoot();
				if (msaveFileName != null && msaveFileName.length() > 0) {
					File file = new File(msaveFileName);
					savePath = file.isDirectory() ? msaveFileName : file
							.getParent();
				}
				FileSaveAsListener listener = new FileSaveAsListener(this,
						openAfterSave);
				new SaveAsDialog(this, listener, 1).show2(savePath, typedName,
						0, save_file);
				break;
			}
			}
			break;
		}
		case 4000:
			switch (resultCode) {
			case RESULT_OK: {
				String functionName = data.getStringExtra("functionName");
				// Marks that the editor text came from the function list.
				misInsertFun = true;
				ControlFunctions(mworksheets.getEditcelltextView(), functionName);
				break;
			}
			default:
				break;
			}
			break;
		case 8000:
			switch (resultCode) {
			case RESULT_OK: {
				String pictureName = (String) data
						.getCharSequenceExtra("GetInsertPictureName");
				// The folder is remembered for the next browse, and the picture is inserted and
				// drawn.
				setLastImagePathName(pictureName);
				insertPicturesFromFile(pictureName);
				bisChange = true;
				mworksheets.getsheetview().invalidate();
				break;
			}
			default:
				break;
			}
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void getFileName(Intent intent) {
		// Only intents with data are handled; openSource is set to 2 in every case.
		AppConfig.openSource = 2;
		Uri uri = intent.getData();
		if (uri != null) {

			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			String pathName = getIntent().getData().getPath();
			// hasSuffix checks the last path segment, slash included, after lowercasing, so
			// "/Book.XLS" passes.
			boolean bisget = hasSuffix(pathName.substring(
					pathName.lastIndexOf("/"), pathName.length())
					.toLowerCase());

			/** content, mail attachments and files without a known suffix are copied to the temp dir */
			if (uri != null
					&& (!bisget
							|| uri.getScheme().compareTo("content") == 0
							|| intent.getData().getPath()
									.startsWith("/data/data/com.asiainfo.android")
							|| AppConfig.sdCardOption == 2
							&& intent.getData().getPath()
									.startsWith("/sdcard/.lenovodata/.mails/"))) {

				// Data is copied into TempFilePath when the name has no known suffix, the scheme
				// is content, the path is inside another app's private data folder, or with
				// sdCardOption 2 it is a mail attachment folder on the card. Less than 1 MiB
				// (1,048,576 bytes) free shows a refusal and finishes the activity.
				long freeSpace = AppConfig.getFreeSpace(new File(TempFilePath));

				if (freeSpace < (1024L * 1024L)) {
					showMessage(MSG_CANNTREAD_WRITRUNNING);
					finish();

				} else {
					String type = intent.getType();
					String tempfilename = getResources().getString(
							R.string.tempfilename);
					
					// lastNameSegment keeps only the base name the provider reports. Without one,
					// the MIME type chooses a temp name with a matching extension, and an unknown
					// type leaves it null.
					String mFileNameM = lastNameSegment(AppConfig.getFileName(
							getContentResolver(), uri));
					if (mFileNameM == null) {
						if (type != null) {
							if (type.compareTo("application/vnd.ms-excel") == 0
									|| type.compareTo("application/xls") == 0 || type.compareTo("application/msexcel") == 0) {
								mFileNameM = getResources().getString(
										R.string.tempfilename)
										+ ".xls";
							} else if(type.compareTo("application/xlsx") == 0
									||type.compareTo("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet") == 0) {
								mFileNameM = getResources().getString(
										R.string.tempfilename)
										+ ".xlsx";
							} else if(type.compareTo("application/xltm") == 0
									||type.compareTo("application/vnd.ms-excel.template.macroEnabled.12") == 0) {
								mFileNameM = getResources().getString(
										R.string.tempfilename)
										+ ".xltm";
							} else if(type.compareTo("application/xlsm") == 0
									||type.compareTo("application/vnd.ms-excel.sheet.macroEnabled.12") == 0) {
								mFileNameM = getResources().getString(
										R.string.tempfilename)
										+ ".xlsm";
							}else if(type.compareTo("application/xlt") == 0) {
								mFileNameM = getResources().getString(
										R.string.tempfilename)
										+ ".xlt";
							}else if(type.compareTo("application/xlsb") == 0) {
								mFileNameM = getResources().getString(
										R.string.tempfilename)
										+ ".xlsb";
							}
						}
					}

					WriteFileThread thread = new WriteFileThread(mFileNameM, intent);
					// run() is called directly, not start(), so the copy completes on this thread
					// before the name is used.
					thread.run();
					String fileName = mFileNameM;
					if ((fileName != null) && (fileName.length() != 0)) {
						// A copy whose name has no known suffix is renamed by its detected
						// document type: 7 gives .xlsx, and anything else, including a failed
						// check, gives .xls.
						if (!hasSuffix(fileName)) {
							/** 7: the document is an xlsx file */
							int type1;
							try {
								type1 = HVnative.HVebGetDocumentType(TempFilePath + "/" + fileName);
							} catch (HVException e) {
								e.printStackTrace();
								type1 = -1;
							}
							File tempfile = null;
							if (type1 == 7) {
								tempfile = new File(TempFilePath, fileName + ".xlsx");
							} else {
								tempfile = new File(TempFilePath, fileName + ".xls");
							}
							File originfile = new File(TempFilePath, fileName);
							originfile.renameTo(tempfile);
							fileName = tempfile.getName();
						}
						// The temp path replaces the "filename" extra, which onCreate and
						// openExcelOutside read next.
						intent.putExtra("filename", TempFilePath + fileName);
						Log.i("HYF=====MMS==== fileName", TempFilePath
								+ fileName);
					}
				}

			} else {
				// A plain file path is passed on only with a known extension, ignoring case;
				// anything else shows an invalid-type toast and finishes the activity.
				String temp = intent.getData().getPath();
				Log.i("intent.getType()111", temp);
				if (temp.toLowerCase().endsWith(".xls")
						|| temp.toLowerCase().endsWith(".xlsx")
						|| temp.toLowerCase().endsWith(".xlsm")
						|| temp.toLowerCase().endsWith(".xltm")) {
					intent.putExtra("filename", temp);
				} else {
					Toast invalidType = Toast.makeText(ExcelEditActivity.this,
							R.string.warn_invalidate_file_type, 5000);

					invalidType.show();

					finish();

				}
			}
		}

	}

	public void onConfigurationChanged(Configuration newConfig) {

		super.onConfigurationChanged(newConfig);
		// Landscape is detected with a bit test on the orientation. A new workbook gets its title
		// reloaded, and the colour picker is resized.
		if ((newConfig.orientation & Configuration.ORIENTATION_LANDSCAPE) != 0) {

			morientation = true;
		} else {
			morientation = false;
		}
		if (bisNewFile) {
			setTitle(getResources().getString(R.string.excel_newsheet));
		}

		assignDialogSizeLimited();
	}

	public boolean isFunWithoutInput(String str) {
		// True only for the six exact strings listed. The match is case sensitive, so "=sum()"
		// returns false.
		if ("=SUM()".equals(str)) {
			return true;
		} else if ("=PI()".equals(str)) {
			return true;
		} else if ("=FALSE()".equals(str)) {
			return true;
		} else if ("=NOW()".equals(str)) {
			return true;
		} else if ("=TRUE()".equals(str)) {
			return true;
		} else if ("=TODAY()".equals(str)) {
			return true;
		} else {
			return false;
		}
	}

	/** create a new file. */
	final void Edit_newFile() {
		// Resets to a blank one-sheet workbook with no file names, clears the change flag and
		// hides the toolbars.
		bisNewFile = true;
		bisNewFileTemp = true;
		bisChange = false;
		setTitle(R.string.excel_newsheet);
		msaveFileName = null;
		mOpenfilename = null;

		mworksheets.removeall();
		/** add new worksheet. */
		mworksheets.addSheet(new sheetView(ExcelEditActivity.this, mworksheets),
				false);
		mworksheets.setCurrentSheetView(0);
		mManageToolBar.HideAllToolBar(false);

		System.gc();

	}

	public boolean isFreeze() {
		return isFreeze;
	}

	public boolean isIsshowtiteRC() {
		return isshowtiteRC;
	}

	boolean misGridView = false;
	boolean misInsertFun = false;

	public boolean onOptionsItemSelected(MenuItem item) {
		// New file, save, save as, insert sheet and the edit toolbar need a full or activated
		// version; otherwise a short toast appears, and for save the details screen also opens.
		boolean ret = true;

		sheetView ss = mworksheets.getsheetview();
		if (item.getItemId() == R.id.newfile) {

			if (AppConfig.isLimitedVersion == false
					|| (AppConfig.isLimitedVersion == true && AppConfig.isActivated == true)) {

				System.gc();
				// With isOpenfile false, a save started from the prompt goes on to a new file.
				isOpenfile = false;
				openFileWithSaveFunction(OPEN_NEW_FILE_SAVE);
				return true;

			} else {

				Toast mToast = Toast.makeText(mSelf,
						R.string.edit_function_word,
						1);

				mToast.show();
			}

		} else if (item.getItemId() == R.id.openfile) {
			System.gc();
			isOpenfile = true;
			openFileWithSaveFunction(OPEN_FILE_SAVE);
			return true;
		} else if (item.getItemId() == R.id.savefile) {

			if (AppConfig.isLimitedVersion == false
					|| (AppConfig.isLimitedVersion == true && AppConfig.isActivated == true)) {

				saveFile();
				return true;

			} else {
				Toast mToast = Toast.makeText(mSelf,
						R.string.edit_function_word,
						1);

				mToast.show();
				onFileDetails();
			}

		} else if (item.getItemId() == R.id.saveasfile) {
			if (AppConfig.isLimitedVersion == false
					|| (AppConfig.isLimitedVersion == true && AppConfig.isActivated == true)) {
				// Same refusals as saveFile, but a permitted request always opens Save As.
				if (mControlThread.isReadThreadRunning()) {
					sendMessageInfo(MSG_CANNTWRITE_READRUNING);
				} else if (!AppConfig.showToolbar) {
					if (mtoast != null) {
						mtoast.cancel();
					}
					mtoast = Toast.makeText(ExcelEditActivity.this,
							R.string.can_not_be_saved, 2000);
					mtoast.show();
				} else {
					FileSaveAs(false);
				}
				return true;

			} else {

				Toast mToast = Toast.makeText(mSelf,
						R.string.edit_function_word,
						1);

				mToast.show();
			}

		} else if (item.getItemId() == R.id.filedetails) {
			onFileDetails();
		} else if (item.getItemId() == R.id.sendemilfile) {
			sendEmailFile();
		} else if (item.getItemId() == R.id.normal) {
			showFullSrceen(); // Set whether to display the full screen

		} else if (item.getItemId() == R.id.zoom) {
			new ZoomDlg(this, mworksheets.getsheetview())
					.showZoomDlg(mworksheets.getsheetview().getZoom());
		} else if (item.getItemId() == R.id.choosesheet) {
			RelativeLayout mrelative = (RelativeLayout) findViewById(R.id.RelativeLayout01);
			mworksheets.setRelativeLayout(mrelative);
			new chooseSheetsdlg(this, mworksheets).chockSheetDlg();

			mzoomContr.setVisibility(8); // GONE
			return true;
		} else if (item.getItemId() == R.id.jumpcell) {
			GoToCell();// To jump in the document

		} else if (item.getItemId() == R.id.toolBar) {

			if (AppConfig.isLimitedVersion == false
					|| (AppConfig.isLimitedVersion == true && AppConfig.isActivated == true)) {
				// Showing the edit toolbar enables the cell editor and clears isFreeze, noting
				// that in unFreezeForEditor. Hiding the toolbar sets isFreeze back and disables
				// the editor. Only the flag changes here.
				mManageToolBar.showOrHideToolBar();
				if (mManageToolBar.isShowToolBar()) {
					isEditorMode = true;
					tw.setEnabled(true);
					if (isFreeze) {
						isFreeze = false;
						unFreezeForEditor = true;
					} else {
						unFreezeForEditor = false;
					}
				} else {
					isEditorMode = false;
					if(unFreezeForEditor) {
						isFreeze = true;
						unFreezeForEditor = false;
					}
					tw.setEnabled(false);
				}

			} else {

				Toast mToast = Toast.makeText(mSelf,
						R.string.edit_function_word,
						1);

				mToast.show();
			}

		} else if (item.getItemId() == R.id.showTitleRC) {
			showtitle();
		} else if (item.getItemId() == R.id.freeze_rc) {
			freezeColumnAndRow();

		} else if (item.getItemId() == R.id.renamesheet) {
			/** modify sheetname */
			new chooseSheetsdlg(this, mworksheets).renameSheetDlg();
			bisChange = true;
			mzoomContr.setVisibility(8); // GONE
			return true;
		} else if (item.getItemId() == R.id.excel_undo) {
			// After undo the editor text is reloaded from the cell, focus goes to the sheet and
			// the keyboard is hidden.
			ss.undo();

			ss.setCellStringToEditBox();
			tw.clearFocus();
			ss.requestFocus();
			hideInputFromEditText();
			return true;
		} else if (item.getItemId() == R.id.excel_forward) {
			ss.forward();

			tw.clearFocus();
			ss.requestFocus();

		}

		else if (item.getItemId() == R.id.deletesheet) {
			/** delete sheet */
			new chooseSheetsdlg(this, mworksheets).deleteSheetDlg();
			mzoomContr.setVisibility(8); // GONE
			return true;
		} else if (item.getItemId() == R.id.insertimage) {
			InserPicture();// Insert a picture
		} else if (item.getItemId() == R.id.insertcell) {
			Edit_insert_dlg();
		} else if (item.getItemId() == R.id.insertsheet) {
			if (AppConfig.isLimitedVersion == false
					|| (AppConfig.isLimitedVersion == true && AppConfig.isActivated == true)) {

				new chooseSheetsdlg(this, mworksheets).insertSheetDlg(false,
						null);
				mzoomContr.setVisibility(8); // GONE
				return true;
			} else {

				Toast mToast = Toast.makeText(mSelf,
						R.string.edit_function_word,
						1);

				mToast.show();
			}

		} else if (item.getItemId() == R.id.function) {
			Edit_InsertFunctions();// in sheet
			return true;

		} else if (item.getItemId() == R.id.FormulsFunctions) {
			Edit_InsertFunctions();

			bisChange = true;
			return true;
		} else if (item.getItemId() == R.id.FormulsOperators) {
			OPeratorDlg opdlg = new OPeratorDlg(
					this.mworksheets.getEditcelltextView());
			opdlg.Showdlg(ExcelEditActivity.this, "operater");
			Log.i("operatior", "show");
			bisChange = true;
			return true;

		} else if (item.getItemId() == R.id.rowheight) {

			Edit_Row_High();
		} else if (item.getItemId() == R.id.rowheightfit) {
			Edit_FitRow_High();
		} else if (item.getItemId() == R.id.columnwidth) {
			Edit_Column_Width();
		} else if (item.getItemId() == R.id.columnwidthtfit) {
			Edit_FitColumn_Width();
		} else if (item.getItemId() == R.id.localSearch) {
			IntentHelper.searchLocal(this,
					mworksheets.GetSelectCellData(true));
		} else if (item.getItemId() == R.id.internetSearch) {
			IntentHelper.webSearch(this, mworksheets.GetSelectCellData(true));
		} else if (item.getItemId() == R.id.sendassms) {
			IntentHelper.shareSms(this, mworksheets.GetSelectCellData(true));
		} else if (item.getItemId() == R.id.findchar) {
			// isFirstFind is cleared and the find data is pointed at the current sheet before the
			// find dialog opens.
			isFirstFind = false;
			/** set the global variable */
			mFindOrReplace.setSheetData(mworksheets.getsheetview());
			RefreshFindReplaceToolBar();
			FindContent findcontent = new FindContent(mFindOrReplace,
					this,mManageToolBar);
			findcontent
					.Showdlg(getResources().getString(R.string.excel_find));

			return true;
		}else if(item.getItemId() == R.id.calculate){
			mManageToolBar.showCalculateToolBar();
		} else if(item.getItemId() == R.id.fastertoolbar){
			
			mManageToolBar.showFastToolBar();
		}else if (item.getItemId() == R.id.sortflow) {
			Edit_sort_dlg();
			bisChange = true;
			
		} 

		// Handled items fall through to return true; only items with a submenu go to super.
		if (item.hasSubMenu()) {
			ret = super.onOptionsItemSelected(item);
		}
		return ret;
	}

	/**
	 * Show the file information activity
	 */

	protected boolean onFileDetails() {

		// A workbook with no file name only gets a save-first toast. Otherwise the details screen
		// gets the name, the orientation and the 1-based current sheet with the sheet count; the
		// third of five sheets sends 3 and 5.
		String name = mOpenfilename;
		if (name == null || name.length() == 0) {

			if (mtoast != null) {
				mtoast.cancel();
			}
			mtoast = Toast.makeText(this, R.string.saveFileFrist, 2000);
			mtoast.show();

		} else {
			Intent mfileIntent = new Intent();
			mfileIntent.setClass(ExcelEditActivity.this, DetailsActivity.class);
			Configuration mConfiguration = getResources().getConfiguration();
			if (mConfiguration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
				mfileIntent.putExtra("isPortrait", false);
			} else if (mConfiguration.orientation == Configuration.ORIENTATION_PORTRAIT) {
				mfileIntent.putExtra("isPortrait", true);
			}

			mfileIntent.putExtra("filename", name);
			mfileIntent.putExtra("BrowserDetail", true);
			mfileIntent.putExtra("CurrentPage", mworksheets.getCurrentPostion() + 1);
			mfileIntent.putExtra("SumPage", mworksheets.getWorkSheetsNum());

			ExcelEditActivity.this.startActivity(mfileIntent);

		}

		return true;

	}

	private boolean openFileWithSaveFunction(final int saveFunction) {

		boolean ret = true;

		// Prompts when there are unsaved changes and saving is allowed, using the dialog id as the
		// pending action; otherwise it runs the action at once. It always returns true.
		if ((bisChange || mworksheets.ischanged()) && AppConfig.showToolbar) {

			showDialog(saveFunction);

		} else {

			switch (saveFunction) {

			case OPEN_NEW_FILE_SAVE:

				Edit_newFile();
				break;
			case OPEN_FILE_SAVE:
				Edit_OpenFile();
				break;
			}

		}

		return ret;
	}

	protected void recordEditInfo() {
		// Records a one-cell rectangle at the selection start in the undo record, as a content
		// change, before the zoom changes.
		mouseImage mousestatus = mworksheets.getsheetview()
				.getmouseChooseInfo();
		int x = mousestatus.getCellBeginIndex().x;
		int y = mousestatus.getCellBeginIndex().y;
		Rect rect = new Rect();
		rect.set(x, y, x, y);
		sheetView sheet = mworksheets.getsheetview();
		sheet.undoRecord.recordchangeinfo_contentchange(sheet, rect, false);
	}

	private void saveBeforEmail() {
		// Save only starts the save; the e-mail is not sent from here.
		AlertDialog.Builder builder = new AlertDialog.Builder(
				ExcelEditActivity.this);
		builder.setIcon(R.drawable.icon_dialog_question);
		builder.setTitle(R.string.save_file_before_send);

		builder.setPositiveButton(R.string.wordeditor_alert_dialog_save,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int i) {
						Edit_SaveFile(false);
					}
				});
		builder.setNegativeButton(R.string.wordeditor_alert_dialog_cancel,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int i) {

					}
				});
		builder.show();
	}

	/** Send the file by email, asking to save it first if needed */

	private void sendEmailFile() {
		// The flag stays set until sendFileViaEMail clears it. A new, changed or edited saveable
		// workbook is offered a save first, and any other workbook is shared at once.
		isNewAndSendByEmail = true;
		if ((bisNewFileTemp || bisChange || mworksheets.ischanged())
				&& AppConfig.showToolbar) {
			saveBeforEmail();
		} else {
			sendFileViaEMail();
		}

	}
	/**
	 * start the save as image dialog 
	 */
	public void  startSaveAsImage(String imageName,int dialogType){
		// Remembers the source path for the listener's save_image branch and offers its file name
		// in the storage root. dialogType is passed as the SaveMode.
		imageSaveName = imageName;
		String fileName = imageName.substring(imageName.lastIndexOf("/") + 1,
				imageName.length());
		SaveAsDialog saveAsDialog= new SaveAsDialog(this,new FileSaveAsListener(this,false),
				1);
		String dirPath = AppConfig.getStorageRoot();
		saveAsDialog.show2(dirPath, fileName, 0, dialogType);
	}
	String imageSaveName;

	/** copy the content of the intent data to a temp file */
	class WriteFileThread extends Thread {
		/**
		 * mFileNameM is the final name inside TempFilePath, and mintent supplies the data URI.
		 */
		String mFileNameM;
		Intent mintent;

		public WriteFileThread(String realFileName, Intent tempIntent) {
			mFileNameM = realFileName;
			mintent = tempIntent;
		}

		public void run() {
			// Copies one byte at a time into a fixed temp name, then renames the result to the
			// final name. An IOException is printed, and the rename does not happen.
			String path = TempFilePath + getResources().getString(R.string.Temp);

			try {
				FileOutputStream mfos = new FileOutputStream(path);

				InputStream is = getContentResolver().openInputStream(
						mintent.getData());
				int valueByte = 0;
				while (valueByte != -1) {
					valueByte = is.read();
					if (valueByte == -1)
						break;
					mfos.write((byte) valueByte);
				}
				is.close();
				is = null;
				mfos.close();
				mfos = null;
				File originFile = new File(path);

				File toFile = new File(TempFilePath + mFileNameM);
				originFile.renameTo(toFile);

			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	};

	/** the last segment of a file name, or null if it names no file */
	private String lastNameSegment(String name) {
		// Example: "a/b/Book.xls" gives "Book.xls", while "", ".", ".." and null give null, so the
		// copy is named inside TempFilePath.
		if (name == null) {
			return null;
		}
		String base = new File(name).getName();
		if (base.length() == 0 || ".".equals(base) || "..".equals(base)) {
			return null;
		}
		return base;
	}

	private boolean hasSuffix(String tempfileName) {
		// Case sensitive, and only .xls, .xlsx, .xltm and .xlsm count.
		return tempfileName.endsWith(".xls")
				|| tempfileName.endsWith(".xlsx")
				|| tempfileName.endsWith(".xltm")
				|| tempfileName.endsWith(".xlsm");
	}

	protected void onDestroy() {
		super.onDestroy();

		// The running flag, notifier and activity stack entry are undone only when onCreate got
		// past the storage check.
		if (isClearRunning) {

			AppConfig.excelEditorRunning = false;

			SdCardRemovalNotifier.setExcelActivity((ExcelEditActivity) null);

			SdCardRemovalNotifier.setActiveType(0);

			ActivityStack.getInstance();
			ActivityStack.remove(this);
		}

	}
}
