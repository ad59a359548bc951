/*
 * Shows two small dialogs for a sheetView. One is a list whose picks open the go-to dialog or jump
 * to home or end. The other is a checklist that toggles the column and row headers.
 */
package com.belralin.excel;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class CommonItemDlg 
{
	Context mcontext = null;
	sheetView mvm = null;
	private AlertDialog.Builder builder = null;
	AlertDialog maltdlg = null;
	
	public CommonItemDlg(Context context, sheetView vm) 
	{
		super();
		mcontext = context;
		mvm = vm;
	}
	
	public void ShowCommonItemDlg(CharSequence[] cs)
	{
        builder = new AlertDialog.Builder(mcontext);
        builder.setItems(
            cs, new DialogInterface.OnClickListener() {
    			
			// The dialog is dismissed on any pick. maltdlg is assigned when show returns, which
			// happens before any click can arrive.
			public void onClick(DialogInterface dialog, int which) {
				maltdlg.dismiss();
				EditExcel aEditEx = new EditExcel();
				switch(which)
				{
				case 0:
				{
					 new GotoDlg(mcontext,mvm).Showdlg( false, null );
				}break;
				case 1:
				{
					aEditEx.GotoHomeOrEnd(mvm, 0);
				}break;
				case 2:
				{
					aEditEx.GotoHomeOrEnd(mvm, 1);
				}break;
				}
    		}
    	
        });
        maltdlg = builder.show();
	}
	
	public void ShowMultiChoiceItemsDlg(CharSequence[] cs)
	{
		   // Only the first two entries are preset from the view; with fewer than two items, every
		   // entry starts unchecked.
		   final boolean aBValues[] = new boolean[ cs.length ];
		   if( cs.length >= 2 )
		   {
		       aBValues[0] = mvm.isShowColumnHeader();
		       aBValues[1] = mvm.isShowRowHeader();
		   }
			
	      builder = new AlertDialog.Builder(mcontext);
	      builder.setMultiChoiceItems(
	    	 cs,aBValues,
	         new DialogInterface.OnMultiChoiceClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which,
						boolean isChecked) 
				{
					// Any tick closes the dialog at once, so each showing applies one toggle, and
					// then the view is redrawn.
					maltdlg.dismiss();
					switch(which)
					{
					case 0:
					{
						mvm.SetShowColumnHeader(isChecked);
					}break;
					case 1:
					{
						mvm.SetShowRowHeader(isChecked);						
					}break;
					}
				    mvm.invalidateRegin();					
				}
	         });
	      
	      maltdlg = builder.show();
	}
	
	
}
