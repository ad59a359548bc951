package com.belralin.word;

import android.view.View;
import android.widget.Toast;

import com.XOfficeRegMobile.R;

class ZoomInClickListener implements View.OnClickListener {
    final WordEditor editor;
    private final float[] zoomLevels;

    ZoomInClickListener(WordEditor editor, float[] zoomLevels) {
        this.editor = editor;
        this.zoomLevels = zoomLevels;
    }

    @Override
    public void onClick(View view) {
        // Ignore if lagging zoom calling
        if (editor.wordeditorview.isRecalculateLines()) {
            return;
        }
        // Always prevent auto-hide of zoom controls when they are constantly
        // being clicked. Otherwise the control would be removed while
        // zooming document, which is not user friendly.
        editor.mHandler.removeCallbacks(editor.mDismissOnScreenControlsRunnable);
        // Increase zoom level
        float zoom = editor.wordeditorview.getZoomValue();
        // At or above the last level the index stays on the last level. Otherwise it falls back to
        // the first level unless the loop finds a bracket.
        int zIndex = zoom >= zoomLevels[zoomLevels.length - 1] ? zoomLevels.length - 1 : 0;
        // Levels must be ascending. The loop takes the level just above the bracket that holds the
        // current zoom. With levels {0.5, 1, 2, 4}, zoom 1.5 gives index 2, so 2.0.
        for (int i = 0; i < zoomLevels.length - 1; i++) {
            if (zoom >= zoomLevels[i] && zoom < zoomLevels[i + 1]) {
                zIndex = i + 1;
                break;
            }
        }
        // Reflow re-lays out lines tagged as a button zoom; other modes zoom gradually.
        if (editor.isReflow()) {
            editor.wordeditorview
                    .setRecalculateLinesFlag(WordEditorView.ZOOMING_BY_CLICKING_BUTTON);
        } else {
            editor.wordeditorview.setZoomGradually(true);
        }

        // This toast fires whenever the target is 4.0, including repeat clicks already at the top
        // if that is the last level.
        if (Math.abs(zoomLevels[zIndex] - 4.0f) < 0.01f) {
            Toast.makeText(editor.getApplicationContext(),
                    R.string.zoom_out_max_size, 2000).show();
        }
        editor.setZoomValue(zoomLevels[zIndex]);

        // Rescheduling after the change undoes the callback removal above.
        editor.scheduleDismissOnScreenControls();
    }
}
