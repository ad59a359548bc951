/*
 * Shows a single-choice font size dialog for the sheet. The current size is clamped to 8–72,
 * merged into the preset list, preselected, and followed by a custom entry. On OK a listed size is
 * applied to the cell data through FontDialogListener and row heights are refitted, while the
 * custom entry opens FontSizeDialog instead. mfonts, mTotalItem and mWhichButton are shared
 * between showFontSizeDlg and its click listeners.
 */
package com.belralin.excel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.WindowManager;

import com.XOfficeRegMobile.R;
import com.belralin.AppConfig;

public class chooseFontSizeDlg  {
	/**
	 * Fourteen preset sizes in ascending order, which insertfontsize relies on.
	 */
	final  float[] mdeffontsize = {(float) 8.0,(float)10.0,(float) 12.0, (float)14.0, (float)16.0,(float) 18.0, (float)20.0,(float) 22.0, (float)24.0,(float) 26.0, (float)28.0,(float) 36.0, (float)48.0,(float) 72.0};

	sheetView mSheetView;
	private AlertDialog.Builder builder = null;
	Context mcontext;              //上下文
	Activity mExcelEditActivity;
	
	int mTotalItem = 0;
	
	public chooseFontSizeDlg(Context view ,sheetView pSheetView) 
	{
		mcontext = view;
		// The context must be an ExcelEditActivity, or this cast throws ClassCastException.
		mExcelEditActivity = (ExcelEditActivity) view;
		mSheetView = pSheetView;	
	}
	int mWhichButton = 0;
	/**
	 * One slot more than the presets, leaving room for a size that is not a preset. When the size
	 * is a preset, insertfontsize does not write the last slot.
	 */
	float[] mfonts = new float[mdeffontsize.length+1];
	/**
	 * Example: 5 is raised to 8, matches the first preset and returns 0. 11 lands between 10 and
	 * 12, giving 8,10,11,12,…,72 and returning 2.
	 */
	private int insertfontsize(float pfontsize)
	{  //对字号重新排序，例如插入：13造成顺序排列就是8 10 12 13 14 16  .....72，并返回被插入的字号位置。
		int mindex = 0;
		boolean bsignal = true;
		int fontindex = 0;
		if(pfontsize <(float)8.0){
			pfontsize = (float)8.0;
		}
		if(pfontsize >(float) 72.0){
			pfontsize = (float)72.0;
		}
		for(int i=0; i<mdeffontsize.length; i++){
			if(pfontsize == mdeffontsize[i]) {
			    bsignal = false;
				fontindex = mindex;
			}else if(pfontsize < mdeffontsize[i] && bsignal){
				mfonts[mindex]=pfontsize;
				bsignal = false;
				fontindex = mindex;
				mindex++;
			}
				mfonts[mindex] = mdeffontsize[i];
				mindex++;
		}
		if(bsignal == true && pfontsize >mdeffontsize[mdeffontsize.length-1]){ //在72后面
			mfonts[mindex] = pfontsize;
			bsignal = false;
  			fontindex =mindex;
		}
		return fontindex;	
	}
	private boolean isInDefaultFonts(float fontsize) {
		boolean retValue = false;
		for (int i = 0; i < this.mdeffontsize.length; i++) {
			if (fontsize == mdeffontsize[i]) {
				retValue = true;
				break;
			}
		}
		return retValue;
	}

	public void showFontSizeDlg(float sfontsize)  //选择字号
	{
		int fontindex = insertfontsize(sfontsize);
		
		// A preset gives 15 items, the 14 sizes plus the custom label, which replaces the
		// unwritten slot at index 14. Any other size gives 16 items: 15 sizes plus the custom
		// label at index 15.
		if (isInDefaultFonts(mfonts[fontindex])){
			this.mTotalItem=this.mfonts.length;
		}else{
			this.mTotalItem=this.mfonts.length+1;
		}

		CharSequence[] items = new CharSequence[mTotalItem ];
		int i = 0;
		for(;i< mfonts.length;i++){
			if(i == fontindex && mTotalItem > mfonts.length){
				items[i]=String.valueOf((int) mfonts[i]) + " pt";
			}else{
				items[i]=String.valueOf(String.valueOf((int) mfonts[i])) + " pt";
			}
		}
		if (this.mTotalItem==this.mfonts.length){
			items[i-1]= mSheetView.getResources().getString(R.string.wordeditor_custom);
		}else{ 
			items[i]=mSheetView.getResources().getString(R.string.wordeditor_custom);
		}
		mWhichButton = fontindex;
		
		builder = new AlertDialog.Builder(this.mcontext)
			.setTitle(R.string.fontSizeTitle).setPositiveButton(R.string.alert_dialog_ok, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					FontDialogListener listener = new FontDialogListener(mSheetView);
					// The custom label is the last item, at mTotalItem-1, so any lower index is a
					// concrete size from mfonts.
					if(mWhichButton < (mTotalItem-1)){						
						listener.SetFontSizeToCellData(mfonts[mWhichButton]); 						
						EditExcel edit = new EditExcel();
						edit.FitRowHigh(mSheetView, false);
					}else{
						FontSizeDialog m = new FontSizeDialog(mcontext, listener);	
						m.showFontSizeDialog(0, null);						
					}
					if(  AppConfig.fileTypeCode == 2  ){
						((ExcelEditActivity)mExcelEditActivity).setBisChange(true);
					}
			}	 
		 }).setNegativeButton(R.string.alert_dialog_cancel, new DialogInterface.OnClickListener() {
			 	public void onClick(DialogInterface dialog, int whichButton) {
		
			 }
			 });
	
		builder.setSingleChoiceItems(items, mWhichButton,
		    new DialogInterface.OnClickListener() {
		        public void onClick(DialogInterface dialog, int whichButton) {
		            // Only records the choice; nothing is applied until OK.
		            mWhichButton = whichButton;
		        }
		});
		AlertDialog dialog = builder.create();
		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialog.show();
	}
}
