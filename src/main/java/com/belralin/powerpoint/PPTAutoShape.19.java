package com.belralin.powerpoint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import java.util.ArrayList;

public class PPTAutoShape extends PPTFill implements Cloneable
{
	
	private TextBox mTextBox = null;
	
	private RectF TextBoxRect = null;
	private Rect mshapeRect = null;
	private PPTShapeProp mshapeProp = null;
	private float mshapeRotate = 0;
	private int mshapeID = 0;
	private int mshapeType = 0;
	private byte mshapeFlip = 0;
	
	public float shapeAbs(float a)
	{
		return Math.abs(a);
	}
	
	public float shapeCos(float a, float b)
	{
		return (float)(a * Math.cos(b));
	}

	public float shapeSin(float a, float b)
	{
		return (float)(a * Math.sin(b));
	}
	
	public float shapeTan(float a, float b)
	{
		return (float)(a * Math.tan(b));
	}
	
	public float shapeSqrt(float a)
	{
		return (float)Math.sqrt(a);
	}
	
	
	// a * b / c, or 1 when the divisor is zero
	public float shapeProd(float a,float b,float c)
	{
		float tempa, tempb, tempc;
		if(c != 0)
		{
			tempa = a;
			tempb = b;
			tempc = c;
		}
		else 
		{
			tempa = 1;
			tempb = 1;
			tempc = 1;
		}
		return tempa * tempb / tempc;
	}
	
	public float shapeSum(float a, float b, float c)
	{
		return a + b - c;
	}
	
	public float shapeMin(float a,float b)
	{
		return Math.min(a, b);
	}
	
	public float shapeMax(float a,float b)
	{
		return Math.max(a, b);
	}
	
	public float shapeEllipse(float a,float b,float c)
	{
		float temp;
		if(b != 0)
		{
			temp = a/b;
		}else
		{
			temp = 1;
		}
		return (float) (Math.sqrt(1 - temp * temp)) * c; 
	}
	
	public float shapeMod(float a, float b, float c)
	{
		return (float)Math.sqrt(0 + a * a + b * b + c * c);
	}
	public float shapeIf(float a,float b,float c)
	{
		float temp;
		if(a > 0)
			temp = b;
		else 
			temp = c;
		return temp;
	}
	
	public float shapeMid(float a,float b)
	{
		return (a + b)/2 ;
	}
	
	public PPTShapeProp getmshapeProp()
	{
		return mshapeProp;
	}
	
	public Rect getmshapeRect()
	{
		return mshapeRect;
	}
	
	public float getmshapeRotate()
	{
		return mshapeRotate;
	}

	public int getmshapeType()
	{
		return mshapeType;
	}

	@Override
	public int getstringfontsflag() 
	{
		if (this.mTextBox != null) 
		{
			return this.mTextBox.getstringfontsflag();
		}
		else
		{
			return 0;
		}	
	}

	@Override
	public boolean moveCurserPostionInActivityBox(int mposition) 
	{
		if (this.mTextBox != null) 
		{
			return this.mTextBox.moveCurserPostionInActivityBox(mposition);
		}
		else
		{
			return false;
		}
	}

	@Override
	public int setCursorIny(int arg1, int arg2) 
	{
		if (this.mTextBox != null) 
		{
			return this.mTextBox.setCursorIny(arg1, arg2);
		}
		else 
		{
			return 0;
		}
	}

	@Override
	public int setDCursor(int position) 
	{
		if (mTextBox != null) 
		{
			return this.mTextBox.setDCursor(position);
		}
		else
		{
			return 0;
		}
	}

	@Override
	public int setDSelect(int arg1, int arg2) 
	{
		if (this.mTextBox != null) 
		{
			return this.mTextBox.setDSelect(arg1, arg2);
		}
		else
		{
			return 0;
		}
	}

	@Override
	public void setFlag(int flag) 
	{
		if (this.mTextBox != null) 
		{
			this.mTextBox.setFlag(flag);
		}
		
	}

	public void setGraphInfo(int arg1, int arg2, int arg3, int arg4, int arg5,int arg6,int arg7,byte arg8)
	{
		this.mposx = arg1;
		this.mposy = arg2;
		this.mwidth = arg3 - arg1;
		this.mhigh = arg4 - arg2;
		this.mshapeID = arg5;
		this.mshapeType = arg6;
		this.mshapeRotate = arg7;
		this.mshapeFlip = arg8;
		this.mshapeProp = new PPTShapeProp();
		Log.i("dead", "mwidth : " + mwidth + " mhigh : " + mhigh);
		this.shapeRect.set(this.mposx, this.mposy, this.mwidth, this.mhigh);
		this.shapeRectF.set(this.mposx, this.mposy, this.mwidth, this.mhigh);
		
		this.tmpshapeRect.set(this.sposx, this.sposy, this.swidth, this.shigh);
		this.tmpshapeRectF.set(this.sposx, this.sposy, this.swidth, this.shigh);
	}

	public void setGraphProp(int arg1, float[] arg2)
	{
		this.mshapeProp.geoAdjustFlag = arg1;
		this.mshapeProp.geoAdjust = arg2;
	}
	
	public void setGraphRect(int arg1, int arg2, int arg3, int arg4)
	{
		Log.v("dead", "left : " + arg1 + " top : " + arg2 + " right : " + arg3 + " bottom : " + arg4);
		this.mshapeRect = new Rect(arg1,arg2,arg3,arg4);
	}
	@Override
	public boolean setSelectDownIny(int arg1, int arg2) 
	{
		if (this.mTextBox != null) 
		{
			return this.mTextBox.setSelectDownIny(arg1, arg2);
		}
		else
		{
			return false;
		}
	}

	@Override
	public int setSelectIny(int arg1, int arg2) 
	{
		if (this.mTextBox != null) 
		{
			return this.mTextBox.setSelectIny(arg1, arg2);
		}
		else
		{
			return 0;
		}
	}

	@Override
	public int setSelectMoveIny(int arg1, int arg2) 
	{
		if (this.mTextBox != null) 
		{
			return this.mTextBox.setSelectMoveIny(arg1, arg2);
		}
		else
		{
			return 0;
		}
	}
	
	public void setShapeTbRect(float arg1, float arg2, float arg3, float arg4)
	{
		this.TextBoxRect = new RectF(arg1, arg2 ,arg3 ,arg4);
	}

	@Override
	public boolean setSingleTapSelect(int x, int y) 
	{
		boolean result = this.checkSelected(x, y);
		
		if (this.mTextBox != null) 
		{
			this.mTextBox.isSelect = this.isSelect;
		}
		return result;
	}

	@Override
	public boolean updateLineSpacerise(boolean recise) 
	{
		if (this.mTextBox != null) 
		{
			return this.mTextBox.updateLineSpacerise(recise);
		}
		else
		{
			return false;
		}
		
	}

	@Override
	public boolean updateLineSpaceshort(boolean short1) 
	{
		if (this.mTextBox != null) 
		{
			return this.mTextBox.updateLineSpaceshort(short1);
		}
		else 
		{
			return false;
		}
		
	}

	@Override
	public boolean updateStringColor(int color) 
	{
		if (this.mTextBox != null)
		{
			return this.mTextBox.updateStringColor(color);
		}
		else 
		{
			return false;
		}
		
	}

	@Override
	public boolean updateStringColor1(int arg1, int arg2, int arg3) 
	{
		if (this.mTextBox != null)
		{
			return this.mTextBox.updateStringColor1(arg1, arg2, arg3);
		}
		else 
		{
			return false;
		}
	}

	@Override
	public boolean updateStringColor2(int arg1, int arg2,
			ArrayList<Integer> tmptabClor) 
	{
		if (this.mTextBox != null)
		{
			return this.mTextBox.updateStringColor2(arg1, arg2, tmptabClor);
		}
		else 
		{
			return false;
		}
	}

	@Override
	public boolean updateStringFakeBold(boolean isbold) 
	{
		if (this.mTextBox != null) 
		{
			return this.mTextBox.updateStringFakeBold(isbold);
		}
		else
		{
			return false;
		}
	}

	@Override
	public boolean updateStringFakeBold1(int arg1, int arg2, int arg3) 
	{
		if (this.mTextBox != null) 
		{
			return this.mTextBox.updateStringFakeBold1(arg1, arg2, arg3);
		}
		else
		{
			return false;
		}
	}

	@Override
	public boolean updateStringFontSize(short arg1) 
	{
		if (this.mTextBox != null) 
		{
			return this.mTextBox.updateStringFontSize(arg1);
		}
		else
		{
			return false;
		}
	}

	@Override
	public boolean updateStringFontSize1(int arg1, int arg2, short arg3) 
	{
		if (this.mTextBox != null) 
		{
			return this.mTextBox.updateStringFontSize1(arg1, arg2, arg3);
		}
		else
		{
			return false;
		}
	
	}

	@Override
	public boolean updateStringFontSize2(int arg1, int arg2,
			ArrayList<Short> arg3) 
	{
		if (this.mTextBox != null) 
		{
			return this.mTextBox.updateStringFontSize2(arg1, arg2, arg3);
		}
		else
		{
			return false;
		}
	}

	@Override
	public boolean updateStringSflg(int arg1, int arg2, int arg3) 
	{
		if (this.mTextBox != null) 
		{
			return this.mTextBox.updateStringSflg(arg1, arg2, arg3);
		}
		else
		{
			return false;
		}
	}

	@Override
	public boolean updateStringTextSkewX(boolean arg1) 
	{
		if (this.mTextBox != null) 
		{
			return this.mTextBox.updateStringTextSkewX(arg1);
		}
		else
		{
			return false;
		}	
	}

	@Override
	public boolean updateStringTextSkewX1(int arg1, int arg2, int arg3) 
	{
		if (this.mTextBox != null) 
		{
			return this.mTextBox.updateStringTextSkewX1(arg1, arg2, arg3);
		}
		else
		{
			return false;
		}
	}

	@Override
	public boolean updateStringTextSkewX2(int arg1, int arg2,
			ArrayList<Integer> tmptabSkew) 
	{
		if (this.mTextBox != null) 
		{
			return this.mTextBox.updateStringTextSkewX2(arg1, arg2, tmptabSkew);
		}
		else
		{
			return false;
		}
	}

	@Override
	public boolean updateStringUnderLine(boolean arg1) 
	{
		if (this.mTextBox != null) 
		{
			return this.mTextBox.updateStringUnderLine(arg1);
		}
		else
		{
			return false;
		}
	}

	@Override
	public boolean updateStringUnderLine1(int arg1, int arg2, int arg3) 
	{
		if (this.mTextBox != null) 
		{
			return this.mTextBox.updateStringUnderLine1(arg1, arg2, arg3);
		}
		else
		{
			return false;
		}
	}


	
}
