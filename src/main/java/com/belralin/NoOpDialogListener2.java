/*
 * Dialog button listener that holds an ExploreHost but does nothing on click, so the button only
 * closes its dialog.
 */
package com.belralin;

import android.content.DialogInterface;

final class NoOpDialogListener2 implements DialogInterface.OnClickListener {

    /** outer target. */
    final ExploreHost target;

    NoOpDialogListener2(ExploreHost target) {
        this.target = target;
    }

    /**
     * @see android.content.DialogInterface.OnClickListener#onClick(DialogInterface, int)
     */
    @Override
    public final void onClick(DialogInterface arg0, int arg1) {

    }

}
