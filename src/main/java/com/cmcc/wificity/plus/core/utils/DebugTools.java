/*
 * Writes the message to the error log under the tag DebugTools.
 */
package com.cmcc.wificity.plus.core.utils;

import android.util.Log;

/** Debug logging. */
public final class DebugTools {

	public static void showLogE(String message) {
		Log.e("DebugTools", message);
	}
}
