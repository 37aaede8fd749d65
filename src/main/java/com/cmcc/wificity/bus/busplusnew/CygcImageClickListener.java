/*
 * Reacts to a tap on a topic image by raising the view count shown on the detail screen by one. It
 * then opens SmartBusCygcShowImgActivity with the full URL list, the tapped position and the topic
 * id.
 */
package com.cmcc.wificity.bus.busplusnew;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

final class CygcImageClickListener implements AdapterView.OnItemClickListener {
	final SmartBusCygcTopicDetailActivity activity;

	private final ArrayList urls;

	CygcImageClickListener(SmartBusCygcTopicDetailActivity activity, ArrayList urls) {
		this.activity = activity;
		this.urls = urls;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String pageView = this.activity.viewCountView.getText().toString();
		// The label must hold a plain integer, so "41" becomes "42"; any other text makes parseInt
		// throw.
		this.activity.viewCountView.setText((Integer.parseInt(pageView) + 1) + "");

		Intent m_Intent = new Intent(this.activity.getActivity(), SmartBusCygcShowImgActivity.class);
		m_Intent.putExtra("FLAG_APPLY_STYLE", android.R.style.Theme_NoTitleBar);
		m_Intent.putStringArrayListExtra("urls", urls);
		m_Intent.putExtra("positon", position);
		m_Intent.putExtra("topicid", this.activity.topicId);
		this.activity.startActivity(m_Intent);
	}

}
