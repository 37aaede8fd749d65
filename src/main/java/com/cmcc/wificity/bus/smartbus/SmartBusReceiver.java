package com.cmcc.wificity.bus.smartbus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * 实时公交页面的广播接收器
 */
final class SmartBusReceiver extends BroadcastReceiver {
	final NewSmartBusMainActivity activity;

    SmartBusReceiver(NewSmartBusMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent i) {
		// Broadcasts are forwarded only while the page at index 4 is showing. That entry must be a
		// SmartBusFragment for the cast.
		if (activity.fragments.get(4).isShowing()) {
			Log.e("LEO", "startLoad()");
			activity.fragments.get(4).updateFromIntent(i);
		}
	}
}
