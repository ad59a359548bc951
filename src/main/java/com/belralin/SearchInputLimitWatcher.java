/*
 * Text watcher that caps the search box at 64 characters. After each edit it checks the length.
 * Over the limit, it shows a toast, cuts the extra text and puts the cursor at position 64.
 */
package com.belralin;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.AutoCompleteTextView;
import android.widget.Toast;

import com.XOfficeRegMobile.R;

final class SearchInputLimitWatcher implements TextWatcher {
    final MainActivity activity;
    private final AutoCompleteTextView view;
    private int selectionStart;
    private int selectionEnd;
    private int savedCount;
    private CharSequence lastText;

    SearchInputLimitWatcher(MainActivity activity2, AutoCompleteTextView ComboboxAutoCompleteTextView) {
        selectionStart = 0;
        selectionEnd = 0;
        savedCount = 0;
        lastText = null;
        activity = activity2;
        view = ComboboxAutoCompleteTextView;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        try {
            selectionStart = view.getSelectionStart();
            selectionEnd = view.getSelectionEnd();
            int len = editable.length();
            // One toast stored on the activity is reused, so repeated overflows update its text
            // instead of stacking new toasts.
            if (len > 64) {
                if (activity.searchToast != null) {
                    activity.searchToast.setText(R.string.hyf_search_input_over_count);
                } else {
                    // Duration 0 is Toast.LENGTH_SHORT.
                    activity.searchToast = Toast.makeText(activity, R.string.hyf_search_input_over_count, 0);
                }
                activity.searchToast.show();
                // Deletes from 64 up to the cursor end. Example: pasting 10 characters at the end
                // of a 60-character box leaves the cursor at 70, so characters 64 to 69 go and 64
                // remain.
                editable.delete(64, selectionEnd);
                int deleteCount = selectionEnd;
                view.setText(editable);
                view.setSelection(64);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        lastText = s;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
