/*
 * Fetches a topic's first page only to check that it exists. A non-null reply opens the topic
 * detail screen, and a null one shows a toast instead. Subclasses change only the ids written into
 * the Intent, by overriding putIds.
 */
package com.cmcc.wificity.bus.busplusnew.callbacks;

import android.content.Intent;
import com.cmcc.wificity.bus.busplusnew.SmartBusCygcTopicDetailActivity;
import com.cmcc.wificity.bus.busplusnew.bean.CygcPostBean;
import com.cmcc.wificity.bus.busplusnew.bean.CygcTopic;

/** Opens the topic once its first page confirms it exists. */
class TopicPageInfoCallback extends LoadingCallback<CygcPostBean> {
	private final CygcTopic topic;

	TopicPageInfoCallback(UserCenterFragment fragment, CygcTopic topic) {
		super(fragment);
		this.topic = topic;
	}

	@Override
	public void onSuccess(CygcPostBean result) {
		if (result == null) {
			UserCenterFragment.showToast(fragment, "参数错误");
			return;
		}
		Intent intent = new Intent(fragment.f(), SmartBusCygcTopicDetailActivity.class);
		// putIds runs before startActivity so the extras are in place when the screen launches;
		// StatusPageInfoCallback overrides it.
		putIds(intent);
		fragment.startActivity(intent);
	}

	/**
	 * Reads topic, which is null when StatusPageInfoCallback builds the callback, so that subclass
	 * must keep overriding this method.
	 */
	void putIds(Intent intent) {
		intent.putExtra("topicid", topic.getTopicId());
	}
}
