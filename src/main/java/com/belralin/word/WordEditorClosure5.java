/*
 * Click handler that opens editing in the document view. For non-editable content it shows a
 * toast; otherwise it shows the carte, focuses and clears editb, and binds the input method to
 * editb.
 */
package com.belralin.word;

import android.view.View;

import com.XOfficeRegMobile.R;

class WordEditorClosure5 implements View.OnClickListener {
    final WordEditor owner;

    WordEditorClosure5(WordEditor owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        if (!this.owner.wordeditorview.Editable()) {
            this.owner.showToast(R.string.wordeditor_not_support_table_edit);
        } else {
            this.owner.wordeditorview.setShowCarte(true);
            this.owner.editb.requestFocus();
            this.owner.clearEditInput();
            this.owner.bindInputMethod(this.owner.editb);
            // Redraws the view so the setShowCarte change appears.
            this.owner.wordeditorview.invalidate();
        }
    }
}
