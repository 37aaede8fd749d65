/*
 * Handler that turns message 1 from RefreshTimerTask into a requestRemindStatus call on
 * SmartBusGetOnActivity; other values are ignored.
 */
package com.cmcc.wificity.bus.busplusnew;

import android.os.Handler;
import android.os.Message;

/**
 * 
 * 定时器控制面板上提示板刷新显示内容
 * 
 *
 */
final class TimerHandler extends Handler {
	
	final SmartBusGetOnActivity activity;

	/**
	 * @param activity
	 */
	TimerHandler(SmartBusGetOnActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		if(message.what == 1) {
			activity.requestRemindStatus();
		}
	}
}
