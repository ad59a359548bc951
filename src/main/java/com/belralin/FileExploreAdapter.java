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
	public boolean showCheckBoxes;
	public Set checkedPositions;
	private LayoutInflater inflater;
	List items;
	private HYFFileExplore activity;
	
	final HYFFileExplore explorer;
	
	public FileExploreAdapter(HYFFileExplore outer, Context context, List items) {
		this.showCheckBoxes = false;
		explorer = outer;
		inflater = LayoutInflater.from(context);
		this.items = items;
		this.checkedPositions = new HashSet();
		this.activity = (HYFFileExplore)context;
		BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 2;
        try {
	        explorer.docIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.doc, options);
	        explorer.xlsIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.excel, options);
	        explorer.pdfIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.pdf, options);
	        explorer.pptIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ppt, options);
	        explorer.folderIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.folder, options);	        
	        explorer.txtIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.txt, options);
	        explorer.ppsIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ppt, options);
	        explorer.ppsxIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.pptx, options);
	        explorer.xlsxIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.excelx, options);
	        explorer.pptxIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.pptx, options);
	        explorer.docxIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.docx, options);	        
	        explorer.pngIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.png, options);	        
	        explorer.jpgIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.jpg, options);	        
	        explorer.bmpIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.bmp, options);	        
	        explorer.emfIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.emf, options);	 
	        explorer.wmfIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.wmf, options);	  
	        explorer.tifIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.tif, options);	
	        explorer.gifIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.gif, options);	
	        explorer.docIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.doc, options);	    
			explorer.xlsIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.excel, options);
			explorer.pdfIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.pdf, options);
			explorer.pptIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ppt, options);
			explorer.folderIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.folder, options);	        		        
			explorer.txtIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.txt, options);	
			explorer.ppsIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ppt, options);	
			explorer.ppsxIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.pptx, options);	
			explorer.xlsxIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.excelx, options);
			explorer.pptxIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.pptx, options);
			explorer.docxIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.docx, options);	
			explorer.pngIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.png, options);	
			explorer.jpgIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.jpg, options);	
			explorer.bmpIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.bmp, options);	        
			explorer.emfIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.emf, options);
			explorer.wmfIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.wmf, options);	
			explorer.tifIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.tif, options);	
			explorer.gifIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.gif, options);	        
        } catch (OutOfMemoryError err) {
        	// Free what was loaded and retry at a lower resolution
        	if (explorer.docIcon != null) {
        		explorer.docIcon.recycle();
        		explorer.docIcon = null;
        	}
        	if (explorer.xlsIcon != null) {
        		explorer.xlsIcon.recycle();
        		explorer.xlsIcon = null;
        	}
        	if (explorer.pdfIcon != null) {
        		explorer.pdfIcon.recycle();
        		explorer.pdfIcon = null;
        	}
        	if (explorer.pptIcon != null) {
        		explorer.pptIcon.recycle();
        		explorer.pptIcon = null;
	        }
	        if (explorer.folderIcon != null) {
	        	explorer.folderIcon.recycle();
	        	explorer.folderIcon = null;
	        }     
	        if (explorer.txtIcon != null) {
	        	explorer.txtIcon.recycle();
	        	explorer.txtIcon = null;
	        }
	        if (explorer.ppsIcon != null) {
	        	explorer.ppsIcon.recycle();
	        	explorer.ppsIcon = null;
	        }    
	        if (explorer.ppsxIcon != null) {
	        	explorer.ppsxIcon.recycle();
	        	explorer.ppsxIcon = null;
	        }     
	        if (explorer.xlsxIcon != null) {
	        	explorer.xlsxIcon.recycle();
	        	explorer.xlsxIcon = null;
	        } 
	        if (explorer.pptxIcon != null) {
	        	explorer.pptxIcon.recycle();
	        	explorer.pptxIcon = null;
	        } 
	        if (explorer.docxIcon != null) {
	        	explorer.docxIcon.recycle();
	        	explorer.docxIcon = null;
	        } 
	        if (explorer.pngIcon != null) {
	        	explorer.pngIcon.recycle();
	        	explorer.pngIcon = null;
	        } 
	        if (explorer.jpgIcon != null) {
	        	explorer.jpgIcon.recycle();
	        	explorer.jpgIcon = null;
	        } 
	        if (explorer.bmpIcon != null) {
	        	explorer.bmpIcon.recycle();
	        	explorer.bmpIcon = null;
	        } 
	        if (explorer.emfIcon != null) {
	        	explorer.emfIcon.recycle();
	        	explorer.emfIcon = null;
	        }
	        if (explorer.wmfIcon != null) {
	        	explorer.wmfIcon.recycle();
	        	explorer.wmfIcon = null;
	        }
	        if (explorer.tifIcon != null) {
	        	explorer.tifIcon.recycle();
	        	explorer.tifIcon = null;
	        }
	        if (explorer.gifIcon != null) {
	        	explorer.gifIcon.recycle();
	        	explorer.gifIcon = null;
	        }
	        if (explorer.extraIcon != null) {
	        	explorer.extraIcon.recycle();
	        	explorer.extraIcon = null;
	        }        	
            System.gc();
			options.inSampleSize = 8;
			explorer.docIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.doc, options);
			explorer.xlsIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.excel, options);
			explorer.pdfIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.pdf, options);
			explorer.pptIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ppt, options);
			explorer.folderIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.folder, options);	        
			explorer.txtIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.txt, options);
			explorer.ppsIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ppt, options);
			explorer.ppsxIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.pptx, options);
			explorer.xlsxIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.excelx, options);
			explorer.pptxIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.pptx, options);
			explorer.docxIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.docx, options);
			explorer.pngIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.png, options);	
			explorer.jpgIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.jpg, options);	
			explorer.bmpIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.bmp, options);	        
			explorer.emfIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.emf, options);
			explorer.wmfIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.wmf, options);	
			explorer.tifIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.tif, options);	
			explorer.gifIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.gif, options);	
			explorer.docIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.doc, options);	    
			explorer.xlsIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.excel, options);
			explorer.pdfIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.pdf, options);
			explorer.pptIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ppt, options);
			explorer.folderIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.folder, options);	        		        
			explorer.txtIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.txt, options);	
			explorer.ppsIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ppt, options);	
			explorer.ppsxIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.pptx, options);	
			explorer.xlsxIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.excelx, options);
			explorer.pptxIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.pptx, options);
			explorer.docxIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.docx, options);	
			explorer.pngIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.png, options);	
			explorer.jpgIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.jpg, options);	
			explorer.bmpIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.bmp, options);	        
			explorer.emfIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.emf, options);
			explorer.wmfIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.wmf, options);	
			explorer.tifIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.tif, options);	
			explorer.gifIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.gif, options);	
        }
	}

	public final int getCount() {
		return this.items.size();
	}

	public final Object getItem(int position) {
		return position;
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		FileRowHolder holder;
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
        if(activity.listMode != 0 )
        	fullPath = ((FileItem)this.items.get(position)).fullPath;
        else
        	fullPath = HYFFileExplore.currentDir + "/" +((FileItem)this.items.get(position)).name;
        LinearLayout markAndSize = (LinearLayout)convertView.findViewById(R.id.importantMarkAndSize);
        markAndSize.setOnClickListener(new ImportantMarkClickListener(this, fullPath, position));
        if (showCheckBoxes)
        	holder.checkBox.setVisibility(View.VISIBLE);
        else
        	holder.checkBox.setVisibility(View.GONE);
        if (!checkedPositions.isEmpty()) {
	    	if (checkedPositions.contains(new Integer(position)))
	    		holder.checkBox.setChecked(true);
	    	else
	    		holder.checkBox.setChecked(false);
        } else {
        	holder.checkBox.setChecked(false);
        }
        if (!((FileItem)this.items.get(position)).hidden) {
	        markAndSize.setVisibility(View.VISIBLE);
	        holder.importantMark.setVisibility(View.VISIBLE);
			if (((FileItem)this.items.get(position)).important) {
				holder.importantMark.setBackgroundDrawable(explorer.getResources().getDrawable(R.drawable.btn_star_big_on));
			} else {
				holder.importantMark.setBackgroundDrawable(explorer.getResources().getDrawable(R.drawable.btn_star_big_off));
			}
        } else {
        	markAndSize.setVisibility(View.GONE);
        }
        holder.size.setText(((FileItem)this.items.get(position)).sizeText);
        holder.title.setText(((FileItem)this.items.get(position)).name);
        File f = new File(fullPath);
        if (!f.isDirectory()) {
    		if ((explorer.thumbnails == null) || (explorer.thumbnails[position] == null)) {
		        holder.icon.setImageBitmap(((FileItem)this.items.get(position)).name.toLowerCase().endsWith(".pdf") ? explorer.pdfIcon : ((FileItem)this.items.get(position)).name.toLowerCase().endsWith(".ppt") ? explorer.pptIcon : ((FileItem)this.items.get(position)).name.toLowerCase().endsWith(".pptx") ? explorer.pptxIcon : ((FileItem)this.items.get(position)).name.toLowerCase().endsWith(".potx") ? explorer.pptxIcon : ((FileItem)this.items.get(position)).name.toLowerCase().endsWith(".potm") ? explorer.pptxIcon : ((FileItem)this.items.get(position)).name.toLowerCase().endsWith("pptm") ? explorer.pptxIcon : ((FileItem)this.items.get(position)).name.toLowerCase().endsWith(".xls") ? explorer.xlsIcon : ((FileItem)this.items.get(position)).name.toLowerCase().endsWith(".xlsx") ? explorer.xlsxIcon : ((FileItem)this.items.get(position)).name.toLowerCase().endsWith(".xlsm") ? explorer.xlsxIcon : ((FileItem)this.items.get(position)).name.toLowerCase().endsWith(".xltm") ? explorer.xlsxIcon : ((FileItem)this.items.get(position)).name.toLowerCase().endsWith(".doc") ? explorer.docIcon : ((FileItem)this.items.get(position)).name.toLowerCase().endsWith(".docx") ? explorer.docxIcon : ((FileItem)this.items.get(position)).name.toLowerCase().endsWith(".dotm") ? explorer.docxIcon : ((FileItem)this.items.get(position)).name.toLowerCase().endsWith(".dotx") ? explorer.docxIcon : ((FileItem)this.items.get(position)).name.toLowerCase().endsWith(".docm") ? explorer.docxIcon : ((FileItem)this.items.get(position)).name.toLowerCase().endsWith(".txt") ? explorer.txtIcon : ((FileItem)this.items.get(position)).name.toLowerCase().endsWith(".pps") ? explorer.ppsIcon : ((FileItem)this.items.get(position)).name.toLowerCase().endsWith(".ppsx") ? explorer.ppsxIcon : ((FileItem)this.items.get(position)).name.toLowerCase().endsWith(".ppsm") ? explorer.ppsxIcon : ((FileItem)this.items.get(position)).name.toLowerCase().endsWith(".png") ? explorer.pngIcon : ((FileItem)this.items.get(position)).name.toLowerCase().endsWith(".jpg") ? explorer.jpgIcon : (((FileItem)this.items.get(position)).name.toLowerCase().endsWith(".bmp") || ((FileItem)this.items.get(position)).name.toLowerCase().endsWith(".wbmp")) ? explorer.bmpIcon : ((FileItem)this.items.get(position)).name.toLowerCase().endsWith(".gif") ? explorer.gifIcon : ((FileItem)this.items.get(position)).name.toLowerCase().endsWith(".emf") ? explorer.emfIcon : ((FileItem)this.items.get(position)).name.toLowerCase().endsWith(".wmf") ? explorer.wmfIcon : ((FileItem)this.items.get(position)).name.toLowerCase().endsWith(".tif") ? explorer.tifIcon : explorer.folderIcon);
		        String path = fullPath.toLowerCase();
		        File testFile = new File(path);
		        if (explorer.showHidden) {
			        if ((testFile.length() <= 7*1024*1024) && (path.endsWith(".png")||path.endsWith(".jpg")||path.endsWith(".bmp")||path.endsWith(".wbmp")||path.endsWith(".gif"))) {
			        	f = new File(fullPath);
						if (f.length() < (long)(1000000))
			        		new ThumbnailLoader(explorer, fullPath, explorer.iconSize, position, holder.icon).start();
			        }
		        }
    		} else {
    			if (position < explorer.thumbnails.length)
    				holder.icon.setImageBitmap(explorer.thumbnails[position]);	
    		}
        } else if (f.isDirectory()) {
        	holder.icon.setImageBitmap(explorer.folderIcon);
        }
		if (((FileItem)this.items.get(position)).hidden) {
			if(explorer.listMode != 0)
				holder.lastModified.setText(((FileItem)this.items.get(position)).fullPath);
			else {
				if((position+1) > explorer.fileCount)
					holder.lastModified.setText(explorer.secondaryDir + "/" +((FileItem)this.items.get(position)).name);
				else
					holder.lastModified.setText(HYFFileExplore.currentDir + "/" +((FileItem)this.items.get(position)).name);
			}
				
		} else {
			holder.lastModified.setText(((FileItem)this.items.get(position)).dateText);	
		}
		
        return convertView;
	}
}
