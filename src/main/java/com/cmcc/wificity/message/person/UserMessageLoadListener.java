/*
 * Feeds a parsed user message list into a MesActivityUserMessageView. Loading is shown on start
 * and hidden on result or error, while a cancel leaves the loading display as it is.
 */
package com.cmcc.wificity.message.person;

import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager.OnWebLoadListener;

import java.util.List;

/**
 * 个人消息加载回调
 * 
 */
final class UserMessageLoadListener implements OnWebLoadListener {

	final MesActivityUserMessageView view;

	UserMessageLoadListener(MesActivityUserMessageView view) {
		this.view = view;
	}

	@Override
	public void OnPaserComplete(Object object) {
		List<UserMessage> messageList = (List<UserMessage>) object;

		view.hideLoading();
		// The list is passed exactly as cast, null included.
		view.setUserMessage(messageList);
	}

	@Override
	public void OnError(String error) {
		view.hideLoading();
	}

	@Override
	public void OnCancel() {
	}

	@Override
	public void OnStart() {
		view.showLoading();
	}
}
