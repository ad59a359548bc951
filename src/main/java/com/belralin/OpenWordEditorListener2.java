/*
 * Dialog button handler that opens WordEditor for a new document. It passes the activity's chosen
 * file position and type, and waits for a result under request code 100.
 */
package com.belralin;

import android.content.DialogInterface;
import android.content.Intent;

import com.belralin.word.WordEditor;

final class OpenWordEditorListener2 implements DialogInterface.OnClickListener {
    final MainActivity activity;

    OpenWordEditorListener2(MainActivity activity2) {
        activity = activity2;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        Intent newIntent = new Intent();
        newIntent.putExtra("new_type_file_pos", activity.newFilePos);
        newIntent.putExtra("new_type_file", activity.newFileType);
        newIntent.setClass(activity, WordEditor.class);
        activity.startActivityForResult(newIntent, 100);
        // The dialog is dismissed only when an instance was passed; the editor has already been
        // launched either way.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
