package com.cmcc.wificity.bus.smartbus;

import com.cmcc.wificity.bus.core.callback.ResultCallback;

final class FeedbackCallback implements ResultCallback {
	final FeedbackErrorActivity activity;

	FeedbackCallback(FeedbackErrorActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onStart() {
		FeedbackErrorActivity.access$2800(this.activity);
	}

	@Override
	public final void onSuccess(Object paramObject) {
		String str = (String) paramObject;
		FeedbackErrorActivity.access$3000(this.activity);
		if ("".equals(str)) {
			this.activity.showToast("提交意见成功");
			this.activity.finish();
		} else {
			this.activity.showToast(str);
		}
	}

	@Override
	public final void onFailure(String paramString) {
		FeedbackErrorActivity.access$3000(this.activity);
	}

	@Override
	public final void onFinish() {
		FeedbackErrorActivity.access$3000(this.activity);
	}
}
