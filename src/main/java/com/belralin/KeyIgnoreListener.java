/*
 * Dialog key listener that returns false for every key, so each key event is left to the dialog's
 * default handling, such as back.
 */
package com.belralin;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class KeyIgnoreListener implements DialogInterface.OnKeyListener
{
    final HYFFileExplore explorer;
    
    KeyIgnoreListener(final HYFFileExplore explore) {
        super();
        this.explorer = explore;
    }
    
    @Override
    public final boolean onKey(final DialogInterface dialogInterface, final int n, final KeyEvent keyEvent) {
        return false;
    }
}
