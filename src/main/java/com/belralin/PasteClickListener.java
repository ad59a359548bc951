/*
 * Click handler for pasting. It copies from selectedPath to copySourcePath after checking that the
 * destination does not lie inside the selected folder and that the destination's parent folder is
 * writable. An existing destination is handed to the explorer's file-exists dialog; otherwise the
 * copy runs and the bottom bar is hidden.
 */
package com.belralin;

import android.view.View;
import android.widget.Toast;

import com.XOfficeRegMobile.R;

import java.io.File;

final class PasteClickListener implements View.OnClickListener
{
    final HYFFileExplore explorer;
    
    PasteClickListener(final HYFFileExplore explore) {
        super();
        this.explorer = explore;
    }
    
    @Override
    public final void onClick(final View view) {
        final File file = new File(this.explorer.selectedPath);
        final File file2 = new File(this.explorer.copySourcePath);
        // First path segment of the target below the selected path, used to refuse pasting a folder into itself
        final String substring = this.explorer.selectedPath.length() < this.explorer.copySourcePath.length()
                && this.explorer.copySourcePath.indexOf("/", this.explorer.selectedPath.length()) > 0
                ? this.explorer.copySourcePath.substring(0, this.explorer.copySourcePath.indexOf("/", this.explorer.selectedPath.length())) : "";
        // For example, with folder selectedPath /a/b and destination /a/b/c/x, the segment is
        // /a/b, which equals selectedPath, so the paste is refused with an invalid-path toast.
        if (this.explorer.selectedIsDir && this.explorer.selectedPath.length() < this.explorer.copySourcePath.length() && this.explorer.selectedPath.equals(substring) && !this.explorer.selectedPath.equals(this.explorer.copySourcePath)) {
            Toast.makeText(this.explorer, this.explorer.getResources().getString(R.string.fileexplore_invalid_path), 2000).show();
            return;
        }
        // The destination's parent folder must be writable, or the same invalid-path toast is
        // shown.
        if (!file2.getParentFile().canWrite()) {
            Toast.makeText(this.explorer, this.explorer.getResources().getString(R.string.fileexplore_invalid_path), 2000).show();
            return;
        }
        // An existing destination is not overwritten here; the explorer's file-exists dialog
        // decides what happens next.
        if (file2.exists()) {
            HYFFileExplore.showFileExistDialog(this.explorer);
            final File file3 = new File(this.explorer.copySourcePath);
        }
        else {
            HYFFileExplore.copyFile(this.explorer, file, file2);
            // The bar is set to View.GONE (8) only after the copy call, and only if it exists.
            if (this.explorer.bottomBar != null) {
                this.explorer.bottomBar.setVisibility(8);
            }
        }
    }
}
