/*
 * Dialog button handler for saving a changed file. Word formats ending in .docx, .docm, .dotm or
 * .dotx go to save-as; other files are saved in place with a waiting dialog.
 */
package com.belralin.word;

import android.content.DialogInterface;
import android.util.Log;

import com.XOfficeRegMobile.R;

class WordEditorClosure41 implements DialogInterface.OnClickListener {
    final WordEditor owner;

    WordEditorClosure41(WordEditor owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int whichButton) {
        // Compared in lower case, so "Report.DOCX" also takes the save-as branch. The "filename"
        // extra must be present, or toLowerCase throws.
        if ((this.owner.getIntent().getStringExtra("filename").toLowerCase()
                .endsWith(".docx")) ||
                (this.owner.getIntent().getStringExtra("filename").toLowerCase()
                        .endsWith(".docm")) ||
                (this.owner.getIntent().getStringExtra("filename").toLowerCase()
                        .endsWith(".dotm")) ||
                (this.owner.getIntent().getStringExtra("filename").toLowerCase()
                        .endsWith(".dotx"))) {
            this.owner.FileSaveAs();
        } else {
            this.owner.isSave = true;
            Log.i("wordeditor", "CLOSE_CHANGED_FILE");
            // Clears mShowWaiting and then shows dialog 3 before the view's SaveFile call starts.
            this.owner.mShowWaiting = false;
            this.owner.showDialog(3);
            this.owner.wordeditorview.SaveFile();
            if (this.owner.wordeditorview.isNeededSavingPrompt()) {
                this.owner.showToast(R.string.saving_prompt);
            }
        }
    }
}
