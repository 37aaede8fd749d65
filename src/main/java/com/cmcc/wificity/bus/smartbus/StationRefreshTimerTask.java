/*
 * Timer task that posts message 1 to the activity's refreshHandler, which performs the refresh on
 * its own thread.
 */
package com.cmcc.wificity.bus.smartbus;

import java.util.TimerTask;

final class StationRefreshTimerTask extends TimerTask {

	final NewSmartBusLineStationTimeActivity activity;

	StationRefreshTimerTask(NewSmartBusLineStationTimeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.refreshHandler.sendEmptyMessage(1);
	}
}
