/*
 * Builds and shows the slide view's find dialogs. Each show method inflates a themed layout, wires
 * the numbered listeners to its buttons and text field, and fills in the sanitized starting
 * string. It stores the dialog, checkbox and text field in package fields that the listeners read
 * back when clicked, so a show method must run before any listener fires. FindreplaceShowdlg's
 * Find button searches at once; the one in Showdlg only records the pattern.
 */
package com.belralin.powerpoint;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.XOfficeRegMobile.R;
import com.belralin.AppConfig;
import com.belralin.IntentHelper;

public class PPTSurfaceView$FindContent
{
  /**
   * Receives the warning messages, the find text and the toolbar switch; the constructor fills it
   * from its own argument, separate from surfaceView.
   */
  PPTSurfaceView   mvm;
  private AlertDialog.Builder builder = null;
  AlertDialog altdlg = null;
  private String mInitStr = null;
  private String mInitStrtmp = null;
  CheckBox mRLeft = null;
  EditText mEtext = null;
  /**
   * The latest text seen by the watchers, used to cut off a newline after each change.
   */
  String   mTempFindContent = null;
  /**
   * Serves both as the input length cap and as the length at which the watchers warn.
   */
  private final int SEARCH_TEXT_COUNT = 32;
  Context mContext;
  final PPTSurfaceView surfaceView;

  public PPTSurfaceView$FindContent(PPTSurfaceView pptsurfaceview,Context dc, PPTSurfaceView dp, String str)
  {
	  this.surfaceView = pptsurfaceview;
     mContext = dc;
     mvm = dp;
     mInitStr = str;
     // Every new finder starts out of replace mode.
     pptsurfaceview.mInReplaceMode = false;
  }
  
	  final void showMessage() {
	    // Cancelling the previous toast keeps repeated warnings from piling up while the user
	    // types.
	    if (this.surfaceView.mtoast != null)
	    	this.surfaceView.mtoast.cancel();
	    this.surfaceView.mtoast = Toast.makeText(mContext, R.string.viewer_find_string_is_full, 2000);
	    this.surfaceView.mtoast.show();
	  }
  
  public void FindreplaceShowdlg(String title)
  {
    this.builder = new AlertDialog.Builder(this.mContext).setTitle(title)
      .setPositiveButton(R.string.m9_find, new PPTSurfaceView$FindContent$1(this))
      .setNegativeButton(R.string.m9_Replace, new PPTSurfaceView$FindContent$2(this));

    View textEntryView = null;
    // sdCardOption 1 selects the _black layout; any other value selects the _white one.
    if(AppConfig.sdCardOption == 1)
    {
	    textEntryView = View.inflate(this.mContext, R.layout.excel_find_replace_black, null);
    }else
    {
	    textEntryView = View.inflate(this.mContext, R.layout.excel_find_replace_white, null);
    }

    this.builder.setView(textEntryView);
    this.mRLeft = ((CheckBox)textEntryView.findViewById(R.id.CheckBoxfind));
    this.mEtext = ((EditText)textEntryView.findViewById(R.id.EditTextfind));
	// The filter also applies to the setText below, so a starting string is cut to 32 chars.
	this.mEtext.setFilters(new InputFilter[] { new InputFilter.LengthFilter(SEARCH_TEXT_COUNT) });
	// The watcher is added before the starting text is set, so that text also goes through the
	// newline cut and the length warning.
	this.mEtext.addTextChangedListener(new PPTSurfaceView$FindContent$3(this));

    if (this.mInitStr != null) {
      // A null result from sanitizeText leaves the field empty.
      this.mInitStrtmp = IntentHelper.sanitizeText(this.mInitStr);
      if (this.mInitStrtmp != null) {
        this.mEtext.setText(this.mInitStrtmp);
      }
    }

    // show builds and displays the dialog; the listeners dismiss it through this handle.
    this.altdlg = this.builder.show();
  }

  public void Showdlg(String title) {
    this.builder = new AlertDialog.Builder(this.mContext).setTitle(title)
      .setPositiveButton(R.string.m9_find, new PPTSurfaceView$FindContent$4(this))
      .setNegativeButton(R.string.excel_Cancel, new PPTSurfaceView$FindContent$5(this));

    View textEntryView = null;
    if(AppConfig.sdCardOption == 1)
    {
    	textEntryView = View.inflate(this.mContext, R.layout.excel_find_replace_black, null);
    }else
    {
    	textEntryView = View.inflate(this.mContext, R.layout.excel_find_replace_white, null);
    }
    this.builder.setView(textEntryView);
    this.mRLeft = ((CheckBox)textEntryView.findViewById(R.id.CheckBoxfind));
    this.mEtext = ((EditText)textEntryView.findViewById(R.id.EditTextfind));
	this.mEtext.setFilters(new InputFilter[] { new InputFilter.LengthFilter(SEARCH_TEXT_COUNT) });
	// The watcher is added before the starting text is set, so that text also goes through the
	// newline cut and the length warning.
	this.mEtext.addTextChangedListener(new PPTSurfaceView$FindContent$6(this));

    if (this.mInitStr != null) {
      this.mInitStrtmp = IntentHelper.sanitizeText(this.mInitStr);
      if (this.mInitStrtmp != null) {
        this.mEtext.setText(this.mInitStrtmp);
      }
    }

    this.altdlg = this.builder.show();
  }
}
