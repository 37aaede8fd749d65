/*
 * Turns the result code of a user action into a toast on the fragment; start, failure and finish
 * are empty, so a failed request shows nothing.
 */
package com.cmcc.wificity.bus.busplusnew.callbacks;

import com.cmcc.wificity.bus.core.callback.ResultCallback;

/** Shows the answer to a user action. */
final class UserActionCallback implements ResultCallback<String> {
	final UserCenterFragment fragment;

	UserActionCallback(UserCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onSuccess(String result) {
		// Only the exact text "1" counts as success; any other reply, null included, shows the
		// failure toast.
		UserCenterFragment.showToast(fragment, "1".equals(result) ? "操作成功" : "操作失败");
	}

	@Override
	public void onFailure(String error) {
	}

	@Override
	public void onFinish() {
	}
}
