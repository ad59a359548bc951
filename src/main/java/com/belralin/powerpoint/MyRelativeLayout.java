/*
 * Root layout that reacts to re-layouts caused by the soft keyboard. A layout pass right after the
 * activity flags the keyboard as shown only clears that flag. Otherwise, in landscape with an
 * active input method, it cancels selection and editing on the surface view and redraws once. The
 * input manager and surface view are supplied through the constructor or setters.
 */
package com.belralin.powerpoint;

import android.content.Context;
import android.content.res.Configuration;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

public class MyRelativeLayout extends RelativeLayout {
	PPTActivity mpptActivity = null;
	PPTSurfaceView msurfaceView = null;
	InputMethodManager input = null;
	public MyRelativeLayout(Context context) {
		super(context);
		mpptActivity = (PPTActivity)context;
		
	}
	public MyRelativeLayout(Context context,PPTSurfaceView aSurfaceView) {
		
		super(context);
		mpptActivity = (PPTActivity)context;
		msurfaceView = aSurfaceView;
	}
	
	public InputMethodManager getInputMethod()
	{
		return input;
	}
	
	@Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if(mpptActivity.isshowinput == true)
		{
			mpptActivity.isshowinput = false;
		}
		else if(mpptActivity.mscreenOrientation == Configuration.ORIENTATION_LANDSCAPE&&input!=null&&input.isActive()){
			msurfaceView.cancelAllSelect();
			msurfaceView.cancelEditorModeOfCart();
			msurfaceView.updateOnce();
		}
		super.onLayout(changed, l, t, r, b);
    } 
	
	public void setInputMethod(InputMethodManager in)
	{
		input = in;
	}
	public void setSurfaceView(PPTSurfaceView temp){
		msurfaceView = temp;
	}

}
