package com.belralin.powerpoint;
import android.graphics.Path;

public class PPTAutoShape extends PPTFill implements Cloneable{

	//划线箭头
		private Path drawstripedRightArrow(int x1, int y1, int x2, int y2) {
			float editwidth, linespace;
			float newlefttop, newrighttop, newleftbottom, newrightbottom, y;
			int upDown;
			Path path = new Path();
			float mwidth = Math.abs(x2 - x1);// 绘图边界
			float mhigh = Math.abs(y2 - y1);// 绘图边界
			if (y1 <= y2) {
				upDown = y1;
				y1 = y2;
				y2 = upDown;
			}
			if (x1 > x2) {
				if (mwidth > mhigh) {
					editwidth = mhigh / 10;
					linespace = mhigh / 40;
					newlefttop = x1 - mhigh / 20;
					newrightbottom = x2 + mhigh / 2;
					y = y2 + mhigh / 4;
					// 补充矩形
					path.moveTo(x1, y);
					path.lineTo(newlefttop, y);
					path.lineTo(newlefttop, y1 - mhigh / 4);
					path.lineTo(x1, y1 - mhigh / 4);
					path.close();
					// 刻度一
					path.moveTo(newlefttop - mhigh / 80, y);
					path.lineTo(newlefttop - mhigh / 80 - editwidth, y);
					path.lineTo(newlefttop - mhigh / 80 - editwidth, y1 - mhigh
							/ 4);
					path.lineTo(newlefttop - mhigh / 80, y1 - mhigh / 4);
					path.close();
					// 刻度二
					path
							.moveTo(newlefttop - linespace - editwidth,
									y);
					path.lineTo(newrightbottom, y);
					path.lineTo(newrightbottom, y2);
					path.lineTo(x2, y2 + mhigh / 2);
					path.lineTo(newrightbottom, y1);
					path.lineTo(newrightbottom, y1 - mhigh / 4);
					path.lineTo(newlefttop - linespace - editwidth,
							y1 - mhigh / 4);
					path.close();
				} else if (mwidth <= mhigh) {
					editwidth = mwidth / 10;
					linespace = mwidth / 40;
					newlefttop = x1 - mwidth / 20;
					newrighttop = x1 - mwidth / 20 - mwidth / 80;
					newleftbottom = x1 - mwidth / 20 - mwidth / 80 - mwidth / 10;
					newrightbottom = x1 - mwidth / 2;
					y = y2 + mhigh / 4;
					// 补充矩形
					path.moveTo(x1, y);
					path.lineTo(newlefttop, y);
					path.lineTo(newlefttop, y1 - mhigh / 4);
					path.lineTo(x1, y1 - mhigh / 4);
					path.close();
					// 刻度一
					path.moveTo(newrighttop, y);
					path.lineTo(newleftbottom, y);
					path.lineTo(newleftbottom, y1 - mhigh / 4);
					path.lineTo(newrighttop, y1 - mhigh / 4);
					path.close();
					// 刻度二
					path.moveTo(newlefttop - linespace - editwidth, y);
					path.lineTo(newrightbottom, y);
					path.lineTo(newrightbottom, y2);
					path.lineTo(x2, y2 + mhigh / 2);
					path.lineTo(newrightbottom, y1);
					path.lineTo(newrightbottom, y1 - mhigh / 4);
					path.lineTo(newlefttop - linespace - editwidth, y1 - mhigh / 4);
					path.close();
				}
			} else {
				if (mwidth > mhigh) {
					// 设置刻度宽度
					editwidth = mhigh / 10;// 宽度,长度
					linespace = mhigh / 40;// 间距
					newlefttop = x1 + mhigh / 20;// 刻度①左上
					newrighttop = x1 + mhigh / 20 + mhigh / 80;// 刻度①右上
					newrightbottom = x2 - mhigh / 2;
					y = y2 + mhigh / 4;
					// 补充矩形
					path.moveTo(x1, y);
					path.lineTo(newlefttop, y);
					path.lineTo(newlefttop, y1 - mhigh / 4);
					path.lineTo(x1, y1 - mhigh / 4);
					path.close();
					// 刻度一
					path.moveTo(newrighttop, y);
					path.lineTo(newrighttop + editwidth, y);
					path.lineTo(newrighttop + editwidth, y1 - mhigh / 4);
					path.lineTo(newrighttop, y1 - mhigh / 4);
					path.close();
					// 刻度二
					path.moveTo(newlefttop + linespace + editwidth, y);
					path.lineTo(newrightbottom, y);
					path.lineTo(newrightbottom, y2);
					path.lineTo(x2, y2 + mhigh / 2);
					path.lineTo(newrightbottom, y1);
					path.lineTo(newrightbottom, y1 - mhigh / 4);
					path.lineTo(newlefttop + linespace + editwidth, y1 - mhigh / 4);
					path.close();

				} else if (mwidth <= mhigh) {
					editwidth = mwidth / 10;
					linespace = mwidth / 40;
					newlefttop = x1 + mwidth / 20;
					newrighttop = x1 + mwidth / 20 + mwidth / 80;
					newrightbottom = x1 + mwidth / 2;
					y = y2 + mhigh / 4;
					// 补充矩形
					path.moveTo(x1, y);
					path.lineTo(newlefttop, y);
					path.lineTo(newlefttop, y1 - mhigh / 4);
					path.lineTo(x1, y1 - mhigh / 4);
					path.close();
					// 刻度一
					path.moveTo(newrighttop, y);
					path.lineTo(newrighttop + editwidth, y);
					path.lineTo(newrighttop + editwidth, y1 - mhigh / 4);
					path.lineTo(newrighttop, y1 - mhigh / 4);
					path.close();
					// 刻度二
					path.moveTo(newlefttop + linespace + editwidth, y);
					path.lineTo(newrightbottom, y);
					path.lineTo(newrightbottom, y2);
					path.lineTo(x2, y2 + mhigh / 2);
					path.lineTo(newrightbottom, y1);
					path.lineTo(newrightbottom, y1 - mhigh / 4);
					path.lineTo(newlefttop + linespace + editwidth, y1
							- mhigh / 4);
					path.close();
				}
			}

			return path;
		}

	// 上箭头
	private Path drawupArrow(int x1, int y1, int x2, int y2) {
		Path mpath = new Path();
		float width = Math.abs(x2 - x1);
		float high = Math.abs(y2 - y1);
		if (x1 <= x2) {
			int temp = x1;
			x1 = x2;
			x2 = temp;
		}
		if (y1 > y2) {
			mpath.moveTo(x2 + width / 2, y1);
			mpath.lineTo(x1, y1 - high / 4);
			mpath.lineTo(x1 - width / 4, y1 - high / 4);
			mpath.lineTo(x1 - width / 4, y2);
			mpath.lineTo(x2 + width / 4, y2);
			mpath.lineTo(x2 + width / 4, y1 - high / 4);
			mpath.lineTo(x2, y1 - high / 4);
		} else {
			mpath.moveTo(x2 + width / 2, y1);
			mpath.lineTo(x1, y1 + high / 4);
			mpath.lineTo(x1 - width / 4, y1 + high / 4);
			mpath.lineTo(x1 - width / 4, y2);
			mpath.lineTo(x2 + width / 4, y2);
			mpath.lineTo(x2 + width / 4, y1 + high / 4);
			mpath.lineTo(x2, y1 + high / 4);
		}
		mpath.close();
		return mpath;
	}

	// 上箭头标注
	private Path drawupArrowCallout(int x1, int y1, int x2, int y2) {
		Path mpath = new Path();
		float width = Math.abs(x2 - x1);// 绘图边界
		float high = Math.abs(y2 - y1);// 绘图边界
		if (x1 <= x2) {// 如果x1<=x2;交换x1，x2的值
			int temp = x1;
			x1 = x2;
			x2 = temp;
		}
		if (y1 > y2) { // 向下
			if (width >= high) {
				mpath.moveTo(x2, y2);
				mpath.lineTo(x2, y2 + high / 2 + high / 8);
				mpath.lineTo(x2 + width / 2 - high / 8, y2 + high / 2 + high
						/ 8);
				mpath.lineTo(x2 + width / 2 - high / 8, y2 + high / 2 + high
						/ 4);
				mpath.lineTo(x2 + width / 2 - high / 4, y2 + high / 2 + high
						/ 4);
				mpath.lineTo(x2 + width / 2, y1);
				mpath.lineTo(x1 - width / 2 + high / 4, y2 + high / 2 + high
						/ 4);
				mpath.lineTo(x1 - width / 2 + high / 8, y2 + high / 2 + high
						/ 4);
				mpath.lineTo(x1 - width / 2 + high / 8, y2 + high / 2 + high
						/ 8);
				mpath.lineTo(x1, y2 + high / 2 + high / 8);
				mpath.lineTo(x1, y2);
			} else if (width < high) {
				mpath.moveTo(x2, y2);
				mpath.lineTo(x2, y2 + high / 2 + high / 8);
				mpath.lineTo(x2 + width / 2 - width / 8, y2 + high / 2 + high
						/ 8);
				mpath.lineTo(x2 + width / 2 - width / 8, y1 - width / 4);
				mpath.lineTo(x2 + width / 2 - width / 4, y1 - width / 4);
				mpath.lineTo(x2 + width / 2, y1);
				mpath.lineTo(x1 - width / 2 + width / 4, y1 - width / 4);
				mpath.lineTo(x1 - width / 2 + width / 8, y1 - width / 4);
				mpath.lineTo(x1 - width / 2 + width / 8, y2 + high / 2 + high
						/ 8);
				mpath.lineTo(x1, y2 + high / 2 + high / 8);
				mpath.lineTo(x1, y2);
			}

		} else {
			// 向上
			if (width >= high) {
				mpath.moveTo(x2, y2);
				mpath.lineTo(x2, y2 - high / 2 - high / 8);
				mpath.lineTo(x2 + width / 2 - high / 8, y2 - high / 2 - high
						/ 8);
				mpath.lineTo(x2 + width / 2 - high / 8, y2 - high / 2 - high
						/ 4);
				mpath.lineTo(x2 + width / 2 - high / 4, y2 - high / 2 - high
						/ 4);
				mpath.lineTo(x2 + width / 2, y1);
				mpath.lineTo(x1 - width / 2 + high / 4, y2 - high / 2 - high
						/ 4);
				mpath.lineTo(x1 - width / 2 + high / 8, y2 - high / 2 - high
						/ 4);
				mpath.lineTo(x1 - width / 2 + high / 8, y2 - high / 2 - high
						/ 8);
				mpath.lineTo(x1, y2 - high / 2 - high / 8);
				mpath.lineTo(x1, y2);
			} else if (width < high) {
				mpath.moveTo(x2, y2);
				mpath.lineTo(x2, y2 - high / 2 - high / 8);
				mpath.lineTo(x2 + width / 2 - width / 8, y2 - high / 2 - high
						/ 8);
				mpath.lineTo(x2 + width / 2 - width / 8, y1 + width / 4);
				mpath.lineTo(x2 + width / 2 - width / 4, y1 + width / 4);
				mpath.lineTo(x2 + width / 2, y1);
				mpath.lineTo(x1 - width / 2 + width / 4, y1 + width / 4);
				mpath.lineTo(x1 - width / 2 + width / 8, y1 + width / 4);
				mpath.lineTo(x1 - width / 2 + width / 8, y2 - high / 2 - high
						/ 8);
				mpath.lineTo(x1, y2 - high / 2 - high / 8);
				mpath.lineTo(x1, y2);
			}

		}
		mpath.close();
		return mpath;
	}

	//上下箭头
	private Path drawupDownArrow(int x1, int y1, int x2, int y2) {
		if (mwidth > mhigh)
		{
			mwidth -= 70;
			mhigh = mwidth + 70;
		}
		Path mpath = new Path();
		int temp = x1;
		if (x1 <= x2) {
			x1 = x2;
			x2 = temp;
		}
		temp = y1;
		if (y1 <= y2) {
			y1 = y2;
			y2 = temp;
		}
		float width = Math.abs(x1 - x2);
		float high = Math.abs(y1 - y2);
		mpath.moveTo(x2 + width / 2, y2);
		mpath.lineTo(x1, y2 + width / 2);
		mpath.lineTo(x1 - width / 4, y2 + width / 2);
		mpath.lineTo(x1 - width / 4, y1 - width / 2);
		mpath.lineTo(x1, y1 - width / 2);
		mpath.lineTo(x2 + width / 2, y1);
		mpath.lineTo(x2, y1 - width / 2);
		mpath.lineTo(x2 + width / 4, y1 - width / 2);
		mpath.lineTo(x2 + width / 4, y2 + width / 2);
		mpath.lineTo(x2, y2 + width / 2);
		mpath.close();
		return mpath; 
	}
	
	
}
