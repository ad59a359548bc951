/*
 * Loads a document on a background thread. It opens the file with the password, reads font names
 * and counts slides, then reads every master slide and every normal slide element by element,
 * posting codes to the owner's Handler. Each failed step posts code 19, waits two seconds, posts
 * code 35 and returns. safeStop sets a quit flag that the element loops check, then waits for the
 * thread to end.
 */
package com.belralin.powerpoint;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

public class PPTReadFileThread extends Thread {

	private PPTDocument mdoc = null;
	private String frname = null;
	private String fpassword = null;
	private int currentPage = 0;
	private int mBeginPage = 0;
	private int mEndPage = 0;
	private int mslideNum = 0;
	private int mmasterNum = 0;
	private int mnoteNum = 0;
	private boolean mforceQuit = false;
	private Handler mHandler = null;
	private int mCurrentSlideNumber = 0;
	Toast mtoast = null;

	private static final String TAG = "PPTReadFileThread";

	public PPTReadFileThread(Handler handler, PPTDocument rdr, String rName,
			String rPassword) {
		mHandler = handler;
		mdoc = rdr;
		frname = rName;
		fpassword = rPassword;
	}

	private void forceQuit() {
		mforceQuit = true;
	}

	@Override
	public synchronized void run() {
		if (mdoc != null) {
			// Read_openDocument and Read_getFontNames both treat 0 as success; any other value
			// takes the failure path.
			if (0 == mdoc.Read_openDocument(frname, fpassword)) {
			} else {
				sendMessage(19);
				try {
					Thread.sleep(2000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				sendMessage(35);
				return;

			}

			int num = mdoc.Read_getFontNames();
			if (0 == num) {
			} else {
				sendMessage(19);
				try {
					Thread.sleep(2000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				sendMessage(35);
				return;
			}

			mslideNum = mdoc.Read_getSlideNumber();
			mmasterNum = mdoc.Read_getMasterSlideNumber();
			mnoteNum = mdoc.Read_getNoteSlideNumber();
			// A document with no slides takes the same failure path as a failed open.
			if (0 == mslideNum) {
				sendMessage(19);
				try {
					Thread.sleep(2000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				sendMessage(35);
				return;
			}
			PPTSlide mslide;

			// 读取母版信息。
			for (int i = mBeginPage; i < mmasterNum; i++) {
				// 判断母版信息是否被读取。
				if (!mdoc.isMasterSlideHaveRead(i + 1)) {
					// 读取母版信息。
					PPTSlide masterSlide = mdoc.Read_BeginMasterSlide(i + 1);
					// Read_MasterElement is called until it returns false or a quit is requested.
					// Read_EndMasterSlide still runs after an interrupted read, and only then does
					// the outer loop stop.
					if (masterSlide != null) {
						while (!mforceQuit) {
							if (!mdoc.Read_MasterElement(masterSlide)) {
								break;
							}
						}
						mdoc.Read_EndMasterSlide(i + 1);

						if (mforceQuit) {
							break;
						}
					}
				}
			}

			for (int i = mBeginPage; i < mslideNum; i++) {
				long msTime1 = System.currentTimeMillis();
				// 判断页面是否被读取。
				if (!mdoc.isSlideHaveRead(i + 1)) {
					mslide = mdoc.Read_BeginSlide(i + 1);
					// 读取页面信息。

					if (mslide != null) {
						while (!mforceQuit) {
							if (!mdoc.Read_Element(mslide)) {
								break;
							}
						}
						mdoc.Read_EndSlide(i + 1);
						// Code 0 is posted once per slide read, before the quit check, so the
						// owner still hears about a slide that was cut short.
						sendMessage(0);
						if (mforceQuit) {
							break;
						}

						long msTime2 = System.currentTimeMillis();
						double dei = (msTime2 - msTime1) * 0.001;
						Log.i(TAG, "Get Slide: " + String.valueOf(i + 1)
								+ " Time: " + String.valueOf(dei) + "s");
					}
				}
			}

			// Code 1 follows the slide loop on both normal completion and a forced quit.
			sendMessage(1);
			super.run();
		}
	}

	/** posts a message with the given code to the owner's handler */
	private void sendMessage(int what) {
		Message m = new Message();
		m.what = what;
		mHandler.sendMessage(m);

	}

	/**
	 * Returns at once if the thread has already finished; otherwise the caller blocks until run
	 * returns.
	 */
	public void safeStop() {
		try {
			Log.i(TAG, "safeStop");
			if (this.isAlive()) {
				mforceQuit = true;
				join();
			}
			Log.i(TAG, "stopped");
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
