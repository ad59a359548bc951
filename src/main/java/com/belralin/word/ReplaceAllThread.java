/*
 * Background thread that calls ReplaceAll on the editor view, passing the view's current
 * selection, and then posts message code 17 to the owner's handler.
 */
package com.belralin.word;

import android.os.Message;

class ReplaceAllThread extends Thread {
    private boolean brunning = false;
    final WordEditor owner;

    public ReplaceAllThread(WordEditor owner) {
        this.owner = owner;

        this.brunning = false;
    }

    public synchronized void run() {
        this.brunning = true;

        String selectstr = this.owner.wordeditorview.getSelectedText();

        this.owner.wordeditorview.ReplaceAll(selectstr);
        this.brunning = false;

        // Sending through mHandler puts the completion notice onto the handler's thread instead of
        // this worker thread.
        Message msg = new Message();
        msg.what = 17;
        this.owner.mHandler.sendMessage(msg);
    }
}
