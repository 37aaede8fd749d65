/*
 * Static lookups on a context. Each one catches platform exceptions, such as a missing permission,
 * and falls back rather than failing.
 */
package com.cmcc.wificity.plus.core.utils;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

/** Device facts: device id, IMSI, screen size and the app's version name. */
public final class PhoneUtils {

	public static final class PhoneInfo {
		public String imsi;
	}

	public static String getDeviceId(Context context) {
		String id = null;
		try {
			// Telephony id first; on an exception or an empty id the Android ID is used instead.
			id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		} catch (Exception e) {
		}
		if (TextUtils.isEmpty(id)) {
			id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		// With both empty a fixed string of fifteen zeros is returned, so callers never get null
		// or "".
		return TextUtils.isEmpty(id) ? "000000000000000" : id;
	}

	public static PhoneInfo getPhoneInfo(Context context) {
		PhoneInfo info = new PhoneInfo();
		try {
			// imsi stays null when the lookup fails.
			info.imsi = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
		} catch (Exception e) {
		}
		return info;
	}

	public static int[] getDisplayScreenResolution(Activity activity) {
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		// Width and height in pixels for the current orientation.
		return new int[] { metrics.widthPixels, metrics.heightPixels };
	}

	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			// "" when the package info can't be read.
			return "";
		}
	}
}
