/*
 * Dialog item handler that starts creating a new document of the chosen kind and passes the height
 * and width of LinearLayout01 as extras. Each of the four indexes is gated by the same AppConfig
 * check, and a toast is shown instead when that check blocks the choice. Index 0 opens the
 * template dialog. Indexes 1 and 3 start the spreadsheet or word editor for a result with request
 * code 100. Index 2 starts the slide editor without waiting for a result.
 */
package com.belralin;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.XOfficeRegMobile.R;
import com.belralin.excel.ExcelEditActivity;
import com.belralin.powerpoint.NewSlide;
import com.belralin.word.WordEditor;

final class NewFileTypeListener implements DialogInterface.OnClickListener
{
    final HYFFileExplore explorer;
    
    NewFileTypeListener(final HYFFileExplore explore) {
        super();
        this.explorer = explore;
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        // The layout is looked up on every click and kept in contentView, and its current measured
        // size goes into the intent.
        this.explorer.contentView = this.explorer.findViewById(R.id.LinearLayout01);
        final Intent intent = new Intent();
        intent.putExtra("viewHeight", this.explorer.contentView.getHeight());
        intent.putExtra("viewWidth", this.explorer.contentView.getWidth());
        switch (n) {
            case 0: {
                // The condition reduces to enableTouch && !isTempMode. For example, enableTouch
                // true and isTempMode false shows the toast; with enableTouch false, creation
                // always goes ahead.
                if (AppConfig.enableTouch && (!AppConfig.enableTouch || !AppConfig.isTempMode)) {
                    Toast.makeText(this.explorer, R.string.edit_function_word, 1).show();
                    break;
                }
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                }
                HYFFileExplore.showNewTemplateDialog(this.explorer);
                break;
            }
            case 1: {
                if (AppConfig.enableTouch && (!AppConfig.enableTouch || !AppConfig.isTempMode)) {
                    Toast.makeText(this.explorer, R.string.edit_function_word, 1).show();
                    break;
                }
                intent.setClass(this.explorer, ExcelEditActivity.class);
                this.explorer.startActivityForResult(intent, 100);
                break;
            }
            case 2: {
                if (AppConfig.enableTouch && (!AppConfig.enableTouch || !AppConfig.isTempMode)) {
                    Toast.makeText(this.explorer, R.string.edit_function_word, 1).show();
                    break;
                }
                intent.setClass(this.explorer, NewSlide.class);
                intent.putExtra("newppt", 1);
                this.explorer.startActivity(intent);
                break;
            }
            case 3: {
                if (AppConfig.enableTouch && (!AppConfig.enableTouch || !AppConfig.isTempMode)) {
                    Toast.makeText(this.explorer, R.string.edit_function_word, 1).show();
                    break;
                }
                // enterSecondNewFileStep runs before newFileStep is read, so the extra carries
                // whatever that call leaves there.
                HYFFileExplore.enterSecondNewFileStep(this.explorer);
                intent.putExtra("new_type_file", this.explorer.newFileStep);
                intent.setClass(this.explorer, WordEditor.class);
                this.explorer.startActivityForResult(intent, 100);
                break;
            }
        }
    }
}
