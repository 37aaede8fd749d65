/*
 * Confirms deletion of one user message from a dialog by passing its news id, app id and msh type
 * to the view's deleteMessages.
 */
package com.cmcc.wificity.message.person;

import android.content.DialogInterface;

/**
 * 删除个人消息对话框点击事件
 * 
 */
final class UserMessageDeleteListener implements
		DialogInterface.OnClickListener {

	final MesActivityUserMessageView view;

	private final UserMessage message;

	UserMessageDeleteListener(MesActivityUserMessageView view, UserMessage message) {
		this.view = view;
		this.message = message;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		view.deleteMessages(message.getNews_id(), message.getApp_id(), message.getMsh_type());
	}
}
