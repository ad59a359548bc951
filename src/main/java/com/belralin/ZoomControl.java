package com.belralin;

import android.content.Context;
import android.view.View;
import android.widget.ZoomControls;

// On-screen zoom in / zoom out buttons of the Word, Excel and document viewer screens.
public class ZoomControl extends ZoomControls
{
	public ZoomControl(Context context)
	{
		super(context);
		setFocusable(false);
	}

	/** puts both buttons back in their enabled state */
	public void initButtons()
	{
		setIsZoomInEnabled(true);
		setIsZoomOutEnabled(true);
	}

	public void setup()
	{
		initButtons();
	}

	public void hideControls()
	{
		hide();
	}

	public void setZoomInListener(View.OnClickListener listener)
	{
		setOnZoomInClickListener(listener);
	}

	public void setZoomOutListener(View.OnClickListener listener)
	{
		setOnZoomOutClickListener(listener);
	}

	public void setZoomInEnabled(boolean enabled)
	{
		setIsZoomInEnabled(enabled);
	}

	public void setZoomOutEnabled(boolean enabled)
	{
		setIsZoomOutEnabled(enabled);
	}
}
