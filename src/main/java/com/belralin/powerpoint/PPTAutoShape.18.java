package com.belralin.powerpoint;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

// This file shows part of the PPTAutoShape class. This part covers building the punched tape path,
// line and text box settings and accessors, cloning, and dispatching the drawing of each auto shape type.
// Members used here that are declared in other parts:
//   drawOctagon
//   drawSeal4
//   drawCan
//   drawDiamond
//   drawFlowChartDecision
//   drawFlowChartDelay
//   drawFlowChartExtract
//   drawFlowChartInputOutput
//   drawFlowChartMagneticDisk
//   drawFlowChartMagneticDrum
//   drawFlowChartManualInput
//   drawFlowChartMerge
//   drawFlowChartOnlineStorage
//   drawFlowChartPreparation
//   drawFlowChartPunchedCard
//   drawFlowChartSort
//   drawHexagon
//   drawHomePlate
//   drawIrregularSeal1
//   drawIrregularSeal2
//   drawIsoTriangle
//   drawLeftRightUpArrow
//   drawLeftUpArrow
//   drawLine
//   drawMoon
//   drawNotchedCircularArrow
//   drawParallelogram
//   drawPentagon
//   drawPlaque
//   drawPlus
//   drawRightTriangle
//   drawStar
//   drawSun
//   drawjt
//   float adjustRotate(float angle)
//   drawArrow
//   drawBentArrow
//   drawBentConnector2
//   drawBentUpArrow
//   drawBevel
//   drawChevron
//   drawCircularArrow
//   drawCube
//   drawCurvedConnector3
//   drawCurvedDownArrow
//   drawCurvedLeftArrow
//   drawCurvedRightArrow
//   drawCurvedUpArrow
//   drawDonut
//   drawDownArrow
//   drawDownArrowCallout
//   drawEllipse
//   drawFlowChartAlternateProcess
//   drawFlowChartCollate
//   drawFlowChartConnector
//   drawFlowChartDisplay
//   drawFlowChartDocument
//   drawFlowChartMagneticTape
//   drawFlowChartManualOperation
//   drawFlowChartMultidocument
//   drawFlowChartProcess
//   drawFlowChartTerminator
//   drawFoldedCorner
//   drawHeart
//   drawLeftArrow
//   drawLeftArrowCallout
//   drawLeftBracket
//   drawLeftRightArrow
public class PPTAutoShape extends PPTFill implements Cloneable{
	
	private TextBox mTextBox = null;
	private Rect margin = null;				
	private RectF  TextBoxRect = null;
	private Rect mshapeRect = null;
	private PPTShapeProp mshapeProp = null;
	private int mshapeID = 0;
	private int mshapeType = 0;
	private byte mshapeFlip = 0;
	private LineInfo mlineInfo = null;
	
	
	private Path drawvflowChartPunchedTape(int l,int t,int r,int b){
		Path m_Path = new Path();
		float width = Math.abs(r - l);
		float high = Math.abs(b - t);
		if(l < r&& t < b){
			m_Path.moveTo(l,t + high/10);
			m_Path.cubicTo(l, t+high/5+high/10, l+width/2, t+high/5+high/10,  l+width/2, t+high/10);
			m_Path.cubicTo(l+width/2, t-high/10, r, t-high/10, r, t+high/10);
			m_Path.lineTo(r, b-high/10);
			m_Path.cubicTo(r, b-high/5-high/10, l+width/2, b-high/5-high/10, l+width/2, b-high/10);
			m_Path.cubicTo(l+width/2, b+high/10 , l , b+high/10, l, b-high/10);
		}
		else if(l > r && t < b){
			m_Path.moveTo(l, t+high/10);
			m_Path.cubicTo(l, t+high/5+high/10, l-width/2, t+high/5+high/10, l-width/2,t + high/10 );
			m_Path.cubicTo(l-width/2, t-high/10, r, t-high/10, r, t+high/10);
			m_Path.lineTo(r, b-high/10);
			m_Path.cubicTo(r, b-high/5-high/10, l-width/2, b-high/5-high/10, l-width/2, b-high/10);
			m_Path.cubicTo(l-width/2, b+high/10, l, b+high/10, l, b-high/10);
		}
		else if(l < r && t > b){
			m_Path.moveTo(l, t-high/10);
			m_Path.cubicTo(l, t-high/5-high/10, l+width/2, t-high/5-high/10, l+width/2, t-high/10);
			m_Path.cubicTo(l+width/2, t+high/10, r, t+high/10, r, t-high/10);
			m_Path.lineTo(r, b+high/10);
			m_Path.cubicTo(r, b+high/5+high/10, l+width/2, b+high/5+high/10, l+width/2, b+high/10);
			m_Path.cubicTo(l+width/2, b-high/10, l, b-high/10, l, b+high/10);
		}
		else if(l > r && t > b){
			m_Path.moveTo(r, b+high/10);
			m_Path.cubicTo(r, b+high/5+high/10,r + width/2,  b+high/5+high/10, r+width/2, b+high/10);
			m_Path.cubicTo(r+width/2, b-high/10, l, b-high/10, l, b+high/10);
			m_Path.lineTo(l, t-high/10);
			m_Path.cubicTo(l, t-high/5-high/10, r+width/2, t-high/5-high/10, r+width/2, t-high/10);
			m_Path.cubicTo(r+width/2, t+high/10, r, t+high/10, r, t-high/10);
		}
		m_Path.close();
		return m_Path;
	}
	
	public void addLineInfo(int linewidth, int linemode, int linePattern,int lineColor){
		if(mlineInfo == null){
			mlineInfo = new LineInfo();
		}
		mlineInfo.linewidth = linewidth;
		mlineInfo.linemode = (byte) linemode;
		mlineInfo.linePattern = (byte) linePattern;
		mlineInfo.lineColor = lineColor;
	}

	@Override
	public boolean addStringInCurrentCp(String decodeResult) {
		boolean ret = false;
		if(mTextBox != null){
			ret = mTextBox.addStringInCurrentCp(decodeResult);
		}
		return ret;
	}

	@Override
	public boolean addStringInCurrentCp1(int textFlag, String decodeResult) {
		boolean ret = false;
		if(mTextBox != null){
			ret = mTextBox.addStringInCurrentCp1(textFlag, decodeResult);
		}
		return ret;
	}

	public void addTextBoxCharaterInfo(int currentCP, int iBaseChar, int fontsFlag, int wMask, int fontSize) {
		if(mTextBox != null){
			mTextBox.addCharaterInf(currentCP, iBaseChar, fontsFlag, wMask, fontSize);
		}
	}

	/*
	 * margin
	 */
	public void addTextBoxMargin ( int l, int t, int r, int b )
	{
		margin = new Rect(l, t, r, b );
	}

	public void addTextBoxParaGraph(
			int currentCP,
			int nCount,
			int alignment,
			int moreLineIndent,
			int fristLineIndent,
			int spaceBefore,
			int spaceAfter,

			int lineSpave,
			int bullet,
			int BulletCount)
	{
		if(mTextBox != null){
			mTextBox.addParaGraph(currentCP, nCount, alignment, moreLineIndent, fristLineIndent, spaceBefore, spaceAfter, lineSpave, bullet, BulletCount);
		}
		return;
	}

	public void addTextBoxString( char[] str,int commentsNumber,int charCount)
	{

		if(str != null && str.length > 0){
			String str1 = new String(str, 0, str.length);
			mTextBox = new TextBox(str, 0, 0, 0, -1, -1, 0, commentsNumber, 0, charCount);
		}
		else{
			mTextBox = new TextBox(new char[]{' '}, 0, 0, 0, -1, -1, 0, commentsNumber, 0, charCount);
		}
		return;
	}
	
	public void addgeoPoint(float x, float y){
		PointF mpoint = new PointF(x, y);
		mshapeProp.geoPoint.add(mpoint);
	}
	
	public void addgeoSegment(int temp){
		mshapeProp.geoSegment.add(temp);
	}
	
	public PointF adjustShapeFlip(PointF point, PointF centerPoint){
		PointF ret = new PointF();
		float length = (float) Math.sqrt(mwidth*mwidth + mhigh*mhigh);
		if((mshapeFlip &1) == 1){
			point.x = 2 * centerPoint.x - point.x;
		}
		
		if((mshapeFlip&2) == 2){
			point.y = 2 * centerPoint.y - point.y;
		}
		
		return point;
	}
	
	public float calRotate(PointF point ,PointF point1){
		float deltaX,deltaY,Rotate;
		Rotate = 180;
		deltaX = point.x-point1.x;
		deltaY = point.y-point1.y;
		if(Math.abs(deltaX) < 1){
			Rotate = (float) (-deltaY/Math.abs(deltaY)*90);
		}
		else if(Math.abs(deltaY) < 1){
			if(deltaX < 0)
				Rotate = 180;
			else
				Rotate = 0;
		}
		else{
			Rotate = -(float) Math.atan(deltaY/deltaX)/3.14159f*180;
			if(deltaX<0){
				Rotate += 180;
			}
		}
		Rotate = adjustRotate(Rotate);
		return Rotate;
	}

	@Override
	public boolean cancelCursor() {
		boolean ret = false;
		if(mTextBox != null){
			ret = mTextBox.cancelCursor();
		}
		return ret;
	}

	@Override
	public void cancelSelect() {
		isSelect = false;
		if(mTextBox != null)
			mTextBox.isSelect = isSelect;
	}
	@Override
	public Object clone() throws CloneNotSupportedException {
		PPTAutoShape o = (PPTAutoShape)super.clone();
		if(mTextBox != null){
			o.mTextBox = (TextBox)mTextBox.clone();
		}
		if(margin != null){
			o.margin = new Rect(margin);
		}
		if(TextBoxRect != null){
			o.TextBoxRect = new RectF ( TextBoxRect);
		}
		if(mshapeRect != null){
			o.mshapeRect = new Rect ( mshapeRect);
		}
		if(mshapeProp != null){
			o.mshapeProp = (PPTShapeProp)mshapeProp.clone();
		}
		if(mlineInfo != null){
			o.mlineInfo = (LineInfo)mlineInfo.clone();
		}
		return o;
	}

	public boolean deleteAllCharInActivityBox() {
		boolean ret = false;
		if(mTextBox != null){
			ret = mTextBox.deleteAllCharInActivityBox();
		}
		return ret;
	}

	@Override
	public boolean deleteOneCharInActivityBox() {
		boolean ret = false;
		if(mTextBox != null){
			ret = mTextBox.deleteOneCharInActivityBox();
		}
		return ret;
	}

	@Override
	public boolean deleteOneCharInActivityBox(int FontNumber) {
		boolean ret = false;
		if (mTextBox != null) {
			ret = mTextBox.deleteOneCharInActivityBox(FontNumber);
		}
		return ret;
	}

	@Override
	public boolean deleteOneCharInActivityBox(int TextNumber, String text) {
		boolean ret = false;
		if (mTextBox != null) {
			ret = mTextBox.deleteOneCharInActivityBox(TextNumber, text);
		}
		return ret;
	}

	@Override
	public void draw(Canvas canvas, Paint paint) {
		shapeRect.set(mposx, mposy, mposx + mwidth, mposy + mhigh);
		shapeRectF.set(mposx, mposy, mposx + mwidth, mposy + mhigh);
		tmpshapeRect.set(sposx, sposy, sposx + swidth, sposy + shigh);
		tmpshapeRectF.set(sposx, sposy, sposx + swidth, sposy + shigh);
		canvas.save();
		if(isSelect){
			drawSelectBox(canvas,shapeRect,1);
			drawSelectBox(canvas, tmpshapeRect, 0);
		}
		switch(mshapeType){
			case 0:
			case 100:
				if(isEdit || isMove || isRotate){
					drawNotchedCircularArrow(canvas, paint);
				}
				else{
					drawNotchedCircularArrow(canvas, paint);
				}
				break;
			case 1:
				drawRectAngle(canvas, paint);
				break;
			case 2:
				drawroundrect(canvas, paint);
				break;
			case 3:
				drawEllipse(canvas, paint);
				break;
			case 4:
				if(isEdit || isMove || isRotate){
					drawDiamond(canvas, paint);
				}
				else{
					drawDiamond(canvas, paint);
				}
				break;
			case 5:
				if(isEdit || isMove || isRotate){
					drawIsoTriangle(canvas, paint);
				}
				else{
					drawIsoTriangle(canvas, paint);
				}
				break;
			case 6:
				if(isEdit || isMove || isRotate){
					drawRightTriangle( canvas, paint);
				}
				else{
					drawRightTriangle( canvas, paint);
				}
				break;
			case 7:
				if(isEdit || isMove || isRotate){
					drawParallelogram(canvas, paint);
				}
				else{
					drawParallelogram(canvas, paint);
				}
				break;
			case 9:
				if (isEdit || isMove || isRotate) {
					drawHexagon(canvas, paint);
				}
				else{
					drawHexagon(canvas, paint);
				}
				break;
			case 10:
				if(isEdit || isMove || isRotate){
					drawOctagon(canvas,paint);
					drawOctagon(canvas,paint);
				}
				else{
					drawOctagon(canvas,paint);
				}
				break;
			case 11:
				if(isEdit || isMove || isRotate){
					drawPlus(canvas,paint);
				}
				else{
					drawPlus(canvas,paint);
				}
				break;
			case 12:
				if(isEdit || isMove || isRotate){
					drawStar(canvas,paint);
				}
				else{
					drawStar(canvas,paint);
				}
				break;
			case 13:
				drawArrow(canvas, paint);
				break;
			case 15:
				if(isEdit || isMove || isRotate){
					drawHomePlate(canvas,paint);
				}
				else{
					drawHomePlate(canvas,paint);
				}
				break;
			case 16:
				drawCube(canvas,paint);
				break;
			case 19:
				drawarc(canvas, paint);
				break;
			case 20:
				if(isEdit || isMove || isRotate){
					drawLine(canvas, paint);
				}
				else{
					drawLine(canvas, paint);
				}
				break;
			case 21:
				if(isEdit || isMove || isRotate){
					drawPlaque(canvas, paint);
				}
				else{
					drawPlaque(canvas, paint);
				}
				break;
			case 22:
				if(isEdit || isMove || isRotate){
					drawCan(canvas,paint);
				}
				else{
					drawCan(canvas,paint);
				}
				break;
			case 33:
				drawBentConnector2(canvas, paint);
				break;
			case 34:
				draweBentConnector3(canvas, paint);
				break;
			case 38:
				drawCurvedConnector3(canvas, paint);
				break;
			case 55:
				drawChevron( canvas, paint);
				break;
			case 56:
				if(isEdit || isMove || isRotate){
					drawPentagon(canvas, paint);
				}
				else{
					drawPentagon( canvas, paint);
				}
				break;
			case 65:
				drawFoldedCorner( canvas, paint);
				break;
			case 66:
				drawLeftArrow(canvas,paint);
				break;
			case 67:
				drawDownArrow(canvas,paint);
				break;
			case 68:
				drawUpArrow(canvas,paint);
				break;
			case 69:
				drawLeftRightArrow(canvas, paint);
				break;
			case 70:
				drawUpDownArrow(canvas, paint);
				break;
			case 71:
				if (isEdit || isMove || isRotate) {
					drawIrregularSeal1(canvas, paint, mshapeProp.geoPoint);
				} else {
					drawIrregularSeal1(canvas, paint, mshapeProp.geoPoint);
				}
				break;
			case 72:
				if(isEdit || isMove || isRotate){
					drawIrregularSeal2(canvas, paint);
				}
				else{
					drawIrregularSeal2(canvas, paint);
				}
				break;
			case 73:
				drawLightningBolt(canvas, paint);
				break;
			case 74:
				drawHeart(canvas, paint);
				break;
			case 76:
				drawQuadArrow(canvas, paint);
				break;
			case 77:
				drawLeftArrowCallout(canvas, paint);
				break;
			case 78:
				drawRightArrowCallout(canvas, paint);
				break;
			case 79:
				drawUpArrowCallout(canvas, paint);
				break;
			case 80:
				drawDownArrowCallout(canvas,paint);
				break;
			case 81:
				drawLeftRightArrowCallout(canvas, paint);
				break;
			case 83:
				drawQuadArrowCallout(canvas, paint);
				break;
			case 84:
				drawBevel( canvas, paint);
				break;
			case 85:
				drawLeftBracket( canvas,paint);
				break;
			case 86:
				drawRightBracket( canvas, paint);
				break;
			case 89:
				if(isEdit || isMove || isRotate){
					drawLeftUpArrow( canvas, paint);
				}
				else{
					drawLeftUpArrow( canvas, paint);
				}
				break;
			case 90:
				drawBentUpArrow(canvas, paint);
				break;
			case 91:
				drawBentArrow(canvas, paint);
				break;
			case 93:
				drawStripedRightArrow(canvas, paint);
				break;
			case 94:
				drawNotchedRightArrow(canvas, paint);
				break;
			case 95:
				drawDonut(canvas,paint);
				break;
			case 96:
				drawSmileFace(canvas,paint);
				break;
			case 99:
				drawCircularArrow(canvas, paint);
				break;
			case 101:
				drawUturnArrow(canvas, paint);
				break;
			case 102:
				drawCurvedRightArrow(canvas, paint);
				break;
			case 103:
				drawCurvedLeftArrow( canvas, paint);
				break;
			case 104:
				drawCurvedUpArrow( canvas, paint);
				break;
			case 105:
				drawCurvedDownArrow(canvas,paint);
				break;
			case 109:
				drawFlowChartProcess(canvas,paint);
				break;
			case 110:
				if(isEdit || isMove || isRotate){
					drawFlowChartDecision(canvas,paint);
				}
				else{
					drawFlowChartDecision(canvas,paint);
				}
				break;
			case 111:
				if(isEdit || isMove || isRotate){
					drawFlowChartInputOutput(canvas,paint);
				}
				else{
					drawFlowChartInputOutput(canvas,paint);
				}
				break;
			case 112:
				drawflowChartPredefinedProcess(canvas,paint);
				break;
			case 114:
				drawFlowChartDocument(canvas, paint);
				break;
			case 115:
				drawFlowChartMultidocument(canvas, paint);
				break;
			case 116:
				drawFlowChartTerminator(canvas,paint);
				break;
			case 117:
				if(isEdit || isMove || isRotate){
					drawFlowChartPreparation(canvas,paint);
				}
				else{
					drawFlowChartPreparation(canvas,paint);
				}
				break;
			case 118:
				if(isEdit || isMove || isRotate){
					drawFlowChartManualInput(canvas,paint);
				}
				else{
					drawFlowChartManualInput(canvas,paint);
				}
				break;
			case 119:
				drawFlowChartManualOperation(canvas,paint);
				break;
			case 120:
				drawFlowChartConnector(canvas,paint);
				break;
			case 121:
				if(isEdit || isMove || isRotate){
					drawFlowChartPunchedCard(canvas,paint);
				}
				else{
					drawFlowChartPunchedCard(canvas,paint);
				}
				break;
			case 122:
				drawvFlowChartPunchedTape(canvas,paint);
				break;
			case 125:
				drawFlowChartCollate(canvas,paint);
				break;
			case 126:
				if(isEdit || isMove || isRotate){
					drawFlowChartSort(canvas,paint);
				}
				else{
					drawFlowChartSort(canvas,paint);
				}
				break;
			case 127:
				if(isEdit || isMove || isRotate){
					drawFlowChartExtract(canvas,paint);
				}
				else{
					drawFlowChartExtract(canvas,paint);
				}
				break;
			case 128:
				if(isEdit || isMove || isRotate){
					drawFlowChartMerge(canvas,paint);
				}
				else{
					drawFlowChartMerge(canvas,paint);
				}
				break;
			case 130:
				if(isEdit || isMove || isRotate){
					drawFlowChartOnlineStorage(canvas,paint);
				}
				else{
					drawFlowChartOnlineStorage(canvas,paint);
				}
				break;
			case 131:
				drawFlowChartMagneticTape(canvas,paint);
				break;
			case 132:
				if(isEdit || isMove || isRotate){
					drawFlowChartMagneticDisk(canvas,paint);
				}
				else{
					drawFlowChartMagneticDisk(canvas,paint);
				}
				break;
			case 133:
				if(isEdit || isMove || isRotate){
					drawFlowChartMagneticDrum(canvas,paint);
				}
				else{
					drawFlowChartMagneticDrum(canvas,paint);
				}
				break;
			case 134:
				drawFlowChartDisplay(canvas,paint);
				break;
			case 135:

				if(isEdit || isMove || isRotate){
					drawFlowChartDelay(canvas,paint);
				}
				else{
					drawFlowChartDelay(canvas,paint);
				}
				break;
			case 176:
				drawFlowChartAlternateProcess(canvas,paint);
				break;
			case 182:
				if(isEdit || isMove || isRotate){
					drawLeftRightUpArrow(canvas,paint);
				}
				else{
					drawLeftRightUpArrow(canvas,paint);
				}
				break;
			case 183:
				if(isEdit || isMove || isRotate){
					drawSun(canvas,paint);
				}
				else{
					drawSun(canvas,paint);
				}
				break;
			case 184:
				if(isEdit || isMove || isRotate){
					drawMoon(canvas,paint);
				}
				else{
					drawMoon(canvas,paint);
				}
				break;
			case 187:
				drawSeal4(canvas,paint);
				if(isEdit || isMove || isRotate){
					drawSeal4(canvas,paint);
				}
				else{
					drawSeal4(canvas,paint);
				}
				break;
			case 203:
				if(isEdit || isMove || isRotate){
					drawjt(canvas,paint);
				}
				else{
					drawjt(canvas,paint);
				}
				break;
				
			default:
				break;
		}
		m_Path.reset();
		m_Opt.clear();
		m_Point.clear();
		canvas.restore();
	}

	public RectF getTextBoxRect() {
		return TextBoxRect;
	}

	@Override
	public int getX1() {
		return (mTextBox != null) ? mTextBox.getX1() : -1;
	}

	@Override
	public int getX2() {
		return (mTextBox != null) ? mTextBox.getX2() : -1;
	}

	@Override
	public int getY1() {
		return (mTextBox != null) ? mTextBox.getY1() : -1;
	}

	@Override
	public int getY2() {
		return (mTextBox != null) ? mTextBox.getY2() : -1;
	}

	@Override
	public int getcurrentflag(int currentCP) {
		return (mTextBox != null) ? mTextBox.getcurrentflag(currentCP) : 0;
	}

	@Override
	public int getcurrentfontcolor(int currentCP) {
		return (mTextBox != null) ? mTextBox.getcurrentfontcolor(currentCP) : 0;
	}

	@Override
	public int getcurrentfontsflag(int currentCP) {
		return (mTextBox != null) ? mTextBox.getcurrentfontsflag(currentCP) : 0;
	}

	@Override
	public int getcurrentfontsize ( int currentCP )
	{
		return ( mTextBox != null ) ? mTextBox.getcurrentfontsize(currentCP) : 0;
	}

	@Override
	public int getmFontColor() {
		return (mTextBox != null) ? mTextBox.getmFontColor() : 0;
	}

	@Override
	public int getmFontSize() {
		return (mTextBox != null) ? mTextBox.getmFontSize() : 0;
	}
	
	public TextBox getmTextBox(){
		return mTextBox;
	}
	
	public Rect getmargin(){
		return margin;
	}
	
	public LineInfo getmlineInfo(){
		return mlineInfo;
	}

	public byte getmshapeFlip(){
		return mshapeFlip;
	}
	public int getmshapeID(){
		return mshapeID;
	}
}
