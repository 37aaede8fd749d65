/*
 * Receives counts from StationCountdownThread. Any non-negative value other than maxCount marks
 * tracking as active, and maxCount ends the countdown.
 */
package com.cmcc.wificity.bus.smartbus;

import android.os.Handler;
import android.os.Message;

import com.cmcc.wificity.bus.busplusnew.utils.BusPlusHelper;

final class StationTimeHandler extends Handler {

	final NewSmartBusLineStationTimeActivity activity;

	StationTimeHandler(NewSmartBusLineStationTimeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		if (message.what >= 0)
			if (message.what != BusPlusHelper.maxCount) {
				activity.isTracking = true;
				int i = message.what;
			} else {
				// At maxCount it interrupts the thread, clears tracking and loading state, and
				// sets pendingIndex to -1 so the next thread starts sending from 0.
				if (activity.fetchThread != null) {
					activity.fetchThread.interrupt();
				}
				activity.isTracking = false;
				NewSmartBusLineStationTimeActivity.setLoadingState(activity, false);
				activity.pendingIndex = -1;
			}
	}

}
