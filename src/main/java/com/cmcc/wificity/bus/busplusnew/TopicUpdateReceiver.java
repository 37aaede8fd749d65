/*
 * Keeps the topic list of SmartBusCygcUserInfoActivity in step with changes broadcast from other
 * screens. The action selects one of five updates, each keyed by the "topicid" extra: copy view
 * and reply counts, remove a post, insert a locally built post, insert a post and add one reply,
 * or add one view. Each update edits the first matching topic in activity.adapter in place, then
 * calls notifyDataSetChanged. With no adapter, nothing changes.
 */
package com.cmcc.wificity.bus.busplusnew;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cmcc.wificity.bus.busplusnew.bean.CygcTopicReplyBean;
import com.cmcc.wificity.bus.busplusnew.utils.BusPlusHelper;
import com.cmcc.wificity.bus.core.stat.DateUtils2;

/** 监听话题更新请求 */
final class TopicUpdateReceiver extends BroadcastReceiver {
	
	final SmartBusCygcUserInfoActivity activity;

	TopicUpdateReceiver(SmartBusCygcUserInfoActivity activity) {
	    this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// 按照回复刷新话题
		if(BusPlusHelper.cygcItemRefreshKey.equals(action)) {
			String topicId= intent.getStringExtra("topicid");
			String viewsCount = intent.getStringExtra("views_count");
			String replyCount = intent.getStringExtra("reply_count");
			// Counts are copied exactly as received, so an absent extra stores null in the topic.
			if(!TextUtils.isEmpty(topicId) && activity.adapter != null) {
				for (int i = 0; i < activity.adapter.getCount(); i++) {
					if(topicId.equals(activity.adapter.getItem(i).getTopicId())) {
						activity.adapter.getItem(i).setTopicViews(viewsCount);
						activity.adapter.getItem(i).setTopicReplies(replyCount);
						activity.adapter.notifyDataSetChanged();
						break;
					}
				}
			}
		} else if(BusPlusHelper.cygcDeleteDiscussKey.equals(action)) {
			String topicId= intent.getStringExtra("topicid");
			String postId= intent.getStringExtra("postid");
			if(postId != null && activity.adapter != null) {
				for (int i = 0; i < activity.adapter.getCount(); i++) {
					if(topicId.equals(activity.adapter.getItem(i).getTopicId())) {
						// Only the first post whose id matches is removed, then the inner loop
						// stops.
						for (int j = 0; j < activity.adapter.getItem(i).getPostList().size(); j++) {
							if(postId.equals(activity.adapter.getItem(i).getPostList().get(j).getPostId())) {
								activity.adapter.getItem(i).getPostList().remove(j);
								activity.adapter.notifyDataSetChanged();
								break;
							}
						}
						// This break stops after the first matching topic even when none of its
						// posts matched.
						break;
					}
				}
			}
		} else if(BusPlusHelper.cygcInsertDiscussKey.equals(action)) {
			String topicId= intent.getStringExtra("topicid");
			String content= intent.getStringExtra("content");
			// Without BusPlusHelper.cygcUserInfo no post can be built, so the broadcast is
			// dropped.
			if(BusPlusHelper.cygcUserInfo != null) {
				CygcTopicReplyBean reply = new CygcTopicReplyBean();
				reply.setPostText(content);
				reply.setPostTime(DateUtils2.getCurrentTime());
				reply.setHeadimage(BusPlusHelper.cygcUserInfo.getHeadimage());
				reply.setNickname(BusPlusHelper.cygcUserInfo.getNickname());
				if(activity.adapter != null) {
					for (int i = 0; i < activity.adapter.getCount(); i++) {
						if(topicId.equals(activity.adapter.getItem(i).getTopicId())) {
							// New posts go to index 0 so the newest shows first, and this action
							// leaves both counts unchanged.
							activity.adapter.getItem(i).getPostList().add(0, reply);
							activity.adapter.notifyDataSetChanged();
							break;
						}
					}
				}
			}
		} else if(BusPlusHelper.cygcReplyCommentKey.equals(action)) {
			String topicId= intent.getStringExtra("topicid");
			String content= intent.getStringExtra("content");
			if(BusPlusHelper.cygcUserInfo != null) {
				CygcTopicReplyBean reply = new CygcTopicReplyBean();
				reply.setPostText(content);
				reply.setPostTime(DateUtils2.getCurrentTime());
				reply.setHeadimage(BusPlusHelper.cygcUserInfo.getHeadimage());
				reply.setNickname(BusPlusHelper.cygcUserInfo.getNickname());
				if(activity.adapter != null) {
					for (int i = 0; i < activity.adapter.getCount(); i++) {
						if(topicId.equals(activity.adapter.getItem(i).getTopicId())) {
							activity.adapter.getItem(i).getPostList().add(0, reply);
							// The reply count is a string, so it is parsed, incremented and
							// written back; for example "7" becomes "8". A non-numeric count
							// throws NumberFormatException.
							activity.adapter.getItem(i).setTopicReplies(Integer.toString(Integer.parseInt(
									activity.adapter.getItem(i).getTopicReplies()) + 1));
							activity.adapter.notifyDataSetChanged();
							break;
						}
					}
				}
			}
		} else if(BusPlusHelper.cygcInsertViewsKey.equals(action)) {
			String topicId= intent.getStringExtra("topicid");
			if(activity.adapter != null) {
				for (int i = 0; i < activity.adapter.getCount(); i++) {
					if(topicId.equals(activity.adapter.getItem(i).getTopicId())) {
						// Same string round trip as for replies: "12" views become "13".
						activity.adapter.getItem(i).setTopicViews(Integer.toString(Integer.parseInt(
								activity.adapter.getItem(i).getTopicViews()) + 1));
						activity.adapter.notifyDataSetChanged();
						break;
					}
				}
			}
		}
	}
}
