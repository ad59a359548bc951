/*
 * Holds nine private List fields, all null; the class has no methods, so nothing fills or reads
 * them.
 */
package com.belralin.viewer;

import java.util.List;

public class ElementPool {
	
	private List textList = null;
	private List arcList = null;
	private List bezierList = null;
	private List ellipseList = null;
	private List lineList = null;
	private List polygonList = null;
	private List polylineList = null;
	private List rectList = null;
	
	private List imageList = null;
}
