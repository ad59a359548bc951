package com.belralin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.XOfficeRegMobile.R;

import java.io.File;
import java.util.List;

/**
 * Adapter over the file names of activity.currentDir. Rows show a type icon, and small image files
 * get a thumbnail loaded on a background thread.
 */
final class  FileListAdapter extends BaseAdapter {
	final SaveAsFile activity;
	/**
	 * Thumbnails are cached by list position. ThumbnailLoader creates the array on first use,
	 * sized to getCount() at that moment.
	 */
	Bitmap thumbnails[];
	int thumbnailSize;
	Handler thumbnailHandler;
	private LayoutInflater inflater;
	private List files;

	private Bitmap docIcon;
	private Bitmap excelIcon;
	private Bitmap pdfIcon;
	private Bitmap pptIcon;
	
	private Bitmap folderIcon;
	private Bitmap pngIcon;
	private Bitmap jpgIcon;
	private Bitmap bmpIcon;
	private Bitmap emfIcon;
	private Bitmap wmfIcon;
	private Bitmap tifIcon;
	private Bitmap gifIcon;
	

	public FileListAdapter(SaveAsFile saveasfile, Context context1, List list) {
		super();
		activity = saveasfile;
		// In dp; ThumbnailLoader scales it by display density, e.g. 48 at density 2.0 gives 96
		// pixels.
		thumbnailSize = 48;
		// Built on the thread creating the adapter, so results posted by loader threads are
		// applied on that thread's looper.
		thumbnailHandler = new ThumbnailHandler(this);
		inflater = LayoutInflater.from(context1);
		files = list;
		// Every icon is decoded once here and shared by all rows.
		docIcon = BitmapFactory.decodeResource(context1.getResources(),
				R.drawable.doc);
		excelIcon = BitmapFactory.decodeResource(context1.getResources(),
				R.drawable.excel);
		pdfIcon = BitmapFactory.decodeResource(context1.getResources(),
				R.drawable.pdf);
		pptIcon = BitmapFactory.decodeResource(context1.getResources(),
				R.drawable.ppt);
		folderIcon = BitmapFactory.decodeResource(context1.getResources(),
				R.drawable.folder);
		pngIcon = BitmapFactory.decodeResource(context1.getResources(),
				R.drawable.png);
		jpgIcon = BitmapFactory.decodeResource(context1.getResources(),
				R.drawable.jpg);
		bmpIcon = BitmapFactory.decodeResource(context1.getResources(),
				R.drawable.bmp);
		emfIcon = BitmapFactory.decodeResource(context1.getResources(),
				R.drawable.emf);
		wmfIcon = BitmapFactory.decodeResource(context1.getResources(),
				R.drawable.wmf);
		tifIcon = BitmapFactory.decodeResource(context1.getResources(),
				R.drawable.tif);		
		gifIcon = BitmapFactory.decodeResource(context1.getResources(),
				R.drawable.gif);	
		
	}

	public final int getCount() {
		return files.size();
	}

	/**
	 * The item is the position itself, not the file name.
	 */
	public final Object getItem(int i) {
		return Integer.valueOf(i);
	}

	public final long getItemId(int i) {
		return i;
	}

	public final View getView(final int position, View convertView, ViewGroup viewGroup) {
		View	view;
		FileRowHolder2	holderRef;

		view = convertView;
		holderRef = null;
		
        // Reused row views carry their FileRowHolder2 in the tag, so lookups by id happen only
        // when a row is first inflated.
        if (convertView == null)
        {
        	holderRef = new FileRowHolder2(this);
            convertView = inflater.inflate(R.layout.file_row_1, null);
            holderRef.label = (TextView)convertView.findViewById(R.id.text);
            holderRef.icon = (ImageView) convertView.findViewById(R.id.icon);
            convertView.setTag(holderRef);
        } else 
        {
            holderRef	= (FileRowHolder2)convertView.getTag();
        }
        
        holderRef.label.setText((CharSequence)files.get(position));

		// files holds bare names; the full path is rebuilt from currentDir on every bind.
		String theFileName = activity.currentDir + "/" + (String)files.get(position);
		
        File file = new File(theFileName);
        if (!file.isDirectory())
        {
            // A cached thumbnail takes precedence over the type icon.
            if (thumbnails != null && thumbnails[position] != null)
            {
                holderRef.icon.setImageBitmap(thumbnails[position]);
                view = convertView;
            }
            else
            {  
            	Bitmap bitmap;            	
                ImageView imageview = holderRef.icon;
                String s = ((String)files.get(position)).toLowerCase();
                // Only these extensions get their own icon; any other name, such as .docx or
                // .xlsx, gets the folder icon.
                if(s.endsWith(".pdf"))
                {
                	bitmap = pdfIcon;
                }
                else if(s.endsWith(".ppt"))
                {
                	bitmap = pptIcon;
                }
                else if(s.endsWith(".xls"))
                {
                	bitmap = excelIcon;
                }
                else if(s.endsWith(".doc"))
                {
                	bitmap = docIcon;
                }               
                else if(s.endsWith(".png"))
                {
                	bitmap = pngIcon;
                }
                else if(s.endsWith(".jpg"))
                {
                	bitmap = jpgIcon;
                }
                else if(s.endsWith(".bmp") || s.endsWith(".wbmp"))
                {
                	bitmap = bmpIcon;
                }
                else if(s.endsWith(".gif"))
                {
                	bitmap = gifIcon;
                }
                else if(s.endsWith(".emf"))
                {
                	bitmap = emfIcon;                	
                }
                else if(s.endsWith(".wmf"))
                {
                	bitmap = wmfIcon;
                }
                else if(s.endsWith(".tif"))
                {
                	bitmap = tifIcon;                	
                }
                else
                {
                	bitmap = folderIcon;
                }                

                // The type icon is set at once, so the row is not blank while a thumbnail loads.
                imageview.setImageBitmap(bitmap);
                
                String s1 = theFileName.toLowerCase();
                // A length over 7340032 bytes (7 × 1024 × 1024) skips the thumbnail and keeps the
                // type icon.
                if(new File(s1).length() > 7340032)                
                { 
                	view = convertView;
                }
                else
                {
                	// Only these image types go to ThumbnailLoader, one thread per bound row
                	// without a cached thumbnail.
                	if ((s1.endsWith(".png")) || (s1.endsWith(".jpg")) || (s1.endsWith(".bmp"))
                	|| (s1.endsWith(".tif")) || (s1.endsWith(".wbmp")) || (s1.endsWith(".gif")))
                	{
                		(new ThumbnailLoader(this, theFileName, thumbnailSize, position, holderRef.icon)).start();
                	}
                	view = convertView;
                }
            }
        } else
        {
            if (file.isDirectory())
                holderRef.icon.setImageBitmap(folderIcon);
            view = convertView;
        }
		
		return view;
	}

}
