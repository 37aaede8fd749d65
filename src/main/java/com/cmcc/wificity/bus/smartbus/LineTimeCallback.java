/*
 * Handles the result of a line-time request for one station. On success it looks for the entry
 * whose line number equals the fragment's selected lineNumber. It then either shows a no-data tip
 * or opens NewSmartBusLineStationTimeActivity with that entry's details. The loading dialog opened
 * in onStart is dismissed on both success and failure, and onFinish does nothing.
 */
package com.cmcc.wificity.bus.smartbus;

import android.content.Intent;

import com.cmcc.wificity.bus.busplusnew.bean.SmartBusLineTime;
import com.cmcc.wificity.bus.busplusnew.utils.BusPlusHelper;
import com.cmcc.wificity.bus.core.callback.ResultCallback;

import java.util.List;

final class LineTimeCallback implements ResultCallback {

	final NearbyStationFragment activity;

	LineTimeCallback(NearbyStationFragment paramNearbyStationFragment) {
		activity = paramNearbyStationFragment;
	}

	@Override
	public final void onStart() {
		// An empty message still shows the loading dialog; it is dismissed first thing in
		// onSuccess or onFailure.
		activity.showMessage("");
	}

	@Override
	public final void onSuccess(Object obj) {
		List list = (List) obj;
		BusPlusHelper.dismissLoading();
		// A null or empty list falls through to the no-data tip at the end.
		if (list != null && list.size() > 0) {
			int i = 0;
			// The loop stops at the first matching entry. If no entry matches, it exits at the
			// list size and shows neither a tip nor a new screen.
			do {
				if (i >= list.size())
					break;
				// lineNumber must be set on the fragment before this result arrives, because
				// equals is called on it.
				if (activity.lineNumber.equals(((SmartBusLineTime) list.get(i))
						.getLineNumber())) {
					SmartBusLineTime smartBusLineTime = (SmartBusLineTime) list
							.get(i);
					if (smartBusLineTime != null) {
						// An isValid value of "0" or "false" means no data; any other value,
						// including null, goes on to the arrival-time check.
						if ("0".equals(smartBusLineTime.getIsValid())
								|| "false".equals(smartBusLineTime.getIsValid())) {
							activity.showTip("暂无数据！");
						} else {
							// A negative arrival time also counts as no data; zero or more opens
							// the detail screen.
							if (smartBusLineTime.getArrivle_time() < 0.0) {
								activity.showTip("暂无数据！");
							} else {
								Intent intent = new Intent();
								intent.setClass(activity.context
										.getApplicationContext(),
										NewSmartBusLineStationTimeActivity.class);
								// The extras are copied from the matched entry, with its min
								// latitude and longitude passed as stationLat and stationLng.
								intent.putExtra("lineNumber",
										smartBusLineTime.getLineNumber());
								intent.putExtra("FBackSign",
										smartBusLineTime.getFBackSign());
								intent.putExtra("LNodeId",
										smartBusLineTime.getLNodeId());
								intent.putExtra("stationName",
										smartBusLineTime.getStationName());
								intent.putExtra("arrivleNum",
										smartBusLineTime.getArrivleNum());
								intent.putExtra("stationLat",
										smartBusLineTime.getMinlatitude());
								intent.putExtra("stationLng",
										smartBusLineTime.getMinlongitude());
								activity.startHostActivity(intent);
							}
						}
					}
					break;
				}
				i++;
			} while (true);
		} else {
			activity.showTip("暂无数据！");
		}
	}

	@Override
	public final void onFailure(String s) {
		BusPlusHelper.dismissLoading();
		activity.showTip(s);
	}

	@Override
	public final void onFinish() {
	}
}
