/*
 * Settles the station time activity's loading state together with LineTimeRefreshCallback through
 * their shared selectedBus field.
 */
package com.cmcc.wificity.bus.smartbus;

final class PendingStateRunnable implements Runnable {

	final NewSmartBusLineStationTimeActivity activity;

	PendingStateRunnable(NewSmartBusLineStationTimeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void run() {
		// If the refresh callback has already set 0, this runnable dismisses loading; otherwise it
		// sets 1 so that the callback dismisses it when it arrives.
		if (activity.selectedBus == 0) {
			NewSmartBusLineStationTimeActivity.dismissLoading(activity);
		} else {
			activity.selectedBus = 1;
		}
	}

}
