/*
 * Key listener that feeds hardware keys into the owner's input box editb and its document view.
 * Digit keys append digits, and some letter keys append mapped digits or '#'. Delete, space and
 * enter edit the document view, but only when that view exists and is not loading a document.
 * Every callback returns false, so each key is still reported as unhandled.
 */
package com.belralin.word;

import android.content.res.Configuration;
import android.text.Editable;
import android.text.InputType;
import android.text.method.KeyListener;
import android.view.KeyEvent;
import android.view.View;

class WordEditorClosure4 implements KeyListener {
    final WordEditor owner;

    WordEditorClosure4(WordEditor owner) {
        this.owner = owner;
    }

    /**
     * Intentionally a no-op, because this listener keeps no meta-key state to clear.
     */
    public void clearMetaKeyState(View view, Editable content, int states) {
    }

    public int getInputType() {
        return InputType.TYPE_CLASS_TEXT;
    }

    /**
     * Digit and letter keys only touch editb and skip the view null/loading guard that the editing
     * keys below use.
     */
    public boolean onKeyDown(View view, Editable text, int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_0:
                this.owner.editb.append(String.valueOf(0));
                break;
            case KeyEvent.KEYCODE_1:
                this.owner.editb.append(String.valueOf(1));
                break;
            case KeyEvent.KEYCODE_2:
                this.owner.editb.append(String.valueOf(2));
                break;
            case KeyEvent.KEYCODE_3:
                this.owner.editb.append(String.valueOf(3));
                break;
            case KeyEvent.KEYCODE_4:
                this.owner.editb.append(String.valueOf(4));
                break;
            case KeyEvent.KEYCODE_5:
                this.owner.editb.append(String.valueOf(5));
                break;
            case KeyEvent.KEYCODE_6:
                this.owner.editb.append(String.valueOf(6));
                break;
            case KeyEvent.KEYCODE_7:
                this.owner.editb.append(String.valueOf(7));
                break;
            case KeyEvent.KEYCODE_8:
                this.owner.editb.append(String.valueOf(8));
                break;
            case KeyEvent.KEYCODE_9:
                this.owner.editb.append(String.valueOf(9));
                break;
            // Letter keys of the top row stand in for the digits above them; S gives '#'
            case KeyEvent.KEYCODE_E:
                this.owner.editb.append(String.valueOf(3));
                break;
            case KeyEvent.KEYCODE_I:
                this.owner.editb.append(String.valueOf(8));
                break;
            case KeyEvent.KEYCODE_O:
                this.owner.editb.append(String.valueOf(9));
                break;
            case KeyEvent.KEYCODE_P:
                this.owner.editb.append(String.valueOf(0));
                break;
            case KeyEvent.KEYCODE_Q:
                this.owner.editb.append(String.valueOf(1));
                break;
            case KeyEvent.KEYCODE_R:
                this.owner.editb.append(String.valueOf(4));
                break;
            case KeyEvent.KEYCODE_S:
                this.owner.editb.append(String.valueOf('#'));
                break;
            case KeyEvent.KEYCODE_T:
                this.owner.editb.append(String.valueOf(5));
                break;
            case KeyEvent.KEYCODE_U:
                this.owner.editb.append(String.valueOf(7));
                break;
            case KeyEvent.KEYCODE_W:
                this.owner.editb.append(String.valueOf(2));
                break;
            case KeyEvent.KEYCODE_Y:
                this.owner.editb.append(String.valueOf(6));
                break;
            // In portrait, Delete sends special char 8 to the document view. In landscape, it
            // deletes inside editb instead.
            case KeyEvent.KEYCODE_DEL:
                if ((this.owner.wordeditorview != null) && (!this.owner.wordeditorview.isLoadingDoc())) {
                    // Re-applies the view's current visible height before each edit, which is the
                    // same step taken by space and enter.
                    this.owner.wordeditorview.setVisibleHeight(this.owner.wordeditorview.getVisibleHeight());
                    if (this.owner.getResources().getConfiguration().orientation ==
                            Configuration.ORIENTATION_PORTRAIT) {
                        this.owner.wordeditorview.AddSpecialChar((short) 8);
                    } else {
                        // The cursor start is saved in incup first because the text is replaced
                        // below, and the saved value is used to put the cursor back.
                        this.owner.incup = this.owner.editb.getSelectionStart();
                        String mStr = this.owner.editb.getText().toString();

                        // The test reduces to a length of exactly 1. That last character is also
                        // sent to the view as char 8 and editb is emptied. An empty box does
                        // nothing.
                        if ((mStr.length() > 0) && (mStr.length() == 1)) {
                            this.owner.wordeditorview
                                    .AddSpecialChar((short) 8);
                            this.owner.editb.setText("");
                        } else if (mStr.length() > 1) {
                            char[] chars = new char[mStr.length() - 1];
                            // Removes the character just before the cursor: with "abc" and the
                            // cursor at 2, index 1 is skipped, leaving "ac" with the cursor at 1.
                            // With the cursor at 0, nothing is deleted.
                            if (this.owner.editb.getSelectionStart() > 0) {
                                int k = 0;
                                for (int i = 0; i < mStr.length(); i++) {
                                    if (i != (this.owner.editb.getSelectionStart() - 1)) {
                                        chars[k] = mStr.charAt(i);
                                        k++;
                                    }
                                }
                                String m = new String(chars);
                                this.owner.editb.setText(m);
                                this.owner.editb.requestFocus();
                                if (this.owner.incup > 0) {
                                    this.owner.editb.setSelection(this.owner.incup - 1);
                                }
                            }

                        }
                    }
                }
                break;
            case KeyEvent.KEYCODE_SPACE:
                if ((this.owner.wordeditorview != null) && (!this.owner.wordeditorview.isLoadingDoc())) {
                    this.owner.wordeditorview.setVisibleHeight(this.owner.wordeditorview.getVisibleHeight());
                    this.owner.wordeditorview.AddChar(" ");
                }
                break;
            case KeyEvent.KEYCODE_ENTER:

                if ((this.owner.wordeditorview != null) &&
                        (!this.owner.wordeditorview.isLoadingDoc())) {
                    this.owner.wordeditorview.setVisibleHeight(this.owner.wordeditorview.getVisibleHeight());
                    // Enter goes to both places: char 13 to the document view and a newline
                    // inserted at editb's cursor.
                    this.owner.wordeditorview.AddSpecialChar((short) 13);
                    this.owner.editb.getEditableText()
                            .insert(this.owner.editb.getSelectionStart(), String.valueOf('\n'));
                }
                break;
        }


        // Returning false means the key is not consumed, so other handlers may still act on it.
        return false;
    }

    public boolean onKeyOther(View view, Editable text, KeyEvent event) {
        return false;
    }

    public boolean onKeyUp(View view, Editable text, int keyCode, KeyEvent event) {
        return false;
    }
}
