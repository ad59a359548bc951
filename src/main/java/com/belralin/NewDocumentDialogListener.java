/*
 * Acts on the item picked in the new-document dialog, by position. Position 0 opens the Word
 * activity, 1 opens ExcelEditActivity, 2 opens NewSlide and 3 opens WordEditor with a new-file
 * type. Each choice is allowed only when touch mode is off or temp mode is on; otherwise a long
 * toast shows and nothing starts. Every allowed branch calls prepareNewDocument first.
 */
package com.belralin;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.XOfficeRegMobile.R;
import com.belralin.excel.ExcelEditActivity;
import com.belralin.powerpoint.NewSlide;
import com.belralin.word.WordEditor;

final class NewDocumentDialogListener implements DialogInterface.OnClickListener
{
  final MainActivity activity;
  NewDocumentDialogListener(MainActivity paramMainActivity)
  {
    this.activity=paramMainActivity;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    Intent localIntent = new Intent();
    // Positions other than 0 to 3 do nothing.
    switch (paramInt)
    {
    case 0:
    	// The test reduces to !enableTouch || isTempMode.
    	if((!com.belralin.AppConfig.enableTouch)||((com.belralin.AppConfig.enableTouch)&&(com.belralin.AppConfig.isTempMode))){
	      MainActivity.prepareNewDocument();
	      // Only this branch dismisses the dialog itself.
	      if (paramDialogInterface != null)
	        paramDialogInterface.dismiss();
	      this.activity.startWordActivity();
    	}else{
    		Toast.makeText(this.activity, R.string.edit_function_word, Toast.LENGTH_LONG).show();
    	}
      break;
    case 1:
    	if((!com.belralin.AppConfig.enableTouch)||((com.belralin.AppConfig.enableTouch)&&(com.belralin.AppConfig.isTempMode))){
	   	      MainActivity.prepareNewDocument();
	   	      localIntent.setClass(this.activity, ExcelEditActivity.class);
	   	      this.activity.startActivity(localIntent);
    	}else{
    		Toast.makeText(this.activity, R.string.edit_function_word, Toast.LENGTH_LONG).show();
    	}
      break;
    case 2:
    	if((!com.belralin.AppConfig.enableTouch)||((com.belralin.AppConfig.enableTouch)&&(com.belralin.AppConfig.isTempMode))){
		// The presentation directory is created before NewSlide starts, and newppt is set to 1 for
		// it to read.
		com.belralin.AppConfig.createPptDir();
	    MainActivity.prepareNewDocument();
	    localIntent.setClass(this.activity, NewSlide.class);
	    localIntent.putExtra("newppt", 1);
	    this.activity.startActivity(localIntent);
    	}else{
    		Toast.makeText(this.activity, R.string.edit_function_word, Toast.LENGTH_LONG).show();
    	}
      break;
    case 3:
    	if((!com.belralin.AppConfig.enableTouch)||((com.belralin.AppConfig.enableTouch)&&(com.belralin.AppConfig.isTempMode))){
    	      MainActivity.prepareNewDocument();
    	      // updateNewFileType must run before newFileType is read; otherwise the extra would
    	      // carry whatever value the field held before.
    	      MainActivity.updateNewFileType(this.activity);
    	      localIntent.putExtra("new_type_file", this.activity.newFileType);
    	      localIntent.setClass(this.activity, WordEditor.class);
    	      this.activity.startActivity(localIntent);
        }else{
        	Toast.makeText(this.activity, R.string.edit_function_word, Toast.LENGTH_LONG).show();
        }
    }
  }
}
