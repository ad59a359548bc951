/*
 * Compound view that inflates the thumb_gallery layout and wraps its Gallery, forwarding an
 * ImageAdapter, item listeners and the selected position to it. Each forwarding method does
 * nothing, instead of throwing, if findViewById found no Gallery with id thumbgallery. show and
 * hide start a 500 ms alpha fade and set the visibility in the same call, and mshow keeps
 * whichever was requested last.
 */
package com.belralin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.LinearLayout;

import com.XOfficeRegMobile.R;

public class HYFThumbGallery extends LinearLayout {

	protected Gallery mGallery = null;

	protected int mshow = View.VISIBLE;

	Context mcontext = null;

	public HYFThumbGallery(Context context) {
		super(context);
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.thumb_gallery, this, true);
		mcontext = context;
		mGallery = (Gallery) findViewById(R.id.thumbgallery);

	}

	public void setAdapter(ImageAdapter adapter) {
		if (mGallery != null) {
			mGallery.setAdapter(adapter);
		}
	}

	public void show() {
		fade(View.VISIBLE, 0.0f, 1.0f);
		mshow = View.VISIBLE;
	}

	public void hide() {
		fade(View.GONE, 1.0f, 0.0f);
		mshow = View.GONE;
	}

	private void fade(int visibility, float startAlpha, float endAlpha) {
		AlphaAnimation anim = new AlphaAnimation(startAlpha, endAlpha);
		anim.setDuration(500);
		startAnimation(anim);
		setVisibility(visibility);
	}

	public void setOnItemSelectedListener(
			AdapterView.OnItemSelectedListener itemSelectedListener) {
		if (mGallery != null) {
			mGallery.setOnItemSelectedListener(itemSelectedListener);
		}
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
		if (mGallery != null) {
			mGallery.setOnItemClickListener(itemClickListener);
		}
	}

	/**
	 * Position is an adapter position; with ImageAdapter, getPosition turns a page number into
	 * one.
	 */
	public void setSelection(int Position) {
		if (mGallery != null) {
			mGallery.setSelection(Position);
		}
	}

}
