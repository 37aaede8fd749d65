package com.cmcc.wificity.bus.busplusnew.callbacks;

import android.view.View;
import com.cmcc.wificity.bus.busplusnew.adapter.CygcTopicListAdapter;
import com.cmcc.wificity.bus.busplusnew.bean.CygcTopicPageBean;
import com.cmcc.wificity.bus.busplusnew.utils.BusPlusHelper;

/** Shows the first page of the topics I replied to. */
final class OtherTopicPageCallback extends LoadingCallback<CygcTopicPageBean> {

	OtherTopicPageCallback(UserCenterFragment fragment) {
		super(fragment);
	}

	@Override
	public void onSuccess(CygcTopicPageBean result) {
		if (result == null)
			return;
		// Uses the same topic adapter as my own topics, but with the reply list URL instead of the
		// topic list URL.
		fragment.replyAdapter = new CygcTopicListAdapter(fragment.f(), result, fragment.replyListUrl, "user", false, BusPlusHelper.getUserId());
		fragment.replyList.setAdapter(fragment.replyAdapter);
		fragment.replyList.setOnItemClickListener(new TopicRowClickListener(fragment));
		fragment.replyList.setVisibility(View.VISIBLE);
		// Set only after a non-null page, so a null reply does not mark the replies loaded.
		UserCenterFragment.setRepliesLoaded(fragment, true);
	}
}
