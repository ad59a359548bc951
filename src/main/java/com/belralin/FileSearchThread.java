/*
 * Background scan for the search screen: it walks the owner's current directory, then the
 * alternate SD card directory if one is set and exists. When both scans are done it posts one
 * message with arg1 0, the code SearchProgressHandler treats as "search finished".
 */
package com.belralin;

import android.os.Message;

import java.io.File;

final class FileSearchThread extends Thread {
	final SearchResult owner;
	private File rootDir;
	private File secondaryDir;

	public FileSearchThread(SearchResult owner) {
		super();
		this.owner = owner;
		this.rootDir = new File(owner.currentDir);
		// Resolved once, at construction, from the owner's fields, so later changes to
		// altSdCardDir do not affect a thread that is already built.
		this.secondaryDir = owner.altSdCardDir != null ? new File(owner.altSdCardDir) : null;
	}

	public void run() {
		super.run();
		owner.scanDirectory(rootDir);
		if (secondaryDir != null && secondaryDir.exists()) {
			owner.scanDirectory(secondaryDir);
		}
		Message msg = new Message();
		msg.arg1 = 0;
		owner.resultHandler.sendMessage(msg);
	}
}
