/*
 * Supplies device identifiers to the engine in place of the default DevID (MainActivity installs
 * it in initEngine). Each value is read only while AdSdkUtil.isAgreePrivacy is true; without
 * consent, IMEI returns "UnKnow" and IMSI and MAC return null.
 */
package demo;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import layaair.game.device.DevID;

public class MyDevID extends DevID {
	public MyDevID(Context m_context) {
		super(m_context);

		this.m_Context = m_context;
	}

	public String GetIMEI() {
		AdSdkUtil.printStatusMsg("MyDevID GetIMEI " + AdSdkUtil.isAgreePrivacy);

		// "UnKnow" is kept when there is no telephony service or no READ_PHONE_STATE permission,
		// or when getDeviceId throws; any throwable is caught and logged.
		if (AdSdkUtil.isAgreePrivacy) {
			String imei = "UnKnow";
			TelephonyManager telephonyManager = (TelephonyManager) m_Context.getSystemService(Context.TELEPHONY_SERVICE);
			if (null != telephonyManager) {
				try {
					if (ActivityCompat.checkSelfPermission(m_Context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
						// 没有权限时保留默认值
					} else {
						imei = telephonyManager.getDeviceId();
					}
				} catch (Exception e) {
					Log.e("MyDevID var3", e.toString());
				} catch (Throwable e) {
					Log.e("MyDevID var4", e.toString());
				}
			}
			return imei;
		} else {
			return "UnKnow";
		}
	}

	public String GetIMSI() {
		AdSdkUtil.printStatusMsg("MyDevID GetIMSI " + AdSdkUtil.isAgreePrivacy);
		if (AdSdkUtil.isAgreePrivacy) {
			String imsi = null;
			TelephonyManager telephonyManager = (TelephonyManager) m_Context.getSystemService(Context.TELEPHONY_SERVICE);
			if (null != telephonyManager) {
				try {
					// Only SecurityException is caught here; the result is null when there is no
					// telephony service.
					imsi = telephonyManager.getSubscriberId();
				} catch (SecurityException e) {
					Log.e("MyDevID var2", e.toString());
				}
			}
			return imsi;
		} else {
			return null;
		}
	}

	public String GetWifiMac() {
		AdSdkUtil.printStatusMsg("MyDevID GetWifiMac " + AdSdkUtil.isAgreePrivacy);
		if (AdSdkUtil.isAgreePrivacy) {
			// getMac is inherited from DevID.
			return getMac();
		} else {
			return null;
		}
	}
}
