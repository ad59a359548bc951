/*
 * Confirms deletion of the selected slide object. It calls the object's delete, asks the cursor
 * which index was removed, and drops that entry from the current slide's object list with a
 * success or error toast. unDeleteInSlide then runs on the slide in both outcomes.
 */
package com.belralin.powerpoint;

import android.content.DialogInterface;
import android.widget.Toast;

import com.XOfficeRegMobile.R;

class PPTSurfaceViewClosure8
  implements DialogInterface.OnClickListener
{
  final PPTSurfaceView surfaceView;

  PPTSurfaceViewClosure8(PPTSurfaceView view) {
    this.surfaceView = view;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    int index;
    PPTObject obj = this.surfaceView.mCursor.getCurrentSelectObject();
    if(obj != null)
    {
        obj.delete();
    }
    // -1 means the cursor reports no deleted object, which gives the error toast and leaves the
    // list unchanged.
    index = this.surfaceView.mCursor.getCurrentDeletedObjectNumber();
    PPTSlide slide = this.surfaceView.mdoc.getSlide(this.surfaceView.mcurrentSlideNumber);
    if(index != -1)
    {
        // remove(int) shifts every later object down one index.
        slide.objs.remove(index);
        // Only the success path cancels the page toast.
        if(this.surfaceView.toast != null)
		{
			this.surfaceView.toast.cancel();
		}
		if(this.surfaceView.mtoast != null)
		{
				this.surfaceView.mtoast.setText(R.string.hyf_delete_success);
		}
		else
		{
				this.surfaceView.mtoast = Toast.makeText(this.surfaceView.context,R.string.hyf_delete_success , Toast.LENGTH_SHORT);
		}
    }
    else
    {
        if(this.surfaceView.mtoast != null)
        {
            this.surfaceView.mtoast.setText(R.string.hyf_delete_error);
        }
        else
        {
            this.surfaceView.mtoast = Toast.makeText(this.surfaceView.context,R.string.hyf_delete_error, Toast.LENGTH_SHORT);
        }
    }
    // Both branches above set mtoast, so it is never null here.
    this.surfaceView.mtoast.show();
    this.surfaceView.unDeleteInSlide(slide);
  }
}
