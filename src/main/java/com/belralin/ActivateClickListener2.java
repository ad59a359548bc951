/*
 * Starts device activation when the button is pressed. With no network it only shows an alert
 * whose OK button is handled by NoNetworkDialogListener. Otherwise it collects device identifiers
 * into a request map and passes them to a new ActivationRequest, which is built with the owning
 * activity's handler.
 */
package com.belralin;

import android.app.AlertDialog;
import android.view.View;

import com.XOfficeRegMobile.R;
import com.belralin.active.ActivationRequest;
import com.belralin.active.DeviceInfo;

import java.util.HashMap;

final class ActivateClickListener2
implements View.OnClickListener
{
	final AboutActivity	owner;

	ActivateClickListener2(AboutActivity owner)
	{
		this.owner = owner;
	}

	public final void onClick(View v)
	{
		// The network check comes first, so no identifiers are read and no request object is
		// created while offline.
		if (!DeviceInfo.isNetworkAvailable(owner.context)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(owner.context);
			builder.setMessage(R.string.netmessage);
			builder.setPositiveButton(R.string.alert_dialog_ok, new NoNetworkDialogListener(this));
			builder.show();
		} else {
			String gprsApn = DeviceInfo.getNetworkExtraInfo(owner.context);
			String mobile = DeviceInfo.getPhoneNumber(owner.context);
			String androidId = DeviceInfo.getAndroidId(owner.context);
			String cpuId = DeviceInfo.getCpuSerial();
			String imei = DeviceInfo.getDeviceId2(owner.context);

			// The map keys are the field names the activation service receives; each value is
			// whatever the matching lookup above returned.
			HashMap map = new HashMap();
			String email = "";
			map.put("email", email);
			String regCode = AppConfig.regVersion;
			map.put("softId", regCode);
			map.put("mobileNumber", mobile);
			String wifiMac = null;
			map.put("wifiMac", wifiMac);
			map.put("androidID", androidId);
			map.put("CPUserial", cpuId);
			map.put("imei", imei);

			// Every online click replaces any earlier request stored on the owner with a fresh
			// one.
			owner.activationRequest = new ActivationRequest(owner.handler);
			String actiInfoServer = "http://activation.example:8080/service/activate.action";
			owner.activationRequest.requestActivation(owner.context, gprsApn, actiInfoServer, map);
		}
	}
}
