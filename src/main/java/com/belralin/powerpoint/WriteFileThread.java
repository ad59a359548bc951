/*
 * Copies the content behind an Intent's data Uri into a file named by the caller under
 * AppConfig.currentDir. It reads through the activity's ContentResolver in 100 KB chunks. The
 * constructor first blocks until the activity's "tempfile" preference reads true, polling every
 * 100 ms.
 */
package com.belralin.powerpoint;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.belralin.AppConfig;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

class WriteFileThread extends Thread
{
	final PPTActivity activity;
	private Intent mitent = null;            
	/**
	 * Starts true, becomes false after a successful copy, and becomes true again if reading or
	 * writing throws.
	 */
	public boolean isWriteOver = true;
	private String filePath;
	
	public WriteFileThread(PPTActivity activity,String name, Intent mitent)
	{
		this.activity = activity;
		this.mitent = mitent;
		filePath = AppConfig.currentDir + "/"+ name;
		// wait until the "tempfile" preference is set
		boolean cleanFiles = true;
		// This loop runs on the thread that builds the object, so construction blocks until the
		// preference is true; a missing preference counts as true.
		while(true)
		{
			cleanFiles = activity.getSharedPreferences("hyfviewer", Context.MODE_PRIVATE).getBoolean("tempfile", true);
			Log.i("load doc Clean File WriteFileThread", String.valueOf(cleanFiles));
			if(cleanFiles)
				break;
			else
			{
				try {
					sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
	public synchronized void run()
	{
		int buf_len = 1024*100;
		byte[]filebuf = new byte[buf_len];
		int nread = 0;	
		InputStream in = null;
		Uri uri = mitent.getData();
		ContentResolver cr = activity.getContentResolver();		
		try {
			// If the Uri cannot be opened, or the target file cannot be created below, run returns
			// early and isWriteOver stays true.
			in=cr.openInputStream(uri);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
			Log.i("PPTActivity======", "1");
			return;
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(filePath);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
			Log.i("PPTActivity======", "2");
			return;
		}
		try {
			// read returns -1 at end of stream, and each write copies only the nread bytes
			// actually read.
			while((nread = in.read(filebuf)) != -1)
			{
				out.write(filebuf, 0, nread);
			}
			out.flush();
			out.close();
			File f = new File (filePath);
			isWriteOver = false;
			Log.i("stream file size", String.valueOf(f.length()));
			Log.i("PPTActivity======", "3");
		} catch (IOException e) {
			e.printStackTrace();
			Log.i("PPTActivity======", "4");
			isWriteOver = true;
		}
		Log.i("PPTActivity======", "5");
		// all file write over
	}
}
