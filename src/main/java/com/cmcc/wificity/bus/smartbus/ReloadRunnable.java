/*
 * Runnable whose only job is to dismiss the station time activity's loading indicator on the
 * thread that runs it.
 */
package com.cmcc.wificity.bus.smartbus;

final class ReloadRunnable implements Runnable {
	final NewSmartBusLineStationTimeActivity activity;

	ReloadRunnable(NewSmartBusLineStationTimeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void run() {
		NewSmartBusLineStationTimeActivity.dismissLoading(activity);
	}
}
