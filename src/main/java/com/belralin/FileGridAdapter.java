/*
 * Grid adapter that shows plain name strings, each with an icon chosen by its extension. The icons
 * are decoded once at full size in the constructor, and every cell reuses them. GridMessageHandler
 * builds a new one each time the directory is relisted.
 */
package com.belralin;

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

final class FileGridAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * File names from the directory listing; getView casts each entry to String, so the list must
	 * hold only strings.
	 */
	private List names;
	private Bitmap pptIcon;
	private Bitmap pdfIcon;
	private Bitmap docIcon;
	private Bitmap docAltIcon;
	private Bitmap xlsIcon;
	private Bitmap pptAltIcon;
	private Bitmap pptxIcon;
	private Bitmap xlsxIcon;
	private Bitmap pptxAltIcon;
	private Bitmap docxIcon;
	private Bitmap folderIcon;
	Context context = null;
	/**
	 * Unlike FileExploreAdapter, decoding uses no options, so the bitmaps keep full resolution and
	 * an OutOfMemoryError is not handled here.
	 */
	public FileGridAdapter(Context context, List names) {
		inflater = LayoutInflater.from(context);
		this.names = names;
		this.context = context;
		this.docIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.doc);
		this.xlsIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.excel);
		this.pdfIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.pdf);
		this.pptIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ppt);
		this.folderIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.folder);
		// docAltIcon, pptAltIcon and pptxAltIcon decode the same drawables as docIcon, pptIcon and
		// pptxIcon, as separate bitmaps.
		this.docAltIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.doc);
		this.pptAltIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ppt);
		this.pptxIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.pptx);
		this.xlsxIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.excelx);
		this.pptxAltIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.pptx);
		this.docxIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.docx);
	}

	public final int getCount() {
		return this.names.size();
	}

	/**
	 * Returns the position, not the name; getItemId does the same.
	 */
	public final Object getItem(int position) {
		return position;
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		FileGridHolder holder;
        // A new cell is inflated only when there is no view to recycle; the FileGridHolder tag
        // keeps its two child views for reuse.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.file_grid, null);
            holder = new FileGridHolder();
            holder.nameView = (TextView)convertView.findViewById(R.id.gridtext);
            holder.iconView = (ImageView)convertView.findViewById(R.id.gridicon);
            convertView.setTag(holder);
        } else {
            holder = (FileGridHolder)convertView.getTag();
        } 
        holder.nameView.setText((CharSequence)this.names.get(position));
        // The first matching lower-cased extension wins: "Notes.TXT" shows the doc icon and
        // "deck.pps" pptAltIcon. Any name that matches none, including a directory's name, shows
        // folderIcon.
        holder.iconView.setImageBitmap(((String)this.names.get(position)).toLowerCase().endsWith(".pdf") ? this.pdfIcon : 
    										((String)this.names.get(position)).toLowerCase().endsWith(".ppt") ? this.pptIcon : 
    										((String)this.names.get(position)).toLowerCase().endsWith(".pptx") ? this.pptxAltIcon : 
    										((String)this.names.get(position)).toLowerCase().endsWith(".xls") ? this.xlsIcon : 
    										((String)this.names.get(position)).toLowerCase().endsWith(".xlsx") ? this.xlsxIcon : 
    										((String)this.names.get(position)).toLowerCase().endsWith(".doc") ? this.docIcon : 
    										((String)this.names.get(position)).toLowerCase().endsWith(".docx") ? this.docxIcon : 
    										((String)this.names.get(position)).toLowerCase().endsWith(".txt") ? this.docIcon :   
    										((String)this.names.get(position)).toLowerCase().endsWith(".pps") ? this.pptAltIcon :
    										((String)this.names.get(position)).toLowerCase().endsWith(".ppsx") ? this.pptxIcon : this.folderIcon);
        return convertView;
	}
}
