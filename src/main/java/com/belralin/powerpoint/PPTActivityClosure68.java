/*
 * Item-selection listener whose callbacks are both empty, so selecting or clearing an item in the
 * attached AdapterView changes nothing in PPTActivity.
 */
package com.belralin.powerpoint;

import android.view.View;
import android.widget.AdapterView;

class PPTActivityClosure68 implements AdapterView.OnItemSelectedListener {
    final PPTActivity this$0;

    PPTActivityClosure68(PPTActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
