/*
 * Supplies a list widget with slide thumbnail rows, each showing an image decoded from a file
 * under AppConfig.editorDir and its 1-based slide number. The file names live in fileName_adapter,
 * which the add, insert, delete and set methods edit. setIsScrolling and setVisibleItem store the
 * scroll state and visible window, and getView reads them on every call. getView writes the row's
 * image and text views into the activity's iv_adapter and tv_adapter fields and styles them there,
 * so after each call those fields point at the row just built.
 */
package com.belralin.powerpoint;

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
import com.belralin.AppConfig;
import com.belralin.viewer.BitmapManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class PPTActivity$Adapter_Thumbnail extends BaseAdapter {
	final PPTActivity activity;

	private List fileName_adapter = new ArrayList();
	private List fileNumber_adapter = new ArrayList();
	
	private boolean isScrolling = false;
	private int firstVisibleItem = 0;
	private int visibleItemCount = 0;

	/**
	 * Keeps the caller's list1 as the file-name list itself, not a copy, so edits made through
	 * this adapter also appear in that list.
	 */
	public PPTActivity$Adapter_Thumbnail(PPTActivity activity, List list1,
			List list2) {
		super();
		this.activity = activity;
		fileName_adapter = list1;
		fileNumber_adapter = list2;
	}

	public void addFileName(String filename)
	{
		fileName_adapter.add(filename);
	}

	public void deleteFileName(int index)
	{
		fileName_adapter.remove(index);
	}

	/**
	 * The result always equals the list size; the check only makes an empty list give 0.
	 */
	public int getCount() {
		int count = 0;
		if (fileName_adapter.size() > 0)
			count = fileName_adapter.size();
		return count;
	}

	/**
	 * Returns null when there are no names; for a non-empty list, an index outside it goes
	 * straight to List.get.
	 */
	public Object getItem(int position) {
		String s = null;
		if (fileName_adapter.size() > 0)
			s = (String) fileName_adapter.get(position);
		return s;
	}

	public long getItemId(int position) {
		return position;
	}

	public void insertFileName(String filename, int index)
	{
		fileName_adapter.add(index, filename);
	}

	/**
	 * Empties the old list object before switching to list1, so any other holder of the old list
	 * sees it cleared.
	 */
	public void setFileName(List list1)
	{
		fileName_adapter.clear();
		fileName_adapter = list1;
	}
	
	public void setIsScrolling(boolean isScrolling) {
		this.isScrolling = isScrolling;
	}
	
	public void setVisibleItem(int firstVisibleItem,int visibleItemCount) {
		this.firstVisibleItem = firstVisibleItem;
		this.visibleItemCount = visibleItemCount;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.adapter_thumbnail, null);
		}
		
		activity.iv_adapter = (ImageView) convertView.findViewById(R.id.iv_adapter_thumbnail);
		activity.tv_adapter = (TextView) convertView.findViewById(R.id.tv_adapter_thumbnail);
		
		try {
			// While scrolling, every row shows the logo placeholder and no file is decoded.
			if (isScrolling) {
				activity.iv_adapter.setImageResource(R.drawable.nestone_logo);
			} else if (position >= firstVisibleItem && position < firstVisibleItem + visibleItemCount){
				Bitmap bitmap = null;
				try {
					bitmap = BitmapFactory.decodeFile(AppConfig.editorDir + "/" + (String)fileName_adapter.get(position));
				} catch (OutOfMemoryError e) {
					// After an out-of-memory decode, this requests a collection, waits 50 ms, and
					// retries with inSampleSize 2, which halves width and height, so a 1024x768
					// image comes back as 512x384.
					System.gc();
					try {
						Thread.sleep(50);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
					BitmapFactory.Options opts = new BitmapFactory.Options(); 
					opts.inSampleSize = 2;
					try {
						bitmap = BitmapManager.instance().decodeFile(new File(AppConfig.editorDir + "/" + (String)fileName_adapter.get(position)), opts);
					} catch (IOException e1) {
						System.gc();
						try {
							Thread.sleep(50);
						} catch (InterruptedException e2) {
							e2.printStackTrace();
						}
						// If the half-size read throws an IOException, a last try uses
						// inSampleSize 4, a quarter of each side; if that fails as well, bitmap
						// stays null and the image view is cleared.
						opts.inSampleSize = 4;
						try {
							bitmap = BitmapManager.instance().decodeFile(new File(AppConfig.editorDir + "/" + (String)fileName_adapter.get(position)), opts);
						} catch (IOException e2) {
							e2.printStackTrace();
						}
					}
				}
				activity.iv_adapter.setImageBitmap(bitmap);
			} else {
				// Rows outside the window are not decoded, so a recycled view keeps whatever image
				// it already had.
				System.gc();
			}
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
		
		// The selected slide gets an orange background, which shows through the 5-pixel padding;
		// every other slide gets a near-black one.
		if (activity.selection == position) {
			activity.iv_adapter.setBackgroundColor(android.graphics.Color.rgb(200, 100, 0));
		} else {
			activity.iv_adapter.setBackgroundColor(android.graphics.Color.rgb(10, 10, 10));
		}
		
		activity.iv_adapter.setScaleType(ImageView.ScaleType.FIT_XY);
		activity.iv_adapter.setPadding(5, 5, 5, 5);
		// Labels are 1-based, so position 0 reads "1".
		activity.tv_adapter.setText((position+1)+"");
		activity.tv_adapter.setTextColor(android.graphics.Color.rgb(150, 150, 150));
		activity.tv_adapter.setPadding(0, 0, 0, 10);
		return convertView;
	}
}
