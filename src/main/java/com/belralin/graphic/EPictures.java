/*
 * Holds one picture placed over spreadsheet cells by row, column and in-cell offsets, and loads
 * its image from a file path on first request. Raster files are decoded with BitmapFactory, while
 * paths ending in .wmf or .emf set m_type and hand this object to the native ExcelParserEMF.
 * getPicture records a decoded raster into an android Picture by calling BeginPictrues, drawImage
 * and EndPictures in that order. BeginPictrues points the inherited canvas and paint at the
 * recording, and EndPictures clears them again. The path can be set from a String or a byte buffer
 * and copied back out into a caller's buffer.
 */
package com.belralin.graphic;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Picture;
import android.graphics.Rect;
import android.util.Log;

import com.belralin.HVnative;

public class EPictures extends graphicPainter{
	public int m_leftColumn;			 //图片的左边在EXCEL中的列
	public int m_topRow;                 //图片的上边在EXCEL中的行
	public int m_rightColumn;			 //图片的右边在EXCEL中的列
	public int m_bottomRow;              //图片的下边在EXCEL中的行	
	public int m_offsetBeginx;			 //图片在单元格中偏移的左边位置	
	public int m_offsetBeginy;			 //图片在单元格中偏移的上边位置
	public int m_offsetEndx;			 //图片在单元格中偏移的右边位置	
	public int m_offsetEndy;             //图片在单元格中偏移的下边位置
	public int m_width;                  //图片原有宽度
	public int m_hight;                  //图片原有高度
	public byte m_type;					 //图片类型
	public int m_zindex;                 //图片叠放次序
	public int m_ifx;
	/**
	 * Decoded raster, loaded once by getBitmap and reused on later calls while it is non-null.
	 */
	private  Bitmap  mBitmapPicture=null;
	public Picture mpicture =null;
	private String mPath=null;
	public EPictures()
	{
		m_leftColumn=0;
		m_topRow=0;
		m_rightColumn=0;
		m_bottomRow=0;			
		m_offsetBeginx=0;
		m_offsetBeginy=0;
		m_offsetEndx=0;
		m_offsetEndy=0;	
		m_type=0;		 
		m_zindex=0;  
		m_width=0;
		m_hight=0;
		m_ifx=-1;
	}
	/**
	 * Copies only the bitmap reference, size and path, so both objects share one Bitmap; the cell
	 * anchors and offsets stay at Java's default 0.
	 */
	public EPictures(EPictures ps)
	{
		mBitmapPicture=ps.mBitmapPicture;
		m_ifx=-1;
		m_width=ps.m_width;
		m_hight=ps.m_hight;	
		mPath=ps.mPath;
		
	}
	
    public void BeginPictrues()
    {
    	Paint cPaint ;
    	Log.i("m_width",String.valueOf(m_width));
    	Log.i("m_hight",String.valueOf(m_hight));
    	Log.i(" BeginPictrues","BeginPictrues");

    	mpicture =new Picture();
    	cPaint =new  Paint();
    	// Records at m_width by m_hight, so the size must be set before this call; getPicture
    	// fills any zero size from the bitmap first.
    	Canvas cCanvas =mpicture.beginRecording(m_width, m_hight);
    	setPainter(cPaint);
        setCanvas(cCanvas);
       Log.i(" BeginPictrues","endPictrues");
    }
    
    /**
     * Must follow BeginPictrues, because mcanvas is the recording canvas set there.
     */
    public void EndPictures()
    { 
    	if( mBitmapPicture!=null)
  	    {
           
    	        // The bitmap is stretched into the recorded area; a null source rect means the
    	        // whole bitmap is drawn.
    	        Rect src=new Rect(0,0,m_width,m_hight);
                mcanvas.drawBitmap(mBitmapPicture, null,src,mpainter);
    	}
    	  	
    	Log.i(" EndPictures","EndPictures");
    	if(mpicture!=null)
    	{
    	   mpicture.endRecording();
    	}	
    	// Clears the inherited canvas once recording ends, so later drawing no longer goes into
    	// the finished Picture.
    	clearCanvas();
    }
 
    // Get image path
    public String getImagePath(){
		return mPath;    	
    }

    // Copies the path bytes into the buffer; returns the copied length, or 0 if the buffer is too small
    public int getImagePath(byte[]  imagePath){
    	Log.i("load image begin",mPath);
		byte[] bu = mPath.getBytes(); 		
		int j=0;
		// The buffer must be strictly longer than the path bytes: for a 5-byte path, a 6-byte
		// buffer gets 5 bytes and returns 5, but a 5-byte buffer returns 0.
		if(imagePath.length>bu.length)
		{
            for (int i = 0; i < bu.length; i++) 
            {
               imagePath[i] = bu[i]; j=i;
            }
    	    return bu.length;
		}
        return j;
    }

    public Bitmap getBitmap(){
    	if(mBitmapPicture == null  )  //为空装载
    	{
        	if(mPath == null|| mPath.length()==0) //图片文件名为空
        		return null;
        	
        	// Lower-casing makes the extension test case-insensitive, so "A.WMF" takes the wmf
        	// branch.
        	String str=mPath.toLowerCase();
           // windows media	
        	if(str.endsWith(".wmf"))
        	{
        		Log.i("insertPicturesFromFile",mPath);
        		HVnative hv=new HVnative();
        		// m_type is set before the native call, 2 for wmf and 1 for emf.
        		m_type = 2;  //wmf type
            	hv.ExcelParserEMF(this);
        	}else if(str.endsWith(".emf")){
        		m_type = 1;  //emf type
        		HVnative hv=new HVnative();
            	hv.ExcelParserEMF(this);
        	} else { // image 
        		BitmapFactory.Options options=new BitmapFactory.Options();
        		options.inJustDecodeBounds = false;
        		options.inSampleSize = 4;
        		try
        		{
        		    // An OutOfMemoryError while decoding is caught and logged, and the method
        		    // returns null.
        		    mBitmapPicture=BitmapFactory.decodeFile(mPath); 
        		}
        		catch(OutOfMemoryError err)
        		{
        			Log.e("error", err.getMessage());
        		    return null;
        		}
    	        if (mBitmapPicture== null) { 
    	    		   Log.i("load image error","errrr");
    	   		    return null;    	       	
    	        }
     	    	// A size of zero means none is known yet, so the bitmap's own pixel size is used;
     	    	// a nonzero size set earlier is kept and the image is scaled to it.
     	    	if(m_width==0)
    	    		m_width=mBitmapPicture.getWidth();
    	    	if(m_hight==0)
    		        m_hight=mBitmapPicture.getHeight();
    	    	
    	    	drawImage(mBitmapPicture, 0, 0, m_width, m_hight);
    	    	
      	    	if(mBitmapPicture!=null)
    	    	{
    	    		if(mBitmapPicture.isRecycled())
    	    	    {
    	    		   mBitmapPicture.recycle();
    	    		   mBitmapPicture=null;
    	    	    }
    	    	}
    	   }    	
    	}	
    	return mBitmapPicture;
    	
    }        
  
    public String getPath()
    {
    	return this.mPath;
    }
    
    public Picture getPicture ()
    {
    	// The Picture is built only once; later calls return the recorded one without reading the
    	// file again.
    	if(mpicture == null  )  //为空装载
    	{
        	if(mPath == null|| mPath.length()==0) //图片文件名为空
        		return null;
        	
        	String str=mPath.toLowerCase();
           // windows media	
        	if(str.endsWith(".wmf"))
        	{
        		Log.i("insertPicturesFromFile",mPath);
        		HVnative hv=new HVnative();
        		m_type = 2;  //wmf type
            	hv.ExcelParserEMF(this);
        	}else if(str.endsWith(".emf")){
        		m_type = 1;  //emf type
        		HVnative hv=new HVnative();
            	hv.ExcelParserEMF(this);
        	} else { // image 
        		BitmapFactory.Options options=new BitmapFactory.Options();
        		options.inJustDecodeBounds = false;
        		options.inSampleSize = 4;
        		Bitmap bitmap = null;
    		    try{bitmap=BitmapFactory.decodeFile(mPath);}
        		catch(OutOfMemoryError err)
        		{ 
        			Log.e("error", err.getMessage());
        		    return null;
        		}
    	        if (bitmap== null) { 
    	    	 Log.i("load image error","errrr");
    	   		    return null; 
    	        }
    	    	if(m_width==0)
    	    		m_width=bitmap.getWidth();
    	    	if(m_hight==0)
    	    		m_hight=bitmap.getHeight();
    
    	       	// Drawing happens inside the recording, so the bitmap's pixels become part of
    	       	// mpicture.
    	       	BeginPictrues();
    	    	drawImage(bitmap, 0, 0, m_width, m_hight);
    	    	EndPictures();
    	    	// The bitmap is freed after recording because only the Picture is kept.
    	    	bitmap.recycle();
    	   }    	
    	}	
    	return mpicture;
    }
    
    public void setImagePath(String imagePath)
    {
    	mPath=imagePath;
    }
    public void setImagePath(byte[] buffer)
    {
    	// Decodes the whole array with the platform default charset, so every byte in the buffer
    	// becomes part of the path.
    	mPath=new String(buffer);   	
    }
    
}
