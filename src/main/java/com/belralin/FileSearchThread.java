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
		this.secondaryDir = new File(owner.altSdCardDir);
	}

	public void run() {
		super.run();
		SearchResult.access$100(owner, rootDir);
		if (secondaryDir.exists()) {
			SearchResult.access$100(owner, secondaryDir);
		}
		Message msg = new Message();
		msg.arg1 = 0;
		owner.resultHandler.sendMessage(msg);
	}
}
