/*
 * One highlight rectangle of a search match, flagged when it ends its group.
 */
package com.belralin.viewer;

import android.graphics.Rect;

class SearchTextResult$SearchDate
{
		final SearchTextResult owner;
		public Rect rect = null;
		public boolean islast = true;
		SearchTextResult$SearchDate(SearchTextResult result)
		{
			 owner = result;
			 rect = null;
			 islast = true;
		}
}
