/*
 * Timer task that posts message code 18 to the owner's handler, so each tick is handled on the
 * handler's thread.
 */
package com.belralin.word;

import android.os.Message;

import java.util.TimerTask;

class WordEditorClosure7 extends TimerTask {
    final WordEditor owner;

    WordEditorClosure7(WordEditor owner) {
        this.owner = owner;
    }

    public void run() {
        Message msg = new Message();
        msg.what = 18;
        this.owner.mHandler.sendMessage(msg);
    }
}
