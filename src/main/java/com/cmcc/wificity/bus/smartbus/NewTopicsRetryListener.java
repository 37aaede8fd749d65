/*
 * Retry callback that reloads the newest topics list by asking the fragment to load topics with
 * false.
 */
package com.cmcc.wificity.bus.smartbus;

import com.cmcc.wificity.bus.busplusnew.views.ActionListener;

final class NewTopicsRetryListener implements ActionListener {
	private final SmartBusTopicFragment fragment;

	NewTopicsRetryListener(SmartBusTopicFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onRetry() {
		fragment.loadTopics(false);
	}
}
