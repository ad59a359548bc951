/*
 * Handler that forwards selected message codes to the editor's showMessage method and runs on the
 * thread whose looper it was created with.
 */
package com.belralin.word;

import android.os.Handler;
import android.os.Message;

class ShowMessageHandler extends Handler {
    final WordEditor editor;

    ShowMessageHandler(WordEditor editor) {
        this.editor = editor;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only codes 1–6, 9–12, 16–18 and 20 are passed on, each unchanged; 7, 8, 13–15, 19 and
        // any other value are ignored.
        switch (msg.what) {
        case 1:
            editor.showMessage(1);
            break;
        case 2:
            editor.showMessage(2);
            break;
        case 3:
            editor.showMessage(3);
            break;
        case 4:
            editor.showMessage(4);
            break;
        case 5:
            editor.showMessage(5);
            break;
        case 6:
            editor.showMessage(6);
            break;
        case 9:
            editor.showMessage(9);
            break;
        case 10:
            editor.showMessage(10);
            break;
        case 11:
            editor.showMessage(11);
            break;
        case 12:
            editor.showMessage(12);
            break;
        case 16:
            editor.showMessage(16);
            break;
        case 17:
            editor.showMessage(17);
            break;
        case 18:
            editor.showMessage(18);
            break;
        case 20:
            editor.showMessage(20);
            break;
        default:
            break;
        }
    }
}
