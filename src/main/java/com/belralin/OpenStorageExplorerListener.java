/*
 * Click handler that starts HYFFileExplore in explore mode 0, choosing the starting directory from
 * the device data held in AppConfig.
 */
package com.belralin;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

final class OpenStorageExplorerListener implements View.OnClickListener {
    final MainActivity activity;

    OpenStorageExplorerListener(MainActivity activity2) {
        activity = activity2;
    }

    @Override
    public final void onClick(View v) {
        Environment.getExternalStorageState();
        Intent fileExploreIntent = new Intent();
        fileExploreIntent.putExtra("exploremde", 0);

        Boolean sdCardUnavailable = false;
        Boolean sdCardAvailable = false;
        Boolean sdCardHasFiles = false;
        Boolean sdCardIsEmpty = false;

        fileExploreIntent.putExtra("exploremde", 0);

        // ZTE devices start at /mnt and every other brand starts at /sdcard.
        if (AppConfig.deviceBrand.equals("ZTE")) {
            fileExploreIntent.putExtra("current_dir", "/mnt");
        } else {
            fileExploreIntent.putExtra("current_dir", "/sdcard");
        }
        // These two models also get a second directory, taken from AppConfig.externalSdPath, under
        // current_dir2.
        if (AppConfig.deviceModel.equals("Vodafone Smart 4G") || AppConfig.deviceModel.equals("STARADDICT III")) {
            fileExploreIntent.putExtra("current_dir2", AppConfig.externalSdPath);
        }

        // The four local flags stay false, so the test reduces to: sdCardOption is not 3 and
        // isNeverEnabled() is false, or sdCardOption is 3 and isSd2Available() is false. In every
        // other case no activity starts.
        if ((!AppConfig.isNeverEnabled() && 3 != AppConfig.sdCardOption) || ((AppConfig.isNeverEnabled() && !sdCardUnavailable && sdCardAvailable) || ((!AppConfig.isSd2Available() && AppConfig.sdCardOption == 3) || (3 == AppConfig.sdCardOption && !sdCardHasFiles && sdCardIsEmpty)))) {
            fileExploreIntent.setClass(activity, HYFFileExplore.class);
            activity.startActivity(fileExploreIntent);
        }
    }
}
