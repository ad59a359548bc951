/*
 * Ordered highlight rectangles that SearchTextResult treats as one match for navigation and
 * drawing.
 */
package com.belralin.viewer;

import java.util.ArrayList;

class SearchTextResult$SearchDateGroup
{
		final SearchTextResult owner;
		ArrayList resultGroup = new ArrayList();
		SearchTextResult$SearchDateGroup(SearchTextResult result)
		{
			 owner = result;
			 resultGroup = new ArrayList();
		}
}
