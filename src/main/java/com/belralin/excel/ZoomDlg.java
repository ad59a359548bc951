/*
 * Lists zoom percentages in a single-choice dialog and preselects the entry whose inverse matches
 * the current view scale. Picking an entry gives the sheet view the inverse scale, passes the zoom
 * factor to its activity and closes the dialog.
 */
package com.belralin.excel;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.XOfficeRegMobile.R;

public class ZoomDlg
{
	final float[] mzoom={0.5f, 1, 1.5f, 2, 2.5f, 3, 3.5f, 4};              
    private Context mcontext;
    private AlertDialog.Builder builder=null;
    int mWhichButton = 0;
    sheetView mvm;
    AlertDialog altdlg =null;
    
    public ZoomDlg(Context context, sheetView sv)
    {
		mcontext = context;
		mvm = sv;
	}
    public void showZoomDlg(float sc)
	 {
		 CharSequence[] items = new CharSequence[mzoom.length];
		 int nIdx = 0;
		 for(int i = 0; i < mzoom.length; i++)
		 {
		  // Percent labels are truncated to int, e.g. 2.5 gives "250%".
		  items[i] = String.valueOf((int)(mzoom[i] * 100)) + "%";
		  // the view scale is the inverse of the zoom factor
		  if(Math.abs(sc - 1/mzoom[i]) <= 0.01)
		  {
		   // With no match within 0.01, nIdx stays 0 and 50% is preselected; sc 0.5 matches 1/2,
		   // selecting 200%.
		   nIdx = i;
		  }
		 }
		 mWhichButton = nIdx;
		 builder = new AlertDialog.Builder(mcontext)
		.setTitle(R.string.ZoomTitle)
		.setNegativeButton(R.string.alert_dialog_cancel, new DialogInterface.OnClickListener(){
		 @Override
		 public void onClick(DialogInterface dialog, int which)
		 {}
		});
		 builder.setSingleChoiceItems(items, nIdx, new DialogInterface.OnClickListener(){
		 @Override
		 public void onClick(DialogInterface dialog, int which)
		 {
		  mWhichButton = which;
		  float ss = 1/mzoom[mWhichButton];
		  mvm.setZoom(ss);
          mvm.excelEditActivity.setZoomValue(mzoom[mWhichButton]);
          // altdlg is assigned by builder.show() below, before any click can arrive.
          altdlg.dismiss();
		 }
		});
		 altdlg = builder.show();    
	 }
}
