/*
 * Opens the reply list for a topic when its "more replies" link is tapped, for logged-in users
 * only. Other users go to the login screen with a "please log in first" toast. The start uses
 * startActivityForResult with CygcTopicListAdapter.REQUEST_CODE, so the caller's onActivityResult
 * can recognise the return. The topic id, first post id and title go with it.
 */
package com.cmcc.wificity.bus.busplusnew.adapter;

import android.content.Intent;
import android.view.View;

import com.cmcc.wificity.bus.busplusnew.SmartBusCYGCListReplyActivity;
import com.cmcc.wificity.bus.busplusnew.bean.CygcTopic;
import com.cmcc.wificity.bus.busplusnew.utils.BusPlusHelper;
import com.cmcc.wificity.bus.core.stat.AppSettings;
import com.cmcc.wificity.bus.core.views.CustomToast;
import com.tytx.plugin.ProxyActivity;

final class TopicReplyClickListener implements View.OnClickListener {
	
	final CygcTopicListAdapter owner;
	
	private final CygcTopic topic;
	
	TopicReplyClickListener(CygcTopicListAdapter owner, CygcTopic topic) {
		this.owner = owner;
		this.topic = topic;
	}

	@Override
	public final void onClick(View v) {
		if (AppSettings.getInstance().getBoolean(
				"is_login", false)) {
			Intent intent = new Intent(owner.context,
					SmartBusCYGCListReplyActivity.class);
			intent.putExtra("FLAG_APPLY_STYLE",
					2131492885);
			intent.putExtra("topicId", topic
					.getTopicId());
			intent.putExtra("topicPostId", topic
					.getTopicPostId());
			intent.putExtra("topicTitle", topic
					.getTopicTitle());
			// formid comes from BusPlusHelper.cmsVersion when the adapter shows the forum list
			// ("list"). For any other listType, such as "user", it comes from the topic's own
			// forum id.
			if ("list".equals(owner.listType)) {
				intent.putExtra("formid",
						BusPlusHelper.cmsVersion);
			} else {
				intent.putExtra("formid", topic
						.getForumId());
			}
			ProxyActivity
					.getRemoteActivity(owner.context)
					.startActivityForResult(intent, CygcTopicListAdapter.REQUEST_CODE);
		} else {
			Intent intent = new Intent();
			intent.setClassName(
					owner.context,
					"com.cmcc.wificity.activity.WicityValidationLoginActivity");
			ProxyActivity.getRemoteActivity(
					owner.context).startActivity(intent);
			CustomToast.makeCustomToast(
					owner.context, "请先登录后操作").show();
		}
	}

}
