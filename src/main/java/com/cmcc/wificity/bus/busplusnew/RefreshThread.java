/*
 * Counts polling steps. Each loop increments routeIndex, posts it to arrivalHandler and sleeps one
 * second, until routeIndex reaches BusPlusHelper.maxCount. For example, with maxCount 3, steps 0,
 * 1 and 2 are posted a second apart, then 3 is posted and the loop ends.
 */
package com.cmcc.wificity.bus.busplusnew;

import com.cmcc.wificity.bus.busplusnew.utils.BusPlusHelper;

/**
 * 轮询线程:用于执行定时显示轮询信息
 */
final class RefreshThread extends Thread {
	
	final SmartBusGetOnActivity activity;

	/**
	 * @param activity
	 */
	private RefreshThread(SmartBusGetOnActivity activity) {
		this.activity = activity;
	}

	/**
	 * The byte argument is ignored; it only selects this package-visible constructor.
	 */
	RefreshThread(SmartBusGetOnActivity activity, byte unused) {
		this(activity);
	}

	@Override
	public final void run() {
		while(true) {
			activity.routeIndex++;
			try {
				// 到达最终站以后就停止
				if(activity.routeIndex < BusPlusHelper.maxCount) {
					// 发送消息更新容器
					activity.arrivalHandler.sendEmptyMessage(activity.routeIndex);
					Thread.sleep(1 * 1000);
				} else {
					// 发送消息更新容器
					activity.arrivalHandler.sendEmptyMessage(activity.routeIndex);
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
