/*
 * Ends the SaveAs browser and returns the typed name and the image flag as extras on the
 * activity's own starting Intent. The result code is 0, the value of Activity.RESULT_CANCELED.
 */
package com.belralin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class ReturnResultListener implements View.OnClickListener
{
        final SaveAsFile activity;

		ReturnResultListener(SaveAsFile a1)
        {
                super();
                activity = a1;
        }

        public final void onClick(View view)
        {
                Bundle bundle = new Bundle();
                bundle.putString("typedSaveAsFileName", activity.typedSaveAsFileName);
                bundle.putBoolean("isImage", activity.isImage);
                // Reusing getIntent sends back every extra the caller supplied as well.
                Intent	intent = activity.getIntent();
                intent.putExtras(bundle);
                activity.setResult(0, intent);
                activity.finish();
        }
}
