/*
 * Button handler that steps the document zoom down to the next lower entry of the supplied level
 * table, which is read as ascending. It ignores clicks while lines are being recalculated and
 * keeps the on-screen controls visible while the user keeps clicking.
 */
package com.belralin.word;

import android.view.View;
import android.widget.Toast;

import com.XOfficeRegMobile.R;

class ZoomOutClickListener implements View.OnClickListener {
    final WordEditor editor;
    private final float[] zoomLevels;

    ZoomOutClickListener(WordEditor editor, float[] zoomLevels) {
        this.editor = editor;
        this.zoomLevels = zoomLevels;
    }

    @Override
    public void onClick(View view) {
        if (editor.wordeditorview.isRecalculateLines()) {
            return;
        }
        // The pending dismiss is cancelled here and scheduled again at the end, so repeated clicks
        // keep the controls on screen.
        editor.mHandler.removeCallbacks(editor.mDismissOnScreenControlsRunnable);
        // Decrease zoom level
        float zoom = editor.wordeditorview.getZoomValue();
        // With no break, the lowest matching i wins. For levels {0.5, 1, 2, 4} and zoom 1.5, only
        // i=2 matches, giving index 1, which is 1.0. A zoom of 0.5 or below stays at index 0.
        int zIndex = zoom <= zoomLevels[0] ? 0 : zoomLevels.length - 1;
        for (int i = zoomLevels.length - 1; i > 0; i--) {
            if (zoom <= zoomLevels[i] && zoom > zoomLevels[i - 1]) {
                zIndex = i - 1;
            }
        }
        if (editor.isReflow()) {
            editor.wordeditorview
                    .setRecalculateLinesFlag(WordEditorView.ZOOMING_BY_CLICKING_BUTTON);
        } else {
            editor.wordeditorview.setZoomGradually(true);
        }
        // Landing on the 0.5 level shows the minimum-size notice.
        if (Math.abs(zoomLevels[zIndex] - 0.5f) < 0.01f) {
            Toast.makeText(editor.getApplicationContext(),
                    R.string.zoom_in_min_size, 2000).show();
        }
        editor.setZoomValue(zoomLevels[zIndex]);

        editor.scheduleDismissOnScreenControls();

    }
}
