/*
 * Handles repeated arrival-time refreshes, using selectedBus on the activity as a state flag
 * shared with the refresh handler, PendingStateRunnable and the item click listener. A successful,
 * non-empty result replaces the stored data and redraws the views. An empty result is ignored
 * without a toast.
 */
package com.cmcc.wificity.bus.smartbus;

import com.cmcc.wificity.bus.busplusnew.bean.LineArraivlTime;
import com.cmcc.wificity.bus.core.callback.ResultCallback;

/**
 * 刷新到站时间回调
 *
 */
final class LineTimeRefreshCallback implements ResultCallback {

	final NewSmartBusLineStationTimeActivity activity;

	LineTimeRefreshCallback(NewSmartBusLineStationTimeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onStart() {
		// selectedBus 2 marks the automatic refresh, which runs without the loading indicator; a
		// tap on a station sets 3, which shows it.
		if (activity.selectedBus != 2) {
			NewSmartBusLineStationTimeActivity.showLoading(activity);
		}
	}

	@Override
	public final void onSuccess(Object obj) {
		LineArraivlTime lineArraivlTime = (LineArraivlTime) obj;
		// The test holds for every value except -1: loading is dismissed and selectedBus is reset
		// to -1. Only when it is already -1 does it become 0, which PendingStateRunnable reads
		// before dismissing loading itself.
		if (activity.selectedBus == 1 || activity.selectedBus != -1) {
			NewSmartBusLineStationTimeActivity.dismissLoading(activity);
			activity.selectedBus = -1;
		} else {
			activity.selectedBus = 0;
		}
		if (null != lineArraivlTime) {
			// An empty list leaves the earlier data and views untouched.
			if (lineArraivlTime.getList().size() > 0) {
				activity.arrivalTimeInfo = lineArraivlTime;
				activity.stationList = lineArraivlTime.getList();
				NewSmartBusLineStationTimeActivity.updateArrivalUi(activity);
			}
		}
	}

	@Override
	public final void onFinish() {
	}

	@Override
	public final void onFailure(String err) {
		NewSmartBusLineStationTimeActivity.dismissLoading(activity);
		activity.showToast(err);
	}

}
