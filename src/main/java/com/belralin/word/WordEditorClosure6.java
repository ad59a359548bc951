/*
 * Click handler that acts as a delete button. It re-applies the visible height and sends special
 * char 8 to the document view, but only when the view exists and is not loading a document.
 */
package com.belralin.word;

import android.view.View;

class WordEditorClosure6 implements View.OnClickListener {
    final WordEditor owner;

    WordEditorClosure6(WordEditor owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        if ((this.owner.wordeditorview != null) && (!this.owner.wordeditorview.isLoadingDoc())) {
            int visibleHeight = this.owner.wordeditorview.getVisibleHeight();
            this.owner.wordeditorview.setVisibleHeight(visibleHeight);
            this.owner.wordeditorview.AddSpecialChar((short) 8);
        }
    }
}
