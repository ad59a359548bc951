/*
 * Drives the save-as flow for the spreadsheet editor. startSaveAsActivity opens the save-as screen
 * under request code 3000, and saveAsed takes the chosen path. saveAsed rejects bad paths, adds an
 * extension, and then saves at once or first shows an overwrite dialog whose OK handlers call back
 * into save_image_file or writeFileInSaveFile with the filename field. Image saves copy a file on
 * a background thread. Workbook saves start a writer task on a new thread and show a progress
 * dialog that shares the activity's control thread.
 */
package com.belralin.excel;

import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.XOfficeRegMobile.R;
import com.belralin.FileCopyThread2;
import com.belralin.SaveAsCallback;
import com.belralin.SaveAsFile;

import java.io.File;

class ExcelEditActivity$FileSaveAsListener
  implements SaveAsCallback
{
  final ExcelEditActivity activity;
  private ExcelEditActivity context = null;
  /**
   * When true, writeFileInSaveFile starts the save-then-open task instead of the plain save task,
   * and the save-as screen receives it as the openFile extra.
   */
  private boolean isOpenFile = false;
  /**
   * Last chosen path, set by saveAsed and read by the overwrite dialog handlers. It must already
   * carry its extension before a dialog is shown.
   */
  String filename = null;

  ExcelEditActivity$FileSaveAsListener(ExcelEditActivity activity, ExcelEditActivity context, boolean aIsOpenFile)
  {
    this.activity = activity;
    this.context = context;
    this.isOpenFile = aIsOpenFile;
  }

  /**
   * Returns the text after the last '/', so "/sdcard/a.xls" gives "a.xls". A path ending in '/'
   * gives "", which saveAsed rejects. With no '/' present, lastIndexOf is -1 and the whole string
   * comes back.
   */
  private String getFileName(String paramString)
  {
    return paramString.substring(1 + paramString.lastIndexOf("/"), paramString.length());
  }

  /**
   * Copies the activity's imageSaveName file to the given path on a new thread and does not wait
   * for it to finish. A long toast then shows the folder (text before the last '/') and the file
   * name (text after it).
   */
  final void save_image_file(String paramString)
  {
    new FileCopyThread2(this.activity.imageSaveName, paramString).start();
    Toast.makeText(this.activity, this.activity.getResources().getString(R.string.image_save_path) + paramString.substring(0, paramString.lastIndexOf("/")) + "  " + this.activity.getResources().getString(R.string.image_save_name) + paramString.substring(paramString.lastIndexOf("/") + 1, paramString.length()), 1).show();
  }

  /**
   * Stores the target as both the save and the open name and shows its file name as the title. The
   * task thread and progress dialog start only if BeginWriteThread returns true. If it returns
   * false, the names and title have still been changed.
   */
  final void writeFileInSaveFile(String paramString)
  {
    this.activity.msaveFileName = paramString;
    this.activity.mOpenfilename = paramString;
    File file = new File(this.activity.msaveFileName);
    this.activity.setTitle(file.getName());
    Log.i("writeFileInSaveFile", "begin");
    if (this.activity.mControlThread.BeginWriteThread())
    {
      if (this.isOpenFile)
        new Thread(null, this.activity.mTaskSaveFileAndOpenFileThread, "test thread").start();
      else
        new Thread(null, this.activity.mTaskSaveFileThread, "test thread").start();
      // The progress dialog is created after the writer thread starts and is bound to the same
      // control thread.
      this.activity.mprogressbar = new MyProgressBar(this.context, this.activity.mControlThread);
      this.activity.mprogressbar.setTitle(this.activity.getResources().getString(R.string.excel_writeingfile));
      this.activity.mprogressbar.setIsOpenfile(false);
      this.activity.mprogressbar.showDlg();
    }
  }

  @Override
  public void saveAsCanceled()
  {
    Log.i("saveAsCanceled", "cancel save ");
  }

  @Override
  public void saveAsed(String paramString, int aImageFlag)
  {
    File savefilename;
    this.filename = paramString;
    // Rejects null, or a path with nothing after its last '/', and clears isNewAndSendByEmail. The
    // null test must come first because getFileName would throw on null.
    if ((paramString == null) || (getFileName(paramString).length() == 0))
    {
      this.activity.isNewAndSendByEmail = false;
      this.context.showMessage(ExcelEditActivity.MSG_CANNTREAD_FILENAME_NULL);
      return;
    }
    savefilename = new File(paramString);
    // A directory path is refused with message code 10, and nothing is saved.
    if (savefilename.isDirectory())
    {
      this.activity.isNewAndSendByEmail = false;
      this.context.showMessage(10);
    }
    else
    {
      this.filename = this.activity.removeFileNameLastSpace(paramString);
      // Any name not ending in ".xls" gets an extension: for an image, the text from the last '.'
      // of imageSaveName; otherwise ".xls". For example, "/sdcard/book" becomes
      // "/sdcard/book.xls", and "/sdcard/pic" with image "tmp.png" becomes "/sdcard/pic.png".
      if (!this.filename.substring(this.filename.length() - 4).equalsIgnoreCase(".xls"))
      {
        if (aImageFlag == 1)
        {
          String str = this.activity.imageSaveName.substring(this.activity.imageSaveName.lastIndexOf("."), this.activity.imageSaveName.length());
          this.filename += str;
        }
        else
        {
          this.filename += ".xls";
        }
        // Rebuilt so the existence check below tests the extended name, not the typed one.
        savefilename = new File(this.filename);
      }
      // An existing target needs confirmation first. The dialog's OK handler performs the same
      // call as the non-existing branch, and Cancel does nothing.
      if (savefilename.exists())
      {
        if (aImageFlag == 1)
          new AlertDialog.Builder(this.context).setIcon(R.drawable.icon_dialog_question_del).setTitle(R.string.wordeditor_image_exists).setMessage(R.string.wordeditor_image_exists_message).setPositiveButton(R.string.alert_dialog_ok, new ExcelEditActivity$FileSaveAsListener$1(this)).setNegativeButton(R.string.alert_dialog_cancel, new ExcelEditActivity$FileSaveAsListener$2(this)).show();
        else
          new AlertDialog.Builder(this.context).setIcon(R.drawable.icon_dialog_question_del).setTitle(R.string.wordeditor_file_exists).setMessage(R.string.wordeditor_file_exists_message).setPositiveButton(R.string.alert_dialog_ok, new ExcelEditActivity$FileSaveAsListener$3(this)).setNegativeButton(R.string.alert_dialog_cancel, new ExcelEditActivity$FileSaveAsListener$4(this)).show();
      }
      else if (aImageFlag == 1)
        save_image_file(this.filename);
      else
        writeFileInSaveFile(this.filename);
    }
  }

  /**
   * The last folder, suggested name, image flag and openFile flag go to the save-as screen as
   * extras. Its result comes back to the activity under request code 3000.
   */
  @Override
  public void startSaveAsActivity(String aLastPathName, String aInitFileName, int aImageFlag)
  {
    Intent aIntent = new Intent(this.context, SaveAsFile.class);
    aIntent.putExtra("LastPathName", aLastPathName);
    aIntent.putExtra("typedSaveAsFileName", aInitFileName);
    aIntent.putExtra("isExcel", true);
    aIntent.putExtra("openFile", this.isOpenFile);
    aIntent.putExtra("isImage", aImageFlag);
    this.activity.startActivityForResult(aIntent, 3000);
  }
}
