/*
 * Holds the fields of a BMP info header (size, dimensions, bit count, compression and palette
 * counts), tied to the ElementImage that owns it.
 */
package com.belralin.viewer;

class ElementImage$BitmapInfoHeader
{
  int biSize;
  int biWidth;
  int biHeigh;
  int biPlanes;
  int biBitCount;
  int biCompression;
  int biSizeImage;
  int biXPelsPerMeter;
  int biYPelsPerMeter;
  int biClrUsed;
  int biClrImportant;
  final ElementImage owner;

  ElementImage$BitmapInfoHeader(ElementImage image)
  {
    this.owner = image;
  }
}
