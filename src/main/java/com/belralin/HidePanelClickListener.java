/*
 * Click listener that hides the explorer's bottom bar with View.GONE and skips a null bar.
 */
package com.belralin;

import android.view.View;

final class HidePanelClickListener
	implements View.OnClickListener
{
	final HYFFileExplore explorer;

	HidePanelClickListener(HYFFileExplore explorer)
	{
		this.explorer = explorer;
	}

	public final void onClick(View view)
	{
		if (this.explorer.bottomBar != null)
			this.explorer.bottomBar.setVisibility(View.GONE);
	}
}
