/*
 * Reacts to a conversation delete. A reply of "1" reloads the current tab, any other reply shows a
 * toast, and a failure callback does nothing.
 */
package com.cmcc.wificity.bus.busplusnew.callbacks;

import com.cmcc.wificity.bus.core.callback.ResultCallback;

/** Reloads my conversations after one was deleted. */
final class DeleteMsgCallback implements ResultCallback<String> {
	final UserCenterFragment fragment;

	DeleteMsgCallback(UserCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onSuccess(String result) {
		// A null reply counts as failure here, so it shows the toast rather than throwing.
		if ("1".equals(result))
			fragment.refreshCurrentTab();
		else
			UserCenterFragment.showToast(fragment, "删除失败");
	}

	@Override
	public void onFailure(String error) {
	}

	@Override
	public void onFinish() {
	}
}
