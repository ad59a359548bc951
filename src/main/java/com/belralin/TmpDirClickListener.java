/*
 * Click handler that opens the new-file dialog when the SD card is mounted, or when
 * AppConfig.deviceManufacturer equals the single manufacturer string listed. Otherwise it shows
 * the tmpdir failure toast.
 */
package com.belralin;

import android.view.View;
import android.widget.Toast;

import com.XOfficeRegMobile.R;

final class TmpDirClickListener implements View.OnClickListener
{
    final HYFFileExplore explorer;
    
    TmpDirClickListener(final HYFFileExplore explore) {
        super();
        this.explorer = explore;
    }
    
    @Override
    public final void onClick(final View view) {
        if (AppConfig.isSdCardMounted() || "ZTE".equals(AppConfig.deviceManufacturer)) {
            this.explorer.showNewFileDialog();
            return;
        }
        Toast.makeText(this.explorer, this.explorer.getString(R.string.tmpdir_failed), 2000).show();
    }
}
