/*
 * List item listener set by UserTopicsCallback. It reads the tapped CygcTopic from the list's
 * adapter and has the owner's activity load that topic's page; a null item is ignored.
 */
package com.cmcc.wificity.bus.busplusnew;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.cmcc.wificity.bus.busplusnew.bean.CygcTopic;

final class TopicItemClickListener implements AdapterView.OnItemClickListener {

	final UserTopicsCallback owner;

	TopicItemClickListener(UserTopicsCallback owner) {
	    this.owner = owner;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		CygcTopic topic = (CygcTopic) ((Adapter) parent.getAdapter())
				.getItem(position);
		if (topic != null) {
			// 加载图文详情
		    owner.activity.loadTopicPageInfo(topic);
		}

	}
}
