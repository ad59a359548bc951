/*
 * Starts device activation when its view is clicked. With no network it shows a notice dialog and
 * stops. Otherwise it collects device identifiers and build fields into a parameter map, stores a
 * new ActivationRequest on the Regedit host and calls activate on it.
 */
package com.belralin;

import android.app.AlertDialog;
import android.os.Build;
import android.view.View;

import com.XOfficeRegMobile.R;
import com.belralin.active.ActivationRequest;
import com.belralin.active.DeviceInfo;

import java.util.HashMap;

final class ActivateClickListener implements View.OnClickListener {

    /** outer listener. */
    final Regedit regedit;

    ActivateClickListener(Regedit regedit) {
        this.regedit = regedit;
    }

    /**
     * Click listener.
     * @see android.view.View.OnClickListener#onClick(View)
     */
    @Override
    public final void onClick(View arg0) {
        // The network check comes first, so no request is built while offline. The dialog's OK
        // listener has an empty body, so the user has to click again to retry.
        if (!DeviceInfo.isNetworkAvailable(regedit.context)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(regedit);
            builder.setMessage(R.string.netmessage);
            builder.setPositiveButton(R.string.alert_dialog_ok,
                new ActivateNetMessageOkListener(this));
            builder.show();
        } else {
            // This string is passed to activate as the user agent; it is not part of the parameter
            // map.
            String userAgent = DeviceInfo.getNetworkExtraInfo(regedit.context);
            String mobileNumber = DeviceInfo.getPhoneNumber(regedit.context);
            String mac = DeviceInfo.getMacAddress(regedit.context);
            String androidID = DeviceInfo.getAndroidId(regedit.context);
            String cpuSerial = DeviceInfo.getCpuSerial();
            String imei = DeviceInfo.getDeviceId2(regedit.context);
            String model = Build.MODEL.toString();
            String manufacturer = Build.MANUFACTURER.toString();
            String brand = Build.BOARD.toString();
            HashMap params = new HashMap();
            params.put("brand", brand);
            params.put("manufacturer", manufacturer);
            params.put("model", model);
            // Activation always sends an empty email. RegisterSubmitListener sends the address the
            // user typed instead.
            params.put("email", "");
            params.put("softId", AppConfig.regVersion);
            params.put("mobileNumber", mobileNumber);
            params.put("wifiMac", mac);
            params.put("androidID", androidID);
            params.put("CPUserial", cpuSerial);
            params.put("imei", imei);
            // The new request replaces any earlier one held in regedit.request. It is built from
            // activityContext, and regedit is passed to activate with the user agent and the map.
            regedit.request = new ActivationRequest(regedit.activityContext);
            regedit.request.activate(regedit, userAgent,
                "http://activation.example:8080/officeBrowses/xywActiinfo!activate.action", params);
        }
    }
}
