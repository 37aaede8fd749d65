package com.cmcc.wificity.bus.busplusnew.callbacks;

import android.view.View;
import com.cmcc.wificity.bus.busplusnew.adapter.CygcTopicListAdapter;
import com.cmcc.wificity.bus.busplusnew.bean.CygcTopicPageBean;
import com.cmcc.wificity.bus.busplusnew.utils.BusPlusHelper;
import com.cmcc.wificity.bus.core.callback.ResultCallback;

/** Shows the first page of my topics. */
final class TopicPageCallback implements ResultCallback<CygcTopicPageBean> {
	final UserCenterFragment fragment;

	TopicPageCallback(UserCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onStart() {
		UserCenterFragment.showLoading(fragment);
	}

	@Override
	public void onSuccess(CygcTopicPageBean result) {
		if (result == null)
			return;
		fragment.topicAdapter = new CygcTopicListAdapter(fragment.f(), result, fragment.topicListUrl, "user", false, BusPlusHelper.getUserId());
		fragment.topicList.setAdapter(fragment.topicAdapter);
		fragment.topicList.setOnItemClickListener(new TopicRowClickListener(fragment));
		fragment.topicList.setVisibility(View.VISIBLE);
		UserCenterFragment.setTopicsLoaded(fragment, true);
	}

	@Override
	public void onFailure(String error) {
	}

	@Override
	public void onFinish() {
		UserCenterFragment.dismissLoading(fragment);
	}
}
