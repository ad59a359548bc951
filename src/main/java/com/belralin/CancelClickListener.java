/*
 * Click handler for the cancel button: it returns result code 0 with the launching intent and then
 * finishes the explorer activity.
 */
package com.belralin;

import android.content.Intent;
import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    final HYFFileExplore explorer;

    CancelClickListener(final HYFFileExplore explore) {
        super();
        this.explorer = explore;
    }

    @Override
    public final void onClick(final View view) {
        ActivityStack.getInstance();
        // When the isStartFromReciver extra is true, the removal notifier type is reset to 0 and
        // ActivityStack.finishAll runs before this activity finishes.
        if (this.explorer.getIntent().getBooleanExtra("isStartFromReciver", false)) {
            SdCardRemovalNotifier.setActiveType(0);
            ActivityStack.finishAll();
        }
        final Intent intent = this.explorer.getIntent();
        this.explorer.setResult(0, intent);
        this.explorer.finish();
    }
}
