/*
 * Supplies grid or list cells for slide thumbnails. Each cell shows a bitmap loaded from the file
 * path at that position in picPathList, plus a numbered label. Decoded bitmaps are kept in the
 * activity's bitmapCache as SoftReferences keyed by position, so they are reused until the garbage
 * collector reclaims them. Scroll state and the visible window, set by setIsScrolling and
 * setVisibleItem, decide whether a cell decodes its image or shows the logo placeholder. The row
 * count is capped at the number of slides in PPTActivity.mdocument. picList holds Picture objects
 * through its own constructor and setters, but getView never reads it.
 */
package com.belralin.powerpoint;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Picture;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.XOfficeRegMobile.R;
import com.belralin.viewer.BitmapManager;

import java.io.File;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

class PPTActivity$ThumbnailAdapter extends BaseAdapter {
	private ThumbnailView thumView;
	private TextView textView;
	private List picPathList = new ArrayList();
	private List picList = new ArrayList();
	
	private boolean isScrolling = false;
	private int firstVisibleItem = 0;
	private int visibleItemCount = 0;
	final PPTActivity activity;
	
	/**
	 * This constructor fills only picList, so picPathList stays empty and getCount returns 0 until
	 * paths are added.
	 */
	public PPTActivity$ThumbnailAdapter(PPTActivity activity,
			ArrayList arraylist) {
		super();
		this.activity = activity;
		picList = arraylist;
	}

	public PPTActivity$ThumbnailAdapter(PPTActivity activity, List list) {
		super();
		this.activity = activity;
		picPathList = list; 
	}

	public void addPic(Picture arraylist)
	{
		picList.add(arraylist);
	}

	public void addPicPath(String path)
	{
		picPathList.add(path);
	}

	public void cleanPicPath()
	{
		picPathList.clear();
	}
	public void deletePic(int index)
	{
		picPathList.remove(index);
	}

	/**
	 * Returns the smaller of the path count and the slide count, so 12 paths for a 10-slide
	 * document give 10 rows.
	 */
	public int getCount() {
		int count = 0;
		if(picPathList.size() > 0 ) {
			
			count = picPathList.size() > PPTActivity.mdocument.getAllSlide().size() ? 
					PPTActivity.mdocument.getAllSlide().size() : 
						picPathList.size();
		}else {
			count = 0;
		}
		return count;
	}

	/**
	 * Returns null when the list is empty or holds more paths than the document has slides.
	 */
	public Object getItem(int position) {
		String s = null;
		if(picPathList.size() > 0 && picPathList.size() <= PPTActivity.mdocument.getAllSlide().size()) {
			s = (String) picPathList.get(position);
		}
		return s;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A recycled view is reused only while activity.listview is not shown; otherwise a fresh
		// layout is inflated for every call.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.thumbnail_adapter_layout, null);
		} else if(activity.listview.isShown()) {
			convertView = mInflater.inflate(R.layout.thumbnail_adapter_layout, null);
		}
		
		RelativeLayout linear = (RelativeLayout) convertView.findViewById(R.id.thumb_view_relativelayout);
		textView = (TextView) convertView.findViewById(R.id.thum_tx);
		// Each branch creates a new ImageView and adds it to the cell's RelativeLayout rather than
		// updating an existing one.
		try {
			if (isScrolling) {
				activity.iv_adapter =  new ImageView(PPTActivity.context);
				activity.iv_adapter.setImageResource(R.drawable.nestone_logo);
				activity.iv_adapter.setScaleType(ImageView.ScaleType.FIT_XY);
				activity.iv_adapter.setPadding(5, 5, 5, 5);
				linear.addView(activity.iv_adapter);
			} else if (position >= firstVisibleItem && position < firstVisibleItem + visibleItemCount){
				activity.iv_adapter =  new ImageView(PPTActivity.context);
				// A cached bitmap is used only if its SoftReference still holds it and it has not
				// been recycled; a reclaimed entry returns null and is decoded again.
				SoftReference<Bitmap> sref  = 
					(SoftReference<Bitmap>) activity.bitmapCache.get(position);
				if(null != sref && null != sref.get() && !sref.get().isRecycled()) {
					activity.iv_adapter.setImageBitmap(sref.get());
				}else {
					BitmapFactory.Options opts = new BitmapFactory.Options(); 
					try {
						// The first decode uses default options, which load the file at full size.
						sref = new SoftReference<Bitmap>(BitmapManager.instance().decodeFile(new File((String) picPathList.get(position)), opts));
					} catch (IOException e) {
						// A failed read drops any old cached reference and retries with
						// inSampleSize 2, halving each side, for example 1280x720 to 640x360.
						if(null != sref){
							sref.clear();
						}
						opts.inSampleSize = 2;
						try {
							sref = new SoftReference<Bitmap>(BitmapManager.instance().decodeFile(new File((String) picPathList.get(position)), opts));
						} catch (IOException e1) {
							e1.printStackTrace();
						}

					}
					// The reference is stored even when both reads failed, so the position keeps
					// an entry whose bitmap may be missing; the check below then falls back to the
					// logo.
					activity.bitmapCache.put(position, sref);
					if(null != sref && null != sref.get() && !sref.get().isRecycled()) {
						activity.iv_adapter.setImageBitmap(sref.get());
					} else {
						activity.iv_adapter.setImageResource(R.drawable.nestone_logo);
					}
				}
				// FILL_PARENT makes the image cover the whole cell, and FIT_XY stretches it to
				// that size.
				RelativeLayout.LayoutParams mImageviewlayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
				activity.iv_adapter.setScaleType(ImageView.ScaleType.FIT_XY);
				activity.iv_adapter.setPadding(5, 5, 5, 5);
				linear.addView(activity.iv_adapter,mImageviewlayoutParams);
			} else {
				activity.iv_adapter =  new ImageView(PPTActivity.context);
				activity.iv_adapter.setImageResource(R.drawable.nestone_logo);
				activity.iv_adapter.setScaleType(ImageView.ScaleType.FIT_XY);
				activity.iv_adapter.setPadding(5, 5, 5, 5);
				linear.addView(activity.iv_adapter);
			}
			
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
		// The whole cell is highlighted in orange when its position matches activity.selection.
		if(activity.selection == position){
			convertView.setBackgroundColor(android.graphics.Color.rgb(200, 100, 0)); 
		}else{
			convertView.setBackgroundColor(android.graphics.Color.rgb(10, 10, 10)); 
		}

		// The label sits on a semi-transparent grey (alpha 200 of 255) with white text and shows
		// position + 1.
		textView.setBackgroundColor(Color.argb(200, 68, 68, 68));
		textView.setText((String.valueOf(position+1)));
		textView.setTextColor(Color.WHITE);

		return convertView;
	}
	
	public void setIsScrolling(boolean isScrolling) {
		this.isScrolling = isScrolling;
	}

	public void insertPic(Picture arraylist, int index)
	{
		picList.add(index, arraylist);
	}

	public void setPic(ArrayList arraylist)
	{
		picList = arraylist;
	}

	/**
	 * Replaces the path list reference without clearing or copying the old one.
	 */
	public void setPicPath(ArrayList list)
	{
		this.picPathList = list;
	}
	
	/**
	 * getView reads these values on each call, so a new window takes effect when the cells are
	 * next drawn.
	 */
	public void setVisibleItem(int firstVisibleItem,int visibleItemCount) {
		this.firstVisibleItem = firstVisibleItem;
		this.visibleItemCount = visibleItemCount;
	}
	

}
