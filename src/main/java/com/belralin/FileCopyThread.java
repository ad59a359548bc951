/*
 * Background thread that copies the explorer's selectedPath to its copySourcePath and then sends
 * empty message 2 to the explorer's event handler.
 */
package com.belralin;

import java.io.File;

final class FileCopyThread extends java.lang.Thread {
	
	final HYFFileExplore explorer;
	 
    public FileCopyThread(HYFFileExplore outer) {
		super();
		explorer = outer;
	}

	public final void run() {
		File source = new File(explorer.selectedPath);
	    File dest = new File(explorer.copySourcePath);
	    explorer.copyDirectory(source.toString(), dest.toString());
	    explorer.eventHandler.sendEmptyMessage(2);
    }
}
