/*
 * Starts following the bus on SmartBusGetOnActivity. It marks polling active, shows remindView,
 * logs an analytics event, requests arrival times once, and starts a RefreshThread kept in
 * pollThread.
 */
package com.cmcc.wificity.bus.busplusnew;

import android.view.View;

import com.cmcc.wificity.bus.busplusnew.utils.BusPlusHelper;
import com.cmcc.wificity.bus.core.stat.Analytics;

/**
 * 跟车按钮事件
 */
final class RefreshClickListener implements View.OnClickListener {
	
	final SmartBusGetOnActivity activity;

	/**
	 * @param activity
	 */
	RefreshClickListener(SmartBusGetOnActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// While isPolling is true, clicks are ignored, so repeated taps do not start a second
		// thread; RefreshHandler clears the flag when polling ends.
		if(!activity.isPolling) {
			activity.isPolling = true;
			activity.remindView.setVisibility(View.VISIBLE);
			// 每点击一次发送一次请求
			Analytics.onEvent(activity.getActivity(), BusPlusHelper.appId, 
					Analytics.buildEventParams(activity.getClass().getName(), "", "跟车"));
			activity.requestArrivalTimes();

			// 启动轮询线程
			activity.pollThread = new RefreshThread(activity, (byte) 0); 
			activity.pollThread.start();
		}
	}
}
