package com.cmcc.wificity.bus.smartbus;

import android.content.Intent;

/** A page of the bus home written in the page style: the home's updateData and updateFromIntent reach onRefresh and onBroadcast. */
public abstract class PageFragment extends SmartBusFragment {

	@Override
	public void updateData(Object data) {
		onRefresh(data);
	}

	@Override
	public void updateFromIntent(Intent intent) {
		onBroadcast(intent);
	}
}
