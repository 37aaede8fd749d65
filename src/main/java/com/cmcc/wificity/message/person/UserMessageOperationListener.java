/*
 * Handles the result of an operation on user messages. It hides loading, and shows a failure toast
 * unless the result's flag is "1"; on success it reloads the messages and refreshes the view.
 */
package com.cmcc.wificity.message.person;

import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager.OnWebLoadListener;
import com.cmcc.wificity.plus.core.views.NewToast;

/**
 * 消息操作回调
 * 
 */
final class UserMessageOperationListener implements OnWebLoadListener {

	final MesActivityUserMessageView view;

	UserMessageOperationListener(MesActivityUserMessageView view) {
		this.view = view;
	}

	@Override
	public void OnPaserComplete(Object object) {
		OperationResult operationResult = (OperationResult) object;

		view.hideLoading();

		// Testing for null first keeps the flag read from failing when parsing returned null.
		if (operationResult == null || !operationResult.flag.equals("1")) {
			// 3000 is passed as the toast's display duration.
			NewToast.makeToast(view.context, "操作失败", 3000).show();
			return;
		}

		view.reloadMessages();
		view.refreshViews();
	}

	@Override
	public void OnError(String error) {
		// An error only hides loading; no toast is shown.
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
