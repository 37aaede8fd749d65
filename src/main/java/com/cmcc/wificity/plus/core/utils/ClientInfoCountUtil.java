/*
 * getNetWorkType returns the active network's type name, or "" when there is none. sendClientInfo
 * writes device id, version name and that type on one info log line and sends nothing else.
 */
package com.cmcc.wificity.plus.core.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

/** Client statistics sent after a login, and the current network type. */
public final class ClientInfoCountUtil {

	public static String getNetWorkType(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info == null ? "" : info.getTypeName();
	}

	public static void sendClientInfo(Context context) {
		Log.i("ClientInfoCount", PhoneUtils.getDeviceId(context) + " " + PhoneUtils.getVersionName(context) + " "
				+ getNetWorkType(context));
	}
}
