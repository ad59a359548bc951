/*
 * Lists the action rows and recent-file history for one document kind (Word, Excel, PPT or PDF),
 * chosen by boolean extras on the launching intent. onCreate loads the history from Persistence,
 * and addListName builds the row labels: fixed action rows from R.array.mainsan_fun, followed by
 * one file name per history entry. SanAdapter draws those rows with per-kind icons. A row click
 * checks external storage and then starts an editor, viewer or file explorer for a result, and
 * onActivityResult reloads the history. A long press records the row so the context menu and its
 * confirmation dialog can delete one entry, while the options menu can clear them all.
 */
package com.belralin;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.XOfficeRegMobile.R;
import com.belralin.excel.ExcelEditActivity;
import com.belralin.viewer.HYFDocviewer;
import com.belralin.word.WordEditor;

import java.io.File;
import java.util.ArrayList;

public class EditMainActivity extends ListActivity {
	/**
	 * Request code for every child activity started here; onActivityResult never compares it, so
	 * any returning child triggers a reload.
	 */
	private static final int RG_REQUEST_RETURN = 100;
	private ArrayList<String> mfunlist;
	/**
	 * REMOVE_ALL_HISTORY_ID equals Menu.FIRST, which is 1, keeping it distinct from ids 2 and 3 in
	 * the switch in onMenuItemSelected.
	 */
	private static final int REMOVE_ALL_HISTORY_ID = Menu.FIRST;
	private static final int MENU_SHOW_DETAILS = 2;
	private static final int MENU_EDIT_DELETE_FILE = 3;
	/**
	 * Ids for showDialog. Activity builds each dialog through onCreateDialog only once and reuses
	 * it, which works because the OK handlers read mlongClickPosition only when clicked.
	 */
	private static final int DELETE_SINGLE_ITEM_DIALOG = 0;
	private static final int DELETE_ALL_ITEMS_DIALOG = 1;
	boolean isExcel = false;
	boolean isWord = false;
	boolean isPPT = false;
	boolean isPDF = false;
	private Toast mtoast = null;
	/**
	 * Row index of the last long press. The context menu, deleteSingleItem and onFileDetails turn
	 * it into a history index by subtracting the count of fixed rows.
	 */
	private int mlongClickPosition = 0;
	/**
	 * History files for the current kind, in the order Persistence returns. Entry i is shown at
	 * row i + 3 for Word and Excel and at row i + 2 for PPT and PDF.
	 */
	ArrayList<File> mhistory = new ArrayList<File>();
	
	public void onCreate(Bundle b)
	{
		super.onCreate(b);
		AppConfig.cleanWordEditorDir();
		registerForContextMenu(getListView());
		getListView().setOnItemLongClickListener(
				new AdapterView.OnItemLongClickListener() {

					@Override
					public boolean onItemLongClick(
							AdapterView<?> parent, View view,
							int position, long id) {
						// Recorded before the context menu is built, because the list runs this
						// listener first on a long press.
						mlongClickPosition = position;

						// Returning false lets the list go on to open the context menu registered
						// above.
						return false;
					}
				});

		// Only the first true flag, checked in the order Excel, Word, PPT, PDF, picks the title
		// and the history. With none set, mhistory stays the empty list made at its declaration.
		isExcel = this.getIntent().getBooleanExtra("isExcel",false);
		isWord = this.getIntent().getBooleanExtra("isWord", false);
		isPPT = this.getIntent().getBooleanExtra("isPPT", false);
		isPDF = this.getIntent().getBooleanExtra("isPDF", false);
	    String[] sq=getResources().getStringArray(R.array.main_fun);
	    // Persistence kind codes are 0 Word, 1 Excel, 2 PPT and 3 PDF, the same indices used into
	    // R.array.main_fun for the title.
	    Persistence hostory1 = new Persistence();
		if(isExcel == true){
			this.setTitle(sq[1]);
			mhistory = hostory1.getSortArrayList(1);	

		}else if(isWord == true){
			this.setTitle(sq[0]);
			mhistory = hostory1.getSortArrayList(0);

		}else if(isPPT == true){
			this.setTitle(sq[2]);
			mhistory = hostory1.getSortArrayList(2);

		}else if(isPDF == true){
			this.setTitle(sq[3]);
			mhistory = hostory1.getSortArrayList(3);

		}
		addListName();
		setListAdapter(new SanAdapter(this, mfunlist,getFileFomate()));

		getListView().setHorizontalScrollBarEnabled(false);
	}
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		isExcel = this.getIntent().getBooleanExtra("isExcel",false);
		isWord = this.getIntent().getBooleanExtra("isWord", false);
		isPPT = this.getIntent().getBooleanExtra("isPPT", false);
		isPDF = this.getIntent().getBooleanExtra("isPDF", false);
		switch (item.getItemId()) {
		case REMOVE_ALL_HISTORY_ID:
			showDialog(DELETE_ALL_ITEMS_DIALOG);
			break;
		case MENU_SHOW_DETAILS:
			onFileDetails();
			break;
		case  MENU_EDIT_DELETE_FILE:
			showDialog(DELETE_SINGLE_ITEM_DIALOG);
		    break;
		 default:
		      break;
		}
		return super.onMenuItemSelected(featureId, item);
	}
	
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
		// This method runs each time the menu opens, so clearing first keeps the clear-all item
		// from being added twice. With no history, the menu stays empty.
		menu.clear();		
   	
    	if(mhistory == null || (mhistory.size() == 0)){
    		return super.onPrepareOptionsMenu(menu);
    	}    	
		menu.add(0, REMOVE_ALL_HISTORY_ID, 0, R.string.Remove_all_history).setIcon(R.drawable.clear_item);

        return super.onPrepareOptionsMenu(menu);
    }
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		// Delete is offered only on history rows: 3 and up, or 2 and up for PPT and PDF. For
		// example, long-pressing row 2 of a PDF list (its first file) adds the item, but row 2 of
		// a Word list does not.
		if(mlongClickPosition >= 3||((isPDF || isPPT) && mlongClickPosition >= 2)){
				menu.add(0, MENU_EDIT_DELETE_FILE, 0, R.string.item_clear);
		}
			super.onCreateContextMenu(menu, v, menuInfo);
	}
	protected boolean onFileDetails(){		
		int position = mlongClickPosition;	
		Intent i = new Intent();
	    i.setClass(this, com.belralin.DetailsActivity.class);
	    i.putExtra("filename",mhistory.get(position - 3).getAbsolutePath());
	    startActivity(i);
		return true;
	}
	   @Override
	    protected Dialog onCreateDialog(int id) {
	        Dialog dialog;
	        switch(id) {
	        case DELETE_SINGLE_ITEM_DIALOG:
	    	 dialog =  new AlertDialog.Builder(EditMainActivity.this)
	         .setTitle(R.string.Remove_single_history)
	         .setMessage(R.string.alert_dialog_confirm_delete_single_history)
	         .setIcon(R.drawable.icon_dialog_question_del)
	         .setPositiveButton(R.string.alert_dialog_ok, new DialogInterface.OnClickListener() {

	             public void onClick(DialogInterface dialog, int whichButton) {

	                 /* User clicked OK so do some stuff */
	            	 deleteSingleItem();
	             }
	         })

	         .setNegativeButton(R.string.alert_dialog_cancel, new DialogInterface.OnClickListener() {

	             public void onClick(DialogInterface dialog, int whichButton) {

	                 /* User clicked Cancel */
	             }
	         })
	         .create();
	         break;
	      case DELETE_ALL_ITEMS_DIALOG:
	    	  dialog =  new AlertDialog.Builder(EditMainActivity.this)
	          .setTitle(R.string.Remove_all_history)
	          .setMessage(R.string.alert_dialog_confirm_delete_all_history)
	          .setIcon(R.drawable.icon_dialog_question_del)
	          .setPositiveButton(R.string.alert_dialog_ok, new DialogInterface.OnClickListener() {

	              public void onClick(DialogInterface dialog, int whichButton) {

	                  /* User clicked OK so do some stuff */
	            	removeAllHistoryItem();
	              }
	          })

	          .setNegativeButton(R.string.alert_dialog_cancel, new DialogInterface.OnClickListener() {

	              public void onClick(DialogInterface dialog, int whichButton) {

	                  /* User clicked Cancel */
	              }
	          })
	          .create();
	          break;
	        default:
	            dialog = null;
	        }
	        return dialog;
	    }
	private void openDeleteSingleDialog(){
		        new AlertDialog.Builder(EditMainActivity.this)
		         .setTitle(R.string.Remove_single_history)
		         .setMessage(R.string.alert_dialog_confirm_delete_single_history)
		         .setIcon(R.drawable.icon_dialog_question_del)
		         .setPositiveButton(R.string.alert_dialog_ok, new DialogInterface.OnClickListener() {

		             public void onClick(DialogInterface dialog, int whichButton) {

		                 /* User clicked OK so do some stuff */
		            	 deleteSingleItem();
		             }
		         })

		         .setNegativeButton(R.string.alert_dialog_cancel, new DialogInterface.OnClickListener() {

		             public void onClick(DialogInterface dialog, int whichButton) {

		                 /* User clicked Cancel */
		             }
		         })
		         .create();
	}
	private void deleteSingleItem(){

	    // Turns the row into a history index for the kind's code. For example, a long press on row
	    // 5 of a Word list calls removeSpecificItem(2, 0), which targets the third entry. The list
	    // is then reloaded and the adapter rebuilt, so rows and indices match storage again.
	    Persistence hostory1 = new Persistence();
	    if(isExcel){			
		    hostory1.removeSpecificItem(mlongClickPosition-3,1);
		    mhistory = hostory1.getSortArrayList(1);			  
	    }else if(isWord){
		    hostory1.removeSpecificItem(mlongClickPosition-3,0);		  
		    mhistory = hostory1.getSortArrayList(0);
	    }else if(isPDF){
		    hostory1.removeSpecificItem(mlongClickPosition-2,3);		  
		    mhistory = hostory1.getSortArrayList(3);
	    }else if(isPPT){
		    hostory1.removeSpecificItem(mlongClickPosition-2,2);		  
		    mhistory = hostory1.getSortArrayList(2);
	    }
		addListName();
	    setListAdapter(new SanAdapter(this, mfunlist,getFileFomate()));
	}
		/**
		 * build the confirmation dialog for clearing all history
		 */

			private void openDialog(){
			        new AlertDialog.Builder(EditMainActivity.this)
			         .setTitle(R.string.Remove_all_history)
			         .setMessage(R.string.alert_dialog_confirm_delete_all_history)
			         .setIcon(R.drawable.icon_dialog_question_del)
			         .setPositiveButton(R.string.alert_dialog_ok, new DialogInterface.OnClickListener() {
	
			             public void onClick(DialogInterface dialog, int whichButton) {
	
			                 /* User clicked OK so do some stuff */
			            	removeAllHistoryItem();
			             }
			         })
	
			         .setNegativeButton(R.string.alert_dialog_cancel, new DialogInterface.OnClickListener() {
	
			             public void onClick(DialogInterface dialog, int whichButton) {
	
			                 /* User clicked Cancel */
			             }
			         })
			         .create();
		  }
		/**
		 * remove the whole items from the list
		 */
	
			private void removeAllHistoryItem(){
			  Persistence mhostory = new Persistence();
			  if(isExcel){
			   mhostory.removeAll(1);
			  }else if(isWord){
			   mhostory.removeAll(0);
			  }else if(isPDF){
			   mhostory.removeAll(3);
			  }else if(isPPT){
			   mhostory.removeAll(2);
			  }
			  // Emptying the local copy too makes onPrepareOptionsMenu drop the clear-all item,
			  // and the rebuilt list then shows only the fixed rows.
			  if(mhistory!=null){
			  mhistory.clear();
			  }
			  addListName();
			  setListAdapter(new SanAdapter(this,mfunlist,getFileFomate()));         
		}
		protected void onListItemClick(ListView l,View v, int position, long id) 
		{
			super.onListItemClick(l, v, position, id);
			Intent i=new Intent();
			// Hides any toast still on screen before the storage checks below may show a new one.
			if(mtoast != null){
				mtoast.cancel();
			}
			
			if(isExcel)
					ExecExcel(i,position);
			else if(isWord)
					ExecWord(i,position);
			else if(isPPT || isPDF){
				ExecPptPDF(i,position);
			}
		}
		   private boolean isUsbMassStorage(){
			    boolean isUsb = false;
			    String sdStatus = Environment.getExternalStorageState();  
			      // MEDIA_SHARED means the storage is exported to a computer over USB, so the app
			      // cannot use it until it is unshared.
			      if(Environment.MEDIA_SHARED.equalsIgnoreCase(sdStatus))   
			      {  
			          if(mtoast != null){
			          	mtoast.cancel();
			          }
			          mtoast = Toast.makeText(EditMainActivity.this, R.string.viewer_alert_dialog_sdcardbusy, 2000); 
			    	  mtoast.show();
			    	  
			    	  isUsb = true;
			      }
			      return isUsb;
		   }
		   private boolean isSDMounted(){
			    boolean isSDMounted = false;
			    String sdStatus = Environment.getExternalStorageState();  
			      // Any other state, including a read-only mount, counts as unavailable.
			      if(Environment.MEDIA_MOUNTED.equalsIgnoreCase(sdStatus))   
			      {  
			    	  isSDMounted = true;
			      } else{
			    	  if(mtoast != null){
			    		  mtoast.cancel();
			          }
			          mtoast = Toast.makeText(EditMainActivity.this, R.string.viewer_alert_dialog_nosdcard, 2000); 
			    	  mtoast.show();  	 
			      }
			      return isSDMounted;
		   }
		
		   public boolean hasEnoughSpace(){
			   File file=Environment.getExternalStorageDirectory();
			   boolean hasEnoughSpace = false;
			   long spaceSize = AppConfig.getFreeSpace(file);
			   // The limit is 5 * 1024 * 1024 = 5,242,880, in the units AppConfig.getFreeSpace
			   // returns; less than that shows the no-space toast.
			   if(spaceSize < 5 * 1024 * 1024){
				   if(mtoast != null){
					   mtoast.cancel();
				   }
				   mtoast = Toast.makeText(EditMainActivity.this,R.string.sd_no_space,2000);
				   mtoast.show();
			   } else{
				   hasEnoughSpace = true;
			   }
			   return hasEnoughSpace;
		   }
		   private boolean checkFileExist(String filename){
			   File file = new File(filename);
			   boolean fileExist = false;
			   // A history entry can outlive its file, so the path is checked before anything is
			   // opened.
			   if(file.exists()){
				   fileExist = true;
			   } else{
				   if(mtoast != null){
					   mtoast.cancel();
				   }
				   mtoast = Toast.makeText(EditMainActivity.this,R.string.wordeditor_alert_dialog_file_not_exists,2000);
				   mtoast.show();
			   }
			   return fileExist;
		   }
			@Override
			protected void onActivityResult(int requestCode, int resultCode,Intent data) {
				super.onActivityResult(requestCode, resultCode, data);
				// Reloads on every result, including a cancelled one, because a child may have
				// opened or saved a file and so changed the history.
				Persistence hostory1 = new Persistence();
			    if(isExcel){			    	 
			    	mhistory = hostory1.getSortArrayList(1);			    	
			    }else if(isWord) {			    	
			    	mhistory = hostory1.getSortArrayList(0);
			    }else if(isPPT) {		    	
			   	 	 mhistory = hostory1.getSortArrayList(2);
		        }else if(isPDF){		        	
			       	 mhistory = hostory1.getSortArrayList(3);   			    	 
			    }
			    addListName();
			    setListAdapter(new SanAdapter(this,mfunlist,getFileFomate()));
				
			}
	private void ExecExcel(Intent i,int position){
		boolean fileExist = false;
		// Row 0 creates a workbook, row 1 opens the file explorer, row 2 is the disabled
		// separator, and later rows are history entries.
		switch(position)
		{
		case 0:	
			if(isSDCardValid()){
				i.setClass(this, com.belralin.excel.ExcelEditActivity.class);
				startActivityForResult(i,RG_REQUEST_RETURN);
			}
			break;
			
		case 1:
			if(isSDCardValid()){
				i.putExtra("isExcel", true);
				i.setClass(this, HYFFileExplore.class);
				startActivityForResult(i,RG_REQUEST_RETURN);
			}
			break;
		case 2:
			break;

		default:
			if(isSDCardValid()){
				// Row 3 maps to mhistory.get(0), row 4 to mhistory.get(1), and so on.
				fileExist = checkFileExist(mhistory.get(position-3).getAbsolutePath());
				if(fileExist){
					i.putExtra("filename",mhistory.get(position - 3).getAbsolutePath());
					i.setClass(this, com.belralin.excel.ExcelEditActivity.class);
					startActivityForResult(i,RG_REQUEST_RETURN);
				}
			}
		}
	
	}
	private void ExecWord(Intent i,int position){
		switch(position)
		{
		case 0:
			if(isSDCardValid()){
				// Passes the current list size to WordEditor on both paths that open it.
				i.putExtra("viewHeight", getListView().getHeight());
				i.putExtra("viewWidth", getListView().getWidth());
				i.setClass(this, com.belralin.word.WordEditor.class);
				startActivityForResult(i,RG_REQUEST_RETURN);
			}
			break;
			
		case 1:
			if(isSDCardValid()){
				i.putExtra("isWord", true);
				i.setClass(this, HYFFileExplore.class);
				startActivityForResult(i,RG_REQUEST_RETURN);
			}
			break;
		case 2:
			break;
		default:
			if(isSDCardValid() && checkFileExist(mhistory.get(position - 3).getAbsolutePath())){
				i.putExtra("viewHeight", getListView().getHeight());
				i.putExtra("viewWidth", getListView().getWidth());
				i.putExtra("filename",mhistory.get(position - 3).getAbsolutePath());  		//push the path to the specitic activity.	
				i.setClass(this, com.belralin.word.WordEditor.class);
				startActivityForResult(i,RG_REQUEST_RETURN);
			}

		}
	}
	private void ExecPptPDF(Intent i,int position){
		// Set for every row, including the explorer row.
		i.putExtra("is_from_history", true);
		switch(position)
		{
		case 0:
			if(isSDCardValid()){
				if(isPPT){
					i.putExtra("isPPT", true);
				}else if(isPDF){
					i.putExtra("isPDF", true);
				}
				i.setClass(this, HYFFileExplore.class);
				startActivityForResult(i,RG_REQUEST_RETURN);
			}
			break;
			
		case 1:
			
		break;
		default:		
			if(isSDCardValid() && checkFileExist(mhistory.get(position - 2).getAbsolutePath())){
				// The viewer needs the editor directory. If ensureDirExists fails, the break
				// leaves without opening the file and without any message.
				AppConfig.initEditorDir();
				if(!AppConfig.ensureDirExists()){
					break;
				}
				i.putExtra("filename",mhistory.get(position - 2).getAbsolutePath());  		//push the path to the specitic activity.
				i.setClass(this, HYFDocviewer.class);
				startActivityForResult(i,RG_REQUEST_RETURN);
			}
		}
	}
	private void addListName() {
		mfunlist = new ArrayList<String>();
	    String[] sq = getResources().getStringArray(R.array.mainsan_fun);
	    // PPT and PDF skip the array's first entry, which gives them one fixed row fewer, so their
	    // history starts at row 2 instead of 3.
	    int start = (isPPT || isPDF)? 1:0;     
		for(int i= start; i<sq.length;i++){
			mfunlist.add(sq[i]);
		}
		
		// A null history still yields the fixed rows.
		if(mhistory !=null){
			for(int i=0; i < mhistory.size();i++){
				mfunlist.add(mhistory.get(i).getName());
			}
		}

	}
	private int getFileFomate(){
		// Maps the kind to 1 Word, 2 Excel, 3 PPT, 4 PDF, or 0 when no flag is set; SanAdapter
		// takes this as mtype.
		return isWord? 1: (isExcel? 2: 
			(isPPT? 3: (isPDF ? 4:0)));
	}
	private boolean isSDCardValid(){
		// Checks are short-circuited, so only the first failing one shows its toast; the USB check
		// comes before the mount check.
		return !isUsbMassStorage() && isSDMounted() && hasEnoughSpace();		
	}
  //配置适配器  内部类 
    private static class SanAdapter extends BaseAdapter {
    	private ArrayList<String> mlist;
    	private LayoutInflater mInflater;
    	private Bitmap mIconDoc;
    	private Bitmap mIconXls;
    	private Bitmap mIconPdf;
    	private Bitmap mIconPpt;
    	private Bitmap mIconOpen;
    	private Bitmap mIconNew;
    	private int mtype;
    	/**
    	 * All six icons are decoded from resources each time an adapter is built, which happens on
    	 * every list refresh.
    	 */
    	public SanAdapter(Context context, ArrayList<String> objects,int type) {
    		mtype = type; 
    		mIconDoc = BitmapFactory.decodeResource(context.getResources(),
    				R.drawable.doc);
    		mIconXls = BitmapFactory.decodeResource(context.getResources(),
    				R.drawable.excel);
    		mIconPdf = BitmapFactory.decodeResource(context.getResources(),
    				R.drawable.pdf);
    		mIconPpt = BitmapFactory
    				.decodeResource(context.getResources(), R.drawable.ppt);
    		mIconOpen = BitmapFactory.decodeResource(context.getResources(),
    				R.drawable.file);
    		mIconNew = BitmapFactory.decodeResource(context.getResources(),
    				R.drawable.new1);
    		mInflater = LayoutInflater.from(context);
    		mlist = objects;
    	}

		public int getCount() {
			return mlist.size();
		}

		public Object getItem(int position) {

			return position;
		}

		public long getItemId(int position) {

			return position;
		}

		/**
		 * Inflates a fresh row on each call instead of reusing convertView; the layout and view
		 * ids depend on AppConfig.sdCardOption.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			View view;
			ViewHolder holder ;
			if(AppConfig.sdCardOption == 1){
				view = mInflater.inflate(R.layout.cmcc_list_3, null);
				holder = new ViewHolder();

				holder.text = (TextView) view.findViewById(R.id.text1);
				holder.icon = (ImageView) view.findViewById(R.id.listicon1);
			}else{
				view = mInflater.inflate(R.layout.file_row_1, null);
				holder = new ViewHolder();

				holder.text = (TextView) view.findViewById(R.id.text);
				holder.icon = (ImageView) view.findViewById(R.id.icon);
			}
			view.setTag(holder);
			holder = (ViewHolder) view.getTag();
			holder.text.setText(mlist.get(position));
			holder.icon.setImageBitmap(TypeIcon(position));
			setBockColor(position,view);
			return view;
		}
		/**
		 * Disables the separator row, which is 2 for Word and Excel and 1 for PPT and PDF. Type 0
		 * disables every row, so clicks never reach onListItemClick.
		 */
		public boolean isEnabled (int position){
			switch(mtype){
			
			case 1:
				if(position == 2)
					return false;
				break;
			case 2:
				if(position == 2)
					return false;
				break;
			case 3:
				if(position == 1)
					return false;
				break;
			case 4:
				if(position == 1)
					return false;
				break;
			default:
				return false;
		   }
			return true;
			
		}
	    /**
	     * Shades the same separator row that isEnabled turns off, using a fixed opaque color.
	     */
	    private void setBockColor(int pos,View v){
	    	final int entry = 0xFF656667;
	    	switch((mtype))
		    {
		    case 1:
		    	if(pos == 2)
		    		v.setBackgroundColor(entry);
			    break;
		    case 2:
		    	if(pos == 2)
		    	    v.setBackgroundColor(entry);
		    	break;
		    case 3:
			    if(pos == 1)
			    	v.setBackgroundColor(entry);
			    break;			    
		    case 4:
			    if(pos == 1)
			    	v.setBackgroundColor(entry);
			    break;
		    }
	    	
	    } 
	    /**
	     * Returns null for the separator row and for every row of type 0, which leaves the
	     * ImageView empty.
	     */
	    private Bitmap TypeIcon(int pos){
	    	Bitmap path = null ;
	    	switch(mtype){
		    case 1:
				path = pos == 0 ? mIconNew : (pos == 1 ? mIconOpen
						: (pos == 2) ? null : mIconDoc);
				break;
			case 3:
				path = pos == 0 ? mIconOpen : (pos == 1) ? null : mIconPpt;
				break;
			case 4:
				path = pos == 0 ? mIconOpen : (pos == 1) ? null : mIconPdf;
				break;
			case 2:
				path = pos == 0 ? mIconNew : (pos == 1 ? mIconOpen
						: (pos == 2) ? null : mIconXls);
				break;
	    	}  	
	    	return path;    	    				    		    				
	    } 	
	    /**
	     * Holds a row's text and icon views, attached to the row as its tag.
	     */
	    static class ViewHolder {
			TextView text;
			ImageView icon;
		}	
    }

}
