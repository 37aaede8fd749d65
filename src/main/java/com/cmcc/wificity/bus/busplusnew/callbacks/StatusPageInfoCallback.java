package com.cmcc.wificity.bus.busplusnew.callbacks;

import android.content.Intent;
import com.cmcc.wificity.bus.busplusnew.SmartBusCygcTopicDetailActivity;
import com.cmcc.wificity.bus.busplusnew.bean.CygcPostBean;
import com.cmcc.wificity.bus.busplusnew.bean.CygcPostStatus;
import com.cmcc.wificity.bus.core.callback.ResultCallback;

/** Opens the topic once its first page confirms it exists. */
final class StatusPageInfoCallback implements ResultCallback<CygcPostBean> {
	final UserCenterFragment fragment;
	private final CygcPostStatus status;

	StatusPageInfoCallback(UserCenterFragment fragment, CygcPostStatus status) {
		this.fragment = fragment;
		this.status = status;
	}

	@Override
	public void onStart() {
		UserCenterFragment.showLoading(fragment);
	}

	@Override
	public void onSuccess(CygcPostBean result) {
		if (result == null) {
			UserCenterFragment.showToast(fragment, "参数错误");
			return;
		}
		Intent intent = new Intent(fragment.f(), SmartBusCygcTopicDetailActivity.class);
		intent.putExtra("topicid", status.getTopicId());
		intent.putExtra("operateid", status.getOperateId());
		fragment.startActivity(intent);
	}

	@Override
	public void onFailure(String error) {
	}

	@Override
	public void onFinish() {
		UserCenterFragment.dismissLoading(fragment);
	}
}
