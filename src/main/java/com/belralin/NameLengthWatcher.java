/*
 * Text watcher for the save-as file-name field that only reacts in onTextChanged: once the name
 * reaches 32 characters it asks SaveAsDialog to show its too-long toast.
 */
package com.belralin;

import android.text.Editable;
import android.text.TextWatcher;

final class NameLengthWatcher implements TextWatcher {
    final SaveAsDialog owner;

    NameLengthWatcher(SaveAsDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
	public final void beforeTextChanged(CharSequence s, int start, int count,int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
         String name = s.toString();
        int maxSize = 32;
        int namesize = name.length();
        // Uses >=, so the toast appears at the 32nd character and again on every later edit while
        // the length stays at 32 or more, including deletions from 40 down to 32.
        if (namesize >= maxSize) {
            SaveAsDialog.showPathTooLongToast(owner);
        }
    }
}
