/*
 * Shows the image files of one folder as a grid and lets the user walk folders and pick an image
 * for its caller. mDir and mfilelist are the shared state: entering a folder, stepping back,
 * changing the sort or a successful delete all reload mfilelist through throughPath and give the
 * grid a new FileGridAdapter. Tapping a file returns its absolute path as RESULT_OK. A long press
 * stores the position that the context menu, delete dialog and details screen later read. A
 * storage-removal receiver lives between onStart and onStop.
 */
package com.belralin.graphic;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.XOfficeRegMobile.R;
import com.belralin.ActivityStack;
import com.belralin.AppConfig;
import com.belralin.TempFileCleaner;
import com.belralin.DetailsActivity;
import com.belralin.SdCardRemovalNotifier;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GridViewPictureBrowser extends Activity
{
	private final static int WARN_DELETE_FILE        = 1;
	private static final int START_ACTIVITY_BROWSER  = 2;

	/**
	 * Message codes for mHandler; showMessage switches on the same values.
	 */
	private final static int MSG_FILE_DELETE_SUCCESS = 0;
	private final static int MSG_FILE_DELETE_FAILED  = 1;
	private final static int MSG_CANNOT_PICKFILE     = 2;
	
	/**
	 * Menu ids; delete and details are only added to the context menu, the rest to the options
	 * menu.
	 */
	private static final int MENU_SORT_ID          = 0;
	private static final int MENU_SORT_NAME_ID     = 1;
	private static final int MENU_SORT_TYPE_ID     = 2;
	private static final int MENU_SORT_TIME_ID     = 3;
	private static final int MENU_SORT_SIZE_ID     = 4;
	private final static int MENU_EDIT_DELETE_FILE = 6;
	private static final int MENU_SHOW_LIST        = 7;
	private static final int MENU_SHOW_DETAILS     = 8;
		
    /**
     * Both paths are read once when the class loads, so a later change to the storage root is not
     * picked up.
     */
    private static String m_rootDir = AppConfig.getStorageRoot();
    public static  String TmpFilePath = AppConfig.getStorageRoot() + "/wordeditorimgfolder";
    
    /**
     * Sort keys handed to the sort helper; msortType holds one of them.
     */
    private final static int SORT_BY_NAME = 0;
    private final static int SORT_BY_TYPE = 1;
    private final static int SORT_BY_SIZE = 2;
    private final static int SORT_BY_TIME = 3;
	
	/**
	 * Codes returned by docType; FileSortByType orders by these numbers, so unknown names sort
	 * first.
	 */
	public static final int IMAGE_TYPE_UNKNOWN = 0;
	public static final int IMAGE_TYPE_PNG     = 1;
	public static final int IMAGE_TYPE_JPG     = 2;
	public static final int IMAGE_TYPE_BMP     = 3;
	public static final int IMAGE_TYPE_EMF     = 4;
	public static final int IMAGE_TYPE_WMF     = 5;

    /**
     * Lower-cases the whole name first, so "Scan.BMP" gives IMAGE_TYPE_BMP (3); only the final
     * extension counts, so "a.png.txt" gives IMAGE_TYPE_UNKNOWN.
     */
    public  static int docType(String WordFileIn)
    {
    	String strIN = WordFileIn.toLowerCase();
		
		if (strIN.endsWith(".png")) 
			return IMAGE_TYPE_PNG;
			
		if (strIN.endsWith(".jpg")) 
			return IMAGE_TYPE_JPG;
		
		if (strIN.endsWith(".bmp")) 
			return IMAGE_TYPE_BMP;
		
		if (strIN.endsWith(".emf")) 
			return IMAGE_TYPE_EMF;
		
		if (strIN.endsWith(".wmf")) 
			return IMAGE_TYPE_WMF;
		
		return IMAGE_TYPE_UNKNOWN;
    }
	
	// Popup dialog for file deleting warning.
	@Override
	protected Dialog onCreateDialog(int id) 
	{
		Dialog dialog = null;		
	    // The platform keeps the dialog built on the first showDialog for an id and shows that
	    // same dialog on later calls.
	    switch(id) 
	    {
	    case WARN_DELETE_FILE:
	    	dialog = new AlertDialog.Builder(GridViewPictureBrowser.this)
				.setIcon(R.drawable.icon_dialog_question_del)
				.setTitle(R.string.wordeditor_menu_fileexplore_filedelete)
				.setMessage(R.string.alert_dialog_delete_file_info)
				.setPositiveButton(R.string.wordeditor_alert_dialog_ok, new DialogInterface.OnClickListener() 
				{
					public void onClick(DialogInterface dialog, int whichButton) 
					{
						// The name is read from the list when OK is clicked, so the kept dialog
						// acts on the most recent long-pressed entry.
						File delfile = new File(mDir + '/' + (String)mfilelist.get(mlongClickPositon));
						// delete() runs first; a failed delete, or a directory still present
						// afterwards, posts the failure message.
						if(false == delfile.delete() || delfile.isDirectory())
						{
							Message msg = new Message();
							msg.what = MSG_FILE_DELETE_FAILED;
							mHandler.sendMessage(msg);					
						}
						else
						{
							// Success goes to mHandler, which reloads the folder so the deleted
							// file drops out of the grid.
							Message msg = new Message();
							msg.what = MSG_FILE_DELETE_SUCCESS;
							mHandler.sendMessage(msg);
						}						
					}
				})
				.setNegativeButton(R.string.wordeditor_alert_dialog_cancel,
						new DialogInterface.OnClickListener() 
				{	
					public void onClick(DialogInterface dialog, int whichButton) 
					{
					}
				})
			 .create();
	    	break;
	    }		
		return dialog;	
	}	

	/**
	 * Names in the current folder in display order; the adapter, item clicks and context menu all
	 * index into it by position.
	 */
	List mfilelist;
	GridView mGrid;	
	/**
	 * Stored by the long-click listener before the context menu opens, and kept across reloads.
	 */
	int mlongClickPositon = 0;
	
	private int msortType = SORT_BY_NAME;
	/**
	 * Becomes false when the same sort is picked again while true, and true in every other case.
	 */
	boolean misOrder = true;
	
	String mDir;	
	Toast mtoast = null;
	/**
	 * Kept for the Handler, whose own this is not a Context.
	 */
	Context context = this;
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
        ActivityStack asinstance = ActivityStack.getInstance();
        // Pushed onto the app-wide stack so the storage receiver can finish this screen with the
        // others; onDestroy removes it.
        ActivityStack.push(this);
		
		Intent intent = getIntent();
		// The caller may name the folder to open; otherwise browsing starts at the storage root.
		mDir = intent.getStringExtra("LastPathName");
		if(null == mDir)
		{			
			mDir = m_rootDir;
		}
	    mfilelist = throughPath(mDir);
	    setContentView(R.layout.grid);
		
	    mGrid = (GridView) findViewById(R.id.fileGrid);	
        mGrid.setAdapter(new FileGridAdapter(this, mfilelist));
        
        registerForContextMenu(mGrid);
        mGrid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
        {
            public boolean onItemLongClick(AdapterView<?> parent,
			      View view, int position,long id)
            {
            	// Returning false leaves the long press unconsumed, so the grid goes on to open
            	// the context menu with this position already stored.
            	mlongClickPositon = position;
            	return false;
            }
        });
        mGrid.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
      	  public void onItemClick(AdapterView parent,View v,int position,long id)
      	{
      		  GridItemClick(parent, v, position, id);      		  
      	}        	
        });
        	  
	}
	
    @Override
    protected void onDestroy() 
    {
		ActivityStack asinstance = ActivityStack.getInstance();
        ActivityStack.remove(this);
		
    	super.onDestroy();
    } 
    
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        switch (keyCode)
        {
        // Back is always consumed here, so the screen closes only through onBackKeyDown at the
        // root.
        case KeyEvent.KEYCODE_BACK:
        {
            return onBackKeyDown();
        }
            
        }
        
		return super.onKeyDown(keyCode, event);
    }
	
	/*defines the back key operation*/
	private boolean onBackKeyDown()
    {
		// Only the storage root ends the screen, with RESULT_CANCELED; any other folder steps to
		// its parent, e.g. root/a/b goes to root/a.
		if(mDir.equals(m_rootDir))
		{
			setResult(RESULT_CANCELED, this.getIntent());
			finish();
		}
		else
		{
			String path = mDir;
			mDir = new File(path).getParent();
			mfilelist = throughPath(mDir);
			mGrid.setAdapter(new FileGridAdapter(this, mfilelist));
		}
        return true;
    }
	
	/**********************************************************************
     * When click the grid item
     **********************************************************************/
    protected void GridItemClick(AdapterView parent, View v,int position, long id)
    {
    	// Names are joined to mDir with '/', so the list must hold bare names, not paths.
    	File clickfile = new File(mDir + '/' + (String) mfilelist.get(position));
    	if (clickfile.isDirectory())
    	{
    		// The current sort carries into the new folder, because throughPath reads msortType.
    		mDir = clickfile.getAbsolutePath();
    		mfilelist = throughPath(mDir);
    		mGrid.setAdapter(new FileGridAdapter(this, mfilelist));
    	}
    	else 
    	{
    		Bundle bundle = new Bundle();
    		// The caller receives the absolute path under the key GetInsertPictureName.
    		bundle.putString("GetInsertPictureName", clickfile.getAbsolutePath());
    		Intent intent = new Intent();
    		intent.putExtras(bundle);
    		setResult(RESULT_OK, intent);
        	finish();
    	}
    }
    
    /**********************************************************************
     * Generate the file list
     **********************************************************************/
	final List throughPath(String path)
	{
		// Returns the folder's entries that pass the image filter, ordered by msortType; both
		// failure cases give an empty list.
		File file = new File(path);
		
		if(false == file.exists())
			return new ArrayList();	// a missing folder shows empty (null made the adapter throw)
		
    	File[] fileList = file.listFiles(new GridViewPictureBrowser$ImageFileFilter(this));
    	if(null == fileList)	// unreadable folder
    		return new ArrayList();

		List sortList = new GridViewPictureBrowser$FileSortUtil(this, fileList).sortFileList(msortType);
	
		return sortList;	
	}
	
	// Set the create menu options
    @Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{			
		// The four sort choices share group 1 in one submenu.
		SubMenu sortMenu =menu.addSubMenu(Menu.NONE, MENU_SORT_ID, 1, R.string.viewer_menu_fileexplore_sort);
	    sortMenu.setIcon(R.drawable.sort);

		sortMenu.add(1, MENU_SORT_NAME_ID, 0, R.string.viewer_menu_fileexplore_sort_name);
		sortMenu.add(1, MENU_SORT_SIZE_ID, 1, R.string.viewer_menu_fileexplore_sort_size);
		sortMenu.add(1, MENU_SORT_TIME_ID, 2, R.string.viewer_menu_fileexplore_sort_time);
		sortMenu.add(1, MENU_SORT_TYPE_ID, 3, R.string.viewer_menu_fileexplore_sort_type);
		
		menu.add(Menu.NONE, MENU_SHOW_LIST, Menu.NONE, R.string.viewer_menu_fileexplore_show_list).setIcon(R.drawable.fileexplorestyle_list);

		return super.onCreateOptionsMenu(menu);
	}
    
    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) 
	{
		switch (item.getItemId()) 
		{
		case MENU_SORT_NAME_ID:
			// The new key must be stored before throughPath runs, since the reload reads
			// msortType.
			misOrder = !(msortType == SORT_BY_NAME && misOrder);
			msortType = SORT_BY_NAME;
			
			mfilelist = throughPath(mDir);
			mGrid.setAdapter(new FileGridAdapter(this, mfilelist));
			break;
		case MENU_SORT_TYPE_ID:
			misOrder = !(msortType == SORT_BY_TYPE && misOrder);
			msortType = SORT_BY_TYPE;
			
			mfilelist = throughPath(mDir);
			mGrid.setAdapter(new FileGridAdapter(this, mfilelist));
			break;
			
		case MENU_SORT_SIZE_ID:
			misOrder = !(msortType == SORT_BY_SIZE && misOrder);    	
			msortType = SORT_BY_SIZE;
			
			mfilelist = throughPath(mDir);
			mGrid.setAdapter(new FileGridAdapter(this, mfilelist));
			break;
			
		case MENU_SORT_TIME_ID:
			misOrder = !(msortType == SORT_BY_TIME && misOrder);    	
			msortType = SORT_BY_TIME;
			  
			mfilelist = throughPath(mDir);
			mGrid.setAdapter(new FileGridAdapter(this, mfilelist));
			break;
			
        // These ids come only from the context menu; Activity routes context picks through
        // onMenuItemSelected before onContextItemSelected, so this switch handles them.
        case MENU_EDIT_DELETE_FILE:
        	showDialog(WARN_DELETE_FILE);
			break;
			
        case MENU_SHOW_DETAILS:
        	onFileDetails();
        	break;
        	
        case MENU_SHOW_LIST:
        	Intent intent = new Intent();
			intent.setClass(this, PictureBrowser.class);
			intent.putExtra("LastPathName", mDir);
			intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);	// the list answers this grid's caller
			startActivity(intent);
			
			// Finishing leaves the list screen in this one's place.
			finish();
        	break;
		}
		return super.onMenuItemSelected(featureId, item);
	}
    
    // Set the context menu options List item context menu options.
	@Override
	public boolean onContextItemSelected(MenuItem item) 
	{
		// Context picks are already handled in onMenuItemSelected; this only reports them
		// consumed.
		item.getItemId();
		return true;
	}   
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) 
	{
		int index = mlongClickPositon;
		File clickfile = new File(mDir + '/' + (String)mfilelist.get(index));		
		
		menu.add(0, MENU_SHOW_DETAILS, 0, R.string.wordeditor_menu_details);
		// Details are offered for every entry, delete only for entries that are not folders.
		if(!clickfile.isDirectory())
		{
			menu.add(0, MENU_EDIT_DELETE_FILE, 1, R.string.wordeditor_menu_fileexplore_filedelete);
		} 
	}	
	
	void showMessage(int MESSAGE_ID)
	{
		switch(MESSAGE_ID)
		{
			case MSG_FILE_DELETE_FAILED:
			{
				// Cancelling the previous toast stops repeated errors from queueing behind each
				// other.
				if(null != mtoast)
					mtoast.cancel();
				
				mtoast = Toast.makeText(this, R.string.delete_file_err, 2000);
				mtoast.show();
			}
			break;
			case MSG_CANNOT_PICKFILE:
				if(null != mtoast)
					mtoast.cancel();
				
				mtoast = Toast.makeText(this, R.string.alert_dialog_pickfile, 2000);
				mtoast.show();
				break;					
		}
	}

	/**
	 * Created with the activity on its thread, so work posted from dialog clicks and details runs
	 * there.
	 */
	Handler mHandler = new Handler() 
	{
		@Override
		public void handleMessage(Message msg)	
		{
			switch(msg.what)
			{
				case MSG_FILE_DELETE_SUCCESS:
				{
					// Re-reads the folder from disk and swaps in a new adapter, as navigation and
					// sorting do.
					mfilelist = throughPath(mDir);
		        	mGrid.setAdapter(new FileGridAdapter(context, mfilelist));
				}
				break;
				case MSG_FILE_DELETE_FAILED:
				{
					showMessage(MSG_FILE_DELETE_FAILED);
				}
				break;	
				case MSG_CANNOT_PICKFILE:
				{
					showMessage(MSG_CANNOT_PICKFILE);
				}
				break;
	        default:
	        	break;
			}
		}
	};
	
	// Implements the file property details.
	protected boolean onFileDetails() 
	{
		int listSelectedIndex = mlongClickPositon;
		if (listSelectedIndex < 0)
		{
			Message msg = new Message();
			msg.what = MSG_CANNOT_PICKFILE;
			mHandler.sendMessage(msg);
		} 
		else
		{
			// Passes the full path under the key filename; this screen stays open beneath
			// DetailsActivity.
			String fileName = mDir + '/' + (String)mfilelist.get(listSelectedIndex);
			
			Intent detailsActivity = new Intent();
			detailsActivity.setClass(GridViewPictureBrowser.this, DetailsActivity.class);
			detailsActivity.putExtra("filename", fileName);
			startActivity(detailsActivity);
		}
		return true;
	}
	
	/**
	 * Builds a small white label: a non-zero padding indents it from the left, zero right-aligns
	 * it.
	 */
	private TextView generateDetailTextView(String arg, int padding)
	{
		TextView tv = new TextView(this);
		tv.setTextAppearance(this, android.R.attr.textAppearanceSmall);
		tv.setTextColor(0xFFFFFFFF);
		if(0 != padding)
			tv.setPadding(padding, 0, 0, 0);
		else
			tv.setGravity(Gravity.RIGHT);
		tv.setText(arg);
		
		return tv;
	}
    
    /**
     * Lets onStop unregister only what onStart registered; unregistering a receiver that was never
     * registered throws.
     */
    private boolean sdcardListenerRegistered = false;
    private final BroadcastReceiver sdcardListener = new BroadcastReceiver() 
    {
    	// Calls SdCardRemovalNotifier, shows a toast on the top activity and finishes every
    	// activity on the stack; any exception in these steps is caught and dropped.
    	public void onReceive(Context context, Intent intent) 
    	{
        	try
        	{
                new SdCardRemovalNotifier();
                SdCardRemovalNotifier.notifySdCardRemoved();
                
                ActivityStack asinstance =  ActivityStack.getInstance();
                if (null != ActivityStack.getTop())
                	Toast.makeText(ActivityStack.getTop(), R.string.sd_removed, 2000).show();
                ActivityStack.finishAll();
            }
            catch(Exception e)
            {
            }
            
            boolean isDocModifed = AppConfig.hasUnsavedChanges;
        }
    };
    
    @Override
	protected void onStart() 
    {
		super.onStart();

		// Registers only when sdCardOption is not 6 and either sdcardPath is "/sdcard" with
		// sdCardOption not 3, or isSd2Available returns false; && binds tighter than ||.
		if (6 != AppConfig.sdCardOption
			&& ("/sdcard".equals(AppConfig.sdcardPath) && 3 != AppConfig.sdCardOption
			|| !AppConfig.isSd2Available()))
		{
	        IntentFilter filter = new IntentFilter();  
	        filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED); 
	        filter.addAction(Intent.ACTION_MEDIA_EJECT);
	        filter.addAction(Intent.ACTION_MEDIA_REMOVED);
	        filter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
	        // Media broadcasts carry a file: URI, so without this scheme the filter would match
	        // none of them.
	        filter.addDataScheme("file"); 
			registerReceiver(sdcardListener, filter);
			sdcardListenerRegistered = true;
		}
	}
    
	@Override
	protected void onStop() 
	{
		super.onStop();

		if (sdcardListenerRegistered)
		{
			// The flag is cleared first so a repeated onStop cannot unregister twice.
			sdcardListenerRegistered = false;
			unregisterReceiver(sdcardListener);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{	
	    switch (requestCode) 
	    {	    
	    case START_ACTIVITY_BROWSER:
	    	// Any result other than cancel starts a TempFileCleaner on AppConfig.currentDir.
	    	if (resultCode != RESULT_CANCELED) 
			{
	    	    new TempFileCleaner(this, AppConfig.currentDir, "hyfviewer").start();
			}
	    	break;
	    }
	}
	
}
