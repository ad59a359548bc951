package com.belralin.viewer;

import android.graphics.Picture;

// One rendered page kept by the viewer: its recorded picture, its page number, and whether it is a blank stand-in.
class pagePicture
{
	Picture m_pagepic = null;
	int m_pagenum = 0;
	boolean m_isblank = false;

	void clear()
	{
		m_pagepic = null;
		m_pagenum = 0;
		m_isblank = false;
	}
}
