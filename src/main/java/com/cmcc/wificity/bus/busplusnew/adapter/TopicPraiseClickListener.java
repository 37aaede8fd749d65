/*
 * Handles a tap on a topic's praise counter. A user who is not logged in is sent to the login
 * screen, named by a class string, and shown a "please log in first" toast. Otherwise the chain
 * runs in order: this request for the topic's first post, then PraiseRequestCallback sending the
 * praise, then PraiseResultCallback updating praiseView and the item at position.
 */
package com.cmcc.wificity.bus.busplusnew.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cmcc.wificity.bus.busplusnew.bean.CygcTopic;
import com.cmcc.wificity.bus.busplusnew.data.HttpTask;
import com.cmcc.wificity.bus.busplusnew.utils.BusPlusHelper;
import com.cmcc.wificity.bus.core.stat.AppSettings;
import com.cmcc.wificity.bus.core.views.CustomToast;
import com.tytx.plugin.ProxyActivity;

final class TopicPraiseClickListener implements View.OnClickListener {
	
	final CygcTopicListAdapter owner;
	
	private final CygcTopic topic;
	private final int position;
	private final TextView praiseView;
	
	TopicPraiseClickListener(CygcTopicListAdapter owner, int position, CygcTopic topic, TextView praiseView) {
		this.owner = owner;
		this.position = position;
		this.topic = topic;
		this.praiseView = praiseView;
	}

	@Override
	public final void onClick(View v) {
		String topicId = topic
				.getTopicId();
		if (!AppSettings.getInstance().getBoolean(
				"is_login", false)) {
			Intent intent = new Intent();
			intent.setClassName(owner.context,
					"com.cmcc.wificity.activity.WicityValidationLoginActivity");
			ProxyActivity.getRemoteActivity(
					owner.context).startActivity(intent);
			CustomToast.makeCustomToast(
					owner.context, "请先登录后操作").show();
		} else {
			// fetch the topic's first post, then praise it
			StringBuilder sb = new StringBuilder(
					String.valueOf(BusPlusHelper.bbsUrl));
			// One post per page, page one, so the response holds only the topic's first post,
			// whose id the praise request needs.
			sb.append("/client/post/findPageInfo.action?");
			sb.append("topicId=").append(topicId);
			sb.append("&pageSize=1");
			sb.append("&page=1");
			
			HttpTask httpTask = new HttpTask(owner.context, sb.toString());
			// The row's counter view and position travel through both callbacks so the final
			// answer updates this same row.
			httpTask.callback = new PraiseRequestCallback(owner, praiseView, position);
			httpTask.execute();
		}
	}

}
