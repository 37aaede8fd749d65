package com.cmcc.wificity.bus.busplusnew.callbacks;

import android.content.Intent;
import com.cmcc.wificity.bus.busplusnew.SmartBusCygcTopicDetailActivity;
import com.cmcc.wificity.bus.busplusnew.bean.CygcPostBean;
import com.cmcc.wificity.bus.busplusnew.bean.CygcTopic;
import com.cmcc.wificity.bus.core.callback.ResultCallback;

/** Opens the topic once its first page confirms it exists. */
final class TopicPageInfoCallback implements ResultCallback<CygcPostBean> {
	final UserCenterFragment fragment;
	private final CygcTopic topic;

	TopicPageInfoCallback(UserCenterFragment fragment, CygcTopic topic) {
		this.fragment = fragment;
		this.topic = topic;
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
		intent.putExtra("topicid", topic.getTopicId());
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
