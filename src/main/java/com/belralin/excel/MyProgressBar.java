/*
 * Wraps a cancellable, determinate ProgressDialog for the spreadsheet editor, titled for opening a
 * file. Touching outside does not cancel it, but the back key does. Cancelling goes to
 * ProgressCancelListener, which reads mControlThread, mContext and isOpenfile from this object.
 */
package com.belralin.excel;

import android.app.ProgressDialog;

import com.XOfficeRegMobile.R;

public class MyProgressBar {
	private ProgressDialog mypDialog = null;
	ControlThread mControlThread;
	ExcelEditActivity mContext;
	/**
	 * Set by the caller through setIsOpenfile; when true, cancelling the dialog finishes the
	 * activity.
	 */
	boolean isOpenfile = false;

	public MyProgressBar(ExcelEditActivity context,ControlThread ct) {
		mContext = context;
		mypDialog = new ProgressDialog(context);
		mypDialog.setTitle(context.getResources().getString(R.string.excel_openingfile));
		mypDialog.setMessage(context.getResources().getString(R.string.wait_dialog_message));
		mypDialog.setProgress(0);
		mypDialog.setIndeterminate(false);
		mypDialog.setCancelable(true);
		mypDialog.setCanceledOnTouchOutside(false);
		this.mControlThread = ct;
		this.mypDialog.setOnCancelListener(new ProgressCancelListener(this));
	}
	
	public void dismissDlg() {
		mypDialog.dismiss();
	}
	
	public boolean isShowing() {
		return mypDialog.isShowing();
	}

	public void setIsOpenfile(boolean isOpenfile) {
		this.isOpenfile = isOpenfile;
	}	
	
	public void setProgress(int progress) {
		mypDialog.setProgress(progress);
	}	
	
	public void setTitle(String string) {
		mypDialog.setTitle(string);
	}

	public void showDlg() {
		mypDialog.show();
	}
}
