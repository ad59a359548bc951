/*
 * Compound view that inflates the seekbar layout and wraps its SeekBar so callers work in a range
 * shifted up by moffset (1). setMax and setProgress subtract the offset before passing values to
 * the inner bar, and getMax and getProgress add it back, so the lowest position reports 1 rather
 * than 0.
 */
package com.belralin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.XOfficeRegMobile.R;

public class HYFSeekBar extends LinearLayout {

	protected SeekBar mSeekBar = null;

	protected int mStart = 0;

	protected int mCurrent = 0;

	protected int mEnd = 0;

	protected int mshow = View.VISIBLE;

	protected int moffset = 1;
	Context mcontext = null;

	public HYFSeekBar(Context context) {
		super(context);
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.seekbar, this, true);
		mcontext = context;
		mSeekBar = (SeekBar) findViewById(R.id.seekbar);

	}

	public void setMax(int max) {
		// Example: setMax(10) gives the inner bar a max of 9, so its positions 0 to 9 are reported
		// as 1 to 10.
		mEnd = max - moffset;
		mSeekBar.setMax(mEnd);
	}

	public int getMax() {
		return mEnd + moffset;
	}

	public int getOffSet() {
		return moffset;
	}

	public void setProgress(int progress) {
		mCurrent = progress - moffset;
		mSeekBar.setProgress(mCurrent);
	}

	public int getProgress() {
		return mSeekBar.getProgress() + moffset;
	}

	public void show() {
		fade(View.VISIBLE, 0.0f, 1.0f);
		mshow = View.VISIBLE;
	}

	public void hide() {
		fade(View.GONE, 1.0f, 0.0f);
		mshow = View.GONE;
	}

	/**
	 * The alpha animation lasts 500 ms, but visibility is set right away; mshow only records
	 * whether show or hide was called last.
	 */
	private void fade(int visibility, float startAlpha, float endAlpha) {
		AlphaAnimation anim = new AlphaAnimation(startAlpha, endAlpha);
		anim.setDuration(500);
		startAnimation(anim);
		setVisibility(visibility);
	}

	public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
		if (mSeekBar != null) {
			mSeekBar.setOnSeekBarChangeListener(listener);
		}
	}
}
