/*
 * Static registry that routes an SD card removal event to whichever editor or viewer is marked
 * active. Each screen registers itself through its setter and sets activeType. notifySdCardRemoved
 * then calls SDCardRemoved on the matching instance: type 1 is the Excel activity, 2 the Word
 * editor, 3 the document viewer and 4 the PowerPoint activity.
 */
package com.belralin;

import com.belralin.excel.ExcelEditActivity;
import com.belralin.powerpoint.PPTActivity;
import com.belralin.viewer.HYFDocviewer;
import com.belralin.word.WordEditor;

public final class SdCardRemovalNotifier {
    private static WordEditor wordEditor = null;
    private static HYFDocviewer docViewer = null;
    private static PPTActivity pptActivity = null;
    private static ExcelEditActivity excelActivity = null;
    /**
     * With 0, or any value outside 1 to 4, notifySdCardRemoved does nothing.
     */
    private static int activeType = 0;

    public static void notifySdCardRemoved() {
        switch (activeType) {
            case 1:
                // A selected type whose instance was never registered, or was set to null, is
                // skipped without any call.
                if (excelActivity != null) {
                    excelActivity.SDCardRemoved();
                }
                return;
            case 2:
                if (wordEditor != null) {
                    wordEditor.SDCardRemoved();
                }
                return;
            case 3:
                if (docViewer != null) {
                    docViewer.SDCardRemoved();
                }
                return;
            case 4:
                if (pptActivity != null) {
                    pptActivity.SDCardRemoved();
                }
                return;
            default:
                return;
        }
    }

    public static void setActiveType(int type) {
        activeType = type;
    }

    public static void setExcelActivity(ExcelEditActivity activity) {
        excelActivity = activity;
    }

    public static void setPptActivity(PPTActivity activity) {
        pptActivity = activity;
    }

    public static void setDocViewer(HYFDocviewer docviewer) {
        docViewer = docviewer;
    }

    public static void setWordEditor(WordEditor editor) {
        wordEditor = editor;
    }
}
