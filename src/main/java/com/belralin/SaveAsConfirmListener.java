/*
 * Confirm button listener for the save-as screen; a click calls save on the SaveAsFile it was
 * built with.
 */
package com.belralin;

import android.view.View;

final class SaveAsConfirmListener implements View.OnClickListener {

    /** outer listener. */
    final SaveAsFile saveAsFile;

    SaveAsConfirmListener(SaveAsFile saveAsFile) {
        this.saveAsFile = saveAsFile;
    }

    /**
     * Click listener.
     * @see android.view.View.OnClickListener#onClick(View)
     */
    @Override
    public final void onClick(View arg0) {
        saveAsFile.save();
    }

}
