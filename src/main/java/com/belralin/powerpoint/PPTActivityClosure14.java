/*
 * Confirms the bookmark-name dialog by reading and trimming its text, checking it, and saving a
 * bookmark under the intent's "filename" extra. The bookmark holds the current slide number,
 * scroll position and font size. Each failure is reported by sending a numeric code to the
 * activity's mHandler.
 */
package com.belralin.powerpoint;

import android.content.DialogInterface;
import android.os.Message;
import android.widget.Toast;

import com.XOfficeRegMobile.R;
import com.belralin.AppConfig;
import com.belralin.BookmarkActivity;
import com.belralin.viewer.HVException;

class PPTActivityClosure14
  implements DialogInterface.OnClickListener
{
  final PPTActivity activity;

  PPTActivityClosure14(PPTActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    this.activity.mSaveBookmarkname = this.activity.bookmarkDlg.GetInputText();
    this.activity.mSaveBookmarkname = this.activity.mSaveBookmarkname.trim();
    // An empty or blank name clears the input and sends code 9, but leaves the dialog showing.
    if ((this.activity.mSaveBookmarkname.length() != 0) && (!AppConfig.isBlank(this.activity.mSaveBookmarkname)))
    {
      // The check runs after trimming, so only inner spaces reject a name: "my mark" sends code
      // 30, while " mark " is saved as "mark".
      if (AppConfig.containsSpace(this.activity.mSaveBookmarkname))
      {
        Message message = new Message();
        message.what = 30;
        this.activity.mHandler.sendMessage(message);
      }
      else
      {
        String fileName = this.activity.getIntent().getStringExtra("filename");
        try
        {
          int x = this.activity.mSurfaceView.pos.x;
          int y = this.activity.mSurfaceView.pos.y;
          // The cast truncates the font size, so 12.7 is stored as 12.
          int size = (int)AppConfig.fontSize;
          BookmarkActivity.BookmarkWriter.saveBookmark(fileName, this.activity.mSaveBookmarkname, this.activity.mSurfaceView.mcurrentSlideNumber, x, y, size);
          // An existing toast is reused with new text rather than a second one being created.
          if (this.activity.mtoast != null)
            this.activity.mtoast.setText(R.string.bookmark_name_save_successfully);
          else
            this.activity.mtoast = Toast.makeText(this.activity, R.string.bookmark_name_save_successfully, 0);
          this.activity.mtoast.show();
          System.out.println(this.activity.mSurfaceView.mcurrentSlideNumber + "  " + this.activity.mSurfaceView.pos.x + "  " + this.activity.mSurfaceView.pos.y);
        }
        catch (HVException e)
        {
          // A duplicate name sends code 10 and hides the dialog without clearing the typed text.
          if (e.EBRESULT == HVException.ERR_BOOKMARKNAME_EXIST)
          {
            Message message = new Message();
            message.what = 10;
            this.activity.mHandler.sendMessage(message);
            this.activity.bookmarkDlg.hide();
            return;
          }
          // Both overflow codes return with the dialog still showing and the text kept.
          if (e.EBRESULT == HVException.ERR_FILEBOOKMARK_OVERFLOW)
          {
            Message message = new Message();
            message.what = 11;
            this.activity.mHandler.sendMessage(message);
            return;
          }
          if (e.EBRESULT == HVException.ERR_BOOKMARK_OVERFLOW)
          {
            Message message = new Message();
            message.what = 12;
            this.activity.mHandler.sendMessage(message);
            return;
          }
        }
        // Reached after a successful save and after an HVException with any other code; in both
        // cases the input is cleared and the dialog hidden.
        this.activity.bookmarkDlg.clear();
        this.activity.bookmarkDlg.hide();
      }
    }
    else
    {
      this.activity.bookmarkDlg.clear();
      Message message = new Message();
      message.what = 9;
      this.activity.mHandler.sendMessage(message);
    }
  }
}
