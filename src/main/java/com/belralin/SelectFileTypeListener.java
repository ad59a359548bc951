/*
 * Single-choice dialog handler that stores the index of the clicked item in the activity's
 * newFilePos, which OpenWordEditorListener2 later passes to WordEditor.
 */
package com.belralin;

import android.content.DialogInterface;

final class SelectFileTypeListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    SelectFileTypeListener(MainActivity activity2) {
        activity = activity2;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        activity.newFilePos = id;
    }
}
