package com.belralin.powerpoint;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.Log;

import com.XOfficeRegMobile.R;

import java.util.ArrayList;
import java.util.Vector;

public class TextBox extends PPTFill implements Cloneable {

	
	private  byte mtitle;
	private  int mflow;
	private Rect  margin;
	
	private LineInfo mlineInfo;//边框线颜色线性等;

	private int curserCP=-1;
	private int selectBeginCP=-1;
	private int selectEndCP=-1;

	private int mshapeID;
	
	private StringBuffer mText = null;
	private Vector <PPTParaGraph> mParas = null;
	private Vector <PPTCharater> mCas = null;
	private Vector<Line> mLines = null;

	private int rotate=0;

	private TextBoxAligtd mTextBoxAligtd=TextBoxAligtd.TBA_CENTER;
	DelteBean del=null;
	public int id=0;
	
	/**
	 * @param text ：单位长字符数组
	 * @param rid：形状ID
	 * @param left：左位置
	 * @param top：上
	 * @param right：右
	 * @param bottom：下
	 * @param angle：旋转角度
	 * @param flow：改变文本框的起点和流动方向。
	 * @param title：标题标记
	 * @param align：垂直对齐方式。
	 */
	public TextBox( char[] text,int rid, int left, int top, int right,int bottom,float angle,int flow,int title,int align)
	{
		mtitle=(byte) title;
        mposx = left;
        mposy = top;
        mwidth = right-left;
        mhigh = bottom-top;

        mrorate=angle;
        mrorate_c=mrorate;
        mflow=flow;
        mshapeID=rid;

        // 图形的坐标Rect
        shapeRect.set(mposx, mposy, mposx+mwidth, mposy+mhigh);
     
        if(text != null &&text.length>0)
        {
        	mText=new StringBuffer(new String(text));
        }
        

		mParas = new Vector<PPTParaGraph>();

        mCas = new Vector<PPTCharater>();
        mLines =new Vector<Line>();
        bFormat = false;
        type=3;//TextBox
        switch(align)
        {
        case 0:
        	mTextBoxAligtd=TextBoxAligtd.TBA_TOP;
        	break;
        case 1:
        	mTextBoxAligtd=TextBoxAligtd.TBA_CENTER;
        	break;
        case 2:
        	mTextBoxAligtd=TextBoxAligtd.TBA_BOTTOM;
        	break;
        case 3:
        	mTextBoxAligtd=TextBoxAligtd.TBA_TOPMID;
        	break;
        case 4:
        	mTextBoxAligtd=TextBoxAligtd.TBA_CENTERMID;
        	break;
        case 5:
        	mTextBoxAligtd=TextBoxAligtd.TBA_BOTTOMMID;
        	break;
        default:
        	mTextBoxAligtd=TextBoxAligtd.TBA_TOP;
        }
        
        
	}
	
	
	private boolean FormatText(Canvas canvas, Paint pen, int width, int high )
	{
		boolean b = false;		
       

        if( bFormat )
        {
        	b = true;
        }
        else
        {
        	bFormat = true;
    		mLines.clear();
    		linelist.clear();
        	Vector<Float> piceWidth = new Vector<Float>();

        	//获取每个字符的宽度
        	if( mText != null )
        	{
	        	for(int i=0,pos=0; i<mCas.size(); i++)
	        	{
	        		PPTCharater pc = mCas.elementAt(i);
	        		int num = pc.getNumber();
	        		float[] widths = new float[num];
	        		Paint pen1 = new Paint(pen);
	        		pen1.setTextSize(pc.getFontSize());
	        		int end = pos+num;
	        		if( end>mText.length() )
	        			end = mText.length()-1;
	        		String s = mText.substring(pos, end);
	        		pen1.getTextWidths(s,0,s.length(),widths);
	        		pos += num;
	        		for(int j=0; j<widths.length; j++)
	        		{
	        			piceWidth.add(widths[j]);						
	        		} 
	        		
	        	}	      
	        	
	        	Line line = null; 
	        	
	        	int chNum = getCharaterNumbers();
	        	int paNum = getParaNumbers();
	        	if( chNum==paNum && chNum==mText.length() )
	        	{
		        	int x = 0;
		        	int y = 0;
		        	int index = 0;
		        	int cas_pos = 0;
		        	PPTParaGraph pcs = null;
		        	PPTCharater pc = null;
		        	TextBlock block = null;
		        	boolean bNewLine = true;
		        	boolean bNewBlock = true;
		        	int index_para = 0;
		        	int para_remain = 0;
		        	boolean KKE=true;
		        	for (int j = 0, i = 0;j < mText.length(); j++) 
		        	{
		        			if( para_remain==0 )
		        			{
		        				if( index_para<mParas.size() )
			        			{
		        					pcs = mParas.elementAt(index_para);
			        				para_remain = pcs.getNumber();
			        			}
		        				index_para++;
		        				bNewLine = true;
		        			}
	    					para_remain--;
				    		
				    		if( cas_pos==0 )
				    		{
				    			if( index<mCas.size() )
				    			{
				    				pc = mCas.elementAt(index);
				    				cas_pos = pc.getNumber();
				    			}
				    			index++;
				    			bNewBlock = true;					
				    		}				
				    		cas_pos--;
	        			
				    		//已有只含项目符号的行时不另起新行
				    		
				    		String STRING=new String();
				    		for (int m = 0; m< mLines.size(); ++m) {
				    			
				    			if(mLines.get(m).getmblocks()!=null){
				    				 TextBlock savetex=null;
										
				    				
				    				STRING="";
				    				for(int t=0;t<mLines.get(m).getmblocks().size();t++){
				    					savetex=(TextBlock) mLines.get(m).getmblocks().get(t);
				    					String m3=savetex.getmText();
				    					STRING = STRING +m3;
				    				}
				    				
				    			}else {
				    				STRING="";
				    			}
				    			
								
							if(STRING.length()==1 && (STRING.charAt(0) == '●'||STRING.charAt(0) == '■'||STRING.charAt(0)=='◆'||STRING.charAt(0)=='✓'||STRING.charAt(0)=='➢')){
								bNewLine=false;
								 
								
							}
				    		}
				    		if( bNewLine 
				        		)
				    		{
				    			linelist.add(KKE);
				    			
				    			x = pcs.li;
				    			if( line!=null )
				    				y += line.mHigh;
				    			line =new Line(KKE);
				    			mLines.add(line);
				    			if( KKE )
				    			{
				    				x+=pcs.fi;
				    				y+=pcs.sa;
				    			}
				    			line.beginxy.y = y;
				    			line.beginxy.x = x;
				    			bNewLine = false;
				    			KKE=false;
				    			bNewBlock = true;
								
				    		}
				    			
				    		if( bNewBlock )
				    		{	
				    			block = new TextBlock(x,0);
				    			line.addBlock(block);
				    			block.number=j;
				    			if( line.mHigh<pc.getFontSize() )
				    			{
				    				if(pc.isLinespaceflag()){
				    					line.mHigh=pc.getFontSize()+(pc.getLineSpaceCount())*5;
				    				}else{
				    					line.mHigh = pc.getFontSize();}
				    			}
				    			block.setFont(null, pc.getFontSize(), pc.getColor(),pc.flag);
				    			bNewBlock = false;
				    		}
				    		float charWidth = 0;
				    		if(piceWidth.size()>j)
				    			charWidth = piceWidth.elementAt(j);
				    		x += charWidth+0.5;		
				    		block.addString(mText.charAt(j));
				    		block.width+= charWidth;
				    	
				    		
				    		int left_w = width - pcs.ri - x; 
				    		if( mText.charAt(j)=='\u000b' ||
				    			mText.charAt(j)=='\r' ||
				    			mText.charAt(j)=='\n' ||
				    			j==mText.length()-1 
				    			
				    			)
				    		{
				    			
				    				i = j-i;
				    				bNewBlock = true;
				    				bNewLine = true;						
									line.mwidth = x;
									//调节对齐方式
									KKE=true;
									if( pcs.flag != 4	)
										this.adjustBlockInLinex(line, pcs.flag, left_w,i);
									y = y+pcs.sb ;
				    		}
				    		else if( piceWidth.size()>j+1 
				    				&& x>width-pcs.ri-piceWidth.elementAt(j+1)
				    				)
				    		{
				    			
				    			
				    			if( pcs.flag == 4 ||
				    				pcs.flag == 10
				    				)
				    				this.adjustBlockInLinex(line, pcs.flag, left_w,j);
				    			
				    			bNewLine = true;
				    			i = j;
				    			
				    			bNewBlock = true;
				    		}    						   		
		        	}
		        	return true;
	        	}
	        	return false;
        	}
        }
		

		return b;
	}

	
	private int getCharaterNumbers()
	{
		int num=0;
		for(int i=0; i<mCas.size(); i++)
		{
			PPTCharater ch = mCas.elementAt(i);
			{
				num+=ch.getNumber();
			}
		}
		
		return num;
	}
	
	private int getParaNumbers()
	{
		int num=0;
		for(int i=0; i<mParas.size(); i++)
		{
			PPTParaGraph ch = mParas.elementAt(i);
			{
				num+=ch.getNumber();
			}
		}
		
		return num;
	}
	
	private int getSelectBeginCharater(int begincp)
	{
		int index=-1;
		int num=0;
		for(int i=0; i<mCas.size(); i++)
		{
			PPTCharater ch = mCas.elementAt(i);
			num+=ch.getNumber();
			if( begincp>0 && num >=begincp )
			{
				int remain = num-begincp;
				if( remain>0 )
				{
					ch.reduceNumber(remain);
					PPTCharater ch1 = new  PPTCharater(remain,
							ch.getflag(),
							ch.getColor(),
							ch.getFontSize(), 
							ch.getfontIndex());
					mCas.add(i+1,ch1);
				}
				index = i+1;
				break;
			}
		}
		
		return index;
	}
	
	private int getSelectEndCharater(int endcp)
	{
		int index=-1;
		int num=0;
		for(int i=0; i<mCas.size(); i++)
		{
			PPTCharater ch = mCas.elementAt(i);
			{
				num+=ch.getNumber();
				if( endcp>0 && num >= endcp  )
				{
					int remain = num-endcp;
					if( remain>0 )
					{
						ch.reduceNumber(remain);
						PPTCharater ch1 = new PPTCharater(
								remain,
								ch.getflag(),
								ch.getColor(),
								ch.getFontSize(), 
								ch.getfontIndex());
						mCas.add(i+1,ch1);
					}
					index = i;
					break;
				}
			}
		}
		
		return index;
	}
	
    private void adjustBlockInLinex(Line line,int flag,int w,int num)
    {
    	switch(flag)
    	{
	    	case 1: //居中
	    		line.adjustBlockInx(w / 2);
	    		break;
	    	case 2://居右
		        line.adjustBlockInx(w );
		        break;
	    	case 4://均匀分布
	    		if( num<=1 )
	    			num = 2;
	    		int space = w / (num-1);
	    		line.adjuestBlockCharInx(space,4);
	    		break;
	    	case 10://分散对齐
	    		if( num<=1 )
	    			num = 2;
	    		line.adjuestBlockCharInx(w / (num-1),10);
	    		break;
    	}
    }
    
	private void drawBorder(Canvas canvas, Paint pen)
	{
		 
        if( mlineInfo!=null )
        {
	        switch(mlineInfo.linePattern)
	        {
	        	case 2://.
	        		pen.setPathEffect(new DashPathEffect(new float[]{5,5,5,5},1));
	        		break;
	        	case 3://_.
	        		pen.setPathEffect(new DashPathEffect(new float[]{5,2,5,2},1));
	        		break;
	        	case 4://_..
	        		pen.setPathEffect(new DashPathEffect(new float[]{5,2,2},1)); 
	        		break;
	        }
	        
	        if( mlineInfo.linePattern>0 )
	        {
	        	pen.setColor(mlineInfo.lineColor);		
				pen.setStrokeWidth(mlineInfo.linewidth);
				pen.setStyle(Paint.Style.STROKE);
				canvas.drawRect(shapeRect, pen);
				if( isEdit||isMove||isRotate)
				{
					canvas.drawRect(tmpshapeRect, pen);
				}
				pen.setPathEffect(null);
				pen.setStrokeWidth(0);
	        }	       
        }
	}
	private void drawText(Canvas canvas, Paint pen)
	{
	        if( mText!=null )
	        {
	        	FormatText(canvas, pen, mwidth,mhigh);
	        	
	        	canvas.translate(mposx, mposy);
	        	pen.setAntiAlias(true);
	        	int cyHeignt = 0;
	        	boolean KK=true;
	        	for( int i=0; i<mLines.size(); i++ )
	        	{
	        		Line line = mLines.elementAt(i);//获得第i行的行对象。
	        		line.draw(canvas, pen,curserCP,selectBeginCP,selectEndCP,mfindText,mfindBeginNum,mfindEndNum);//画行
	        		if( selectEndCP>0 && KK )
	        		{
	        			line.getCPPostion(pen, selectBeginCP, x1, y1);
	        			cyHeignt = line.mHigh;
	        			
	        			KK = false;
	        		}
					if( selectEndCP>0 )
					{
						line.getCPPostion(pen, selectEndCP, x2, y2);
					}
	        			
	        	}
	        	if(selectEndCP > 0)
				{
					Bitmap dragBitmap;
					try
					{
						dragBitmap = BitmapFactory.decodeResource(
								PPTActivity.getContext().getResources(), 
								R.drawable.touch_button_01_s);
					}
					catch (Exception e)
					{
						dragBitmap = null;
						dragBitmap.recycle();
						dragBitmap = BitmapFactory.decodeResource(PPTActivity.getContext().getResources(),
								R.drawable.touch_button_01_s);
					}
					Matrix matrix = new Matrix();
					matrix.postScale(0.7f, 0.7f);
					dragBitmap = Bitmap.createBitmap(
							dragBitmap, 0, 0, dragBitmap.getWidth(), dragBitmap.getHeight(), matrix, true);
					pen.setColor(Color.GREEN);
					canvas.drawLine(x1.x, y1.x, x1.x, y1.x - cyHeignt-50, pen);
					canvas.drawBitmap(dragBitmap, x1.x-dragBitmap.getWidth()/2, y1.x - cyHeignt - 50-dragBitmap.getHeight()/2, pen);
					
					canvas.drawLine(x2.x, y2.x, x2.x, y2.x + cyHeignt+50, pen);
					canvas.drawBitmap(dragBitmap, x2.x-dragBitmap.getWidth()/2, y2.x + cyHeignt + 50-dragBitmap.getHeight()/2, pen);
				}
	        }
		
	}
	
	private void fillBorder(Canvas canvas, Paint pen)
	{
		if( mFillType>0 )
		{
			pen.setStyle(Paint.Style.FILL);
			if( mFillType>4 )
			{
				shapeRectF.set(mposx, mposy,  mposx+mwidth,  mposy+mhigh);
				imageFill(canvas, pen, shapeRectF);
				if( isEdit||isMove||isRotate )
				{
					tmpshapeRectF.set(sposx, sposy,  sposx+swidth,  sposy+shigh);
					imageFill(canvas, pen, tmpshapeRectF);
				}
			}
			else if( mFillType>1 )
			{
				shapeRectF.set(mposx, mposy,  mposx+mwidth,  mposy+mhigh);
				tmpshapeRectF.set(sposx, sposy,  sposx+swidth,  sposy+shigh);
				switch(mFillType)
				{
					case 3:
						conerGradFill(canvas, pen, shapeRectF);
						if( isEdit||isMove||isRotate )
						{
							conerGradFill(canvas, pen, tmpshapeRectF);
						}
						break;
					case 4:
						shapeRectFill(canvas, pen, shapeRectF);
						if( isEdit||isMove||isRotate )
						{
							shapeRectFill(canvas, pen, tmpshapeRectF);
						}
						break;
					default:
						lineGradFill(canvas, pen, shapeRectF);
						if( isEdit||isMove||isRotate )
						{
							lineGradFill(canvas, pen, tmpshapeRectF);
						}
						break;
				}
			}
			else
			{
				pen.setColor(mforecolor);
				canvas.drawRect(shapeRect, pen);
				if( isEdit||isMove||isRotate )
				{
					canvas.drawRect(tmpshapeRect, pen);
				}
			}
		}
	}
	
	
	public void addCharaterInf(int m,int n,int l,int k,int o){
		PPTCharater ch=new PPTCharater(m,n,l,k,o);
		mCas.add(ch);
		}
	public void addParaGraph(int number,int flag,int left,int right, int first,  int bef,  int aft,  int lr, int gl, int tb)
	{
		PPTParaGraph p=new PPTParaGraph(number, flag, left, right, first, bef, aft, lr, gl, tb);
		mParas.add(p);
	}
	
	public void addCharaterInfo(int m,int n,int l,int k,int o){
		PPTCharater ch=new PPTCharater(m,n,l,k,o);
		mCas.add(ch);
		}
	
	private void hyperlink(){
        String text = mText.toString();
        if(text.contains("http://")){
        	int star = text.indexOf("http://");
        	text.indexOf(" ", star);
        	text.indexOf("\r", star);
        	text.indexOf("\n", star);
        	text.indexOf("\t", star);
        }
	}
	/**
	 * 从第endCP个位置插入add
	 * @param endCP
	 * @param add
	 * @return
	 */
	@Override
	public boolean addStringInCurrentCp1(int endCP ,String add )
	{
		boolean b = false;
		if( add!=null && add.length()!=0 && endCP!=-1 && mText!=null && endCP<=mText.length() )
		{
			{
			int Pos=endCP;
					
	    	PPTCharater pc = getCurrentCharater(Pos);//根据位置对象找到字符信息
	    	short scount=0;
	    	int m=add.length()+endCP;
	    	if(getCurrentCharater(m)!=null){
	    		PPTCharater pcs = getCurrentCharater(endCP+1);
	    		if(pcs!=null){
	    		scount=(short)pcs.getFontSize();
	    		}
	    	}
	    	
	    	if( pc!=null)
	    	{    		
	    		{
	    			pc.addNumber(add.length());//字符信息数量增加
	    		}	    			
	    	}
	    	if(getCurrentCharater(m)!=null){
	    		if(scount>0){
	    		getCurrentCharater(m).setFontSize(scount);}
	    		PPTParaGraph pcs = getCurrentPara(endCP);
				if( pcs!=null )
				{
	    			pcs.addNumber(add.length());//段落的长度增加
	    		   	mText.insert(endCP, add);//将字符插入字符串中
	    		   	bFormat = false;
	    		 	b = true;
				}			
	    	}
			}		
			
			
		}
		
		return b;
	}
	
	/**
	 * 当前位置，这个字符串
	 */
	@Override
	public boolean addStringInCurrentCp(String add)
	{
		boolean b = false;           
		if( add!=null && add.length()!=0&&curserCP!=-1&&curserCP<=mText.length() )
		{
	
			int Pos=curserCP;
					
	    	PPTCharater pc = getCurrentCharater(Pos);//根据位置对象找到字符信息

	    	
	    	
	    	if( pc!=null)
	    	{    		
	    		pc.addNumber(add.length());//字符信息数量增加
		    	PPTParaGraph pcs = getCurrentPara(Pos);
				if( pcs!=null )
				{
	    			pcs.addNumber(add.length());//段落的长度增加
	    		   	mText.insert(curserCP, add);//将字符插入字符串中
					curserCP += add.length();
	    		   	bFormat = false;
	    		 	b = true;
				}
	    	}
		}
		
		return b;
	}
	/**
	 * 在endCP位置插入字符串
	 * @param endCP
	 * @param str
	 * @return
	 */

	public boolean addStringInTextBox(int endCP,String str)
	{
		boolean b = false;
		if(str!=null && str.length()!=0&&endCP!=-1&&endCP<=mText.length())
		{
         int Pos=endCP;		
	    	PPTCharater pc = getCurrentCharater(Pos);//根据位置对象找到字符信息
	    	
	    	
	    	if( pc!=null)
	    	{    		
	    		pc.addNumber(str.length());//字符信息数量增加
		    	PPTParaGraph pcs = getCurrentPara(Pos);
				if( pcs!=null )
				{
	    			pcs.addNumber(str.length());//段落的长度增加
	    		   	mText.insert(endCP, str);//将字符插入字符串中
	    		   	Log.i("ypq", "替换的位置"+String.valueOf(endCP));
					endCP += str.length();
	    		   	bFormat = false;
	    		 	b = true;
				}
	    	}
		} 
		return b;
	}

	public void adjustTextBox()
	{
		if(mwidth<0)
		{
			mposx = mposx+mwidth;
			mwidth = -mwidth;
		}
		if(mhigh<0)
		{
			mposy = mposy+mhigh;
			mhigh = -mhigh;
		}
	}
	
	@Override
	public boolean cancelCursor()
	{
		boolean b = false;
		isSelect = false;
		selectBeginCP= -1;
		selectEndCP= -1;
		if( curserCP!=-1 )
		{
			curserCP = -1;
			b = true;
		}
		
		return b;
	}
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		TextBox txt = (TextBox)super.clone();
		if( margin!=null )
		{
			txt.margin = new Rect(margin);
		}
		if( mlineInfo!=null )
		{
			txt.mlineInfo = (LineInfo) mlineInfo.clone();
		}
		
		if( mText!=null )
		{
			txt.mText = new StringBuffer(mText);
		}
		
		if( mParas!=null )
		{
			txt.mParas = new Vector<PPTParaGraph>();
			for(int i=0; i<mParas.size(); i++)
			{
				PPTParaGraph pc = (PPTParaGraph)mParas.get(i).clone();
				if( pc!=null )
				{
					txt.mParas.add(pc);
				}
			}
		}
		
		if( mCas!=null )
		{
			txt.mCas = new Vector<PPTCharater>();
			for(int i=0; i<mCas.size(); i++)
			{
				PPTCharater pc = (PPTCharater)mCas.get(i).clone();
				if( pc!=null )
				{
					txt.mCas.add(pc);
				}
			}
		}
		
		if( mLines!=null )
		{
			txt.mLines = new Vector<Line>();
			for(int i=0; i<mLines.size(); i++)
			{
				Line pc = (Line)mLines.get(i).clone();
				if( pc!=null )
				{
					txt.mLines.add(pc);
				}
			}
		}
		
		return txt;
	}
	public boolean deleteAllCharInActivityBox()
	{
		boolean b = false;
		if(mText.length()>0)
		{
			
			for(int i=mText.length();i>1;i-- )
			{
				int Pos=i;
					PPTCharater pc = getCurrentCharater(Pos);//根据位置对象找到字符信息
					if( pc==null)
					{
						return b;
					}
					if( pc.getNumber()<=1 )//如果字符数小于等于1
					{
						if( mCas.size()>1 )
						{
							mCas.remove(pc);//在流程中删除这个信息
						}
					}
					else
					{
						pc.reduceNumber(1);//否则，当前的字符信息数量减一
					}
					PPTParaGraph pcs = getCurrentPara(Pos);//当前位置的数量减一
					if( pcs==null )
					{
						return b;
					}
					if( pcs.getNumber()<=1 )
					{
						if( mParas.size()>1 )
						{
							mParas.remove(pcs);//如果段落数小于等于一的话，将其删除。
						}
						
					}
					else
					{
						pcs.reduceNumber(1);	        			
					}
					Log.i("cursercp=",String.valueOf(curserCP));
					if(mText.length()<=1)
					{
						break;
					}
					mText.deleteCharAt(i-1);//删除位置前面的字符
					bFormat = false;
			
			}
			b=true;
		}
		return b;
		
	}
	@Override
	public boolean deleteOneCharInActivityBox()
	{
		boolean b = false;
		if(curserCP>0&&curserCP<=mText.length())
		{
			{
			int Pos=curserCP;
				
			
        	PPTCharater pc = getCurrentCharater(Pos);//根据位置对象找到字符信息
        	if( pc!=null)
        	{       
        		if( pc.getNumber()<=1 )//如果字符数小于等于1
        		{
        			if( mCas.size()>1 )
        			{
        				mCas.remove(pc);//在流程中删除这个信息
        			}
        		}
        		else
        		{
        			pc.reduceNumber(1);//否则，当前的字符信息数量减一
        		}
        		PPTParaGraph pcs = getCurrentPara(Pos);//当前位置的数量减一
        		if( pcs!=null )
        		{
        			if( pcs.getNumber()<=1 )
		        	{
	        			if( mParas.size()>1 )
	        			{
	        				mParas.remove(pcs);//如果段落数小于等于一的话，将其删除。
	        			}
	        			
		        	}
	        		else
	        		{
	        			pcs.reduceNumber(1);	        			
	        		}
	        		Log.i("cursercp=",String.valueOf(curserCP));
	        		if(mText.length()>1)
	        		{
	        			mText.deleteCharAt(curserCP-1);//删除位置前面的字符
	        		   
	        			curserCP --;//删除一个字符后光标的cp需要减一
	        		}
	        		else
	        		{
	        			mText.setCharAt(0,' ');//只剩一个字符时将其设置为空格
	        		}
	        		
	        		bFormat = false;
		        	b = true;
        		}
        	}
			}
			
		}
		
		return b;
	}
	
	/**
	 * 输入cp的位置，删除所选中位置前的一个字符。
	 * 
	 */
	@Override
	public boolean deleteOneCharInActivityBox(int cp)
	{
		boolean b = false;
		if(cp>0&&cp<=mText.length())
		{
	
			int Pos=cp;
				
        	PPTCharater pc = getCurrentCharater(Pos);//根据位置对象找到字符信息

        	if( pc!=null)
        	{       
        		if( pc.getNumber()<=1 )//如果字符数小于等于1
        		{
        			if( mCas.size()>1 )
        			{
        				mCas.remove(pc);//在流程中删除这个信息
        			}
        		}
        		else
        		{
        			pc.reduceNumber(1);//否则，当前的字符信息数量减一
        		}
        		PPTParaGraph pcs = getCurrentPara(Pos);//当前位置的数量减一
        		if( pcs!=null )
        		{
        			if( pcs.getNumber()<=1 )
		        	{
	        			if( mParas.size()>1 )
	        			{
	        				mParas.remove(pcs);//如果段落数小于等于一的话，将其删除。
	        			}
	        			
		        	}
	        		else
	        		{
	        			pcs.reduceNumber(1);	        			
	        		}
	        		Log.i("cursercp=",String.valueOf(curserCP));
	        		if(mText.length()>1)
	        		{
	        			mText.deleteCharAt(cp-1);//删除位置前面的字符
	        			
	        		}
	        		else
	        		{
	        			mText.setCharAt(0,' ');//只剩一个字符时将其设置为空格
	        		}
	        		
	        		bFormat = false;
		        	b = true;
        		}
        	}
		}
		
		return b;
	}

	@Override
	public boolean deleteOneCharInActivityBox(int cp,String label)
	{
		boolean b = false;
		if(cp>0&&cp<=mText.length()&&label.length()>0&&label.length()<=mText.length())
		{
			for(int i=0;i<label.length();i++)
			{
				int Pos=cp;
				
				PPTCharater pc = getCurrentCharater(Pos);//根据位置对象找到字符信息

				if( pc==null)
				{
					return b;
				}
				if( pc.getNumber()<=1 )//如果字符数小于等于1
				{
					if( mCas.size()>1 )
					{
						mCas.remove(pc);//在流程中删除这个信息
					}
				}
				else
				{
					pc.reduceNumber(1);//否则，当前的字符信息数量减一
				}
				PPTParaGraph pcs = getCurrentPara(Pos);//当前位置的数量减一
				if( pcs==null )
				{
					return b;
				}
				if( pcs.getNumber()<=1 )
				{
					if( mParas.size()>1 )
					{
						mParas.remove(pcs);//如果段落数小于等于一的话，将其删除。
					}		        			
				}
				else
				{
					pcs.reduceNumber(1);	        			
				}
				Log.i("cursercp=",String.valueOf(curserCP));
				if(mText.length()>1)
				{
					mText.deleteCharAt(cp-1);//删除位置前面的字符
					cp--;
				}
				else
				{
					mText.setCharAt(0,' ');//只剩一个字符时将其设置为空格
				}
			
			}
			bFormat = false;
			b = true;
			}
		
		
		return b;
	}
	public boolean deleteStringInTextBox(int startCP,int endCP,String str)
	{
		boolean b = false;
		if(str!=null&&str.length()!=0&&endCP>0&&endCP<=mText.length())
		{
	
			int Pos=endCP;
				
        	PPTCharater pc = getCurrentCharater(Pos);//根据位置对象找到字符信息

        	if( pc!=null)
        	{       
        		if( pc.getNumber()<=1 )//如果字符数小于等于1
        		{
        			if( mCas.size()>1 )
        			{
        				mCas.remove(pc);//在流程中删除这个信息
        			}
        		}
        		else
        		{
        			pc.reduceNumber(str.length());//否则，当前的字符信息数量减去字符串长度
        		}
        		PPTParaGraph pcs = getCurrentPara(Pos);
        		if( pcs!=null )
        		{
        			if( pcs.getNumber()<=1 )
		        	{
	        			if( mParas.size()>1 )
	        			{
	        				mParas.remove(pcs);//如果段落数小于等于一的话，将其删除。
	        			}
	        			
		        	}
	        		else
	        		{
	        			pcs.reduceNumber(str.length());	        			
	        		}
	        		Log.i("cursercp=",String.valueOf(endCP));
	        		if(mText.length()>1)
	        		{
	        			mText.delete(startCP, endCP);//删除startCP到endCP之间的字符
	        		  endCP-=str.length();
	        		}
	        		else
	        		{
	        			mText.setCharAt(0,' ');//只剩一个字符时将其设置为空格
	        		}
	        		
	        		bFormat = false;
		        	b = true;
		        	
        		}
        	}
		}
		
		
		return b;
	}

	@Override
	public void draw(Canvas canvas, Paint pen)
	{
		adjustTextBox();
		 shapeRect.set(mposx, mposy,  mposx+mwidth,  mposy+mhigh);
			shapeRectF.set(mposx, mposy,  mposx+mwidth,  mposy+mhigh);
			tmpshapeRect.set(sposx, sposy,  sposx+swidth,  sposy+shigh);
			tmpshapeRectF.set(sposx, sposy,  sposx+swidth,  sposy+shigh);

		pen.setStyle(Paint.Style.STROKE);
		canvas.save();
		if(isSelect)
		{
			drawSelectBox(canvas,shapeRect,1);
			drawSelectBox(canvas,tmpshapeRect,0);
		}
		if (mrorate!=0)//如果图画有旋转
        {
       
			float x=(mposx*2+mwidth)/2;
			float y= (mposy*2+mhigh)/2;
	        if(isRotate)
	        {
	        	canvas.rotate(0,x,y);
	        }
	        else
	        {
	        	if(isSelect)
	        	{
	        		canvas.rotate(0,x,y);
	        	}
	        	else
	        	{
	        		canvas.rotate(mrorate, x, y);
	        	}
	        }
        }
		fillBorder(canvas, pen);
		
		
		drawBorder(canvas,pen);
		
		drawText(canvas,pen);
		canvas.restore();
	}
	
	
	
	@Override
	public int getcurrentflag(int cp)
	{
		int flag = 0;
    	if(cp!=-1&&cp<=mText.length())
        {
    		getSelectBeginCharater(selectBeginCP);
    		PPTCharater pc = getCurrentCharater(cp);//获取光标当前所在字符信息
        	
        	if( pc!=null)
	    	{  
	    		flag = pc.getflag();
	    	}
	    }
		return flag;
	}
	
	
	@Override
	public int getcurrentfontcolor(int cp)
	{
		int colortype = 0;
    	if(cp!=-1&&cp<=mText.length())
        {
    		getSelectBeginCharater(selectBeginCP);
    		PPTCharater pc = getCurrentCharater(cp);
        	if( pc!=null)
	    	{  
	    		colortype = pc.getColor();
	    	}
	    }
		return colortype;
	}
	
	
	@Override
	public int getcurrentfontsflag(int cp)
	{
		int parafontflag=0;
    	if(cp!=-1&&cp<=mText.length())
        {
    		getSelectBeginCharater(selectBeginCP);
    		PPTParaGraph ppp=getCurrentPara(cp);//获得当前位置所在的段落
    		
        	if( ppp!=null)
	    	{  
        		parafontflag = ppp.getflag();//获得段落的某些标记
	    	}
	    }
		return parafontflag;
	}
	
	@Override
	public int getcurrentfontsize(int cp)
	{
		int fontsize = 0;
    	if(cp!=-1&&cp<=mText.length())
        {
    		getSelectBeginCharater(selectBeginCP);
    		PPTCharater pc = getCurrentCharater(cp);
    		
        	if( pc!=null)
	    	{  
	    		fontsize = pc.getFontSize();
	    	}
	    }
		return fontsize;
	}
	
	/**
	 * 获得x,y所在cp的位置
	 */
	private int getCursorIny(int x,int y)
	{
		int cp=0;
		if(x>=this.mposx && x<=(this.mposx+this.mwidth))
		{
			if(y>=mposy && y<=(mposy+mhigh))
			{
				for( int i=0; i<mLines.size(); i++ )
		    	{
		    		Line line = mLines.elementAt(i);//获得第i行的行对象。
		    		
		    		if((line.mHigh+line.beginxy.y)>=(y-mposy))//行的结束高位置y大于y的距离。beginxy.y表示y轴的偏移量。
		    		{	    			
		    			cp = line.setCursorInx(x-mposx);		    			
		    			break;
		    		}	
		    		if( i==mLines.size()-1 )//最后一行，y超出最后的高度时就取最后一行。
		    		{	    			
		    			cp = line.setCursorInx(x-mposx);//获得x在这一行中的cp	    			
		    			break;
		    		}
		    	}
			}
		}
		
		return cp;
	}
	
	
	@Override
	public int  getmFontColor()
	{
		int colortype = 0;
    	if(curserCP!=-1&&curserCP<=mText.length())
        {
    		getSelectBeginCharater(selectBeginCP);
    		PPTCharater pcs = getCurrentCharater(selectBeginCP);
        	
        	if( pcs!=null)
	    	{  
	    	colortype = pcs.getColor();
	    		
	    	}
	    }
	
		
		return colortype;
	}
	
	
	@Override
	public int getmFontSize()
	{
		int fontsize = 0;
    	if(curserCP!=-1&&curserCP<=mText.length())
        {
    		getSelectBeginCharater(selectBeginCP);
    		PPTCharater pc = getCurrentCharater(selectBeginCP);
    		
        	if( pc!=null)
	    	{  
	    		fontsize = pc.getFontSize();
	    	}
	    }
	    
	
		return fontsize;
	}
	
	private PPTParaGraph getCurrentPara(int cp)
	{
		int len = 0;
		for(int i=0; i<mParas.size(); i++)
		{
			PPTParaGraph p = mParas.elementAt(i);
			len += p.getNumber();
			if( len>=cp )
			{				
				return p;
			}
			
		}
		
		return null;
	}
	
	/**
	 * 根据位置找到这个字符
	 * @param cp
	 * @return
	 */
	private PPTCharater getCurrentCharater(int cp)
	{
		int len = 0;
		for(int i=0; i<mCas.size(); i++)
		{
			PPTCharater ch = mCas.elementAt(i);//根据位置查找字符对象
		
			len += ch.getNumber();
			
			if(len>=cp)
			{
				return ch;
			}
					
		}
		return null;
	}
	

	
	private PPTCharater getCurrentCharater1(int cp)
	{
		int len = 0;
		for(int i=0; i<mCas.size(); i++)
		{
			PPTCharater ch = mCas.elementAt(i);//根据位置查找字符对象
			Log.i("baichaoqun5","number:"+ch.getNumber());
			len += ch.getNumber();
					
			if(len>=cp)
			{
				return ch;
			}
					
		}
		Log.i("baichaoqun5","mcassize:"+mCas.size());
		return null;
	}
	
	@Override
	public boolean moveCurserPostionInActivityBox(int flag)
	{
		boolean b = true;
		if( isSelect )
		{
			curserCP+= flag;
			if(curserCP>mText.length())
			{
				curserCP=mText.length();
			}			
			else if(curserCP<=0)
			{
				curserCP=1;
			}	
		}
		else
		{
			b = false;
		}
		
		return b;
	}
	
	
	
	@Override
	public int setCursorIny(int x,int y)//根据x,y设置光标cp
	{
		int cp=-1;
    	if(isSelect==false)
    	{
    		 checkSelected(new Point(x,y));
    	}
    	else
    	{
    		cp=getCursorIny(x,y);
    		curserCP=cp;
    		
    	}		
		return cp;
	}
	@Override
	public int setDCursor(int cp)//当点击选中时，当前CP置光标位置
	{
		curserCP=cp;
		return curserCP;
	
	}
	
	@Override
	public int setDSelect(int beginCP ,int endCP)//当点击选中时，设置开始CP和结束CP
	{
		
		selectBeginCP=beginCP;
		selectEndCP=endCP;
		return -1;
	
	}
	
	
	@Override
	public void setFlag(int flag)
	{
		for( int i=0; i<mParas.size(); i++ )
		{
			PPTParaGraph p = mParas.elementAt(i);
			if( p!=null )
			{
				p.setflag(flag);
			}
		}
        bFormat = false;
	}
	
	public void setLines(Vector<Line> mLines)
	{
		this.mLines = mLines;
	}
	
	@Override
	public
    boolean setSelectDownIny(int x,int y)//按下：
    {
		boolean b = false;
    	if(isSelect==false)
    	{
	   		 checkSelected(new Point(x,y));
	    }    
    	else
    	{
    		int cp=-1;
    		PPTCharater pc ;
    		cp=getCursorIny(x,y);
    		pc=getCurrentCharater(cp);
    		if(cp==selectBeginCP)
    		{
    			selectMove=beginMove;
    			b = true;
    		}
    		else if(cp==selectEndCP)
    		{
    			selectMove=endMove;
    			b = true;
    		}
    		else
    			selectMove=0;
    	}
		return b;
    } 
	
	@Override
    public int setSelectIny(int x,int y)//按下：
    {
		int cp=-1;
    	if(isSelect==false)
    	{
    	}
    	else
    	{
    		PPTCharater pc ;
    		cp=getCursorIny(x,y);//获得x,y在这里的cp
    		pc=getCurrentCharater(cp);//获得对应cp位置的字符
    		selectBeginCP = 0;
    		if(mText!=null)
    		selectEndCP = mText.length();
    	}
		return cp;
    } 
	
	@Override
    public int setSelectMoveIny(int x,int y)//选中后的移动摆动
    {
		int cp=-1;
    	if(isSelect==false)
    	{
    	}
    	else
    	{
    		if(selectMove==beginMove)
    		{
    			cp=getCursorIny(x,y+high+50);
    			this.selectBeginCP=cp;
    			System.out.println(selectBeginCP);
    		}
    		
    		else if(selectMove==endMove)
    		{
    			cp=getCursorIny(x,y-high-50);
    			this.selectEndCP=cp;
    		}
    			
    		
    	}
		return cp;
    }
	
	@Override
    public boolean setSingleTapSelect(int x,int y)
    {
		return checkSelected(x,y);
    }

	public  void setTextBoxAlig(int align)
	{
		switch(align)
        {
        case 0:
        	mTextBoxAligtd=TextBoxAligtd.TBA_TOP;
        	break;
        case 1:
        	mTextBoxAligtd=TextBoxAligtd.TBA_CENTER;
        	break;
        case 2:
        	mTextBoxAligtd=TextBoxAligtd.TBA_BOTTOM;
        	break;
        case 3:
        	mTextBoxAligtd=TextBoxAligtd.TBA_TOPMID;
        	break;
        case 4:
        	mTextBoxAligtd=TextBoxAligtd.TBA_CENTERMID;
        	break;
        case 5:
        	mTextBoxAligtd=TextBoxAligtd.TBA_BOTTOMMID;
        	break;
        default:
        	mTextBoxAligtd=TextBoxAligtd.TBA_TOP;
        }
	}
	
	
	public void setmText(String str)
	{
		this.mText=new StringBuffer(str);
		
	}	
	

  
    @Override
    public boolean updateLineSpaceshort(boolean f){
    	
    	boolean lineflag=true;
		if( curserCP!=-1 && curserCP<=mText.length() )
		{
	
			int scp=getSelectBeginCharater(selectBeginCP);
			getSelectEndCharater(selectEndCP);
			int p = selectEndCP; 
			
		while(p>selectBeginCP)
			{
				j=getCurrentCharater(p).getLineSpaceCount();
				p--;
			}
			j++;
			if(j>=5){
				j=5;
				lineflag=false;
			}
			if(selectEndCP>=selectBeginCP){
				if(selectBeginCP>0)
			    for(int i=0;i<selectBeginCP;i++){
			    	getCurrentCharater(i).setLinespaceflag(false);
			    }
				int mm=selectEndCP;//获取起点位置
				while(mm>selectBeginCP){//往前减
				PPTCharater ab=getCurrentCharater(mm);
					int m=ab.getLineSpaceCount();
					ab.setLinespaceflag(true);
				
					if(5>m && m>=-3){
						ab.setLineSpaceCount(j);
					}else{
						ab.setLineSpaceCount(5);
					}
					mm=mm-1;
				}
				if(selectEndCP<mText.length()){
					for(int i=selectEndCP;i<mText.length();i++){
					PPTCharater ab=getCurrentCharater(i);
					ab.setLinespaceflag(false);
					}
				}
				
			
				 
			}
			
			 bFormat = false;
			 return lineflag;
		}
		 return false;
    }

    @Override
    public boolean updateLineSpacerise(boolean f){
    	
    	boolean lineflag=true;
		if( curserCP!=-1 && curserCP<=mText.length() )
		{
	
			getSelectBeginCharater(selectBeginCP);
			getSelectEndCharater(selectEndCP);
			int p = selectEndCP; 
		
			
			
		while(p>selectBeginCP)
			{
				j=getCurrentCharater(p).getLineSpaceCount();
				Log.i("ypq","line"+j);
				p--;
			}
			j--;
			if(j<=-3){
				
				j=-3;
				lineflag=false;
			}
			if(selectEndCP>=selectBeginCP){
				if(selectBeginCP>0)
			    for(int i=0;i<selectBeginCP;i++){
			    	getCurrentCharater(i).setLinespaceflag(false);
			    }
				int mm=selectEndCP;//获取起点位置
				while(mm>selectBeginCP){//往前减
				PPTCharater ab=getCurrentCharater(mm);
				ab.setLinespaceflag(true);
					int m=ab.getLineSpaceCount();
					if(m>-3&& m<=5){
						ab.setLineSpaceCount(j);
					}else{
						ab.setLineSpaceCount(-3);
					}
					
					mm=mm-1;
				}
				if(selectEndCP<mText.length()){
					for(int i=selectEndCP;i<mText.length();i++){
					PPTCharater ab=getCurrentCharater(i);
					ab.setLinespaceflag(false);
					}
				}
			
				 
			}
			
			 bFormat = false;
			 return lineflag;
		}
		 return false;
    }
    
	
	@Override
    public boolean updateStringFontSize(short size)
    {
		boolean b = false;
		if(curserCP!=-1&&curserCP<=mText.length())
        {
	    		
    		getSelectBeginCharater(selectBeginCP);
    		getSelectEndCharater(selectEndCP);
    		if(selectEndCP>=selectBeginCP){
    			ArrayList<Short> lishot=new ArrayList<Short>();
    			int p=selectEndCP;
    			while(p>selectBeginCP)
    			{
    				PPTCharater pcs = getCurrentCharater(p);
    				if(pcs!=null){
		    			pcs.setFontSize(size);
		    			lishot.add(size);}
		    		
	    			p--;
    			}
    			
	    		
	    		del=new DelteBean();
	    		del.setSelectBeginCP(selectBeginCP);
	    		del.setSelectEndCP(selectEndCP);
	    		del.setCfontsize(size);
	    		del.setFontsizelist(lishot);
	    		del.setTypefontsize(1);
    		}else{
    			ArrayList<Short> lishot=new ArrayList<Short>();
    			int p=selectBeginCP;
    			while(p>selectEndCP)
    			{
    				PPTCharater pcs = getCurrentCharater(p);
    				if(pcs!=null){
    					pcs.setFontSize(size);
    					lishot.add(size);}
    				
	    			p--;
    			}
    			
    			del=new DelteBean();
	    		del.setSelectBeginCP(selectBeginCP);
	    		del.setSelectEndCP(selectEndCP);
	    		del.setCfontsize(size);
	    		del.setFontsizelist(lishot);
	    		del.setTypefontsize(1);
    		}
    			
    		
    		bFormat = false;
		 	b = true;
		}
		
		return b;
    }
	
	@Override
    public boolean updateStringUnderLine(boolean f)
    {
		boolean b = false;
		
		
    	if(curserCP!=-1&&curserCP<=mText.length())
        {
	    		
    		getSelectBeginCharater(selectBeginCP);
    		getSelectEndCharater(selectEndCP);
    		PPTCharater pc = null;
    		if(selectEndCP>=selectBeginCP){
    			boolean bb = true;
    			ArrayList<Integer> lisinge=new ArrayList<Integer>();
    			int p=selectEndCP;
    			while(p>selectBeginCP)
    			{
    				pc = getCurrentCharater(p);
    				if( pc!=null)
    				{
    					if(p==selectEndCP ){
    						bb = (pc.getflag()&4) == 4;
    					}
    					
    					if(bb ) 
    						{
    							if( (pc.getflag()&4) == 4 )
    								pc.setFlag(pc.getflag() - 4 );
    						}
    					else
    					{
    						if( (pc.getflag()&4) !=4 )
    							pc.setFlag(pc.getflag() + 4);
    					}
	    				lisinge.add(pc.getflag());
    				}		    		
		    			
	    			p--;
    			}
    			
    			if(pc!=null){
    			del=new DelteBean();
    			
	    		del.setSelectBeginCP(selectBeginCP);
	    		del.setSelectEndCP(selectEndCP);
	    		del.setFlag(pc.getflag());
	    		del.setFontflaglist(lisinge);
	    		del.setTypeflag(1);}
    		}else{
    			boolean bb = true;
    			ArrayList<Integer> lisinge=new ArrayList<Integer>();
    			int p=selectBeginCP;
    			while(p>selectEndCP)
    			{
    				pc = getCurrentCharater(p);
    				if( pc!=null)
    				{
    					if(p==selectBeginCP ){
    						bb = (pc.getflag()&4) == 4;
    					}
    					
    					if(bb ) 
    						{
    							if( (pc.getflag()&4) == 4 )
    								pc.setFlag(pc.getflag() - 4 );
    						}
    					else
    					{
    						if( (pc.getflag()&4) !=4 )
    							pc.setFlag(pc.getflag() + 4);
    					}
	    				lisinge.add(pc.getflag());
    				}		    		
		    			
	    			p--;
    			}
    			if(pc!=null){
    				del=new DelteBean();
		    		del.setSelectBeginCP(selectBeginCP);
		    		del.setSelectEndCP(selectEndCP);
		    		del.setFlag(pc.getflag());
		    		del.setFontflaglist(lisinge);
		    		del.setTypeflag(1);
    				}
    			
    			         
    		}
    			
    		
    		bFormat = false;
		 	b = true;
		}
		
		return b;
    }

	@Override
    public boolean updateStringTextSkewX(boolean f)
    {
		boolean b = false;
    	if(curserCP!=-1&&curserCP<=mText.length())
        {
    		getSelectBeginCharater(selectBeginCP);
    		getSelectEndCharater(selectEndCP);
    		PPTCharater pc = null;
    		if(selectEndCP>=selectBeginCP){
    			boolean bb = true;
    			ArrayList<Integer> lisinge=new ArrayList<Integer>();
    			int p=selectEndCP;
    			while(p>selectBeginCP)
    			{
    				pc = getCurrentCharater(p);
    				if( pc!=null)
    				{
    					if(p==selectEndCP ){
    						bb = (pc.getflag() & 2) == 2;
    					}
    					
    					if(bb ) 
    						{
    							if( (pc.getflag() & 2) == 2 )
    								pc.setFlag(pc.getflag() - 2 );
    						}
    					else
    					{
    						if( (pc.getflag() & 2)!= 2 )
    							pc.setFlag(pc.getflag() + 2);
    					}
    					
	    				lisinge.add(pc.getflag());
    				}
		    			
	    			p--;
    			}
    			if(pc!=null){
    			del=new DelteBean();
    			
	    		del.setSelectBeginCP(selectBeginCP);
	    		del.setSelectEndCP(selectEndCP);
	    		del.setFlag(pc.getflag());
	    		del.setFontflaglist(lisinge);
	    		del.setTypeflag(1);}
    		}else{
    			boolean bb = true;
    			ArrayList<Integer> lisinge=new ArrayList<Integer>();
    			int p=selectBeginCP;
    			while(p>selectEndCP)
    			{
    				pc = getCurrentCharater(p);
    				if( pc!=null)
    				{
    					if(p==selectBeginCP ){
    						bb = (pc.getflag() & 2) == 2;
    					}
    					
    					if(bb ) 
    						{
    							if( (pc.getflag() & 2) == 2 )
    								pc.setFlag(pc.getflag() - 2 );
    						}
    					else
    					{
    						if( (pc.getflag() & 2)!= 2 )
    							pc.setFlag(pc.getflag() + 2);
    					}
    					
	    				lisinge.add(pc.getflag());
    				}
		    			
	    			p--;
    			}
    			if(pc!=null){
			    		del=new DelteBean();
			    		del.setSelectBeginCP(selectBeginCP);
			    		del.setSelectEndCP(selectEndCP);
			    		del.setFlag(pc.getflag());
			    		del.setFontflaglist(lisinge);
			    		del.setTypeflag(1);
    				}
    		}
    			
    		
    		bFormat = false;
		 	b = true;
		}
		return b;
    }
	
	@Override
    public boolean updateStringFakeBold(boolean f)
    {
		boolean b = false;
			
    	if(curserCP!=-1&&curserCP<=mText.length())
        {
   		
    		getSelectBeginCharater(selectBeginCP);
    		getSelectEndCharater(selectEndCP);
    		PPTCharater pc = null;
    		if(selectEndCP>=selectBeginCP){
    			boolean bb = true;
    			ArrayList<Integer> lisinge=new ArrayList<Integer>();
    			int p=selectEndCP;
    			while(p>selectBeginCP)
    			{
    				pc = getCurrentCharater(p);
    				if( pc!=null)
    				{
    					if(p==selectEndCP ){
    						bb = (pc.getflag() & 1) == 1;
    					}
    					
    					if(bb ) 
    						{
    							if( (pc.getflag() & 1) == 1 )
    								pc.setFlag(pc.getflag() - 1 );
    						}
    					else
    					{
    						if( (pc.getflag() & 1)!= 1 )
    							pc.setFlag(pc.getflag() + 1);
    					}
    					
	    				lisinge.add(pc.getflag());
    				}
		    			
	    			p--;
    			}
    			if(pc!=null){
			    		del=new DelteBean();
			    		del.setSelectBeginCP(selectBeginCP);
			    		del.setSelectEndCP(selectEndCP);
			    		del.setFlag(pc.getflag());
			    		del.setFontflaglist(lisinge);
			    		del.setTypeflag(1);
				}
			    		
    		}else{
    			boolean bb = true;
    			ArrayList<Integer> lisinge=new ArrayList<Integer>();
    			int p=selectBeginCP;
    			while(p>selectEndCP)
    			{
    				pc = getCurrentCharater(p);
    				if( pc!=null)
    				{
    					if(p==selectBeginCP ){
    						bb = (pc.getflag() & 1) == 1;
    					}
    					
    					if(bb ) 
    						{
    							if( (pc.getflag() & 1) == 1 )
    								pc.setFlag(pc.getflag() - 1 );
    						}
    					else
    					{
    						if( (pc.getflag() & 1)!= 1 )
    							pc.setFlag(pc.getflag() + 1);
    					}
    					
	    				lisinge.add(pc.getflag());
    				}
		    			
	    			p--;
    			}
    			if(pc!=null){
			    		del=new DelteBean();
			    		del.setSelectBeginCP(selectBeginCP);
			    		del.setSelectEndCP(selectEndCP);
			    		del.setFlag(pc.getflag());
			    		del.setFontflaglist(lisinge);
			    		del.setTypeflag(1);
				}
    			
    		}
    	
    		bFormat = false;
    		
		 	b = true;
		}
		  
		
		return b;
    }
	
	
	@Override
    public boolean updateStringTextSkewX1(int selectBeginCP1 ,int selectEndCP1,int flag)
    {
		boolean b = false;
		this. selectBeginCP=selectBeginCP1;
		this.selectEndCP=selectEndCP1;
    	
	    getSelectBeginCharater(this.selectBeginCP);
	    getSelectEndCharater(this.selectEndCP);
	    
    	if(selectEndCP>=selectBeginCP){
    			int p=selectEndCP;
    			while(p>selectBeginCP)
    			{
    				PPTCharater pc = getCurrentCharater(p);
    				if( pc!=null)
    					pc.setFlag(flag);
    				p--;      
    			}
    		}else{
    			int p=selectBeginCP;
    			while(p>selectEndCP)
    			{
    				PPTCharater pc = getCurrentCharater(p);
    				if( pc!=null)
    					pc.setFlag(flag);
    				p--;      
    			}	
    			
    	    }
    		
	    
	    
    		bFormat = false;
		 	b = true;
	    
		  
		
		return b;
    }
	@Override
    public boolean updateStringTextSkewX2(int selectBeginCP1 ,int selectEndCP1,ArrayList<Integer> SkewXflag)
    {
		boolean b = false;
		this. selectBeginCP=selectBeginCP1;
		this.selectEndCP=selectEndCP1;
    	
	    getSelectBeginCharater(this.selectBeginCP);
	    getSelectEndCharater(this.selectEndCP);
	  
    	if(selectEndCP>=selectBeginCP){
    			int p=selectEndCP;
    			int j=0;
    			while(p>selectBeginCP)
    			{
    				PPTCharater pc = getCurrentCharater(p);
    				if( pc!=null)
    				{
    					pc.setFlag(SkewXflag.get(j));
    					j++;
    				}
    				p--; 
    			}
    		}else{
    			int p=selectBeginCP;
    			while(p>selectEndCP)
    			{
    				PPTCharater pc = getCurrentCharater(p);
    				if( pc!=null)
    					pc.setFlag(SkewXflag.get(selectBeginCP-p));
    				p--;      
    			}	
    			
    	    }
    		
	    
	    
    		bFormat = false;
		 	b = true;
	    
		  
		
		return b;
    }
	@Override
    public boolean updateStringFontSize1(int selectBeginCP1 ,int selectEndCP1 ,short size)
    {
		boolean b = false;
		this. selectBeginCP=selectBeginCP1;
		this.selectEndCP=selectEndCP1;
	   
	    getSelectBeginCharater(this.selectBeginCP);
	    getSelectEndCharater(this.selectEndCP);
	   
    	if(selectEndCP>=selectBeginCP){
    			int p=selectEndCP;
    			while(p>selectBeginCP)
    			{
    				PPTCharater pc = getCurrentCharater(p);
    				if( pc!=null)
    					pc.setFontSize(size);
    				p--;      
    			}
    		}else{
    			int p=selectBeginCP;
    			while(p>selectEndCP)
    			{
    				PPTCharater pc = getCurrentCharater(p);
    				if( pc!=null)
    					pc.setFontSize(size);
    				p--;      
    			}	
    			
    	    }
    		
	    
	    
    		bFormat = false;
		 	b = true;
	    
		  
		
		return b;
    }
	@Override
    public boolean updateStringFontSize2(int selectBeginCP1 ,int selectEndCP1,ArrayList<Short> size)
    {
		boolean b = false;
		this. selectBeginCP=selectBeginCP1;
		this.selectEndCP=selectEndCP1;
	   
	    getSelectBeginCharater(this.selectBeginCP);
	    getSelectEndCharater(this.selectEndCP);
	    
    	
	    
    	if(selectEndCP>=selectBeginCP){
    			int p=selectEndCP;
    			
    			while(p>selectBeginCP)
    			{
    				PPTCharater pc = getCurrentCharater(p);
    				if( pc!=null)
    					pc.setFontSize(size.get(p-selectBeginCP-1));
    				p--;      
    			}
    		}else{
    			int p=selectBeginCP;
    			
    			while(p>selectEndCP)
    			{
    				PPTCharater pc = getCurrentCharater(p);
    				if( pc!=null)
    					pc.setFontSize(size.get(p-selectEndCP-1));
    				 
    			
    				p--;      
    			}	
    			
    	    }
    		
	    
	    
    		bFormat = false;
		 	b = true;
	    
		  
		
		return b;
    }
	
	@Override
    public boolean updateStringSflg(int selectBeginCP1 ,int selectEndCP1,int flag)
    {
		boolean b = false;
		this. selectBeginCP=selectBeginCP1;
		this.selectEndCP=selectEndCP1;
    	
	    getSelectBeginCharater(this.selectBeginCP);
	    getSelectEndCharater(this.selectEndCP);
	    
    	if(selectEndCP>=selectBeginCP){
    			int p=selectEndCP;
    			while(p>selectBeginCP)
    			{
    				PPTParaGraph pcs = getCurrentPara(p);
    				if( pcs!=null)
    					pcs.setflag(flag);
    				p--;      
    			}
    		}else{
    			int p=selectBeginCP;
    			while(p>selectEndCP)
    			{
    				PPTParaGraph pcs = getCurrentPara(p);
    				if( pcs!=null)
    					pcs.setflag(flag);
    				p--;      
    			}	
    			
    	    }
	    
		 	bFormat = false;
		 	b = true;
		
		return b;
    }
	
	@Override
    public boolean updateStringUnderLine1(int selectBeginCP1 ,int selectEndCP1,int flag)
    {
		boolean b = false;
		this. selectBeginCP=selectBeginCP1;
		this.selectEndCP=selectEndCP1;
    	
	    getSelectBeginCharater(this.selectBeginCP);
	    getSelectEndCharater(this.selectEndCP);
	    
    	if(selectEndCP>=selectBeginCP){
    			int p=selectEndCP;
    			while(p>selectBeginCP)
    			{
    				PPTCharater pc = getCurrentCharater(p);
    				if( pc!=null)
    					pc.setFlag(flag);
    				p--;      
    			}
    		}else{
    			int p=selectBeginCP;
    			while(p>selectEndCP)
    			{
    				PPTCharater pc = getCurrentCharater(p);
    				if( pc!=null)
    				pc.setFlag(flag);	
    				p--;      
    			}	
    			
    	    }
	    
		 	bFormat = false;
		 	b = true;
	    
		  
		
		return b;
    }
	
	
    @Override
    public boolean updateStringFakeBold1(int selectBeginCP1 ,int selectEndCP1,int str)
    {
		boolean b = false;
		this. selectBeginCP=selectBeginCP1;
		this.selectEndCP=selectEndCP1;
	    getSelectBeginCharater(this.selectBeginCP);
	    getSelectEndCharater(this.selectEndCP);
	    
    	if(selectEndCP>=selectBeginCP){
    			int p=selectEndCP;
    			while(p>selectBeginCP)
    			{
    				PPTCharater pc = getCurrentCharater(p);
    				if( pc!=null)
    					pc.setFlag(str);
    				p--;      
    			}
    		}else{
    			int p=selectBeginCP;
    			while(p>selectEndCP)
    			{
    				PPTCharater pc = getCurrentCharater(p);
    				pc.setFlag(str);
    				p--;      
    			}	
    			
    	    }
	    
		 	bFormat = false;
		 	b = true;
	    
		  
		
		return b;
    }
    @Override
    public boolean updateStringColor1(int selectBeginCP1 ,int selectEndCP1,int color)
    {
    	boolean b = false;
    	this. selectBeginCP=selectBeginCP1;
		this.selectEndCP=selectEndCP1;
	    	
	    getSelectBeginCharater(this.selectBeginCP);
	    getSelectEndCharater(this.selectEndCP);
	    
    	if(selectEndCP>=selectBeginCP){
    			int p=selectEndCP;
    			while(p>selectBeginCP)
    			{
    				PPTCharater pc = getCurrentCharater(p);
    				if( pc!=null)
    					pc.setColor(color);
    				p--;      
    			}
    		}else{
    			int p=selectBeginCP;
    			while(p>selectEndCP)
    			{
    				PPTCharater pc = getCurrentCharater(p);
    				if( pc!=null)
    					pc.setColor(color);
    				p--;      
    			}	
    			
    	    }
	    
		 	bFormat = false;
		 	b = true;
	    
		  
		
		return b;
    }
    @Override
    public boolean updateStringColor2(int selectBeginCP1 ,int selectEndCP1,ArrayList<Integer> color)
    {
		boolean b = false;
		this. selectBeginCP=selectBeginCP1;
		this.selectEndCP=selectEndCP1;
	    getSelectBeginCharater(this.selectBeginCP);
	    getSelectEndCharater(this.selectEndCP);
	    
    	if(selectEndCP>=selectBeginCP){
    			int p=selectEndCP;
    			while(p>selectBeginCP)
    			{
    				PPTCharater pc = getCurrentCharater(p);
    				if( pc!=null)
    				{
    				pc.setColor(color.get(p-selectBeginCP-1));
    				}
    				p--;      
    			}
    		}else{
    			int p=selectBeginCP;
    			while(p>selectEndCP)
    			{
    				PPTCharater pc = getCurrentCharater(p);
    				if( pc!=null)
    					pc.setColor(color.get(p-selectEndCP-1));
    				p--;      
    			}
    		
    	    }
	    
		 	bFormat = false;
		 	b = true;
	    
		  
		
		return b;
    }

    @Override
    public boolean updateStringColor(int color)
    {
    	boolean b = false;
		if(curserCP!=-1&&curserCP<=mText.length())
        {
	    	
		    	getSelectBeginCharater(selectBeginCP);
	    		getSelectEndCharater(selectEndCP);
	    		PPTCharater pc = null;
	    		if(selectEndCP>=selectBeginCP){
	    			
	    			ArrayList<Integer> colorlist=new ArrayList<Integer>();
	    			int p=selectEndCP;
	    			while(p>selectBeginCP)
	    			{
	    				pc = getCurrentCharater(p);
	    				
	    				if( pc!=null )
	    				{
	    					pc.setColor(color);
	    					colorlist.add(color);
	    					
	    				}
	    				
	    				p--;      
	    			}	
	    			if(pc!=null){
	    			del=new DelteBean();
	    			del.setSelectBeginCP(selectBeginCP);
	    			del.setSelectEndCP(selectEndCP);
	    			del.setChangecolor(1);
	    			del.setMcolor(color);
	    			del.setColorlist(colorlist);
	    			del.setTypefontcolor(1);}
	    			
	    			
	    		}else{
	    			
	    			
	    			ArrayList<Integer> colorlist=new ArrayList<Integer>();
	    			int p=selectBeginCP;
	    			while(p>selectEndCP)
	    			{
	    				pc = getCurrentCharater(p);
	    				
	    				if( pc!=null )
	    				{
	    						pc.setColor(color);
	    					      colorlist.add(color);
	    							
	    				}
	    				 
	    				p--;      
	    			}	
	    			
	    			if(pc!=null){
	    			del=new DelteBean();
	    			del.setSelectBeginCP(selectBeginCP);
	    			del.setSelectEndCP(selectEndCP);
	    			del.setChangecolor(1);
	    			del.setMcolor(color);
	    			del.setColorlist(colorlist);
	    			del.setTypefontcolor(1);}
           }
	    		
	    		bFormat = false;
	    		b = true;
			
        }
		return b;
    }    

	public String getmText() {
		return mText != null ? mText.toString() : null;
	}	
	
	public void addFillInfo( byte tpe,int force,int back,float a,byte format,byte[] filename)
	{
		mFillType = tpe;
		
		mforecolor = force|0xff000000;
		
		mbackcolor = back|0xff000000;
		
		m_ctAngle = a;

		mpicFormat = format;
		
		mimageFilename = (filename==null ? null : new String(filename) );
	}
	
	public void addLineInfo(int left,int right, int mode, int color)
	{
		if( mlineInfo==null )
		{
			mlineInfo = new PPTFill.LineInfo(this);
		}
		
		mlineInfo.linewidth = (int) left;
		mlineInfo.linemode = (byte) right;
		mlineInfo.linePattern = (byte) mode;
		mlineInfo.lineColor = 0xff000000|color;
	}
	
	public void addTextBoxMargin(Rect r)
	{
		margin = r;
	}
	
	public void addmLines(Line s){
		this.mLines.add(s);
	}
	public Vector<PPTParaGraph> getmParas() {
		return mParas;
	}
	public Vector<PPTCharater> getmCas() {
		return mCas;
	}
	public Vector<Line> getmLines() {
		return mLines;
	}
	public int getcurserCP() {
		return curserCP;
	}
	
	
	public int getselectBeginCP() {
		return selectBeginCP;
	}
	public int getselectEndCP() {
		return selectEndCP;
	}
	@Override
	public int getstringfontsflag() {
		PPTParaGraph ppp=mParas.elementAt(0);
		int fontflag = 0;
		if(ppp!=null){
			fontflag=ppp.getflag()	;
		}
		return fontflag;
	}
	
	public int getrotate() {		
		return rotate;
	}
	

	public  int getTextBoxFlow()
	{
		
		return mflow;
	}

	public Rect getmargin() {
		return margin;
	}	
	
	public int getmflow() {
		return mflow;
	}
	
	public LineInfo getmlineInfo() {
		return mlineInfo;
	}
	
	public int getmshapeID() {
		return mshapeID;
	}
	
	public void setmshapeID(int mshapeID) {
		this.mshapeID = mshapeID;
	}

	
	public int getmTextBoxAligtd()
	{
		
		int i=0;
		switch(mTextBoxAligtd)
		{
		 case TBA_TOP:
			 i= 0;
			break;
		case TBA_CENTER:
			i= 1;
			break;
		case TBA_BOTTOM:
			i= 2;
			break;
		case TBA_TOPMID:
			i= 3;
			break;
		case TBA_CENTERMID:
			i= 4;
			break;
		case TBA_BOTTOMMID:
			i=5;
			break;
			
		}
		return i;
		

	}
public  void setSetchushiflag(boolean setchushiflag)
{
	this.setchushiflag=setchushiflag;
}

public boolean isSetchushiflag()
{

	return setchushiflag;
}

public  ArrayList getBeanList()
{
	return BeanList;
}
public void setBeanList(ArrayList list)
{
	this.BeanList=list;
}



public byte getmtitle() {
	return mtitle;
}

	  // 查找结果的位置和文本
private int mfindBeginNum=0;
private int mfindEndNum=0;
private String mfindText="";
private boolean setchushiflag=true;
private  ArrayList BeanList=new ArrayList();
public void setMfindBeginNum(int mfindBeginNum) {
	this.mfindBeginNum = mfindBeginNum;
}
public void setMfindEndNum(int mfindEndNum) {
	this.mfindEndNum = mfindEndNum;
}
public void setMfindText(String mfindText) {
	this.mfindText = mfindText;
}

@Override
public int getX1() {
	return x1.x;
}
@Override
public int getX2() {
	return x2.x;
}
@Override
public int getY1() {
	return y1.x;
}
@Override
public int getY2() {
	return y2.x;
}
	int j=0;
	int linespacing_count=0;
	private ArrayList<Boolean> linelist=new ArrayList<Boolean>();
	
public 	ArrayList<Boolean> getLinelist(){
	return linelist;
}
	// 拖动时保存上一次刷新的位置
		PostionX x1=new PostionX();
		PostionX y1=new PostionX();
		PostionX x2=new PostionX();
		PostionX y2=new PostionX();
		int high=0;
		// 移动时的标识 拖动滚动块时有效。
		int beginMove=1;
		int endMove=2;
		int selectMove=0;
		

	enum TextBoxAligtd {
		TBA_TOP, TBA_CENTER, TBA_BOTTOM, TBA_TOPMID, TBA_CENTERMID, TBA_BOTTOMMID
	}
}
