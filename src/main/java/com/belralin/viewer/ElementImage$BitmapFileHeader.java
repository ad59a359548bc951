/*
 * Holds the fields of a BMP file header, with the two-character type signature, tied to the
 * ElementImage that owns it.
 */
package com.belralin.viewer;

class ElementImage$BitmapFileHeader
{
  char[] bfType;
  int bfSize;
  int bfReserved1;
  int bfReserved2;
  int bfOffbits;
  final ElementImage owner;

  ElementImage$BitmapFileHeader(ElementImage image)
  {
    this.owner = image;
    this.bfType = new char[2];
  }
}
