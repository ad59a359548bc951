package com.belralin.powerpoint;

enum TextBox$TextBoxAligtd {
    TBA_TOP, TBA_CENTER, TBA_BOTTOM, TBA_TOPMID, TBA_CENTERMID, TBA_BOTTOMMID
}
