/*
 * Reads a topic list reply field by field: the page counters, each topiclist entry with its
 * picture list and inline postList replies, and an optional userInfo block. parse delegates to the
 * static parseTopicPage so a reply held elsewhere can be read the same way, and strings turns a
 * JSON array into a list of texts.
 */
package com.cmcc.wificity.bus.busplusnew.data;

import android.content.Context;

import com.cmcc.wificity.bus.busplusnew.bean.CygcTopic;
import com.cmcc.wificity.bus.busplusnew.bean.CygcTopicPageBean;
import com.cmcc.wificity.bus.busplusnew.bean.CygcTopicReplyBean;
import com.cmcc.wificity.bus.busplusnew.bean.CygcUserInfoBean;
import com.cmcc.wificity.bus.core.parser.BaseParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** Posts a topic list form to the community server and reads one page of topics. */
public class TopicListRequest extends BaseParser {

	public TopicListRequest(Context context, String url) {
		super(context, url);
	}

	@Override
	protected Object parse(String result) {
		return parseTopicPage(result);
	}

	/** Null when the text is not a topic page. */
	public static CygcTopicPageBean parseTopicPage(String result) {
		// Any failure, such as text that is not JSON or a topiclist element that is not an object,
		// makes the whole page null rather than a partial one.
		try {
			JSONObject json = new JSONObject(result);
			CygcTopicPageBean page = new CygcTopicPageBean();
			// Missing counters default to "1", so a reply without them reads as page 1 of 1.
			page.setPage(json.optString("page", "1"));
			page.setTotalPage(json.optString("totalPage", "1"));
			List<CygcTopic> topics = new ArrayList<CygcTopic>();
			JSONArray list = json.optJSONArray("topiclist");
			for (int i = 0; list != null && i < list.length(); i++) {
				JSONObject t = list.getJSONObject(i);
				CygcTopic topic = new CygcTopic();
				topic.setTopicId(t.optString("topicId"));
				topic.setTopicPostId(t.optString("topicPostId"));
				topic.setTopicTitle(t.optString("topicTitle"));
				topic.setForumId(t.optString("forumId"));
				topic.setTopicCategoryId(t.optString("topicCategoryId"));
				topic.setIsTop(t.optString("isTop"));
				topic.setUserId(t.optString("userId"));
				topic.setHeadimage(t.optString("headimage"));
				topic.setNickname(t.optString("nickname"));
				topic.setPostTime(t.optString("postTime"));
				topic.setPostText(t.optString("postText"));
				topic.setPiclist(strings(t.optJSONArray("piclist")));
				// praiseCount is the only numeric topic field, 0 when absent; reply and view
				// counts stay text with "0" as their default.
				topic.setPraiseCount(t.optInt("praiseCount"));
				topic.setTopicReplies(t.optString("topicReplies", "0"));
				topic.setTopicViews(t.optString("topicViews", "0"));
				List<CygcTopicReplyBean> replies = new ArrayList<CygcTopicReplyBean>();
				JSONArray posts = t.optJSONArray("postList");
				for (int j = 0; posts != null && j < posts.length(); j++) {
					// Replies also use getJSONObject, so one reply that is not an object discards
					// the whole page.
					JSONObject p = posts.getJSONObject(j);
					CygcTopicReplyBean reply = new CygcTopicReplyBean();
					reply.setPostId(p.optString("postId"));
					reply.setPostText(p.optString("postText"));
					reply.setPostTime(p.optString("postTime"));
					reply.setHeadimage(p.optString("headimage"));
					reply.setNickname(p.optString("nickname"));
					reply.setStatus(p.optString("status"));
					reply.setPiclist(strings(p.optJSONArray("piclist")));
					replies.add(reply);
				}
				topic.setPostList(replies);
				topics.add(topic);
			}
			page.setTopiclist(topics);
			JSONObject u = json.optJSONObject("userInfo");
			// userInfo is optional; without it the page's user info is not set at all.
			if (u != null) {
				CygcUserInfoBean user = new CygcUserInfoBean();
				user.setHeadimage(u.optString("headimage"));
				user.setNickname(u.optString("nickname"));
				user.setSignature(u.optString("signature"));
				user.setPostNumber(u.optString("postNumber"));
				user.setPrivmsg_flag(u.optString("privmsg_flag"));
				// The new-message count and the dynamic flag are ints defaulting to 0, while the
				// private-message flag and post count stay text.
				user.setNew_privmsg_number(u.optInt("new_privmsg_number"));
				user.setDynamic_flag(u.optInt("dynamic_flag"));
				page.setUserInfo(user);
			}
			return page;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * A null array gives an empty list, and each element is read with optString, so a number
	 * becomes its text.
	 */
	private static List<String> strings(JSONArray array) {
		List<String> list = new ArrayList<String>();
		for (int i = 0; array != null && i < array.length(); i++)
			list.add(array.optString(i));
		return list;
	}
}
