/*
 * Button handler that passes the click to the editor's map view routine.
 */
package com.belralin.word;

import android.view.View;

class MapViewClickListener implements View.OnClickListener {
    final WordEditor editor;

    MapViewClickListener(WordEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        editor.mapView();
    }
}
