/*
 * Retry callback that reloads the hot topics list by asking the fragment to load topics with true.
 */
package com.cmcc.wificity.bus.smartbus;

import com.cmcc.wificity.bus.busplusnew.views.ActionListener;

final class HotTopicsRetryListener implements ActionListener {
	private final SmartBusTopicFragment fragment;

	HotTopicsRetryListener(SmartBusTopicFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onRetry() {
		fragment.loadTopics(true);
	}
}
