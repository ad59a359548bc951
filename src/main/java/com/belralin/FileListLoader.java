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
		this.explorer.fileItems = HYFFileExplore
				.buildFileList(this.explorer, HYFFileExplore.currentDir,
						this.explorer.filterType);
		this.explorer.refreshHandler
				.sendEmptyMessage(1);
	}
}
