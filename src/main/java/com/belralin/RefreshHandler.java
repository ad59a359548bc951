/*
 * Handler for explorer UI updates, run on the thread whose looper it was created on. A message
 * whose what is 1 redraws the list from fileItems, and one whose what is 7 shows the progress
 * dialog; other codes are ignored.
 */
package com.belralin;

import android.os.Handler;
import android.os.Message;

final class RefreshHandler extends Handler {
    final HYFFileExplore explorer;

    RefreshHandler(final HYFFileExplore explore) {
        super();
        this.explorer = explore;
    }

    @Override
    public final void handleMessage(final Message message) {
        switch (message.what) {
            case 1: {
                this.explorer.showFileList(this.explorer.fileItems);
                break;
            }
            case 7: {
                this.explorer.progressDialog.show();
                break;
            }
        }
    }
}
