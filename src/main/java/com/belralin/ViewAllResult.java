/*
 * Shows the files of a search, handed over as paths in "filePathList", and lets the user open
 * folders, filter, sort, rename, delete and create files. onCreate builds allFileItems once.
 * loadItems then takes either the open folder's contents or the still-existing search files that
 * pass the filter, and showItems swaps in a new adapter, which also drops the position-indexed
 * thumbnails. Most buttons and dialogs are handled by listener classes that call back into these
 * methods. selectMode switches the rows into a tick-box delete mode. Back leaves that mode first,
 * then the open folder, then the screen, returning the paths that still exist.
 */
package com.belralin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.XOfficeRegMobile.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

// The whole list of a search's results (SearchResult's "view all"): open, filter, sort, rename, delete, new file
public class ViewAllResult extends Activity
{
	Context context;
	ListView listView;
	FileListAdapter2 adapter;
	TextView emptyText;
	/**
	 * 0 is normal browsing and 1 is delete selection; context menu items are added only in 0.
	 */
	int selectMode = 0;
	int listMode = 0;
	/**
	 * fileItems holds the rows on screen. allFileItems holds every search result and is what
	 * loadItems filters when no folder is open.
	 */
	List fileItems = new ArrayList( );
	List allFileItems = new ArrayList( );
	int filterType = 0;
	int sortOrder = 0;
	/**
	 * null means the search results are shown; otherwise this is the path of the folder opened
	 * from them.
	 */
	String currentPath = null;
	boolean ascending = true;
	/**
	 * The index in fileItems of the long-pressed row, used by rename and delete.
	 */
	int longClickPosition = 0;
	EditText nameInput;
	/**
	 * The name last typed in the rename dialog, shown again when that name is refused.
	 */
	String newName;
	String parentPath;
	ImportantFileStore documentList;
	int newFileType;
	/**
	 * Thumbnail loads start only while this is true, so a fast scroll does not start a loader for
	 * every row it passes.
	 */
	boolean scrollIdle = true;
	/**
	 * Indexed by row position, so it holds only for the adapter that was current when it was
	 * filled.
	 */
	Bitmap[] thumbnails;
	Handler thumbnailHandler = new ViewAllMessageHandler( this );
	Handler listHandler = new ListUpdateHandler( this );
	Toast toast = null;
	private final BroadcastReceiver mediaReceiver = new SdRemovedReceiver2( this );
	private boolean mediaReceiverRegistered = false;

	// one row of the list
	static final class FileItem2
	{
		final ViewAllResult result;
		String name;
		String path;
		boolean isDirectory;
		String modifiedTime;
		String sizeText;
		boolean marked;

		FileItem2( ViewAllResult result )
		{
			this.result = result;
		}
	}

	// the list's rows, with the ticks of the multi-select mode
	static final class FileListAdapter2 extends BaseAdapter
	{
		final ViewAllResult result;
		List items;
		/**
		 * The ticked row positions, stored as Integer.
		 */
		Set selectedPositions = new HashSet( );
		boolean selectMode = false;
		private final LayoutInflater inflater;

		FileListAdapter2( ViewAllResult result, Context context, List items )
		{
			this.result = result;
			this.items = items;
			// thumbnails follow the rows' positions: a new adapter starts without them
			result.thumbnails = null;
			this.inflater = LayoutInflater.from( context );
			FileIconCache.getInstance( context );
		}

		public final int getCount( )
		{
			return items.size( );
		}

		public final Object getItem( int position )
		{
			return items.get( position );
		}

		public final long getItemId( int position )
		{
			return position;
		}

		public final View getView( int position, View convertView, ViewGroup parent )
		{
			if ( convertView == null )
			{
				// Recycled rows are reused as they are, and every field below is set again so
				// nothing from the previous row remains.
				convertView = inflater.inflate( R.layout.file_row_check, null );
			}
			FileItem2 item = (FileItem2)items.get( position );
			( (TextView)convertView.findViewById( R.id.text ) ).setText( item.name );
			( (TextView)convertView.findViewById( R.id.LastModifyDate ) ).setText( item.modifiedTime );
			( (TextView)convertView.findViewById( R.id.FileSize ) ).setText( item.sizeText );
			( (ImageView)convertView.findViewById( R.id.ImportantMark ) )
					.setBackgroundResource( item.marked ? R.drawable.btn_star_big_on : R.drawable.btn_star_big_off );
			CheckBox checkBox = (CheckBox)convertView.findViewById( R.id.CheckBox01 );
			// Tick boxes show only in select mode, and each is ticked when its position is in
			// selectedPositions.
			checkBox.setVisibility( selectMode ? View.VISIBLE : View.GONE );
			checkBox.setChecked( selectedPositions.contains( Integer.valueOf( position ) ) );
			ImageView icon = (ImageView)convertView.findViewById( R.id.icon );
			String lowerName = item.name.toLowerCase( );
			if ( item.isDirectory )
			{
				icon.setImageResource( R.drawable.folder );
			}
			else if ( result.thumbnails != null && position < result.thumbnails.length && result.thumbnails[position] != null )
			{
				icon.setImageBitmap( result.thumbnails[position] );
			}
			else
			{
				// The extension is the text after the last dot of the lower-cased name:
				// "Photo.JPG" gives "jpg".
				icon.setImageResource( FileIconCache.getIconForExtension( lowerName.substring( lowerName.lastIndexOf( '.' ) + 1 ) ) );
				// A load starts only while scrolling is idle, for a file under 1,000,000 bytes
				// with an image extension. Until a thumbnail is stored at this position, each
				// redraw of the row starts another loader.
				if ( result.scrollIdle && item.path != null && new File( item.path ).length( ) < 1000000
						&& ( lowerName.endsWith( ".png" ) || lowerName.endsWith( ".jpg" ) || lowerName.endsWith( ".bmp" )
								|| lowerName.endsWith( ".wbmp" ) || lowerName.endsWith( ".gif" ) ) )
				{
					new ThumbnailLoader3( result, item.path, 48, position, icon ).start( );
				}
			}
			return convertView;
		}
	}

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		context = this;
		ActivityStack.getInstance( );
		ActivityStack.push( this );
		// Registers unless sdCardOption is 6. Otherwise it registers only when the card path is
		// "/sdcard" with an option other than 3, or when isSd2Available is false. onDestroy
		// unregisters only if this ran.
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
		// The important-file store is kept in AppConfig, so later screens see the same object; it
		// is created here only if it does not exist yet.
		if ( AppConfig.currentDocument == null )
		{
			AppConfig.currentDocument = new ImportantFileStore( );
		}
		documentList = AppConfig.currentDocument;
		setContentView( R.layout.view_all_result );
		setTitle( R.string.main_search );

		// the search's files, as SearchResult hands them over
		ArrayList<String> paths = getIntent( ).getStringArrayListExtra( "filePathList" );
		// A missing extra gives an empty list rather than a failure.
		File[] files = new File[paths == null ? 0 : paths.size( )];
		for ( int i = 0; i < files.length; i++ )
		{
			files[i] = new File( paths.get( i ) );
		}
		// Built once with the initial listMode and sortOrder; later filtering starts from these
		// items.
		allFileItems = new FileListBuilder2( this, files, listMode, sortOrder ).buildItems( );

		emptyText = (TextView)findViewById( R.id.file_empty );
		listView = (ListView)findViewById( R.id.fileexplore_list );
		emptyText.setText( R.string.search_no_file_fit_consition );
		listView.setEmptyView( emptyText );
		listView.setOnItemClickListener( new ItemClickListener( this ) );
		listView.setOnItemLongClickListener( new ItemLongClickListener( this ) );
		listView.setOnScrollListener( new ScrollStateListener2( this ) );
		registerForContextMenu( listView );
		findViewById( R.id.back_main ).setOnClickListener( new RefreshDataClickListener( this ) );
		findViewById( R.id.up_doc ).setOnClickListener( new SecondaryActionClickListener( this ) );
		findViewById( R.id.new_doc ).setOnClickListener( new PrimaryActionClickListener( this ) );
		findViewById( R.id.sort_doc ).setOnClickListener( new ClearSelectionClickListener2( this ) );
		findViewById( R.id.filter_doc ).setOnClickListener( new CancelSelectionClickListener( this ) );
		findViewById( R.id.delete_doc ).setOnClickListener( new DeleteClickListener2( this ) );
		// Fills the list through the same path used after every change.
		reloadList( this );
	}

	@Override
	protected void onDestroy( )
	{
		super.onDestroy( );
		ActivityStack.remove( this );
		if ( mediaReceiverRegistered )
		{
			mediaReceiverRegistered = false;
			unregisterReceiver( mediaReceiver );
		}
	}

	@Override
	protected void onRestart( )
	{
		super.onRestart( );
		// an editor may have saved, renamed or starred files meanwhile
		AppConfig.currentDocument.reload( );
		reloadList( this );
	}

	// the files of the current folder, or of the search, that pass the filter, in the chosen order
	final List loadItems( int filter )
	{
		FileTypeFilter fileFilter = new FileTypeFilter( this, filter );
		File[] files;
		if ( currentPath != null )
		{
			files = new File( currentPath ).listFiles( fileFilter );
			// A folder that cannot be listed shows as empty.
			if ( files == null )
			{
				files = new File[0];
			}
		}
		else
		{
			List<File> found = new ArrayList<File>( );
			for ( Object entry : allFileItems )
			{
				String path = ( (FileItem2)entry ).path;
				File file = new File( path == null ? "" : path );
				// Search files that were deleted or renamed away drop out here, as does any entry
				// without a path.
				if ( path != null && file.exists( ) && fileFilter.accept( file ) )
				{
					found.add( file );
				}
			}
			files = found.toArray( new File[found.size( )] );
		}
		// Both branches end in FileListBuilder2, so the folder and the search results are ordered
		// the same way.
		return new FileListBuilder2( this, files, listMode, sortOrder ).buildItems( );
	}

	final void showItems( List items )
	{
		fileItems = items;
		// A new adapter each time resets the ticks, the select flag and the thumbnails together.
		adapter = new FileListAdapter2( this, this, fileItems );
		listView.setAdapter( adapter );
	}

	final void handleStatus( int status )
	{
		int message;
		// Example: status 1 shows the delete error and keeps the screen open, while status 6 shows
		// the card-busy message and finishes. Status 0, 5 or any unlisted code shows nothing.
		switch ( status )
		{
			case 1 :
				message = R.string.delete_file_err;
				break;
			case 2 :
				message = R.string.alert_dialog_pickfile;
				break;
			case 3 :
				message = R.string.viewer_alert_dialog_nosdcard;
				break;
			case 4 :
				message = R.string.tmpdir_failed;
				break;
			case 6 :
				message = R.string.viewer_alert_dialog_sdcardbusy;
				break;
			default :
				return;
		}
		if ( toast != null )
		{
			toast.cancel( );
		}
		toast = Toast.makeText( this, message, 2000 );
		toast.show( );
		// Codes 3, 4 and 6 close the screen after the message; codes 1 and 2 leave it open.
		if ( status > 2 )
		{
			finish( );
		}
	}

	// filter button (after the ticks are cleared)
	final void onSelectionCancelled( )
	{
		// The current filterType is preselected, so the dialog shows the filter in force.
		new AlertDialog.Builder( this ).setTitle( R.string.filter )
				.setSingleChoiceItems( R.array.filter_type, filterType, new SortTypeDialogListener( this ) )
				.show( );
	}

	// sort button (after the ticks are cleared)
	final void onSelectionCleared( )
	{
		// The current sortOrder is preselected in the same way.
		new AlertDialog.Builder( this ).setTitle( R.string.viewer_menu_fileexplore_sort )
				.setSingleChoiceItems( R.array.sort_type, sortOrder, new SortOrderDialogListener( this ) )
				.show( );
	}

	// first tap on delete: rows get their check boxes
	final void startDeleteSelection( )
	{
		// The adapter's flag drives the tick boxes and selectMode blocks the context menu, so both
		// change together.
		selectMode = 1;
		adapter.selectMode = true;
		// Starts with nothing ticked, even if earlier ticks remained.
		adapter.selectedPositions.clear( );
		adapter.notifyDataSetChanged( );
	}

	final void confirmDeleteSelected( )
	{
		new AlertDialog.Builder( this ).setIcon( R.drawable.icon_dialog_question_del )
				.setTitle( R.string.viewer_menu_fileexplore_filedelete )
				.setMessage( R.string.alert_dialog_delete_file_info )
				.setPositiveButton( R.string.viewer_alert_dialog_ok, new DeleteFilesDialogListener( this ) )
				.setNegativeButton( R.string.viewer_alert_dialog_cancel, new NoOpDialogListener4( this ) )
				.show( );
	}

	// new-file button: Word, Excel or Text
	final void onPrimaryAction( )
	{
		// Without a mounted card, the tmpdir_failed message shows instead of the type dialog.
		if ( !AppConfig.isSdCardMounted( ) )
		{
			Toast.makeText( this, R.string.tmpdir_failed, 2000 ).show( );
			return;
		}
		// Items 0, 1 and 2 are Word, Excel and Text, and NewFileDialogListener receives the tapped
		// index.
		CharSequence[] types = {
				getString( R.string.World ), getString( R.string.Excel ), getString( R.string.Text )
		};
		new AlertDialog.Builder( this ).setTitle( R.string.new_file )
				.setItems( types, new NewFileDialogListener( this ) )
				.show( );
	}

	// the rename dialog of the long-pressed row; error 0 is none, 1-5 say why the last name was refused
	final void showRenameError( int error )
	{
		// The list is reloaded first, so select mode ends and the rows reflect any rename that has
		// just happened.
		reloadList( this );
		AlertDialog.Builder builder = new AlertDialog.Builder( this );
		builder.setTitle( R.string.viewer_bookmark_op_rename );
		int[] messages = {
				0, R.string.invalidatefilename, R.string.Alert_Dialog_illegal_symbol, R.string.empty_file_rename,
				R.string.wordeditor_file_exists, R.string.file_begin_with_point
		};
		// Example: error 4 shows the file-exists message; 0, or a code outside 1 to 5, shows no
		// message.
		if ( error > 0 && error < messages.length )
		{
			builder.setMessage( messages[error] );
		}
		View dialogView = View.inflate( this, R.layout.file_rename, null );
		nameInput = (EditText)dialogView.findViewById( R.id.leirename_content );
		builder.setView( dialogView );
		FileItem2 item = (FileItem2)fileItems.get( longClickPosition );
		File file = new File( item.path );
		String name = file.getName( );
		int position = name.lastIndexOf( '.' );
		// After a refusal, the refused text is offered again for correction. Otherwise the dialog
		// shows the current name without its extension: "report.doc" gives "report", while a
		// folder or a name without a dot appears whole.
		if ( newName != null && error > 0 )
		{
			nameInput.setText( newName );
		}
		else
		{
			nameInput.setText( file.isDirectory( ) || position < 0 ? name : name.substring( 0, position ) );
		}
		nameInput.setFilters( new InputFilter[]{
			new InputFilter.LengthFilter( 32 )
		} );
		builder.setPositiveButton( R.string.wordeditor_ok,
				new RenameClickListener( this, file.getParent( ) + "/", name, file, position < 0 ? name.length( ) : position ) );
		builder.setNegativeButton( R.string.wordeditor_cancel, new RefreshClickListener( this ) );
		// A touch outside the dialog closes it.
		builder.show( ).setCanceledOnTouchOutside( true );
	}

	@Override
	public void onCreateContextMenu( ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo )
	{
		// In select mode no items are added, so a long press offers no rename or delete.
		if ( selectMode == 0 )
		{
			menu.add( 0, 0, 0, R.string.menu_rename );
			menu.add( 0, 1, 1, R.string.viewer_menu_fileexplore_filedelete );
		}
	}

	@Override
	public boolean onContextItemSelected( MenuItem item )
	{
		if ( item.getItemId( ) == 0 )
		{
			// Clearing newName makes the dialog prefill the current name.
			newName = null;
			showRenameError( 0 );
		}
		else if ( item.getItemId( ) == 1 )
		{
			new AlertDialog.Builder( this ).setIcon( R.drawable.icon_dialog_question_del )
					.setTitle( R.string.viewer_menu_fileexplore_filedelete )
					.setMessage( R.string.alert_dialog_delete_file_info )
					.setPositiveButton( R.string.viewer_alert_dialog_ok, new RenameOrDeleteListener( this, longClickPosition ) )
					.setNegativeButton( R.string.viewer_alert_dialog_cancel, new DismissClickListener( this ) )
					.show( );
		}
		return true;
	}

	@Override
	public boolean onKeyDown( int keyCode, KeyEvent event )
	{
		if ( keyCode == KeyEvent.KEYCODE_BACK )
		{
			// Back first leaves select mode and clears the ticks, without leaving the folder or
			// the screen.
			if ( selectMode == 1 )
			{
				selectMode = 0;
				adapter.selectMode = false;
				adapter.selectedPositions.clear( );
				adapter.notifyDataSetChanged( );
			}
			else
			{
				navigateUp( this );
			}
			// Back is always consumed; the screen is left only through navigateUp.
			return true;
		}
		return super.onKeyDown( keyCode, event );
	}

	// a renamed row stands at the end of fileItems: the full list takes its new path
	static void updateAfterRename( ViewAllResult result )
	{
		// Example: if allFileItems holds a.doc and the last row of fileItems has the path b.doc,
		// b.doc is added. If its path is already known, nothing is added.
		List<String> known = new ArrayList<String>( );
		for ( Object entry : result.allFileItems )
		{
			known.add( ( (FileItem2)entry ).path );
		}
		if ( !result.fileItems.isEmpty( ) )
		{
			Object entry = result.fileItems.get( result.fileItems.size( ) - 1 );
			if ( !known.contains( ( (FileItem2)entry ).path ) )
			{
				result.allFileItems.add( entry );
			}
		}
		InputMethodManager inputManager = (InputMethodManager)result.getSystemService( INPUT_METHOD_SERVICE );
		// The keyboard is hidden only when the rename field exists.
		if ( inputManager != null && result.nameInput != null )
		{
			inputManager.hideSoftInputFromWindow( result.nameInput.getWindowToken( ), 0 );
		}
	}

	static void reloadList( ViewAllResult result )
	{
		// Select mode is reset together with the new adapter that showItems makes, so ticks never
		// survive a reload.
		result.selectMode = 0;
		result.showItems( result.loadItems( result.filterType ) );
	}

	// up: from an opened folder back to the results, from the results back to SearchResult with what is left
	static void navigateUp( ViewAllResult result )
	{
		if ( result.currentPath != null )
		{
			result.currentPath = null;
			reloadList( result );
			return;
		}
		ArrayList<String> left = new ArrayList<String>( );
		for ( Object entry : result.allFileItems )
		{
			String path = ( (FileItem2)entry ).path;
			// Example: paths [x, y, x] with y deleted give ["x"], because missing files and
			// repeats are left out.
			if ( path != null && new File( path ).exists( ) && !left.contains( path ) )
			{
				left.add( path );
			}
		}
		Intent data = new Intent( );
		// The caller reads the remaining paths from "fileList".
		data.putStringArrayListExtra( "fileList", left );
		result.setResult( RESULT_OK, data );
		result.finish( );
	}
}
