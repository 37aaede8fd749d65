/*
 * Opens the author's profile screen when a topic's avatar is tapped, passing the author's user id.
 * Tapping one's own avatar, where the ids are equal, or a topic with a null user id does nothing.
 */
package com.cmcc.wificity.bus.busplusnew.adapter;

import android.content.Intent;
import android.view.View;

import com.cmcc.wificity.bus.busplusnew.SmartBusCygcUserInfoActivity;
import com.cmcc.wificity.bus.busplusnew.bean.CygcTopic;
import com.cmcc.wificity.bus.busplusnew.utils.BusPlusHelper;
import com.tytx.plugin.ProxyActivity;

final class TopicUserClickListener implements View.OnClickListener {
	
	final CygcTopicListAdapter owner;
	
	private final CygcTopic topic;
	
	TopicUserClickListener(CygcTopicListAdapter owner, CygcTopic topic) {
		this.owner = owner;
		this.topic = topic;
	}

	@Override
	public final void onClick(View v) {
		if (!BusPlusHelper.getUserId().equals(
				topic.getUserId())) {
			if (null != topic.getUserId()) {
				Intent lIntent = new Intent(
						owner.context,
						SmartBusCygcUserInfoActivity.class);
				lIntent.putExtra("userId",
						topic.getUserId());
				ProxyActivity.getRemoteActivity(
						owner.context).startActivity(lIntent);
			}
		}
	}

}
