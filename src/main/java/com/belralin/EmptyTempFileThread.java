/*
 * Runs once on its own thread to delete the plain files directly inside a temp directory, keeping
 * subdirectories and any file whose name ends in .xml. While it works, the "tempfile" flag in the
 * named private preferences is false and the public misCleaning flag is true. When the pass
 * completes, both flags are set back. safeStop blocks the caller until run has returned.
 */
package com.belralin;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.File;
import java.io.FileFilter;

public class EmptyTempFileThread extends Thread {
	private Context mcontext = null;
	private String mPreferences;
	private String mTempPath;
	public boolean misCleaning = false;
	private boolean mforceQuit = false;
	public EmptyTempFileThread(Context context,String temppath,String preferences)
	{
		mcontext = context;
		mPreferences = preferences;
		mTempPath = temppath;
	}
	@Override
	public synchronized void run()
	{
		if(mcontext != null)
		{
			// The flag is committed before any file is touched, so if the process dies mid-pass
			// the stored value stays false.
			SharedPreferences second = mcontext.getSharedPreferences(
					 mPreferences, Context.MODE_PRIVATE);
			SharedPreferences.Editor editer = second.edit();
			editer.putBoolean("tempfile", false);
			editer.commit();
			misCleaning = true;
			Log.i("FileExp Clean File", "Begin");
			File temppath = new File(mTempPath);
			if(!temppath.exists())
				return;
			// Only the top level is listed, and a null result (path is not a directory or cannot
			// be read) skips deletion.
			File[] deletefile = temppath.listFiles(new EmptyFileFilter());
			if (deletefile != null) {
				for (int i = 0; i < deletefile.length; i++) {
					// A file that cannot be removed is skipped silently, because the result of
					// delete is not checked.
					deletefile[i].delete();
				}
			}
			Log.i("FileExp Clean File", "End");
			editer.putBoolean("tempfile", true);
			editer.commit();
			misCleaning = false;
		}
	}
	private class EmptyFileFilter implements FileFilter {

		public boolean accept(File pathname) {
			if (pathname.isDirectory())
				return false;
			else {
				String filename = pathname.getName().toLowerCase();
				// The comparison is case-insensitive, so notes.XML is kept while a.tmp or a file
				// with no extension is deleted.
				if (!filename.toLowerCase().endsWith(".xml")) {
					return true;
				} else {
					return false;
				}

			}
		}

	}
	public void safeStop() {
     	try {
     		Log.i("EmptyTempFileThread", "safeStop");
			// join waits for run to return; if the thread was never started or has already
			// finished, it returns at once.
			if (isAlive()){
				forceQuit();
			    join();
			}
			Log.i("EmptyTempFileThread", "stopped");
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	public void forceQuit(){
		mforceQuit = true;
	}
}
