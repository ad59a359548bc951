/*
 * Confirm handler of the rename dialog: it reads the new name from renameEdit into
 * pendingFileName, validates it and renames the file or folder on disk. A failed check reopens the
 * dialog through showRenameDialog with a code: 3 for an empty name, 5 for a leading dot, 1 when
 * hasNoLeadingSpace returns false, 2 for a forbidden character, and 4 for a name already in use.
 * Files keep their extension and folders get a trimmed name. In both cases, the recent-files store
 * and the current document's path list move to the new path before the list reloads.
 */
package com.belralin;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import com.XOfficeRegMobile.R;

import java.io.File;

final class RenameDialogListener implements DialogInterface.OnClickListener
{
    /**
     * Parent folder used in place of currentDir whenever exploreMode is not 0.
     */
    private final String dirPath;
    private final String fileName;
    final HYFFileExplore explorer;
    /**
     * Decides only which branch runs: the file rename keeps the extension, and the folder rename
     * does not.
     */
    private final File file;
    /**
     * Index in fileName where the kept extension starts; for example, report.doc with 6 keeps
     * .doc.
     */
    private final int nameSuffixStart;
    
    RenameDialogListener(final HYFFileExplore explore, final String dirPath, final String fileName, final File file, final int nameSuffixStart) {
        super();
        this.explorer = explore;
        this.dirPath = dirPath;
        this.fileName = fileName;
        this.file = file;
        this.nameSuffixStart = nameSuffixStart;
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        boolean valid = true;
        // The text is stored on the explorer before validation and set back to null only after a
        // successful rename, so a failed attempt leaves it set.
        this.explorer.pendingFileName = this.explorer.renameEdit.getText().toString();
        if (this.explorer.pendingFileName.length() <= 0) {
            if (dialogInterface != null) {
                dialogInterface.dismiss();
            }
            this.explorer.showRenameDialog(3);
            return;
        }
        if (this.explorer.pendingFileName.charAt(0) == '.') {
            if (dialogInterface != null) {
                dialogInterface.dismiss();
            }
            this.explorer.showRenameDialog(5);
            return;
        }
        // Line breaks become spaces before the character check, so a name entered over several
        // lines is treated as one line.
        this.explorer.pendingFileName = this.explorer.pendingFileName.replace("\n", " ");
        // Validation and the rename run only when this returns true. Otherwise the dialog is
        // reopened with code 1 at the end, without dismissing the current one.
        if (HYFFileExplore.hasNoLeadingSpace(this.explorer.pendingFileName)) {
            // Characters not allowed in file names
            final CharSequence[] array = { "?", "\\", "/", "*", "\"", ":", "<", ">", "|", "\t" };
            // All ten entries are scanned, and the first match marks the name invalid; for
            // example, a:b fails on the colon.
            for (int i = 0; i <= 9; ++i) {
                if (this.explorer.pendingFileName.contains(array[i])) {
                    valid = false;
                    break;
                }
            }
            if (!valid) {
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                }
                this.explorer.showRenameDialog(2);
                return;
            }
            // The source sits in dirPath when exploreMode is not 0 and in currentDir otherwise,
            // and both targets below use the same folder.
            final File oldFile = (this.explorer.exploreMode != 0) ? new File(this.dirPath, this.fileName) : new File(HYFFileExplore.currentDir, this.fileName);
            if (!this.file.isDirectory()) {
                // Keep the original extension
                final String extension = this.fileName.substring(this.nameSuffixStart);
                final File renamedFile;
                if (this.explorer.exploreMode != 0) {
                    renamedFile = new File(this.dirPath, String.valueOf(this.explorer.pendingFileName) + extension);
                }
                else {
                    renamedFile = new File(HYFFileExplore.currentDir, String.valueOf(this.explorer.pendingFileName) + extension);
                }
                Log.i("filerename", this.fileName);
                Log.i("filenewname", String.valueOf(this.explorer.pendingFileName) + extension);
                // A clash is reported only when the name actually changes and the target has a
                // nonzero length; renaming to the unchanged name goes straight through.
                if (!this.fileName.equals(String.valueOf(this.explorer.pendingFileName) + extension) && renamedFile.length() > 0L) {
                    if (dialogInterface != null) {
                        dialogInterface.dismiss();
                    }
                    this.explorer.showRenameDialog(4);
                    return;
                }
                oldFile.renameTo(renamedFile);
                final RecentFilesStore recentFilesStore = new RecentFilesStore(false);
                // A recent-files entry for the new path is added only when the old path was
                // listed, and the store is saved at once.
                if (recentFilesStore.containsFile(oldFile.getAbsolutePath())) {
                    recentFilesStore.addRecentFile(renamedFile.getAbsolutePath());
                    recentFilesStore.save();
                }
                // The current document's path list swaps the old path for the new one only when it
                // held the old path.
                if (AppConfig.currentDocument.containsPath(oldFile.getAbsolutePath())) {
                    AppConfig.currentDocument.removePath(oldFile.getAbsolutePath());
                    AppConfig.currentDocument.addPath(renamedFile.getAbsolutePath());
                }
                Toast.makeText(this.explorer.explorer, R.string.renamesucceed, 2000).show();
            }
            else {
                // Folder names are trimmed, unlike file names, so " docs " becomes "docs".
                this.explorer.pendingFileName = this.explorer.pendingFileName.trim();
                final File renamedDir = (this.explorer.exploreMode != 0) ? new File(this.dirPath, this.explorer.pendingFileName) : new File(HYFFileExplore.currentDir, this.explorer.pendingFileName);
                // Folders clash on exists() rather than on length, again skipped when the name is
                // unchanged.
                if (!this.fileName.equals(this.explorer.pendingFileName) && renamedDir.exists()) {
                    if (dialogInterface != null) {
                        dialogInterface.dismiss();
                    }
                    this.explorer.showRenameDialog(4);
                    return;
                }
                oldFile.renameTo(renamedDir);
                final RecentFilesStore recentFilesStore = new RecentFilesStore(false);
                // Prefix matching covers stored paths at or below the old folder, and
                // renameFilePrefix is given the new folder first and the old one second.
                if (recentFilesStore.hasFileWithPrefix(oldFile.getAbsolutePath())) {
                    recentFilesStore.renameFilePrefix(renamedDir, oldFile);
                    recentFilesStore.save();
                }
                if (AppConfig.currentDocument.hasPathWithPrefix(oldFile.getAbsolutePath())) {
                    AppConfig.currentDocument.renamePaths(renamedDir, oldFile);
                }
                Toast.makeText(this.explorer.explorer, R.string.renamesucceed, 2000).show();
            }
            // Cleared only on success; after that the list reloads and the keyboard is hidden.
            this.explorer.pendingFileName = null;
            this.explorer.reloadFiles();
            HYFFileExplore.hideSoftInput(this.explorer);
            return;
        }
        this.explorer.showRenameDialog(1);
    }
}
