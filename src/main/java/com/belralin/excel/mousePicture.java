/*
 * Holds the selected picture's rectangle, the pointer point and the picture index for mouseImage;
 * its setters keep the passed objects, not copies.
 */
package com.belralin.excel;

import android.graphics.Point;
import android.graphics.Rect;

class mousePicture
{
	private Rect m_rect = new Rect();
	private Point m_xy = new Point(); //点下的鼠标真实坐标点
	/**
	 * Stays -1 until an index is set.
	 */
	private int m_index = -1; //点击的第几张图片
	
	public mousePicture()
	{
		
	}
	public void setPicutreRect(Rect rect)
	{
		m_rect = rect; 
	}
	public void setPicturePoint(Point p)
	{
		m_xy = p;  
	}
	public void setPictureIndex(int index)
	{
		m_index = index;
	}
	public Rect getPicutreRect()
	{
		
		return m_rect; 
	}
	
	public Point getPicturePoint()
	{
		
		return m_xy;  
	}
	public int getPictureIndex()
	{

		return m_index;
	}
	
}
