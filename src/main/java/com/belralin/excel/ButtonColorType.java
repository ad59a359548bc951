/*
 * Three enum constants naming the text, line and box color choices.
 */
package com.belralin.excel;

enum ButtonColorType {
	en_TextColor,
	en_LineColor,
	en_BoxColor
}
