/*
 * Carries a cell's format settings, which default to black text on white, through a Bundle.
 * writeBundleData stores each of the eleven fields under its own name, and readBundleData reads
 * them back.
 */
package com.belralin.excel;

import android.graphics.Color;
import android.os.Bundle;

public class CellFormatData {
	public boolean mAuto = false;
	public boolean mBlod = false;
	public boolean mItalic = false;
	public boolean mUnderLine = false;
	public boolean bfill = false;
	public int mCharColor = Color.BLACK;
	public int mFillColor = Color.WHITE;
	public int mlineColor = Color.BLACK;
	public byte mfontsize = 11;
	public byte mmodel = 72;
	public byte bline = 0;

	/**
	 * A null bundle, or a key the bundle lacks, keeps the field's current value, so reading an
	 * empty bundle changes nothing.
	 */
	public void readBundleData(Bundle b) {
		if (b == null)
			return;
		mAuto = b.getBoolean("mAuto", mAuto);
		mBlod = b.getBoolean("mBlod", mBlod);
		mItalic = b.getBoolean("mItalic", mItalic);
		mUnderLine = b.getBoolean("mUnderLine", mUnderLine);
		bfill = b.getBoolean("bfill", bfill);
		mCharColor = b.getInt("mCharColor", mCharColor);
		mFillColor = b.getInt("mFillColor", mFillColor);
		mlineColor = b.getInt("mlineColor", mlineColor);
		mfontsize = b.getByte("mfontsize", mfontsize);
		mmodel = b.getByte("mmodel", mmodel);
		bline = b.getByte("bline", bline);
	}

	/**
	 * The keys must stay identical to those in readBundleData, or a round trip silently keeps the
	 * current values; b must not be null.
	 */
	public void writeBundleData(Bundle b) {
		b.putBoolean("mAuto", mAuto);
		b.putBoolean("mBlod", mBlod);
		b.putBoolean("mItalic", mItalic);
		b.putBoolean("mUnderLine", mUnderLine);
		b.putBoolean("bfill", bfill);
		b.putInt("mCharColor", mCharColor);
		b.putInt("mFillColor", mFillColor);
		b.putInt("mlineColor", mlineColor);
		b.putByte("mfontsize", mfontsize);
		b.putByte("mmodel", mmodel);
		b.putByte("bline", bline);
	}
}
