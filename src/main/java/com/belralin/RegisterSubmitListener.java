/*
 * Checks the typed email and submits a registration. The address is copied into
 * regedit.mailAddress, and then three checks run in order: not empty, matching an address pattern,
 * and network available. The first check that fails shows its dialog and stops. When all pass,
 * device and build fields plus the address go into a parameter map, a new ActivationRequest is
 * stored in regedit.request, and register is called.
 */
package com.belralin;

import android.app.AlertDialog;
import android.os.Build;
import android.view.View;

import com.XOfficeRegMobile.R;
import com.belralin.active.ActivationRequest;
import com.belralin.active.DeviceInfo;

import java.util.HashMap;

final class RegisterSubmitListener implements View.OnClickListener {

    /** outer listener. */
    final Regedit regedit;

    RegisterSubmitListener(Regedit regedit) {
        this.regedit = regedit;
    }

    /**
     * Click listener.
     * @see android.view.View.OnClickListener#onClick(View)
     */
    @Override
    public final void onClick(View arg0) {
        // The text is not trimmed. An address made only of spaces passes the empty check and then
        // fails the pattern.
        regedit.mailAddress = regedit.emailEdit.getText().toString();
        if (regedit.mailAddress == null || "".equals(regedit.mailAddress)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(regedit);
            builder.setMessage(R.string.input_empty_mail);
            builder.setPositiveButton(R.string.alert_dialog_ok,
                new MailEmptyOkListener(this));
            builder.show();
        } else {
            if (!regedit.mailAddress.matches(
                "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(regedit);
                builder.setMessage(R.string.mail_address_error);
                builder.setPositiveButton(R.string.alert_dialog_ok,
                    new MailFormatOkListener(this));
                builder.show();
            } else {
                if (!DeviceInfo.isNetworkAvailable(regedit.context)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(regedit);
                    builder.setMessage(R.string.netmessage);
                    builder.setPositiveButton(R.string.alert_dialog_ok,
                        new NetMessageOkListener(this));
                    builder.show();
                } else {
                    String userAgent = DeviceInfo.getNetworkExtraInfo(regedit.context);
                    String mobileNumber = DeviceInfo.getPhoneNumber(regedit.context);
                    String androidID = DeviceInfo.getAndroidId(regedit.context);
                    String cpuSerial = DeviceInfo.getCpuSerial();
                    String imei = DeviceInfo.getDeviceId2(regedit.context);
                    // The request is built from regedit.appContext, while activation uses
                    // activityContext.
                    regedit.request = new ActivationRequest(regedit.appContext);
                    String model = Build.MODEL.toString();
                    String manufacturer = Build.MANUFACTURER.toString();
                    String brand = Build.BOARD.toString();
                    HashMap params = new HashMap();
                    params.put("brand", brand);
                    params.put("manufacturer", manufacturer);
                    params.put("model", model);
                    params.put("email", regedit.mailAddress);
                    params.put("softId", AppConfig.regVersion);
                    params.put("mobileNumber", mobileNumber);
                    // No MAC is read on this path; the wifiMac key is present with a null value.
                    params.put("wifiMac", null);
                    params.put("androidID", androidID);
                    params.put("CPUserial", cpuSerial);
                    params.put("imei", imei);
                    // This flag is sent as the string "true", not as a boolean.
                    params.put("isSendEmil", "true");
                    regedit.request.register(regedit, userAgent,
                        "http://activation.example:8080/officeBrowses/xywActiinfo!register.action", params);
                }
            }
        } 
    }
}
