/*
 * Handles messages posted to the view's main handler by load, search and paging code, updating the
 * viewer's page count, messages, search bar and content on the handler's thread. Case 0 grows the
 * page count, once to the full count for fileTypeCode 4 or by one per message otherwise; search
 * results arrive as 5, FIND_TEXT_NOT_FIND and FIND_TEXT_CANCEL; CREATE_PAGE_PIC_FINISH and
 * CREATE_SPEC_PAGE_PIC_FINISH size the content and may set the opening zoom; the remaining cases
 * show messages or dialogs. With misTest set, the first CREATE_SPEC_PAGE_PIC_FINISH that gets past
 * the empty-text return starts a timer that calls testpage repeatedly.
 */
package com.belralin.viewer;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.belralin.AppConfig;

import java.util.Timer;

class DocScreenViewClosure extends Handler {
	final DocScreenView screen;

	DocScreenViewClosure(DocScreenView screen) {
		super();
		this.screen = screen;
	}

	@Override
	public void handleMessage(Message message) {

		switch (message.what) {
		case 0:

			if (AppConfig.fileTypeCode == 4) {
				// Only a message arriving while the count is still zero and the view is not
				// destroyed fills in the count; later ones change nothing.
				if ((this.screen.docviewer.msumPageCount == 0)
						&& ((this.screen.misDestoryed == false))) {
					int pagecount = this.screen.getTotalPageCount();
					this.screen.pageCounter.range = pagecount;
					this.screen.docviewer.msumPageCount = pagecount;

					this.screen.docviewer.updateTotalPage();
					this.screen.docviewer.setTotalPageCount(pagecount);
					this.screen.mpagePictures.setFormatedPages(pagecount);
					this.screen.docviewer.setCurrentPage();
				}
			} else {
				// One page per message: with msumPageCount 3 a message makes it 4 and passes 4 to
				// the viewer's total.
				this.screen.mpagePictures.addFormatedPages();

				this.screen.docviewer.msumPageCount =  this.screen.docviewer.msumPageCount+1;
				this.screen.docviewer
						.setTotalPageCount(this.screen.docviewer.msumPageCount);
				this.screen.docviewer.setCurrentPage();

				Log.i("HVCallBack.ADDPAGE",
						"HVCallBack.ADDPAGE-------------------------------------");
			}

			this.screen.isLoadFirstPage = true;
			break;
		case 1:
			// Case 1 is the load thread's ERR_LOAD_DOCUMENT: with no pages counted the file cannot
			// be opened, otherwise dialog 2 is shown.
			this.screen.docviewer.DissmissProgressBar();
			if (this.screen.docviewer.msumPageCount <= 0) {

				this.screen.docviewer
						.showMessage(HYFDocviewer.MSG_ERR_FILE_CANNOT_OPEN);
			} else {

				this.screen.docviewer
						.showDialog(2);
			}

			break;
		case 2:
			this.screen.docviewer.pptSlideStop();
			break;

		case DocScreenView.FIND_TEXT_NOT_FIND:

			this.screen.docviewer
					.showMessage(HYFDocviewer.MSG_DIALOG_NOT_FIND_TEXT);
			// The view returns to its starting page: fileTypeCode 5 reloads that page's text, 4
			// restores the saved position, then it redraws.
			try {
				if (AppConfig.fileTypeCode == 5) {
					this.screen.mContent
							.loadTextPageContent(this.screen.mcurPageNumber);

				}
				if (AppConfig.fileTypeCode == 4) {

					this.screen.mContent.restorePos();

				}
				this.screen.invalidate();
			} catch (HVException e) {
				e.printStackTrace();
			}

			this.screen.docviewer.setSearchBarFindable(true);
			break;

		case DocScreenView.FIND_TEXT_CANCEL:

			// Cancel reloads the restored page for every type and restores the position for 4;
			// unlike the not-found case it does not invalidate here.
			try {
				if (AppConfig.fileTypeCode == 5) {
					this.screen.mContent
							.loadTextPageContent(this.screen.mcurPageNumber);
				} else {
					this.screen.mContent.loadPageContent(this.screen.mcurPageNumber, false);
				}
				if (AppConfig.fileTypeCode == 4) {

					this.screen.mContent.restorePos();
				}
			} catch (HVException e) {
				e.printStackTrace();
			}
			this.screen.docviewer.setSearchBarFindable(true);
			break;

		case 5: {

			// Case 5 is the search thread's hit; findNext reads from where that thread left the
			// iterator.
			Rect rect = this.screen.mSearchData.findNext(true);

			Log.i("FindThread 5",
					String.valueOf(this.screen.misRendering));
			this.screen.docviewer.setSearchBarFindable(true);

			if (AppConfig.isLegacyFormat) {
				this.screen.minSlide = this.screen.mContent.CreateSlideBitmap();
				this.screen.mContent.SetSlideBitmapPos(this.screen.minSlidePos);
			} else if (AppConfig.fileTypeCode == 4) {
				// For fileTypeCode 4 the content is moved to the match rectangle before the view
				// is moved and refreshed.
				this.screen.mContent.moveContent(rect);
				this.screen.moveContent(0, 0, false);
				this.screen.refreshPage();
			} else if (AppConfig.fileTypeCode == 6) {
				this.screen.mContent.resetpos();
			}
			this.screen.scrollToPage(this.screen.mcurPageNumber);
			this.screen.invalidate();

			this.screen.mContent.setMapContent();
			this.screen.mContent.paintMap();
			break;
		}

		case 13:

			this.screen.docviewer.showMessage(HYFDocviewer.MSG_LASTPAGE);
			break;

		case 14:

			this.screen.docviewer.showMessage(HYFDocviewer.MSG_FIRSTPAGE);
			break;

		case 15:

			this.screen.docviewer.showMessage(HYFDocviewer.MSG_CANNOT_GOTO_PAGE);
			break;
		case DocScreenView.CREATE_PAGE_PIC_FINISH:
			// Only fileTypeCode 4 sets the page size and, once per load while misLoadZoom is set,
			// computes the opening zoom; other types just redraw.
			if (AppConfig.fileTypeCode == 4) {
				boolean result = this.screen.mContent.setPageSize();
				if (result == false) {
					Log
							.i("CREATE_SPEC_PAGE_PIC_FINISH",
									"failed to set PageSize for mContent!");
				}
				if (this.screen.misLoadZoom) {
					this.screen.misLoadZoom = false;

					// The value is scaled by 100 and truncated, and ZOOM_MIN becomes the smaller
					// of it and 50: 0.4 gives 40 for both, 1.2 gives zoom 120 with ZOOM_MIN 50.
					float min_value = this.screen.mContent.matchWidthView();
					min_value = min_value * 100;
					int min_zoom_value = (int) min_value;

					if (min_zoom_value < 50) {
						this.screen.docviewer.ZOOM_MIN = min_zoom_value;
					} else {
						this.screen.docviewer.ZOOM_MIN = 50;
					}

					this.screen.docviewer.mzoomContinue = min_zoom_value;
					this.screen.viewZoom(min_zoom_value);
				} else {
					this.screen.invalidate();
				}
			} else {
				this.screen.invalidate();
			}
			break;

		case DocScreenView.CREATE_SPEC_PAGE_PIC_FINISH:

			// Lets FirstPaintThread start painting once the current page is formatted.
			this.screen.mstartPaint = true;
			this.screen.mcanstartMove = true;

			boolean ret = this.screen.mContent.setPageSize();
			if (!ret) {
				Log.i("CREATE_SPEC_PAGE_PIC_FINISH",
						"failed to set PageSize for mContent!");
			}

			if (this.screen.misPptslide) {
				// With the slide effect the current bitmap and position become the outgoing slide
				// before a new one is made, so CreateAnimation has both.
				if (this.screen.misPpteffect) {

					this.screen.moutSlide = this.screen.minSlide;
					this.screen.moutSlidePos.set(this.screen.minSlidePos);
					this.screen.minSlide = this.screen.mContent
							.CreateSlideBitmap();
					this.screen.mContent
							.SetSlideBitmapPos(this.screen.minSlidePos);

					this.screen.CreateAnimation();
				} else {

					this.screen.minSlide = this.screen.mContent
							.CreateSlideBitmap();
					this.screen.mContent
							.SetSlideBitmapPos(this.screen.minSlidePos);
					this.screen.invalidate();

				}
			} else {

				if (AppConfig.isLegacyFormat) {
					this.screen.mContent.pptOneSlideView();

					this.screen.minSlide = this.screen.mContent
							.CreateSlideBitmap();

					this.screen.docviewer.DissmissProgressBar();
					this.screen.invalidate();
					
				} else {

					// An empty text document only redraws; returning here also skips the test
					// timer setup below.
					if (this.screen.misEmptyTxt) {
						this.screen.invalidate();
						return;
					}

					Log.i("mpaintHandler 1",
							String.valueOf(this.screen.misRendering));

					// misTxtOpenFromBk moves the content to the viewer's saved text offsets,
					// otherwise misTxtPrevPage moves it to the end; each flag is cleared after
					// use.
					if (this.screen.misTxtOpenFromBk) {
						this.screen.mContent.moveContent(
								this.screen.docviewer.mtxtOffsetx,
								this.screen.docviewer.mtxtOffsety, false);
						this.screen.misTxtOpenFromBk = false;
					} else if (this.screen.misTxtPrevPage) {
						this.screen.mContent.moveContentEnd();
						this.screen.misTxtPrevPage = false;
					}

					if ((AppConfig.fileTypeCode == 6)
							|| (AppConfig.fileTypeCode == 4)) {
						// Same zoom rule as in CREATE_PAGE_PIC_FINISH, here for codes 6 and 4, and
						// the zoom controls are reset before zooming.
						if (this.screen.misLoadZoom) {
							this.screen.misLoadZoom = false;
							float min_value = this.screen.mContent
									.matchWidthView();
							min_value = min_value * 100;
							int min_zoom_value = (int) min_value;

							if (min_zoom_value < 50) {
								this.screen.docviewer.ZOOM_MIN = min_zoom_value;
							} else {
								this.screen.docviewer.ZOOM_MIN = 50;
							}
							Log.i("CREATE_SPEC_PAGE_PIC_FINISH-min_zoom_value:",
									String.valueOf(min_zoom_value));
							Log
									.i(
											"CREATE_SPEC_PAGE_PIC_FINISH-docviewer.ZOOM_MIN:",
											String
													.valueOf(this.screen.docviewer.ZOOM_MIN));

							this.screen.docviewer.mzoomContinue = min_zoom_value;
							this.screen.docviewer.pptResetZoomControls();
							this.screen.viewZoom(min_zoom_value);
						} else {
							this.screen.invalidate();
						}
					} else {
						this.screen.invalidate();
					}

					if (!this.screen.misPptslide) {
						this.screen.docviewer.setCurrentPage();
					}

					this.screen.mContent.setMapContent();
					this.screen.mContent.paintMap();

					// The progress bar stays up in slide mode and in test mode.
					if (!this.screen.misPptslide) {
						if (!this.screen.misTest) {
							Log.i("mpaintHandler 2", "dismissDialog");
							this.screen.docviewer.DissmissProgressBar();
						}

					}
				}

			}

			// misTestPage lets the timer be created only once; it first fires after 3 s and then
			// every 8 s.
			if (this.screen.misTestPage == false) {
				if (this.screen.misTest) {

					this.screen.testTimer = new Timer();
					this.screen.testTimer.schedule(new DocScreenViewClosureTask(this), 3000,
							8000);
					this.screen.misTestPage = true;
				}
			}

			break;
			
		case DocScreenView.ERR_LOAD_PAGECOUNT:
			
			this.screen.docviewer.DissmissProgressBar();
			
			this.screen.docviewer.showMessage(HYFDocviewer.MSG_ERR_FILE_NO_CONTENT);
			
			
			break;

		case DocScreenView.ERR_LOAD_TOOLONG:

			this.screen.docviewer.showDialog(HYFDocviewer.LOAD_DOCUMENT_TOO_LONG);
			break;

		default:

			break;
		}

	}
}
