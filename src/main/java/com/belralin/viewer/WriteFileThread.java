/*
 * Copies the content behind an Intent's data URI into fileName under AppConfig.currentDir, then
 * notifies the viewer's handler. The constructor blocks the calling thread, polling every 100 ms
 * until the "tempfile" preference is true. run always clears viewer.misWriteStream when it ends.
 * It sends message what=1 unless either stream fails to open.
 */
package com.belralin.viewer;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.util.Log;

import com.belralin.AppConfig;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

class WriteFileThread extends Thread {
	private String filePath;
	private Intent mitent = null;
	HYFDocviewer viewer;
	
	public WriteFileThread(HYFDocviewer viewer , String fileName, Intent itent) {
		super();
		this.viewer = viewer;
		mitent = itent;
		filePath = AppConfig.currentDir + "/" + fileName;
	
		// wait until the temporary files have been cleaned
		while (true) {
			// There is no timeout: if the flag is never set, construction never returns.
			boolean misclean = viewer.getSharedPreferences ("hyfviewer", viewer.MODE_PRIVATE).getBoolean("tempfile", false);
			Log.i("load doc Clean File WriteFileThread", String.valueOf(misclean));
			if (misclean)
				break;
			try {
				sleep(100);
			} catch (InterruptedException e) {

				e.printStackTrace();
			}

		}
		
	}

	public synchronized void run() {

		// A 100 KB buffer; each pass writes only the len bytes actually read.
		byte[] buf = new byte[1024 * 100];
		

		Uri uri = mitent.getData();

		InputStream is = null;
		ContentResolver cr = viewer.getContentResolver();
		try {
			is = cr.openInputStream(uri);
		} catch (FileNotFoundException e2) {

			e2.printStackTrace();
			Log.i("HYFDocviewer======", "1");

			viewer.misWriteStream = false;
			return;
		}
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(filePath);
		} catch (FileNotFoundException e1) {

			e1.printStackTrace();
			Log.i("HYFDocviewer======", "2");

			viewer.misWriteStream = false;
			return;
		}
		try {
			int len;
			while (-1 != (len = is.read(buf))) {
				fos.write(buf, 0, len);
			}
			fos.flush();
			fos.close();
			Log.i("stream file size", String.valueOf((new File(filePath)).length()));
			Log.i("HYFDocviewer======", "3");

		} catch (IOException e) {

			e.printStackTrace();
			Log.i("HYFDocviewer======", "4");
			// A partly written file is removed on a read or write error, but the handler below is
			// still notified.
			new File(filePath).delete();
		}

		Log.i("HYFDocviewer======", "5");
		viewer.misWriteStream = false;
		
		Message msg=new Message();
		msg.what = 1;
		viewer.mHandler.sendMessage(msg);
		
	}

}
