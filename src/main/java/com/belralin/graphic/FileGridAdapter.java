/*
 * Feeds a GridView with one cell per entry of a list of file names, each showing the name and an
 * icon chosen by its extension. The six icons are decoded once in the constructor and shared by
 * every cell. getView recycles cells through a ViewHolder kept in each view's tag, so the two
 * child views are looked up only when a cell is first inflated. The list is read live on every
 * call, and the activity swaps in a new adapter after each reload instead of changing the list in
 * place.
 */
package com.belralin.graphic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.XOfficeRegMobile.R;

import java.util.List;

class FileGridAdapter extends BaseAdapter
{
    private LayoutInflater mInflater;
    Context mcontext = null;
    private Bitmap mIconPNG;
    private Bitmap mIconJPG;
    private Bitmap mIconBMP;
    private Bitmap mIconEMF;
    private Bitmap mIconWMF;
    private Bitmap mIconDir;
    /**
     * Entries are cast to String in getView, so the list must hold only Strings.
     */
    private List mfilelist;

    public FileGridAdapter(Context context, List filelist){
        mInflater=LayoutInflater.from(context);
        mfilelist = filelist;
        mcontext = context;
        // Decoded once per adapter; because a new adapter is built on every reload, the six
        // bitmaps are decoded again each time.
        mIconPNG = BitmapFactory.decodeResource(context.getResources(), R.drawable.png);
        mIconJPG = BitmapFactory.decodeResource(context.getResources(), R.drawable.jpg);
        mIconBMP = BitmapFactory.decodeResource(context.getResources(), R.drawable.bmp);
        mIconEMF = BitmapFactory.decodeResource(context.getResources(), R.drawable.emf);
        mIconWMF = BitmapFactory.decodeResource(context.getResources(), R.drawable.wmf);
        mIconDir = BitmapFactory.decodeResource(context.getResources(), R.drawable.folder);
    }

    public int getCount() 
    {
        return mfilelist.size();
    }
    /**
     * Matches case-insensitively, so "Photo.JPG" gets the JPG icon; any name without one of the
     * five extensions, including every folder, gets the folder icon.
     */
    private Bitmap fileTypeIcon(String fileName)
    {
    	if (fileName.toLowerCase().endsWith(".bmp")) 
		{
			return mIconBMP;
		}
    	else if (fileName.toLowerCase().endsWith(".emf")) 
		{
			return mIconEMF;
		} 
    	else if (fileName.toLowerCase().endsWith(".wmf")) 
		{
			return mIconWMF;
		}
    	else if (fileName.toLowerCase().endsWith(".jpg")) 
		{
			return mIconJPG;
		}
    	else if (fileName.toLowerCase().endsWith(".png")) 
    	{
    		return mIconPNG;
    	}
    	else 
    	{
    		return mIconDir;
    	}
    }
    /**
     * Returns the position itself, boxed as an Integer, not the list entry; the activity reads
     * names straight from the list.
     */
    public Object getItem(int position) 
    {
        return position;
    }

    public long getItemId(int position) 
    {
        return position;
    }

    /**
     * Holds a cell's two child views so a recycled cell skips findViewById.
     */
    static class ViewHolder 
    {
        TextView text;
        ImageView icon;
    }
    
    public View getView(int position, View convertView, ViewGroup parent) 
    {    
        View v = convertView;
        ViewHolder holder;
        // A null convertView means no recycled cell is available, so a fresh one is inflated and
        // its holder stored in the tag for reuse.
        if(v == null) 
        {
            v = mInflater.inflate(R.layout.file_grid, null);
            holder = new ViewHolder();
            holder.text = (TextView)v.findViewById(R.id.gridtext);
            holder.icon = (ImageView)v.findViewById(R.id.gridicon);
            v.setTag(holder);
        }
        else 
        {
            holder = (ViewHolder)v.getTag();
        }

        holder.text.setText((String) mfilelist.get(position));

        // Text and icon are both reset from the same entry, so a recycled cell shows nothing left
        // over from its previous position.
        holder.icon.setImageBitmap(fileTypeIcon((String)mfilelist.get(position)));
        
        return v;
       
                        
    }
}
