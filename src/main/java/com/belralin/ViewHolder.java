/*
 * Holds one search-result row's subviews so SearchResultAdapter can rebind a recycled row without
 * looking them up again.
 */
package com.belralin;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder
{
	ImageView	icon;
	TextView	nameText;
	TextView	dateText;
	TextView	sizeText;
	ImageView	importantMark;
	final SearchResultAdapter	adapter;

	ViewHolder(SearchResultAdapter adapter)
	{
		this.adapter = adapter;
	}
}
