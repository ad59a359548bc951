/*
 * Runnable that hides the editor's zoom controls and removes them from the layout; it does nothing
 * when they are not visible.
 */
package com.belralin.word;

import android.view.View;

/**
 * Hides the zoom controls if they are showing.
 */
class HideZoomControlsRunnable implements Runnable {
    final WordEditor editor;

    HideZoomControlsRunnable(WordEditor editor) {
        this.editor = editor;
    }

    @Override
    public void run() {
        if (editor.mzoomContr.getVisibility() == View.VISIBLE) {
            editor.mzoomContr.hideControls();
            // Setting GONE as well as hiding also frees the space the controls took in the layout.
            editor.mzoomContr.setVisibility(View.GONE);
        }
    }
}
