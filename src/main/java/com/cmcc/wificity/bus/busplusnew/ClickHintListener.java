/*
 * Click listener that shows a waiting hint on SmartBusGetOnActivity while arrival polling runs.
 */
package com.cmcc.wificity.bus.busplusnew;

import com.cmcc.cqcity.busmaster.R;

import android.view.View;

/**
 * 
 * 点击显示等待信息
 * 
 *
 */
final class ClickHintListener implements View.OnClickListener {
	
	final SmartBusGetOnActivity activity;

	/**
	 * @param activity
	 */
	ClickHintListener(SmartBusGetOnActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// isResumed is set right after the hint, so later clicks in the same polling run do
		// nothing until RefreshHandler resets the flag.
		if(activity.isPolling && !activity.isResumed) {
			// 显示最后获取的信息并在3秒钟后恢复显示		
			activity.showMessage(activity.getResources().getString(R.string.cygc_wait_to_resume), 3000);
			activity.isResumed = true;
		}
	}
}
