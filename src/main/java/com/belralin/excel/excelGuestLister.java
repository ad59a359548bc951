/*
 * Forwards touch gestures to a sheetView. Down goes to contentDown and scroll to contentMove.
 * Tap-up first shows the zoom toolbar, then calls contentUp. Fling calls fiingView unless the view
 * is out of move mode with picture moving allowed, and then returns false. Null events are
 * skipped, and show-press and long-press only log.
 */
package com.belralin.excel;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

/*
 * Description:手势监听器
 * //this class 继承与GestureDetector.OnGestureListener，实现手势监听
 */
public class excelGuestLister implements GestureDetector.OnGestureListener {

	private sheetView mSheetView = null;

	public excelGuestLister(sheetView sheetView) {
		mSheetView = sheetView;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		Log.d("TAG", "[onDown]"); 
		if (e != null) {
			return mSheetView.contentDown(e);
		}
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		Log.d("[onFling]", String.valueOf(velocityY));
		boolean b = true;
		if((e1!= null) && (e2!=null)) {
			e1.getAction();
			e2.getAction();
			e1.getX();
			e1.getY();
			e2.getX();
			e2.getY();
			// Returning false here reports the fling as not consumed, and fiingView is not called.
			if(!mSheetView.isMoveModel() && mSheetView.isCanMovePicture )
			{    	
				b = false;
			}else{
				mSheetView.fiingView(e1 ,e2, velocityX,velocityY);
			}
		}
		return b;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		Log.d("TAG", "[onLongPress]");
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		Log.d("TAG", "[onScroll]");
		if (e1 != null && e2 != null) {
			mSheetView.contentMove(e1, e2);
		}
		return true;
	}

	@Override
	public void onShowPress(MotionEvent e) {
		Log.d("TAG", "[onShowPress]");
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		Log.d("TAG", "[onSingleTapUp]");
		if (e != null) {
			mSheetView.getMtoolBar().showToolBar(ToolBarType.em_Zoom_toolbar);
			return mSheetView.contentUp(e);
		}
		return true;
	}

}
