/*
 * Runnable that shows or hides the soft keyboard for the save-as dialog's file-name field, so it
 * can be posted to run after the field is ready. The input manager is looked up through the
 * field's own context each time it runs.
 */
package com.belralin;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

final class KeyboardToggler implements Runnable {

    final SaveAsDialog owner;
    private final boolean show;

    KeyboardToggler(SaveAsDialog owner, boolean show) {
        this.owner = owner;
        this.show = show;
    }
    public final void run() {
        InputMethodManager inputManager = (InputMethodManager) owner.fileNameField
                .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if(show){
            // Toggles rather than forces, so the keyboard is shown only if it is hidden at that
            // moment.
            inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

        }else{
            // Hiding needs the field's window token, so the field must already be attached to a
            // window.
            inputManager.hideSoftInputFromWindow(owner.fileNameField
                    .getWindowToken(), 0);
        }
    }
}
