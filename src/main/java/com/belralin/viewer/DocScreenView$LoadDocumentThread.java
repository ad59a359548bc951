/*
 * Loads the document on a background thread. run marks isrunning, waits in 100 ms steps until the
 * "tempfile" preference in "hyfviewer" is true, calls analyizeDocument to load through the native
 * viewer with the fixed size, the callback and the view's password, then tells mpagePictures that
 * formatting is finished and clears isrunning. A failed load of an empty text file is turned into
 * a single-page document; any other load error posts ERR_LOAD_DOCUMENT to the view's handler.
 * safeStop waits in 200 ms steps while isrunning is set.
 */
package com.belralin.viewer;

import android.os.Message;
import android.util.Log;

import com.belralin.AppConfig;

class DocScreenView$LoadDocumentThread extends Thread {
	public static final int ERR_LOAD_DOCUMENT = 1;

	final DocScreenView screen;
	/**
	 * Also read by FirstPaintThread to decide when further waiting is pointless.
	 */
	public boolean isrunning = false;
	String fileName;
	private HVCallBack pCounter;
	private ViewNative hviewer;
	private int iFixWidth;
	private int iFixHeight;

	public DocScreenView$LoadDocumentThread(DocScreenView documentviewview,
			String fileName, int iFixWidth, int iFixHeight,
			HVCallBack hvcallback, ViewNative hviewerView) {

		super();
		this.screen = documentviewview;
		this.fileName = fileName;

		this.pCounter = hvcallback;
		this.hviewer = hviewerView;
		this.iFixWidth = iFixWidth;
		this.iFixHeight = iFixHeight;

	}

	public synchronized void analyizeDocument() {
		try {

			Log.i("analyizeDocument VWR===================","0");
			AppConfig.nightMode = false;
			this.hviewer.LoadDocument(0, this.iFixWidth, this.iFixHeight,
					this.pCounter, this.screen.mPassword, 0, false);
			Log.i("analyizeDocument VWR===================","1");
		} catch (HVException e) {
			e.printStackTrace();
			this.isrunning = false;
			// An empty text file is not reported: the page count becomes 1 and misEmptyTxt makes
			// the paint thread skip painting.
			if (e.EBRESULT == HVException.ERR_EMPTY_TXT_FILE) {

				this.screen.docviewer.msumPageCount = 1;
				this.pCounter.range = 1;
				this.screen.misEmptyTxt = true;

			} else {

				// Handled as case 1 by DocScreenViewClosure, which shows a cannot-open message or
				// dialog 2 depending on the page count.
				Message message = new Message();
				message.what = ERR_LOAD_DOCUMENT;
				this.screen.mhandler.sendMessage(message);
			}
		}
	}

	@Override
	public synchronized void run() {
		this.isrunning = true;
		this.screen.misDestory = false;

		// wait until the temporary file is ready
		while (screen.docviewer
				.getSharedPreferences("hyfviewer", 0).getBoolean("tempfile",
				true) == false) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
		}
		
Log.i("LoadDocumentThread","analyizeDocument()");
		analyizeDocument();
		
		Log.i("LoadDocumentThread","mpagePictures.infoFormatedFinish()-111111111111");
		// Reached on success and failure alike, because analyizeDocument catches the HVException
		// itself.
		this.screen.mpagePictures.infoFormatedFinish();
		Log.i("LoadDocumentThread","mpagePictures.infoFormatedFinish()-222222222222");
		System.gc();
		this.isrunning = false;
	
	}

	public synchronized void safeStop() {

		try {
			while (this.isrunning) {
				sleep(200);
			}

		} catch (InterruptedException e) {

			e.printStackTrace();
		}
	}
}
