/*
 * Background thread that loads the shared current directory under the current filter into
 * fileItems, then sends message 1 to refreshHandler.
 */
package com.belralin;

final class FileListLoader
	extends Thread
{
	final HYFFileExplore explorer;

	public FileListLoader(HYFFileExplore explorer1)
	{
		this.explorer = explorer1;
	}

	public final void run()
	{
		this.explorer.fileItems = this.explorer
				.loadFileList(HYFFileExplore.currentDir,
						this.explorer.currentFilter);
		this.explorer.refreshHandler
				.sendEmptyMessage(1);
	}
}
