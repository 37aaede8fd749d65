/*
 * Starts the topic detail activity for a tapped list row. It takes the CygcTopic at that adapter
 * position and passes its id as the topicid extra. The intent starts through the remote activity
 * for the fragment's context.
 */
package com.cmcc.wificity.bus.smartbus;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.cmcc.wificity.bus.busplusnew.SmartBusCygcTopicDetailActivity;
import com.cmcc.wificity.bus.busplusnew.bean.CygcTopic;
import com.tytx.plugin.ProxyActivity;

final class TopicItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {
	private final SmartBusTopicFragment fragment;

	TopicItemClickListener(SmartBusTopicFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterview, View view, int i,
			long l) {
		CygcTopic cygctopic = (CygcTopic) ((Adapter) adapterview
				.getAdapter()).getItem(i);
		// Taps on rows with a null adapter item start nothing.
		if (cygctopic != null) {
			Intent intent = new Intent(fragment.getActivity(),
					SmartBusCygcTopicDetailActivity.class);
			intent.putExtra("topicid", cygctopic.getTopicId());
			ProxyActivity.getRemoteActivity(fragment.context)
					.startActivity(intent);
		}
	}
}
