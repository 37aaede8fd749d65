/*
 * Opens the image viewer when a picture in a topic's grid is tapped. It passes the topic's picture
 * URLs, the tapped index under the key "positon" and the topic id. FLAG_APPLY_STYLE carries the
 * platform no-title theme id, and the start goes through ProxyActivity.getRemoteActivity for the
 * adapter's context.
 */
package com.cmcc.wificity.bus.busplusnew.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cmcc.wificity.bus.busplusnew.SmartBusCygcShowImgActivity;
import com.cmcc.wificity.bus.busplusnew.bean.CygcTopic;
import com.tytx.plugin.ProxyActivity;

import java.util.ArrayList;

final class TopicImageClickListener implements AdapterView.OnItemClickListener {
	
	final CygcTopicListAdapter owner;
	
	private final CygcTopic topic;
	
	TopicImageClickListener(CygcTopicListAdapter owner, CygcTopic topic) {
		this.owner = owner;
		this.topic = topic;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View v, int position, long pos) {
		Intent intent = new Intent(owner.context,
				SmartBusCygcShowImgActivity.class);
		intent.putExtra("FLAG_APPLY_STYLE",
				android.R.style.Theme_NoTitleBar);
		intent.putStringArrayListExtra("urls",
				(ArrayList<String>) topic.getPiclist());
		intent.putExtra("positon", position);
		intent.putExtra("topicid", topic.getTopicId());
		ProxyActivity.getRemoteActivity(owner.context)
				.startActivity(intent);
	}

}
