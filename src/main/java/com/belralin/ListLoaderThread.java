/*
 * Background thread that reloads fileItems with the current filterType, then posts code 1 to
 * listHandler.
 */
package com.belralin;

final class ListLoaderThread extends Thread {
	final ViewAllResult result;

	public ListLoaderThread(ViewAllResult result) {
		this.result = result;
	}

	public final void run() {
		this.result.fileItems = this.result.loadItems(this.result.filterType);
		this.result.listHandler.sendEmptyMessage(1);
	}
}
