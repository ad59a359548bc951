/*
 * List adapter for the explorer's rows of FileItem records. The constructor decodes the type icons
 * into the explorer's iconCache fields and drops to a smaller sample size if memory runs out.
 * getView binds each recycled row through a FileRowHolder. It picks an icon by extension or from
 * the explorer's iconBitmaps, and may start a ThumbnailLoader4 for small images. It also attaches
 * an ImportantMarkClickListener that flips the row's important flag. showCheckBoxes and
 * checkedPositions are public, so the explorer can change them and then call notifyDataSetChanged
 * to redraw.
 */
package com.belralin;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.XOfficeRegMobile.R;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class FileExploreAdapter extends BaseAdapter {
	/**
	 * When true every row bound afterwards shows its checkbox; when false the checkbox is GONE and
	 * takes no space.
	 */
	public boolean showCheckBoxes;
	/**
	 * Holds Integer row positions that are drawn checked; positions, not items, are stored, so the
	 * set must be changed whenever items is reordered or shrunk.
	 */
	public Set checkedPositions;
	private LayoutInflater inflater;
	/**
	 * The FileItem records shown, one per row; getCount returns its size, so it must not be null.
	 */
	List items;
	/**
	 * The same object as context, cast in the constructor; a context that is not an HYFFileExplore
	 * throws ClassCastException there.
	 */
	private HYFFileExplore activity;
	
	/**
	 * The explorer whose icon fields, resources, exploreMode, iconBitmaps and directory fields
	 * getView reads.
	 */
	final HYFFileExplore explorer;
	
	/**
	 * Decoding the icons here means every row shares one set of bitmaps instead of decoding per
	 * row.
	 */
	public FileExploreAdapter(HYFFileExplore outer, Context context, List items) {
		this.showCheckBoxes = false;
		explorer = outer;
		inflater = LayoutInflater.from(context);
		this.items = items;
		this.checkedPositions = new HashSet();
		this.activity = (HYFFileExplore)context;
		// inSampleSize 2 decodes each drawable at half its width and height, a quarter of the
		// pixels, to save memory.
		BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 2;
        try {
	        // Each field holds the drawable named in its call; for example iconCacheR is the pdf
	        // icon and iconCacheT the folder icon that getView also uses as the fallback.
	        explorer.iconCacheP = BitmapFactory.decodeResource(context.getResources(), R.drawable.doc, options);
	        explorer.iconCacheQ = BitmapFactory.decodeResource(context.getResources(), R.drawable.excel, options);
	        explorer.iconCacheR = BitmapFactory.decodeResource(context.getResources(), R.drawable.pdf, options);
	        explorer.iconCacheS = BitmapFactory.decodeResource(context.getResources(), R.drawable.ppt, options);
	        explorer.iconCacheT = BitmapFactory.decodeResource(context.getResources(), R.drawable.folder, options);	        
	        explorer.iconCacheU = BitmapFactory.decodeResource(context.getResources(), R.drawable.txt, options);
	        explorer.iconCacheV = BitmapFactory.decodeResource(context.getResources(), R.drawable.ppt, options);
	        explorer.iconCacheW = BitmapFactory.decodeResource(context.getResources(), R.drawable.pptx, options);
	        explorer.iconCacheX = BitmapFactory.decodeResource(context.getResources(), R.drawable.excelx, options);
	        explorer.iconCacheY = BitmapFactory.decodeResource(context.getResources(), R.drawable.pptx, options);
	        explorer.iconCacheZ = BitmapFactory.decodeResource(context.getResources(), R.drawable.docx, options);	        
	        explorer.iconCacheAa = BitmapFactory.decodeResource(context.getResources(), R.drawable.png, options);	        
	        explorer.iconCacheAb = BitmapFactory.decodeResource(context.getResources(), R.drawable.jpg, options);	        
	        explorer.iconCacheAc = BitmapFactory.decodeResource(context.getResources(), R.drawable.bmp, options);	        
	        explorer.iconCacheAd = BitmapFactory.decodeResource(context.getResources(), R.drawable.emf, options);	 
	        explorer.iconCacheAe = BitmapFactory.decodeResource(context.getResources(), R.drawable.wmf, options);	  
	        explorer.iconCacheAf = BitmapFactory.decodeResource(context.getResources(), R.drawable.tif, options);	
	        explorer.iconCacheAg = BitmapFactory.decodeResource(context.getResources(), R.drawable.gif, options);	
	        explorer.iconCacheP = BitmapFactory.decodeResource(context.getResources(), R.drawable.doc, options);	    
			explorer.iconCacheQ = BitmapFactory.decodeResource(context.getResources(), R.drawable.excel, options);
			explorer.iconCacheR = BitmapFactory.decodeResource(context.getResources(), R.drawable.pdf, options);
			explorer.iconCacheS = BitmapFactory.decodeResource(context.getResources(), R.drawable.ppt, options);
			explorer.iconCacheT = BitmapFactory.decodeResource(context.getResources(), R.drawable.folder, options);	        		        
			explorer.iconCacheU = BitmapFactory.decodeResource(context.getResources(), R.drawable.txt, options);	
			explorer.iconCacheV = BitmapFactory.decodeResource(context.getResources(), R.drawable.ppt, options);	
			explorer.iconCacheW = BitmapFactory.decodeResource(context.getResources(), R.drawable.pptx, options);	
			explorer.iconCacheX = BitmapFactory.decodeResource(context.getResources(), R.drawable.excelx, options);
			explorer.iconCacheY = BitmapFactory.decodeResource(context.getResources(), R.drawable.pptx, options);
			explorer.iconCacheZ = BitmapFactory.decodeResource(context.getResources(), R.drawable.docx, options);	
			explorer.iconCacheAa = BitmapFactory.decodeResource(context.getResources(), R.drawable.png, options);	
			explorer.iconCacheAb = BitmapFactory.decodeResource(context.getResources(), R.drawable.jpg, options);	
			explorer.iconCacheAc = BitmapFactory.decodeResource(context.getResources(), R.drawable.bmp, options);	        
			explorer.iconCacheAd = BitmapFactory.decodeResource(context.getResources(), R.drawable.emf, options);
			explorer.iconCacheAe = BitmapFactory.decodeResource(context.getResources(), R.drawable.wmf, options);	
			explorer.iconCacheAf = BitmapFactory.decodeResource(context.getResources(), R.drawable.tif, options);	
			explorer.iconCacheAg = BitmapFactory.decodeResource(context.getResources(), R.drawable.gif, options);	        
        } catch (OutOfMemoryError err) {
        	// Free what was loaded and retry at a lower resolution
        	if (explorer.iconCacheP != null) {
        		explorer.iconCacheP.recycle();
        		explorer.iconCacheP = null;
        	}
        	if (explorer.iconCacheQ != null) {
        		explorer.iconCacheQ.recycle();
        		explorer.iconCacheQ = null;
        	}
        	if (explorer.iconCacheR != null) {
        		explorer.iconCacheR.recycle();
        		explorer.iconCacheR = null;
        	}
        	if (explorer.iconCacheS != null) {
        		explorer.iconCacheS.recycle();
        		explorer.iconCacheS = null;
	        }
	        if (explorer.iconCacheT != null) {
	        	explorer.iconCacheT.recycle();
	        	explorer.iconCacheT = null;
	        }     
	        if (explorer.iconCacheU != null) {
	        	explorer.iconCacheU.recycle();
	        	explorer.iconCacheU = null;
	        }
	        if (explorer.iconCacheV != null) {
	        	explorer.iconCacheV.recycle();
	        	explorer.iconCacheV = null;
	        }    
	        if (explorer.iconCacheW != null) {
	        	explorer.iconCacheW.recycle();
	        	explorer.iconCacheW = null;
	        }     
	        if (explorer.iconCacheX != null) {
	        	explorer.iconCacheX.recycle();
	        	explorer.iconCacheX = null;
	        } 
	        if (explorer.iconCacheY != null) {
	        	explorer.iconCacheY.recycle();
	        	explorer.iconCacheY = null;
	        } 
	        if (explorer.iconCacheZ != null) {
	        	explorer.iconCacheZ.recycle();
	        	explorer.iconCacheZ = null;
	        } 
	        if (explorer.iconCacheAa != null) {
	        	explorer.iconCacheAa.recycle();
	        	explorer.iconCacheAa = null;
	        } 
	        if (explorer.iconCacheAb != null) {
	        	explorer.iconCacheAb.recycle();
	        	explorer.iconCacheAb = null;
	        } 
	        if (explorer.iconCacheAc != null) {
	        	explorer.iconCacheAc.recycle();
	        	explorer.iconCacheAc = null;
	        } 
	        if (explorer.iconCacheAd != null) {
	        	explorer.iconCacheAd.recycle();
	        	explorer.iconCacheAd = null;
	        }
	        if (explorer.iconCacheAe != null) {
	        	explorer.iconCacheAe.recycle();
	        	explorer.iconCacheAe = null;
	        }
	        if (explorer.iconCacheAf != null) {
	        	explorer.iconCacheAf.recycle();
	        	explorer.iconCacheAf = null;
	        }
	        if (explorer.iconCacheAg != null) {
	        	explorer.iconCacheAg.recycle();
	        	explorer.iconCacheAg = null;
	        }
	        if (explorer.iconCacheAh != null) {
	        	explorer.iconCacheAh.recycle();
	        	explorer.iconCacheAh = null;
	        }        	
            // The gc request runs after every recycle so the freed bitmap memory can be reclaimed
            // before the retry decodes.
            System.gc();
			// Sample size 8 keeps one eighth of each side, 1/64 of the pixels; an OutOfMemoryError
			// during this retry is not caught and leaves the constructor.
			options.inSampleSize = 8;
			explorer.iconCacheP = BitmapFactory.decodeResource(context.getResources(), R.drawable.doc, options);
			explorer.iconCacheQ = BitmapFactory.decodeResource(context.getResources(), R.drawable.excel, options);
			explorer.iconCacheR = BitmapFactory.decodeResource(context.getResources(), R.drawable.pdf, options);
			explorer.iconCacheS = BitmapFactory.decodeResource(context.getResources(), R.drawable.ppt, options);
			explorer.iconCacheT = BitmapFactory.decodeResource(context.getResources(), R.drawable.folder, options);	        
			explorer.iconCacheU = BitmapFactory.decodeResource(context.getResources(), R.drawable.txt, options);
			explorer.iconCacheV = BitmapFactory.decodeResource(context.getResources(), R.drawable.ppt, options);
			explorer.iconCacheW = BitmapFactory.decodeResource(context.getResources(), R.drawable.pptx, options);
			explorer.iconCacheX = BitmapFactory.decodeResource(context.getResources(), R.drawable.excelx, options);
			explorer.iconCacheY = BitmapFactory.decodeResource(context.getResources(), R.drawable.pptx, options);
			explorer.iconCacheZ = BitmapFactory.decodeResource(context.getResources(), R.drawable.docx, options);
			explorer.iconCacheAa = BitmapFactory.decodeResource(context.getResources(), R.drawable.png, options);	
			explorer.iconCacheAb = BitmapFactory.decodeResource(context.getResources(), R.drawable.jpg, options);	
			explorer.iconCacheAc = BitmapFactory.decodeResource(context.getResources(), R.drawable.bmp, options);	        
			explorer.iconCacheAd = BitmapFactory.decodeResource(context.getResources(), R.drawable.emf, options);
			explorer.iconCacheAe = BitmapFactory.decodeResource(context.getResources(), R.drawable.wmf, options);	
			explorer.iconCacheAf = BitmapFactory.decodeResource(context.getResources(), R.drawable.tif, options);	
			explorer.iconCacheAg = BitmapFactory.decodeResource(context.getResources(), R.drawable.gif, options);	
			explorer.iconCacheP = BitmapFactory.decodeResource(context.getResources(), R.drawable.doc, options);	    
			explorer.iconCacheQ = BitmapFactory.decodeResource(context.getResources(), R.drawable.excel, options);
			explorer.iconCacheR = BitmapFactory.decodeResource(context.getResources(), R.drawable.pdf, options);
			explorer.iconCacheS = BitmapFactory.decodeResource(context.getResources(), R.drawable.ppt, options);
			explorer.iconCacheT = BitmapFactory.decodeResource(context.getResources(), R.drawable.folder, options);	        		        
			explorer.iconCacheU = BitmapFactory.decodeResource(context.getResources(), R.drawable.txt, options);	
			explorer.iconCacheV = BitmapFactory.decodeResource(context.getResources(), R.drawable.ppt, options);	
			explorer.iconCacheW = BitmapFactory.decodeResource(context.getResources(), R.drawable.pptx, options);	
			explorer.iconCacheX = BitmapFactory.decodeResource(context.getResources(), R.drawable.excelx, options);
			explorer.iconCacheY = BitmapFactory.decodeResource(context.getResources(), R.drawable.pptx, options);
			explorer.iconCacheZ = BitmapFactory.decodeResource(context.getResources(), R.drawable.docx, options);	
			explorer.iconCacheAa = BitmapFactory.decodeResource(context.getResources(), R.drawable.png, options);	
			explorer.iconCacheAb = BitmapFactory.decodeResource(context.getResources(), R.drawable.jpg, options);	
			explorer.iconCacheAc = BitmapFactory.decodeResource(context.getResources(), R.drawable.bmp, options);	        
			explorer.iconCacheAd = BitmapFactory.decodeResource(context.getResources(), R.drawable.emf, options);
			explorer.iconCacheAe = BitmapFactory.decodeResource(context.getResources(), R.drawable.wmf, options);	
			explorer.iconCacheAf = BitmapFactory.decodeResource(context.getResources(), R.drawable.tif, options);	
			explorer.iconCacheAg = BitmapFactory.decodeResource(context.getResources(), R.drawable.gif, options);	
        }
	}

	/**
	 * The row count is the number of FileItem records, so an empty list shows no rows.
	 */
	public final int getCount() {
		return this.items.size();
	}

	/**
	 * Returns the position itself, boxed, not the FileItem; callers must index items themselves.
	 */
	public final Object getItem(int position) {
		return position;
	}

	public final long getItemId(int position) {
		return position;
	}

	/**
	 * Binds row position; every visible part is set in both branches of each test, because a
	 * recycled view still carries the previous row's state.
	 */
	public final View getView(int position, View convertView, ViewGroup parent) {
		FileRowHolder holder;
        // Only a new row is inflated and searched for its children; the holder stored as its tag
        // saves the findViewById calls on reuse.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.file_row_check, null);
            holder = new FileRowHolder(this);
            holder.title = (TextView)convertView.findViewById(R.id.text);
            holder.icon = (ImageView)convertView.findViewById(R.id.icon);
            holder.checkBox = (CheckBox)convertView.findViewById(R.id.CheckBox01);
            holder.importantMark = (ImageView)convertView.findViewById(R.id.ImportantMark);
            holder.lastModified = (TextView)convertView.findViewById(R.id.LastModifyDate);
            holder.size = (TextView)convertView.findViewById(R.id.FileSize);
            convertView.setTag(holder);
        } else {
            holder = (FileRowHolder)convertView.getTag();
        }
        String fullPath = "";
        // With exploreMode 0 the name is taken as relative to the static currentDir; in other
        // modes each FileItem carries its own fullPath.
        if(activity.exploreMode != 0 )
        	fullPath = ((FileItem)this.items.get(position)).fullPath;
        else
        	fullPath = HYFFileExplore.currentDir + "/" +((FileItem)this.items.get(position)).name;
        LinearLayout markAndSize = (LinearLayout)convertView.findViewById(R.id.importantMarkAndSize);
        // A new listener is attached on every bind so it captures this row's current path and
        // position; reusing the old one would flip the star of the row the view last showed.
        markAndSize.setOnClickListener(new ImportantMarkClickListener(this, fullPath, position));
        if (showCheckBoxes)
        	holder.checkBox.setVisibility(View.VISIBLE);
        else
        	holder.checkBox.setVisibility(View.GONE);
        // A row is checked only when its position is in the set; for example with {2, 5}, row 5 is
        // checked and row 3 is cleared.
        if (!checkedPositions.isEmpty()) {
	    	if (checkedPositions.contains(new Integer(position)))
	    		holder.checkBox.setChecked(true);
	    	else
	    		holder.checkBox.setChecked(false);
        } else {
        	holder.checkBox.setChecked(false);
        }
        // For rows not marked hidden the star and size block are shown, with a filled or empty
        // star from the important flag.
        if (!((FileItem)this.items.get(position)).hidden) {
	        markAndSize.setVisibility(View.VISIBLE);
	        holder.importantMark.setVisibility(View.VISIBLE);
			if (((FileItem)this.items.get(position)).important) {
				holder.importantMark.setBackgroundDrawable(explorer.getResources().getDrawable(R.drawable.btn_star_big_on));
			} else {
				holder.importantMark.setBackgroundDrawable(explorer.getResources().getDrawable(R.drawable.btn_star_big_off));
			}
        } else {
        	// Hiding the whole block also hides the star and its click target for hidden rows.
        	markAndSize.setVisibility(View.GONE);
        }
        holder.size.setText(((FileItem)this.items.get(position)).sizeText);
        holder.title.setText(((FileItem)this.items.get(position)).name);
        File f = new File(fullPath);
        // Directories take the folder icon below; files use a preloaded bitmap when the explorer
        // has one for this position.
        if (!f.isDirectory()) {
    		if ((explorer.iconBitmaps == null) || (explorer.iconBitmaps[position] == null)) {
		        // Extensions are tested on the lower-cased name, and the first match wins;
		        // "Report.PDF" gets iconCacheR, and a name matching none, such as "notes.rtf",
		        // gets iconCacheT.
		        holder.icon.setImageBitmap(((FileItem)this.items.get(position)).name.toLowerCase().endsWith(".pdf") ? explorer.iconCacheR : ((FileItem)this.items.get(position)).name.toLowerCase().endsWith(".ppt") ? explorer.iconCacheS : ((FileItem)this.items.get(position)).name.toLowerCase().endsWith(".pptx") ? explorer.iconCacheY : ((FileItem)this.items.get(position)).name.toLowerCase().endsWith(".potx") ? explorer.iconCacheY : ((FileItem)this.items.get(position)).name.toLowerCase().endsWith(".potm") ? explorer.iconCacheY : ((FileItem)this.items.get(position)).name.toLowerCase().endsWith("pptm") ? explorer.iconCacheY : ((FileItem)this.items.get(position)).name.toLowerCase().endsWith(".xls") ? explorer.iconCacheQ : ((FileItem)this.items.get(position)).name.toLowerCase().endsWith(".xlsx") ? explorer.iconCacheX : ((FileItem)this.items.get(position)).name.toLowerCase().endsWith(".xlsm") ? explorer.iconCacheX : ((FileItem)this.items.get(position)).name.toLowerCase().endsWith(".xltm") ? explorer.iconCacheX : ((FileItem)this.items.get(position)).name.toLowerCase().endsWith(".doc") ? explorer.iconCacheP : ((FileItem)this.items.get(position)).name.toLowerCase().endsWith(".docx") ? explorer.iconCacheZ : ((FileItem)this.items.get(position)).name.toLowerCase().endsWith(".dotm") ? explorer.iconCacheZ : ((FileItem)this.items.get(position)).name.toLowerCase().endsWith(".dotx") ? explorer.iconCacheZ : ((FileItem)this.items.get(position)).name.toLowerCase().endsWith(".docm") ? explorer.iconCacheZ : ((FileItem)this.items.get(position)).name.toLowerCase().endsWith(".txt") ? explorer.iconCacheU : ((FileItem)this.items.get(position)).name.toLowerCase().endsWith(".pps") ? explorer.iconCacheV : ((FileItem)this.items.get(position)).name.toLowerCase().endsWith(".ppsx") ? explorer.iconCacheW : ((FileItem)this.items.get(position)).name.toLowerCase().endsWith(".ppsm") ? explorer.iconCacheW : ((FileItem)this.items.get(position)).name.toLowerCase().endsWith(".png") ? explorer.iconCacheAa : ((FileItem)this.items.get(position)).name.toLowerCase().endsWith(".jpg") ? explorer.iconCacheAb : (((FileItem)this.items.get(position)).name.toLowerCase().endsWith(".bmp") || ((FileItem)this.items.get(position)).name.toLowerCase().endsWith(".wbmp")) ? explorer.iconCacheAc : ((FileItem)this.items.get(position)).name.toLowerCase().endsWith(".gif") ? explorer.iconCacheAg : ((FileItem)this.items.get(position)).name.toLowerCase().endsWith(".emf") ? explorer.iconCacheAd : ((FileItem)this.items.get(position)).name.toLowerCase().endsWith(".wmf") ? explorer.iconCacheAe : ((FileItem)this.items.get(position)).name.toLowerCase().endsWith(".tif") ? explorer.iconCacheAf : explorer.iconCacheT);
		        String path = fullPath.toLowerCase();
		        File testFile = new File(path);
		        // Thumbnails are loaded only while showHidden is set; otherwise image files keep
		        // the type icon chosen above.
		        if (explorer.showHidden) {
			        // Both limits apply, so only images under 1,000,000 bytes get a thumbnail; a 2
			        // MB jpg passes the 7 MiB test (7,340,032 bytes) but fails the second and
			        // keeps the jpg icon.
			        if ((testFile.length() <= 7*1024*1024) && (path.endsWith(".png")||path.endsWith(".jpg")||path.endsWith(".bmp")||path.endsWith(".wbmp")||path.endsWith(".gif"))) {
			        	f = new File(fullPath);
						// The loader gets the row's ImageView, the icon size and the position, and
						// runs on its own thread so decoding does not block the bind.
						if (f.length() < (long)(1000000))
			        		new ThumbnailLoader4(explorer, fullPath, explorer.iconSize, position, holder.icon).start();
			        }
		        }
    		} else {
    			// Indexes iconBitmaps by row position, so that array has to line up with items.
    			if (position < explorer.iconBitmaps.length)
    				holder.icon.setImageBitmap(explorer.iconBitmaps[position]);	
    		}
        } else if (f.isDirectory()) {
        	// Any directory shows the folder icon, whatever its name.
        	holder.icon.setImageBitmap(explorer.iconCacheT);
        }
		// Hidden rows show a path where other rows show their date.
		if (((FileItem)this.items.get(position)).hidden) {
			if(explorer.exploreMode != 0)
				holder.lastModified.setText(((FileItem)this.items.get(position)).fullPath);
			else {
				// With exploreMode 0, positions at or beyond fileCount are taken to be under
				// secondaryDir; with fileCount 3, row 3 (the fourth) shows secondaryDir plus its
				// name, and rows 0 to 2 show currentDir.
				if((position+1) > explorer.fileCount)
					holder.lastModified.setText(explorer.secondaryDir + "/" +((FileItem)this.items.get(position)).name);
				else
					holder.lastModified.setText(HYFFileExplore.currentDir + "/" +((FileItem)this.items.get(position)).name);
			}
				
		} else {
			// Rows that are not hidden show the preformatted date text of their FileItem.
			holder.lastModified.setText(((FileItem)this.items.get(position)).dateText);	
		}
		
        return convertView;
	}
}
