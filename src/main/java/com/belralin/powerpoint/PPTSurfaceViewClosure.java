/*
 * Runs surface-view UI work on the thread whose looper it was created on, choosing the work by
 * msg.what. The work covers redraws and slide-transition bitmaps, stopping the slide show,
 * page-number and search toasts, closing a wait dialog and freeing an image bitmap. Other code
 * posts these codes instead of touching views directly, and unknown codes are ignored. Most toast
 * cases reuse the view's toast or mtoast and cancel the other toasts, so only one message shows at
 * a time.
 */
package com.belralin.powerpoint;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import com.XOfficeRegMobile.R;
import com.belralin.AppConfig;

class PPTSurfaceViewClosure extends Handler {

	final PPTSurfaceView surfaceView;

	PPTSurfaceViewClosure(PPTSurfaceView view) {
		this.surfaceView = view;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// With both flags set, the old incoming bitmap becomes the outgoing one before the
			// current slide is rendered, so the animation has both frames.
			if (this.surfaceView.misPptslide) {
				if (this.surfaceView.misPpteffect) {
					this.surfaceView.moutSlide = this.surfaceView.minSlide;
					// set copies the coordinates, so the two positions remain separate objects.
					this.surfaceView.moutSlidePos.set(this.surfaceView.minSlidePos);
					this.surfaceView.minSlide = this.surfaceView
							.CreateSlideBitmap(this.surfaceView.mcurrentSlideNumber);
					this.surfaceView.SetSlideBitmapPos(this.surfaceView.minSlidePos);
					this.surfaceView.CreateAnimation();
					this.surfaceView.updateOnce();
				} else {
					this.surfaceView.minSlide = this.surfaceView
							.CreateSlideBitmap(this.surfaceView.mcurrentSlideNumber);
					this.surfaceView.SetSlideBitmapPos(this.surfaceView.minSlidePos);
					this.surfaceView.updateOnce();
				}
			} else
				this.surfaceView.updateOnce();
			break;

		case 1: {
			this.surfaceView.mPptActivity.pptSlideStop();
			this.surfaceView.updateOnce();
			break;
		}

		case 2: {

			if (this.surfaceView.mtoast != null)
				this.surfaceView.mtoast.cancel();

			// For example, slide 3 of 12 gives "3/12".
			String strPage = String
					.valueOf(String.valueOf(this.surfaceView.mcurrentSlideNumber))
					+ String.valueOf("/")
					+ String.valueOf(this.surfaceView.mdoc
							.getSlideNumber());

			// Reusing the toast with setText updates one message on quick page turns instead of
			// stacking new ones.
			if (this.surfaceView.toast != null) {
				this.surfaceView.toast.setText(strPage);
			} else
				this.surfaceView.toast = Toast.makeText(PPTActivity
						.getContext(), strPage, Toast.LENGTH_SHORT);
			// Top-right corner, with a y offset of 55.
			this.surfaceView.toast.setGravity(Gravity.TOP | Gravity.RIGHT, 0, 55);
			this.surfaceView.toast.show();
			break;
		}

		case 3: {
			if (this.surfaceView.toast != null) {
				this.surfaceView.toast.cancel();
			}
			break;
		}

		case 4: {
			// A new toast replaces the field each time; the old one is not cancelled here.
			this.surfaceView.toast = Toast.makeText(PPTActivity.getContext(),
					R.string.find_text_cancel, Toast.LENGTH_SHORT);
			this.surfaceView.toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 20);
			this.surfaceView.toast.show();
			break;
		}

		case 5: {
			if (this.surfaceView.toast != null)
				this.surfaceView.toast.cancel();
			if (this.surfaceView.mPptActivity.mtoast != null)
				this.surfaceView.mPptActivity.mtoast.cancel();
			if (this.surfaceView.mtoast != null)
				this.surfaceView.mtoast.setText(R.string.wordeditor_not_found_key_word);
			else
				this.surfaceView.mtoast = Toast.makeText(PPTActivity.getContext(),
						R.string.wordeditor_not_found_key_word, Toast.LENGTH_SHORT);
			this.surfaceView.mtoast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 20);
			this.surfaceView.mtoast.show();

			break;
		}

		case 6: {

			if (this.surfaceView.toast != null)
				this.surfaceView.toast.cancel();
			if (this.surfaceView.mPptActivity.mtoast != null)
				this.surfaceView.mPptActivity.mtoast.cancel();
			if (this.surfaceView.mtoast != null)
				this.surfaceView.mtoast.setText(R.string.find_wait_for_document);
			else
				this.surfaceView.mtoast = Toast.makeText(PPTActivity.getContext(),
						R.string.find_wait_for_document, Toast.LENGTH_SHORT);

			this.surfaceView.mtoast.show();
			break;
		}

		case 7: {
			AppConfig.flagAo = false;
			// Clears AppConfig.flagAo and both dialog flags while dismissing dialog 3, so the
			// activity treats those dialogs as closed.
			this.surfaceView.mPptActivity.dismissDialog(3);
			this.surfaceView.mPptActivity.isShowWaitDialog = false;
			this.surfaceView.mPptActivity.isShowBookmarkDialog = false;
			break;
		}

		case 8: {
			this.surfaceView.updateOnce();
			break;
		}

		case 9: {
			this.surfaceView.cleanImageBitmap();
			break;
		}
		}
	}
}
