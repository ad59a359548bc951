/*
 * Checks a typed font size and passes an accepted one to the PPTSurfaceView given at construction.
 * onOkClick keeps the raw text and parses it as a float. It applies the size only when it lies
 * between 8 and 72 inclusive, and returns whether it did.
 */
package com.belralin.powerpoint;

public class FontDialogListener {
    private PPTSurfaceView mvm = null;
    private String mFontSize = null;
    FontDialogListener(PPTSurfaceView m) {
        mvm = m;
    }

    public void onCancelClick() {
    	;
    }

    public boolean onOkClick(String inmFontSize) {
    	mFontSize = inmFontSize;
        boolean configok = false;
        // Null or empty text skips parsing and returns false.
        if (mFontSize != null && mFontSize.length() > 0) {
            float fontsize;
            try {
                fontsize = getFontSize();
            } catch (NumberFormatException e) {
                return false;
            }
            // Example: "12.5" is applied and returns true; "7" or "80" return false and leave the
            // view unchanged.
            if (fontsize > 72 || fontsize < 8) {
                configok = false;
            } else {
            	SetFontSizeToCellData(getFontSize());
                configok = true;
            }

        }
        return configok;
    }

    public void SetFontSizeToCellData(float fontsize) {
        mvm.setFontSizeImp(fontsize);
    }

    public float getFontSize() {
        // Throws NumberFormatException on non-numeric text, which onOkClick catches and turns into
        // false.
        float fontsize = Float.parseFloat(mFontSize);
        return fontsize;
    }
}
