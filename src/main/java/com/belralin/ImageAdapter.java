/*
 * Gallery adapter holding page thumbnails decoded from PNG files named by page number in
 * HYFFileExplore.officeEditorDir. mimagelist maps a page number to its bitmap, and mpagenumlist
 * keeps page numbers in the order they were added, which fixes each page's gallery position.
 * addImage updates both and notifies the gallery; getPageNum and getPosition convert between page
 * and position.
 */
package com.belralin;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.XOfficeRegMobile.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ImageAdapter extends BaseAdapter {
	int mGalleryItemBackground;
	private Context mContext;
	HashMap<Integer, Bitmap> mimagelist = null;
	ArrayList<Integer> mpagenumlist = null;

	public ImageAdapter(Context c) {
		mContext = c;
		mimagelist = new HashMap<Integer, Bitmap>();
		mpagenumlist = new ArrayList<Integer>();
		TypedArray a = c
				.obtainStyledAttributes(R.styleable.Gallery);
		// The item background comes from the first attribute of the Gallery styleable, or 0 if the
		// theme leaves it unset.
		mGalleryItemBackground = a.getResourceId(0, 0);
		a.recycle();
	}

	public boolean IsImageAdded(int pagenum) {
		boolean isAddded = false;
		if (mimagelist.size() == 0) {
			isAddded = false;
			return isAddded;
		}
		isAddded = mimagelist.containsKey(pagenum);
		return isAddded;
	}

	public boolean addImage(int pagenum) {
		boolean isSuccess = false;
		// A page already present returns true without decoding again, so repeated calls never
		// duplicate list entries. Page 3, for example, is read from officeEditorDir/3.png. A
		// missing or undecodable file leaves both collections unchanged and returns false.
		if (IsImageAdded(pagenum)) {
			isSuccess = true;
			return isSuccess;
		}
		String mImagePath = HYFFileExplore.officeEditorDir
				+ "/" + String.valueOf(pagenum) + ".png";
		Bitmap mbitmap = null;
		mbitmap = BitmapFactory.decodeFile(mImagePath);
		if (mbitmap != null) {
			mimagelist.put(pagenum, mbitmap);
			mpagenumlist.add(pagenum);
			isSuccess = true;
			notifyDataSetChanged();
		} else {
			isSuccess = false;
		}
		return isSuccess;
	}

	public int getPageNum(int position) {
		int pagenum;
		if (mpagenumlist.size() == 0 || mimagelist.size() == 0) {
			pagenum = 0;
		} else
			pagenum = mpagenumlist.get(position);
		return pagenum;
	}

	public int getPosition(int PageNum) {
		int Position = 0;
		if (mpagenumlist.size() == 0 || mimagelist.size() == 0) {
			return 0;
		}
		// Example: after adding pages 3 then 7, getPosition(7) is 1. A page never added also gives
		// 0, the same as the first position.
		for (int i = 0; i < mpagenumlist.size(); i++) {
			if (PageNum == mpagenumlist.get(i)) {
				Position = i;
				break;
			}
		}
		return Position;
	}

	public int getCount() {
		return mimagelist.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (getCount() == 0) {
			return null;
		}
		// A new ImageView is built on each call; convertView is not reused.
		ImageView i = new ImageView(mContext);
		i.setImageBitmap(mimagelist.get(mpagenumlist.get(position)));
		i.setAdjustViewBounds(true);
		i.setLayoutParams(new Gallery.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		i.setScaleType(ImageView.ScaleType.FIT_CENTER);
		i.setBackgroundResource(mGalleryItemBackground);
		return i;
	}

}
