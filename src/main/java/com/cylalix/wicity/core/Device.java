/*
 * Reports whether the device runs API level 8 (Froyo) or later.
 */
package com.cylalix.wicity.core;

import android.os.Build;

/** Platform version checks. */
public final class Device {

	private Device() {
	}

	public static boolean isFroyoOrHigher() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
	}
}
