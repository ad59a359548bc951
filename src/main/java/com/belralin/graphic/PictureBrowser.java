/*
 * A folder-browsing picture picker: it starts at the folder in the "LastPathName" extra, or the
 * storage root, and lists subfolders and png, jpg and bmp files sorted by the chosen key. The user
 * can enter folders, climb back with the back key, or pick a file, which finishes with RESULT_OK
 * and its absolute path under "GetInsertPictureName". The adapter shows a type icon per row and,
 * while the list is idle, starts a thread per picture row that decodes a small thumbnail into the
 * shared mbitmap array and posts it to mHandler for display on the UI thread. The static mDir is
 * read by the adapter, threads and handler, so each folder change rebuilds mfilelist and the
 * adapter together. A long-press records the row that the context menu's details and delete
 * actions act on.
 */
package com.belralin.graphic;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.XOfficeRegMobile.R;
import com.belralin.ActivityStack;
import com.belralin.AppConfig;
import com.belralin.DetailsActivity;
import com.belralin.SdCardRemovalNotifier;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

public class PictureBrowser extends ListActivity
{
	
	public static final String TAG = "PictureBrowser";
	public static final int IMAGE_TYPE_UNKNOWN = 0;
	public static final int IMAGE_TYPE_PNG = 1;
	public static final int IMAGE_TYPE_JPG = 2;
	public static final int IMAGE_TYPE_BMP = 3;
	public static final int IMAGE_TYPE_EMF = 4;
	public static final int IMAGE_TYPE_WMF = 5;
	// Get graphic file format
	// 获取当前文件的后缀名，来判断图形文件的格式
	public static int docType(String filename)
	{
		// Matching is by suffix only and ignores case, so "A.JPG" gives IMAGE_TYPE_JPG while
		// "a.jpeg" gives IMAGE_TYPE_UNKNOWN, since only ".jpg" is tested.
		int type = IMAGE_TYPE_UNKNOWN;
		filename = filename.toLowerCase();
		if (filename.endsWith(".png"))
		{
			type = IMAGE_TYPE_PNG;
		}
		else if (filename.endsWith(".jpg"))
		{
			type = IMAGE_TYPE_JPG;
		}
		else if (filename.endsWith(".bmp"))
		{
			type = IMAGE_TYPE_BMP;
		}
		else if (filename.endsWith(".emf"))
		{
			type = IMAGE_TYPE_EMF;
		}
		else if (filename.endsWith(".wmf"))
		{
			type = IMAGE_TYPE_WMF;
		}
		return type;
	}

	/**
	 * Item ids compared in onMenuItemSelected; the context menu adds only MENU_SHOW_DETAILS and
	 * MENU_EDIT_DELETE_FILE.
	 */
	private static final int MENU_SORT_ID 		= 0;
	private static final int MENU_SORT_NAME_ID 	= 1;
	private static final int MENU_SORT_TYPE_ID 	= 2;
	private static final int MENU_SORT_TIME_ID 	= 3;
	private static final int MENU_SORT_SIZE_ID 	= 4;
	
	private static final int MENU_EDIT_DELETE_FILE          = 6;
	private static final int MENU_SHOW_THUMBNAIL 		   		= 7;
	private static final int MENU_SHOW_DETAILS 		   		= 8;
	
	private static final int WARN_DELETE_FILE = 1;
	/**
	 * Each sort pick sets this to false when the same key was already chosen and it was true, and
	 * to true otherwise, so picking one key repeatedly alternates true, false, true.
	 */
	boolean misOrder = true;
	/**
	 * Index into mfilelist of the last long-pressed row, read later by the context menu, the
	 * details action and the delete dialog.
	 */
	int mlongClickPositon = 0;
	
	/**
	 * One of the SORT_BY_* values, passed by throughPath to sortFileList.
	 */
	private int msortType = 0;
	private static final int SORT_BY_NAME = 0;
	private static final int SORT_BY_TYPE = 1;
	private static final int SORT_BY_SIZE = 2;
	private static final int SORT_BY_TIME = 3;
	
	private static final int MSG_FILE_DELETE_SUCCESS = 0;
	private static final int MSG_FILE_DELETE_FAILED = 1;
	private static final int MSG_CANNOT_PICKFILE  = 2;
	private static final int MSG_CREATEBITMAP_FINISH = 3;

	/**
	 * When mDir equals this path the back key finishes the activity instead of moving to the
	 * parent folder.
	 */
	private static String m_rootDir = AppConfig.getStorageRoot();
	
	public static String TmpFilePath = AppConfig.getStorageRoot() + "/wordeditorimgfolder";
	/**
	 * Static, so the static nested adapter, thread and handler classes read the current folder
	 * directly; entries in mfilelist are names relative to it.
	 */
	static String mDir;
	/**
	 * Thumbnail cache indexed by row position; throughPath sets it to null when it lists a folder,
	 * and the first decode thread sizes it to the adapter's row count.
	 */
	Bitmap[] mbitmap ;
	List mfilelist;
	/**
	 * Cleared while the list is dragged or flung, so getView starts no decode threads during
	 * scrolling.
	 */
	boolean mLoadBitmap = true;
	
	/**
	 * Thumbnail edge in density-independent units; CreateBitmapThread converts it to pixels.
	 */
	int size = 48;
	FileExploreAdapter mFileExploreAdapter = null;
	Toast mtoast = null;
    Context context = PictureBrowser.this;
	
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		getListView().setBackgroundColor(0xffc0c0c0);
		
		ActivityStack acyStack = ActivityStack.getInstance();
		acyStack.push(PictureBrowser.this);
		
		Intent intent = getIntent();		
		mDir = intent.getStringExtra("LastPathName");
		if (null == mDir)
		{
			mDir = m_rootDir;
		}

		mfilelist = throughPath(mDir);

		mFileExploreAdapter = new FileExploreAdapter(this,this, mfilelist);
		setListAdapter(mFileExploreAdapter);

		registerForContextMenu(getListView());
		getListView().setCacheColorHint(0);
		getListView().setOnItemLongClickListener(new OnItemLongClickListener()
		{
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
            {
            	// Returning false lets the long-press go on to open the context menu registered
            	// above, which reads this position.
            	mlongClickPositon = position;
				return false;
            }
        });
		
		getListView().setOnScrollListener(new OnScrollListener()
		{
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
            {
            }

            public void onScrollStateChanged(AbsListView view, int scrollState)
            {
                // thumbnails are only loaded while the list is not scrolling
                if (OnScrollListener.SCROLL_STATE_TOUCH_SCROLL == scrollState
                	|| OnScrollListener.SCROLL_STATE_FLING == scrollState)
                {
                	mLoadBitmap = false;
                }
                else
                {
                	mLoadBitmap = true;
					// Redrawing the visible rows makes getView start decode threads for rows it
					// skipped while scrolling.
					mFileExploreAdapter.notifyDataSetChanged();
                }
            }
        });
	}
	
	
	protected void onStart()
	{
		super.onStart();
        // When this storage test holds no receiver is registered, and the flag stays false so
        // onStop skips unregistering.
        if ((6 == AppConfig.sdCardOption) || ((!"/sdcard".equals(AppConfig.sdcardPath) || (3 == AppConfig.sdCardOption)) && AppConfig.isSd2Available()))
        {
        	return;
        }
        else
        {
	        IntentFilter sdListener = new IntentFilter();
	        sdListener.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
	        sdListener.addAction(Intent.ACTION_MEDIA_EJECT);
	        sdListener.addAction(Intent.ACTION_MEDIA_REMOVED);
	        sdListener.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
	        // Media broadcasts carry a file: URI, so the filter needs this scheme to match them.
	        sdListener.addDataScheme("file");
	        registerReceiver(this.sdcardListener, sdListener);
	        this.sdcardListenerRegistered = true;
        }
	}	
	

    private boolean sdcardListenerRegistered = false;
    private final BroadcastReceiver sdcardListener = new SdCardReceiver(PictureBrowser.this);
    /**
     * Static class holding the activity explicitly; on any media removal action it notifies, shows
     * a toast on the top activity and finishes every activity in the stack, swallowing any
     * exception so the broadcast never crashes the app.
     */
    static class SdCardReceiver extends BroadcastReceiver{
    	final PictureBrowser browser;
    	SdCardReceiver(PictureBrowser b){
    		browser = b;
    	}
    	@Override
		public void onReceive(Context context, Intent intent) {
	    	try{
	    	SdCardRemovalNotifier n = new SdCardRemovalNotifier();
	    	n.notifySdCardRemoved();
	    	ActivityStack acyStack = ActivityStack.getInstance();
	    	if (acyStack.getTop() != null)
	    	{
	    		Toast.makeText(acyStack.getTop(), R.string.sd_removed, 2000).show();
	    	}
	    	acyStack.finishAll();
	    	}catch(Exception e){
	    		
	    	}
	    	boolean isWebPageModified = AppConfig.hasUnsavedChanges;
     	}
     };
    
    @Override
	protected void onStop()
    {
		super.onStop();
        // The flag makes sure unregisterReceiver is called only for a registered receiver, which
        // Android would otherwise reject with an exception.
        if (sdcardListenerRegistered)
        {
            sdcardListenerRegistered = false;
            unregisterReceiver(sdcardListener);
        }
	}	
    
    
	protected void onDestroy()
	{
		ActivityStack acyStack = ActivityStack.getInstance();
		// Pairs with the push in onCreate so the stack no longer holds a finished activity.
		acyStack.remove(PictureBrowser.this);
		super.onDestroy();	
	}
	
	protected boolean onFileDetails()
    {
		int longClickPositon = mlongClickPositon;
		// A negative position toasts through mHandler instead of opening details; either branch
		// returns true.
		if (longClickPositon < 0)
		{
			Message m = new Message();
	    	m.what = MSG_CANNOT_PICKFILE;
	    	mHandler.sendMessage(m);
		}
		else
		{
			String sourceFilePath = mDir + "/" + mfilelist.get(mlongClickPositon);
			
			Intent intent = new Intent();
	        intent.setClass(PictureBrowser.this, DetailsActivity.class);
	        intent.putExtra("filename", sourceFilePath);
			startActivity(intent);
		}
		return true;	
    }
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		return super.onCreateOptionsMenu(menu);
		
	}
	
	/**
	 * Directories always pass so the user can navigate; files pass only for png, jpg or bmp in any
	 * case, so gif and wbmp files never reach the list.
	 */
	class ImageFileFilter implements FileFilter 
	{
		public boolean accept(File pathname)
		{
			if(pathname.isDirectory())
			{
				return true;
			}
			String filename = pathname.getName();
			filename = filename.toLowerCase();
			if(filename.endsWith(".png") || filename.endsWith(".jpg") 
					|| filename.endsWith(".bmp"))
			{
				return true;
			}
			return false;
		}
	}
	
	final List throughPath(String path)
	{
		File[] files = null;
		List mlist = null;
		File fpath = new File(path);
		if (!fpath.exists())
		{
			return new ArrayList();	// a missing folder shows empty (null made the adapter throw)
		}
		files = fpath.listFiles(new ImageFileFilter());
		if (null == files)	// unreadable folder
		{
			return new ArrayList();
		}
		FileSortUtil sort = new FileSortUtil(this, files);
		// Old thumbnails are dropped because row positions of the new listing differ from the old
		// one.
		mbitmap = null;
		mlist = sort.sortFileList(msortType);
		return mlist;
	}
	
	private boolean onBackKeyDown()
	{
		// Exact string comparison: at the root the caller gets RESULT_CANCELED; elsewhere the
		// folder moves to its parent and is listed again.
		if(mDir.equals(m_rootDir))
		{
			setResult(RESULT_CANCELED , getIntent());
			finish();
		}
		else
		{
			File fs = new File(mDir);
			mDir = fs.getParent();
			mfilelist = throughPath(mDir);
			mFileExploreAdapter = new FileExploreAdapter(this,this, mfilelist);
			setListAdapter(mFileExploreAdapter);
		}
		
		return true;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean ret = false;
		switch (keyCode) 
		{
			case KeyEvent.KEYCODE_BACK:
				// Back is consumed here, so the system never finishes the activity on its own;
				// only onBackKeyDown decides.
				ret = onBackKeyDown();
				break;
				
			default:
				ret = super.onKeyDown(keyCode, event);
			break;
		}
		return ret;
	}
	
	protected void onListItemClick(ListView l, View v, int position, long id)
	{
		super.onListItemClick(l, v, position, id);
		// A folder is entered and relisted; a file ends the picker with its absolute path as the
		// result.
		File fs = new File(mDir + "/" +mfilelist.get(position));
		if(fs.isDirectory())
		{
			mDir = fs.getAbsolutePath();
			mfilelist = throughPath(mDir);
			mFileExploreAdapter = new FileExploreAdapter(this,this, mfilelist);
			setListAdapter(mFileExploreAdapter);
		}
		else
		{
			Bundle bundle = new Bundle();
			bundle.putString("GetInsertPictureName", fs.getAbsolutePath());
			Intent mIntent = new Intent();
			mIntent.putExtras(bundle);
			setResult(RESULT_OK, mIntent);
			finish();
		}
	}
	
	/**
	 * Forwards the outcome of the thumbnail browser started with request code 1000: RESULT_OK
	 * copies its "GetInsertPictureName" path, anything else cancels, and this activity finishes in
	 * every case.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		Intent intent = new Intent();
		if ( resultCode == RESULT_CANCELED)
		{
			setResult(RESULT_CANCELED, intent);
			finish();
		}
		else if (RESULT_OK == resultCode)
		{
			String name = (String) data.getCharSequenceExtra("GetInsertPictureName");
			Bundle bundle = new Bundle();
			bundle.putString("GetInsertPictureName", name);
			intent.putExtras(bundle);
			setResult(RESULT_OK, intent);
			finish();
		}
		else
		{
			setResult(RESULT_CANCELED, intent);
			finish();
		}
	}
	
	public boolean onMenuItemSelected(int featureId, MenuItem item) 
	{
		switch(item.getItemId()) 
		{
			case MENU_SORT_NAME_ID:
				// For example, choosing name sort while sorting by size sets true; choosing name
				// sort again sets false.
				misOrder = (msortType == SORT_BY_NAME && misOrder == true ? false : true);				
				msortType = SORT_BY_NAME;
				//传递参数 DIR, 然后重新获取SORTTYPE
				mfilelist = throughPath(mDir);
				setListAdapter(new FileExploreAdapter(this,this, mfilelist));
				break;
			case MENU_SORT_TYPE_ID:
				misOrder = (msortType == SORT_BY_TYPE && misOrder == true ? false : true);
				msortType = SORT_BY_TYPE;
				mfilelist = throughPath(mDir);
				setListAdapter(new FileExploreAdapter(this,this, mfilelist));
				break;
			case MENU_SORT_TIME_ID:
				misOrder = (msortType == SORT_BY_TIME && misOrder == true ? false : true);
				msortType = SORT_BY_TIME;
				mfilelist = throughPath(mDir);
				setListAdapter(new FileExploreAdapter(this,this, mfilelist));
				break;
			case MENU_SORT_SIZE_ID:
				misOrder = (msortType == SORT_BY_SIZE && misOrder == true ? false : true);
				msortType = SORT_BY_SIZE;
				mfilelist = throughPath(mDir);
				setListAdapter(new FileExploreAdapter(this,this, mfilelist));
				break;

			case MENU_SHOW_DETAILS:
				if (!onFileDetails())
				{
					return false;
				}
				break;
				
			// showDialog creates the dialog once and reuses it, while the listener reads
			// mlongClickPositon at click time, so it deletes the row pressed most recently.
			case MENU_EDIT_DELETE_FILE:
				showDialog(WARN_DELETE_FILE);
				break;
				
			case MENU_SHOW_THUMBNAIL:
				Intent intent = new Intent();
				intent.setClass(PictureBrowser.this, GridViewPictureBrowser.class);
				intent.putExtra("LastPathName", mDir);
				startActivityForResult(intent, 1000);
				break;
				
		}
		// Every id, handled or not, still reaches the superclass, which passes context menu picks
		// on to onContextItemSelected.
		return super.onMenuItemSelected(featureId, item);
	}
	
	
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) 
    {
		// Built for the long-pressed row: details is always offered, delete only when the entry is
		// not a directory.
		int position = mlongClickPositon;
		String sourceFilePath = mDir + "/" + mfilelist.get(position);
		File f = new File(sourceFilePath);	
		
		menu.add(0, MENU_SHOW_DETAILS, 0, R.string.wordeditor_menu_details);
		if(!f.isDirectory()) 
		{
			menu.add(0, MENU_EDIT_DELETE_FILE, 1, R.string.wordeditor_menu_fileexplore_filedelete);
		}
	}
    
    public boolean onContextItemSelected(MenuItem item)
    {
        // Returns true without acting, since both context actions are already handled in
        // onMenuItemSelected.
        switch(item.getItemId())
        {
        default:
            break;
        }
        
        return true;
    }
    
    @Override
    protected Dialog onCreateDialog(int id) 
    {
    	Dialog ad = null;
    	switch(id)
    	{
    		case WARN_DELETE_FILE:
                ad = new AlertDialog.Builder(this)
                .setIcon(R.drawable.icon_dialog_question_del)
                .setTitle(R.string.wordeditor_menu_fileexplore_filedelete)
                .setMessage(R.string.alert_dialog_delete_file_info)
                .setPositiveButton(R.string.wordeditor_alert_dialog_ok, new DialogInterface.OnClickListener() 
                {
		            public void onClick(DialogInterface dialog, int which) 
		            {

	    				File f = new File(mDir + "/" +mfilelist.get(mlongClickPositon));
	    				// After a successful delete the path no longer exists, so isDirectory is
	    				// false and success relists the folder; any failure shows a toast. The
	    				// message is handled on the UI thread after this click returns.
	    				if (f.delete() && !f.isDirectory()) 
	    				{
	    		        	Message m = new Message();
	    		        	m.what = MSG_FILE_DELETE_SUCCESS;
	    		        	mHandler.sendMessage(m);
	    				}
	    				else
	    				{
	    		        	Message m = new Message();
	    		        	m.what = MSG_FILE_DELETE_FAILED;
	    		        	mHandler.sendMessage(m);	    					
	    				}
		            }
	            })
	            .setNegativeButton(R.string.wordeditor_alert_dialog_cancel, new DialogInterface.OnClickListener() 
	            {
		            public void onClick(DialogInterface dialog, int which) 
		            {
		            }
	            }).create();
	            break;
	            
    	}
        return ad;
    }
    
    
    protected void onRestart()
    {
        super.onRestart();
        try
        {
            // Auto rotation off clears autoSaveEnabled and on sets it; if the setting is absent
            // the flag keeps its old value.
            if (Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION) == 0)
            {
    			AppConfig.autoSaveEnabled = false;
            }
            else
            {
    			AppConfig.autoSaveEnabled = true;
            }
        }
        catch (Settings.SettingNotFoundException e)
        {
            e.printStackTrace();
        }
    }

    
 
    /**
     * A new adapter is built on every folder or sort change, decoding the six type icons each
     * time; getItem returns the position, not the entry.
     */
    static class FileExploreAdapter extends BaseAdapter 
    {
    	final PictureBrowser browser;
    	FileExploreAdapter(PictureBrowser b,Context cc,List directroy)
    	{browser = b;
			mInflater = LayoutInflater.from(cc);
			mfilelist = directroy;
			mIconPNG = BitmapFactory.decodeResource(cc.getResources(), R.drawable.png);
			mIconJPG = BitmapFactory.decodeResource(cc.getResources(), R.drawable.jpg);
			mIconBMP = BitmapFactory.decodeResource(cc.getResources(), R.drawable.bmp);
			mIconEMF = BitmapFactory.decodeResource(cc.getResources(), R.drawable.emf);
			mIconWMF = BitmapFactory.decodeResource(cc.getResources(), R.drawable.wmf);
			mIconDir = BitmapFactory.decodeResource(cc.getResources(), R.drawable.folder);
		}

        public int getCount() 
        {
        	return mfilelist.size();
        }

        public Object getItem(int position)
        {
            return position;
        }

        public long getItemId(int position) 
        {
            return position;
        }

        class ViewHolder
        {
        	TextView text;
        	ImageView icon;
        }
        
        public View getView(final int position, View convertView, ViewGroup parent) 
        {
        	final ViewHolder holder;
        	if (convertView == null) 
        	{
	            convertView = mInflater.inflate(R.layout.file_row, null);
	            holder = new ViewHolder();
	        	holder.text = (TextView) convertView.findViewById(R.id.text);
	        	holder.icon = (ImageView) convertView.findViewById(R.id.icon);
	            convertView.setTag(holder);
        	} 
        	else 
        	{
        		holder = (ViewHolder) convertView.getTag();
        	}
			// Entries are cast to String, so the list from sortFileList must hold names.
			holder.text.setText((String)mfilelist.get(position));
        	String sourceFilePath = mDir +"/" +mfilelist.get(position);
        	// A cached thumbnail wins; otherwise the type icon shows at once and, if the list is
        	// idle and the path ends in a lower-case picture suffix, a thread decodes the real
        	// image. An uncached row can start a new thread on each redraw.
        	if ( browser.mbitmap != null && browser.mbitmap[position] != null )
			{
				holder.icon.setImageBitmap(browser.mbitmap[position]);
			}
			else
			{
				holder.icon.setImageBitmap(fileTypeIcon(sourceFilePath));
				if(browser.mLoadBitmap )
				{
					if ( sourceFilePath.endsWith(".png") 
						|| sourceFilePath.endsWith(".jpg") 
						|| sourceFilePath.endsWith(".bmp") 
						|| sourceFilePath.endsWith(".wbmp") 
						|| sourceFilePath.endsWith(".gif"))
					{
						CreateBitmapThread mCreateBitmapThread = new CreateBitmapThread(browser,sourceFilePath, browser.size, position, holder.icon);
						mCreateBitmapThread.start();
					}
				}
			}
            return convertView;
        }
        
        private LayoutInflater mInflater;
        private List mfilelist = null;
    	private Bitmap mIconPNG;
    	private Bitmap mIconJPG;
    	private Bitmap mIconBMP;
    	private Bitmap mIconEMF;
    	private Bitmap mIconWMF;
    	private Bitmap mIconDir;
    	
		/**
		 * Suffix test ignoring case; any other name, including a folder such as "Photos", gets the
		 * folder icon.
		 */
		private Bitmap fileTypeIcon(String filename)
		{
			filename = filename.toLowerCase();
			
			if (filename.endsWith(".bmp"))
			{
				return mIconBMP;
			}
			else if (filename.endsWith(".wbmp"))
			{
				return mIconBMP;
			}
			else if (filename.endsWith(".emf"))
			{
				return mIconEMF;
			}
			else if (filename.endsWith(".wmf"))
			{
				return mIconWMF;
			}
			else if (filename.endsWith(".jpg"))
			{
				return mIconJPG;
			}
			else if (filename.endsWith(".png"))
			{
				return mIconPNG;
			}
			else 
			{
				return mIconDir;
			}			
		}
    }
    
	private TextView generateDetailTextView(String name, int left)
	{
		TextView tv = new TextView(this);
		tv.setTextAppearance(this, android.R.attr.textAppearanceSmall);
		tv.setTextColor(0xffffffff);
		if (0 != left)
		{
			tv.setPadding(left, 0, 0, 0);
		}
		else
		{
			tv.setGravity(Gravity.RIGHT);
		}
		tv.setText(name);
		return tv;
	}
	
	/**
	 * Decodes one thumbnail off the UI thread and hands it to mHandler, since views may be changed
	 * only on the UI thread.
	 */
	static class CreateBitmapThread extends Thread
	{
		final PictureBrowser browser;
		String filepath = null;
		int size;
		int position;
		ImageView icon;
		
		public CreateBitmapThread(PictureBrowser b,String path, int size, 
								  int position, ImageView icon)
		{
			super();
			browser = b;
			filepath = path;
			this.size = size;
			this.position = position;
			this.icon = icon;
		}
		
		public void run() 
		{
			// AppConfig.isInDirectory checks the path against the current mDir, so work is skipped
			// if the user left the folder before the thread ran.
			if (!AppConfig.isInDirectory(filepath , mDir))
			{
				return ;
			}
			// Locking on the activity makes concurrent threads allocate the cache array once,
			// sized by the row count at that moment.
			synchronized (browser)
			{
				if (null == browser.mbitmap)
				{
					browser.mbitmap = new Bitmap[browser.mFileExploreAdapter.getCount()];
				}
			}
			
			Message m = new Message();
			m.what = MSG_CREATEBITMAP_FINISH;
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// A bounds-only decode reads the image size without loading pixels.
			opts.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(filepath, opts);
			// Converts to pixels with rounding: 48 at density 1.5 gives 72.5, truncated to 72.
			size = (int)(size * browser.getResources().getDisplayMetrics().density+0.5f);
			if ( opts.outHeight > opts.outWidth )
			{
				// Scales by the longer side: a 3000 by 2000 image with size 72 gives 3000 / 72 =
				// 41.67, stored as 41.
				opts.inSampleSize = (int)( (float)opts.outHeight/size);
			}
			else
			{
				opts.inSampleSize = (int)( (float)opts.outWidth/size);
			}
			// Images smaller than size give 0 above, for example 50 / 72, so the sample size is
			// raised to 1.
			opts.inSampleSize = opts.inSampleSize > 0 ? opts.inSampleSize : 1 ;
			opts.inJustDecodeBounds = false;

			Bitmap b = BitmapFactory.decodeFile(filepath, opts);
			// A local reference is used because throughPath may set the field to null meanwhile;
			// the position check guards against an array built for a shorter listing.
			Bitmap[] cache = browser.mbitmap;
			if (!AppConfig.isInDirectory(filepath , mDir)
					|| (null == cache )
					|| (position >= cache.length)
					|| (null == b))
			{
				return;
			}
			cache[position] = b;
			List list = new ArrayList();
			list.add(b);
			list.add(icon);
			// The message carries both the bitmap and the row's ImageView, so the handler can set
			// the picture without looking the row up.
			m.obj = list;
			if (AppConfig.isInDirectory(filepath , mDir))
			{
				browser.mHandler.sendMessage(m);
			}
			super.run();
		}
	}
	/**
	 * Created during field initialization on the UI thread, so it runs messages from decode
	 * threads and the dialog on that thread.
	 */
	Handler mHandler = new MessageHandler(this);
	
	static class MessageHandler extends Handler
	{
		final PictureBrowser browser;
		
		MessageHandler(PictureBrowser b)
		{
			browser = b;
		}
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
				case MSG_FILE_DELETE_SUCCESS:
					// After a successful delete the folder is listed again and a fresh adapter
					// replaces the old one.
					browser.mfilelist = browser.throughPath(mDir);
					browser.mFileExploreAdapter = new FileExploreAdapter(browser,browser, browser.mfilelist);
					browser.setListAdapter(browser.mFileExploreAdapter);
					break;
					
				case MSG_FILE_DELETE_FAILED:
					browser.showMessage(MSG_FILE_DELETE_FAILED);
					break;
					
				case MSG_CANNOT_PICKFILE:
					browser.showMessage(MSG_CANNOT_PICKFILE);
					break;
					
				case MSG_CREATEBITMAP_FINISH:
					List list = (List) msg.obj;
					Bitmap b = (Bitmap) list.get(0);
					ImageView icon = (ImageView) list.get(1);
					icon.setImageBitmap(b);
					// Redrawing the list makes getView use the cached thumbnails for every row
					// that has one.
					browser.mFileExploreAdapter.notifyDataSetChanged();
					break;

				default:
						break;
			}
		}
	};
	void showMessage(int messageID)
	{
		// Any previous toast is cancelled first, so repeated errors replace each other instead of
		// queueing.
		switch (messageID)
		{
			case MSG_FILE_DELETE_FAILED:
				if (mtoast != null)
				{
					mtoast.cancel();
				}
				mtoast = Toast.makeText(this, R.string.delete_file_err, 2000);
				mtoast.show();
				break;
				
			case MSG_CANNOT_PICKFILE:
				if (mtoast != null)
				{
					mtoast.cancel();
				}
				mtoast = Toast.makeText(this, R.string.alert_dialog_pickfile, 2000);
				mtoast.show();
				break;
				
			default:
				;
		}
	}
}
