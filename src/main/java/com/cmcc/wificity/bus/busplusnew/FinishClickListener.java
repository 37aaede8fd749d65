/*
 * Click listener that closes SmartBusAboutUsActivity by calling finish, doing for that screen what
 * BackClickListener does.
 */
package com.cmcc.wificity.bus.busplusnew;

import android.view.View;

/**
 * 返回按钮响应事件
 */
final class FinishClickListener implements View.OnClickListener {
	
	final SmartBusAboutUsActivity activity;

	/**
	 * @param activity
	 */
	FinishClickListener(SmartBusAboutUsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
