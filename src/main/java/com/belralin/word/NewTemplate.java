/*
 * Shows a single-choice dialog listing the entries of the newtemplate string array and keeps the
 * last picked index in mWhichButton. Only the OK button applies that choice, by passing the index
 * to the owning WordEditor; Cancel does nothing.
 */
package com.belralin.word;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.XOfficeRegMobile.R;

public class NewTemplate
{
	private Context mcontext;
	private AlertDialog.Builder builder = null;
	WordEditor mwe;
	int mWhichButton = 0;
	private boolean mstartup = false;

	public NewTemplate(Context context)
	{
		mcontext = context;
		// The constructor casts the context to WordEditor, so any other Context type throws
		// ClassCastException here.
		mwe = ((WordEditor) context);
	}

	public void showNewTemplateDlg(boolean flag)
	{
		mstartup = flag;
		CharSequence items[] = mcontext.getResources().getTextArray(R.array.newtemplate);
		builder = new AlertDialog.Builder(mcontext).setTitle(R.string.wordeditor_choose_new_filetype)
				.setPositiveButton(R.string.alert_dialog_ok, new DialogInterface.OnClickListener() 
						{
							public void onClick(DialogInterface dialog, int whichButton)
							{
								mwe.setNewTemplate(mWhichButton);
							}
						})
				.setNegativeButton(R.string.alert_dialog_cancel, new DialogInterface.OnClickListener() 
						{
							public void onClick(DialogInterface dialog, int whichButton) 
							{
								
							}
						})
				.setOnKeyListener(new DialogInterface.OnKeyListener()
					{
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
						{
							// Returning false leaves every key, including back, to the dialog's
							// default handling.
							return false;
						}
					});
		
		// Item 0 starts checked; a click only records its index, and nothing is applied until OK.
		builder.setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener()
				{
					  public void onClick(DialogInterface dialog, int whichButton)
					  {
						  mWhichButton = whichButton;
					  }
				});
		
		builder.show();
	}
}
