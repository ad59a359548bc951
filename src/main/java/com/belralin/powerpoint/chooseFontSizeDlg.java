/*
 * Builds a single-choice font size dialog from a fixed list of sizes, with the current size merged
 * in sorted position and a final custom entry. insertfontsize fills mfonts and returns the row to
 * preselect, and showFontSizeDlg turns mfonts into labels and tracks the picked row in
 * mWhichButton. On OK it either applies that size through FontDialogListener or, for the last row,
 * opens FontSizeDialog.
 */
package com.belralin.powerpoint;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.XOfficeRegMobile.R;

public class chooseFontSizeDlg {
	final float[] mdeffontsize = { 8, 10, 12, 14, 16, 18, 20, 22, 24, 26, 28,
			36, 48, 72 };
	private AlertDialog.Builder builder = null;
	int mTotalItem = 0;
	int mWhichButton = 0;
	/**
	 * One slot more than the defaults so a non-default current size can be inserted.
	 */
	float[] mfonts = new float[mdeffontsize.length + 1];
	Context mcontext;
	PPTSurfaceView mvm;

	public chooseFontSizeDlg(Context context, PPTSurfaceView vm) {
		mcontext = context;
		mvm = vm;
	}

	private int insertfontsize(float fontsize) {
		int tmeI = 0;
		int tmeJ = 0;
		int SubIndex = 0;
		boolean bChecker = true;
		// Sizes outside 8..72 fall back to 8, which then matches the first default.
		if (fontsize < 8 || fontsize > 72)
			fontsize = 8;
		// Example: 15 gives 8,10,12,14,15,16,...,72 and returns 4; 12 leaves the 14 defaults in
		// order, returns 2, and the spare last slot stays 0.
		for (int i = 0; i < mdeffontsize.length; i++, tmeI++) {
			if(fontsize==mdeffontsize[i])
			{
				this.mfonts[tmeJ++] = mdeffontsize[i];
				SubIndex = tmeI;
				bChecker = false;
				continue; 
			}
			if (fontsize < mdeffontsize[i] && bChecker) {
				this.mfonts[tmeJ++] = fontsize;
				bChecker = false;
				SubIndex = tmeI;
			}
			this.mfonts[tmeJ++] = mdeffontsize[i];
		}
		if (bChecker&&fontsize>mdeffontsize[mdeffontsize.length - 1]) {
			this.mfonts[tmeJ] = fontsize;
			SubIndex = tmeJ;
		}
		return SubIndex;

	}

	private boolean isInDefaultFonts(float fontsize) {
		boolean bjudge = false;
		for (int i = 0; i < mdeffontsize.length; i++) {
			if (fontsize == mdeffontsize[i]) {
				bjudge = true;
				break;
			}
		}
		return bjudge;
	}

	public void showFontSizeDlg(float paramFontSize) {
		float fontSize = paramFontSize;
		int tmeI = 0;
		int thechoice = insertfontsize(fontSize);
		// With a default size, the spare slot is the last row and is overwritten by the custom
		// label below; otherwise one extra row is added for it.
		if (isInDefaultFonts(mfonts[thechoice]))
			mTotalItem = mfonts.length;
		else
			mTotalItem = mfonts.length + 1;
		CharSequence[] choice = new CharSequence[mTotalItem];
		for (tmeI = 0; tmeI < mfonts.length; tmeI++) {
			if (tmeI == thechoice && mTotalItem > mfonts.length)
				choice[tmeI] = (String.valueOf((int) mfonts[tmeI]) + " pt");
			else
				choice[tmeI] = (String.valueOf(String.valueOf((int) mfonts[tmeI])) + " pt");
		}
		CharSequence customCs = mcontext.getResources().getText(
				R.string.wordeditor_custom);
		if (mTotalItem == mfonts.length) {
			tmeI--;
			choice[tmeI] = customCs;
		} else {
			choice[tmeI] = customCs;
		}
		mWhichButton = thechoice;
		builder = new AlertDialog.Builder(mcontext)
				.setTitle(R.string.fontSizeTitle)
				.setPositiveButton(R.string.alert_dialog_ok,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								FontDialogListener listener = new FontDialogListener(
										mvm);
								// The last row is always the custom entry, so any lower index maps
								// straight to a size in mfonts.
								if (mWhichButton < (mTotalItem - 1)) {
									listener.SetFontSizeToCellData(
											mfonts[mWhichButton]);
								} else {
									new FontSizeDialog(mcontext, listener)
											.showFontSizeDialog(0);
								}
							}
						})
				.setNegativeButton(R.string.alert_dialog_cancel,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {

							}
						});

		builder.setSingleChoiceItems(choice, thechoice,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						mWhichButton = whichButton;

					}

				});
		builder.show();
	}
}
