/*
 * Shares a topic by starting an activity for the custom share action. The share text is the topic
 * title, a comma, and a link to the topic page ending in its topic id. A null topic does nothing.
 */
package com.cmcc.wificity.bus.busplusnew.adapter;

import android.content.Intent;
import android.view.View;

import com.cmcc.wificity.bus.busplusnew.bean.CygcTopic;
import com.tytx.plugin.ProxyActivity;

final class TopicShareClickListener implements View.OnClickListener {
	
	final CygcTopicListAdapter owner;
	
	private final CygcTopic topic;
	
	TopicShareClickListener(CygcTopicListAdapter owner, CygcTopic topic) {
		this.owner = owner;
		this.topic = topic;
	}

	@Override
	public final void onClick(View v) {
		if (topic != null) {
			try {
				Intent intent = new Intent(
						"android.intent.action.bus.cqcshare");
				intent.putExtra("share_content",
						topic.getTopicTitle()
								+ ",http://bbs.example:8788/wormbbs/post/com/init.action?topicId="
								+ topic.getTopicId());
				ProxyActivity.getRemoteActivity(
						owner.context).startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
