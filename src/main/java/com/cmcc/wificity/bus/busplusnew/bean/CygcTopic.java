/*
 * Holds one community topic for the topic lists. It carries the ids of the topic, its first post,
 * forum and category, a top flag, and the author, post time and text. It also holds pictures,
 * praise, reply and view counts, and a short list of replies. Every field has a getter and a
 * setter, so the bean can be filled from parsed data or adjusted in place.
 */
package com.cmcc.wificity.bus.busplusnew.bean;

import java.util.List;

/** A community topic as the topic lists show it. */
public class CygcTopic {
	private String topicId;
	private String topicPostId;
	private String topicTitle;
	private String forumId;
	private String topicCategoryId;
	/**
	 * isTop is a string rather than a boolean, so it must be compared as text.
	 */
	private String isTop;
	private String userId;
	private String headimage;
	private String nickname;
	private String postTime;
	private String postText;
	/**
	 * piclist and postList may be null when never set, so callers should check them before
	 * iterating or sizing.
	 */
	private List<String> piclist;
	/**
	 * praiseCount is an int starting at 0, while topicReplies and topicViews are strings. Only the
	 * praise count can be changed numerically without parsing.
	 */
	private int praiseCount;
	private String topicReplies;
	private String topicViews;
	/**
	 * postList holds reply previews as CygcTopicReplyBean, not the full CygcCommentBean comments
	 * reached through CygcPostBean.
	 */
	private List<CygcTopicReplyBean> postList;

	public String getTopicId() {
		return topicId;
	}

	public void setTopicId(String topicId) {
		this.topicId = topicId;
	}

	public String getTopicPostId() {
		return topicPostId;
	}

	public void setTopicPostId(String topicPostId) {
		this.topicPostId = topicPostId;
	}

	public String getTopicTitle() {
		return topicTitle;
	}

	public void setTopicTitle(String topicTitle) {
		this.topicTitle = topicTitle;
	}

	public String getForumId() {
		return forumId;
	}

	public void setForumId(String forumId) {
		this.forumId = forumId;
	}

	public String getTopicCategoryId() {
		return topicCategoryId;
	}

	public void setTopicCategoryId(String topicCategoryId) {
		this.topicCategoryId = topicCategoryId;
	}

	public String getIsTop() {
		return isTop;
	}

	public void setIsTop(String isTop) {
		this.isTop = isTop;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getHeadimage() {
		return headimage;
	}

	public void setHeadimage(String headimage) {
		this.headimage = headimage;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getPostTime() {
		return postTime;
	}

	public void setPostTime(String postTime) {
		this.postTime = postTime;
	}

	public String getPostText() {
		return postText;
	}

	public void setPostText(String postText) {
		this.postText = postText;
	}

	public List<String> getPiclist() {
		return piclist;
	}

	public void setPiclist(List<String> piclist) {
		this.piclist = piclist;
	}

	public int getPraiseCount() {
		return praiseCount;
	}

	public void setPraiseCount(int praiseCount) {
		this.praiseCount = praiseCount;
	}

	public String getTopicReplies() {
		return topicReplies;
	}

	public void setTopicReplies(String topicReplies) {
		this.topicReplies = topicReplies;
	}

	public String getTopicViews() {
		return topicViews;
	}

	public void setTopicViews(String topicViews) {
		this.topicViews = topicViews;
	}

	public List<CygcTopicReplyBean> getPostList() {
		return postList;
	}

	public void setPostList(List<CygcTopicReplyBean> postList) {
		this.postList = postList;
	}
}
