/*
 * Timer task that posts message 1 to the activity's remindHandler on each run; TimerHandler acts
 * only on that value.
 */
package com.cmcc.wificity.bus.busplusnew;

import java.util.TimerTask;

/**
 * 
 * 定时任务
 * 
 *
 */
final class RefreshTimerTask extends TimerTask {
	
	final SmartBusGetOnActivity activity;

	/**
	 * @param activity
	 */
	RefreshTimerTask(SmartBusGetOnActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.remindHandler.sendEmptyMessage(1);
	}
}
