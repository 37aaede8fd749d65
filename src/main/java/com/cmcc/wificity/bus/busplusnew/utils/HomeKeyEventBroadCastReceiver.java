package com.cmcc.wificity.bus.busplusnew.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Closes the loading dialog when the Home key sends the app to the background. */
public class HomeKeyEventBroadCastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("homekey".equals(intent.getStringExtra("reason")))
			BusPlusHelper.dismissLoading();
	}
}
