/*
 * Handles paint-thread messages for the view: PAINT_FINISH from FirstPaintThread builds slide
 * bitmaps or positions and zooms the content and dismisses the progress bar, PAINT_ERROR reports a
 * render failure, and PAINT_FIND_OK positions the content on a search match. Its PAINT_FINISH
 * branch follows the CREATE_SPEC_PAGE_PIC_FINISH handling of DocScreenViewClosure, except that the
 * opening zoom applies only to fileTypeCode 6 and is raised to at least 10.
 */
package com.belralin.viewer;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.belralin.AppConfig;

import java.util.Timer;

class DocScreenViewClosure2 extends Handler {
	final DocScreenView screen;

	DocScreenViewClosure2(DocScreenView screen) {
		super();
		this.screen = screen;
	}

	@Override
	public void handleMessage(Message message) {

		// Once the view has set misDestory every message is dropped, error messages included.
		if(this.screen.misDestory){
			return;
		}
		if (message.what == DocScreenView.PAINT_FINISH) {

			if (this.screen.misPptslide) {

				if (this.screen.misPpteffect) {

					// The current slide becomes the outgoing one before the new bitmap is created,
					// so CreateAnimation can run between them.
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

					this.screen.minSlide = this.screen.mContent
							.CreateSlideBitmap();

					this.screen.docviewer.DissmissProgressBar();
					this.screen.invalidate();
					
				} else {

					// An empty text document only redraws and skips the test timer setup.
					if (this.screen.misEmptyTxt) {
						this.screen.invalidate();
						return;
					}

					Log.i("mpaintHandler 1",
							String.valueOf(this.screen.misRendering));

					if (this.screen.misTxtOpenFromBk) {
						this.screen.mContent.moveContent(
								this.screen.docviewer.mtxtOffsetx,
								this.screen.docviewer.mtxtOffsety, false);
						this.screen.misTxtOpenFromBk = false;
					} else if (this.screen.misTxtPrevPage) {
						this.screen.mContent.moveContentEnd();
						this.screen.misTxtPrevPage = false;
					}

					if (AppConfig.fileTypeCode == 6) {
						if (this.screen.misLoadZoom) {
							this.screen.misLoadZoom = false;
							float min_value = this.screen.mContent
									.matchWidthView();
							// For example 0.05 gives 5, so ZOOM_MIN is first set to 5 and then
							// both are raised to 10; 0.3 gives 30 for both; 0.8 gives zoom 80 with
							// ZOOM_MIN 50.
							min_value = min_value * 100;
							int min_zoom_value = (int) min_value;

							if (min_zoom_value < 50) {
								this.screen.docviewer.ZOOM_MIN = min_zoom_value;
							} else {
								this.screen.docviewer.ZOOM_MIN = 50;
							}
							if (min_zoom_value < 10) {
								this.screen.docviewer.ZOOM_MIN = 10;
								min_zoom_value = 10;
							}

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

					if (!this.screen.misPptslide) {
						if (!this.screen.misTest) {
							Log.i("mpaintHandler 2", "dismissDialog");
							this.screen.docviewer.DissmissProgressBar();
						}

					}
				}

			}

			// The test timer is created only once, firing after 3 s and then every 8 s.
			if (this.screen.misTestPage == false) {
				if (this.screen.misTest) {
					this.screen.testTimer = new Timer();
					this.screen.testTimer.schedule(new DocScreenViewClosure2Task(this), 3000,
							8000);
					this.screen.misTestPage = true;
				}
			}

		} else if (message.what == DocScreenView.PAINT_ERROR) {

			// When painting throws, FirstPaintThread sends this message and then PAINT_FINISH, so
			// the finish branch above still runs afterwards.
			this.screen.docviewer.DissmissProgressBar();
			this.screen.docviewer.showMessage(HYFDocviewer.MSG_ERR_FILE_CANNOT_RENDER);

		} else if (message.what == DocScreenView.PAINT_FIND_OK) {

			// Unlike case 5 of DocScreenViewClosure, this neither refreshes nor scrolls to the
			// page; it only moves the content for codes 4 and 6 and redraws.
			Rect rect = this.screen.mSearchData.findNext(true);

			Log.i("FindThread 5",
					String.valueOf(this.screen.misRendering));
			this.screen.docviewer.setSearchBarFindable(true);

			if (AppConfig.isLegacyFormat) {
				this.screen.minSlide = this.screen.mContent.CreateSlideBitmap();
				this.screen.mContent.SetSlideBitmapPos(this.screen.minSlidePos);
				
			} else {
				if (AppConfig.fileTypeCode == 4) {
					this.screen.mContent
							.moveContent(rect);
					this.screen.moveContent(0, 0, false);
				} else if (AppConfig.fileTypeCode == 6) {

					this.screen.mContent.resetpos();
				}
			}
			this.screen.invalidate();
			
			this.screen.mContent.setMapContent();
			this.screen.mContent.paintMap();
			
		}

	}

}
