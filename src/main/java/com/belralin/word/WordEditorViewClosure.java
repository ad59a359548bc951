/*
 * Handles messages for WordEditorView by message.what code on the thread whose looper this handler
 * was built on. One group of codes follows an open or close: it updates the recent-file list,
 * dismisses the open dialog, and either opens the next document or finishes with a toast. Code 11
 * shows progress during line recalculation, and 12 pushes the current zoom to the native editor.
 * Codes 13 and 14 start and end a character-format pass, where 14 can trigger code 11's
 * recalculation. Unlisted codes are ignored.
 */
package com.belralin.word;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.XOfficeRegMobile.R;
import com.belralin.AppConfig;
import com.belralin.RecentFilesStore;

class WordEditorViewClosure extends Handler
{
  final WordEditorView this$0;

  WordEditorViewClosure(WordEditorView view)
  {
    this.this$0 = view;
  }

  @Override
  public void handleMessage(Message message)
  {
    switch (message.what)
    {
	  case 1:
	    // Reflow is enabled only for names ending in "doc" or "docx", compared in lower case, so
	    // "REPORT.DOCX" also qualifies.
	    this.this$0.afterOpen(this.this$0.mCurFileName);
	    if ((this.this$0.mCurFileName.toLowerCase().endsWith("doc")) || (this.this$0.mCurFileName.toLowerCase().endsWith("docx")))
	      this.this$0.we.setReflow();
	    return;

	  case 2: 
	  	this.this$0.we.dismissDialog();

	    // The name comes from the intent's "filename" extra, not from mCurFileName, and the list
	    // is saved before the next document is opened.
	    RecentFilesStore bm = new RecentFilesStore(true);
	    bm.addRecentFile(this.this$0.we.getIntent().getStringExtra("filename"));
	    bm.save();

	    this.this$0.we.openNewDocInCurrentActivity();
		return;

	  case 19: 
	    // Codes 19, 7 and 10 are open failures that differ only in the toast text; each drops the
	    // last recent-file entry before finishing.
	    new RecentFilesStore(true).removeLastFile();

	    this.this$0.we.dismissDialog();

	    Toast.makeText(this.this$0.getContext(), R.string.open_error_txt_length_0, 2000).show();
	    this.this$0.we.finish();
		return;

	  case 7: 
	    new RecentFilesStore(true).removeLastFile();

	    this.this$0.we.dismissDialog();

	    Toast.makeText(this.this$0.getContext(), R.string.open_error, 2000).show();
	    this.this$0.we.finish();
		return;

	  case 8: 
	    // Code 8 finishes the close of the current file before opening the next one. Code 9 skips
	    // that step.
	    this.this$0.finishCloseFile();
	    this.this$0.we.openNewDocInCurrentActivity();
		return;

	  case 9: 
	    this.this$0.we.openNewDocInCurrentActivity();
		return;

	  case 10: 
	    new RecentFilesStore(true).removeLastFile();

	    this.this$0.we.dismissDialog();

	    Toast.makeText(this.this$0.getContext(), R.string.no_memory, 2000).show();
	    this.this$0.we.finish();
		return;

	  case 3: 
	    this.this$0.we.dismissDialog();
	    this.this$0.we.openNewDocInCurrentActivity();
	    return;

	  case 4: 
	    this.this$0.showFirstPage();
	    return;

	  case 5: 	  
	    this.this$0.showMessage(R.string.viewer_msg_firstpage);
	    return;

	  case 6: 
	    this.this$0.showMessage(R.string.viewer_msg_lastpage);
	    return;

	  case 11: 
	    // viewStyle 2 uses a HyfProgressDialog that is rebuilt for each run; every other style
	    // reuses one horizontal ProgressDialog.
	    if (AppConfig.viewStyle != 2)
	    {
	      // A progress of -100 means the recalculation has ended. It hides the dialog and then
	      // polls isRecalculateLines every 20 ms, which blocks this handler's thread until it
	      // returns false. Only then does it redraw and reset the flag to FLAG_NONE.
	      if (this.this$0.m_nRecalculationProgress == -100)
	      {
	        if ((this.this$0.mProgressBar != null) && (this.this$0.mProgressBar.isShowing()))
	          this.this$0.mProgressBar.hide();

	        while (this.this$0.isRecalculateLines())
	          try
	          {
	            Thread.sleep(20L);
	          }
	          catch (InterruptedException e)
	          {
	            e.printStackTrace();
	          }
	        this.this$0.invalidate();

	        this.this$0.m_nRecalculateLinesFlag = WordEditorView.FLAG_NONE;
	      }
	      else
	      {
	        if (this.this$0.mProgressBar == null)
	        {
	          // Built once and kept. setProgressStyle(1) is ProgressDialog.STYLE_HORIZONTAL, the
	          // range is 0 to 100, and the dialog cannot be cancelled by the user.
	          this.this$0.mProgressBar = new ProgressDialog(this.this$0.we);
	          this.this$0.mProgressBar.setProgress(0);
	          this.this$0.mProgressBar.setMax(100);
	          this.this$0.mProgressBar.setProgressStyle(1);
	          this.this$0.mProgressBar.setCancelable(false);
	        }

	        String msg = "";
	        // RESIZE_WINDOW and SWITCH_REFLOW share the resize_window text. Any other flag falls
	        // through to zooming with a percent, so a zoomValue of 1.25 gives "125%...".
	        if (this.this$0.m_nRecalculateLinesFlag == WordEditorView.RESIZE_WINDOW)
	          msg = this.this$0.getResources().getString(R.string.resize_window);
	        else if (this.this$0.m_nRecalculateLinesFlag == WordEditorView.SWITCH_REFLOW)
	          msg = this.this$0.getResources().getString(R.string.resize_window);
	        else if (this.this$0.m_nRecalculateLinesFlag == WordEditorView.SET_FONT_SIZE)
	          msg = this.this$0.getResources().getString(R.string.set_font_size);
	        else
	        {
	          msg = this.this$0.getResources().getString(R.string.zooming);
	          msg = msg + " " + (int)(100.0F * this.this$0.zoomValue) + "%...";
	        }
	        this.this$0.mProgressBar.setMessage(msg);
	        this.this$0.mProgressBar.setProgress(this.this$0.m_nRecalculationProgress);
	        this.this$0.mProgressBar.show();

	        // Progress 100 dismisses this dialog right away and redraws, without waiting for the
	        // -100 message.
	        if (this.this$0.m_nRecalculationProgress == 100)
	        {
	          this.this$0.mProgressBar.dismiss();
	          this.this$0.invalidate();
	        }
	      }
	    }
	    else
	    {
	      if (this.this$0.m_nRecalculationProgress == -100)
	      {
	    	  if (this.this$0.mHyfPD != null && this.this$0.mHyfPD.isShowing())
	    	      {
	    	        this.this$0.mHyfPD.hide();
	    	        // Set to null after hide so that the next recalculation builds a new dialog in
	    	        // the else branch.
	    	        this.this$0.mHyfPD = null;
	    	      }
	        while (this.this$0.isRecalculateLines())
	          try
	          {
	            Thread.sleep(20L);
	          }
	          catch (InterruptedException e)
	          {
	            e.printStackTrace();
	          }
	        this.this$0.invalidate();

	        this.this$0.m_nRecalculateLinesFlag = WordEditorView.FLAG_NONE;
	      }
	      else
	      {
	    	  if (this.this$0.mHyfPD == null)
		      {
		        // Progress and max are set only when the dialog is created. Later messages update
		        // just its message and progress.
		        this.this$0.mHyfPD = new HyfProgressDialog(this.this$0.we, this.this$0);
		        this.this$0.mHyfPD.setProgress(this.this$0.m_nRecalculationProgress);
		        this.this$0.mHyfPD.setMax(100);
		        this.this$0.mHyfPD.show();
		      }

	        String msg = "";
	        if (this.this$0.m_nRecalculateLinesFlag == WordEditorView.RESIZE_WINDOW)
	          msg = this.this$0.getResources().getString(R.string.resize_window);
	        else if (this.this$0.m_nRecalculateLinesFlag == WordEditorView.SWITCH_REFLOW)
	          msg = this.this$0.getResources().getString(R.string.resize_window);
	        else if (this.this$0.m_nRecalculateLinesFlag == WordEditorView.SET_FONT_SIZE)
	          msg = this.this$0.getResources().getString(R.string.set_font_size);
	        else
	        {
	          msg = this.this$0.getResources().getString(R.string.zooming);
	          msg = msg + " " + (int)(100.0F * this.this$0.zoomValue) + "%...";
	        }
	        this.this$0.mHyfPD.setMessage(msg);
	        this.this$0.mHyfPD.setProgress(this.this$0.m_nRecalculationProgress);

	        if (this.this$0.m_nRecalculationProgress == 100)
	        {
	          // At 100 this dialog is hidden and dropped just as in the -100 path, but with no
	          // polling of isRecalculateLines.
	          this.this$0.mHyfPD.hide();
	          this.this$0.mHyfPD = null;
	          this.this$0.invalidate();
	        }
	      }
	    }

	    return;

	  case 12: 
	    try
	    {
	      // A WordEditorException is only logged. mpagePicture is cleared and the view redrawn
	      // whether or not the native call fails.
	      NativeInterface.MESetZoomValue(WordEditorView.mwe, WordEditorView.renderdevice, this.this$0.zoomValue); 
	    }
	    catch (WordEditorException e)
	    {
	      Log.i("WordEditor", e.getMessage());
	    }
	    this.this$0.mpagePicture = null;
	    this.this$0.invalidate();
	    return;

	  case 13: 
	    // A new format thread is started only when none is running, so a repeated code 13 during a
	    // pass does nothing.
	    if (!this.this$0.isSettingCharFormat())
	    {
	      // makeUpPicture runs before the thread starts. The spinner dialog, style 0
	      // (STYLE_SPINNER), cannot be cancelled and is built only once until code 14 clears it.
	      this.this$0.makeUpPicture();
	      this.this$0.mSetCharFormatThread = new WordEditorView$SetCharFormatThread(this.this$0);
	      this.this$0.mSetCharFormatThread.start();
	      if (this.this$0.mSetCharFormatProgressDlg == null)
	      {
	        this.this$0.mSetCharFormatProgressDlg = new ProgressDialog(this.this$0.we);
	        this.this$0.mSetCharFormatProgressDlg.setCancelable(false);
	        this.this$0.mSetCharFormatProgressDlg.setProgressStyle(0);
	        String msg = this.this$0.we.getResources().getString(R.string.set_char_format);
	        this.this$0.mSetCharFormatProgressDlg.setMessage(msg);
	      }
	      this.this$0.mSetCharFormatProgressDlg.show();
	    }
	    return;

	  case 14: 
	    if ((this.this$0.mSetCharFormatProgressDlg != null) && (this.this$0.mSetCharFormatProgressDlg.isShowing()))
	      this.this$0.mSetCharFormatProgressDlg.hide();
	    // Cleared even when it was not showing, so the next code 13 always creates a fresh dialog.
	    this.this$0.mSetCharFormatProgressDlg = null;

	    // Only a charformatmask of exactly 4 leads to recalculation. Because it uses the
	    // SET_FONT_SIZE flag, code 11 shows the set_font_size text.
	    if (this.this$0.cf.charformatmask == 4)
	    {
	      this.this$0.setRecalculateLinesFlag(WordEditorView.SET_FONT_SIZE);
	      this.this$0.recalculateLines();
	    }
	   
	    return;

	  case 18: 
	    Toast.makeText(this.this$0.getContext(), R.string.over_flow, 2000).show();
	    return;

	  default:
	    return;
	  }
   }
}
