/*
 * Opens the image viewer when a picture in a reply's grid is tapped. It passes all of the reply's
 * picture URLs, the tapped index under the key "positon" and the topic id held by the owning
 * TopicReplyAdapter. The activity starts through ProxyActivity.getRemoteActivity for the topic
 * list's context.
 */
package com.cmcc.wificity.bus.busplusnew.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cmcc.wificity.bus.busplusnew.SmartBusCygcShowImgActivity;
import com.cmcc.wificity.bus.busplusnew.bean.CygcTopicReplyBean;
import com.tytx.plugin.ProxyActivity;

import java.util.ArrayList;

final class ReplyImageClickListener implements AdapterView.OnItemClickListener {
	
	final TopicReplyAdapter owner;
	
	private final CygcTopicReplyBean reply;
	
	ReplyImageClickListener(TopicReplyAdapter owner, CygcTopicReplyBean reply) {
		this.owner = owner;
		this.reply = reply;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View c, int position,
			long pos) {
		Intent intent = new Intent(owner.owner.context,
				SmartBusCygcShowImgActivity.class);
		intent.putExtra("FLAG_APPLY_STYLE",
				android.R.style.Theme_NoTitleBar);
		intent.putStringArrayListExtra("urls",
				(ArrayList<String>) reply.getPiclist());
		intent.putExtra("positon", position);
		intent.putExtra("topicid", owner.topicId);
		ProxyActivity.getRemoteActivity(owner.owner.context).startActivity(intent);
	}

}
