/*
 * Plain holder for one list row's name, date, key, thumbnail and path.
 */
package com.belralin;

import android.graphics.Bitmap;

public class ListItemData
{
	public String fileName = null;
	public String fileDate = null;
	public int recentKey = 0;
	public Bitmap bitmap = null;
	public String fileAbolutelyPath = null;
}
