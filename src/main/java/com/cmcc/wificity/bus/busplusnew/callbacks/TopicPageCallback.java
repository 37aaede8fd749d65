/*
 * Binds the first page of my own topics. It builds a topic adapter over the topic list URL,
 * attaches it with a row click listener, shows the list and records the topics as loaded.
 */
package com.cmcc.wificity.bus.busplusnew.callbacks;

import android.view.View;
import com.cmcc.wificity.bus.busplusnew.adapter.CygcTopicListAdapter;
import com.cmcc.wificity.bus.busplusnew.bean.CygcTopicPageBean;
import com.cmcc.wificity.bus.busplusnew.utils.BusPlusHelper;

/** Shows the first page of my topics. */
final class TopicPageCallback extends LoadingCallback<CygcTopicPageBean> {

	TopicPageCallback(UserCenterFragment fragment) {
		super(fragment);
	}

	@Override
	public void onSuccess(CygcTopicPageBean result) {
		// On a null page nothing is bound and the loaded flag is not set, so the topic list keeps
		// its earlier state.
		if (result == null)
			return;
		// The adapter is kept on the fragment, so later code can reach it through topicAdapter.
		fragment.topicAdapter = new CygcTopicListAdapter(fragment.f(), result, fragment.topicListUrl, "user", false, BusPlusHelper.getUserId());
		fragment.topicList.setAdapter(fragment.topicAdapter);
		fragment.topicList.setOnItemClickListener(new TopicRowClickListener(fragment));
		fragment.topicList.setVisibility(View.VISIBLE);
		UserCenterFragment.setTopicsLoaded(fragment, true);
	}
}
