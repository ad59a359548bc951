/*
 * Paints the first page once the document loader has formatted it, then reports to the paint
 * handler. run polls every 300 ms until mstartPaint is set and the current page is within the
 * formatted page count, paints it through mContent, and sends PAINT_FINISH, preceded by
 * PAINT_ERROR if painting threw. It gives up with PAINT_ERROR once the accumulated wait reaches
 * 100000 ms and the load thread has stopped, and returns early when misDestory is set outside
 * slide mode. safeStop asks mContent to exit and waits while the view's rendering flag is set.
 */
package com.belralin.viewer;

import android.os.Message;
import android.util.Log;

import com.belralin.AppConfig;

class DocScreenView$FirstPaintThread extends Thread {
	final DocScreenView screen;

	private DocScreenView$FirstPaintThread(DocScreenView documentviewview) {
		super();
		this.screen = documentviewview;
	}

	@Override
	public synchronized void run() {

		this.screen.misRendering = true;
		Log.i("FirstPaintThread run 1", String
				.valueOf(this.screen.misRendering));

		int waitLoadDocTime = 0;
		do {

			int pages = this.screen.mpagePictures.formatedPages();

			Log.i("DocScreenView FirstPaintThread run VWR======", String
					.valueOf(pages));

			// misDestory is consumed here; in slide mode the flags are reset but the loop carries
			// on.
			if (this.screen.misDestory) {
				this.screen.misDestory = false;
				this.screen.misRendering = false;
				if(this.screen.misPptslide){
					;
				}else{
					return;
				}
			}

			// One place that sets mstartPaint is the CREATE_SPEC_PAGE_PIC_FINISH case of
			// DocScreenViewClosure; the page must also be formatted already.
			if ((this.screen.mstartPaint == true)
					&& (this.screen.mcurPageNumber <= pages)) {
				this.screen.mstartPaint = false;

				try {

					Log.i("PageNumber", String
							.valueOf(this.screen.mcurPageNumber));

					// An empty text document has nothing to paint but still reaches PAINT_FINISH
					// below.
					if (!this.screen.misEmptyTxt) {
						if (AppConfig.fileTypeCode == 5) {
							this.screen.mContent
									.throughTextPage(this.screen.mcurPageNumber);
						} else {

							this.screen.mContent
									.paintPageContents(this.screen.mcurPageNumber);
						}
					}

				} catch (HVException e) {

					// The code after the catch still sends PAINT_FINISH, so on failure the handler
					// receives PAINT_ERROR and then PAINT_FINISH.
					this.screen.misRendering = false;
					Message paintMessage = new Message();
					paintMessage.what = DocScreenView.PAINT_ERROR;
					this.screen.mpaintHandler.sendMessage(paintMessage);
					e.printStackTrace();

				}

				System.gc();
				this.screen.misRendering = false;
				Message message = new Message();
				message.what = DocScreenView.PAINT_FINISH;
				Log.i("FirstPaintThread run 2", String
						.valueOf(this.screen.misRendering));
				this.screen.mpaintHandler.sendMessage(message);

				break;

			} else {

				try {

					// give up once the loader has stopped and the wait exceeded its limit
					if ((waitLoadDocTime >= 100000)
							&& (this.screen.mdocReadThread != null)
							&& (!this.screen.mdocReadThread.isrunning)) {

						this.screen.misRendering = false;

						Message paintMessage = new Message();
						paintMessage.what = DocScreenView.PAINT_ERROR;
						this.screen.mpaintHandler.sendMessage(paintMessage);
						break;
					}
					// waitLoadDocTime counts only sleep time: the limit is first reached after 334
					// sleeps (100200 ms), and even then the load thread must have stopped.
					Thread.sleep(300);
					waitLoadDocTime = waitLoadDocTime + 300;
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

		} while (true);
	}

	/**
	 * Asks mContent to exit, then polls misRendering every 50 ms on the calling thread until run
	 * or other code clears it.
	 */
	public void safeStop() {
		this.screen.mContent.setExit();
		try {
			Log.i("FirstPaintThread safeStop 1", String
					.valueOf(this.screen.misRendering));
			while (this.screen.misRendering) {
				sleep(50);
			}
			Log.i("FirstPaintThread safeStop 3", String
					.valueOf(this.screen.misRendering));

		} catch (InterruptedException e) {

			e.printStackTrace();
		}

	}
}
