/*
 * Editor-action handler that writes the text of tmp_edit into the selected text object, then
 * cancels selection and editing mode, redraws and hides the edit field.
 */
package com.belralin.powerpoint;

import android.util.Log;
import android.view.KeyEvent;
import android.widget.TextView;

class PPTActivityClosure60 implements TextView.OnEditorActionListener {
    final PPTActivity this$0;

    PPTActivityClosure60(PPTActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        TextBox textbox = null;
        PPTObject obj = null;
        if (this.this$0.mSurfaceView.rememberedSelection != null) {
            obj = (PPTObject) this.this$0.mSurfaceView.rememberedSelection.get(0);
        }
        // Only object types 3 and 4 are written to. A type 4 object is a PPTAutoShape whose
        // embedded TextBox takes the text, and a type 3 object is cast to TextBox; any other or
        // absent selection still runs the cleanup below.
        if (!(obj == null || (3 != obj.getObjType() && 4 != obj.getObjType()))) {
            if (4 == obj.getObjType()) {
                textbox = ((PPTAutoShape) obj).getmTextBox();
                ((PPTAutoShape) obj).deleteAllCharInActivityBox();
            } else {
                textbox = (TextBox) obj;
                textbox.deleteAllCharInActivityBox();
            }
            Log.i("PPT--MSG", "mText : " + textbox.getmText() + " length : " + textbox.getmText().length());
        }
        Log.i("PPT--MSG", "tmp_edit.getText().toString() : " + this.this$0.tmp_edit.getText().toString());
        if (textbox != null) {
            // deleteAllCharInActivityBox has already run on the object before this insert, which
            // passes 1 as the first argument of addStringInCurrentCp1.
            textbox.addStringInCurrentCp1(1, this.this$0.tmp_edit.getText().toString());
        }
        this.this$0.mSurfaceView.cancelAllSelect();
        this.this$0.mSurfaceView.cancelEditorModeOfCart();
        this.this$0.mSurfaceView.updateOnce();
        // 8 is View.GONE; returning false also leaves the action to default handling.
        this.this$0.tmp_edit.setVisibility(8);
        return false;
    }
}
