/*
 * Background counter for the station time activity. Once a second it raises pendingIndex and sends
 * the new value to loadHandler as the message what, ending after it sends a value of at least
 * BusPlusHelper.maxCount. StationTimeHandler receives these messages and resets pendingIndex to -1
 * at the end.
 */
package com.cmcc.wificity.bus.smartbus;

import com.cmcc.wificity.bus.busplusnew.utils.BusPlusHelper;

final class StationCountdownThread extends Thread {

	final NewSmartBusLineStationTimeActivity activity;

	private StationCountdownThread(NewSmartBusLineStationTimeActivity activity) {
		super();
		this.activity = activity;
	}

	StationCountdownThread(NewSmartBusLineStationTimeActivity activity, byte unused) {
		this(activity);
	}

	@Override
	public final void run() {
		while (true) {
			// The increment comes first, so starting from -1 the messages run 0, 1 and so on up to
			// maxCount; an interrupt during sleep is caught below and counting goes on.
			activity.pendingIndex++;
			try {
				if (activity.pendingIndex < BusPlusHelper.maxCount) {
					activity.loadHandler.sendEmptyMessage(activity.pendingIndex);
					Thread.sleep(1000L);
				} else {
					activity.loadHandler.sendEmptyMessage(activity.pendingIndex);
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
				continue;
			}
		}
	}
}
