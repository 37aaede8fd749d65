/*
 * Click listener that closes SmartBusGetOnActivity by calling its finish method.
 */
package com.cmcc.wificity.bus.busplusnew;

import android.view.View;

/**
 * 返回按钮响应事件
 */
final class BackClickListener implements View.OnClickListener {
	
	final SmartBusGetOnActivity activity;

	/**
	 * @param activity
	 */
	BackClickListener(SmartBusGetOnActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
