/*
 * Timer task that, each time it fires, sends a message with what 18 to the editor's handler.
 */
package com.belralin.word;

import android.os.Message;

import java.util.TimerTask;

class WordEditorClosure47 extends TimerTask {
    final WordEditor owner;

    WordEditorClosure47(WordEditor owner) {
        this.owner = owner;
    }

    public void run() {
        Message msg = new Message();
        msg.what = 18;
        // The handler processes the message on its own looper thread, not this timer thread.
        this.owner.mHandler.sendMessage(msg);
    }
}
