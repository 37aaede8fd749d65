/*
 * Handles the periodic arrival-time refresh for SmartBusGetOnActivity. Unlike ArrivalTimeCallback,
 * it shows no dialog on start, leaves the header labels untouched and ignores empty results and
 * failures.
 */
package com.cmcc.wificity.bus.busplusnew;

import com.cmcc.wificity.bus.busplusnew.bean.LineArraivlTime;
import com.cmcc.wificity.bus.core.callback.ResultCallback;

/**
 * 请求到站时间刷新
 */
final class ArrivalTimeRefreshCallback implements ResultCallback {
	
	final SmartBusGetOnActivity activity;

	/**
	 * @param activity
	 */
	ArrivalTimeRefreshCallback(SmartBusGetOnActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onStart() {
	}

	@Override
	public final void onSuccess(Object data) {
		LineArraivlTime lineArraival = (LineArraivlTime)data;
		activity.dismissLoadingDialog();
		// Only a non-empty list replaces the stored data, so an empty reply keeps the last route
		// on screen.
		if(lineArraival != null && lineArraival.getList().size() > 0) {
			activity.lineArrival = lineArraival;
			activity.arrivalTimes = lineArraival.getList(); 
			activity.refreshRoute();
		}
	}

	@Override
	public final void onFailure(String error) {
	}

	@Override
	public final void onFinish() {
	}
}
