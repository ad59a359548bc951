/*
 * Shows the document files of one directory on external storage as a grid, and lets the user move
 * through folders, open a file in an editor or viewer, sort, share, delete, see details, switch to
 * the list view or open a bookmark. onCreate checks the storage card and the editor data
 * directory. If a check fails, it posts one of the MSG_ codes to messageHandler, and showAlert
 * turns those same codes into toasts. The fields currentDir, fileList, sortMode and selectedIndex
 * are shared by all the handlers. Each folder change or sort rebuilds fileList through
 * listDirectory and installs a new FileGridAdapter, so grid positions always index the current
 * fileList.
 */
package com.belralin;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.GridView;
import android.widget.Toast;

import com.XOfficeRegMobile.R;
import com.belralin.excel.ExcelEditActivity;
import com.belralin.viewer.HYFDocviewer;
import com.belralin.word.WordEditor;

import java.io.File;
import java.util.List;

public class HYFFileExploreGridView extends Activity {

	GridView fileGrid;
	
	/**
	 * Names of the entries in currentDir, relative to it; null when listDirectory found no such
	 * directory.
	 */
	List fileList;
	
	/**
	 * Set in onCreate to the external storage root; the back key never climbs above it.
	 */
	private static String rootDir = null;
	
	String currentDir;
	
	/**
	 * Type filters taken from the launching intent; they hide the bookmark menu item and are
	 * passed on when switching to the list view.
	 */
	boolean excelOnly = false;
	boolean wordOnly = false;
	boolean pptOnly = false;
	private boolean pdfOnly = false;
	
	/**
	 * Flipped by choosing the current sort mode again, and reset to true when a different mode is
	 * chosen.
	 */
	boolean ascending = true;
	
	/**
	 * Position in fileList that the context menu and the file menu actions work on; a negative
	 * value makes details and share show the pick-file toast.
	 */
	int selectedIndex = 0;
	
	private int sortMode = SORT_MODE_NAME;
	
	Toast toast = null;
	
	Context context = this;
			
	/**
	 * Lists dir through DocumentFileFilter and returns the names ordered by FileListBuilder for
	 * the current sortMode; a path that does not exist gives null rather than an empty list.
	 */
	List listDirectory( String dir ) {
		List list;
		
		File currentDir = new File( dir );
		
		if( !currentDir.exists() ) {
			list = null;
		} else {
			File[] files = currentDir.listFiles( new DocumentFileFilter( this ) );
			
			FileListBuilder builder = new FileListBuilder( this, files );
			
			list = builder.getSortedNames( sortMode );
		}
		
		return list;
	}
	
	
	Handler messageHandler = new GridMessageHandler(this);
	
	/**
	 * Storage and data-directory codes show a toast and then finish the activity, since the
	 * explorer cannot work without them; the delete-error and pick-file codes only toast. Any
	 * earlier toast is cancelled first so messages replace each other instead of queueing, and
	 * unknown codes do nothing.
	 */
	final void showAlert( int msgId ) {
		switch( msgId ) {
		case MSG_SDCARD_NOFOUND: {
			if( toast != null ) {
				toast.cancel();
			}
			
			toast = Toast.makeText( this, R.string.viewer_alert_dialog_nosdcard, 2000 );
			toast.show();
			
			finish();
		}
		break;
		case MSG_SDCARD_BUSY: {
			if( toast != null ) {
				toast.cancel();
			}
			
			toast = Toast.makeText( this, R.string.viewer_alert_dialog_sdcardbusy, 2000 );
			toast.show();
			
			finish();
		}
		break;
		case MSG_SDCARD_FULL: {
			if( toast != null ) {
				toast.cancel();
			}
			
			toast = Toast.makeText( this, R.string.sd_no_space, 2000 );
			toast.show();
			
			finish();
		}
		break;
		case MSG_APP_DATA_DIR_FAILED: {
			if( toast != null ) {
				toast.cancel();
			}
			
			toast = Toast.makeText( this, R.string.tmpdir_failed, 2000 );
			toast.show();
			
			finish();
		}
		break;
		
		case MSG_DELETE_FILE_ERROR: {
			if( toast != null ) {
				toast.cancel();
			}
			
			toast = Toast.makeText( this, R.string.delete_file_err, 2000 );
			toast.show();
		}
		break;
		
		case MSG_SELECT_FILE_ALERT: {
			if( toast != null ) {
				toast.cancel();
			}
			
			toast = Toast.makeText(this, R.string.alert_dialog_pickfile, 2000 );
			toast.show();
		}
		break;
		
		default: {
			
		}
		break;
		}
	}
		
	/**
	 * row is a grid position used as an index into fileList, and the path is built by joining
	 * currentDir and the name with '/'.
	 */
	protected final void openFile( int row ) {
		String filename = (String)(this.fileList.get(row) );
	
		File target = new File( this.currentDir + '/' + filename );
		
		// Storage is checked again at tap time because the card can be removed after onCreate.
		if( !AppConfig.isExternalMounted() ) {
			Message message = new Message();
			
			message.what = MSG_SDCARD_NOFOUND;
			
			messageHandler.sendMessage( message );
		} else if( target.isDirectory() ) {
			this.currentDir = target.getAbsolutePath();
			
			this.fileList = listDirectory( currentDir );
			
			this.fileGrid.setAdapter( new FileGridAdapter( this, this.fileList ) );
		} else {
			Log.i("Start Lancher!","1");
		
			
			Intent intent = new Intent();
			intent.putExtra( "filename", target.getAbsolutePath() );
			
			// The activity is chosen by the type code from AppConfig.getFileType: codes 1 and 5 go
			// to WordEditor, which also gets the grid's size; code 2 goes to ExcelEditActivity;
			// every other code goes to HYFDocviewer with the FromOffReader flag.
			switch( AppConfig.getFileType(target.getName()) ) {
			case 1:
			case 5: {
				intent.setClass( this, WordEditor.class );
				intent.putExtra( "viewHeight", this.fileGrid.getHeight() );
				intent.putExtra( "viewWidth", this.fileGrid.getWidth() );
			}
			break;
			case 2: {
				intent.setClass( this, ExcelEditActivity.class );
			}	
			break;
			default: {
				intent.setClass( this, HYFDocviewer.class );
				intent.putExtra("FromOffReader", true);
			}
			}
			
			// Started for a result under OPEN_NEW_FILE so that onActivityResult cleans temporary
			// files when the document is closed.
			startActivityForResult( intent, OPEN_NEW_FILE );
		}
	}
		
		
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			
		// Result code 0 equals RESULT_CANCELED, so a cancelled child triggers neither cleanup nor
		// bookmark handling.
		if ( resultCode == 0 ) return; // user cancelled, just return
		if ( requestCode == OPEN_NEW_FILE) {
				// 清理临时文件
			TempFileCleaner cleaner = new TempFileCleaner(this, AppConfig.currentDir, "hyfviewer");
			cleaner.start();
			AppConfig.currentFilePath = null;
		}else if(requestCode == BOOKMARK_OK){
						
			// The intent returned by the bookmark screen is reused: its bk_fileName becomes
			// filename and it is retargeted at the viewer. It is started under OPEN_NEW_FILE so
			// that closing the document also triggers cleanup.
			data.putExtra( "isBookmarkStart", true );
			
			data.putExtra( "filename", data.getStringExtra("bk_fileName") );
			data.setClass( this, HYFDocviewer.class );
			
			startActivityForResult( data, OPEN_NEW_FILE );
			
		}
	}
	
	
	
	/**
	 * Codes posted to messageHandler and dispatched by showAlert; each value must stay distinct.
	 */
	private static final int MSG_DELETE_FILE_ERROR = 1;
	private static final int MSG_SELECT_FILE_ALERT = 2;
	private static final int MSG_SDCARD_NOFOUND = 3;
	private static final int MSG_APP_DATA_DIR_FAILED = 4;
	private static final int MSG_SDCARD_BUSY = 5;
	private static final int MSG_SDCARD_FULL = 6;
	
	/**
	 * Request codes told apart in onActivityResult; they must differ from each other.
	 */
	private static final int OPEN_NEW_FILE = 2;
	private static final int BOOKMARK_OK = 1;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		boolean startFromBroadcast = getIntent().getBooleanExtra( "isStartFromReciver", false  );
		
		File baseDir = Environment.getExternalStorageDirectory();
		
		String state = Environment.getExternalStorageState();
		
		boolean isSdCardShared = Environment.MEDIA_SHARED.equalsIgnoreCase( state );
		
		boolean startSuccess = true;
		
		// The checks run in order and only the first failure posts a message, so a shared card
		// reports busy even when it is also full or unmounted.
		if( isSdCardShared ) {
			Message message = new Message();
			
			message.what = MSG_SDCARD_BUSY;
			
			messageHandler.sendMessage( message );
			
			startSuccess = false;
		} else if( !AppConfig.isExternalMounted() ) {
			Message message = new Message();
			
			message.what = MSG_SDCARD_NOFOUND;
			
			messageHandler.sendMessage( message );
			
			startSuccess = false;
		} else if( AppConfig.getFreeSpace( Environment.getExternalStorageDirectory() ) < 5242880L ) {
			// at least 5 MB of free space is required
			Message message = new Message();
			
			message.what = MSG_SDCARD_FULL;
			
			messageHandler.sendMessage( message );
			
			startSuccess = false;
		} else if( AppConfig.isExternalMountedReadOnly() ) {
			Message message = new Message();
			
			message.what = MSG_APP_DATA_DIR_FAILED;
			
			messageHandler.sendMessage( message );
			
			startSuccess = false;
		} else {
			this.rootDir = baseDir.getPath(); 
			
			// 初始化数据存储目录
			AppConfig.initEditorDir();
			
			File dir = new File( AppConfig.editorDir );
		
			// The editor directory must either already be a directory or be creatable with mkdir;
			// a plain file at that path counts as a failure.
			if( dir.exists() && !dir.isDirectory() ) {
				Message message = new Message();
				
				message.what = MSG_APP_DATA_DIR_FAILED;
				
				messageHandler.sendMessage( message );
				
				startSuccess = false;
			} else if( !dir.exists() && !dir.mkdir() ){
				Message message = new Message();
				
				message.what = MSG_APP_DATA_DIR_FAILED;
				
				messageHandler.sendMessage( message );
				
				startSuccess = false;
			}
		}
		
		// After any failed check the layout is never set; the posted message's handler is left to
		// end the activity.
		if( startSuccess ) {
		
			ActivityStack stack = ActivityStack.getInstance();
			
			// When started from the receiver, editor tracking is reset and every stacked activity
			// is finished before this one is pushed, leaving this explorer alone on the stack.
			if( getIntent().getBooleanExtra( "isStartFromReciver", false ) ) {
				SdCardRemovalNotifier.setWordEditor( null );
				SdCardRemovalNotifier.setActiveType( 0 );
				
				stack.finishAll();
			}
			
			stack.push( this );
			
			AppConfig.cleanWordEditorDir();
			
			// No document is marked open, so leftover viewer temp files from an earlier session
			// are removed.
			if( AppConfig.currentFilePath == null ) {
				TempFileCleaner cleaner = new TempFileCleaner( this, AppConfig.currentDir, "hyfviewer" );
				
				cleaner.start();
			}
			
			this.currentDir = getIntent().getStringExtra( "current_dir" );
			this.excelOnly = getIntent().getBooleanExtra("isExcel", false );
			this.wordOnly = getIntent().getBooleanExtra("isWord", false );
			this.pptOnly = getIntent().getBooleanExtra( "isPPT", false );
			this.pdfOnly = getIntent().getBooleanExtra( "isPDF", false );
			
			// A missing start directory, one whose path contains "/." (a hidden segment), or one
			// that is not a directory falls back to the root; for example "/mnt/sdcard/.thumbs"
			// opens the root.
			if( currentDir == null || currentDir.contains("/.") ) {
				this.currentDir = this.rootDir;
			} else {
				File dir = new File( currentDir );
						
				if( !dir.isDirectory() ) {
					this.currentDir = this.rootDir;
				}
			}
			
			this.fileList = listDirectory( currentDir );
		
			setContentView( R.layout.grid );
			
			this.fileGrid = (GridView)findViewById( R.id.fileGrid );
			
			this.fileGrid.setAdapter( new FileGridAdapter( this, this.fileList ) );
			
	        this.registerForContextMenu( this.fileGrid );
		
	        this.fileGrid.setOnItemLongClickListener( new GridLongClickListener(this) );
	        
	        this.fileGrid.setOnItemClickListener( new GridItemClickListener(this) );
		}
	}
	
	
	/**
	 * Details is always offered; delete and share are added only when the selected entry is a
	 * file, not a folder.
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		int selectedItemIndex = this.selectedIndex;
		
		menu.add( 0, FILE_SHOWDETAIL, 0, R.string.wordeditor_menu_details );
		
		String filename = currentDir + '/' + (String)fileList.get( selectedItemIndex );
		
		File target = new File( filename );
		
		if( !target.isDirectory() ) {
			menu.add( 0, FILE_DELETE, 1, R.string.viewer_menu_fileexplore_filedelete );
			menu.add( 0, FILE_SENDMAIL, 2, R.string.viewer_menu_sendby );
		}
	}

	/**
	 * Menu item ids shared by the context menu and onMenuItemSelected; they must not clash with
	 * the sort and menu ids below.
	 */
	private static final int FILE_SHOWDETAIL = 8;
	private static final int FILE_DELETE = 6;
	private static final int FILE_SENDMAIL = 11;

	private static final int DIALOG_DELETE_FILE = 1;
	
	
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		
		switch( id ) {
		case DIALOG_DELETE_FILE: {
			dialog = new AlertDialog.Builder( this )
				.setIcon( R.drawable.icon_dialog_question_del )
				.setTitle( R.string.viewer_menu_fileexplore_filedelete )
				.setMessage( R.string.alert_dialog_delete_file_info )
				.setPositiveButton( R.string.viewer_alert_dialog_ok, new DeleteConfirmListener( this ) )
				.setNegativeButton( R.string.viewer_alert_dialog_cancel, new DismissDialogListener( this ) ).create();
		}
		break;
		default: {
			
		}
		}
		
		return dialog;
	}


	@Override
	public boolean onContextItemSelected(MenuItem item) {
		switch ( item.getItemId() ) {
		}
		return true;
	}


	/**
	 * Menu item ids for the sort submenu, kept apart from the SORT_MODE_ values that are stored in
	 * sortMode and passed to FileListBuilder.
	 */
	private static final int FILE_SORT_BY_NAME = 1;
	private static final int FILE_SORT_BY_TYPE = 2;
	private static final int FILE_SORT_BY_TIME = 3;
	private static final int FILE_SORT_BY_SIZE = 4;

	private static final int SORT_MODE_NAME = 0;
	private static final int SORT_MODE_TYPE = 1;
	private static final int SORT_MODE_SIZE = 2;
	private static final int SORT_MODE_TIME = 3;

	private static final int MENU_FILEEXPORE_HELP = 5;
	private static final int MENU_FILEEXPORE_AS_LISTSTYLE = 7;
	private static final int MENU_SHOWBOOKMARK = 9;
	
	/**
	 * The bookmark item is left out when the explorer is limited to Word or Excel files.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		SubMenu submenu01 = menu.addSubMenu( 0, 0, 1, R.string.viewer_menu_fileexplore_sort );
        
        submenu01.setIcon( R.drawable.sort );
        
        submenu01.add( 1, FILE_SORT_BY_NAME, 0, R.string.viewer_menu_fileexplore_sort_name );
        submenu01.add( 1, FILE_SORT_BY_SIZE, 1, R.string.viewer_menu_fileexplore_sort_size );
        submenu01.add( 1, FILE_SORT_BY_TIME, 2, R.string.viewer_menu_fileexplore_sort_time );
        submenu01.add( 1, FILE_SORT_BY_TYPE, 3, R.string.viewer_menu_fileexplore_sort_type );
	     
		menu.add( 0, MENU_FILEEXPORE_AS_LISTSTYLE, 0, R.string.viewer_menu_fileexplore_show_list )
		  	.setIcon( R.drawable.fileexplorestyle_list );
        
		if( !wordOnly && !excelOnly ) {
			menu.add( 0, MENU_SHOWBOOKMARK, 2, R.string.viewer_menu_bookmark )
					.setIcon( R.drawable.menu_bookmark );
		}
		
		return super.onCreateOptionsMenu(menu);
	}


	@Override
	protected void onDestroy() {
		ActivityStack stack = ActivityStack.getInstance();
		
		stack.remove( this );
		
		super.onDestroy();
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true;
		
		switch( keyCode ) {
			case KeyEvent.KEYCODE_BACK: {
				// Back climbs one folder at a time until the root or "/" is reached; for example
				// "/mnt/sdcard/docs" becomes "/mnt/sdcard", and a second press there finishes the
				// activity with RESULT_CANCELED.
				if( !this.currentDir.equals( this.rootDir )  && !this.currentDir.equals( "/" ) ) {
					this.currentDir = (new File( this.currentDir ) ).getParent();
					
					this.fileList = listDirectory( this.currentDir );
					
					this.fileGrid.setAdapter( new FileGridAdapter( this, this.fileList ) );
				} else {
					setResult( RESULT_CANCELED, getIntent() );
					
					finish();
				}
			}
			break;
			default:
				handled = super.onKeyDown(keyCode, event);
		}
		
		return handled;
	}


	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch ( item.getItemId() ) {
			case FILE_SORT_BY_NAME:
				{
					// Choosing the active sort again reverses the order, while a new sort starts
					// ascending; for example name, then name again, leaves ascending false, and
					// then size sets it back to true.
					this.ascending = ( this.sortMode == SORT_MODE_NAME ? !this.ascending : true );
					
					this.sortMode = SORT_MODE_NAME;
					
					fileList = listDirectory( currentDir );
			         
				    fileGrid.setAdapter( new FileGridAdapter( this, this.fileList ) );
				}
			break;
			case FILE_SORT_BY_TYPE:
				{
					this.ascending = ( this.sortMode == SORT_MODE_TYPE ? !this.ascending : true );
					
					this.sortMode = SORT_MODE_TYPE;
					
					fileList = listDirectory( currentDir );
			         
				    fileGrid.setAdapter( new FileGridAdapter( this, this.fileList ) );
				}
			break;
			case FILE_SORT_BY_TIME:
				{ 
					this.ascending = ( this.sortMode == SORT_MODE_TIME ? !this.ascending : true );
				
					this.sortMode = SORT_MODE_TIME;
					
					fileList = listDirectory( currentDir );
			         
				    fileGrid.setAdapter( new FileGridAdapter( this, this.fileList ) );
				}
			break;
			case FILE_SORT_BY_SIZE:
				{
					this.ascending = ( this.sortMode == SORT_MODE_SIZE ? !this.ascending : true );
					
					this.sortMode = SORT_MODE_SIZE;
					
					fileList = listDirectory( currentDir );
			         
				    fileGrid.setAdapter( new FileGridAdapter( this, this.fileList ) );
				}
			break;
			case MENU_FILEEXPORE_HELP:
				{
					Intent intent = new Intent();
					
					intent.setClass( this, AboutActivity.class );
					
					startActivity( intent );
				}
			break;
			case FILE_DELETE:
				{
					int selectedItemIndex = this.selectedIndex;
					
					String filename = currentDir + '/' + (String)fileList.get( selectedItemIndex );
					
					File target = new File( filename );
					
					// Shows the confirmation dialog; the deletion itself happens in
					// DeleteConfirmListener.
					showDialog( DIALOG_DELETE_FILE );
				}
			 break;
			 case FILE_SHOWDETAIL: {
				 	int selectedItemIndex = this.selectedIndex;
				 
					// A negative index means nothing is selected, so a toast is posted and break
					// leaves this case without starting anything.
					if( selectedItemIndex < 0 ) {
						Message message = new Message();
						
						message.what = MSG_SELECT_FILE_ALERT;
						
						messageHandler.sendMessage( message );
						
						break;
					}
					
					String filename = currentDir + '/' + (String)fileList.get( selectedItemIndex );
					
					Intent intent = new Intent();
					
					intent.setClass( this, DetailsActivity.class );
					
					intent.putExtra("filename", filename);
					
					startActivity( intent );
			 }
		break;
			case FILE_SENDMAIL: {
				int selectedItemIndex = this.selectedIndex;
				
				if( selectedItemIndex < 0 ) {
					Message message = new Message();
					
					message.what = MSG_SELECT_FILE_ALERT;
					
					messageHandler.sendMessage( message );
					
					break;
				}
				
				String filename = currentDir + '/' + (String)fileList.get( selectedItemIndex );
				
				android.content.Intent intent = new android.content.Intent( android.content.Intent.ACTION_SEND );

				File targetFile = new File( filename );

				intent.putExtra( android.content.Intent.EXTRA_STREAM, Uri.fromFile( targetFile ) );

				// The MIME type comes from the same type codes as openFile; codes 3 and 6 both
				// share as PowerPoint, and any unknown code is sent as plain text.
				int fileType = AppConfig.getFileType( filename );

				switch( fileType ) {
				case 1: {
					intent.setType( "application/msword" );
				}
				break;
				case 2: {
					intent.setType( "application/vnd.ms-excel" );
				}
				break;
				case 3: {
					intent.setType( "application/vnd.ms-powerpoint" );
				}
				break;
				case 4: {
					intent.setType( "application/pdf" );
				}
				break;
				case 6: {
					intent.setType( "application/vnd.ms-powerpoint" );
				}
				break;
				default: {
					intent.setType( "text/plain" );
				}
				break;
				}

				startActivity( Intent.createChooser( intent, getResources().getString( R.string.viewer_share_header ) ) );
			}
			break;
			case MENU_FILEEXPORE_AS_LISTSTYLE:
			{
				// Hands the current folder and the type filters to the list explorer and finishes
				// this one, so only one explorer view stays open.
				Intent intent = new Intent();
				intent.setClass( this,  HYFFileExplore.class );
				intent.putExtra( "current_dir", currentDir );
				intent.putExtra("isExcel", excelOnly);
				intent.putExtra("isWord", wordOnly );
				intent.putExtra("isPPT", pptOnly );
				intent.putExtra("isPDF", pdfOnly );
				
				startActivity( intent );
				
				finish();
			}
			break;
			
			case MENU_SHOWBOOKMARK: {
				// With no bookmarks a toast is shown instead of opening an empty list; otherwise
				// the bookmark screen's choice comes back under BOOKMARK_OK.
				if( BookmarkActivity.BookmarkWriter.currentList.size() == 0 ) {
					Toast.makeText( this, R.string.viewer_warn_bookmark_empty, 2000 ).show();
				} else {
					Intent intent = new Intent();
					
					intent.putExtra( "FileExploreBookmark", true );
					
					intent.setClass( this, BookmarkActivity.class );
					
					startActivityForResult( intent, BOOKMARK_OK );
				}
		    }
		    break;
			default:
		}
		
		return super.onMenuItemSelected( featureId, item );
	}


	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// The menu is cleared and rebuilt each time it opens, so items are not added twice and the
		// bookmark item follows the current filters.
		menu.clear();
		
		SubMenu submenu01 = menu.addSubMenu( 0, 0, 1, R.string.viewer_menu_fileexplore_sort );
        
        submenu01.setIcon( R.drawable.sort );
        
        submenu01.add( 1, FILE_SORT_BY_NAME, 0, R.string.viewer_menu_fileexplore_sort_name );
        submenu01.add( 1, FILE_SORT_BY_SIZE, 1, R.string.viewer_menu_fileexplore_sort_size );
        submenu01.add( 1, FILE_SORT_BY_TIME, 2, R.string.viewer_menu_fileexplore_sort_time );
        submenu01.add( 1, FILE_SORT_BY_TYPE, 3, R.string.viewer_menu_fileexplore_sort_type );
	     
		menu.add( 0, MENU_FILEEXPORE_AS_LISTSTYLE, 0, R.string.viewer_menu_fileexplore_show_list )
		  	.setIcon( R.drawable.fileexplorestyle_list );
        
		if( !wordOnly && !excelOnly ) {
			menu.add( 0, MENU_SHOWBOOKMARK, 2, R.string.viewer_menu_bookmark )
					.setIcon( R.drawable.menu_bookmark );
		}
		
		return super.onPrepareOptionsMenu(menu);
	}


	@Override
	protected void onResume() {

		// Only logs; the grid is not reloaded here, so files changed while away show up after the
		// next folder change or sort.
		super.onResume();
		
		Log.d("onResume", "HYF FileExplore Grid =============== onResume the activity...");

	}


	@Override
	protected void onStop() {
		// Only logs; the activity stays on ActivityStack until onDestroy removes it.
		super.onStop();
		
		Log.d("onStop", "HYF FileExplore Grid=============== stop the activity...");
		
		boolean startFromBroadcast = getIntent().getBooleanExtra( "isStartFromReciver", false  );
	}
}
