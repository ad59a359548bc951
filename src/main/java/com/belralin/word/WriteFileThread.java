/*
 * Copies the content behind an intent's data URI into a file under owner.TempFilePath. The
 * constructor blocks its calling thread until the "tempfile" preference reads true, and run copies
 * the stream in 100 KB chunks. The view's reading flag is set for the copy and cleared on each
 * handled exit, including the error paths.
 */
package com.belralin.word;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

class WriteFileThread extends Thread {
    private String filePath;
    private Intent mitent = null;

    final WordEditor owner;

    public WriteFileThread(WordEditor owner, String targetfilename, Intent mintent) {
        this.owner = owner;
        this.mitent = mintent;
        // The target is TempFilePath plus "/" plus the given name, so the name is resolved under
        // that folder.
        this.filePath = (owner.TempFilePath + "/" + targetfilename);
        SharedPreferences mSharePreferencesGet = owner
                .getSharedPreferences("WordEditor", 0);
        // Wait until the temporary files have been cleaned
        while (true) {
            // Polled every 100 ms. A missing key counts as true, so the wait ends at once.
            boolean isclean = mSharePreferencesGet.getBoolean("tempfile", true);
            Log.i("load doc Clean File WriteFileThread",
                    String.valueOf(isclean));
            if (isclean)
                break;
            try {
                sleep(100L);
            } catch (InterruptedException e) {
                // An interrupt is only logged and the wait continues.
                e.printStackTrace();
            }
        }
    }

    public synchronized void run() {
        // 102400 bytes is 100 KiB per read.
        int count = 102400;
        byte[] buf = new byte[count];
        this.owner.wordeditorview.setReadingSMS(true);

        Uri uri = this.mitent.getData();
        ContentResolver cr = this.owner.getContentResolver();
        InputStream in = null;
        try {
            in = cr.openInputStream(uri);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Log.i("HYFDocviewer======", "1");
            this.owner.wordeditorview.setReadingSMS(false);
            return;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(this.filePath);
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
            Log.i("HYFDocviewer======", "2");
            this.owner.wordeditorview.setReadingSMS(false);
            return;
        }

        int len = 0;
        try {
            // read returns -1 at end of stream, and only len bytes are written. A 250000-byte
            // source is written as 102400, 102400 and then 45200 bytes.
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            out.flush();
            out.close();
            File ff = new File(this.filePath);
            Log.i("stream file size", String.valueOf(ff.length()));
            Log.i("HYFDocviewer======", "3");
            this.owner.wordeditorview.setReadingSMS(false);
        } catch (IOException e) {
            e.printStackTrace();
            Log.i("HYFDocviewer======", "4");
            // A failed copy deletes the partly written file so no truncated copy is left behind.
            new File(this.filePath).delete();
            this.owner.wordeditorview.setReadingSMS(false);
        }
        Log.i("HYFDocviewer======", "5");
    }

}
