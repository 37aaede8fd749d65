/*
 * Receives the step numbers that RefreshThread posts. A step other than BusPlusHelper.maxCount
 * keeps isPolling true. The step equal to maxCount ends polling: it hides remindView, interrupts
 * pollThread and resets the three polling fields.
 */
package com.cmcc.wificity.bus.busplusnew;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.cmcc.wificity.bus.busplusnew.utils.BusPlusHelper;

/**
 * 用Handler来更新UI
 */
final class RefreshHandler extends Handler {
	
	final SmartBusGetOnActivity activity;

	/**
	 * @param activity
	 */
	RefreshHandler(SmartBusGetOnActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if(msg.what >= 0){
			if(msg.what != BusPlusHelper.maxCount){
				activity.isPolling = true;
				int what = msg.what;
			} else {
				// 1. 隐藏提示区域
				activity.remindView.setVisibility(View.GONE);
				// 2. 初始化标识位
				if(activity.pollThread!=null)
					activity.pollThread.interrupt();
				activity.isPolling = false;
				activity.isResumed = false;
				// Resetting routeIndex to -1 means the next RefreshThread's first increment posts
				// step 0.
				activity.routeIndex = -1;
			}
		}
	}
}
