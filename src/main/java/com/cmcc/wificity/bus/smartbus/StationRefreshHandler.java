/*
 * Runs the periodic automatic refresh for messages with what 1, which StationRefreshTimerTask
 * posts.
 */
package com.cmcc.wificity.bus.smartbus;

import android.os.Handler;
import android.os.Message;

final class StationRefreshHandler extends Handler {

	final NewSmartBusLineStationTimeActivity activity;

	StationRefreshHandler(NewSmartBusLineStationTimeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		if (message.what == 1)
			if (!activity.isTracking) {
				// selectedBus 2 makes the refresh callback skip the loading indicator, and a fresh
				// countdown thread is started for each refresh.
				activity.selectedBus = 2;
				activity.refreshArrivalTime();
				activity.fetchThread = new StationCountdownThread(activity, (byte) 0);
				activity.fetchThread.start();
			}
	}

}
