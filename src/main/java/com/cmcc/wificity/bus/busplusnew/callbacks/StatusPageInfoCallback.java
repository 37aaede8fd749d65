/*
 * Reuses the topic-opening flow for a notification and changes only which ids go into the Intent:
 * the notification's topic id and operate id.
 */
package com.cmcc.wificity.bus.busplusnew.callbacks;

import android.content.Intent;
import com.cmcc.wificity.bus.busplusnew.bean.CygcPostStatus;

/** Opens the notification's topic once its first page confirms it exists. */
final class StatusPageInfoCallback extends TopicPageInfoCallback {
	private final CygcPostStatus status;

	StatusPageInfoCallback(UserCenterFragment fragment, CygcPostStatus status) {
		// Passes null as the topic because putIds is overridden below and never reads the base
		// class's topic field.
		super(fragment, null);
		this.status = status;
	}

	@Override
	void putIds(Intent intent) {
		intent.putExtra("topicid", status.getTopicId());
		intent.putExtra("operateid", status.getOperateId());
	}
}
