package com.cmcc.wificity.bus.busplusnew.callbacks;

import com.cmcc.wificity.bus.core.callback.ResultCallback;

/** A user-centre request's callback that shows the loading dialog while it runs and ignores failures. */
abstract class LoadingCallback<T> implements ResultCallback<T> {
	final UserCenterFragment fragment;

	LoadingCallback(UserCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onStart() {
		UserCenterFragment.showLoading(fragment);
	}

	@Override
	public void onFailure(String error) {
	}

	@Override
	public void onFinish() {
		UserCenterFragment.dismissLoading(fragment);
	}
}
