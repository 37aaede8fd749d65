/*
 * Handles the first arrival-time request for a line on SmartBusGetOnActivity. A loading dialog is
 * shown when the request starts. On success the returned LineArraivlTime and its list are stored
 * on the activity and the route is redrawn. A null or empty result hides the line list and shows a
 * no-data toast, and a failure shows the error text.
 */
package com.cmcc.wificity.bus.busplusnew;

import android.view.View;

import com.cmcc.wificity.bus.busplusnew.bean.LineArraivlTime;
import com.cmcc.wificity.bus.core.callback.ResultCallback;
import com.cylalix.wicity.core.StringUtil;

/**
 * 请求线路信息
 */
final class ArrivalTimeCallback implements ResultCallback {
	
	final SmartBusGetOnActivity activity;

	/**
	 * @param activity
	 */
	ArrivalTimeCallback(SmartBusGetOnActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onStart() {
		activity.showLoadingDialog();
	}

	@Override
	public final void onSuccess(Object data) {
		// The cast expects the request to deliver a LineArraivlTime or null; any other type throws
		// ClassCastException here, before the dialog is dismissed.
		LineArraivlTime lineArraival = (LineArraivlTime)data;
		activity.dismissLoadingDialog();
		if(lineArraival != null) {
			if(lineArraival.getList().size() > 0) {
				activity.lineArrival = lineArraival;
				activity.arrivalTimes = lineArraival.getList(); 
				// The three header labels change only when start time, end time and price are all
				// non-empty; otherwise they keep their previous text, but refreshRoute still runs.
				if(!StringUtil.isNullOrEmpty(lineArraival.getStartTime()) && !StringUtil.isNullOrEmpty(lineArraival.getEndTime()) 
						&& !StringUtil.isNullOrEmpty(lineArraival.getPrice())) {
					activity.startStationView.setText(lineArraival.getStartTime());
					activity.endStationView.setText(lineArraival.getEndTime());
					activity.remindStationView.setText("最高票价" + lineArraival.getPrice() + "元");
				}
				activity.refreshRoute();
			} else {
				activity.lineListView.setVisibility(View.GONE);
				activity.showToast("暂无数据！");
			}
		} else {
			activity.lineListView.setVisibility(View.GONE);
			activity.showToast("暂无数据！");
		}
	}

	@Override
	public final void onFailure(String error) {
		activity.dismissLoadingDialog();
		activity.showToast(error);
	}

	@Override
	public final void onFinish() {
	}
}
