/*
 * Loads a line's stop list for the station time activity. Loading shows on start and is dismissed
 * on success or failure. A non-empty list goes to applyStationList, while a null or empty one,
 * like a failure, gives a toast.
 */
package com.cmcc.wificity.bus.smartbus;

import com.cmcc.wificity.bus.core.callback.ResultCallback;

import java.util.List;

/**
 * 获取线路停靠站点列表回调
 *
 */
final class StationListCallback implements ResultCallback {

	final NewSmartBusLineStationTimeActivity activity;

	StationListCallback(NewSmartBusLineStationTimeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onStart() {
		NewSmartBusLineStationTimeActivity.showLoading(activity);
	}

	@Override
	public final void onSuccess(Object obj) {
		List stations = (List) obj;
		NewSmartBusLineStationTimeActivity.dismissLoading(activity);
		// A null list and an empty list are treated alike, and both leave the current station list
		// unchanged.
		if (null != stations) {
			if (stations.size() > 0) {
				NewSmartBusLineStationTimeActivity.applyStationList(activity, stations);
			} else {
				activity.showToast("暂无数据！");
			}
		} else {
			activity.showToast("暂无数据！");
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
