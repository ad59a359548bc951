/*
 * Dialog item handler for creating a new document. Index 0 dismisses the dialog and opens the
 * template dialog. Indexes 1, 2 and 3 reset the storage path and then start the spreadsheet, slide
 * or word editor activity. Any other index does nothing.
 */
package com.belralin;

import android.content.DialogInterface;
import android.content.Intent;

import com.belralin.excel.ExcelEditActivity;
import com.belralin.powerpoint.NewSlide;
import com.belralin.word.WordEditor;

final class NewFileChoiceListener implements DialogInterface.OnClickListener
{
    final HYFFileExplore explorer;
    
    NewFileChoiceListener(final HYFFileExplore explore) {
        super();
        this.explorer = explore;
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        final Intent intent = new Intent();
        switch (n) {
            case 0: {
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                }
                HYFFileExplore.showNewTemplateDialog(this.explorer);
                break;
            }
            case 1: {
                HYFFileExplore.resetStoragePath();
                intent.setClass(this.explorer, ExcelEditActivity.class);
                this.explorer.startActivity(intent);
                break;
            }
            case 2: {
                // The presentation folder is created before the storage path is reset and the
                // slide editor starts with newppt set to 1.
                AppConfig.createPptDir();
                HYFFileExplore.resetStoragePath();
                intent.setClass(this.explorer, NewSlide.class);
                intent.putExtra("newppt", 1);
                this.explorer.startActivity(intent);
                break;
            }
            case 3: {
                HYFFileExplore.resetStoragePath();
                // enterSecondNewFileStep is called before newFileStep is read, so any change it
                // makes is what reaches the new_type_file extra.
                HYFFileExplore.enterSecondNewFileStep(this.explorer);
                intent.putExtra("new_type_file", this.explorer.newFileStep);
                intent.setClass(this.explorer, WordEditor.class);
                this.explorer.startActivity(intent);
                break;
            }
        }
    }
}
