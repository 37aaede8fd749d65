/*
 * Dialog button handler with an empty click body, so pressing that button leaves all activity
 * state unchanged.
 */
package com.cmcc.wificity.bus.busplusnew;

import android.content.DialogInterface;

/**
 * 对话框取消监听类
 *
 */
final class DialogCancelListener implements DialogInterface.OnClickListener {

	final SmartBusCygcTopicDetailActivity activity;

	DialogCancelListener(SmartBusCygcTopicDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 取消
	}

}
