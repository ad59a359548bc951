/*
 * Copies the content at an Intent's data URI into a file under the activity's TempFilePath, on its
 * own thread. The constructor blocks its caller, checking every 100 ms, until the shared
 * "tempfile" preference is true; a missing value counts as true. run sets the activity's
 * mreadsmsflag at the start and clears it only after a full copy, so if opening either stream
 * fails or a read or write throws, the flag stays true.
 */
package com.belralin.excel;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

class ExcelEditActivity$WriteFileThread extends Thread
{
  final ExcelEditActivity activity;
  private String filePath;
  private Intent intent = null;

  public ExcelEditActivity$WriteFileThread(ExcelEditActivity activity, String fileName, Intent intent)
  {
    super();
    this.activity = activity;
    this.intent = intent;
    // Plain concatenation, so TempFilePath must already end with a path separator.
    this.filePath = (activity.TempFilePath + fileName);
    // wait until the temp file preference allows writing
    while (!activity.getSharedPreferences("ExcelEditor", 0).getBoolean("tempfile", true))
    {
      try
      {
        Thread.sleep(100L);
      }
      catch (InterruptedException localInterruptedException)
      {
        localInterruptedException.printStackTrace();
      }
    }
  }

  @Override
  public synchronized void run()
  {
    // 100 KB buffer. Each pass writes exactly the byte count that read returned.
    byte[] arrayOfByte = new byte[102400];
    this.activity.mreadsmsflag = true;
    Uri localUri = this.intent.getData();
    ContentResolver localContentResolver = this.activity.getContentResolver();
    InputStream localInputStream;
    try
    {
      // If either stream cannot be opened, run logs and returns early without copying.
      localInputStream = localContentResolver.openInputStream(localUri);
    }
    catch (FileNotFoundException localFileNotFoundException)
    {
      localFileNotFoundException.printStackTrace();
      Log.i("HYFDocviewer======", "1");
      return;
    }
    FileOutputStream localFileOutputStream;
    try
    {
      localFileOutputStream = new FileOutputStream(this.filePath);
    }
    catch (FileNotFoundException localFileNotFoundException)
    {
      localFileNotFoundException.printStackTrace();
      Log.i("HYFDocviewer======", "2");
      return;
    }
    try
    {
      while (true)
      {
        int i = localInputStream.read(arrayOfByte);
        // At end of stream the output is flushed and closed, the written size is logged, and only
        // then is mreadsmsflag cleared.
        if (i == -1)
        {
          localFileOutputStream.flush();
          localFileOutputStream.close();
          File localFile = new File(this.filePath);
          Log.i("stream file size", String.valueOf(localFile.length()));
          Log.i("HYFDocviewer======", "3");
          this.activity.mreadsmsflag = false;
          break;
        }
        localFileOutputStream.write(arrayOfByte, 0, i);
      }
    }
    catch (IOException localIOException)
    {
      localIOException.printStackTrace();
      Log.i("HYFDocviewer======", "4");
    }
    Log.i("HYFDocviewer======", "5");
  }
}
