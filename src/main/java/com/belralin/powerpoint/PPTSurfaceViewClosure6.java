/*
 * Dialog handler that copies the current image file byte for byte to a name the user typed inside
 * imagepath, or shows a toast when the name is empty.
 */
package com.belralin.powerpoint;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import com.XOfficeRegMobile.R;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

class PPTSurfaceViewClosure6
  implements DialogInterface.OnClickListener
{
  final PPTSurfaceView surfaceView;

  PPTSurfaceViewClosure6(PPTSurfaceView view) {
    this.surfaceView = view;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    if (this.surfaceView.txtpath.getText().length() > 0) {
      try {
        FileInputStream ff = new FileInputStream(this.surfaceView.pptimg.getimageName());

        // copy the image to "<imagepath>/<typed name>.png"
        FileOutputStream fff = new FileOutputStream(this.surfaceView.imagepath + "/" + this.surfaceView.txtpath.getText() + ".png");
        // Copies in 1024-byte chunks until read returns -1; writing only bb bytes keeps the last
        // partial chunk exact, so a 2500-byte image is written as 1024, 1024 and 452.
        byte[] aa = new byte[1024];
        try {
          int bb = 0;
          while ((bb = ff.read(aa)) != -1) {
            fff.write(aa, 0, bb);
          }

          fff.close();
        }
        catch (IOException ei)
        {
          // Errors are printed to the log, and the handler goes on to the log line below.
          ei.printStackTrace();
        }
      } catch (FileNotFoundException e) {
        e.printStackTrace();
      }
    } else {
      Toast.makeText(this.surfaceView.context, R.string.empty_file_name, 100).show();
    }

    // This runs in both branches, even when nothing was copied.
    Log.i("imgsave", "ddddd   :" + this.surfaceView.imagepath + "/" + this.surfaceView.txtpath.getText());
  }
}
