/*
 * Opens the topic detail screen when a reply row under a topic is tapped. The reply is read back
 * from the tapped list's adapter, which CygcTopicListAdapter sets to a TopicReplyAdapter whose
 * getItem returns CygcTopicReplyBean. The reply's post id is sent with the topic id and the fixed
 * operateid "4".
 */
package com.cmcc.wificity.bus.busplusnew.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cmcc.wificity.bus.busplusnew.SmartBusCygcTopicDetailActivity;
import com.cmcc.wificity.bus.busplusnew.bean.CygcTopic;
import com.cmcc.wificity.bus.busplusnew.bean.CygcTopicReplyBean;
import com.tytx.plugin.ProxyActivity;

final class TopicPostClickListener implements AdapterView.OnItemClickListener {
	
	final CygcTopicListAdapter owner;
	
	private final CygcTopic topic;
	
	TopicPostClickListener(CygcTopicListAdapter owner, CygcTopic topic) {
		this.owner = owner;
		this.topic = topic;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View pv, int position, long pos) {
		CygcTopicReplyBean reply = (CygcTopicReplyBean) parent
				.getAdapter().getItem(position);

		Intent intent = new Intent(owner.context,
				SmartBusCygcTopicDetailActivity.class);
		intent.putExtra("postid", reply.getPostId());
		intent.putExtra("operateid", "4");
		intent.putExtra("topicid", topic
				.getTopicId());
		ProxyActivity.getRemoteActivity(owner.context)
				.startActivity(intent);
	}

}
