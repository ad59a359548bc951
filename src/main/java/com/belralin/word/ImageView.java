/*
 * Decodes an image file into a bitmap, centres it in the view, and draws it shifted by an origin
 * and scaled by a factor, all held in shared fields. onSizeChanged calls initialize, which decodes
 * m_imagePath, so setImagePath has to be called first. Scrolling clamps the origin so an oversized
 * image keeps covering the view, and zooming keeps the bitmap point under the view centre fixed.
 * Gradual zoom runs a Timer every 30 ms whose ticks go through a Handler, which applies ten
 * growing steps and then cancels the timer. A second group of members walks spreadsheet column
 * widths to turn fling movement and picture rectangles into cell indices and offsets, and widens a
 * cell selection to cover merged cells.
 */
package com.belralin.word;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Toast;

import com.XOfficeRegMobile.R;
import com.belralin.excel.ColumnWidthIndex;
import com.belralin.excel.RowDataVector;
import com.belralin.excel.cellData;
import com.belralin.excel.mouseImage;
import com.belralin.graphic.EPictures;
import com.belralin.image.ImageActivity;

import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

public class ImageView extends View {

	ImageActivity imageActivity;

	//屏幕上图片的初始位置
	private float m_fOriginX = 0.0f;
	private float m_fOriginY = 0.0f;
	
	//屏幕上图片的缩放大小
	private float m_fScale = 1.0f;
		
	//屏幕的宽度
	private float m_nViewWidth;
	//屏幕的高度
	private float m_nViewHeight;
	
	//翻转
	private long time = 1000;
	
	//图片的路径
	private String m_imagePath;
	
	/**
	 * Stays null until initialize decodes the file; onDraw and ScrollImage skip their work while
	 * it is null.
	 */
	private Bitmap m_Bitmap = null;
	private ImageActivity m_ImageActivity = null;
	
	/**
	 * ImageView构造函数
	 * @param context ImageView所在的ImageActiviy组件
	 */
	public ImageView(Context context) {
		super(context);
		// The cast requires the hosting context to be an ImageActivity; any other context throws
		// ClassCastException here.
		m_ImageActivity = (ImageActivity)context;
	}
	
	public ImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		m_ImageActivity = (ImageActivity)context;
	}
	private BitmapFactory.Options mOpt = null;
	/**
	 * ImageView初始化，包括获取屏幕的尺寸等
	 */
	public void initialize() {
		//图片太大时先做缩小采样处理，内存不足时逐步加大采样率重试
		OutOfMemoryError  omm = null;
		do{
			try{
				if(mOpt == null){
					mOpt = new BitmapFactory.Options();
				}
				// The first pass only reads the file's dimensions into outWidth and outHeight and
				// allocates no pixels.
				mOpt.inJustDecodeBounds = true;
				mOpt.inSampleSize = 1;
				BitmapFactory.decodeFile(m_imagePath, mOpt);
				// Non-positive dimensions mean the file could not be read as an image, so the
				// activity shows a toast and closes.
				if(mOpt.outWidth > 0 && mOpt.outHeight > 0)
				{
					int nTotalSize = 1024 * 1024;
					if(mOpt.outWidth * mOpt.outHeight > nTotalSize)
					{
						// The sample size is the pixel count divided by 1048576, plus one. For a
						// 3000 by 2000 image that is 6000000 / 1048576 = 5, then 6, which the
						// second decode uses.
						mOpt.inSampleSize = mOpt.outWidth * mOpt.outHeight /nTotalSize;
						mOpt.inSampleSize += 1;
					}
					mOpt.inJustDecodeBounds = false;
					if(mOpt.inSampleSize > 1)
						m_Bitmap = BitmapFactory.decodeFile(m_imagePath, mOpt);
					else
						m_Bitmap = BitmapFactory.decodeFile(m_imagePath);
					// Success leaves the do-while(false) block, which skips the retry loop; that
					// loop is reached only after an OutOfMemoryError.
					break;
				}
				else
				{
					Toast.makeText(m_ImageActivity, R.string.image_open_fail, Toast.LENGTH_SHORT).show();
					m_ImageActivity.finish();
					return;
				}
			}catch(OutOfMemoryError e){
				omm = e;
			}
			// Up to ten retries follow. Each one raises inSampleSize once here and once more
			// inside getDecodeFile, so the factor grows by two per attempt, and the first bitmap
			// returned ends the loop.
			for(int i = 0; i < 10; i++)
			{
				++mOpt.inSampleSize;
				m_Bitmap = getDecodeFile(mOpt, m_imagePath);
				if(m_Bitmap != null) {
					break;
				}
			}
		}while(false);
		// If every attempt failed, the activity is closed. Otherwise the origin centres the
		// bitmap: a 200 by 100 bitmap in a 480 by 800 view starts at (140, 350).
		if(m_Bitmap == null)
		{
			Toast.makeText(m_ImageActivity, R.string.image_open_fail, Toast.LENGTH_SHORT).show();
			m_ImageActivity.finish();
		}
		else
		{
			m_nViewWidth = this.getWidth();
			m_nViewHeight = this.getHeight();
			m_fOriginX = m_nViewWidth/2-getImageWidth()/2;
			m_fOriginY = m_nViewHeight/2-getImageHeight()/2;
		}
	}

	/**
	 * Increments the sample size before decoding and turns an OutOfMemoryError into a null result,
	 * so the caller can keep retrying.
	 */
	public Bitmap getDecodeFile(BitmapFactory.Options opt,String imgpath){
		Bitmap bmp = null;
		try{
			opt.inSampleSize ++;
			bmp = BitmapFactory.decodeFile(imgpath, opt); 
		} catch(OutOfMemoryError  omm){
			bmp = null;
		}
		return bmp;
	}

	/**
	 * 在屏幕上移动图片
	 * @param DeltaX 在X方向上的偏离
	 * @param DeltaY 在Y方向上的偏离
	 */
	public void ScrollImage(float DeltaX, float DeltaY)
	{
		if(m_Bitmap != null)
		{
			// An axis moves only when the scaled image is larger than the view on that axis. The
			// origin is then clamped between view size minus image size and zero, so no gap opens
			// at either edge: with view 480, image 800 and origin 0, a DeltaX of -500 clamps to
			// -320.
			if(getImageWidth() > m_nViewWidth)
			{
				m_fOriginX = m_fOriginX + DeltaX;
				if(m_fOriginX > 0)
				{
					m_fOriginX = 0;
				}
				if(m_fOriginX + getImageWidth() < m_nViewWidth)
				{
					m_fOriginX = m_nViewWidth - getImageWidth();
				}
			}
			
			if(getImageHeight() > m_nViewHeight)
			{
				m_fOriginY = m_fOriginY + DeltaY;
				if(m_fOriginY > 0)
				{
					m_fOriginY = 0;
				}
				if(m_fOriginY + getImageHeight() < m_nViewHeight)
				{
					m_fOriginY = m_nViewHeight - getImageHeight();
				}		
			}
		}
	}
	
	public float getScale()
	{
		return m_fScale;
	} 
	
	/**
	 * 缩放指定倍数
	 * @param value 指定的放大倍数
	 */
	public void zoom(float value)
	{
		// Equal values go to zoomin. Only zoomout clamps the origin to the edges and recentres an
		// image smaller than the view.
		if (value >= m_fScale)
			zoomin(value);
		else
			zoomout(value);
	}
	
	/**
	 * 画面放大
	 * @param value 放大比例
	 */
	private void zoomin(float value)
	{
		float fVisualCenterX = m_nViewWidth/2; 
		float fVisualCenterY = m_nViewHeight/2;
		// Converts the view centre into bitmap coordinates at the old scale, so that the same
		// point can be put back under the centre. With view width 400, origin 0 and scale 1 this
		// gives 200; at scale 2 the new origin is 200 - 2 * 200 = -200.
		float fOriginImageX = (fVisualCenterX - m_fOriginX) / m_fScale;
		float fOriginImageY = (fVisualCenterY - m_fOriginY) / m_fScale;
				
		m_fScale = value;
		
		// The scale is capped at 10, and the activity's zoom-in control is disabled only at the
		// cap.
		if (m_fScale > 10)
		{
			m_fScale = 10;
			m_ImageActivity.setZoominEnable(false);
			m_ImageActivity.setZoomoutEnable(true);
		}
		else
		{
			m_ImageActivity.setZoominEnable(true);
			m_ImageActivity.setZoomoutEnable(true);
		}
		
		m_fOriginX = m_nViewWidth/2 - m_fScale * fOriginImageX;
		m_fOriginY = m_nViewHeight/2 - m_fScale * fOriginImageY;
		
		invalidate();
	}
	
	/**
	 * 画面缩小
	 * @param value 缩小比例
	 */
	private void zoomout(float value)
	{
		float fVisualCenterX = m_nViewWidth/2; 
		float fVisualCenterY = m_nViewHeight/2;
		float fOriginImageX = (fVisualCenterX - m_fOriginX) / m_fScale;
		float fOriginImageY = (fVisualCenterY - m_fOriginY) / m_fScale;
		
		m_fScale = value;
		
		if (m_fScale < 0.25f)
		{
			m_fScale = 0.25f;
			m_ImageActivity.setZoomoutEnable(false);
			m_ImageActivity.setZoominEnable(true);
		}
		else
		{
			m_ImageActivity.setZoomoutEnable(true);
			m_ImageActivity.setZoominEnable(true);
		}

		m_fOriginX = m_nViewWidth/2 - m_fScale * fOriginImageX;
		m_fOriginY = m_nViewHeight/2 - m_fScale * fOriginImageY;
		
		// Each axis is clamped to the edges and then centred if the image fits inside the view.
		// For view 400 and image width 100, an origin of 50 becomes 0, then 300 from the right
		// clamp; since 300 + 100 <= 400, the final origin is 150.
		if(m_fOriginX > 0)
		{
			m_fOriginX = 0;
		}
		if(m_fOriginX + getImageWidth() < m_nViewWidth)
		{
			m_fOriginX = m_nViewWidth - getImageWidth();
		}
			
		if(m_fOriginX >=0 && m_fOriginX +getImageWidth() <= m_nViewWidth)
		{
			m_fOriginX = m_nViewWidth/2 - getImageWidth()/2;
		}
		
		if(m_fOriginY > 0)
		{
			m_fOriginY = 0;
		}
		if(m_fOriginY + getImageHeight() < m_nViewHeight)
		{
			m_fOriginY = m_nViewHeight - getImageHeight();
		}
			
		if(m_fOriginY >= 0 && m_fOriginY + getImageHeight() <= m_nViewHeight)
		{
			m_fOriginY = m_nViewHeight/2 - getImageHeight()/2;
		}
		invalidate();
	}
	
	// 方式为逐渐放大还是缩小
	private final int MSG_ZOOMIN_GRADUALLY = 0;
	private final int MSG_ZOOMOUT_GRADUALLY = 1;
	
	// 每一次缩放倍数
	private final float m_fDelta = (float) 0.5;
	/**
	 * Counts the steps of the current gradual zoom; each start method resets it, and it stops
	 * advancing at 10.
	 */
	private int m_nZoomCount = 0;
	
	Timer m_timer = null;
	TimerTask m_timerTask = null;
	
	
	public void zoominIncrementally()
	{
		m_nZoomCount = 0;
		// Only one timer stays live, because each start cancels the previous one before scheduling
		// the new one.
		if(m_timer != null)
			m_timer.cancel();
		m_timer = new Timer();
		 
		m_timerTask = new TimerTask()
		{
    		@Override
    		public void run() 
    		{
    			sendMessage(MSG_ZOOMIN_GRADUALLY);
    		}
		};
		// The first tick runs at once and then every 30 ms on the timer's own thread; sendMessage
		// hands each tick to m_handler, which performs the zoom step.
		m_timer.schedule(m_timerTask, 0, 30);
	}
	
	public void zoomoutIncrementally()
	{
		m_nZoomCount = 0;
		if(m_timer != null)
			m_timer.cancel();
		m_timer = new Timer();
		 
		m_timerTask = new TimerTask()
		{
    		@Override
    		public void run() 
    		{
    			sendMessage(MSG_ZOOMOUT_GRADUALLY);
    		}
		};
		m_timer.schedule(m_timerTask, 0, 30);
	}
	
	/**
	 * 获取图片宽度
	 * @return 返回图片宽度
	 */
	private float getImageWidth()
	{
		float fWidth = m_Bitmap.getWidth() * m_fScale;
		return fWidth;
	}
	
	/**
	 * 获取图片高度
	 * @return 返回图片高度
	 */
	private float getImageHeight()
	{
		float fHeight = m_Bitmap.getHeight() * m_fScale;
		return fHeight;		
	}

	@Override
	protected void onDraw(Canvas canvas) {
		
		// Translating before scaling puts bitmap pixel (x, y) at origin + scale * (x, y), which
		// matches the origin arithmetic in the zoom methods.
		canvas.translate(m_fOriginX, m_fOriginY);
		canvas.scale(m_fScale, m_fScale);
		canvas.drawColor(Color.GRAY);
		Paint paint = new Paint();
		Matrix matrix = new Matrix();
		if (m_Bitmap != null)
		{
			canvas.drawBitmap(m_Bitmap, matrix, paint);
		}
	}
	
	/**
	 * 以画面中心为轴播放翻转动画
	 * @param position 未使用
	 * @param start 起始角度
	 * @param end 结束角度
	 */
	public void applyRotation(int position, float start, float end)
	{
		// The rotation pivots on the view centre and lasts the number of milliseconds in the time
		// field; setFillAfter keeps the final angle.
		float centerX = m_nViewWidth / 2.0f;
		float centerY = m_nViewHeight / 2.0f;
		Animation ani = new TranslateAnimation(0, 180, 0, 180); 
		ani.setDuration(5000);  
		this.startAnimation(ani);
		
		Rotate3dAnimation rotation = new Rotate3dAnimation(start, end, centerX, centerY, 0.0f, true);
		rotation.setDuration(time);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		this.startAnimation(rotation);
	
	}
	
	/**
	 * 设置图片路径
	 * @param imagePath
	 */
	public void setImagePath(String imagePath) {
		m_imagePath = imagePath;
	}
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Runs on every size change, so the file is decoded again and the image recentred before
		// the view turns in from -90 to 0 degrees.
		initialize();
		applyRotation(0, -90.0f, 0.0f);
	}
	
	/**
	 * ハンドラメッセージの送信
	 * @param what メッセージ
	 */
	private void sendMessage(int what)
	{
		// Posting through the Handler moves each zoom step off the timer thread onto the thread
		// the Handler was created on.
		Message msg = new Message();
		msg.what = what;
		m_handler.sendMessage(msg);
	}

	/**
	 * ハンドラメッセージの処理
	 */
	private Handler m_handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg) 
		{
	    	float fScale = 0;
	    	// Ticks after the tenth are ignored, which also absorbs a message already queued when
	    	// the timer was cancelled.
	    	if (m_nZoomCount != 10)
	    	{
	    		m_nZoomCount ++ ;
	    		// The step grows with the count as 0.5 / 30 * (n + 1): about 0.033 on the first
	    		// tick and 0.183 on the tenth. The ten steps together add 0.5 / 30 * 65, about
	    		// 1.08, unless the scale limits clamp them.
	    		fScale = m_fDelta / 30 * (m_nZoomCount + 1);
		    	switch (msg.what) 
		    	{
		            case MSG_ZOOMIN_GRADUALLY:
		            	zoom(m_fScale + fScale);
		            	break; 
		            case MSG_ZOOMOUT_GRADUALLY:
		            	zoom(m_fScale - fScale);
		            	break;
		    	}
		    	if (m_nZoomCount == 10 && m_timer != null)
		    	{
		    		m_timer.cancel();
		    		m_timer = null;
		    	}
	    	}
		}
	};
	
	/**
	 * mode holds NONE, DRAG or ZOOM; showmouse holds one of the SHOW_ values.
	 */
	int mode;
	static final int SHOW_MOUSEMOVE=1;
	static final int SHOW_MOVSENOMOVE=2;
	static final int SHOW_MOVENOSELECT = 3;
	static final int NONE = 0; 
	static final int DRAG = 1;
	static final int ZOOM = 2;
	
	private int showmouse;
	
	private mouseImage mmouseImage;
	private Bitmap mzoomPicutre=null;
	
	/**
	 * The x value is the pixel offset of the view's left edge inside the first visible column,
	 * mBeginColumn; TouchEventMoveControl moves it column by column.
	 */
	private Point offxy=new Point(0,0);
	
	private Vector<EPictures> mpictures;
	
	private int mBeginRow;
	private int mEndRow;
	
	private int mBeginColumn;
	private int mEndColumn;
	
	private short mColoumTileWidth;
	private short mrowTileHight;
	private ColumnWidthIndex mColumnsWidth;
	private ColumnWidthIndex mRowsHight;
	
	private RowDataVector msheetData;
	
	private boolean bMoveEdit=false;
	
	float mZoom = 0.6666667f;

	private class FlingRunnable implements Runnable
	{
		private float flingNumber=0;
		private float flingNumberx=0;
		
		float numX;
		float numY;
		
		private float mDelt=0;
		private float mDeltx=0;
		
		private float mcurFlyNumber=0;
		private float mcurFlyNumberx=0;
		
		private boolean misStopFling=false;
		
		public boolean isfling()
		{
			return !misStopFling;
		}
		private final int  MAX_VELOCITY_PIVOT=4000;
		private final int  MAX_VELOCITY_FLYNUMBER=60;
		private final int  MAX_VELOCITY_DELT=60;
		private int  MIN_VELOCITY_DELTX=10;
		private int  MIN_VELOCITY_DELTY=10;
		
		
		public FlingRunnable()
		{
			misStopFling=false;
		}
		
		public void start(MotionEvent e1, MotionEvent e2, final float initialVelocitx,final float initialVelocity)
		{
			
			Log.i("fling velocity", String.valueOf(initialVelocity));
			
			float absVelocity=Math.abs(initialVelocity);
			int dir=1;
			if(initialVelocity>0)
				dir=-1;
			
			float absVelocitx=Math.abs(initialVelocitx);
			int dirx=1;
			if(initialVelocitx>0)
				dirx=-1;
			
			// The frame count scales with speed as |v| * 60 / 4000, so 2000 px/s gives 30 frames.
			flingNumber=absVelocity*MAX_VELOCITY_FLYNUMBER/MAX_VELOCITY_PIVOT;
			
			// The starting step is the drag distance * 60 / 500, signed against the velocity. A
			// 250 px drag gives 30, and with 30 frames numY is 1, so the step shrinks by 1 each
			// frame.
			mDelt=Math.abs((int)(e1.getY()-e2.getY()));
			mDelt=mDelt*MAX_VELOCITY_DELT/500;
			mDelt=mDelt*dir;
			
			numY = mDelt/flingNumber;
			
			flingNumberx=absVelocitx*MAX_VELOCITY_FLYNUMBER/MAX_VELOCITY_PIVOT;
			mDeltx=Math.abs((int)(e1.getX()-e2.getX()));
			mDeltx=mDeltx*MAX_VELOCITY_DELT/500;
			mDeltx=mDeltx*dirx;
			
			numX = mDeltx/flingNumberx;
			
			// post runs the first frame on the view's message queue, and each frame reposts itself
			// until the fling ends.
			post(this);
		}
		
		public void endFling()
		{
			misStopFling=true;
		}
		

		
		public void run() 
		{	
			// A stop requested through endFling takes effect on the next frame and finishes with
			// the same contentUp as a natural end.
			if(misStopFling)
			{
				contentUp();
				Log.i("FlingRunnable run", "stop1111111");
				return;
			}
			mcurFlyNumber+=1f;
			mcurFlyNumberx+=1f;
			int dirx=1;
			int dir=1;
			
			float tempX = mDeltx;
			float tempY = mDelt;
			
			if(mDeltx<0)
				dirx=-1;
			// Each step's magnitude drops by |numX| or |numY|, floors at zero and keeps its sign.
			// It is negated when passed on, so the content moves in the direction the velocity
			// pointed.
			float disX = Math.abs(tempX)-Math.abs(numX);
			if(disX < 0)
			{
				mDeltx = 0;
			}
			else
			{
				mDeltx =disX * dirx;
			}
			
			if(mDelt<0)
				dir=-1;
			float disY = Math.abs(tempY)-Math.abs(numY);
			
			if(disY < 0)
			{
				mDelt = 0;
			}
			else
			{
				mDelt =disY*dir;
			}
			
			Log.i("mcurFlyNumber run", String.valueOf(mcurFlyNumber));
			Log.i("flingNumber run", String.valueOf(flingNumber));
			Log.i("mcurFlyNumberx run", String.valueOf(mcurFlyNumberx));
			Log.i("flingNumberx run", String.valueOf(flingNumberx));

			Log.i("onFling", "mcurFlyNumberx:" + String.valueOf(mcurFlyNumberx));
			Log.i("onFling", "flingNumberx:" + String.valueOf(flingNumberx));
			Log.i("onFling", "mcurFlyNumber:" + String.valueOf(mcurFlyNumber));
			Log.i("onFling", "flingNumber:" + String.valueOf(flingNumber));
			Log.i("onFling", String.valueOf(mDeltx));
			Log.i("onFling", String.valueOf(mDelt));
			
			TouchEventMoveControl((int)(-mDeltx), (int)(-mDelt));
			invalidate();

			// The fling ends only when both axes have used up their frame counts.
			if(mcurFlyNumber>=flingNumber  && mcurFlyNumberx>=flingNumberx)
			{
				removeCallbacks(this);
				misStopFling=true;
				
				Log.i("FlingRunnable run", "stop2222222");
				contentUp();
			}
			else
			{
				post(this);
			}
		}
	}
	
	FlingRunnable mflingRun=null;
	
	public boolean isCanMovePicture=false;
	public boolean isMoveModel()
	{
		// Move mode is off while a picture is chosen or while showmouse is SHOW_MOVSENOMOVE;
		// otherwise bMoveEdit decides.
		if(mmouseImage.isChoosePicture())
		{
			return false;
		}
		if(showmouse==SHOW_MOVSENOMOVE)
			return false;
		return bMoveEdit;

	}

	/**
	 * 开始惯性滑动
	 * @param e1
	 * @param e2
	 * @param velocityX
	 * @param velocityY
	 */
	public void fiingView(MotionEvent e1, MotionEvent e2, final float velocityX, final float velocityY)
	{
		// A new fling starts only when none is running; a call made during a fling is dropped.
		if(mflingRun==null || !mflingRun.isfling())
		{
			mflingRun=new FlingRunnable();
			mflingRun.start(e1, e2,velocityX,velocityY);
		}
	}
	public void stopfiingView()
	{
		if(mflingRun!=null && mflingRun.isfling())
		{
			mflingRun.endFling();
		}
	}
	public void contentUp()
	{
		// Ends a touch or fling. It clears the mode and cursor image, commits a dragged picture's
		// new place, and rebuilds the selection from the begin and end cells before widening it
		// over merged cells.
		showmouse=SHOW_MOVENOSELECT;
		if(mode==ZOOM)
		{
			 if(mzoomPicutre != null)
			 {
				 if(mzoomPicutre.isRecycled())
				 {
					 mzoomPicutre.recycle();
				 }
			 }
		}
		mode=NONE;
		mmouseImage.setMouseCondition(0, 0, 
				mouseImage.mouseType.SHOW_NOMOUSEIMAGE);
		updatePicutrePostionOrSize();

		mmouseImage.setCellLeftTopIndex(mmouseImage.getCellBeginIndex());
		mmouseImage.setCellRightBottomIndex(mmouseImage.getCellEndIndex());
		reAdjustSelcetRegion(mmouseImage);
		// Unless a long click is both allowed and running, the widened selection becomes the new
		// region and the long-click flag is cleared.
		if(mmouseImage.isCanLongClick() &&
				mmouseImage.isExcuLongClick())
		{
			
		}
		else
		{
			mmouseImage.setNewRegion();
			mmouseImage.setExecLongClick(false);
			Log.i("up action", "sdsd");
		}

		invalidate();
	}
	
	public void reAdjustSelcetRegion(mouseImage mouse)
	{
		Point beginxy=mouse.getCellLeftTopIndex();
		Point endxy=mouse.getCellRightBottomIndex();
		
		// Corners are swapped so that left-top holds the minima; then every cell in the rectangle
		// is scanned row by row.
		int minx=beginxy.x;
		int miny=beginxy.y;
		int maxx=endxy.x;
		int maxy=endxy.y;
		
		if(minx>endxy.x)
		{
			minx=endxy.x;
			maxx=beginxy.x;
		}
		
		if(miny>endxy.y)
		{
			miny=endxy.y;
			maxy=beginxy.y;
		}
		
		mouse.setCellLeftTopIndex(new Point(minx,miny));
		mouse.setCellRightBottomIndex(new Point(maxx,maxy));
		Rect mergRect=new Rect();
		boolean reflag=false;
		for(int j = miny; j <= maxy; j++)
		{
		for(int i = minx; i <= maxx; i++)
		{
			cellData data = msheetData.findValue(i, j);

			if(data == null)
			{
				continue;
			}

			// A cell with bmerge set stores in mcol and mrow the offset to its anchor cell, whose
			// mcol and mrow give the span. A cell whose span is not 1 is itself an anchor, and
			// either way mergRect gets the merge's inclusive bounds.
			if(data.bmerge || data.mcol != 1 || data.mrow != 1)
			{

				if(data.bmerge)
				{

					mergRect.left= data.mcol + i;
					mergRect.top = data.mrow + j;
					data = msheetData.findValue(data.mcol + i, data.mrow + j);
					mergRect.right=mergRect.left+data.mcol-1;
					mergRect.bottom=mergRect.top+data.mrow-1;
				}
				else
				{

					mergRect.left= i;
					mergRect.top = j;
					mergRect.right=mergRect.left+data.mcol-1;
					mergRect.bottom=mergRect.top+data.mrow-1;
				}
				// 当前合并块的左侧区识不在当前区识内
				if(mergRect.left < minx )
				{
					minx = mergRect.left;
					reflag=true;
				}

				// 当前合并块的右侧区识不在当前区识内
				if(mergRect.right > maxx )
				{
					maxx = mergRect.right;
					reflag=true;
				}

				// 当前合并块的上侧区识不在当前区识内
				if(mergRect.top < miny )
				{
					miny = mergRect.top;
					reflag=true;
				}

				// 当前合并块的下侧区识不在当前区识内
				if(mergRect.bottom > maxy)
				{
					maxy = mergRect.bottom;
					reflag=true;
				}
				// The first merge that sticks out stops the scan, and the method recurses with the
				// widened bounds until a full scan finds nothing new. For example, selecting
				// (2,2), whose cell points by (-1,0) to an anchor spanning 2 columns, gives minx
				// 1; the second pass then finds no change.
				if(reflag==true)
					break;
			}

		}
		if(reflag==true)
			break;
		}
		if(reflag==true)
		{
			Point bxy=new Point();
			bxy.x=minx;
			bxy.y=miny;
			mouse.setCellLeftTopIndex(bxy);
			
			Point exy=new Point();
			exy.x=maxx;
			exy.y=maxy;
			mouse.setCellRightBottomIndex(exy);
			reAdjustSelcetRegion(mouse);
		}
		
	}
	
	private void TouchEventMoveControl(int movex , int movey)
	{
		int width;
		offxy.x+=movex;
		// Moving right reveals earlier columns: while the offset is positive, the previous column
		// becomes first and its width is subtracted, stopping with offset 0 at column 0. An offset
		// of -10 moved by +30 becomes 20, and stepping back over a 50-wide column gives -30.
		if(movex>0 )
		{

			do
			{
				if(offxy.x <=0)
						break;
				if(mBeginColumn==0)
				{
					offxy.x=0;
					mBeginColumn=0;
					break;
				}
				else
				{
					mBeginColumn--;
					width=mColumnsWidth.findValue(mBeginColumn);
					offxy.x-=width;
					if(offxy.x<0)
					{
						break;
					}
				}
				
			}while(true);
		}
		else if(movex<0)
		{
			// Moving left consumes whole columns: while the offset plus the first column's width
			// is still negative, that width is added and the next column becomes first. -70 with
			// 50-wide columns becomes -20, and at index 255 the offset resets to 0.
			do
			{
				if(offxy.x >=0)
				{
					break;
				}
				width=mColumnsWidth.findValue(mBeginColumn);
				if(offxy.x+width<0)
				{
					offxy.x+=width;
					mBeginColumn++;
					if(mBeginColumn>=255)
					{
						offxy.x=0;
						break;
					}
					
				}
				else
				{
					break;
				}
				

			}while(true);
		}
		invalidate();
	}
	
	private void updatePicutrePostionOrSize()
	{
		if(mmouseImage.isChoosePicture() && isCanMovePicture==true)
		{
			// The chosen picture takes its width and height from the cursor's picture rectangle.
			EPictures pic=mpictures.elementAt(mmouseImage.getPictureIndex());
			Rect rect=mmouseImage.getPicutreRect();
			pic.m_width=rect.right-rect.left;
			pic.m_hight=rect.bottom-rect.top;
			// A rectangle left of the view is pulled right by summing the widths of the columns
			// before mBeginColumn - 1. If the sum still leaves it negative, left becomes the
			// negated sum plus the title column width, and right keeps the picture's width.
			if(rect.left<0)
			{
				int width=0;
				int i=0;
				for( i=0;i<mBeginColumn-1;i++)
				{
					width+=mColumnsWidth.findValue(i);
					if(rect.left+width>0)
					{
						break;
					}
				}
				if(rect.left+width<0)
				{
					rect.left=width*-1+mColoumTileWidth;
				}
				rect.right=rect.left+pic.m_width;
			}
			if(rect.top<0)
			{
				int high=0;
				int i=0;
				for(i=0;i<mBeginRow-1;i++)
				{
					high+=mRowsHight.findValue(i);
					if(rect.top+high>0)
					{
						break;
					}
				}
				if(rect.top+high<0)
				{
					rect.top=high*-1+mrowTileHight;
				}
				
				rect.bottom=rect.top+pic.m_hight;
			}
			
			
			// The view position, shifted by the column offset, becomes a cell index plus an offset
			// inside that cell, and both are stored on the picture.
			rect=calAcitvatyPictureBeginPointinCell(new Point( rect.left-offxy.x, rect.top-offxy.y));
			pic.m_leftColumn=rect.left;
			pic.m_offsetBeginx=rect.right;
			
			
			pic.m_topRow=rect.top;
			pic.m_offsetBeginy=rect.bottom;
			if(rect.right<0)
			{
				rect.right=0;
			}
			if(rect.bottom<0)
			{
				rect.bottom=0;
			}
		}
	}
	
	private Rect calAcitvatyPictureBeginPointinCell(Point xy)
	{
		int width;
		int beginColumn=mBeginColumn;
		int endColumn=mEndColumn;
		int beginRow=mBeginRow;
		// The returned Rect carries two pairs: left and top are the column and row index, while
		// right and bottom are the pixel offsets inside that cell.
		Rect rt=new Rect(0,0,0,0);
		if(xy.x<0)
		{
			boolean flag=false;
			width=0;
			
			// A negative x walks leftward from the first visible column, summing widths until x
			// fits. If it never fits, column 0 is used with x at the title width.
			for(int i=beginColumn-1;i>=0;i--)
			{
				width+=mColumnsWidth.findValue(i);
				if(xy.x+width>=0)
				{
					beginColumn=i;
					xy.x+=width;
					flag=true;
					break;
				}
			}
			if(flag==false)
			{
				beginColumn=0;
				xy.x=mColoumTileWidth;
			}
		}
		
		
		// Widths are summed from beginColumn, starting after the title column, until the total
		// passes x. With title 40, 50-wide columns and x 120, 90 is not past but 140 is, so the
		// index is beginColumn + 1 and the offset is 120 - 140 + 50 = 30; if x is never passed,
		// both stay 0.
		int x=mColoumTileWidth;
		int l=0;
		for(int i=beginColumn;i<=mEndColumn;i++)
		{
			l=mColumnsWidth.findValue(i);
			x=x+l;
			if(x>xy.x)
			{
				rt.left=i;
				rt.right=(xy.x-x+l);
				break;
			}
		}
		
		
		
		// Rows repeat the same two steps using mRowsHight and the row title height.
		if(xy.y<0)
		{
			width=0;
			boolean flag=false;
			for(int i=mBeginRow-1;i>=0;i--)
			{
				width+=mRowsHight.findValue(i);
				if(xy.y+width>=0)
				{
					beginRow=i;
					xy.y+=width;
					flag=true;
					break;
				}
			}
			if(flag==false)
			{
				beginRow=0;
				xy.y=mrowTileHight;
			}
		}
		
		
		
		
		int y=mrowTileHight;
		l=0;
		for(int i=beginRow;i<=mEndRow;i++)
		{
			l=mRowsHight.findValue(i);
			y=y+l;
			if(y>xy.y)
			{
				rt.top=i;
				rt.bottom=(xy.y-y+l);
				break;
			}
		}
		
		return rt;

	}
}
