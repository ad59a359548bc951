/*
 * Handler that, for a message whose what is 1, redraws the explorer's list through its adapter
 * when one exists and then sets listReady; it ignores every other message code.
 */
package com.belralin;

import android.os.Handler;
import android.os.Message;

final class AdapterRefreshHandler extends Handler {
    final HYFFileExplore explorer;

    AdapterRefreshHandler(final HYFFileExplore explore) {
        super();
        this.explorer = explore;
    }

    @Override
    public final void handleMessage(final Message message) {
        switch (message.what) {
            case 1: {
                if (this.explorer.fileAdapter != null) {
                    this.explorer.fileAdapter.notifyDataSetChanged();
                }
                // Set even when no adapter exists yet, so listReady does not mean the list was
                // redrawn.
                this.explorer.listReady = true;
                break;
            }
        }
    }
}
