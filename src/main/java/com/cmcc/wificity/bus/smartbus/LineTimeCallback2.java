/*
 * Handles the first load of a line's arrival times for the station time activity. It shows loading
 * on start. On success it stores the data, fills the header texts and the price line, shows the
 * menu text and refreshes the arrival views. A null or empty result, or a failure, ends in a toast
 * with the loading dismissed.
 */
package com.cmcc.wificity.bus.smartbus;

import com.cmcc.wificity.bus.busplusnew.bean.LineArraivlTime;
import com.cmcc.wificity.bus.core.callback.ResultCallback;
import com.cylalix.wicity.core.StringUtil;

/**
 * 获取线路到站时间列表回调
 *
 */
final class LineTimeCallback2 implements ResultCallback {

	final NewSmartBusLineStationTimeActivity activity;

	LineTimeCallback2(NewSmartBusLineStationTimeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onStart() {
		NewSmartBusLineStationTimeActivity.showLoading(activity);
	}

	@Override
	public final void onSuccess(Object obj) {
		LineArraivlTime lineArraivlTime = (LineArraivlTime) obj;
		NewSmartBusLineStationTimeActivity.dismissLoading(activity);
		// A null result and an empty list give the same "no data" toast and both leave the earlier
		// data in place.
		if (null != lineArraivlTime) {
			if (lineArraivlTime.getList().size() > 0) {
				activity.arrivalTimeInfo = lineArraivlTime;
				activity.stationList = lineArraivlTime.getList();
				// The three header texts are filled only when start time, end time and price are
				// all non-empty; otherwise they keep whatever they showed before.
				if (!StringUtil.isNullOrEmpty(lineArraivlTime.getStartTime())
						&& !StringUtil.isNullOrEmpty(lineArraivlTime.getEndTime())
						&& !StringUtil.isNullOrEmpty(lineArraivlTime.getPrice())) {
					activity.stationNameText.setText(lineArraivlTime.getStartTime());
					activity.nextBusTimeText.setText(lineArraivlTime.getEndTime());
					// The leading digits and decimal point of the price are parsed, e.g. "10" gives 10. A
					// non-digit first character makes parseDouble throw.
					String coinValue = leadingNumber(lineArraivlTime.getPrice());
					activity.lastBusTimeText.setText((new StringBuilder("最高票价")).append(
							activity.distanceFormat.format(Double.parseDouble(coinValue))).append((new StringBuilder("元")).toString())
							.toString());
				}
				// 0 is View.VISIBLE, so the menu text appears only once non-empty data has
				// arrived.
				activity.menuText.setVisibility(0);
				NewSmartBusLineStationTimeActivity.updateArrivalUi(activity);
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

	/**
	 * Returns the longest prefix made of digits and dots: "2.5元" gives "2.5", and a price starting
	 * with any other character gives an empty string.
	 */
	private static String leadingNumber(String price) {
		int end = 0;
		while (end < price.length() && (Character.isDigit(price.charAt(end)) || price.charAt(end) == '.')) {
			end++;
		}
		return price.substring(0, end);
	}

	@Override
	public final void onFailure(String err) {
		// Loading is dismissed here because onFinish does nothing.
		NewSmartBusLineStationTimeActivity.dismissLoading(activity);
		activity.showToast(err);
	}

}
