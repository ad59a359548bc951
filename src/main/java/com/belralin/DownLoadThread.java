/*
 * Fetches one file on a worker thread. doDownLoadProcess stores the activity, URL and connection
 * mode, shows an indeterminate horizontal progress dialog, and then starts this thread. run asks
 * DownLoadUtils for the file and posts one Message to the handler passed to the constructor. On
 * success that message has what 1, with any non-empty returned text under "returnMsg". On an
 * exception it has what 2, with the exception message under "error". The dialog is not dismissed
 * here; callers reach it through getProgressDialog.
 */
package com.belralin;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.XOfficeRegMobile.R;

public class DownLoadThread extends Thread {
	private ProgressDialog progressDialog = null;
	private String urlPath;
	private String connectWay;
	private Handler handler;
	private int total;
	private Activity activity;

	public DownLoadThread(Handler handler_) {
		handler = handler_;
	}

	public void doDownLoadProcess(Activity activity_, String connectWay_,
			String urlPath_) {
		activity = activity_;
		urlPath = urlPath_;
		connectWay = connectWay_;

		String postMsg = activity.getResources().getString(
				R.string.download_process);
		progressDialog = new ProgressDialog((activity));
		progressDialog.setTitle(R.string.download_loading);
		progressDialog.setMessage(postMsg);
		progressDialog.setIndeterminate(true);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setProgress(0);
		progressDialog.setMax(100);

		progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
			}
		});
		progressDialog.show();
		// A Thread can be started only once, so each instance serves a single download, and a
		// second call throws IllegalThreadStateException.
		DownLoadThread.this.start();
	}

	@Override
	public void run() {
		super.run();
		Message msg = handler.obtainMessage();
		Bundle b = new Bundle();

		try {
			DownLoadUtils downLoadUtils = new DownLoadUtils();
			String retMsg = downLoadUtils.getFile(urlPath);

			msg.what = 1;
			// arg1 is read before the increment below, so a thread's single run sends 0.
			msg.arg1 = total;
			// For a null or empty result no key is added, so the receiver must handle a bundle
			// without "returnMsg".
			if (retMsg != null && !retMsg.equals("")) {
				b.putString("returnMsg", retMsg);
			}

		} catch (Exception e) {
			msg.what = 2;
			b.putString("error", e.getMessage());
		}

		msg.setData(b);
		handler.sendMessage(msg);
		total++;
	}

	public ProgressDialog getProgressDialog() {
		return progressDialog;
	}

	/**
	 * @param progressDialog
	 *            the progressDialog to set
	 */
	public void setProgressDialog(ProgressDialog progressDialog) {
		this.progressDialog = progressDialog;
	}

}
