/*
 * Worker thread that deletes the non-XML regular files directly inside targetDir, without
 * recursing into subdirectories. It records progress in the "tempfile" preference, setting it
 * false before deleting and true after, and mirrors this in isRunning for callers in the same
 * process. safeStop blocks the caller until run returns.
 */
package com.belralin;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.File;

public final class TempFileCleaner extends Thread {
  private Context context = null;
  public boolean isRunning = false;
  private String prefsName;
  private boolean stopRequested = false;
  private String targetDir;

  public TempFileCleaner(Context context, String targetDir, String prefsName)
  {
    this.context = context;
    this.prefsName = prefsName;
    this.targetDir = targetDir;
  }

  /**
   * Joins only when the thread is alive; an interrupt while waiting is printed and not rethrown.
   */
  public final void safeStop() {
    try {
      Log.i("EmptyTempFileThread", "safeStop");
      if (isAlive())
      {
        this.stopRequested = true;
        join();
      }
      Log.i("EmptyTempFileThread", "stopped");
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
  }

  @Override
  public final synchronized void run() {
    // Without a context, run does nothing and the "tempfile" flag is left untouched.
    if (this.context != null) {
      SharedPreferences.Editor editor = this.context.getSharedPreferences(this.prefsName, 0).edit();

      // Written before any deletion so that a run cut short leaves the flag false.
      editor.putBoolean("tempfile", false);
      editor.commit();
      this.isRunning = true;
      Log.i("FileExp Clean File", "Begin");
      File dir = new File(targetDir);
      if (dir != null && dir.exists()) {
        // listFiles is not recursive, and the filter excludes directories, so only files at the
        // top level of targetDir are deleted.
        File[] files = dir.listFiles(new NonXmlFileFilter(this));
        if (files != null)
        {
          int i = 0;
          while (i < files.length) {
            files[i].delete();
            i++;
          }
        }
        Log.i("FileExp Clean File", "End");

        editor.putBoolean("tempfile", true);
        editor.commit();

        this.isRunning = false;
      }
    }
  }
}
