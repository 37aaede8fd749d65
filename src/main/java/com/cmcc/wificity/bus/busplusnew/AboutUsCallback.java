/*
 * Bridges an asynchronous request to SmartBusAboutUsActivity: the loading dialog is shown when the
 * request starts and dismissed on success, failure and finish, and a String result is handed to
 * handleShareData.
 */
package com.cmcc.wificity.bus.busplusnew;

import com.cmcc.wificity.bus.core.callback.ResultCallback;

final class AboutUsCallback implements ResultCallback {

	final SmartBusAboutUsActivity activity;

	AboutUsCallback(SmartBusAboutUsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onStart() {
		this.activity.showLoadingDialog();
	}

	@Override
	public final void onSuccess(Object obj) {
		String r = (String) obj;
		this.activity.dismissLoadingDialog();
		// A null result is treated as an error and shows a toast instead of being passed on.
		if (r == null) {
			this.activity.showToast("获取分享数据错误");
		} else {
			this.activity.handleShareData(r);
		}

	}

	@Override
	public final void onFailure(String errMsg) {
		this.activity.dismissLoadingDialog();
		this.activity.showToast(errMsg);
	}

	@Override
	public final void onFinish() {
		this.activity.dismissLoadingDialog();
	}

}
