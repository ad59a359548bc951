/*
 * Runs a text search on a background thread, walking page by page from the current page (or the
 * page of the last hit) forwards or backwards until the shared search data yields a match, the
 * formatted pages run out, or a stop is requested. On entry it saves the search data and content
 * positions and raises the view's rendering flag; each of the four ways out of the loop clears
 * that flag and misRuning and posts one message to the view's handler: 5 on a hit,
 * FIND_TEXT_NOT_FIND at either end, FIND_TEXT_CANCEL when stopped, 4 on an HVException. saveStop
 * is called from another thread and polls until run has finished.
 */
package com.belralin.viewer;

import android.graphics.Rect;
import android.os.Message;
import android.util.Log;

import com.belralin.AppConfig;

class DocScreenView$FindTextThread extends Thread {
	final DocScreenView screen;
	/**
	 * Set by saveStop and checked twice per page in run, before loading a page and after searching
	 * it; saveStop clears it again once run is done.
	 */
	private boolean misStop = false;
	/**
	 * True from the start of run until one of its exit branches; saveStop waits on it, so if run
	 * has not started yet saveStop returns at once.
	 */
	public boolean misRuning = false;
	private String mfindText;
	private boolean misCase;
	private boolean misForward;

	public DocScreenView$FindTextThread(DocScreenView documentviewview,
			String mfindText, boolean misForward, boolean misCase) {
		super();
		this.screen = documentviewview;

		this.mfindText = mfindText;
		this.misCase = misCase;
		this.misForward = misForward;

	}

	@Override
	public void run() {
		this.misRuning = true;

		Log.i("VWR======run", "0");
		// Saved before cleaning so that restore() on the not-found, cancel and error paths can put
		// the previous results back.
		screen.mSearchData.save();
		screen.mSearchData.clean();
		screen.mContent.savePos();
		screen.mContent.clearpos();
		screen.mContent.clearfindpos();
		screen.misRendering = true;
		// A nonzero mfindedPageNumber is set only after a hit, so a repeated search resumes from
		// that hit's page rather than the page on screen.
		if(screen.mfindedPageNumber != 0){
			screen.mcurPageNumber = screen.mfindedPageNumber;
		}
		
		int sumpage = screen.mpagePictures.formatedPages();
		// Kept so each failing exit can return the view to the page it started on.
		int currPage = screen.mcurPageNumber;
		
		try {
			do {
				// Checked at the top of each pass, so matches that FindText stores at the end of
				// one pass are picked up at the start of the next.
				Rect rect = screen.mSearchData.findNext(true);

				if (rect != null ) {

					// For fileTypeCode 5 the page already loaded is drawn; for other codes the
					// view is moved to the matched page.
					if (AppConfig.fileTypeCode == 5) {
						screen.mContent.drawTextPageContents();
					} else {
						screen.mContent
								.setCurrentPageNumber(screen.mcurPageNumber);
						screen.mContent.throughPage(screen.mcurPageNumber, false);
					}
					this.misRuning = false;
					// The iterator is reset so the handler's findNext for message 5 reads from the
					// start of the matches, or from their end when searching backwards.
					screen.mSearchData.resetIter();
					if (!misForward) {
						screen.mSearchData.seekEndPos();
					}
					screen.misRendering = false;
					// Remembered so the next search starts at this page.
					screen.mfindedPageNumber = screen.mcurPageNumber;
					
					Message message = new Message();
					message.what = 5;
					screen.mhandler.sendMessage(message);
					System.gc();
					break;
				}

				if (this.misForward) {
					// Forward search ends after the last formatted page: with 10 formatted pages
					// and mcurPageNumber 10 it reports not found instead of moving to page 11.
					if (screen.mcurPageNumber >= sumpage) {
						screen.mSearchData.restore();
						screen.mcurPageNumber = currPage;
						screen.misRendering = false;
						
							Message message = new Message();
							message.what = DocScreenView.FIND_TEXT_NOT_FIND;
							screen.mhandler.sendMessage(message);

					   this.misRuning = false;
						System.gc();
						break;
					}
					screen.mcurPageNumber++;
				} else {
					// Backward search ends at page 1: from page 1, 1 - 1 = 0 so it reports not
					// found; from page 2 it moves to page 1.
					if ((screen.mcurPageNumber - 1) <= 0) {
						screen.mSearchData.restore();
						screen.mcurPageNumber = currPage;
						screen.misRendering = false;

							Message message = new Message();
							message.what = DocScreenView.FIND_TEXT_NOT_FIND;
							screen.mhandler.sendMessage(message);
						

						this.misRuning = false;
						System.gc();
						break;
					}
					screen.mcurPageNumber--;
				}

				// Checked after the page number moves but before the page is loaded, so a stop
				// request skips the load.
				if (this.misStop) {
					screen.mSearchData.restore();
					screen.mcurPageNumber = currPage;
					screen.misRendering = false;
					Message message = new Message();
					message.what = DocScreenView.FIND_TEXT_CANCEL;
					screen.mhandler.sendMessage(message);
					
					this.misRuning = false;
					System.gc();
					break;
				}
				
				if (AppConfig.fileTypeCode == 5) {
					screen.mContent
							.loadTextPageContent(screen.mcurPageNumber);
				} else {
					screen.mContent.loadPageContent(screen.mcurPageNumber, false);
				}
				
				// The native search fills mSearchData with the matches on the loaded page, which
				// findNext reads on the next pass.
				screen.jni_viewer.FindText(this.mfindText, this.misCase,
						screen.mSearchData, screen.mzoomValue);
				
				if(this.misStop){
					screen.mSearchData.restore();
					screen.mcurPageNumber = currPage;
					screen.misRendering = false;
					
					Message message = new Message();
					message.what = DocScreenView.FIND_TEXT_CANCEL;
					screen.mhandler.sendMessage(message);

					
					this.misRuning = false;
					System.gc();
					break;
				}

			} while (true);
		} catch (HVException e) {
			e.printStackTrace();
			screen.mSearchData.restore();
			screen.mcurPageNumber = currPage;
			System.gc();
			screen.misRendering = false;
			Message message = new Message();
			message.what = 4;
			screen.mhandler.sendMessage(message);
			this.misRuning = false;
		}
		
	}

	/**
	 * Blocks the caller, sleeping 100 ms at a time, until run has cleared misRuning, then clears
	 * misStop.
	 */
	public void saveStop() {
		this.misStop = true;
		Log.i("VWR======saveStop", "0");
		while (this.misRuning) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

		}
		this.misStop = false;
	}
}
