/*
 * Shows files in one of three modes picked by the "exploremde" intent extra: 0 lists the contents
 * of a storage directory, 1 lists starred paths from AppConfig.currentDocument, and 2 lists
 * recently opened files; each mode can be filtered by type and sorted. onCreate checks storage,
 * settles currentDir, wires the toolbar and calls reloadFiles. reloadFiles either starts
 * FileListLoader behind the progress dialog or builds FileItem entries with loadFileList and shows
 * them with showFileList. The static helpers take the activity as a parameter and read or change
 * its fields directly. These fields are shared across the whole class: currentDir, fileItems,
 * selectedIndex, the copy paths, selectionMode and the scrollPositions stack.
 */
package com.belralin;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.util.Log;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.XOfficeRegMobile.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HYFFileExplore extends Activity
{
	/**
	 * Set to this in onCreate and passed to FileListLoader, FileExploreAdapter and one toast, so
	 * it is null until onCreate reaches setup.
	 */
	HYFFileExplore explorer;
	ListView fileListView;
	TextView emptyText;
	LinearLayout bottomBar;
	AlertDialog dialog;
	View contentView;
	EditText renameEdit;
	/**
	 * Cleared to null every time showFileList installs a new adapter.
	 */
	Bitmap[] iconBitmaps;

	int iconSize;
	/**
	 * Entries listed from secondaryDir, appended to fileItems only while currentDir equals
	 * originalDir.
	 */
	List secondaryFiles;
	/**
	 * Comes from the "current_dir2" extra, and is read only when AppConfig.externalSdPath exists
	 * and File.length reports a nonzero value for it; otherwise it stays null and no second
	 * listing is merged.
	 */
	public String secondaryDir;
	/**
	 * FileItem list behind the visible rows; selectedIndex is an index into it, and reloadFiles
	 * and showFileList replace it as a whole.
	 */
	List fileItems;
	/**
	 * Reset to a fresh empty list on each showFileList call.
	 */
	List pendingList;
	FileExploreAdapter fileAdapter;
	/**
	 * Cleared by showRenameDialog when it is given error codes 1 to 5; while false,
	 * pendingFileName is not put back into the rename field.
	 */
	boolean nameValid;
	/**
	 * Set by the copy menu action; copyFile uses it to choose the FileCopyThread path over the
	 * single-file stream copy, and to accept a source that is not a regular file.
	 */
	boolean selectedIsDir;
	/**
	 * Absolute path of the item picked for copying; the back key takes its last segment to rebuild
	 * copySourcePath.
	 */
	String selectedPath;
	/**
	 * Copy source path; the back key rebuilds it as the new currentDir plus the selected name.
	 */
	String copySourcePath;
	String selectedName;
	/**
	 * Text to put back into the rename field once; showRenameDialog sets it to null after using
	 * it.
	 */
	String pendingFileName;
	public static final String officeEditorDir = AppConfig.getStorageRoot( ) + "/.officeeditor";
	/**
	 * Storage root captured in onCreate; it is used when currentDir is missing, hidden or not a
	 * directory, and the back key finishes the activity when it is reached.
	 */
	private static String rootDir = null;

	/**
	 * Single toast reference, so showErrorMessage cancels the previous message before it shows the
	 * next.
	 */
	Toast toast;

	/**
	 * Number of entries in the primary listing, counted before any secondary entries are appended.
	 */
	int fileCount;
	/**
	 * Index into the sort choices; onCreate sets 4 for recent mode and 0 otherwise, and a value of
	 * 3 always sends reloadFiles down the background loader path.
	 */
	int sortType;
	int pendingAction;
	/**
	 * Reset to 0 just before each delete-choice dialog is shown in starred or recent mode.
	 */
	int pendingCount;
	/**
	 * 0 is directory browsing, 1 equals MODE_STARRED and 2 equals MODE_RECENT; it decides how item
	 * paths are built throughout the class.
	 */
	int exploreMode = 0;
	/**
	 * Filter index passed to loadFileList (1 word, 2 sheets, 3 slides, 4 pdf, 5 txt, 6 images, 7
	 * starred in recent mode, anything else all); the back key resets it to 0.
	 */
	int currentFilter = 0;
	/**
	 * 1 while the template chooser from showNewTemplateDialog is open, and 2 after
	 * enterSecondNewFileStep.
	 */
	int newFileStep = 0;

	private final int MODE_STARRED = 1;
	private final int MODE_RECENT = 2;

	ProgressDialog progressDialog;
	/**
	 * Final, so it has to be assigned in the constructor; it is registered in onCreate only under
	 * certain storage settings.
	 */
	final private BroadcastReceiver mediaReceiver;
	/**
	 * Guards unregisterReceiver in onDestroy, so the receiver is unregistered only when onCreate
	 * actually registered it.
	 */
	private boolean mediaReceiverRegistered;
	boolean showHidden;
	/**
	 * Reset to LOAD_LIMIT (200) by showFileList.
	 */
	private int pageSize;

	/**
	 * Row the context menu and menu actions work on; a negative value makes the details, copy and
	 * send actions post message 2 instead of indexing fileItems.
	 */
	int selectedIndex;

	boolean firstLoad;
	boolean listReady;
	boolean itemClickEnabled;

	/**
	 * Directory from the launching intent; secondary entries are merged only here, and the back
	 * key returns here when the parent would be the external SD path.
	 */
	private String originalDir;

	/**
	 * List position that showFileList restores after a reload started from onRestart.
	 */
	int scrollPosition;
	/** 重建界面 */
	private boolean reloadPending;
	/** 列表滚动 */
	private Boolean scrollPending;
	private Boolean restoreFlag;
	private Boolean sdcardFlag;
	/**
	 * Receives message codes 2, 3, 4 and 6 from onCreate and the menu actions.
	 */
	Handler messageHandler;
	Handler refreshHandler;
	Handler dialogHandler;
	/**
	 * Copied into pageSize by showFileList.
	 */
	private final int LOAD_LIMIT = 200;
	/**
	 * Shared builder reused by the sort, filter and delete dialogs; each call replaces the
	 * previous one.
	 */
	AlertDialog.Builder dialogBuilder;
	private final int BATCH_SIZE = 200;

	/**
	 * The iconCache bitmaps are recycled in onDestroy whenever they are non-null and not yet
	 * recycled.
	 */
	Bitmap iconCacheP;
	Bitmap iconCacheQ;
	Bitmap iconCacheR;
	Bitmap iconCacheS;
	Bitmap iconCacheT;
	Bitmap iconCacheU;
	Bitmap iconCacheV;
	Bitmap iconCacheW;
	Bitmap iconCacheX;
	Bitmap iconCacheY;
	Bitmap iconCacheZ;
	Bitmap iconCacheAa;
	Bitmap iconCacheAb;
	Bitmap iconCacheAc;
	Bitmap iconCacheAd;
	Bitmap iconCacheAe;
	Bitmap iconCacheAf;
	Bitmap iconCacheAg;
	Bitmap iconCacheAh;

	/**
	 * Fields are set here, and the handlers and the receiver are bound to this instance before
	 * onCreate runs.
	 */
	public HYFFileExplore( )
	{
		iconSize = 48;
		secondaryDir = null;
		secondaryFiles = new ArrayList( );
		fileCount = 0;
		fileAdapter = null;
		pendingList = null;
		renameEdit = null;
		showHidden = true;
		selectedIndex = 0;
		scrollPosition = 0;
		pageSize = 200;
		listReady = true;
		itemClickEnabled = true;
		nameValid = true;
		selectedIsDir = false;
		selectedPath = "";
		copySourcePath = "";
		selectedName = "";
		firstLoad = true;
		fileItems = new ArrayList( );
		sortType = 0;
		toast = null;
		progressDialog = null;
		// mediaReceiver is final, so this constructor is the only place where it can be assigned.
		mediaReceiver = new SdCardRemovedReceiver( this );
		refreshHandler = new RefreshHandler( this );
		dialogHandler = new AdapterRefreshHandler( this );
		reloadPending = false;
		messageHandler = new ExplorerMessageHandler( HYFFileExplore.this );
		scrollPending = false;
		restoreFlag = true;
		sdcardFlag = true;
		// eventHandler is declared below, but instance fields can be assigned in any constructor
		// whatever their textual order.
		eventHandler = new CopyResultHandler( this );
	}

	Handler eventHandler;

	/**
	 * Obtained in onCreate from RecentFileStore.getInstance.
	 */
	RecentFileStore exploreState;

	static void showFileExistDialog( HYFFileExplore explore )
	{
		AlertDialog.Builder builder = new AlertDialog.Builder( explore );
		builder.setTitle( explore.getString( R.string.fileexplore_file_exist ) );
		// The field is pre-filled with the last path segment; for example "/sdcard/a/report.doc"
		// gives "report", and a folder "/sdcard/a/old.b" gives "old.b".
		EditText nameEdit = new EditText( explore );
		// folders keep their whole name, files lose the extension
		nameEdit.setText( explore.selectedIsDir || explore.selectedPath.lastIndexOf( "." ) < 0
				? explore.selectedPath.substring( explore.selectedPath.lastIndexOf( "/" ) + 1,
						explore.selectedPath.length( ) )
				: explore.selectedPath.substring( explore.selectedPath.lastIndexOf( "/" ) + 1,
						explore.selectedPath.lastIndexOf( "." ) ) );
		builder.setView( nameEdit );
		builder.setPositiveButton( explore.getString( R.string.fileexplore_confirm ),
				new RenameConfirmListener( explore, nameEdit ) );
		builder.setNegativeButton( explore.getString( R.string.fileexplore_cancel ),
				new DismissDialogListener2( explore ) );
		builder.create( ).show( );
	}

	static void toggleMultiSelect( HYFFileExplore explore )
	{
		// Reads the adapter that is currently installed, so it depends on showFileList having run.
		FileExploreAdapter adapter = (FileExploreAdapter)explore.fileListView.getAdapter( );
		if ( adapter.items.size( ) != 0 )
		{
			// Flips between 0 (normal) and 1 (checkboxes shown); in both directions all checks are
			// cleared so no stale selection carries over.
			if ( explore.selectionMode != 1 )
			{
				explore.selectionMode = 1;
				adapter.showCheckBoxes = true;
			}
			else
			{
				explore.selectionMode = 0;
				adapter.showCheckBoxes = false;
			}
			adapter.checkedPositions.clear( );
			adapter.notifyDataSetChanged( );
		}
		else
		{
			// An empty list cannot enter multi-select; only a warning is shown.
			Toast.makeText( explore.getApplicationContext( ),
					explore.getResources( ).getString( R.string.warn_filelist_null ),
					2000 ).show( );
		}
	}

	static void showSortDialog( HYFFileExplore explore )
	{
		// Recent mode has its own sort choice array; the current sortType is preselected.
		int items = 2 == explore.exploreMode ? R.array.sort_type_restent : R.array.sort_type;
		explore.dialogBuilder = new AlertDialog.Builder( explore )
				.setTitle( explore.getResources( ).getString( R.string.viewer_menu_fileexplore_sort ) );
		// The chosen index is handled by SortModeListener; the dialog is kept in explore.dialog.
		explore.dialogBuilder.setSingleChoiceItems( items, explore.sortType, new SortModeListener( explore ) );
		explore.dialog = explore.dialogBuilder.show( );
	}

	static void showDeleteNotice( HYFFileExplore explore )
	{
		// Notice with only an OK button, handled by EmptyDialogListener2.
		AlertDialog.Builder builder = new AlertDialog.Builder( explore );
		builder.setIcon( R.drawable.icon_dialog_notice );
		builder.setTitle( R.string.alert_dialog_notice );
		builder.setMessage( R.string.delete );
		builder.setPositiveButton( R.string.alert_dialog_ok, new EmptyDialogListener2( explore ) );
		builder.show( );
	}

	static void showBatchDeleteDialog( HYFFileExplore explore )
	{
		int items = R.array.delete_recent_file_items;
		explore.dialogBuilder = new AlertDialog.Builder( explore );
		// Mode 0 asks for a plain yes/no confirmation; modes 1 and 2 offer a single-choice list
		// instead, and any other mode shows nothing.
		if ( explore.exploreMode == 0 )
		{
			explore.dialogBuilder.setIcon( R.drawable.icon_dialog_question_del )
					.setTitle( R.string.viewer_menu_fileexplore_filedelete )
					.setMessage( R.string.alert_dialog_delete_file_info )
					.setPositiveButton( R.string.viewer_alert_dialog_ok,
							new DeleteSelectedListener( explore ) )
					.setNegativeButton( R.string.viewer_alert_dialog_cancel,
							new HideClickListener( explore ) )
					.show( );
		}
		else if ( 2 == explore.exploreMode || 1 == explore.exploreMode )
		{
			// Starred mode uses the important-file choice array and recent mode uses the
			// recent-file array.
			int choiceItems = 1 == explore.exploreMode ? R.array.delete_important_file_items : items;
			explore.dialogBuilder.setIcon( R.drawable.icon_dialog_question_del )
					.setTitle( R.string.viewer_menu_fileexplore_filedelete )
					.setPositiveButton( R.string.viewer_alert_dialog_ok,
							new BatchActionListener( explore ) )
					.setNegativeButton( R.string.viewer_alert_dialog_cancel,
							new EmptyClickListener( explore ) );
			// pendingCount is cleared before the choice list appears, with item 0 preselected, so
			// BatchActionListener starts from a known value.
			explore.pendingCount = 0;
			explore.dialogBuilder.setSingleChoiceItems( choiceItems, 0, new ActionModeListener( explore ) );
			explore.dialogBuilder.show( );
		}
	}

	static void showFilterDialog( HYFFileExplore explore )
	{
		explore.dialogBuilder = new AlertDialog.Builder( explore )
				.setTitle( explore.getResources( ).getString( R.string.filter ) );
		// currentFilter is preselected; FilterModeListener receives the new choice.
		explore.dialogBuilder.setSingleChoiceItems( R.array.filter_type,
				explore.currentFilter,
				new FilterModeListener( explore ) );
		explore.dialog = explore.dialogBuilder.show( );
	}

	static void showNewTemplateDialog( HYFFileExplore explore )
	{
		// Marks step one of the new-file flow before the template list is shown.
		explore.newFileStep = 1;
		// Template labels come from a string array; the item at index 0 is preselected.
		CharSequence[] templates = explore.getResources( ).getTextArray( R.array.newtemplate );
		AlertDialog.Builder builder = new AlertDialog.Builder( explore );
		builder.setTitle( R.string.wordeditor_choose_new_filetype )
				.setPositiveButton( R.string.alert_dialog_ok, new OpenWordEditorListener( explore ) )
				.setNegativeButton( R.string.alert_dialog_cancel, new IgnoreClickListener( explore ) )
				.setOnKeyListener( new KeyIgnoreListener( explore ) );
		builder.setSingleChoiceItems( templates, 0, new SelectedIndexListener( explore ) );
		explore.dialog = builder.show( );
	}

	static void enterSecondNewFileStep( HYFFileExplore explore )
	{
		explore.newFileStep = 2;
	}

	static void hideSoftInput( HYFFileExplore explore )
	{
		// "input_method" is the value of Context.INPUT_METHOD_SERVICE; the window token comes from
		// renameEdit, so showRenameDialog must have created that field first.
		InputMethodManager inputManager = (InputMethodManager)explore.getSystemService( "input_method" );
		if ( inputManager != null )
		{
			inputManager.hideSoftInputFromWindow( explore.renameEdit.getWindowToken( ), 0 );
		}
	}

	// clears the dialog's private mShowing flag
	static void keepDialogOpen( DialogInterface di )
	{
		// Reflection looks for mShowing on the superclass of the runtime dialog class; any
		// exception, such as that field not being found there, is printed and otherwise ignored.
		if ( di != null )
		{
			try
			{
				// allowDialogClose sets the same field back to true, so the two are meant to be
				// called as a pair.
				Field showingField = di.getClass( ).getSuperclass( ).getDeclaredField( "mShowing" );
				showingField.setAccessible( true );
				showingField.set( di, false );
			}
			catch (Exception e)
			{
				e.printStackTrace( );
			}
		}
	}

	// sets the dialog's private mShowing flag again
	static void allowDialogClose( DialogInterface di )
	{
		// Same lookup as keepDialogOpen, but writes true.
		if ( di != null )
		{
			try
			{
				Field showingField = di.getClass( ).getSuperclass( ).getDeclaredField( "mShowing" );
				showingField.setAccessible( true );
				showingField.set( di, true );
			}
			catch (Exception e)
			{
				e.printStackTrace( );
			}
		}
	}

	static void copyFile( HYFFileExplore explore, File source, File target )
	{
		// Checks run in this order: missing source, then a source that is not a regular file while
		// selectedIsDir is false, then an unreadable source; each one stops with its own toast.
		if ( !source.exists( ) )
		{
			Toast.makeText( explore, explore.getString( R.string.fileexplore_file_not_exist ), 2000 ).show( );
		}
		else if ( !source.isFile( ) && !explore.selectedIsDir )
		{
			Toast.makeText( explore, explore.getString( R.string.fileexplore_not_standard_file ), 2000 ).show( );
		}
		else if ( !source.canRead( ) )
		{
			Toast.makeText( explore, explore.getString( R.string.fileexplore_file_not_readable ), 2000 ).show( );
		}
		else
		{
			// Missing parent directories are created first, since FileOutputStream cannot create
			// them.
			if ( !target.getParentFile( ).exists( ) )
			{
				target.getParentFile( ).mkdirs( );
			}
			target.exists( );
			// The progress dialog is shown before both copy paths; on success it is dismissed by
			// the list refresh, and on failure by the catch block.
			explore.progressDialog.show( );
			if ( explore.selectedIsDir )
			{
				// Folders are copied on FileCopyThread, and this method returns at once.
				new FileCopyThread( explore ).start( );
			}
			else
			{
				try
				{
					FileInputStream in = new FileInputStream( source );
					FileOutputStream out = new FileOutputStream( target );
					// A single file is copied on the calling thread in 1024-byte chunks.
					byte[] buffer = new byte[1024];
					while ( true )
					{
						int length = in.read( buffer );
						// read returns -1 at end of stream, so any length at or below zero ends
						// the copy, closes both streams and refreshes the list.
						if ( length <= 0 )
						{
							in.close( );
							out.close( );
							// reloadFiles rebuilds the list, and on its synchronous path
							// showFileList dismisses the progress dialog.
							explore.reloadFiles( );
							Toast.makeText( explore,
									explore.getString( R.string.fileexplore_copy_complete ),
									2000 ).show( );
							return;
						}
						out.write( buffer, 0, length );
					}
				}
				catch (Exception e)
				{
					e.printStackTrace( );
					Log.e( "readfile", e.getMessage( ) );
					// Failures log the exception message, hide the progress dialog and report that
					// the copy failed.
					explore.progressDialog.dismiss( );
					Toast.makeText( explore, explore.getString( R.string.fileexplore_copy_fail ), 2000 ).show( );
				}
			}
		}
	}

	static void resetStoragePath( )
	{
		// Clears the cached storage root and the last save-as directory so both are worked out
		// again from the new sdcardPath.
		AppConfig.storageRoot = null;
		SaveAsDialog.lastDirectory = null;
		File sdcard = new File( "/sdcard" );
		File udisk = new File( "/udisk" );
		new File( "/sdcard2" );
		// The first match wins: udisk when it is supported, option 4 is set and the path exists;
		// then, with option 3, /sdcard if it has more than 1048576 bytes (1 MiB) free, else
		// /sdcard2 if available; then /sdcard if it exists and the storage state is "mounted". If
		// nothing matches, sdcardPath keeps its old value.
		if ( AppConfig.isUdiskSupported( ) && 4 == AppConfig.sdCardOption && udisk.exists( ) )
		{
			AppConfig.sdcardPath = "/udisk";
		}
		else if ( 3 == AppConfig.sdCardOption && sdcard.exists( )
				&& AppConfig.getFreeSpace( sdcard ) > 1048576L )
		{
			AppConfig.sdcardPath = "/sdcard";
		}
		else if ( 3 == AppConfig.sdCardOption && AppConfig.isSd2Available( ) )
		{
			AppConfig.sdcardPath = "/sdcard2";
		}
		else if ( sdcard.exists( ) && "mounted".equalsIgnoreCase( Environment.getExternalStorageState( ) ) )
		{
			AppConfig.sdcardPath = "/sdcard";
		}
	}

	static boolean hasNoLeadingSpace( String s )
	{
		// True for null, for an empty string, or when the first character is not a space; " a.doc"
		// gives false and "a.doc" gives true.
		return s == null || s.length( ) == 0 || s.charAt( 0 ) != ' ';
	}

	static Bitmap getFileIcon( HYFFileExplore explore, String s )
	{
		// Suffix tests are case-sensitive and run in order, so "a.DOC" matches no branch and the
		// stream stays null.
		Resources resources = explore.getResources( );
		InputStream stream = null;
		if ( s.endsWith( ".doc" ) || s.endsWith( ".docx" ) || s.endsWith( ".dotx" ) || s.endsWith( ".dotm" ) )
		{
			stream = resources.openRawResource( R.drawable.doc );
		}
		else if ( s.endsWith( ".xls" ) || s.endsWith( ".xlsx" ) || s.endsWith( ".xltm" ) || s.endsWith( ".xlsm" ) )
		{
			stream = resources.openRawResource( R.drawable.excel );
		}
		else if ( s.endsWith( ".ppt" ) || s.endsWith( ".pps" ) || s.endsWith( ".ppsm" ) || s.endsWith( ".pptx" ) )
		{
			stream = resources.openRawResource( R.drawable.ppt );
		}
		else if ( s.endsWith( ".txt" ) )
		{
			stream = resources.openRawResource( R.drawable.txt );
		}
		else if ( s.endsWith( ".pdf" ) )
		{
			stream = resources.openRawResource( R.drawable.pdf );
		}
		else if ( s.endsWith( ".png" ) )
		{
			stream = resources.openRawResource( R.drawable.png );
		}
		else if ( s.endsWith( ".jpg" ) )
		{
			stream = resources.openRawResource( R.drawable.jpg );
		}
		else if ( s.endsWith( ".bmp" ) || s.endsWith( ".wbmp" ) )
		{
			stream = resources.openRawResource( R.drawable.bmp );
		}
		else if ( s.endsWith( ".gif" ) )
		{
			stream = resources.openRawResource( R.drawable.gif );
		}
		else if ( s.endsWith( ".emf" ) )
		{
			stream = resources.openRawResource( R.drawable.emf );
		}
		else if ( s.endsWith( ".wmf" ) )
		{
			stream = resources.openRawResource( R.drawable.wmf );
		}
		else if ( s.endsWith( ".tif" ) )
		{
			stream = resources.openRawResource( R.drawable.tif );
		}
		// The chosen raw resource stream is decoded into a bitmap through BitmapDrawable.
		return new BitmapDrawable( stream ).getBitmap( );
	}

	static void clearLastIcon( HYFFileExplore explore )
	{
		// Drops the reference without recycling it, so onDestroy skips this bitmap.
		explore.iconCacheAh = null;
	}

	private void updateEmptyView( )
	{
		// The message is shown only for an empty list, and its text depends on the mode; a null
		// emptyText, as when onCreate stopped early, does nothing.
		if ( emptyText != null && fileItems.size( ) == 0 )
		{
			emptyText.setVisibility( View.VISIBLE );

			if ( 1 == exploreMode )
			{
				emptyText.setText( R.string.file_important_list_empty );
			}
			else if ( 2 == exploreMode )
			{
				emptyText.setText( R.string.file_recent_list_empty );
			}
			else
			{
				emptyText.setText( R.string.file_list_empty );
			}
		}
		else if ( emptyText != null )
		{
			emptyText.setVisibility( View.GONE );
		}
	}

	@Override
	public boolean onContextItemSelected( MenuItem item )
	{
		// Context menu ids are handled in onMenuItemSelected before it calls super; this override
		// only reports the item as consumed.
		item.getItemId( );
		return true;
	}

	final void showErrorMessage( final int error )
	{
		// Codes 3, 4, 5, 6 and 12 show their message and then finish the activity; codes 1 and 2
		// only show a message; any other code does nothing.
		switch ( error )
		{
			case 12 :
			{
				// Cancelling the previous toast stops messages from queueing up behind each other.
				if ( toast != null )
				{
					toast.cancel( );
				}
				toast = Toast.makeText( this, R.string.udisk_mode, 2000 );
				toast.show( );
				finish( );
			}
				break;
			case 1 :
			{
				if ( toast != null )
				{
					toast.cancel( );
				}
				toast = Toast.makeText( this, R.string.delete_file_err, 2000 );
				toast.show( );
			}
				break;
			case 2 :

			{
				if ( toast != null )
				{
					toast.cancel( );
				}
				toast = Toast.makeText( this,
						R.string.alert_dialog_pickfile,
						2000 );
				toast.show( );
			}
				break;
			case 3 :
			{
				if ( toast != null )
				{
					toast.cancel( );
				}
				toast = Toast.makeText( this,
						R.string.viewer_alert_dialog_nosdcard,
						2000 );
				toast.show( );
				finish( );
			}
				break;

			case 4 :
			{
				if ( toast != null )
				{
					toast.cancel( );
				}
				toast = Toast.makeText( this, R.string.tmpdir_failed, 2000 );
				toast.show( );
				finish( );
			}
				break;
			case 5 :
			{
				if ( toast != null )
				{
					toast.cancel( );
				}
				toast = Toast.makeText( this, R.string.sd_no_space, 2000 );
				toast.show( );
				finish( );
			}
				break;
			case 6 :
			{
				if ( toast != null )
				{
					toast.cancel( );
				}
				toast = Toast.makeText( this,
						R.string.viewer_alert_dialog_sdcardbusy,
						2000 );
				toast.show( );
				finish( );
			}
				break;
		}
	}

	final void reloadFiles( )
	{
		// If currentDir is missing, or listFiles returns null because it is not a listable
		// directory, nothing changes and the old list stays on screen.
		File currentFile = new File( currentDir );

		if ( currentFile.exists( ) )
		{
			File[] files = currentFile.listFiles( );
			if ( files != null )
			{
				// The old adapter reference is dropped before the new listing is built.
				fileAdapter = null;
				// In directory mode, 301 or more entries go to the background loader, while 300
				// stay synchronous; starred and recent modes stay synchronous whatever the size,
				// except that sortType 3 always goes to the loader.
				if ( ( files.length > 300 && 1 != exploreMode && 2 != exploreMode ) // 子目录文件超过300的情况
						|| sortType == 3 )
				{
					progressDialog.show( );
					FileListLoader loader = new FileListLoader( explorer );
					loader.start( );
				}
				else
				{
					{
						fileItems = loadFileList( currentDir, currentFilter );
						{
							// fileCount is taken before the merge, so it counts only the primary
							// listing.
							fileCount = fileItems.size( );
							// Secondary entries join only at the starting directory, and only if
							// that directory exists; the same filter is applied to them.
							if ( secondaryDir != null
									&& currentDir.equals( originalDir ) )
							{
								File tCard = new File( secondaryDir );
								if ( tCard.exists( ) )
								{
									secondaryFiles = loadFileList( secondaryDir,
											currentFilter );
									fileItems.addAll( secondaryFiles );
								}
							}

							showFileList( fileItems );
						}
					}

				}
			}
		}
	}

	final void showRenameDialog( final int error )
	{
		// Error codes 1 to 5 add a message explaining why the last name was rejected; code 0 shows
		// the plain dialog.
		View dialogView = View.inflate( this, R.layout.file_rename, null );
		AlertDialog.Builder dialogRename = new AlertDialog.Builder( this );
		dialogRename.setTitle( R.string.viewer_bookmark_op_rename );
		// rename file
		if ( error == 1 )
		{
			String str = getResources( ).getString( R.string.invalidatefilename );
			dialogRename.setMessage( str );
			nameValid = false;
		}

		else if ( error == 2 )
		{
			String str = getResources( ).getString( R.string.Alert_Dialog_illegal_symbol );
			dialogRename.setMessage( str );
			nameValid = false;
		}
		else if ( error == 3 )
		{
			String str = getResources( ).getString( R.string.empty_file_rename );
			dialogRename.setMessage( str );
			nameValid = false;
		}
		else if ( error == 4 )
		{
			String str = getResources( ).getString( R.string.wordeditor_file_exists );
			dialogRename.setMessage( str );
			nameValid = false;
		}
		else if ( error == 5 )
		{
			String str = getResources( ).getString( R.string.file_begin_with_point );
			dialogRename.setMessage( str );
			nameValid = false;
		}

		dialogRename.setView( dialogView );
		renameEdit = (EditText)dialogView.findViewById( R.id.leirename_content );
		// rename file
		int i = this.selectedIndex;

		String file_name;
		String name;
		String fullPath;
		// Starred and recent entries carry full paths, which are split into the parent prefix with
		// its trailing slash and the name; in directory mode the path is currentDir plus the name,
		// and the prefix is null.
		if ( exploreMode != 0 )
		{
			fullPath = ( (FileItem)fileItems.get( i ) ).fullPath;
			int index = fullPath.lastIndexOf( '/' );
			file_name = fullPath.substring( 0, index + 1 );
			name = fullPath.substring( index + 1 );
		}
		else
		{
			name = ( (FileItem)fileItems.get( i ) ).name;
			fullPath = currentDir + "/" + name;
			file_name = null;
		}

		File entry = new File( fullPath );
		// Only files lose their extension in the field; for example "plan.docx" gives position 4
		// and shows "plan".
		int position = name.lastIndexOf( '.' );
		String shownName = name;
		if ( !entry.isDirectory( ) && position >= 0 )
		{
			shownName = name.substring( 0, position );
		}
		// After a rejected attempt nameValid is false, so the field shows the current name rather
		// than pendingFileName, and pendingFileName is kept.
		if ( pendingFileName != null && nameValid )
		{
			renameEdit.setText( pendingFileName );
			pendingFileName = null;
		}
		else
		{
			renameEdit.setText( shownName );
		}
		// The user can type at most 32 characters.
		renameEdit.setFilters( new InputFilter[]{new InputFilter.LengthFilter( 32 ) // 限制长度
				} );

		// rename file
		dialogRename.setPositiveButton( R.string.wordeditor_ok,
				new RenameDialogListener( this,
						file_name,
						name,
						entry,
						position < 0 ? name.length( ) : position ) );

		// The listener receives the prefix, the full name, the File and the length of the stem
		// (the whole name length when there is no dot).
		dialogRename.setNegativeButton( R.string.wordeditor_cancel,
				new ReloadClickListener( this ) );
		dialog = dialogRename.show( );
		/**
		 * 在对话框外点击关闭对话框
		 */
		dialog.setCanceledOnTouchOutside( true );
	}

	public final void showNewFileDialog( )
	{

		// Rows are in this fixed order: document, spreadsheet, presentation, text;
		// NewFileTypeListener gets the row position.
		List<Map<String, Object>> newFile = new ArrayList<Map<String, Object>>( );

		Map<String, Object> newItemMap = new HashMap<String, Object>( );
		newItemMap.put( "ImageItem", R.drawable.doc );
		newItemMap.put( "TextItem",
				getResources( ).getString( R.string.World ) ); // create
		newFile.add( newItemMap );

		newItemMap = new HashMap<String, Object>( );
		newItemMap.put( "ImageItem", R.drawable.excel );
		newItemMap.put( "TextItem",
				getResources( ).getString( R.string.Excel ) ); // create
		newFile.add( newItemMap );

		newItemMap = new HashMap<String, Object>( );
		newItemMap.put( "ImageItem", R.drawable.ppt );
		newItemMap.put( "TextItem", getResources( ).getString( R.string.Ppt ) ); // create
		newFile.add( newItemMap );

		newItemMap = new HashMap<String, Object>( );
		{
			newItemMap.put( "ImageItem", R.drawable.txt );
			newItemMap.put( "TextItem",
					getResources( ).getString( R.string.Text ) ); // create
			newFile.add( newItemMap );
		}

		SimpleAdapter SimpleAdapter;
		// Storage options 2 and 3 use the white row layout; all others use the default one.
		if ( 2 == AppConfig.sdCardOption || 3 == AppConfig.sdCardOption )
		{
			SimpleAdapter = new SimpleAdapter( this,
					newFile,
					R.layout.alter_file_row_white,
					new String[]{
							"ImageItem", "TextItem"
					},
					new int[]{
							R.id.icon, R.id.text
					} );
		}
		else
		{
			SimpleAdapter = new SimpleAdapter( this,
					newFile,
					R.layout.alter_file_row,
					new String[]{
							"ImageItem", "TextItem"
					},
					new int[]{
							R.id.icon, R.id.text
					} );
		}

		AlertDialog.Builder add = new AlertDialog.Builder( this );
		add.setTitle( R.string.new_file );
		add.setAdapter( SimpleAdapter,
				new NewFileTypeListener( this ) );
		dialog = add.show( );
	}

	// get selected file list to show
	final List loadFileList( String listPath, int filterMode )
	{
		{
			// Returns null when the mode-0 directory does not exist; otherwise it returns the list
			// FileListBuilder3 builds from the matched files and sortType.
			File fileList[] = null;
			List matchedFiles = null;
			if ( exploreMode == 0 )
			{
				File path = new File( listPath );
				if ( !path.exists( ) )
				{
					return matchedFiles;
				}

				// Directory mode hands filtering to FileTypeFilter2 with the filter index.
				fileList = path.listFiles( new FileTypeFilter2( this,
						filterMode ) );
			}
			else if ( MODE_STARRED == exploreMode )
			{
				// The starred store is reloaded first so that paths starred elsewhere appear.
				AppConfig.currentDocument.reload( );

				List<String> buffer = AppConfig.currentDocument.importantPaths;
				List<String> pathList = new ArrayList<String>( );

				for ( int i = 0, size = buffer.size( ); i < size; i++ )
				{
					File buffer_file = new File( buffer.get( i ) );
					// Directories are dropped; a path that no longer exists is not a directory, so
					// it is kept.
					if ( !buffer_file.isDirectory( ) )
					{
						// Suffix matching runs on the lowercased path, so "/x/Deck.PPSX" passes
						// filter 3; any filter value outside 1 to 6 keeps every file.
						switch ( filterMode )
						{
							case 1 :
								if ( buffer.get( i )
										.toLowerCase( ).endsWith( ".doc" )
										|| buffer.get( i )
												.toLowerCase( )
												.endsWith( ".docx" )
										|| buffer.get( i ).toLowerCase( ).endsWith( ".dotx" )
										|| buffer.get( i )
												.toLowerCase( )
												.endsWith( ".dotm" )
										|| buffer.get( i )
												.toLowerCase( )
												.endsWith( ".docm" ) )
								{
									pathList.add( buffer.get( i ) );
								}
								break;

							case 2 :
								if ( buffer.get( i )
										.toLowerCase( ).endsWith( ".xls" )
										|| buffer.get( i )
												.toLowerCase( )
												.endsWith( ".xlsx" )
										|| buffer.get( i )
												.toLowerCase( )
												.endsWith( ".xlsm" )
										|| buffer.get( i ).toLowerCase( ).endsWith( ".xltm" ) )
								{
									pathList.add( buffer.get( i ) );
								}
								break;

							case 3 :
								if ( buffer.get( i )
										.toLowerCase( ).endsWith( ".ppt" )
										|| buffer.get( i )
												.toLowerCase( )
												.endsWith( ".pps" )
										|| buffer.get( i )
												.toLowerCase( )
												.endsWith( ".pptx" )
										|| buffer.get( i )
												.toLowerCase( )
												.endsWith( ".ppsx" )
										|| buffer.get( i )
												.toLowerCase( )
												.endsWith( ".potx" )
										|| buffer.get( i )
												.toLowerCase( )
												.endsWith( ".potm" )
										|| buffer.get( i )
												.toLowerCase( )
												.endsWith( ".pptm" )
										|| buffer.get( i ).toLowerCase( ).endsWith( ".ppsm" ) )
								{
									pathList.add( buffer.get( i ) );
								}
								break;
							case 4 :
								if ( buffer.get( i ).toLowerCase( ).endsWith( ".pdf" ) )
								{
									pathList.add( buffer.get( i ) );
								}
								break;
							case 5 :
								if ( buffer.get( i ).toLowerCase( ).endsWith( ".txt" ) )
								{
									pathList.add( buffer.get( i ) );
								}
								break;
							case 6 :
								if ( buffer.get( i )
										.toLowerCase( ).endsWith( ".png" )
										|| buffer.get( i )
												.toLowerCase( )
												.endsWith( ".jpg" )
										|| buffer.get( i )
												.toLowerCase( )
												.endsWith( ".bmp" )
										|| buffer.get( i )
												.toLowerCase( )
												.endsWith( ".wbmp" )
										|| buffer.get( i ).toLowerCase( ).endsWith( ".gif" ) )
								{
									pathList.add( buffer.get( i ) );
								}
								break;

							default :
								pathList.add( buffer.get( i ) );
								break;
						}
					}
				}

				fileList = new File[pathList.size( )];
				for ( int j = 0; j < pathList.size( ); j++ )
				{
					fileList[j] = new File( pathList.get( j ) );
				}
			}

			else if ( MODE_RECENT == exploreMode )
			{
				// Recent files come from a fresh RecentFilesStore; index 0 is passed to getFiles.
				RecentFilesStore history = new RecentFilesStore( true );
				List<File> tempList = new ArrayList<File>( );

				List<File> fileArray = history.getFiles( 0 );
				for ( int i = 0, size = fileArray.size( ); i < size; i++ )
				{
					if ( !fileArray.get( i ).isDirectory( ) )
					{
						// Same type filters as starred mode, matched on the lowercased file name,
						// plus filter 7, which keeps only recent files whose absolute path is also
						// starred.
						switch ( filterMode )
						{
							case 1 :
								if ( fileArray.get( i )
										.getName( )
										.toLowerCase( )
										.endsWith( ".doc" )
										|| fileArray.get( i )
												.getName( )
												.toLowerCase( )
												.endsWith( ".docx" )
										|| fileArray.get( i )
												.getName( )
												.toLowerCase( )
												.endsWith( ".dotx" )
										|| fileArray.get( i )
												.getName( )
												.toLowerCase( )
												.endsWith( ".dotm" )
										|| fileArray.get( i )
												.getName( )
												.toLowerCase( )
												.endsWith( ".docm" ) )
								{
									tempList.add( fileArray.get( i ) );
								}
								break;

							case 2 :
								if ( fileArray.get( i )
										.getName( )
										.toLowerCase( )
										.endsWith( ".xls" )
										|| fileArray.get( i )
												.getName( )
												.toLowerCase( )
												.endsWith( ".xlsx" )
										|| fileArray.get( i )
												.getName( )
												.toLowerCase( )
												.endsWith( ".xlsm" )
										|| fileArray.get( i )
												.getName( )
												.toLowerCase( )
												.endsWith( ".xltm" ) )
								{
									tempList.add( fileArray.get( i ) );
								}
								break;

							case 3 :
								if ( fileArray.get( i )
										.getName( )
										.toLowerCase( )
										.endsWith( ".ppt" )
										|| fileArray.get( i )
												.getName( )
												.toLowerCase( )
												.endsWith( ".pps" )
										|| fileArray.get( i )
												.getName( )
												.toLowerCase( )
												.endsWith( ".pptx" )
										|| fileArray.get( i )
												.getName( )
												.toLowerCase( )
												.endsWith( ".ppsx" )
										|| fileArray.get( i )
												.getName( )
												.toLowerCase( )
												.endsWith( ".potx" )
										|| fileArray.get( i )
												.getName( )
												.toLowerCase( )
												.endsWith( ".potm" )
										|| fileArray.get( i )
												.getName( )
												.toLowerCase( )
												.endsWith( ".pptm" )
										|| fileArray.get( i )
												.getName( )
												.toLowerCase( )
												.endsWith( ".ppsm" ) )
								{
									tempList.add( fileArray.get( i ) );
								}
								break;
							case 4 :
								if ( fileArray.get( i )
										.getName( )
										.toLowerCase( )
										.endsWith( ".pdf" ) )
								{
									tempList.add( fileArray.get( i ) );
								}
								break;
							case 5 :
								if ( fileArray.get( i )
										.getName( )
										.toLowerCase( )
										.endsWith( ".txt" ) )
								{
									tempList.add( fileArray.get( i ) );
								}
								break;
							case 6 :
								if ( fileArray.get( i )
										.getName( )
										.toLowerCase( )
										.endsWith( ".png" )
										|| fileArray.get( i )
												.getName( )
												.toLowerCase( )
												.endsWith( ".jpg" )
										|| fileArray.get( i )
												.getName( )
												.toLowerCase( )
												.endsWith( ".bmp" )
										|| fileArray.get( i )
												.getName( )
												.toLowerCase( )
												.endsWith( ".wbmp" )
										|| fileArray.get( i )
												.getName( )
												.toLowerCase( )
												.endsWith( ".gif" ) )
								{
									tempList.add( fileArray.get( i ) );
								}
								break;
							case 7 :
							{
								// starred files only
								if ( AppConfig.currentDocument.importantPaths.contains( fileArray.get( i )
										.getAbsolutePath( ) ) )
								{
									tempList.add( fileArray.get( i ) );
								}
							}
								break;
							default :
								tempList.add( fileArray.get( i ) );
								break;
						}
					}
				}

				fileList = new File[tempList.size( )];
				for ( int j = 0; j < tempList.size( ); j++ )
				{
					fileList[j] = tempList.get( j );
				}
			}
			// For any other exploreMode, fileList stays null when it reaches the builder.
			matchedFiles = new FileListBuilder3( this, fileList, exploreMode, sortType ).buildEntryList( );
			return matchedFiles;
		}
	}

	public static boolean deleteRecursive( String sPath )
	{
		File f = new File( sPath );
		// A path that is not a directory is deleted directly, and the result of delete is ignored.
		if ( !f.isDirectory( ) )
		{
			f.delete( );
		}
		else if ( f.isDirectory( ) )
		{
			// Children are removed depth-first so that each directory is empty when its own delete
			// call runs; the method returns true whatever the individual deletes did.
			String[] str = f.list( );
			for ( int i = 0; i < str.length; i++ )
			{
				File s = new File( sPath + "/" + str[i] );
				if ( !s.isDirectory( ) )
				{
					s.delete( );
				}
				else if ( s.isDirectory( ) )
				{
					deleteRecursive( sPath + "/" + str[i] );
				}
			}
			f.delete( );
			return true;
		}
		return true;
	}

	public final boolean copyDirectory( String fromPath, String toPath )
	{
		File fromFile = new File( fromPath );
		File toFile = new File( toPath );
		File tmpFile;
		FileInputStream in = null;
		FileOutputStream out = null;
		// Nothing happens if the source is missing; the target tree is created on demand.
		if ( fromFile.exists( ) )
		{
			if ( !toFile.exists( ) )
			{
				toFile.mkdirs( );
			}
			File[] fileList = fromFile.listFiles( );
			// Files are streamed in 1024-byte chunks; a file that cannot be opened, or whose
			// target cannot be created, is printed and skipped, and the loop goes on.
			for ( int i = 0; i < fileList.length; i++ )
			{
				if ( fileList[i].isFile( ) )
				{
					try
					{
						in = new FileInputStream( fileList[i] );
					}
					catch (FileNotFoundException e)
					{
						e.printStackTrace( );
						continue;
					}
					try
					{
						tmpFile = new File( toPath + "/" + fileList[i].getName( ) );
						out = new FileOutputStream( tmpFile );
					}
					catch (FileNotFoundException e)
					{
						e.printStackTrace( );
						try
						{
							in.close( );
						}
						catch (IOException closeError)
						{
							closeError.printStackTrace( );
						}
						continue;
					}
					byte[] buffer = new byte[1024];
					int length;
					try
					{
						while ( ( length = in.read( buffer ) ) > 0 )
						{
							out.write( buffer, 0, length );
						}
						in.close( );
						out.flush( );
						out.close( );
					}
					catch (IOException e)
					{
						e.printStackTrace( );
					}
				}
				else
				{
					// A child whose absolute path equals toPath is skipped; for example, copying
					// /a into /a/a lists /a/a while walking /a and does not descend into it, so
					// the copy does not recurse into itself.
					if ( !fileList[i].getAbsolutePath( ).equals( toPath ) )
					{
						copyDirectory( fromPath + "/" + fileList[i].getName( ),
								toPath + "/" + fileList[i].getName( ) );
					}
				}
			}
		}
		// Always returns false; completion is not reported.
		return false;
	}

	public final void showFileList( List list )
	{
		// Resets paging and click state for the new list before the adapter is built.
		listReady = true;
		itemClickEnabled = true;
		fileAdapter = null;
		pendingList = null;
		pageSize = LOAD_LIMIT;
		List<FileItem> buffer = list;
		pendingList = new ArrayList<FileItem>( );
		fileAdapter = new FileExploreAdapter( this, explorer, buffer );
		// The same dismiss ends the wait spinner for both reloads and single-file copies.
		if ( progressDialog != null )
		{
			progressDialog.dismiss( );
		}

		fileListView.setAdapter( fileAdapter );
		// restore the scroll position saved for this level
		if ( scrollPending )
		{
			// scrollPositions works as a stack; for example [0, 37] selects row 37 and leaves [0],
			// and an empty stack scrolls to the top.
			int position = scrollPositions.size( ) - 1;
			if ( position < 0 )
			{
				fileListView.setSelection( 0 );
			}
			else
			{
				scrollPositions.get( position );
				fileListView.setSelection( scrollPositions.get( position ) );
				scrollPositions.remove( position );
			}
			scrollPending = false;
		}
		// leave multi-select mode after a reload
		if ( reloadPending )
		{
			// A reload triggered by onRestart also leaves multi-select mode and clears its checks
			// before scrolling back to scrollPosition.
			FileExploreAdapter adapter = (FileExploreAdapter)fileListView.getAdapter( );
			selectionMode = 0;
			adapter.showCheckBoxes = false;
			adapter.checkedPositions.clear( );
			adapter.notifyDataSetChanged( );
			fileListView.setSelection( scrollPosition );
			reloadPending = false;
		}
		iconBitmaps = null;
		// Done last, so the empty message matches the list that was just installed.
		updateEmptyView( );
	}

	/**
	 * Scroll positions for the parent levels; showFileList pops the top one when scrollPending is
	 * set.
	 */
	ArrayList<Integer> scrollPositions = new ArrayList<Integer>( );

	@Override
	protected void onDestroy( )
	{
		super.onDestroy( );
		// Each cached icon is recycled only when it is present and not already recycled, so a
		// second recycle is never attempted.
		if ( iconCacheP != null && !iconCacheP.isRecycled( ) )
		{
			iconCacheP.recycle( );
		}
		if ( iconCacheQ != null && !iconCacheQ.isRecycled( ) )
		{
			iconCacheQ.recycle( );
		}
		if ( iconCacheR != null && !iconCacheR.isRecycled( ) )
		{
			iconCacheR.recycle( );
		}
		if ( iconCacheS != null && !iconCacheS.isRecycled( ) )
		{
			iconCacheS.recycle( );
		}
		if ( iconCacheT != null && !iconCacheT.isRecycled( ) )
		{
			iconCacheT.recycle( );
		}
		if ( iconCacheU != null && !iconCacheU.isRecycled( ) )
		{
			iconCacheU.recycle( );
		}
		if ( iconCacheV != null && !iconCacheV.isRecycled( ) )
		{
			iconCacheV.recycle( );
		}
		if ( iconCacheW != null && !iconCacheW.isRecycled( ) )
		{
			iconCacheW.recycle( );
		}
		if ( iconCacheX != null && !iconCacheX.isRecycled( ) )
		{
			iconCacheX.recycle( );
		}
		if ( iconCacheY != null && !iconCacheY.isRecycled( ) )
		{
			iconCacheY.recycle( );
		}
		if ( iconCacheZ != null && !iconCacheZ.isRecycled( ) )
		{
			iconCacheZ.recycle( );
		}
		if ( iconCacheAa != null && !iconCacheAa.isRecycled( ) )
		{
			iconCacheAa.recycle( );
		}
		if ( iconCacheAb != null && !iconCacheAb.isRecycled( ) )
		{
			iconCacheAb.recycle( );
		}
		if ( iconCacheAc != null && !iconCacheAc.isRecycled( ) )
		{
			iconCacheAc.recycle( );
		}

		if ( iconCacheAd != null && !iconCacheAd.isRecycled( ) )
		{
			iconCacheAd.recycle( );
		}

		if ( iconCacheAe != null && !iconCacheAe.isRecycled( ) )
		{
			iconCacheAe.recycle( );
		}
		if ( iconCacheAf != null && !iconCacheAf.isRecycled( ) )
		{
			iconCacheAf.recycle( );
		}
		if ( iconCacheAg != null && !iconCacheAg.isRecycled( ) )
		{
			iconCacheAg.recycle( );
		}
		if ( iconCacheAh != null && !iconCacheAh.isRecycled( ) )
		{
			iconCacheAh.recycle( );
		}
		// The flag is cleared before unregistering, so this runs at most once per registration.
		if ( mediaReceiverRegistered )
		{
			mediaReceiverRegistered = false;
			unregisterReceiver( mediaReceiver );
		}
	}

	/**
	 * Looked up in onCreate and may be null if the layout lacks them, so each is checked before a
	 * listener is attached.
	 */
	private Button cancelButton, pasteButton;

	@Override
	public boolean onMenuItemSelected( int featureId, MenuItem item )
	{
		// Handles options menu ids and the context menu ids from onCreateContextMenu (0 details, 1
		// delete, 2 send, 3 rename, 4 copy); every path still reaches super at the end.
		switch ( item.getItemId( ) )
		{

			case R.id.FILE_CREATE :
			{
				// File creation needs a mounted SD card unless AppConfig.deviceBrand equals one
				// particular value; break skips the dialog.
				if ( false == AppConfig.isSdCardMounted( ) && !"ZTE".equals( AppConfig.deviceBrand ) )
				{
					Toast.makeText( this, getString( R.string.tmpdir_failed ), 2000 )
							.show( );
					break;
				}

				// The presentation working directory is created before the type list is shown.
				AppConfig.createPptDir( );
				List<Map<String, Object>> newFile = new ArrayList<Map<String, Object>>( );

				Map<String, Object> newItemMap = new HashMap<String, Object>( );
				newItemMap.put( "ImageItem", R.drawable.doc );
				newItemMap.put( "TextItem",
						getResources( ).getString( R.string.World ) ); // create
				newFile.add( newItemMap );

				newItemMap = new HashMap<String, Object>( );
				newItemMap.put( "ImageItem", R.drawable.excel );
				newItemMap.put( "TextItem",
						getResources( ).getString( R.string.Excel ) ); // create
				newFile.add( newItemMap );

				newItemMap = new HashMap<String, Object>( );
				newItemMap.put( "ImageItem", R.drawable.ppt );
				newItemMap.put( "TextItem",
						getResources( ).getString( R.string.Ppt ) ); // create
				newFile.add( newItemMap );

				newItemMap = new HashMap<String, Object>( );
				{
					newItemMap.put( "ImageItem", R.drawable.txt );
					newItemMap.put( "TextItem",
							getResources( ).getString( R.string.Text ) ); // create
					newFile.add( newItemMap );
				}

				SimpleAdapter SimpleAdapter;

				if ( 2 == AppConfig.sdCardOption || 3 == AppConfig.sdCardOption )
				{

					SimpleAdapter = new SimpleAdapter( this,
							newFile,
							R.layout.alter_file_row_white,
							new String[]{
									"ImageItem", "TextItem"
							},
							new int[]{
									R.id.icon, R.id.text
							} );
				}
				else
				{
					SimpleAdapter = new SimpleAdapter( this,
							newFile,
							R.layout.alter_file_row,
							new String[]{
									"ImageItem", "TextItem"
							},
							new int[]{
									R.id.icon, R.id.text
							} );
				}

				AlertDialog.Builder add = new AlertDialog.Builder( this );
				add.setTitle( R.string.new_file );
				// Same four rows as showNewFileDialog, but the selected position goes to
				// NewFileChoiceListener.
				add.setAdapter( SimpleAdapter,
						new NewFileChoiceListener( this ) )
						.show( );

				break;

			}

			case R.id.ABOUT : {
				new AlertDialog.Builder( this )
						.setTitle( R.string.img_button_right_title )
						.setMessage( R.string.img_button_right_message )
						.setPositiveButton( R.string.alert_dialog_ok,
								new SkipClickListener( this ) )
						.show( );
				break;
			}
			case 0 :
			{

				int i = selectedIndex;
				// With no valid row, message 2 is posted instead of indexing fileItems.
				if ( i < 0 )
				{
					Message msg = new Message( );
					msg.what = 2;
					messageHandler.sendMessage( msg );
					break;
				}
				String fullpath = "";
				// Starred and recent rows come from many directories, so their stored full path is
				// used; in directory mode the path is rebuilt from currentDir.
				if ( exploreMode != 0 )
				{
					fullpath = ( (FileItem)fileItems.get( i ) ).fullPath;

				}
				else
				{
					fullpath = currentDir + "/"
							+ ( (FileItem)fileItems.get( i ) ).name;

				}
				// The item may have been removed since the list was built, so existence is checked
				// again before opening the details screen.
				if ( !( new File( fullpath ) ).exists( ) )
				{
					Toast.makeText( this,
							R.string.wordeditor_alert_dialog_file_not_exists,
							2000 )
							.show( );
					break;
				}
				Intent intent = new Intent( );
				intent.setClass( this, DetailsActivity.class );
				intent.putExtra( "filename", fullpath );
				startActivity( intent );

				break;
			}

			case 3 :
			{
				// Code 0 opens the rename dialog without an error message.
				showRenameDialog( 0 );

				break;

			}
			case 4 :
			{
				int i = this.selectedIndex;

				if ( i < 0 )
				{
					Message msg = new Message( );
					msg.what = 2;
					messageHandler.sendMessage( msg );
					break;
				}
				String lastdir = "";

				if ( exploreMode != 0 )
				{
					lastdir = ( (FileItem)fileItems.get( i ) ).fullPath;

				}
				else
				{
					lastdir = currentDir + "/"
							+ ( (FileItem)fileItems.get( i ) ).name;

				}
				File file = new File( lastdir );
				// Recorded here so that copyFile later picks the folder or file path.
				if ( file.isDirectory( ) )
				{
					selectedIsDir = true;

				}
				else
				{
					selectedIsDir = false;
				}
				// Copying only records the source and shows the paste/cancel bar; nothing is
				// written until paste.
				if ( file.exists( ) )
				{
					selectedPath = lastdir;
					copySourcePath = lastdir;
					if ( bottomBar != null )
					{
						bottomBar.setVisibility( View.VISIBLE );
					}

				}
				else
				{
					Toast.makeText( this,
							R.string.wordeditor_alert_dialog_file_not_exists,
							2000 )
							.show( );
				}
				break;
			}
			case 2 :
			{
				String fullpath = "";

				int i = this.selectedIndex;
				if ( i < 0 )
				{
					Message msg = new Message( );
					msg.what = 2;
					messageHandler.sendMessage( msg );
					break;
				}

				if ( exploreMode != 0 )
				{
					fullpath = ( (FileItem)fileItems.get( i ) ).fullPath;

				}
				else
				{
					fullpath = currentDir + "/"
							+ ( (FileItem)fileItems.get( i ) ).name;

				}
				File file = new File( fullpath );

				// Folders cannot be shared; files are handed to IntentHelper.shareFile by absolute
				// path.
				if ( file.isDirectory( ) )
				{
					Toast.makeText( explorer,
							R.string.send_not_support_folder,
							2000 )
							.show( );
				}
				else
				{
					IntentHelper.shareFile( this, file.getAbsolutePath( ) );
				}

				break;

			}

			case 1 :
			{
				// Unlike the other actions, delete does not check for a negative index; the index
				// is passed on to the confirm listeners.
				int i = selectedIndex;
				dialogBuilder = new AlertDialog.Builder( this );
				if ( exploreMode == 0 )
				{
					dialogBuilder.setIcon( R.drawable.icon_dialog_question_del )
							.setTitle( R.string.viewer_menu_fileexplore_filedelete )
							.setMessage( R.string.alert_dialog_delete_file_info )
							.setPositiveButton( R.string.viewer_alert_dialog_ok,
									new DeleteItemListener( this,
											i ) )
							.setNegativeButton( R.string.viewer_alert_dialog_cancel,
									new PassClickListener( this ) )
							.show( );

				}
				else if ( 2 == exploreMode || 1 == exploreMode )
				{
					int id;
					// Starts as the recent-file array, and starred mode switches it to the
					// important-file array.
					id = R.array.delete_recent_file_items;

					if ( 2 == exploreMode )
					{
						id = R.array.delete_recent_file_items;
					}
					else if ( 1 == exploreMode )
					{
						id = R.array.delete_important_file_items;

					}
					dialogBuilder.setIcon( R.drawable.icon_dialog_question_del )
							.setTitle( R.string.viewer_menu_fileexplore_filedelete )
							.setPositiveButton( R.string.viewer_alert_dialog_ok,
									new FileActionConfirmListener( this,
											i ) )
							.setNegativeButton( R.string.viewer_alert_dialog_cancel,
									new NoopClickListener( this ) );
					// pendingCount is cleared and item 0 preselected before the choice list shows,
					// so ChoiceSelectListener starts from a known state.
					pendingCount = 0;
					dialogBuilder.setSingleChoiceItems( id,
							0,
							new ChoiceSelectListener( this ) );
					dialogBuilder.show( );
				}
				break;

			}
			default :
				break;
		}

		return super.onMenuItemSelected( featureId, item );
	}

	/**
	 * Static, so the browsed directory is shared by every instance and outlives any single
	 * activity.
	 */
	public static String currentDir;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		exploreState = RecentFileStore.getInstance( this );

		// && binds tighter than ||, so the receiver is registered when the option is not 6 and
		// either the path is "/sdcard" with an option other than 3, or sd2 is unavailable; for
		// example, option 3 without sd2 registers, and option 3 with sd2 does not.
		if ( 6 != AppConfig.sdCardOption
				&& ( "/sdcard".equals( AppConfig.sdcardPath ) && 3 != AppConfig.sdCardOption
						|| !AppConfig.isSd2Available( ) ) )
		{

			IntentFilter filter = new IntentFilter( );
			filter.addAction( Intent.ACTION_MEDIA_UNMOUNTED );
			filter.addAction( Intent.ACTION_MEDIA_EJECT );
			filter.addAction( Intent.ACTION_MEDIA_REMOVED );
			filter.addAction( Intent.ACTION_MEDIA_BAD_REMOVAL );
			filter.addDataScheme( "file" );
			registerReceiver( mediaReceiver, filter );
			mediaReceiverRegistered = true;
		}

		// add current activity to stack of all activities.
		ActivityStack.getInstance( );
		// The extra key is used exactly as spelled; a launch from the receiver is not pushed onto
		// the stack, and the back key then finishes at once.
		boolean isfromRecever = getIntent( ).getBooleanExtra( "isStartFromReciver",
				false );
		if ( !isfromRecever )
		{
			ActivityStack.push( this );
		}

		boolean isWord = getIntent( ).getBooleanExtra( "isWord", false );
		// The word-editor directory is cleaned unless the launch came from the editor.
		if ( !isWord )
		{
			AppConfig.cleanWordEditorDir( );
		}

		AppConfig.createPptDir( );

		rootDir = AppConfig.getStorageRoot( );
		boolean appReady;
		// State 0 continues; 1, 2 and 3 post messages 6, 3 and 4; 4 and 12 show errors 5 and 12 at
		// once, which finish the activity; any other state posts 4. A posted message is handled
		// only after onCreate returns.
		switch ( AppConfig.checkStorageState( ) )
		{
			case 0 :
				appReady = true;
				break;
			case 1 :
			{
				Message msg = new Message( );
				msg.what = 6;
				messageHandler.sendMessage( msg );
				appReady = false;
			}
				break;
			case 2 :
			{
				Message msg = new Message( );
				msg.what = 3;
				messageHandler.sendMessage( msg );
				appReady = false;
			}
				break;
			case 3 :
			{
				Message msg = new Message( );
				msg.what = 4;
				messageHandler.sendMessage( msg );
				appReady = false;
			}
				break;
			case 4 :
				showErrorMessage( 5 );
				appReady = false;
				break;
			case 12 :
				showErrorMessage( 12 );
				appReady = false;
				break;
			default :
			{
				Message msg = new Message( );
				msg.what = 4;
				messageHandler.sendMessage( msg );
				appReady = false;
			}
				break;
		}
		// When storage is not ready, the rest of setup, including setContentView, is skipped.
		if ( appReady )
		{
			// Temporary viewer files are cleaned in the background only when no document is open
			// and the launch did not come from the editor.
			if ( ( AppConfig.currentFilePath == null )
					&& !getIntent( ).getBooleanExtra( "isWord", false ) )
			{
				TempFileCleaner cleanup = new TempFileCleaner( this,
						AppConfig.currentDir,
						"hyfviewer" );
				cleanup.start( );
			}

			// The extra key is used exactly as spelled; a missing value means directory mode.
			exploreMode = getIntent( ).getIntExtra( "exploremde", 0 );
			currentDir = getIntent( ).getStringExtra( "current_dir" );
			originalDir = currentDir;
			File tCard = new File( AppConfig.externalSdPath );
			// Only a nonzero length reported by File.length enables the second directory listing.
			if ( tCard.exists( ) && tCard.length( ) != 0 )
			{
				Log.d( "tCard", "@@@@@@@ tCard.length()" + tCard.length( ) );
				secondaryDir = getIntent( ).getStringExtra( "current_dir2" );
			}

			// hidden directories such as "/.officeeditor" fall back to the root
			if ( currentDir == null || currentDir.contains( "/." ) )
			{
				currentDir = rootDir;
			}
			else
			{
				// A path that is not a directory falls back to the root.
				File dir = new File( currentDir );
				if ( !dir.isDirectory( ) )
				{
					currentDir = rootDir;
				}
			}
			setContentView( R.layout.fileexplore_test );

			// In directory mode the title follows sdcardPath; any other path leaves the default
			// title.
			if ( exploreMode == 0 )
			{
				if ( "/sdcard".equals( AppConfig.sdcardPath ) )
				{
					this.setTitle( R.string.local_files );
				}
				else if ( "/udisk".equals( AppConfig.sdcardPath ) )
				{
					this.setTitle( R.string.local_udisk_files );
				}
				else if ( "/sdcard2".equals( AppConfig.sdcardPath ) )
				{
					this.setTitle( R.string.local_files_sdcard2 );
				}
			}

			else if ( MODE_STARRED == exploreMode )
			{
				this.setTitle( R.string.starred_files );
			}
			else if ( MODE_RECENT == exploreMode )
			{
				this.setTitle( R.string.recent_files );
			}

			// Sort type
			if ( MODE_RECENT == exploreMode )
			{
				// Recent mode starts with sort index 4 and the other modes with 0; showSortDialog
				// preselects these values.
				sortType = 4;
			}
			else
			{
				sortType = 0;
			}

			LinearLayout layoutViewMenu = (LinearLayout)findViewById( R.id.toolbar_items );
			Animation animi = AnimationUtils.loadAnimation( this,
					R.anim.toolbar );
			animi.setInterpolator( new OvershootInterpolator( ) );
			layoutViewMenu.startAnimation( animi );
			explorer = this;
			// The progress dialog must exist before reloadFiles, which may show it for large or
			// sortType-3 listings.
			progressDialog = new ProgressDialog( this );
			progressDialog.setProgressStyle( ProgressDialog.STYLE_SPINNER );
			progressDialog.setMessage( this.getResources( )
					.getString( R.string.wait_dialog_message ) );
			progressDialog.setIndeterminate( false );
			// 设置ProgressDialog 的进度条是否不明确 false 就是不设置为不明确 可用setProgress更新 进度
			progressDialog.setCancelable( false );
			// 设置ProgressDialog 是否可以按退回按键取消

			if ( AppConfig.currentDocument == null )
			{
				AppConfig.currentDocument = new ImportantFileStore( );
			}
			else
			{
				AppConfig.currentDocument.reload( );
			}

			emptyText = (TextView)findViewById( R.id.file_empty );
			fileListView = (ListView)findViewById( R.id.fileexplore_list );

			/* update the list items click event listeners **/
			{
				fileListView.setOnItemClickListener( new FileItemClickListener( this ) );
			}

			// The list is registered for the context menu; onCreateContextMenu then works on
			// selectedIndex.
			this.registerForContextMenu( fileListView );
			fileListView.setOnItemLongClickListener( new ItemLongClickListener2( this ) );
			// Runs only after the list view and progress dialog exist, because showFileList and
			// the loader path use both.
			reloadFiles( );
			/* roll listening **/
			fileListView.setOnScrollListener( new ListScrollListener( this ) );
			ImageButton cancel = (ImageButton)findViewById( R.id.back_main );
			cancel.setOnClickListener( new CancelClickListener( this ) );
			ImageButton fun2 = (ImageButton)findViewById( R.id.new_doc );
			fun2.setOnClickListener( new TmpDirClickListener( this ) );
			// The new-document button and its separator are hidden unless both flags are set.
			if ( !AppConfig.primaryEnabled || !AppConfig.secondaryEnabled )
			{
				fun2.setVisibility( View.GONE );
				LinearLayout clipline = (LinearLayout)findViewById( R.id.new_and_filter_line );
				clipline.setVisibility( View.GONE );
			}

			ImageButton fun3 = (ImageButton)findViewById( R.id.multiselect_doc );
			fun3.setOnClickListener( new SelectionClickListener( this ) );

			ImageButton fun4 = (ImageButton)findViewById( R.id.sort_doc );
			fun4.setOnClickListener( new ClearSelectionClickListener( this ) );

			ImageButton fun5 = (ImageButton)findViewById( R.id.delete_doc );
			fun5.setOnClickListener( new DeleteClickListener( this ) );

			ImageButton fun6 = (ImageButton)findViewById( R.id.filter_doc );
			fun6.setOnClickListener( new ResetClickListener( this ) );

			bottomBar = (LinearLayout)findViewById( R.id.fileexplore_test_bottom );

			cancelButton = (Button)findViewById( R.id.fileexplore_cancel );
			pasteButton = (Button)findViewById( R.id.fileexplore_paste );
			if ( cancelButton != null )
			{
				cancelButton.setOnClickListener( new HidePanelClickListener( this ) );
			}
			if ( pasteButton != null )
			{
				pasteButton.setOnClickListener( new PasteClickListener( this ) );
			}
		}
	}

	/**
	 * 0 is normal browsing and 1 is multi-select with checkboxes; the back key and onRestart reset
	 * it to 0.
	 */
	int selectionMode = 0;

	@Override
	public void onCreateContextMenu( ContextMenu menu,
			View v,
			ContextMenu.ContextMenuInfo menuInfo )
	{
		// Works on selectedIndex, so that field must already point at the pressed row when the
		// menu opens.
		int i = selectedIndex;
		String fullpath = "";

		if ( exploreMode != 0 )
		{
			fullpath = ( (FileItem)fileItems.get( i ) ).fullPath;
		}
		else
		{
			fullpath = currentDir + "/" + ( (FileItem)fileItems.get( i ) ).name;
		}

		File path = new File( fullpath );
		// Details are offered only for an existing path.
		if ( path.exists( ) )
		{
			menu.add( 0,
					0,
					0,
					R.string.wordeditor_menu_details );
		}
		// Rename, copy and delete are not offered while browsing "/mnt".
		if ( !"/mnt".equals( currentDir ) )
		{
			menu.add( 0, 3, 0, R.string.menu_rename );
			menu.add( 0, 4, 1, R.string.fileexplore_copy );
			menu.add( 0, 1, 2, R.string.viewer_menu_fileexplore_filedelete );
		}
		// Sending needs an existing file that is not a directory, and is not offered under storage
		// option 4.
		if ( !path.isDirectory( ) && path.exists( ) && 4 != AppConfig.sdCardOption )
		{
			menu.add( 0, 2, 3, R.string.viewer_menu_sendby );
		}
	}

	@Override
	public boolean onKeyDown( int keyCode, KeyEvent event )
	{
		boolean result;
		switch ( keyCode )
		{
			case KeyEvent.KEYCODE_BACK :
			{
				// Back first leaves multi-select mode; only a second press navigates.
				if ( 1 == selectionMode )
				{
					selectionMode = 0;
					FileExploreAdapter adapter = (FileExploreAdapter)fileListView.getAdapter( );
					adapter.showCheckBoxes = false;
					adapter.checkedPositions.clear( );
					adapter.notifyDataSetChanged( );
				}
				else if ( currentDir.equals( rootDir )
						|| currentDir.equals( "/sdcard" )
						|| currentDir.equals( "/sdcard2" )
						|| currentDir.equals( "/mnt" )
						|| currentDir.equals( "/udisk" )
						|| ( currentDir.equals( "/mnt/sdcard" ) && !"ZTE".equals( AppConfig.deviceBrand ) )
						|| getIntent( ).getBooleanExtra( "isStartFromReciver", false ) )
				{
					setResult( RESULT_CANCELED, getIntent( ) );
					finish( );
				}

				else
				{

					// Moves up one level, resets the filter and sets scrollPending so showFileList
					// restores the saved position.
					File path = new File( currentDir );
					currentDir = path.getParent( );
					currentFilter = 0;
					scrollPending = true;
					// The copy source is re-aimed into the new directory; for example,
					// selectedPath "/sdcard/x/r.doc" with new currentDir "/sdcard/docs" gives
					// "/sdcard/docs/r.doc".
					selectedName = selectedPath.substring( selectedPath.lastIndexOf( "/" ) + 1,
							selectedPath.length( ) );
					copySourcePath = currentDir + "/" + selectedName;
					// The external SD path is not shown as a parent; the back key returns to
					// originalDir instead.
					if ( currentDir.equals( AppConfig.externalSdPath ) )
					{
						currentDir = originalDir;
					}
					reloadFiles( );
				}
				result = true;
				break;
			}

			default :
				result = super.onKeyDown( keyCode, event );
				break;
		}

		return result;
	}

	@Override
	protected void onRestart( )
	{
		// Skipped when no directory has been set; otherwise reloadPending makes showFileList leave
		// multi-select mode and restore scrollPosition.
		if ( currentDir != null )
		{
			reloadPending = true;
			reloadFiles( );
		}
		super.onRestart( );
	}

	@Override
	protected void onStart( )
	{
		super.onStart( );
	}

	@Override
	protected void onStop( )
	{
		super.onStop( );
	}

	@Override
	protected void onResume( )
	{
		super.onResume( );
		// Refreshes the empty-list message every time the activity comes back to the foreground.
		updateEmptyView( );
	}

	@Override
	protected void onActivityResult( int requestCode, int resultCode, Intent data )
	{
		Log.i( "onActivityResult", "onActivityResult" );
		super.onActivityResult( requestCode, resultCode, data );
	}

	@Override
	public void onConfigurationChanged( Configuration newConfig )
	{
		super.onConfigurationChanged( newConfig );

		// Recomputes the title with the same rules onCreate uses, so a configuration change does
		// not leave the title out of date.
		if ( exploreMode == 0 )
		{
			if ( "/sdcard".equals( AppConfig.sdcardPath ) )
			{
				this.setTitle( R.string.local_files );
			}
			else if ( "/udisk".equals( AppConfig.sdcardPath ) )
			{
				this.setTitle( R.string.local_udisk_files );
			}
			else if ( "/sdcard2".equals( AppConfig.sdcardPath ) )
			{
				this.setTitle( R.string.local_files_sdcard2 );
			}
		}
		else if ( MODE_STARRED == exploreMode )
		{
			this.setTitle( R.string.starred_files );
		}
		else if ( MODE_RECENT == exploreMode )
		{
			this.setTitle( R.string.recent_files );
		}

	}

}
