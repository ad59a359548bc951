/*
 * Entry screen for one document kind. It marks the program as started, clears
 * ReadandWriteThreadControl's editor reference, resets its activity type to 0, and calls
 * ScreenManager.CloseAllActivity before building anything. It then checks the launching intent's
 * flags in the order Word, Excel, PPT, PDF, forwards the first true one to EditMainActivity, and
 * hosts that activity as the only tab, labeled with the kind's button text.
 */
package com.belralin;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

import com.XOfficeRegMobile.R;

public class EditMainTab extends TabActivity 
{
	boolean isExcel = false;
	boolean isWord = false;
	boolean isPPT = false;
	boolean isPDF = false;
	String title = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		AppConfig.isProgramStarted = true;
		ScreenManager mScreenManager = ScreenManager.getScreenManager();
		ReadandWriteThreadControl.setMWordEditor(null);
		ReadandWriteThreadControl.setCurrentActivityType(0);
		mScreenManager.CloseAllActivity();
		isExcel = this.getIntent().getBooleanExtra("isExcel",false);
		isWord = this.getIntent().getBooleanExtra("isWord", false);
		isPPT = this.getIntent().getBooleanExtra("isPPT", false);
		isPDF = this.getIntent().getBooleanExtra("isPDF", false);
		TabHost tabHost = getTabHost();  // The activity TabHost
		Intent intent;
		intent = new Intent();
		if(isWord){
			intent.putExtra("isWord", true);
			title = getResources().getString(R.string.word_button);
		}else if(isExcel){
			intent.putExtra("isExcel", true);
			title = getResources().getString(R.string.excel_button);
		}else if(isPPT){
			intent.putExtra("isPPT", true);
			title = getResources().getString(R.string.ppt_button);
		}else if(isPDF){
			intent.putExtra("isPDF", true);
			title = getResources().getString(R.string.pdf_button);
		}
		// If no flag was set, the tab label stays empty and EditMainActivity receives no kind
		// flag.
		intent.setClass(this, EditMainActivity.class);
		// Add the single tab hosting EditMainActivity to the TabHost
		tabHost.addTab(tabHost.newTabSpec("tab1").setIndicator(title).setContent(intent));
	}

}
