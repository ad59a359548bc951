package com.belralin.powerpoint;

import android.content.Context;
import android.content.res.Configuration;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

public class MyRelativeLayout extends RelativeLayout{

    PPTActivity mpptActivity = null;
	PPTSurfaceView msurfaceView = null;
	InputMethodManager input = null;
	
	public MyRelativeLayout(Context context) {
		super(context);
		mpptActivity = (PPTActivity)context;
	}
	
	public MyRelativeLayout(Context context, PPTSurfaceView msurfaceView) {
		super(context);
		mpptActivity = (PPTActivity)context;
		this.msurfaceView = msurfaceView;
	}
	
	public InputMethodManager getInputMethod()
	{
		return input;
	}
	
	@Override
	protected void onLayout(boolean isChanged, int left, int top, int right,
			int bottom) {
        if(mpptActivity.isshowinput)
        	mpptActivity.isshowinput = !mpptActivity.isshowinput;
        else if(mpptActivity.mscreenOrientation == Configuration.ORIENTATION_LANDSCAPE && input != null && input.isActive())
        {
        	msurfaceView.cancelAllSelect();
		    msurfaceView.cancelEditorModeOfCart();
		    msurfaceView.updateOnce();
        }
        super.onLayout(isChanged,left, top,right, bottom);
	}
	
	public void setInputMethod(InputMethodManager input)
	{
		this.input = input;
	}
	
	public void setSurfaceView(PPTSurfaceView msurfaceView)
	{
		this.msurfaceView = msurfaceView;
	}

}
