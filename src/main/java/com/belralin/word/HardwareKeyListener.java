/*
 * Key listener for the editor's hardware keyboard. Top-row letters and S append digits or '#' to
 * the editb field, while delete, enter and space act on the document view and the edit field once
 * a document has finished loading. Delete depends on orientation: portrait sends a code to the
 * view only, while landscape also removes the character before the cursor in the edit field.
 * onKeyDown returns false on every path.
 */
package com.belralin.word;

import android.content.res.Configuration;
import android.text.Editable;
import android.text.InputType;
import android.text.method.KeyListener;
import android.view.KeyEvent;
import android.view.View;

class HardwareKeyListener implements KeyListener {

    final WordEditor editor;

    HardwareKeyListener(WordEditor editor) {
        this.editor = editor;
    }

    @Override
    public void clearMetaKeyState(View view, Editable content, int states) {
    }

    /**
     * Reports plain text input to the framework.
     */
    @Override
    public int getInputType() {
        return InputType.TYPE_CLASS_TEXT;
    }

    @Override
    public boolean onKeyDown(View view, Editable text, int keyCode,
            KeyEvent event) {
        // Letter keys of the top keyboard row are mapped to digits
        switch (keyCode) {
        case KeyEvent.KEYCODE_Q:
            editor.editb.append(String.valueOf(1));
            break;
        case KeyEvent.KEYCODE_W:
            editor.editb.append(String.valueOf(2));
            break;
        case KeyEvent.KEYCODE_E:
            editor.editb.append(String.valueOf(3));
            break;
        case KeyEvent.KEYCODE_R:
            editor.editb.append(String.valueOf(4));
            break;
        case KeyEvent.KEYCODE_T:
            editor.editb.append(String.valueOf(5));
            break;
        case KeyEvent.KEYCODE_Y:
            editor.editb.append(String.valueOf(6));
            break;
        case KeyEvent.KEYCODE_U:
            editor.editb.append(String.valueOf(7));
            break;
        case KeyEvent.KEYCODE_I:
            editor.editb.append(String.valueOf(8));
            break;
        case KeyEvent.KEYCODE_O:
            editor.editb.append(String.valueOf(9));
            break;
        case KeyEvent.KEYCODE_P:
            editor.editb.append(String.valueOf(0));
            break;
        // S appends '#' to editb, the same field the digit keys write to.
        case KeyEvent.KEYCODE_S:
            editor.editb.append(String.valueOf('#'));
            break;
        // Delete does nothing while there is no view or the document is still loading; the
        // configuration is read to choose the orientation branch.
        case KeyEvent.KEYCODE_DEL:
            Configuration config = editor.getResources().getConfiguration();
            if (editor.wordeditorview != null
                    && !editor.wordeditorview.isLoadingDoc()) {
                // The view's visible height is set again to its current value before each edit, as
                // in the enter and space branches.
                editor.wordeditorview.setVisibleHeight(editor.wordeditorview
                        .getVisibleHeight());
                if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    editor.wordeditorview.AddSpecialChar((short) 8);
                } else {

                    // The cursor position is saved before the text is rebuilt, since setText
                    // resets the selection.
                    editor.incup = editor.edit.getSelectionStart();
                    String str = editor.edit.getText().toString();
                    if (str.length() > 0) {
                        // With one character left, the view gets code 8 and the edit field is
                        // emptied without checking the cursor.
                        if (str.length() == 1) {
                            editor.wordeditorview.AddSpecialChar((short) 8);
                            editor.edit.setText("");
                        } else if (str.length() > 1) {
                            // Remove the character before the cursor
                            char[] tmp = new char[str.length() - 1];
                            int j = 0;
                            // The character at cursor minus one is skipped: "abc" with the cursor
                            // at 2 drops index 1 to give "ac", and the cursor moves to 1. At
                            // cursor 0 the text is left unchanged.
                            if (editor.edit.getSelectionStart() > 0) {
                                for (int i = 0; i < str.length(); i++) {
                                    if (i != editor.edit.getSelectionStart() - 1) {
                                        tmp[j++] = str.charAt(i);
                                    }
                                }
                                String tt = new String(tmp);
                                editor.edit.setText(tt);
                                editor.edit.requestFocus();
                                if (editor.incup > 0) {
                                    editor.edit.setSelection(editor.incup - 1);
                                }
                            }

                        }
                    }

                }
            }
            break;
        // Enter passes code 13 to the view and inserts a newline at the edit field's cursor.
        case KeyEvent.KEYCODE_ENTER:
            if (editor.wordeditorview != null
                    && !editor.wordeditorview.isLoadingDoc()) {
                editor.wordeditorview.setVisibleHeight(editor.wordeditorview
                        .getVisibleHeight());
                editor.wordeditorview.AddSpecialChar((short) 13);
                editor.edit
                        .getEditableText()
                        .insert(editor.edit.getSelectionStart(),
                                String.valueOf('\n'));
            }
            break;
        case KeyEvent.KEYCODE_SPACE:
            if (editor.wordeditorview != null
                    && !editor.wordeditorview.isLoadingDoc()) {
                editor.wordeditorview.setVisibleHeight(editor.wordeditorview
                        .getVisibleHeight());
                // Space goes to the view as an ordinary character, not to the edit field.
                editor.wordeditorview.AddChar(" ");
            }
            break;
        // Unmapped keys return false and are left unhandled.
        default:
            return false;
        }
        return false;
    }

    /**
     * Other key events and key-up events are never consumed.
     */
    @Override
    public boolean onKeyOther(View view, Editable text, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onKeyUp(View view, Editable text, int keyCode, KeyEvent event) {
        return false;
    }
}
