/*
 * Shows a four-option single-choice dialog that picks how a delete or insert on the sheet view is
 * applied: one of two cell shifts, the entire row, or the entire column. The choice listener only
 * stores the chosen index in mWhichButton. The OK listener combines that index with mactionType to
 * choose one EditExcel call. It then marks the forward and undo records unavailable. Showdlg must
 * be given an ExcelEditActivity as its context.
 */
package com.belralin.excel;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.XOfficeRegMobile.R;

public class DeleteAndInsertDlg 
{
	private  ExcelEditActivity mContext; 
	private AlertDialog.Builder  builder = null;
	private AlertDialog altdlg = null;
	sheetView msheetview = null;
	/**
	 * Index of the chosen option; it starts at 0 to match the item checked at 0 by
	 * setSingleChoiceItems, so pressing OK without touching the list acts on the first option.
	 */
	int mWhichButton = 0;
	private enDeleteInsertType mtype = enDeleteInsertType.EN_CANCEL;
	/**
	 * Set by each Showdlg call and read only when OK is clicked, so the listener uses whatever
	 * value the field holds at click time.
	 */
	enActionType mactionType = enActionType.EN_NO; 
	public DeleteAndInsertDlg(sheetView msheetview) 
	{
		super();
		this.msheetview = msheetview;
	}
	public void Showdlg(final Context context,String Title,final enActionType actionType)
	{
		// The cast throws ClassCastException for any other Context type.
		this.mContext = (ExcelEditActivity)context;
	    CharSequence[] strign = new CharSequence[4];
	    this.mactionType = actionType;
	    // Only the first two labels depend on the action; for both delete and insert, the OK
	    // handler still passes EN_SHIFTCELLSLEFT for index 0 and EN_SHIFTCELLSUP for index 1.
	    if(this.mactionType == enActionType.EN_DELETE)
	    {
	    	 strign[0] = context.getResources().getString(R.string.excel_shiftcellrightleft);
	    	 strign[1] = context.getResources().getString(R.string.excel_shiftcellbottomtop);
	    }else 
	    {
	    	strign[0] = context.getResources().getString(R.string.excel_Shiftcellsleft);
	    	strign[1] = context.getResources().getString(R.string.excel_Shiftcellsup);
	    }
	   
	 
	    strign[2] = context.getResources().getString(R.string.excel_Entrierow);
	    strign[3] = context.getResources().getString(R.string.excel_Entriecolumn);
	    
	   
	    builder = new AlertDialog.Builder(context)
	    .setTitle(Title);
	    builder.setPositiveButton(R.string.alert_dialog_ok, new DialogInterface.OnClickListener() 
	     {
	     	public void onClick(DialogInterface dialog, int whichButton) 
	     	{
	     	    // A new EditExcel is created on every OK click.
	     	    EditExcel editExcel = new EditExcel();
	     	        
	     	        // Indexes 0 to 3 map to shift-left, shift-up, entire row and entire column. If
	     	        // mactionType is neither EN_DELETE nor EN_INSERT, every case makes no edit.
	     	        switch(mWhichButton)
	     	        {
	        		case 0:
	        		{
	        			if(mactionType == enActionType.EN_DELETE)
	        			{
	        				editExcel.DeleteRaginCell(msheetview,enDeleteInsertType.EN_SHIFTCELLSLEFT);
	        			}else if(mactionType == enActionType.EN_INSERT)
	        			{
	        				editExcel.insertRaginCell(msheetview,enDeleteInsertType.EN_SHIFTCELLSLEFT);
	        			}
	        		}
	        		
	        			break;
	        		case 1:
	        		{
	        			if(mactionType == enActionType.EN_DELETE)
	        			{
	        				editExcel.DeleteRaginCell(msheetview,enDeleteInsertType.EN_SHIFTCELLSUP);	
	        			}else if(mactionType == enActionType.EN_INSERT)
	        			{
	        				editExcel.insertRaginCell(msheetview,enDeleteInsertType.EN_SHIFTCELLSUP);	
	        			}
	        		}
	        			break;
	        		case 2:
	        		{
	        			if(mactionType == enActionType.EN_DELETE)
	        			{
	        				editExcel.DeleteRaginCell(msheetview,enDeleteInsertType.EN_ENTRIEROW);
	        			
	        			}else if(mactionType == enActionType.EN_INSERT)
	        			{
	        				editExcel.insertRaginCell(msheetview,enDeleteInsertType.EN_ENTRIEROW);	
	        			}
	        		}
	        			break;
	        		case 3:
	        		{
	        			if(mactionType == enActionType.EN_DELETE)
	        			{
	        				editExcel.DeleteRaginCell(msheetview,enDeleteInsertType.EN_ENTRIECOLUMN);	
	        			}else if(mactionType == enActionType.EN_INSERT)
	        			{
	        				editExcel.insertRaginCell(msheetview,enDeleteInsertType.EN_ENTRIECOLUMN);	
	        			}
	        		}
	        			break;
	        		default:
	        		
	        			break;	
	        		}
	        			// Runs after every branch, including default and the no-edit cases, so the
	        			// forward and undo records are always marked unavailable once OK is
	        			// pressed.
	        			msheetview.getforwardRecord().setMisAvaliable(false);
     		         msheetview.getUndoRecord().setMisAvaliable(false);   	
	     	}
	     });
	    // The empty handler makes Cancel perform no edit.
	    builder.setNegativeButton(R.string.alert_dialog_cancel, new DialogInterface.OnClickListener() 
	    {public void onClick(DialogInterface dialog, int whichButton){}});
	    // Option 0 starts checked; the listener only records the index, and nothing is edited
	    // until OK.
	    builder.setSingleChoiceItems(strign,0,new DialogInterface.OnClickListener()
	       {
	    	 public void onClick(DialogInterface dialog, int which)
	         {
	    	 mWhichButton = which;
	         }
	       });
	   	builder.show();
}
	
}
