/*
 * Returns the device's ANDROID_ID from secure settings. All three methods give the same value.
 */
package com.cmcc.wificity.bus.core.util;

import android.content.Context;
import android.provider.Settings;

/**
 * Identifies the device by its Android id.
 */
public final class DeviceInfo {
	public static String getDeviceId(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		// A null setting becomes "", so callers never get null.
		return id == null ? "" : id;
	}

	public static String getDeviceInfo(Context context) {
		return getDeviceId(context);
	}

	public static String getUcode(Context context) {
		return getDeviceId(context);
	}
}
