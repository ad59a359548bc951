/*
 * Applies numeric status messages from document loading, saving and thumbnail work to a
 * PPTActivity, switching on Message.what. During loading, code 0 advances the activity's mpagenum
 * and asks the surface view to render the next page, and code 1 marks loading finished. Save
 * results (codes 34 and 38) dismiss the activity's dialog and may close PPTActivity.mdocument and
 * finish the activity. Code 38 can first copy a temporary file over the current document. The
 * thumbnail codes keep picPathList and mthumAdapter in step. State is shared through the
 * activity's fields, static AppConfig flags, PPTActivity.mdocument and the static
 * PPTSurfaceView.pptLoadFinish.
 */
package com.belralin.powerpoint;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.XOfficeRegMobile.R;
import com.belralin.AppConfig;
import com.belralin.RecentFilesStore;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Built through Handler's implicit no-argument constructor, so messages are handled on the Looper
 * of the thread that constructs it.
 */
class PPTActivityClosure extends Handler
{
  final PPTActivity activity;

  PPTActivityClosure(PPTActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message message)
  {
    switch (message.what)
    {
    case 0:
      // Ignored while no surface view exists, so a slide read before the view is set up neither
      // advances mpagenum nor requests a page.
      if (this.activity.mSurfaceView != null)
      {
        if (this.activity.RecodeMode == 11)
        {
          this.activity.mSurfaceView.matchFullView();
          // With RecodeMode 11 and mpagenum 3, page 3 is requested and the bitmap rebuilt;
          // mpagenum then becomes 4 and page 4 is requested.
          if (this.activity.mpagenum == 3)
          {
            this.activity.mSurfaceView.CreatePageBitmapInThread(this.activity.mpagenum);
            this.activity.mSurfaceView.ReCreateBitmapInThread();
          }
        }
        this.activity.mSurfaceView.setcanStartOperate(true);
        this.activity.mSurfaceView.updateOnce();
        // The counter is advanced before the request, so a message that arrives with mpagenum 2
        // renders page 3, and curParserSlideNum records that page.
        this.activity.mpagenum++;
        this.activity.mSurfaceView.CreatePageBitmapInThread(this.activity.mpagenum);
        this.activity.mSurfaceView.curParserSlideNum = this.activity.mpagenum;
        Log.v("PPT--MSG", "MSG_READ_ONE_SLIDE finished");
      }
      break;
    case 1:
      if (this.activity.mSurfaceView != null)
      {
        // Resetting mode 11 to -1 stops the full-view branch of case 0 from running for any later
        // slide messages.
        if (this.activity.RecodeMode == 11)
          this.activity.RecodeMode = -1;
        // The flag is static, so it is seen by every PPTSurfaceView and not only by this
        // activity's view.
        PPTSurfaceView.pptLoadFinish = true;
        Log.w("PPT--MSG", "LoadDocument finished");
        this.activity.setProgressBarIndeterminateVisibility(false);
        this.activity.mSurfaceView.updateOnce();
      }
      break;
    case 2:
      if (this.activity.mSurfaceView != null)
        this.activity.mSurfaceView.updateOnce();
      break;
    // Codes 4 through 14, 29, 30, 35 to 37 and 39 to 42 are passed to showMessage unchanged, so
    // showMessage decides what each code shows.
    case 4:
      this.activity.showMessage(4);
      break;
    case 5:
      this.activity.showMessage(5);
      break;
    case 9:
      this.activity.showMessage(9);
      break;
    case 10:
      this.activity.showMessage(10);
      break;
    case 11:
      this.activity.showMessage(11);
      break;
    case 12:
      this.activity.showMessage(12);
      break;
    case 14:
      this.activity.showMessage(14);
      break;
    case 19:
      // The earlier toast is cancelled before a new one is made, so repeated open errors do not
      // queue toasts.
      if (this.activity.mtoast != null)
        this.activity.mtoast.cancel();
      this.activity.mtoast = Toast.makeText(this.activity, R.string.open_error, 2000);
      this.activity.mtoast.show();
      break;
    case 20:
      this.activity.misOpeningFile = false;
      break;
    case 29:
      this.activity.showMessage(29);
      break;
    case 30:
      this.activity.showMessage(30);
      break;
    case 33:
      this.activity.misWriteStream = false;
      Log.i("PPTActivity======", "misWriteStream false");
      break;
    case 34:
      this.activity.dialog.dismiss();
      // The flag is cleared before finish so that a later save does not also exit; the unsaved
      // marker and the completion toast follow in both cases.
      if (AppConfig.exitAfterSave)
      {
        PPTActivity.mdocument.Read_closeDocument();
        AppConfig.exitAfterSave = false;
        this.activity.finish();
      }
      this.activity.mSurfaceView.misNeedToBeSave = false;
      Toast.makeText(this.activity, R.string.save_ling_complete, 0).show();
      break;
    case 35:
      this.activity.showMessage(35);
      break;
    case 36:
      this.activity.showMessage(36);
      break;
    case 37:
      this.activity.showMessage(37);
      break;
    // Save finished by another path: it either exits when asked to, or writes the temporary copy
    // back over the current file and then finishes.
    case 38:
      this.activity.dialog.dismiss();
      if (AppConfig.exitAfterSave)
      {
        PPTActivity.mdocument.Read_closeDocument();
        AppConfig.exitAfterSave = false;
        this.activity.finish();
      }
      else if (this.activity.mSurfaceView.misNeedToBeSave)
      {
        PPTActivity.mdocument.Read_closeDocument();
        File targetFile = new File(AppConfig.currentFilePath);
        // copy the temporary copy back over the original document
        String tempPath = AppConfig.editorDir + "/linshi.ppt";
        File tempFile = new File(tempPath);
        // When the temporary file is missing, nothing is copied but the activity still finishes.
        if (tempFile.exists())
        {
          if (targetFile.exists())
            targetFile.delete();
          try
          {
            FileInputStream fileInputStream = new FileInputStream(tempPath);
            BufferedInputStream bufferedInputStream = new BufferedInputStream(fileInputStream);
            FileOutputStream fileOutputStream = new FileOutputStream(AppConfig.currentFilePath);
            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
            byte[] buffer = new byte[8192];	// a buffer of the file's length reads 0 bytes forever when it is empty
            while (true)
            {
              // Only the bytes actually read are written; a 20000-byte file is copied as 8192,
              // 8192 and 3616 bytes, and then read returns -1.
              int read = bufferedInputStream.read(buffer);
              if (read == -1)
              {
                bufferedOutputStream.flush();
                bufferedInputStream.close();
                bufferedOutputStream.close();
                fileOutputStream.close();
                fileInputStream.close();
                break;
              }
              bufferedOutputStream.write(buffer, 0, read);
            }
          }
          catch (FileNotFoundException e)
          {
            e.printStackTrace();
            this.activity.showMessage(36);
            return;
          }
          catch (IOException e)
          {
            e.printStackTrace();
            this.activity.showMessage(36);
            return;
          }
        }
        this.activity.finish();
      }
      // Shown for both save outcomes, whether or not the activity finished.
      Toast.makeText(this.activity, R.string.save_ling_complete, 0).show();
      break;
    case 39:
      this.activity.showMessage(39);
      break;
    case 40:
      this.activity.showMessage(40);
      break;
    case 41:
      this.activity.showMessage(41);
      break;
    case 42:
      this.activity.showMessage(42);
      break;
    case 53:
      // The current file is added to the recent list and the list is saved straight away.
      RecentFilesStore recentFilesStore = new RecentFilesStore(true);
      recentFilesStore.addRecentFile(AppConfig.currentFilePath);
      recentFilesStore.save();
      break;
    case 58:	// a thumbnail tap changed the slide: its page number
      if (this.activity.mSurfaceView != null)
        this.activity.mSurfaceView.mhandler.sendEmptyMessage(2);
      break;
    case 56:	// a new slide's thumbnail, at its place
      // The index is clamped to the list size, so a position beyond the end appends; with 5
      // entries and arg1 8, the path goes in at index 5.
      this.activity.picPathList.add(Math.min(message.arg1, this.activity.picPathList.size()), (String)message.obj);
      this.activity.mthumAdapter.notifyDataSetChanged();
      break;
    case 61:	// a changed slide's thumbnail
      // An index at or past the end is ignored, but the adapter is still notified.
      if (message.arg1 < this.activity.picPathList.size())
        this.activity.picPathList.set(message.arg1, (String)message.obj);
      this.activity.mthumAdapter.notifyDataSetChanged();
      break;
    case 54:
      String picPath = (String)message.obj;
      // Adds to the end whatever position the slide has.
      this.activity.picPathList.add(picPath);
      this.activity.mthumAdapter.notifyDataSetChanged();
      break;
    default:
      break;
    }
  }
}
