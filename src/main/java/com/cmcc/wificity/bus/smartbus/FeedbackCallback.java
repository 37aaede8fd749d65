/*
 * Shows how a feedback submission on FeedbackErrorActivity is going. The progress dialog appears
 * on start and is dismissed on success, failure and finish. The server result is a string: an
 * empty string means success and closes the screen, and any other text is shown to the user as it
 * stands.
 */
package com.cmcc.wificity.bus.smartbus;

import com.cmcc.wificity.bus.core.callback.ResultCallback;

final class FeedbackCallback implements ResultCallback {
	final FeedbackErrorActivity activity;

	FeedbackCallback(FeedbackErrorActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onStart() {
		this.activity.showProgressDialog();
	}

	@Override
	public final void onSuccess(Object paramObject) {
		String str = (String) paramObject;
		this.activity.dismissProgressDialog();
		if ("".equals(str)) {
			this.activity.showToast("提交意见成功");
			this.activity.finish();
		} else {
			this.activity.showToast(str);
		}
	}

	@Override
	public final void onFailure(String paramString) {
		this.activity.dismissProgressDialog();
		this.activity.showToast("提交意见失败");
	}

	@Override
	public final void onFinish() {
		this.activity.dismissProgressDialog();
	}
}
