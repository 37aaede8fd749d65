/*
 * Confirms deletion of one push message from a dialog. It removes the message from the view's
 * message store and from the list by id, shows the empty view when the list held one message, then
 * updates and reloads the views.
 */
package com.cmcc.wificity.message.person;

import android.content.DialogInterface;

import org.elderen.client.PushMessage;

/**
 * 删除个人消息对话框点击事件
 * 
 */
final class PersonMessageDeleteListener implements
		DialogInterface.OnClickListener {

	private final PushMessage pushMessage;
	final MesActivityPersonView view;

	PersonMessageDeleteListener(MesActivityPersonView view, PushMessage message) {
		this.view = view;
		pushMessage = message;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The stored copy is deleted first, then the in-memory one by message id.
		view.messageDao.delete(pushMessage);
		view.deleteMessage(pushMessage.getMsgId());
		// 删除的是最后一条消息
		if (view.messageList != null && view.messageList.size() == 1) {
			view.showEmptyView(true);
		}
		view.updateViews();
		view.loadAllMessages();
	}
}
