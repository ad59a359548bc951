/*
 * On click, sets SdCardRemovalNotifier's active type to 0 and then calls ActivityStack.finishAll,
 * discarding the getInstance result.
 */
package com.belralin;

import android.view.View;

final class RefreshDataClickListener implements View.OnClickListener {
	final ViewAllResult result;

	RefreshDataClickListener(ViewAllResult result) {
		this.result = result;
	}

	public final void onClick(View view) {
		ActivityStack.getInstance();
		SdCardRemovalNotifier.setActiveType(0);
		ActivityStack.finishAll();
	}
}
