/*
 * Dialog button handler that deletes the topic the activity shows, taking its id from topicBean,
 * which must already be loaded when the button is pressed.
 */
package com.cmcc.wificity.bus.busplusnew;

import android.content.DialogInterface;

/**
 * 删除帖子对话框确定监听类
 *
 */
final class DeleteTopicConfirmListener implements DialogInterface.OnClickListener {

	final SmartBusCygcTopicDetailActivity activity;

	DeleteTopicConfirmListener(SmartBusCygcTopicDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 执行删除
		activity.deleteTopic(activity.topicBean.getTopicId1());
	}

}
