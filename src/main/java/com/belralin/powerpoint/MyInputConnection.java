/*
 * Receives text committed by the soft keyboard for the slide surface view, passes it to the view's
 * active text box and, for non-empty text, records an undo entry for the edit. commitText takes
 * the edited object from the view's current selection list, or from its remembered selection when
 * that list is null, and appends the same DelteBean to both lists and lists3.
 */
package com.belralin.powerpoint;

import android.view.View;
import android.view.inputmethod.BaseInputConnection;

class MyInputConnection extends BaseInputConnection {
    final PPTSurfaceView surfaceView;

    public MyInputConnection(PPTSurfaceView view, View targetView, boolean fullEditor) {
        super(targetView, fullEditor);
        surfaceView = view;
    }

    /**
     * Always reports success to the input method. A new DelteBean replaces del for any non-empty
     * text but is appended only when the first selected item is a TextBox or PPTAutoShape; the
     * cursor position it stores is read after addStringInActivityBox has run.
     */
    @Override
    public boolean commitText(CharSequence text,int i) {
        surfaceView.inputString = text.toString();
        surfaceView.addStringInActivityBox(surfaceView.inputString);
        if (surfaceView.inputString.length() > 0) {
            surfaceView.del = new DelteBean();
            // A non-null but empty listobject records nothing, and the remembered selection is
            // then not consulted.
            if (surfaceView.listobject != null) {
                if (surfaceView.listobject.size() > 0) {
                    surfaceView.setondown = true;
                    if (surfaceView.listobject.get(0) instanceof TextBox) {
                        TextBox txtbox = (TextBox) surfaceView.listobject.get(0);
                        surfaceView.del.setCursorCp(txtbox.getcurserCP());
                        surfaceView.del.setNstring(surfaceView.inputString);
                        surfaceView.del.setObject(surfaceView.listobject.get(0));
                        surfaceView.del.setInsertedObject(1);
                        surfaceView.lists.add(surfaceView.del);
                        surfaceView.lists3.add(surfaceView.del);
                    } else if (surfaceView.listobject.get(0) instanceof PPTAutoShape) {
                        PPTAutoShape pptAuto = (PPTAutoShape) surfaceView.listobject.get(0);
                        // For an auto shape the cursor comes from its inner text box, while the
                        // stored object is the shape itself.
                        surfaceView.del.setCursorCp(pptAuto.getmTextBox().getcurserCP());
                        surfaceView.del.setNstring(surfaceView.inputString);
                        surfaceView.del.setInsertedObject(1);
                        surfaceView.del.setObject(surfaceView.listobject.get(0));
                        surfaceView.lists.add(surfaceView.del);
                        surfaceView.lists3.add(surfaceView.del);
                    }
                }
            } else {
                // Unlike the listobject branch, setInsertedObject is not called here, and the
                // target is also kept in the view's dele or autoShapeCandidate field.
                if (surfaceView.rememberedSelection != null) {
                    if (surfaceView.rememberedSelection.size() > 0) {
                        surfaceView.setondown = true;
                        if (surfaceView.rememberedSelection.get(0) instanceof TextBox) {
                            surfaceView.dele = (TextBox) surfaceView.rememberedSelection.get(0);
                            surfaceView.del.setCursorCp(surfaceView.dele.getcurserCP());
                            surfaceView.del.setNstring(surfaceView.inputString);
                            surfaceView.del.setObject(surfaceView.dele);
                            surfaceView.lists.add(surfaceView.del);
                            surfaceView.lists3.add(surfaceView.del);
                        } else if (surfaceView.rememberedSelection.get(0) instanceof PPTAutoShape) {
                            surfaceView.autoShapeCandidate = (PPTAutoShape) surfaceView.rememberedSelection.get(0);
                            surfaceView.del.setCursorCp(surfaceView.autoShapeCandidate.getmTextBox().getcurserCP());
                            surfaceView.del.setNstring(surfaceView.inputString);
                            surfaceView.del.setObject(surfaceView.autoShapeCandidate);
                            surfaceView.lists.add(surfaceView.del);
                            surfaceView.lists3.add(surfaceView.del);
                        }

                    }
                }
            }
        }

        return true;
    }

}
