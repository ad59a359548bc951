/*
 * A unit check of fastSeacheVector as a store of index-value pairs kept sorted by index. Inserting
 * an index that is already present replaces its value. findPostion gives a pair's position, or -1
 * for an index that is absent. insertFromTo and deleteFromTo shift the indexes that follow a span.
 */
package com.belralin.excel;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The sheet's index structures keep cells in order through insert and delete. */
@RunWith(RobolectricTestRunner.class)
public class ModelTest {

	/**
	 * Renders each entry as index:value, in the vector's own order, so a single string comparison
	 * checks both the order and the values.
	 */
	static String indexes(fastSeacheVector vector) {
		StringBuilder s = new StringBuilder();
		for (Object data : vector.mvector)
			s.append(((BaseIndexData) data).getIndex()).append(':').append(((ColumnsAndRowsValue) data).getValue()).append(' ');
		return s.toString().trim();
	}

	@Test
	public void columnWidthsStayInOrderThroughInsertAndDelete() {
		fastSeacheVector widths = new fastSeacheVector();
		widths.insertOrModifyValueInVector(new ColumnsAndRowsValue(5, 50));
		widths.insertOrModifyValueInVector(new ColumnsAndRowsValue(1, 10));
		widths.insertOrModifyValueInVector(new ColumnsAndRowsValue(3, 30));
		widths.insertOrModifyValueInVector(new ColumnsAndRowsValue(3, 33));
		assertEquals("1:10 3:33 5:50", indexes(widths));
		assertEquals(1, widths.findPostion(3));
		assertEquals(-1, widths.findPostion(4));

		// Inserting the span from 2 to 3 adds two places, so indexes 3 and 5 become 5 and 7, while
		// index 1, below the span, stays.
		widths.insertFromTo(2, 3);
		assertEquals("1:10 5:33 7:50", indexes(widths));
		// Deleting 4 to 5 drops the pair at 5 and moves 7 back by two, to 5.
		widths.deleteFromTo(4, 5);
		assertEquals("1:10 5:50", indexes(widths));
	}
}
