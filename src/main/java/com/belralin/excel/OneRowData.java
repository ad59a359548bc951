/*
 * Pairs a row index, kept in inherited mindex, with its own ColumnDataVector.
 */
package com.belralin.excel;

public class OneRowData extends BaseIndexData {
		public OneRowData(int i) {			
			mindex = i;
			mColumnVector = new ColumnDataVector(255);
		}
		public ColumnDataVector getColumnVector() {
			return mColumnVector;
		}

		private ColumnDataVector mColumnVector;
}
