package com.cmcc.wificity.bus.busplusnew.callbacks;

import android.view.View;
import com.cmcc.wificity.bus.busplusnew.adapter.CygcTopicListAdapter;
import com.cmcc.wificity.bus.busplusnew.bean.CygcTopicPageBean;
import com.cmcc.wificity.bus.busplusnew.utils.BusPlusHelper;
import com.cmcc.wificity.bus.core.callback.ResultCallback;

/** Shows the first page of the topics I replied to. */
final class OtherTopicPageCallback implements ResultCallback<CygcTopicPageBean> {
	final UserCenterFragment fragment;

	OtherTopicPageCallback(UserCenterFragment fragment) {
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
		fragment.replyAdapter = new CygcTopicListAdapter(fragment.f(), result, fragment.replyListUrl, "user", false, BusPlusHelper.getUserId());
		fragment.replyList.setAdapter(fragment.replyAdapter);
		fragment.replyList.setOnItemClickListener(new TopicRowClickListener(fragment));
		fragment.replyList.setVisibility(View.VISIBLE);
		UserCenterFragment.setRepliesLoaded(fragment, true);
	}

	@Override
	public void onFailure(String error) {
	}

	@Override
	public void onFinish() {
		UserCenterFragment.dismissLoading(fragment);
	}
}
